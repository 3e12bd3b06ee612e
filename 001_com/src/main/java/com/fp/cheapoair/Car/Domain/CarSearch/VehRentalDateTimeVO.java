/*
 * Serializable holder of a rental's pick-up and drop-off date-times and its day count, all as
 * unparsed strings.
 */
package com.fp.cheapoair.Car.Domain.CarSearch;

import java.io.Serializable;

public class VehRentalDateTimeVO implements Serializable
{
	String PickUpDateTime;
	String DropOffDateTime;
	/**
	 * Kept as text and not computed from the two date-times, so it can disagree with them unless
	 * callers keep it in step.
	 */
	String NumberOfDays;
	
	public String getPickUpDateTime()
	{
		return PickUpDateTime;
	}
	
	public void setPickUpDateTime(String pickUpDateTime)
	{
		PickUpDateTime = pickUpDateTime;
	}
	
	public String getDropOffDateTime()
	{
		return DropOffDateTime;
	}
	
	public void setDropOffDateTime(String dropOffDateTime)
	{
		DropOffDateTime = dropOffDateTime;
	}
	
	public String getNumberOfDays()
	{
		return NumberOfDays;
	}
	
	public void setNumberOfDays(String numberOfDays)
	{
		NumberOfDays = numberOfDays;
	}
}
