package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;

public class FPFlightDetail implements Serializable {

	private static final long serialVersionUID = 3542151500070028515L;

	private String FlightName;
	private String FlightNumer;
	private String PaxName;
	private String SeatNo;
	private String Status;

	/**
	 * This constructor leaves every field null. The five-argument constructor below sets them all
	 * at once.
	 */
	public FPFlightDetail() {

	}

	/**
	 * The arguments run FlightName, FlightNumer, PaxName, SeatNo, Status. All five are Strings, so
	 * swapping two of them still compiles and silently stores values in the wrong fields.
	 */
	public FPFlightDetail(String FlightName, String FlightNumer, String PaxName,
			String SeatNo, String Status) {
		this.FlightName = FlightName;
		this.FlightNumer = FlightNumer;
		this.PaxName = PaxName;
		this.SeatNo = SeatNo;
		this.Status = Status;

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
	 * @param flightNumer
	 *            the flightNumer to set
	 */
	public void setFlightNumer(String flightNumer) {
		FlightNumer = flightNumer;
	}

	/**
	 * @return the flightNumer
	 */
	public String getFlightNumer() {
		return FlightNumer;
	}

	/**
	 * @param paxName
	 *            the paxName to set
	 */
	public void setPaxName(String paxName) {
		PaxName = paxName;
	}

	/**
	 * @return the paxName
	 */
	public String getPaxName() {
		return PaxName;
	}

	/**
	 * @param seatNo
	 *            the seatNo to set
	 */
	public void setSeatNo(String seatNo) {
		SeatNo = seatNo;
	}

	/**
	 * @return the seatNo
	 */
	public String getSeatNo() {
		return SeatNo;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		Status = status;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return Status;
	}
}
