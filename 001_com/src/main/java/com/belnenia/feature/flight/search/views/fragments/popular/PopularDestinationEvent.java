package com.belnenia.feature.flight.search.views.fragments.popular;

/**
 * A popular destination the user picked on the search form.
 */
public class PopularDestinationEvent {

    private final String arrivalCode;
    private final String arrivalDetail;

    public PopularDestinationEvent(String arrivalCode, String arrivalDetail) {
        this.arrivalCode = arrivalCode;
        this.arrivalDetail = arrivalDetail;
    }

    public String getArrivalCode() {
        return arrivalCode;
    }

    public String getArrivalDetail() {
        return arrivalDetail;
    }
}
