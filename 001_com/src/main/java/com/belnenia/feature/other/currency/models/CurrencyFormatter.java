package com.belnenia.feature.other.currency.models;

import android.content.SharedPreferences;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.currency.models.currencies.CurrencyAUD;
import com.belnenia.feature.other.currency.models.currencies.CurrencyCAD;
import com.belnenia.feature.other.currency.models.currencies.CurrencyEUR;
import com.belnenia.feature.other.currency.models.currencies.CurrencyGBP;
import com.belnenia.feature.other.currency.models.currencies.CurrencyMXN;
import com.belnenia.feature.other.currency.models.currencies.CurrencyUSD;
import com.belnenia.feature.other.portal.models.PortalManager;

import com.belnenia.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import fb.belnenia.domain.portal.currency.ICurrency;

/**
 * Prices in the selected currency. Amounts arrive in US dollars and are multiplied by the selected
 * currency's rate (its ratio against the dollar, 1 when no rates are loaded). The selected currency,
 * the rates and the time they were loaded are kept in the app's preferences.
 */
public final class CurrencyFormatter {

    static final String SELECTED_CURRENCY_KEY = "selected_currency_code";
    static final String LAST_UPDATE_KEY = "currency_rates_updated_at";
    static final String RATES_KEY = "currency_rates";

    private CurrencyFormatter() {
    }

    public static ICurrency fromCurrencyCode(String code) {
        switch (code == null ? "" : code) {
            case "CAD":
                return new CurrencyCAD();
            case "GBP":
                return new CurrencyGBP();
            case "EUR":
                return new CurrencyEUR();
            case "AUD":
                return new CurrencyAUD();
            case "MXN":
                return new CurrencyMXN();
            default:
                return new CurrencyUSD();
        }
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.preferencesOf(ServiceLocator.appContext());
    }

    /**
     * The currency prices are shown in: the one chosen, else the portal's default.
     */
    public static ICurrency getSelectedCurrency() {
        String code = preferences().getString(SELECTED_CURRENCY_KEY, null);
        return code != null ? fromCurrencyCode(code) : getDefaultCurrency();
    }

    public static void setCurrentCurrency(ICurrency currency) {
        preferences().edit().putString(SELECTED_CURRENCY_KEY, currency.getCode()).apply();
    }

    public static ICurrency getDefaultCurrency() {
        return PortalManager.getInstance().getCurrentPortal().getDefaultCurrency();
    }

    /**
     * Takes the rates just loaded, keyed by ratio name (e.g. "EURRatio"), and stamps the time.
     */
    public static void updateRates(Map<String, Float> loaded) {
        preferences().edit()
                .putString(RATES_KEY, new JSONObject(loaded).toString())
                .putLong(LAST_UPDATE_KEY, System.currentTimeMillis())
                .apply();
    }

    private static Map<String, Float> rates() {
        Map<String, Float> rates = new HashMap<>();
        try {
            JSONObject stored = new JSONObject(preferences().getString(RATES_KEY, "{}"));
            for (Iterator<String> names = stored.keys(); names.hasNext(); ) {
                String name = names.next();
                rates.put(name, (float) stored.getDouble(name));
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return rates;
    }

    public static boolean isCurrencyListLoaded() {
        return !rates().isEmpty();
    }

    public static long getLastUpdateTime() {
        return preferences().getLong(LAST_UPDATE_KEY, 0L);
    }

    /**
     * The selected currency's rate against the dollar; 1 when it has none.
     */
    public static double getConversionRate() {
        return getRate(getSelectedCurrency());
    }

    /**
     * The currency's rate against the dollar; 1 when it has none.
     */
    public static double getRate(ICurrency currency) {
        Float rate = rates().get(currency.getRatioName());
        return rate != null ? rate : 1d;
    }

    /**
     * The amount in the selected currency, e.g. "$1,234.50", or "$1,235" when rounded.
     */
    public static String formatPrice(float amount, boolean rounded) {
        return formatPrice(amount, rounded, getSelectedCurrency(), getConversionRate());
    }

    /**
     * The amount converted with the given rate and shown in the given currency; without a
     * currency (none was fixed for the booking) the selected currency and its rate are used.
     */
    public static String formatPrice(float amount, boolean rounded, ICurrency currency, double ratio) {
        if (currency == null) {
            currency = getSelectedCurrency();
            ratio = getConversionRate();
        }
        double converted = amount * ratio;
        DecimalFormat format = new DecimalFormat(rounded ? "#,##0" : "#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        String text = format.format(Math.abs(rounded ? Math.round(converted) : converted));
        return (converted < 0 ? "-" : "") + currency.getSymbol() + text;
    }

    /**
     * Whether two currencies are the same (by code); two nulls are the same.
     */
    public static boolean isSameCurrency(ICurrency first, ICurrency second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.getCode().equals(second.getCode());
    }

    /**
     * Whether prices are shown in another currency than the portal's own.
     */
    public static boolean isForeignCurrency() {
        return !isSameCurrency(getSelectedCurrency(), getDefaultCurrency());
    }

    public static String getDefaultCurrencyCode() {
        return getDefaultCurrency().getCode();
    }

    /**
     * The note under a total shown in a foreign currency: the amount is charged in the portal's
     * currency, the converted amount is only a guide.
     */
    public static String getDisclaimerText(android.content.Context context, float amount, ICurrency shown) {
        return getDisclaimerText(context, amount, getRate(shown), shown, getDefaultCurrency());
    }

    public static String getDisclaimerText(android.content.Context context, float amount, double ratio) {
        return getDisclaimerText(context, amount, ratio, getSelectedCurrency(), getDefaultCurrency());
    }

    public static String getDisclaimerText(android.content.Context context, float amount, double ratio, ICurrency shown, ICurrency charged) {
        return context.getString(com.fp.cheapoair.R.string.currency_conversion_disclaimer,
                formatPrice(amount, false, charged, 1d), charged.getCode(), shown.getCode(),
                formatPrice(amount, false, shown, ratio));
    }
}
