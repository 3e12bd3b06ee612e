/*
 * Keeps a base price, a tax and fee amount and a total price as text exactly as set. The class
 * adds nothing up, so the total is never checked against the other two values.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;

public class InfantOnSeatFare implements Serializable{


	private static final long serialVersionUID = -1218932053928613725L;
	private String BasePrice; 
	private String TaxandFee;	 
	private String TotalPrice; 

	public void setBasePrice(String basePrice) {
		this.BasePrice = basePrice;
	}

	public String getBasePrice() {
		return BasePrice;
	}

	public void setTaxandFee(String taxandFee) {
		this.TaxandFee = taxandFee;
	}

	public String getTaxandFee() {
		return TaxandFee;
	}

	public void setTotalPrice(String totalPrice) {
		this.TotalPrice = totalPrice;
	}

	public String getTotalPrice() {
		return TotalPrice;
	}
	
}
