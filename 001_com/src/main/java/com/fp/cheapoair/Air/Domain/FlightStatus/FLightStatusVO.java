/*
 * Collects the status records for one flight lookup and a post-booking flag; records are added one
 * at a time and read back as the live list.
 */
package com.fp.cheapoair.Air.Domain.FlightStatus;

import java.io.Serializable;
import java.util.ArrayList;

public class FLightStatusVO implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	
	boolean isPostBooking;
	
	ArrayList<FlightStatusInfoVO> flightStatusInfoArray = new ArrayList<FlightStatusInfoVO>();

	public ArrayList<FlightStatusInfoVO> getFlightStatusInfoArray() {
		return flightStatusInfoArray;
	}

	/**
	 * Appends rather than replaces, so two calls yield two entries, even for the same object.
	 */
	public void setFlightStatusInfoVO (
			FlightStatusInfoVO flightStatusInfoArray) {
		this.flightStatusInfoArray.add(flightStatusInfoArray);
	}

	public boolean isPostBooking() {
		return isPostBooking;
	}

	public void setPostBooking(boolean isPostBooking) {
		this.isPostBooking = isPostBooking;
	}	
}
