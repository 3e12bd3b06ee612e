package com.belnenia.utilities.other;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times of day as the forms show them.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * A 24-hour time ("14:30") as the forms write it ("02:30 PM").
     */
    public static String formatTime(String time) throws ParseException {
        return new SimpleDateFormat("hh:mm a", Locale.US).format(new SimpleDateFormat("HH:mm", Locale.US).parse(time));
    }
}
