package com.belnenia.feature.flight.booking.model.criteria;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request for the terminal maps of a booking's airports: which terminals, how detailed, and the
 * image format and screen size the maps are drawn for.
 */
public class FetchTerminalMapCriteriaSO implements Serializable {

    ArrayList<String> airportCodes;

    String screenSize;

    String terminalFilter;

    String detailed;

    String imageFormat;

    public ArrayList<String> getAirportCodes() {
        return airportCodes;
    }

    public void setAirportCodes(ArrayList<String> airportCodes) {
        this.airportCodes = airportCodes;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setTerminalFilter(String terminalFilter) {
        this.terminalFilter = terminalFilter;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }

    public void setImageFormat(String imageFormat) {
        this.imageFormat = imageFormat;
    }
}
