/*
 * Serializable seat cell with a name, a seat code and an availability flag that is kept as a
 * string.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class FPSeat implements Serializable {
	
	private static final long serialVersionUID = -7478425511100184388L;
	private String Name;
	private String SeatCode;
	private String IsAvailable;


}
