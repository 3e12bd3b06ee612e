/*
 * Groups the inputs for a hotel booking request: the hotel, coupon and guest details, the payment
 * details, the billing details, and a flag for a wallet booking. It only stores references. Each
 * setter keeps the object passed in, and each getter returns that same object, so the parts stay
 * shared with whoever built them.
 */
package com.fp.cheapoair.Hotel.Domain.HotelBookingInformation;

import com.fp.cheapoair.Hotel.Domain.HotelGuestInformation.HotelDetailsCouponAndGuestInfoSO;

import java.io.Serializable;

public class HotelBookingCriteriaSO implements Serializable {

	private static final long serialVersionUID = 1L;
	private HotelDetailsCouponAndGuestInfoSO hotelDetails;	
	private HotelBookingPaymentDetailsSO paymentDetails;
	private HotelBookingBillingDetailsSO billingDetails;
	/**
	 * A primitive boolean, so it reads false until a caller sets it.
	 */
	private boolean googleWalletBooking;

	public boolean isGoogleWalletBooking() {
		return googleWalletBooking;
	}
	public void setGoogleWalletBooking(boolean googleWalletBooking) {
		this.googleWalletBooking = googleWalletBooking;
	}
	public HotelDetailsCouponAndGuestInfoSO getHotelDetails() {
		return hotelDetails;
	}
	public void setHotelDetails(HotelDetailsCouponAndGuestInfoSO hotelDetails) {
		this.hotelDetails = hotelDetails;
	}
	public HotelBookingPaymentDetailsSO getPaymentDetails() {
		return paymentDetails;
	}
	public void setPaymentDetails(HotelBookingPaymentDetailsSO paymentDetails) {
		this.paymentDetails = paymentDetails;
	}
	public HotelBookingBillingDetailsSO getBillingDetails() {
		return billingDetails;
	}
	public void setBillingDetails(HotelBookingBillingDetailsSO billingDetails) {
		this.billingDetails = billingDetails;
	}
	
	
}
