/*
 * Wraps a card details list created at construction; callers add to the list that the getter
 * returns.
 */
package com.belnenia.feature.flight.booking.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CardChargeDetailsModel implements Serializable
{
	private ArrayList<CardDetailsModel> multipleCardDetails = new ArrayList<>();


	public ArrayList<CardDetailsModel> getMultipleCardDetails()
	{
		return multipleCardDetails;
	}
}
