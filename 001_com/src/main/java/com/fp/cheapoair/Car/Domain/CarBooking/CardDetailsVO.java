package com.fp.cheapoair.Car.Domain.CarBooking;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class CardDetailsVO extends DomainBase {

	private String cardType;
	private String cardNumber;
	private String cardHolder;
	private String extensionData;
	private String isBookingCCD;

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getCardHolder() {
		return cardHolder;
	}

	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}

	public void setExtensionData(String extensionData) {
		this.extensionData = extensionData;
	}

	public void setIsBookingCCD(String isBookingCCD) {
		this.isBookingCCD = isBookingCCD;
	}
}
