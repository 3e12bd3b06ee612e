/*
 * Serializable list of seat columns for an FPSeatMap. The constructor installs an empty list
 * through the setter, so the field starts non-null.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;

public class FPColumns implements Serializable {

	private static final long serialVersionUID = 9112620427846605975L;
	private ArrayList<FPSeatColumn> seatColumn;

	public FPColumns(){
		setSeatColumn(new ArrayList<FPSeatColumn>());
	}
	public void setSeatColumn(ArrayList<FPSeatColumn> seatColumn) {
		this.seatColumn = seatColumn;
	}

	
}
