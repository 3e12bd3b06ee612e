/*
 * Display model for one flight, built on DomainBase. It holds strings for the number, airline,
 * cities, times, cabin, class, equipment, operator, bound, type, stops and duration, along with
 * baggage and seat detail lists and search flags. flightArray holds further FlightDetailsVO
 * instances, so entries can nest. Every accessor shown is a setter, so values are read elsewhere
 * in the package or through DomainBase.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import com.belnenia.feature.other.other.model.DomainBase;

import fb.belnenia.domain.flight.SeatDetailDomainModel;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightDetailsVO extends DomainBase implements Serializable {
	
	/**
	 * Flight, Flights and flightArray have no setters and stay null unless code in the package
	 * assigns them.
	 */
	String Flight;
	String Flights;
	/**
	 * baggageAlert has no setter, unlike nearByAirport and alternateDate; all three default to
	 * false.
	 */
	boolean baggageAlert;
    boolean nearByAirport;
    boolean alternateDate;
	ArrayList<BaggageDetailSO> baggageDetails;
	ArrayList<FlightDetailsVO> flightArray;
	/**
	 * Seat details use SeatDetailDomainModel from a separate domain package, and setSeatDetails
	 * keeps the caller's list itself.
	 */
	ArrayList<SeatDetailDomainModel> seatDetails;
	
	public void setSeatDetails(ArrayList<SeatDetailDomainModel> seatDetails) {
		this.seatDetails = seatDetails;
	}
	public void setNearByAirport(boolean nearByAirport) {
		this.nearByAirport = nearByAirport;
	}
	public void setAlternateDate(boolean alternateDate) {
		this.alternateDate = alternateDate;
	}
	public void setBaggageDetails(ArrayList<BaggageDetailSO> baggageDetails) {
		this.baggageDetails = baggageDetails;
	}
	
	String FlightNumber;
	String AirlineName;
	String ConfirmationNumber;
	String SourceCity;
	String DestinationCity;
	/**
	 * Times, stops and duration are strings, so any arithmetic or ordering on them requires
	 * parsing by the caller.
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
	
	public void setFlightNumber(String flightNumber) {
		FlightNumber = flightNumber;
	}
	public void setAirlineName(String airlineName) {
		AirlineName = airlineName;
	}
	public void setConfirmationNumber(String confirmationNumber) {
		ConfirmationNumber = confirmationNumber;
	}
	public void setSourceCity(String sourceCity) {
		SourceCity = sourceCity;
	}
	public void setDestinationCity(String destinationCity) {
		DestinationCity = destinationCity;
	}
	public void setDepartureTime(String departureTime) {
		DepartureTime = departureTime;
	}
	public void setArrivalTime(String arrivalTime) {
		ArrivalTime = arrivalTime;
	}
	public void setCabin(String cabin) {
		Cabin = cabin;
	}
	public void setFlightClass(String flightClass) {
		FlightClass = flightClass;
	}
	public void setEquipment(String equipment) {
		Equipment = equipment;
	}
	public void setOperatedBy(String operatedBy) {
		OperatedBy = operatedBy;
	}
	public void setBoundType(String boundType) {
		BoundType = boundType;
	}
	public void setFDType(String fDType) {
		FDType = fDType;
	}
	public void setStops(String stops) {
		Stops = stops;
	}
	public void setDuration(String duration) {
		Duration = duration;
	}


}
