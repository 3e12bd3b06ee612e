package com.fp.cheapoair.Air.Domain.FlightSearch.SoldOutFlight;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class SoldOutFlightVO extends DomainBase {

	private String bound;
	private String airlineCode;
	private String airlineNumber;
	private String classOfFlight;
	private String departureAirport;
	private String departureDate;
	private String departureTime;

	public void setBound(String bound) {
		this.bound = bound;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public void setAirlineNumber(String airlineNumber) {
		this.airlineNumber = airlineNumber;
	}

	public void setClassOfFlight(String classOfFlight) {
		this.classOfFlight = classOfFlight;
	}

	public void setDepartureAirport(String departureAirport) {
		this.departureAirport = departureAirport;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}

	public void setDepartureTime(String departureTime) {
		this.departureTime = departureTime;
	}
}
