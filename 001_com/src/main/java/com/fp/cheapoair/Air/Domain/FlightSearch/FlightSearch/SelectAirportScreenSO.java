/*
 * Holds one airport detail string picked on a screen; it starts empty, not null.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

public class SelectAirportScreenSO implements Serializable {
	
	String airportDetail="";

	public void setAirportDetail(String detail) {
		airportDetail=detail;
	}
	public String getAirportDetail() {
		return airportDetail;
	}

	

}
