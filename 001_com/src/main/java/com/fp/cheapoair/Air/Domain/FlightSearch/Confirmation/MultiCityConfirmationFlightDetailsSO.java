/*
 * Holds the traveller counts, airports, trip type and chosen outbound and inbound options of a
 * multi-city itinerary, so they can be carried from flight selection to confirmation. It is a
 * plain serializable bean: each getter returns its field and each setter replaces it, with no
 * checks, copying or derived values. Fields start as null and keep that value until set. Each
 * field has no access modifier, so code in the same package can also read or write it directly,
 * bypassing the accessors.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.Confirmation;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookFlightAvailibilty20ResultVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;

import java.io.Serializable;

/**
 * The serialVersionUID is fixed, so adding fields keeps older serialized instances readable.
 * Serializing an instance also serializes every non-null referenced option object, so each of
 * those objects must be serializable too.
 */
public class MultiCityConfirmationFlightDetailsSO implements Serializable{

	/*
	 * This class contains selected flight details for multi city
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Passenger counts are kept as text and are never parsed here, so a value such as "2", an
	 * empty string or null is stored exactly as given.
	 */
	String numChild;
	String numAdults;
	String numSeniors;
	String numInfantInLap;
	String numInfantOnSeat;
	String departAirportCode;
	String returnAirportCode;
	String typeOfTrip;
	
	//Air Booking API Object
	BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO;
	/**
	 * The segment reference, outbound option and five inbound options are separate slots with no
	 * link enforced between them; a caller picks which numbered inbound slot matches which leg.
	 */
	SegmentRefDetailsVO segmentRefDetailsVO;
	OutBoundOptionVO outBoundOptionVO;
	/**
	 * Up to five inbound options can be held, one per numbered field; a leg without a selection
	 * leaves its slot null.
	 */
	InBoundOptionVO inBoundOptionVO1;
	InBoundOptionVO inBoundOptionVO2;
	InBoundOptionVO inBoundOptionVO3;
	InBoundOptionVO inBoundOptionVO4;
	InBoundOptionVO inBoundOptionVO5;
	String selectedSegment;//for identify segment with outbound and InBound option ref name
	
	/**
	 * Each getter returns the stored reference itself, so changes made through a returned option
	 * object are seen by every holder of this bean.
	 */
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
	public void setBookFlightAvailibilty20ResultVO(
			BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO) {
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
	public String getDepartAirportCode() {
		return departAirportCode;
	}
	public InBoundOptionVO getInBoundOptionVO1() {
		return inBoundOptionVO1;
	}
	public void setInBoundOptionVO1(InBoundOptionVO inBoundOptionVO1) {
		this.inBoundOptionVO1 = inBoundOptionVO1;
	}
	public InBoundOptionVO getInBoundOptionVO2() {
		return inBoundOptionVO2;
	}
	public void setInBoundOptionVO2(InBoundOptionVO inBoundOptionVO2) {
		this.inBoundOptionVO2 = inBoundOptionVO2;
	}
	public InBoundOptionVO getInBoundOptionVO3() {
		return inBoundOptionVO3;
	}
	public void setInBoundOptionVO3(InBoundOptionVO inBoundOptionVO3) {
		this.inBoundOptionVO3 = inBoundOptionVO3;
	}
	public InBoundOptionVO getInBoundOptionVO4() {
		return inBoundOptionVO4;
	}
	public void setInBoundOptionVO4(InBoundOptionVO inBoundOptionVO4) {
		this.inBoundOptionVO4 = inBoundOptionVO4;
	}
	public InBoundOptionVO getInBoundOptionVO5() {
		return inBoundOptionVO5;
	}
	public void setInBoundOptionVO5(InBoundOptionVO inBoundOptionVO5) {
		this.inBoundOptionVO5 = inBoundOptionVO5;
	}
	public String getSelectedSegment() {
		return selectedSegment;
	}
	public void setSelectedSegment(String selectedSegment) {
		this.selectedSegment = selectedSegment;
	}
	/**
	 * This setter sits apart from its getter but writes the same departAirportCode field that
	 * getDepartAirportCode reads.
	 */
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
