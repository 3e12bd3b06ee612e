package com.belnenia.utilities.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;

import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.data.database.dao.DeeplinkDao;
import com.belnenia.data.database.entity.DeeplinkEntity;
import com.belnenia.deeplink.DeeplinkResolver;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.other.model.enums.FlowTypeEnum;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.utilities.notifications.DeeplinkNotificationModel;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date, text and size helpers the screens share.
 */
public final class DateUtils {

    private static final String SERVICE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private DateUtils() {
    }

    public static String getLocalizedString(Context context, int resId) {
        return context.getString(resId);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * The short month name for a Calendar month (0 = January), e.g. "Jan".
     */
    public static String getMonthName(int month) {
        return new DateFormatSymbols(Locale.US).getShortMonths()[month];
    }

    /**
     * Today at midnight.
     */
    public static Date getToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTime();
    }

    /**
     * Compares the calendar days of two dates, ignoring the time: negative, zero or positive.
     */
    public static int compareDates(Date first, Date second) {
        return Long.compare(dayOf(first), dayOf(second));
    }

    /**
     * Whole days between two calendar days, whichever comes first.
     */
    public static int daysBetween(Calendar from, Calendar to) {
        return (int) Math.abs(dayOf(to.getTime()) - dayOf(from.getTime()));
    }

    /**
     * A first name of letters, at least 2, with at most one space between two runs of letters.
     */
    public static boolean isValidFirstName(String firstName) {
        return firstName != null && firstName.length() >= 2 && firstName.trim().matches("^[a-zA-Z]+\\s?[a-zA-Z]+$");
    }

    /**
     * A last name by the first name's rule.
     */
    public static boolean isValidLastName(String lastName) {
        return isValidFirstName(lastName);
    }

    /**
     * True when a location provider is on; otherwise asks (with {@code message}) to open the
     * location settings and answers false.
     */
    public static boolean ensureLocationEnabled(android.app.Activity activity, String message) {
        android.location.LocationManager manager = (android.location.LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = manager != null && (manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER));
        if (!enabled) {
            new androidx.appcompat.app.AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(com.fp.cheapoair.R.string.GlobalOK, (dialog, which) ->
                            activity.startActivity(new android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
        return enabled;
    }

    private static long dayOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar utc = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return TimeUnit.MILLISECONDS.toDays(utc.getTimeInMillis());
    }

    /**
     * A date as the SOAP services take it, e.g. 2024-05-01T08:30:00.
     */
    public static String formatServiceDate(Date date) {
        return new SimpleDateFormat(SERVICE_DATE_FORMAT, Locale.US).format(date);
    }

    /**
     * Now, in the services' date form.
     */
    public static String getCurrentTimestamp() {
        return formatServiceDate(new Date());
    }

    /**
     * A date in the portal's month-day-year form.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat(PortalManager.getInstance().getMonthDateYearFormatString(), Locale.US).format(date);
    }

    /**
     * A label with each word capitalized and the rest lower case, e.g. "WINDOW SEAT" to
     * "Window Seat"; null stays null.
     */
    public static String formatLabel(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            out.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
            wordStart = Character.isWhitespace(c);
        }
        return out.toString();
    }

    /**
     * The logo image of an airline, by its code, on the portal's site.
     */
    public static String getAirlineLogoUrl(String airlineCode) {
        return PortalManager.getInstance().getPortalWebsite() + "/images/airlines/"
                + (airlineCode == null ? "" : airlineCode.toLowerCase(Locale.US)) + ".png";
    }

    /**
     * Keeps a notification's link, with when it came and whether it was opened.
     */
    public static void saveDeeplink(Context context, DeeplinkDao dao, DeeplinkNotificationModel model, boolean opened) {
        dao.insert(new DeeplinkEntity(0, model.getDeeplink(), model.getMessage(), model.getPromoCode(),
                model.getPromoCodeExpiration(), System.currentTimeMillis(), opened));
    }

    /**
     * Opens the home screen on the flow's search, filled in from the notification's link.
     */
    public static void launchDeeplinkFlow(DeeplinkNotificationModel model, FlowTypeEnum flow) {
        Context context = ServiceLocator.appContext();
        String[] types = {"f", "h", "c"};
        Intent intent = new Intent(context, MainActivity.class)
                .putExtras(DeeplinkResolver.paramsOf(Uri.parse(model.getDeeplink())))
                .putExtra("t", types[flow.getNumericValue()])
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Reads a date the services send: "yyyy-MM-dd'T'HH:mm:ss", or "yyyy-MM-dd".
     */
    public static Calendar parseDate(String text) {
        Calendar calendar = Calendar.getInstance();
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                calendar.setTime(new SimpleDateFormat(pattern, Locale.US).parse(text));
                return calendar;
            } catch (java.text.ParseException tryNext) {
                // the next pattern
            }
        }
        throw new IllegalArgumentException("not a date: " + text);
    }

    /**
     * A length rule as text ("3") as a number; -1 when there is none.
     */
    public static int parseLength(String rule) {
        return rule != null && rule.matches("\\d+") ? Integer.parseInt(rule) : -1;
    }

    /**
     * Whether the text is all digits and of the given length (3 or 4 digits when the length is -1).
     */
    public static boolean validateLength(String text, int length) {
        return text != null && (length < 0 ? text.matches("\\d{3,4}") : text.matches("\\d{" + length + "}"));
    }
}
