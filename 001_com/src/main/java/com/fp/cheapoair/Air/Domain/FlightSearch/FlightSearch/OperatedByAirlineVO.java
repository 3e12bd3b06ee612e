package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

public class OperatedByAirlineVO implements Serializable {

	/** The operating airline code and company text. */
	String Code;
	/**
	 * Free text set independently of Code. Either can be set without the other, and both start
	 * null.
	 */
	String CompanyText;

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

	/**
	 * Sets the company text.
	 * 
	 * @param CompanyText
	 *            the new company text
	 */
	public void setCompanyText(String CompanyText) {
		this.CompanyText = CompanyText;
	}

	/**
	 * Gets the company text.
	 * 
	 * @return the company text
	 */
	public String getCompanyText() {
		return (this.CompanyText);
	}
}
