/*
 * Serializable outcome of a flight-watcher subscription: a success flag, a message and a total
 * amount, each set separately by whoever builds the response.
 */
package com.belnenia.feature.flight.booking.model.datamodel;

import java.io.Serializable;

public class CMBFlightWatcherSubscribeServiceResponse implements Serializable {


    /***********************************************************************************
     * Flight watcher service response
     ************************************************************************************/
    boolean isSuccess;

    /**
     * Set through setTotalAmount; as a primitive float it reads 0.0f until then.
     */
    float totalAmount;

    String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }
}
