/*
 * Screen for looking up flight status by departure airport, with an optional airline and a
 * required depart time. onCreate either restores its fields from the saved bundle or starts with
 * an empty route location, then builds the views and a request marked as a depart-airport search.
 * On submit, the chosen airport codes are copied into the request, validateInput checks the fields
 * in order, and only then are the airline, flight number, time window and departure date filled in
 * and the request handed to ActivityNavigator. onSaveInstanceState writes the same keys that
 * onCreate reads back, so a recreated screen keeps the user's choices.
 */
package com.belnenia.feature.other.other.views.controller;

import android.os.Bundle;

import com.belnenia.common.mediator.callback.ResponseCallback;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusRequestSO;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusRouteLocation;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusStartTimeAndWindow;
import com.belnenia.feature.other.other.model.enums.FlightStatusTypeEnum;
import com.belnenia.feature.other.other.views.adapters.AirlineListAdapter;
import com.belnenia.feature.other.other.views.customview.CustomAutoCompleteTextView;
import com.belnenia.utilities.flight.AirlineUtils;
import com.fp.cheapoair.R;

import java.util.Calendar;
import java.util.Date;

public class FlightStatusByDepartAirport extends FlightStatusBaseActivity
{
    /**
     * Private, so only the restored bundle changes it from its empty start; submitSearch sends it
     * as the request's flight number.
     */
    private String flightNumber = "";
    BaseControllerPropertiesModel controllerProperties;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The layout goes to the base class first; setupViews below looks up views from it, so
        // this call must come before it.
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_flight_status_by_departing_airport_screen);

        // On recreation the keys written by onSaveInstanceState are read back; on a fresh start
        // only the route location is created, so it starts empty rather than null.
        if (savedInstanceState != null)
        {
            selectedAirlineCode = savedInstanceState.getString("selectedAirlineCode");
            flightNumber = savedInstanceState.getString("flightNumber");
            searchForToday = savedInstanceState.getBoolean("searchForToday");
            departingDelay = savedInstanceState.getInt("departingDelay");
            flightStatusRouteLocation = (FlightStatusRouteLocation) savedInstanceState.getSerializable("flightStatusRouteLocation");
            flightStatusStartTimeAndWindow = (FlightStatusStartTimeAndWindow) savedInstanceState.getSerializable("flightStatusStartTimeAndWindow");
            departTimePickerLabel = savedInstanceState.getString("departTimePickerLabel");
        }
        else
        {
            flightStatusRouteLocation = new FlightStatusRouteLocation();
        }

        setLoadingTitle(getString(R.string.text_loading_hold_tight));
        setLoadingMessages(new String[]{getString(R.string.text_loading_we_are_checking_status_of_flight)});
        setupViews();

        // The request is built after setupViews and before initData, and its type marks it as a
        // depart-airport search.
        flightStatusRequestSO = new FlightStatusRequestSO();
        flightStatusRequestSO.setFlightStatusType(FlightStatusTypeEnum.FLIGHT_STATUS_BY_DEPART_AIRPORT.getNumericValue());

        initData();
    }

    @Override
    protected void setupViews()
    {
        super.setupViews();

        controllerProperties = new BaseControllerPropertiesModel();

        // departTimeField comes from the base class and is null-checked before use, both here and
        // below.
        if (departTimeField != null)
        {
            departTimeField.setupPicker(this, getResources().getString(R.string.flight_status_depart_time), false,
                    R.drawable.calendar_icon, false, 16, getResources().getColor(R.color.base_primary_placeholder_color));
        }

        // Puts back the label the picker showed before recreation; with no saved label the picker
        // keeps its set-up text.
        if (departTimePickerLabel != null && departTimeField != null)
            departTimeField.setLabel(departTimePickerLabel);

        airlineField = (CustomAutoCompleteTextView) findViewById(R.id.autocompletetextview_air_flight_status_airline);

        // The airline list feeds the autocomplete suggestions of the airline field.
        airlines = AirlineUtils.getAirlineList(this, "");
        AirlineListAdapter adapter = new AirlineListAdapter(this, R.layout.flight_status_airlines_list_item, airlines);
        airlineField.setAdapter(adapter);
    }

    @Override
    protected void submitSearch()
    {
        super.submitSearch();

        // Airport codes are copied before validation, so the request holds the current route even
        // when validation then fails; a missing location sets the code to null.
        if (flightStatusRouteLocation != null && flightStatusRouteLocation.getArrivalLocation() != null)
            flightStatusRequestSO.setArrivalAirportCode(flightStatusRouteLocation.getArrivalLocation().getCode());
        else
            flightStatusRequestSO.setArrivalAirportCode(null);

        if (flightStatusRouteLocation != null && flightStatusRouteLocation.getDepartLocation() != null)
            flightStatusRequestSO.setDepartAirportCode(flightStatusRouteLocation.getDepartLocation().getCode());
        else
            flightStatusRequestSO.setDepartAirportCode(null);

        if (validateInput())
        {

            //set selected airline if any
            if (selectedAirlineCode != null && selectedAirlineCode.length() > 0)
                flightStatusRequestSO.setAirlineCode(selectedAirlineCode);
            else
                flightStatusRequestSO.setAirlineCode("");

            flightStatusRequestSO.setFlightNumber(flightNumber);

            // validateInput has already required both values, so at this point the start time and
            // hour window are copied as picked.
            if (flightStatusStartTimeAndWindow != null)
            {
                flightStatusRequestSO.setStartTime(flightStatusStartTimeAndWindow.getStartTime());
                flightStatusRequestSO.setHourWindow(flightStatusStartTimeAndWindow.getHourWindow());
            }

            /*Setup departure date.*/
            Calendar c = Calendar.getInstance();
            // The date is today, moved forward by departingDelay days unless searchForToday is
            // set; for example, with departingDelay 1 on the 31st, Calendar.add rolls the date to
            // the 1st of the next month.
            Date today = new Date();
            c.setTime(today);
            if (!searchForToday)
                c.add(Calendar.DAY_OF_MONTH, departingDelay);

            flightStatusRequestSO.setDepartureDateFromDate(c.getTime());

            // The finished request goes to the navigator together with a ResponseCallback built on
            // this activity.
            ActivityNavigator.execute(new ResponseCallback(this), flightStatusRequestSO, true);
        }
    }

    /**
     * Method to validate current user inputs,
     * returns true if all inputs are valid.
     *
     * @return boolean, Return validation status.
     */
    public boolean validateInput()
    {
        // Checks run in order and return at the first failure, so only one field shows an error at
        // a time; the depart airport text must not be empty.
        if (departAirportField.getText() == null || departAirportField.getText().toString().equalsIgnoreCase(""))
        {
            departAirportField.setError(getString(R.string.error_flightstatushome_depart_airport_empty));
            return false;
        }

        // The airline is optional here: an empty field skips the check, but typed text is accepted
        // only when selectedAirlineCode is non-empty.
        if (airlineField.getText().length() > 0)
        {
            if (selectedAirlineCode.matches(""))
            {
                airlineField.setError(getString(R.string.error_flightstatushome_airline_invalid));
                return false;
            }
        }

        // Both the start time and the hour window must be set; otherwise the depart time field
        // shows the empty-time error.
        if (flightStatusStartTimeAndWindow != null && flightStatusStartTimeAndWindow.getHourWindow() != null && flightStatusStartTimeAndWindow.getStartTime() != null)
        {
        }
        else
        {
            departTimeField.setErrorField(R.string.error_flightstatushome_depart_time_empty);
            return false;
        }

        // The last check is left to validateDepartTime from the base class.
        if (! validateDepartTime())
            return false;

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Keys here must match those read back in onCreate; renaming one means renaming both.
        super.onSaveInstanceState(outState);

        outState.putString("selectedAirlineCode", selectedAirlineCode);
        outState.putString("flightNumber", flightNumber);
        outState.putSerializable("flightStatusRouteLocation", flightStatusRouteLocation);
        outState.putSerializable("flightStatusStartTimeAndWindow", flightStatusStartTimeAndWindow);
        outState.putSerializable("departTimePickerLabel", departTimePickerLabel);
        outState.putBoolean("searchForToday", searchForToday);
        outState.putInt("departingDelay", departingDelay);
    }
}
