/*
 * Carries the PNR, booking number and GUID that identify one hotel booking. It has the same fields
 * as the air listing object but no payment-page flag.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingList;

import java.io.Serializable;

public class CheckHotelBookingListingSO implements Serializable {
	
	String pnr;
	String BookingNo;
	String BookingGUID;
	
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
