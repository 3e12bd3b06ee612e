/*
 * Collects one user's selected flight together with the search inputs and related car, hotel,
 * multi-city and verification data, so a single serializable object can be passed between screens.
 * Every method is a direct getter or setter, with no validation, copying or conversion. Related
 * values are stored side by side but never kept in step: the date strings, the month and day
 * strings and the GregorianCalendar dates are independent, as are the single inbound option and
 * its five numbered siblings. Unset fields are null, except deepLinkURL, which starts as
 * "Default", and InsuranceApplicability, which starts as false.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails;

import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.MulticityAvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightVerification.FlightVerificationRSVO;
import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB;
import com.fp.cheapoair.Car.Domain.AvailableCar.AvailableCarScreenSO;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelSearchCriteriaSO;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or retyping members changes it, and instances serialized before such a change can no
 * longer be read back. Serialization also needs every non-null referenced object to be
 * serializable.
 */
public class FlightDetailsSO implements Serializable{
	String CntKey;
	String VerificationEngines;//comma seperated String
	/*
	 * This class contains selected flight details
	 */
	String numAdults,CntId;
	/**
	 * Amounts, counts and flags in this class are Strings, stored exactly as given, so no number
	 * format or range is enforced on them.
	 */
	String TAAmount;
	String numChild;
	String numSeniors;
	String numInfantInLap;
	String numInfantOnSeat;
	String departAirportCode;
	String returnAirportCode;
	/**
	 * Several fields are declared on one line; the capitalised ones are written by setters that
	 * assign without this, because the parameter name differs in case.
	 */
	String departCountryCode,IsDirectFlight,typeOfTrip,PassportRequireCity,travelerClassType,departdate,returndate;
	String departTime,returnTime;

	//Air Booking API Object
	SegmentRefDetailsVO segmentRefDetailsVO;
	OutBoundOptionVO outBoundOptionVO;
	/**
	 * The unnumbered inbound option has its own accessors and is separate from the numbered slots
	 * 1 to 5, so six inbound options in all can be held at once.
	 */
	InBoundOptionVO inBoundOptionVO;
	InBoundOptionVO inBoundOptionVO1;
	InBoundOptionVO inBoundOptionVO2;
	InBoundOptionVO inBoundOptionVO3;
	InBoundOptionVO inBoundOptionVO4;
	InBoundOptionVO inBoundOptionVO5;
	/**
	 * These calendars are independent of the departdate and returndate strings; setting one never
	 * updates the other.
	 */
	GregorianCalendar selectedDepartDate;
	GregorianCalendar selectedReturnDate;

	/*Car Searchcriteriandetails*/
	String departMonth,departDay;
	/**
	 * The month and day are held as separate strings and are never combined with the date strings
	 * or the calendars.
	 */
	String returnMonth,returnDay;

	/**
	 * Car and hotel search criteria are held here so that they travel with the flight selection;
	 * this class never reads or changes them.
	 */
	AvailableCarScreenSO carSearchDataSO;
	HotelSearchCriteriaSO hotelSearchDataSO;


	/**
	 * The return location is stored and returned unchanged, with no check against
	 * returnAirportCode.
	 */
	LocationSelectionDB returnLocation;



	String selectedSegment;//for identify segment with outbound and InBound option ref name
	
	/**
	 * The multi-city screen state is kept by reference next to the single-trip fields, and nothing
	 * here chooses between them.
	 */
	MulticityAvailableFlightsScreenSO multicityAvailableFlightsScreenSO;

	/**
	 * Starts as "Default" rather than null, so a reader that never called the setter gets that
	 * marker string back.
	 */
	String deepLinkURL = "Default";
	/**
	 * A primitive boolean, so it reads false until setInsuranceApplicability is called and can
	 * never be null.
	 */
	boolean InsuranceApplicability;

	public LocationSelectionDB getReturnLocation() {
		return returnLocation;
	}
	public void setReturnLocation(LocationSelectionDB returnLocation) {
		this.returnLocation = returnLocation;
	}
	public HotelSearchCriteriaSO getHotelSearchDataSO() {
		return hotelSearchDataSO;
	}
	public void setHotelSearchDataSO(HotelSearchCriteriaSO hotelSearchDataSO) {
		this.hotelSearchDataSO = hotelSearchDataSO;
	}

	/**
	 * Declared among the methods but works like any other field: it is null until
	 * setFlightVerificationRSVO stores a response.
	 */
	FlightVerificationRSVO flightVerificationRSVO;

