/*
 * Builds on DomainBase with one traveller's booking details: order and type, name parts, birth
 * date, contact, ticket and frequent flyer numbers, preferences, gender, redress number and an
 * associated order id. Every value is a plain string stored as given, so no date, number or email
 * format is checked here.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import com.belnenia.feature.other.other.model.DomainBase;

import java.io.Serializable;

public class TravelersDetailsVO extends DomainBase implements Serializable
{
	/**
	 * As a string, the order compares lexically if sorted as text, so "10" comes before "2".
	 */
	String PaxOrder;

	String PaxType;

	String Travelers;

	/**
	 * Kept as text; no date parsing or format is applied here.
	 */
	String BirthDate;

	String Title;

	String FirstName;

	String MiddleInitial;
	
	String LastName;

	String EmailId;

	String TicketNumber;

	String FreqFlightNo;

	String SeatPreference;

	String MealPreference;

	String SpecialRequest;

	String Gender;

	/**
	 * Stored as text, so leading zeros survive.
	 */
	String TSARedressNumber;

	String Traveler;
	
	String AssociatedOrderID;

	public void setPaxOrder(String paxOrder) {
		PaxOrder = paxOrder;
	}

	public void setPaxType(String paxType) {
		PaxType = paxType;
	}

	public void setBirthDate(String birthDate) {
		BirthDate = birthDate;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setFirstName(String firstName) {
		FirstName = firstName;
	}

	public void setMiddleInitial(String middleInitial) {
		MiddleInitial = middleInitial;
	}

	public void setLastName(String lastName) {
		LastName = lastName;
	}

	public void setTicketNumber(String ticketNumber) {
		TicketNumber = ticketNumber;
	}

	public void setFreqFlightNo(String freqFlightNo) {
		FreqFlightNo = freqFlightNo;
	}

	public void setSeatPreference(String seatPreference) {
		SeatPreference = seatPreference;
	}

	public void setMealPreference(String mealPreference) {
		MealPreference = mealPreference;
	}

	public void setSpecialRequest(String specialRequest) {
		SpecialRequest = specialRequest;
	}

	public void setGender(String gender) {
		Gender = gender;
	}

	public void setTSARedressNumber(String tsaRedressNumber) {
		TSARedressNumber = tsaRedressNumber;
	}

	public void setAssociatedOrderID(String associatedOrderID) {
		AssociatedOrderID = associatedOrderID;
	}
}
