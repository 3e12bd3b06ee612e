package com.fp.cheapoair.Air.Domain.FlightStatus;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class FLightStatusSO extends DomainBase {

	private String airlineCode;
	private String flightNumber;
	private String departAirportCode;
	private String arrivalAirportCode;
	private String departureDate;
	private boolean dataRefresh;
	private boolean postBooking;

	public String getAirlineCode() {
		return airlineCode;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}

	public String getDepartAirportCode() {
		return departAirportCode;
	}

	public void setDepartAirportCode(String departAirportCode) {
		this.departAirportCode = departAirportCode;
	}

	public String getArrivalAirportCode() {
		return arrivalAirportCode;
	}

	public void setArrivalAirportCode(String arrivalAirportCode) {
		this.arrivalAirportCode = arrivalAirportCode;
	}

	public String getDepartureDate() {
		return departureDate;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}

	public boolean isDataRefresh() {
		return dataRefresh;
	}

	public void setDataRefresh(boolean dataRefresh) {
		this.dataRefresh = dataRefresh;
	}

	public boolean isPostBooking() {
		return postBooking;
	}

	public void setPostBooking(boolean postBooking) {
		this.postBooking = postBooking;
	}
}
