/*
 * Stores the pickup and drop-off date-times and the number of days as strings, each only settable
 * in this class.
 */
package com.belnenia.feature.car.search.models;

import java.io.Serializable;

public class VehRentalDateTimeVO  implements Serializable {

	String PickUpDateTime;
	String DropOffDateTime;
	String NumberOfDays;
	public void setPickUpDateTime(String value) {
		this.PickUpDateTime = value;
	}

	public void setDropOffDateTime(String value) {
		this.DropOffDateTime = value;
	}

	public void setNumberOfDays(String value) {
		this.NumberOfDays = value;
	}
}
