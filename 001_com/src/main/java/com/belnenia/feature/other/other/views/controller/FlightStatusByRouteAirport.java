/*
 * Screen for looking up flight status by route, between a departure and an arrival airport.
 * onCreate restores the route, time window, airline, date choice and picker label from a saved
 * bundle, or starts with an empty route location, then builds the views and a request marked as a
 * route search. On submit, both airport codes are copied into the request, validateInput requires
 * both airports and a valid depart time, and only then are the airline, flight number, any time
 * window and the departure date set and the request handed to ActivityNavigator.
 * onSaveInstanceState writes the keys onCreate reads.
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
import com.fp.cheapoair.R;

import java.util.Calendar;
import java.util.Date;

public class FlightStatusByRouteAirport extends FlightStatusBaseActivity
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
        // The layout goes to the base class before setupViews looks up any views.
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_flight_status_by_route_screen);

        // On recreation the saved route and time window come back; on a fresh start the route
        // location is created empty, so submitSearch can read it.
        if (savedInstanceState != null)
        {
            selectedAirlineCode = savedInstanceState.getString("selectedAirlineCode");
            flightNumber = savedInstanceState.getString("flightNumber");
            searchForToday = savedInstanceState.getBoolean("searchForToday");
            departingDelay = savedInstanceState.getInt("departingDelay");
            departTimePickerLabel = savedInstanceState.getString("departTimePickerLabel");
            flightStatusRouteLocation = (FlightStatusRouteLocation) savedInstanceState.getSerializable("flightStatusRouteLocation");
            flightStatusStartTimeAndWindow = (FlightStatusStartTimeAndWindow) savedInstanceState.getSerializable("flightStatusStartTimeAndWindow");
        }
        else
        {
            flightStatusRouteLocation = new FlightStatusRouteLocation();
        }

        setLoadingTitle(getString(R.string.text_loading_hold_tight));
        setLoadingMessages(new String[]{getString(R.string.text_loading_we_are_checking_status_of_flight)});
        setupViews();

        // The request type marks this as a route search; the request is built after setupViews and
        // before initData.
        flightStatusRequestSO = new FlightStatusRequestSO();
        flightStatusRequestSO.setFlightStatusType(FlightStatusTypeEnum.FLIGHT_STATUS_BY_ROUTE_MAP.getNumericValue());

        initData();
    }

    @Override
    protected void setupViews()
    {
        super.setupViews();

        controllerProperties = new BaseControllerPropertiesModel();

        // departTimeField comes from the base class and is only set up when present.
        if (departTimeField != null)
        {
            departTimeField.setupPicker(this, getResources().getString(R.string.flight_status_depart_time), false,
                    R.drawable.calendar_icon, false, 16, getResources().getColor(R.color.base_primary_placeholder_color));
        }
    }

    @Override
    protected void submitSearch()
    {
        super.submitSearch();

        // This relies on onCreate having set flightStatusRouteLocation; each missing endpoint sets
        // its code to null, and this is done before validation.
        if (flightStatusRouteLocation.getArrivalLocation() != null)
            flightStatusRequestSO.setArrivalAirportCode(flightStatusRouteLocation.getArrivalLocation().getCode());
        else
            flightStatusRequestSO.setArrivalAirportCode(null);

        if (flightStatusRouteLocation.getDepartLocation() != null)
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

            // flightNumber holds only its empty start or a restored value on this screen.
            flightStatusRequestSO.setFlightNumber(flightNumber);

            // validateInput here does not require a start time or hour window, so they go into the
            // request only when a time-and-window object exists.
            if (flightStatusStartTimeAndWindow != null)
            {
                flightStatusRequestSO.setStartTime(flightStatusStartTimeAndWindow.getStartTime());
                flightStatusRequestSO.setHourWindow(flightStatusStartTimeAndWindow.getHourWindow());
            }

            /*Setup departure date.*/
            Calendar c = Calendar.getInstance();
            // The date is today, moved forward by departingDelay days unless searchForToday is
            // set; for example, a delay of 1 on the 31st gives the 1st of the next month.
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
        // Checks return at the first failure; the depart airport text is checked first.
        if (departAirportField.getText() == null || departAirportField.getText().toString().equalsIgnoreCase(""))
        {
            departAirportField.setError(getString(R.string.error_flightstatushome_depart_airport_empty));
            return false;
        }

        // The arrival airport is required too, since a route needs both ends.
        if (arrivalAirportField.getText() == null || arrivalAirportField.getText().toString().equalsIgnoreCase(""))
        {
            arrivalAirportField.setError(getString(R.string.error_flightstatushome_arrive_airport_empty));
            return false;
        }

        // The last check is left to validateDepartTime from the base class; the airline is not
        // checked on this screen.
        if (!validateDepartTime())
            return false;

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Keys here must match those read back in onCreate; renaming one means renaming both.
        outState.putString("selectedAirlineCode", selectedAirlineCode);
        outState.putString("flightNumber", flightNumber);
        outState.putSerializable("flightStatusRouteLocation", flightStatusRouteLocation);
        outState.putSerializable("flightStatusStartTimeAndWindow", flightStatusStartTimeAndWindow);
        outState.putSerializable("departTimePickerLabel", departTimePickerLabel);
        outState.putBoolean("searchForToday", searchForToday);
        outState.putInt("departingDelay", departingDelay);
    }
}
