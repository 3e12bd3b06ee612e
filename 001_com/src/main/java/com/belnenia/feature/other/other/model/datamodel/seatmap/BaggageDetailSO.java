/*
 * Baggage detail for one passenger: amount, bag count, type, passenger order and status, all
 * written through setters with no getters.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class BaggageDetailSO implements Serializable {

    /**
     * Pinned to 1L so compatible field changes keep old serialized data loadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * amount, noOfBags and paxOrder are primitives that read 0 until set.
     */
    private float amount;
    private int noOfBags;
    private String baggageType;
    private int paxOrder;
    private String baggageStatus;

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setBaggageStatus(String baggageStatus) {
        this.baggageStatus = baggageStatus;
    }

    public void setBaggageType(String baggageType) {
        this.baggageType = baggageType;
    }

    public void setNoOfBags(int noOfBags) {
        this.noOfBags = noOfBags;
    }

    public void setPaxOrder(int paxOrder) {
        this.paxOrder = paxOrder;
    }
}
