/*
 * Shows a summary of one existing booking: the lead traveler's name, contact email and phone,
 * booking number, booking date and, for last-minute bookings, an airline locator. onCreate binds
 * the views and then calls initOnCreate. initOnCreate reads a BookingDetailsSO from the launching
 * intent's "INIT_DATA" extra, fills in the summary, and wires four tappable rows. Each row pushes
 * a compendium screen through AbstractMediator and passes it the same BookingDetailsSO. Localized
 * strings come from RetrieveScreenContent into hashTable, and onStart reloads them and sets the
 * labels. The back button and the main-menu button both end in manageBackButtonClicked, which goes
 * home when the screen was opened from the payment page and otherwise pops one screen.
 */
package com.fp.cheapoair.CheckMyBooking.View.Air;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Air.View.FlightSearch.BookingConfirmationFlightWatcherScreen;
import com.fp.cheapoair.Air.View.FlightSearch.BookingConfirmationPurchaseServiceScreen;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsSO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.FlightDetailsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.TravelersDetailsVO;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class BookingDetailsScreen extends BaseScreen{
	private TextView tv_Name,tv_PhoneNo,tv_Email,tv_BookingNo,tv_BookedOn,tvBookingInfo,tvViewItinerary,
					tvNameLabel,tvPhoneLabel,tvEmailLabel,tvBookingNoLabel,tvBookedOnLabel;
	private TextView tvAirlineLocatorNumberLabel,tvAirlineLocatorNumber;
	private BookingDetailsSO bookingDetailsSO;
	/**
	 * Only element 0 is read. This stays null when the intent carries no BookingDetailsSO, and
	 * then the contact and booking fields are left untouched.
	 */
	private ArrayList<BookingDetailsVO> MyBookingsDetails;
	private ArrayList<TravelersDetailsVO> MyTravelersDetails;
	
	TextView tvBookingDetailsLabel,tvPurchasedServiceLabel,tvFlightWatcherLabel,tvShareOptionLabel;
	LinearLayout ll_bookingDetailsBg,ll_flightWatcherBg,ll_shareOptionBg,ll_purchasedServiceBG;
	LinearLayout ll_airlineLocatorNumber;
	private Hashtable<String, String> hashTable;
	/**
	 * Keys passed to RetrieveScreenContent.getContent. Every hashTable.get in this class uses one
	 * of these keys, so a new lookup needs its key added here. The texts "Airline Locator" and
	 * "Most Popular" are literals and have no key.
	 */
	private String  content_identifier[] = { "checkBookingDetailsScreen_helpText",
			"global_menuLabel_done", "global_buttonText_back",
			"checkBookingDetailsScreen_screenText_bookingInfo",
			"checkBookingDetailsScreen_screenText_viewItinerary",
			"global_screenText_name", "global_screenText_phoneNumber",
			"global_screenText_emailId", "global_textLabel_bookingNo",
			"global_textLabel_bookedOn", "global_infoText_marketReview",
			"baseScreen_btntxt_cancel", "global_menuLabel_continue",
			"global_screentitle_cheapoair", "global_textLabel_notAvailable",
			"checkBookingDetailsScreen_ImageLabel_travelerAssist",
			"checkBookingDetailsMediator_screenTitle_bookingDetails",
			"global_ScreenTitle_TravelCheck", "global_text_share",
			"global_alertText_Ok", "global_menuLabel_home",
			"global_menuLabel_search" };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		isMainMenuBGWithArrow = false;
		super.onCreate(savedInstanceState, R.layout.air_check_my_booking_details_screen);
		tv_Name=(TextView) findViewById(R.id.chk_book_dtl_name_tv);tv_PhoneNo=(TextView) findViewById(R.id.chk_book_dtl_phone_tv);
		tv_Email=(TextView) findViewById(R.id.chk_book_dtl_email_tv);tv_BookingNo=(TextView) findViewById(R.id.chk_book_dtl_booking_number_tv);
		tv_BookedOn=(TextView) findViewById(R.id.chk_book_dtl_booked_on_tv);tvBookingInfo=(TextView) findViewById(R.id.chk_book_dtl_booking_info_tv);
		tvViewItinerary=(TextView) findViewById(R.id.chk_book_dtl_view_your_itinerary_tv);tvNameLabel=(TextView) findViewById(R.id.chk_book_dtl_name_label_tv);
		tvPhoneLabel=(TextView) findViewById(R.id.chk_book_dtl_phone_label_tv);tvEmailLabel=(TextView) findViewById(R.id.chk_book_dtl_email_label_tv);
		tvBookingNoLabel=(TextView) findViewById(R.id.chk_book_dtl_booking_number_label_tv);tvBookedOnLabel=(TextView) findViewById(R.id.chk_book_dtl_booked_on_label_tv);
		
		ll_airlineLocatorNumber					= (LinearLayout) findViewById(R.id.chk_book_dtl_airline_locator_number_layout);
		// The locator row starts hidden. displayBookingDetails shows it only for a last-minute
		// booking whose first flight has a confirmation number.
		ll_airlineLocatorNumber.setVisibility(View.GONE);
		tvAirlineLocatorNumberLabel				= (TextView) findViewById(R.id.chk_book_dtl_airline_locator_number_label_tv);
		tvAirlineLocatorNumber					= (TextView) findViewById(R.id.chk_book_dtl_airline_locator_number_tv);
		
		tvBookingDetailsLabel					= (TextView) findViewById(R.id.chk_book_cnf_booking_dtl_tv);
		tvFlightWatcherLabel					= (TextView) findViewById(R.id.chk_book_cnf_flt_watcher_tv);
		tvShareOptionLabel						= (TextView) findViewById(R.id.chk_book_cnf_share_option_tv);
		tvPurchasedServiceLabel					= (TextView) findViewById(R.id.chk_book_cnf_purchased_service_tv);
		ll_bookingDetailsBg						= (LinearLayout) findViewById(R.id.chk_book_cnf_booking_dtl_layout);
		ll_flightWatcherBg						= (LinearLayout) findViewById(R.id.chk_book_cnf_flt_watcher_layout);
		ll_shareOptionBg						= (LinearLayout) findViewById(R.id.chk_book_cnf_share_option_layout);
		ll_purchasedServiceBG					= (LinearLayout) findViewById(R.id.chk_book_cnf_purchased_service_layout);
		initOnCreate();
	}
	/**
	 * Must run after every view field is bound in onCreate, because displayBookingDetails and the
	 * listeners below use them.
	 */
	void initOnCreate(){
		/* Get required data from Previous Screen */
		Intent myIntent = getIntent();
		// getIntent().getExtras() must be non-null or this line throws. A missing "INIT_DATA"
		// value leaves bookingDetailsSO null, and the display then skips everything that depends
		// on it.
		bookingDetailsSO = (BookingDetailsSO) myIntent.getExtras().get("INIT_DATA");
		if(bookingDetailsSO != null){
			MyBookingsDetails 		= bookingDetailsSO.getMyBookingsDetails();
			MyTravelersDetails 		= bookingDetailsSO.getMyTravelersDetails();
			// Opening this screen from the payment page clears FlightUtility's duplicate-booking
			// flag.
			if(bookingDetailsSO.isLaunchFromPaymentPage()){
				FlightUtility.setFLIGHT_DUPLICATE_BOOKING_FLAG(false);
			}
		}
		// Runs inside onCreate, before onStart has loaded hashTable, which is why
		// displayBookingDetails loads the content itself.
		displayBookingDetails();
		
		ll_bookingDetailsBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CheckMyBookingDetailsScreen bookingDetailsScreen = new CheckMyBookingDetailsScreen();
				// The four rows pass indexes 0 to 3 (booking details, travel check, share,
				// purchased service) together with the shared bookingDetailsSO. Titles are read
				// from hashTable when the row is tapped, not when the listener is set.
				AbstractMediator.pushCompendiumScreen(instance,
						bookingDetailsScreen,
						SCREEN_TYPE_COMPENDIUM,
						hashTable
								.get("checkBookingDetailsMediator_screenTitle_bookingDetails"),
						hashTable.get("global_menuLabel_done"),
						hashTable
								.get("checkBookingDetailsMediator_screenTitle_bookingDetails"),
						hashTable.get("global_buttonText_back"),
						bookingDetailsSO, 0,
						"help text goes here");
			}
		});

		ll_flightWatcherBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				BookingConfirmationFlightWatcherScreen flightWathcerScreen = new BookingConfirmationFlightWatcherScreen();		
				AbstractMediator.pushCompendiumScreen(instance,
						flightWathcerScreen,
						SCREEN_TYPE_COMPENDIUM,
						hashTable.get("global_ScreenTitle_TravelCheck"),
						hashTable.get("global_menuLabel_done"),
						hashTable.get("global_ScreenTitle_TravelCheck"),
						hashTable.get("global_buttonText_back"),
						bookingDetailsSO, 1, "help text goes here");
			}
		});
		
		ll_shareOptionBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CMBShareOptionScreen shareOptionScreen = new CMBShareOptionScreen();
				AbstractMediator.pushCompendiumScreen(instance,
						shareOptionScreen,
						SCREEN_TYPE_COMPENDIUM,
						hashTable.get("global_text_share"),
						hashTable.get("global_menuLabel_done"),
						hashTable.get("global_text_share"),
						hashTable.get("global_buttonText_back"),
						bookingDetailsSO, 2, "help text goes here");
			}
		});
	
		ll_purchasedServiceBG.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BookingConfirmationPurchaseServiceScreen purchaseServiceScreen = new BookingConfirmationPurchaseServiceScreen();
				// Title and back title use the literal "Most Popular", matching the label set in
				// initScreenData, instead of a localized key.
				AbstractMediator.pushCompendiumScreen(instance,
						purchaseServiceScreen,
						SCREEN_TYPE_COMPENDIUM, "Most Popular",
						hashTable.get("global_menuLabel_done"),
						"Most Popular",
						hashTable.get("global_buttonText_back"),
						bookingDetailsSO, 3, "help text goes here");

			}

		});
		
	}
	@Override
	protected void onStart(){
		super.onStart();
		isMainMenuBGWithArrow = false;
		// Fetched again on every start, which replaces the copy that displayBookingDetails may
		// have loaded during onCreate.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		initScreenData();
	}	
	@Override
	protected void onStop(){
		super.onStop();	
	}
	/**
	 * Needs hashTable to be filled, so it is called only after the getContent call in onStart.
	 */
	void initScreenData(){
		/* Set contents for screen name and button labels */
		setHelpText(hashTable.get("checkBookingDetailsScreen_helpText"));
		
		tvNameLabel.setText(hashTable.get("global_screenText_name"));
		tvPhoneLabel.setText(hashTable.get("global_screenText_phoneNumber"));
		tvEmailLabel.setText(hashTable.get("global_screenText_emailId"));
		tvBookingNoLabel.setText(hashTable.get("global_textLabel_bookingNo"));
		tvBookedOnLabel.setText(hashTable.get("global_textLabel_bookedOn"));
		tvAirlineLocatorNumberLabel.setText("Airline Locator");
		// A leading space is placed before the localized text of both link labels.
		tvBookingInfo.setText(" " +hashTable.get("checkBookingDetailsScreen_screenText_bookingInfo"));
		tvViewItinerary.setText(" " +hashTable.get("checkBookingDetailsScreen_screenText_viewItinerary"));
		
		tvBookingDetailsLabel.setText(hashTable.get("checkBookingDetailsMediator_screenTitle_bookingDetails"));
		tvFlightWatcherLabel.setText(hashTable.get("global_ScreenTitle_TravelCheck"));
		tvShareOptionLabel.setText(hashTable.get("global_text_share"));
		tvPurchasedServiceLabel.setText("Most Popular");
	}
	
	void displayBookingDetails(){
		/* Called from onCreate, before onStart has loaded the screen content */
		if (hashTable == null) {
			hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		}
		// Only the first traveler is shown, and the list must hold at least one entry. The name is
		// written only when both first and last names are non-null, for example "Ann" and "Lee"
		// give "Ann Lee". Otherwise tv_Name keeps its layout text.
		if (MyTravelersDetails != null) {
			if( MyTravelersDetails.get(0).getFirstName()!=null && MyTravelersDetails.get(0).getLastName()!=null){
				tv_Name.setText(MyTravelersDetails.get(0).getFirstName() +" "+ MyTravelersDetails.get(0).getLastName());
			}
		}
		// Every field here reads booking 0. A null email, phone, booking number or booking date
		// shows the localized "not available" text in place of the value.
		if (MyBookingsDetails != null) {
			if (MyBookingsDetails.get(0).getEmail() != null) {
				tv_Email.setText(MyBookingsDetails.get(0).getEmail());
			}else{
				tv_Email.setText(hashTable.get("global_textLabel_notAvailable"));
			}
			if (MyBookingsDetails.get(0).getContactNum() != null) {
				tv_PhoneNo.setText(MyBookingsDetails.get(0).getContactNum());
			}else{
				tv_PhoneNo.setText(hashTable.get("global_textLabel_notAvailable"));
			}
			if (MyBookingsDetails.get(0).getBookingNumber() != null) {
				tv_BookingNo.setText(MyBookingsDetails.get(0).getBookingNumber());
			}else{
				tv_BookingNo.setText(hashTable.get("global_textLabel_notAvailable"));
			}
			if (MyBookingsDetails.get(0).getBookedOn() != null) {

				// The raw bookedOn value is formatted for display by
				// ServiceUtilityFunctions.getCMBMultilinguleDate, using this activity.
				tv_BookedOn.setText(ServiceUtilityFunctions.getCMBMultilinguleDate(instance,MyBookingsDetails.get(0).getBookedOn()));
			}else {
				tv_BookedOn.setText(hashTable.get("global_textLabel_notAvailable"));
			}
			
			// The locator row becomes visible only when three things hold: the booking is flagged
			// last-minute, the SO has a flight array, and the first flight's confirmation number
			// is non-null. Any other case sets the row to GONE.
			if(MyBookingsDetails.get(0).isLastMinumteBooking()){
				if (bookingDetailsSO != null							&& 
						bookingDetailsSO.getMyFlightArray() != null 	&&
						bookingDetailsSO.getMyFlightArray().get(0).getConfirmationNumber() != null)
				{
					ll_airlineLocatorNumber.setVisibility(View.VISIBLE);
					tvAirlineLocatorNumber.setText(bookingDetailsSO.getMyFlightArray().get(0)
									.getConfirmationNumber());

				} else ll_airlineLocatorNumber.setVisibility(View.GONE);

			}else ll_airlineLocatorNumber.setVisibility(View.GONE);
	
		}
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// The base main-menu handling runs first, and then the same navigation as the back button.
		manageBackButtonClicked();
	}
	
	@Override
	protected void manageBackButtonClicked() {
		// When opened from the payment page, this pops to the home screen with a popup menu
		// labelled with the home and search strings. Otherwise it pops just this screen.
		if(bookingDetailsSO != null && bookingDetailsSO.isLaunchFromPaymentPage()){
			AbstractMediator.popToHomeScreen(instance, SCREEN_WITH_POPUP_MENU, hashTable.get("global_menuLabel_home"), 
					hashTable.get("global_menuLabel_home"), hashTable.get("global_menuLabel_search"));
		}else{
			AbstractMediator.popScreen(instance);
		}
		
	}
	@Override
	public void dInitMemory() {
		// Unbinds drawables under the root layout and nulls the view, data and content fields. The
		// click listeners and display methods read these fields, so none of them can run again
		// until a fresh onCreate.
		unbindDrawables(findViewById(R.id.air_check_my_booking_details_screen_main_layout));
		
			hashTable	= 	null;
			content_identifier = null;	
			ll_purchasedServiceBG = null;
			ll_shareOptionBg  = null;
			ll_flightWatcherBg = null;
			ll_bookingDetailsBg = null;
			tvPurchasedServiceLabel = null;
			tvShareOptionLabel = null;
			tvFlightWatcherLabel = null;
			tvBookingDetailsLabel = null;
			tvBookingInfo = null;
			tv_BookedOn = null;
			tv_BookingNo = null;
			tv_Email = null;
			tv_PhoneNo = null;
			tv_Name =null;
			tvAirlineLocatorNumberLabel = null;
			tvBookedOnLabel = null;
			tvBookingNoLabel = null;
			tvEmailLabel = null;
			tvPhoneLabel = null;
			tvNameLabel = null;
			tvViewItinerary = null;
			bookingDetailsSO =  null;
			MyBookingsDetails =  null;
			MyTravelersDetails =  null;
	}

}
