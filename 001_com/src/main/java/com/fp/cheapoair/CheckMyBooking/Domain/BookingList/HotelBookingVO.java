package com.fp.cheapoair.CheckMyBooking.Domain.BookingList;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class HotelBookingVO extends DomainBase {

	private String bookingNumber;
	private String bookingGUID;
	private String PNR;
	private String bookedOn;
	private String hotelName;
	private String cityName;
	private String guestName;
	private String email;
	private String checkinDate;
	private String checkoutDate;

	public String getBookingNumber() {
		return bookingNumber;
	}

	public void setBookingNumber(String bookingNumber) {
		this.bookingNumber = bookingNumber;
	}

	public String getBookingGUID() {
		return bookingGUID;
	}

	public void setBookingGUID(String bookingGUID) {
		this.bookingGUID = bookingGUID;
	}

	public String getPNR() {
		return PNR;
	}

	public void setPNR(String PNR) {
		this.PNR = PNR;
	}

	public String getBookedOn() {
		return bookedOn;
	}

	public void setBookedOn(String bookedOn) {
		this.bookedOn = bookedOn;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setGuestName(String guestName) {
		this.guestName = guestName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCheckinDate() {
		return checkinDate;
	}

	public void setCheckinDate(String checkinDate) {
		this.checkinDate = checkinDate;
	}

	public void setCheckoutDate(String checkoutDate) {
		this.checkoutDate = checkoutDate;
	}
}
