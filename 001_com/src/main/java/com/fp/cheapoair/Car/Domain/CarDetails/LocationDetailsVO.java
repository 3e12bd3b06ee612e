/*
 * Serializable pair of pick-up and drop-off locations. Both use the search package's LocationVO
 * and start out null.
 */
package com.fp.cheapoair.Car.Domain.CarDetails;

import com.fp.cheapoair.Car.Domain.CarSearch.LocationVO;

import java.io.Serializable;

public class LocationDetailsVO implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * The two fields are independent, so a one-way rental can hold a different drop-off location
	 * than its pick-up.
	 */
	private LocationVO PickUpLocation;
	private LocationVO DropOffLocation;

	public LocationVO getDropOffLocation()
    {
    	return DropOffLocation;
    }

	public void setDropOffLocation(LocationVO dropOffLocation)
    {
    	DropOffLocation = dropOffLocation;
    }

	public LocationVO getPickUpLocation()
    {
    	return PickUpLocation;
    }

	public void setPickUpLocation(LocationVO pickUpLocation)
    {
    	PickUpLocation = pickUpLocation;
    }
}
