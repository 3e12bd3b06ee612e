/*
 * Serializable summary of one car rental booking, kept in the car list of the latest-bookings
 * result. It holds the booking GUID and number, PNR, pickup and drop-off cities and dates, car
 * name, email, passenger name and booked-on date. Dates and identifiers are plain strings that
 * setters store unchanged.
 */
package com.belnenia.feature.flight.booking.model.datamodel;

import java.io.Serializable;

public class CarBooking implements Serializable {

    String bookingGUID;

    String bookingNumber;

    String PNR;

    /**
     * Explicit false equals the boolean default.
     */
    boolean isNavigatingToSearchScreen = false;

    String dropOfCity;

    String pickUpCity;

    String carName;

    String email;

    /**
     * Pickup and drop-off dates are strings; no ordering between them is checked here.
     */
    String pickUpDate;

    String bookedOn;


    String paxName;


    /**
     * Unlike the other fields this one is private, so code in the package must use getDropOfDate
     * and setDropOfDate.
     */
    private String dropOfDate;

    public String getBookingGUID() {
        return bookingGUID;
    }

    public void setBookingGUID(String bookingGUID) {
        this.bookingGUID = bookingGUID;
    }

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public String getPickUpCity() {
        return pickUpCity;
    }

    public void setPickUpCity(String pickUpCity) {
        this.pickUpCity = pickUpCity;
    }

    public String getDropOfCity() {
        return dropOfCity;
    }

    public void setDropOfCity(String dropOfCity) {
        this.dropOfCity = dropOfCity;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPickUpDate() {
        return pickUpDate;
    }

    public void setPickUpDate(String pickUpDate) {
        this.pickUpDate = pickUpDate;
    }

    public void setPaxName(String paxName) {
        this.paxName = paxName;
    }

    public String getBookedOn() {
        return bookedOn;
    }

    public void setBookedOn(String bookedOn) {
        this.bookedOn = bookedOn;
    }

    public void setPNR(String PNR) {
        this.PNR = PNR;
    }

    public String getDropOfDate() {
        return dropOfDate;
    }

    public void setDropOfDate(String dropOfDate) {
        this.dropOfDate = dropOfDate;
    }
}
