package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;
import java.util.ArrayList;

public class FPSeatRow implements Serializable {

	private static final long serialVersionUID = -2562125009942712453L;

	private String RowIndex;
	private ArrayList<FPSeat> seat;

	/**
	 * It starts with an empty seat list. RowIndex is a String, so sorting rows by it compares
	 * text, not numbers: "10" sorts before "9".
	 */
	public FPSeatRow() {
		this.setSeat(new ArrayList<FPSeat>());
	}

	/**
	 * @param rowIndex
	 *            the rowIndex to set
	 */
	public void setRowIndex(String rowIndex) {
		RowIndex = rowIndex;
	}

	/**
	 * @return the rowIndex
	 */
	public String getRowIndex() {
		return RowIndex;
	}

	/**
	 * @param seat
	 *            the seat to set
	 */
	public void setSeat(ArrayList<FPSeat> seat) {
		this.seat = seat;
	}

	/**
	 * @return the seat
	 */
	public ArrayList<FPSeat> getSeat() {
		return seat;
	}
}
