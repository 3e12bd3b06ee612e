/*
 * Pairs a total-tax title with its amount, both stored as unparsed strings.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class TotalTax implements Serializable {

    String title;
    /**
     * Package-private fields can be read by same-package code without the accessors.
     */
    String amount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


}
