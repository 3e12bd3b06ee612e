/*
 * One booking entry for a listing screen, extending DomainBase. It holds the booking number, GUID
 * and PNR, origin and destination cities, airline, booking and departure date-times as strings,
 * and the traveller's name and email. Fields are declared between the accessors. BookingNumber,
 * PNR, TravellerName and Email have setters only.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import com.belnenia.feature.other.other.model.DomainBase;

import java.io.Serializable;

public class FlightBookingVO extends DomainBase implements Serializable {
	
String BookingNumber;
String BookingGUID;
public String getBookingGUID() {
	return BookingGUID;
}
public void setBookingGUID(String bookingGUID) {
	BookingGUID = bookingGUID;
}
public void setBookingNumber(String bookingNumber) {
	BookingNumber = bookingNumber;
}
public void setPNR(String pNR) {
	PNR = pNR;
}
String PNR;
String FromCity;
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
/**
 * Booked-on and departure values are strings, so sorting or comparing bookings by date requires
 * parsing by the caller.
 */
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
String ToCity;
String AirlineName;
String BookedOn;
String DepartureDateTime;


String TravellerName;
String Email;
public void setEmail(String email) {
	Email = email;
}
public void setTravellerName(String travellerName) {
	TravellerName = travellerName;
}

}
