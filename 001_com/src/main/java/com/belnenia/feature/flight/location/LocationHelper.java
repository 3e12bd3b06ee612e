package com.belnenia.feature.flight.location;

import android.content.Context;

import com.belnenia.feature.other.other.model.location.LocationDetailsModel;
import com.belnenia.utilities.other.LocationManager;

import java.util.List;

/**
 * The airport nearest the device.
 */
public final class LocationHelper {

    private static final LocationHelper INSTANCE = new LocationHelper();

    private LocationHelper() {
    }

    public static LocationHelper getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The nearest place's code, or null when the device's position is unknown.
     */
    public String getAirportCode() {
        List<LocationDetailsModel> nearby = LocationManager.getInstance().getNearbyLocations();
        return nearby.isEmpty() ? null : nearby.get(0).getLocationID();
    }
}
