package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

/**
 * Holds only a flight type String, stored unchecked. It is null until setFlightType is called.
 */
public class FlightVO implements Serializable {

	String FlightType;

	/**
	 * Sets the flight type.
	 * 
	 * @param FlightType
	 *            the new flight type
	 */
	public void setFlightType(String FlightType) {
		this.FlightType = FlightType;
	}

	/**
	 * Gets the flight type.
	 * 
	 * @return the flight type
	 */
	public String getFlightType() {
		return (this.FlightType);
	}
}
