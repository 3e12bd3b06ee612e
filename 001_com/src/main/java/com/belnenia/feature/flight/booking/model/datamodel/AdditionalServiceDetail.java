/*
 * Serializable description of one extra traveler service: its name, a price kept as text, and
 * flags for whether it applies and whether it is already included.
 */
package com.belnenia.feature.flight.booking.model.datamodel;

import java.io.Serializable;

public class AdditionalServiceDetail implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible
     * changes to the class, instead of relying on a computed id.
     */
    private static final long serialVersionUID = 1L;

    private String travelerService;

    /**
     * The price is a String, so any arithmetic needs the caller to parse it first.
     */
    private String servicePrice;

    private boolean isADSApplicable;

    private boolean serviceIncluded;


    public String getTravelerService() {
        return travelerService;
    }

    public void setTravelerService(String travelerService) {
        this.travelerService = travelerService;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public boolean getServiceIncluded() {
        return serviceIncluded;
    }

    public void setServiceIncluded(boolean serviceIncluded) {
        this.serviceIncluded = serviceIncluded;
    }

    public boolean getADSApplicable() {
        return isADSApplicable;
    }

    public void setADSApplicable(boolean ADSApplicable) {
        isADSApplicable = ADSApplicable;
    }
}
