/*
 * Serializable holder for the expanded segment of a car detail: a list of amenity integers plus
 * pickup and drop dates and times and a day count, all kept as strings. It can be filled at once
 * through the six-argument constructor or field by field after the no-argument one. Values are
 * stored as given.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;
import java.util.ArrayList;

public class CarDetailExpandSegmentViewModel implements Serializable{

    private ArrayList<Integer> amenitiesList;
    private String mPickUpDate;
    private String mDropDate;
    private String mPickupTime;
    private String mDropTime;
    private String days;

    /**
     * The list reference is stored as passed, not copied, so later changes the caller makes to
     * that list show through getAmenitiesList.
     */
    public CarDetailExpandSegmentViewModel(ArrayList<Integer> amenitiesList, String mPickUpDate,
                                           String mDropDate, String mPickupTime, String mDropTime,
                                           String days){
        this.amenitiesList = amenitiesList;
        this.mPickUpDate = mPickUpDate;
        this.mDropDate = mDropDate;
        this.mPickupTime = mPickupTime;
        this.mDropTime = mDropTime;
        this.days = days;
    }


    /**
     * Leaves every field null until the setters run.
     */
    public CarDetailExpandSegmentViewModel(){

    }

    public ArrayList<Integer> getAmenitiesList() {
        return amenitiesList;
    }

    public void setAmenitiesList(ArrayList<Integer> amenitiesList) {
        this.amenitiesList = amenitiesList;
    }

    public String getPickUpDate() {
        return mPickUpDate;
    }

    public void setPickUpDate(String mPickUpDate) {
        this.mPickUpDate = mPickUpDate;
    }

    public String getDropDate() {
        return mDropDate;
    }

    public void setDropDate(String mDropDate) {
        this.mDropDate = mDropDate;
    }

    public String getPickupTime() {
        return mPickupTime;
    }

    public void setPickupTime(String mPickupTime) {
        this.mPickupTime = mPickupTime;
    }

    public String getDropTime() {
        return mDropTime;
    }

    public void setDropTime(String mDropTime) {
        this.mDropTime = mDropTime;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }
}
