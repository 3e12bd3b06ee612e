/*
 * Carries the outcome of a booking request: booking number, record locators and GUID, flags for
 * price, sold-out, discount and insurance changes, error code and messages, prices, currency
 * details and updated fares. Most fields are package-private with no setters, so code in the same
 * package assigns them, and the public getters only read them.
 */
package com.belnenia.feature.other.other.model.viewmodel;

import com.belnenia.feature.other.other.model.datamodel.searchresult.SoldOutFlightDetailsModel;

import fb.belnenia.domain.flight.FareBreakdownDomainModel;
import fb.belnenia.domain.portal.currency.ICurrency;

import java.io.Serializable;
import java.util.ArrayList;

public class AirBookingResultModel implements Serializable {
	String bookingNumber ;
	String PNR ;
	
	String bookingGUID;
	
	public String getBookingGUID() {
		return bookingGUID;
	}

	public void setBookingGUID(String bookingGuid) {
		this.bookingGUID = bookingGuid;
	}

	
	private String airlinePnrs;
	
	public String getAirlinePnrs() {
		return airlinePnrs;
	}
	
	boolean wasPriceChanged ;
	boolean wasSoldout ;
	boolean wasFromInterjetFlightVerification ;
	boolean wasDiscountChanged ;
	
	ArrayList<SoldOutFlightDetailsModel>arrayOfSoldOutSegments ;
	String errorCode ;
	String errorMessage;
	
	/**
	 * Prices are floats. getNewPrice returns totalPrice, not successTotalPrice, and getOldPrice
	 * returns oldTotalPrice.
	 */
	float totalPrice;
	float oldTotalPrice;
	float successTotalPrice;
	
	String bookedCurrency;
	float displayConversionRate;
	float couponDiscount;
	ICurrency selectedCurrencyAtBookingTime;
	
	/**
	 * The fares object is created along with this model, so getUpdatedFares is non-null unless the
	 * field is reassigned.
	 */
	FareBreakdownDomainModel fares=new FareBreakdownDomainModel();
	
	String messages;
	String isConfirmed ;
	

	private InsurancePriceChangeModel insurancePriceChangeModel;
	private boolean isInsurancePriceChanged;
	boolean wasInsuranceDenied ;
	boolean wasOnlyInsuranceChange;

	private boolean insuranceAvailable;

	private boolean assistAvailable;
	
	private String serverErrorMessage;
	boolean isPreBookingVerification;

	public float getDisplayConversionRate() {
		return displayConversionRate;
	}

	public String getBookingNumber() {
		return bookingNumber;
	}

	public String getPNR() {
		return PNR;
	}

	public boolean isInsuranceAvailable() {
		return insuranceAvailable;
	}
	public boolean isAssistAvailable() {
		return assistAvailable;
	}

	/**
	 * Nested holder for an insurance price before and after a change, both stored as strings.
	 */
	public static class InsurancePriceChangeModel implements Serializable{
		private String oldInsurancePrice;
		private String newInsurancePrice;
	}

	public boolean isSoldOut() {
		return wasSoldout;
	}

	public boolean isInsuranceDenied() {
		return wasInsuranceDenied;
	}

	/**
	 * Returns the messages field, which is separate from errorMessage and serverErrorMessage.
	 */
	public String getDialogMessage() {
		return messages;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public float getOldPrice() {
		return oldTotalPrice;
	}

	public float getNewPrice() {
		return totalPrice;
	}

	public FareBreakdownDomainModel getUpdatedFares() {
		return fares;
	}

	public boolean isPreBookingVerification() {
		return isPreBookingVerification;
	}
}
