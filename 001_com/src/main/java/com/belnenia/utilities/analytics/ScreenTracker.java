package com.belnenia.utilities.analytics;

import android.app.Activity;

import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.brandnew.analytics.event.DefaultAnalyticsEvent;

/**
 * Tracks a screen by its name.
 */
public final class ScreenTracker {

    private ScreenTracker() {
    }

    public static void trackScreen(Activity activity, String screenName) {
        AnalyticsTracker.track(new DefaultAnalyticsEvent("Screen: " + screenName));
    }
}
