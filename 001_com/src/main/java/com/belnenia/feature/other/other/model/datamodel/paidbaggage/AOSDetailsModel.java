/*
 * Pricing detail for one passenger type within an add-on service: the passenger type, an optional
 * flag and a map of Float amounts keyed by string.
 */
package com.belnenia.feature.other.other.model.datamodel.paidbaggage;

import java.io.Serializable;
import java.util.Hashtable;

public class AOSDetailsModel implements Serializable {
    String paxType;
    boolean isOptional;
    /**
     * Starts as an empty Hashtable; a Hashtable rejects nulls, so put with a null key or a null
     * Float throws NullPointerException.
     */
    Hashtable<String, Float> amountHashtable = new Hashtable<>();

    public String getPaxType() {
        return paxType;
    }

    public void setPaxType(String paxType) {
        this.paxType = paxType;
    }

    public void setOptional(boolean optional) {
        isOptional = optional;
    }

    public Hashtable<String, Float> getAmountHashtable() {
        return amountHashtable;
    }

    public void setAmountHashtable(Hashtable<String, Float> amountHashtable) {
        this.amountHashtable = amountHashtable;
    }
}
