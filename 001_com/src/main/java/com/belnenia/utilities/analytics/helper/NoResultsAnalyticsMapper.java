package com.belnenia.utilities.analytics.helper;

import com.belnenia.brandnew.analytics.event.NoResultsReason;
import com.belnenia.brandnew.analytics.event.NoSearchResultsDialogActionEvent;
import com.belnenia.feature.flight.listing.interfaces.AirListingView.ListingError;

/**
 * The analytics event for an action taken on the listing's no-results dialog.
 */
public final class NoResultsAnalyticsMapper {

    private NoResultsAnalyticsMapper() {
    }

    public static NoSearchResultsDialogActionEvent map(ListingError error, NoSearchResultsDialogActionEvent.UserAction action) {
        return new NoSearchResultsDialogActionEvent(reason(error), action);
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
