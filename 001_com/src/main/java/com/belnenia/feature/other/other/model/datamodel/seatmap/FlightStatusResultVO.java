/*
 * Result holder whose only accessor is a setter for its FPSeatMap list; the error, key and status
 * strings have none.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import com.belnenia.feature.other.other.model.DomainBase;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightStatusResultVO extends DomainBase implements Serializable {

	private String ErrorAtNode;

	private String ErrorCode;

	private String SeatMapKey;

	private String Status;

	private ArrayList<FPSeatMap> fpSeatMaps;

	/**
	 * Starts with an empty list, so the field is non-null until a setter call replaces it.
	 */
	public  FlightStatusResultVO() {
		this.setFpSeatMaps(new ArrayList<FPSeatMap>());

	}

	public void setFpSeatMaps(ArrayList<FPSeatMap> fpSeatMaps) {
		this.fpSeatMaps = fpSeatMaps;
	}
}
