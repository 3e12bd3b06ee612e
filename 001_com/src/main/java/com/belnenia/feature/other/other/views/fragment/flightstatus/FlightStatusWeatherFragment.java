package com.belnenia.feature.other.other.views.fragment.flightstatus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belnenia.feature.other.other.model.datamodel.WFairportMiscellaneousResponse;
import com.fp.cheapoair.R;

/**
 * The weather pane of a flight's status: the current conditions at both airports.
 */
public class FlightStatusWeatherFragment extends Fragment {

    private static final String DEPART_KEY = "depart_weather";
    private static final String ARRIVAL_KEY = "arrival_weather";

    private WFairportMiscellaneousResponse departWeather;
    private WFairportMiscellaneousResponse arrivalWeather;

    public static FlightStatusWeatherFragment newInstance(WFairportMiscellaneousResponse departWeather, WFairportMiscellaneousResponse arrivalWeather) {
        FlightStatusWeatherFragment fragment = new FlightStatusWeatherFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(DEPART_KEY, departWeather);
        arguments.putSerializable(ARRIVAL_KEY, arrivalWeather);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flight_status_weather, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (departWeather == null && getArguments() != null) {
            departWeather = (WFairportMiscellaneousResponse) getArguments().getSerializable(DEPART_KEY);
            arrivalWeather = (WFairportMiscellaneousResponse) getArguments().getSerializable(ARRIVAL_KEY);
        }
        show();
    }

    public void updateWeather(WFairportMiscellaneousResponse departWeather, WFairportMiscellaneousResponse arrivalWeather) {
        this.departWeather = departWeather;
        this.arrivalWeather = arrivalWeather;
        show();
    }

    private void show() {
        View view = getView();
        if (view == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.flight_status_weather_departure)).setText(describe(departWeather));
        ((TextView) view.findViewById(R.id.flight_status_weather_arrival)).setText(describe(arrivalWeather));
    }

    private static String describe(WFairportMiscellaneousResponse weather) {
        if (weather == null || weather.getWeatherDetails() == null || weather.getWeatherDetails().getCurrentWeather() == null) {
            return "";
        }
        return weather.getAirportCityName() + ": " + weather.getWeatherDetails().getCurrentWeather().getCurrentConditions();
    }
}
