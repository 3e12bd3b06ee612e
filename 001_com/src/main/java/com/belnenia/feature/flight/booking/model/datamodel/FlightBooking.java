/*
 * Serializable record of one flight booking, kept in the flight list of the latest-bookings
 * result. It holds identifiers (booking number, GUID, PNR), route, airline, traveller, email,
 * dates, trip type, and nested booking-criteria and payment-details objects. A set of boolean
 * flags travels with it; each flag is its own field, and no accessor touches another field. Only
 * isFromCMB starts true.
 */
package com.belnenia.feature.flight.booking.model.datamodel;

import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.criteria.AirPaymentDetailsCriteria;

import java.io.Serializable;

public class FlightBooking implements Serializable {

    private String bookingNumber;

    /**
     * Stored through setAirBookingCriteria. It is not transient, so the criteria object must be
     * Serializable for default serialization of the booking to succeed.
     */
    private AirBookingCriteria airBookingCriteria;

    private String travellerName;

    private String PNR;

    private String fromCity;

    private String bookingGUID;

    /**
     * Exposed through getForSimilarBooking, which returns false for a freshly built object.
     */
    private boolean forSimilarBooking;

    private boolean isFromPostBooking;

    private boolean isGooglePayBooking;

    /**
     * getPaymentDetailsCriteria returns the stored reference itself rather than a copy. The object
     * must also be Serializable for the booking to serialize.
     */
    private AirPaymentDetailsCriteria paymentDetailsCriteria;

    private String toCity;

    private String bookedOn;

    private boolean isCompleted;

    private String airlineName;

    private String email;

    /**
     * Departure date and time share one String; any split or parsing happens outside this class.
     */
    private String departureDateTime;

    /**
     * Primitive int, so an unset trip type reads 0.
     */
    private int tripType;

    private boolean isFromCartBookingScreen;

    /**
     * This is the only flag that starts true: a booking built without setFromCMB(false) reports
     * getFromCMB() as true.
     */
    private boolean isFromCMB = true;

    /**
     * False until setShouldNavigateToPayment(true) is called.
     */
    private boolean shouldNavigateToPayment;

    /**
     * Canceled and completed are separate fields, so both can be true at once; nothing here keeps
     * them exclusive.
     */
    private boolean isCanceled;


    /**
     * Boolean getters here use the get prefix while the fields keep is, so the bean property is
     * fromCartBookingScreen.
     */
    public boolean getFromCartBookingScreen() {
        return isFromCartBookingScreen;
    }

    public void setFromCartBookingScreen(boolean fromCartBookingScreen) {
        isFromCartBookingScreen = fromCartBookingScreen;
    }

    public boolean getFromCMB() {
        return isFromCMB;
    }

    public void setFromCMB(boolean fromCMB) {
        isFromCMB = fromCMB;
    }

    public AirPaymentDetailsCriteria getPaymentDetailsCriteria() {
        return paymentDetailsCriteria;
    }

    public void setPaymentDetailsCriteria(AirPaymentDetailsCriteria paymentDetailsCriteria) {
        this.paymentDetailsCriteria = paymentDetailsCriteria;
    }

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public String getPNR() {
        return PNR;
    }

    public void setPNR(String PNR) {
        this.PNR = PNR;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public String getBookedOn() {
        return bookedOn;
    }

    public void setBookedOn(String bookedOn) {
        this.bookedOn = bookedOn;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTravellerName() {
        return travellerName;
    }

    public void setTravellerName(String travellerName) {
        this.travellerName = travellerName;
    }

    public String getBookingGUID() {
        return bookingGUID;
    }

    public void setBookingGUID(String bookingGUID) {
        this.bookingGUID = bookingGUID;
    }

    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public void setFromPostBooking(boolean fromPostBooking) {
        isFromPostBooking = fromPostBooking;
    }

    public boolean getFromPostBooking() {
        return isFromPostBooking;
    }

    public void setAirBookingCriteria(AirBookingCriteria airBookingCriteria) {
        this.airBookingCriteria = airBookingCriteria;
    }

    public boolean getForSimilarBooking() {
        return forSimilarBooking;
    }

    public boolean getCanceled() {
        return isCanceled;
    }

    public void setCanceled(boolean canceled) {
        isCanceled = canceled;
    }

    public boolean getGooglePayBooking() {
        return isGooglePayBooking;
    }

    public void setGooglePayBooking(boolean googlePayBooking) {
        isGooglePayBooking = googlePayBooking;
    }

    public boolean getCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public boolean getShouldNavigateToPayment() {
        return shouldNavigateToPayment;
    }

    public void setShouldNavigateToPayment(boolean shouldNavigateToPayment) {
        this.shouldNavigateToPayment = shouldNavigateToPayment;
    }
}
