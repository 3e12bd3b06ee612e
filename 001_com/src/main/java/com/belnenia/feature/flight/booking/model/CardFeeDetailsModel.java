/*
 * Pairs a currency string with a card charge model that is created with the instance and has no
 * setter.
 */
package com.belnenia.feature.flight.booking.model;

import java.io.Serializable;

public class CardFeeDetailsModel implements Serializable
{

	private String currency;

	private CardChargeDetailsModel cardChargeDetailsModel = new CardChargeDetailsModel();


	public  CardChargeDetailsModel getCardChargeDetailsModel()
	{
		return cardChargeDetailsModel;
	}
}
