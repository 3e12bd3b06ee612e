package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

//The ChildVO class containes all the child fare component
//like Total Child Fare.

public class ChildVO extends FareDetailsBase implements Serializable {

	/** The Total child fare. */
	String TotalChildFare;

	/**
	 * Sets the total child fare.
	 * 
	 * @param TotalChildFare
	 *            the new total child fare
	 */
	public void setTotalChildFare(String TotalChildFare) {
		// The total is a separate String from the base fare, taxes and fees kept in
		// FareDetailsBase. Nothing here adds them up or checks them.
		this.TotalChildFare = TotalChildFare;
	}

	/**
	 * Gets the total child fare.
	 * 
	 * @return the total child fare
	 */
	public String getTotalChildFare() {
		return (this.TotalChildFare);
	}

}
