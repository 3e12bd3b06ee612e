// Stand-in for the Flurry analytics SDK: sessions are not reported.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
  public static void onStartSession(Context context, String apiKey) {
  }

  public static void onEndSession(Context context) {
  }
}
