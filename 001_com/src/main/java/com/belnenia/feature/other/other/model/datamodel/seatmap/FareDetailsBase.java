/*
 * Shared fare fields for subclasses such as ChildVO. Most amounts are strings, the branded fare
 * and insurance amounts are floats, and no accessors are declared.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class FareDetailsBase implements Serializable {
	
	String BaseFare;
	String Fees;				
	String Discount;
	String TaxCode;
	String TaxesandFees;
	
	float ChoicePlusBrandedFareAmt;
	float ChoicePlusBrandedFareInsuranceAmt;
	
	float ChoiceEssentialBrandedFareAmt;
	float ChoiceEssentialBrandedFareInsuranceAmt;
	
	String BaseInsAmt;

}
