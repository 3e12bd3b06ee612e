/*
 * Shows the paid services attached to a booking (travel assist, seat selection and flight
 * watching) and lets the user open each one. In onCreate the "INIT_DATA" extra is either a
 * BookingConfirmationSO, reached right after purchase, or a BookingDetailsSO, reached from a
 * booking lookup, and isPostBookingScreen records which it was. The booking GUID and the row
 * visibility are taken from that object. Click listeners then pass the GUID to the seat map and
 * flight watcher mediators, and open travel assist in a web view. Localized labels are loaded into
 * hashTable in onStart, after onCreate has run, and both initScreenData and the click listeners
 * read them from there.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookFlightAvailibilty20ResultVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookingConfirmationSO;
import com.fp.cheapoair.Air.Domain.FlightWatcher.FlightWatcherSO;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatMapGuidSO;
import com.fp.cheapoair.Air.Mediator.FlightWatcher.FlightWatcherCheckSubscribeMediator;
import com.fp.cheapoair.Air.Mediator.SeatMap.FlightStatusMediator;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.View.BookingConfirmationBaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsSO;
import com.fp.cheapoair.R;

import java.util.Hashtable;

/**
 * This is the Child Screen of Booking Confirmation main Screen It Contains the
 * Details of purchased Paid Services After Payment.
 */
