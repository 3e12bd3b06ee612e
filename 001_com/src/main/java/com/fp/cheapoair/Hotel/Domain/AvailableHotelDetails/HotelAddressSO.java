package com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class HotelAddressSO extends DomainBase {

	private String streetAddress;
	private String cityName;
	private String countryCode;

	public String getStreetAddress() {
		return streetAddress;
	}

	public void setStreetAddress(String streetAddress) {
		this.streetAddress = streetAddress;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
