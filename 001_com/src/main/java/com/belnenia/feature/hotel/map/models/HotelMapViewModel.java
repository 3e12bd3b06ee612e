/*
 * Serializable holder for map-screen state: a listing option index that starts at -1 and a flag
 * for whether a filter is applied.
 */
package com.belnenia.feature.hotel.map.models;

import java.io.Serializable;

public class HotelMapViewModel implements Serializable {
    int listingOptionsIndex = -1;
    boolean isFilterApplied = false;

    public void setFilterApplied(boolean filterApplied) {
        isFilterApplied = filterApplied;
    }
}
