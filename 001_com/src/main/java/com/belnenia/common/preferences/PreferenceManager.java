package com.belnenia.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnenia.di.locator.ServiceLocator;

import fb.belnenia.interfaces.KeyValueStore;

/**
 * The app's key-value settings, kept in one shared preferences file.
 */
public final class PreferenceManager implements KeyValueStore {

    public static final String FILE_NAME = "app_preferences";

    private final SharedPreferences preferences;

    public PreferenceManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The settings of the running application.
     */
    public static PreferenceManager getInstance() {
        return new PreferenceManager(preferencesOf(ServiceLocator.appContext()));
    }

    public static SharedPreferences preferencesOf(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public boolean isUserLoggedIn() {
        return preferences.getBoolean("isUserSignedIn", false);
    }
}
