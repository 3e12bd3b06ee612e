/*
 * Paid-baggage response: a list of AOSDefinitionModel offers and a baggage service fee per
 * passenger. The list starts empty, so it can be iterated without a null check until
 * setAosDefinitionArrayList replaces it with whatever reference it is given.
 */
package com.belnenia.feature.other.other.model.datamodel.paidbaggage;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPaidBaggageResponseModel implements Serializable {
    ArrayList<AOSDefinitionModel> aosDefinitionArrayList = new ArrayList<>();
    /**
     * A float defaulting to 0.0f when unset, so a missing fee reads as zero.
     */
    float baggageServiceFeePerPax;

    public ArrayList<AOSDefinitionModel> getAosDefinitionArrayList() {
        return aosDefinitionArrayList;
    }

    public void setAosDefinitionArrayList(ArrayList<AOSDefinitionModel> aosDefinitionArrayList) {
        this.aosDefinitionArrayList = aosDefinitionArrayList;
    }

    public float getBaggageServiceFeePerPax() {
        return baggageServiceFeePerPax;
    }

    public void setBaggageServiceFeePerPax(float baggageServiceFeePerPax) {
        this.baggageServiceFeePerPax = baggageServiceFeePerPax;
    }
}
