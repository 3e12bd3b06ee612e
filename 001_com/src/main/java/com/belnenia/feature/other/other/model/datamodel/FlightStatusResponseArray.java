/*
 * Wraps a list of flight status responses. The list stays null until it is set or until the first
 * addFlightStatus call creates it.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightStatusResponseArray implements Serializable {
    ArrayList<FlightStatusResponseSO> flightStatusArray;

    public ArrayList<FlightStatusResponseSO> getFlightStatusArray() {
        return flightStatusArray;
    }

    public void setFlightStatusArray(ArrayList<FlightStatusResponseSO> flightStatusArray) {
        this.flightStatusArray = flightStatusArray;
    }

    /**
     * Creates the list on first use, so adding works on a new instance or after
     * setFlightStatusArray(null).
     */
    public void addFlightStatus(FlightStatusResponseSO flightStatusResponseSO) {
        if (flightStatusArray == null)
            flightStatusArray = new ArrayList<FlightStatusResponseSO>();

        flightStatusArray.add(flightStatusResponseSO);
    }
}
