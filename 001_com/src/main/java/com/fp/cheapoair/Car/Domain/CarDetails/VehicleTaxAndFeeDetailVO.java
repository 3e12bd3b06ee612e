/*
 * Serializable record of one tax or fee line, all held as strings: description, amount and a
 * display form of it, currency code, an included-in-rate flag, comment, period type and charge
 * type.
 */
package com.fp.cheapoair.Car.Domain.CarDetails;

import java.io.Serializable;

public class VehicleTaxAndFeeDetailVO implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Fields are package-private rather than private, so classes in this package can read or write
	 * them without going through the accessors.
	 */
	String Description;
	String Amount;
	String AmountToDisplay;
	String CurrencyCode;
	/**
	 * Flag kept as text; this class does not parse it, so callers compare the string themselves.
	 */
	String IsIncludedInRate;
	String Comment;
	String PeriodType;
	String ChargeType;

	public String getDescription()
	{
		return Description;
	}

	public void setDescription(String description)
	{
		Description = description;
	}

	public String getAmount()
	{
		return Amount;
	}

	public void setAmount(String amount)
	{
		Amount = amount;
	}

	public String getAmountToDisplay()
	{
		return AmountToDisplay;
	}

	public void setAmountToDisplay(String amountToDisplay)
	{
		AmountToDisplay = amountToDisplay;
	}

	public String getCurrencyCode()
	{
		return CurrencyCode;
	}

	public void setCurrencyCode(String currencyCode)
	{
		CurrencyCode = currencyCode;
	}

	public String getIsIncludedInRate()
	{
		return IsIncludedInRate;
	}

	public void setIsIncludedInRate(String isIncludedInRate)
	{
		IsIncludedInRate = isIncludedInRate;
	}

	public String getComment()
	{
		return Comment;
	}

	public void setComment(String comment)
	{
		Comment = comment;
	}

	public String getPeriodType()
	{
		return PeriodType;
	}

	public void setPeriodType(String periodType)
	{
		PeriodType = periodType;
	}

	public String getChargeType()
	{
		return ChargeType;
	}

	public void setChargeType(String chargeType)
	{
		ChargeType = chargeType;
	}
}
