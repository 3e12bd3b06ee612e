/*
 * Holds a GUID string and a float amount with getters and setters as a Serializable object; the
 * post-booking flag has no accessor and stays false unless same-package code sets it.
 */
package com.belnenia.feature.hotel.booking.models.criteria;

import java.io.Serializable;

public class HotelTravelInsuranceCriteriaSo implements Serializable {
    String GUID;
    float amount;
    boolean isPostBooking;

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
