/*
 * Wraps a list of car bookings. The getter returns the stored list reference itself, so changes
 * made through it show up in this object, and it returns null before any set call.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingList;

import java.io.Serializable;
import java.util.ArrayList;

public class CarBookingsVO implements Serializable{
	ArrayList<CarBookingVO> carBookings;

	public ArrayList<CarBookingVO> getCarBookings() {
		return carBookings;
	}
	public void setCarBookings(ArrayList<CarBookingVO> carBookings) {
		this.carBookings = carBookings;
	}
}
