/*
 * Builds a share screen for a checked booking, offering a Facebook wall post, an email of the
 * itinerary and a review option. onCreate reads the BookingDetailsSO passed under the extra
 * "INIT_DATA", splits its flights by position into depart and return lists, and wires the three
 * tap targets. onStart loads localized strings into hashTable and then precomputes the passenger
 * and per-leg HTML fragments into fields. A later tap on email assembles those fragments into one
 * body and hands it to a chooser. hashTable must be loaded before any handler or formatter reads
 * it, and the onStart-then-click order provides that.
 */
package com.fp.cheapoair.CheckMyBooking.View.Air;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.Facebook.FacebookUtility;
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

/**
 * Activity built on BaseScreen. Most of the string fields below are scratch state that
 * emailBookingDetails fills and displayComposerSheet later reads.
 */
public class CMBShareOptionScreen extends BaseScreen {
	/**
	 * Holds this activity as a Context for network checks and popups; dInitMemory clears it.
	 */
	Context objContext;
	LinearLayout ll_emailBG, ll_facebookBG, ll_submitReviewBg;
	private String arrivalAirportCodeTxt, departAirportCodeTxt, arrivalAirportNameTxt, departAirportNameTxt, airlineNameTxt, arrivalDateTxt, departDateTxt;
	private Facebook facebook;
	TextView tvFacebookLabel, tvEmailLabel,tvSubmitReview;
	private BookingDetailsSO bookingDetailsSO;
	/**
	 * Unpacked from bookingDetailsSO in onCreate and left null when no booking object was passed.
	 * Readers null-check MyTravelersDetails and MyFlightArray, while MyBookingsDetails is read
	 * only inside displayComposerSheet's try block.
	 */
	private ArrayList<BookingDetailsVO> MyBookingsDetails;
	private ArrayList<TravelersDetailsVO> MyTravelersDetails;
	private ArrayList<FlightDetailsVO> MyFlightArray;
	String arriveTimeTxt, departTimeTxt;
	private String emailBody;
	/**
	 * Localized strings keyed by the entries of content_identifier, filled in onStart.
	 * Hashtable.get returns null for an absent key, and string concatenation then renders it as
	 * "null".
	 */
	Hashtable<String, String> hashTable;
	/**
	 * Set once in onCreate. returnCount counts every flight whose bound type is not "2", null
	 * bound types included, and decides which email layout displayComposerSheet builds.
	 */
	int departCount = 0, returnCount = 0;
	/**
	 * Filled in onCreate by slicing MyFlightArray; the capacity of 10 is only a sizing hint, not a
	 * limit.
	 */
	private ArrayList<FlightDetailsVO> flightDataDepart;
	private ArrayList<FlightDetailsVO> flightDataReturn;
	/**
	 * Scratch text shared across methods: emailBookingDetails fills these, and
	 * displayComposerSheet reads PassengersDetails, DepartFormatTxt and ReturnFormatTxt.
	 */
	private String PassengersDetails, TravelersInfo, TicketNumber, Name,ConfirmationTxt, flightTxt,DataReturn,DataDepart,ReturnFormatTxt,DepartFormatTxt;

