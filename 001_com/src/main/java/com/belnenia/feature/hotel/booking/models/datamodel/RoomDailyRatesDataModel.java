/*
 * Holds one date's room rate: the date as text, the displayed rate and the original rate.
 */
package com.belnenia.feature.hotel.booking.models.datamodel;

import java.io.Serializable;

public class RoomDailyRatesDataModel implements Serializable
{
    String rateDate;

    /**
     * Both rates default to 0 and are stored as set, with no rule tying the display rate to the
     * original rate.
     */
    float displayRate,originalRate;

    public void setRateDate(String rateDate) {
        this.rateDate = rateDate;
    }

    public float getDisplayRate() {
        return displayRate;
    }

    public void setDisplayRate(float displayRate) {
        this.displayRate = displayRate;
    }

    public void setOriginalRate(float originalRate) {
        this.originalRate = originalRate;
    }
}
