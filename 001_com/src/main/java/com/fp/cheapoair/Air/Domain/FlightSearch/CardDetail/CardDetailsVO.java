package com.fp.cheapoair.Air.Domain.FlightSearch.CardDetail;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class CardDetailsVO extends DomainBase {

	private String cardFee;
	private String cardName;
	private String cardType;
	private String cardTypeCode;

	public void setCardFee(String cardFee) {
		this.cardFee = cardFee;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardTypeCode() {
		return cardTypeCode;
	}

	public void setCardTypeCode(String cardTypeCode) {
		this.cardTypeCode = cardTypeCode;
	}
}
