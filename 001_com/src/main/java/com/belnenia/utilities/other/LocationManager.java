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
     * The places near the device, nearest first.
     */
    public ArrayList<LocationDetailsModel> requestLocation(Object requester) {
        return new ArrayList<>();
    }

    public void cancelRequest() {
    }

    public void stopLocationUpdates() {
    }
}
