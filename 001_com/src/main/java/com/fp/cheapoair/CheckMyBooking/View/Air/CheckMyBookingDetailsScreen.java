/*
 * Shows a menu for one booking with three rows: traveler, flight and price details. Each row
 * pushes its detail screen with a help menu through AbstractMediator and hands over the
 * BookingDetailsSO taken from the intent's "INIT_DATA" extra. onCreate reads that object and binds
 * the views and click listeners. onStart loads the localized strings into hashTable, then sets the
 * help text and row labels. The listeners read hashTable only when tapped, so they depend on
 * onStart having run. The back key and the main-menu button both end in the base class's back
 * handling.
 */
package com.fp.cheapoair.CheckMyBooking.View.Air;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsSO;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class CheckMyBookingDetailsScreen extends BaseScreen {
	 TextView tvTravelerDetailsLabel,tvFlightDetailLabel,tvPriceDetailLabel;
	 LinearLayout  ll_priceDetailsBg,ll_travelerDetailsBg,ll_flightDetailsBg   ;
	 
	private BookingDetailsSO bookingDetailsSO;

	 /**
	  * Set to this activity in onCreate and cleared in dInitMemory. No other use appears in this
	  * class.
	  */
	 Context objContext;

		/**
		 * Every hashTable key used in this class, including the help text read in onStart.
		 */
		String[] content_identifier = { 
				"global_bookingDtls_screenTitle_flightDetails",
				"global_bookingDtls_screenTitle_priceDetails",
				"global_bookingDtls_screenTitle_travelerDetails",
				"global_buttonText_back", 
				"global_menuLabel_done",
				"global_bookingdetailScreen_helpText"};
		Hashtable<String,String> hashTable;
		@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.air_booking_confirm_booking_detail_screen);
			
				objContext = this;

				Intent myIntent = getIntent();
				// getExtras() must be non-null. The object is passed unchanged to all three detail
				// screens, even when it is null.
				bookingDetailsSO = (BookingDetailsSO) myIntent.getExtras().get(
						"INIT_DATA");

				tvTravelerDetailsLabel = (TextView) findViewById(R.id.air_book_cnf_tvl_dtl_tv);
				tvFlightDetailLabel = (TextView) findViewById(R.id.air_book_cnf_flt_dtl_tv);
				tvPriceDetailLabel = (TextView) findViewById(R.id.air_book_cnf_prc_dtl_tv);
				
				ll_priceDetailsBg = (LinearLayout) findViewById(R.id.air_book_cnf_prc_dtl_layout);
				ll_travelerDetailsBg = (LinearLayout) findViewById(R.id.air_book_cnf_tvl_dtl_layout);
				ll_flightDetailsBg = (LinearLayout) findViewById(R.id.air_book_cnf_flt_dtl_layout);
				
				
				
				ll_flightDetailsBg.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						BookingFlightDetailScreen bookingFlightDetailScreen= new BookingFlightDetailScreen();						
						// Each push uses the localized title key for both title arguments, plus
						// the done and back labels, all read from hashTable when the row is
						// tapped.
						AbstractMediator.pushScreenWithHelpMenu(instance, bookingFlightDetailScreen,
								SCREEN_TYPE_COMPENDIUM, hashTable
										.get("global_bookingDtls_screenTitle_flightDetails"), hashTable
										.get("global_menuLabel_done"), hashTable
										.get("global_bookingDtls_screenTitle_flightDetails"), false, hashTable
										.get("global_buttonText_back"), bookingDetailsSO);
						
					}
				});
				
				ll_travelerDetailsBg.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						
						BookingTravelerDetailScreen bookingTravelerDetailScreen= new BookingTravelerDetailScreen();
					
						AbstractMediator.pushScreenWithHelpMenu(instance, bookingTravelerDetailScreen,
								SCREEN_TYPE_COMPENDIUM, hashTable
										.get("global_bookingDtls_screenTitle_travelerDetails"), hashTable
										.get("global_menuLabel_done"), hashTable
										.get("global_bookingDtls_screenTitle_travelerDetails"), false, hashTable
										.get("global_buttonText_back"), bookingDetailsSO);
						
						
					}
				});
				
				
				ll_priceDetailsBg.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						
						BookingPriceDetailScreen bookingPriceDetailScreen= new BookingPriceDetailScreen();
						AbstractMediator.pushScreenWithHelpMenu(instance, bookingPriceDetailScreen,
								SCREEN_TYPE_COMPENDIUM, hashTable
										.get("global_bookingDtls_screenTitle_priceDetails"), hashTable
										.get("global_menuLabel_done"), hashTable
										.get("global_bookingDtls_screenTitle_priceDetails"), false, hashTable
										.get("global_buttonText_back"), bookingDetailsSO);
						
						
					}
				});
				
			
		

	}
	
	@Override
	protected void onStart(){
		super.onStart();
		
		// Loaded here rather than in onCreate, so the labels and help text are refreshed on each
		// start.
		hashTable = RetrieveScreenContent.getContent(content_identifier,	this);
		setHelpText(hashTable.get("global_bookingdetailScreen_helpText"));
		initScreenData();	
	}
	
		
		@Override
		protected void onStop() {
			super.onStop();
		}
		/*

		method of menu option....
		 */
		@Override
		protected void onMainMenuClicked() {
			super.onMainMenuClicked();
			manageBackButtonClicked();
		}
		/*

		OnBack press..
		 */
		@Override
		public void onBackPressed() {
			// Runs the base back-press handling and then manageBackButtonClicked, which itself
			// only calls the base back-button handling.
			super.onBackPressed();
			manageBackButtonClicked();
		}
		/*

		handel click event of back bar button..
		 */
		@Override
		protected void manageBackButtonClicked() 
		{
			super.manageBackButtonClicked();
			
		}
		
		/**
		 * Reads hashTable, so it needs the getContent call in onStart to have run first.
		 */
		void initScreenData() {
			tvTravelerDetailsLabel.setText(hashTable.get("global_bookingDtls_screenTitle_travelerDetails"));
			tvFlightDetailLabel.setText(hashTable.get("global_bookingDtls_screenTitle_flightDetails"));
			tvPriceDetailLabel.setText(hashTable.get("global_bookingDtls_screenTitle_priceDetails"));
		}
		
		@Override
		public void dInitMemory() {
			// Unbinds drawables under the root layout and drops every field reference. After this,
			// the row listeners and initScreenData would dereference null fields.
			unbindDrawables(findViewById(R.id.air_booking_confirm_booking_details_screen_main_layout));
			
			ll_flightDetailsBg = null;
			ll_travelerDetailsBg = null;
			ll_priceDetailsBg = null;
			tvPriceDetailLabel = null;
			tvFlightDetailLabel = null;
			tvTravelerDetailsLabel = null;
			bookingDetailsSO = null;
			content_identifier = null;
			hashTable = null;
			objContext = null;	
	}
}
