package com.belnenia.utilities.flight;

import java.util.Locale;

/**
 * A flight's duration, given in minutes, as hours and minutes.
 */
public final class DurationFormatter {

    private DurationFormatter() {
    }

    /**
     * e.g. 330 gives "5h 30m".
     */
    public static String formatDuration(int minutes) {
        return String.format(Locale.US, "%dh %02dm", minutes / 60, minutes % 60);
    }

    /**
     * A place's detail for the search form, without its code: "JFK - New York" gives "New York".
     */
    public static String format(String code, String detail) {
        if (code == null || detail == null) {
            return detail;
        }
        return detail.replace("-", "").replace(code + " ", "").trim();
    }
}
