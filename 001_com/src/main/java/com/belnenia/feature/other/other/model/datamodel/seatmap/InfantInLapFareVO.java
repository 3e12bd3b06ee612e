/*
 * Fare for an infant in lap, with price strings, insurance amounts and a nested list of the same
 * type. Only base price, taxes-and-fees and total price have setters.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import com.belnenia.feature.other.other.model.DomainBase;

import java.io.Serializable;
import java.util.ArrayList;

public class InfantInLapFareVO extends DomainBase implements Serializable{

	String BasePrice;
	String TaxandFee;
	String Disount;
	String Tax;
	String ServiceFees;
	String TotalPrice;
	String insuranceFees;
	/**
	 * Floats default to 0 when never assigned.
	 */
	float ChoicePlusBrandedFareInsuranceAmt;
	float ChoiceEssentialBrandedFareInsuranceAmt;
	ArrayList<InfantInLapFareVO> infantOnLapArray;
	public void setBasePrice(String basePrice) {
		BasePrice = basePrice;
	}
	public void setTaxandFee(String taxandFee) {
		TaxandFee = taxandFee;
	}
	public void setTotalPrice(String totalPrice)
	{
		TotalPrice=totalPrice;
	}
	
	

}
