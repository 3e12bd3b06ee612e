package com.belnenia.utilities.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Whether a day and a time of day picked on a form are still ahead, or after another.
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
        return day != null && !at(day, time).before(now);
    }

    /**
     * True when the day at the time comes after the other day at its time (a drop-off after its
     * pick-up).
     */
    public static boolean isAfter(Calendar day, String time, Calendar otherDay, String otherTime) {
        return day != null && otherDay != null && at(day, time).after(at(otherDay, otherTime));
    }

    private static Calendar at(Calendar day, String time) {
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
        return at;
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        for (String pattern : new String[]{"hh:mm a", "h:mm a", "HH:mm"}) {
            try {
                // Strict, so "18:00 PM" is not read as 06:00 but falls through to "HH:mm".
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                return format.parse(time.trim());
            } catch (ParseException ignored) {
                // the next pattern
            }
        }
        return null;
    }
}
