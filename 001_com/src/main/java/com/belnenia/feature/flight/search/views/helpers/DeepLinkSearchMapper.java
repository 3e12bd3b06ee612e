package com.belnenia.feature.flight.search.views.helpers;

import android.content.Context;

import com.belnenia.deeplink.entity.DeepLink;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.search.models.SearchScreenViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import fb.belnenia.domain.flight.AirSegmentDomainModel;

/**
 * Fills the flight search form from a search link: a return date makes it a round trip.
 */
public final class DeepLinkSearchMapper {

    private DeepLinkSearchMapper() {
    }

    public static void apply(SearchScreenViewModel model, Context context, DeepLink deepLink) {
        String departDate = deepLink.getParameters().getString("departDate");
        String returnDate = deepLink.getParameters().getString("returnDate");
        model.setTripType(returnDate != null ? TripType.ROUND_TRIP : TripType.ONE_WAY);
        for (AirSegmentDomainModel segment : new AirSegmentDomainModel[]{model.getOneWayFlight(), model.getRoundTripFlight()}) {
            if (deepLink.getOriginCode() != null) {
                segment.setDepartCode(deepLink.getOriginCode());
            }
            if (deepLink.getParameters().getString("destination") != null) {
                segment.setArrivalCode(deepLink.getParameters().getString("destination"));
            }
            segment.setDepartDate(day(departDate));
        }
        model.getRoundTripFlight().setReturnDate(day(returnDate));
    }

    private static Calendar day(String date) {
        if (date == null) {
            return null;
        }
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
            return day;
        } catch (ParseException e) {
            return null;
        }
    }
}
