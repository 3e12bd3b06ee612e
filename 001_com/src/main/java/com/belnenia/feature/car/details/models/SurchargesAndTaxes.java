/*
 * Holds one charge type and its amount as strings; SurchargesAndTaxesDetails uses this class both
 * for its header and for its item rows.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class SurchargesAndTaxes implements Serializable {

    String typeofCharge;
    String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTypeofCharge() {
        return typeofCharge;
    }

    public void setTypeofCharge(String typeofCharge) {
        this.typeofCharge = typeofCharge;
    }


}
