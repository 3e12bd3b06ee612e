/*
 * Holds a passenger id and type as strings and a seat-eligibility flag; with package-private
 * fields and no getters, only this package can read them.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class SeatPaxInfoSO implements Serializable
{
    String paxId;
    String paxType;
    boolean seatEligibleForPax;

    public void setPaxId(String paxId) {
        this.paxId = paxId;
    }

    public void setPaxType(String paxType) {
        this.paxType = paxType;
    }

    public void setSeatEligibleForPax(boolean seatEligibleForPax) {
        this.seatEligibleForPax = seatEligibleForPax;
    }
}
