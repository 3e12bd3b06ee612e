/*
 * Holds a flight number and GUID with three lists, travelers, new seats and old seats. The
 * constructor creates all three empty, so they can be appended to at once.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.util.ArrayList;

public class SeatMapResultVO {

	private String flightNo;
	private String guid;
	private ArrayList<Traveler> travelers;
	/**
	 * Seats are plain strings. Nothing here ties the nth seat to the nth traveler, so any pairing
	 * by index is up to the code that fills the lists.
	 */
	private ArrayList<String> newSeat;
	private ArrayList<String> oldSeat;

	public SeatMapResultVO() {
		setTravelers(new ArrayList<Traveler>());
		setNewSeat(new ArrayList<String>());
		setOldSeat(new ArrayList<String>());
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getGuid() {
		return guid;
	}

	public void setTravelers(ArrayList<Traveler> travelers) {
		this.travelers = travelers;
	}

	public ArrayList<Traveler> getTravelers() {
		return travelers;
	}

	public void setNewSeat(ArrayList<String> newSeat) {
		this.newSeat = newSeat;
	}

	public ArrayList<String> getNewSeat() {
		return newSeat;
	}

	public void setOldSeat(ArrayList<String> oldSeat) {
		this.oldSeat = oldSeat;
	}

	public ArrayList<String> getOldSeat() {
		return oldSeat;
	}
}
