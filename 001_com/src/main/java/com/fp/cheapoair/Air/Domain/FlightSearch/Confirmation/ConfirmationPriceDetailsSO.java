/*
 * Collects the pricing-side state of a confirmation: passenger counts, a promo discount, insurance
 * and travel-assist choices with an amount for the latter, segment references, both flight
 * options, the booking result and a price-changed flag. Apart from the flag, every field is a
 * String or an object reference, stored as given and null until set.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.Confirmation;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookFlightAvailibilty20ResultVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;

import java.io.Serializable;

public class ConfirmationPriceDetailsSO implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * promoDiscount is text like the counts, so it must be parsed before it is subtracted from any
	 * total; null means it was never set, not zero.
	 */
	String numChild, numAdults, numSeniors, numInfantInLap, numInfantOnSeat, promoDiscount;
	/**
	 * The only primitive field. It starts false, so a new object reports no price change until
	 * setPriceChanged(true) is called.
	 */
	boolean isPriceChanged=false;
	SegmentRefDetailsVO segmentRefDetailsVO;
	/**
	 * The insurance and travel-assist selections are String flags, not booleans, so a check must
	 * compare text. A null value means never set, which is not the same as unselected.
	 */
	String isInsuranceSelected;
	String isTravelAssistSelected;
	/**
	 * taAmount sits beside isTravelAssistSelected with no rule between them; the class neither
	 * clears nor zeroes it when the flag changes.
	 */
	String taAmount;
	InBoundOptionVO inBoundOptionVO;
	OutBoundOptionVO outBoundOptionVO;
	BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO;
	
	public String getPromoDiscount() {
		return promoDiscount;
	}

	public void setPromoDiscount(String promoDiscount) {
		this.promoDiscount = promoDiscount;
	}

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

	public SegmentRefDetailsVO getSegmentRefDetailsVO() {
		return segmentRefDetailsVO;
	}

	public void setSegmentRefDetailsVO(SegmentRefDetailsVO segmentRefDetailsVO) {
		this.segmentRefDetailsVO = segmentRefDetailsVO;
	}

	public String getIsInsuranceSelected() {
		return isInsuranceSelected;
	}

	public void setIsInsuranceSelected(String isInsuranceSelected) {
		this.isInsuranceSelected = isInsuranceSelected;
	}

	public String getIsTravelAssistSelected() {
		return isTravelAssistSelected;
	}

	public void setIsTravelAssistSelected(String isTravelAssistSelected) {
		this.isTravelAssistSelected = isTravelAssistSelected;
	}

	public String getTaAmount() {
		return taAmount;
	}

	public void setTaAmount(String taAmount) {
		this.taAmount = taAmount;
	}

	public InBoundOptionVO getInBoundOptionVO() {
		return inBoundOptionVO;
	}

	public void setInBoundOptionVO(InBoundOptionVO inBoundOptionVO) {
		this.inBoundOptionVO = inBoundOptionVO;
	}

	public OutBoundOptionVO getOutBoundOptionVO() {
		return outBoundOptionVO;
	}

	public void setOutBoundOptionVO(OutBoundOptionVO outBoundOptionVO) {
		this.outBoundOptionVO = outBoundOptionVO;
	}

	public BookFlightAvailibilty20ResultVO getBookFlightAvailibilty20ResultVO() {
		return bookFlightAvailibilty20ResultVO;
	}

	public void setBookFlightAvailibilty20ResultVO(BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO) {
		this.bookFlightAvailibilty20ResultVO = bookFlightAvailibilty20ResultVO;
	}

	/**
	 * Because the getter is isPriceChanged and the setter is setPriceChanged, JavaBeans
	 * introspection sees a boolean property named priceChanged, not isPriceChanged.
	 */
	public boolean isPriceChanged() {
		return isPriceChanged;
	}

	public void setPriceChanged( boolean isPriceChanged ) {
		this.isPriceChanged = isPriceChanged;
	}
}
