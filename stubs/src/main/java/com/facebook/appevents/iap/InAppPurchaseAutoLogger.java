// Stand-in for the Facebook SDK's in-app purchase auto logger: purchases are not logged here; the
// version it was started for is kept.
package com.facebook.appevents.iap;

import android.content.Context;

public final class InAppPurchaseAutoLogger {
  public static InAppPurchaseUtils.BillingClientVersion startedFor;

  private InAppPurchaseAutoLogger() {
  }

  public static void a(Object billingClientWrapper, InAppPurchaseUtils.BillingClientVersion version, Context context) {
    startedFor = version;
  }
}
