/*
 * Serializable pair of pick-up and drop-off date-times for a rental, stored as strings.
 */
package com.fp.cheapoair.Car.Domain.CarDetails;

import java.io.Serializable;

public class RentalDateTimeVO implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Values are not parsed or compared, so nothing here enforces that drop-off comes after
	 * pick-up.
	 */
	private String PickUpDateTime;
	private String DropOffDateTime;
	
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
	
}
