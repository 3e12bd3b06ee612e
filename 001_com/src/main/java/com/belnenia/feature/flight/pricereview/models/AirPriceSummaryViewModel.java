/*
 * Serializable holder for a flight price summary: the starting fare breakdown, coupon and promo
 * discount values, several integer add-on and protection states, a fare rule response string and a
 * list of traveler insurance entries.
 */
package com.belnenia.feature.flight.pricereview.models;

import com.belnenia.feature.other.other.model.datamodel.TravelInsuranceSO;

import fb.belnenia.domain.flight.FareBreakdownDomainModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Air Price Summary View Model
 */
public class AirPriceSummaryViewModel implements Serializable {
    private FareBreakdownDomainModel initialFares;
    private String discountCouponKey;
    private String couponCode;
    private float discountAmount;
    private float promoDiscountAmount;
    /**
     * Starts as true, so the promo code section counts as visible until it is set otherwise; as a
     * Boolean object it can also hold null.
     */
    private Boolean isPromoCodeSectionVisible=true;
    private int flexibleTicketState;
    private int choicePlusFareState;
    private int choiceEssentialFareState;
    private int travelProtectionState;
    private int travelAssistState;
    private String fareRuleResponse;
    private ArrayList<TravelInsuranceSO> travelerInsurance;

}
