/*
 * Describes one rental location: id, code, name, type, an airport marker held as a String, a
 * distance unit and its address. Code, type and distance unit have no getters and are carried only
 * by copy() and serialization.
 */
package com.belnenia.feature.car.search.models;

import java.io.Serializable;

public class LocationVO implements Serializable {

	private String ID;
	private String LocationCode;
	private String LocationName;
	private String LocationType;
	private String IsAirportLocation;
	private String distanceUnit;
	private AddressVO Address;

	public String getID() {
		return ID;
	}
	public void setID(String value) {
		this.ID = value;
	}

	public void setLocationCode(String value) {
		this.LocationCode = value;
	}
	public String getLocationName() {
		return LocationName;
	}
	public void setLocationName(String locationName) {
		LocationName = locationName;
	}
	public void setLocationType(String value) {
		this.LocationType = value;
	}

	public String getIsAirportLocation() {
		return IsAirportLocation;
	}
	public void setIsAirportLocation(String value) {
		this.IsAirportLocation = value;
	}

	public AddressVO getAddress() {
		return Address;
	}
	public void setAddress(AddressVO addr) {
		this.Address = addr;
	}

	/**
	 * Copies the address through AddressVO.copy(), so the copy can be edited without touching the
	 * original; Address must be set, because a null Address throws NullPointerException here.
	 */
	public LocationVO copy() {
		LocationVO loc = new LocationVO();
		loc.ID = ID;
		loc.LocationCode = LocationCode;
		loc.LocationName = LocationName;
		loc.LocationType = LocationType;
		loc.IsAirportLocation = IsAirportLocation;
		loc.distanceUnit = distanceUnit;
		loc.Address = Address.copy();
		return loc;
	}
}
