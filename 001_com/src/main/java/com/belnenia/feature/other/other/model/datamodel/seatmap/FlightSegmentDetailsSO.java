/*
 * Carries one flight segment's airline, route city codes, flight number, operating carrier,
 * segment id and departure date, and defines value equality so instances can serve as hash keys.
 * equals and hashCode both use the same six string fields, which keeps them consistent with each
 * other. departureDate is left out of both, so two instances that differ only in date are equal.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.Objects;

public class FlightSegmentDetailsSO implements Serializable {

    private static final long serialVersionUID = 1L;
    private String airlineName;
    private String arrivalCityCode;
    private String departureCityCode;
    private String flightNumber;
    /**
     * Has a setter but no getter; within this class it is read only by equals and hashCode.
     */
    private String operatedBy;
    private String segmentId;

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public String getArrivalCityCode() {
        return arrivalCityCode;
    }

    public void setArrivalCityCode(String arrivalCityCode) {
        this.arrivalCityCode = arrivalCityCode;
    }

    public String getDepartureCityCode() {
        return departureCityCode;
    }

    public void setDepartureCityCode(String departureCityCode) {
        this.departureCityCode = departureCityCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setOperatedBy(String operatedBy) {
        this.operatedBy = operatedBy;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        FlightSegmentDetailsSO objSO = (FlightSegmentDetailsSO) obj;
        // Objects.equals treats two nulls as equal, so segments that leave the same fields unset
        // still match. A single differing field makes the result false.
        if (!Objects.equals(airlineName, objSO.airlineName) || !Objects.equals(arrivalCityCode, objSO.arrivalCityCode) || !Objects.equals(departureCityCode, objSO.departureCityCode) || !Objects.equals(flightNumber, objSO.flightNumber) || !Objects.equals(operatedBy, objSO.operatedBy) || !Objects.equals(segmentId, objSO.segmentId)) {

            return false;
        }
        return true;

    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal instances hash alike. Changing any
        // of them while the instance is a map key leaves it filed under its old hash.
        return Objects.hash(airlineName, arrivalCityCode, departureCityCode, flightNumber, operatedBy, segmentId);
    }

    /**
     * When the flight leaves.
     */
    private java.util.Date departureDate;

    public java.util.Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(java.util.Date departureDate) {
        this.departureDate = departureDate;
    }
}
