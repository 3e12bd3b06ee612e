/*
 * Serializable result of a flight-watcher service check. It holds the email and phone number
 * returned, the service provider name, the booking GUID, whether the service is already added, and
 * an amount. Each field is set separately by whoever builds the response, and no accessor derives
 * one value from another.
 */
package com.belnenia.feature.flight.booking.model.datamodel;

import java.io.Serializable;

public class CMBFlightWatcherCheckServiceResponseModelSO implements Serializable {


    /**
     * Check service response model class
     **/

    // Email from response
    String emailId;

    //service name
    String serviceProvider;

    // already added ( true , false )
    boolean isAlreadyAdded;

    //Booking GUID
    String bookingGUID;

    /**
     * Stored as text, so leading zeros or a plus sign survive unchanged.
     */
    String phoneNumber;

    /**
     * Primitive float that defaults to 0.0f when the response never sets it.
     */
    private float amount;

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public boolean getAlreadyAdded() {
        return isAlreadyAdded;
    }

    public void setAlreadyAdded(boolean alreadyAdded) {
        isAlreadyAdded = alreadyAdded;
    }

    public String getBookingGUID() {
        return bookingGUID;
    }

    public void setBookingGUID(String bookingGUID) {
        this.bookingGUID = bookingGUID;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
