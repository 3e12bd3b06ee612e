/*
 * Serializable request holder that names a booking by GUID and the additional service type to
 * query, with a flag for a post-booking request.
 */
package com.belnenia.feature.flight.booking.model.criteria;

import java.io.Serializable;

public class CMBTravelAssistAndInsuanceCriteriaSO implements Serializable {

    String GUID;

    String additionalServiceType;

    /**
     * Defaults to false; its accessors getPostBooking and setPostBooking drop the is prefix.
     */
    boolean isPostBooking;

    public boolean getPostBooking() {
        return isPostBooking;
    }

    public void setPostBooking(boolean postBooking) {
        isPostBooking = postBooking;
    }

    public String getGUID() {
        return GUID;
    }

    public void setGUID(String GUID) {
        this.GUID = GUID;
    }

    public String getAdditionalServiceType() {
        return additionalServiceType;
    }

    public void setAdditionalServiceType(String additionalServiceType) {
        this.additionalServiceType = additionalServiceType;
    }
}
