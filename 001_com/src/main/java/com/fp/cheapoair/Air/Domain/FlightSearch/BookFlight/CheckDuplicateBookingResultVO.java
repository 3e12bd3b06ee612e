/*
 * Carries the outcome of a duplicate-booking check as four String fields: a booking number and
 * GUID, an error code, and the node where the error arose.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;

public class CheckDuplicateBookingResultVO extends DomainBase implements Serializable {
	/**
	 * No field is validated or defaulted, so any value never set reads back as null.
	 */
	String BookingNumber, ErrorAtNode, ErrorCode, BookingGUID;

	public String getBookingNumber() {
		return BookingNumber;
	}

	public void setBookingNumber(String bookingNumber) {
		BookingNumber = bookingNumber;
	}

	public String getErrorAtNode() {
		return ErrorAtNode;
	}

	public void setErrorAtNode(String errorAtNode) {
		ErrorAtNode = errorAtNode;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public String getBookingGUID() {
		return BookingGUID;
	}

	public void setBookingGUID(String bookingGUID) {
		BookingGUID = bookingGUID;
	}
	
}
