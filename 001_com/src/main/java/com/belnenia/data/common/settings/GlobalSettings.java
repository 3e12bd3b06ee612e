package com.belnenia.data.common.settings;

import android.content.Context;

import com.belnenia.common.preferences.PreferenceManager;

/**
 * App-wide settings by key. APP_URL is the app's store page; other keys come from the app's
 * preferences ("" when unset).
 */
public class GlobalSettings {

    public static final String APP_URL = "APP_URL";

    private final Context context;

    public GlobalSettings(Context context) {
        this.context = context;
    }

    public String getValue(String key) {
        if (APP_URL.equals(key)) {
            return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        }
        return PreferenceManager.preferencesOf(context).getString(key, "");
    }
}
