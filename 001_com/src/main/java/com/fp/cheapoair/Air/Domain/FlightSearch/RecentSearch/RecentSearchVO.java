/*
 * Stores one remembered flight search as a serializable bean: trip type, passenger counts, class
 * of service, country code, a direct-flight flag, and up to six numbered legs. Each leg has a
 * depart airport, an arrival airport, a depart date and a depart time. Every value except
 * startSearchAutomatically is a String kept exactly as set, with no parsing, validation or
 * defaults, so a field that was never set reads back as null. Only leg 1 has return fields. Each
 * getter and setter reads or writes just its own field, so no call order is needed and setting one
 * leg never touches another.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.RecentSearch;

import java.io.Serializable;

public class RecentSearchVO implements Serializable {
	/**
	 * This is the only field with an explicit initial value, so a fresh instance reports false
	 * until setStartSearchAutomatically(true) is called. All the String fields start as null.
	 */
	private boolean startSearchAutomatically = false;
	/**
	 * The fields have package access, so code in this package can read or write them directly
	 * without going through the accessors.
	 */
	String DepartCountryCode;
	String ReturnTime1;
	String DirectFlight;
	public String getSelectedSearch() {
		return selectedSearch;
	}
	public void setSelectedSearch(String selectedSearch) {
		this.selectedSearch = selectedSearch;
	}
	String selectedSearch;
	/**
	 * The suffixes 1 to 6 tie together the fields of the same leg. Leg 3, for example, is
	 * DepartAirport3, ArrivalAirport3, SelectedDepartDate3 and DepartTime3. Nothing here keeps the
	 * four in step, so a partly filled leg returns null for whatever was not set.
	 */
	String DepartTime1;
	String DepartTime2;
	String DepartTime3;
	String DepartTime4;
	String DepartTime5;
	String DepartTime6;
	String SelectedDepartDate1;
	String SelectedDepartDate2;
	String SelectedDepartDate3;
	String SelectedDepartDate4;
	String SelectedDepartDate5;
	String SelectedDepartDate6;
	String TypeOfTrip;
	/**
	 * Passenger counts are Strings, so a caller that wants a number must parse them, and null or
	 * non-numeric text is passed back unchanged.
	 */
	String NumSeniors;
	/**
	 * There is only one return date and one return time, both with suffix 1, so legs 2 to 6 have
	 * no return slot.
	 */
	String SelectedReturnDate1;
	String NumChild;
	String NumInfantInLap;
	public boolean isStartSearchAutomatically() {
		return startSearchAutomatically;
	}
	public void setStartSearchAutomatically(boolean startSearchAutomatically) {
		this.startSearchAutomatically = startSearchAutomatically;
	}
	public String getNumInfantOnSeat() {
		return NumInfantOnSeat;
	}
	public void setNumInfantOnSeat(String numInfantOnSeat) {
		NumInfantOnSeat = numInfantOnSeat;
	}
	String NumInfantOnSeat;
	/**
	 * These fields are declared out of numeric order, but each accessor below pairs with the field
	 * of the same suffix, so declaration order has no effect on behaviour.
	 */
	String DepartAirport6;
	String DepartAirport5;
	String DepartAirport4;
	String DepartAirport3;
	String ArrivalAirport1;
	String DepartAirport2;
	String NumAdults;
	String ArrivalAirport6;
	String ArrivalAirport5;
	String ArrivalAirport4;
	String ArrivalAirport3;
	String DepartAirport1;
	String ArrivalAirport2;
	String ClassOfService;
	public String getTypeOfTrip() {
		return TypeOfTrip;
	}
	public void setTypeOfTrip(String typeOfTrip) {
		TypeOfTrip = typeOfTrip;
	}
	public String getNumAdults() {
		return NumAdults;
	}
	public void setNumAdults(String numAdults) {
		NumAdults = numAdults;
	}
	public String getNumChild() {
		return NumChild;
	}
	public void setNumChild(String numChild) {
		NumChild = numChild;
	}
	public String getNumInfantInLap() {
		return NumInfantInLap;
	}
	public void setNumInfantInLap(String numInfantInLap) {
		NumInfantInLap = numInfantInLap;
	}
	public String getNumSeniors() {
		return NumSeniors;
	}
	public void setNumSeniors(String numSeniors) {
		NumSeniors = numSeniors;
	}
	public String getClassOfService() {
		return ClassOfService;
	}
	public void setClassOfService(String classOfService) {
		ClassOfService = classOfService;
	}
	/**
	 * From here on, each leg accessor maps one index to one field. Adding a seventh leg means
	 * adding its four fields and their getters and setters in the same pattern, because there is
	 * no array or loop to extend.
	 */
	public String getDepartAirport1() {
		return DepartAirport1;
	}
	public void setDepartAirport1(String departAirport1) {
		DepartAirport1 = departAirport1;
	}
	public String getDepartAirport2() {
		return DepartAirport2;
	}
	public void setDepartAirport2(String departAirport2) {
		DepartAirport2 = departAirport2;
	}
	public String getDepartAirport3() {
		return DepartAirport3;
	}
	public void setDepartAirport3(String departAirport3) {
		DepartAirport3 = departAirport3;
	}
	public String getDepartAirport4() {
		return DepartAirport4;
	}
	public void setDepartAirport4(String departAirport4) {
		DepartAirport4 = departAirport4;
	}
	public String getDepartAirport5() {
		return DepartAirport5;
	}
	public void setDepartAirport5(String departAirport5) {
		DepartAirport5 = departAirport5;
	}
	public String getDepartAirport6() {
		return DepartAirport6;
	}
	public void setDepartAirport6(String departAirport6) {
		DepartAirport6 = departAirport6;
	}
	public String getArrivalAirport1() {
		return ArrivalAirport1;
	}
	public void setArrivalAirport1(String arrivalAirport1) {
		ArrivalAirport1 = arrivalAirport1;
	}
	public String getArrivalAirport2() {
		return ArrivalAirport2;
	}
	public void setArrivalAirport2(String arrivalAirport2) {
		ArrivalAirport2 = arrivalAirport2;
	}
	public String getArrivalAirport3() {
		return ArrivalAirport3;
	}
	public void setArrivalAirport3(String arrivalAirport3) {
		ArrivalAirport3 = arrivalAirport3;
	}
	public String getArrivalAirport4() {
		return ArrivalAirport4;
	}
	public void setArrivalAirport4(String arrivalAirport4) {
		ArrivalAirport4 = arrivalAirport4;
	}
	public String getArrivalAirport5() {
		return ArrivalAirport5;
	}
	public void setArrivalAirport5(String arrivalAirport5) {
		ArrivalAirport5 = arrivalAirport5;
	}
	public String getArrivalAirport6() {
		return ArrivalAirport6;
	}
	public void setArrivalAirport6(String arrivalAirport6) {
		ArrivalAirport6 = arrivalAirport6;
	}
	public String getSelectedDepartDate1() {
		return SelectedDepartDate1;
	}
	public void setSelectedDepartDate1(String selectedDepartDate1) {
		SelectedDepartDate1 = selectedDepartDate1;
	}
	public String getSelectedDepartDate2() {
		return SelectedDepartDate2;
	}
	public void setSelectedDepartDate2(String selectedDepartDate2) {
		SelectedDepartDate2 = selectedDepartDate2;
	}
	
	public String getSelectedDepartDate3() {
		return SelectedDepartDate3;
	}
	public void setSelectedDepartDate3(String selectedDepartDate3) {
		SelectedDepartDate3 = selectedDepartDate3;
	}
	public String getSelectedDepartDate4() {
		return SelectedDepartDate4;
	}
	public void setSelectedDepartDate4(String selectedDepartDate4) {
		SelectedDepartDate4 = selectedDepartDate4;
	}
	public String getSelectedDepartDate5() {
		return SelectedDepartDate5;
	}
	public void setSelectedDepartDate5(String selectedDepartDate5) {
		SelectedDepartDate5 = selectedDepartDate5;
	}
	public String getSelectedDepartDate6() {
		return SelectedDepartDate6;
	}
	public void setSelectedDepartDate6(String selectedDepartDate6) {
		SelectedDepartDate6 = selectedDepartDate6;
	}
	public String getDepartTime1() {
		return DepartTime1;
	}
	public void setDepartTime1(String departTime1) {
		DepartTime1 = departTime1;
	}
	public String getDepartTime2() {
		return DepartTime2;
	}
	public void setDepartTime2(String departTime2) {
		DepartTime2 = departTime2;
	}
	public String getDepartTime3() {
		return DepartTime3;
	}
	public void setDepartTime3(String departTime3) {
		DepartTime3 = departTime3;
	}
	public String getDepartTime4() {
		return DepartTime4;
	}
	public void setDepartTime4(String departTime4) {
		DepartTime4 = departTime4;
	}
	public String getDepartTime5() {
		return DepartTime5;
	}
	public void setDepartTime5(String departTime5) {
		DepartTime5 = departTime5;
	}
	public String getDepartTime6() {
		return DepartTime6;
	}
	public void setDepartTime6(String departTime6) {
		DepartTime6 = departTime6;
	}
	public String getSelectedReturnDate1() {
		return SelectedReturnDate1;
	}
	public void setSelectedReturnDate1(String selectedReturnDate1) {
		SelectedReturnDate1 = selectedReturnDate1;
	}
	public String getReturnTime1() {
		return ReturnTime1;
	}
	public void setReturnTime1(String returnTime1) {
		ReturnTime1 = returnTime1;
	}
	/**
	 * DirectFlight is a String rather than a boolean, so it returns whatever text the caller
	 * stored, or null if it was never set.
	 */
	public String getDirectFlight() {
		return DirectFlight;
	}
	public void setDirectFlight(String directFlight) {
		DirectFlight = directFlight;
	}
	public String getDepartCountryCode() {
		return DepartCountryCode;
	}
	public void setDepartCountryCode(String departCountryCode) {
		DepartCountryCode = departCountryCode;
	}

}
