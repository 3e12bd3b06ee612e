package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

/**
 * Holds only the marketing airline code, unchecked. It is separate from OperatedByAirlineVO's
 * code.
 */
public class MarketingAirlineVO implements Serializable {

	// The code of airlines
	String Code;

	/**
	 * Sets the code.
	 * 
	 * @param Code
	 *            the new code
	 */
	public void setCode(String Code) {
		this.Code = Code;
	}

	/**
	 * Gets the code.
	 * 
	 * @return the code
	 */
	public String getCode() {
		return (this.Code);
	}
}
