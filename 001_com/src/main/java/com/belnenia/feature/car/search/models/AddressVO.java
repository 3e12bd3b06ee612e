/*
 * Holds one postal address with its coordinates as strings plus one flag, and is serializable so
 * it travels with its enclosing location. Latitude and longitude are kept as text, so callers must
 * parse them. ZIP code, distance, state name and country name have setters but no getters, so
 * their values are only carried along by copy() and serialization.
 */
package com.belnenia.feature.car.search.models;

import java.io.Serializable;

public class AddressVO  implements Serializable {

	private String AddressLine1;
	private String AddressLine2;
	private String AddressLine3;
	private String CityName;
	private String StateCode;
	private String CountryCode;
	private String ZipOrPostalCode;
	private String Latitude;
	private String Longitude;
	private String Distance;
	private String StateName;
	private String CountryName;
	/**
	 * False until setLatLongAuthenticated is called.
	 */
	private boolean IsLatLongAuthenticated;


	public String getAddressLine1() {
		return AddressLine1;
	}
	public void setAddressLine1(String value) {
		this.AddressLine1 = value;
	}

	public String getAddressLine2() {
		return AddressLine2;
	}
	public void setAddressLine2(String value) {
		this.AddressLine2 = value;
	}

	public String getAddressLine3() {
		return AddressLine3;
	}
	public void setAddressLine3(String value) {
		this.AddressLine3 = value;
	}

	public String getCityName() {
		return CityName;
	}
	public void setCityName(String value) {
		this.CityName = value;
	}

	public String getStateCode() {
		return StateCode;
	}
	public void setStateCode(String value) {
		this.StateCode = value;
	}

	public String getCountryCode() {
		return CountryCode;
	}
	public void setCountryCode(String value) {
		this.CountryCode = value;
	}

	public void setZipOrPostalCode(String value) {
		this.ZipOrPostalCode = value;
	}

	public String getLatitude() {
		return Latitude;
	}
	public void setLatitude(String value) {
		this.Latitude = value;
	}

	public String getLongitude() {
		return Longitude;
	}
	public void setLongitude(String value) {
		this.Longitude = value;
	}

	public void setDistance(String value) {
		this.Distance = value;
	}
	public void setStateName(String value) {
		this.StateName = value;
	}
	public void setCountryName(String value) {
		this.CountryName = value;
	}
	public boolean isLatLongAuthenticated() {
		return IsLatLongAuthenticated;
	}
	public void setLatLongAuthenticated(boolean value) {
		this.IsLatLongAuthenticated = value;
	}

	/**
	 * Builds a new AddressVO field by field, including the fields without getters. Every field is
	 * a String or a boolean, and Strings are immutable, so later setter calls on either object
	 * leave the other unchanged.
	 */
	public AddressVO copy() {
		AddressVO addr = new AddressVO();
		addr.AddressLine1 = AddressLine1;
		addr.AddressLine2 = AddressLine2;
		addr.AddressLine3 = AddressLine3;
		addr.CityName = CityName;
		addr.StateCode = StateCode;
		addr.CountryCode = CountryCode;
		addr.ZipOrPostalCode = ZipOrPostalCode;
		addr.Latitude = Latitude;
		addr.Longitude = Longitude;
		addr.Distance = Distance;
		addr.StateName = StateName;
		addr.CountryName = CountryName;
		addr.IsLatLongAuthenticated = IsLatLongAuthenticated;
		return addr;
	}

}
