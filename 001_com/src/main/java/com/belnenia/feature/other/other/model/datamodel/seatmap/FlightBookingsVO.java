/*
 * Serializable wrapper around a list of FlightBookingVO. The list starts null, and the setter
 * stores the caller's list itself.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightBookingsVO implements Serializable {
	
	ArrayList<FlightBookingVO> flightBookings;

	public ArrayList<FlightBookingVO> getFlightBookings() {
		return flightBookings;
	}

	public void setFlightBookings(ArrayList<FlightBookingVO> flightBookings) {
		this.flightBookings = flightBookings;
	}

}
