package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

//Lower level class object and they will be extended by sub classes AdultVO,ChildVO,LapInfantVO,Seat infantVO and seniorsVO.

public class FareDetailsBase implements Serializable {

	/** The base fare. */
	String BaseFare;
	/**
	 * Every amount here is kept as a String exactly as set, with no parsing, rounding or currency.
	 * No total is derived from these fields, so any arithmetic or format handling falls to the
	 * caller.
	 */
	String TaxesandFees;
	String TaxCode;
	String InsAmt;
	String Discount;
	/**
	 * Fees is kept apart from TaxesandFees; setting one leaves the other unchanged.
	 */
	String Fees;

	public String getFees() {
		return Fees;
	}

	public void setFees(String fees) {
		Fees = fees;
	}

	public String getDiscount() {
		return Discount;
	}

	public void setDiscount(String discount) {
		Discount = discount;
	}

	/**
	 * Sets the base fare.
	 * 
	 * @param BaseFare
	 *            the new base fare
	 */
	public void setBaseFare(String BaseFare) {
		this.BaseFare = BaseFare;
	}

	/**
	 * Gets the base fare.
	 * 
	 * @return the base fare
	 */
	public String getBaseFare() {
		return (this.BaseFare);
	}

	/**
	 * Sets the taxesand fees.
	 * 
	 * @param TaxesandFees
	 *            the new taxesand fees
	 */

	public void setTaxesandFees(String TaxesandFees) {
		this.TaxesandFees = TaxesandFees;
	}

	/**
	 * Gets the taxesand fees.
	 * 
	 * @return the taxesand fees
	 */
	public String getTaxesandFees() {
		return (this.TaxesandFees);
	}

	/**
	 * Sets the tax code.
	 * 
	 * @param TaxCode
	 *            the new tax code
	 */
	public void setTaxCode(String TaxCode) {
		this.TaxCode = TaxCode;
	}

	/**
	 * Gets the tax code.
	 * 
	 * @return the tax code
	 */
	public String getTaxCode() {
		return (this.TaxCode);
	}

	/**
	 * Sets the ins amt.
	 * 
	 * @param InsAmt
	 *            the new ins amt
	 */
	public void setInsAmt(String InsAmt) {
		this.InsAmt = InsAmt;
	}

	/**
	 * Gets the ins amt.
	 * 
	 * @return the ins amt
	 */
	public String getInsAmt() {
		return (this.InsAmt);
	}
}
