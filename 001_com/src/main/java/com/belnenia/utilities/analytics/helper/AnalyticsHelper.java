package com.belnenia.utilities.analytics.helper;

import com.belnenia.analitycs.AnalyticsEvent;

import fb.belnenia.interfaces.KeyValueStore;

/**
 * Counts how often each kind of event was tracked, in the app's key-value store.
 */
public final class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    /**
     * This event's count, the current one included (1 the first time).
     */
    public static Integer resolveValue(AnalyticsEvent event, KeyValueStore store) {
        String key = "analytics_count_" + event.getClass().getSimpleName();
        int count = 1;
        try {
            count = Integer.parseInt(store.getString(key, "0")) + 1;
        } catch (NumberFormatException e) {
            count = 1;
        }
        store.putString(key, String.valueOf(count));
        return count;
    }
}
