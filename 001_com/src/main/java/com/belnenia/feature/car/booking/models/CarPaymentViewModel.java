/*
 * Adds two car-specific strings to the shared payment view model, the searched date pair and the
 * selected price, both stored exactly as given.
 */
package com.belnenia.feature.car.booking.models;

import com.belnenia.feature.flight.booking.model.BasePaymentDetailsViewModel;

import java.io.Serializable;

public class CarPaymentViewModel extends BasePaymentDetailsViewModel implements Serializable{
    String searchedDatePair;
    String priceSelected;

    public void setSearchedDatePair(String pair) {
        this.searchedDatePair = pair;
    }

    public String getPriceSelected() {
        return priceSelected;
    }

    public void setPriceSelected(String priceSelected) {
        this.priceSelected = priceSelected;
    }
}