	public String getDeepLinkURL() {

		return deepLinkURL;
	}

	public void setDeepLinkURL(String deepLinkURL) {
		this.deepLinkURL = deepLinkURL;
	}

	public MulticityAvailableFlightsScreenSO getMulticityAvailableFlightsScreenSO() {
		return multicityAvailableFlightsScreenSO;
	}

	public void setMulticityAvailableFlightsScreenSO(
			MulticityAvailableFlightsScreenSO multicityAvailableFlightsScreenSO) {
		this.multicityAvailableFlightsScreenSO = multicityAvailableFlightsScreenSO;
	}

	public String getDepartdate() {
		return departdate;
	}

	/**
	 * Only the string form is stored; selectedDepartDate, departMonth and departDay keep their
	 * earlier values.
	 */
	public void setDepartdate(String departdate) {

		this.departdate = departdate;
	}

	public String getReturndate() {
		return returndate;
	}

	public void setReturndate(String returndate) {
		this.returndate = returndate;
	}

	public String getDepartMonth() {
		return departMonth;
	}

	public void setDepartMonth(String departMonth) {
		this.departMonth = departMonth;
	}

	public String getDepartDay() {
		return departDay;
	}

	public void setDepartDay(String departDay) {
		this.departDay = departDay;
	}

	public String getReturnMonth() {
		return returnMonth;
	}

	public void setReturnMonth(String returnMonth) {
		this.returnMonth = returnMonth;
	}

	public String getReturnDay() {
		return returnDay;
	}

	public void setReturnDay(String returnDay) {
		this.returnDay = returnDay;
	}

	public String getDepartCountryCode() {
		return departCountryCode;
	}

	public void setDepartCountryCode(String departCountryCode) {

		this.departCountryCode = departCountryCode;
	}

	public String getDepartTime() {
		return departTime;
	}

	public void setDepartTime(String departTime) {
		this.departTime = departTime;
	}

	public String getReturnTime() {
		return returnTime;
	}

	public void setReturnTime(String returnTime) {
		this.returnTime = returnTime;
	}

	public String getIsDirectFlight() {
		return IsDirectFlight;
	}

	/**
	 * The assignment needs no this, because the field IsDirectFlight and the parameter
	 * isDirectFlight differ in case; the value stays a String, not a boolean.
	 */
	public void setIsDirectFlight(String isDirectFlight) {
		IsDirectFlight = isDirectFlight;
	}

	public String getTravelerClassType() {
		return travelerClassType;
	}

	public void setTravelerClassType(String travelerClassType) {
		this.travelerClassType = travelerClassType;
	}

	public String getPassportRequireCity() {
		return PassportRequireCity;
	}

	public void setPassportRequireCity(String passportRequireCity) {
		PassportRequireCity = passportRequireCity;
	}

	public AvailableCarScreenSO getCarSearchDataSO() {
		return carSearchDataSO;
	}

	public void setCarSearchDataSO(AvailableCarScreenSO carSearchDataSO) {

		this.carSearchDataSO = carSearchDataSO;
	}

	/**
	 * This setter and getSegmentRefDetailsVO further down use the same field, so their order in
	 * the class makes no difference.
	 */
	public void setSegmentRefDetailsVO(SegmentRefDetailsVO segmentRefDetailsVO) {
		this.segmentRefDetailsVO = segmentRefDetailsVO;
	}

