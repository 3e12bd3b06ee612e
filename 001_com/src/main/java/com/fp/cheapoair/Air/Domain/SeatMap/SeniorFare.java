/*
 * Serializable holder for one senior fare's base price, taxes and fees, and total price, each kept
 * as the string it was given, with no parsing and no check that the parts add up to the total.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;

public class SeniorFare implements Serializable
{
	private static final long	serialVersionUID	= -8557979603534824251L;
	private String				BasePrice;
	private String				TaxandFee;
	private String				TotalPrice;

	public void setBasePrice(String basePrice)
	{
		BasePrice = basePrice;
	}

	public String getBasePrice()
	{
		return BasePrice;
	}

	public void setTaxandFee(String taxandFee)
	{
		TaxandFee = taxandFee;
	}

	public String getTaxandFee()
	{
		return TaxandFee;
	}

	public void setTotalPrice(String totalPrice)
	{
		TotalPrice = totalPrice;
	}

	public String getTotalPrice()
	{
		return TotalPrice;
	}
}
