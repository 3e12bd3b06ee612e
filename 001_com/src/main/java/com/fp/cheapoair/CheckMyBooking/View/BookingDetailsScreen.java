/*
 * Shows one flight booking passed in through the launching intent, and shares it by Facebook post
 * or HTML email. onCreate loads the localized strings into hashTable, reads the booking lists and
 * splits the flight legs into departure and return lists. It also fills the contact fields and
 * wires each row to a detail screen, a web page, the weather lookup or the review prompt. onStart
 * sets the labels and rebuilds the passenger and leg HTML fragments into fields. sendEmail later
 * joins those fragments into emailBody, so the email reflects the data as of the last start.
 * Airport city and airline names come from local SQLite tables and fall back to the raw code.
 */
package com.fp.cheapoair.CheckMyBooking.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.flurry.android.FlurryAgent;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.DataCache;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.Facebook.FacebookUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.AdultFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsSO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.ChildFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.FlightDetailsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.InfantInLapFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.InfantOnSeatFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.SeniorFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.TravelersDetailsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.WeatherInfo.WeatherInfoScreenSO;
import com.fp.cheapoair.CheckMyBooking.Mediator.WeatherInfoMediator;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Runs in the BaseScreen framework. Child screens are pushed through AbstractMediator with the
 * same BookingDetailsSO, so every detail screen reads the same booking data as this one.
 */
public class BookingDetailsScreen extends BaseScreen {
	TextView tv_Name, tv_PhoneNo, tv_Email, tv_BookingNo, tv_BookedOn,
			tvFlightDetails, tvTravelerDetails, tvPriceDetails,
			tvTravelerAssist, tvSubmitReview, tvViewItinerary, tvBookingInfo,
			tvEmailLabel, tvNameLabel, tvPhoneLabel, tvBookingNoLabel,
			tvBookedOnLabel;

	TextView tvWeatherInfo;

	/**
	 * These are scratch values that each leg or traveler iteration in emailBookingDetails
	 * overwrites. Only PassengersDetails, DepartFormatTxt, ReturnFormatTxt and emailBody carry
	 * results from one method to another.
	 */
	String Name, TicketNumber, airlineNameTxt, departAirportNameTxt,
			departAirportCodeTxt, arrivalAirportNameTxt, departTimeTxt,
			departDateTxt, arriveTimeTxt, arrivalDateTxt, flightTxt,
			arrivalAirportCodeTxt, ConfirmationTxt, TravelersInfo,
			PassengersDetails, DataDepart, DataReturn, DepartFormatTxt,
			ReturnFormatTxt, emailBody;
	/**
	 * Both counts are set once, in the split loop of initOnCreate. returnCount later chooses
	 * between the round-trip and one-way email layouts in displayComposerSheet.
	 */
	int departCount = 0, returnCount = 0;
	/**
	 * The five request codes take the distinct values 0 to 4, one per screen named in the
	 * constant.
	 */
	public final static int REQUEST_CODE_CNF_FLT_DTL_SCREEN = 0;
	public final static int REQUEST_CODE_CNF_TVL_DTL_SCREEN = 1;
	public final static int REQUEST_CODE_CNF_PRC_DTL_SCREEN = 2;
	public final static int REQUEST_CODE_CNF_EMAIL_SCREEN = 3;
	public final static int REQUEST_CODE_CNF_TRAVEL_ASSIST_SCREEN = 4;

	LinearLayout flightDetailsBg, travelerDetailsBg, priceDetailsBg,
			travelAssistBg, submitReviewBg;
	LinearLayout weatherInfoBG;

	ArrayList<BookingDetailsVO> MyBookingsDetails;

	ArrayList<TravelersDetailsVO> MyTravelersDetails;

	ArrayList<FlightDetailsVO> MyFlightArray;
	ArrayList<FlightDetailsVO> flightDataDepart;
	ArrayList<FlightDetailsVO> flightDataReturn;
	ArrayList<AdultFareVO> AdultDetails;
	ArrayList<SeniorFareVO> SeniorDetails;
	ArrayList<ChildFareVO> ChildDetails;
	ArrayList<InfantInLapFareVO> InfantInLapDetails;
	ArrayList<InfantOnSeatFareVO> InfantOnSeatDetails;
	BookingDetailsSO bookingDetailsSO;
	Bundle bundle;
	Context objContext;

