/*
 * Criteria object carrying card type, partial card number, guid, route city codes, flow flags and
 * the prior screen's model, all set through its accessors by whoever builds it. Every boolean flag
 * starts false, so a flag that is never set reads as false.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class GetBookedSeatsDetailCriteriaSO implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String cardType;
	private String partialCardNumber;
	private String guid;
	private String departureCityCode;
	private String arrivalCityCode;
	private boolean isPostBooking;
	private boolean isFromCMB;

	public boolean isTravelAssistSelected() {
		return isTravelAssistSelected;
	}
	public void setTravelAssistSelected(boolean travelAssistSelected) {
		isTravelAssistSelected = travelAssistSelected;
	}
	/**
	 * Declared after its accessors, which Java allows; the field name keeps the is prefix while
	 * the accessors drop it.
	 */
	private boolean isTravelAssistSelected;



	/**
	 * Typed as Object so any screen model fits; readers must cast it back to the concrete type
	 * they expect.
	 */
	private Object previousScreenDataModel;


	public boolean isPostBooking() {
		return isPostBooking;
	}
	public void setPostBooking(boolean isPostBooking) {
		this.isPostBooking = isPostBooking;
	}
	public boolean isFromCMB() {
		return isFromCMB;
	}
	public void setFromCMB(boolean isFromCMB) {
		this.isFromCMB = isFromCMB;
	}
	public Object getPreviousScreenDataModel() {
		return previousScreenDataModel;
	}
	public void setPreviousScreenDataModel(Object previousScreenDataModel) {
		this.previousScreenDataModel = previousScreenDataModel;
	}
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getPartialCardNumber() {
		return partialCardNumber;
	}
	public void setPartialCardNumber(String partialCardNumber) {
		this.partialCardNumber = partialCardNumber;
	}
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	/**
	 * The city codes of the route, set by the caller that builds these criteria.
	 */
	public String getDepartureCityCode() {
		return departureCityCode;
	}
	public void setDepartureCityCode(String departureCityCode) {
		this.departureCityCode = departureCityCode;
	}

	public String getArrivalCityCode() {
		return arrivalCityCode;
	}
	public void setArrivalCityCode(String arrivalCityCode) {
		this.arrivalCityCode = arrivalCityCode;
	}

	/**
	 * Package-private, unlike the other fields, so code in this package can read or change it
	 * without the accessors.
	 */
	boolean isSeatBookingFlow = false;

	public boolean isSeatBookingFlow() {
		return isSeatBookingFlow;
	}

	public void setSeatBookingFlow(boolean seatBookingFlow) {
		isSeatBookingFlow = seatBookingFlow;
	}
}
