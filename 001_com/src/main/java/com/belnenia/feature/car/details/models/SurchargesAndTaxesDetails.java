/*
 * Groups mandatory tax wording, a header row and a list of surcharge or tax rows.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SurchargesAndTaxesDetails implements Serializable {

    /**
     * The verbiage and the header have only setters here, so code outside the package can write
     * them but cannot read them back.
     */
    String mandatoryTaxVerbiage;
    SurchargesAndTaxes surchargesAndTaxesHeader;
    ArrayList<SurchargesAndTaxes> surchargesAndTaxesItems;

    public void setMandatoryTaxVerbiage(String mandatoryTaxVerbiage) {
        this.mandatoryTaxVerbiage = mandatoryTaxVerbiage;
    }

    public void setSurchargesAndTaxesHeader(SurchargesAndTaxes surchargesAndTaxesHeader) {
        this.surchargesAndTaxesHeader = surchargesAndTaxesHeader;
    }

    public ArrayList<SurchargesAndTaxes> getSurchargesAndTaxesItems() {
        return surchargesAndTaxesItems;
    }

    /**
     * Keeps the caller's list by reference, so later changes to it are visible through the getter.
     */
    public void setSurchargesAndTaxesItems(ArrayList<SurchargesAndTaxes> surchargesAndTaxesItems) {
        this.surchargesAndTaxesItems = surchargesAndTaxesItems;
    }



}
