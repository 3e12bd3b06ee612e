/*
 * Serializable holder for the criteria of one flight search. It stores the trip type, class,
 * direct-flight flag, airport codes, dates in three forms, times, passenger counts, a return
 * location object and some flags. Each getter returns its field as stored and each setter
 * overwrites it, so callers may fill and read it in any order. The fields are package-private, so
 * classes in the same package can also reach them without the accessors.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights;

import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB;

import java.io.Serializable;
import java.util.GregorianCalendar;

public class AvailableFlightsScreenSO implements Serializable{
	/**
	 * These are free-form strings with no checks on their values, and each stays null until it is
	 * set.
	 */
	String TypeOfTrip, TravelClass,IsDirectFlight;
	String DepartAirportCode, ReturnAirportCode;
	/**
	 * The same dates also appear as month/day strings and as calendars. No setter keeps these
	 * forms in step, so a caller that changes one form must update the others itself.
	 */
	String Depart_date,Return_date;
	String DepartMonth, DepartDay, ReturnMonth, ReturnDay;
	/**
	 * Passenger counts are held as strings, so readers must parse them before doing arithmetic. An
	 * unset count is null, not "0".
	 */
	String NumAdults, NumChild, NumSeniors, NumInfantInLap, NumInfantOnSeat;
	/**
	 * The getters return these calendar objects themselves, not copies. Changing a returned
	 * calendar therefore changes the stored date.
	 */
	GregorianCalendar selectedDepartDate, selectedReturnDate;
	/**
	 * This is a boxed Boolean that starts at false. The setter accepts null, after which
	 * getIsAdultBooking returns null and unboxing that value throws NullPointerException.
	 */
	Boolean isAdultBooking = false;
	String DepartTime,ReturnTime;
	/**
	 * This starts as the literal "Default" rather than null, and readers get that value until
	 * setDeepLinkReferral replaces it.
	 */
	String DeepLinkReferral ="Default";

	/**
	 * flexiDateScreen starts as false and departCountryCode as null until their setters are
	 * called.
	 */
	boolean flexiDateScreen;
	String departCountryCode;

	LocationSelectionDB returnLocation;

	public LocationSelectionDB getReturnLocation() {
		return returnLocation;
	}

	public void setReturnLocation(LocationSelectionDB returnLocation) {
		this.returnLocation = returnLocation;
	}

	public String getDeepLinkReferral() {
		return DeepLinkReferral;
	}

	public void setDeepLinkReferral(String deepLinkReferral) {
		DeepLinkReferral = deepLinkReferral;
	}

	/**
	 * Because the id is fixed, Java does not derive one from the class shape. Instances written
	 * before a field change can still be read afterwards while this stays 1L: fields that were
	 * removed are dropped and new ones take their defaults.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * This is false until setHandleResultExpires(true) is called. Nothing in this class reads it.
	 */
	boolean handleResultExpires;
		
	public boolean isHandleResultExpires() {
		return handleResultExpires;
	}

	public void setHandleResultExpires(boolean handleResultExpires) {
		this.handleResultExpires = handleResultExpires;
	}
	
	public String getDepartCountryCode() {
		return departCountryCode;
	}

	public void setDepartCountryCode(String departCountryCode) {
		this.departCountryCode = departCountryCode;
	}

	public boolean isFlexiDateScreen() {
		return flexiDateScreen;
	}

	public void setFlexiDateScreen(boolean flexiDateScreen) {
		this.flexiDateScreen = flexiDateScreen;
	}

	/* Getters/Setters -- Start */
	public void setIsDirectFlight(String isDirectFlight) {
		this.IsDirectFlight = isDirectFlight;
	}

	public String getIsDirectFlight() {
		return IsDirectFlight;
	}
	
	public void setTravelClass(String travelClass) {
		this.TravelClass = travelClass;
	}

	public String getTravelClass() {
		return TravelClass;
	}

	public String getDepartTime() {
		return DepartTime;
	}

	public void setDepartTime(String departTime) {
		DepartTime = departTime;
	}

	public String getReturnTime() {
		return ReturnTime;
	}

	public void setReturnTime(String returnTime) {
		ReturnTime = returnTime;
	}

	public void setTypeOfTrip(String typeOfTrip) {
		this.TypeOfTrip = typeOfTrip;
	}

	public String getTypeOfTrip() {
		return TypeOfTrip;
	}

	public void setReturnAirportCode(String returnAirportCode) {
		this.ReturnAirportCode = returnAirportCode;
	}

	public String getReturnAirportCode() {
		return ReturnAirportCode;
	}

	public void setDepartAirportCode(String departAirportCode) {
		this.DepartAirportCode = departAirportCode;
	}

	public String getDepartAirportCode() {
		return DepartAirportCode;
	}

	public void setReturnDay(String returnDay) {
		this.ReturnDay = returnDay;
	}

	public String getReturnDay() {
		return ReturnDay;
	}

	public void setDepartDay(String departDay) {
		this.DepartDay = departDay;
	}

	public String getDepartDay() {
		return DepartDay;
	}

	public void setReturnMonth(String returnMonth) {
		this.ReturnMonth = returnMonth;
	}

	public String getReturnMonth() {
		return ReturnMonth;
	}

	public void setDepartMonth(String departMonth) {
		this.DepartMonth = departMonth;
	}

	public String getDepartMonth() {
		return DepartMonth;
	}

	public void setReturn_date(String return_date) {
		this.Return_date = return_date;
	}

	public String getReturn_date() {
		return Return_date;
	}

	public void setDepart_date(String depart_date) {
		this.Depart_date = depart_date;
	}

	public String getDepart_date() {
		return Depart_date;
	}

	public void setNumInfantOnSeat(String numInfantOnSeat) {
		this.NumInfantOnSeat = numInfantOnSeat;
	}

	public String getNumInfantOnSeat() {
		return NumInfantOnSeat;
	}

	public void setNumInfantInLap(String numInfantInLap) {
		this.NumInfantInLap = numInfantInLap;
	}

	public String getNumInfantInLap() {
		return NumInfantInLap;
	}

	public void setNumSeniors(String numSeniors) {
		this.NumSeniors = numSeniors;
	}

	public String getNumSeniors() {
		return NumSeniors;
	}

	public void setNumChild(String numChild) {
		this.NumChild = numChild;
	}

	public String getNumChild() {
		return NumChild;
	}

	public void setNumAdults(String numAdults) {
		this.NumAdults = numAdults;
	}

	public String getNumAdults() {
		return NumAdults;
	}

	public GregorianCalendar getSelectedDepartDate() {
		return selectedDepartDate;
	}

	public void setSelectedDepartDate(GregorianCalendar selectedDepartDate) {
		this.selectedDepartDate = selectedDepartDate;
	}

	public GregorianCalendar getSelectedReturnDate() {
		return selectedReturnDate;
	}

	public void setSelectedReturnDate(GregorianCalendar selectedReturnDate) {
		this.selectedReturnDate = selectedReturnDate;
	}

	public Boolean getIsAdultBooking() {
		return isAdultBooking;
	}

	public void setIsAdultBooking(Boolean isAdultBooking) {
		this.isAdultBooking = isAdultBooking;
	}
	
	/* Getters/Setters -- End */
	
}
