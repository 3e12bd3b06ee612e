/*
 * Represents one seat map row as a list of seats, a set of row type strings and an index. Both
 * collections start empty and have no setters, so they are filled through the live references the
 * getters return.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SeatMapRowSO implements Serializable {
    private ArrayList<SeatSO> seats = new ArrayList<>();
    /**
     * A HashSet ignores a type added twice and keeps no order.
     */
    private Set<String> AirlineSeatRowType = new HashSet<>();

    public Set<String> getAirlineSeatRowType() {
        return this.AirlineSeatRowType;
    }

    /**
     * Defaults to 0 until setRowIndex is called.
     */
    private int rowIndex;

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public ArrayList<SeatSO> getSeats() {
        return this.seats;
    }
}
