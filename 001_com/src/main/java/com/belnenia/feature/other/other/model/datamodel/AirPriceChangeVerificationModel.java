/*
 * Serializable record of a flight price verification: fare breakdown, status, add-on amounts, card
 * fees, price change flag, sold-out flights and error details. The fare breakdown, card fee model
 * and sold-out list start out non-null, and the other object fields start out null.
 */
package com.belnenia.feature.other.other.model.datamodel;

import com.belnenia.feature.flight.booking.model.CardFeeDetailsModel;
import com.belnenia.feature.other.other.model.datamodel.searchresult.SoldOutFlightDetailsModel;

import fb.belnenia.domain.flight.FareBreakdownDomainModel;

import java.io.Serializable;
import java.util.ArrayList;

public class AirPriceChangeVerificationModel implements Serializable {
    private FareBreakdownDomainModel fareBrakeDownSO = new FareBreakdownDomainModel();
    private  String flightVerificationStatus;
    private float travelAssistAmount;
    private float flexibleTicketAmount;
    private CardFeeDetailsModel cardFeeDetailsModelSO = new CardFeeDetailsModel();
    private float AirPriceChangeVerificationModel;
    private boolean isPriceChange;
    private ArrayList<SoldOutFlightDetailsModel> soldOutFlightDetailsModel = new ArrayList<>();
	private String errorCode;
	private String errorAtNode;
}
