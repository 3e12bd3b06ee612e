/*
 * Holds the result of a flight verification: a status, an error code with the node it arose at,
 * any increased price breakdown, sold-out flights, the currency and card details. Each field stays
 * null until its setter runs. Lists are stored and returned by reference, so a caller who edits a
 * returned list changes this object's contents.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.FlightVerification;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.IncreasedPriceBreakDownVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.CardDetail.CardDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.SoldOutFlight.SoldOutFlightVO;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightVerificationRSVO implements Serializable{
	
	
	/**
	 * Status and error fields are independent strings; nothing here ties an error code to a
	 * particular status value, so callers must check each one.
	 */
	String FlightVerificationStatus;
	String ErrorCode;
	String ErrorAtNode;
	IncreasedPriceBreakDownVO increasedPriceBreakDownVO;
	/**
	 * Stays null, not empty, when no sold-out list was set, so test for null before iterating.
	 */
	ArrayList<SoldOutFlightVO> soldOutFlightsList;
	String currency;
	ArrayList<CardDetailsVO> cardDetailsVO;
	
	
	public String getFlightVerificationStatus() {
		return FlightVerificationStatus;
	}
	public void setFlightVerificationStatus(String flightVerificationStatus) {
		FlightVerificationStatus = flightVerificationStatus;
	}
	public String getErrorCode() {
		return ErrorCode;
	}
	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}
	public String getErrorAtNode() {
		return ErrorAtNode;
	}
	public void setErrorAtNode(String errorAtNode) {
		ErrorAtNode = errorAtNode;
	}
	public IncreasedPriceBreakDownVO getIncreasedPriceBreakDownVO() {
		return increasedPriceBreakDownVO;
	}
	public void setIncreasedPriceBreakDownVO(
			IncreasedPriceBreakDownVO increasedPriceBreakDownVO) {
		this.increasedPriceBreakDownVO = increasedPriceBreakDownVO;
	}
	public ArrayList<SoldOutFlightVO> getSoldOutFlightsList() {
		return soldOutFlightsList;
	}
	public void setSoldOutFlightsList(ArrayList<SoldOutFlightVO> soldOutFlightsList) {
		this.soldOutFlightsList = soldOutFlightsList;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public ArrayList<CardDetailsVO> getCardDetailsVO() {
		return cardDetailsVO;
	}
	public void setCardDetailsVO(ArrayList<CardDetailsVO> cardDetailsVO) {
		this.cardDetailsVO = cardDetailsVO;
	}
	
	
}
