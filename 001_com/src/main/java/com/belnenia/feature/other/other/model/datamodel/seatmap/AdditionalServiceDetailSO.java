/*
 * Describes one extra traveler service tied to seating: the service name, its price as text,
 * whether it is included and an applicability flag. The price and the applicability flag are
 * write-only here; only the name and the included flag have getters.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class AdditionalServiceDetailSO implements Serializable {

    /**
     * A fixed serialVersionUID keeps older serialized instances readable after compatible edits;
     * changing it makes those streams fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String travelerService;
    private String servicePrice;
    private boolean serviceIncluded;
    private boolean isADSApplicable;

    public String getTravelerService() {
        return this.travelerService;
    }

    public void setTravelerService(String travelerService) {
        this.travelerService = travelerService;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public boolean isServiceIncluded() {
        return this.serviceIncluded;
    }

    public void setServiceIncluded(boolean serviceIncluded) {
        this.serviceIncluded = serviceIncluded;
    }

    public void setADSApplicable(boolean adsApplicable) {
        this.isADSApplicable = adsApplicable;
    }
}
