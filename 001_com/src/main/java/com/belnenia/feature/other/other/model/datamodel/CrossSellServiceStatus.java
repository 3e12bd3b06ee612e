package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;

/**
 * Which add-on services a booked flight was offered and which of them were booked. All flags start
 * false.
 */
public class CrossSellServiceStatus implements Serializable {

    private boolean travelProtectionOffered;
    private boolean travelProtectionBooked;
    private boolean travelAssistOffered;
    private boolean travelAssistBooked;
    private boolean flightWatcherOffered;
    private boolean flightWatcherBooked;

    public boolean isTravelProtectionOffered() {
        return travelProtectionOffered;
    }

    public void setTravelProtectionOffered(boolean travelProtectionOffered) {
        this.travelProtectionOffered = travelProtectionOffered;
    }

    public boolean isTravelProtectionBooked() {
        return travelProtectionBooked;
    }

    public void setTravelProtectionBooked(boolean travelProtectionBooked) {
        this.travelProtectionBooked = travelProtectionBooked;
    }

    public boolean isTravelAssistOffered() {
        return travelAssistOffered;
    }

    public void setTravelAssistOffered(boolean travelAssistOffered) {
        this.travelAssistOffered = travelAssistOffered;
    }

    public boolean isTravelAssistBooked() {
        return travelAssistBooked;
    }

    public void setTravelAssistBooked(boolean travelAssistBooked) {
        this.travelAssistBooked = travelAssistBooked;
    }

    public boolean isFlightWatcherOffered() {
        return flightWatcherOffered;
    }

    public void setFlightWatcherOffered(boolean flightWatcherOffered) {
        this.flightWatcherOffered = flightWatcherOffered;
    }

    public boolean isFlightWatcherBooked() {
        return flightWatcherBooked;
    }

    public void setFlightWatcherBooked(boolean flightWatcherBooked) {
        this.flightWatcherBooked = flightWatcherBooked;
    }
}