	/**
	 * Maps each key of content_identifier to its localized text. It is loaded in onCreate before
	 * any view is filled and loaded again on every onStart, and every lookup in this class reads
	 * it by key.
	 */
	Hashtable<String, String> hashTable;
	/**
	 * A new client is built on each share attempt in manageFacebookLogin, so no session object is
	 * kept between shares.
	 */
	private Facebook facebook;
	private String messageToPost;
	/**
	 * The keys are handed to RetrieveScreenContent.getContent as one batch. Since all code here
	 * looks the text up by key, the trailing index numbers are for reading only and nothing
	 * depends on the position of a key.
	 */
	String[] content_identifier = {

	"checkBookingDetailsScreen_helpText",// 0
			"checkBookingDetailsScreen_emailText_CheapOair",// 1
			"checkBookingDetailsScreen_emailText_thankyouForBooking",// 2
			"checkBookingDetailsScreen_emailText_callUsAt",// 3
			"checkBookingDetailsScreen_emailText_passengerName",// 4
			"checkBookingDetailsScreen_emailText_bookedOn",// 5
			"checkBookingDetailsScreen_emailText_contactNumber",//6
			"checkBookingDetailsScreen_emailText_departDetails",//7
			"checkBookingDetailsScreen_emailText_returnDetails",//8
			"checkBookingDetailsScreen_emailText_thank you",//9
			"checkBookingDetailsScreen_emailText_fltDtls_to",//10
			"checkBookingDetailsScreen_emailText_fltDtls_from",//11
			"checkBookingDetailsScreen_emailText_subject",//12
			"checkBookingDetailsScreen_emailText_fltDtls_departure", // 13
			"checkBookingDetailsScreen_emailText_fltDtls_arrival", // 14
			"checkBookingDetailsScreen_emailText_fltDtls_flightNumber",// 15

			"checkBookingDetailsScreen_emailText_fltDtls_ConfirmationNo", // 16

			"checkBookingDetailsScreen_ImageLabel_emailLabel", // 17
			"global_menuLabel_done",// 18
			"global_buttonText_back",// 19
			"global_helpText_webUrls",// 20

			"checkBookingDetailsScreen_screenText_bookingInfo",// 21
			"checkBookingDetailsScreen_screenText_viewItinerary",// 22
			"global_screenText_name",// 23
			"global_screenText_phoneNumber",// 24
			"global_screenText_emailId",// 25
			"global_textLabel_bookingNo",// 26
			"global_textLabel_bookedOn",// 27
			"global_infoText_marketReview",// 28
			"baseScreen_btntxt_cancel",// 29
			"global_menuLabel_continue",// 30
			"global_screentitle_cheapoair",// 31
			"global_textLabel_notAvailable",// 32
			"global_bookingDtls_screenTitle_flightDetails",// 33
			"global_bookingDtls_screenTitle_priceDetails",// 34
			"global_bookingDtls_screenTitle_travelerAssist",// 35
			"checkBookingDetailsScreen_ImageLabel_travelerAssist",// 36
			"global_bookingDtls_screenTitle_travelerDetails",// 37
			"global_textLabel_notApplicable",// 38
			"travelClassScreen_imagelabel_business", // 39
			"travelClassScreen_imagelabel_first",// 40
			"travelClassScreen_imagelabel_coach",// 41
			"global_imageLabel_submitReview", // 42
			"global_bookingTravelerDetails_textLabel_ticketNumber",// 43

			"dateScreen_monthShort_jan",// 44
			"dateScreen_monthShort_feb",// 45
			"dateScreen_monthShort_mar",// 46
			"dateScreen_monthShort_apr",// 47
			"dateScreen_monthShort_may",// 48
			"dateScreen_monthShort_jun",// 49
			"dateScreen_monthShort_jul",// 50
			"dateScreen_monthShort_aug",// 51
			"dateScreen_monthShort_sep",// 52
			"dateScreen_monthShort_oct",// 53
			"dateScreen_monthShort_nov",// 54
			"dateScreen_monthShort_dec",// 55

			"travelersDetailsScreen_textLabel_maleGender",// 56
			"travelersDetailsScreen_textLabel_femaleGender",// 57
			"global_alertText_Ok",// 58
			"base_httpRequest_errorMsg_101",// 59
			"weatherInfoScreen_validate_ErrorMsg",// 60
			"weatherInfoScreen_screenTitle",// 61	
			};

