/*
 * Wraps a list of hotel booking entries. The list is stored and returned by reference and stays
 * null until setHotelBookings runs.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingList;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelBookingsVO implements Serializable{
	ArrayList<HotelBookingVO> hotelBookings;

	public ArrayList<HotelBookingVO> getHotelBookings() {
		return hotelBookings;
	}

	public void setHotelBookings(ArrayList<HotelBookingVO> hotelBookings) {
		this.hotelBookings = hotelBookings;
	}
}
