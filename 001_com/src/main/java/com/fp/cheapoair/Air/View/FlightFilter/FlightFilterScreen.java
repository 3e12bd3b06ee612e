/*
 * Hosts five filter panels (airline, price, time, stops, airport) as layout-declared fragments
 * numbered 1 to 5, with a side menu of tabs that picks which panel is visible. onCreate takes the
 * working filter settings from the FlightFilterService singleton's temporary params, hides every
 * panel in one transaction and shows the one stored in those params, then wires each tab so a tap
 * restyles the tabs and swaps panels through updateFragment. The shown panel number is kept both
 * in currentFragment and in the params, so reopening the screen restores it. The main-menu action
 * copies the temporary params into the service's active params when the filtered list is
 * non-empty; otherwise a no-result popup keeps the user here.
 */
package com.fp.cheapoair.Air.View.FlightFilter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightFilter.FlightFilterParams;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.Air.View.FlightSearch.HighResAvailableFlightsScreen;
import com.fp.cheapoair.Air.View.FlightSearch.MultiCityHighResAvailableFlightsScreen;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class FlightFilterScreen extends BaseScreen implements IFlightFilterFragment
{


	/**
	 * Number of the panel now shown: 1 airline, 2 price, 3 time, 4 stops, 5 airport; every change
	 * also goes to flightFilterParams.setCurrentFragment.
	 */
	private int currentFragment;
	/**
	 * Panel number shown before the latest updateFragment call, used there only to pick which
	 * panel to hide.
	 */
	private int preFragment;
	/**
	 * Keys passed to RetrieveScreenContent; the help text, the five tab labels and the popup
	 * strings are read back from hashTable by these same keys.
	 */
	String[] content_identifier = { "flightFilterScreen_helpText", "flightFilterScreen_textLabel_airlines", "flightFilterScreen_textLabel_price",
			"flightFilterScreen_textLabel_time", "flightFilterScreen_textLabel_stops", "flightFilterScreen_textLabel_airport", "global_screentitle_cheapoair",
			"global_alertText_Ok", "flightFilterScreen_validate_noResult" };
	/**
	 * Localised strings keyed by content_identifier, filled at the start of onCreate and read in
	 * onStart, initScreenData and onMainMenuClicked.
	 */
	Hashtable<String, String> hashTable = null;
	// UI elements defined for the Flight Filter Screen
	RelativeLayout realtiveLayoutAirline;
	RelativeLayout realtiveLayoutPrice;
	RelativeLayout realtiveLayoutTime;
	RelativeLayout realtiveLayoutStops;
	RelativeLayout realtiveLayoutAirport;
	ImageView airlinesFilter;
	ImageView priceFilter;
	ImageView timeFilter;
	ImageView stopsFilter;
	ImageView airportFilter;
	TextView tv_airlinesFilter;
	TextView tv_priceFilter;
	TextView tv_timeFilter;
	TextView tv_stopsFilter;
	TextView tv_airportFilter;
	// UI elements
	Fragment airlineFragment;
	Fragment priceFragment;
	Fragment timeFragment;
	Fragment stopsFragment;
	Fragment airportFragment;
	/**
	 * Search details from the INIT_DATA intent extra; the adult and senior counts come from here.
	 */
	FlightDetailsSO	flightDetailsSO;
	String	numSeniors;
	String	numAdults;
	FlightFilterService flightFilterService;
	/**
	 * Working filter state taken from the service's temporary params; every panel switch and tab
	 * style reads it, and it becomes the active params only in onMainMenuClicked.
	 */
	FlightFilterParams  flightFilterParams;


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.air_flight_filter_screen);

		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		realtiveLayoutAirline = (RelativeLayout) findViewById(R.id.flt_filter_list_item_airlinelayout);
		realtiveLayoutPrice = (RelativeLayout) findViewById(R.id.flt_filter_list_item_pricelayout);
		realtiveLayoutTime = (RelativeLayout) findViewById(R.id.flt_filter_list_item_timelayout);
		realtiveLayoutStops = (RelativeLayout) findViewById(R.id.flt_filter_list_item_stopslayout);
		realtiveLayoutAirport = (RelativeLayout) findViewById(R.id.flt_filter_list_item_airportlayout);
		airlinesFilter = (ImageView) findViewById(R.id.flight_filter_list_item_img_airlines);
		priceFilter = (ImageView) findViewById(R.id.flight_filter_list_item_img_price);
		timeFilter = (ImageView) findViewById(R.id.flight_filter_list_item_img_time);
		stopsFilter = (ImageView) findViewById(R.id.flight_filter_list_item_img_stops);
		airportFilter = (ImageView) findViewById(R.id.flight_filter_list_item_img_airports);
		tv_airlinesFilter = (TextView) findViewById(R.id.flight_filter_list_item_tv_airlines);
		tv_priceFilter = (TextView) findViewById(R.id.flight_filter_list_item_tv_price);
		tv_timeFilter = (TextView) findViewById(R.id.flight_filter_list_item_tv_time);
		tv_stopsFilter = (TextView) findViewById(R.id.flight_filter_list_item_tv_stops);
		tv_airportFilter = (TextView) findViewById(R.id.flight_filter_list_item_tv_airports);

		flightFilterService = FlightFilterService.getInstance();
		// When the service holds no temporary params, the else branch below closes the activity
		// before any fragment or listener is set up.
		flightFilterParams  = flightFilterService.getTempFlightFilterParams();
		// If flightFilterParams are not set go back to previous screen.
		if (flightFilterParams != null) {
			Intent myIntent = getIntent();
			// getExtras() is dereferenced directly, so the screen must be started with an extras
			// bundle.
			flightDetailsSO = (FlightDetailsSO) myIntent.getExtras().get("INIT_DATA");
			if (flightDetailsSO != null) {
				numAdults = flightDetailsSO.getNumAdults();
				numSeniors = flightDetailsSO.getNumSeniors();
				/* Set selected number of passengers */
				setNumAdults(numAdults);
				setNumSeniors(numSeniors);

				// logic for knowing user adult or senior booking
				if (numAdults != null && Integer.parseInt(numAdults) > 0) {
					flightFilterParams.setAdultBooking(true);
				} else {
					flightFilterParams.setAdultBooking(false);
				}
			}

			// One transaction hides all five panels and shows the stored one, so the screen opens
			// with at most one panel visible.
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
			// The panels come from the layout and are found by id, not created here;
			// updateFragment and reset reuse these references.
			airlineFragment = getSupportFragmentManager().findFragmentById(R.id.airline_fragment);
			priceFragment = getSupportFragmentManager().findFragmentById(R.id.price_fragment);
			timeFragment = getSupportFragmentManager().findFragmentById(R.id.time_fragment);
			stopsFragment = getSupportFragmentManager().findFragmentById(R.id.stops_fragment);
			airportFragment = getSupportFragmentManager().findFragmentById(R.id.airport_fragment);

			ft.hide(airlineFragment);
			ft.hide(priceFragment);
			ft.hide(timeFragment);
			ft.hide(stopsFragment);
			ft.hide(airportFragment);


			// When the airline filter is not available, disable it and fall back to the price filter
			currentFragment = flightFilterParams.getCurrentFragment();
			showCurrentFragmnet(currentFragment, ft);
			if(!flightFilterParams.getAirlineFilterParams().isAirlineFilterVisible()){
				realtiveLayoutAirline.setClickable(false);
				// A disabled view does not perform clicks, so the airline listener set below stays
				// inert while the filter is unavailable.
				realtiveLayoutAirline.setEnabled(false);
				if (currentFragment == 1) {
					currentFragment = 2;
					flightFilterParams.setCurrentFragment(currentFragment);
					showCurrentFragmnet(currentFragment, ft);
				}
			}
			ft.commit();

			// Runs after the fallback so that the tab drawn as selected matches the final
			// currentFragment.
			initFragmentImages();

			// Taps on the tab already shown are ignored. Otherwise the listener marks the new tab
			// selected and restyles the old tab from currentFragment before updateFragment
			// overwrites that field, then swaps the panels.
			realtiveLayoutAirline.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {

					if (currentFragment != 1) {
						changeFragmentImageForSelected(1);
						changeFragmentImageForUnSelected(currentFragment);
						stackAFragment(1);
					}

				}
			});

			realtiveLayoutPrice.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {

					if (currentFragment != 2) {
						changeFragmentImageForSelected(2);
						changeFragmentImageForUnSelected(currentFragment);
						stackAFragment(2);
					}

				}
			});

			realtiveLayoutTime.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {

					if (currentFragment != 3) {
						changeFragmentImageForSelected(3);
						changeFragmentImageForUnSelected(currentFragment);
						stackAFragment(3);
					}
				}
			});

			realtiveLayoutStops.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {

					if (currentFragment != 4) {
						changeFragmentImageForSelected(4);
						changeFragmentImageForUnSelected(currentFragment);
						stackAFragment(4);
					}

				}
			});
			realtiveLayoutAirport.setOnClickListener(new android.view.View.OnClickListener() {
				public void onClick(View v) {

					if (currentFragment != 5) {
						changeFragmentImageForSelected(5);
						changeFragmentImageForUnSelected(currentFragment);
						stackAFragment(5);
					}

				}
			});

		}else {
			// Without temporary params there is nothing to filter. The fields stay null, which is
			// why onStart checks flightFilterParams.
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Skipped when onCreate finished early because the service had no temporary params.
		if (flightFilterParams != null) {
			setHelpText(hashTable.get("flightFilterScreen_helpText"));
			initScreenData();
		}
	}

	public void setNumAdults(String numAdults) {
		this.numAdults = numAdults;
	}

	public void setNumSeniors(String numSeniors) {
		this.numSeniors = numSeniors;
	}

	public String getNumAdults() {
		return numAdults;
	}

	public String getNumSeniors() {
		return numSeniors;
	}

	/**
	 * Passes a tab number from 1 to 5 on to updateFragment; any other value does nothing.
	 */
	private void stackAFragment(int filterId)
	{
		if (filterId == 1)
			updateFragment(1);
		if (filterId == 2)
			updateFragment(2);
		if (filterId == 3)
			updateFragment(3);
		if (filterId == 4)
			updateFragment(4);
		if (filterId == 5)
			updateFragment(5);
	}

	/**
	 * Puts all five tabs into their unselected look, then marks currentFragment as selected; reset
	 * calls it again so the tabs drop their applied-filter highlight.
	 */
	private void initFragmentImages()
	{
		changeFragmentImageForUnSelected(1);
		changeFragmentImageForUnSelected(2);
		changeFragmentImageForUnSelected(3);
		changeFragmentImageForUnSelected(4);
		changeFragmentImageForUnSelected(5);
		changeFragmentImageForSelected(currentFragment);
	}

	/**
	 * Selected look: active background, active icon and a white label. Numbers outside 1 to 5
	 * change nothing.
	 */
	private void changeFragmentImageForSelected(int currentTab)
	{
		switch (currentTab)
		{
			case 1:
				realtiveLayoutAirline.setBackgroundResource(R.drawable.air_flt_flter_active_bg);
				airlinesFilter.setImageResource(R.drawable.air_flt_flter_airlines_active);
				tv_airlinesFilter.setTextColor(getResources().getColor(R.color.COLOR_WHITE));
				break;
			case 2:
				realtiveLayoutPrice.setBackgroundResource(R.drawable.air_flt_flter_active_bg);
				priceFilter.setImageResource(R.drawable.air_flt_flter_price_active);
				tv_priceFilter.setTextColor(getResources().getColor(R.color.COLOR_WHITE));
				break;
			case 3:
				realtiveLayoutTime.setBackgroundResource(R.drawable.air_flt_flter_active_bg);
				timeFilter.setImageResource(R.drawable.air_flt_flter_time_active);
				tv_timeFilter.setTextColor(getResources().getColor(R.color.COLOR_WHITE));
				break;
			case 4:
				realtiveLayoutStops.setBackgroundResource(R.drawable.air_flt_flter_active_bg);
				stopsFilter.setImageResource(R.drawable.air_flt_flter_stops_active);
				tv_stopsFilter.setTextColor(getResources().getColor(R.color.COLOR_WHITE));
				break;
			case 5:
				realtiveLayoutAirport.setBackgroundResource(R.drawable.air_flt_flter_active_bg);
				airportFilter.setImageResource(R.drawable.air_flt_flter_airport_active);
				tv_airportFilter.setTextColor(getResources().getColor(R.color.COLOR_WHITE));
				break;
		}
	}

	/**
	 * Unselected look follows the filter state: an applied filter gets the effective icon and an
	 * orange label, otherwise the default icon and a white label.
	 */
	private void changeFragmentImageForUnSelected(int whichTab)
	{
		switch (whichTab)
		{
			case 1:
				if (flightFilterParams.getAirlineFilterParams().isFilterApplied()) {
					airlinesFilter.setImageResource(R.drawable.air_flt_flter_airlines_effective);
					tv_airlinesFilter.setTextColor(getResources().getColor(R.color.COLOR_CHEAPOAIR_ORANGE));
				} else {
					airlinesFilter.setImageResource(R.drawable.air_flt_flter_airlines_default);
					tv_airlinesFilter.setTextColor(getResources().getColor(R.color.COLOR_WHITE));
				}
				// When the airline filter is unavailable, the disabled background and a light-gray
				// label override the colour chosen above.
				if(flightFilterParams.getAirlineFilterParams().isAirlineFilterVisible()){
					realtiveLayoutAirline.setBackgroundResource(R.drawable.air_filter_left_menu_item_default_bg);
				}else{
					realtiveLayoutAirline.setBackgroundResource(R.drawable.air_flt_flter_disable_bg);
					tv_airlinesFilter.setTextColor(Color.LTGRAY);
				}

				break;
			case 2:
				if (flightFilterParams.getPriceFilterParams().isFilterApplied()) {
					priceFilter.setImageResource(R.drawable.air_flt_flter_price_effective);
					tv_priceFilter.setTextColor(getResources().getColor(R.color.COLOR_CHEAPOAIR_ORANGE));
				} else {
					priceFilter.setImageResource(R.drawable.air_flt_flter_price_default);
					tv_priceFilter.setTextColor(getResources().getColor(R.color.COLOR_WHITE));
				}
				realtiveLayoutPrice.setBackgroundResource(R.drawable.air_filter_left_menu_item_default_bg);
				break;
			case 3:
				if (flightFilterParams.getTimeFilterParams().isFilterApplied()) {
					timeFilter.setImageResource(R.drawable.air_flt_flter_time_effective);
					tv_timeFilter.setTextColor(getResources().getColor(R.color.COLOR_CHEAPOAIR_ORANGE));
				} else {
					timeFilter.setImageResource(R.drawable.air_flt_flter_time_default);
					tv_timeFilter.setTextColor(getResources().getColor(R.color.COLOR_WHITE));
				}
				realtiveLayoutTime.setBackgroundResource(R.drawable.air_filter_left_menu_item_default_bg);
				break;
			case 4:
				if (flightFilterParams.getStopsFilterParams().isFilterApplied()) {
					stopsFilter.setImageResource(R.drawable.air_flt_flter_stops_effective);
					tv_stopsFilter.setTextColor(getResources().getColor(R.color.COLOR_CHEAPOAIR_ORANGE));
				} else {
					stopsFilter.setImageResource(R.drawable.air_flt_flter_stops_default);
					tv_stopsFilter.setTextColor(getResources().getColor(R.color.COLOR_WHITE));
				}
				realtiveLayoutStops.setBackgroundResource(R.drawable.air_filter_left_menu_item_default_bg);
				break;
			case 5:
				if (flightFilterParams.getAirportFilterParams().isFilterApplied()) {
					airportFilter.setImageResource(R.drawable.air_flt_flter_airport_effective);
					tv_airportFilter.setTextColor(getResources().getColor(R.color.COLOR_CHEAPOAIR_ORANGE));
				} else {
					airportFilter.setImageResource(R.drawable.air_flt_flter_airport_default);
					tv_airportFilter.setTextColor(getResources().getColor(R.color.COLOR_WHITE));
				}
				realtiveLayoutAirport.setBackgroundResource(R.drawable.air_filter_left_menu_item_default_bg);
				break;
		}
	}

	/**
	 * Records the old panel and stores the new number in both the field and the params, then hides
	 * the old panel and shows the new one, each in its own committed transaction. Called with the
	 * number already shown, it only stores it again.
	 */
	public void updateFragment(int id)
	{
		preFragment = currentFragment;
		currentFragment = id;
		flightFilterParams.setCurrentFragment(currentFragment);
		if (currentFragment != preFragment) {
			switch (preFragment) {
				case 1:
					getTransactionForHidden(airlineFragment);
					break;
				case 2:
					getTransactionForHidden(priceFragment);
					break;
				case 3:
					getTransactionForHidden(timeFragment);
					break;
				case 4:
					getTransactionForHidden(stopsFragment);
					break;
				case 5:
					getTransactionForHidden(airportFragment);
					break;
			}
			switch (currentFragment) {
				case 1:
					// The isHidden check skips a show transaction for a panel that is already
					// visible.
					if (airlineFragment.isHidden()) {
						getTransactionForShow(airlineFragment);
					}
					break;
				case 2:
					if (priceFragment.isHidden()) {
						getTransactionForShow(priceFragment);
					}
					break;
				case 3:
					if (timeFragment.isHidden()) {
						getTransactionForShow(timeFragment);
					}
					break;
				case 4:
					if (stopsFragment.isHidden()) {
						getTransactionForShow(stopsFragment);
					}
					break;
				case 5:
					if (airportFragment.isHidden()) {
						getTransactionForShow(airportFragment);
					}
					break;
			}
		}
	}
	public void getTransactionForHidden(Fragment frag)
	{
		// Each call commits a single hide with fade animations; commit schedules the change on the
		// main thread instead of applying it at once.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		ft.hide(frag);
		ft.commit();
	}

	public void getTransactionForShow(Fragment frag)
	{
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		ft.show(frag);
		ft.commit();
	}

	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// The screen is left only while the filters still match at least one flight; a null or
		// empty filtered list shows the no-result popup and keeps the screen open.
		if( (flightFilterParams.getFilteredList() != null) && (flightFilterParams.getFilteredList().size()>0)){
			if (flightFilterParams.getAirportFilterParams() != null) {
				// If nearby airports checkbox is checked
				if ((flightFilterParams.getAirportFilterParams().getNearbyCheckBoxAirportBitMask()) != 0
						&& (flightFilterParams.getAirportFilterParams().getNearbyCheckBoxAirportBitMask()) == flightFilterParams
						.getAirportFilterParams().getCalculatedNearByBitMask()) {
					HighResAvailableFlightsScreen.isNearByAirport = true;
					MultiCityHighResAvailableFlightsScreen.isNearByAirports = true;
				} else {
					HighResAvailableFlightsScreen.isNearByAirport = false;
					MultiCityHighResAvailableFlightsScreen.isNearByAirports = false;
				}

			}
			// Makes the working params the active ones and empties the temporary slot, so a new
			// instance of this screen finishes at once unless temporary params are set again
			// first.
			flightFilterService.setFlightFilterParams(flightFilterParams);
			flightFilterService.setTempFlightFilterParams(null);
			finish();
		}else {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightFilterScreen_validate_noResult"), 
					hashTable.get("global_alertText_Ok"));
		}
	}

	@Override
	protected void manageBackButtonClicked() {
		super.manageBackButtonClicked();
	}

	@Override
	public String getNumberOfAdults() {
		return numAdults;
	}

	@Override
	public String getNumberOfSeniors() {
		return numSeniors;
	}

	/**
	 * Adds a show for the panel numbered by the currentFragment field to the caller's transaction,
	 * which the caller commits. The airline panel is shown only when that filter is available;
	 * other numbers add nothing.
	 */
	public void showCurrentFragmnet(int Current, FragmentTransaction ft) {
		if (currentFragment == 1  && flightFilterParams.getAirlineFilterParams().isAirlineFilterVisible()) {
			ft.show(airlineFragment);
		} else if (currentFragment == 2) {
			ft.show(priceFragment);
		} else if (currentFragment == 3) {
			ft.show(timeFragment);
		} else if (currentFragment == 4) {
			ft.show(stopsFragment);
		} else if (currentFragment == 5) {
			ft.show(airportFragment);
		}
	}

	@Override
	public void reset() {
		// Clears every filter through the service, restyles the tabs, then has each panel rebuild
		// its controls; the airline panel is skipped when that filter is unavailable.
		FlightFilterService.getInstance().clearAllFilters();
		initFragmentImages();
		if(flightFilterParams.getAirlineFilterParams().isAirlineFilterVisible()){
			((AirlineFilterFragment)airlineFragment).initUi();
		}
		((StopsFilterFragment) stopsFragment).initUi();
		((PriceFilterFragment) priceFragment).initUi();
		((AirportFilterFragment) airportFragment).initUi();
		((TimeFilterFragment) timeFragment).initUi();
	}

	/**
	 * Fills the tab labels from the localised strings; called from onStart, so it runs each time
	 * the screen starts.
	 */
	void initScreenData() {
		tv_airlinesFilter.setText(hashTable.get("flightFilterScreen_textLabel_airlines"));
		tv_priceFilter.setText(hashTable.get("flightFilterScreen_textLabel_price"));
		tv_timeFilter.setText(hashTable.get("flightFilterScreen_textLabel_time"));
		tv_stopsFilter.setText(hashTable.get("flightFilterScreen_textLabel_stops"));
		tv_airportFilter.setText(hashTable.get("flightFilterScreen_textLabel_airport"));
	}

	@Override
	public void dInitMemory() {
		unbindDrawables(findViewById(R.id.air_flight_filter_screen_main_layout));
		hashTable = null;
		content_identifier = null;
		realtiveLayoutAirport = null;
		realtiveLayoutStops = null;
		realtiveLayoutTime = null;
		realtiveLayoutPrice = null;
		realtiveLayoutAirline = null;
		airportFilter = null;
		stopsFilter = null;
		timeFilter = null;
		priceFilter = null;
		airlinesFilter = null;
		tv_airportFilter = null;
		tv_stopsFilter = null;
		tv_timeFilter = null;
		tv_priceFilter = null;
		tv_airlinesFilter = null;
		airlineFragment = null;
		priceFragment = null;
		timeFragment = null;
		stopsFragment = null;
		airportFragment = null;
		flightDetailsSO = null;
		numSeniors = null;
		numAdults = null;
		flightFilterService = null;
		flightFilterParams = null;
	}

}
