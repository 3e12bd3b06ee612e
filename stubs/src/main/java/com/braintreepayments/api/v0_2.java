// Stand-in for Braintree's data collector (minified as v0_2): its Braintree client (a).
package com.braintreepayments.api;

public class v0_2 {
  public final w_2 a;

  public v0_2(w_2 client) {
    a = client;
  }
}
