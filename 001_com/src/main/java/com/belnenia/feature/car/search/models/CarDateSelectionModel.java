/*
 * Holds the calendar state for picking car rental dates. The pickup and drop-off dates live in the
 * inherited depart and return fields. Pickup and drop-off times start as "10:00 AM". The search
 * input screen fills the dates and times from its search model before handing this object to the
 * calendar fragment, and reads them back when dates are chosen.
 */
package com.belnenia.feature.car.search.models;

import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.other.other.model.datamodel.TravelDateSelectionModel;

import java.util.Calendar;

public class CarDateSelectionModel extends TravelDateSelectionModel {

    int diffInDays;
    boolean isAlreadySelected;
    private String mPickupTime = "10:00 AM";
    private String mDropOffTime = "10:00 AM";

    /**
     * Every instance starts as a round trip with 14 highlighted days; the count can be changed
     * later through setHighlightDaysInRoundTrip.
     */
    public CarDateSelectionModel() {
        this.nTripType = TripType.ROUND_TRIP;
        this.nStatsHighLightDatesInRoundTrip = 14;
    }

    public String getPickupTime() {
        return mPickupTime;
    }

    /**
     * Accepts null as given, so copying an unset time from the search model replaces the "10:00
     * AM" default.
     */
    public void setPickupTime(String pickupTime) {
        this.mPickupTime = pickupTime;
    }

    public String getDropOffTime() {
        return mDropOffTime;
    }

    public void setDropOffTime(String dropOffTime) {
        this.mDropOffTime = dropOffTime;
    }

    @Override
    public int getHighlightDaysInRoundTrip() {
        return nStatsHighLightDatesInRoundTrip;
    }

    @Override
    public void setHighlightDaysInRoundTrip(int statsHighLightDatesInRoundTrip) {
        this.nStatsHighLightDatesInRoundTrip = statsHighLightDatesInRoundTrip;
    }

    public Calendar getDepartDate() {
        return departDate;
    }

    public void setDepartDate(Calendar departDate) {
        this.departDate = departDate;
    }

    public Calendar getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(Calendar returnDate) {
        this.returnDate = returnDate;
    }

    @Override
    public int getTravelDateType() {
        return travelDateType;
    }

    @Override
    public void setTravelDateType(int travelDateType) {
        this.travelDateType = travelDateType;
    }

    @Override
    public boolean isAlreadySelected() {
        return isAlreadySelected;
    }

    @Override
    public void setAlreadySelected(boolean isAlreadySelected) {
        this.isAlreadySelected = isAlreadySelected;
    }

    @Override
    public int getDiffInDays() {
        return diffInDays;
    }
}
