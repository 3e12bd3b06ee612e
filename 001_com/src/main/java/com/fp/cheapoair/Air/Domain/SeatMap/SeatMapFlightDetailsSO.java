/*
 * Collects FlightBookingVO entries in a list that starts empty. Entries are appended one at a
 * time, or the whole list is swapped in.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.FlightBookingVO;

import java.io.Serializable;
import java.util.ArrayList;

public class SeatMapFlightDetailsSO implements Serializable {

	ArrayList<FlightBookingVO> LatestBookingDetailsSOArray = new ArrayList<FlightBookingVO>();

	public ArrayList<FlightBookingVO> getLatestBookingDetailsVOArray() {
		return LatestBookingDetailsSOArray;
	}

	public void addLatestBookingDetailsSOArray(FlightBookingVO latestBookingDetailsSO) {
		LatestBookingDetailsSOArray.add(latestBookingDetailsSO);
	}
	
	/**
	 * After this call, add writes into the caller's list; passing null makes the next add throw
	 * NullPointerException.
	 */
	public void setLatestBookingDetailsSOArray(ArrayList<FlightBookingVO> latestBookingDetailsSO) {
		LatestBookingDetailsSOArray = latestBookingDetailsSO;
	}
}
