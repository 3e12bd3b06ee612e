package com.belnenia.utilities.other;

import android.content.Context;

import com.belnenia.logger.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.belnenia.common.preferences.PreferenceManager;

/**
 * Remembers when a screen's button was last used.
 */
public final class ClickTracker {

    private ClickTracker() {
    }

    private static final Map<String, Long> TIMERS = new ConcurrentHashMap<>();

    /**
     * Starts timing {@code name}, e.g. a service's response time.
     */
    public static void startTimer(String name, long timeMillis) {
        TIMERS.put(name, timeMillis);
    }

    /**
     * Stops timing {@code name} and logs how long it ran.
     */
    public static void stopTimer(String name, long timeMillis) {
        Long start = TIMERS.remove(name);
        if (start != null) {
            Logger.log(name + ": " + (timeMillis - start) + " ms");
        }
    }

    public static void saveTimestamp(Context context, String key, long timeMillis) {
        PreferenceManager.getInstance().putString(key, String.valueOf(timeMillis));
    }
}
