/*
 * Serializable list of FPSeatRow entries for an FPSeatMap. The constructor installs an empty list,
 * and setSeatRow replaces it with whatever list is passed.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;

public class FPSeatRows implements Serializable {
	
	private static final long serialVersionUID = 3304149897741990206L;
	private ArrayList<FPSeatRow> seatRow;
	
	public FPSeatRows(){
		setSeatRow(new ArrayList<FPSeatRow>());
	}
	public void setSeatRow(ArrayList<FPSeatRow> seatRow) {
		this.seatRow = seatRow;
	}
	
}
