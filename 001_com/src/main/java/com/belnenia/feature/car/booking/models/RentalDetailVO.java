/*
 * Serializable bean for a rental period: pick-up and drop-off date-times and the day count. All
 * three are strings stored exactly as set, so nothing here ties the day count to the two times or
 * checks their format.
 */
package com.belnenia.feature.car.booking.models;

import java.io.Serializable;

public class RentalDetailVO implements Serializable {


	private static final long serialVersionUID = 1L;
	private String PickUpDateTime;
	private String DropOffDateTime;
	private String NumberOfDays;
	public RentalDetailVO(){
		
	}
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
	public String getNumberOfDays() {
		return NumberOfDays;
	}
	public void setNumberOfDays(String numberOfDays) {
		NumberOfDays = numberOfDays;
	}
}
