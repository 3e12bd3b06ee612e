/*
 * Pairs a subtotal title with its amount, both kept as strings.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class SubTotal implements Serializable {

    String title;
    /**
     * The amount is stored as given, with no numeric parsing.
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
