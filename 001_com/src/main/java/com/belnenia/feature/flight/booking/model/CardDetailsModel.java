/*
 * Describes one card option with its name, type, code, fee and type enum; it exposes only getters,
 * so the package-private fields are filled from within this package.
 */
package com.belnenia.feature.flight.booking.model;

import com.belnenia.feature.other.other.model.enums.CreditCardEnum;

import java.io.Serializable;

public class CardDetailsModel implements Serializable
{


	String cardName;
	String cardType;
	String cardCode;
	float cardFee;
	CreditCardEnum cardTypeId;

	public float getCardFee()
	{
		return cardFee;
	}

	public String getCardName()
	{
		return cardName;
	}


	public String getCardType()
	{
		return cardType;
	}

	public String getCardCode()
	{
		return cardCode;
	}
}
