/*
 * Carries the criteria for one hotel: property code, location, name, promo title, entry point,
 * engine ID, amenities map, stay dates and a list of room information entries. Some fields are
 * declared below the accessors that use them, which Java allows because field order inside a class
 * does not limit access from methods. Each setter stores the reference it receives, so the map,
 * the calendars and the list are shared with the caller rather than copied. Unset fields read as
 * null.
 */
package com.fp.cheapoair.Hotel.Domain.HotelDetails;

import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelRoomInformationVO;

import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class HotelDetailsCriteriaSO implements Serializable{

	private static final long serialVersionUID = 1L;
	private String hotelPropertyCode;
	private String locationId;
	private String hotelName;
	private String hotelPromoTitle;
	private String entryPoint_forHotels;
	public String getEntryPoint_forHotels() {
		return entryPoint_forHotels;
	}
	public void setEntryPoint_forHotels(String entryPoint_forHotels) {
		this.entryPoint_forHotels = entryPoint_forHotels;
	}
	/**
	 * Maps strings to strings. The getter returns this live map, so a caller's put or remove
	 * changes the criteria object itself.
	 */
	private HashMap<String,String> hotelAmenitiesHashMap;
	
	public HashMap<String, String> getHotelAmenitiesHashMap() {
		return hotelAmenitiesHashMap;
	}
	public void setHotelAmenitiesHashMap(HashMap<String, String> hotelAmenitiesHashMap) {
		this.hotelAmenitiesHashMap = hotelAmenitiesHashMap;
	}
	public String getHotelName() {
		return hotelName;
	}
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}
	public String getHotelPromoTitle() {
		return hotelPromoTitle;
	}
	public void setHotelPromoTitle(String hotelPromoTitle) {
		this.hotelPromoTitle = hotelPromoTitle;
	}
	private String engineID;
	public String getEngineID() {
		return engineID;
	}
	public void setEngineID(String engineID) {
		this.engineID = engineID;
	}
	public String getHotelPropertyCode() {
		return hotelPropertyCode;
	}
	public void setHotelPropertyCode(String hotelPropertyCode) {
		this.hotelPropertyCode = hotelPropertyCode;
	}
	public String getLocationId() {
		return locationId;
	}
	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}
	public GregorianCalendar getCheckInDate() {
		return checkInDate;
	}
	/**
	 * No check ties the check-in date to the check-out date, so a check-out before check-in is
	 * stored as given.
	 */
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
		return HotelRoomInformationList;
	}
	public void setHotelRoomInformationList(
			List<HotelRoomInformationVO> hotelRoomInformationList) {
		// No this qualifier is needed, because the field starts with an uppercase H and the
		// parameter with a lowercase h, making them distinct identifiers.
		HotelRoomInformationList = hotelRoomInformationList;
	}
	private GregorianCalendar checkInDate;
	private GregorianCalendar checkOutDate;
	private List<HotelRoomInformationVO> HotelRoomInformationList;
	
}
