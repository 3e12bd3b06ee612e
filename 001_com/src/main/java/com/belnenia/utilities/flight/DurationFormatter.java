package com.belnenia.utilities.flight;

import android.app.Activity;
import android.content.Context;

import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.flight.search.models.AirSearchCriteriaOld;
import com.belnenia.feature.other.other.model.enums.TravelerClassTypeEnum;

import java.util.Locale;

/**
 * A flight's duration, given in minutes, as hours and minutes.
 */
public final class DurationFormatter {

    private DurationFormatter() {
    }

    /**
     * Opens the confirmation of the booking made under {@code bookingGuid}; the criteria carry the
     * booking's result, GUID included (the confirmation screen belongs to the booking screens).
     */
    public static void showFlightDetails(Activity from, String bookingGuid, AirBookingCriteria criteria) {
        ActivityNavigator.navigate(from, "com.belnenia.feature.flight.booking.views.activities.AirBookingConfirmationActivity",
                new BaseControllerPropertiesModel(), criteria, null);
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

    /**
     * The search request's cabin for the form's travel class ("Coach" for none).
     */
    public static String toCabinClass(TravelerClassTypeEnum travelClass) {
        if (travelClass == null) {
            return "Coach";
        }
        switch (travelClass) {
            case TRAVELER_CLASS_TYPE_BUSINESS:
                return "Business";
            case TRAVELER_CLASS_TYPE_FIRST:
                return "First";
            case TRAVELER_CLASS_TYPE_PREMIUM_ECONOMY:
                return "PremiumEconomy";
            default:
                return "Coach";
        }
    }

    /**
     * Logs a flight search under the event name.
     */
    public static void logSearchEvent(Context context, String event, AirSearchCriteriaOld criteria) {
        AnalyticsTracker.INSTANCE.trackEvent(context, event, criteria.getTripType() != null ? criteria.getTripType().name() : null, 0);
    }
}
