package com.fp.cheapoair.Car.Domain.CarBooking;

import java.io.Serializable;

/**
 * The rental period is kept entirely as text. NumberOfDays is a String, so parse it before doing
 * arithmetic and expect null when it was never set.
 */
public class RentalDetailVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String PickUpDateTime;
	private String DropOffDateTime;
	private String NumberOfDays;

	/**
	 * @return the pickUpDateTime
	 */
	public String getPickUpDateTime() {
		return PickUpDateTime;
	}

	/**
	 * @param pickUpDateTime
	 *            the pickUpDateTime to set
	 */
	public void setPickUpDateTime(String pickUpDateTime) {
		PickUpDateTime = pickUpDateTime;
	}

	/**
	 * @return the dropOffDateTime
	 */
	public String getDropOffDateTime() {
		return DropOffDateTime;
	}

	/**
	 * @param dropOffDateTime
	 *            the dropOffDateTime to set
	 */
	public void setDropOffDateTime(String dropOffDateTime) {
		DropOffDateTime = dropOffDateTime;
	}

	/**
	 * @return the numberOfDays
	 */
	public String getNumberOfDays() {
		return NumberOfDays;
	}

	/**
	 * @param numberOfDays
	 *            the numberOfDays to set
	 */
	public void setNumberOfDays(String numberOfDays) {
		NumberOfDays = numberOfDays;
	}

}
