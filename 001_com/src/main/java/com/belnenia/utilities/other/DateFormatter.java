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
     * As {@link #format}, with the device's locale for month and day names.
     */
    public static String formatLocalized(Date date, String pattern, Context context) {
        return format(date, pattern, context);
    }

    private static Locale locale(Context context) {
        if (context != null && !context.getResources().getConfiguration().getLocales().isEmpty()) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return Locale.getDefault();
    }
}
