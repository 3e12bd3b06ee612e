package com.fp.cheapoair.Hotel.Domain.HotelSearch;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.util.GregorianCalendar;
import java.util.List;

public class HotelSearchCriteriaSO extends DomainBase {

	private String locationID;
	private String locationDetails;
	private String latitude;
	private String longitiude;
	private GregorianCalendar checkInDate;
	private GregorianCalendar checkOutDate;
	private List<HotelRoomInformationVO> hotelRoomInformationList;
	private OptionalRefineItemsVO optionalItems;
	private String entryPoint_forHotels;

	public String getLocationID() {
		return locationID;
	}

	public void setLocationID(String locationID) {
		this.locationID = locationID;
	}

	public String getLocationDetails() {
		return locationDetails;
	}

	public void setLocationDetails(String locationDetails) {
		this.locationDetails = locationDetails;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitiude() {
		return longitiude;
	}

	public GregorianCalendar getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(GregorianCalendar checkInDate) {
		this.checkInDate = checkInDate;
	}

	public GregorianCalendar getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(GregorianCalendar checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public List<HotelRoomInformationVO> getHotelRoomInformationList() {
		return hotelRoomInformationList;
	}

	public void setHotelRoomInformationList(List<HotelRoomInformationVO> hotelRoomInformationList) {
		this.hotelRoomInformationList = hotelRoomInformationList;
	}

	public OptionalRefineItemsVO getOptionalItems() {
		return optionalItems;
	}

	public void setOptionalItems(OptionalRefineItemsVO optionalItems) {
		this.optionalItems = optionalItems;
	}

	public String getEntryPoint_forHotels() {
		return entryPoint_forHotels;
	}

	public void setEntryPoint_forHotels(String entryPoint_forHotels) {
		this.entryPoint_forHotels = entryPoint_forHotels;
	}
}
