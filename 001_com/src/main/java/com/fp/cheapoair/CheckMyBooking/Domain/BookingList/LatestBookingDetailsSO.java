/*
 * Serializable record of one booking's summary, all held as strings: PNR, from and to cities,
 * airline name, booked-on and departure date-time, booking GUID and number, email and traveller
 * name. It extends DomainBase and adds only plain getters and setters, with no parsing or
 * validation, so each value keeps exactly the text it was set with.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingList;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;

public class LatestBookingDetailsSO extends DomainBase implements Serializable{
	private String PNR;
	private String FromCity;
	private String ToCity;
	private String AirlineName;
	/**
	 * Held as plain text; no date type or format is enforced.
	 */
	private String BookedOn;
	private String BookingGUID;
	private String BookingNumber;
	private String DepartureDateTime;
	private String Email;
	private String TravellerName;
	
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
	 * The parameter pNR is assigned to the PNR field.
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
	public String getTravellerName() {
		return TravellerName;
	}
	public void setTravellerName(String travellerName) {
		TravellerName = travellerName;
	}

}
