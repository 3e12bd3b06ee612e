/*
 * Shows a saved car-rental reservation. The reservation comes from the launching intent's
 * "INIT_DATA" extra and fills the name, phone, email, booking number and booked-on fields. Tapping
 * the car, driver or price row pushes a detail screen that receives the same reservation.
 * Localized texts come from a table built from content_identifier: it is loaded in initOnCreate
 * before the value fields are filled, and reloaded in onStart before the labels are set. Other
 * rows start a Facebook wall post or a review action, and sendEmail builds an HTML summary through
 * displayComposerSheet and hands it to a share chooser.
 */
package com.fp.cheapoair.CheckMyBooking.View.Car;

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
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.Facebook.FacebookUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.Domain.CarBooking.DriverDetailVO;
import com.fp.cheapoair.Car.Domain.CarBooking.VehicleReservationRSVO;
import com.fp.cheapoair.Car.View.CarSearch.CarBookingConfirmationCarDetailsScreen;
import com.fp.cheapoair.Car.View.CarSearch.CarBookingConfirmationDriverDetailsScreen;
import com.fp.cheapoair.Car.View.CarSearch.CarBookingConfirmationPriceDetailsScreen;
import com.fp.cheapoair.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Relies on members inherited from BaseScreen: instance, isMainMenuBGWithArrow,
 * SCREEN_TYPE_COMPENDIUM, setHelpText and unbindDrawables.
 */
public class CarBookingDetailsScreen extends BaseScreen {
	/**
	 * Distinct request codes numbered 0 through 4, one per sub-screen or share target.
	 */
	public static final int REQUEST_CODE_CNF_CAR_DTL_SCREEN = 0;
	public static final int REQUEST_CODE_CNF_DRIVER_DTL_SCREEN = 1;
	public static final int REQUEST_CODE_CNF_PRC_DTL_SCREEN = 2;
	public static final int REQUEST_CODE_CNF_EMAIL_SCREEN = 3;
	public static final int REQUEST_CODE_CNF_FACEBOOK_SCREEN = 4;
	/**
	 * Clickable row containers; initOnCreate attaches a click listener to each of these five.
	 */
	private LinearLayout	carDetailsBg,driverDetailsBg,priceDetailsBg,facebookBg,submitReviewBg;
	/**
	 * Views ending in Label, and the section titles, get localized text in initScreenData; the tv_
	 * value views get booking data in displayBookingDetails.
	 */
	private TextView tvNameLabel,tvPhoneLabel,tvEmailLabel,tvBookingNoLabel,tvBookedOnLabel,tvViewItinerary,tvBookingInfo,
	tv_BookedOn,tv_BookingNo,tv_Email,tv_PhoneNo,tv_Name,tvDriverDetails,tvCarDetails,tvPriceDetails,tvWeatherInfo,tvFacebook,tvSubmitReview;
	/**
	 * When this is null, displayBookingDetails leaves every value view untouched and
	 * driverDetailVO stays null.
	 */
	private VehicleReservationRSVO vehicleReservationRSVO;
	/**
	 * Cached from the reservation in initOnCreate; displayBookingDetails, displayComposerSheet and
	 * sendEmail read this field rather than calling the getter again.
	 */
	private DriverDetailVO driverDetailVO;
	/**
	 * Pieces of the email text; bookedDate is written by displayBookingDetails and read again by
	 * displayComposerSheet.
	 */
	private String DepartFormatTxt, ReturnFormatTxt, PassengersDetails, bookedDate, emailBody;
	
	/**
	 * Maps each content_identifier key to its localized text; it is rebuilt in initOnCreate and
	 * again on every onStart.
	 */
	private Hashtable<String, String> hashTable;
	/**
	 * Holds this activity itself, used where the share, network and popup calls want a Context.
	 */
	private Context objContext;
	private Facebook facebook;
	/**
	 * Built fresh on each share tap from the intent extra, or a fixed text when the extra is
	 * absent.
	 */
	private String messageToPost;

