/*
 * Describes one passenger's seat on one flight: flight name and number, the passenger's first,
 * last and middle names, a seat type and, optionally, a row number and a column name. There are
 * two constructors, one without a position and one with it. There is no no-argument constructor,
 * so every instance starts from one of them. All state is strings, stored as given with no parsing
 * or checks.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;

public class FPSeatDetails implements Serializable {

	private static final long serialVersionUID = -7563936661903881653L;

	private String FlightName;
	private String FlightNumber;
	private String PaxFirstName;
	private String PaxLastName;
	private String PaxMiddleName;
	private String SeatType;
	private String SeatRowNumber;
	private String SeatColumnName;

	/**
	 * Leaves SeatRowNumber and SeatColumnName null, and setSeatRowNumber and setSeatColumnName can
	 * fill them later. Values pass through the public setters, so any rule added to a setter also
	 * applies here.
	 */
	public FPSeatDetails(String flightName, String flightNumber,
			String paxFirstName, String paxLastName, String paxMiddleName,
			String seatType) {
		setFlightName(flightName);
		setFlightNumber(flightNumber);
		setPaxFirstName(paxFirstName);
		setPaxLastName(paxLastName);
		setPaxMiddleName(paxMiddleName);
		setSeatType(seatType);
	}

	/**
	 * Same as the six-argument form but also sets the row and the column. For example, row "12"
	 * and column "C" are stored as those exact strings, with no check that they name an existing
	 * seat.
	 */
	public FPSeatDetails(String flightName, String flightNumber,
			String paxFirstName, String paxLastName, String paxMiddleName,
			String seatType, String seatRowNumber, String seatColumnName) {
		setFlightName(flightName);
		setFlightNumber(flightNumber);
		setPaxFirstName(paxFirstName);
		setPaxLastName(paxLastName);
		setPaxMiddleName(paxMiddleName);
		setSeatType(seatType);
		setSeatRowNumber(seatRowNumber);
		setSeatColumnName(seatColumnName);
	}

	/**
	 * @param flightName
	 *            the flightName to set
	 */
	public void setFlightName(String flightName) {
		FlightName = flightName;
	}

	/**
	 * @return the flightName
	 */
	public String getFlightName() {
		return FlightName;
	}

	/**
	 * @param flightNumber
	 *            the flightNumber to set
	 */
	public void setFlightNumber(String flightNumber) {
		FlightNumber = flightNumber;
	}

	/**
	 * @return the flightNumber
	 */
	public String getFlightNumber() {
		return FlightNumber;
	}

	/**
	 * @param paxFirstName
	 *            the paxFirstName to set
	 */
	public void setPaxFirstName(String paxFirstName) {
		PaxFirstName = paxFirstName;
	}

	/**
	 * @return the paxFirstName
	 */
	public String getPaxFirstName() {
		return PaxFirstName;
	}

	/**
	 * @param paxLastName
	 *            the paxLastName to set
	 */
	public void setPaxLastName(String paxLastName) {
		PaxLastName = paxLastName;
	}

	/**
	 * @return the paxLastName
	 */
	public String getPaxLastName() {
		return PaxLastName;
	}

	/**
	 * @param paxMiddleName
	 *            the paxMiddleName to set
	 */
	public void setPaxMiddleName(String paxMiddleName) {
		PaxMiddleName = paxMiddleName;
	}

	/**
	 * @return the paxMiddleName
	 */
	public String getPaxMiddleName() {
		return PaxMiddleName;
	}

	/**
	 * @param seatType
	 *            the seatType to set
	 */
	public void setSeatType(String seatType) {
		SeatType = seatType;
	}

	/**
	 * @return the seatType
	 */
	public String getSeatType() {
		return SeatType;
	}

	/**
	 * The row is kept as text, so numeric ordering and range checks are left to the caller.
	 */
	public void setSeatRowNumber(String seatRowNumber) {
		SeatRowNumber = seatRowNumber;
	}

	public String getSeatRowNumber() {
		return SeatRowNumber;
	}

	public void setSeatColumnName(String seatColumnName) {
		SeatColumnName = seatColumnName;
	}

	public String getSeatColumnName() {
		return SeatColumnName;
	}
}
