/*
 * Stores one traveler's air, car and hotel preference values as sixteen independent strings,
 * including the traveler and user IDs, each with a plain getter and setter. Nothing ties the
 * fields together: no field is derived from another, none is validated, and every one stays null
 * until its setter runs.
 */
package com.fp.cheapoair.Home.Domain.UserProfile;

import com.fp.cheapoair.Base.Domain.DomainBase;

/**
 * Extends DomainBase, so an instance can be passed wherever that base type is expected.
 */
public class TravelerPreferencesVO extends DomainBase  {
	
	
	String AirSpecialRequest;
	String CarCompany;
	String CarDoorType;
	String CarSpecialRequest;
	String CarTypePreference;
	/**
	 * A plain String rather than a currency type, so no code validation takes place.
	 */
	String Currency;
	String HomeAirport;
	/**
	 * Kept as a String, so no numeric parsing or range check happens here; any conversion is left
	 * to callers.
	 */
	String HotelMaxRate;
	String HotelName;
	/**
	 * Also a String rather than a number; whatever text the setter receives is returned unchanged.
	 */
	String HotelRating;
	String HotelSpecialRequest;
	String MealPreference;
	String SeatPreference;
	String TransmissionType;
	/**
	 * Setters assign these capitalized fields without this, because the parameter names differ by
	 * case and do not hide them.
	 */
	String TravelerID;
	String UserID;



	public String getAirSpecialRequest() {
		return AirSpecialRequest;
	}
	public void setAirSpecialRequest(String airSpecialRequest) {
		AirSpecialRequest = airSpecialRequest;
	}
	public String getCarCompany() {
		return CarCompany;
	}
	public void setCarCompany(String carCompany) {
		CarCompany = carCompany;
	}
	public String getCarDoorType() {
		return CarDoorType;
	}
	public void setCarDoorType(String carDoorType) {
		CarDoorType = carDoorType;
	}
	public String getCarSpecialRequest() {
		return CarSpecialRequest;
	}
	public void setCarSpecialRequest(String carSpecialRequest) {
		CarSpecialRequest = carSpecialRequest;
	}
	public String getCarTypePreference() {
		return CarTypePreference;
	}
	public void setCarTypePreference(String carTypePreference) {
		CarTypePreference = carTypePreference;
	}
	public String getCurrency() {
		return Currency;
	}
	public void setCurrency(String currency) {
		Currency = currency;
	}
	/**
	 * Stored exactly as given; no airport-code format is enforced.
	 */
	public String getHomeAirport() {
		return HomeAirport;
	}
	public void setHomeAirport(String homeAirport) {
		HomeAirport = homeAirport;
	}
	public String getHotelMaxRate() {
		return HotelMaxRate;
	}
	public void setHotelMaxRate(String hotelMaxRate) {
		HotelMaxRate = hotelMaxRate;
	}
	public String getHotelName() {
		return HotelName;
	}
	public void setHotelName(String hotelName) {
		HotelName = hotelName;
	}
	
	public String getHotelRating() {
		return HotelRating;
	}
	public void setHotelRating(String hotelRating) {
		HotelRating = hotelRating;
	}
	public String getHotelSpecialRequest() {
		return HotelSpecialRequest;
	}
	public void setHotelSpecialRequest(String hotelSpecialRequest) {
		HotelSpecialRequest = hotelSpecialRequest;
	}
	public String getMealPreference() {
		return MealPreference;
	}
	public void setMealPreference(String mealPreference) {
		MealPreference = mealPreference;
	}
	public String getSeatPreference() {
		return SeatPreference;
	}
	public void setSeatPreference(String seatPreference) {
		SeatPreference = seatPreference;
	}
	public String getTransmissionType() {
		return TransmissionType;
	}
	public void setTransmissionType(String transmissionType) {
		TransmissionType = transmissionType;
	}
	public String getTravelerID() {
		return TravelerID;
	}
	public void setTravelerID(String travelerID) {
		TravelerID = travelerID;
	}
	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	
	

}
