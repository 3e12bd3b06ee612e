package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;

/**
 * Fare for one child. The three amounts are Strings kept as received. No sum, sign or numeric
 * format is checked, so TotalPrice may disagree with BasePrice plus TaxandFee.
 */
public class ChildFare implements Serializable {

	private static final long serialVersionUID = 2900511050084164379L;

	private String BasePrice;
	private String TaxandFee;
	private String TotalPrice;

	/**
	 * @param basePrice
	 *            the basePrice to set
	 */
	public void setBasePrice(String basePrice) {
		BasePrice = basePrice;
	}

	/**
	 * @return the basePrice
	 */
	public String getBasePrice() {
		return BasePrice;
	}

	/**
	 * @param taxandFee
	 *            the taxandFee to set
	 */
	public void setTaxandFee(String taxandFee) {
		TaxandFee = taxandFee;
	}

	/**
	 * @return the taxandFee
	 */
	public String getTaxandFee() {
		return TaxandFee;
	}

	/**
	 * @param totalPrice
	 *            the totalPrice to set
	 */
	public void setTotalPrice(String totalPrice) {
		TotalPrice = totalPrice;
	}

	/**
	 * @return the totalPrice
	 */
	public String getTotalPrice() {
		return TotalPrice;
	}
}
