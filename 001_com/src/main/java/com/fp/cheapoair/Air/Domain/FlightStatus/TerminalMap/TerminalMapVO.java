/*
 * Describes one airport's terminal maps, holding a MapsVO wrapper and a separate MapVO list that
 * are filled independently.
 */
package com.fp.cheapoair.Air.Domain.FlightStatus.TerminalMap;

import java.io.Serializable;
import java.util.ArrayList;

public class TerminalMapVO implements Serializable{
	private static final long serialVersionUID = 1L;
	
	String airportCode;
	
	MapsVO mapsVO;
	
	ArrayList<MapVO> mapVOArray = new ArrayList<MapVO>();
	
	public MapsVO getMapsVO() {
		return mapsVO;
	}

	public void setMapsVO(MapsVO mapsVO) {
		this.mapsVO = mapsVO;
	}
	
	public String getAirportCode() {
		return airportCode;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	public ArrayList<MapVO> getMapVOArray() {
		return mapVOArray;
	}

	/**
	 * Appends one entry and leaves the list inside mapsVO untouched.
	 */
	public void setMapVOArray(MapVO mapVOObject) {
		this.mapVOArray.add(mapVOObject);
	}	
	
}
