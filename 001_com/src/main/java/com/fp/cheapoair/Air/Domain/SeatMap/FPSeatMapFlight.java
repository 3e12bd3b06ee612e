/*
 * Holds a list of FPSeatBookingResponseDetails, a message, a flight number and a flight name. The
 * class is not Serializable. Its constructor starts the list empty, so callers can add to it
 * without a null check.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.util.ArrayList;

public class FPSeatMapFlight {

	private ArrayList<FPSeatBookingResponseDetails> fpSeatBookingResponseDetails;

	private String Message;
	private String FlightNumer;

	private String FlightName;

	public FPSeatMapFlight() {
		this.setFpSeatBookingResponseDetails(new ArrayList<FPSeatBookingResponseDetails>());
	}

	public ArrayList<FPSeatBookingResponseDetails> getFpSeatBookingResponseDetails() {
		return fpSeatBookingResponseDetails;
	}

	/**
	 * Stores the given list itself rather than a copy, so later changes to that list show through
	 * the getter.
	 */
	public void setFpSeatBookingResponseDetails(
			ArrayList<FPSeatBookingResponseDetails> fpSeatBookingResponseDetails) {
		this.fpSeatBookingResponseDetails = fpSeatBookingResponseDetails;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getFlightNumer() {
		return FlightNumer;
	}

	public void setFlightNumer(String flightNumer) {
		FlightNumer = flightNumer;
	}

	public String getFlightName() {
		return FlightName;
	}

	public void setFlightName(String flightName) {
		FlightName = flightName;
	}

}
