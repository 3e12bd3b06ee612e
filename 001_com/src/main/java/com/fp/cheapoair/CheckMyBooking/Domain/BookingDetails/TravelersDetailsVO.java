/*
 * Holds one traveler's booking record as text: list position and passenger type, name parts, birth
 * date, gender, ticket and frequent flyer numbers, seat and meal preferences, special request, TSA
 * redress number, associated order id and email. Unlike the flight and fare classes, it has no
 * list of its own type, so a collection of travelers is held outside this class.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;

/**
 * Every field has package access and starts as null, so a getter returns null for any value that
 * was never set.
 */
public class TravelersDetailsVO extends DomainBase implements Serializable{
	String Travelers;
	String Traveler;
	/**
	 * Kept as text. If travelers are ordered by comparing these strings, "10" comes before "2", so
	 * ordering by number needs a conversion first.
	 */
	String PaxOrder;
	String PaxType;
	/**
	 * Free text; nothing here parses the date or checks its format.
	 */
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
	/**
	 * Stored exactly as passed, including null or an empty string, with no format check.
	 */
	String TSARedressNumber;
	String AssociatedOrderID;
	/**
	 * No check is made that EmailId looks like an address; the setter keeps any string it
	 * receives.
	 */
	String EmailId;
	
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

	
}
