/*
 * Serializable record for one airport terminal map: the airport code, a map type and name, and the
 * URL of its image, each stored as given.
 */
package com.belnenia.feature.flight.booking.model.datamodel;

import java.io.Serializable;

public class CMBTerminalMapModelSO implements Serializable {


    String mapType;

    // Airport code
    String airportCode;

    /**
     * The URL is a plain String; nothing here checks its form or loads it.
     */
    String imageURL;

    String mapName;

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }
}
