/*
 * Request criteria for pre-booking seats: transaction id, affiliate code, generic-seat-map flag,
 * passenger list and a map of BookSeatsCriteriaSO keyed by Integer.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PreBookSeatsCriteriaSO implements Serializable {
    /**
     * Write-only here: it has a setter but no getter.
     */
    boolean isGenericSeatMap;
    String AffliateCode;
    String transactionID;
    /**
     * A LinkedHashMap, so iterating it returns entries in insertion order, not key order. Putting
     * an existing key again keeps that key's original position.
     */
    LinkedHashMap<Integer, BookSeatsCriteriaSO> preBookingBookSeatsCriteriaHashMap;
    /**
     * Starts as the fixed value shown and has no accessor here, so it never changes within this
     * class.
     */
    private String bookingRequestEntryPoint = "BookingNextPage";
    private ArrayList<PassengerDetailsSO> paxDetails;

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public LinkedHashMap<Integer, BookSeatsCriteriaSO> getPreBookingBookSeatsCriteriaHashMap() {
        return preBookingBookSeatsCriteriaHashMap;
    }

    public void setPreBookingBookSeatsCriteriaHashMap(LinkedHashMap<Integer, BookSeatsCriteriaSO> preBookingBookSeatsCriteriaHashMap) {
        this.preBookingBookSeatsCriteriaHashMap = preBookingBookSeatsCriteriaHashMap;
    }

    public void setGenericSeatMap(boolean isGenericSeatMap) {
        this.isGenericSeatMap = isGenericSeatMap;
    }

    public String getAffliateCode() {
        return AffliateCode;
    }

    public void setAffliateCode(String affliateCode) {
        AffliateCode = affliateCode;
    }

    public ArrayList<PassengerDetailsSO> getPaxDetails() {
        return paxDetails;
    }

    public void setPaxDetails(ArrayList<PassengerDetailsSO> paxDetails) {
        this.paxDetails = paxDetails;
    }
}
