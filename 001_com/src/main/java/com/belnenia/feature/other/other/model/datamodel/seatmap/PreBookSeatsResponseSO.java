/*
 * Response carrying a transaction id, a passenger list and, per Integer key, a list of
 * SelectedSeatStatusSO entries.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class PreBookSeatsResponseSO implements Serializable {

    private static final long serialVersionUID = 1L;
    private String transactionId;
    /**
     * A plain HashMap, so iteration order is unspecified, unlike the insertion-ordered map in the
     * criteria class. Look entries up by key rather than relying on their order.
     */
    private HashMap<Integer, ArrayList<SelectedSeatStatusSO>> segmentwiseSelectedSeatsStatus;
    private ArrayList<PassengerDetailsSO> paxDetails;

    /**
     * Transaction id and passenger list are write-only here; only the status map has a getter.
     */
    public void setPaxDetails(ArrayList<PassengerDetailsSO> paxDetails) {
        this.paxDetails = paxDetails;
    }

    /**
     * @return the segmentwiseSelectedSeatsStatus
     */
    public HashMap<Integer, ArrayList<SelectedSeatStatusSO>> getSegmentwiseSelectedSeatsStatus() {
        return segmentwiseSelectedSeatsStatus;
    }

    /**
     * @param segmentwiseSelectedSeatsStatus the segmentwiseSelectedSeatsStatus to set
     */
    public void setSegmentwiseSelectedSeatsStatus(
            HashMap<Integer, ArrayList<SelectedSeatStatusSO>> segmentwiseSelectedSeatsStatus) {
        this.segmentwiseSelectedSeatsStatus = segmentwiseSelectedSeatsStatus;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

}
