/*
 * Adult fare breakdown extending DomainBase: base price, tax, tax and fee, total, service fees,
 * discount and insurance as strings, plus two float insurance amounts. adultArray can hold nested
 * AdultFareVO entries. Only base price, tax and fee, and total price have setters.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import com.belnenia.feature.other.other.model.DomainBase;

import java.io.Serializable;
import java.util.ArrayList;

public class AdultFareVO extends DomainBase implements Serializable {
    String BasePrice;
    String Tax;
    String TaxandFee;
    String TotalPrice;
    String ServiceFees;
    String Disount;
    String insuranceFees;
    float ChoiceEssentialBrandedFareInsuranceAmt;
    float ChoicePlusBrandedFareInsuranceAmt;
    ArrayList<AdultFareVO> adultArray;

    public void setBasePrice(String basePrice) {
        BasePrice = basePrice;
    }

    public void setTaxandFee(String taxandFee) {
        TaxandFee = taxandFee;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }
}
