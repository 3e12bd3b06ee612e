package com.belnenia.feature.car.search.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the car search form into the search sent: the places (a drop-off left empty is the
 * pick-up place) and each end's day and time as "yyyy-MM-ddTHH:mm:ss".
 */
public class CarSearchCriteriaMapper {

    public CarSearchCriteria toCriteria(CarSearchViewModel form) {
        CarSearchCriteria criteria = new CarSearchCriteria();
        criteria.setPickupCarLocation(form.getPickupLocation());
        criteria.setDropOffCarLocation(form.isSameAsaPickup() || form.getDropOffLocation() == null
                ? form.getPickupLocation() : form.getDropOffLocation());
        Calendar pickup = at(form.getPickupDate(), form.getPickupTime());
        Calendar dropOff = at(form.getDropOffDate(), form.getDropOffTime());
        criteria.setPickupDate(pickup);
        criteria.setDropOffDate(dropOff);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        criteria.setPickupDateTime(pickup != null ? format.format(pickup.getTime()) : null);
        criteria.setDropOffDateTime(dropOff != null ? format.format(dropOff.getTime()) : null);
        return criteria;
    }

    /** The day at the time of day ("10:00 AM" or "14:30"); a time that does not read is midnight. */
    static Calendar at(Calendar day, String time) {
        if (day == null) {
            return null;
        }
        Calendar at = (Calendar) day.clone();
        at.set(Calendar.HOUR_OF_DAY, 0);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        Date clock = null;
        for (String pattern : new String[]{"hh:mm a", "h:mm a", "HH:mm"}) {
            try {
                // Strict, so "18:00 PM" is not read as 06:00 but falls through to "HH:mm".
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                clock = format.parse(time == null ? "" : time.trim());
                break;
            } catch (ParseException ignored) {
                // the next pattern
            }
        }
        if (clock != null) {
            Calendar read = Calendar.getInstance();
            read.setTime(clock);
            at.set(Calendar.HOUR_OF_DAY, read.get(Calendar.HOUR_OF_DAY));
            at.set(Calendar.MINUTE, read.get(Calendar.MINUTE));
        }
        return at;
    }
}
