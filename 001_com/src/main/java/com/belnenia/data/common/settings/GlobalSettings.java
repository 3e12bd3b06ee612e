package com.belnenia.data.common.settings;

import android.content.Context;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.other.portal.models.PortalManager;

/**
 * App-wide settings by key. APP_URL is the app's store page; other keys come from the app's
 * preferences, else from the settings the app ships in its portals file ("" when neither has it).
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
        String value = PreferenceManager.preferencesOf(context).getString(key, "");
        return !value.isEmpty() ? value : PortalManager.getInstance().getSetting(key);
    }
}
