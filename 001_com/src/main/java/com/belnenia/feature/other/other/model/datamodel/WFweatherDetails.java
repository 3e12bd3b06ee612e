/*
 * Top-level weather result for an airport, joining current conditions and the multi-day forecast
 * with the airport name, temperature mode and an update date string. Readers reach the forecast
 * days through getDaysForecastDetails().getDaysForecast(), and either step returns null if it was
 * never set.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;

public class WFweatherDetails implements Serializable {
    WFcurrentWeather currentWeather;
    WFdaysForeCastDetails daysForecastDetails;
    /**
     * Separate from the temperatureMode held in WFdaysForeCastDetails, so setting one does not
     * update the other.
     */
    String temperatureMode;
    String airportName;
    String updatedDate;

    public void setTemperatureMode(String temperatureMode) {
        this.temperatureMode = temperatureMode;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public WFcurrentWeather getCurrentWeather() {
        return currentWeather;
    }

    public void setCurrentWeather(WFcurrentWeather currentWeather) {
        this.currentWeather = currentWeather;
    }

    public WFdaysForeCastDetails getDaysForecastDetails() {
        return daysForecastDetails;
    }

    public void setDaysForecastDetails(WFdaysForeCastDetails daysForecastDetails) {
        this.daysForecastDetails = daysForecastDetails;
    }
}
