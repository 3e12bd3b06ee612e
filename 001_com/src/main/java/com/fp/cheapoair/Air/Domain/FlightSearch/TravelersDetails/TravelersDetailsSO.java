/*
 * Gathers the state of a flight booking in progress into one serializable bean. It holds trip and
 * passenger details, the chosen outbound and inbound options, segment references, flight
 * verification results, price parts, add-on flags and amounts, coupon data, per-traveler details,
 * and linked hotel and car search data. Every accessor only reads or writes its own field, and
 * nothing is computed, validated or copied, so totals and flags hold exactly what callers set.
 * Dates appear in several independent forms that callers must keep consistent themselves.
 * Serializing an instance also serializes every non-null object it references, so each of those
 * types must be Serializable.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails;

import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.MulticityAvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightVerification.FlightVerificationRSVO;
import com.fp.cheapoair.Car.Domain.AvailableCar.AvailableCarScreenSO;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelSearchCriteriaSO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.GregorianCalendar;

public class TravelersDetailsSO implements Serializable{
	
	 String departdate;
	 String returndate;
	
	 /**
	  * deepLinkURL is the only String field here with a non-null starting value: getDeepLinkURL
	  * returns "Default" until setDeepLinkURL replaces it, and passing null afterwards leaves it
	  * null.
	  */
	 String deepLinkURL="Default";
	 /**
	  * The hotel and car search objects are held by reference, and their getters return the same
	  * instances, so changes made through those instances change this object's state.
	  */
	 HotelSearchCriteriaSO hotelSearchDataSO;
	 public HotelSearchCriteriaSO getHotelSearchDataSO() {
			return hotelSearchDataSO;
		}
		public void setHotelSearchDataSO(HotelSearchCriteriaSO hotelSearchDataSO) {
			this.hotelSearchDataSO = hotelSearchDataSO;
		}
	 public String getDeepLinkURL() {
			return deepLinkURL;
		}
		public void setDeepLinkURL(String deepLinkURL) {
			this.deepLinkURL = deepLinkURL;
		}
	 
	 /**
	  * The verification response is stored as given; nothing in this class derives prices or
	  * segments from it.
	  */
	 FlightVerificationRSVO flightVerificationRSVO;
	
	 
	 public FlightVerificationRSVO getFlightVerificationRSVO() {
		return flightVerificationRSVO;
	}
	public void setFlightVerificationRSVO(
			FlightVerificationRSVO flightVerificationRSVO) {
		this.flightVerificationRSVO = flightVerificationRSVO;
	}

	MulticityAvailableFlightsScreenSO multicityAvailableFlightsScreenSO;
	 public MulticityAvailableFlightsScreenSO getMulticityAvailableFlightsScreenSO() {
			return multicityAvailableFlightsScreenSO;
		}
		public void setMulticityAvailableFlightsScreenSO(
				MulticityAvailableFlightsScreenSO multicityAvailableFlightsScreenSO) {
			this.multicityAvailableFlightsScreenSO = multicityAvailableFlightsScreenSO;
		}
	/**
	 * The month and day strings are separate from departdate and selectedDepartDate. Setting any
	 * one of these leaves the others unchanged, so a caller that updates a date should update
	 * every form it relies on.
	 */
	String departMonth;
	String departDay;
	String returnMonth;
	String returnDay;
	String cntKey;
	SegmentRefDetailsVO segmentRefDetailsVO;
	OutBoundOptionVO outBoundOptionVO;
	/**
	 * inBoundOptionVO plus inBoundOptionVO1 to inBoundOptionVO5 give six inbound slots against a
	 * single outbound slot. Each slot has its own accessor pair, and unused slots stay null.
	 */
	InBoundOptionVO inBoundOptionVO;
	InBoundOptionVO inBoundOptionVO1;
	InBoundOptionVO inBoundOptionVO2;
	InBoundOptionVO inBoundOptionVO3;
	InBoundOptionVO inBoundOptionVO4;
	InBoundOptionVO inBoundOptionVO5;
	
	
	String travelerClassType;
	/**
	 * The price parts are Strings and this class does no arithmetic on them, so combining
	 * basePrice, taxNFee and disocuntAmount into a total is left to callers.
	 */
	String disocuntAmount;
	String basePrice;
	String taxNFee;
	/**
	 * The getters return the stored GregorianCalendar itself, and GregorianCalendar is mutable, so
	 * calling add or set on the returned value also shifts the date kept here.
	 */
	GregorianCalendar selectedDepartDate;
	GregorianCalendar selectedReturnDate;
	
	String promoDiscount;
	public String getPromoDiscount() {
		return promoDiscount;
	}
	public void setPromoDiscount(String promoDiscount) {
		this.promoDiscount = promoDiscount;
	}
	public String getCouponCode() {
		return CouponCode;
	}
	public void setCouponCode(String couponCode) {
		CouponCode = couponCode;
	}
	public String getDiscountCouponKey() {
		return DiscountCouponKey;
	}
	public void setDiscountCouponKey(String discountCouponKey) {
		DiscountCouponKey = discountCouponKey;
	}
	/**
	 * CouponCode, DiscountCouponKey and promoDiscount are stored independently, so setting a
	 * coupon code does not fill in the key or the discount amount.
	 */
	String CouponCode;
	String DiscountCouponKey;
	
	
	public String getSelectedSegment() {
		return selectedSegment;
	}
	public void setSelectedSegment(String selectedSegment) {
		this.selectedSegment = selectedSegment;
	}
	String selectedSegment;
	/**
	 * setTravelersData keeps the caller's list, not a copy, so adding or removing entries in that
	 * list later changes what getTravelersData returns.
	 */
	ArrayList<TravelerIconDetails> travelersData;
	String departCountryCode;
	String departTime;
	String returnTime;
	String IsDirectFlight;
	/**
	 * Passenger counts are kept as text with no default, so a caller that needs numbers must parse
	 * them and handle null.
	 */
	String numAdults;
	String numChild;
	String numInfantInLap;
	String numInfantOnSeat;
	String numSeniors;
	String departAirportCode;
	String returnAirportCode;
	String typeOfTrip;
	/**
	 * The insurance and travel assist choices are String flags, not booleans, so their meaning
	 * depends on the text callers store. Both start as null.
	 */
	String isInsuranceSelected;
	String isTravelAssistSelected;
	String taAmount;
	AvailableCarScreenSO carSearchDataSO;
	/**
	 * These totals are stored values, not sums: setTaAmount does not change totalTAAmount, and
	 * totalTravelAmout is not recomputed when its parts change.
	 */
	String totalTAAmount;
	String totalInsurenceAmount;
	String totalTravelAmout;
	public String getTotalTAAmount() {
		return totalTAAmount;
	}
	public void setTotalTAAmount(String totalTAAmount) {
		this.totalTAAmount = totalTAAmount;
	}
	public String getTotalInsurenceAmount() {
		return totalInsurenceAmount;
	}
	public void setTotalInsurenceAmount(String totalInsurenceAmount) {
		this.totalInsurenceAmount = totalInsurenceAmount;
	}
	public String getTotalTravelAmout() {
		return totalTravelAmout;
	}
	public void setTotalTravelAmout(String totalTravelAmout) {
		this.totalTravelAmout = totalTravelAmout;
	}
	public AvailableCarScreenSO getCarSearchDataSO() {
		return carSearchDataSO;
	}
	public void setCarSearchDataSO(AvailableCarScreenSO carSearchDataSO) {
		this.carSearchDataSO = carSearchDataSO;
	}

	/**
	 * This is a primitive boolean, so it starts as false. Its accessors use the JavaBeans boolean
	 * form isGoogleWalletGWEnable and setGoogleWalletGWEnable.
	 */
	boolean isGoogleWalletGWEnable;
	public boolean isGoogleWalletGWEnable() {
		return isGoogleWalletGWEnable;
	}
	public void setGoogleWalletGWEnable(boolean isGoogleWalletGWEnable) {
		this.isGoogleWalletGWEnable = isGoogleWalletGWEnable;
	}
	public String getTaAmount() {
		return taAmount;
	}
	public void setTaAmount(String taAmount) {
		this.taAmount = taAmount;
	}
	public String getIsInsuranceSelected() {
		return isInsuranceSelected;
	}
	public void setIsInsuranceSelected(String isInsuranceSelected) {
		this.isInsuranceSelected = isInsuranceSelected;
	}
	public String getIsTravelAssistSelected() {
		return isTravelAssistSelected;
	}
	public void setIsTravelAssistSelected(String isTravelAssistSelected) {
		this.isTravelAssistSelected = isTravelAssistSelected;
	}
	public String getTypeOfTrip() {
		return typeOfTrip;
	}
	public void setTypeOfTrip(String typeOfTrip) {
		this.typeOfTrip = typeOfTrip;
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
	public String getNumSeniors() {
		return numSeniors;
	}
	public void setNumSeniors(String numSeniors) {
		this.numSeniors = numSeniors;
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
	public InBoundOptionVO getInBoundOptionVO() {
		return inBoundOptionVO;
	}
	public void setInBoundOptionVO(InBoundOptionVO inBoundOptionVO) {
		this.inBoundOptionVO = inBoundOptionVO;
	}
	public OutBoundOptionVO getOutBoundOptionVO() {
		return outBoundOptionVO;
	}
	public void setOutBoundOptionVO(OutBoundOptionVO outBoundOptionVO) {
		this.outBoundOptionVO = outBoundOptionVO;
	}
	public String getCntKey() {
		return cntKey;
	}
	public void setCntKey(String cntKey) {
		this.cntKey = cntKey;
	}
	public SegmentRefDetailsVO getSegmentRefDetailsVO() {
		return segmentRefDetailsVO;
	}
	public void setSegmentRefDetailsVO(SegmentRefDetailsVO segmentRefDetailsVO) {
		this.segmentRefDetailsVO = segmentRefDetailsVO;
	}
	public String getDepartdate() {
		return departdate;
	}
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
	/**
	 * The setter assigns IsDirectFlight without "this." and still works, because the parameter
	 * name differs from the field name in case.
	 */
	public String getIsDirectFlight() {
		return IsDirectFlight;
	}
	public void setIsDirectFlight(String isDirectFlight) {
		IsDirectFlight = isDirectFlight;
	}
	public String getTravelerClassType() {
		return travelerClassType;
	}
	public void setTravelerClassType(String travelerClassType) {
		this.travelerClassType = travelerClassType;
	}
	public String getDisocuntAmount() {
		return disocuntAmount;
	}
	public void setDisocuntAmount(String disocuntAmount) {
		this.disocuntAmount = disocuntAmount;
	}
	public String getBasePrice() {
		return basePrice;
	}
	public void setBasePrice(String basePrice) {
		this.basePrice = basePrice;
	}
	public String getTaxNFee() {
		return taxNFee;
	}
	public void setTaxNFee(String taxNFee) {
		this.taxNFee = taxNFee;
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
	/**
	 * Returns the stored list reference, or null if setTravelersData was never called, so callers
	 * that iterate it should check for null first.
	 */
	public ArrayList<TravelerIconDetails> getTravelersData() {
		return travelersData;
	}
	public void setTravelersData(ArrayList<TravelerIconDetails> travelersData) {
		this.travelersData = travelersData;
	}

}
