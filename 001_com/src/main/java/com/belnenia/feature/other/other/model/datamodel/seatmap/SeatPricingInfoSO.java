/*
 * Holds a seat's base price, tax and total as floats. The total is stored as set and never
 * computed from base plus tax, so callers must keep the three consistent.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class SeatPricingInfoSO  implements Serializable
{
    float basePrice;
    float tax;
    float totalPrice;

    public float getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(float basePrice) {
        this.basePrice = basePrice;
    }

    public float getTax() {
        return tax;
    }

    public void setTax(float tax) {
        this.tax = tax;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }
}
