package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

/**
 * Same shape as ArrivalAirportVO but a separate type. A segment takes one of each, so the two are
 * not interchangeable.
 */
public class DepartureAirportVO implements Serializable {
	/** The airports code. */
	String LocationCode;

	/**
	 * Sets the location code.
	 * 
	 * @param LocationCode
	 *            the new location code
	 */
	public void setLocationCode(String LocationCode) {
		this.LocationCode = LocationCode;
	}

	/**
	 * Gets the location code.
	 * 
	 * @return the location code
	 */
	public String getLocationCode() {
		return (this.LocationCode);
	}
}
