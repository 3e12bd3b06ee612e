/*
 * Child fare amounts kept as strings, plus two float insurance amounts, on top of DomainBase. Only
 * base price, tax-and-fee and total price have setters.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import com.belnenia.feature.other.other.model.DomainBase;

import java.io.Serializable;
import java.util.ArrayList;

public class ChildFareVO extends DomainBase implements Serializable {
	
	String BasePrice;				
	String TaxandFee;				
	String TotalPrice;
	String Tax;				
	String Disount;	
	String ServiceFees;	
	String insuranceFees;	
	float ChoicePlusBrandedFareInsuranceAmt;
	float ChoiceEssentialBrandedFareInsuranceAmt;
	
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
	 * Holds further ChildFareVO objects; it starts null and has no setter.
	 */
	ArrayList<ChildFareVO> childArray;
	

}
