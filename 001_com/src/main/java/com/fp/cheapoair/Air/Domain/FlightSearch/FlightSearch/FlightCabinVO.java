package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

/**
 * Holds the cabin type String as set, with no check against any fixed set of values.
 */
public class FlightCabinVO implements Serializable {

	/** The air cabin type. */
	String CabinType;

	/**
	 * Sets the cabin type.
	 * 
	 * @param CabinType
	 *            the new cabin type
	 */
	public void setCabinType(String CabinType) {
		this.CabinType = CabinType;
	}

	/**
	 * Gets the cabin type.
	 * 
	 * @return the cabin type
	 */
	public String getCabinType() {
		return (this.CabinType);
	}
}
