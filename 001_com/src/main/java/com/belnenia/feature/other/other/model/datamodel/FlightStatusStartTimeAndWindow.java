/*
 * Pairs a start time with an hour window. Both are Strings stored exactly as passed to the
 * constructor; the class has getters only and parses or checks nothing.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;

public class FlightStatusStartTimeAndWindow implements Serializable {
    String startTime;
    String hourWindow;

    public String getHourWindow() {
        return hourWindow;
    }

    public String getStartTime() {
        return startTime;
    }

    public FlightStatusStartTimeAndWindow(String startTime, String hourWindow) {
        this.startTime = startTime;
        this.hourWindow = hourWindow;
    }
}
