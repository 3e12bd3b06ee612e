/*
 * Per-segment flight data for the seat map: id, airline, aircraft and engine type, route, class of
 * service, flight number, marketing and operating carrier codes, and arrival and departure times.
 * It defines no equals or hashCode, so two instances with identical data count as different
 * objects in sets and as map keys.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.Calendar;

/**
 * This class serve to set and get information for a flight segment
 **/

public class PreSeatmapFlightSegmentDetailSO implements Serializable {
    /**
     * segmentID and airlineName have setters only; an unset segmentID reads as 0 inside the class.
     */
    int segmentID;
    String airlineName;
    String airCraftType;
    String arrivalCityCode;
    String classOfService;
    String departureCityCode;
    String engineType;
    String flightNumber;
    String marketingAirlineCode;
    /**
     * Capitalised unlike its siblings; its accessors are getOperatedByAirlineCode and
     * setOperatedByAirlineCode.
     */
    String OperatedByAirlineCode;
    /**
     * Calendar is mutable and the accessors store and return the same instance, so changing a
     * returned Calendar also changes this segment's time.
     */
    Calendar arrivalDateTime;
    Calendar departureDateTime;

    public String getArrivalCityCode() {
        return arrivalCityCode;
    }

    public void setArrivalCityCode(String arrivalCityCode) {
        this.arrivalCityCode = arrivalCityCode;
    }

    public Calendar getArrivalDateTime() {
        return arrivalDateTime;
    }

    /**
     * The Calendar passed in is kept as it is. Pass a copy if the caller will go on modifying its
     * own.
     */
    public void setArrivalDateTime(Calendar arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public String getClassOfService() {
        return classOfService;
    }

    public void setClassOfService(String classOfService) {
        this.classOfService = classOfService;
    }

    public String getDepartureCityCode() {
        return departureCityCode;
    }

    public void setDepartureCityCode(String departureCityCode) {
        this.departureCityCode = departureCityCode;
    }

    public Calendar getDepartureDateTime() {
        return departureDateTime;
    }

    public void setDepartureDateTime(Calendar departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getMarketingAirlineCode() {
        return marketingAirlineCode;
    }

    public void setMarketingAirlineCode(String marketingAirlineCode) {
        this.marketingAirlineCode = marketingAirlineCode;
    }

    public String getOperatedByAirlineCode() {
        return OperatedByAirlineCode;
    }

    public void setOperatedByAirlineCode(String operatedByAirlineCode) {
        OperatedByAirlineCode = operatedByAirlineCode;
    }

    public void setSegmentID(int segmentID) {
        this.segmentID = segmentID;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public String getAirCraftType() {
        return airCraftType;
    }

    public void setAirCraftType(String airCraftType) {
        this.airCraftType = airCraftType;
    }

}
