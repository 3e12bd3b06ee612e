/*
 * Adds to FareDetailsBase a senior total fare kept twice, as text and as a float; each is set on
 * its own and setting one leaves the other unchanged.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

public class SeniorsVO extends FareDetailsBase implements Serializable {

	String TotalSeniorFare;
	public void setTotalSeniorFare(String TotalSeniorFare)
	{
		this.TotalSeniorFare = TotalSeniorFare;
	}
	
	public String getTotalSeniorFare()
	{
		return TotalSeniorFare;
	}
	
	float TotalSeniorFareFloat;

	public float getTotalSeniorFareFloat() {
		return TotalSeniorFareFloat;
	}

	public void setTotalSeniorFareFloat(float totalSeniorFareFloat) {
		TotalSeniorFareFloat = totalSeniorFareFloat;
	}

	
}
