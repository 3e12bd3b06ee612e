/*
 * Carries the keys used to look up one air booking (PNR, booking number and GUID) plus a flag for
 * whether the lookup was started from the payment page.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingList;

import java.io.Serializable;

public class CheckAirBookingListingSO implements Serializable{
	
	String pnr;
	String BookingNo;
	String BookingGUID;
	/**
	 * As a primitive boolean this reads false until setLaunchFromPaymentPage is called with true.
	 */
	boolean isLaunchFromPaymentPage;
	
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
	public boolean isLaunchFromPaymentPage() {
		return isLaunchFromPaymentPage;
	}
	public void setLaunchFromPaymentPage(boolean isLaunchFromPaymentPage) {
		this.isLaunchFromPaymentPage = isLaunchFromPaymentPage;
	}
}
