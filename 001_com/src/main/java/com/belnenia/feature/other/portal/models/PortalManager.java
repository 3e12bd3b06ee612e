package com.belnenia.feature.other.portal.models;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import fb.belnenia.domain.portal.IPortalConfiguration;
import fb.belnenia.domain.portal.IPortalFeatureSettings;

/**
 * The portals the app serves (read from the asset portals.json) and the one in use. The chosen
 * portal's id is kept in the app's preferences; the service base URL is the setting
 * {@link #SERVICE_BASE_URL_KEY} there, or the file's default.
 */
public class PortalManager implements IPortalConfiguration {

    public static final String SERVICE_BASE_URL_KEY = "service_base_url";
    static final String SELECTED_PORTAL_KEY = "selected_portal_id";

    private static PortalManager instance;

    private final Context context;
    private final List<PortalFeatureSettings> portals = new ArrayList<>();
    private final String defaultServiceBaseUrl;
    private final JSONObject settings;
    private PortalFeatureSettings currentPortal;

    private PortalManager(Context context) {
        this.context = context;
        JSONObject file = readPortalsFile(context);
        defaultServiceBaseUrl = file.optString("serviceBaseUrl");
        settings = file.optJSONObject("settings") != null ? file.optJSONObject("settings") : new JSONObject();
        JSONObject servicePaths = file.optJSONObject("servicePaths");
        JSONObject websitePaths = file.optJSONObject("websitePaths");
        JSONArray list = file.optJSONArray("portals");
        for (int i = 0; list != null && i < list.length(); i++) {
            portals.add(new PortalFeatureSettings(list.optJSONObject(i), servicePaths, websitePaths, this::getServiceBaseUrl));
        }
        currentPortal = portals.get(0);
    }

    public static synchronized PortalManager getInstance() {
        Context appContext = ServiceLocator.appContext();
        if (instance == null || instance.context != appContext) {
            instance = new PortalManager(appContext);
        }
        return instance;
    }

