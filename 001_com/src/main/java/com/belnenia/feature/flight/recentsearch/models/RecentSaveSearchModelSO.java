/*
 * Serializable record of a saved flight search: airports, dates, trip type, seat class, a search
 * id, a segment number and five traveler counts, each stored as given with no checks or
 * conversion.
 */
package com.belnenia.feature.flight.recentsearch.models;

import com.belnenia.domain.entity.search.TripType;

import java.io.Serializable;
import java.util.Date;

public class RecentSaveSearchModelSO implements Serializable{

    /**
     * The fields have package access, so classes in this package can read and write them without
     * going through the accessors.
     */
    String sourceAirportCode;
    String destinationAirportCode;
    /**
     * Date objects are mutable, and the setters keep the caller's instance, so later changes to
     * that Date also show up here.
     */
    Date departDate;
    Date arrivalDate;
    TripType tripType;
    String searchId;

    String seatClass;

    String segmentNumber;
    /**
     * The counts accept any int, negatives included. Nothing ties them to each other or to a
     * total.
     */
    int numberOfAdults;
    int numberOfSenior;
    int numberOfChild;
    int numberOfInfantOnSeat;
    int numberOfInfantOnLap;

    public void setSegmentNumber( String segmentNumber) {
        this.segmentNumber = segmentNumber;
    }

    public String getSourceAirportCode() {
        return sourceAirportCode;
    }

    public void setSourceAirportCode(String sourceAirportCode) {
        this.sourceAirportCode = sourceAirportCode;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    public void setDestinationAirportCode(String destinationAirportCode) {
        this.destinationAirportCode = destinationAirportCode;
    }

    public Date getDepartDate() {
        return departDate;
    }

    public void setDepartDate(Date departDate) {
        this.departDate = departDate;

    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public TripType getTripType() {
        // Passes the field through toTripType, which returns its argument unchanged, so the result
        // is the stored value, or null if none was set.
        return toTripType(tripType);
    }

    public void setTripType(TripType tripType) {
        this.tripType = tripType;
    }

    private TripType toTripType(TripType tripType) {
        return tripType;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getSeatClass() {
        return seatClass;
    }

    public void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    public int getNumberOfAdults() {
        return numberOfAdults;
    }

    public void setNumberOfAdults(int numberOfAdults) {
        this.numberOfAdults = numberOfAdults;
    }

    public int getNumberOfSenior() {
        return numberOfSenior;
    }

    public void setNumberOfSenior(int numberOfSenior) {
        this.numberOfSenior = numberOfSenior;
    }

    public int getNumberOfChild() {
        return numberOfChild;
    }

    public void setNumberOfChild(int numberOfChild) {
        this.numberOfChild = numberOfChild;
    }

    public int getNumberOfInfantOnSeat() {
        return numberOfInfantOnSeat;
    }

    public void setNumberOfInfantOnSeat(int numberOfInfantOnSeat) {
        this.numberOfInfantOnSeat = numberOfInfantOnSeat;
    }

    public int getNumberOfInfantOnLap() {
        return numberOfInfantOnLap;
    }

    public void setNumberOfInfantOnLap(int numberOfInfantOnLap) {
        this.numberOfInfantOnLap = numberOfInfantOnLap;
    }
}
