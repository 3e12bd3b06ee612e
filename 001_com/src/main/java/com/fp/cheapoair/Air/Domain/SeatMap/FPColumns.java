/*
 * Wraps the list of FPSeatColumn entries for a seat map. The constructor starts the list empty, so
 * getSeatColumn returns non-null unless the setter is given null.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;
import java.util.ArrayList;

public class FPColumns implements Serializable {

	private static final long serialVersionUID = 9112620427846605975L;

	public FPColumns() {
		this.setSeatColumn(new ArrayList<FPSeatColumn>());
	}

	private ArrayList<FPSeatColumn> seatColumn;

	public void setSeatColumn(ArrayList<FPSeatColumn> seatColumn) {
		this.seatColumn = seatColumn;
	}

	public ArrayList<FPSeatColumn> getSeatColumn() {
		return seatColumn;
	}

}
