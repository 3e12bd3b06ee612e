// Stand-in for the Facebook SDK's in-app purchase helpers: the billing library versions.
package com.facebook.appevents.iap;

public final class InAppPurchaseUtils {
  public enum BillingClientVersion {
    NONE,
    V1,
    V2_V4,
    V5_V7
  }

  private InAppPurchaseUtils() {
  }
}
