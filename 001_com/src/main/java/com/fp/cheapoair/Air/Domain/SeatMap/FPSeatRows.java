/*
 * Wraps the list of FPSeatRow entries that make up a seat map's rows. The constructor starts the
 * list empty, so rows can be added at once.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;
import java.util.ArrayList;

public class FPSeatRows implements Serializable {

	private static final long serialVersionUID = 3304149897741990206L;
	private ArrayList<FPSeatRow> seatRow;

	public FPSeatRows() {
		this.setSeatRow(new ArrayList<FPSeatRow>());
	}

	public void setSeatRow(ArrayList<FPSeatRow> seatRow) {
		this.seatRow = seatRow;
	}

	public ArrayList<FPSeatRow> getSeatRow() {
		return seatRow;
	}
}
