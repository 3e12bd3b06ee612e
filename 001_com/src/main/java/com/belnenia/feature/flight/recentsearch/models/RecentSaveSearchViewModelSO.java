/*
 * Serializable record of one saved flight search, holding trip type, origin and destination
 * airport codes, departure and arrival dates, a numeric search id and a separate destination code
 * for the recent-search card. Setters store values exactly as given with no checks, so any object
 * field stays null until it is set.
 */
package com.belnenia.feature.flight.recentsearch.models;

import com.belnenia.domain.entity.search.TripType;

import java.io.Serializable;
import java.util.Date;

public class RecentSaveSearchViewModelSO implements Serializable
{

    private String sourceAirportCode;
    private String destinationAirportCodeForRecentCard;

    /**
     * Held apart from destinationAirportCode; setting either one leaves the other unchanged.
     */
    public void setDestinationAirportCodeForRecentCard(String destinationAirportCodeForRecentCard) {
        this.destinationAirportCodeForRecentCard = destinationAirportCodeForRecentCard;
    }


    public void setSearchId(long searchId) {
        this.searchId = searchId;
    }

    private long searchId;


    private TripType tripType;
    private String destinationAirportCode;
    private Date departDate;
    private Date arrivalDate;

    public TripType getTripType()
    {
        return tripType;
    }

    public void setTripType(TripType tripType) {
        this.tripType = tripType;
    }


    public String getSourceAirportCode()
    {
        return sourceAirportCode;
    }

    public void setSourceAirportCode(String sourceAirportCode)
    {
        this.sourceAirportCode = sourceAirportCode;
    }


    public String getDestinationAirportCode()
    {
        return destinationAirportCode;
    }

    public void setDestinationAirportCode(String destinationAirportCode)
    {
        this.destinationAirportCode = destinationAirportCode;
    }

    public Date getDepartDate()
    {
        return departDate;
    }

    /**
     * Keeps the caller's Date object itself rather than a copy of it, so later changes to that
     * object also change this record; setArrivalDate behaves the same way.
     */
    public void setDepartDate(Date departDate)
    {
        this.departDate = departDate;
    }

    public Date getArrivalDate()
    {
        return arrivalDate;
    }

    public void setArrivalDate(Date arrivalDate)
    {
        this.arrivalDate = arrivalDate;
    }



}
