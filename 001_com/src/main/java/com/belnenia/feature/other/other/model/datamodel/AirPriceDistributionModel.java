/*
 * Holds the parts of an air booking's price: base price, taxes and fees, discount, travel
 * protection, travel assist and flexible ticket amounts, together with the total to be paid. Every
 * amount is a float that starts at 0 and is set on its own; nothing here computes one amount from
 * the others.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;

public class AirPriceDistributionModel implements Serializable {

    private float basePrice;
    private float travelProtectionAmount;
    private float travelAssistAmount;
    private float taxNFeeAmount;
    private float discount;
    private float totalAmountToBePaid;
    private float flexibleTicketAmount;

    public void setBasePrice(float basePrice) {
        this.basePrice = basePrice;
    }

    public float getTravelProtectionAmount() {
        return travelProtectionAmount;
    }

    public void setTravelProtectionAmount(float travelProtectionAmount) {
        this.travelProtectionAmount = travelProtectionAmount;
    }

    public float getTravelAssistAmount() {
        return travelAssistAmount;
    }

    public void setTravelAssistAmount(float travelAssistAmount) {
        this.travelAssistAmount = travelAssistAmount;
    }

    public float getTaxNFeeAmount() {
        return taxNFeeAmount;
    }

    public void setTaxNFeeAmount(float taxNFeeAmount) {
        this.taxNFeeAmount = taxNFeeAmount;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    /**
     * Returned as stored, not summed from the parts, so the caller that sets the parts also has to
     * set a matching total.
     */
    public float getTotalAmountToBePaid() {
        return totalAmountToBePaid;
    }

    public void setTotalAmountToBePaid(float totalAmountToBePaid) {
        this.totalAmountToBePaid = totalAmountToBePaid;
    }

	public void setFlexibleTicketAmount(float flexibleTicketAmount) {
        this.flexibleTicketAmount = flexibleTicketAmount;
    }

    public float getFlexibleTicketAmount() {
        return flexibleTicketAmount;
    }
}