	/**
	 * Keys handed to RetrieveScreenContent.getContent to build hashTable; the twelve month entries
	 * feed getMonthName and the emailText entries feed displayComposerSheet.
	 */
	String content_identifier[] = { 
			
			"checkBookingDetailsScreen_emailText_CheapOair",
			"checkBookingDetailsScreen_emailText_thankyouForBooking",
			"checkBookingDetailsScreen_emailText_callUsAt",
			"checkBookingDetailsScreen_emailText_passengerName",
			"checkBookingDetailsScreen_emailText_bookedOn",
			"checkBookingDetailsScreen_emailText_contactNumber",
			"checkBookingDetailsScreen_emailText_departDetails",
			"checkBookingDetailsScreen_emailText_returnDetails",
			"checkBookingDetailsScreen_emailText_thank you",
			"checkBookingDetailsScreen_emailText_fltDtls_to",
			"checkBookingDetailsScreen_emailText_fltDtls_from",
			"checkBookingDetailsScreen_emailText_subject",
			"checkBookingDetailsScreen_emailText_fltDtls_departure",
			"checkBookingDetailsScreen_emailText_fltDtls_arrival",
			"checkBookingDetailsScreen_emailText_fltDtls_flightNumber",
			"checkBookingDetailsScreen_emailText_fltDtls_ConfirmationNo",
			
			"checkBookingDetailsScreen_ImageLabel_emailLabel",
			"global_menuLabel_done",
			"global_buttonText_back",
			"checkBookingDetailsScreen_screenText_bookingInfo",
			"checkBookingDetailsScreen_screenText_viewItinerary",
			"global_screenText_name",
			"global_screenText_phoneNumber",
			"global_screenText_emailId",
			"global_textLabel_bookingNo",
			"global_textLabel_bookedOn",
			"global_infoText_marketReview",
			"baseScreen_btntxt_cancel", 
			"global_menuLabel_continue",
			"global_screentitle_cheapoair",
			"global_textLabel_notAvailable",
			"global_bookingDtls_screenTitle_priceDetails",
			"global_textLabel_notApplicable",
			"global_imageLabel_submitReview",
			"dateScreen_monthShort_jan",
			"dateScreen_monthShort_feb",
			"dateScreen_monthShort_mar",
			"dateScreen_monthShort_apr",
			"dateScreen_monthShort_may",
			"dateScreen_monthShort_jun",
			"dateScreen_monthShort_jul",
			"dateScreen_monthShort_aug",
			"dateScreen_monthShort_sep",
			"dateScreen_monthShort_oct",
			"dateScreen_monthShort_nov",
			"dateScreen_monthShort_dec",
			"global_alertText_Ok",
			"base_httpRequest_errorMsg_101",
			"bookingConfirmationMainScreen_screenTitle_priceDetailScreen",
			"global_carbookingDtls_screenTitle_driverDetails","global_carbookingDtls_screenTitle_carDetails",
			"global_carbookingDtls_screenTitle_shareFB","carbookingConfirmationMainScreen_helpText" };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Cleared before the base onCreate call, which receives this screen's layout; onStart
		// clears it again.
		isMainMenuBGWithArrow=false;
		super.onCreate(savedInstanceState, R.layout.car_check_my_booking_details_screen);
		objContext=this;
		
