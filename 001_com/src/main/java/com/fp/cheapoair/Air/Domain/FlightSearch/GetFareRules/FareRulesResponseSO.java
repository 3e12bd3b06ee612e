/*
 * Wraps the fare rules as one block of text, which is null until setFareRulesText stores it.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.GetFareRules;

import java.io.Serializable;

public class FareRulesResponseSO implements Serializable {

	private static final long serialVersionUID = 1L;
	String fareRulesText;


	public String getFareRulesText() {
		return fareRulesText;
	}

	public void setFareRulesText(String fareRulesText) {
		this.fareRulesText = fareRulesText;
	} 
	
	
}
