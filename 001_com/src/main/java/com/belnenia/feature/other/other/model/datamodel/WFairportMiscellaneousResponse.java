/*
 * Groups an airport's city name, name and code with its delay index and weather detail objects.
 * Accessors store and return references as given, except getAirportName.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;

public class WFairportMiscellaneousResponse  implements Serializable {

	String airportCityName;
	String airportName;
	String airportCode;
	WFdelayIndexDetails delayIndexDetails;
	WFweatherDetails weatherDetails;

	/**
	 * Replaces a null name with an empty string and stores it, so this getter never returns null.
	 * After setAirportName(null), the next call writes the empty string back into the field.
	 */
	public String getAirportName() {
		if(airportName==null)
		{
			airportName="";
		}
		return airportName;
	}
	public String getAirportCityName() {
		return this.airportCityName;
	}

	public void setAirportCityName(String airportCityName) {
		this.airportCityName = airportCityName;
	}

	public void setAirportName(String airportName) {
		this.airportName = airportName;
	}
	public String getAirportCode() {
		return airportCode;
	}
	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}
	
	public WFdelayIndexDetails getDelayIndexDetails() {
		return delayIndexDetails;
	}
	public void setDelayIndexDetails(WFdelayIndexDetails delayIndexDetails) {
		this.delayIndexDetails = delayIndexDetails;
	}
	
	public WFweatherDetails getWeatherDetails() {
		return weatherDetails;
	}
	public void setWeatherDetails(WFweatherDetails weatherDetails) {
		this.weatherDetails = weatherDetails;
	}
	
}
