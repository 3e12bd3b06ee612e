/*
 * Holds the outcome of applying a promo code: the code, the discount amount, the message to show,
 * and the success flag. Values are stored as set, with no check between the flag and the amount.
 */
package com.belnenia.feature.hotel.booking.models.datamodel;

import java.io.Serializable;

/**
 * This model will be used to map promo code details
 */

public class HotelPromoCodeDetailsModel implements Serializable
{
    /**
     * Defaults to 0, so a coupon that was never set gives no discount when read.
     */
    private float couponDiscountAmount;

    private String couponApplicableMessage;

    /**
     * False until set.
     */
    private boolean isCouponAppliedSuccessfully;

    private String couponCode;

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponApplicableMessage() {
        return couponApplicableMessage;
    }

    public void setCouponApplicableMessage(String couponApplicableMessage) {
        this.couponApplicableMessage = couponApplicableMessage;
    }

    public void setCouponAppliedSuccessfully(boolean couponAppliedSuccessfully) {
        isCouponAppliedSuccessfully = couponAppliedSuccessfully;
    }

    public float getCouponDiscountAmount() {
        return couponDiscountAmount;
    }

    public void setCouponDiscountAmount(float couponDiscountAmount) {
        this.couponDiscountAmount = couponDiscountAmount;
    }
}
