/*
 * Serializable holder for one location's display text, names, main airport city code, source type
 * and id, plus three kind flags that start false.
 */
package com.belnenia.feature.other.other.model.location;

import java.io.Serializable;

public class LocationDetailsModel implements Serializable{
	private static final long serialVersionUID = 1L;
	String displayText;
	String displayName;
	String cityName;
	String stateName;
	String countryName;
    String mainAirportCityCode;
    String sourceType;
    String locationID;
    /**
     * The three flags have no accessors in this class and keep their false start values on a
     * freshly built object.
     */
    boolean isCity = false;
    boolean isLandMark = false;
    boolean isAirPort = false;

	public LocationDetailsModel(){}
	public String getSourceType(){
		return sourceType;
	}
	public void setSourceType(String sourceType){
		this.sourceType = sourceType;
	}
	public String getDisplayText() {
		return displayText;
	}
	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	public String getLocationID() {
		return locationID;
	}
	public void setLocationID(String locationID) {
		this.locationID = locationID;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

    /**
     * cityName, stateName and countryName are only read in this class and nothing here assigns
     * them, so on an object built by the no-arg constructor these getters return null.
     */
    public String getCityName() {
        return cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public String getCountryName() {
        return countryName;
    }
}
