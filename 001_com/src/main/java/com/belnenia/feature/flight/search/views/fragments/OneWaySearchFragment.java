package com.belnenia.feature.flight.search.views.fragments;

import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.search.models.SearchScreenViewModel;

import fb.belnenia.domain.flight.AirSegmentDomainModel;

/**
 * The one-way page of the flight search form.
 */
public class OneWaySearchFragment extends SearchFormFragment {

    @Override
    TripType tripType() {
        return TripType.ONE_WAY;
    }

    @Override
    AirSegmentDomainModel[] segments(SearchScreenViewModel model) {
        return new AirSegmentDomainModel[]{model.getOneWayFlight()};
    }
}
