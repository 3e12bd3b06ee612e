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
    /**
     * These defaults give a round trip, segment 0, empty strings and locationType 11. flowType and
     * locationID stay null until set.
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
     * This constructor sets only these four fields. nTripType and Sourcetype stay null, not
     * ROUND_TRIP and "", and the flags stay false.
     */
    public LocationSearchModel(int locationType,String strLocationCode,String strLocationDetails,String strLocationNameToDisplay){
    	this.locationType=locationType;
    	this.strLocationCode=strLocationCode;
    	this.strLocationDetails=strLocationDetails;
    	this.strLocationNameToDisplay=strLocationNameToDisplay;
    }
    public void setLocationID(String locationID){
    	this.locationID = locationID;
    }
	public int getLocationType() {
		return locationType;
	}
	public void setLocationType(int locationType) {
		this.locationType = locationType;
	}
	public String getStrLocationCode() {
		return strLocationCode;
	}
	public void setStrLocationCode(String strLocationCode) {
		this.strLocationCode = strLocationCode;
	}
	public String getStrLocationDetails() {
		return strLocationDetails;
	}
	public void setStrLocationDetails(String strLocationDetails) {
		this.strLocationDetails = strLocationDetails;
	}
	public FlowType getFlowType() {
		return flowType;
	}
	public void setFlowType(FlowType nFlowType) {
		this.flowType = nFlowType;
	}
	public String getStrLocationNameToDisplay() {
		return strLocationNameToDisplay;
	}
	public void setStrLocationNameToDisplay(String strLocationNameToDisplay) {
		this.strLocationNameToDisplay = strLocationNameToDisplay;
	}

	private Set<String> airportList;

    public String getSourcetype(){
        return Sourcetype;
    }
    public void setSourcetype(String sourcetype){
        this.Sourcetype = sourcetype;
    }

	public void setCity(boolean city) {
		isCity = city;
	}
}
