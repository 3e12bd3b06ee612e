/*
 * Serializable holder for a list of LatestBookingDetailsSO entries; the setter keeps the given
 * list by reference.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingList;

import java.io.Serializable;
import java.util.ArrayList;

public class BookingListSO implements Serializable{
	
	ArrayList<LatestBookingDetailsSO> latestBookings;

	public ArrayList<LatestBookingDetailsSO> getLatestBookings() {
		return latestBookings;
	}

	public void setLatestBookings(ArrayList<LatestBookingDetailsSO> latestBookings) {
		this.latestBookings = latestBookings;
	}

}
