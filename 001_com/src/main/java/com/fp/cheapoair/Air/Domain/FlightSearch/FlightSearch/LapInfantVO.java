package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

//The LapInfantVO class containes all the lap infant fare components
//like Total Lap Infant.

public class LapInfantVO extends FareDetailsBase implements Serializable {

	/** The total lap infant fare. */
	String TotalLapInfantFare;

	/**
	 * Sets the total lap infant fare.
	 * 
	 * @param TotalLapInfantFare
	 *            the new total lap infant fare
	 */
	public void setTotalLapInfantFare(String TotalLapInfantFare) {
		// The total is kept as its own String. It is not computed from the FareDetailsBase parts,
		// so the caller sets both.
		this.TotalLapInfantFare = TotalLapInfantFare;
	}

	/**
	 * Gets the total lap infant fare.
	 * 
	 * @return the total lap infant fare
	 */
	public String getTotalLapInfantFare() {
		return (this.TotalLapInfantFare);
	}
}
