package com.belnenia.utilities.analytics;

import android.content.Context;

import com.belnenia.analitycs.AnalyticsTracker;

/**
 * Analytics events by category and action, sent through the app's tracker.
 */
public final class GoogleAnalyticsTrackerHelper {

    public enum Category {
        FEATURE
    }

    private GoogleAnalyticsTrackerHelper() {
    }

    public static String createAction(String action) {
        return action;
    }

    public static void trackEvent(Context context, Category category, String action) {
        AnalyticsTracker.INSTANCE.trackEvent(context, category.name(), action, 0);
    }
}
