/*
 * Carries a seat-map lookup result: a status, an error code, the node where an error arose and a
 * list of FPSeatMap. The constructor installs an empty list, so getFpSeatMaps returns null only if
 * setFpSeatMaps was given null.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightStatusResultVO extends DomainBase implements Serializable{

	private String SeatMapKey; 	
	private String ErrorCode; 	
	private String Status; 
	private String ErrorAtNode; 
	private ArrayList<FPSeatMap> fpSeatMaps;
	public FlightStatusResultVO() {
		setFpSeatMaps(new ArrayList<FPSeatMap>());
	}
	
	public void setFpSeatMaps(ArrayList<FPSeatMap> fpSeatMaps) {
		this.fpSeatMaps = fpSeatMaps;
	}

	/**
	 * Returns the live list rather than a copy, so callers that add to it change this object
	 * directly.
	 */
	public ArrayList<FPSeatMap> getFpSeatMaps() {
		return fpSeatMaps;
	}

	public void setSeatMapKey(String seatMapKey) {
		this.SeatMapKey = seatMapKey;
	}

	public String getSeatMapKey() {
		return SeatMapKey;
	}

	public void setErrorCode(String errorCode) {
		this.ErrorCode = errorCode;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	public void setStatus(String status) {
		this.Status = status;
	}

	public String getStatus() {
		return Status;
	}

	public void setErrorAtNode(String errorAtNode) {
		this.ErrorAtNode = errorAtNode;
	}

	public String getErrorAtNode() {
		return ErrorAtNode;
	}
	
}
