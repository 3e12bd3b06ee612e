/*
 * Serializable holder for the criteria of a search made of six numbered legs that share one trip
 * type, class, direct-flight flag and set of passenger counts. Each leg N has its own fields
 * ending in N: two airport codes, a date string, month and day strings, a time string and a
 * calendar. Nothing ties a leg's fields together except the shared suffix, so code that writes leg
 * 3 must call every setter ending in 3. There is no collection or loop over legs, so adding a
 * seventh leg means adding a field and an accessor pair for each per-leg value.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights;

import java.io.Serializable;
import java.util.GregorianCalendar;

public class MulticityAvailableFlightsScreenSO implements Serializable{
	
	/**
	 * These three apply to the whole search, not to one leg, and are null until set.
	 */
	String TypeOfTrip, TravelClass,IsDirectFlight;
	/**
	 * Each leg pairs two airport codes with one departure date. No field holds a return date or
	 * return time for any leg.
	 */
	String DepartAirportCode1, ReturnAirportCode1;
	String DepartAirportCode2, ReturnAirportCode2;
	String DepartAirportCode3, ReturnAirportCode3;
	String DepartAirportCode4, ReturnAirportCode4;
	String DepartAirportCode5, ReturnAirportCode5;
	String DepartAirportCode6, ReturnAirportCode6;
	/**
	 * These are string forms of each leg's date. The matching month/day strings and calendars are
	 * stored separately, and no setter updates one form from another.
	 */
	String Depart_date1;
	String Depart_date2;
	String Depart_date3;
	String Depart_date4;
	String Depart_date5;
	String Depart_date6;
	
	/**
	 * Unlike the other per-leg fields, these start with a lowercase letter, so their accessors are
	 * getDepartTime1 through getDepartTime6.
	 */
	String departTime1;
	String departTime2;
	String departTime3;
	String departTime4;
	String departTime5;
	String departTime6;
	
	/**
	 * Month and day are separate strings for each leg. Nothing here checks that they match
	 * Depart_dateN or selectedDepartDateN.
	 */
	String DepartMonth1,  DepartDay1;
	String DepartMonth2,  DepartDay2;
	String DepartMonth3,  DepartDay3;
	String DepartMonth4,  DepartDay4;
	String DepartMonth5,  DepartDay5;
	String DepartMonth6,  DepartDay6;
	
	/**
	 * The counts are strings shared by every leg. Null means unset, and readers must parse the
	 * values before using them as numbers.
	 */
	String NumAdults, NumChild, NumSeniors, NumInfantInLap, NumInfantOnSeat;
	/**
	 * The getters return these calendars directly, not copies. Changing a returned calendar
	 * changes the leg's stored date.
	 */
	GregorianCalendar selectedDepartDate1, selectedDepartDate2;
	GregorianCalendar selectedDepartDate3, selectedDepartDate4;
	GregorianCalendar selectedDepartDate5, selectedDepartDate6;

	/**
	 * A plain string with no link to the numbered fields. Nothing here checks it against the legs
	 * 1 to 6, and it is null until set.
	 */
	String SelectedSegment;
	
	public String getSelectedSegment() {
		return SelectedSegment;
	}

	public void setSelectedSegment(String selectedSegment) {
		SelectedSegment = selectedSegment;
	}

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
	
	/**
	 * This is a primitive boolean, unlike the boxed field of the same name in the single-search
	 * holder. It starts at false and can never hold null.
	 */
	boolean isAdultBooking;

	/**
	 * Because the id is fixed, Java does not derive one from the class shape. Instances written
	 * before fields are added or removed can still be read while this stays 1L: new fields then
	 * take their defaults.
	 */
	private static final long serialVersionUID = 1L;
	
	
	
	/* Getters/Setters -- Start */
	public String getNumAdults() {
		return NumAdults;
	}

	/**
	 * The field and the parameter differ only in the case of the first letter, which Java treats
	 * as different names, so the bare name here assigns the field. Every setter that omits this.
	 * relies on the same rule.
	 */
	public void setNumAdults(String numAdults) {
		NumAdults = numAdults;
	}

	public String getNumChild() {
		return NumChild;
	}

	public void setNumChild(String numChild) {
		NumChild = numChild;
	}

	public String getNumSeniors() {
		return NumSeniors;
	}

	public void setNumSeniors(String numSeniors) {
		NumSeniors = numSeniors;
	}

	public String getNumInfantInLap() {
		return NumInfantInLap;
	}

	public void setNumInfantInLap(String numInfantInLap) {
		NumInfantInLap = numInfantInLap;
	}

	public String getNumInfantOnSeat() {
		return NumInfantOnSeat;
	}

	public void setNumInfantOnSeat(String numInfantOnSeat) {
		NumInfantOnSeat = numInfantOnSeat;
	}

	public String getDepart_date1() {
		return Depart_date1;
	}

	public void setDepart_date1(String depart_date1) {
		Depart_date1 = depart_date1;
	}

	public String getDepart_date2() {
		return Depart_date2;
	}

	public void setDepart_date2(String depart_date2) {
		Depart_date2 = depart_date2;
	}
	
	
	
	public String getDepart_date3() {
		return Depart_date3;
	}

	public void setDepart_date3(String depart_date3) {
		Depart_date3 = depart_date3;
	}

	public String getDepart_date4() {
		return Depart_date4;
	}

	public void setDepart_date4(String depart_date4) {
		Depart_date4 = depart_date4;
	}

	public String getDepart_date5() {
		return Depart_date5;
	}

	public void setDepart_date5(String depart_date5) {
		Depart_date5 = depart_date5;
	}

	public String getDepart_date6() {
		return Depart_date6;
	}

	public void setDepart_date6(String depart_date6) {
		Depart_date6 = depart_date6;
	}

	public String getDepartMonth1() {
		return DepartMonth1;
	}

	public void setDepartMonth1(String departMonth1) {
		DepartMonth1 = departMonth1;
	}

	
	public String getDepartDay1() {
		return DepartDay1;
	}

	public void setDepartDay1(String departDay1) {
		DepartDay1 = departDay1;
	}

	public String getDepartMonth2() {
		return DepartMonth2;
	}

	public void setDepartMonth2(String departMonth2) {
		DepartMonth2 = departMonth2;
	}

	public String getDepartDay2() {
		return DepartDay2;
	}

	public void setDepartDay2(String departDay2) {
		DepartDay2 = departDay2;
	}

	
	public String getDepartMonth3() {
		return DepartMonth3;
	}

	public void setDepartMonth3(String departMonth3) {
		DepartMonth3 = departMonth3;
	}

	public String getDepartDay3() {
		return DepartDay3;
	}

	public void setDepartDay3(String departDay3) {
		DepartDay3 = departDay3;
	}

	public String getDepartMonth4() {
		return DepartMonth4;
	}

	public void setDepartMonth4(String departMonth4) {
		DepartMonth4 = departMonth4;
	}

	public String getDepartDay4() {
		return DepartDay4;
	}

	public void setDepartDay4(String departDay4) {
		DepartDay4 = departDay4;
	}

	public String getDepartMonth5() {
		return DepartMonth5;
	}

	public void setDepartMonth5(String departMonth5) {
		DepartMonth5 = departMonth5;
	}

	public String getDepartDay5() {
		return DepartDay5;
	}

	public void setDepartDay5(String departDay5) {
		DepartDay5 = departDay5;
	}

	public String getDepartMonth6() {
		return DepartMonth6;
	}

	public void setDepartMonth6(String departMonth6) {
		DepartMonth6 = departMonth6;
	}

	public String getDepartDay6() {
		return DepartDay6;
	}

	public void setDepartDay6(String departDay6) {
		DepartDay6 = departDay6;
	}

	
	public String getDepartAirportCode1() {
		return DepartAirportCode1;
	}

	public void setDepartAirportCode1(String departAirportCode1) {
		DepartAirportCode1 = departAirportCode1;
	}

	public String getReturnAirportCode1() {
		return ReturnAirportCode1;
	}

	public void setReturnAirportCode1(String returnAirportCode1) {
		ReturnAirportCode1 = returnAirportCode1;
	}

	public String getDepartAirportCode2() {
		return DepartAirportCode2;
	}

	public void setDepartAirportCode2(String departAirportCode2) {
		DepartAirportCode2 = departAirportCode2;
	}

	public String getReturnAirportCode2() {
		return ReturnAirportCode2;
	}

	public void setReturnAirportCode2(String returnAirportCode2) {
		ReturnAirportCode2 = returnAirportCode2;
	}

	public String getDepartAirportCode3() {
		return DepartAirportCode3;
	}

	public void setDepartAirportCode3(String departAirportCode3) {
		DepartAirportCode3 = departAirportCode3;
	}

	public String getReturnAirportCode3() {
		return ReturnAirportCode3;
	}

	public void setReturnAirportCode3(String returnAirportCode3) {
		ReturnAirportCode3 = returnAirportCode3;
	}

	public String getDepartAirportCode4() {
		return DepartAirportCode4;
	}

	public void setDepartAirportCode4(String departAirportCode4) {
		DepartAirportCode4 = departAirportCode4;
	}

	public String getReturnAirportCode4() {
		return ReturnAirportCode4;
	}

	public void setReturnAirportCode4(String returnAirportCode4) {
		ReturnAirportCode4 = returnAirportCode4;
	}

	public String getDepartAirportCode5() {
		return DepartAirportCode5;
	}

	public void setDepartAirportCode5(String departAirportCode5) {
		DepartAirportCode5 = departAirportCode5;
	}

	public String getReturnAirportCode5() {
		return ReturnAirportCode5;
	}

	public void setReturnAirportCode5(String returnAirportCode5) {
		ReturnAirportCode5 = returnAirportCode5;
	}

	public String getDepartAirportCode6() {
		return DepartAirportCode6;
	}

	public void setDepartAirportCode6(String departAirportCode6) {
		DepartAirportCode6 = departAirportCode6;
	}

	public String getReturnAirportCode6() {
		return ReturnAirportCode6;
	}

	public void setReturnAirportCode6(String returnAirportCode6) {
		ReturnAirportCode6 = returnAirportCode6;
	}

	public String getTypeOfTrip() {
		return TypeOfTrip;
	}

	public void setTypeOfTrip(String typeOfTrip) {
		TypeOfTrip = typeOfTrip;
	}

	public String getTravelClass() {
		return TravelClass;
	}

	public void setTravelClass(String travelClass) {
		TravelClass = travelClass;
	}

	public String getIsDirectFlight() {
		return IsDirectFlight;
	}
	/**
	 * Here the parameter has exactly the field's name, so this. is required. Without it, the
	 * parameter would be assigned to itself and the field would keep its old value.
	 */
	public void setIsDirectFlight(String IsDirectFlight) {
		this.IsDirectFlight = IsDirectFlight;
	}

	public GregorianCalendar getSelectedDepartDate1() {
		return selectedDepartDate1;
	}
  
	public void setSelectedDepartDate1(GregorianCalendar selectedDepartDate1) {
		this.selectedDepartDate1 = selectedDepartDate1;
	}

	public GregorianCalendar getSelectedDepartDate2() {
		return selectedDepartDate2;
	}

	public void setSelectedDepartDate2(GregorianCalendar selectedDepartDate2) {
		this.selectedDepartDate2 = selectedDepartDate2;
	}
	
	public GregorianCalendar getSelectedDepartDate3() {
		return selectedDepartDate3;
	}
  
	public void setSelectedDepartDate3(GregorianCalendar selectedDepartDate3) {
		this.selectedDepartDate3 = selectedDepartDate3;
	}

	public GregorianCalendar getSelectedDepartDate4() {
		return selectedDepartDate4;
	}

	public void setSelectedDepartDate4(GregorianCalendar selectedDepartDate4) {
		this.selectedDepartDate4 = selectedDepartDate4;
	}
	
	public GregorianCalendar getSelectedDepartDate5() {
		return selectedDepartDate5;
	}
  
	public void setSelectedDepartDate5(GregorianCalendar selectedDepartDate5) {
		this.selectedDepartDate5 = selectedDepartDate5;
	}

	public GregorianCalendar getSelectedDepartDate6() {
		return selectedDepartDate6;
	}

	public void setSelectedDepartDate6(GregorianCalendar selectedDepartDate6) {
		this.selectedDepartDate6 = selectedDepartDate6;
	}
	
	/**
	 * The primitive field is boxed on the way out, so this never returns null.
	 */
	public Boolean getIsAdultBooking() {
		return isAdultBooking;
	}

	/**
	 * The argument is unboxed into the primitive field, so passing null throws
	 * NullPointerException and the stored value stays unchanged.
	 */
	public void setIsAdultBooking(Boolean isAdultBooking) {
		this.isAdultBooking = isAdultBooking;
	}
	
	/**
	 * These six pairs follow the same index rule as the other per-leg fields: the time for leg N
	 * goes in departTimeN, next to Depart_dateN.
	 */
	public String getDepartTime1() {
		return departTime1;
	}

	public void setDepartTime1(String departTime1) {
		this.departTime1 = departTime1;
	}

	public String getDepartTime2() {
		return departTime2;
	}

	public void setDepartTime2(String departTime2) {
		this.departTime2 = departTime2;
	}

	public String getDepartTime3() {
		return departTime3;
	}

	public void setDepartTime3(String departTime3) {
		this.departTime3 = departTime3;
	}

	public String getDepartTime4() {
		return departTime4;
	}

	public void setDepartTime4(String departTime4) {
		this.departTime4 = departTime4;
	}

	public String getDepartTime5() {
		return departTime5;
	}

	public void setDepartTime5(String departTime5) {
		this.departTime5 = departTime5;
	}

	public String getDepartTime6() {
		return departTime6;
	}

	public void setDepartTime6(String departTime6) {
		this.departTime6 = departTime6;
	}

	
	
	/* Getters/Setters -- End */

}
