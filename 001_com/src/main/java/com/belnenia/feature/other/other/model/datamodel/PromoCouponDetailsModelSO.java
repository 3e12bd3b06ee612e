/*
 * Serializable coupon result on top of DomainBase. The amount starts at 0, the strings start null
 * and the traveler insurance list starts empty.
 */
package com.belnenia.feature.other.other.model.datamodel;

import com.belnenia.feature.other.other.model.DomainBase;

import java.io.Serializable;
import java.util.ArrayList;

public class PromoCouponDetailsModelSO extends DomainBase implements Serializable {

    float discountAmount = 0;
    String contractId = null;
    String discountResponseKey = null;
    String message = null;
    String discount = null;
    ArrayList<TravelInsuranceSO> travelerInsurance = new ArrayList<TravelInsuranceSO>();

}
