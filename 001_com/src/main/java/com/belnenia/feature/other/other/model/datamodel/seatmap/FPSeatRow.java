/*
 * Serializable row of FPSeat cells with a row index string. The constructor sets an empty seat
 * list, so every new row starts non-null.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;

public class FPSeatRow implements Serializable {
	
	private static final long serialVersionUID = -2562125009942712453L;
	private ArrayList<FPSeat> seat;
	private String RowIndex;

	public FPSeatRow(){
		setSeat(new ArrayList<FPSeat>());
		
	}
	public void setSeat(ArrayList<FPSeat> seat) {
		this.seat = seat;
	}

}
