/*
 * Serializable criteria for checking a coupon code: the hotel details, the total rate, the service
 * fee, the booking date and the code itself. Values are stored as given. Nothing here combines the
 * rate and fee or validates the code.
 */
package com.fp.cheapoair.Hotel.Domain.HotelCouponCode;

import com.fp.cheapoair.Hotel.Domain.HotelDetails.HotelDetailsCriteriaSO;

import java.io.Serializable;
import java.util.GregorianCalendar;

public class HotelCouponCodeCriteriaSO implements Serializable {

	private static final long serialVersionUID = 1L;
	private HotelDetailsCriteriaSO hotelDetailsCriteria;
	private float totalHotelRate;
	private float serviceFee;
	/**
	 * Holds the caller's GregorianCalendar instance itself. Calendars are mutable, so changing
	 * that instance after the call also changes what getBookingDate returns.
	 */
	private GregorianCalendar bookingDate;
	private String couponCode;
	
	public HotelDetailsCriteriaSO getHotelDetailsCriteria() {
		return hotelDetailsCriteria;
	}
	public void setHotelDetailsCriteria(HotelDetailsCriteriaSO hotelDetailsCriteria) {
		this.hotelDetailsCriteria = hotelDetailsCriteria;
	}
	public GregorianCalendar getBookingDate() {
		return bookingDate;
	}
	public void setBookingDate(GregorianCalendar bookingDate) {
		this.bookingDate = bookingDate;
	}
	public String getCouponCode() {
		return couponCode;
	}
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
	public float getServiceFee() {
		return serviceFee;
	}
	public void setServiceFee(float serviceFee) {
		this.serviceFee = serviceFee;
	}
	public float getTotalHotelRate() {
		return totalHotelRate;
	}
	public void setTotalHotelRate(float totalHotelRate) {
		this.totalHotelRate = totalHotelRate;
	}
	
	
}
