/*
 * Serializable holder for one booking's details as plain getter and setter pairs: identifiers and
 * status, amounts, contact data, one passenger's fields, a PaymentDetailsVO, and fare lists per
 * passenger type. It does no parsing or validation, so every amount, date and count stays the
 * string it was given. Each list getter returns the stored list itself, so callers share that list
 * and can change it.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The fields have no access modifier, so classes in this package can read and write them directly
 * and bypass these accessors.
 */
public class BookingDetailsVO extends DomainBase implements Serializable {


	/**
	 * Booking-level values are kept as raw strings; nothing here checks their format or turns them
	 * into numbers or dates.
	 */
	String BookingDetailsResult;
	String BookingNumber;
	String PNR;
	String BookingStatus;	
	String BookedOn;
	String TicketExpireTime;
	String TicketedOn;
	String TotalAmount;
	String PaidAmount;
	String TicketType;
	String Email;
	String ContactNum;		
	/**
	 * Insurance, coupon and travel-assist amounts are separate strings; no total is worked out
	 * from them here, so TotalAmount does not change when they do.
	 */
	String InsuranceAmount;
	String CouponDiscountAmount;	
	String TravelAssistAmount;	
	/**
	 * Defaults to false until set; its getter uses the boolean is-prefix form,
	 * isLastMinumteBooking.
	 */
	boolean LastMinumteBooking;
	String LMFAmountPayable;
	/**
	 * Travelers and Traveler are separate string fields with their own accessors, apart from the
	 * travelersArray list below.
	 */
	String Travelers;
	String Traveler;
	/**
	 * Fields for a single passenger, stored as given; none is checked here for null or emptiness.
	 */
	String PaxOrder;
	String PaxType;
	String BirthDate;
	String Title;
	String FirstName;
	String MiddleInitial;
	String LastName;
	String TicketNumber;
	String FreqFlightNo;
	String SeatPreference;
	String MealPreference;
	String SpecialRequest;
	String Gender;
	String TSARedressNumber;
	String AssociatedOrderID;
	/**
	 * EmailId is a field apart from Email; each has its own accessors and neither updates the
	 * other.
	 */
	String EmailId;
	/**
	 * A nested payment object held by reference; it is not copied on set or get.
	 */
	PaymentDetailsVO PaymentDetails;
	ArrayList<TravelersDetailsVO> travelersArray;
	/**
	 * Flights is a plain string, unlike the list-typed traveler and fare fields.
	 */
	String Flights;
	/**
	 * One list per passenger type, each holding that type's fare class; each is null until set.
	 */
	ArrayList<AdultFareVO> adultArray;
	ArrayList<SeniorFareVO> seniorArray;
	ArrayList<ChildFareVO> childArray;
	ArrayList<InfantOnSeatFareVO> infantOnSeatArray;
	/**
	 * Named infantOnLapArray, with accessors getInfantOnLapArray and setInfantOnLapArray, but
	 * typed as a list of InfantInLapFareVO.
	 */
	ArrayList<InfantInLapFareVO> infantOnLapArray;

	public String getBookingDetailsResult() {
		return BookingDetailsResult;
	}

	public void setBookingDetailsResult(String bookingDetailsResult) {
		BookingDetailsResult = bookingDetailsResult;
	}

	public String getBookingNumber() {
		return BookingNumber;
	}

	public void setBookingNumber(String bookingNumber) {
		BookingNumber = bookingNumber;
	}

	

	public String getPNR() {
		return PNR;
	}

	public void setPNR(String pNR) {
		PNR = pNR;
	}

	public String getBookingStatus() {
		return BookingStatus;
	}

	public void setBookingStatus(String bookingStatus) {
		BookingStatus = bookingStatus;
	}

	public String getBookedOn() {
		return BookedOn;
	}

	public void setBookedOn(String bookedOn) {
		BookedOn = bookedOn;
	}

	public String getTicketExpireTime() {
		return TicketExpireTime;
	}

	public void setTicketExpireTime(String ticketExpireTime) {
		TicketExpireTime = ticketExpireTime;
	}

	public String getTicketedOn() {
		return TicketedOn;
	}

	public void setTicketedOn(String ticketedOn) {
		TicketedOn = ticketedOn;
	}

	public String getTotalAmount() {
		return TotalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		TotalAmount = totalAmount;
	}

	public String getPaidAmount() {
		return PaidAmount;
	}

	public void setPaidAmount(String paidAmount) {
		PaidAmount = paidAmount;
	}

	public String getTicketType() {
		return TicketType;
	}

