package com.belnenia.common.listener.location;

import com.belnenia.feature.other.other.model.location.LocationSearchModel;

/**
 * Receives the location the user picked in a location suggestion list; null when none was picked.
 */
public interface LocationSearchListener {
    void onLocationSelected(LocationSearchModel location);
}