    private static JSONObject readPortalsFile(Context context) {
        try (InputStream in = context.getAssets().open("portals.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("portals.json can't be read", e);
        }
    }

    private SharedPreferences preferences() {
        return PreferenceManager.preferencesOf(context);
    }

    /**
     * An app-wide setting the file ships ("" when it has none).
     */
    public String getSetting(String key) {
        return settings.optString(key, "");
    }

    public String getServiceBaseUrl() {
        return preferences().getString(SERVICE_BASE_URL_KEY, defaultServiceBaseUrl);
    }

    @Override
    public IPortalFeatureSettings getCurrentPortal() {
        return currentPortal;
    }

    @Override
    public int getPortalID() {
        return currentPortal.getPortalId();
    }

    @Override
    public String getPortalWebsite() {
        return currentPortal.getWebsite();
    }

    @Override
    public String getFlightErrorSupportNumber() {
        return currentPortal.getFlightErrorSupportNumber();
    }

    @Override
    public String getCarHotelSupportNumber() {
        return currentPortal.getCarHotelSupportNumber();
    }

    @Override
    public String getApplicationCallUSSupportNumber() {
        return currentPortal.getSupportNumber();
    }

    @Override
    public String getDayMonthDateYearFormatString() {
        return currentPortal.getDayMonthDateYearFormat();
    }

    @Override
    public String getDayCommaMonthDateFormatString() {
        return currentPortal.getDayCommaMonthDateFormat();
    }

    @Override
    public String getDayMonthSlashDateFormatString() {
        return currentPortal.getDayMonthSlashDateFormat();
    }

    @Override
    public String getMonthDateYearFormatString() {
        return currentPortal.getMonthDateYearFormat();
    }

    @Override
    public String getMonthDateYearHourMinuteFormatString() {
        return currentPortal.getMonthDateYearHourMinuteFormat();
    }

    @Override
    public String getHourMinuteFormatString() {
        return currentPortal.getHourMinuteFormat();
    }

    @Override
    public String getHourMinuteWith12HourSpaceFormatString() {
        return currentPortal.getHourMinuteWith12HourSpaceFormat();
    }

    @Override
    public String getAirCMBPostBookingVersion() {
        return currentPortal.getAirCMBPostBookingVersion();
    }

    @Override
    public String getCarSearchAPIVersion() {
        return currentPortal.getSearchServiceVersion();
    }

    @Override
    public int getDefaultCountryLabel() {
        return currentPortal.getDefaultCountryLabel();
    }

    @Override
    public List<IPortalFeatureSettings> getAvailablePortals() {
        return Collections.unmodifiableList(new ArrayList<IPortalFeatureSettings>(portals));
    }

    /**
     * Makes the portal current, keeps its id, and selects its default currency.
     */
    @Override
    public void setPortalConfiguration(IPortalFeatureSettings featureSettings) {
        currentPortal = (PortalFeatureSettings) featureSettings;
        preferences().edit().putInt(SELECTED_PORTAL_KEY, currentPortal.getPortalId()).apply();
        CurrencyFormatter.setCurrentCurrency(currentPortal.getDefaultCurrency());
    }

    /**
     * Formats a car pick-up or drop-off time given as "HH:mm" in the portal's hour format; a time
     * that isn't in that form is returned as it came ("" for null).
     */
    @Override
    public String checkPortalConfigAndGetTimeToDisplayForCar(String carTime) {
        String formatted = getFormattedTimeCar(carTime);
        return formatted != null ? formatted : (carTime != null ? carTime : "");
    }

    @Override
    public String getFormattedTimeCar(String timeString) {
        if (timeString == null) {
            return null;
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("HH:mm", Locale.US);
            return new SimpleDateFormat(getHourMinuteFormatString(), Locale.US).format(in.parse(timeString));
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public String getFormattedDOB(int day, int month, int year) {
        return formatDate(day, month, year, getMonthDateYearFormatString());
    }

    @Override
    public String getFormattedDateHotel(int day, int month, int year) {
        return formatDate(day, month, year, getDayMonthDateYearFormatString());
    }

    /**
     * month is 0-based, as in Calendar.
     */
    private static String formatDate(int day, int month, int year, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    @Override
    public void setPortalFromSharedPreferencesByCountryCode(String countryCode) {
        for (PortalFeatureSettings portal : portals) {
            if (portal.getCountryCode().equalsName(countryCode)) {
                setPortalConfiguration(portal);
                return;
            }
        }
    }

    /**
     * The portal chosen before, or null when none was chosen yet.
     */
    @Override
    public IPortalFeatureSettings getPortalFromSharedPreferences() {
        int id = preferences().getInt(SELECTED_PORTAL_KEY, -1);
        for (PortalFeatureSettings portal : portals) {
            if (portal.getPortalId() == id) {
                return portal;
            }
        }
        return null;
    }

    @Override
    public void setPortalFromSharedPreferences() {
        IPortalFeatureSettings saved = getPortalFromSharedPreferences();
        if (saved != null) {
            setPortalConfiguration(saved);
        } else {
            Logger.log("no portal saved, keeping " + currentPortal.getCountryName());
        }
    }

    @Override
    public boolean shouldUseMiddleName() {
        return currentPortal.shouldUseMiddleName();
    }

    @Override
    public boolean isUserProfileAvailable() {
        return currentPortal.isUserProfileAvailable();
    }

    @Override
    public boolean isFlightWatcherAvailable() {
        return currentPortal.isFlightWatcherAvailable();
    }

    @Override
    public boolean isBaggagePurchaseAvailable() {
        return currentPortal.isBaggagePurchaseAvailable();
    }

    @Override
    public boolean isManageMyBookingApplicable() {
        return currentPortal.isManageMyBookingApplicable();
    }

    @Override
    public boolean isHotelServiceAvailable() {
        return currentPortal.isHotelServiceAvailable();
    }

    @Override
    public boolean isChangeCurrencyAvailable() {
        return currentPortal.isChangeCurrencyAvailable();
    }

    @Override
    public boolean isTestEnvironment() {
        return false;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isQa() {
        return false;
    }

    @Override
    public boolean isTravelerFastAccountCreationEnabled() {
        return currentPortal.isTravelerFastAccountCreationEnabled();
    }

    @Override
    public boolean isSeatSelectorAvailable() {
        return currentPortal.isSeatSelectorAvailable();
    }

    @Override
    public boolean isTravelInsuranceAvailable() {
        return currentPortal.isTravelInsuranceAvailable();
    }

    @Override
    public boolean isTravelAssistAvailable() {
        return currentPortal.isTravelAssistAvailable();
    }

    @Override
    public boolean isNetCarsBlocked() {
        return currentPortal.isNetCarBlocked();
    }

    @Override
    public boolean isHotelTravelProtectionAvailable() {
        return currentPortal.isHotelTravelProtectionAvailable();
    }
}
