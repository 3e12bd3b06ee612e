package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

//The AdultVO class containes all the adult fare components
//like Total Adult Fare

public class AdultVO extends FareDetailsBase implements Serializable {

	/** The total adult fare. */
	String TotalAdultFare;
	 /**
	  * Held apart from TotalAdultFare. Setting either one never updates the other, so callers must
	  * keep both in step.
	  */
	 float TotalAdultFareFloat;

	/**
	 * Sets the total adult fare.
	 * 
	 * @param TotalAdultFare
	 *            the new total adult fare
	 */
	public void setTotalAdultFare(String TotalAdultFare) {
		this.TotalAdultFare = TotalAdultFare;
	}

	/**
	 * Gets the total adult fare.
	 * 
	 * @return the total adult fare
	 */
	public String getTotalAdultFare() {
		return (this.TotalAdultFare);
	}
	
	  /**
	   * Returns 0.0 until setTotalAdultFareFloat is called.
	   */
	  public float getTotalAdultFareFloat() {
		return TotalAdultFareFloat;
	}

	public void setTotalAdultFareFloat(float totalAdultFareFloat) {
		TotalAdultFareFloat = totalAdultFareFloat;
	}
	
}