	/**
	 * Holds the two action labels. Their order must match the cases in manageSubMenuItems, where
	 * index 0 shares to Facebook and index 1 sends email.
	 */
	String subMenuItem[] = new String[2];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The two-argument super call lets BaseScreen inflate the booking details layout, so every
		// findViewById in initOnCreate depends on that layout being set first.
		super.onCreate(savedInstanceState,
				R.layout.air_check_my_booking_details_screen);
		// Keeps the activity as a Context so the anonymous click listeners below can pass it on,
		// because inside them `this` would be the listener.
		objContext = this;
		// Loads the strings before initOnCreate because displayBookingDetails already reads the
		// "not available" label from hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		initOnCreate();
	}

	// START INITONCREATE TO SET THE SCREEN ON LOAD

	void initOnCreate() {
		/** Getting the Data From IntentData **/
		Intent myIntent = getIntent();
		// If the intent carries no INIT_DATA, every booking list stays null, and the null checks
		// in the later methods skip those sections.
		bundle = myIntent.getExtras();
		bookingDetailsSO = (BookingDetailsSO) bundle.get("INIT_DATA");

		if (bookingDetailsSO != null) {
			MyBookingsDetails = bookingDetailsSO.getMyBookingsDetails();
			MyTravelersDetails = bookingDetailsSO.getMyTravelersDetails();
			MyFlightArray = bookingDetailsSO.getMyFlightArray();
			AdultDetails = bookingDetailsSO.getAdultDetails();
			SeniorDetails = bookingDetailsSO.getSeniorDetails();
			ChildDetails = bookingDetailsSO.getChildDetails();
			InfantInLapDetails = bookingDetailsSO.getInfantInLapDetails();
			InfantOnSeatDetails = bookingDetailsSO.getInfantOnSeatDetails();
		}

		/** Finding the views **/
		tv_Name = (TextView) findViewById(R.id.chk_book_dtl_name_tv);
		tv_PhoneNo = (TextView) findViewById(R.id.chk_book_dtl_phone_tv);
		tv_Email = (TextView) findViewById(R.id.chk_book_dtl_email_tv);
		tv_BookingNo = (TextView) findViewById(R.id.chk_book_dtl_booking_number_tv);
		tv_BookedOn = (TextView) findViewById(R.id.chk_book_dtl_booked_on_tv);
		tvBookingInfo = (TextView) findViewById(R.id.chk_book_dtl_booking_info_tv);
		tvViewItinerary = (TextView) findViewById(R.id.chk_book_dtl_view_your_itinerary_tv);
		tvNameLabel = (TextView) findViewById(R.id.chk_book_dtl_name_label_tv);
		tvPhoneLabel = (TextView) findViewById(R.id.chk_book_dtl_phone_label_tv);
		tvEmailLabel = (TextView) findViewById(R.id.chk_book_dtl_email_label_tv);
		tvBookingNoLabel = (TextView) findViewById(R.id.chk_book_dtl_booking_number_label_tv);
		tvBookedOnLabel = (TextView) findViewById(R.id.chk_book_dtl_booked_on_label_tv);
		tvTravelerDetails = (TextView) findViewById(R.id.chk_book_dtl_tvl_dtl_tv);
		tvFlightDetails = (TextView) findViewById(R.id.chk_book_dtl_flt_dtl_tv);
		tvPriceDetails = (TextView) findViewById(R.id.chk_book_dtl_prc_dtl_tv);
		tvWeatherInfo = (TextView) findViewById(R.id.chk_book_dtl_weather_info_tv);
		tvTravelerAssist = (TextView) findViewById(R.id.chk_book_dtl_tvl_assist_tv);
		tvSubmitReview = (TextView) findViewById(R.id.chk_book_dtl_submit_review_tv);
		flightDetailsBg = (LinearLayout) findViewById(R.id.chk_book_dtl_flt_dtl_layout);
		travelerDetailsBg = (LinearLayout) findViewById(R.id.chk_book_dtl_tvl_dtl_layout);
		priceDetailsBg = (LinearLayout) findViewById(R.id.chk_book_dtl_prc_dtl_layout);
		travelAssistBg = (LinearLayout) findViewById(R.id.chk_book_dtl_tvl_assist_layout);
		weatherInfoBG = (LinearLayout) findViewById(R.id.chk_book_dtl_weatherInfo_layout);
		submitReviewBg = (LinearLayout) findViewById(R.id.chk_book_dtl_submit_review_layout);

		/** Binding values to the views **/
		displayBookingDetails();

		// The 10 is only an initial capacity; both lists grow past it if there are more legs.
		flightDataDepart = new ArrayList<FlightDetailsVO>(10);
		flightDataReturn = new ArrayList<FlightDetailsVO>(10);
		if (MyFlightArray != null) {
			for (int k = 0; k < MyFlightArray.size(); k++) 
			{
				// A leg with bound type "2" counts as departure. Any other value, null included,
				// counts as return.
				if (MyFlightArray.get(k).getBoundType() != null && MyFlightArray.get(k).getBoundType().equalsIgnoreCase("2"))
					departCount++;
				else
					returnCount++;
			}

			// The split is by position, not by bound type: the first departCount legs become
			// departure legs and the rest become return legs. For example, with three legs of
			// bound types "2", "2", "1", indices 0 and 1 go to flightDataDepart and index 2 goes
			// to flightDataReturn.
			int x;
			for (x = 0; x < departCount; x++) 
			{
				flightDataDepart.add(MyFlightArray.get(x));
			}

			// The loop starts where the departure loop stopped and runs to departCount +
			// returnCount, which equals MyFlightArray.size(), so every leg lands in exactly one
			// list.
			for (int y = x; y < returnCount + x; y++) 
			{
				flightDataReturn.add(MyFlightArray.get(y));
			}
		}

		/** Flight Details Screen **/
		flightDetailsBg.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{

				BookingFlightDetailScreen bookingFlightDetailScreen = new BookingFlightDetailScreen();
				// Pushes the flight detail screen with the booking object. The title and help text
				// both come from the flight-details string, and "back" and "done" supply the
				// button texts.
				AbstractMediator.pushScreenWithHelpMenu(instance,
						bookingFlightDetailScreen, 4,
						hashTable.get("global_bookingDtls_screenTitle_flightDetails"),
						hashTable.get("global_menuLabel_done"),
						hashTable.get("global_bookingDtls_screenTitle_flightDetails"),
						false, hashTable.get("global_buttonText_back"),
						bookingDetailsSO);

			}
		});

		/** Travelr Details Screen **/
		travelerDetailsBg.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				BookingTravelerDetailScreen bookingTravelerDetailScreen = new BookingTravelerDetailScreen();
				AbstractMediator.pushScreenWithHelpMenu(instance,
						bookingTravelerDetailScreen,
						4,
						hashTable.get("global_bookingDtls_screenTitle_travelerDetails"),
						hashTable.get("global_menuLabel_done"),
						hashTable.get("global_bookingDtls_screenTitle_travelerDetails"),
						false, hashTable.get("global_buttonText_back"),
						bookingDetailsSO);

			}
		});

		/** Price Details Screen **/
		priceDetailsBg.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				BookingPriceDetailScreen bookingPriceDetailScreen = new BookingPriceDetailScreen();
				AbstractMediator.pushScreenWithHelpMenu(instance,
						bookingPriceDetailScreen, 4,
						hashTable.get("global_bookingDtls_screenTitle_priceDetails"),
						hashTable.get("global_menuLabel_done"),
						hashTable.get("global_bookingDtls_screenTitle_priceDetails"),
						false, hashTable.get("global_buttonText_back"),
						bookingDetailsSO);

			}
		});

		/** Travel Assist Screen **/
		travelAssistBg.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				// Opens a fixed travel assist page in the framework's web view screen instead of a
				// native detail screen. No booking data is passed along, since the last argument
				// is null.
				AbstractMediator.pushWebViewScreen(instance, webScreen,
						3,
						"http://m.travelsite.example/portals/92/en-US/apps/HTML/travel-assist-confirmation.html",
						hashTable.get("global_bookingDtls_screenTitle_travelerAssist"),
						hashTable.get("global_bookingDtls_screenTitle_travelerAssist"),
						hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"),
						hashTable.get("global_helpText_webUrls"),
						null);

			}
		});
		
		/** Weather Info Screen **/
		weatherInfoBG.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Checks the network before building any weather request, because the weather data
				// is fetched remotely through WeatherInfoMediator.
				if (!DeviceInfoManager.isNetworkAvailable(objContext))
				{
					AbstractMediator.showPopupForMessageDisplay(objContext, hashTable.get("global_screentitle_cheapoair"), hashTable.get("base_httpRequest_errorMsg_101"),
							hashTable.get("global_alertText_Ok"));
				}
				else
				{
					WeatherInfoMediator weatherinfoMediator = new WeatherInfoMediator(instance);
					WeatherInfoScreenSO weatherinfoScreenSO = new WeatherInfoScreenSO();

					if (flightDataDepart != null && flightDataDepart.size() > 0) 
					{
						// The origin is the first departure leg's source and the destination is
						// the last departure leg's destination. For example, legs AAA→BBB and
						// BBB→CCC give origin AAA and destination CCC, so a connecting city is
						// never used as the destination.
						weatherinfoScreenSO.setOriginCode(flightDataDepart.get(0).getSourceCity());
						weatherinfoScreenSO.setDestinationCode(flightDataDepart.get(flightDataDepart.size()-1).getDestinationCity());

						AbstractMediator.launchMediator(weatherinfoMediator, weatherinfoScreenSO);
					} 
					else 
					{
						// Reached when no leg was classed as departure, for instance when the
						// booking has no flights or none with bound type "2".
						AbstractMediator.showPopupForMessageDisplay(objContext, hashTable.get("global_screentitle_cheapoair"),
								hashTable.get("weatherInfoScreen_validate_ErrorMsg"), hashTable.get("global_alertText_Ok"));
					}
				}

			}
		});

		/** Submit Review Screen **/
		submitReviewBg.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				manageSubmitReview();
			}
		});

	}
	/**
	 * Splits the date on spaces and swaps the English month abbreviation in the first part for its
	 * localized short form, keeping the second part. For example, "Mar 05" becomes the localized
	 * March label followed by " 05". The compare ignores case, and only the return-leg dates in
	 * emailBookingDetails go through this method.
	 */
	private String getMonthName(String dateStr)
	{
		String date[] = dateStr.split(" ");
		String newMonth =null;
		if (date[0].equalsIgnoreCase("Jan"))
			newMonth = hashTable.get("dateScreen_monthShort_jan");

		if (date[0].equalsIgnoreCase("Feb"))
			newMonth = hashTable.get("dateScreen_monthShort_feb");

		if (date[0].equalsIgnoreCase("Mar"))
			newMonth = hashTable.get("dateScreen_monthShort_mar");

		if (date[0].equalsIgnoreCase("Apr"))
			newMonth = hashTable.get("dateScreen_monthShort_apr");

		if (date[0].equalsIgnoreCase("May"))
			newMonth = hashTable.get("dateScreen_monthShort_may");

		if (date[0].equalsIgnoreCase("Jun"))
			newMonth = hashTable.get("dateScreen_monthShort_jun");

		if (date[0].equalsIgnoreCase("Jul"))
			newMonth = hashTable.get("dateScreen_monthShort_jul");

		if (date[0].equalsIgnoreCase("Aug"))
			newMonth = hashTable.get("dateScreen_monthShort_aug");

		if (date[0].equalsIgnoreCase("Sep"))
			newMonth = hashTable.get("dateScreen_monthShort_sep");

		if (date[0].equalsIgnoreCase("Oct"))
			newMonth = hashTable.get("dateScreen_monthShort_oct");

		if (date[0].equalsIgnoreCase("Nov"))
			newMonth = hashTable.get("dateScreen_monthShort_nov");

		if (date[0].equalsIgnoreCase("Dec"))
			newMonth = hashTable.get("dateScreen_monthShort_dec");

		// Only the first two space-separated parts are kept, so anything after the day, such as a
		// year, is dropped.
		return newMonth + " " + date[1];
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Resets the BaseScreen flag on every start, before any screen setup runs.
		isMainMenuBGWithArrow = false;
		// Flurry Integration
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		// Reloads the strings before initScreenData and emailBookingDetails run, because both
		// methods read hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		// The order matters: initScreenData sets the labels and the share menu, then
		// emailBookingDetails builds the passenger and flight HTML fragments that sendEmail needs
		// later.
		initScreenData();
		emailBookingDetails();
	}

	@Override
	protected void onStop() {
		// Each onStartSession in onStart is paired with this onEndSession so the analytics
		// sessions open and close with the screen.
		super.onStop();
		// Flurry Integration
		FlurryAgent.onEndSession(this);

	}

	@Override
	public void manageSubMenuItems(int itemSelected) {
		super.manageSubMenuItems(itemSelected);
		// The indexes match the order in subMenuItem set by initScreenData: 0 shares to Facebook,
		// 1 composes an email, and any other index does nothing beyond the base handling.
		switch (itemSelected) {
		case 0:
			// facebook share

			manageFacebookLogin();
			break;

		case 1:
			// email share
			sendEmail();
			break;
		default:
			break;
		}
	}

	void manageFacebookLogin() 
	{
		// Shows the standard network error popup and makes no attempt to contact Facebook while
		// offline.
		if (!DeviceInfoManager.isNetworkAvailable(objContext))
		{
			AbstractMediator.showPopupForMessageDisplay(objContext, hashTable.get("global_screentitle_cheapoair"), hashTable.get("base_httpRequest_errorMsg_101"),
					hashTable.get("global_alertText_Ok"));
		} 
		else
		{
			try 
			{
				// The app id is read from DataCache under "AppId", so that entry must be cached
				// before a share is attempted.
				facebook = new Facebook((String) DataCache
						.getFromCache("AppId"));

				// Restores saved credentials before sharing, so an earlier login is reused where
				// FacebookUtility has one stored.
				FacebookUtility.restoreCredentials(facebook, objContext);

				String facebookMessage = getIntent().getStringExtra(
				"facebookMessage");
				// Falls back to a fixed message when the launching intent carries no
				// "facebookMessage" extra.
				if (facebookMessage == null) {
					facebookMessage = "Test wall post";
				}
				messageToPost = facebookMessage;
				FacebookUtility.share(facebook, objContext, messageToPost);

			} catch (Exception excp) {
				// Any failure during setup or sharing ends here and shows a short toast, so no
				// exception leaves this method.
				Toast.makeText(instance,
						"Unable to connect to Facebook. Please try again later.",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Fills every static label from hashTable and registers the share actions. It runs on each
	 * onStart, so labels follow the strings that were just reloaded.
	 */
	void initScreenData() {
		tvNameLabel.setText(hashTable.get("global_screenText_name"));
		tvPhoneLabel.setText(hashTable.get("global_screenText_phoneNumber"));
		tvEmailLabel.setText(hashTable.get("global_screenText_emailId"));
		tvBookingNoLabel.setText(hashTable.get("global_textLabel_bookingNo"));
		tvBookedOnLabel.setText(hashTable.get("global_textLabel_bookedOn"));

		/** Paint Screen **/
		tvBookingInfo.setText(" "
				+ hashTable.get("checkBookingDetailsScreen_screenText_bookingInfo"));
		tvViewItinerary.setText(" "
				+ hashTable.get("checkBookingDetailsScreen_screenText_viewItinerary"));
		tvTravelerDetails.setText(hashTable
				.get("global_bookingDtls_screenTitle_travelerDetails"));
		tvFlightDetails.setText(hashTable
				.get("global_bookingDtls_screenTitle_flightDetails"));
		tvPriceDetails.setText(hashTable
				.get("global_bookingDtls_screenTitle_priceDetails"));

		/** Weather Info **/
		tvWeatherInfo.setText(hashTable.get("weatherInfoScreen_screenTitle"));

		tvTravelerAssist.setText(hashTable
				.get("checkBookingDetailsScreen_ImageLabel_travelerAssist"));
		tvSubmitReview
				.setText(hashTable.get("global_imageLabel_submitReview"));

		// The help text also comes from the localized strings, which are loaded just before this
		// method runs.
		setHelpText(hashTable.get("checkBookingDetailsScreen_helpText"));

		// Unlike the other labels, these two are fixed English strings and are not taken from
		// hashTable.
		subMenuItem[0] = "Share on Facebook";
		subMenuItem[1] = "Email";

		addMoreActionsOption(subMenuItem);
	}

	// START DISPLAYBOOKING DETAILS SETTING CONTENT TO THE FIRST PART OF THE
	// SCREEN

	void displayBookingDetails() {
		// Only the first traveler's name is shown. The list must hold at least one entry whenever
		// it is not null, or get(0) fails.
		if (MyTravelersDetails != null
				&& MyTravelersDetails.get(0).getFirstName() != null
				&& MyTravelersDetails.get(0).getLastName() != null) {
			tv_Name.setText(MyTravelersDetails.get(0).getFirstName() + " "
					+ MyTravelersDetails.get(0).getLastName());
		}
		// Each contact field below shows the localized "not available" text when the first booking
		// record has no value for it.
		if (MyBookingsDetails != null) {
			// Email Id
			if (MyBookingsDetails.get(0).getEmail() != null) {
				tv_Email.setText(MyBookingsDetails.get(0).getEmail());
			} else {
				tv_Email.setText(hashTable.get("global_textLabel_notAvailable"));
			}

			// Contact Number
			if (MyBookingsDetails.get(0).getContactNum() != null) {
				tv_PhoneNo.setText(MyBookingsDetails.get(0).getContactNum());
			} else {
				tv_PhoneNo
						.setText(hashTable.get("global_textLabel_notAvailable"));
			}

			// Booking Number
			if (MyBookingsDetails.get(0).getBookingNumber() != null) {
				tv_BookingNo.setText(MyBookingsDetails.get(0)
						.getBookingNumber());
			} else {
				tv_BookingNo
						.setText(hashTable.get("global_textLabel_notAvailable"));
			}

			// Booked On
			if (MyBookingsDetails.get(0).getBookedOn() != null) {
				// The booked-on value is turned into display text by
				// ServiceUtilityFunctions.getCMBMultilinguleDate, which receives the activity as
				// well.
				tv_BookedOn
						.setText(ServiceUtilityFunctions
								.getCMBMultilinguleDate(instance,
										MyBookingsDetails.get(0).getBookedOn()));
			} else {
				tv_BookedOn
						.setText(hashTable.get("global_textLabel_notAvailable"));
			}
			// Travel Assist Amount
			if (MyBookingsDetails.get(0).getTravelAssistAmount() == null
					|| MyBookingsDetails.get(0).getTravelAssistAmount()
							.equalsIgnoreCase("0"))
				travelAssistBg.setVisibility(View.INVISIBLE);
		}
	}

	// START MANAGE SUBMIT REVIEW DETAILS TO SET THE SUBMIT REVIEW DETAILS

	void manageSubmitReview() {

		// Asks for confirmation before leaving the app for the store listing.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		// Setting Dialog Title
		alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));

		// Setting Dialog Message
		alertDialog.setMessage(hashTable.get("global_infoText_marketReview"));
		alertDialog.setInverseBackgroundForced(true);
		// With cancelable set to false, the back key does not close the dialog, so the user must
		// pick one of its two buttons.
		alertDialog.setCancelable(false);
		// On pressing cancel button
		alertDialog.setPositiveButton(hashTable.get("baseScreen_btntxt_cancel"),
				new DialogInterface.OnClickListener() {
					// The button labeled cancel is given the positive slot, and its listener does
					// nothing, so the dialog simply closes.
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		// On pressing continue button
		alertDialog.setNegativeButton(
				hashTable.get("global_menuLabel_continue"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// The button labeled continue opens the app's store page through a market
						// URI in an ACTION_VIEW intent.
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=com.fp.cheapoair"));
						startActivity(intent);

					}
				});

		// Showing Alert Message
		alertDialog.show();
	}

	// START SENDEMAIL TO SEND THE BOOKING DETAILS BY EMAIL
	protected void sendEmail() {
		// Like the Facebook share, the email path stops at the network error popup while offline.
		if (!DeviceInfoManager.isNetworkAvailable(objContext))
		{
			AbstractMediator.showPopupForMessageDisplay(objContext, hashTable.get("global_screentitle_cheapoair"), hashTable.get("base_httpRequest_errorMsg_101"),
					hashTable.get("global_alertText_Ok"));
		}
		else
		{
			// An empty recipient list leaves the To field blank for the user to fill in the mail
			// app.
			String[] mailto = {};
			String emailSubject = "";

			// Must run before the intent is filled, because it builds emailBody from the fragments
			// that emailBookingDetails prepared in onStart.
			displayComposerSheet();

			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			// The subject gets the traveler name only when the first traveler has both names.
			// Otherwise it stays empty.
			if (MyTravelersDetails != null
					&& MyTravelersDetails.get(0).getFirstName() != null
					&& MyTravelersDetails.get(0).getLastName() != null)
				emailSubject = hashTable
						.get("checkBookingDetailsScreen_emailText_subject")
						+ " "
						+ MyTravelersDetails.get(0).getFirstName().toUpperCase().substring(0, 1)
						+ MyTravelersDetails.get(0).getFirstName().substring(1)
						+ " "
						+ MyTravelersDetails.get(0).getLastName().toUpperCase().charAt(0)
						+ MyTravelersDetails.get(0).getLastName().substring(1);
			sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
			// emailBody is HTML, so Html.fromHtml turns it into styled text, and the "text/html"
			// type tells mail apps to expect that form.
			sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailBody));
			sendIntent.setType("text/html");
			// The chooser lets the user pick the mail app. Its title is a literal string.
			startActivity(Intent.createChooser(sendIntent, "MySendMail"));
		}
	}

	// START DISPLAYCOMPOSESHEET SETTING THE EMAIL BODY DETAILS

	void displayComposerSheet() 
	{
		// Any exception here is swallowed, and emailBody is left empty.
		try
		{
			// A booking with any return legs gets the round-trip layout, which adds a return
			// section. Otherwise only the departure section is built.
			if (returnCount > 0) 
			{
				StringBuffer sb = new StringBuffer();

				sb.append("<p><b><font size='5'>"
						+ hashTable.get("checkBookingDetailsScreen_emailText_CheapOair")
						+ "</font>");
				sb.append("<br></b>"
						+ hashTable.get("checkBookingDetailsScreen_emailText_callUsAt") + "</p>");

				// PassengersDetails is the joined traveler list built by emailBookingDetails. In
				// the round-trip layout it follows the label directly, while the one-way layout
				// below puts a line break before it.
				sb.append("<b>"
						+ hashTable.get("checkBookingDetailsScreen_emailText_passengerName")					
						+ "</b>"			
						+ PassengersDetails);

				// The booked-on date is formatted here the same way as on screen, and the contact
				// number is then read from the same first booking record.
				sb.append("<b><br>"
						+ hashTable.get("checkBookingDetailsScreen_emailText_bookedOn") + "</b>"
						+ ServiceUtilityFunctions.getCMBMultilinguleDate(instance, MyBookingsDetails.get(0).getBookedOn())
						+ "<br>");

				sb.append("<br><b>"
						+ hashTable.get("checkBookingDetailsScreen_emailText_contactNumber")						
						+ "</b>"
						+ MyBookingsDetails.get(0).getContactNum()						
						+ "<br>");

				// DepartFormatTxt already holds one HTML block per departure leg, built in
				// emailBookingDetails.
				sb.append("<h3>"
						+ hashTable.get("checkBookingDetailsScreen_emailText_departDetails") + "</h3>" 
						+ DepartFormatTxt
						+ "<br>"
						+ "<br>");

				// The thank-you line closes the round-trip body right after the return legs.
				sb.append("<h3>"
						+ hashTable.get("checkBookingDetailsScreen_emailText_returnDetails") + "</h3>" 
						+ ReturnFormatTxt
						+ "<h5>"
						+ hashTable.get("checkBookingDetailsScreen_emailText_thankyouForBooking") + "</h5>");				

				emailBody = sb.toString();

			} 
			else
			{
				StringBuffer sb = new StringBuffer();
				// The one-way body repeats the header, passenger, booked-on, contact and departure
				// parts of the round-trip layout and ends with the thank-you line.
				sb.append("<b><p> <font size='5'>"
						+ hashTable.get("checkBookingDetailsScreen_emailText_CheapOair")+ "</font>");
				sb.append("<br></b>"
						+ hashTable.get("checkBookingDetailsScreen_emailText_callUsAt") + "</p>");

				sb.append("<b>"+ hashTable.get("checkBookingDetailsScreen_emailText_passengerName")+"</b><br>"
						+ PassengersDetails + "<b>");

				sb.append("<br>"
						+ hashTable.get("checkBookingDetailsScreen_emailText_bookedOn") + "</b>"
						+ ServiceUtilityFunctions.getCMBMultilinguleDate(instance, MyBookingsDetails.get(0).getBookedOn())
						+ "<br>");

				sb.append("<br><b>"
						+ hashTable.get("checkBookingDetailsScreen_emailText_contactNumber") + "</b>"
						+ MyBookingsDetails.get(0).getContactNum());

				sb.append("<h3>"
						+ hashTable.get("checkBookingDetailsScreen_emailText_departDetails") + "</h3>" 
						+ DepartFormatTxt
						+ "<br>"
						+ "<br>");

				sb.append("<h5>"
						+ hashTable.get("checkBookingDetailsScreen_emailText_thankyouForBooking") + "</h5>");

				emailBody = sb.toString();

			}
		}
		catch(Exception ex){
			emailBody = "";
		}
	}

	// START EMAIL BOOKING DETAILS TO SET THE SUBTITLE AND SET TEXT
	// TO THE EMAIL BODY

	void emailBookingDetails() {

		// Resetting to null makes each onStart rebuild the passenger list instead of adding the
		// travelers a second time.
		PassengersDetails = null;
		// Passenger Name:
		if (MyTravelersDetails != null) {
			// Null entries in the traveler list are skipped, so they add nothing to the passenger
			// text.
			for (int i = 0; i < MyTravelersDetails.size(); i++) {
				if (MyTravelersDetails.get(i) != null) {

					if (MyTravelersDetails.get(i).getFirstName() != null
							&& MyTravelersDetails.get(i).getLastName() != null) 
					{
						// Capitalizes the first letter of the first and last names and joins them
						// with a space. For example, "abc" and "xyz" become "Abc Xyz".
						Name = MyTravelersDetails.get(i).getFirstName().toUpperCase().substring(0, 1)
								+ MyTravelersDetails.get(i).getFirstName().substring(1) + " "
								+ MyTravelersDetails.get(i).getLastName().toUpperCase().charAt(0)
								+ MyTravelersDetails.get(i).getLastName().substring(1);

					} 
					else 
					{
						Name = hashTable.get("global_textLabel_notAvailable");
					}

					// A ticket number that is null or empty falls back to the localized "not
					// available" text.
					if (MyTravelersDetails.get(i).getTicketNumber() != null
							&& MyTravelersDetails.get(i).getTicketNumber()
									.length() != 0)
						TicketNumber = MyTravelersDetails.get(i)
								.getTicketNumber();
					else
						TicketNumber = hashTable
								.get("global_textLabel_notAvailable");

					// Each traveler becomes one HTML line of the form "Name (label number).<br>".
					// For example, "Abc Xyz (label 123)." followed by a break.
					TravelersInfo = Name + " " + "("
							+ hashTable.get("global_bookingTravelerDetails_textLabel_ticketNumber") + " " + TicketNumber + ")." + "<br>";

					if (PassengersDetails != null)
					{
						// The added "\n" has no effect once the text is read as HTML; only the
						// <br> tags separate travelers in the email.
						PassengersDetails = PassengersDetails + TravelersInfo
								+ "\n";
					}
					else
					{
						PassengersDetails = TravelersInfo + "\n";
					}
				}
			}
		}

		// Depart Flight Details:
		if (flightDataDepart != null) 
		{
			// Reset before the loop so a second onStart does not repeat the departure legs already
			// added.
			DepartFormatTxt = null;
			for (int i = 0; i < flightDataDepart.size(); i++) 
			{
				// Depart City
				if (flightDataDepart.get(i).getSourceCity() != null) 
				{
					// The airport code is also looked up as a city name, so each endpoint reads
					// "City-CODE", or "CODE-CODE" when the table has no match.
					departAirportNameTxt = getCityForAirportCode(flightDataDepart.get(i).getSourceCity());
					departAirportCodeTxt = flightDataDepart.get(i).getSourceCity();
				} 
				else 
				{
					departAirportNameTxt = hashTable.get("global_textLabel_notAvailable");
					departAirportCodeTxt = hashTable.get("global_textLabel_notAvailable");
				}
				// Arrival City
				if (flightDataDepart.get(i).getDestinationCity() != null) 
				{
					arrivalAirportNameTxt = getCityForAirportCode(flightDataDepart.get(i).getDestinationCity());
					arrivalAirportCodeTxt = flightDataDepart.get(i).getDestinationCity();
				} 
				else 
				{
					arrivalAirportNameTxt = hashTable.get("global_textLabel_notAvailable");
					arrivalAirportCodeTxt = hashTable.get("global_textLabel_notApplicable");
				}
				// Depart Time
				try 
				{
					// Each time and date has its own try block, so a departure time that cannot be
					// parsed only replaces that one field with "not applicable" and the other
					// fields are still built.
					departTimeTxt = ServiceUtilityFunctions.dateFormatForFlightTimes(
							ServiceUtilityFunctions.getDefaultDateFormat(flightDataDepart.get(i).getDepartureTime()), false);
				} 
				catch (Exception excp) 
				{
					departTimeTxt = hashTable.get("global_textLabel_notApplicable");
				}
				// Depart Date
				try
				{
					departDateTxt = ServiceUtilityFunctions.dateFormatForFlightDates(
							ServiceUtilityFunctions.getDefaultDateFormat(flightDataDepart.get(i).getDepartureTime()));
				} 
				catch (Exception excp) 
				{
					departDateTxt = hashTable.get("global_textLabel_notApplicable");
				}
				// Arrival Time
				try
				{
					arriveTimeTxt = ServiceUtilityFunctions.dateFormatForFlightTimes(
							ServiceUtilityFunctions.getDefaultDateFormat(flightDataDepart.get(i).getArrivalTime()), false);
				} 
				catch (Exception excp) 
				{
					arriveTimeTxt = hashTable.get("global_textLabel_notApplicable");
				}
				// Arrival Date
				try 
				{
					arrivalDateTxt = ServiceUtilityFunctions.dateFormatForFlightDates(
							ServiceUtilityFunctions.getDefaultDateFormat(flightDataDepart.get(i).getArrivalTime()));
				} 
				catch (Exception excp) 
				{
					arrivalDateTxt = hashTable.get("global_textLabel_notApplicable");
				}
				// Airline Name
				if (flightDataDepart.get(i).getAirlineName() != null) 
				{
					// A two-character value is treated as an airline code and looked up in the
					// airline table. Any other length is used as the name itself. Both results are
					// upper-cased.
					if (flightDataDepart.get(i).getAirlineName().length() == 2)
						airlineNameTxt = getAirlineNameForAirlineCode(flightDataDepart.get(i).getAirlineName()).toUpperCase();
					else
						airlineNameTxt = flightDataDepart.get(i).getAirlineName().toUpperCase();
				} 
				else 
				{
					airlineNameTxt = hashTable.get("global_textLabel_notAvailable");
				}
				// flight Number
				if (flightDataDepart.get(i).getFlightNumber() != null) 
				{
					flightTxt = flightDataDepart.get(i).getFlightNumber();
				} 
				else 
				{
					flightTxt = hashTable.get("global_textLabel_notAvailable");
				}
				// confirmation Number
				if (flightDataDepart.get(i).getConfirmationNumber() != null
						&& flightDataDepart.get(i).getConfirmationNumber().length() != 0)
					ConfirmationTxt = flightDataDepart.get(i).getConfirmationNumber();
				else
					ConfirmationTxt = hashTable.get("global_textLabel_notAvailable");

				// One block per leg: airline, from, to, departure and arrival dates, flight number
				// and confirmation number, each value after its bold label.
				StringBuffer sb = new StringBuffer();

				sb.append(airlineNameTxt + "<br>" + "<br>"
								+ "<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_from") + "</b>"
								+ departAirportNameTxt + "-" + departAirportCodeTxt + "<br>");
				sb.append("<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_to") + "</b>"
								+ arrivalAirportNameTxt + "-" + arrivalAirportCodeTxt + "<br>");
				sb.append("<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_departure") + "</b>"
								+ departDateTxt + "<br>" + "<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_arrival") + "</b>"
								+ arrivalDateTxt + "<br>");
				sb.append("<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_flightNumber") + "</b>"
								+ flightTxt + "<br>" + "<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_ConfirmationNo") + "</b>"
								+ ConfirmationTxt + "<br>"
								+ "<br>");
				DataDepart = sb.toString();

				// Blocks are added in leg order, each followed by two newlines. The running text
				// is also prefixed with a newline each time, so two legs give "\n\n" + block1 +
				// "\n\n" + block2 + "\n\n".
				if (DepartFormatTxt != null)
					DepartFormatTxt = ("\n" + DepartFormatTxt + DataDepart + "\n" + "\n");
				else
					DepartFormatTxt = ("\n" + DataDepart + "\n" + "\n");
			}
		}
		if (flightDataReturn != null) 
		{
			// Reset for the same reason as DepartFormatTxt, so the return legs are also rebuilt on
			// each start.
			ReturnFormatTxt = null;
			for (int i = 0; i < flightDataReturn.size(); i++)
			{								
				// Depart City
				if (flightDataReturn.get(i).getSourceCity() != null) 
				{
					departAirportNameTxt = getCityForAirportCode(flightDataReturn.get(i).getSourceCity());
					departAirportCodeTxt = flightDataReturn.get(i).getSourceCity();
				} 
				else
				{
					departAirportNameTxt = hashTable.get("global_textLabel_notAvailable");
					departAirportCodeTxt = hashTable.get("global_textLabel_notAvailable");
				}
				// Arrival City
				if (flightDataReturn.get(i).getDestinationCity() != null)
				{
					arrivalAirportNameTxt = getCityForAirportCode(flightDataReturn.get(i).getDestinationCity());
					arrivalAirportCodeTxt =flightDataReturn.get(i).getDestinationCity();
				} 
				else 
				{
					arrivalAirportNameTxt = hashTable.get("global_textLabel_notAvailable");
					arrivalAirportCodeTxt = hashTable.get("global_textLabel_notAvailable");
				}
				// Depart Date
				try
				{
					// Return-leg dates go through getMonthName, which localizes the month
					// abbreviation. The departure-leg dates above are used as the formatter
					// returns them.
					departDateTxt = getMonthName(ServiceUtilityFunctions.dateFormatForFlightDates(
							ServiceUtilityFunctions.getDefaultDateFormat(flightDataReturn.get(i).getDepartureTime())));
				} 
				catch (Exception excp) 
				{
					departDateTxt = hashTable.get("global_textLabel_notApplicable");
				}
				// Depart Time
				try
				{
					departTimeTxt = ServiceUtilityFunctions.dateFormatForFlightTimes(
							ServiceUtilityFunctions.getDefaultDateFormat(flightDataReturn.get(i).getDepartureTime()), false);
				} 
				catch (Exception excp) 
				{
					departTimeTxt = hashTable.get("global_textLabel_notApplicable");
				}
				// Arrival Time
				try
				{
					arriveTimeTxt = ServiceUtilityFunctions.dateFormatForFlightTimes(
							ServiceUtilityFunctions.getDefaultDateFormat(flightDataReturn.get(i).getArrivalTime()), false);
				} 
				catch (Exception excp) 
				{
					arriveTimeTxt = hashTable.get("global_textLabel_notApplicable");
				}
				// Arrival Date
				try
				{
					arrivalDateTxt = getMonthName(ServiceUtilityFunctions.dateFormatForFlightDates(
							ServiceUtilityFunctions.getDefaultDateFormat(flightDataReturn.get(i).getArrivalTime())));
				} 
				catch (Exception excp) 
				{
					arrivalDateTxt = hashTable.get("global_textLabel_notApplicable");
				}
				// Airline Name
				if (flightDataReturn.get(i).getAirlineName() != null) 
				{
					if (flightDataReturn.get(i).getAirlineName().length() == 2)
						airlineNameTxt = getAirlineNameForAirlineCode(flightDataReturn.get(i).getAirlineName()).toUpperCase();
					else
						airlineNameTxt = flightDataReturn.get(i).getAirlineName().toUpperCase();
				}
				else 
				{
					airlineNameTxt = hashTable.get("global_textLabel_notAvailable");
				}
				// flight Number
				if (flightDataReturn.get(i).getFlightNumber() != null)
				{
					flightTxt = flightDataReturn.get(i).getFlightNumber();
				}
				else
				{
					flightTxt = hashTable.get("global_textLabel_notAvailable");
				}
				// Confirmation Number
				if (flightDataReturn.get(i).getConfirmationNumber() != null
						&& flightDataReturn.get(i).getConfirmationNumber().length() != 0)
				{
					ConfirmationTxt = flightDataReturn.get(i).getConfirmationNumber();
				}
				else
				{
					ConfirmationTxt = hashTable.get("global_textLabel_notAvailable");
				}

				StringBuffer sb = new StringBuffer();
				sb.append(airlineNameTxt
							+ "<br>"
							+ "<br>"
							+ "<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_from") + "</b>"
							+ departAirportNameTxt + "-" + departAirportCodeTxt + "<br>");
				sb.append("<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_to") + "</b>"
							+ arrivalAirportNameTxt + "-" + arrivalAirportCodeTxt + "<br>");
				sb.append("<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_departure") + "</b>"
							+ departDateTxt + "<br>" + "<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_arrival") + "</b>"
							+ arrivalDateTxt + "<br>");
				sb.append("<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_flightNumber") + "</b>"
							+ flightTxt + "<br>" + "<b>" + hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_ConfirmationNo") + "</b>"
							+ ConfirmationTxt + "<br>"
							+ "<br>");

				DataReturn = sb.toString();

				// Unlike the departure text, no newline is put in front here; blocks are simply
				// joined in leg order with two newlines after each.
				if (ReturnFormatTxt != null)
					ReturnFormatTxt = ReturnFormatTxt + DataReturn + "\n"+ "\n";
				else
					ReturnFormatTxt = DataReturn + "\n" + "\n";
			}
		}
	}

	// START GETAIRLINENAMEFORAIRLINECODE TO DISPLAY THE AIRLINE FOR A PARTICULAR
	// CODE

	String getAirlineNameForAirlineCode(String airlineCode) 
	{
		// The result starts as the code itself, so the code is what gets returned when there is no
		// matching row or when SQLite throws.
		String airlineName = airlineCode;
		String queryString = "SELECT AirlineName FROM DTAirlineInfo WHERE AirlineCode = ?";

		Cursor c = null;
		try 
		{
			/* GET A DATABASE CONNECTION */
			c = Database.getDBConnection(instance).rawQuery(queryString, new String[] { String.valueOf(airlineCode) });

			// Only the first matching row is read, even if the table holds several rows for the
			// same code.
			if (c != null && c.getCount() > 0) 
			{
				c.moveToFirst();
				airlineName = c.getString(0);
				c.close();
			}
		} 
		catch (SQLiteException e) 
		{

		} 
		return airlineName;
	}

	/*
	 ***************** getCityForAirportCode finds the Airport city Name********************
	 */

	String getCityForAirportCode(String airportCityCode)
	{
		String AirportCityName = airportCityCode;
		String column = "AirportCityName";

		// Only rows whose Type is 'B' or 'A' count as a match for the airport code.
		String queryString = "SELECT " + column + " FROM DTAirportCity WHERE "
				+ "AirportCode" + " = ? AND "
				+ "(Type = 'B' OR Type = 'A')";

		Cursor c = null;
		try 
		{
			c = Database.getDBConnection(instance).rawQuery(queryString, new String[] { String.valueOf(airportCityCode) });

			// As with the airline lookup, a missing row leaves the code as the result, and a
			// SQLiteException is swallowed.
			if (c != null && c.getCount() > 0) 
			{
				c.moveToFirst();
				AirportCityName = c.getString(0);
				c.close();
			}
		} 
		catch (SQLiteException e) 
		{

		} 
		return AirportCityName;
	}

	/*
	 ***************** getAircraftDescriptionFromCode finds the Aircraft Description********************
	 */

	String getAircraftDescriptionFromCode(String aircraft) 
	{
		// Uses the same fallback as the other lookups: the aircraft code comes back unchanged when
		// DtAirCraftInfo has no row for it.
		String Description = aircraft;
		String column = "Description";

		String queryString = "SELECT " + column + " FROM "
				+ "DtAirCraftInfo" + " WHERE "
				+ "Code" + " = ?";

		Cursor c = null;
		try
		{
			c = Database.getDBConnection(instance).rawQuery(queryString, new String[] { String.valueOf(aircraft) });

			if (c != null && c.getCount() > 0) 
			{
				c.moveToFirst();
				Description = c.getString(0);
				c.close();
			}
		} 
		catch (SQLiteException e) 
		{

		} 
		return Description;
	}

	String getSeatClassFromCode(String classCode)
	{
		// Maps "Y", "C" and "F" (any case) to the coach, business and first labels. Any other code
		// falls through to the coach label.
		if(classCode.equalsIgnoreCase("Y"))
			return hashTable.get("travelClassScreen_imagelabel_coach");
		else if(classCode.equalsIgnoreCase("C"))
			return hashTable.get("travelClassScreen_imagelabel_business");
		else if(classCode.equalsIgnoreCase("F"))
			return hashTable.get("travelClassScreen_imagelabel_first");
		return hashTable.get("travelClassScreen_imagelabel_coach");
	}

	@Override
	protected void onMainMenuClicked()
	{
		// After the base handling, this screen is popped from the mediator's screen stack, which
		// returns to the previous screen.
		super.onMainMenuClicked();
		AbstractMediator.popScreen(instance);
	}
}
