/*
 * Screen for looking up flight status by airline and flight number for today or a later day.
 * onCreate restores the airline, flight number and date choice from a saved bundle, builds the
 * views and creates a request marked as a flight-number search. On submit, validateInput both
 * checks the fields and extracts the bare flight number, and only after it passes are the airline,
 * flight number and departure date set on the request and the request handed to ActivityNavigator.
 * onSaveInstanceState writes the keys that onCreate reads.
 */
package com.belnenia.feature.other.other.views.controller;

import android.os.Bundle;

import com.belnenia.common.mediator.callback.ResponseCallback;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusRequestSO;
import com.belnenia.feature.other.other.model.enums.FlightStatusTypeEnum;
import com.belnenia.feature.other.other.views.adapters.AirlineListAdapter;
import com.belnenia.feature.other.other.views.customview.CustomAutoCompleteTextView;
import com.belnenia.feature.other.other.views.customview.CustomEditText;
import com.belnenia.utilities.flight.AirlineUtils;
import com.fp.cheapoair.R;

import java.util.Calendar;
import java.util.Date;

/**
 * This screen corresponds to the "flight status by flight number" flow.
 *
 */
public class FlightStatusByFlightActivity extends FlightStatusBaseActivity
{
    /**
     * Filled by validateInput from the flight number field, with any leading airline code removed,
     * before submitSearch puts it into the request.
     */
    private String flightNumber = "";
    CustomEditText flightNumberField;
    BaseControllerPropertiesModel controllerProperties;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The layout goes to the base class first, so that setupViews below can look up its views.
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_flight_status_home);

        // Only the airline, flight number and date choice are restored; this screen keeps no route
        // or depart-time state.
        if (savedInstanceState != null)
        {
            selectedAirlineCode = savedInstanceState.getString("selectedAirlineCode");
            flightNumber = savedInstanceState.getString("flightNumber");
            searchForToday = savedInstanceState.getBoolean("searchForToday");
            departingDelay = savedInstanceState.getInt("departingDelay");
        }

        setLoadingTitle(getString(R.string.text_loading_hold_tight));
        setLoadingMessages(new String[]{getString(R.string.text_loading_we_are_checking_status_of_flight)});
        setupViews();

        // The request type marks this as a flight-number search; the request is built after
        // setupViews and before initData.
        flightStatusRequestSO = new FlightStatusRequestSO();
        flightStatusRequestSO.setFlightStatusType(FlightStatusTypeEnum.FLIGHT_STATUS_BY_FLIGHT_NUMBER.getNumericValue());

        initData();
    }

    @Override
    protected void setupViews()
    {
        super.setupViews();

        controllerProperties = new BaseControllerPropertiesModel();

        airlineField = (CustomAutoCompleteTextView) findViewById(R.id.autocompletetextview_air_flight_status_airline);
        // validateInput reads this field to get the flight number.
        flightNumberField = (CustomEditText) findViewById(R.id.flight_status_screen_flight_number_edit_text);

        airlines = AirlineUtils.getAirlineList(this, "");
        AirlineListAdapter adapter = new AirlineListAdapter(this, R.layout.flight_status_airlines_list_item, airlines);
        airlineField.setAdapter(adapter);
    }

    @Override
    protected void submitSearch()
    {
        // Unlike the airport screens, no airport codes are set on the request here.
        super.submitSearch();

        // validateInput also sets flightNumber, so it has to run before the flight number is put
        // into the request.
        if (validateInput())
        {

            //set selected airline if any
            if (selectedAirlineCode != null && selectedAirlineCode.length() > 0)
                flightStatusRequestSO.setAirlineCode(selectedAirlineCode);
            else
                flightStatusRequestSO.setAirlineCode("");

            flightStatusRequestSO.setFlightNumber(flightNumber);

            /*Setup departure date.*/
            Calendar c = Calendar.getInstance();
            // The date is today, moved forward by departingDelay days unless searchForToday is
            // set; for example, a delay of 2 on a Friday gives Sunday.
            Date today = new Date();
            c.setTime(today);
            if (!searchForToday)
                c.add(Calendar.DAY_OF_MONTH, departingDelay);

            flightStatusRequestSO.setDepartureDateFromDate(c.getTime());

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
        // Here the airline is required, so an empty airline field fails straight away.
        if (airlineField.getText() == null || airlineField.getText().toString().equalsIgnoreCase(""))
        {
            airlineField.setError(getString(R.string.error_flightstatushome_airline_empty));
            return false;
        }

        // Typed airline text passes only when selectedAirlineCode is non-empty.
        if (airlineField.getText().length() > 0)
        {
            if (selectedAirlineCode.matches(""))
            {
                airlineField.setError(getString(R.string.error_flightstatushome_airline_invalid));
                return false;
            }
        }

        // The flight number must hold something other than spaces; it is trimmed in each check
        // below.
        if (flightNumberField.getText() == null || flightNumberField.getText().toString().trim().equalsIgnoreCase(""))
        {
            flightNumberField.setError(getString(R.string.error_flightstatushome_flight_number_empty));
            return false;
        }
        else if (flightNumberField.getText().toString().trim().matches("^[0-9]+$"))//if number contain only digits
        {
            // Input made only of digits is used as it is, for example "123" stays "123".
            flightNumber = flightNumberField.getText().toString().trim();
        }
        //else check for airline code text AND whether airline code matches first two character of flight number
        else
        {
            // Otherwise the first two characters must equal the selected airline code, ignoring
            // case; with code "AA", "aa123" becomes "123", while "BA123" or a one-character entry
            // is rejected.
            if (flightNumberField.getText().toString().trim().length() >= 2
                    && flightNumberField.getText().toString().trim().substring(0, 2).equalsIgnoreCase(selectedAirlineCode))
            {
                flightNumber = flightNumberField.getText().toString().trim().substring(2);
            }
            else
            {
                flightNumberField.setError(getString(R.string.error_flightstatushome_flight_number_invalid));
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Keys here must match those read back in onCreate.
        outState.putString("selectedAirlineCode", selectedAirlineCode);
        outState.putString("flightNumber", flightNumber);
        outState.putBoolean("searchForToday", searchForToday);
        outState.putInt("departingDelay", departingDelay);
    }
}
