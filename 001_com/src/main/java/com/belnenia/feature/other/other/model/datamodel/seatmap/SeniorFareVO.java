/*
 * Builds on DomainBase with fare amounts as strings, two insurance amounts as floats and a list of
 * nested instances of the same type. Setters here cover only base price, tax-and-fee and total.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import com.belnenia.feature.other.other.model.DomainBase;

import java.io.Serializable;
import java.util.ArrayList;

public class SeniorFareVO extends DomainBase implements Serializable {
    String BasePrice;
    String Tax;
    String insuranceFees;
    String Disount;
    String TaxandFee;
    String ServiceFees;
    String TotalPrice;
    ArrayList<SeniorFareVO> seniorArray;
    float ChoicePlusBrandedFareInsuranceAmt;
    float ChoiceEssentialBrandedFareInsuranceAmt;

    public void setBasePrice(String basePrice) {
        BasePrice = basePrice;
    }

    public void setTaxAndFee(String taxAndFee) {
        TaxandFee = taxAndFee;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }
}
