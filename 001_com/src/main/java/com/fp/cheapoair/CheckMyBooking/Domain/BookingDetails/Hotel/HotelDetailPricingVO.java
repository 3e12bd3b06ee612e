/*
 * Groups the money figures for one hotel booking, all as float, with a coupon code, a disclaimer
 * text and a list of per-room rate entries. Nothing here adds up or checks the amounts.
 * hotelTotalRate is stored as given and is not derived from the other fields or from the room
 * list.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.Hotel;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelDetailPricingVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Fields have package access, so other classes in this package can read or change them
	 * directly without going through the setters.
	 */
	float hotelTotalRate;
	float totalTaxesAndFees;
	float bookingCredit;
	float couponDiscountAmount;
	float tripSavingAmount;
	float insuranceFee;
	String couponCode;
	String disclaimerText;

	/**
	 * Starts null; the getter hands back the same list object the setter received, so adding to
	 * that list after the set call changes what this object holds.
	 */
	ArrayList<HotelDetailRoomRateInfoVO> hotelDetailRoomRatesInfoList;

	public float getHotelTotalRate() {
		return hotelTotalRate;
	}

	public void setHotelTotalRate(float hotelTotalRate) {
		this.hotelTotalRate = hotelTotalRate;
	}

	public float getTotalTaxesAndFees() {
		return totalTaxesAndFees;
	}

	public void setTotalTaxesAndFees(float totalTaxesAndFees) {
		this.totalTaxesAndFees = totalTaxesAndFees;
	}

	public float getBookingCredit() {
		return bookingCredit;
	}

	public void setBookingCredit(float bookingCredit) {
		this.bookingCredit = bookingCredit;
	}

	public float getCouponDiscountAmount() {
		return couponDiscountAmount;
	}

	public void setCouponDiscountAmount(float couponDiscountAmount) {
		this.couponDiscountAmount = couponDiscountAmount;
	}

	public float getTripSavingAmount() {
		return tripSavingAmount;
	}

	public void setTripSavingAmount(float tripSavingAmount) {
		this.tripSavingAmount = tripSavingAmount;
	}

	public float getInsuranceFee() {
		return insuranceFee;
	}

	public void setInsuranceFee(float insuranceFee) {
		this.insuranceFee = insuranceFee;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getDisclaimerText() {
		return disclaimerText;
	}

	public void setDisclaimerText(String disclaimerText) {
		this.disclaimerText = disclaimerText;
	}

	public ArrayList<HotelDetailRoomRateInfoVO> getHotelDetailRoomRatesInfoList() {
		return hotelDetailRoomRatesInfoList;
	}

	public void setHotelDetailRoomRatesInfoList(
			ArrayList<HotelDetailRoomRateInfoVO> hotelDetailRoomRatesInfoList) {
		this.hotelDetailRoomRatesInfoList = hotelDetailRoomRatesInfoList;
	}
}
