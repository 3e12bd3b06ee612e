package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;

/**
 * Fare for one adult. All three amounts are Strings kept as received. Nothing here checks that
 * TotalPrice equals BasePrice plus TaxandFee, or that any of them is numeric.
 */
public class AdultFare implements Serializable {

	private static final long serialVersionUID = 1022792292746666339L;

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
