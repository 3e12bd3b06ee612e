/*
 * Holds an estimated total and its currency, both as strings, together with the breakup details
 * for that currency.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class EstimatedTotalInTrueCurrency implements Serializable {


    /**
     * Text, not a number, so no arithmetic is done on it here. It is shown or parsed by the
     * caller.
     */
    String estimatedTotal;
    String trueCurrency;
    /**
     * Serializing this object also requires BreakupDetails to be serializable.
     */
    BreakupDetails breakupDetails;

    public BreakupDetails getBreakupDetails() {
        return breakupDetails;
    }

    public void setBreakupDetails(BreakupDetails breakupDetails) {
        this.breakupDetails = breakupDetails;
    }

    public String getEstimatedTotal() {
        return estimatedTotal;
    }

    public void setEstimatedTotal(String estimatedTotal) {
        this.estimatedTotal = estimatedTotal;
    }

    public String getTrueCurrency() {
        return trueCurrency;
    }

    public void setTrueCurrency(String trueCurrency) {
        this.trueCurrency = trueCurrency;
    }
}
