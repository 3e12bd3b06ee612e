// Stand-in for Braintree's Venmo client (minified as p2_2): its Braintree client (a), the Venmo app
// check (d, no Venmo app here) and its listener (e).
package com.braintreepayments.api;

import android.content.Context;

public class p2_2 {
  /** Whether the Venmo app can take the payment. */
  public static class AppCheck {
    public boolean b(Context context) {
      return false;
    }
  }

  public final w_2 a;
  public final AppCheck d = new AppCheck();
  public r2_2 e;

  public p2_2(Context activity, w_2 client) {
    a = client;
  }
}
