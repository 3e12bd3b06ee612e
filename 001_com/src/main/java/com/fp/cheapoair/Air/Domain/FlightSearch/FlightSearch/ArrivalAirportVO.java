package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

/**
 * Holds the arrival location code as given, with no format check. getLocationCode returns null
 * until it is set.
 */
public class ArrivalAirportVO implements Serializable {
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
