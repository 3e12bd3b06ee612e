/*
 * Groups the route inputs of a flight status lookup: a depart location, an arrival location, a
 * separate location search model and an int flightStatusType whose values are not defined here.
 * Each is a plain field with a getter and setter and no checks. The no-argument constructor leaves
 * the three models null and the type 0.
 */
package com.belnenia.feature.other.other.model.datamodel;

import com.belnenia.feature.other.other.model.location.LocationSearchModel;

import java.io.Serializable;

public class FlightStatusRouteLocation implements Serializable {

    public LocationSearchModel getLocationSearchRequestModel() {
        return locationSearchRequestModel;
    }

    public void setLocationSearchRequestModel(LocationSearchModel locationSearchRequestModel) {
        this.locationSearchRequestModel = locationSearchRequestModel;
    }

    LocationSearchModel locationSearchRequestModel;

    public int getFlightStatusType() {
        return flightStatusType;
    }

    public void setFlightStatusType(int flightStatusType) {
        this.flightStatusType = flightStatusType;
    }

    /**
     * 0 is both the default and a value a caller could set, so an unset type cannot be told apart
     * from an explicit 0.
     */
    int flightStatusType;



    public FlightStatusRouteLocation() {
    }

    public LocationSearchModel getArrivalLocation() {
        return arrivalLocation;
    }

    public void setArrivalLocation(LocationSearchModel arrivalLocation) {
        this.arrivalLocation = arrivalLocation;
    }

    public LocationSearchModel getDepartLocation() {
        return departLocation;
    }

    public void setDepartLocation(LocationSearchModel departLocation) {
        this.departLocation = departLocation;
    }

    LocationSearchModel arrivalLocation;
    LocationSearchModel departLocation;
}