		// Must follow super.onCreate, since the findViewById calls inside need the layout passed
		// there.
		initOnCreate();
	}
	
	/**
	 * Reads the reservation, binds the views, loads texts, fills the value fields and wires the
	 * five row listeners, in that order.
	 */
	void initOnCreate(){
		Intent myIntent = getIntent(); // gets the previously created intent
		// getExtras() is dereferenced directly, so the launching intent must carry an extras
		// bundle.
		vehicleReservationRSVO = (VehicleReservationRSVO) myIntent
		.getExtras().get("INIT_DATA");
		if(vehicleReservationRSVO!=null){
			driverDetailVO = vehicleReservationRSVO.getDriverDetailsVO();
		}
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
		tvDriverDetails = (TextView) findViewById(R.id.chk_book_dtl_driver_dtl_tv);
		tvCarDetails = (TextView) findViewById(R.id.chk_book_dtl_car_dtl_tv);
		tvPriceDetails = (TextView) findViewById(R.id.chk_book_dtl_prc_dtl_tv);
		tvWeatherInfo = (TextView) findViewById(R.id.chk_book_dtl_weather_info_tv);
		tvFacebook = (TextView) findViewById(R.id.chk_book_dtl_facebook_tv);
		tvSubmitReview = (TextView) findViewById(R.id.chk_book_dtl_submit_review_tv);
		carDetailsBg = (LinearLayout) findViewById(R.id.chk_book_dtl_car_dtl_layout);
		driverDetailsBg = (LinearLayout) findViewById(R.id.chk_book_dtl_driver_dtl_layout);
		priceDetailsBg = (LinearLayout) findViewById(R.id.chk_book_dtl_prc_dtl_layout);
		facebookBg = (LinearLayout) findViewById(R.id.chk_book_dtl_facbook_layout);
		submitReviewBg = (LinearLayout) findViewById(R.id.chk_book_dtl_submit_review_layout);
		// screen texts are needed for the "not available" fallbacks below
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		displayBookingDetails();
		
		// Each detail row pushes a new compendium screen carrying the same reservation; the title
		// key is passed twice, and the int after the reservation is 1 for car, 2 for driver and 3
		// for price.
		carDetailsBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CarBookingConfirmationCarDetailsScreen carDetailsScreen = new CarBookingConfirmationCarDetailsScreen();
				AbstractMediator.pushCompendiumScreen( instance,carDetailsScreen, SCREEN_TYPE_COMPENDIUM,hashTable.get("global_carbookingDtls_screenTitle_carDetails"),
						hashTable.get("global_menuLabel_done"), hashTable.get("global_carbookingDtls_screenTitle_carDetails"),
						hashTable.get("global_buttonText_back"), vehicleReservationRSVO, 1, "help text goes here");
				
			}
		});
		
		driverDetailsBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CarBookingConfirmationDriverDetailsScreen traveler_screen = new CarBookingConfirmationDriverDetailsScreen();
				AbstractMediator.pushCompendiumScreen( instance,traveler_screen, SCREEN_TYPE_COMPENDIUM,hashTable.get("global_carbookingDtls_screenTitle_driverDetails"),
						hashTable.get("global_menuLabel_done"), hashTable.get("global_carbookingDtls_screenTitle_driverDetails"),
						hashTable.get("global_buttonText_back"), vehicleReservationRSVO, 2, "help text goes here");
				
			}
		});
		
		priceDetailsBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CarBookingConfirmationPriceDetailsScreen price_screen = new CarBookingConfirmationPriceDetailsScreen();
				AbstractMediator.pushCompendiumScreen( instance,price_screen, SCREEN_TYPE_COMPENDIUM,hashTable.get("bookingConfirmationMainScreen_screenTitle_priceDetailScreen"),
						hashTable.get("global_menuLabel_done"), hashTable.get("bookingConfirmationMainScreen_screenTitle_priceDetailScreen"),
						hashTable.get("global_buttonText_back"), vehicleReservationRSVO, 3, "help text goes here");
				
			}
		});
		
		facebookBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				manageFacebookLogin();
			}
		});
		
		submitReviewBg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				manageSubmitReview();
			}
		});
		
	}
	
	/**
	 * Reloads texts and relabels on every start; initScreenData needs hashTable loaded first, so
	 * the reload comes before it.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		isMainMenuBGWithArrow=false;
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		initScreenData();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Without a network, shows the localized error popup and stops. Otherwise it builds a new
	 * Facebook object on each tap, takes the message from the intent's facebookMessage extra, and
	 * posts it.
	 */
	void manageFacebookLogin(){
		if (!DeviceInfoManager.isNetworkAvailable(objContext)) 
		{
			AbstractMediator.showPopupForMessageDisplay(objContext,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("base_httpRequest_errorMsg_101"),
					hashTable.get("global_alertText_Ok"));
		} 
		else 
		{
			try{
				facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
				String facebookMessage = getIntent().getStringExtra("facebookMessage");
				if (facebookMessage == null) facebookMessage = "Test wall post";
				messageToPost = facebookMessage;

				// Restored credentials let the post go out straight away; otherwise the login step
				// runs first and then posts.
				if (FacebookUtility.restoreCredentials(facebook, objContext)) {
					FacebookUtility.postToWall(facebook, objContext, messageToPost,
							false,null);
				} else {
					FacebookUtility.loginAndPostToWall(facebook, objContext, messageToPost,
							false,null,null);
				}
			}catch (Exception e) {
				// Any exception in the share path ends in a short toast rather than propagating
				// out of the click handler.
				Toast.makeText(instance, "Unable to connect to Facebook. Please try again later.",Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Sets only labels and the help text from hashTable, never booking data, so it can run on each
	 * onStart without changing the value fields.
	 */
	void initScreenData(){
		setHelpText(hashTable.get("carbookingConfirmationMainScreen_helpText"));
		tvNameLabel.setText(hashTable.get("global_screenText_name"));
		tvPhoneLabel.setText(hashTable.get("global_screenText_phoneNumber"));
		tvEmailLabel.setText(hashTable.get("global_screenText_emailId"));
		tvBookingNoLabel.setText(hashTable.get("global_textLabel_bookingNo"));
		tvBookedOnLabel.setText(hashTable.get("global_textLabel_bookedOn"));
		tvBookingInfo.setText(" "+hashTable.get("checkBookingDetailsScreen_screenText_bookingInfo"));
		tvViewItinerary.setText(" "+hashTable.get("checkBookingDetailsScreen_screenText_viewItinerary"));
		tvDriverDetails.setText(hashTable.get("global_carbookingDtls_screenTitle_driverDetails"));
		tvCarDetails.setText(hashTable.get("global_carbookingDtls_screenTitle_carDetails"));
		tvPriceDetails.setText(hashTable.get("global_bookingDtls_screenTitle_priceDetails"));
		tvWeatherInfo.setText(hashTable.get("weatherInfoScreen_screenTitle"));
		tvFacebook.setText(hashTable.get("global_carbookingDtls_screenTitle_shareFB"));
		// The review label is a fixed English text, not a hashTable lookup.
		tvSubmitReview.setText("Rate Us");
	}
	
	/**
	 * Fills the value views from the reservation. A missing email, phone, booking number or
	 * booked-on date shows the not-available text. The name view is set only when a card holder is
	 * present, and otherwise keeps its layout text.
	 */
	void displayBookingDetails(){
		if (vehicleReservationRSVO != null) {

			// getCardDetailsVO() is dereferenced without a check, so a non-null reservation must
			// carry card details.
			if (vehicleReservationRSVO.getCardDetailsVO().getCardHolder() != null) 
				tv_Name.setText(vehicleReservationRSVO.getCardDetailsVO().getCardHolder());
			
			// The check uses the reservation's getter while the reads below use the cached
			// driverDetailVO; both come from the same getter in initOnCreate.
			if(vehicleReservationRSVO.getDriverDetailsVO() != null) {

				if (driverDetailVO.getEmail() != null) 
					tv_Email.setText(driverDetailVO.getEmail());
				else 
					tv_Email.setText(hashTable.get("global_textLabel_notAvailable"));

				if (driverDetailVO.getContactNumber() != null) {
					tv_PhoneNo.setText(driverDetailVO.getContactNumber());
				 }
				else 
					tv_PhoneNo.setText(hashTable.get("global_textLabel_notAvailable"));
			}
			if (vehicleReservationRSVO.getBookingNumber() != null) 
				tv_BookingNo.setText(vehicleReservationRSVO.getBookingNumber());
		     else 
				tv_BookingNo.setText(hashTable.get("global_textLabel_notAvailable"));

			if (vehicleReservationRSVO.getBookedOn() != null) {
				try {
					// The raw value is first converted by getDOBFormatForCarSearch, and the result
					// is then localized for display; on a ParseException the text N/A is what gets
					// localized.
					bookedDate = ServiceUtilityFunctions.getDOBFormatForCarSearch(vehicleReservationRSVO
							.getBookedOn());
				} catch (ParseException e) {
					e.printStackTrace();
					// This fallback also reaches the email, because displayComposerSheet reads
					// bookedDate again.
					bookedDate = "N/A";
				}
				tv_BookedOn.setText(ServiceUtilityFunctions.getMultilinguleDate(instance, bookedDate));
			} else 
				tv_BookedOn.setText(hashTable.get("global_textLabel_notAvailable"));
		}
	
	}
	
	
	/**
	 * With a network, builds the HTML body, then opens a chooser for an ACTION_SEND intent
	 * carrying an empty recipient list, the subject and the body converted by Html.fromHtml.
	 */
	protected void sendEmail() {
		if (!DeviceInfoManager.isNetworkAvailable(objContext)) 
		{
			AbstractMediator.showPopupForMessageDisplay(objContext,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("base_httpRequest_errorMsg_101"),
					hashTable.get("global_alertText_Ok"));
		} 
		else 
		{
			String[] mailto = new String[] {};
			String emailSubject = "";
			// Must run before emailBody is read below; if the build fails, emailBody is an empty
			// string.
			displayComposerSheet();
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			// The subject stays empty unless both names are present. Example: first name "anna"
			// gives "ANNA".substring(0,1) "A" plus "nna", and last name "lee" gives 'L' plus "ee",
			// so the subject ends in "Anna Lee". An empty name makes substring or charAt throw
			// StringIndexOutOfBoundsException.
			if((driverDetailVO != null) && (driverDetailVO.getFirstName() != null) && (driverDetailVO.getLastName()!= null)){
			 emailSubject = "CheapOair Car details for "+driverDetailVO.getFirstName().toUpperCase().substring(0,1)+driverDetailVO.getFirstName().substring(1)+" "+driverDetailVO.getLastName().toUpperCase().charAt(0)+driverDetailVO.getLastName().substring(1);
			}
				sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,
					emailSubject);
			sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					Html.fromHtml(emailBody));
			sendIntent.setType("text/html");
			startActivity(Intent.createChooser(sendIntent, "MySendMail"));
		}
	}
	
	/**
	 * Assembles emailBody as HTML. It holds a header with the call-us line, then the passenger
	 * name, booked-on date and contact number, then pickup and drop-off blocks and a closing
	 * thank-you line.
	 */
	void displayComposerSheet() {
		// Any exception, such as a null driverDetailVO, abandons the build and leaves emailBody
		// empty.
		try{
		PassengersDetails=driverDetailVO.getFirstName()+" "+driverDetailVO.getLastName();
		// Pickup and drop-off use the same pattern: location name, a line break, the localized
		// date, a space and the time that getTime extracts from the same date-time value.
		DepartFormatTxt=vehicleReservationRSVO.getPickUpLocationVO().getLocationName()+"<br>"+ServiceUtilityFunctions.getCMBMultilinguleDate(instance, vehicleReservationRSVO.getRentalDetailVO().getPickUpDateTime())+" "+getTime(vehicleReservationRSVO.getRentalDetailVO().getPickUpDateTime());
		ReturnFormatTxt=vehicleReservationRSVO.getDropOffLocationVO().getLocationName()+"<br>"+ServiceUtilityFunctions.getCMBMultilinguleDate(instance, vehicleReservationRSVO.getRentalDetailVO().getDropOffDateTime())+" "+getTime(vehicleReservationRSVO.getRentalDetailVO().getDropOffDateTime());
		StringBuffer sb=new StringBuffer();
		sb.append("<p><b><font size='5'>"
		+ hashTable.get("checkBookingDetailsScreen_emailText_CheapOair")
		+ "</font>");
		sb.append("<br></b>"+hashTable.get("checkBookingDetailsScreen_emailText_callUsAt")+"</p>");
		sb.append("<b>" + hashTable.get("checkBookingDetailsScreen_emailText_passengerName") + "</b>" +PassengersDetails);
		sb.append("<b><br>" + hashTable.get("checkBookingDetailsScreen_emailText_bookedOn") + "</b>"+ ServiceUtilityFunctions.getMultilinguleDate(instance, bookedDate)+"<br>");
		sb.append("<br><b>"+hashTable.get("checkBookingDetailsScreen_emailText_contactNumber")+"</b>"+driverDetailVO.getContactNumber()+"<br>");
		sb.append("<h3>Pickup Details</h3>"+DepartFormatTxt+"<br><br>");
		sb.append("<h3>DropOff Details</h3>"+ReturnFormatTxt+"<h5>"+hashTable.get("checkBookingDetailsScreen_emailText_thankyouForBooking")+"</h5>");
		emailBody=sb.toString();
		
		}
		catch (Exception e) {
			emailBody="";
		}
	}
	
	
	/**
	 * After the base handling, pops this screen through the mediator.
	 */
	@Override
	protected void onMainMenuClicked() 
	{
		super.onMainMenuClicked();
		AbstractMediator.popScreen(instance);
	}
	
	/**
	 * Splits the value at the letter T, passes the part after it to timeFormatForCarSearch and
	 * returns that. Before formatting, the part before T is parsed with "-" as the separator, and
	 * month and day names are derived from it. Without a T, the [1] index throws; that, or any
	 * other exception along the way, returns the input unchanged.
	 */
	public String getTime(String pickupTime){
		String time="";
		try{
			String []pickupDateTime = pickupTime.split("T");
			String pickupDate = pickupDateTime[0];
			time = pickupDateTime[1];
			GregorianCalendar grepickUpDate=ServiceUtilityFunctions.getCarDate(pickupDate,"-");
			String month_year=getMonthName(grepickUpDate.get(GregorianCalendar.MONTH))+" "+grepickUpDate.get(GregorianCalendar.DAY_OF_MONTH);
			String day = getDayName(grepickUpDate.get(GregorianCalendar.DAY_OF_WEEK));
			time=ServiceUtilityFunctions.timeFormatForCarSearch(time);
		}catch (Exception e) {
			e.printStackTrace();
			time = pickupTime;
		}
		return time;
	}
	
	
	/**
	 * Maps a Calendar month constant, 0 for January through 11 for December, to its localized
	 * short name from hashTable; any other value yields "...".
	 */
	public String getMonthName(int _monthNumber) {
		String month = "...";
		switch (_monthNumber) {
			case Calendar.JANUARY:
				month = hashTable.get("dateScreen_monthShort_jan");
				break;
			case Calendar.FEBRUARY:
				month = hashTable.get("dateScreen_monthShort_feb");
				break;
			case Calendar.MARCH:
				month = hashTable.get("dateScreen_monthShort_mar");
				break;
			case Calendar.APRIL:
				month = hashTable.get("dateScreen_monthShort_apr");
				break;
			case Calendar.MAY:
				month = hashTable.get("dateScreen_monthShort_may");
				break;
			case Calendar.JUNE:
				month = hashTable.get("dateScreen_monthShort_jun");
				break;
			case Calendar.JULY:
				month = hashTable.get("dateScreen_monthShort_jul");
				break;
			case Calendar.AUGUST:
				month = hashTable.get("dateScreen_monthShort_aug");
				break;
			case Calendar.SEPTEMBER:
				month = hashTable.get("dateScreen_monthShort_sep");
				break;
			case Calendar.OCTOBER:
				month = hashTable.get("dateScreen_monthShort_oct");
				break;
			case Calendar.NOVEMBER:
				month = hashTable.get("dateScreen_monthShort_nov");
				break;
			case Calendar.DECEMBER:
				month = hashTable.get("dateScreen_monthShort_dec");
				break;
		}
		return month;
	}
	
	/**
	 * Maps a Calendar day-of-week constant, 1 for Sunday through 7 for Saturday, to a fixed
	 * English name; any other value yields "Day".
	 */
	public  String getDayName(int day) 
	{
		String dayName="Day";
		switch(day){
		 case Calendar.SUNDAY:
		 	  dayName="Sunday";
		 	   break;
		 case Calendar.MONDAY:
		 	  dayName="Monday";
			   break;
		 case Calendar.TUESDAY:
		 	  dayName="Tuesday";
		 	   break;
		 case Calendar.WEDNESDAY:
		 	  dayName="Wednesday";
		 	   break;
		 case Calendar.THURSDAY:
		 	  dayName="Thursday";
		 	   break;
		 case Calendar.FRIDAY:
		 	  dayName="Friday";
		 	   break;
		 case Calendar.SATURDAY:
		 	  dayName="Saturday";
		 	   break;
		 }
	   return dayName;
	
	}
	/**
	 * Unbinds drawables under the root layout, then nulls the view and data references.
	 * Afterwards, most methods here would hit null references because they read hashTable or a
	 * view.
	 */
	@Override
	public void dInitMemory() {
		// Runs first, while the root layout is still reachable through findViewById.
		unbindDrawables(findViewById(R.id.car_check_my_booking_details_screen_main_layout));
		tvViewItinerary=null;
		tvBookingInfo=null;
		tv_BookedOn=null;
		tv_BookingNo=null;
		tv_Email=null;
		tv_PhoneNo=null;
		tv_Name=null;
		tvDriverDetails=null;
		tvBookedOnLabel=null;
		tvBookingNoLabel=null;
		tvEmailLabel=null;
		tvPhoneLabel=null;
		tvNameLabel=null;
		tvSubmitReview=null;
		tvFacebook=null;
		tvWeatherInfo=null;
		tvPriceDetails=null;
		tvCarDetails=null;
		submitReviewBg=null;
		facebookBg=null;
		carDetailsBg=null;
		driverDetailsBg=null;
		priceDetailsBg=null;
		content_identifier=null;
		vehicleReservationRSVO=null;
		driverDetailVO=null;
		DepartFormatTxt=null;
		ReturnFormatTxt=null;
		PassengersDetails=null;
		bookedDate=null;
		emailBody=null;
		hashTable=null;
		objContext=null;
	}
}
