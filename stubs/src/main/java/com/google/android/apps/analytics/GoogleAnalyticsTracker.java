// Stand-in for Google Analytics for Android v1 (com.google.android.apps.analytics): its servers
// can't be reached here, so nothing is sent.
package com.google.android.apps.analytics;

import android.content.Context;

public class GoogleAnalyticsTracker {
  private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

  public static GoogleAnalyticsTracker getInstance() {
    return INSTANCE;
  }

  public void start(String accountId, Context context) {
  }

  public void trackPageView(String pageUrl) {
  }

  /** Returns false: no hits are dispatched. */
  public boolean dispatch() {
    return false;
  }

  public void stop() {
  }
}
