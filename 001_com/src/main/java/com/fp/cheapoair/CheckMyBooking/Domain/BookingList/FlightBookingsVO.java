/*
 * Wraps a list of flight bookings. The getter hands back the same list reference it was given, or
 * null before setFlightBookings is called.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingList;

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
