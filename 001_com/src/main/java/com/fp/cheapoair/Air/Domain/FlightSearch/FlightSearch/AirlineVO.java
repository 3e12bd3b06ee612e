package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

/**
 * Holds only an airline code as a String, stored with no check. It is null until set.
 */
public class AirlineVO implements Serializable {

	/** The air code. */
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
