/*
 * Serializable record of one flight booking, with nine string fields covering airline, cities,
 * times, traveler, email and reference numbers. Every value, including dates and times, is kept as
 * raw text: nothing is parsed, validated or formatted, and each field stays null until its setter
 * runs.
 */
package com.fp.cheapoair.UserProfile.Domain;

import java.io.Serializable;

public class FlightBookingSO implements Serializable {
	String AirlineName;
	/**
	 * Kept as text in whatever form the setter received, so comparing two of these compares
	 * strings, not dates.
	 */
	String BookedOn;
	String BookingNumber;
	/**
	 * Date and time share one string, and no time zone or format is enforced.
	 */
	String DepartureDateTime;
	String Email;
	String FromCity;
	String PNR;
	String ToCity;
	String TravelerName;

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

	public String getBookingNumber() {
		return BookingNumber;
	}

	public void setBookingNumber(String bookingNumber) {
		BookingNumber = bookingNumber;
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

	public String getFromCity() {
		return FromCity;
	}

	public void setFromCity(String fromCity) {
		FromCity = fromCity;
	}

	public String getPNR() {
		return PNR;
	}

	/**
	 * The parameter pNR and the field PNR differ only in case, so the bare assignment reaches the
	 * field.
	 */
	public void setPNR(String pNR) {
		PNR = pNR;
	}

	public String getToCity() {
		return ToCity;
	}

	public void setToCity(String toCity) {
		ToCity = toCity;
	}

	public String getTravelerName() {
		return TravelerName;
	}

	public void setTravelerName(String travelerName) {
		TravelerName = travelerName;
	}

}
