/*
 * Gathers the inputs for checking a promo code against a car booking: the total price, the booking
 * date, a service fee and the coupon code.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;
import java.util.Calendar;

public class CarPromoCodeCriteria implements Serializable{

	float totalCarReservationPrice;
	/**
	 * Stores the caller's Calendar reference, so later changes to that Calendar also change this
	 * criteria.
	 */
	Calendar bookingDate;
	/**
	 * No setter is shown, so it stays 0.0f unless written from within the package.
	 */
	float serviceFee;

	String couponCode;

	public void setBookingDate(Calendar bookingDate) {
		this.bookingDate = bookingDate;
	}
	public String getCouponCode() {
		return couponCode;
	}
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
	public void setTotalCarReservationPrice(float totalCarReservationPrice) {
		this.totalCarReservationPrice = totalCarReservationPrice;
	}

}
