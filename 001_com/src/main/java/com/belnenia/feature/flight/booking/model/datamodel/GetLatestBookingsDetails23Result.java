/*
 * Serializable result of fetching a user's latest bookings. It groups flight, hotel and car
 * bookings into separate lists, alongside an error report, a sign-up confirmation email and a
 * screen title. Each list starts null and is replaced whole by its setter.
 */
package com.belnenia.feature.flight.booking.model.datamodel;

import com.belnenia.feature.other.other.model.ErrorReportSO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetLatestBookingsDetails23Result implements Serializable {

    ErrorReportSO errorReportVO;

    /**
     * Null until setFlightBookings runs, so callers must check before iterating; an empty list and
     * a missing list are different states.
     */
    ArrayList<FlightBooking> flightBookings;

    ArrayList<HotelBooking> hotelBookings;

    ArrayList<CarBooking> carBookings;

    String confirmationSignUpEmail;

    String ScreenTitle;

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * object's list.
     */
    public ArrayList<FlightBooking> getFlightBookings() {
        return flightBookings;
    }

    public void setFlightBookings(ArrayList<FlightBooking> flightBookings) {
        this.flightBookings = flightBookings;
    }

    public ArrayList<HotelBooking> getHotelBookings() {
        return hotelBookings;
    }

    public void setHotelBookings(ArrayList<HotelBooking> hotelBookings) {
        this.hotelBookings = hotelBookings;
    }

    public ArrayList<CarBooking> getCarBookings() {
        return carBookings;
    }

    public void setCarBookings(ArrayList<CarBooking> carBookings) {
        this.carBookings = carBookings;
    }

    public void setConfirmationSignUpEmail(String confirmationSignUpEmail) {
        this.confirmationSignUpEmail = confirmationSignUpEmail;
    }
}
