/*
 * Serializable holder for a room's price result: the nested room price criteria, two status flags,
 * four float amounts and a disclaimer string. Callers fill it through setters and read it back
 * through getters. Nothing here is computed or checked, so a field that was never set reads as
 * false, 0.0f or null.
 */
package com.fp.cheapoair.Hotel.Domain.AvailableHotelRoomPriceDetails;

import com.fp.cheapoair.Hotel.Domain.HotelRoomPriceDetails.HotelRoomPriceDetailsCriteriaSO;

import java.io.Serializable;

public class HotelRoomPriceDetailsSO implements Serializable{

	/**
	 * The ID is kept fixed, so streams written before a compatible field change still deserialize;
	 * any fields added later read as their defaults on older data.
	 */
	private static final long serialVersionUID = 1L;
	private HotelRoomPriceDetailsCriteriaSO roomPriceDetails;
	private boolean isHotelSoldOut;
	private boolean isRoomRatesChanged;
	/**
	 * The float amounts here are kept exactly as set: no rounding, sign check or cross-field total
	 * is applied. For example, service fee and taxes are never added together in this class.
	 */
	private float totalTaxesAndFees;
	private float serviceFee;
	private float bookingCreditDiscountAmount;
	private float tripSavingAmount;
	private String disclaimerText;
	
	public HotelRoomPriceDetailsCriteriaSO getRoomPriceDetails() {
		return roomPriceDetails;
	}
	public void setRoomPriceDetails(HotelRoomPriceDetailsCriteriaSO roomPriceDetails) {
		// Keeps the caller's reference rather than a copy, so later changes to that criteria
		// object show up through this holder.
		this.roomPriceDetails = roomPriceDetails;
	}
	public boolean isHotelSoldOut() {
		return isHotelSoldOut;
	}
	public void setHotelSoldOut(boolean isHotelSoldOut) {
		this.isHotelSoldOut = isHotelSoldOut;
	}
	public boolean isRoomRatesChanged() {
		return isRoomRatesChanged;
	}
	public void setRoomRatesChanged(boolean isRoomRatesChanged) {
		this.isRoomRatesChanged = isRoomRatesChanged;
	}
	public float getTotalTaxesAndFees() {
		return totalTaxesAndFees;
	}
	public void setTotalTaxesAndFees(float totalTaxesAndFees) {
		this.totalTaxesAndFees = totalTaxesAndFees;
	}
	public float getServiceFee() {
		return serviceFee;
	}
	public void setServiceFee(float serviceFee) {
		this.serviceFee = serviceFee;
	}
	public float getBookingCreditDiscountAmount() {
		return bookingCreditDiscountAmount;
	}
	public void setBookingCreditDiscountAmount(float bookingCreditDiscountAmount) {
		this.bookingCreditDiscountAmount = bookingCreditDiscountAmount;
	}
	public float getTripSavingAmount() {
		return tripSavingAmount;
	}
	public void setTripSavingAmount(float tripSavingAmount) {
		this.tripSavingAmount = tripSavingAmount;
	}
	public String getDisclaimerText() {
		return disclaimerText;
	}
	public void setDisclaimerText(String disclaimerText) {
		this.disclaimerText = disclaimerText;
	}	
}
