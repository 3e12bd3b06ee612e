/*
 * Holds one day's label and that day's list of WFdayForecast entries; serializing it also
 * serializes each list element, so each element must itself be serializable.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;
import java.util.ArrayList;

public class WFdays implements Serializable {
    String day;
    ArrayList<WFdayForecast> dayForecasts;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public ArrayList<WFdayForecast> getDayForecasts() {
        return dayForecasts;
    }

    public void setDayForecasts(ArrayList<WFdayForecast> dayForecasts) {
        this.dayForecasts = dayForecasts;
    }
}
