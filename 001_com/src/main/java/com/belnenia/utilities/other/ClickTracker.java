package com.belnenia.utilities.other;

import android.content.Context;

import com.belnenia.common.preferences.PreferenceManager;

/**
 * Remembers when a screen's button was last used.
 */
public final class ClickTracker {

    private ClickTracker() {
    }

    public static void saveTimestamp(Context context, String key, long timeMillis) {
        PreferenceManager.getInstance().putString(key, String.valueOf(timeMillis));
    }
}
