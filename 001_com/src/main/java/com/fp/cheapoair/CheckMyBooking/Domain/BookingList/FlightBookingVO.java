/*
 * Holds the display details of one flight booking as strings: origin and destination city,
 * airline, booking and departure times, email, traveller name, PNR, booking number and GUID.
 * Accessors store and return values unchanged, with no validation.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingList;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;

public class FlightBookingVO extends DomainBase implements Serializable {
	String FromCity;
	String ToCity;
	String AirlineName;
	String BookedOn;
	/**
	 * Booking and departure times stay as raw strings, so their format is whatever the caller
	 * supplies and nothing here parses them.
	 */
	String DepartureDateTime;
	String Email;
	String TravellerName;
	/**
	 * The accessors for this field are getPNR and setPNR, following the upper-case field name
	 * rather than a lower-case property name.
	 */
	String PNR;
	String BookingNumber;
	String BookingGUID;

	public String getBookingGUID() {
		return BookingGUID;
	}

	public void setBookingGUID(String bookingGUID) {
		BookingGUID = bookingGUID;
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

	public String getFromCity() {
		return FromCity;
	}

	public void setFromCity(String fromCity) {
		FromCity = fromCity;
	}

	public String getToCity() {
		return ToCity;
	}

	public void setToCity(String toCity) {
		ToCity = toCity;
	}

	public String getAirlineName() {
		return AirlineName;
	}

	public void setAirlineName(String airlineName) {
		AirlineName = airlineName;
	}

	public String getBookedOn() {
		return BookedOn;
	}

	public void setBookedOn(String bookedOn) {
		BookedOn = bookedOn;
	}

	public String getDepartureDateTime() {
		return DepartureDateTime;
	}

	public void setDepartureDateTime(String departureDateTime) {
		DepartureDateTime = departureDateTime;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getTravellerName() {
		return TravellerName;
	}

	public void setTravellerName(String travellerName) {
		TravellerName = travellerName;
	}

}
