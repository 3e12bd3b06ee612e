package com.belnenia.utilities.other;

import android.content.Context;

import fb.belnenia.interfaces.KeyValueStore;

/**
 * Settings kept for one portal that must not follow the user to another.
 */
public final class LegacyPrefsHelper {

    private static final String[] PORTAL_KEYS = {"selected_currency_code", "currency_rates", "currency_rates_updated_at",
            "selected_language_code"};

    private LegacyPrefsHelper() {
    }

    /**
     * Forgets the portal's currency (and its rates) and language, and the session's search results.
     */
    public static void clearPortalData(Context context, KeyValueStore preferences) {
        for (String key : PORTAL_KEYS) {
            preferences.remove(key);
        }
        SessionManager.getInstance().reset();
    }
}
