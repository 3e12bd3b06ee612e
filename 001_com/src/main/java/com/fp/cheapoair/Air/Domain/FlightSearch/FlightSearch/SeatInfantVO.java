package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

//The SeatInfantVO class containes all the seatinfant fare components
//like total seat infant fare.

public class SeatInfantVO extends FareDetailsBase implements Serializable {

	/** The total seat infant fare. */
	String TotalSeatInfantFare;

	/**
	 * Sets the total seat infant fare.
	 * 
	 * @param TotalSeatInfantFare
	 *            the new total seat infant fare
	 */
	public void setTotalSeatInfantFare(String TotalSeatInfantFare) {
		// The total is its own String. It is not computed from the FareDetailsBase parts and is
		// not tied to TotalLapInfantFare in LapInfantVO.
		this.TotalSeatInfantFare = TotalSeatInfantFare;
	}

	/**
	 * Gets the total seat infant fare.
	 * 
	 * @return the total seat infant fare
	 */
	public String getTotalSeatInfantFare() {
		return (this.TotalSeatInfantFare);
	}

}
