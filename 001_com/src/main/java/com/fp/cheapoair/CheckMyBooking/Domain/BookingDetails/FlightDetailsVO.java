/*
 * Holds one flight segment of a booking as text fields plus a baggage alert flag. It can also
 * carry a list of further FlightDetailsVO objects in flightArray, so one instance can act as a
 * container for a booking's segments. Each getter returns its field as stored and each setter
 * replaces it; no method parses, checks or converts a value.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every field has package access, so code in this package can read or write it directly without
 * going through the accessors.
 */
public class FlightDetailsVO extends DomainBase implements Serializable{
	String Flights;
	String Flight;
	String FlightNumber;
	String AirlineName;
	String ConfirmationNumber;
	String SourceCity;
	String DestinationCity;

	/**
	 * Times, stops and duration are kept as text. Nothing here orders, compares or sums them, so
	 * their format is whatever the caller stored.
	 */
	String DepartureTime;
	String ArrivalTime;
	String Cabin;
	String FlightClass;
	String Equipment;
	String OperatedBy;
	String BoundType;
	String FDType;
	String Stops;
	String Duration;
	/**
	 * Null until setFlightArray runs. The list is stored and returned by reference, so adding to
	 * the returned list changes this object's contents.
	 */
	ArrayList<FlightDetailsVO> flightArray;
	
	
	
	

	public ArrayList<FlightDetailsVO> getFlightArray() {
		return flightArray;
	}

	public void setFlightArray(ArrayList<FlightDetailsVO> flightArray) {
		this.flightArray = flightArray;
	}

	public String getFlights() {
		return Flights;
	}

	public void setFlights(String flights) {
		Flights = flights;
	}

	public String getFlight() {
		return Flight;
	}

	public void setFlight(String flight) {
		Flight = flight;
	}

	public String getFlightNumber() {
		return FlightNumber;
	}

	public void setFlightNumber(String flightNumber) {
		FlightNumber = flightNumber;
	}

	public String getAirlineName() {
		return AirlineName;
	}

	public void setAirlineName(String airlineName) {
		AirlineName = airlineName;
	}

	public String getConfirmationNumber() {
		return ConfirmationNumber;
	}

	public void setConfirmationNumber(String confirmationNumber) {
		ConfirmationNumber = confirmationNumber;
	}

	public String getSourceCity() {
		return SourceCity;
	}

	public void setSourceCity(String sourceCity) {
		SourceCity = sourceCity;
	}

	public String getDestinationCity() {
		return DestinationCity;
	}

	public void setDestinationCity(String destinationCity) {
		DestinationCity = destinationCity;
	}

	public String getDepartureTime() {
		return DepartureTime;
	}

	public void setDepartureTime(String departureTime) {
		DepartureTime = departureTime;
	}

	public String getArrivalTime() {
		return ArrivalTime;
	}

	public void setArrivalTime(String arrivalTime) {
		ArrivalTime = arrivalTime;
	}

	public String getCabin() {
		return Cabin;
	}

	public void setCabin(String cabin) {
		Cabin = cabin;
	}

	public String getFlightClass() {
		return FlightClass;
	}

	/**
	 * Writes FlightClass, the field getFlightClass returns; there is no setFlightClass, so callers
	 * set this field through setClass.
	 */
	public void setClass(String alertclass2) {
		FlightClass = alertclass2;
	}

	public String getEquipment() {
		return Equipment;
	}

	public void setEquipment(String equipment) {
		Equipment = equipment;
	}

	public String getOperatedBy() {
		return OperatedBy;
	}

	public void setOperatedBy(String operatedBy) {
		OperatedBy = operatedBy;
	}

	public String getBoundType() {
		return BoundType;
	}

	public void setBoundType(String boundType) {
		BoundType = boundType;
	}

	public String getFDType() {
		return FDType;
	}

	public void setFDType(String fDType) {
		FDType = fDType;
	}

	public String getStops() {
		return Stops;
	}

	public void setStops(String stops) {
		Stops = stops;
	}

	public String getDuration() {
		return Duration;
	}

	public void setDuration(String duration) {
		Duration = duration;
	}

	/**
	 * A primitive, so it starts as false, while the String fields start as null.
	 */
	boolean baggageAlert;

	public boolean isBaggageAlert() {
		return baggageAlert;
	}

	public void setBaggageAlert(boolean baggageAlert) {
		this.baggageAlert = baggageAlert;
	}

	
	
}
