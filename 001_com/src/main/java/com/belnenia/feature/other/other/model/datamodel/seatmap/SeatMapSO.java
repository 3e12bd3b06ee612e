/*
 * Holds a seat map for one flight segment: aircraft and route codes, row ranges, overwing rows,
 * cabin facility rows, paid-seat details, and separate column and row lists for a lower and an
 * upper deck. Readers use the seatMapColumns and seatMapRows pair as the current view.
 * showUpperDeck or showLowerDeck points that pair at one deck's lists, so one of them must be
 * called before getSeatMapRows returns deck data. hasSeatMapRows looks only at the two deck row
 * lists.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;

public class SeatMapSO implements Serializable {

    private int segmentId;
    private String departureCityCode;
    private String arrivalCityCode;
    private String aircraftType;
    private int totalSeats;
    private int airplaneRowsCount;
    private int airplaneRowsFrom;

    public void setFareLogixPaidSeatDetailsList(ArrayList<FareLogixPaidSeatDetailsSO> fareLoxixPaidSeatDetailsList) {
        this.fareLoxixPaidSeatDetailsList = fareLoxixPaidSeatDetailsList;
    }

    private int airplaneRowsTo;

    private String defaultOccupationCode;

    /**
     * Created empty and exposed by its getter with no setter, so callers fill this list in place.
     */
    private ArrayList<CabinFacilityRowSO> cabinFacilitiesRows = new ArrayList<CabinFacilityRowSO>();

    /**
     * Starts as its own empty list and is replaced by a reference to a deck list on each show
     * call. Once swapped, adding to the list returned by getSeatMapColumns changes that deck's
     * list too.
     */
    private ArrayList<SeatMapColumnSO> seatMapColumns = new ArrayList<SeatMapColumnSO>();

    private ArrayList<SeatMapColumnSO> lowerDeckSeatMapColumns = new ArrayList<SeatMapColumnSO>();
    private ArrayList<SeatMapColumnSO> upperDeckSeatMapColumns = new ArrayList<SeatMapColumnSO>();

    /**
     * Same aliasing as seatMapColumns: after showLowerDeck, getSeatMapRows and
     * getLowerDeckSeatMapRows return the same list object.
     */
    private ArrayList<SeatMapRowSO> seatMapRows = new ArrayList<SeatMapRowSO>();

    private ArrayList<SeatMapRowSO> upperDeckSeatMapRows = new ArrayList<SeatMapRowSO>();
    private ArrayList<SeatMapRowSO> lowerDeckSeatMapRows = new ArrayList<SeatMapRowSO>();

    /**
     * Carries its own row range, overwing range and occupation code, separate from this class's
     * fields of the same kind.
     */
    private UpperDeckSO upperDeckSO;
    private int overwingRowFrom;
    private int overwingRowTo;

    private ArrayList<FareLogixPaidSeatDetailsSO> fareLoxixPaidSeatDetailsList = new ArrayList<FareLogixPaidSeatDetailsSO>();

    public String getAircraftType() {
        return aircraftType;
    }

    public void setAircraftType(String aircraftType) {
        this.aircraftType = aircraftType;
    }

    public void setAirplaneRowsCount(int airplaneRowsCount) {
        this.airplaneRowsCount = airplaneRowsCount;
    }

    public void setAirplaneRowsFrom(int airplaneRowsFrom) {
        this.airplaneRowsFrom = airplaneRowsFrom;
    }

    public void setAirplaneRowsTo(int airplaneRowsTo) {
        this.airplaneRowsTo = airplaneRowsTo;
    }


    public void setArrivalCityCode(String arrivalCityCode) {
        this.arrivalCityCode = arrivalCityCode;
    }

    public void setDefaultOccupationCode(String defaultOccupationCode) {
        this.defaultOccupationCode = defaultOccupationCode;
    }

    public int getOverwingRowFrom() {
        return overwingRowFrom;
    }

    public void setOverwingRowFrom(int overwingRowFrom) {
        this.overwingRowFrom = overwingRowFrom;
    }

    public int getOverwingRowTo() {
        return overwingRowTo;
    }

    public void setOverwingRowTo(int overwingRowTo) {
        this.overwingRowTo = overwingRowTo;
    }



    public void setSegmentId(int segmentId) {
        this.segmentId = segmentId;
    }

    public void setTotalSeats(int totalSeats) {
        this.totalSeats = totalSeats;
    }

    public UpperDeckSO getUpperDeckSO() {
        return upperDeckSO;
    }

    public void setUpperDeckSO(UpperDeckSO upperDeckSO) {
        this.upperDeckSO = upperDeckSO;
    }

    /**
     * Reference assignment, not a copy: if setUpperDeckSeatMapRows later installs a new list,
     * seatMapRows still holds the old one until this is called again.
     */
    public void showUpperDeck()
    {
        seatMapColumns = upperDeckSeatMapColumns;
        seatMapRows = upperDeckSeatMapRows;
    }

    public void showLowerDeck()
    {
        seatMapColumns = lowerDeckSeatMapColumns;
        seatMapRows = lowerDeckSeatMapRows;
    }

    /**
     * Ignores seatMapRows; for example, an empty lower deck and an upper deck with 3 rows gives
     * true. Null deck lists, possible via the setters, count as empty.
     */
    public boolean hasSeatMapRows()
    {
        boolean hasRows = false;

        if(lowerDeckSeatMapRows!=null && lowerDeckSeatMapRows.size()>0)
            hasRows = true;

        if(upperDeckSeatMapRows!=null && upperDeckSeatMapRows.size()>0)
            hasRows = true;

        return hasRows;
    }

    public ArrayList<CabinFacilityRowSO> getCabinFacilitiesRows() {
        return cabinFacilitiesRows;
    }

    public ArrayList<SeatMapColumnSO> getSeatMapColumns() {
        return seatMapColumns;
    }

    public ArrayList<SeatMapColumnSO> getLowerDeckSeatMapColumns() {
        return lowerDeckSeatMapColumns;
    }

    public ArrayList<SeatMapColumnSO> getUpperDeckSeatMapColumns() {
        return upperDeckSeatMapColumns;
    }

    public ArrayList<SeatMapRowSO> getSeatMapRows() {
        return seatMapRows;
    }

    public ArrayList<SeatMapRowSO> getUpperDeckSeatMapRows() {
        return upperDeckSeatMapRows;
    }

    public void setUpperDeckSeatMapRows(ArrayList<SeatMapRowSO> upperDeckSeatMapRows) {
        this.upperDeckSeatMapRows = upperDeckSeatMapRows;
    }

    public ArrayList<SeatMapRowSO> getLowerDeckSeatMapRows() {
        return lowerDeckSeatMapRows;
    }

    public void setLowerDeckSeatMapRows(ArrayList<SeatMapRowSO> lowerDeckSeatMapRows) {
        this.lowerDeckSeatMapRows = lowerDeckSeatMapRows;
    }
}
