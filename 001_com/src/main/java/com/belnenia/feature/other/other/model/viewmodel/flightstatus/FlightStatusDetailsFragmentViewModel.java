/*
 * Holds the details of one flight status: origin and destination airport names, gates and
 * terminals, plus several Calendar values for scheduled, published, current and actual departure
 * and arrival. Callers that use getInstance share a single instance that is created on the first
 * call, so whatever one screen sets is what the next caller reads until it is overwritten.
 * Implementing Serializable lets the object be put into a Bundle or Intent as a Serializable
 * extra. Every field starts as null and each setter stores exactly the value it is given.
 */
package com.belnenia.feature.other.other.model.viewmodel.flightstatus;

import java.io.Serializable;
import java.util.Calendar;

public class FlightStatusDetailsFragmentViewModel implements Serializable
{
	/**
	 * Stays null until the first getInstance call creates the shared object.
	 */
	private static FlightStatusDetailsFragmentViewModel instance = null;
	/**
	 * Creates the object on the first call and returns that same object afterwards. An instance
	 * built with the constructor directly is separate and does not share these fields.
	 */
	public static FlightStatusDetailsFragmentViewModel getInstance() {
		if(instance == null) {
	         instance = new FlightStatusDetailsFragmentViewModel();
	      }
	      return instance;
	}
	
	/**Origin Airport Name**/
	private String originAirportName;
	/**Departure Gate**/
	private String departureGate;
	/**Departure Terminal**/
	private String departureTerminal;
	/**Scheduled Gate Departure Date**/
	private Calendar scheduledGateDepartureDate;
	/**Departure Date**/
	private Calendar departureDate;
	/**Destination Airport Name**/
	private String destinationAirportName;
	/**Arrival Gate**/
	private String arrivalGate;
	/**Arrival Terminal**/
	private String arrivalTerminal;
	/**Published Arrival Date**/
	private Calendar publishedArrivalDate;
	/**Sceduled Gate Arrival Date**/
	private Calendar scheduledGateArrivalDate;
	/**Arrival Date**/
	private Calendar arrivalDate;
	/**
	 * The getters return null for any field whose setter has not been called.
	 */
	public String getOriginAirportName() {
		return originAirportName;
	}
	public void setOriginAirportName(String originAirportName) {
		this.originAirportName = originAirportName;
	}
	public String getDepartureGate() {
		return departureGate;
	}
	public void setDepartureGate(String departureGate) {
		this.departureGate = departureGate;
	}
	public String getDepartureTerminal() {
		return departureTerminal;
	}
	public void setDepartureTerminal(String departureTerminal) {
		this.departureTerminal = departureTerminal;
	}
	public String getDestinationAirportName() {
		return destinationAirportName;
	}
	public void setDestinationAirportName(String destinationAirportName) {
		this.destinationAirportName = destinationAirportName;
	}
	public String getArrivalGate() {
		return arrivalGate;
	}
	public void setArrivalGate(String arrivalGate) {
		this.arrivalGate = arrivalGate;
	}
	public String getArrivalTerminal() {
		return arrivalTerminal;
	}
	public void setArrivalTerminal(String arrivalTerminal) {
		this.arrivalTerminal = arrivalTerminal;
	}
	/**
	 * The Calendar setters keep a reference to the object passed in, not a copy. If the caller
	 * later changes that Calendar, the change shows through the matching getter.
	 */
	public Calendar getScheduledGateDepartureDate() {
		return scheduledGateDepartureDate;
	}
	public void setScheduledGateDepartureDate(Calendar scheduledGateDepartureDate) {
		this.scheduledGateDepartureDate = scheduledGateDepartureDate;
	}
	public Calendar getDepartureDate() {
		return departureDate;
	}
	public void setDepartureDate(Calendar departureDate) {
		this.departureDate = departureDate;
	}
	public Calendar getPublishedArrivalDate() {
		return publishedArrivalDate;
	}
	public void setPublishedArrivalDate(Calendar publishedArrivalDate) {
		this.publishedArrivalDate = publishedArrivalDate;
	}
	public Calendar getScheduledGateArrivalDate() {
		return scheduledGateArrivalDate;
	}
	public void setScheduledGateArrivalDate(Calendar scheduledGateArrivalDate) {
		this.scheduledGateArrivalDate = scheduledGateArrivalDate;
	}
	public Calendar getArrivalDate() {
		return arrivalDate;
	}
	public void setArrivalDate(Calendar arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	/**Actual Departure and Arrival Dates, set once the flight has left or landed**/
	private Calendar actualDepartureTime;
	/**
	 * Like the other dates, both actual times stay null until a caller sets them, so a null value
	 * means the value has not been set.
	 */
	private Calendar actualArrivalTime;

	/**
	 * Returns the stored reference, so changing the returned Calendar also changes the value held
	 * in the model.
	 */
	public Calendar getActualDepartureTime() {
		return actualDepartureTime;
	}
	public void setActualDepartureTime(Calendar actualDepartureTime) {
		this.actualDepartureTime = actualDepartureTime;
	}
	public Calendar getActualArrivalTime() {
		return actualArrivalTime;
	}
	public void setActualArrivalTime(Calendar actualArrivalTime) {
		this.actualArrivalTime = actualArrivalTime;
	}
}
