/*
 * Shows the screen where the user picks how the list of available flights is sorted: by price,
 * departure time, return time or stops. onCreate reads an OrganizeAvailableFlightsSO from the
 * INIT_DATA extra to get the current sort key and trip type. It highlights the matching option,
 * greys the labels of options that do not apply to that trip type, and wires a click listener to
 * each option image. A valid tap stores the new key in flightOrganizeType, and manageUpdate
 * returns it to the caller as the activity result and finishes. onStart loads the localized label
 * and help texts by identifier each time the screen starts.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OrganizeAvailableFlightsSO;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;

/**
 * Organize available flight screen.
 */
public class OrganizeAvailableFlightsScreens extends BaseScreen {

	/** The flight organize type. */
	String flightOrganizeType;
	
	/** The btn price. */
	ImageView btnPrice;
	
	/** The btn depart time. */
	ImageView btnDepartTime;
	
	/** The btn return time. */
	ImageView btnReturnTime;
	
	/** The btn stops. */
	ImageView btnStops;
	
	/** The sort by price label. */
	TextView sortByPriceLabel;
	
	/** The sort by depart time label. */
	TextView sortByDepartTimeLabel;
	
	/** The sort by return time label. */
	TextView sortByReturnTimeLabel;
	
	/** The sort by stops label. */
	TextView sortByStopsLabel;

	/** The hash table. */
	Hashtable<String, String> hashTable;

	/** The type of trip. */
	String typeOfTrip = "ROUNDTRIP";

