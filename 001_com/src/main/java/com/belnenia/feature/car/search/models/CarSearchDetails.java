/*
 * Holds a summary of one car search: the pickup and drop-off locations, their date-time strings
 * and a day count, serializable as one object. The day count is supplied through setNoOfDaysSearch
 * rather than worked out from the two dates, and it has no getter here.
 */
package com.belnenia.feature.car.search.models;

import com.belnenia.feature.other.other.model.location.LocationSearchModel;

import java.io.Serializable;

public class CarSearchDetails implements Serializable {

    LocationSearchModel pickUpLocation;
    LocationSearchModel dropOffLocation;
    /**
     * Date-times are kept exactly as the caller passes them.
     */
    String pickup_dateTime;
    String dropOff_dateTime;
    int noOfDaysSearch;

    public LocationSearchModel getPickUpLocation() {
        return pickUpLocation;
    }

    public void setPickUpLocation(LocationSearchModel pickUpLocation) {
        this.pickUpLocation = pickUpLocation;
    }

    public LocationSearchModel getDropOffLocation() {
        return dropOffLocation;
    }

    public void setDropOffLocation(LocationSearchModel dropOffLocation) {
        this.dropOffLocation = dropOffLocation;
    }

    public String getPickupDateTime() {
        return pickup_dateTime;
    }

    public void setPickupDateTime(String pickUpDateTime) {
        pickup_dateTime = pickUpDateTime;
    }

    public String getDropOffDateTime() {
        return dropOff_dateTime;
    }

    public void setDropOffDateTime(String dropOffDateTime) {
        dropOff_dateTime = dropOffDateTime;
    }

    public void setNoOfDaysSearch(int noOfDaysSearch) {
        this.noOfDaysSearch = noOfDaysSearch;
    }

}
