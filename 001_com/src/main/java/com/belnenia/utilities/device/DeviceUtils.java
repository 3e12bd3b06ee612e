package com.belnenia.utilities.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnenia.common.preferences.PreferenceManager;

import java.util.UUID;

/**
 * The app's own id for this installation, made once and kept in the preferences.
 */
public final class DeviceUtils {

    public static final String DEVICE_ID_KEY = "device_id";

    private DeviceUtils() {
    }

    public static void init(Context context) {
        getDeviceId(context);
    }

    public static String getDeviceId(Context context) {
        SharedPreferences preferences = PreferenceManager.preferencesOf(context);
        String id = preferences.getString(DEVICE_ID_KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(DEVICE_ID_KEY, id).apply();
        }
        return id;
    }
}
