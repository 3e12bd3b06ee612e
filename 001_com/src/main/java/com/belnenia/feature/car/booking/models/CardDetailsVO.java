/*
 * Serializable holder for a booking's payment card: type, holder, number, a booking flag kept as a
 * string, and extension data. Only setters are defined, and each stores its argument unchanged.
 */
package com.belnenia.feature.car.booking.models;

import java.io.Serializable;

public class CardDetailsVO implements Serializable {

	
	private static final long serialVersionUID = 1L;
	private String CardType;
	private String CardHolder;
	private String CardNumber;
	private String IsBookingCCD;
	private String ExtensionData;

	/**
	 * Leaves every field null.
	 */
	public CardDetailsVO() {
		
	}

	
	public void setExtensionData(String ExtensionData) {
		this.ExtensionData = ExtensionData;
	}


	public void setCardType(String CardType) {
		this.CardType = CardType;
	}


	public void setCardNumber(String CardNumber) {
		this.CardNumber = CardNumber;
	}


	public void setCardHolder(String CardHolder) {
		this.CardHolder = CardHolder;
	}


	public void setIsBookingCCD(String IsBookingCCD) {
		this.IsBookingCCD = IsBookingCCD;
	}
}
