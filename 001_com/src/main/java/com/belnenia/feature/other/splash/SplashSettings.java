package com.belnenia.feature.other.splash;

import android.content.SharedPreferences;

import com.belnenia.feature.other.currency.models.CurrencyFormatter;

import java.util.List;

import fb.belnenia.domain.portal.IPortalConfiguration;
import fb.belnenia.domain.portal.currency.ICurrency;

/**
 * The splash's one-time currency settings.
 */
final class SplashSettings {

    static final String SETTINGS_UPDATED_KEY = "splash_settings_updated";

    private SplashSettings() {
    }

    static boolean isSettingsUpdated(SharedPreferences preferences) {
        return preferences.getBoolean(SETTINGS_UPDATED_KEY, false);
    }

    static void markSettingsUpdated(SharedPreferences preferences) {
        preferences.edit().putBoolean(SETTINGS_UPDATED_KEY, true).apply();
    }

    /**
     * A selected currency the service no longer offers falls back to the portal's default.
     */
    static void applySettings(List<ICurrency> currencies, IPortalConfiguration portalConfiguration) {
        String selected = CurrencyFormatter.getSelectedCurrency().getCode();
        for (ICurrency currency : currencies) {
            if (currency.getCode().equals(selected)) {
                return;
            }
        }
        CurrencyFormatter.setCurrentCurrency(portalConfiguration.getCurrentPortal().getDefaultCurrency());
    }
}
