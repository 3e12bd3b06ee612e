/*
 * Serializable summary of one hotel booking, kept in the hotel list of the latest-bookings result.
 * It holds the booking GUID and number, PNR, hotel and city names, email, check-in and check-out
 * dates, booked-on date and guest name, plus a reference to data from a previous screen. All
 * values are plain fields that setters store unchanged.
 */
package com.belnenia.feature.flight.booking.model.datamodel;

import java.io.Serializable;

public class HotelBooking implements Serializable {

    String bookingGUID;

    String bookingNumber;

    String PNR;

    boolean isNavigatingToSearchScreen = false;

    String HotelName;

    String cityName;

    String email;

    /**
     * Check-in and check-out are strings; no date parsing or ordering check is applied.
     */
    String checkInDate;

    String checkOutDate;

    String bookedOn;

    String GuestName;

    /**
     * Typed Object, so any value fits. Default serialization of the booking fails with
     * NotSerializableException unless the stored object is Serializable.
     */
    Object previousScreenDataModel;

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public String getBookingGUID() {
        return bookingGUID;
    }

    public void setBookingGUID(String bookingGUID) {
        this.bookingGUID = bookingGUID;
    }

    public void setPNR(String PNR) {
        this.PNR = PNR;
    }


    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBookedOn() {
        return bookedOn;
    }

    public void setBookedOn(String bookedOn) {
        this.bookedOn = bookedOn;
    }


    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setGuestName(String guestName) {
        GuestName = guestName;
    }


    /**
     * Returns Object, so callers must cast to the type they expect; a wrong cast fails with
     * ClassCastException at the call site.
     */
    public Object getPreviousScreenDataModel() {
        return previousScreenDataModel;
    }


}
