/*
 * Describes one location chosen for a search: its code, detail and display name, the search type,
 * the segment index, the trip and flow types, and the city and airport flags. The no-arg
 * constructor fills defaults. The four-argument constructor sets only the given values and leaves
 * the rest at Java defaults.
 */
package com.belnenia.feature.other.other.model.location;

import com.belnenia.domain.entity.common.FlowType;
import com.belnenia.domain.entity.search.TripType;

import java.io.Serializable;
import java.util.Set;

public class LocationSearchModel implements Serializable{
   
	String locationID;
    TripType nTripType;

    int nSegmentNumber;
    String strLocationCode;
    String strLocationDetails;
    private FlowType flowType;
    int locationType;
    String strLocationNameToDisplay;
    private boolean isCity;
    private boolean isAirportLocation;
    private String Sourcetype;
    private String city;
    private String searchText;
    /**
     * Defaults are round trip, segment 0, empty code, detail, name and source type, and search
     * type 11. locationID, flowType, city and searchText stay null.
     */
    public LocationSearchModel(){
    	nTripType = TripType.ROUND_TRIP; //DEFAULT IS ROUND TRIP
    	nSegmentNumber = 0;
    	strLocationCode = "";
    	strLocationDetails = "";
    	strLocationNameToDisplay = "";
    	isAirportLocation = false;
    	Sourcetype = "";
    	locationType=11;
	}
    /**
     * Unlike the no-arg constructor, this one leaves nTripType and Sourcetype null, so
     * getSourceType returns null rather than an empty string. nSegmentNumber is 0 by Java default.
     */
    public LocationSearchModel(int locationType,String strLocationCode,String strLocationDetails,String strLocationNameToDisplay){
    	this.locationType=locationType;
    	this.strLocationCode=strLocationCode;
    	this.strLocationDetails=strLocationDetails;
    	this.strLocationNameToDisplay=strLocationNameToDisplay;
    }
    public void setLocationId(String locationID){
    	this.locationID = locationID;
    }
	public int getSearchType() {
		return locationType;
	}
	public void setSearchType(int locationType) {
		this.locationType = locationType;
	}
	public String getCode() {
		return strLocationCode;
	}
	public void setCode(String strLocationCode) {
		this.strLocationCode = strLocationCode;
	}
	public String getDetail() {
		return strLocationDetails;
	}
	public void setDetail(String strLocationDetails) {
		this.strLocationDetails = strLocationDetails;
	}
	public FlowType getFlowType() {
		return flowType;
	}
	public void setFlowType(FlowType nFlowType) {
		this.flowType = nFlowType;
	}
	public String getName() {
		return strLocationNameToDisplay;
	}
	public void setName(String strLocationNameToDisplay) {
		this.strLocationNameToDisplay = strLocationNameToDisplay;
	}

	private Set<String> airportList;

    public String getSourceType(){
        return Sourcetype;
    }
    public void setSourceType(String sourcetype){
        this.Sourcetype = sourcetype;
    }

	/**
	 * The two setCity overloads are chosen by argument type. setCity(true) sets the flag read by
	 * isCity(), while setCity("x") stores the city name read by getCity().
	 */
	public void setCity(boolean city) {
		isCity = city;
	}

	public boolean isCity() {
		return isCity;
	}

	public String getLocationId() {
		return locationID;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getSegmentIndex() {
		return nSegmentNumber;
	}

	public void setSegmentIndex(int segmentIndex) {
		this.nSegmentNumber = segmentIndex;
	}

	public void setTripType(TripType tripType) {
		this.nTripType = tripType;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}
}