public class BookingConfirmationPurchaseServiceScreen extends
		BookingConfirmationBaseScreen {
	/**
	 * Localized strings keyed by content_identifier; stays null until onStart fills it.
	 */
	Hashtable<String, String> hashTable;
	String[] content_identifier = {
			"global_bookingDtls_screenTitle_travelerAssist",
			"global_buttonText_back", "global_menuLabel_done",
			"global_menuLabel_seatmap", "global_helpText_PaidServiceScreen" };
	/**
	 * Raw flag from the payment details, compared case-insensitively against "false".
	 */
	String isTravelAssistSelected;
	BookingConfirmationSO bookingConfirmationSO;
	BookingDetailsSO bookingDetailsSO;
	BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO;
	Context objContext;
	TextView tvTravelAssist, tvSeatMap, tvFlightWatcher, tvDiscalimer,
			tvDiscalimer1;
	LinearLayout ll_travelAssistBg, ll_seatMapBg, ll_flightwatcherBg;
	/**
	 * GUID sent to both mediators; stays empty when the source object carries none.
	 */
	String bookingGUID = "";
	/**
	 * Guards the seat map row against a second launch while the first is still being opened.
	 */
	boolean isSeatMapClicked = false;
	/**
	 * True when opened from the purchase flow and false when opened from a booking lookup; it
	 * picks the branch used in onCreate and the analytics label sent on each click.
	 */
	boolean isPostBookingScreen = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,
				R.layout.air_booking_confirm_purchased_service_screen);// call
																		// to
																		// parent
																		// class
		objContext = this;
		Intent myIntent = getIntent();
		Bundle bundle = myIntent.getExtras();
		tvTravelAssist = (TextView) findViewById(R.id.air_book_cnf_tvl_assist_tv);
		tvSeatMap = (TextView) findViewById(R.id.air_book_cnf_seatmap_tv);
		tvFlightWatcher = (TextView) findViewById(R.id.air_book_cnf_flightwatcher_tv);
		tvDiscalimer = (TextView) findViewById(R.id.air_book_cnf_flt_status_tv_disclaimer);
		tvDiscalimer1 = (TextView) findViewById(R.id.air_book_cnf_flt_status_tv_disclaimer1);
		ll_travelAssistBg = (LinearLayout) findViewById(R.id.air_book_cnf_tvl_assist_layout);
		ll_seatMapBg = (LinearLayout) findViewById(R.id.air_book_cnf_seatmap_layout);
		ll_flightwatcherBg = (LinearLayout) findViewById(R.id.air_book_cnf_flightwatcher_layout);
		// When the extra is neither expected type, both source objects stay null, no branch below
		// runs and the disclaimer keeps its layout text.
		Object initData = bundle.get("INIT_DATA");

		if (initData instanceof BookingConfirmationSO) {
			bookingConfirmationSO = (BookingConfirmationSO) initData;
			isPostBookingScreen = true;
		}

		else if (initData instanceof BookingDetailsSO) {
			bookingDetailsSO = (BookingDetailsSO) initData;
			isPostBookingScreen = false;
		}

		if (bookingConfirmationSO != null && isPostBookingScreen) {
			if (bookingConfirmationSO.getPaymentDetailsSO() != null) {
				isTravelAssistSelected = bookingConfirmationSO
						.getPaymentDetailsSO().getIsTravelAssistSelected();
			}

			if (bookingConfirmationSO.getBookFlightAvailibilty20ResultVO() != null) {
				bookFlightAvailibilty20ResultVO = bookingConfirmationSO
						.getBookFlightAvailibilty20ResultVO();
				bookingGUID = bookingConfirmationSO
						.getBookFlightAvailibilty20ResultVO().getBookingGUID();
			}

			// Only an explicit "false" hides the row, so a null flag or one missing because the
			// payment details are absent leaves travel assist visible.
			if ("false".equalsIgnoreCase(isTravelAssistSelected)) {
				ll_travelAssistBg.setVisibility(View.GONE);
			}

			/**
			 * Checking last munite booking
			 */
			if (bookingConfirmationSO.getPaymentDetailsSO() != null
					&& bookingConfirmationSO.getPaymentDetailsSO()
							.getSegmentRefDetailsVO() != null
					&& bookingConfirmationSO.getPaymentDetailsSO()
							.getSegmentRefDetailsVO().getCNTVO() != null
					&& bookingConfirmationSO.getPaymentDetailsSO()
							.getSegmentRefDetailsVO().getCNTVO().getLMF() != 0) {
				// INVISIBLE rather than GONE, so the row still takes up its space in the layout.
				ll_flightwatcherBg.setVisibility(View.INVISIBLE);
				tvDiscalimer.setText("Seat Selector is free to use for a limited time only.");
			} else {
				tvDiscalimer.setText("Seat Selector and Flight Watcher are free to use for a limited time only.");
			}
		}
		if (bookingDetailsSO != null && !isPostBookingScreen) {
			bookingGUID = bookingDetailsSO.getBookingGUID();

			// The first booking entry is read without a size check, so a non-null list is expected
			// to hold at least one entry. A missing or "0" travel assist amount hides the row.
			if (bookingDetailsSO.getMyBookingsDetails() == null
					|| bookingDetailsSO.getMyBookingsDetails().get(0)
					.getTravelAssistAmount() == null
					|| bookingDetailsSO.getMyBookingsDetails().get(0)
							.getTravelAssistAmount()
							.equalsIgnoreCase("0")) {
				ll_travelAssistBg.setVisibility(View.GONE);
			}

			if (bookingDetailsSO.getMyBookingsDetails() != null
					&& bookingDetailsSO.getMyBookingsDetails().get(0)
							.isLastMinumteBooking()) {
				ll_flightwatcherBg.setVisibility(View.INVISIBLE);
				tvDiscalimer.setText("Seat Selector is free to use for a limited time only.");
			} else {
				tvDiscalimer.setText("Seat Selector and Flight Watcher are free to use for a limited time only.");
			}
		}

		// The title, back and done labels come from hashTable, which is filled in onStart before
		// the user can tap.
		ll_travelAssistBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(
						BookingConfirmationPurchaseServiceScreen.this.instance,
						webScreen,
						SCREEN_WEB_VIEW,
						CheapoairConfiguration
								.getWeblinkURL(5),
						hashTable.get("global_bookingDtls_screenTitle_travelerAssist"),
						hashTable.get("global_bookingDtls_screenTitle_travelerAssist"),
						hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"),
						"You can use pinch to zoom to view finer print.", null);
			}
		});

		ll_seatMapBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first tap sets the flag and launches the mediator. A tap while the flag is
				// still set clears it without launching, and onWindowFocusChanged clears it once
				// focus comes back.
				if (!BookingConfirmationPurchaseServiceScreen.this.isSeatMapClicked) {
					BookingConfirmationPurchaseServiceScreen.this.isSeatMapClicked=true;
					SeatMapGuidSO seatMapGuidVO = new SeatMapGuidSO();
					seatMapGuidVO.setGUID(bookingGUID);
					FlightStatusMediator flightStatusMediator = new FlightStatusMediator(
							instance, true);
					AbstractMediator.launchMediator(flightStatusMediator,
							seatMapGuidVO, true);

					// Only the analytics label differs between the two entry paths; the launch
					// itself is the same.
					if (isPostBookingScreen) {
						AnalyticsTrackingUtility.generateGAEvent(
								"Seat Map Entered",
								"From BookingConfirmationMainScreen",
								0L);
					} else {
						AnalyticsTrackingUtility.generateGAEvent(
								"Seat Map Entered",
								"From CheckMyBooking Screen",
								0L);
					}
				}else {
					BookingConfirmationPurchaseServiceScreen.this.isSeatMapClicked=false;
				}

			}
		});

		ll_flightwatcherBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Asks the mediator to check or create a "SUBSCRIBE" request of type
				// "FLIGHT_WATCHER" for this booking's GUID.
				FlightWatcherSO flightWatcherSO = new FlightWatcherSO();
				flightWatcherSO.setBookingGUID(bookingGUID);
				flightWatcherSO
						.setTypeOfService("FLIGHT_WATCHER");
				flightWatcherSO
						.setIsSubscribe("SUBSCRIBE");

				AbstractMediator test11 = new FlightWatcherCheckSubscribeMediator(
						instance);
				AbstractMediator.launchMediator(test11, flightWatcherSO, true);

				if (isPostBookingScreen) {
					AnalyticsTrackingUtility.generateGAEvent(
							"Flight Watcher Clicked",
							"From BookingConfirmationMainScreen",
							0L);
				} else {
					AnalyticsTrackingUtility.generateGAEvent(
							"Flight Watcher Clicked",
							"From ChekcMyBooking Screen",
							0L);
				}

			}
		});

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// Focus comes back after the seat map screen or its dialog closes, so the seat map row can
		// be opened again.
		if (hasFocus) {
			isSeatMapClicked = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Call to onStart of parent
	 */
	@Override
	protected void onStart() {

		super.onStart();
		// Content is fetched again on every start, so the labels are refreshed whenever the screen
		// comes back into view.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText(hashTable.get("global_helpText_PaidServiceScreen"));
		initScreenData();

	}

	/**
	 * Call to onStop
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Call to MenuClick to Handle Behavior
	 */
	@Override
	protected void onMainMenuClicked() {

		super.onMainMenuClicked();
		manageBackButtonClicked();
	}

	/**
	 * Call to Implement Back Button Behavior
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		manageBackButtonClicked();
	}

	/**
	 * Back Button Manager is Overridden
	 */

	@Override
	protected void manageBackButtonClicked() {
		super.manageBackButtonClicked();
	}

	/**
	 * Initialize the view data in the comming screen of Purchased Service
	 */
	void initScreenData() {
		tvTravelAssist
				.setText(hashTable
						.get("global_bookingDtls_screenTitle_travelerAssist"));
		tvSeatMap.setText(hashTable.get("global_menuLabel_seatmap"));
		tvFlightWatcher.setText("Flight Watcher");
		String details = "Please Note: Seat Selector is only available for bookings made through this app.";

		SpannableString spannable = new SpannableString(details);

		// Bold the leading "Please Note: " part
		int startIndex1 = details.indexOf("Please");
		// "Please Note: " is 13 characters long and starts at index 0, so the bold span covers
		// indexes 0 to 12.
		int endIndex1 = details.indexOf("Please") + 13;
		spannable.setSpan(new StyleSpan(Typeface.BOLD), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		tvDiscalimer1.setText(spannable, TextView.BufferType.SPANNABLE);
	}

	@Override
	public void dInitMemory() {

		// Detaches the drawables under the root layout and clears the held references. hashTable
		// is set to null here, so nothing should read it afterwards without going through onStart
		// again.
		unbindDrawables(findViewById(R.id.air_book_cnf_purchased_service_layout));
		hashTable = null;
		content_identifier = null;
		bookingConfirmationSO = null;
		isTravelAssistSelected = null;
		bookFlightAvailibilty20ResultVO = null;
		tvSeatMap = null;
		tvTravelAssist = null;
		ll_flightwatcherBg = null;
		ll_seatMapBg = null;
		ll_travelAssistBg = null;
		objContext = null;
		bookingGUID = null;
	}
}
