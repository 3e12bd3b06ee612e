/*
 * Collects three insurance amounts and a traveler type as Strings. The class offers setters only,
 * so code outside its package cannot read the stored values back.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;

public class TravelInsuranceSO  implements Serializable {

	/**
	 * Amounts are Strings, so no currency, rounding or number format is enforced.
	 */
	String basicInsuranceAmount; 
	String choiceEssentialInsuranceAmount;  
	String choicePlusInsuranceAmount;
	String travelerType;	

		
	public void setBasicInsuranceAmount(String basicInsuranceAmount) {
		this.basicInsuranceAmount = basicInsuranceAmount;
	}
	public void setTravelerType(String travelerType) {		
		this.travelerType = travelerType;
	}
	public void setChoiceEssentialInsuranceAmount(
			String choiceEssentialInsuranceAmount) {
		this.choiceEssentialInsuranceAmount = choiceEssentialInsuranceAmount;
	}
	public void setChoicePlusInsuranceAmount(String choicePlusInsuranceAmount) {
		this.choicePlusInsuranceAmount = choicePlusInsuranceAmount;
	}

}
