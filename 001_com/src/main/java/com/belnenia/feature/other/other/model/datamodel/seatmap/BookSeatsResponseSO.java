/*
 * Result of a seat booking: transaction id, segment id, passenger details and a list of
 * SelectedSeatStatusSO entries. These are written through setters, with no getters here. The two
 * lists stay null until they are set.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;

public class BookSeatsResponseSO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String transactionId;
    private int segmentId;
    private ArrayList<PassengerDetailsSO> paxDetails;
    private ArrayList<SelectedSeatStatusSO> selectedSeatsStatus;

    public void setPaxDetails(ArrayList<PassengerDetailsSO> paxDetails) {
        this.paxDetails = paxDetails;
    }

    public void setSegmentId(int segmentId) {
        this.segmentId = segmentId;
    }

    public void setSelectedSeatsStatus(ArrayList<SelectedSeatStatusSO> selectedSeatsStatus) {
        this.selectedSeatsStatus = selectedSeatsStatus;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
