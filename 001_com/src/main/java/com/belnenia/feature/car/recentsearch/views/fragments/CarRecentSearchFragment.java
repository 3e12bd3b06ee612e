package com.belnenia.feature.car.recentsearch.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belnenia.feature.car.recentsearch.views.listener.CarListingEvent;
import com.belnenia.feature.car.search.models.CarRecentSearchViewModel;
import com.belnenia.feature.car.search.views.activities.CarSearchActivity;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The car search screen's recent searches, one row each (the same search listed twice shows
 * once); tapping a row searches it again.
 */
public class CarRecentSearchFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_car_recent_searches, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout list = view.findViewById(R.id.car_recent_search_list);
        if (!(getActivity() instanceof CarSearchActivity)) {
            return;
        }
        List<CarRecentSearchViewModel> shown = new ArrayList<>();
        for (CarRecentSearchViewModel search : ((CarSearchActivity) getActivity()).getRecentSearches()) {
            if (shown.contains(search)) {
                continue;
            }
            shown.add(search);
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.layout_car_recent_search_row, list, false);
            row.setText(getString(R.string.car_recent_search_row, search.getCarPickUpLocationDetail(),
                    search.getPickUpDate(), search.getPickupTime(), search.getDropOffDate(), search.getDropOffTime()));
            row.setOnClickListener(v -> ((CarListingEvent.CarSearchEventListener) getActivity()).onRecentSearchSelected(search, true));
            list.addView(row);
        }
    }
}
