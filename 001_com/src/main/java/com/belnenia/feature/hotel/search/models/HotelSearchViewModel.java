/*
 * Serializable holder for one hotel search: the rooms with their guests, the check-in and
 * check-out dates, the destination, a session id and a flag for a same-night search. It has no
 * logic; callers fill it through the setters and read it back. Being Serializable lets it travel
 * in Intents or saved state.
 */
package com.belnenia.feature.hotel.search.models;

import com.belnenia.feature.other.other.model.location.LocationSearchModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class HotelSearchViewModel implements Serializable {
    /**
     * Each entry is one room. Serializing this object also requires the room model type to be
     * serializable.
     */
    ArrayList<HotelRoomInfoDataModel> hotelRoomInformationArrayList;
    /**
     * Calendar instances are stored by reference, so a caller that mutates a returned Calendar
     * changes the search dates too.
     */
    Calendar checkInCalendar, checkoutCalendar;
    LocationSearchModel destinationLocation;
    String sessionID;
    /**
     * Starts false, and this class has no accessor for it or for sessionID.
     */
    boolean isSearchForHotelTonight = false;

    public ArrayList<HotelRoomInfoDataModel> getHotelRoomInformationList() {
        return hotelRoomInformationArrayList;
    }

    public void setHotelRoomInformationList(ArrayList<HotelRoomInfoDataModel> hotelRoomInformationArrayList) {
        this.hotelRoomInformationArrayList = hotelRoomInformationArrayList;
    }

    public Calendar getCheckInCalendar() {
        return checkInCalendar;
    }

    public void setCheckInCalendar(Calendar checkInCalendar) {
        this.checkInCalendar = checkInCalendar;
    }

    public Calendar getCheckoutCalendar() {
        return checkoutCalendar;
    }

    public void setCheckoutCalendar(Calendar checkoutCalendar) {
        this.checkoutCalendar = checkoutCalendar;
    }

    public LocationSearchModel getDestinationLocation() {
        return destinationLocation;
    }

    public void setDestinationLocation(LocationSearchModel destinationLocation) {
        this.destinationLocation = destinationLocation;
    }

}
