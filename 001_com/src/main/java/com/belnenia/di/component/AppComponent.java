package com.belnenia.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnenia.common.preferences.PreferenceManager;

/**
 * The app's services, one set per application.
 */
public class AppComponent {

    private final Context context;

    public AppComponent(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public SharedPreferences getPreferences() {
        return PreferenceManager.preferencesOf(context);
    }
}
