/*
 * Stores the choices made on the price summary: an insurance list, travel assist and insurance
 * flags, a coupon code and key, two discount amounts, a price distribution model and a flexible
 * ticket flag. No method computes or checks a value; each only stores or returns a field. Default
 * serialization writes all fields, including the list and model objects.
 */
package com.belnenia.feature.other.other.model.criteria;

import com.belnenia.feature.other.other.model.datamodel.AirPriceDistributionModel;
import com.belnenia.feature.other.other.model.datamodel.TravelInsuranceSO;

import java.io.Serializable;
import java.util.ArrayList;

public class AirPriceSummaryCriteria implements Serializable {
    /**
     * Fields without a modifier are package-private, so classes in this package can change them
     * directly without the setters; only flexibleTicketSelected is private.
     */
    ArrayList<TravelInsuranceSO> insuranceList;
    boolean isTravelAssitSelected;
    boolean isTravelInsuranceSelected;
    String couponCode;
    String discountCouponKey;
    /**
     * Both discounts default to 0 and are kept apart; nothing here adds them.
     */
    float discountAmount;
    float promoDiscountAmount;
    AirPriceDistributionModel priceDistributionModel;
    private boolean flexibleTicketSelected;


    /**
     * Stores the caller's list reference itself, so later changes to that list show up here.
     */
    public void setInsuranceList(ArrayList<TravelInsuranceSO> insuranceList) {
        this.insuranceList = insuranceList;
    }

    public AirPriceDistributionModel getPriceDistributionModel() {
        return priceDistributionModel;
    }

    public void setPriceDistributionModel(AirPriceDistributionModel priceDistributionModel) {
        this.priceDistributionModel = priceDistributionModel;
    }

    public boolean isTravelAssitSelected() {
        return isTravelAssitSelected;
    }

    public void setTravelAssitSelected(boolean travelAssitSelected) {
        isTravelAssitSelected = travelAssitSelected;
    }

    public boolean isTravelInsuranceSelected() {
        return isTravelInsuranceSelected;
    }

    public void setTravelInsuranceSelected(boolean travelInsuranceSelected) {
        isTravelInsuranceSelected = travelInsuranceSelected;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setDiscountCouponKey(String discountCouponKey) {
        this.discountCouponKey = discountCouponKey;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(float discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setPromoDiscountAmount(float promoDiscountAmount) {
        this.promoDiscountAmount = promoDiscountAmount;
    }

    public void setFlexibleTicketSelected(boolean flexibleTicketSelected) {
        this.flexibleTicketSelected = flexibleTicketSelected;
    }

    public boolean isFlexibleTicketSelected() {
        return flexibleTicketSelected;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getDiscountCouponKey() {
        return discountCouponKey;
    }
}
