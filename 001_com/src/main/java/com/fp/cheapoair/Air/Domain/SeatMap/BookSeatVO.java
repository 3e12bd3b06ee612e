/*
 * Gathers a GUID, a list of seat details, a list of flight details and a public booked flag. The
 * constructor fills both lists with empty ArrayLists, so a new object can be filled through the
 * getters straight away.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;
import java.util.ArrayList;

public class BookSeatVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String GUID;
	private ArrayList<FPSeatDetails> SeatDetails;
	private ArrayList<FPFlightDetail> flightDetails;
	/**
	 * Public field with no accessor, so it starts false and changes only when code assigns to it
	 * directly.
	 */
	public boolean isBooked = false;
	
	public BookSeatVO() {
		this.setSeatDetails(new ArrayList<FPSeatDetails>());
		this.setFlightDetails(new ArrayList<FPFlightDetail>());
	}

	/**
	 * @param gUID
	 *            the gUID to set
	 */
	public void setGUID(String gUID) {
		GUID = gUID;
	}

	/**
	 * @return the gUID
	 */
	public String getGUID() {
		return GUID;
	}

	/**
	 * @param seatDetails
	 *            the seatDetails to set
	 */
	public void setSeatDetails(ArrayList<FPSeatDetails> seatDetails) {
		SeatDetails = seatDetails;
	}

	/**
	 * @return the seatDetails
	 */
	public ArrayList<FPSeatDetails> getSeatDetails() {
		return SeatDetails;
	}

	public void setFlightDetails(ArrayList<FPFlightDetail> flightDetails) {
		this.flightDetails = flightDetails;
	}

	public ArrayList<FPFlightDetail> getFlightDetails() {
		return flightDetails;
	}
}
