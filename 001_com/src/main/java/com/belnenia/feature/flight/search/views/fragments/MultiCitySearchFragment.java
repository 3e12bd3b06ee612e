package com.belnenia.feature.flight.search.views.fragments;

import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.search.models.SearchScreenViewModel;

import java.util.Arrays;

import fb.belnenia.domain.flight.AirSegmentDomainModel;

/**
 * The multi-city page of the flight search form: a row per leg. The input screen edits the leg
 * named by the segment to check; back on the form, that is the number of legs again.
 */
public class MultiCitySearchFragment extends SearchFormFragment {

    @Override
    TripType tripType() {
        return TripType.MULTI_TRIP;
    }

    @Override
    AirSegmentDomainModel[] segments(SearchScreenViewModel model) {
        return Arrays.copyOf(model.getMultiCitySegmentFlights(), model.getSegmentCount());
    }

    @Override
    public void refresh() {
        if (getActivity() != null) {
            model().setSegmentToCheck(model().getSegmentCount());
        }
        super.refresh();
    }

    @Override
    void open(int segment, int inputCategory, int requestCode) {
        model().setSegmentToCheck(segment);
        super.open(segment, inputCategory, requestCode);
    }
}
