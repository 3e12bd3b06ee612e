/*
 * Keeps a list of LatestBookingDetailsVO that is empty at construction, with methods to append one
 * entry, replace the list or read it back.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;
import java.util.ArrayList;

public class SeatMapFlightDetailsVO implements Serializable{

	ArrayList<LatestBookingDetailsVO> LatestBookingDetailsVOArray = new ArrayList<LatestBookingDetailsVO>();

	/**
	 * The list itself is returned, so changes made through it show up here.
	 */
	public ArrayList<LatestBookingDetailsVO> getLatestBookingDetailsVOArray() {
		return LatestBookingDetailsVOArray;
	}

	public void addLatestBookingDetailsVOArray(LatestBookingDetailsVO latestBookingDetailsVO) {
		LatestBookingDetailsVOArray.add(latestBookingDetailsVO);
	}
	
	public void setLatestBookingDetailsVOArray(ArrayList<LatestBookingDetailsVO> latestBookingDetailsVO) {
		LatestBookingDetailsVOArray = latestBookingDetailsVO;
	}
}
