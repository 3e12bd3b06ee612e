package com.belnenia.feature.flight.search.views.fragments;

import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.search.models.SearchScreenViewModel;

import fb.belnenia.domain.flight.AirSegmentDomainModel;

/**
 * The round-trip page of the flight search form: one row, both dates.
 */
public class RoundTripSearchFragment extends SearchFormFragment {

    @Override
    TripType tripType() {
        return TripType.ROUND_TRIP;
    }

    @Override
    AirSegmentDomainModel[] segments(SearchScreenViewModel model) {
        return new AirSegmentDomainModel[]{model.getRoundTripFlight()};
    }
}
