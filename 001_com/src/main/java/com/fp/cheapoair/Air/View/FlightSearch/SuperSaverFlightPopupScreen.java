/*
 * Shows a title-less popup with fixed explanatory text about the super saver fare. The heading and
 * both paragraphs are set from literal strings in initScreenData each time the screen starts, not
 * from the content table.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class SuperSaverFlightPopupScreen extends BaseScreen {

	TextView tv_superSaverHeading, tvSuperSaveInfo1, tvSuperSaverInfo2;
	String[] content_identifier = { };
	Hashtable<String, String> hashTable;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before the content view is set, so this call must
		// come before the layout call below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreateWithoutBaseLayout(savedInstanceState, R.layout.air_super_saver_flight_popup_screen);
		isMainMenuBGWithArrow = false;
		
		tv_superSaverHeading = (TextView) findViewById(R.id.air_super_saver_flt_popup_screen_heading);
		tvSuperSaveInfo1 = (TextView) findViewById(R.id.air_super_saver_flt_popup_screen_info1);
		tvSuperSaverInfo2 = (TextView) findViewById(R.id.air_super_saver_flt_popup_screen_info2);
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The identifier list is empty, so this lookup asks for no keys.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		initScreenData();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Runs on every onStart, so the three texts are written again each time the popup is shown.
	 */
	void initScreenData() {
	
		tv_superSaverHeading.setText("Super Saver Fare");
		tvSuperSaveInfo1.setText("You agree to purchase your ticket(s) without any knowledge of the names of the air carrier who market and operate these flights. After your purchase is complete, you will receive an itinerary with the names of the marketing and operating carrier."); 
		tvSuperSaverInfo2.setText("Super Saver Fare Guarantee: Not satisfied with this airline? Call us at 800-555-0100. If you book today, you may be able to cancel you ticket for a full refund within 4 hours, or a small fee within 24 hours.");
		
	}

	@Override
	public void dInitMemory() {
		// Clears the view and content references when the popup is torn down.
		tvSuperSaverInfo2 = null;
		tvSuperSaveInfo1 = null;
		tv_superSaverHeading = null;
		content_identifier = null;
		hashTable = null;
	}
}
