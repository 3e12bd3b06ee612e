/*
 * Holds one flight's status as plain strings: airline and flight number, origin and destination
 * airport details, gates, terminals, aircraft type, block and air time, and published, scheduled,
 * estimated and actual gate and runway times, plus a status text and code. Each getter and setter
 * returns or stores its value unchanged, with no parsing, validation or defaults, so every field
 * is null until set. A FLightStatusSO reference travels alongside the flight data through its own
 * accessor pair.
 */
package com.fp.cheapoair.Air.Domain.FlightStatus;

import java.io.Serializable;

public class FlightStatusInfoVO implements Serializable{
	
	/**
	 * Changing this value makes objects serialized under the old value fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Fields start with a capital letter while setter parameters start lowercase; Java is
	 * case-sensitive, so the setters assign without this. If a parameter were renamed to the
	 * field's exact name, the assignment would set the parameter to itself and leave the field
	 * unchanged. The fields are package-private, so code in the same package can also read or
	 * write them without the accessors.
	 */
	String ActualAirTime;
	
	/**
	 * Actual and scheduled aircraft types are kept as separate strings, and no method compares
	 * them or fills one from the other.
	 */
	String ActualAircraftType;
	
	/**
	 * Block and air times are strings with no unit or format enforced here, so any arithmetic on
	 * them needs parsing by the reader.
	 */
	String ActualBlockTime;
	
	/**
	 * Gate and runway times exist in actual, estimated, published and scheduled variants; each is
	 * an independent string, and nothing in this class orders, compares or picks between them.
	 */
	String ActualGateArrivalDate;
	
	String ActualGateDepartureDate;
	
	String ActualRunwayArrivalDate;
	
	String  ActualRunwayDepartureDate;
	
	/**
	 * Airline code and name are set separately, so nothing keeps them matched to each other.
	 */
	String AirlineCode;
	
	String AirlineName;
	
	/**
	 * ArrivalDate and DepartureDate stand apart from the gate and runway variants; no setter
	 * derives one from another.
	 */
	String ArrivalDate;

	String ArrivalGate;
	
	String ArrivalTerminal;
	
	String DepartureDate;
	
	String DepartureGate;
	
	String DepartureTerminal;
	
	String DestinationAirportCode;
	
	String DestinationAirportName;
	
	/**
	 * The offset is stored apart from the destination times and is applied to no date here, so any
	 * conversion falls to code that reads both values.
	 */
	String DestinationAirportTimeZoneOffset;
	
	String EstimatedGateArrivalDate;
	
	String EstimatedGateDepartureDate;
	
	String EstimatedRunwayArrivalDate;
	
	String EstimatedRunwayDepartureDate;
	
	/**
	 * As a String, the flight number keeps whatever leading zeros or letters it was given.
	 */
	String FlightNumber;
	
	String OriginAirportCode;
	
	String OriginAirportName;
	
	/**
	 * Like the destination offset, this origin offset is only stored and returned.
	 */
	String OriginAirportTimeZoneOffset;
	
	String PublishedArrivalDate;
	
	String PublishedDepartureDate;
	
	String ScheduledAirTime;
	
	String ScheduledAircraftType;
	
	String ScheduledBlockTime;
	
	String ScheduledGateArrivalDate;
	
	String ScheduledGateDepartureDate;
	
	String ScheduledRunwayArrivalDate;
	
	String ScheduledRunwayDepartureDate;
	
	/**
	 * Status and StatusCode have separate setters, so the text and the code can disagree if only
	 * one is updated.
	 */
	String Status;
	
	String StatusCode;
	
	/**
	 * The setter stores the reference it is given, not a copy, so later changes to that object
	 * show through the getter.
	 */
	FLightStatusSO flightStatusSO;
	
	public FLightStatusSO getFlightStatusSO() {
		return flightStatusSO;
	}

	/**
	 * Accepts null and stores it without complaint.
	 */
	public void setFlightStatusSO(FLightStatusSO flightStatusSO) {
		this.flightStatusSO = flightStatusSO;
	}

