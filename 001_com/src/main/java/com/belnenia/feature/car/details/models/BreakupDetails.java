/*
 * Serializable container for one price breakdown: rate plan details, subtotal, surcharges and
 * taxes, total tax, approximate rental cost, a drop-off charge, a charge note and a rate-plan
 * string in booking currency. It only stores and returns the parts and computes nothing. Java
 * serialization writes the nested objects too, so each part type must itself be serializable for
 * the whole to serialize.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class BreakupDetails implements Serializable{

    private RatePlanDetails ratePlanDetails;
    private SubTotal subTotal;
    private SurchargesAndTaxesDetails surchargesAndTaxesDetails;
    private TotalTax totalTax;
    private ApproxRentalCost approxRentalCost;
    /**
     * Uses the same SubTotal type as the subtotal and is written through setDropOffCharge.
     */
    private SubTotal dropOffCharge;
    private String chargeNote;
    /**
     * A plain string rather than a structured object, so any formatting of the rate plan falls to
     * whoever builds it.
     */
    private String ratePlanInBookingCurrency;

    public void setDropOffCharge(SubTotal mdropOffCharge){
        this.dropOffCharge = mdropOffCharge;
    }

    public RatePlanDetails getRatePlanDetails() {
        return ratePlanDetails;
    }

    public void setRatePlanDetails(RatePlanDetails ratePlanDetails) {
        this.ratePlanDetails = ratePlanDetails;
    }

    public SubTotal getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(SubTotal subTotal) {
        this.subTotal = subTotal;
    }

    public SurchargesAndTaxesDetails getSurchargesAndTaxesDetails() {
        return surchargesAndTaxesDetails;
    }

    public void setSurchargesAndTaxesDetails(SurchargesAndTaxesDetails surchargesAndTaxesDetails) {
        this.surchargesAndTaxesDetails = surchargesAndTaxesDetails;
    }

    public TotalTax getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(TotalTax totalTax) {
        this.totalTax = totalTax;
    }

    public ApproxRentalCost getApproxRentalCost() {
        return approxRentalCost;
    }

    public void setApproxRentalCost(ApproxRentalCost approxRentalCost) {
        this.approxRentalCost = approxRentalCost;
    }

    public String getChargeNote() {
        return chargeNote;
    }

    public void setChargeNote(String mchargeNote) {
        this.chargeNote = mchargeNote;
    }

    public void setRatePlanInBookingCurrency(String mRatePlanInBookingCurrency) {
        this.ratePlanInBookingCurrency = mRatePlanInBookingCurrency;
    }

}
