/*
 * Holds one location chosen from auto-suggest and converts it to a single slash-separated string
 * and back, so it can be passed or stored as text. toString writes six fields in a fixed order,
 * and fromString splits them back in that same order.
 */
package com.fp.cheapoair.Base.Service.LocationAutoSuggest;

import java.io.Serializable;

/**
 * Pojo class to store the location selected from autosuggest
 */
public class LocationSelectionScreenSO implements Serializable {

	/**
	 * Defaults to the empty string while the other strings default to null, and toString writes
	 * both cases as an empty segment.
	 */
	private String locationDetail="";
	private String locationCode;
	private String locationID;
	private boolean isAirportLocation;
	private String Sourcetype;
	private String flowType;
	
	
	/**
	 * Null fields become empty segments, and flowType gets no trailing slash. For example, detail
	 * Paris, code PAR, ID null, not an airport, source CITY and flow null give
	 * Paris/PAR//false/CITY/.
	 */
	public String toString()
	{
		String temp ="";
		if (getLocationDetail() != null)
		{
			temp = temp+getLocationDetail()+"/";
		}
		else
		{
			temp=temp+"/";
		}
		if (getLocationCode() != null)
		{
			temp = temp+getLocationCode()+"/";
		}
		else
		{
			temp=temp+"/";
		}
		if (getLocationID() != null)
		{
			temp = temp+getLocationID()+"/";
		}
		else
		{
			temp=temp+"/";
		}
		if (isAirportLocation() == true)
		{
			temp = temp+"true"+"/";
		}
		else {
			temp = temp+"false"+"/";
		}
		if (getSourcetype() != null)
		{
			temp = temp+getSourcetype()+"/";
		}
		else {
			temp = temp+"/";
		}
		
		if (getFlowType() != null)
		{
			temp = temp+getFlowType();
		}
		return temp;
	}

	public static LocationSelectionScreenSO fromString(String detailString)
	{
		LocationSelectionScreenSO locationDetails = new LocationSelectionScreenSO();
		// The limit of 6 keeps any further slashes inside the last field, so the earlier fields
		// must not contain a slash or the parts shift. Input with fewer than five slashes yields
		// fewer than six parts and throws ArrayIndexOutOfBoundsException. Fields written as null
		// come back as empty strings, and any value other than true (ignoring case) parses as
		// false.
		String[] temp = detailString.split("/",6);

		locationDetails.setLocationDetail(temp[0]);
		locationDetails.setLocationCode(temp[1]);
		locationDetails.setLocationID(temp[2]);
		locationDetails.setAirportLocation(Boolean.parseBoolean(temp[3]));
		locationDetails.setSourcetype(temp[4]);
		locationDetails.setFlowType(temp[5]);
		
		return locationDetails;
	}
	
	public String getFlowType() {
		return flowType;
	}

	public void setFlowType(String flowType) {
		this.flowType = flowType;
	}

	public String getLocationDetail() {
		return locationDetail;
	}

	public void setLocationDetail(String locationDetail) {
		this.locationDetail = locationDetail;
	}

	public String getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(String locationCode) {
		this.locationCode = locationCode;
	}

	public String getLocationID() {
		return locationID;
	}

	public void setLocationID(String locationID) {
		this.locationID = locationID;
	}

	public boolean isAirportLocation() {
		return isAirportLocation;
	}

	public void setAirportLocation(boolean isAirportLocation) {
		this.isAirportLocation = isAirportLocation;
	}

	public String getSourcetype() {
		return Sourcetype;
	}


	public void setSourcetype(String sourcetype) {
		Sourcetype = sourcetype;
	}
	
}
