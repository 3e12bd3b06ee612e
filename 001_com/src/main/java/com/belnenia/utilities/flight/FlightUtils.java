package com.belnenia.utilities.flight;

import android.content.Context;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.utilities.network.NetworkUtils;

/**
 * Flight helpers.
 */
public final class FlightUtils {

    /**
     * The key the splash reads the stored version under (it ends in a space).
     */
    static final String APP_VERSION_KEY = "app_version ";
    static final String CACHED_SEARCH_KEY = "air_search_cached_data";

    private FlightUtils() {
    }

    /**
     * After an update: drops the flight search cached by the older version, whose form may differ,
     * and records the running version.
     */
    public static void handleAppUpdate(Context context) {
        PreferenceManager.preferencesOf(context).edit()
                .remove(CACHED_SEARCH_KEY)
                .putString(APP_VERSION_KEY, NetworkUtils.getAppVersion(context))
                .apply();
    }

    /**
     * Whether the listing shows super-saver trips with their own header (the experiment the
     * settings store keeps under "air_listing_enabled"; off unless set).
     */
    public static boolean isAirListingEnabled(Context context) {
        return PreferenceManager.preferencesOf(context).getBoolean("air_listing_enabled", false);
    }
}
