/*
 * Describes one frequent-flyer entry as a flyer code, an airline code, an airline name and a list
 * position for the airline, which starts at -1.
 */
package com.belnenia.feature.userprofile.details.models;

import java.io.Serializable;

public class UserProfileFrequentFlierInformationViewModel implements Serializable {
    String flyerCode;
    String airlineCode;
    String  airlineName;
    int airlineNameIndex=-1;

    public String getFlyerCode() {
        return flyerCode;
    }

    public void setFlyerCode(String flyerCode) {
        this.flyerCode = flyerCode;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public int getAirlineNameIndex() {
        return airlineNameIndex;
    }

    public void setAirlineNameIndex(int airlineNameIndex) {
        this.airlineNameIndex = airlineNameIndex;
    }

    /**
     * Returns the literal "programme name" when no name was set, so callers never get null; an
     * empty string that was set is returned as is.
     */
    public String getAirlineName() {
        if(airlineName == null)
            return "programme name";
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }
}