	/**
	 * Text last sent to Facebook, set on each tap in manageFacebookLogin.
	 */
	private String messageToPost;
	/**
	 * Keys handed to RetrieveScreenContent.getContent in onStart. Every hashTable.get in this
	 * class uses one of these keys, so a new localized string needs its key added here first.
	 */
	String content_identifier[] = { "global_screentitle_cheapoair","base_httpRequest_errorMsg_101","global_alertText_Ok",
			"global_helpText_SahareOptionScreen",
			// Email related variables
			"checkBookingDetailsScreen_emailText_CheapOair","checkBookingDetailsScreen_emailText_thankyouForBooking",
			"checkBookingDetailsScreen_emailText_callUsAt","checkBookingDetailsScreen_emailText_passengerName",
			"checkBookingDetailsScreen_emailText_bookedOn","checkBookingDetailsScreen_emailText_contactNumber",
			"checkBookingDetailsScreen_emailText_departDetails","checkBookingDetailsScreen_emailText_returnDetails",
			"checkBookingDetailsScreen_emailText_fltDtls_to","checkBookingDetailsScreen_emailText_fltDtls_from",
			"checkBookingDetailsScreen_emailText_subject","checkBookingDetailsScreen_emailText_fltDtls_departure",
			"checkBookingDetailsScreen_emailText_fltDtls_arrival","checkBookingDetailsScreen_emailText_fltDtls_flightNumber",
			"checkBookingDetailsScreen_emailText_fltDtls_ConfirmationNo","global_bookingTravelerDetails_textLabel_ticketNumber",
			"dateScreen_monthShort_jan", "dateScreen_monthShort_feb", "dateScreen_monthShort_mar",
			"dateScreen_monthShort_apr", "dateScreen_monthShort_may", "dateScreen_monthShort_jun",
			"dateScreen_monthShort_jul", "dateScreen_monthShort_aug", "dateScreen_monthShort_sep",
			"dateScreen_monthShort_oct", "dateScreen_monthShort_nov", "dateScreen_monthShort_dec",
			"global_textLabel_notApplicable","global_textLabel_notAvailable","checkBookingDetailsScreen_ImageLabel_emailLabel",
			"share_app_option_email",
			"global_screenText_shareOnFB",
			};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// BaseScreen's two-argument onCreate takes the layout id, and every findViewById below
		// depends on that layout having been set.
		super.onCreate(savedInstanceState, R.layout.air_booking_confirm_share_option_screen);
		objContext = this;

		Intent myIntent = getIntent();
		// getExtras() returns null when the screen is started without extras, and the chained get
		// then throws. A missing "INIT_DATA" entry leaves bookingDetailsSO null, so the three
		// lists stay unset.
		bookingDetailsSO = (BookingDetailsSO) myIntent.getExtras().get("INIT_DATA");
		if(bookingDetailsSO != null){
			MyBookingsDetails = bookingDetailsSO.getMyBookingsDetails();
			MyTravelersDetails = bookingDetailsSO.getMyTravelersDetails();
			MyFlightArray = bookingDetailsSO.getMyFlightArray();
		}

		ll_facebookBG = (LinearLayout) findViewById(R.id.air_book_cnf_facebook_layout);
		ll_emailBG = (LinearLayout) findViewById(R.id.air_book_cnf_email_layout);
		ll_submitReviewBg = (LinearLayout) findViewById(R.id.chk_book_cnf_submit_review_layout);

		tvFacebookLabel = (TextView) findViewById(R.id.air_book_cnf_facebook_tv);
		tvEmailLabel = (TextView) findViewById(R.id.air_book_cnf_email_tv);
		tvSubmitReview = (TextView) findViewById(R.id.chk_book_cnf_submit_review_tv);

		flightDataDepart = new ArrayList<FlightDetailsVO>(10);
		flightDataReturn = new ArrayList<FlightDetailsVO>(10);

		// Segregate the Depart and Return flights
		if (MyFlightArray != null) {
			// This first pass only counts. Entries whose bound type equals "2", ignoring case,
			// count as depart; all others, null bound types included, count as return.
			for (int k = 0; k < MyFlightArray.size(); k++) {
				if (MyFlightArray.get(k).getBoundType() != null&& MyFlightArray.get(k).getBoundType().equalsIgnoreCase("2"))
					departCount++;
				else
					returnCount++;
			}

			// The split goes by position, not by bound type: the first departCount entries become
			// depart legs and the next returnCount become return legs. Example: bound types
			// "2","2","1" give departCount 2 and returnCount 1, so indices 0 and 1 go to depart
			// and index 2 to return. MyFlightArray therefore has to list depart legs first.
			int x = 0;
			for (x = 0; x < departCount; x++)
				flightDataDepart.add(MyFlightArray.get(x));

			// y starts where the depart loop stopped, and departCount plus returnCount equals the
			// list size, so the two loops cover each index exactly once.
			for (int y = x; y < returnCount + x; y++)
				flightDataReturn.add(MyFlightArray.get(y));

		}

