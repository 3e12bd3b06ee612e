/*
 * Shows the confirmation summary after a car is booked, filling the booking name, email, contact
 * number, booking number and today's date from the VehicleReservationRSVO passed in the launching
 * intent. onCreate reads that object once, finds the views, and picks the hand-controls or the
 * normal booked message. It wires taps that push the price, driver or car detail screens, each
 * given the same reservation object, and it schedules the rate-us reminder. onStart fills the
 * static labels from the localized string table loaded in onCreate, so that load must come first.
 * Other taps lead to a call-us dialog, a Facebook wall post and manageSubmitReview; dInitMemory
 * releases views and data and deletes two cached files.
 */
package com.fp.cheapoair.Car.View.CarSearch;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.Facebook.FacebookUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BookingConfirmationBaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.Domain.CarBooking.CardDetailsVO;
import com.fp.cheapoair.Car.Domain.CarBooking.DriverDetailVO;
import com.fp.cheapoair.Car.Domain.CarBooking.VehicleReservationRSVO;
import com.fp.cheapoair.Car.Domain.CarDetails.SpecialEquipmentVO;
import com.fp.cheapoair.Car.Domain.CarDetails.SpecialEquipmentsVO;
import com.fp.cheapoair.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * @Overview Screen to display summary of car reservation. This screen is launch
 *           when user book Car. Navigate to price, driver & car summary screen.
 */
public class CarBookingConfirmationMainScreen extends BookingConfirmationBaseScreen{
	
	/**
	 * View references looked up once in onCreate and cleared in dInitMemory; initScreenData sets
	 * their static text, and onCreate sets the booking values.
	 */
	private TextView tvThankyou, tvCarbookedlabel, tvCallhelpNumber,
	tvBookingInfo,	tvBookingNumberLabel, tvBookedLabel, 
	tvIternaryLabel,tvBookingName, tvBookingEmail, tvBookingEmail2, 
	tvBookingContactNumber, tvBookingNumber, tvBookedOn, 
	tvDriverDetailsLabel, tvCarDetailLabel,tvPriceDetailLabel, tvSubmitReview, 
	tvFacebook;
	/**
	 * Reservation taken from the "INIT_DATA" intent extra; the same object is handed unchanged to
	 * every detail screen pushed from here.
	 */
	private VehicleReservationRSVO vehicleReservationRSVO;
	/**
	 * Localized strings keyed by the entries of content_identifier; any key read later but absent
	 * from that array comes back null from Hashtable.get.
	 */
	private Hashtable<String, String> hashTable;
	private ArrayList<SpecialEquipmentVO> specialEquipmentsVOList;
	private LinearLayout ll_priceDetailsBg, ll_driverDetailsBg, ll_carDetailsBg, ll_facebookBg, ll_submitReviewBg;
	private SpecialEquipmentsVO specialEquipmentsVO;
	/**
	 * Set when any selected special equipment has code HCR or HCL; it is never reset, because
	 * onCreate runs once per instance.
	 */
	private boolean isHandControls = false;
	/**
	 * The activity itself, kept for the network check and the Facebook calls, which run inside
	 * click listeners.
	 */
	private Context objContext;
	/**
	 * Built anew on each share tap, so no session object outlives a single attempt.
	 */
	private Facebook facebook;
	private String messageToPost;
	private String bookingNumber, strBookingDate;
	private DriverDetailVO driverDetailsVO;
	private CardDetailsVO cardDetailsVO;
	/**
	 * Keys passed to RetrieveScreenContent in onCreate; a new label read from hashTable must be
	 * added here to be loaded.
	 */
	String[] content_identifier = {"bookingConfirmationMainScreen_screenTitle_priceDetailScreen",
			"bookingConfirmationMainScreen_textLabel_thankyou", "bookingConfirmationMainScreen_textLabel_helpNumber",
			"bookingConfirmationMainScreen_textLabel_bookingInfo", "bookingConfirmationMainScreen_textLabel_bookingNumber",
			"bookingConfirmationMainScreen_textLabel_iternary", "global_bookingDtls_screenTitle_priceDetails",
			"global_buttonText_back", "global_menuLabel_done", "global_infoText_marketReview", "baseScreen_btntxt_cancel",
			"global_menuLabel_continue", "global_screentitle_cheapoair", "global_imageLabel_submitReview",
			"base_httpRequest_errorMsg_101", "global_alertText_Ok", "global_textLabel_bookedOn",
			"carbookingConfirmationMainScreen_helpText", "bookingConfirmationMainScreen_textLabel_BookedInfo", 
			"carbookingConfrmManScreen_textLabel_carBookedHC", "carbookingConfrmManScreen_dialogtitle_callUs", 
			"carbookingConfrmManScreen_alertMsg_callUs", "carbookingConfrmManScreen_btntxt_callUs", 
			"global_carbookingDtls_screenTitle_driverDetails", "global_carbookingDtls_screenTitle_carDetails",
			"global_carbookingDtls_screenTitle_shareFB", "baseScreen_btntxt_cancel"};
	