	public OutBoundOptionVO getOutBoundOptionVO() {
		return outBoundOptionVO;
	}
	public void setOutBoundOptionVO(OutBoundOptionVO outBoundOptionVO) {
		this.outBoundOptionVO = outBoundOptionVO;
	}
	public InBoundOptionVO getInBoundOptionVO() {
		return inBoundOptionVO;
	}
	public void setInBoundOptionVO(InBoundOptionVO inBoundOptionVO) {
		this.inBoundOptionVO = inBoundOptionVO;
	}
	public String getNumAdults() {
		return numAdults;
	}
	public void setNumAdults(String numAdults) {
		this.numAdults = numAdults;
	}
	public String getNumChild() {
		return numChild;
	}
	public void setNumChild(String numChild) {
		this.numChild = numChild;
	}
	public String getNumSeniors() {
		return numSeniors;
	}
	public void setNumSeniors(String numSeniors) {
		this.numSeniors = numSeniors;
	}
	public String getNumInfantInLap() {
		return numInfantInLap;
	}
	public void setNumInfantInLap(String numInfantInLap) {
		this.numInfantInLap = numInfantInLap;
	}
	public String getNumInfantOnSeat() {
		return numInfantOnSeat;
	}
	public void setNumInfantOnSeat(String numInfantOnSeat) {
		this.numInfantOnSeat = numInfantOnSeat;
	}
	public String getCntKey() {
		return CntKey;
	}
	public void setCntKey(String cntKey) {
		CntKey = cntKey;
	}
	public String getDepartAirportCode() {
		return departAirportCode;
	}
	public void setDepartAirportCode(String departAirportCode) {
		this.departAirportCode = departAirportCode;
	}
	public String getReturnAirportCode() {
		return returnAirportCode;
	}
	public void setReturnAirportCode(String returnAirportCode) {
		this.returnAirportCode = returnAirportCode;
	}
	public String getTypeOfTrip() {
		return typeOfTrip;
	}
	public void setTypeOfTrip(String typeOfTrip) {
		this.typeOfTrip = typeOfTrip;
	}
	public String getCntId() {
		return CntId;
	}
	public void setCntId(String cntId) {
		CntId = cntId;
	}
	public String getTAAmount() {
		return TAAmount;
	}
	/**
	 * The parameter is spelled tAAmount so that it differs in case from the field TAAmount, which
	 * it replaces.
	 */
	public void setTAAmount(String tAAmount) {
		TAAmount = tAAmount;
	}
	public GregorianCalendar getSelectedDepartDate() {
		return selectedDepartDate;
	}
	/**
	 * Stores the caller's calendar itself; GregorianCalendar is mutable, so later changes the
	 * caller makes to that object also show up here.
	 */
	public void setSelectedDepartDate(GregorianCalendar selectedDepartDate) {
		this.selectedDepartDate = selectedDepartDate;
	}
	public GregorianCalendar getSelectedReturnDate() {
		return selectedReturnDate;
	}
	public void setSelectedReturnDate(GregorianCalendar selectedReturnDate) {
		this.selectedReturnDate = selectedReturnDate;
	}
	public SegmentRefDetailsVO getSegmentRefDetailsVO() {
		return segmentRefDetailsVO;
	}
	public InBoundOptionVO getInBoundOptionVO1() {
		return inBoundOptionVO1;
	}
	public void setInBoundOptionVO1(InBoundOptionVO inBoundOptionVO1) {
		this.inBoundOptionVO1 = inBoundOptionVO1;
	}
	public InBoundOptionVO getInBoundOptionVO2() {
		return inBoundOptionVO2;
	}
	public void setInBoundOptionVO2(InBoundOptionVO inBoundOptionVO2) {
		this.inBoundOptionVO2 = inBoundOptionVO2;
	}
	public InBoundOptionVO getInBoundOptionVO3() {
		return inBoundOptionVO3;
	}
	public void setInBoundOptionVO3(InBoundOptionVO inBoundOptionVO3) {
		this.inBoundOptionVO3 = inBoundOptionVO3;
	}
	public InBoundOptionVO getInBoundOptionVO4() {
		return inBoundOptionVO4;
	}
	public void setInBoundOptionVO4(InBoundOptionVO inBoundOptionVO4) {
		this.inBoundOptionVO4 = inBoundOptionVO4;
	}
	public InBoundOptionVO getInBoundOptionVO5() {
		return inBoundOptionVO5;
	}
	public void setInBoundOptionVO5(InBoundOptionVO inBoundOptionVO5) {
		this.inBoundOptionVO5 = inBoundOptionVO5;
	}
	public String getSelectedSegment() {
		return selectedSegment;
	}
	public void setSelectedSegment(String selectedSegment) {
		this.selectedSegment = selectedSegment;
	}
	public boolean isInsuranceApplicability() {
		return InsuranceApplicability;
	}
	public void setInsuranceApplicability(boolean insuranceApplicability) {
		InsuranceApplicability = insuranceApplicability;
	}
	public String getVerificationEngines() {
		return VerificationEngines;
	}
	/**
	 * Stored as one string, with no splitting or checking of the comma-separated names.
	 */
	public void setVerificationEngines(String verificationEngines) {
		VerificationEngines = verificationEngines;
	}
	public FlightVerificationRSVO getFlightVerificationRSVO() {
		return flightVerificationRSVO;
	}
	public void setFlightVerificationRSVO(
			FlightVerificationRSVO flightVerificationRSVO) {
		this.flightVerificationRSVO = flightVerificationRSVO;
	}

}
