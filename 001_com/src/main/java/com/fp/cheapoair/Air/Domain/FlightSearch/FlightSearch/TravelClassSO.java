/*
 * Holds the chosen travel class as a string, which is null until setTravelClass is called.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

public class TravelClassSO implements Serializable {
	
	private static final long serialVersionUID = 1L;
	String travelClassType=null;
	
	public void setTravelClass(String type) {
		travelClassType=type;
	}

	public String getTravelClass() {
		return travelClassType;
	}
}
