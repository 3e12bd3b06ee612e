/*
 * Carries one airport's delay-index snapshot: its name and code, its local time as text, a UTC
 * offset in hours, a delay level label and a numeric score. Only the delay level can be read back
 * through a getter; every other field is set through its setter.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;

public class WFdelayIndexDetails implements Serializable {
    String AirportName;
    String AirportCode;
    String LocalTime;
    /**
     * A double, so fractional offsets such as 5.5 hours are kept exactly as given.
     */
    double UtcOffsetHours;
    String DelayLevel;
    double NormalizedScore;

    public void setAirportCode(String airportCode) {
        AirportCode = airportCode;
    }

    public void setAirportName(String airportName) {
        AirportName = airportName;
    }

    public String getDelayLevel() {
        return DelayLevel;
    }

    public void setDelayLevel(String delayLevel) {
        DelayLevel = delayLevel;
    }

    public void setNormalizedScore(double normalizedScore) {
        NormalizedScore = normalizedScore;
    }

    public void setLocalTime(String localTime) {
        LocalTime = localTime;
    }

    public void setUtcOffsetHours(double utcOffsetHours) {
        UtcOffsetHours = utcOffsetHours;
    }
}