	public String getActualAirTime() {
		return ActualAirTime;
	}

	public void setActualAirTime(String actualAirTime) {
		ActualAirTime = actualAirTime;
	}

	public String getActualAircraftType() {
		return ActualAircraftType;
	}

	public void setActualAircraftType(String actualAircraftType) {
		ActualAircraftType = actualAircraftType;
	}

	public String getActualBlockTime() {
		return ActualBlockTime;
	}

	public void setActualBlockTime(String actualBlockTime) {
		ActualBlockTime = actualBlockTime;
	}

	public String getActualGateArrivalDate() {
		return ActualGateArrivalDate;
	}

	public void setActualGateArrivalDate(String actualGateArrivalDate) {
		ActualGateArrivalDate = actualGateArrivalDate;
	}

	public String getActualGateDepartureDate() {
		return ActualGateDepartureDate;
	}

	public void setActualGateDepartureDate(String actualGateDepartureDate) {
		ActualGateDepartureDate = actualGateDepartureDate;
	}

	public String getActualRunwayArrivalDate() {
		return ActualRunwayArrivalDate;
	}

	public void setActualRunwayArrivalDate(String actualRunwayArrivalDate) {
		ActualRunwayArrivalDate = actualRunwayArrivalDate;
	}

	public String getActualRunwayDepartureDate() {
		return ActualRunwayDepartureDate;
	}

	public void setActualRunwayDepartureDate(String actualRunwayDepartureDate) {
		ActualRunwayDepartureDate = actualRunwayDepartureDate;
	}

	public String getAirlineCode() {
		return AirlineCode;
	}

	public void setAirlineCode(String airlineCode) {
		AirlineCode = airlineCode;
	}

	public String getAirlineName() {
		return AirlineName;
	}

	public void setAirlineName(String airlineName) {
		AirlineName = airlineName;
	}

	public String getArrivalDate() {
		return ArrivalDate;
	}

	public void setArrivalDate(String arrivalDate) {
		ArrivalDate = arrivalDate;
	}

	public String getArrivalGate() {
		return ArrivalGate;
	}

	public void setArrivalGate(String arrivalGate) {
		ArrivalGate = arrivalGate;
	}

	public String getArrivalTerminal() {
		return ArrivalTerminal;
	}

	public void setArrivalTerminal(String arrivalTerminal) {
		ArrivalTerminal = arrivalTerminal;
	}

	public String getDepartureDate() {
		return DepartureDate;
	}

	public void setDepartureDate(String departureDate) {
		DepartureDate = departureDate;
	}

	public String getDepartureGate() {
		return DepartureGate;
	}

	public void setDepartureGate(String departureGate) {
		DepartureGate = departureGate;
	}

	public String getDepartureTerminal() {
		return DepartureTerminal;
	}

	public void setDepartureTerminal(String departureTerminal) {
		DepartureTerminal = departureTerminal;
	}

	public String getDestinationAirportCode() {
		return DestinationAirportCode;
	}

	public void setDestinationAirportCode(String destinationAirportCode) {
		DestinationAirportCode = destinationAirportCode;
	}

	public String getDestinationAirportName() {
		return DestinationAirportName;
	}

	public void setDestinationAirportName(String destinationAirportName) {
		DestinationAirportName = destinationAirportName;
	}

	public String getDestinationAirportTimeZoneOffset() {
		return DestinationAirportTimeZoneOffset;
	}

	public void setDestinationAirportTimeZoneOffset(
			String destinationAirportTimeZoneOffset) {
		DestinationAirportTimeZoneOffset = destinationAirportTimeZoneOffset;
	}

	public String getEstimatedGateArrivalDate() {
		return EstimatedGateArrivalDate;
	}

	public void setEstimatedGateArrivalDate(String estimatedGateArrivalDate) {
		EstimatedGateArrivalDate = estimatedGateArrivalDate;
	}

