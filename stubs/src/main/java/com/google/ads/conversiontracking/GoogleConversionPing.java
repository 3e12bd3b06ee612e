// Stand-in for the AdWords conversion-tracking SDK: remarketing pings are not sent.
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.Map;

public class GoogleConversionPing {
  public static void recordRemarketingPing(Context context, String conversionId, String label, String screenName,
      Map<String, Object> customParameters) {
  }
}
