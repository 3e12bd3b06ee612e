/*
 * Carries a trip's travel-date selection as plain strings: trip type, date type, depart and return
 * dates and times, with no parsing or cross-checks.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

public class SelectTravelDateSO implements Serializable{
	
	private static final long serialVersionUID = 1L;

   /**
    * All six fields start null; setters store values exactly as given, so their format is whatever
    * the caller supplies.
    */
   String tripType;
	String dateType;
	String departDate;
	String returnDate;
	String departTime;
	String returnTime;
	
	
	public void setTripType(String selTripType) {
		tripType=selTripType;
	}
	public String getTripType() {
		return tripType;
	}

	public void setDateType(String selDateType) {
		dateType=selDateType;
	}
	public String getDateType() {
		return dateType;
	}

	public void setReturnDate(String date) {
		returnDate=date;
	}
	public String getReturnDate() {
		return returnDate;
	}

	public void setDepartDate(String date) {
		departDate=date;
	}
	public String getDepartDate() {
		return departDate;
	}
	
	public void setDepartTime(String selDepartTime) {
		departTime=selDepartTime;
	}
	public String getDepartTime() {
		return departTime;
	}
	
	public void setReturnTime(String selReturnTime) {
		returnTime=selReturnTime;
	}
	public String getReturnTime() {
		return returnTime;
	}
}
