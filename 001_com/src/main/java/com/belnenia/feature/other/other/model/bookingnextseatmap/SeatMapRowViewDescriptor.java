/*
 * Builds the seat-map view from a FlightDetailSO in four passes that the constructor runs in a
 * fixed order: column locations and passage columns, then a header row of column-name cells, then
 * facility rows, then seat rows. The order matters because the passage list feeds the header and
 * facility cells, and the header row sets the width and column order that sortSeatCells uses for
 * every seat row. Seat rows are kept in a LinkedHashMap keyed by row index in source order,
 * facility rows in a HashMap keyed by their relative row index, and exit rows in a list.
 * seatMapColumns and seatMapRowIndex serve as scratch state while buildSeatRows runs.
 */
package com.belnenia.feature.other.other.model.bookingnextseatmap;

import com.belnenia.feature.other.other.model.datamodel.seatmap.FacilityRowColumnCellViewDescriptor;
import com.belnenia.feature.other.other.model.datamodel.seatmap.FlightDetailSO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class SeatMapRowViewDescriptor implements Serializable {

    private FlightDetailSO flightDetailsViewModel;

    //for getting rows and columns
    private SeatMapColumnCellViewDescriptor[] seatMapColumns;

    //for setting rowid
    private int seatMapRowIndex;

    //for rows index and columns
    private LinkedHashMap<Integer, SeatMapColumnCellViewDescriptor[]> seatRowsTable = new LinkedHashMap<>();

    private HashMap<Integer, FacilityRowColumnCellViewDescriptor[]> seatMapFacilitiesRowsTable = new HashMap<>();


    /**
     * Row indexes of rows whose type list includes ExitRow, in source order; rows skipped as
     * NotExist are never added.
     */
    private ArrayList<Integer> exitTypeRows = new ArrayList<>();

    /**
     * Holds a single entry, the header row added by buildColumnNameDisplay;
     * getColumnNameDescriptor and sortSeatCells always read index 0.
     */
    private ArrayList<FacilityRowColumnCellViewDescriptor[]> columnNameDisplayList = new ArrayList<>();

    /**
     * Column name to column type, passed by reference to every seat cell.
     */
    private Hashtable<String, String> columnLocation = new Hashtable<>();

    private ArrayList<String> passageslistTemp = new ArrayList<>();

    /**
     * Every second aisle column, passed by reference to each seat, header and facility cell.
     */
    private ArrayList<String> passegesList = new ArrayList<>();


    public SeatMapRowViewDescriptor(FlightDetailSO flightDetailVM) {
        flightDetailsViewModel = flightDetailVM;
        buildColumnLocations();
        buildColumnNameDisplay();
        buildFacilityRows();
        buildSeatRows();
    }

    public LinkedHashMap<Integer, SeatMapColumnCellViewDescriptor[]> getSeatRowsTable() {
        return seatRowsTable;
    }


    public HashMap<Integer, FacilityRowColumnCellViewDescriptor[]> getSeatMapFacilitiesRowsTable() {
        return seatMapFacilitiesRowsTable;
    }


    public int getSeatMapRowIndex() {
        return seatMapRowIndex;
    }

    public void setSeatMapRowIndex(int seatMapRow) {
        seatMapRowIndex = seatMapRow;
    }

    /**
     * For each source row not typed NotExist, this creates one cell per seat, aligns the cells to
     * the header columns and stores them under the row index. A later row with the same index
     * replaces the earlier one but keeps the earlier one's position in the LinkedHashMap.
     */
    public void buildSeatRows() {
        for (int rowCounter = 0; rowCounter < flightDetailsViewModel.getSeatMapSO().getSeatMapRows().size(); rowCounter++) {

            if (flightDetailsViewModel.getSeatMapSO().getSeatMapRows().get(rowCounter).getAirlineSeatRowType().size() > 0 &&
                    flightDetailsViewModel.getSeatMapSO().getSeatMapRows().get(rowCounter).getAirlineSeatRowType().contains("NotExist")) {
                continue;
            }

            seatMapColumns = new SeatMapColumnCellViewDescriptor[flightDetailsViewModel.getSeatMapSO().getSeatMapRows().get(rowCounter).getSeats().size()];

            //we set the row ID before anything else
            setSeatMapRowIndex(flightDetailsViewModel.getSeatMapSO().getSeatMapRows().get(rowCounter).getRowIndex());

            //we build in the exit rows property
            if (flightDetailsViewModel.getSeatMapSO().getSeatMapRows().get(rowCounter).getAirlineSeatRowType().size() > 0) {
                if (flightDetailsViewModel.getSeatMapSO().getSeatMapRows().get(rowCounter).getAirlineSeatRowType().contains("ExitRow")) {
                    exitTypeRows.add(flightDetailsViewModel.getSeatMapSO().getSeatMapRows().get(rowCounter).getRowIndex());
                }
            }


            for (int columnCounter = 0; columnCounter < flightDetailsViewModel.getSeatMapSO().getSeatMapRows().get(rowCounter).getSeats().size(); columnCounter++) {
                // Every cell receives the shared column table and passage list plus the current
                // row index.
                seatMapColumns[columnCounter] = new SeatMapColumnCellViewDescriptor(flightDetailsViewModel.getSeatMapSO().getSeatMapRows().get(rowCounter).getSeats().get(columnCounter),
                        columnLocation, passegesList, getSeatMapRowIndex());

            }

            // After alignment the array length equals the header width rather than the seat count,
            // and it can contain nulls where the row has no seat in a column.
            seatMapColumns = sortSeatCells(seatMapColumns);

            seatRowsTable.put(getSeatMapRowIndex(), seatMapColumns);

            seatMapColumns = null;

        }
    }

    /**
     * With aisle columns C, D, G, H in source order, passageslistTemp becomes [C, D, G, H] and
     * passegesList becomes [D, H]. When a column name appears twice, columnLocation keeps the type
     * of its last entry.
     */
    public void buildColumnLocations() {

        for (int columnLocationCounter = 0; columnLocationCounter < flightDetailsViewModel.getSeatMapSO().getSeatMapColumns().size(); columnLocationCounter++) {
            //here we are constructing a collection of the passeges location columnname
            if (flightDetailsViewModel.getSeatMapSO().getSeatMapColumns().get(columnLocationCounter).getColumnType().equalsIgnoreCase("AISLE")) {
                passageslistTemp.add(flightDetailsViewModel.getSeatMapSO().getSeatMapColumns().get(columnLocationCounter).getColumnName());
            }
            //here we are constructing the seat seatrow particularity when concerning the seat location type
            columnLocation.put(flightDetailsViewModel.getSeatMapSO().getSeatMapColumns().get(columnLocationCounter).getColumnName(),
                    flightDetailsViewModel.getSeatMapSO().getSeatMapColumns().get(columnLocationCounter).getColumnType());
        }

        //only every second aisle column, starting with the second one, is kept as a passage
        for (int passegeCounter = 1; passegeCounter < passageslistTemp.size(); passegeCounter = passegeCounter + 2) {
            //adding the columname affected by the passeges columns for logic manipulation
            passegesList.add(passageslistTemp.get(passegeCounter));

        }
        // The temporary list is dropped once its entries are copied, so a second call to this
        // method would fail on add.
        passageslistTemp=null;


    }

    /**
     * A facility row is stored only when at least one of its cells reports eligibility, so rows
     * whose cells are all ineligible, and rows with no facilities at all, are dropped. Facility
     * rows that share a relative index overwrite one another in the HashMap.
     */
    public void buildFacilityRows() {
        for (int facilityRowCounter = 0; facilityRowCounter < flightDetailsViewModel.getSeatMapSO().getCabinFacilitiesRows().size(); facilityRowCounter++) {
            FacilityRowColumnCellViewDescriptor[] facilityColumns = new FacilityRowColumnCellViewDescriptor[flightDetailsViewModel.getSeatMapSO().getCabinFacilitiesRows().get(facilityRowCounter).getFacilities().size()];

            for (int facilityColCounter = 0; facilityColCounter < flightDetailsViewModel.getSeatMapSO().getCabinFacilitiesRows().get(facilityRowCounter).getFacilities().size(); facilityColCounter++) {
                facilityColumns[facilityColCounter] = new FacilityRowColumnCellViewDescriptor(flightDetailsViewModel.getSeatMapSO().getCabinFacilitiesRows().get(facilityRowCounter).getFacilities().
                        get(facilityColCounter), passegesList);
            }
            //we check if all facilities contain a false status and get avoid them

            boolean checkFalseCases = false;

            for (int eligibilityCounter = 0; eligibilityCounter < facilityColumns.length; eligibilityCounter++) {
                if (facilityColumns[eligibilityCounter].getEligibleForFacilityRow()) {
                    checkFalseCases = true;
                    break;
                }
            }


            if (checkFalseCases) {
                FacilityRowColumnCellViewDescriptor[] sortedfacilityList = sortFacilityCells(facilityColumns);
                //we don t add the facility rows that contain an all cells emtpy
                seatMapFacilitiesRowsTable.put(flightDetailsViewModel.getSeatMapSO().getCabinFacilitiesRows().get(facilityRowCounter).getRowIndexInRelation(), sortedfacilityList);
            }
        }
    }

    /**
     * Builds the single header row, one cell per seat-map column in source order. It must run
     * after buildColumnLocations because it reads passegesList, and before buildSeatRows because
     * sortSeatCells reads this row.
     */
    public void buildColumnNameDisplay() {
        FacilityRowColumnCellViewDescriptor[] columnDisplay = new FacilityRowColumnCellViewDescriptor[flightDetailsViewModel.getSeatMapSO().getSeatMapColumns().size()];
        for (int columnNameCounter = 0; columnNameCounter < flightDetailsViewModel.getSeatMapSO().getSeatMapColumns().size(); columnNameCounter++) {
            columnDisplay[columnNameCounter] = new FacilityRowColumnCellViewDescriptor(flightDetailsViewModel.getSeatMapSO().getSeatMapColumns().get(columnNameCounter), passegesList, true);
        }
        columnNameDisplayList.add(columnDisplay);
    }

    public SeatMapColumnCellViewDescriptor getSeatAt(int rowIndex, int cellIndex) {
        // cellIndex is a header column position, and that slot can be null; an unknown rowIndex
        // makes get return null, so the array access throws NullPointerException.
        return seatRowsTable.get(rowIndex)[cellIndex];
    }

    public FacilityRowColumnCellViewDescriptor getColumnNameDescriptor(int index) {
        // index counts header columns in source order.
        return columnNameDisplayList.get(0)[index];
    }

    /**
     * Orders cells by column name in case-sensitive natural order, and each name must be non-null
     * for the TreeMap. Cells with the same name collapse to the last one, leaving null slots at
     * the end: names [C, A, C] give [A, C, null].
     */
    public FacilityRowColumnCellViewDescriptor[] sortFacilityCells(FacilityRowColumnCellViewDescriptor[] facililityList) {

        FacilityRowColumnCellViewDescriptor[] sortedList = new FacilityRowColumnCellViewDescriptor[facililityList.length];
        Map<String, FacilityRowColumnCellViewDescriptor> map = new TreeMap<>();

        int finalCounter = 0;

        for (int orderCounter = 0; orderCounter < facililityList.length; orderCounter++) {
            map.put(facililityList[orderCounter].getFacilityColumnName(), facililityList[orderCounter]);
        }
        for (Map.Entry<String, FacilityRowColumnCellViewDescriptor> entry : map.entrySet()) {
            sortedList[finalCounter] = entry.getValue();
            ++finalCounter;
        }

        return sortedList;
    }

    /**
     * Slot i receives the cell whose name matches header column i, or null if the row has no such
     * cell. Every header column gets a slot. For example, header A, B, C, D with cells A, B, D
     * gives [A, B, null, D]. Cells whose name matches no header column are left out.
     */
    public SeatMapColumnCellViewDescriptor[] sortSeatCells(SeatMapColumnCellViewDescriptor[] seatList) {

        // The width comes from the header row, so each seat row has exactly as many slots as there
        // are header columns.
        SeatMapColumnCellViewDescriptor[] sortedList = new SeatMapColumnCellViewDescriptor[columnNameDisplayList.get(0).length];
        // Case-insensitive, so a seat named b fills header column B, and of two seats whose names
        // differ only by case the later one wins. A null column name throws NullPointerException.
        Map<String, SeatMapColumnCellViewDescriptor> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        int finalCounter = 0;

        for (int orderCounter = 0; orderCounter < seatList.length; orderCounter++) {
            map.put(seatList[orderCounter].getColumnName(), seatList[orderCounter]);
        }
        for (; finalCounter < sortedList.length; ++finalCounter) {
            sortedList[finalCounter] = map.get(getColumnNameDescriptor(finalCounter).getFacilityColumnName());
        }

        return sortedList;
    }

    public ArrayList<Integer> getExitTypeRows() {
        return exitTypeRows;
    }
}
