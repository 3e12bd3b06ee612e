package com.belnenia.utilities.other;

import com.belnenia.feature.other.other.model.location.LocationDetailsModel;

import java.util.ArrayList;

/**
 * The device's position as nearby places. No position provider answers on this build, so the
 * nearby list stays empty.
 */
public final class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts listening for the device's position for the requester.
     */
    public void requestLocation(Object requester) {
    }

    /**
     * The places near the device's last position, nearest first.
     */
    public ArrayList<LocationDetailsModel> getNearbyLocations() {
        return new ArrayList<>();
    }

    public void cancelRequest() {
    }

    public void stopLocationUpdates() {
    }
}