	public String getEstimatedGateDepartureDate() {
		return EstimatedGateDepartureDate;
	}

	public void setEstimatedGateDepartureDate(String estimatedGateDepartureDate) {
		EstimatedGateDepartureDate = estimatedGateDepartureDate;
	}

	public String getEstimatedRunwayArrivalDate() {
		return EstimatedRunwayArrivalDate;
	}

	public void setEstimatedRunwayArrivalDate(String estimatedRunwayArrivalDate) {
		EstimatedRunwayArrivalDate = estimatedRunwayArrivalDate;
	}

	public String getEstimatedRunwayDepartureDate() {
		return EstimatedRunwayDepartureDate;
	}

	public void setEstimatedRunwayDepartureDate(
			String estimatedRunwayDepartureDate) {
		EstimatedRunwayDepartureDate = estimatedRunwayDepartureDate;
	}

	public String getFlightNumber() {
		return FlightNumber;
	}

	public void setFlightNumber(String flightNumber) {
		FlightNumber = flightNumber;
	}

	public String getOriginAirportCode() {
		return OriginAirportCode;
	}

	public void setOriginAirportCode(String originAirportCode) {
		OriginAirportCode = originAirportCode;
	}

	public String getOriginAirportName() {
		return OriginAirportName;
	}

	public void setOriginAirportName(String originAirportName) {
		OriginAirportName = originAirportName;
	}

	public String getOriginAirportTimeZoneOffset() {
		return OriginAirportTimeZoneOffset;
	}

	public void setOriginAirportTimeZoneOffset(String originAirportTimeZoneOffset) {
		OriginAirportTimeZoneOffset = originAirportTimeZoneOffset;
	}

	public String getPublishedArrivalDate() {
		return PublishedArrivalDate;
	}

	public void setPublishedArrivalDate(String publishedArrivalDate) {
		PublishedArrivalDate = publishedArrivalDate;
	}

	public String getPublishedDepartureDate() {
		return PublishedDepartureDate;
	}

	public void setPublishedDepartureDate(String publishedDepartureDate) {
		PublishedDepartureDate = publishedDepartureDate;
	}

	public String getScheduledAirTime() {
		return ScheduledAirTime;
	}

	public void setScheduledAirTime(String scheduledAirTime) {
		ScheduledAirTime = scheduledAirTime;
	}

	public String getScheduledAircraftType() {
		return ScheduledAircraftType;
	}

	public void setScheduledAircraftType(String scheduledAircraftType) {
		ScheduledAircraftType = scheduledAircraftType;
	}

	public String getScheduledBlockTime() {
		return ScheduledBlockTime;
	}

	public void setScheduledBlockTime(String scheduledBlockTime) {
		ScheduledBlockTime = scheduledBlockTime;
	}

	public String getScheduledGateArrivalDate() {
		return ScheduledGateArrivalDate;
	}

	public void setScheduledGateArrivalDate(String scheduledGateArrivalDate) {
		ScheduledGateArrivalDate = scheduledGateArrivalDate;
	}

	public String getScheduledGateDepartureDate() {
		return ScheduledGateDepartureDate;
	}

	public void setScheduledGateDepartureDate(String scheduledGateDepartureDate) {
		ScheduledGateDepartureDate = scheduledGateDepartureDate;
	}

	public String getScheduledRunwayArrivalDate() {
		return ScheduledRunwayArrivalDate;
	}

	public void setScheduledRunwayArrivalDate(String scheduledRunwayArrivalDate) {
		ScheduledRunwayArrivalDate = scheduledRunwayArrivalDate;
	}

	public String getScheduledRunwayDepartureDate() {
		return ScheduledRunwayDepartureDate;
	}

	public void setScheduledRunwayDepartureDate(
			String scheduledRunwayDepartureDate) {
		ScheduledRunwayDepartureDate = scheduledRunwayDepartureDate;
	}

	public String getStatusCode() {
		return StatusCode;
	}

	public void setStatusCode(String statusCode) {
		StatusCode = statusCode;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}
}
