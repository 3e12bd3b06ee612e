/*
 * Stores the state of a travel date selection. It holds depart and return Calendars, a trip type
 * that starts as ROUND_TRIP, a highlight-day count starting at 13, a travel date type starting at
 * -1, and multi-city segment data. Getters and setters pass references straight through, so the
 * Calendars and the segment array are shared with callers.
 */
package com.belnenia.feature.other.other.model.datamodel;

import com.belnenia.domain.entity.search.TripType;

import java.io.Serializable;
import java.util.Calendar;


public class TravelDateSelectionModel  implements Serializable {

	/**
	 * These fields are protected, so subclasses and same-package classes can change them without
	 * going through the setters.
	 */
	protected Calendar departDate;
	protected Calendar returnDate;
	/**
	 * getTripType and setTripType read and write this field under a name without the n prefix.
	 */
	protected TripType nTripType = TripType.ROUND_TRIP;
	/**
	 * Starts at 13. getHighlightDaysInRoundTrip and setHighlightDaysInRoundTrip reach this field
	 * under a different name.
	 */
	protected int nStatsHighLightDatesInRoundTrip = 13;
	/**
	 * Starts at -1 rather than Java's default of 0. What each value means is not defined in this
	 * class.
	 */
	protected int travelDateType = -1;
	private int nSegmentNumber;
	private String startDestination;
	private String endDestination;
	private Calendar[] multiCitySegmentDates;
	private boolean isAlreadySelected;
	/**
	 * diffInDays has a getter but no setter, and nothing here computes it, so getDiffInDays on a
	 * new instance returns 0.
	 */
	private int diffInDays;
	private int calendarMode;

	public Calendar getDepartDate() {
		return departDate;
	}

	/**
	 * Stores the caller's Calendar, not a copy, so a later add or set on that Calendar moves this
	 * model's depart date too.
	 */
	public void setDepartDate(Calendar departDate) {
		this.departDate = departDate;
	}

	public Calendar getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(Calendar returnDate) {
		this.returnDate = returnDate;
	}

	public TripType getTripType() {
		return nTripType;
	}

	public void setTripType(TripType tripType) {
		this.nTripType = tripType;
	}

	public int getHighlightDaysInRoundTrip() {
		return nStatsHighLightDatesInRoundTrip;
	}

	public void setHighlightDaysInRoundTrip(int highlightDaysInRoundTrip) {
		this.nStatsHighLightDatesInRoundTrip = highlightDaysInRoundTrip;
	}

	public int getTravelDateType() {
		return travelDateType;
	}

	public void setTravelDateType(int travelDateType) {
		this.travelDateType = travelDateType;
	}

	public int getSegmentNumber() {
		return nSegmentNumber;
	}

	public void setSegmentNumber(int segmentNumber) {
		this.nSegmentNumber = segmentNumber;
	}

	public String getStartDestination() {
		return startDestination;
	}

	public void setStartDestination(String startDestination) {
		this.startDestination = startDestination;
	}

	public String getEndDestination() {
		return endDestination;
	}

	public void setEndDestination(String endDestination) {
		this.endDestination = endDestination;
	}

	/**
	 * Returns the array itself, so assigning an element through the result changes this model.
	 */
	public Calendar[] getMultiCitySegmentDates() {
		return multiCitySegmentDates;
	}

	public void setMultiCitySegmentDates(Calendar[] multiCitySegmentDates) {
		this.multiCitySegmentDates = multiCitySegmentDates;
	}

	public boolean isAlreadySelected() {
		return isAlreadySelected;
	}

	public void setAlreadySelected(boolean alreadySelected) {
		this.isAlreadySelected = alreadySelected;
	}

	public int getDiffInDays() {
		return diffInDays;
	}

	public int getCalendarMode() {
		return calendarMode;
	}

	public void setCalendarMode(int calendarMode) {
		this.calendarMode = calendarMode;
	}

}
