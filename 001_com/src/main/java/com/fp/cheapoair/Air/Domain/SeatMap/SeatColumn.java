/*
 * Wraps a list of FPSeatColumn that starts empty. Its package-private accessors limit reading and
 * replacing the list to this package.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.util.ArrayList;

public class SeatColumn {
	
	private ArrayList<FPSeatColumn> fpSeatColumn;

	public SeatColumn() {
		setFpSeatColumn(new ArrayList<FPSeatColumn>());
	}

	void setFpSeatColumn(ArrayList<FPSeatColumn> fpSeatColumn) {
		this.fpSeatColumn = fpSeatColumn;
	}

	ArrayList<FPSeatColumn> getFpSeatColumn() {
		return fpSeatColumn;
	}
	

}
