/*
 * Groups a multi-day forecast for one airport: the airport code and name, a zone forecast date, a
 * temperature mode string and a list of WFdays, each carrying its own per-day forecasts. Outside
 * code can only set the scalar fields; only the day list has a getter.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;
import java.util.ArrayList;

public class WFdaysForeCastDetails implements Serializable {
    String zoneForeCastDate;
    String temperatureMode;
    String airportCode;
    String airportName;
    /**
     * Null until setDaysForecast is called, since there is no default list, so callers must check
     * for null before iterating.
     */
    ArrayList<WFdays> daysForecast;

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public void setZoneForeCastDate(String zoneForeCastDate) {
        this.zoneForeCastDate = zoneForeCastDate;
    }

    public void setTemperatureMode(String temperatureMode) {
        this.temperatureMode = temperatureMode;
    }

    public ArrayList<WFdays> getDaysForecast() {
        return daysForecast;
    }

    public void setDaysForecast(ArrayList<WFdays> daysForecast) {
        this.daysForecast = daysForecast;
    }
}
