/*
 * Gathers what a booking carries into payment: the chosen flight options, trip dates in several
 * forms, passenger counts, add-on choices and amounts, account and coupon data, payment data, and
 * hotel and car search state. It holds data and runs no logic: each setter stores its argument and
 * each getter returns it, passing objects by reference. Reference fields start null, the booleans
 * start false and deepLinkURL starts as "Default", so a reader must expect null on any field no
 * caller has filled.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails;

import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.MulticityAvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Car.Domain.AvailableCar.AvailableCarScreenSO;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelSearchCriteriaSO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.GregorianCalendar;

public class PaymentDetailsSO implements Serializable {

	/**
	 * Multi-city screen state held by reference; no other field in this class is derived from it
	 * or kept in step with it.
	 */
	MulticityAvailableFlightsScreenSO multicityAvailableFlightsScreenSO;
	/**
	 * Hotel search criteria kept as the same instance the caller passed in, so later changes the
	 * caller makes to that object show up here.
	 */
	HotelSearchCriteriaSO hotelSearchDataSO;
	/**
	 * Starts as the literal "Default" rather than null, so a null check never tells whether a link
	 * was set; compare against "Default" instead.
	 */
	String deepLinkURL = "Default";
	/**
	 * Trip dates are kept three ways: as GregorianCalendar here, as strings in departdate and
	 * returndate, and split into month and day further down. Nothing keeps these copies in step,
	 * so a change to one date must be written to every form that readers use.
	 */
	GregorianCalendar selectedDepartDate;
	GregorianCalendar selectedReturnDate;

	/**
	 * String forms of the trip dates; their format is whatever the setter receives, and they are
	 * never parsed from or into the calendar fields.
	 */
	String departdate;
	String returndate;

	public HotelSearchCriteriaSO getHotelSearchDataSO() {
		return hotelSearchDataSO;
	}

	public void setHotelSearchDataSO(
			HotelSearchCriteriaSO hotelSearchDataSO) {
		this.hotelSearchDataSO = hotelSearchDataSO;
	}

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

	/**
	 * Returns the stored calendar itself; because GregorianCalendar is mutable, calling add or set
	 * on the result changes the date held here.
	 */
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

	public String getDepartdate() {
		return departdate;
	}

	public void setDepartdate(String departdate) {
		this.departdate = departdate;
	}

	/**
	 * @return the returndate
	 */
	public String getReturndate() {
		return returndate;
	}

	/**
	 * @param returndate the returndate to set
	 */
	public void setReturndate(String returndate) {
		this.returndate = returndate;
	}

	/**
	 * Departure month kept as its own string and set separately from departDay, departdate and
	 * selectedDepartDate.
	 */
	String departMonth;
	public String getDepartMonth() {
		return departMonth;
	}

	public void setDepartMonth(String departMonth) {
		this.departMonth = departMonth;
	}

	String departDay;
	public String getDepartDay() {
		return departDay;
	}

	public void setDepartDay(String departDay) {
		this.departDay = departDay;
	}

	/**
	 * Return month and day mirror the departure pair and are likewise filled only by their own
	 * setters.
	 */
	String returnMonth;

	public String getReturnMonth() {
		return returnMonth;
	}

	public void setReturnMonth(String returnMonth) {
		this.returnMonth = returnMonth;
	}

	String returnDay;
	public String getReturnDay() {
		return returnDay;
	}

	public void setReturnDay(String returnDay) {
		this.returnDay = returnDay;
	}

	/**
	 * Departure country code stored as given, with no check against departAirportCode; there is no
	 * matching field for the return.
	 */
	String departCountryCode;
	public String getDepartCountryCode() {
		return departCountryCode;
	}

	public void setDepartCountryCode(String departCountryCode) {
		this.departCountryCode = departCountryCode;
	}

	/**
	 * Time choices and the direct-flight choice are strings, so IsDirectFlight holds text rather
	 * than a boolean, unlike the booking flags below.
	 */
	String departTime;
	String returnTime;
	String IsDirectFlight;
	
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

	public void setIsDirectFlight(String isDirectFlight) {
		IsDirectFlight = isDirectFlight;
	}

	/**
	 * Class and money totals are strings, so any sum needs parsing first; this differs from
	 * OldPriceTotal and IncreasedPriceTotal, which are floats.
	 */
	String travelerClassType;
	String totalTAAmount;
	String totalInsurenceAmount;
	String totalproductPrice;

	public String getTravelerClassType() {
		return travelerClassType;
	}

	public void setTravelerClassType(String travelerClassType) {
		this.travelerClassType = travelerClassType;
	}

	/**
	 * Booking-mode flags start false; they are separate fields, and nothing here stops both from
	 * being true at once.
	 */
	boolean isGoogleWalletBooking = false;
	boolean isExpressCheckoutBooking = false;

	
	
	
	
	
	/**
	 * Uses the is/set naming pattern, so JavaBeans introspection sees a boolean property named
	 * googleWalletBooking.
	 */
	public boolean isGoogleWalletBooking() {
		return isGoogleWalletBooking;
	}

	public void setGoogleWalletBooking(boolean isGoogleWalletBooking) {
		this.isGoogleWalletBooking = isGoogleWalletBooking;
	}

	public boolean isExpressCheckoutBooking() {
		return isExpressCheckoutBooking;
	}

	public void setExpressCheckoutBooking(boolean isExpressCheckoutBooking) {
		this.isExpressCheckoutBooking = isExpressCheckoutBooking;
	}

	/**
	 * Account and discount fields, each null until set; promoDiscount is text like the other
	 * amounts here.
	 */
	String userEmail;
	String password;
	String promoDiscount;
	String CouponCode;
	String DiscountCouponKey;

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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
	 * The main selected inbound option. Five more inbound slots, inBoundOptionVO1 to
	 * inBoundOptionVO5, follow; each is set and read on its own, and none is copied from this one.
	 */
	InBoundOptionVO inBoundOptionVO;
	public InBoundOptionVO getInBoundOptionVO() {
		return inBoundOptionVO;
	}

	public void setInBoundOptionVO(InBoundOptionVO inBoundOptionVO) {
		this.inBoundOptionVO = inBoundOptionVO;
	}

	/**
	 * There is a single outbound slot but six inbound ones.
	 */
	OutBoundOptionVO outBoundOptionVO;
	public OutBoundOptionVO getOutBoundOptionVO() {
		return outBoundOptionVO;
	}

	public void setOutBoundOptionVO(OutBoundOptionVO outBoundOptionVO) {
		this.outBoundOptionVO = outBoundOptionVO;
	}


	/**
	 * The setter keeps the caller's list and the getter returns that same list, so changes made
	 * through either reference are shared.
	 */
	ArrayList<TravelerIconDetails> travelerInfo;
	public ArrayList<TravelerIconDetails> getTravelerInfo() {
		return travelerInfo;
	}

	public void setTravelerInfo(ArrayList<TravelerIconDetails> travelerInfo) {
		this.travelerInfo = travelerInfo;
	}

	/**
	 * Payment object stored and returned as the same instance; null until setPaymentInfo runs.
	 */
	PaymentData paymentInfo;
	public PaymentData getPaymentInfo() {
		return paymentInfo;
	}

	public void setPaymentInfo(PaymentData paymentInfo) {
		this.paymentInfo = paymentInfo;
	}

	/**
	 * Contract id and locator key are stored as separate strings, and nothing checks that they
	 * match each other.
	 */
	String contractId;
	String contractLocatorKey;
	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public String getContractLocatorKey() {
		return contractLocatorKey;
	}

	public void setContractLocatorKey(String contractLocatorKey) {
		this.contractLocatorKey = contractLocatorKey;
	}

	/**
	 * Stored and returned unchanged, and null until set.
	 */
	String cntKey;
	public String getCntKey() {
		return cntKey;
	}

	public void setCntKey(String cntKey) {
		this.cntKey = cntKey;
	}

	/**
	 * Passenger counts are strings here as well. Unlike TravelesSelectionSO they have no defaults,
	 * so they start null rather than "1" and "0".
	 */
	String numChild;
	public String getNumChild() {
		return numChild;
	}

	public void setNumChild(String numChild) {
		this.numChild = numChild;
	}

	String numAdults;
	public String getNumAdults() {
		return numAdults;
	}

	public void setNumAdults(String numAdults) {
		this.numAdults = numAdults;
	}

	String numSeniors;
	public String getNumSeniors() {
		return numSeniors;
	}

	public void setNumSeniors(String numSeniors) {
		this.numSeniors = numSeniors;
	}

	String numInfantInLap;
	public String getNumInfantInLap() {
		return numInfantInLap;
	}

	public void setNumInfantInLap(String numInfantInLap) {
		this.numInfantInLap = numInfantInLap;
	}

	String numInfantOnSeat;
	public String getNumInfantOnSeat() {
		return numInfantOnSeat;
	}

	public void setNumInfantOnSeat(String numInfantOnSeat) {
		this.numInfantOnSeat = numInfantOnSeat;
	}

	/**
	 * Holds a single segment detail, whereas SegmentReferenceVO keeps a whole table of them keyed
	 * by position.
	 */
	SegmentRefDetailsVO segmentRefDetailsVO;
	public SegmentRefDetailsVO getSegmentRefDetailsVO() {
		return segmentRefDetailsVO;
	}

	public void setSegmentRefDetailsVO(SegmentRefDetailsVO segmentRefDetailsVO) {
		this.segmentRefDetailsVO = segmentRefDetailsVO;
	}

	/**
	 * Airport codes for each direction are plain strings, with no check on length or case.
	 */
	String departAirportCode;
	public String getDepartAirportCode() {
		return departAirportCode;
	}

	public void setDepartAirportCode(String departAirportCode) {
		this.departAirportCode = departAirportCode;
	}

	String returnAirportCode;
	public String getReturnAirportCode() {
		return returnAirportCode;
	}

	public void setReturnAirportCode(String returnAirportCode) {
		this.returnAirportCode = returnAirportCode;
	}

	/**
	 * Trip type as text; no logic here depends on it, so callers decide which return and inbound
	 * fields apply to a given trip.
	 */
	String typeOfTrip;
	public String getTypeOfTrip() {
		return typeOfTrip;
	}

	public void setTypeOfTrip(String typeOfTrip) {
		this.typeOfTrip = typeOfTrip;
	}

	/**
	 * Insurance and travel-assist choices are string flags, not booleans, so compare their text.
	 * taAmount is set separately from totalTAAmount, declared earlier, and the two are never
	 * reconciled here.
	 */
	String isInsuranceSelected;
	String isTravelAssistSelected;
	String taAmount;
	 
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

	public String getTaAmount() {
		return taAmount;
	}

	public void setTaAmount(String taAmount) {
		this.taAmount = taAmount;
	}

	/**
	 * Numbered inbound slots are independent of inBoundOptionVO and of each other, so setting one
	 * leaves the rest as they were.
	 */
	InBoundOptionVO inBoundOptionVO1;

	public InBoundOptionVO getInBoundOptionVO1() {
		return inBoundOptionVO1;
	}

	public void setInBoundOptionVO1(InBoundOptionVO inBoundOptionVO1) {
		this.inBoundOptionVO1 = inBoundOptionVO1;
	}

	InBoundOptionVO inBoundOptionVO2;

	public InBoundOptionVO getInBoundOptionVO2() {
		return inBoundOptionVO2;
	}

	public void setInBoundOptionVO2(InBoundOptionVO inBoundOptionVO2) {
		this.inBoundOptionVO2 = inBoundOptionVO2;
	}

	InBoundOptionVO inBoundOptionVO3;

	public InBoundOptionVO getInBoundOptionVO3() {
		return inBoundOptionVO3;
	}

	public void setInBoundOptionVO3(InBoundOptionVO inBoundOptionVO3) {
		this.inBoundOptionVO3 = inBoundOptionVO3;
	}

	InBoundOptionVO inBoundOptionVO4;

	public InBoundOptionVO getInBoundOptionVO4() {
		return inBoundOptionVO4;
	}

	public void setInBoundOptionVO4(InBoundOptionVO inBoundOptionVO4) {
		this.inBoundOptionVO4 = inBoundOptionVO4;
	}

	InBoundOptionVO inBoundOptionVO5;

	public InBoundOptionVO getInBoundOptionVO5() {
		return inBoundOptionVO5;
	}

	public void setInBoundOptionVO5(InBoundOptionVO inBoundOptionVO5) {
		this.inBoundOptionVO5 = inBoundOptionVO5;
	}

	/**
	 * Which segment is selected, as a string whose values are not limited here.
	 */
	String selectedSegment;

	public String getSelectedSegment() {
		return selectedSegment;
	}

	public void setSelectedSegment(String selectedSegment) {
		this.selectedSegment = selectedSegment;
	}

	/**
	 * Fare before and after a price change, kept as floats. The rise is not stored, so callers
	 * subtract: for example, 219.99 minus 199.99 gives a rise of about 20.
	 */
	private float OldPriceTotal;
	private float IncreasedPriceTotal;

	public float getOldPriceTotal() {
		return OldPriceTotal;
	}

	public void setOldPriceTotal(float oldPriceTotal) {
		OldPriceTotal = oldPriceTotal;
	}

	public float getIncreasedPriceTotal() {
		return IncreasedPriceTotal;
	}

	public void setIncreasedPriceTotal(float increasedPriceTotal) {
		IncreasedPriceTotal = increasedPriceTotal;
	}

	/**
	 * Starts false and is marked true only by setRebook; read it back through isRebook().
	 */
	boolean isRebook=false;

	public boolean isRebook() {
		return isRebook;
	}

	public void setRebook(boolean isRebook) {
		this.isRebook = isRebook;
	}
	
	/**
	 * Car search state is held as the car screen object; it stays null unless setCarSearchDataSO
	 * is called.
	 */
	AvailableCarScreenSO carSearchDataSO;
	
	public AvailableCarScreenSO getCarSearchDataSO() {
		return carSearchDataSO;
	}

	public void setCarSearchDataSO(AvailableCarScreenSO carSearchDataSO) {
		this.carSearchDataSO = carSearchDataSO;
	}
	
	
	/**
	 * Accessors for the three string totals declared beside travelerClassType; they pass the text
	 * through unchanged.
	 */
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
	
	public String getTotalproductPrice() {
		return totalproductPrice;
	}

	public void setTotalproductPrice(String totalproductPrice) {
		this.totalproductPrice = totalproductPrice;
	}
	
	/**
	 * Starts false and is separate from isGoogleWalletBooking, so either flag can be set without
	 * the other; nothing here links them.
	 */
	boolean isGoogleWalletPromoCodeApplied = false;

	public boolean isGoogleWalletPromoCodeApplied() {
		return isGoogleWalletPromoCodeApplied;
	}

	public void setGoogleWalletPromoCodeApplied(boolean isGoogleWalletPromoCodeApplied) {
		this.isGoogleWalletPromoCodeApplied = isGoogleWalletPromoCodeApplied;
	}


}
