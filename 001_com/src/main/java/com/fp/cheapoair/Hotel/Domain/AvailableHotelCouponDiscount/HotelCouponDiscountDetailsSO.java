/*
 * Holds the outcome of applying a coupon to a hotel booking: the code entered, whether it took
 * effect, a message about it, the discount amount and a separate wallet promo flag. Each field is
 * only stored and returned by its accessor pair, and no method here validates or computes
 * anything.
 */
package com.fp.cheapoair.Hotel.Domain.AvailableHotelCouponDiscount;

import java.io.Serializable;

public class HotelCouponDiscountDetailsSO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String couponCode;
	private boolean isCouponAppliedSuccessfully;
	private String couponApplicableMessage;
	private float couponDiscountAmount;
	
	/**
	 * The explicit false matches the default for a boolean, so a new instance reports the promo as
	 * not applied until the setter is called.
	 */
	private boolean isGoogleWalletPromoCodeApplied=false;
	
	
	
	public boolean isGoogleWalletPromoCodeApplied() {
		return isGoogleWalletPromoCodeApplied;
	}
	public void setGoogleWalletPromoCodeApplied(boolean isGoogleWalletPromoCodeApplied) {
		this.isGoogleWalletPromoCodeApplied = isGoogleWalletPromoCodeApplied;
	}
	public String getCouponCode() {
		return couponCode;
	}
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
	public boolean isCouponAppliedSuccessfully() {
		return isCouponAppliedSuccessfully;
	}
	public void setCouponAppliedSuccessfully(boolean isCouponAppliedSuccessfully) {
		this.isCouponAppliedSuccessfully = isCouponAppliedSuccessfully;
	}
	public String getCouponApplicableMessage() {
		return couponApplicableMessage;
	}
	public void setCouponApplicableMessage(String couponApplicableMessage) {
		this.couponApplicableMessage = couponApplicableMessage;
	}
	public float getCouponDiscountAmount() {
		return couponDiscountAmount;
	}
	public void setCouponDiscountAmount(float couponDiscountAmount) {
		this.couponDiscountAmount = couponDiscountAmount;
	}
	
	
	
}
