/*
 * Extends the shared payment details view model from the flight booking package with two hotel
 * strings, the searched date pair and the selected price. Both are stored unchecked.
 */
package com.belnenia.feature.hotel.booking.models.viewmodel;

import com.belnenia.feature.flight.booking.model.BasePaymentDetailsViewModel;

import java.io.Serializable;

public class HotelPaymentViewModel extends BasePaymentDetailsViewModel implements Serializable
{
    /**
     * Both stay null until set. The price is a String, so any numeric use needs parsing by the
     * caller.
     */
    String  priceSelected,searchedDatePair;

    public String getSearchedDatePair() {
        return searchedDatePair;
    }

    public void setSearchedDatePair(String searchedDatePair) {
        this.searchedDatePair = searchedDatePair;
    }

    public String getPriceSelected()
    {
        return priceSelected;
    }

    public void setPriceSelected(String priceSelected) {
        this.priceSelected = priceSelected;
    }
}
