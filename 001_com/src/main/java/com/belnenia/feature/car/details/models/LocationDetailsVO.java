/*
 * Pairs a pickup location and a drop-off location, each a LocationVO, as one Serializable value.
 */
package com.belnenia.feature.car.details.models;

import com.belnenia.feature.car.search.models.LocationVO;

import java.io.Serializable;

public class LocationDetailsVO implements Serializable{

	/**
	 * Fixed id so older serialized forms stay readable.
	 */
	private static final long serialVersionUID = 1L;

	private LocationVO PickUpLocation;
	/**
	 * Held separately from the pickup location, so the two may be equal or differ. Either stays
	 * null until it is set.
	 */
	private LocationVO DropOffLocation;
	
	public LocationVO getDropOffLocation() {
		return DropOffLocation;
	}
	public void setDropOffLocation(LocationVO dropOffLocation) {
		DropOffLocation = dropOffLocation;
	}
	public LocationVO getPickUpLocation() {
		return PickUpLocation;
	}
	public void setPickUpLocation(LocationVO pickUpLocation) {
		PickUpLocation = pickUpLocation;
	}
	
	
	
}
