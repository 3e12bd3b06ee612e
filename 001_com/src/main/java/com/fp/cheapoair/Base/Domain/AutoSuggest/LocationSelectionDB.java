/*
 * Holds one chosen location's names, ID, source type and city, landmark and airport flags as a
 * serializable bean, and formats them into one display line. LocationHotelDetailsParser fills it
 * through the setters; callers then read it through the getters or toString.
 */
package com.fp.cheapoair.Base.Domain.AutoSuggest;

import java.io.Serializable;

public class LocationSelectionDB implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Builds "code-name, state, country" and skips any part that is null or empty. The code prefix
	 * needs both the airport flag and a non-null code. For example, flag true, code "ABC", name
	 * "Central", state "XY" and country "" gives "ABC-Central, XY". An empty name with a state
	 * present gives a result that starts with ", ".
	 */
	@Override
	public String toString()
	{
		String text=new String();

		String displayName=getDisplayName();
		String stateName=getStateName();
		String countryName=getCountryName();
		String MainAirportCityCode=getMainAirportCityCode();

		// Only null is checked here, so an empty code still yields a lone "-" prefix.
		if(isAirPort && MainAirportCityCode!=null)
			text =MainAirportCityCode+"-";

		if(displayName!=null&&displayName.length()>0)
			text=text+displayName;

		if(stateName!=null&&stateName.length()>0)
			text=text+", "+stateName;

		if(countryName!=null&&countryName.length()>0)
			text=text+", "+countryName;

		return text;

	}

	public String getDisplayText() {
		return DisplayText;
	}
	public void setDisplayText(String displayText) {
		DisplayText = displayText;
	}
	public String getLocationID() {
		return LocationID;
	}
	public void setLocationID(String locationID) {
		LocationID = locationID;
	}
	public String getDisplayName() {
		return DisplayName;
	}
	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}
	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public String getStateName() {
		return StateName;
	}
	public void setStateName(String stateName) {
		StateName = stateName;
	}
	public String getCountryName() {
		return CountryName;
	}
	public void setCountryName(String countryName) {
		CountryName = countryName;
	}
	public String getMainAirportCityCode() {
		return MainAirportCityCode;
	}
	public void setMainAirportCityCode(String mainAirportCityCode) {
		MainAirportCityCode = mainAirportCityCode;
	}
	public boolean isCity() {
		return isCity;
	}
	public void setCity(boolean isCity) {
		this.isCity = isCity;
	}
	public boolean isLandMark() {
		return isLandMark;
	}
	public void setLandMark(boolean isLandMark) {
		this.isLandMark = isLandMark;
	}
	public boolean isAirPort() {
		return isAirPort;
	}
	public void setAirPort(boolean isAirPort) {
		this.isAirPort = isAirPort;
	}
	public String getSourceType() {
		return SourceType;
	}
	public void setSourceType(String sourceType) {
		SourceType = sourceType;
	}
	
	/**
	 * These fields have no access modifier, so classes in the same package can read them directly.
	 * Outside the package, use the public accessors.
	 */
	String DisplayText;
	String LocationID;
	String DisplayName;
	String CityName;
	String StateName;
	String CountryName;
	String MainAirportCityCode;
	/**
	 * All three flags start false, and LocationHotelDetailsParser never sets them. Objects it
	 * builds therefore print without the code prefix.
	 */
	boolean isCity=false;
	boolean isLandMark=false;
	boolean isAirPort=false;
	String SourceType;

}
