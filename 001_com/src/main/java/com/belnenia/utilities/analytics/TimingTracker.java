package com.belnenia.utilities.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Start times of timed user journeys, by key.
 */
public final class TimingTracker {

    private static final Map<String, Long> STARTS = new HashMap<>();

    private TimingTracker() {
    }

    public static synchronized void startTiming(String key) {
        STARTS.put(key, System.currentTimeMillis());
    }
}
