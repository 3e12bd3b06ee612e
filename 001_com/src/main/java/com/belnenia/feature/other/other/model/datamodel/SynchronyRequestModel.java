/*
 * Holds private fields for a card id, number, CVV, amount, expiration date and a
 * CardInformationViewModel. No accessors or setting constructor are declared, so a new instance
 * has them all null and no method here changes them.
 */
package com.belnenia.feature.other.other.model.datamodel;

import com.belnenia.feature.flight.booking.model.CardInformationViewModel;

import java.io.Serializable;

public class SynchronyRequestModel  implements Serializable {

	public SynchronyRequestModel() {
	}
	private String cardId;
	private String cardNumber;
	private String cvv;
	private String amount;
	private String expirationDate;
	private CardInformationViewModel   cardInformationViewModel;
}
