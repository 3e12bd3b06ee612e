package com.belnenia.feature.other.other.views.fragment.flightstatus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belnenia.feature.other.other.model.viewmodel.flightstatus.FlightStatusDetailsFragmentViewModel;
import com.belnenia.utilities.other.DateFormatter;
import com.fp.cheapoair.R;

import java.util.Calendar;

/**
 * The details pane of a flight's status: each end's city, terminal and gate, with the scheduled,
 * estimated and actual times.
 */
public class FlightStatusDetailsFragment extends Fragment {

    private static final String MODEL_KEY = "flight_status_details";
    private static final String TIME_FORMAT = "hh:mm a";

    private FlightStatusDetailsFragmentViewModel viewModel;

    public static FlightStatusDetailsFragment newInstance(FlightStatusDetailsFragmentViewModel viewModel) {
        FlightStatusDetailsFragment fragment = new FlightStatusDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(MODEL_KEY, viewModel);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flight_status_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel == null && getArguments() != null) {
            viewModel = (FlightStatusDetailsFragmentViewModel) getArguments().getSerializable(MODEL_KEY);
        }
        refreshView();
    }

    public void updateViewModel(FlightStatusDetailsFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void refreshView() {
        View view = getView();
        if (view == null || viewModel == null) {
            return;
        }
        text(view, R.id.flight_status_details_departure_city, viewModel.getOriginAirportName());
        text(view, R.id.flight_status_details_departure_terminal, getString(R.string.flight_status_terminal_gate, nonNull(viewModel.getDepartureTerminal()), nonNull(viewModel.getDepartureGate())));
        text(view, R.id.flight_status_details_departure_times, getString(R.string.flight_status_times,
                time(viewModel.getScheduledGateDepartureDate()), time(viewModel.getDepartureDate()), time(viewModel.getActualDepartureTime())));
        text(view, R.id.flight_status_details_arrival_city, viewModel.getDestinationAirportName());
        text(view, R.id.flight_status_details_arrival_terminal, getString(R.string.flight_status_terminal_gate, nonNull(viewModel.getArrivalTerminal()), nonNull(viewModel.getArrivalGate())));
        text(view, R.id.flight_status_details_arrival_times, getString(R.string.flight_status_times,
                time(viewModel.getScheduledGateArrivalDate()), time(viewModel.getArrivalDate()), time(viewModel.getActualArrivalTime())));
    }

    private String time(Calendar calendar) {
        return calendar == null ? "-" : DateFormatter.format(calendar.getTime(), TIME_FORMAT, getContext());
    }

    private static String nonNull(String text) {
        return text == null || text.isEmpty() ? "-" : text;
    }

    private static void text(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
