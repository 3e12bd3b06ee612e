/*
 * Groups the billing and card details for a payment; both parts are created with the model and
 * have no setters, so callers fill them in place.
 */
package com.belnenia.feature.flight.booking.model;

import java.io.Serializable;

public class BasePaymentDetailsViewModel implements Serializable
{
	BillingInformationViewModel billingInformationViewModel = new BillingInformationViewModel();
	CardInformationViewModel cardInformationViewModel = new CardInformationViewModel();
	public BillingInformationViewModel getBillingInformationViewModel()
	{
		return billingInformationViewModel;
	}
	
	public CardInformationViewModel getCardInformationViewModel()
	{
		return cardInformationViewModel;
	}
}
