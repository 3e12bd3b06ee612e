/*
 * Holds the header and title text shown with a seat map: airline name, type and info, the header,
 * handicapSeatsText and several titles. Every field is a String that starts as null and is read
 * and written through plain accessors with no checks or formatting, so callers must supply text
 * ready to show.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class SeatMapInfoValuesSO implements Serializable {

    /**
     * Declared explicitly so that the serialized form stays readable across compatible edits to
     * the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * These five fields are package-private, unlike the ones declared later, so classes in this
     * package can set them directly without the setters.
     */
    String airlineInfo;
    String airlineName;
    String airlineType;
    String handicapSeatsText;
    String seatMapHeader;

    public String getSeatMapHeader() {
        return this.seatMapHeader;
    }

    public void setSeatMapHeader(String seatMapHeader) {
        this.seatMapHeader = seatMapHeader;
    }

    public String getAirlineName() {
        return this.airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public String getAirlineInfo() {
        return this.airlineInfo;
    }

    public void setAirlineInfo(String airlineInfo) {
        this.airlineInfo = airlineInfo;
    }

    public String getHandicapSeatsText() {
        return this.handicapSeatsText;
    }

    public void setHandicapSeatsText(String handicapSeatsText) {
        this.handicapSeatsText = handicapSeatsText;
    }

    public String getAirlineType() {
        return this.airlineType;
    }

    /**
     * Stores the argument as given; no check limits it to a known set of values.
     */
    public void setAirlineType(String type) {
        this.airlineType = type;
    }

    /**
     * The airline, flight number and operating carrier shown over the map.
     */
    private String flightTitle;

    public String getFlightTitle() {
        return flightTitle;
    }

    public void setFlightTitle(String flightTitle) {
        this.flightTitle = flightTitle;
    }

    /**
     * The marketing airline.
     */
    private String airlineCode;

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    /**
     * The airline's seat map heading.
     */
    private String mainTitle;

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    /**
     * The operating carrier's text, when another airline flies it.
     */
    private String departureCity;

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }
}
