/*
 * Holds one mandatory fee amount with its exchange rate and currency code; only the amount can be
 * read back.
 */
package com.belnenia.feature.car.search.models;

import java.io.Serializable;

public class MandatoryFeeDetail implements Serializable {

	float mandatoryFee;
	float currencyExchangeRate;
	String currencyCode;

	public float getMandatoryFee() {
		return mandatoryFee;
	}

	public void setMandatoryFee(float mandatoryFee) {
		this.mandatoryFee = mandatoryFee;
	}

	public void setCurrencyExchangeRate(float value) {
		this.currencyExchangeRate = value;
	}
}
