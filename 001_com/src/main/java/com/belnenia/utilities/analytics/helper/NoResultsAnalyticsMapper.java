package com.belnenia.utilities.analytics.helper;

import com.belnenia.analitycs.AnalyticsEvent;
import com.belnenia.brandnew.analytics.event.DefaultAnalyticsEvent;
import com.belnenia.brandnew.analytics.event.NoResultsReason;
import com.belnenia.brandnew.analytics.event.NoSearchResultsDialogActionEvent;
import com.belnenia.feature.flight.listing.interfaces.AirListingView.ListingError;

import java.util.List;

import fb.belnenia.domain.filter.FilterStopDomainModel;
import fb.belnenia.domain.flight.AirlineDomainModel;

/**
 * The analytics events for an action taken on the listing's no-results dialog, and for the flight
 * filters that narrowed the results.
 */
public final class NoResultsAnalyticsMapper {

    private NoResultsAnalyticsMapper() {
    }

    public static NoSearchResultsDialogActionEvent map(ListingError error, NoSearchResultsDialogActionEvent.UserAction action) {
        return new NoSearchResultsDialogActionEvent(reason(error), action);
    }

    public static AnalyticsEvent createAirlineFilterEvent(List<AirlineDomainModel> airlines) {
        StringBuilder codes = new StringBuilder();
        for (AirlineDomainModel airline : airlines) {
            codes.append(codes.length() > 0 ? "," : "").append(airline.getCode());
        }
        return new DefaultAnalyticsEvent("Airline filter: " + codes);
    }

    public static AnalyticsEvent createStopFilterEvent(List<FilterStopDomainModel> stops) {
        StringBuilder counts = new StringBuilder();
        for (FilterStopDomainModel stop : stops) {
            counts.append(counts.length() > 0 ? "," : "").append(stop.getNumberOfStops());
        }
        return new DefaultAnalyticsEvent("Stop filter: " + counts);
    }

    private static NoResultsReason reason(ListingError error) {
        switch (error) {
            case UNSUPPORTED_DATE:
                return NoResultsReason.UNSUPPORTED_DATE;
            case UNSUPPORTED_ORIGIN_DESTINATION:
                return NoResultsReason.UNSUPPORTED_OND;
            case NO_RESULTS:
                return NoResultsReason.NO_RESULTS;
            case GENERAL:
                return NoResultsReason.GENERAL_ERROR;
            default:
                return NoResultsReason.ONLY_ALTERNATIVE_RESULTS;
        }
    }
}
