package com.belnenia.utilities.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Whether a day and a time of day picked on a form are still ahead.
 */
public final class DateRangeValidator {

    private DateRangeValidator() {
    }

    /**
     * True when the day at the time ("10:00 AM", or "14:30") is not in the past. A time that does
     * not read counts as the start of the day.
     */
    public static boolean isValid(Calendar day, String time) {
        return isValid(day, time, Calendar.getInstance());
    }

    public static boolean isValid(Calendar day, String time, Calendar now) {
        if (day == null) {
            return false;
        }
        Calendar at = (Calendar) day.clone();
        at.set(Calendar.HOUR_OF_DAY, 0);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        Date parsed = parse(time);
        if (parsed != null) {
            Calendar clock = Calendar.getInstance();
            clock.setTime(parsed);
            at.set(Calendar.HOUR_OF_DAY, clock.get(Calendar.HOUR_OF_DAY));
            at.set(Calendar.MINUTE, clock.get(Calendar.MINUTE));
        }
        return !at.before(now);
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        for (String pattern : new String[]{"hh:mm a", "h:mm a", "HH:mm"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(time.trim());
            } catch (ParseException ignored) {
                // the next pattern
            }
        }
        return null;
    }
}
