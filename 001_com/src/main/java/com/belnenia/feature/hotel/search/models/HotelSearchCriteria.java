/*
 * Carries the inputs of one hotel search as a Serializable bean: location id and display texts,
 * check-in and check-out Calendars, the room list, coordinates, airport code and flight booking
 * references. Each field is read and written on its own. Nothing here checks that check-out
 * follows check-in or that any rooms are present. Fields never assigned stay null, and the boolean
 * stays false.
 */
package com.belnenia.feature.hotel.search.models;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class HotelSearchCriteria implements Serializable {

    /**
     * Fixed serial version, so serialized instances keep deserializing while the field layout
     * stays compatible. Change it only when the serialized form changes incompatibly.
     */
    private static final long serialVersionUID = 1L;
    private String locationID;
    private Calendar checkInDate;
    private Calendar checkOutDate;
    /**
     * The capitalised name lets the setter assign it without "this.", because the parameter
     * differs only in case.
     */
    private List<HotelRoomInfoDataModel> HotelRoomInformationList;

    private String latitude;
    private String longitude;
    private String locationDetails;
    private String entryPoint_forHotels;
    private String locationNameToDisplay;
    private boolean resultsFetchSucessfully;
    private String airportCode;
    private String flightBookingNumber;
    private String flightBookingGUID;

    public String getLocationID() {
        return locationID;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    /**
     * Returns the stored Calendar itself, so a caller that changes it changes this criteria as
     * well.
     */
    public Calendar getCheckInDate() {
        return checkInDate;
    }

    /**
     * Stores the caller's Calendar without copying, so later changes the caller makes to it show
     * through here.
     */
    public void setCheckInDate(Calendar checkInDate) {
        this.checkInDate = checkInDate;
    }

    public Calendar getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(Calendar checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public List<HotelRoomInfoDataModel> getHotelRoomInformationList() {
        return HotelRoomInformationList;
    }

    /**
     * Keeps the given list reference, so callers that share the list see each other's edits to
     * rooms.
     */
    public void setHotelRoomInformationList(List<HotelRoomInfoDataModel> hotelRoomInformationList) {
        HotelRoomInformationList = hotelRoomInformationList;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLocationDetails() {
        return locationDetails;
    }

    public void setLocationDetails(String locationDetails) {
        this.locationDetails = locationDetails;
    }

    public String getEntryPoint_forHotels() {
        return entryPoint_forHotels;
    }

    public void setEntryPoint_forHotels(String entryPoint_forHotels) {
        this.entryPoint_forHotels = entryPoint_forHotels;
    }

    public String getFlightBookingNumber() {
        return flightBookingNumber;
    }

    public void setFlightBookingNumber(String flightBookingNumber) {
        this.flightBookingNumber = flightBookingNumber;
    }

    public String getFlightBookingGUID() {
        return flightBookingGUID;
    }

    public void setFlightBookingGUID(String flightBookingGUID) {
        this.flightBookingGUID = flightBookingGUID;
    }

    public String getLocationNameToDisplay() {
        return locationNameToDisplay;
    }

    public void setLocationNameToDisplay(String locationNameToDisplay) {
        this.locationNameToDisplay = locationNameToDisplay;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public void setResultsFetchSucessfully(boolean resultsFetchSucessfully) {
        this.resultsFetchSucessfully = resultsFetchSucessfully;
    }
}
