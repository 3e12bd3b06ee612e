/*
 * Carries traveler data for a confirmation: passenger counts by type, the booking result, a list
 * of traveler entries and a boolean flag named isLMF. The list is held by reference, so adding to
 * it through the getter also changes this object's contents.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.Confirmation;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookFlightAvailibilty20ResultVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfirmationTravelerDetailsSO implements Serializable{
	private static final long serialVersionUID = 1L;
	String numChild, numAdults, numSeniors, numInfantInLap, numInfantOnSeat;
	BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO;
	/**
	 * Null until setTravelersData is called. The class never compares the list size with the
	 * counts: two adults and one child sum to 3, but nothing checks that the list holds three
	 * entries.
	 */
	ArrayList<TravelerIconDetails> travelersData;
	boolean isLMF;
	
	/**
	 * The accessors isLMF and setLMF make JavaBeans introspection see a boolean property named
	 * LMF; the field defaults to false.
	 */
	public boolean isLMF() {
		return isLMF;
	}

	public void setLMF( boolean isLMF) {
		this.isLMF = isLMF;
	}

	public String getNumChild() {
		return numChild;
	}

	public void setNumChild(String numChild) {
		this.numChild = numChild;
	}

	public String getNumAdults() {
		return numAdults;
	}

	public void setNumAdults(String numAdults) {
		this.numAdults = numAdults;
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

	public BookFlightAvailibilty20ResultVO getBookFlightAvailibilty20ResultVO() {
		return bookFlightAvailibilty20ResultVO;
	}

	public void setBookFlightAvailibilty20ResultVO(BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO) {
		this.bookFlightAvailibilty20ResultVO = bookFlightAvailibilty20ResultVO;
	}

	public ArrayList<TravelerIconDetails> getTravelersData() {
		return travelersData;
	}

	public void setTravelersData(ArrayList<TravelerIconDetails> travelersData) {
		this.travelersData = travelersData;
	}

}
