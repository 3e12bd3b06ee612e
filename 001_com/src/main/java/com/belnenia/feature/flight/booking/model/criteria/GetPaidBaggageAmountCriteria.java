/*
 * Serializable criteria for requesting a paid-baggage amount. They hold the airline code, origin
 * and destination with a destination type, flight and booking numbers, portal id, originating
 * country code, departure date and a pre-booking flag. Values pass straight through plain
 * accessors with no parsing, so every format rule is left to whoever fills or reads the object.
 */
package com.belnenia.feature.flight.booking.model.criteria;

import java.io.Serializable;

public class GetPaidBaggageAmountCriteria implements Serializable {

    /**
     * Fields are package-private, so classes in this package can read or write them without going
     * through the accessors.
     */
    String airlineCode;

    /**
     * The field keeps its capitalised name, and getAOSType and setAOSType map to it directly.
     */
    String AOSType;

    String destination;

    String destinationType;

    String origin;

    String Engine;

    String FlightNumber;

    String bookingNumber;

    /**
     * Primitive int, so an unset portal id reads 0 rather than null.
     */
    int portalId;

    String originatingCountryCode;

    /**
     * Held as a String rather than a date type; no parsing or format check happens here.
     */
    String departDate;

    /**
     * Exposed through getPreBooking and setPreBooking; false until set.
     */
    boolean isPreBooking;


    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getAOSType() {
        return AOSType;
    }

    public void setAOSType(String AOSType) {
        this.AOSType = AOSType;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(String destinationType) {
        this.destinationType = destinationType;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public int getPortalId() {
        return portalId;
    }

    public void setPortalId(int portalId) {
        this.portalId = portalId;
    }

    public String getOriginatingCountryCode() {
        return originatingCountryCode;
    }

    public void setOriginatingCountryCode(String originatingCountryCode) {
        this.originatingCountryCode = originatingCountryCode;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public boolean getPreBooking() {
        return isPreBooking;
    }

    public void setPreBooking(boolean preBooking) {
        isPreBooking = preBooking;
    }
}
