/*
 * Carries the state of one fare summary between screens as a flat set of values: trip dates in
 * both text and calendar form, passenger counts, fare and add-on amounts, coupon data, and
 * references to the selected outbound and inbound options, the verification response and the
 * multicity screen state. Apart from deepLinkURL, which starts as "Default", every field starts at
 * its Java default and changes only through its setter or through direct access from same-package
 * code, since no field is private. Nothing here converts, validates or cross-checks values, so
 * callers must keep related fields consistent themselves.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.PriceSummary;

import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.MulticityAvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightVerification.FlightVerificationRSVO;
import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * Because it implements Serializable and holds its object fields by reference, serializing an
 * instance also writes each non-null option, verification, location and multicity object it points
 * to; each of those types must be Serializable too or writeObject throws NotSerializableException.
 */
public class PriceSummarySO implements Serializable {

	// PriceSummary parameters
	public String getDepartdate() {
		return departdate;
	}

	public void setDepartdate(String departdate) {
		this.departdate = departdate;
	}

	/**
	 * Textual depart date; setSelectedDepartDate does not update it, nor departMonth or departDay,
	 * so each representation of the same date has to be set separately.
	 */
	String departdate;

	public String getReturndate() {
		return returndate;
	}

	public void setReturndate(String returndate) {
		this.returndate = returndate;
	}

	String returndate;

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
	/**
	 * Month and day are kept as separate strings with no format enforced here, so whatever split
	 * the caller stores is returned unchanged.
	 */
	String departMonth;
	String departDay;
	String returnMonth;
	String returnDay;
	
	public String getDepartCountryCode() {
		return departCountryCode;
	}
	public void setDepartCountryCode(String departCountryCode) {
		this.departCountryCode = departCountryCode;
	}
	String departCountryCode;
	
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
	String departTime;
	String returnTime;
	
	String IsDirectFlight;
	String travelerClassType;
	String disocuntAmount;
	
	public String getIsDirectFlight() {
		return IsDirectFlight;
	}

	/**
	 * The field name starts with a capital I, so the parameter does not shadow it and the
	 * unqualified assignment writes the field; renaming either to match would turn this into a
	 * self-assignment.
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

	public String getPromoDiscount() {
		return promoDiscount;
	}

	public void setPromoDiscount(String promoDiscount) {
		this.promoDiscount = promoDiscount;
	}

	public String getCouponCode() {
		return CouponCode;
	}

	/**
	 * Same pattern as setIsDirectFlight: CouponCode, DiscountCouponKey and BucketNumber are
	 * capitalised, which is what lets these setters assign without this.
	 */
	public void setCouponCode(String couponCode) {
		CouponCode = couponCode;
	}

	public String getDiscountCouponKey() {
		return DiscountCouponKey;
	}

	public void setDiscountCouponKey(String discountCouponKey) {
		DiscountCouponKey = discountCouponKey;
	}

	public String getBucketNumber() {
		return BucketNumber;
	}

	public void setBucketNumber(String bucketNumber) {
		BucketNumber = bucketNumber;
	}

	/**
	 * Prices and discounts are kept as strings, so no arithmetic or rounding happens here; any
	 * total derived from these amounts must be computed by the caller and stored in its own field.
	 */
	String basePrice;
	String taxNFee;
	String promoDiscount;
	String CouponCode;
	String DiscountCouponKey;
	String BucketNumber;

	public SegmentRefDetailsVO getSegmentRefDetailsVO() {
		return segmentRefDetailsVO;
	}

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

	/**
	 * Held by reference, not copied, so later changes to the passed option objects show through
	 * the getters.
	 */
	SegmentRefDetailsVO segmentRefDetailsVO;
	OutBoundOptionVO outBoundOptionVO;
	InBoundOptionVO inBoundOptionVO;

	String departAirportCode;
	String returnAirportCode;
	String CntKey;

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

	public String getCntKey() {
		return CntKey;
	}

