package com.belnenia.feature.other.other.views.controller;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.common.listeners.picker.PickerClickListener;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusRequestSO;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusRouteLocation;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusStartTimeAndWindow;
import com.belnenia.feature.other.other.model.location.LocationSearchModel;
import com.belnenia.feature.other.other.views.customview.CustomAutoCompleteTextView;
import com.belnenia.feature.other.other.views.customview.CustomPickerButton;
import com.fp.cheapoair.R;

import java.util.List;

import fb.belnenia.domain.flight.AirlineDomainModel;

/**
 * What the four flight status search screens share: the day (yesterday, today, tomorrow), the
 * airline picked from the suggestion list, the airports picked on the airport screen, the time
 * window, and the search button. A screen fills the request in {@link #submitSearch()}.
 */
public abstract class FlightStatusBaseActivity extends BaseActivity implements PickerClickListener {

    static final int AIRPORT_REQUEST_CODE = 310;
    static final int DEPART_LOCATION = 11;
    static final int ARRIVAL_LOCATION = 12;
    private static final String[] START_TIMES = {"0000", "0600", "1200", "1800"};
    private static final String HOUR_WINDOW = "6";

    protected String selectedAirlineCode = "";
    protected boolean searchForToday = true;
    protected int departingDelay = 0;
    protected FlightStatusRouteLocation flightStatusRouteLocation;
    protected FlightStatusStartTimeAndWindow flightStatusStartTimeAndWindow;
    protected String departTimePickerLabel;
    protected FlightStatusRequestSO flightStatusRequestSO;

    protected CustomAutoCompleteTextView airlineField;
    protected List<AirlineDomainModel> airlines;
    protected CustomPickerButton departTimeField;
    protected TextView departAirportField;
    protected TextView arrivalAirportField;

    /**
     * Looks up the shared views; a screen's own views follow in its override.
     */
    protected void setupViews() {
        departTimeField = findViewById(R.id.flight_status_time_picker);
        departAirportField = findViewById(R.id.flight_status_depart_airport);
        arrivalAirportField = findViewById(R.id.flight_status_arrival_airport);
        if (departAirportField != null) {
            departAirportField.setOnClickListener(v -> openAirportSearch(DEPART_LOCATION));
        }
        if (arrivalAirportField != null) {
            arrivalAirportField.setOnClickListener(v -> openAirportSearch(ARRIVAL_LOCATION));
        }
        RadioGroup dayGroup = findViewById(R.id.flight_status_day_group);
        if (dayGroup != null) {
            dayGroup.setOnCheckedChangeListener((group, checkedId) -> {
                departingDelay = checkedId == R.id.flight_status_day_yesterday ? -1 : checkedId == R.id.flight_status_day_tomorrow ? 1 : 0;
                searchForToday = departingDelay == 0;
            });
        }
        Button searchButton = findViewById(R.id.flight_status_search_button);
        if (searchButton != null) {
            searchButton.setOnClickListener(v -> submitSearch());
        }
    }

    /**
     * Shows what was chosen before (after a restore) and starts listening to the airline field.
     */
    protected void initData() {
        RadioGroup dayGroup = findViewById(R.id.flight_status_day_group);
        if (dayGroup != null) {
            dayGroup.check(departingDelay < 0 ? R.id.flight_status_day_yesterday : departingDelay > 0 ? R.id.flight_status_day_tomorrow : R.id.flight_status_day_today);
        }
        showAirports();
        if (airlineField != null) {
            airlineField.setOnItemClickListener((parent, view, position, id) -> {
                AirlineDomainModel airline = (AirlineDomainModel) parent.getItemAtPosition(position);
                selectedAirlineCode = airline.getCode();
                airlineField.setError(null);
            });
            airlineField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (airlineField.isPerformingCompletion()) {
                        return;
                    }
                    selectedAirlineCode = "";
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        if (selectedAirlineCode == null) {
            selectedAirlineCode = "";
        }
    }

    /**
     * Hides the keyboard; the screen then checks its fields and sends the request.
     */
    protected void submitSearch() {
        hideKeyboard();
    }

    /**
     * No time window, or one of the offered windows, passes; any other start time shows an error
     * on the time field.
     */
    protected boolean validateDepartTime() {
        if (flightStatusStartTimeAndWindow == null || flightStatusStartTimeAndWindow.getStartTime() == null) {
            return true;
        }
        for (String start : START_TIMES) {
            if (start.equals(flightStatusStartTimeAndWindow.getStartTime())) {
                return true;
            }
        }
        if (departTimeField != null) {
            departTimeField.setErrorField(R.string.error_flightstatushome_depart_time_empty);
        }
        return false;
    }

    @Override
    public void onCustomPickerClickEvent(int pickerId) {
        String[] labels = new String[START_TIMES.length];
        for (int i = 0; i < START_TIMES.length; i++) {
            labels[i] = label(START_TIMES[i]);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.flight_status_depart_time)
                .setItems(labels, (dialog, which) -> {
                    flightStatusStartTimeAndWindow = new FlightStatusStartTimeAndWindow(START_TIMES[which], HOUR_WINDOW);
                    departTimePickerLabel = labels[which];
                    departTimeField.setLabel(departTimePickerLabel);
                    departTimeField.clearError();
                })
                .show();
    }

    private static String label(String start) {
        int from = Integer.parseInt(start.substring(0, 2));
        return String.format("%02d:00 - %02d:00", from, (from + Integer.parseInt(HOUR_WINDOW)) % 24);
    }

    private void openAirportSearch(int locationType) {
        FlightStatusRouteLocation request = flightStatusRouteLocation != null ? flightStatusRouteLocation : new FlightStatusRouteLocation();
        LocationSearchModel current = new LocationSearchModel();
        current.setSearchType(locationType);
        request.setLocationSearchRequestModel(current);
        request.setFlightStatusType(flightStatusRequestSO != null ? flightStatusRequestSO.getFlightStatusType() : 0);
        Intent intent = new Intent(this, FlightStatusInputActivity.class);
        intent.putExtra("INIT_DATA", request);
        startActivityForResult(intent, AIRPORT_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AIRPORT_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            FlightStatusRouteLocation picked = (FlightStatusRouteLocation) data.getSerializableExtra("INIT_DATA");
            if (picked != null) {
                flightStatusRouteLocation = picked;
                showAirports();
            }
        }
    }

    private void showAirports() {
        if (flightStatusRouteLocation == null) {
            return;
        }
        show(departAirportField, flightStatusRouteLocation.getDepartLocation());
        show(arrivalAirportField, flightStatusRouteLocation.getArrivalLocation());
    }

    private static void show(TextView field, LocationSearchModel location) {
        if (field != null && location != null) {
            field.setText(location.getCode() + " - " + location.getName());
            field.setError(null);
        }
    }

}
