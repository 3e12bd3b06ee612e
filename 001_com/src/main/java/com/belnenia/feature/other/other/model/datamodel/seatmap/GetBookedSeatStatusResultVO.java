/*
 * Holds error node and code strings and a list of FPFlightDetail; the list is the only field with
 * an accessor.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;

public class GetBookedSeatStatusResultVO implements Serializable {
	private static final long serialVersionUID = 4506525404439282078L;
	

	private String ErrorAtNode;

	private String ErrorCode;

	private ArrayList<FPFlightDetail> bookedFlight;

	/**
	 * Starts with an empty list, so the field is non-null until it is replaced.
	 */
	public  GetBookedSeatStatusResultVO() {
		this.setBookedFlight(new ArrayList<FPFlightDetail>());
	}

	public void setBookedFlight(ArrayList<FPFlightDetail> bookedFlight) {
		this.bookedFlight = bookedFlight;
	}
}
