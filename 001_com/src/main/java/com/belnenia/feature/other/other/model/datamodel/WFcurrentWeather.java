/*
 * Holds current weather for an airport: conditions, sky and wind text, dew point and temperature
 * as doubles, plus visibility and wind objects. The wind object, airport code, airport name, sky
 * conditions and dew point have setters but no getters, so outside this package they can be
 * written but not read back.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;

public class WFcurrentWeather  implements Serializable {
	
	String airportCode;
	String airportName;
	String currentConditions;
	double dewPoints;
	String windDetails;
	String skyConditions;
	/**
	 * Temperature and dew point are doubles with no unit fixed here. An unset value reads as 0.0,
	 * the same as a real zero reading.
	 */
	double temperature;
	WFvisibility visibility;
	WFwind wind;
	
	
	
	public void setWind(WFwind wind) {
		this.wind = wind;
	}
	public WFvisibility getVisibility() {
		return visibility;
	}
	public void setVisibility(WFvisibility visibility) {
		this.visibility = visibility;
	}
	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}
	public void setAirportName(String airportName) {
		this.airportName = airportName;
	}
	
	/**
	 * A null value is replaced by an empty string and written back into the field, so this getter
	 * never returns null.
	 */
	public String getCurrentConditions() {
		if(currentConditions==null)
		{
			currentConditions="";
		}
		return currentConditions;
	}
	public void setCurrentConditions(String currentConditions) {
		this.currentConditions = currentConditions;
	}
	
	public void setSkyConditions(String skyConditions) {
		this.skyConditions = skyConditions;
	}
	public String getWindDetails() {
		return windDetails;
	}
	public void setWindDetails(String windDetails) {
		this.windDetails = windDetails;
	}
	public void setDewPoints(double dewPoints) {
		this.dewPoints = dewPoints;
	}
	public double getTemperature() {
		return temperature;
	}
	public void setTemperature(double temperature) {
		this.temperature = temperature;
	}
	
	
}
