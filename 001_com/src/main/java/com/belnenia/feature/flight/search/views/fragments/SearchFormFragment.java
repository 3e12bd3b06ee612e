package com.belnenia.feature.flight.search.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.search.models.SearchScreenViewModel;
import com.belnenia.feature.flight.search.views.activities.AirSearchActivity;
import com.belnenia.feature.flight.search.views.activities.AirSearchInputActivity;
import com.belnenia.feature.flight.search.views.activities.AirTravelerSelectionActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import fb.belnenia.domain.flight.AirSegmentDomainModel;

/**
 * One page of the flight search form: a row per leg (from, to, dates) and the travellers. A tap
 * opens the input screen (300 places, 200 dates) or the traveller picker (100) for the search
 * screen's result; the input category tells the input screen which field was tapped.
 */
public abstract class SearchFormFragment extends Fragment {

    private LinearLayout segmentRows;
    private TextView travelers;

    abstract TripType tripType();

    abstract AirSegmentDomainModel[] segments(SearchScreenViewModel model);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_air_search_form, container, false);
        segmentRows = view.findViewById(R.id.air_search_form_segments);
        travelers = view.findViewById(R.id.air_search_travelers);
        travelers.setOnClickListener(v -> {
            BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
            properties.setCallToActionVisible(true);
            properties.setCallToActionLabel(getString(R.string.DoneLabelText));
            Intent intent = new Intent(requireActivity(), AirTravelerSelectionActivity.class)
                    .putExtra(NavigationMediator.PROPERTIES_KEY, properties)
                    .putExtra("INIT_DATA", model().getAirSearchNumTraveler());
            requireActivity().startActivityForResult(intent, 100);
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    SearchScreenViewModel model() {
        return ((AirSearchActivity) requireActivity()).getSearchScreenViewModel();
    }

    /**
     * Shows the form's current values.
     */
    public void refresh() {
        if (segmentRows == null || getActivity() == null) {
            return;
        }
        SearchScreenViewModel model = model();
        AirSegmentDomainModel[] segments = segments(model);
        segmentRows.removeAllViews();
        for (int i = 0; i < segments.length; i++) {
            View row = getLayoutInflater().inflate(R.layout.item_air_search_segment, segmentRows, false);
            AirSegmentDomainModel segment = segments[i];
            bind(row, R.id.air_search_origin, segment.getDepartCode(), R.string.air_search_from, i, 1, 300);
            bind(row, R.id.air_search_destination, segment.getArrivalCode(), R.string.air_search_to, i, 2, 300);
            String dates = format(segment.getDepartDate());
            if (dates != null && tripType() == TripType.ROUND_TRIP) {
                dates += " - " + (segment.getReturnDate() != null ? format(segment.getReturnDate()) : "");
            }
            bind(row, R.id.air_search_dates, dates, R.string.air_search_dates, i, 3, 200);
            segmentRows.addView(row);
        }
        int count = model.getAirSearchNumTraveler().getTotalTravelers();
        travelers.setText(getResources().getQuantityString(R.plurals.air_search_travelers, count, count));
    }

    private void bind(View row, int id, String value, int hint, int segment, int inputCategory, int requestCode) {
        TextView field = row.findViewById(id);
        field.setText(value != null ? value : getString(hint));
        field.setOnClickListener(v -> open(segment, inputCategory, requestCode));
    }

    void open(int segment, int inputCategory, int requestCode) {
        SearchScreenViewModel model = model();
        model.setTripType(tripType());
        segments(model)[segment].setInputCategory(inputCategory);
        Intent intent = new Intent(requireActivity(), AirSearchInputActivity.class)
                .putExtra("INIT_DATA", model)
                .putExtra("REQUEST_CODE", requestCode);
        requireActivity().startActivityForResult(intent, requestCode);
    }

    private static String format(Calendar day) {
        return day == null ? null : new SimpleDateFormat("EEE, MMM d", Locale.US).format(day.getTime());
    }
}
