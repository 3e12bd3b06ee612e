package com.belnenia.utilities.other;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates with a pattern in the app's locale.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    /**
     * The date in the pattern, or "" when the date is null.
     */
    public static String format(Date date, String pattern, Context context) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, locale(context)).format(date);
    }

    /**
     * The date the text gives in the pattern, or null when it doesn't read.
     */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /**
     * As {@link #format}, with the device's locale for month and day names.
     */
    public static String formatLocalized(Date date, String pattern, Context context) {
        return format(date, pattern, context);
    }

    /**
     * The time from {@code earlier} to {@code later} in hours and minutes, e.g. "1h 45m".
     */
    public static String getTimeDifference(Date later, Date earlier) {
        long minutes = (later.getTime() - earlier.getTime()) / 60000;
        return String.format(Locale.US, "%dh %02dm", minutes / 60, minutes % 60);
    }

    private static Locale locale(Context context) {
        if (context != null && !context.getResources().getConfiguration().getLocales().isEmpty()) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return Locale.getDefault();
    }

    /**
     * A date as month/day/year, e.g. "07/04/1990".
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(date);
    }

    /**
     * The hours and minutes of a time written "HH:mm" or "HH:mm:ss" (e.g. "14:30:00" gives
     * "14:30"); anything else is returned as it is.
     */
    public static String parseTime(String time) {
        if (time != null && time.matches("\\d{2}:\\d{2}(:\\d{2}.*)?")) {
            return time.substring(0, 5);
        }
        return time;
    }
}
