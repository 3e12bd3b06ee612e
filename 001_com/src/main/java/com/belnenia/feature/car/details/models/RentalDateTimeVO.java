/*
 * Holds a pickup and a drop-off date-time as unparsed strings.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class RentalDateTimeVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Values are kept exactly as given, and no format is checked here, so nothing here requires
	 * the pickup to come before the drop-off.
	 */
	private String PickUpDateTime;
	private String DropOffDateTime;
	public String getPickUpDateTime() {
		return PickUpDateTime;
	}
	public void setPickUpDateTime(String pickUpDateTime) {
		PickUpDateTime = pickUpDateTime;
	}
	public String getDropOffDateTime() {
		return DropOffDateTime;
	}
	public void setDropOffDateTime(String dropOffDateTime) {
		DropOffDateTime = dropOffDateTime;
	}
	
	
}
