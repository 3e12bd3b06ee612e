/*
 * Holds the result of a flight booking call as a plain bean. Every value is a String or a nested
 * value object, stored and read back through matching accessors with no parsing, checks or
 * defaults, so an unset field reads as null. The two nested objects carry price-increase data: a
 * pair of totals, and a fare breakdown by passenger type. Both are held by reference.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;

public class BookFlightAvailibilty20ResultVO extends DomainBase implements Serializable {
	String airlineLocatorNumber;
	/**
	 * Error fields and booking fields sit side by side with no rule linking them, so the class
	 * never signals which set is filled; a reader must inspect the values to tell failure from
	 * success.
	 */
	String ErrorCode, ErrorAtNode;
	/**
	 * IsConfirmed and TotalAmount are kept as text rather than boolean or number, so any
	 * comparison or arithmetic on them must parse the string first.
	 */
	String BookingDate, BookingNumber, PNR, Messages, IsConfirmed, TotalAmount;
	String BookingGUID;
	/**
	 * Both price-increase objects stay null until set, and each getter returns the same instance
	 * it was given, so changes made through that instance show up here too.
	 */
	IncreasedPriceDetailsVO increasedPriceDetailsVO;
	IncreasedPriceBreakDownVO increasedPriceBreakDownVO;

	public String getAirlineLocatorNumber() {
		return airlineLocatorNumber;
	}

	public void setAirlineLocatorNumber(String airlineLocatorNumber) {
		this.airlineLocatorNumber = airlineLocatorNumber;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public String getErrorAtNode() {
		return ErrorAtNode;
	}

	public void setErrorAtNode(String errorAtNode) {
		ErrorAtNode = errorAtNode;
	}

	public String getBookingDate() {
		return BookingDate;
	}

	public void setBookingDate(String bookingDate) {
		BookingDate = bookingDate;
	}

	public String getBookingNumber() {
		return BookingNumber;
	}

	public void setBookingNumber(String bookingNumber) {
		BookingNumber = bookingNumber;
	}

	public String getPNR() {
		return PNR;
	}

	public void setPNR(String pNR) {
		PNR = pNR;
	}

	public String getMessages() {
		return Messages;
	}

	public void setMessages(String messages) {
		Messages = messages;
	}

	public String getIsConfirmed() {
		return IsConfirmed;
	}

	public void setIsConfirmed(String isConfirmed) {
		IsConfirmed = isConfirmed;
	}

	public String getTotalAmount() {
		return TotalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		TotalAmount = totalAmount;
	}

	public IncreasedPriceDetailsVO getIncreasedPriceDetailsVO() {
		return increasedPriceDetailsVO;
	}

	public void setIncreasedPriceDetailsVO(IncreasedPriceDetailsVO increasedPriceDetailsVO) {
		this.increasedPriceDetailsVO = increasedPriceDetailsVO;
	}

	public IncreasedPriceBreakDownVO getIncreasedPriceBreakDownVO() {
		return increasedPriceBreakDownVO;
	}

	public void setIncreasedPriceBreakDownVO(IncreasedPriceBreakDownVO increasedPriceBreakDownVO) {
		this.increasedPriceBreakDownVO = increasedPriceBreakDownVO;
	}

	public String getBookingGUID() {
		return BookingGUID;
	}

	public void setBookingGUID(String bookingGUID) {
		BookingGUID = bookingGUID;
	}
	
}
