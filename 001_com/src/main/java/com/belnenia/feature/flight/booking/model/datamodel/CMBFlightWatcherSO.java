/*
 * Serializable selection state for a flight watcher: the chosen alert type and service provider as
 * indexes, and the email and phone to notify.
 */
package com.belnenia.feature.flight.booking.model.datamodel;

import java.io.Serializable;

public class CMBFlightWatcherSO implements Serializable {

    /**
     * Starts at 0, the same as the int default, so a fresh object already selects index 0.
     */
    int alertTypeIndex = 0;

    /**
     * Starts at -1, unlike alertTypeIndex, so an unset provider stays distinguishable from index
     * 0.
     */
    int serviceProviderIndex = -1;

    String emailAddress;

    String phoneNumber;


    public int getAlertTypeIndex() {
        return alertTypeIndex;
    }

    public void setAlertTypeIndex(int alertTypeIndex) {
        this.alertTypeIndex = alertTypeIndex;
    }

    public int getServiceProviderIndex() {
        return serviceProviderIndex;
    }

    public void setServiceProviderIndex(int serviceProviderIndex) {
        this.serviceProviderIndex = serviceProviderIndex;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
