/*
 * Describes one rate or mileage breakup entry as two strings: the breakup type and its occurrence.
 * CarRateViewModel keeps a list of these.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class CarRateMileageBreakUpDataModel implements Serializable{

	/**
	 * Fixed id so serialized instances stay readable across compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	private String RateOrMileageBreakupType;
	private String Occurrence;
	
	
	
	
	
	public String getRateOrMileageBreakupType() {
		return RateOrMileageBreakupType;
	}

	public void setRateOrMileageBreakupType(String rateOrMileageBreakupType) {
		RateOrMileageBreakupType = rateOrMileageBreakupType;
	}
	public String getOccurrence() {
		return Occurrence;
	}
	public void setOccurrence(String occurrence) {
		Occurrence = occurrence;
	}
	
	
}
