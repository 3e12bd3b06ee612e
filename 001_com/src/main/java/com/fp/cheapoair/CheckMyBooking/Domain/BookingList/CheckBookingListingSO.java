/*
 * Serializable carrier for three string identifiers of a booking, the pnr, booking number and
 * booking GUID, each with a plain getter and setter.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingList;

import java.io.Serializable;

public class CheckBookingListingSO implements Serializable{
	
	String pnr, BookingNo, BookingGUID;


	public String getPnr() {
		return pnr;
	}

	public void setPnr(String pnr) {
		this.pnr = pnr;
	}

	public String getBookingNo() {
		return BookingNo;
	}

	public void setBookingNo(String bookingNo) {
		BookingNo = bookingNo;
	}

	public String getBookingGUID() {
		return BookingGUID;
	}

	public void setBookingGUID(String bookingGUID) {
		BookingGUID = bookingGUID;
	}

	
}
