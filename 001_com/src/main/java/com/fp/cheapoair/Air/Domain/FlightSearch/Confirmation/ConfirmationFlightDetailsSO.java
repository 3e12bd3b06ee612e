/*
 * Gathers the flight-side data a confirmation needs: passenger counts by type, the booking result,
 * segment references, the outbound and inbound options, the two airport codes and the trip type.
 * The accessors store and return values as given, so the object mirrors whatever a caller put in.
 * It computes nothing and checks no field against another.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.Confirmation;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookFlightAvailibilty20ResultVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;

import java.io.Serializable;

public class ConfirmationFlightDetailsSO implements Serializable {
	/**
	 * An explicit serialVersionUID keeps the serialized form compatible across recompiles;
	 * changing the fields incompatibly without changing this value can make deserialization of
	 * older streams fail.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The counts are Strings, not ints, so nothing rejects an empty or non-numeric value. For
	 * example, numAdults "2" and numChild "1" give 3 travelers only after Integer.parseInt is
	 * applied to each.
	 */
	String numChild, numAdults, numSeniors, numInfantInLap, numInfantOnSeat;
	BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO;
	SegmentRefDetailsVO segmentRefDetailsVO;
	OutBoundOptionVO outBoundOptionVO;
	/**
	 * Stays null unless set, so code that reads the inbound option must null-check it before use.
	 */
	InBoundOptionVO inBoundOptionVO;	
	String departAirportCode;
	String returnAirportCode;
	/**
	 * typeOfTrip is free text, with no enum or check tying it to whether inBoundOptionVO or
	 * returnAirportCode is set.
	 */
	String typeOfTrip;
	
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

	public SegmentRefDetailsVO getSegmentRefDetailsVO() {
		return segmentRefDetailsVO;
	}

	public void setSegmentRefDetailsVO(SegmentRefDetailsVO segmentRefDetailsVO) {
		this.segmentRefDetailsVO = segmentRefDetailsVO;
	}

	public OutBoundOptionVO getOutBoundOptionVO() {
		return outBoundOptionVO;
	}

	public void setOutBoundOptionVO(OutBoundOptionVO outBoundOptionVO) {
		this.outBoundOptionVO = outBoundOptionVO;
	}

	public InBoundOptionVO getInBoundOptionVO() {
		return inBoundOptionVO;
	}

	public void setInBoundOptionVO(InBoundOptionVO inBoundOptionVO) {
		this.inBoundOptionVO = inBoundOptionVO;
	}

	public String getDepartAirportCode() {
		return departAirportCode;
	}

	public void setDepartAirportCode(String departAirportCode) {
		this.departAirportCode = departAirportCode;
	}

	public String getReturnAirportCode() {
		return returnAirportCode;
	}

	public void setReturnAirportCode(String returnAirportCode) {
		this.returnAirportCode = returnAirportCode;
	}

	public String getTypeOfTrip() {
		return typeOfTrip;
	}

	public void setTypeOfTrip(String typeOfTrip) {
		this.typeOfTrip = typeOfTrip;
	}
}
