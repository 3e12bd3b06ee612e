package com.belnenia.utilities.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnenia.common.preferences.PreferenceManager;

/**
 * Counts app sessions and remembers when the current one started.
 */
public final class SessionTracker {

    static final String SESSION_COUNT_KEY = "session_count";
    static final String SESSION_STARTED_KEY = "session_started_at";

    private SessionTracker() {
    }

    public static void startSession(Context context) {
        SharedPreferences preferences = PreferenceManager.preferencesOf(context);
        preferences.edit()
                .putInt(SESSION_COUNT_KEY, preferences.getInt(SESSION_COUNT_KEY, 0) + 1)
                .putLong(SESSION_STARTED_KEY, System.currentTimeMillis())
                .apply();
    }
}
