package com.fp.cheapoair.UserProfile.Domain;

import com.fp.cheapoair.Base.Domain.DomainBase;

/**
 * Per-traveler preferences for air, car and hotel, all kept as raw Strings. Fields use capitalised
 * names while the accessors use the usual bean form, e.g. field HotelMaxRate behind
 * getHotelMaxRate.
 */
public class TravelerPreferencesVO extends DomainBase{

	String  AirSpecialRequest;
	String  CarCompany;
	String  CarDoorType;
	String  CarSpecialRequest;
	String  CarTypePreference;
	/**
	 * Currency is kept exactly as given; this class checks no code list.
	 */
	String  Currency;
	String  HomeAirport;
	/**
	 * A rate stored as a String; nothing here parses or range-checks it, so any numeric rules
	 * belong to the caller.
	 */
	String  HotelMaxRate;
	String  HotelName;
	/**
	 * Stored as text as well, with no range enforced here.
	 */
	String  HotelRating;
	String  HotelSpecialRequest;
	String  MealPreference; 
	String  SeatPreference;
	String  TransmissionType;
	/**
	 * TravelerID and UserID are both held here; this class keeps no link between them and checks
	 * neither.
	 */
	String  TravelerID;
	String  UserID;
	
	/**
	 * @return the airSpecialRequest
	 */
	public String getAirSpecialRequest() {
		return AirSpecialRequest;
	}
	/**
	 * @param airSpecialRequest the airSpecialRequest to set
	 */
	public void setAirSpecialRequest(String airSpecialRequest) {
		// The capitalised field name differs from the parameter, so the bare assignment reaches
		// the field without a this prefix.
		AirSpecialRequest = airSpecialRequest;
	}
	/**
	 * @return the carCompany
	 */
	public String getCarCompany() {
		return CarCompany;
	}
	/**
	 * @param carCompany the carCompany to set
	 */
	public void setCarCompany(String carCompany) {
		CarCompany = carCompany;
	}
	/**
	 * @return the carDoorType
	 */
	public String getCarDoorType() {
		return CarDoorType;
	}
	/**
	 * @param carDoorType the carDoorType to set
	 */
	public void setCarDoorType(String carDoorType) {
		CarDoorType = carDoorType;
	}
	/**
	 * @return the carSpecialRequest
	 */
	public String getCarSpecialRequest() {
		return CarSpecialRequest;
	}
	/**
	 * @param carSpecialRequest the carSpecialRequest to set
	 */
	public void setCarSpecialRequest(String carSpecialRequest) {
		CarSpecialRequest = carSpecialRequest;
	}
	/**
	 * @return the carTypePreference
	 */
	public String getCarTypePreference() {
		return CarTypePreference;
	}
	/**
	 * @param carTypePreference the carTypePreference to set
	 */
	public void setCarTypePreference(String carTypePreference) {
		CarTypePreference = carTypePreference;
	}
	/**
	 * @return the currency
	 */
	public String getCurrency() {
		return Currency;
	}
	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		Currency = currency;
	}
	/**
	 * @return the homeAirport
	 */
	public String getHomeAirport() {
		return HomeAirport;
	}
	/**
	 * @param homeAirport the homeAirport to set
	 */
	public void setHomeAirport(String homeAirport) {
		HomeAirport = homeAirport;
	}
	/**
	 * @return the hotelMaxRate
	 */
	public String getHotelMaxRate() {
		return HotelMaxRate;
	}
	/**
	 * @param hotelMaxRate the hotelMaxRate to set
	 */
	public void setHotelMaxRate(String hotelMaxRate) {
		HotelMaxRate = hotelMaxRate;
	}
	/**
	 * @return the hotelName
	 */
	public String getHotelName() {
		return HotelName;
	}
	/**
	 * @param hotelName the hotelName to set
	 */
	public void setHotelName(String hotelName) {
		HotelName = hotelName;
	}
	/**
	 * @return the hotelRating
	 */
	public String getHotelRating() {
		return HotelRating;
	}
	/**
	 * @param hotelRating the hotelRating to set
	 */
	public void setHotelRating(String hotelRating) {
		HotelRating = hotelRating;
	}
	/**
	 * @return the hotelSpecialRequest
	 */
	public String getHotelSpecialRequest() {
		return HotelSpecialRequest;
	}
	/**
	 * @param hotelSpecialRequest the hotelSpecialRequest to set
	 */
	public void setHotelSpecialRequest(String hotelSpecialRequest) {
		HotelSpecialRequest = hotelSpecialRequest;
	}
	/**
	 * @return the mealPreference
	 */
	public String getMealPreference() {
		return MealPreference;
	}
	/**
	 * @param mealPreference the mealPreference to set
	 */
	public void setMealPreference(String mealPreference) {
		MealPreference = mealPreference;
	}
	/**
	 * @return the seatPreference
	 */
	public String getSeatPreference() {
		return SeatPreference;
	}
	/**
	 * @param seatPreference the seatPreference to set
	 */
	public void setSeatPreference(String seatPreference) {
		SeatPreference = seatPreference;
	}
	/**
	 * @return the transmissionType
	 */
	public String getTransmissionType() {
		return TransmissionType;
	}
	/**
	 * @param transmissionType the transmissionType to set
	 */
	public void setTransmissionType(String transmissionType) {
		TransmissionType = transmissionType;
	}
	/**
	 * @return the travelerID
	 */
	public String getTravelerID() {
		return TravelerID;
	}
	/**
	 * @param travelerID the travelerID to set
	 */
	public void setTravelerID(String travelerID) {
		TravelerID = travelerID;
	}
	/**
	 * @return the userID
	 */
	public String getUserID() {
		return UserID;
	}
	/**
	 * @param userID the userID to set
	 */
	public void setUserID(String userID) {
		UserID = userID;
	}
	
}
