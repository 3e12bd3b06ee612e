/*
 * Serializable holder for a trip type string and a flight organize type string, each stored and
 * returned unchanged by its accessors.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

public class OrganizeAvailableFlightsSO implements Serializable {
	private static final long serialVersionUID = 1L;
	String typeOfTrip;

	public String getTypeOfTrip() {
		return typeOfTrip;
	}

	public void setTypeOfTrip(String typeOfTrip) {
		this.typeOfTrip = typeOfTrip;
	}

	String flightOrganizeType = null;

	/**
	 * Writes flightOrganizeType despite the accessor name; it stays null until this is called.
	 */
	public void setOrganizeFlights(String type) {
		this.flightOrganizeType = type;
	}

	public String getOrganizeFlights() {
		return flightOrganizeType;
	}
}
