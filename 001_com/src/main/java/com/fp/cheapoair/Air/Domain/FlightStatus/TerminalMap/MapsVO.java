/*
 * Wraps a list of MapVO entries; each setMapVOArray call appends one entry, and getMapVOArray
 * returns the live list.
 */
package com.fp.cheapoair.Air.Domain.FlightStatus.TerminalMap;

import java.io.Serializable;
import java.util.ArrayList;

public class MapsVO implements Serializable {
	private static final long serialVersionUID = 1L;

	ArrayList<MapVO> mapVOArray = new ArrayList<MapVO>();

	public ArrayList<MapVO> getMapVOArray() {
		return mapVOArray;
	}

	public void setMapVOArray(MapVO mapVOObject) {
		this.mapVOArray.add(mapVOObject);
	}

	
}
