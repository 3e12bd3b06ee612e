package com.belnenia.common.gdpr;

import android.content.SharedPreferences;

/**
 * One consent the user gives or withholds (e.g. to attribution tracking); none is given until the
 * user gives it.
 */
public class ConsentSetting {

    private final SharedPreferences preferences;
    private final String key;

    public ConsentSetting(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public boolean isGranted() {
        return preferences.getBoolean(key, false);
    }
}
