/*
 * Holds one day's forecast: a day label, start and end dates as Strings, the prevailing condition,
 * low, high and average temperatures, a temperature qualifier and indicator, and forecast text.
 * Only the low and high temperatures, the prevailing condition and the start date have getters.
 * The rest have setters only, so code outside the package cannot read them back.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;

public class WFdayForecast  implements Serializable {

	String day;
	String endDate;
	String startDate;
	String prevailingCondition;
	/**
	 * Temperatures are doubles that default to 0.0 when unset. avgTemp is not computed from
	 * lowTemp and highTemp, and nothing checks that low is at most high.
	 */
	double lowTemp;
	double highTemp;
	double avgTemp;
	String temperatureQualifier;
	String temperatureIndicator;	
	String foreCast;
	
	public void setAvgTemp(double avgTemp) {
		this.avgTemp = avgTemp;
	}
	
	public double getHighTemp() {
		return highTemp;
	}
	public void setHighTemp(double highTemp) {
		this.highTemp = highTemp;
	}
	public double getLowTemp() {
		return lowTemp;
	}
	public void setLowTemp(double lowTemp) {
		this.lowTemp = lowTemp;
	}

	public void setDay(String day) {
		this.day = day;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	
	public void setForeCast(String foreCast) {
		this.foreCast = foreCast;
	}
	public String getPrevailingCondition() {
		return prevailingCondition;
	}
	public void setPrevailingCondition(String prevailingCondition) {
		this.prevailingCondition = prevailingCondition;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setTemperatureIndicator(String temperatureIndicator) {
		this.temperatureIndicator = temperatureIndicator;
	}
	public void setTemperatureQualifier(String temperatureQualifier) {
		this.temperatureQualifier = temperatureQualifier;
	}

		
}