	/**
	 * Lifecycle Method: Called when screen initiated.
	 * @param savedInstanceState
	 */
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState, R.layout.car_booking_confirm_main_screen);
		// Loaded before anything reads hashTable, since the hand-controls branch below and onStart
		// both take labels from it.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		objContext = this;
		Intent myIntent = getIntent();
		// The cast requires the extra to be a VehicleReservationRSVO; a different type throws
		// ClassCastException here.
		vehicleReservationRSVO = (VehicleReservationRSVO) myIntent.getExtras().get(
				"INIT_DATA");

		// Only this block is guarded; the driver, card and equipment objects read further down
		// come solely from here.
		if (vehicleReservationRSVO != null) {
			/** Get all the data from the VehicleReservationRSVO object */
			bookingNumber = vehicleReservationRSVO.getBookingNumber();
			driverDetailsVO = vehicleReservationRSVO.getDriverDetailsVO();
			specialEquipmentsVO = vehicleReservationRSVO.getSpecialEquipmentsVO();
			cardDetailsVO = vehicleReservationRSVO.getCardDetailsVO();
		}
		
		/** Retrieve component from layout */
		tvThankyou = (TextView)findViewById(R.id.car_book_cnf_thankyou_label);
		tvCarbookedlabel = (TextView)findViewById(R.id.car_book_cnf_your_flt_booked_label);
		tvCallhelpNumber = (TextView)findViewById(R.id.car_book_cnf_call_help_number_label);
		tvBookingInfo =  (TextView)findViewById(R.id.car_book_cnf_booking_info_label);
		tvBookingNumberLabel = (TextView)findViewById(R.id.car_book_cnf_booking_number_label);	
		tvBookedLabel = (TextView)findViewById(R.id.car_book_cnf_booked_on_label);   
		tvIternaryLabel = (TextView)findViewById(R.id.car_book_cnf_view_itinerary_tv);
		tvBookingName = (TextView)findViewById(R.id.car_book_cnf_booking_name);			
		tvBookingEmail = (TextView)findViewById(R.id.car_book_cnf_ticket_booking_emailID);
		tvBookingEmail2 = (TextView)findViewById(R.id.car_book_cnf_booking_emailID);
		tvBookingContactNumber = (TextView)findViewById(R.id.car_book_cnf_booking_contact_no);
		tvBookingNumber = (TextView)findViewById(R.id.car_book_cnf_booking_number);
		tvBookedOn = (TextView)findViewById(R.id.car_book_cnf_booking_date);
		tvDriverDetailsLabel = (TextView)findViewById(R.id.car_book_cnf_tvl_dtl_tv);
		tvCarDetailLabel =  (TextView)findViewById(R.id.car_book_cnf_flt_dtl_tv);	
		tvPriceDetailLabel =  (TextView)findViewById(R.id.car_book_cnf_prc_dtl_tv);
		tvSubmitReview =  (TextView)findViewById(R.id.car_book_cnf_submit_review_tv);
		tvFacebook =  (TextView)findViewById(R.id.car_book_cnf_facebook_tv);		

		/** Retrieve ll reference in object */
		ll_priceDetailsBg = (LinearLayout)findViewById(R.id.car_book_cnf_prc_dtl_layout);
		ll_driverDetailsBg = (LinearLayout)findViewById(R.id.car_book_cnf_tvl_dtl_layout);
		ll_carDetailsBg = (LinearLayout)findViewById(R.id.car_book_cnf_flt_dtl_layout);
		ll_facebookBg = (LinearLayout)findViewById(R.id.car_book_cnf_facebook_layout);
		ll_submitReviewBg = (LinearLayout)findViewById(R.id.car_book_cnf_submit_review_layout);

		/** Set details ovet booking */
		tvBookingName.setText(cardDetailsVO.getCardHolder());
		
		// The driver's email goes to two views; the first is later hidden or refilled depending on
		// hand controls.
		tvBookingEmail.setText(driverDetailsVO.getEmail());
		tvBookingEmail2.setText(driverDetailsVO.getEmail());
		tvBookingContactNumber.setText(driverDetailsVO.getContactNumber());
		tvBookingNumber.setText(bookingNumber); 
		
		/** Set booking on date */
		GregorianCalendar gre_date = new GregorianCalendar();
		// Calendar.MONTH is zero-based, so March reads as 2 and is written as 3; day and month are
		// not zero-padded, so the 5th of March gives "3-5-" followed by the year.
		strBookingDate = (gre_date.get(Calendar.MONTH) + 1) + "-"
				+ (gre_date.get(Calendar.DAY_OF_MONTH)) + "-"
				+ (gre_date.get(Calendar.YEAR));
		// The M-D-YYYY string built above is passed with the activity to getMultilinguleDate for
		// display, so the shown date is the device's current date, not a date from the
		// reservation.
		tvBookedOn.setText(ServiceUtilityFunctions.getMultilinguleDate(instance,
				strBookingDate));
		
		/** Manage Hand Controls special Equipments */ 
		specialEquipmentsVOList = specialEquipmentsVO.getSpecialEquipmentsVOList();
		// A null list means no equipment, and the flag stays false.
		if(specialEquipmentsVOList != null){
			for(int i=0; i<specialEquipmentsVOList.size(); i++){
				SpecialEquipmentVO specialEqupVO = specialEquipmentsVOList.get(i);
				// Codes compare case-insensitively, so "hcl" also matches; the loop does not stop
				// at the first match, but extra matches only set the same flag again.
				if(specialEqupVO.getCode().equalsIgnoreCase ("HCR") || specialEqupVO.getCode().equalsIgnoreCase("HCL")){
					isHandControls = true;
				}
			}
		}
		// With hand controls, the email line is hidden, the alternate booked text is shown, and
		// the call dialog opens at once while onCreate is still running.
		if (isHandControls) {
			tvBookingEmail.setVisibility(View.GONE);
			tvCarbookedlabel.setText(hashTable.get("carbookingConfrmManScreen_textLabel_carBookedHC"));
			showCallDialog();

		} else {
			tvBookingEmail.setVisibility(View.VISIBLE);
			// Restores visibility and text for the normal case so this view always ends in a
			// defined state.
			tvBookingEmail.setText(driverDetailsVO.getEmail());
			tvCarbookedlabel.setText(hashTable.get("bookingConfirmationMainScreen_textLabel_BookedInfo"));

		}
		/** Handle OnCLick Listener of Screen */

		/** Set onClick Listener of Price Details screen */
		ll_priceDetailsBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CarBookingConfirmationPriceDetailsScreen price_screen = new CarBookingConfirmationPriceDetailsScreen();
				// The integer passed differs per target (price 0, car 1, driver 2), while the
				// titles, Done and Back labels come from hashTable.
				AbstractMediator.pushCompendiumScreen(instance, price_screen,
						SCREEN_TYPE_COMPENDIUM, hashTable
								.get("bookingConfirmationMainScreen_screenTitle_priceDetailScreen"),
								hashTable.get("global_menuLabel_done"), hashTable
										.get("bookingConfirmationMainScreen_screenTitle_priceDetailScreen"),
										hashTable.get("global_buttonText_back"), vehicleReservationRSVO,
										0, "...Price Information:\n\n- Taxes and fees\n- Total Charges\n- Booking Number\n- Date of Booking");
			}
		});

		/** Set onClick Listener of Driver Details screen */
		ll_driverDetailsBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CarBookingConfirmationDriverDetailsScreen traveler_screen = new CarBookingConfirmationDriverDetailsScreen();
				AbstractMediator.pushCompendiumScreen(instance, traveler_screen,
						SCREEN_TYPE_COMPENDIUM, hashTable
								.get("global_carbookingDtls_screenTitle_driverDetails"),
								hashTable.get("global_menuLabel_done"), hashTable
										.get("global_carbookingDtls_screenTitle_driverDetails"),
										hashTable.get("global_buttonText_back"), vehicleReservationRSVO,
										2, "...Traveler's Information:\n\n- Personal Information\n- Additional Request\n- Booking Number\n- Date of Booking");
			}
		});

		/** Set onClick Listener of Car Details screen */
		ll_carDetailsBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CarBookingConfirmationCarDetailsScreen carDetailsScreen = new CarBookingConfirmationCarDetailsScreen();
				AbstractMediator.pushCompendiumScreen(instance, carDetailsScreen,
						SCREEN_TYPE_COMPENDIUM, hashTable
								.get("global_carbookingDtls_screenTitle_carDetails"),
								hashTable.get("global_menuLabel_done"), hashTable
										.get("global_carbookingDtls_screenTitle_carDetails"),
										hashTable.get("global_buttonText_back"), vehicleReservationRSVO,
										1, "..Flight's information:\n\n- Departing and Arriving Airports\n- Departure and Arrival flight timings\n- Date\n- Time\n- Booking Number\n- Confirmation Number");
			}
		});

		/** Set onClick Listener of Submit Review screen */
		ll_submitReviewBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				manageSubmitReview();
			}
		});

		/** Set onClick Listener of Facebook share */
		ll_facebookBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				manageFacebookLogin();
			}
		});
		/** Schedule the rate-us reminder unless declined or reminded less than 15 days ago */
		if (!AppPreference.getAppPreference(instance, "rate_us_no_thanks", false)) {
			// A non-empty stored remind-later value leads to the day check; an empty one (the
			// default) goes to the else branch.
			if (AppPreference.getAppPreference(instance, "rate_us_remind_me_later",
					"") != null
					&& AppPreference.getAppPreference(instance, "rate_us_remind_me_later",
							"").length() > 0) {
				try {
					// The stored string must be in MM/dd/yyyy form; anything else makes parse
					// throw, the catch below logs it, and no alarm is scheduled.
					SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");

					String olddate = AppPreference.getAppPreference(instance,
							"rate_us_remind_me_later", "");

					Calendar calOldDate = Calendar.getInstance();
					calOldDate.setTime(df.parse(olddate));
					Calendar calCurrentDate = Calendar.getInstance();
					Date date = calCurrentDate.getTime();
					calCurrentDate.setTime(date);
					// The current date is passed first and the stored date second; the alarm is
					// scheduled only once the returned difference reaches 15.
					long diff_days = ServiceUtilityFunctions.getTimeDiff(calCurrentDate,
							calOldDate);
					if (diff_days >= 15) {
						ServiceUtilityFunctions.scheduleAlarm(instance);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// No remind-later date has been saved, so the reminder is scheduled right away.
				ServiceUtilityFunctions.scheduleAlarm(instance);
			}
		}

	}
	
	/**  This is library method to set initial help text about current screen */
	protected void onStart() { 
		super.onStart();		
		// Runs on every start, so the help text and static labels are applied again whenever the
		// screen comes back to the foreground.
		setHelpText(hashTable.get("carbookingConfirmationMainScreen_helpText"));
		initScreenData();
		
	}
	
	protected void onStop(){
		super.onStop();
	}
	
	/** This method is used for displaying the details dailog.
	 * which is shown for call us 
	 **/
	protected void showCallDialog(){
		// One analytics event is sent when the dialog is shown and a second only if the call
		// button is pressed.
		AnalyticsTrackingUtility.generateGAEvent("Car SE Phone Clicked", "From "+instance.getLocalClassName(), 0);
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(hashTable.get("carbookingConfrmManScreen_dialogtitle_callUs"));
		alertDialog.setMessage(hashTable.get("carbookingConfrmManScreen_alertMsg_callUs"));
		alertDialog.setInverseBackgroundForced(true);
		// Not cancelable, so only the two buttons close the dialog; back and outside taps are
		// ignored.
		alertDialog.setCancelable(false);
		// on pressing cancel
		alertDialog.setPositiveButton(hashTable.get("baseScreen_btntxt_cancel"), new DialogInterface.OnClickListener() {
		// Empty handler: pressing Cancel just dismisses the dialog.
		public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		// On pressing call button
		alertDialog.setNegativeButton(hashTable.get("carbookingConfrmManScreen_btntxt_callUs"),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which)  {
				AnalyticsTrackingUtility.generateGAEvent("Car SE Phone Connected", "From "+instance.getLocalClassName(), 0);
					
					 try{
						// ACTION_CALL places the call directly instead of opening the dialer with
						// the number filled in.
						Intent call = new Intent(Intent.ACTION_CALL);
						call.setData(Uri.parse("tel:18005550199"));
						startActivity(call);
						
		                }catch(ActivityNotFoundException e){
		                	// Reached when no installed app handles the call intent; the user gets
		                	// a popup instead of the call.
		                	AbstractMediator.showPopupForMessageDisplay(CarBookingConfirmationMainScreen.this, 
									hashTable.get("global_screentitle_cheapoair"), 
									"Sorry, Could not find any application to call."
									,hashTable.get("global_alertText_Ok"));
		                }
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}
	
	/** This method will handle the logic of facebook login. */
	void manageFacebookLogin(){
		// Without a network connection only the error popup is shown, and no Facebook object is
		// created.
		if (!DeviceInfoManager.isNetworkAvailable(objContext)) {
			AbstractMediator.showPopupForMessageDisplay(objContext, hashTable
					.get("global_screentitle_cheapoair"), hashTable
					.get("base_httpRequest_errorMsg_101"), hashTable
					.get("global_alertText_Ok"));		
						
		} else { 
			try {
				
				facebook = new Facebook(
				"YOUR_FACEBOOK_APP_ID");
				/** Get Facebook Message from the launching intent */
				String facebookMessage = getIntent().getStringExtra("facebookMessage");

				// A missing "facebookMessage" extra falls back to a fixed default text, so a post
				// is always attempted.
				if (facebookMessage == null) {
					facebookMessage = "Test wall post";
				}
				messageToPost = facebookMessage;
				// If saved credentials are restored, the message is posted directly; otherwise the
				// login flow runs first and then posts.
				if (FacebookUtility.restoreCredentials(facebook, objContext)) {
					FacebookUtility.postToWall(facebook, objContext,
							messageToPost, false, null);
				} else {
					FacebookUtility.loginAndPostToWall(facebook, objContext,
							messageToPost, false, null, null);
				}
			} catch (Exception e) {
				/** Show popup fail message */	
				Toast.makeText(instance, "An Error Occured. Please try again later.", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Both exits, the main menu and the hardware back key, call the superclass first and then
	 * manageBackButtonClicked.
	 */
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		manageBackButtonClicked();
	}

	/**
	 * This method will handle the hardware back key.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		manageBackButtonClicked();
	}
	
	protected void manageBackButtonClicked() {
		// Only delegates to the base screen, so both exit paths end in the base class's handling.
		super.manageBackButtonClicked();
	}
	
	/** This method are used to display static text on the UI. */
	void initScreenData(){
		/** Set Screen header */
		tvThankyou.setText(hashTable.get("bookingConfirmationMainScreen_textLabel_thankyou"));
	
		tvCallhelpNumber.setText(hashTable.get("bookingConfirmationMainScreen_textLabel_helpNumber"));
		tvBookingInfo.setText(hashTable.get("bookingConfirmationMainScreen_textLabel_bookingInfo"));
		tvBookingNumberLabel.setText(hashTable.get("bookingConfirmationMainScreen_textLabel_bookingNumber"));	
		tvBookedLabel.setText(hashTable.get("global_textLabel_bookedOn"));   
		tvIternaryLabel.setText(hashTable.get("bookingConfirmationMainScreen_textLabel_iternary"));
		tvDriverDetailsLabel.setText(hashTable.get("global_carbookingDtls_screenTitle_driverDetails"));
		tvCarDetailLabel.setText(hashTable.get("global_carbookingDtls_screenTitle_carDetails"));	
		tvFacebook.setText(hashTable.get("global_carbookingDtls_screenTitle_shareFB"));
		tvPriceDetailLabel.setText(hashTable.get("global_bookingDtls_screenTitle_priceDetails"));
		// This label is a fixed English string, unlike the others, which come from hashTable.
		tvSubmitReview.setText("Rate Us");
	}
	
	
	public void dInitMemory(){
		// Release view and data references
		unbindDrawables(findViewById(R.id.car_booking_confirm_main_screen_main_layout));
		// This belongs after the screen's last use, since onStart, initScreenData and the click
		// handlers all read the fields cleared here.
		vehicleReservationRSVO = null;
		specialEquipmentsVOList = null;
		strBookingDate = null;
		objContext = null;
		bookingNumber = null;
		driverDetailsVO = null;
		specialEquipmentsVO = null;
		cardDetailsVO = null;

		tvBookedOn = null;
		tvBookingNumber = null;
		tvBookingContactNumber = null;
		tvBookingEmail2 = null; 
		tvBookingEmail = null; 
		tvBookingName = null;
		tvBookedLabel = null;
		tvBookingNumberLabel = null;
		tvBookingInfo = null;
		tvCallhelpNumber = null;
		tvCarbookedlabel = null;
		tvThankyou = null;
		tvIternaryLabel = null;
		ll_submitReviewBg = null;
		ll_facebookBg = null;
		ll_carDetailsBg = null;
		ll_driverDetailsBg = null; 
		ll_priceDetailsBg = null; 
		tvFacebook = null; 
		tvSubmitReview = null; 
		tvPriceDetailLabel = null;
		tvCarDetailLabel = null;
		tvDriverDetailsLabel = null;
		content_identifier = null;
		hashTable = null;
		// Removes the two named cached files through ServiceUtilityFunctions.deletefile when the
		// screen's memory is released.
		ServiceUtilityFunctions.deletefile("carSearchData");
		ServiceUtilityFunctions.deletefile("carSorting");
	}

	
}
