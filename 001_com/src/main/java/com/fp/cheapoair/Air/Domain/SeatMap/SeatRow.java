/*
 * Holds a list of FPSeatRow that starts empty and is reachable only from this package, through
 * package-private accessors.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.util.ArrayList;

public class SeatRow {
	
	private ArrayList<FPSeatRow> fpSeatRow;

	public SeatRow() {
		setFpSeatRow(new ArrayList<FPSeatRow>());
	}

	void setFpSeatRow(ArrayList<FPSeatRow> fpSeatRow) {
		this.fpSeatRow = fpSeatRow;
	}

	ArrayList<FPSeatRow> getFpSeatRow() {
		return fpSeatRow;
	}
	

}
