/*
 * Collects FlightBookingVO entries in a list that starts empty. The getter returns that live list,
 * so entries added through it or through addLatestBookingDetails land in the same list, in
 * insertion order.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;

public class SeatMapFlightDetailsSO implements Serializable {

    ArrayList<FlightBookingVO> LatestBookingDetailsSOArray = new ArrayList<>();

    public ArrayList<FlightBookingVO> getLatestBookingDetailsSOArray() {
        return this.LatestBookingDetailsSOArray;
    }

    public void addLatestBookingDetails(FlightBookingVO latestBookingDetailsSO) {
        this.LatestBookingDetailsSOArray.add(latestBookingDetailsSO);
    }
}
