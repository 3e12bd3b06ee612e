/*
 * Holds one night's rate for a room: the date it applies to, kept as an unparsed String, and an
 * original and a display rate that default to 0 until set.
 */
package com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails;

import java.io.Serializable;

public class RoomDailyRatesSO implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String rateDate;
	private float originalRate;
	private float displayRate;
	
	public String getRateDate() {
		return rateDate;
	}
	public void setRateDate(String rateDate) {
		this.rateDate = rateDate;
	}
	public float getDisplayRate() {
		return displayRate;
	}
	public void setDisplayRate(float displayRate) {
		this.displayRate = displayRate;
	}
	public float getOriginalRate() {
		return originalRate;
	}
	public void setOriginalRate(float originalRate) {
		this.originalRate = originalRate;
	}

}
