/*
 * Serializable set of trip lists kept for search results.
 */
package com.belnenia.feature.other.other.model.datamodel.searchresult;

import fb.belnenia.domain.flight.TripOldDomainModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TripDatabaseModel implements Serializable {

    /**
     * The first three lists start out empty, but tripsForFilters starts out null.
     */
    private List<TripOldDomainModel> trips = new ArrayList<>();
    private List<TripOldDomainModel> tripsForAlternateDate = new ArrayList<>();
    private List<TripOldDomainModel> tripsWithoutNearby = new ArrayList<>();
    private List<TripOldDomainModel> tripsForFilters;
    /**
     * Static, so one flag is shared by every instance and is not part of the serialized state.
     */
    static boolean loaded = false;
}
