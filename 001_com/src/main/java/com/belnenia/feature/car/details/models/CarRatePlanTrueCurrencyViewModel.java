/*
 * Pairs a currency string with its breakup details, so a rate plan can be shown in that currency.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class CarRatePlanTrueCurrencyViewModel implements Serializable {


    private String trueCurrency;
    /**
     * The reference is held as given. Serializing this model also requires BreakupDetails to be
     * serializable.
     */
    private BreakupDetails breakupDetails;

    public String getTrueCurrency() {
        return trueCurrency;
    }

    public void setTrueCurrency(String trueCurrency) {
        this.trueCurrency = trueCurrency;
    }

    public BreakupDetails getBreakupDetails() {
        return breakupDetails;
    }

    public void setBreakupDetails(BreakupDetails breakupDetails) {
        this.breakupDetails = breakupDetails;
    }
}
