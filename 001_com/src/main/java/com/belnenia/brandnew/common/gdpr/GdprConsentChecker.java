package com.belnenia.brandnew.common.gdpr;

import com.belnenia.common.preferences.PreferenceManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Whether a portal's country needs the user's explicit consent to the terms before payment (the
 * European Economic Area and the United Kingdom).
 */
public class GdprConsentChecker {

    private static final Set<String> CONSENT_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT",
            "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "UK", "GB"));

    private static final String CONSENT_KEY = "gdpr_consent_given";

    /**
     * Whether the user agreed to data gathering (kept in the app's preferences; true until turned
     * off).
     */
    public boolean isConsentGiven() {
        return PreferenceManager.getInstance().getBoolean(CONSENT_KEY, true);
    }

    public void setConsentGiven(boolean given) {
        PreferenceManager.getInstance().putBoolean(CONSENT_KEY, given);
    }

    public boolean isConsentRequired(String countryCode) {
        return countryCode != null && CONSENT_COUNTRIES.contains(countryCode.toUpperCase(Locale.US));
    }
}