	public void setTicketType(String ticketType) {
		TicketType = ticketType;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getContactNum() {
		return ContactNum;
	}

	public void setContactNum(String contactNum) {
		ContactNum = contactNum;
	}

	public String getInsuranceAmount() {
		return InsuranceAmount;
	}

	public void setInsuranceAmount(String insuranceAmount) {
		InsuranceAmount = insuranceAmount;
	}

	public String getCouponDiscountAmount() {
		return CouponDiscountAmount;
	}

	public void setCouponDiscountAmount(String couponDiscountAmount) {
		CouponDiscountAmount = couponDiscountAmount;
	}

	public String getTravelAssistAmount() {
		return TravelAssistAmount;
	}

	public void setTravelAssistAmount(String travelAssistAmount) {
		TravelAssistAmount = travelAssistAmount;
	}

	public String getTravelers() {
		return Travelers;
	}

	public void setTravelers(String travelers) {
		Travelers = travelers;
	}

	public String getTraveler() {
		return Traveler;
	}

	public void setTraveler(String traveler) {
		Traveler = traveler;
	}

	public String getPaxOrder() {
		return PaxOrder;
	}

	public void setPaxOrder(String paxOrder) {
		PaxOrder = paxOrder;
	}

	public String getPaxType() {
		return PaxType;
	}

	public void setPaxType(String paxType) {
		PaxType = paxType;
	}

	public String getBirthDate() {
		return BirthDate;
	}

	public void setBirthDate(String birthDate) {
		BirthDate = birthDate;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getFirstName() {
		return FirstName;
	}

	public void setFirstName(String firstName) {
		FirstName = firstName;
	}

	public String getMiddleInitial() {
		return MiddleInitial;
	}

	public void setMiddleInitial(String middleInitial) {
		MiddleInitial = middleInitial;
	}

	public String getLastName() {
		return LastName;
	}

	public void setLastName(String lastName) {
		LastName = lastName;
	}

	public String getTicketNumber() {
		return TicketNumber;
	}

	public void setTicketNumber(String ticketNumber) {
		TicketNumber = ticketNumber;
	}

	public String getFreqFlightNo() {
		return FreqFlightNo;
	}

	public void setFreqFlightNo(String freqFlightNo) {
		FreqFlightNo = freqFlightNo;
	}

	public String getSeatPreference() {
		return SeatPreference;
	}

	public void setSeatPreference(String seatPreference) {
		SeatPreference = seatPreference;
	}

	public String getMealPreference() {
		return MealPreference;
	}

	public void setMealPreference(String mealPreference) {
		MealPreference = mealPreference;
	}

	public String getSpecialRequest() {
		return SpecialRequest;
	}

	public void setSpecialRequest(String specialRequest) {
		SpecialRequest = specialRequest;
	}

	public String getGender() {
		return Gender;
	}

	public void setGender(String gender) {
		Gender = gender;
	}

	public String getTSARedressNumber() {
		return TSARedressNumber;
	}

	public void setTSARedressNumber(String tSARedressNumber) {
		TSARedressNumber = tSARedressNumber;
	}

	public String getAssociatedOrderID() {
		return AssociatedOrderID;
	}

	public void setAssociatedOrderID(String associatedOrderID) {
		AssociatedOrderID = associatedOrderID;
	}

	public String getEmailId() {
		return EmailId;
	}

	public void setEmailId(String emailId) {
		EmailId = emailId;
	}

	/**
	 * Returns the stored list itself, or null if setTravelersArray was never called.
	 */
	public ArrayList<TravelersDetailsVO> getTravelersArray() {
		return travelersArray;
	}

	public void setTravelersArray(
			ArrayList<TravelersDetailsVO> travelersArray) {
		this.travelersArray = travelersArray;
	}

	public String getFlights() {
		return Flights;
	}

	public void setFlights(String flights) {
		Flights = flights;
	}

	/**
	 * Returns the same PaymentDetailsVO that was set, or null if none was set.
	 */
	public PaymentDetailsVO getPaymentDetails() {
		return PaymentDetails;
	}

	public void setPaymentDetails(PaymentDetailsVO paymentDetails) {
		PaymentDetails = paymentDetails;
	}

	/**
	 * Returns the stored list, so adding to it changes what later getAdultArray calls return.
	 */
	public ArrayList<AdultFareVO> getAdultArray() {
		return adultArray;
	}

	public void setAdultArray(ArrayList<AdultFareVO> adultArray) {
		this.adultArray = adultArray;
	}

	public ArrayList<SeniorFareVO> getSeniorArray() {
		return seniorArray;
	}

	public void setSeniorArray(ArrayList<SeniorFareVO> seniorArray) {
		this.seniorArray = seniorArray;
	}

	public ArrayList<ChildFareVO> getChildArray() {
		return childArray;
	}

	public void setChildArray(ArrayList<ChildFareVO> childArray) {
		this.childArray = childArray;
	}

	public ArrayList<InfantOnSeatFareVO> getInfantOnSeatArray() {
		return infantOnSeatArray;
	}

	public void setInfantOnSeatArray(
			ArrayList<InfantOnSeatFareVO> infantOnSeatArray) {
		this.infantOnSeatArray = infantOnSeatArray;
	}

	public ArrayList<InfantInLapFareVO> getInfantOnLapArray() {
		return infantOnLapArray;
	}

	public void setInfantOnLapArray(
			ArrayList<InfantInLapFareVO> infantOnLapArray) {
		this.infantOnLapArray = infantOnLapArray;
	}

	/**
	 * Returns false unless setLastMinumteBooking(true) was called.
	 */
	public boolean isLastMinumteBooking() {
		return LastMinumteBooking;
	}

	public void setLastMinumteBooking(boolean lastMinumteBooking) {
		LastMinumteBooking = lastMinumteBooking;
	}

	public String getLMFAmountPayable() {
		return LMFAmountPayable;
	}

	/**
	 * Stored with no link to LastMinumteBooking; setting one does not change the other.
	 */
	public void setLMFAmountPayable(String lMFAmountPayable) {
		LMFAmountPayable = lMFAmountPayable;
	}


}
