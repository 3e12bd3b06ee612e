/*
 * Describes the seat layout of one flight segment: flight number and name, segment number, first
 * and last row, a wing row range, aircraft type, a departed flag, error fields, the columns in
 * FPColumns and the rows of seats in FPSeatRows. The constructor creates an empty FPColumns and an
 * empty FPSeatRows, and their own constructors create empty lists. A new map can therefore take
 * rows at once, as in getFpSeatRows().getSeatRow().add(row).
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;

public class FPSeatMap implements Serializable {

	private static final long serialVersionUID = 9207039306887563133L;

	public FPSeatMap() {
		setFpColumns(new FPColumns());
		setFpSeatRows(new FPSeatRows());
	}

	private String FlightNo;
	private String FlightName;
	private String SegmentNo;
	/**
	 * RowsFrom and RowsTo are text and are never compared here, so a range such as "30" to "10" is
	 * stored as given.
	 */
	private String RowsFrom;
	private String RowsTo;
	/**
	 * The wing row range is kept the same way, apart from RowsFrom and RowsTo.
	 */
	private String WingRow_From;
	private String WingRow_To;
	private String AircraftType;
	private String ErrorCode;
	private String ErrorAtNode;
	private FPColumns fpColumns;
	private FPSeatRows fpSeatRows;
	/**
	 * A text flag, and this class enforces no fixed set of values for it.
	 */
	private String FlightDeparted;

	public void setAircraftType(String aircraftType) {
		AircraftType = aircraftType;
	}

	public String getAircraftType() {
		return AircraftType;
	}

	public void setErrorAtNode(String errorAtNode) {
		ErrorAtNode = errorAtNode;
	}

	public String getErrorAtNode() {
		return ErrorAtNode;
	}

	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}

	public String getErrorCode() {
		return ErrorCode;
	}

	/**
	 * Replacing fpColumns or fpSeatRows discards the empty holders made by the constructor, and
	 * passing null makes the matching getter return null.
	 */
	public void setFpColumns(FPColumns fpColumns) {
		this.fpColumns = fpColumns;
	}

	public FPColumns getFpColumns() {
		return fpColumns;
	}

	public void setFpSeatRows(FPSeatRows fpSeatRows) {
		this.fpSeatRows = fpSeatRows;
	}

	public FPSeatRows getFpSeatRows() {
		return fpSeatRows;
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

	public void setFlightNo(String flightNo) {
		FlightNo = flightNo;
	}

	public String getFlightNo() {
		return FlightNo;
	}

	public void setRowsFrom(String rowsFrom) {
		RowsFrom = rowsFrom;
	}

	public String getRowsFrom() {
		return RowsFrom;
	}

	public void setRowsTo(String rowsTo) {
		RowsTo = rowsTo;
	}

	public String getRowsTo() {
		return RowsTo;
	}

	public void setSegmentNo(String segmentNo) {
		SegmentNo = segmentNo;
	}

	public String getSegmentNo() {
		return SegmentNo;
	}

	public void setWingRow_From(String wingRow_From) {
		WingRow_From = wingRow_From;
	}

	public String getWingRow_From() {
		return WingRow_From;
	}

	public void setWingRow_To(String wingRow_To) {
		WingRow_To = wingRow_To;
	}

	public String getWingRow_To() {
		return WingRow_To;
	}

	/**
	 * @return the flightDeparted
	 */
	public String getFlightDeparted() {
		return FlightDeparted;
	}

	/**
	 * @param flightDeparted
	 *            the flightDeparted to set
	 */
	public void setFlightDeparted(String flightDeparted) {
		FlightDeparted = flightDeparted;
	}
}
