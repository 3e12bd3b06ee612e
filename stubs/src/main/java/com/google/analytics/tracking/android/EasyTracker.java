// Stand-in for the Google Analytics v2 EasyTracker: sends nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker {
  private static final EasyTracker INSTANCE = new EasyTracker();
  private static final Tracker TRACKER = new Tracker();

  public static EasyTracker getInstance() {
    return INSTANCE;
  }

  public static Tracker getTracker() {
    return TRACKER;
  }

  public void activityStart(Activity activity) {
  }

  public void activityStop(Activity activity) {
  }
}
