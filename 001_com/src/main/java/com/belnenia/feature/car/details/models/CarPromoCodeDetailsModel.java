/*
 * Holds the result of applying a promo code: the code, a message for the user, a locator key, a
 * success flag and the discount amount.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class CarPromoCodeDetailsModel implements Serializable{

	private String couponCode;
	private String couponApplicableMessage;
	private String discountCouponLocatorkey ;
	/**
	 * Starts false and only changes through setCouponAppliedSuccessfully. This class has no getter
	 * for it.
	 */
	private boolean isCouponAppliedSuccessfully=false;
	/**
	 * Defaults to 0.0f, so a result that was never filled in shows no discount.
	 */
	private float couponDiscountAmount;

	public String getDiscountCouponLocatorkey() {
		return discountCouponLocatorkey;
	}
	public void setDiscountCouponLocatorkey(String discountCouponLocatorkey) {
		this.discountCouponLocatorkey = discountCouponLocatorkey;
	}
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
	public String getCouponApplicableMessage() {
		return couponApplicableMessage;
	}
	public void setCouponApplicableMessage(String couponApplicableMessage) {
		this.couponApplicableMessage = couponApplicableMessage;
	}
	public void setCouponAppliedSuccessfully(boolean isCouponAppliedSuccessfully) {
		this.isCouponAppliedSuccessfully = isCouponAppliedSuccessfully;
	}
	public float getCouponDiscountAmount() {
		return couponDiscountAmount;
	}
	public void setCouponDiscountAmount(float couponDiscountAmount) {
		this.couponDiscountAmount = couponDiscountAmount;
	}


}
