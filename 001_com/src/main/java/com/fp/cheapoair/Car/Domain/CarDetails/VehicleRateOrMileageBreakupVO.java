/*
 * Serializable pair of strings, a breakup type and its occurrence, with plain getters and setters
 * and no validation or conversion.
 */
package com.fp.cheapoair.Car.Domain.CarDetails;

import java.io.Serializable;

public class VehicleRateOrMileageBreakupVO implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Fields start with a capital letter, and the setters assign them directly.
	 */
	private String RateOrMileageBreakupType;
	private String Occurrence;
	
	public String getRateOrMileageBreakupType()
	{
		return RateOrMileageBreakupType;
	}
	
	public void setRateOrMileageBreakupType(String rateOrMileageBreakupType)
	{
		RateOrMileageBreakupType = rateOrMileageBreakupType;
	}
	
	public String getOccurrence()
	{
		return Occurrence;
	}
	
	public void setOccurrence(String occurrence)
	{
		Occurrence = occurrence;
	}
}
