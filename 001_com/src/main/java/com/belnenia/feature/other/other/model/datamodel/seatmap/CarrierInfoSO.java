package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

/**
 * The airline that operates a flight, and whether it asks every traveller to pick a seat.
 */
public class CarrierInfoSO implements Serializable {

    private String code;
    private boolean seatSelectionRequired;

    public String getCode() {
        return code;
    }

    public boolean isSeatSelectionRequired() {
        return seatSelectionRequired;
    }
}
