/*
 * Search screen for flight status by arrival airport. It builds on FlightStatusBaseActivity, which
 * supplies the input fields, the selected airline, the day choice, the route and the time window.
 * onCreate restores those values from a saved Bundle, or starts with an empty route location, then
 * sets the loading texts, sets up the views, and creates a request typed
 * FLIGHT_STATUS_BY_ARRIVAL_AIRPORT before initData runs. submitSearch copies the airport codes
 * into the request, validates the input, fills in airline, flight number, time window and date,
 * and sends the request through ResponseCallback. onSaveInstanceState writes the same keys that
 * onCreate reads back.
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
import com.belnenia.utilities.flight.AirlineUtils;
import com.fp.cheapoair.R;

import java.util.Calendar;
import java.util.Date;

/**
 * This class shows the flight status by arrival airport screen.
 * From this screen we can search flight status by arrival airport.
 *
 */
public class FlightStatusByArrivalAirport extends FlightStatusBaseActivity {

	/**
	 * A fresh, empty model is created in every setupViews call.
	 */
	BaseControllerPropertiesModel controllerProperties;

	/**
	 * Starts empty and changes here only when restored from saved state; submitSearch sends it as
	 * it is.
	 */
	private String flightNumber = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.layout_flight_status_by_arrival_airport);

		// These keys must match the ones written in onSaveInstanceState, or the restored values
		// come back as defaults.
		if (savedInstanceState != null) {
			selectedAirlineCode = savedInstanceState.getString("selectedAirlineCode");
			flightNumber = savedInstanceState.getString("flightNumber");

			searchForToday = savedInstanceState.getBoolean("searchForToday");
			departingDelay = savedInstanceState.getInt("departingDelay");
			flightStatusRouteLocation = (FlightStatusRouteLocation) savedInstanceState.getSerializable("flightStatusRouteLocation");
			flightStatusStartTimeAndWindow = (FlightStatusStartTimeAndWindow)savedInstanceState.getSerializable("flightStatusStartTimeAndWindow");
			departTimePickerLabel = savedInstanceState.getString("departTimePickerLabel");
		} else {
			// Init this data on 1st time create
			flightStatusRouteLocation = new FlightStatusRouteLocation();
		}

		setLoadingTitle(getString(R.string.text_loading_hold_tight));
		setLoadingMessages(new String[]{ getString(R.string.text_loading_we_are_checking_status_of_flight) });

		setupViews();
		// A new request is created on every onCreate, so no earlier request survives a
		// re-creation. Its search type is set before initData runs.
		flightStatusRequestSO = new FlightStatusRequestSO();
		flightStatusRequestSO.setFlightStatusType(FlightStatusTypeEnum.FLIGHT_STATUS_BY_ARRIVAL_AIRPORT.getNumericValue());

		initData();
	}


	/**
	 * Initialize all views and set data to these views.
	 */
	@Override
	protected void setupViews() {

		super.setupViews();
		// Create an empty model to keep the local settings of the screen
		controllerProperties = new BaseControllerPropertiesModel();

		if (departTimeField != null) {
			// Configures the shared picker with the arrival-time label, a calendar icon, text size
			// 16 and the placeholder color, and only when the layout contains the field.
			departTimeField.setupPicker(this,getResources().getString(R.string.flight_status_arrival_time),false, R.drawable.calendar_icon,false
					, 16 , getResources().getColor(R.color.base_primary_placeholder_color));
		}

		// A label restored from saved state replaces the default label set just above.
		if (departTimePickerLabel != null && departTimeField != null) {
			departTimeField.setLabel(departTimePickerLabel);
		}

		airlineField = findViewById(R.id
				.autocompletetextview_air_flight_status_airline);

		// The empty string passed to getAirlineList is the filter text for the airline list.
		airlines = AirlineUtils.getAirlineList(this, "");

		final AirlineListAdapter airline_adapter = new AirlineListAdapter(this, R.layout.flight_status_airlines_list_item, airlines);

		airlineField.setAdapter(airline_adapter);
	}

	@Override
	protected void submitSearch() {

		super.submitSearch();

		// The airport codes are copied before validation, so the request holds the current
		// selection, or null for a missing location, even when validation fails.
		if (flightStatusRouteLocation.getArrivalLocation() != null) {
			flightStatusRequestSO.setArrivalAirportCode(flightStatusRouteLocation.getArrivalLocation().getCode());
		} else {
			flightStatusRequestSO.setArrivalAirportCode(null);
		}
		if (flightStatusRouteLocation.getDepartLocation() != null) {
			flightStatusRequestSO.setDepartAirportCode(flightStatusRouteLocation.getDepartLocation().getCode());
		} else {
			flightStatusRequestSO.setDepartAirportCode(null);
		}

		if(isInputValid()){
			// No airline chosen is sent as an empty string instead of null.
			if (selectedAirlineCode != null && selectedAirlineCode.length() > 0) {
				flightStatusRequestSO.setAirlineCode(selectedAirlineCode);
			} else {
				flightStatusRequestSO.setAirlineCode("");
			}

			flightStatusRequestSO.setFlightNumber(flightNumber);

			// isInputValid has already rejected a missing window, so after validation this branch
			// is always taken.
			if(flightStatusStartTimeAndWindow != null){
				flightStatusRequestSO.setStartTime(flightStatusStartTimeAndWindow.getStartTime());
				flightStatusRequestSO.setHourWindow(flightStatusStartTimeAndWindow.getHourWindow());
			}

			// The search date is now for today, or now plus departingDelay days otherwise.
			// Calendar.add carries across month ends, so a delay of 1 on a month's last day gives
			// the first of the next month.
			Calendar calenderInstance = Calendar.getInstance();
			Date currentDate = new Date();
			calenderInstance.setTime(currentDate);

			if(!searchForToday){
				calenderInstance.add(Calendar.DAY_OF_MONTH, departingDelay);
			}

			flightStatusRequestSO.setDepartureDateFromDate(calenderInstance.getTime());

			ActivityNavigator.execute(new ResponseCallback(this), flightStatusRequestSO , true);
		}
	}

	/**
	 * Check for all input fields
	 * if validations are not Ok, show Error messages
	 * @return true when all inputs are valid
	 */
	public boolean isInputValid() {

		// Checks run in a fixed order and the first failure returns at once, so at most one error
		// is shown: empty arrival airport, then airline text typed with no airline selected, then
		// a missing start time or hour window, then the base class's depart-time check.
		boolean isValiInput = true;

		if (arrivalAirportField.getText() == null || arrivalAirportField.getText().toString().equalsIgnoreCase("")) {
			arrivalAirportField.setError(getString(R.string.error_flightstatushome_arrive_airport_empty));
			isValiInput = false;
			return isValiInput;
		}else if ((airlineField.getText().length() > 0 && selectedAirlineCode.matches(""))) {
			airlineField.setError(getString(R.string.error_flightstatushome_airline_invalid));
			isValiInput = false;
			return isValiInput;
		} else if (flightStatusStartTimeAndWindow == null || flightStatusStartTimeAndWindow.getHourWindow() == null || flightStatusStartTimeAndWindow.getStartTime() == null){
			departTimeField.setErrorField(R.string.error_flightstatushome_arrival_time_empty);
			isValiInput = false;
			return isValiInput;
		}else{
			if(!validateDepartTime()){
				isValiInput = false;
				return isValiInput;
			} 
		}

		return isValiInput;
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Every value saved here is read back under the same key in onCreate.
		outState.putString("selectedAirlineCode", selectedAirlineCode);
		outState.putSerializable("flightStatusRouteLocation", flightStatusRouteLocation);

		outState.putSerializable("flightStatusStartTimeAndWindow", flightStatusStartTimeAndWindow);

		outState.putSerializable("departTimePickerLabel", departTimePickerLabel);

		outState.putString("flightNumber", flightNumber);

		outState.putBoolean("searchForToday", searchForToday);
		outState.putInt("departingDelay", departingDelay);
	}	
}