	public void setCntKey(String cntKey) {
		CntKey = cntKey;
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

	/**
	 * Passenger counts are strings; a caller needing a head count must parse each one and handle
	 * null, which is the value of any count never set.
	 */
	String numAdults;
	String numChild;
	String numSeniors;
	String numInfantInLap;
	String numInfantOnSeat;
	
	public String getTypeOfTrip() {
		return typeOfTrip;
	}

	public void setTypeOfTrip(String typeOfTrip) {
		this.typeOfTrip = typeOfTrip;
	}


	String typeOfTrip;

	public GregorianCalendar getSelectedDepartDate() {
		return selectedDepartDate;
	}

	/**
	 * Stores the caller's GregorianCalendar itself; since calendars are mutable, calling add or
	 * set on that object afterwards also changes the date this object reports.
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

	GregorianCalendar selectedDepartDate;
	
	GregorianCalendar selectedReturnDate;
	
	public String getTAAmount() {
		return TAAmount;
	}

	public void setTAAmount(String tAAmount) {
		TAAmount = tAAmount;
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

	/**
	 * TAAmount and totalTAAmount are independent fields; setting one never updates the other, and
	 * the insurance and travel-assist flags change no amount.
	 */
	String TAAmount;
	
	String isInsuranceSelected;
	
	String isTravelAssistSelected;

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

	/**
	 * Five fixed inbound slots alongside inBoundOptionVO; nothing in this class ties them to
	 * selectedSegment or to each other, so the caller decides which slot holds which option.
	 */
	InBoundOptionVO inBoundOptionVO1;
	InBoundOptionVO inBoundOptionVO2;
	InBoundOptionVO inBoundOptionVO3;
	InBoundOptionVO inBoundOptionVO4;
	InBoundOptionVO inBoundOptionVO5;
	
	String selectedSegment;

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

	/**
	 * Totals are stored, not derived from the per-item amounts above, so they can disagree with
	 * those amounts if a caller updates only one side.
	 */
	String totalTAAmount; 
	String totalInsurenceAmount;
	String totalTravelAmout;
	
	FlightVerificationRSVO flightVerificationRSVO;
	
	

	public String getDeepLinkURL() {
		return deepLinkURL;
	}

	public void setDeepLinkURL(String deepLinkURL) {
		this.deepLinkURL = deepLinkURL;
	}

	/**
	 * The instance initializer below runs during construction, so a new object returns "Default"
	 * here rather than null; setDeepLinkURL may still replace it, including with null.
	 */
	String deepLinkURL;
	{ deepLinkURL = "Default"; }
			

	public FlightVerificationRSVO getFlightVerificationRSVO() {
		return flightVerificationRSVO;
	}

	public void setFlightVerificationRSVO(
			FlightVerificationRSVO flightVerificationRSVO) {
		this.flightVerificationRSVO = flightVerificationRSVO;
	}

	public boolean isGoogleWalletGWEnable() {
		return isGoogleWalletGWEnable;
	}

	public void setGoogleWalletGWEnable(boolean isGoogleWalletGWEnable) {
		this.isGoogleWalletGWEnable = isGoogleWalletGWEnable;
	}

	/**
	 * A primitive, so it reads false until setGoogleWalletGWEnable(true) is called and can never
	 * be null, unlike the String flags such as isInsuranceSelected.
	 */
	boolean isGoogleWalletGWEnable;
	
	/**
	 * Only a return-side location object is held; the depart side is described by the
	 * departAirportCode and departCountryCode strings instead.
	 */
	LocationSelectionDB returnLocation;
	
	public LocationSelectionDB getReturnLocation() {
		return returnLocation;
	}

	public void setReturnLocation(LocationSelectionDB returnLocation) {
		this.returnLocation = returnLocation;
	}

	
	public MulticityAvailableFlightsScreenSO getMulticityAvailableFlightsScreenSO() {
		return multicityAvailableFlightsScreenSO;
	}

	public void setMulticityAvailableFlightsScreenSO(
			MulticityAvailableFlightsScreenSO multicityAvailableFlightsScreenSO) {
		this.multicityAvailableFlightsScreenSO = multicityAvailableFlightsScreenSO;
	}

	/**
	 * Like the other references it is shared with the caller, so this summary sees later changes
	 * made to that screen state.
	 */
	MulticityAvailableFlightsScreenSO multicityAvailableFlightsScreenSO;
	

}
