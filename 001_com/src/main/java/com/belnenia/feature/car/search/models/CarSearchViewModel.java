/*
 * Carries the car search form's state between screens: pickup and drop-off locations, dates and
 * times, plus several codes that are only read here. It is Serializable so the input screen can
 * pass it as an Intent extra and keep it in saved instance state.
 */
package com.belnenia.feature.car.search.models;

import com.belnenia.feature.other.other.model.location.LocationSearchModel;

import java.io.Serializable;
import java.util.Calendar;

public class CarSearchViewModel implements Serializable {

    /**
     * The same-as-pickup flag starts true and the deep-link flag starts false. The fields have no
     * access modifier, so the codes and session id below, which have no setters here, can only be
     * assigned from within this package.
     */
    boolean isSameAsaPickup = true;
    LocationSearchModel mPickupLocation;
    LocationSearchModel mDropOffLoccation;
    Calendar mPickupDate;
    Calendar mDropOffDate;
    String mPickupTime;
    String mDropOffTime;
    String mLandingPageTrackingCode;
    String mCarCompanyCode;
    String mCarTypeCode;
    String sessionID;
    boolean startSearchFromDeepLinkWebsiteURL = false;

    public boolean isSameAsaPickup() {
        return isSameAsaPickup;
    }

    public void setSameAsaPickup(boolean sameAsaPickup) {
        isSameAsaPickup = sameAsaPickup;
    }

    public boolean isStartSearchFromDeepLinkWebsiteURL() {
        return startSearchFromDeepLinkWebsiteURL;
    }

    public String getCarCompanyCode() {
        return mCarCompanyCode;
    }

    public String getCarTypeCode() {
        return mCarTypeCode;
    }

    public String getLandingPageTrackingCode() {
        return mLandingPageTrackingCode;
    }

    /**
     * Calendars are stored and returned by reference, so a caller that mutates a returned date
     * changes this model too.
     */
    public Calendar getPickupDate() {
        return mPickupDate;
    }

    public void setPickupDate(Calendar pickUpDate) {
        this.mPickupDate = pickUpDate;
    }

    public Calendar getDropOffDate() {
        return mDropOffDate;
    }

    public void setDropOffDate(Calendar dropOffDate) {
        this.mDropOffDate = dropOffDate;
    }

    public String getPickupTime() {
        return mPickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.mPickupTime = pickupTime;
    }

    public String getDropOffTime() {
        return mDropOffTime;
    }

    public void setDropOffTime(String dropOffTime) {
        this.mDropOffTime = dropOffTime;
    }

    public LocationSearchModel getPickupLocation() {
        return mPickupLocation;
    }

    public void setPickupLocation(LocationSearchModel pickupLocation) {
        this.mPickupLocation = pickupLocation;
    }

    public LocationSearchModel getDropOffLocation() {
        return mDropOffLoccation;
    }

    public void setDropOffLocation(LocationSearchModel dropOffLocation) {
        this.mDropOffLoccation = dropOffLocation;
    }
}
