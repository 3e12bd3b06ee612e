/*
 * Tracks one traveler's seat choice, keeping the current and previous seat and seat type side by
 * side. A status field holds ASSIGN or REASSIGN.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;

public class PassengerSelectItemVO implements Serializable {

	private static final long serialVersionUID = 1148289188265820050L;

	/**
	 * Status codes for the status field; setStatus does not restrict its argument to these two
	 * values.
	 */
	public static final int ASSIGN = 0;
	public static final int REASSIGN = 1;

	private Traveler traveler;
	/**
	 * The seat fields start as fixed dash strings rather than null, so reading them before any
	 * seat is set returns text, not null.
	 */
	private String seat = "- --";
	private String oldSeat = "- --";
	private String seatType = "--";
	private String oldSeatType = "--";
	private int status = ASSIGN;

	public void setTraveler(Traveler traveler) {
		this.traveler = traveler;
	}

	public Traveler getTraveler() {
		return traveler;
	}

	public void setSeat(String seat) {
		this.seat = seat;
	}

	public String getSeat() {
		return seat;
	}

	public void setOldSeat(String oldSeat) {
		this.oldSeat = oldSeat;
	}

	public String getOldSeat() {
		return oldSeat;
	}

	public void setSeatType(String seatType) {
		this.seatType = seatType;
	}

	public String getSeatType() {
		return seatType;
	}

	public void setOldSeatType(String oldSeatType) {
		this.oldSeatType = oldSeatType;
	}

	public String getOldSeatType() {
		return oldSeatType;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

}
