package com.belnenia.feature.flight.listing.models;

import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;

/**
 * The search the flight results are opened for.
 */
public class AirListingModel {

    private AirBookingCriteria bookingCriteria;

    public void setBookingCriteria(AirBookingCriteria bookingCriteria) {
        this.bookingCriteria = bookingCriteria;
    }

    /**
     * Nothing is kept from an earlier search's results: the results screen sends this one afresh.
     */
    public void prepare() {
    }
}
