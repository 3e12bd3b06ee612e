/*
 * Serializable request holder for a flight-watcher service check: a booking GUID, passenger email,
 * state and service type, plus a notification index, an amount and an update flag. Each accessor
 * reads or writes one field directly with no checks, so the object holds whatever the caller last
 * set.
 */
package com.belnenia.feature.flight.booking.model.criteria;

import java.io.Serializable;

public class CMBFlightWatcherCheckServiceCriteriaSO implements Serializable {

    // Booking GUID
    String bookingGUID;

    //pax email
    String email;

    //State
    String state;

    //Service Type
    String serviceType;

    /**
     * Starts at -1 instead of the int default 0, so a value never set stays distinguishable from
     * an explicitly chosen index of 0 or above.
     */
    int notificationIndexType = -1;

    /**
     * Primitive float, so it reads 0.0f until set and can never be null.
     */
    private float amount;

    /**
     * False until setForUpdatingDetails(true); getForUpdatingDetails returns it as stored.
     */
    private boolean forUpdatingDetails;

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBookingGUID() {
        return bookingGUID;
    }

    public void setBookingGUID(String bookingGUID) {
        this.bookingGUID = bookingGUID;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public int getNotificationIndexType() {
        return notificationIndexType;
    }

    public void setNotificationIndexType(int notificationIndexType) {
        this.notificationIndexType = notificationIndexType;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public boolean getForUpdatingDetails() {
        return forUpdatingDetails;
    }

    public void setForUpdatingDetails(boolean forUpdatingDetails) {
        this.forUpdatingDetails = forUpdatingDetails;
    }
}
