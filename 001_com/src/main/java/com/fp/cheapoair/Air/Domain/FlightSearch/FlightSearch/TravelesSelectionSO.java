/*
 * Holds passenger counts per type as strings, defaulting to one adult and zero of every other
 * type, so an untouched selection means a single adult.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

public class  TravelesSelectionSO implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Counts are text, so callers parse them; setters accept any string with no range check, not
	 * even for negatives.
	 */
	String countAdults ="1";
	String countSeniors ="0";
	String countChildren ="0";
	String countInfantsOnSeat ="0"; 
	String countInfantsOnLap ="0";
	
	public void setAdultsCount(String count) {
		countAdults=count;
	}
	
	public String getAdultsCount() {
		return countAdults;
		
	}
	
	public void setSeniorsCount(String count) {
		countSeniors=count;
	}
	
	public String getSeniorsCount() {
		return countSeniors;
	}
	
	public void setChildernCount(String count) {
		countChildren=count;
	}
	public String getChildernCount() {
		return countChildren;
	}
	
	public void setInfantOnLapCount(String count) {
		countInfantsOnLap=count; 
	}
	public String getInfantOnLapCount() {
		return countInfantsOnLap; 
	}
	
	
	public void  setInfantOnSeatCount(String count) {
		countInfantsOnSeat=count; 
	}
	public String getInfantOnSeatCount() {
		return countInfantsOnSeat; 
	}

}
