package com.belnenia.feature.userprofile.rateapp.helper;

import fb.belnenia.interfaces.KeyValueStore;

/**
 * Counts the results screens the user has seen, the measure that decides when the app asks to be
 * rated.
 */
public final class RateAppHelper {

    static final String RESULTS_SEEN_KEY = "rate_app_results_seen";

    private RateAppHelper() {
    }

    public static void checkAndShow(KeyValueStore store) {
        int seen;
        try {
            seen = Integer.parseInt(store.getString(RESULTS_SEEN_KEY, "0"));
        } catch (NumberFormatException e) {
            seen = 0;
        }
        store.putString(RESULTS_SEEN_KEY, String.valueOf(seen + 1));
    }
}
