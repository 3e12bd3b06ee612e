/*
 * Carries one tax or fee entry: the amount and display amount, currency code, description,
 * inclusion flag, comment, period type and charge type, all as strings.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class VehicleTaxAndFeeDetailVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The fields are package-private, so same-package code can read the ones that have only a
	 * setter here.
	 */
	String Amount;
	String AmountToDisplay;
	String CurrencyCode;
	String Description;
	String IsIncludedInRate;
	String Comment;
	String PeriodType;
	String ChargeType;

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}


	public String getAmount() {
		return Amount;
	}

	/**
	 * Amount and AmountToDisplay are set separately, and neither setter derives one value from the
	 * other.
	 */
	public void setAmount(String amount) {
		Amount = amount;
	}

	public void setAmountToDisplay(String amountToDisplay) {
		AmountToDisplay = amountToDisplay;
	}

	public String getIsIncludedInRate() {
		return IsIncludedInRate;
	}

	public void setIsIncludedInRate(String isIncludedInRate) {
		IsIncludedInRate = isIncludedInRate;
	}

	public void setComment(String comment) {
		Comment = comment;
	}

	public void setPeriodType(String periodType) {
		PeriodType = periodType;
	}

	public void setChargeType(String chargeType) {
		ChargeType = chargeType;
	}

}
