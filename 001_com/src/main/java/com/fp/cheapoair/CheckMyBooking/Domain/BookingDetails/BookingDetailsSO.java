/*
 * Serializable carrier that groups lists of booking, traveler, flight and per-passenger-type fare
 * objects with a booking GUID and a boolean named isLaunchFromPaymentPage. It only stores
 * references: each setter keeps the list it is given and each getter returns that same list, so a
 * caller that changes a returned list changes this holder's contents.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Unlike the VO classes, it does not extend DomainBase. Serializing an instance succeeds only if
 * every element in its lists is serializable, as AdultFareVO and ChildFareVO are.
 */
public class BookingDetailsSO implements Serializable {

	ArrayList<BookingDetailsVO> MyBookingsDetails;
	ArrayList<TravelersDetailsVO> MyTravelersDetails;
	ArrayList<FlightDetailsVO> MyFlightArray;
	/**
	 * Fare lists kept per passenger type; each one is null until its setter is called.
	 */
	ArrayList<AdultFareVO> AdultDetails;
	ArrayList<SeniorFareVO> SeniorDetails;
	ArrayList<InfantOnSeatFareVO> InfantOnSeatDetails;
	ArrayList<InfantInLapFareVO> InfantInLapDetails;
	ArrayList<ChildFareVO> ChildDetails;
	String BookingGUID;
	/**
	 * Defaults to false; only setLaunchFromPaymentPage changes it.
	 */
	boolean isLaunchFromPaymentPage;
	

	public boolean isLaunchFromPaymentPage() {
		return isLaunchFromPaymentPage;
	}

	public void setLaunchFromPaymentPage(boolean isLaunchFromPaymentPage) {
		this.isLaunchFromPaymentPage = isLaunchFromPaymentPage;
	}

	public ArrayList<BookingDetailsVO> getMyBookingsDetails() {
		return MyBookingsDetails;
	}

	public void setMyBookingsDetails(
			ArrayList<BookingDetailsVO> myBookingsDetails) {
		MyBookingsDetails = myBookingsDetails;
	}

	public ArrayList<TravelersDetailsVO> getMyTravelersDetails() {
		return MyTravelersDetails;
	}

	public void setMyTravelersDetails(
			ArrayList<TravelersDetailsVO> myTravelersDetails) {
		MyTravelersDetails = myTravelersDetails;
	}

	public ArrayList<FlightDetailsVO> getMyFlightArray() {
		return MyFlightArray;
	}

	public void setMyFlightArray(ArrayList<FlightDetailsVO> myFlightArray) {
		MyFlightArray = myFlightArray;
	}

	public ArrayList<AdultFareVO> getAdultDetails() {
		return AdultDetails;
	}

	public void setAdultDetails(ArrayList<AdultFareVO> adultDetails) {
		AdultDetails = adultDetails;
	}

	public ArrayList<SeniorFareVO> getSeniorDetails() {
		return SeniorDetails;
	}

	public void setSeniorDetails(ArrayList<SeniorFareVO> seniorDetails) {
		SeniorDetails = seniorDetails;
	}

	public ArrayList<InfantOnSeatFareVO> getInfantOnSeatDetails() {
		return InfantOnSeatDetails;
	}

	public void setInfantOnSeatDetails(
			ArrayList<InfantOnSeatFareVO> infantOnSeatDetails) {
		InfantOnSeatDetails = infantOnSeatDetails;
	}

	public ArrayList<InfantInLapFareVO> getInfantInLapDetails() {
		return InfantInLapDetails;
	}

	public void setInfantInLapDetails(
			ArrayList<InfantInLapFareVO> infantInLapDetails) {
		InfantInLapDetails = infantInLapDetails;
	}

	public ArrayList<ChildFareVO> getChildDetails() {
		return ChildDetails;
	}

	public void setChildDetails(ArrayList<ChildFareVO> childDetails) {
		ChildDetails = childDetails;
	}

	public String getBookingGUID() {
		return BookingGUID;
	}

	public void setBookingGUID(String bookingGUID) {
		BookingGUID = bookingGUID;
	}
}
