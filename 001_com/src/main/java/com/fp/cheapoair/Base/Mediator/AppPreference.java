package com.fp.cheapoair.Base.Mediator;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The application's stored settings: one shared-preferences file read and written by key. Strings,
 * booleans and integers are kept under their own type; a key that was never set gives the default.
 */
public class AppPreference {

	private static final String PREFERENCE_NAME = "cheapoair_preferences";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static String getAppPreference(Context context, String key, String defaultValue) {
		return getPreferences(context).getString(key, defaultValue);
	}

	public static boolean getAppPreference(Context context, String key, boolean defaultValue) {
		return getPreferences(context).getBoolean(key, defaultValue);
	}

	public static int getAppPreference(Context context, String key, int defaultValue) {
		return getPreferences(context).getInt(key, defaultValue);
	}

	public static void setAppPreference(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static void setAppPreference(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static void setAppPreference(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).commit();
	}
}
