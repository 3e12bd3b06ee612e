/*
 * One tax or fee line: its description, amount and an included-in-rate marker, all held as
 * Strings.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class CarTaxAndFeeDetailModel implements Serializable{


	String description;
	String amount;
	/**
	 * A String rather than a boolean, so isIncludedInRate returns the raw text and callers must
	 * interpret it themselves.
	 */
	String isIncludedInRate;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String isIncludedInRate() {
		return isIncludedInRate;
	}

	public void setIncludedInRate(String isIncludedInRate) {
		this.isIncludedInRate = isIncludedInRate;
	}

}
