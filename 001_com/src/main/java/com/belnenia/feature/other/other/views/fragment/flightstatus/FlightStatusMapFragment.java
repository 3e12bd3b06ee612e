package com.belnenia.feature.other.other.views.fragment.flightstatus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belnenia.feature.other.other.model.viewmodel.flightstatus.FlightStatusMapFragmentViewModel;
import com.fp.cheapoair.R;

import java.util.Locale;

/**
 * The route pane of a flight's status: where the flight leaves from and goes to, as coordinates,
 * with its status code.
 */
public class FlightStatusMapFragment extends Fragment {

    private static final String MODEL_KEY = "flight_status_map";

    private FlightStatusMapFragmentViewModel viewModel;

    public static FlightStatusMapFragment newInstance(FlightStatusMapFragmentViewModel viewModel) {
        FlightStatusMapFragment fragment = new FlightStatusMapFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(MODEL_KEY, viewModel);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flight_status_map, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel == null && getArguments() != null) {
            viewModel = (FlightStatusMapFragmentViewModel) getArguments().getSerializable(MODEL_KEY);
        }
        refreshView();
    }

    public void updateViewModel(FlightStatusMapFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void refreshView() {
        View view = getView();
        if (view == null || viewModel == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.flight_status_map_route)).setText(String.format(Locale.US, "%.4f, %.4f -> %.4f, %.4f (%s)",
                viewModel.getDepartureAirportLatitude(), viewModel.getDepartureAirportLongitude(),
                viewModel.getArrivalAirportLatitude(), viewModel.getArrivalAirportLongitude(), viewModel.getStatusCode()));
    }
}
