/*
 * Holds one flight's descriptive data as plain strings, filled field by field through setters and
 * read back through matching getters. Nothing is parsed, checked or derived, so times, duration
 * and stops keep whatever text the caller supplied. Every field starts null and stays null until
 * its setter runs.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;

public class Flight implements Serializable{

	/**
	 * Fixed serialization id: serialized Flight objects stay readable across builds only while the
	 * field set stays compatible.
	 */
	private static final long serialVersionUID = -576111097462654629L;
	private String FlightNumber; 
	private String AirlineName;
	private String ConfirmationNumber;
	private String SourceCity;
	private String DestinationCity;
	/**
	 * Departure and arrival times are kept as raw text, so callers must parse them themselves, and
	 * no ordering between the two is enforced.
	 */
	private String DepartureTime;
	private String ArrivalTime;
	private String Cabin;
	private String Class;
	private String Equipment;
	private String OperatedBy;
	private String BoundType;
	private String Duration;
    private String FDType;
    /**
     * Stops is a string too, so a count such as "0" or "1" arrives as text and must be converted
     * before any arithmetic.
     */
    private String Stops;

	public void setFlightNumber(String flightNumber) {
		this.FlightNumber = flightNumber;
	}

	public String getFlightNumber() {
		return FlightNumber;
	}

	public void setAirlineName(String airlineName) {
		this.AirlineName = airlineName;
	}

	public String getAirlineName() {
		return AirlineName;
	}

	public void setConfirmationNumber(String confirmationNumber) {
		this.ConfirmationNumber = confirmationNumber;
	}

	public String getConfirmationNumber() {
		return ConfirmationNumber;
	}

	public void setSourceCity(String sourceCity) {
		this.SourceCity = sourceCity;
	}

	public String getSourceCity() {
		return SourceCity;
	}

	public void setDestinationCity(String destinationCity) {
		this.DestinationCity = destinationCity;
	}

	public String getDestinationCity() {
		return DestinationCity;
	}

	public void setDepartureTime(String departureTime) {
		this.DepartureTime = departureTime;
	}

	public String getDepartureTime() {
		return DepartureTime;
	}

	public void setArrivalTime(String arrivalTime) {
		this.ArrivalTime = arrivalTime;
	}

	public String getArrivalTime() {
		return ArrivalTime;
	}

	public void setCabin(String cabin) {
		this.Cabin = cabin;
	}

	public String getCabin() {
		return Cabin;
	}

	/**
	 * The accessor pair is named ClassName because a String getClass() is not allowed:
	 * Object.getClass is final and returns Class.
	 */
	public void setClassName(String _class) {
		this.Class = _class;
	}

	public String getClassName() {
		return Class;
	}

	public void setEquipment(String equipment) {
		this.Equipment = equipment;
	}

	public String getEquipment() {
		return Equipment;
	}

	public void setOperatedBy(String operatedBy) {
		this.OperatedBy = operatedBy;
	}

	public String getOperatedBy() {
		return OperatedBy;
	}

	public void setBoundType(String boundType) {
		this.BoundType = boundType;
	}

	public String getBoundType() {
		return BoundType;
	}

	public void setDuration(String duration) {
		this.Duration = duration;
	}

	public String getDuration() {
		return Duration;
	}

	public void setFDType(String fDType) {
		this.FDType = fDType;
	}

	public String getFDType() {
		return FDType;
	}

	public void setStops(String stops) {
		this.Stops = stops;
	}

	public String getStops() {
		return Stops;
	}

}
