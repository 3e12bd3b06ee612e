/*
 * Serializable pair of a traveler service name and its price. The price is a boxed Float that
 * stays null until setServicePrice autoboxes a float into it.
 */
package com.belnenia.feature.flight.booking.model.datamodel;

import java.io.Serializable;

public class AdditionalPriceDetails implements Serializable {

    Float ServicePrice;

    String TravelerService;

    public void setTravelerService(String travelerService) {
        TravelerService = travelerService;
    }

    public void setServicePrice(float ServicePrice) {
        this.ServicePrice = ServicePrice;
    }

}