	/** The content_identifier. */
	String[] content_identifier = {
			"organizeAvailableFlightScreen_imagelabel_sortbyPrice",
			"organizeAvailableFlightScreen_imagelabel_sortbydepartTime",
			"organizeAvailableFlightScreen_imagelabel_sortbyreturnTime",
			"organizeAvailableFlightScreen_imagelabel_sortbyStops",
			"organizeAvailableFlightScreen_helpText",
			"organizeAvailableFlightScreen_helpText_oneWay",
			"organizeAvailableFlightScreen_helpText_multicity" };

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,R.layout.air_organize_available_flights_screen);

		Intent myIntent = getIntent();

		// Precondition: the starting intent must carry extras holding an
		// OrganizeAvailableFlightsSO under INIT_DATA. Otherwise getExtras() returns null or the
		// cast fails.
		OrganizeAvailableFlightsSO organizeAvailableFlightsSO = (OrganizeAvailableFlightsSO) myIntent
				.getExtras().get("INIT_DATA");

		// The sort key must not be null, because the equalsIgnoreCase chain below calls a method
		// on it.
		flightOrganizeType = organizeAvailableFlightsSO.getOrganizeFlights();

		// This replaces the ROUNDTRIP default. The code compares the value, ignoring case, against
		// ROUNDTRIP, ONEWAYTRIP and MULTICITY.
		typeOfTrip = organizeAvailableFlightsSO.getTypeOfTrip();

		btnPrice = (ImageView) findViewById(R.id.travelers_screen_air_sel_trvl_gray_bg1);
		btnDepartTime = (ImageView) findViewById(R.id.travelers_screen_air_sel_trvl_gray_bg2);
		btnReturnTime = (ImageView) findViewById(R.id.travelers_screen_air_sel_trvl_gray_bg3);
		btnStops = (ImageView) findViewById(R.id.travelers_screen_air_sel_trvl_gray_bg4);

		sortByPriceLabel = (TextView) findViewById(R.id.priceLabel);
		sortByDepartTimeLabel = (TextView) findViewById(R.id.departTimeLabel);
		sortByReturnTimeLabel = (TextView) findViewById(R.id.returnTimeLabel);
		sortByStopsLabel = (TextView) findViewById(R.id.stopsLabel);

		// Any key that matches none of price, depart time or return time falls through to the
		// stops highlight. An empty or unknown key therefore shows Stops as active.
		if (flightOrganizeType
				.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_PRICE)) {
			setOrganizeByPrice();
		} else if (flightOrganizeType
				.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_DEPART_TIME)) {
			setOrganizeByDepartTime();
		} else if (flightOrganizeType
				.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_RETURN_TIME)) {
			setOrganizeByReturnTime();
		} else {
			setOrganizeByStops();
		}

		/**
		 * Checking for different type of trip and greying out the labels
		 * of the non-clickable buttons
		 */
		if (typeOfTrip.equalsIgnoreCase("ONEWAYTRIP")) {
			// This runs after the highlight method, so grey wins over its black or white. For
			// example, a one-way trip with the return-time key first turns that label white, then
			// grey.
			sortByReturnTimeLabel.setTextColor(Color.GRAY);
		}
		if (typeOfTrip.equalsIgnoreCase("MULTICITY")) {
			// Multicity trips grey both the return-time and the stops labels. The click listeners
			// for those two options also ignore taps for this trip type.
			sortByReturnTimeLabel.setTextColor(Color.GRAY);
			sortByStopsLabel.setTextColor(Color.GRAY);
		}

		/** Configuring the Click Listener for the Button Price */
		btnPrice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// manageUpdate sets the result and calls finish before popScreen runs. The key
				// must therefore be assigned first so the result carries it.
				flightOrganizeType = FlightUtility.KEY_SORT_BY_PRICE;
				manageUpdate();
				AbstractMediator.popScreen(instance);
			}
		});

		/** Configuring the Click Listener for the Button DepartTime */
		btnDepartTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flightOrganizeType = FlightUtility.KEY_SORT_BY_DEPART_TIME;
				manageUpdate();
				AbstractMediator.popScreen(instance);
			}
		});

		/** Configuring the Click Listener for the Button ReturnTime */
		btnReturnTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sorting by return time only applies to round trips. For one-way and multicity
				// trips the tap does nothing and the screen stays open.
				if (typeOfTrip.equalsIgnoreCase("ROUNDTRIP")) {
					flightOrganizeType = FlightUtility.KEY_SORT_BY_RETURN_TIME;
					manageUpdate();
					AbstractMediator.popScreen(instance);
				}

			}
		});

		/** Configuring the Click Listener for the Button Stops */
		btnStops.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sorting by stops is accepted for every trip type except MULTICITY.
				if (!typeOfTrip.equalsIgnoreCase("MULTICITY")) {
					flightOrganizeType = FlightUtility.KEY_SORT_BY_STOPS;
					manageUpdate();
					AbstractMediator.popScreen(instance);
				}
			}
		});

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// The content table is fetched on every start, and the labels are refreshed from it.
		// Hashtable.get returns null for an identifier the table lacks.
		hashTable = RetrieveScreenContent.getContent(
				content_identifier, this);
		// Any trip type other than ROUNDTRIP or ONEWAYTRIP, not just MULTICITY, gets the multicity
		// help text.
		if (typeOfTrip.equalsIgnoreCase("ROUNDTRIP")) {
			setHelpText(hashTable
					.get("organizeAvailableFlightScreen_helpText"));
		} else if (typeOfTrip.equalsIgnoreCase("ONEWAYTRIP")) {
			setHelpText(hashTable
					.get("organizeAvailableFlightScreen_helpText_oneWay"));
		} else {
			setHelpText(hashTable
					.get("organizeAvailableFlightScreen_helpText_multicity"));
		}
		// This must follow the assignment of hashTable above, because initScreenData reads its
		// label texts from that table.
		initScreenData();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Highlights the price option and resets the others.
	 */
	public void setOrganizeByPrice() {

		// Each setOrganizeBy method writes all four images and all four label colours. Exactly one
		// option ends up active, whatever was highlighted before.
		btnPrice.setImageResource(R.drawable.air_org_avl_orange_active);
		btnDepartTime.setImageResource(R.drawable.air_org_avl_grey_inactive);
		btnReturnTime.setImageResource(R.drawable.air_org_avl_grey_inactive);
		btnStops.setImageResource(R.drawable.air_org_avl_grey_inactive);
		sortByPriceLabel.setTextColor(getResources().getColor(R.color.COLOR_WHITE));
		sortByDepartTimeLabel.setTextColor(getResources().getColor(R.color.COLOR_BLACK));
		sortByReturnTimeLabel.setTextColor(getResources().getColor(R.color.COLOR_BLACK));
		sortByStopsLabel.setTextColor(getResources().getColor(R.color.COLOR_BLACK));
	}

	/**
	 * Highlights the depart time option and resets the others.
	 */
	public void setOrganizeByDepartTime() {

		btnPrice.setImageResource(R.drawable.air_org_avl_grey_inactive);
		btnDepartTime.setImageResource(R.drawable.air_org_avl_orange_active);
		btnReturnTime.setImageResource(R.drawable.air_org_avl_grey_inactive);
		btnStops.setImageResource(R.drawable.air_org_avl_grey_inactive);
		sortByPriceLabel.setTextColor(getResources().getColor(R.color.COLOR_BLACK));
		sortByDepartTimeLabel.setTextColor(getResources().getColor(R.color.COLOR_WHITE));
		sortByReturnTimeLabel.setTextColor(getResources().getColor(R.color.COLOR_BLACK));
		sortByStopsLabel.setTextColor(getResources().getColor(R.color.COLOR_BLACK));
	}

	/**
	 * Highlights the return time option and resets the others.
	 */
	public void setOrganizeByReturnTime() {

		btnPrice.setImageResource(R.drawable.air_org_avl_grey_inactive);
		btnDepartTime.setImageResource(R.drawable.air_org_avl_grey_inactive);
		btnReturnTime.setImageResource(R.drawable.air_org_avl_orange_active);
		btnStops.setImageResource(R.drawable.air_org_avl_grey_inactive);
		sortByPriceLabel.setTextColor(getResources().getColor(R.color.COLOR_BLACK));
		sortByDepartTimeLabel.setTextColor(getResources().getColor(R.color.COLOR_BLACK));
		sortByReturnTimeLabel.setTextColor(getResources().getColor(R.color.COLOR_WHITE));
		sortByStopsLabel.setTextColor(getResources().getColor(R.color.COLOR_BLACK));
	}

	/**
	 * Highlights the stops option and resets the others.
	 */
	public void setOrganizeByStops() {

		btnPrice.setImageResource(R.drawable.air_org_avl_grey_inactive);
		btnDepartTime.setImageResource(R.drawable.air_org_avl_grey_inactive);
		btnReturnTime.setImageResource(R.drawable.air_org_avl_grey_inactive);
		btnStops.setImageResource(R.drawable.air_org_avl_orange_active);
		sortByPriceLabel.setTextColor(getResources().getColor(R.color.COLOR_BLACK));
		sortByDepartTimeLabel.setTextColor(getResources().getColor(R.color.COLOR_BLACK));
		sortByReturnTimeLabel.setTextColor(getResources().getColor(R.color.COLOR_BLACK));
		sortByStopsLabel.setTextColor(getResources().getColor(R.color.COLOR_WHITE));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.fp.cheapoair.Base.View.BaseScreen#onMainMenuClicked()
	 */
	@Override
	protected void onMainMenuClicked() {
		// Leaving through the main menu also returns the current sort key, unchanged if no option
		// was tapped, and finishes the screen.
		manageUpdate();

	}

	/**
	 * Update the organize available flight.
	 */
	void manageUpdate() {
		Intent intent = new Intent();
		// The returned object is new and holds only the sort key. The trip type is not copied back
		// to the caller.
		OrganizeAvailableFlightsSO organizeAvailableFlightsSO = new OrganizeAvailableFlightsSO();
		organizeAvailableFlightsSO.setOrganizeFlights(flightOrganizeType);
		intent.putExtra("INIT_DATA", organizeAvailableFlightsSO);
		// When this activity runs inside a parent activity, the result is set on the parent, so
		// the result reaches whoever started the parent.
		if (getParent() == null)
			setResult(Activity.RESULT_OK, intent);
		else
			getParent().setResult(Activity.RESULT_OK, intent);
		// finish comes after setResult so that the caller receives RESULT_OK together with the
		// INIT_DATA extra.
		finish();
	}

	/**
	 * Inits the screen data.
	 */
	void initScreenData() {

		// The label texts come from the content table loaded in onStart, keyed by the identifiers
		// in content_identifier.
		sortByPriceLabel.setText(hashTable
				.get("organizeAvailableFlightScreen_imagelabel_sortbyPrice"));
		sortByDepartTimeLabel
				.setText(hashTable
						.get("organizeAvailableFlightScreen_imagelabel_sortbydepartTime"));
		sortByReturnTimeLabel
				.setText(hashTable
						.get("organizeAvailableFlightScreen_imagelabel_sortbyreturnTime"));
		sortByStopsLabel.setText(hashTable
				.get("organizeAvailableFlightScreen_imagelabel_sortbyStops"));

	}

	@Override
	public void dInitMemory() {

		// The drawables under the root layout are unbound, then every view, text and state field
		// is nulled. After this, onStart, manageUpdate or any click listener would dereference
		// null fields. It must only run once the screen is no longer in use.
		unbindDrawables(findViewById(R.id.air_organize_available_flights_screen_main_layout));
		hashTable = null;
		content_identifier = null;
		
		btnStops = null;
		btnReturnTime = null;
		btnDepartTime = null;
		btnPrice = null;
		
		sortByStopsLabel = null;
		sortByReturnTimeLabel = null;
		sortByDepartTimeLabel = null;
		sortByPriceLabel = null;
		
		typeOfTrip = null;
		flightOrganizeType = null;
		
	}

}
