/*
 * Same shape as the in-lap fare type: price strings, two insurance floats and a nested list of its
 * own type. Setters exist only for base price, taxes-and-fees and total price.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import com.belnenia.feature.other.other.model.DomainBase;

import java.io.Serializable;
import java.util.ArrayList;

public class InfantOnSeatFareVO extends DomainBase implements Serializable{

	String BasePrice;
	String TaxandFee;
	String Disount;
	String Tax;
	String ServiceFees;
	String TotalPrice;
	String insuranceFees;
	ArrayList<InfantOnSeatFareVO> infantOnSeatArray;
	float ChoicePlusBrandedFareInsuranceAmt;
	public void setBasePrice(String basePrice) {
		BasePrice = basePrice;
	}
	public void setTaxandFee(String taxandFee) {
		TaxandFee = taxandFee;
	}
	public void setTotalPrice(String totalPrice) {
		TotalPrice = totalPrice;
	}
	/**
	 * Defaults to 0 when never assigned.
	 */
	float ChoiceEssentialBrandedFareInsuranceAmt;
	
	
	
	
}
