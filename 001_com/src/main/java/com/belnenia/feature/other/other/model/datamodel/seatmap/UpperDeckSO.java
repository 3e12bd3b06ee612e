/*
 * Holds the upper deck's row range, overwing row range and default occupation code, the same kinds
 * of values SeatMapSO keeps for the main map; SeatMapSO stores one through setUpperDeckSO.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class UpperDeckSO implements Serializable
{
    int RowFrom;

    int RowTo;

    int overWingRowFrom;

    int overWingRowTo;

    /**
     * Package-private with only a setter, so it can be read only from within this package.
     */
    String defaultOccupationCode;

    public int getOverWingRowFrom() {
        return overWingRowFrom;
    }

    public void setOverWingRowFrom(int overWingRowFrom) {
        this.overWingRowFrom = overWingRowFrom;
    }

    public int getOverWingRowTo() {
        return overWingRowTo;
    }

    public void setOverWingRowTo(int overWingRowTo) {
        this.overWingRowTo = overWingRowTo;
    }

    public int getRowFrom() {
        return RowFrom;
    }

    public void setRowFrom(int rowFrom) {
        RowFrom = rowFrom;
    }

    public int getRowTo() {
        return RowTo;
    }

    public void setRowTo(int rowTo) {
        RowTo = rowTo;
    }

    public void setDefaultOccupationCode(String defaultOccupationCode) {
        this.defaultOccupationCode = defaultOccupationCode;
    }
}
