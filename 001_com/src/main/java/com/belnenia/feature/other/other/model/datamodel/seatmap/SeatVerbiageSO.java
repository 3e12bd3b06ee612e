/*
 * Holds per-airline seat text: a title, an airline code, a flag, a map of seat info by key and a
 * legend map. The maps are created empty and handed out by reference, so callers fill them through
 * the getters.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class SeatVerbiageSO implements Serializable
{
    private String mainTitle;
    private String airlineCode;

    private HashMap<String, SeatInfoSO> seatsInfoContainer = new HashMap<String, SeatInfoSO>();
    private LinkedHashMap<String,String> seatLegend = new LinkedHashMap<String, String>();

    private boolean isUnitedAirline;

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }


    public HashMap<String, SeatInfoSO> getSeatsInfoContainer() {
        return seatsInfoContainer;
    }

    public LinkedHashMap<String,String> getSeatLegend() {
        return seatLegend;
    }

    // Removes the US and SS entries from the legend itself and returns it
    public LinkedHashMap<String,String> getFilteredSeatLegend() {

        // Removal is permanent, so getSeatLegend returns the reduced map afterwards. Absent keys
        // are ignored, and the remaining entries keep their insertion order.
        seatLegend.remove("US");
        seatLegend.remove("SS");

        return seatLegend;
    }

    public boolean isUnitedAirline() {
        return isUnitedAirline;
    }

    public void setUnitedAirline(boolean unitedAirline) {
        isUnitedAirline = unitedAirline;
    }
}
