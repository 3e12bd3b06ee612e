/*
 * Holds one night's rate for a room: the date as a string and two float rates, original and
 * display, each written through its own setter.
 */
package com.belnenia.feature.flight.booking.model.datamodel.hotel;

import java.io.Serializable;

public class RoomDailyRatesSO implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String rateDate;
	private float originalRate;
	private float displayRate;
	public void setRateDate(String rateDate) {
		this.rateDate = rateDate;
	}
	public void setDisplayRate(float displayRate) {
		this.displayRate = displayRate;
	}
	public void setOriginalRate(float originalRate) {
		this.originalRate = originalRate;
	}

}
