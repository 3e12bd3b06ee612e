/*
 * Holds the top-level record of one hotel booking in the CheckMyBooking domain: booking
 * identifiers and status, card and account-holder text, insurance flags with an amount, and one
 * nested HotelDetailsVO. Every member is a plain getter or setter with no validation, so values
 * pass through exactly as a caller sets them. The hotel, pricing and room data sit one level down
 * in hotelDetailsVO. That field starts null, so a caller must set it before reading through it.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.Hotel;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes its hotelDetailsVO object and everything that
 * object refers to, so each nested type must itself be Serializable or writing fails with
 * NotSerializableException.
 */
public class CheckMyBookingsHotelDetailVO extends DomainBase implements
		Serializable {

	private String bookingGuid;
	private String bookingNumber;
	private String transactionID;
	private String hotelPNR;
	private String bookedOn;
	private String bookingStatus;
	private String creditCardNumber;
	private String accountHolder;
	/**
	 * Primitive flags start false and insuranceAmount starts at 0.0f, so an unset value reads the
	 * same as one deliberately set to false or zero.
	 */
	private boolean isBookingStatusCCD;
	private boolean isInsuranceAlreadyApplied;
	private boolean isInsuranceCalculated;
	private float insuranceAmount;

	private HotelDetailsVO hotelDetailsVO;

	public String getBookingNumber() {
		return bookingNumber;
	}

	public void setBookingNumber(String bookingNumber) {
		this.bookingNumber = bookingNumber;
	}

	public String getBookingGuid() {
		return bookingGuid;
	}

	public void setBookingGuid(String bookingGuid) {
		this.bookingGuid = bookingGuid;
	}

	public String getTransactionID() {
		return transactionID;
	}

	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}

	public String getHotelPNR() {
		return hotelPNR;
	}

	public void setHotelPNR(String hotelPNR) {
		this.hotelPNR = hotelPNR;
	}

	public String getBookedOn() {
		return bookedOn;
	}

	public void setBookedOn(String bookedOn) {
		this.bookedOn = bookedOn;
	}

	public String getBookingStatus() {
		return bookingStatus;
	}

	public void setBookingStatus(String bookingStatus) {
		this.bookingStatus = bookingStatus;
	}

	public String getCreditCardNumber() {
		return creditCardNumber;
	}

	public void setCreditCardNumber(String ceditCardNumber) {
		this.creditCardNumber = ceditCardNumber;
	}

	public String getAccountHolder() {
		return accountHolder;
	}

	public void setAccountHolder(String accountHolder) {
		this.accountHolder = accountHolder;
	}

	/**
	 * JavaBeans-style tools pair this is-getter with setBookingStatusCCD and see a property named
	 * bookingStatusCCD, not isBookingStatusCCD; the two insurance flags below follow the same
	 * pattern.
	 */
	public boolean isBookingStatusCCD() {
		return isBookingStatusCCD;
	}

	public void setBookingStatusCCD(boolean isBookingStatusCCD) {
		this.isBookingStatusCCD = isBookingStatusCCD;
	}

	public boolean isInsuranceAlreadyApplied() {
		return isInsuranceAlreadyApplied;
	}

	public void setInsuranceAlreadyApplied(boolean isInsuranceAlreadyApplied) {
		this.isInsuranceAlreadyApplied = isInsuranceAlreadyApplied;
	}

	public boolean isInsuranceCalculated() {
		return isInsuranceCalculated;
	}

	public void setInsuranceCalculated(boolean isInsuranceCalculated) {
		this.isInsuranceCalculated = isInsuranceCalculated;
	}

	public float getInsuranceAmount() {
		return insuranceAmount;
	}

	public void setInsuranceAmount(float insuranceAmount) {
		this.insuranceAmount = insuranceAmount;
	}

	public HotelDetailsVO getHotelDetailsVO() {
		return hotelDetailsVO;
	}

	public void setHotelDetailsVO(HotelDetailsVO hotelDetailsVO) {
		this.hotelDetailsVO = hotelDetailsVO;
	}

}