		// Handlers can fire only after onStart has run, so hashTable is loaded by the time they
		// read it.
		ll_facebookBG.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manageFacebookLogin();
			}
		});

		ll_emailBG.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendEmail();
			}
		});

		ll_submitReviewBg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				manageSubmitReview();
			}
		});
	} // End of onCreate method.

	/**
	 * This method connects with the facebook and logs in user. After login
	 * immediately posts the details on the wall
	 */
	void manageFacebookLogin() {
		// When offline, a localized popup shows instead, and no Facebook object is created.
		if (!DeviceInfoManager.isNetworkAvailable(objContext))
			AbstractMediator.showPopupForMessageDisplay(objContext,
					hashTable.get("global_screentitle_cheapoair"), 
					hashTable.get("base_httpRequest_errorMsg_101"),
					hashTable.get("global_alertText_Ok"));
		else {
			try {
				// A new Facebook object is made on each tap, and FacebookUtility then either
				// restores saved credentials into it or runs the login flow.
				facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
				String facebookMessage = getIntent()
						.getStringExtra("facebookMessage");

				// The caller may supply the post text under the "facebookMessage" intent extra;
				// without it the fixed fallback text is posted.
				if (facebookMessage == null) {
					facebookMessage = "Test wall post";
				}
				messageToPost = facebookMessage;
				// With stored credentials the post goes straight out; otherwise loginAndPostToWall
				// logs in first and then posts the same message.
				if (FacebookUtility.restoreCredentials(facebook, objContext)) {
					FacebookUtility.postToWall(facebook, objContext, messageToPost,
							false, null);
				} else {
					FacebookUtility.loginAndPostToWall(facebook,
							objContext, messageToPost, false, null, null);
				} 
			} catch (Exception e) {
				// Any exception from setup, credential restore or posting ends in this short
				// toast, and nothing is retried.
				StringBuffer err = new StringBuffer(
						"Unable to connect to Facebook. Please try again later.");
				Toast.makeText(instance, err, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Content must be loaded before emailBookingDetails runs, because that method reads
		// hashTable for labels and fallbacks. This runs on every start, so labels and fragments
		// are rebuilt each time the screen comes back to the foreground.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		tvFacebookLabel.setText(hashTable.get("global_screenText_shareOnFB"));
		tvEmailLabel.setText(hashTable.get("share_app_option_email"));
		// This label is a literal and is not looked up in hashTable.
		tvSubmitReview.setText("Rate Us");
		setHelpText(hashTable.get("global_helpText_SahareOptionScreen"));
		// Precomputes the passenger and leg fragments now, so that a later email tap only has to
		// assemble them.
		emailBookingDetails();
	} // End of onStart method.

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		manageBackButtonClicked();
	}

	@Override
	public void onBackPressed() {
		// The base class handles the back press first, and then the shared back handler runs.
		super.onBackPressed();
		manageBackButtonClicked();
	}

	@Override
	protected void manageBackButtonClicked() {
		super.manageBackButtonClicked();
	}

	@Override
	public void dInitMemory() {
		// Unbinds drawables under the screen's root layout and drops references, so the views and
		// booking data can be collected.
		unbindDrawables(findViewById(R.id.air_booking_confirm_facebook_screen_main_layout));
		content_identifier = null;
		hashTable = null;
		objContext= null;
		ll_facebookBG= null;
		ll_emailBG= null;
		ll_submitReviewBg= null;
		tvFacebookLabel= null;
		tvEmailLabel= null;
		arrivalAirportCodeTxt= null;
		departAirportCodeTxt= null;
		arrivalAirportNameTxt= null;
		departAirportNameTxt= null;
		airlineNameTxt= null;
		arrivalDateTxt= null;
		departDateTxt= null;
		bookingDetailsSO= null;
		MyBookingsDetails= null;
		MyTravelersDetails= null;
		flightDataDepart= null;
		flightDataReturn= null;
		PassengersDetails= null;
		TravelersInfo= null;
		TicketNumber= null;
		Name= null;
		ConfirmationTxt= null;
		flightTxt= null;
		DataReturn= null;
		DataDepart= null;
		ReturnFormatTxt= null;
		DepartFormatTxt= null;
		arriveTimeTxt= null;
		departTimeTxt= null;
		emailBody= null;
	}

	// -----------------------------------Email Implementation
	// starts------------------------------------//
	protected void sendEmail() {

		// If network is not available shows message to user
		if (!DeviceInfoManager.isNetworkAvailable(objContext))
			AbstractMediator.showPopupForMessageDisplay(objContext,
					hashTable.get("global_screentitle_cheapoair"), 
					hashTable.get("base_httpRequest_errorMsg_101"),
					hashTable.get("global_alertText_Ok"));
		else {
			// The empty recipient list leaves the To field blank for the user to fill in.
			String[] mailto = {};
			String emailSubject = "";
			// This must run before emailBody is read below. If it throws, for example on a null or
			// empty MyBookingsDetails, the exception is swallowed and emailBody is left empty.
			displayComposerSheet();
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			// The subject gets the first traveler's name only when that traveler and both of its
			// names exist; otherwise it stays empty. Example: first "john" and last "smith" give
			// the subject text + " John Smith". An empty name throws
			// StringIndexOutOfBoundsException here, and this method does not catch it.
			if (MyTravelersDetails != null && !MyTravelersDetails.isEmpty() && MyTravelersDetails.get(0) != null) {
			if (MyTravelersDetails.get(0).getFirstName() != null && MyTravelersDetails.get(0).getLastName() != null)
				emailSubject = hashTable.get("checkBookingDetailsScreen_emailText_subject") + " " + MyTravelersDetails.get(0).getFirstName().toUpperCase().substring(0, 1)
							+ MyTravelersDetails.get(0).getFirstName().substring(1) + " " + MyTravelersDetails.get(0).getLastName().toUpperCase().charAt(0) + MyTravelersDetails.get(0).getLastName().substring(1);
			}
			sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
			// Html.fromHtml turns the HTML body into styled text for the receiving email app.
			sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailBody));
			sendIntent.setType("text/html");
			// The chooser lets the user pick any app that handles ACTION_SEND with this type.
			startActivity(Intent.createChooser(sendIntent, "MySendMail"));
		}
	}

	/**
	 * Builds the HTML email body from the booking details
	 */

	void displayComposerSheet() {
		// Relies on emailBookingDetails having already run in onStart; fragments it never filled
		// appear as "null" in the body.
		try {
			// The round-trip layout is chosen whenever returnCount is positive and adds a
			// return-details section after the depart section.
			if (returnCount > 0) {
				StringBuffer sb = new StringBuffer();
				sb.append("<p><b><font size='5'>" + hashTable.get("checkBookingDetailsScreen_emailText_CheapOair") + "</font>");
				sb.append("<br></b>" + hashTable.get("checkBookingDetailsScreen_emailText_callUsAt") + "</p>");
				sb.append("<b>" + hashTable.get("checkBookingDetailsScreen_emailText_passengerName") + "</b> " + PassengersDetails);
				// The booked-on date and contact number come from the first booking entry. A null
				// or empty MyBookingsDetails throws, and the catch below leaves emailBody
				// empty.
				sb.append("<b>"+ "<br>" + hashTable.get("checkBookingDetailsScreen_emailText_bookedOn") + "</b> " + ServiceUtilityFunctions.getCMBMultilinguleDate(instance, MyBookingsDetails.get(0).getBookedOn())
							+ "<br>");
				sb.append("<br><b>" + hashTable.get("checkBookingDetailsScreen_emailText_contactNumber") + "</b> " + MyBookingsDetails.get(0).getContactNum() + "<br>");
				sb.append("<h3>" + hashTable.get("checkBookingDetailsScreen_emailText_departDetails") + "</h3>" + DepartFormatTxt + "<br><br>");
				sb.append("<h3>" + hashTable.get("checkBookingDetailsScreen_emailText_returnDetails") + "</h3>" + ReturnFormatTxt + "<h5>" + hashTable.get("checkBookingDetailsScreen_emailText_thankyouForBooking") + "</h5>");
				emailBody = sb.toString();
			} else {
				// One-way layout: a line break follows the passenger label, and there is no return
				// section.
				StringBuffer sb = new StringBuffer();
				sb.append("<b><p> <font size='5'>" + hashTable.get("checkBookingDetailsScreen_emailText_CheapOair")+ "</font>");
				sb.append("<br></b>" + hashTable.get("checkBookingDetailsScreen_emailText_callUsAt") + "</p>");
				sb.append("<b>" + hashTable.get("checkBookingDetailsScreen_emailText_passengerName") + "</b><br> " + PassengersDetails + "<b>");
				sb.append("<br>" + hashTable.get("checkBookingDetailsScreen_emailText_bookedOn") + "</b> " + ServiceUtilityFunctions.getCMBMultilinguleDate(instance, MyBookingsDetails.get(0).getBookedOn()) + "<br>");
				sb.append("<br><b>" + hashTable.get("checkBookingDetailsScreen_emailText_contactNumber") + "</b> " + MyBookingsDetails.get(0).getContactNum());
				sb.append("<h3>" + hashTable.get("checkBookingDetailsScreen_emailText_departDetails") + "</h3>" + DepartFormatTxt + "<br><br>");
				sb.append("<h5>" + hashTable.get("checkBookingDetailsScreen_emailText_thankyouForBooking") + "</h5>");
				emailBody = sb.toString();
			}

		} catch (Exception e) {
			// Any failure leaves an empty body rather than partial HTML.
			emailBody = "";
		}
	}


	/**
	 * Rebuilds all fragments from scratch on each call. Resetting PassengersDetails,
	 * DepartFormatTxt and ReturnFormatTxt to null first keeps repeated onStart calls from
	 * appending the same travelers and legs a second time.
	 */
	void emailBookingDetails() {
		PassengersDetails = null;
		if (MyTravelersDetails != null) {
		for (int i = 0; i < MyTravelersDetails.size(); i++) {
			if (MyTravelersDetails.get(i) != null) {
				// Capitalizes only the first letter of each name and leaves the rest as given. An
				// empty first or last name throws from substring or charAt, and nothing in this
				// method catches it.
				if(MyTravelersDetails.get(i).getFirstName() != null && MyTravelersDetails.get(i).getLastName() != null)
					Name = MyTravelersDetails.get(i).getFirstName().toUpperCase().substring(0, 1)+ MyTravelersDetails.get(i).getFirstName().substring(1) + " "+ MyTravelersDetails.get(i).getLastName().toUpperCase().charAt(0) + MyTravelersDetails.get(i).getLastName().substring(1);
					else
						Name = hashTable.get("global_textLabel_notAvailable");
				// A missing or empty ticket number falls back to the not-available label.
				if (MyTravelersDetails.get(i).getTicketNumber() != null && MyTravelersDetails.get(i).getTicketNumber().length() != 0)
					TicketNumber = MyTravelersDetails.get(i).getTicketNumber();
				else
					TicketNumber = hashTable.get("global_textLabel_notAvailable");
				// Each non-null traveler adds one line, for example "John Smith (" + ticket label
				// + " 123).<br>", followed by "\n". Null entries are skipped without adding
				// anything.
				TravelersInfo = Name + " " + "(" + hashTable.get("global_bookingTravelerDetails_textLabel_ticketNumber")+ " " + TicketNumber + ").<br>";
				if (PassengersDetails != null) PassengersDetails = PassengersDetails + TravelersInfo + "\n";
				else PassengersDetails = TravelersInfo + "\n";
			}
		}
		}

		StringBuffer sb;
		// Extract the Depart Details and Format It To Show in the Email Composer Sheet
		if (flightDataDepart != null) { 
			DepartFormatTxt =null;
			for (int i = 0; i < flightDataDepart.size(); i++) {
				// Depart Airport Name from CityCode
				if (flightDataDepart.get(i).getSourceCity() != null){
					// The city name is looked up in the local database from the code, and the raw
					// code is kept for display after it.
					departAirportNameTxt = DatabaseUtility.getCityForAirportCode(instance, flightDataDepart.get(i).getSourceCity());
					departAirportCodeTxt = flightDataDepart.get(i).getSourceCity();
				}else{
					departAirportNameTxt = hashTable.get("global_textLabel_notAvailable");
					departAirportCodeTxt = hashTable.get("global_textLabel_notAvailable");
				}
					 // Arrival Airport Name from CityCode
				if (flightDataDepart.get(i).getDestinationCity() != null){
					arrivalAirportNameTxt = DatabaseUtility.getCityForAirportCode(instance, flightDataDepart.get(i).getDestinationCity());
					arrivalAirportCodeTxt = flightDataDepart.get(i).getDestinationCity();
				}else{
					arrivalAirportNameTxt = hashTable.get("global_textLabel_notAvailable");
					arrivalAirportCodeTxt = hashTable.get("global_textLabel_notApplicable");
				}
					 // Departure time format
				try{departTimeTxt = ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(flightDataDepart.get(i).getDepartureTime()), false);
				}catch (Exception e) {departTimeTxt = hashTable.get("global_textLabel_notApplicable");}
					 
					 // Departure date format
				try{departDateTxt = ServiceUtilityFunctions.dateFormatForFlightDates(ServiceUtilityFunctions.getDefaultDateFormat(flightDataDepart.get(i).getDepartureTime()));
				}catch (Exception e) {departDateTxt = hashTable.get("global_textLabel_notApplicable");}
					 
					 // Arrival time format
				try{arriveTimeTxt = ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(flightDataDepart.get(i).getArrivalTime()), false);
				}catch (Exception e) {arriveTimeTxt = hashTable.get("global_textLabel_notApplicable");}
					 
					 // Arrival date format
				try{arrivalDateTxt = ServiceUtilityFunctions.dateFormatForFlightDates(ServiceUtilityFunctions.getDefaultDateFormat(flightDataDepart.get(i).getArrivalTime()));
				}catch (Exception e) {arrivalDateTxt = hashTable.get("global_textLabel_notApplicable");}
					 
				if (flightDataDepart.get(i).getAirlineName() != null){
					// A two-character value is treated as an airline code and resolved through
					// DatabaseUtility; any other length is used as the name itself. Both results
					// are uppercased.
					if (flightDataDepart.get(i).getAirlineName().length() == 2)
						airlineNameTxt = DatabaseUtility.getAirlineNameForAirlineCode(instance, flightDataDepart.get(i).getAirlineName()).toUpperCase(); 
					else airlineNameTxt = flightDataDepart.get(i).getAirlineName().toUpperCase();
				}else{
					airlineNameTxt = hashTable.get("global_textLabel_notAvailable");
				}
				
				if (flightDataDepart.get(i).getFlightNumber() != null) flightTxt = flightDataDepart.get(i).getFlightNumber();
				else flightTxt = hashTable.get("global_textLabel_notAvailable");

				if (flightDataDepart.get(i).getConfirmationNumber() != null && flightDataDepart.get(i).getConfirmationNumber().length() != 0)
				ConfirmationTxt = flightDataDepart.get(i).getConfirmationNumber();
				else ConfirmationTxt = hashTable.get("global_textLabel_notAvailable");
					
				// A fresh buffer per leg holds airline, from, to, departure, arrival, flight
				// number and confirmation, each separated by <br>.
				sb = new StringBuffer();
				sb.append(airlineNameTxt + "<br>" + "<br>" + "<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_from") + "</b> "+ departAirportNameTxt + " - "+ departAirportCodeTxt + "<br>");
				sb.append("<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_to") + "</b> "+ arrivalAirportNameTxt + " - "+ arrivalAirportCodeTxt + "<br>");
				sb.append("<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_departure") + "</b> "+ departDateTxt + ", " + departTimeTxt+ "<br>"+ "<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_arrival")+ "</b> " + arrivalDateTxt + ", " + arriveTimeTxt + "<br>");
				sb.append("<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_flightNumber") + "</b> "+ flightTxt + "<br>"+ "<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_ConfirmationNo") + "</b> "+ ConfirmationTxt + "<br>" + "<br>");
				DataDepart = sb.toString();

				// Each leg after the first wraps the accumulated text in another leading "\n".
				// With two legs the result is "\n\n" + leg1 + "\n\n" + leg2 + "\n\n".
				if (DepartFormatTxt != null) DepartFormatTxt = "\n" + DepartFormatTxt + DataDepart + "\n"+ "\n";
				else DepartFormatTxt = "\n" + DataDepart + "\n" + "\n";
			}
		}
		// Extract the Return Details and Format It To Show in the Email Composer Sheet
		if (flightDataReturn != null) {
			ReturnFormatTxt =null;
			for (int i = 0; i < flightDataReturn.size(); i++) {
				// Depart Airport Name from CityCode
				if (flightDataReturn.get(i).getSourceCity() != null){
					departAirportNameTxt = DatabaseUtility.getCityForAirportCode(instance, flightDataReturn.get(i).getSourceCity());
					departAirportCodeTxt = flightDataReturn.get(i).getSourceCity();
				}else{
					departAirportNameTxt = hashTable.get("global_textLabel_notAvailable");
					departAirportCodeTxt = hashTable.get("global_textLabel_notAvailable");
				}
				// Arrival Airport Name from CityCode
				if (flightDataReturn.get(i).getDestinationCity() != null){
					arrivalAirportNameTxt = DatabaseUtility.getCityForAirportCode(instance, flightDataReturn.get(i).getDestinationCity());
					arrivalAirportCodeTxt = flightDataReturn.get(i).getDestinationCity();
				}else{
					arrivalAirportNameTxt = hashTable.get("global_textLabel_notAvailable");
					arrivalAirportCodeTxt = hashTable.get("global_textLabel_notAvailable");
				}
				// Departure date format
				try{departDateTxt = getMonthName(ServiceUtilityFunctions.dateFormatForFlightDates(ServiceUtilityFunctions.getDefaultDateFormat(flightDataReturn.get(i).getDepartureTime())));
				}catch (Exception e) {departDateTxt = hashTable.get("global_textLabel_notApplicable");}
					 
					 // Departure time format
				try{departTimeTxt = ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(flightDataReturn.get(i).getDepartureTime()), false);
				}catch (Exception e) {departTimeTxt = hashTable.get("global_textLabel_notApplicable");}
					 
					 // Arrival time format
				try{
					arriveTimeTxt = ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(flightDataReturn.get(i).getArrivalTime()), false);
				}catch (Exception e) {arriveTimeTxt = hashTable.get("global_textLabel_notApplicable");}
					 
					 // Arrival date format
				try{
					arrivalDateTxt = getMonthName(ServiceUtilityFunctions.dateFormatForFlightDates(ServiceUtilityFunctions.getDefaultDateFormat(flightDataReturn.get(i).getArrivalTime())));
				}catch (Exception e) {arrivalDateTxt = hashTable.get("global_textLabel_notApplicable");}

				if (flightDataReturn.get(i).getAirlineName() != null){
					if (flightDataReturn.get(i).getAirlineName().length() == 2)
						airlineNameTxt = DatabaseUtility.getAirlineNameForAirlineCode(instance, flightDataReturn.get(i).getAirlineName()).toUpperCase();
					else airlineNameTxt = flightDataReturn.get(i).getAirlineName().toUpperCase();
				}else{
					airlineNameTxt = hashTable.get("global_textLabel_notAvailable");
				}
				if (flightDataReturn.get(i).getFlightNumber() != null) flightTxt = flightDataReturn.get(i).getFlightNumber();
				else flightTxt = hashTable.get("global_textLabel_notAvailable");

				if (flightDataReturn.get(i).getConfirmationNumber() != null && flightDataReturn.get(i).getConfirmationNumber().length() != 0) 
					ConfirmationTxt = flightDataReturn.get(i).getConfirmationNumber();
				else ConfirmationTxt = hashTable.get("global_textLabel_notAvailable");
					
				sb = new StringBuffer();
				sb.append(airlineNameTxt + "<br>" + "<br>" + "<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_from") + "</b> " + departAirportNameTxt + " - " + departAirportCodeTxt + "<br>");
				sb.append("<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_to") + "</b> " + arrivalAirportNameTxt + " - " + arrivalAirportCodeTxt + "<br>");
				sb.append("<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_departure") + "</b> " + departDateTxt + ", " + departTimeTxt + "<br>" + "<b>"+ hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_arrival") + "</b> " + arrivalDateTxt + ", " + arriveTimeTxt + "<br>");
				sb.append("<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_flightNumber") + "</b> " + flightTxt + "<br>" + "<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_ConfirmationNo") + "</b> " + ConfirmationTxt + "<br>" + "<br>");
				DataReturn = sb.toString();
				// Return text gets no leading newline: two legs give leg1 + "\n\n" + leg2 +
				// "\n\n".
				if (ReturnFormatTxt != null) ReturnFormatTxt = ReturnFormatTxt + DataReturn + "\n" + "\n";
				else ReturnFormatTxt = DataReturn + "\n" + "\n";
			}
		}
	}

	/**
	 * Replaces the English month abbreviation at the start of the date
	 * with the localized short month name
	 * */
	private String getMonthName(String date){
		// Expects at least two space-separated tokens with the English month abbreviation first.
		// Fewer tokens throw ArrayIndexOutOfBoundsException at the return, which the callers
		// catch. Example: "Mar 05 extra" becomes the localized March + " 05", and the third token
		// is dropped.
		String[] monthName = date.split(" ");
		String newMonth = null;
		// These are separate ifs rather than else-if, but at most one can match because the tokens
		// differ; equalsIgnoreCase also accepts "MAR".
		if (monthName[0].equalsIgnoreCase("Jan")) newMonth =hashTable.get("dateScreen_monthShort_jan");
		if (monthName[0].equalsIgnoreCase("Feb")) newMonth =hashTable.get("dateScreen_monthShort_feb");
		if (monthName[0].equalsIgnoreCase("Mar")) newMonth =hashTable.get("dateScreen_monthShort_mar");
		if (monthName[0].equalsIgnoreCase("Apr")) newMonth =hashTable.get("dateScreen_monthShort_apr");
		if (monthName[0].equalsIgnoreCase("May")) newMonth =hashTable.get("dateScreen_monthShort_may");
		if (monthName[0].equalsIgnoreCase("Jun")) newMonth =hashTable.get("dateScreen_monthShort_jun");
		if (monthName[0].equalsIgnoreCase("Jul")) newMonth =hashTable.get("dateScreen_monthShort_jul");
		if (monthName[0].equalsIgnoreCase("Aug")) newMonth =hashTable.get("dateScreen_monthShort_aug");
		if (monthName[0].equalsIgnoreCase("Sep")) newMonth =hashTable.get("dateScreen_monthShort_sep");
		if (monthName[0].equalsIgnoreCase("Oct")) newMonth =hashTable.get("dateScreen_monthShort_oct");
		if (monthName[0].equalsIgnoreCase("Nov")) newMonth =hashTable.get("dateScreen_monthShort_nov");
		if (monthName[0].equalsIgnoreCase("Dec")) newMonth =hashTable.get("dateScreen_monthShort_dec");
		// With no match newMonth stays null, and the result starts with the text "null".
		return newMonth+" "+monthName[1];
	}

} // End of class definition
