/*
 * Shows a title-less pop-up telling the user the flight is a last-minute booking. On Continue, it
 * pushes the price summary screen with the FlightDetailsSO received as INIT_DATA and then pops
 * itself. Labels are loaded in onStart, so the table is filled before Continue can be tapped.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class LastMinuteFlightScreen extends BaseScreen {
	TextView tv_lastMinuteFlightMessage;
	Button btnContinue;
	FlightDetailsSO flightDetailsSO;

	Hashtable<String, String> hashTable;

	String content_identifier[] = { "flightDetailsScreen_screenTitle_flightPriceSummaryScreen",
			"global_menuLabel_continue","global_buttonText_back"};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreateWithoutBaseLayout(savedInstanceState, R.layout.air_last_minute_flight_popup_screen);
		isMainMenuBGWithArrow = false;
		Intent myIntent = getIntent();
		// Assumes the launching intent carries extras.
		flightDetailsSO = (FlightDetailsSO) myIntent.getExtras().get("INIT_DATA");

		tv_lastMinuteFlightMessage = (TextView) findViewById(R.id.air_last_minute_flt_popup_screen_info_text);
		btnContinue = (Button) findViewById(R.id.air_last_minute_flt_popup_screen_btn_continue);
		btnContinue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callPriceSummaryScreen();
			}
		});
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Reloaded on every start; callPriceSummaryScreen reads its titles and button labels from
		// this table.
		hashTable = RetrieveScreenContent.getContent(content_identifier,this);
		initScreenData();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	void initScreenData()
	{
		// The message is a fixed English string and does not come from the content table.
		tv_lastMinuteFlightMessage.setText("This is a Last Minute Flight. CheapOair will book your flight, and you will need to purchase the ticket at the airline counter no later than one hour before departure.");
	}

	public void callPriceSummaryScreen() {
		FlightPriceSummaryScreen2 priceSummaryScreen = new FlightPriceSummaryScreen2();
		AbstractMediator.pushScreenWithHelpMenu(this,
				priceSummaryScreen ,
				SCREEN_WITH_HELP_MENU,
				hashTable.get("flightDetailsScreen_screenTitle_flightPriceSummaryScreen"),
				hashTable.get("global_menuLabel_continue"),
				hashTable.get("flightDetailsScreen_screenTitle_flightPriceSummaryScreen"), false,
				hashTable.get("global_buttonText_back"), flightDetailsSO);
		// Pops the pop-up after the push so that it does not remain beneath the summary screen.
		AbstractMediator.popScreen(this);

	}
	
	@Override
	public void dInitMemory() {
		// Drops the view, label and flight references held by this screen.
		tv_lastMinuteFlightMessage = null;
		btnContinue = null;
		content_identifier=null;
		hashTable = null;
		flightDetailsSO = null;
		
	}

}
