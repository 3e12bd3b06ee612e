/*
 * Serializable pair of a title and an amount, both kept as plain strings and stored as given
 * without parsing or checks.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class ApproxRentalCost implements Serializable {

    String title;

    String amount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String mTitle) {
        title = mTitle;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String mAmount) {
        amount = mAmount;
    }
}
