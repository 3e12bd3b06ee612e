// Stand-in for the Facebook SDK 3.x app-events logger: records nothing.
package com.facebook;

import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {
  public static void activateApp(Context context, String applicationId) {
  }

  public static AppEventsLogger newLogger(Context context) {
    return new AppEventsLogger();
  }

  public void logEvent(String eventName, double valueToSum, Bundle parameters) {
  }
}
