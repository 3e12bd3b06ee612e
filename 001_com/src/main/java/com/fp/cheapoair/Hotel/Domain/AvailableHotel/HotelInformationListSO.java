package com.fp.cheapoair.Hotel.Domain.AvailableHotel;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.util.ArrayList;

public class HotelInformationListSO extends DomainBase {

	private String cityName;
	private String countryName;
	private ArrayList<HotelInformationSO> hotelsList;

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public ArrayList<HotelInformationSO> getHotelsList() {
		return hotelsList;
	}

	public void setHotelsList(ArrayList<HotelInformationSO> hotelsList) {
		this.hotelsList = hotelsList;
	}
}
