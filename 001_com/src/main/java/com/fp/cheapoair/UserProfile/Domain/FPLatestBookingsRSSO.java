/*
 * Serializable holder for a list of FlightBookingSO entries. The list is null until
 * setFlightBookings runs and is stored by reference, not copied.
 */
package com.fp.cheapoair.UserProfile.Domain;

import java.io.Serializable;
import java.util.ArrayList;

public class FPLatestBookingsRSSO implements Serializable {
	ArrayList<FlightBookingSO> flightBookings;

	public ArrayList<FlightBookingSO> getFlightBookings() {
		return flightBookings;
	}

	public void setFlightBookings(ArrayList<FlightBookingSO> flightBookings) {
		this.flightBookings = flightBookings;
	}
}
