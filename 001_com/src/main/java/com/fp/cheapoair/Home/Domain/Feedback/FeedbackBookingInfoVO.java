package com.fp.cheapoair.Home.Domain.Feedback;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class FeedbackBookingInfoVO extends DomainBase {

	private String bookingNumber;
	private String bookingType;
	private String bookingDate;

	public String getBookingNumber() {
		return bookingNumber;
	}

	public void setBookingNumber(String bookingNumber) {
		this.bookingNumber = bookingNumber;
	}

	public String getBookingType() {
		return bookingType;
	}

	public void setBookingType(String bookingType) {
		this.bookingType = bookingType;
	}

	public void setBookingDate(String bookingDate) {
		this.bookingDate = bookingDate;
	}
}
