// Stand-in for the Facebook SDK 3.x app-events logger: records nothing.
package com.facebook;

import android.content.Context;

public class AppEventsLogger {
  public static void activateApp(Context context, String applicationId) {
  }
}
