package com.fp.cheapoair.Car.Domain.CarSearch;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class LocationVO extends DomainBase {

	private String ID;
	private String locationCode;
	private String locationName;
	private String locationType;
	private String isAirportLocation;
	private AddressVO address;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getLocationCode() {
		return locationCode;
	}

	public void setLocationCode(String locationCode) {
		this.locationCode = locationCode;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getLocationType() {
		return locationType;
	}

	public void setLocationType(String locationType) {
		this.locationType = locationType;
	}

	public void setIsAirportLocation(String isAirportLocation) {
		this.isAirportLocation = isAirportLocation;
	}

	public AddressVO getAddress() {
		return address;
	}

	public void setAddress(AddressVO address) {
		this.address = address;
	}
}
