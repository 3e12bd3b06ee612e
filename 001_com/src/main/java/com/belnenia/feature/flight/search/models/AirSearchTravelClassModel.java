/*
 * Serializable holder for a single travel class value, which a new instance sets to the coach
 * type.
 */
package com.belnenia.feature.flight.search.models;

import com.belnenia.feature.other.other.model.enums.TravelerClassTypeEnum;

import java.io.Serializable;

/**
 * hold view model travel class
 */
public class AirSearchTravelClassModel implements Serializable {

    TravelerClassTypeEnum travelClass;

    public AirSearchTravelClassModel() {
        travelClass = TravelerClassTypeEnum.TRAVELER_CLASS_TYPE_COACH;
    }

    public TravelerClassTypeEnum getTravelClass() {
        return travelClass;
    }

    /**
     * Stores any value, null included.
     */
    public void setTravelClass(TravelerClassTypeEnum travelClass) {
        this.travelClass = travelClass;
    }


}
