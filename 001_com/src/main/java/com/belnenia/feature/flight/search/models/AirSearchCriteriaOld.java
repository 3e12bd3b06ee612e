/*
 * Serializable flight search criteria: travel class, trip type, five separate passenger counts,
 * the list of flight segments, preferred airline and stops options, affiliate strings and
 * popular-destination values. Only class, trip type, the counts and the segment list define
 * identity, because equals and hashCode compare and hash those fields alone. getTotalTravelers
 * derives the party size from the counts, and every other member is a plain accessor.
 */
package com.belnenia.feature.flight.search.models;

import com.belnenia.domain.entity.search.TripType;

import fb.belnenia.domain.flight.AirSegmentDomainModel;

import java.io.Serializable;
import java.util.ArrayList;

public class AirSearchCriteriaOld implements Serializable
{
    private String travelClass;
    /**
     * The preferred airline name and code and the stops flag are written through setters here and
     * take no part in equals or hashCode.
     */
    private String preferredAirlineName;
    private String preferredAirlineCode;
    private boolean isPreferredStopsSelected;
    private TripType tripType;
    private int numAdults;
    private int numSeniors;
    private int numChildren;
    private int numInfantOnSeat;
    private int numInfantInLap;
    private ArrayList<AirSegmentDomainModel> flights;
    /**
     * Both start as empty strings rather than null, so they read as "" until a setter runs;
     * passing null to a setter still stores null.
     */
    private String affiliate = "";
    private String subAffiliate = "";

    public String getTravelClass() {
        return travelClass;
    }

    public void setTravelClass(String travelClass) {
        this.travelClass = travelClass;
    }

    public TripType getTripType() {
        return tripType;
    }

    public void setTripType(TripType tripType) {
        this.tripType = tripType;
    }

    public int getNumAdults() {
        return numAdults;
    }

    public void setNumAdults(int numAdults) {
        this.numAdults = numAdults;
    }

    public int getNumSeniors() {
        return numSeniors;
    }

    public void setNumSeniors(int numSeniors) {
        this.numSeniors = numSeniors;
    }

    public int getNumChildren() {
        return numChildren;
    }

    public void setNumChildren(int numChildren) {
        this.numChildren = numChildren;
    }

    public int getNumInfantOnSeat() {
        return numInfantOnSeat;
    }

    public void setNumInfantOnSeat(int numInfantOnSeat) {
        this.numInfantOnSeat = numInfantOnSeat;
    }

    public int getNumInfantInLap() {
        return numInfantInLap;
    }

    public void setNumInfantInLap(int numInfantInLap) {
        this.numInfantInLap = numInfantInLap;
    }

    public ArrayList<AirSegmentDomainModel> getFlights() {
        return flights;
    }

    public void setFlights(ArrayList<AirSegmentDomainModel> flights) {
        this.flights = flights;
    }

    /**
     * Adds all five counts with no check for negative values; for example, 2 adults, 1 senior, 1
     * child, 0 infants on seat and 1 infant in lap give 5.
     */
    public int getTotalTravelers() {
        return numAdults + numSeniors + numChildren + numInfantOnSeat + numInfantInLap;
    }

    public String getAffiliate() {
        return affiliate;
    }

    public void setAffiliate(String affiliate) {
        this.affiliate = affiliate;
    }

    public String getSubAffiliate() {
        return subAffiliate;
    }

    public void setSubAffiliate(String subAffiliate) {
        this.subAffiliate = subAffiliate;
    }

    /**
     * Read and written through their own accessors but ignored by equals and hashCode, so two
     * searches that differ only here are equal.
     */
    private String popularDestinationsDepart;
    private String popularDestinationsArrival;

    public String getPopularDestinationsDepart() {
        return popularDestinationsDepart;
    }

    public String getPopularDestinationsArrival() {
        return popularDestinationsArrival;
    }

    /**
     * Matches on the five counts first, then on travel class and trip type with null-safe
     * comparison, then on the flights list through ArrayList.equals, which needs the same length
     * and equal segments in the same order. The instanceof check also accepts subclasses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AirSearchCriteriaOld)) return false;

        AirSearchCriteriaOld that = (AirSearchCriteriaOld) o;

        if (getNumAdults() != that.getNumAdults()) return false;
        if (getNumSeniors() != that.getNumSeniors()) return false;
        if (getNumChildren() != that.getNumChildren()) return false;
        if (getNumInfantOnSeat() != that.getNumInfantOnSeat()) return false;
        if (getNumInfantInLap() != that.getNumInfantInLap()) return false;
        if (getTravelClass() != null ? !getTravelClass().equals(that.getTravelClass()) : that.getTravelClass() != null)
            return false;
        if (getTripType() != null ? !getTripType().equals(that.getTripType()) : that.getTripType() != null)
            return false;
        return getFlights() != null ? getFlights().equals(that.getFlights()) : that.getFlights() == null;

    }

    /**
     * Folds the same fields that equals uses with a multiplier of 31, so equal criteria always
     * hash alike; a null class, trip type or list adds 0. Changing any of these fields after using
     * the object as a map key or set entry changes its hash.
     */
    @Override
    public int hashCode() {
        int result = getTravelClass() != null ? getTravelClass().hashCode() : 0;
        result = 31 * result + (getTripType() != null ? getTripType().hashCode() : 0);
        result = 31 * result + getNumAdults();
        result = 31 * result + getNumSeniors();
        result = 31 * result + getNumChildren();
        result = 31 * result + getNumInfantOnSeat();
        result = 31 * result + getNumInfantInLap();
        result = 31 * result + (getFlights() != null ? getFlights().hashCode() : 0);
        return result;
    }

    public void setPopularDestinationsDepart(String value) {
        this.popularDestinationsDepart = value;
    }

    public void setPopularDestinationsArrival(String value) {
        this.popularDestinationsArrival = value;
    }

    public void setPreferredAirlineCode(String value) {
        this.preferredAirlineCode = value;
    }

    public void setPreferredAirlineName(String value) {
        this.preferredAirlineName = value;
    }

    public void setPreferredStopsSelected(boolean value) {
        this.isPreferredStopsSelected = value;
    }
}
