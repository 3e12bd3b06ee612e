/*
 * Shows a post-booking screen with three tappable rows that share the booked trip as a social wall
 * post, send it by email, or open a rating action. onCreate unpacks the booking object from the
 * launching intent into traveler, payment and flight-segment fields and wires the row click
 * listeners. onStart then loads localized strings into hashTable and pre-builds the passenger and
 * flight HTML fragments. When the email row is tapped, displayComposerSheet joins those fragments
 * into emailBody, which sendEmail hands to a send intent. The click handlers read hashTable and
 * the prebuilt fragments, so onStart has to have run before any of them is handled.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookFlightAvailibilty20ResultVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookingConfirmationSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentData;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.Facebook.FacebookUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BookingConfirmationBaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * BookingConfirmationShareOptionScreen is the class used to show share options screen.
 * Via this peoples can share booking details through Email and facebook.
 * @see com.fp.cheapoair.Base.View.BookingConfirmationBaseScreen
 */
public class BookingConfirmationShareOptionScreen extends BookingConfirmationBaseScreen{

	/*
	 * Variables
	 */
	private String messageToPost;
	/**
	 * Travelers from the payment details; the first entry supplies the email subject name and
	 * every non-null entry adds a line to passengersDetails.
	 */
	private ArrayList<TravelerIconDetails> travelersDetails;
	private Facebook facebook;
	/**
	 * Localized strings keyed by the entries of content_identifier; it stays null until onStart
	 * fills it, and dInitMemory clears it again.
	 */
	Hashtable<String,String> hashTable;
	Context objContext;
	/**
	 * HTML text assigned by displayComposerSheet just before each send; sendEmail converts it with
	 * Html.fromHtml.
	 */
	private String emailBody;
	private BookingConfirmationSO bookingConfirmationSO;
	private PaymentData payemntData;
	LinearLayout ll_facebookBG;
	LinearLayout ll_emailBG;
	TextView tvFacebookLabel;
	TextView tvEmailLabel;
	TextView tvSubmitReview;
	LinearLayout ll_submitReviewBg;
	/**
	 * Concatenated traveler names, each followed by a line break tag and a newline, rebuilt from
	 * null on every onStart.
	 */
	private String passengersDetails;
	private String name;
	private String travelersInfo;
	
	/**
	 * Per-segment scratch values: each flight-segment iteration in emailBookingDetails overwrites
	 * them before formatting its HTML block, so afterwards they hold only the last segment's
	 * values.
	 */
	private String departDateTxt;
	private String arrivalDateTxt;
	private String airlineNameTxt;
	String departTimeTxt;
	private String departAirportNameTxt;
	private String departAirportCodeTxt;
	private String arrivalAirportNameTxt;
	private String arrivalAirportCodeTxt;
	private String flightTxt;
	private String dataDepart;
	private String dataReturn;
	String arriveTimeTxt;
	/**
	 * Accumulated HTML for all outbound segments, and for all segments of every inbound option;
	 * these are the sections displayComposerSheet places under the depart and return headings.
	 */
	private String departFormatTxt;
	private String returnFormatTxt;
	private BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO;
	/**
	 * Outbound segments, left null when there are no payment details or no outbound option, in
	 * which case no depart section is built.
	 */
	ArrayList<FlightSegmentVO> departFlightSegmentVOList = null;
	/**
	 * Inbound options collected in onCreate in slot order; a non-empty list is what switches the
	 * email to the layout with a return section.
	 */
	ArrayList<InBoundOptionVO> inboundOptionVOArrayList = null;
	/**
	 * Keys of the localized strings requested from RetrieveScreenContent in onStart; each
	 * hashTable lookup in this class needs its key listed here to find a value.
	 */
	String[] content_identifier = {
			"global_screentitle_cheapoair",
			"base_httpRequest_errorMsg_101",
			"global_alertText_Ok",
			"global_helpText_SahareOptionScreen",
			"checkBookingDetailsScreen_emailText_CheapOair",
			"checkBookingDetailsScreen_emailText_thankyouForBooking",
			"checkBookingDetailsScreen_emailText_callUsAt",
			"checkBookingDetailsScreen_emailText_passengerName",
			"checkBookingDetailsScreen_emailText_bookedOn",
			"checkBookingDetailsScreen_emailText_contactNumber",
			"checkBookingDetailsScreen_emailText_departDetails",
			"checkBookingDetailsScreen_emailText_returnDetails",
			"checkBookingDetailsScreen_emailText_fltDtls_to",
			"checkBookingDetailsScreen_emailText_fltDtls_from",	
			"checkBookingDetailsScreen_emailText_subject",
			"checkBookingDetailsScreen_emailText_fltDtls_departure",
			"checkBookingDetailsScreen_emailText_fltDtls_arrival",
			"checkBookingDetailsScreen_emailText_fltDtls_flightNumber",
			"checkBookingDetailsScreen_emailText_fltDtls_ConfirmationNo",
			"global_bookingTravelerDetails_textLabel_ticketNumber",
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
			"global_textLabel_notApplicable",
			"global_textLabel_notAvailable",
			"checkBookingDetailsScreen_ImageLabel_emailLabel",
			"global_screenText_shareOnFB",
			"share_app_option_email"
			};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base screen is given this layout, so the findViewById calls below depend on this
		// call running first.
		super.onCreate(savedInstanceState,R.layout.air_booking_confirm_share_option_screen);
		
		objContext = this;
		Intent myIntent = getIntent();
		// The launching intent must carry extras; a missing INIT_DATA entry only leaves the
		// booking-derived fields null.
		bookingConfirmationSO = (BookingConfirmationSO)myIntent.getExtras().get("INIT_DATA");

		if(bookingConfirmationSO!=null)
		{
			PaymentDetailsSO paymentDetailsSO = bookingConfirmationSO.getPaymentDetailsSO();
			bookFlightAvailibilty20ResultVO = bookingConfirmationSO.getBookFlightAvailibilty20ResultVO();
			// Payment and traveler data are read only when payment details are present; otherwise
			// payemntData and travelersDetails stay null.
			if(paymentDetailsSO!=null)
			{
				payemntData = paymentDetailsSO.getPaymentInfo();
				travelersDetails = paymentDetailsSO.getTravelerInfo();
			}
		
			// Created even when there are no payment details, so later size checks see an empty
			// list rather than null.
			inboundOptionVOArrayList = new ArrayList<InBoundOptionVO>();
						
			if(paymentDetailsSO!=null)
			{
			if(bookingConfirmationSO.getPaymentDetailsSO().getOutBoundOptionVO()!=null)
				departFlightSegmentVOList = bookingConfirmationSO.getPaymentDetailsSO().getOutBoundOptionVO().getFlightSegmentVOArray();
			
			
			// Up to six inbound options are appended in slot order, skipping empty slots; for
			// example, with only the first and third slots set, the list holds two options, the
			// first slot's option first.
			if(bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO()!=null)					
				inboundOptionVOArrayList.add(bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO());
				
			if(bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO1()!=null)					
				inboundOptionVOArrayList.add(bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO1());
			
			if(bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO2()!=null)					
				inboundOptionVOArrayList.add(bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO2());
			
			if(bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO3()!=null)					
				inboundOptionVOArrayList.add(bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO3());
			
			if(bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO4()!=null)					
				inboundOptionVOArrayList.add(bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO4());
			
			if(bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO5()!=null)					
				inboundOptionVOArrayList.add(bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO5());
			}
		
		}
		
		/** Facebook booking posting begins   */
		ll_facebookBG = (LinearLayout) findViewById(R.id.air_book_cnf_facebook_layout);
		ll_emailBG = (LinearLayout) findViewById(R.id.air_book_cnf_email_layout);
		
		ll_submitReviewBg = (LinearLayout) findViewById(R.id.chk_book_cnf_submit_review_layout);
		
		tvFacebookLabel = (TextView) findViewById(R.id.air_book_cnf_facebook_tv);
		tvEmailLabel = (TextView) findViewById(R.id.air_book_cnf_email_tv);
		tvSubmitReview = (TextView) findViewById(R.id.chk_book_cnf_submit_review_tv);
		
		// Each row's listener only dispatches to a handler; those handlers read hashTable, which
		// onStart fills before the screen becomes interactive.
		ll_facebookBG.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				manageFacebookLogin();
				
			}
		});
		
		ll_emailBG.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				sendEmail();
				
			}
		});
		
		ll_submitReviewBg.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				manageSubmitReview();
				
			}

			
		});
		/** Facebook booking posting ends   */
		
	}	

	/**
	 * Posts the share message to the user's wall, reusing stored credentials when they restore
	 * successfully.
	 */
	void manageFacebookLogin(){
		// Without a connection a localized alert is shown and nothing is posted.
		if (!DeviceInfoManager.isNetworkAvailable(objContext)) {
    		AbstractMediator.showPopupForMessageDisplay(objContext, hashTable
					.get("global_screentitle_cheapoair"), hashTable
					.get("base_httpRequest_errorMsg_101"), hashTable
					.get("global_alertText_Ok"));
			
			return;
			
		}
		try
		{
			/** Facebook post */
			facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
			// The post text comes from the launching intent's facebookMessage extra, with a fixed
			// literal used when that extra is absent.
			String facebookMessage = getIntent().getStringExtra("facebookMessage");
			if(facebookMessage==null)
				facebookMessage = "Test wall post";
			messageToPost = facebookMessage;
			// When saved credentials restore, the post goes straight to the wall; otherwise the
			// login-and-post path of the utility is taken.
			if(FacebookUtility.restoreCredentials(facebook, objContext))
				FacebookUtility.postToWall(facebook,objContext,messageToPost,false,null);
			else{
				FacebookUtility.loginAndPostToWall(facebook,objContext,messageToPost,false,null,null);
				}
		}
		catch(Exception e)
		{
			// Any exception from creating the client or posting ends in a short toast instead of
			// propagating.
			Toast.makeText(instance,"Unable to connect to Facebook. Please try again later.",Toast.LENGTH_SHORT).show();
		}
	
	}
	
	/**
	 * This is the onStart method for the class.
	 */
	protected void onStart() {
		super.onStart();
		// Strings are reloaded on every start, and the labels and email fragments set below read
		// them, so this line has to stay ahead of them.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
		
		tvFacebookLabel.setText(hashTable.get("global_screenText_shareOnFB"));
		tvEmailLabel.setText(hashTable.get("share_app_option_email"));
		// This label is set from a literal instead of the string table.
		tvSubmitReview.setText("Rate Us");
		
		setHelpText(hashTable.get("global_helpText_SahareOptionScreen"));
		// Rebuilds the passenger and flight fragments each time the screen starts, so they are
		// ready before any share tap.
		emailBookingDetails();	
	}
	
	/**
	 * This is the onStop method for the class.
	 */
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * This is the onMainMenuClicked method for the class.
	 */
	protected void onMainMenuClicked() {
		// Main-menu navigation runs the same back handling as the back key after the base class
		// reacts.
		super.onMainMenuClicked();
		manageBackButtonClicked();
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	/**
	 * This is the onBackPressed method for the class.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		manageBackButtonClicked();
	}

	
	protected void manageBackButtonClicked() {
		super.manageBackButtonClicked();
	}
	
	
	/**
	 * This is the dInitMemory method for the class.
	 */
	public void dInitMemory() {
		// Releases drawables under the root layout, then drops references to the strings, context
		// and views; the booking and fragment fields are left as they are.
		unbindDrawables(findViewById(R.id.air_booking_confirm_facebook_screen_main_layout));
		
		content_identifier = null;
		hashTable = null;
		objContext = null;
		
		// Labels
		ll_facebookBG = null;
		tvFacebookLabel = null;
		tvSubmitReview = null;
		ll_emailBG = null;
		ll_submitReviewBg = null;
	}

	/**
	 * Builds the email body from the prebuilt fragments and opens a chooser for a send intent
	 * carrying subject and HTML text.
	 */
	protected void sendEmail(){
		
		// Same offline guard as the wall post path.
		if (!DeviceInfoManager.isNetworkAvailable(objContext)) {
    		AbstractMediator.showPopupForMessageDisplay(objContext, hashTable
					.get("global_screentitle_cheapoair"), hashTable
					.get("base_httpRequest_errorMsg_101"), hashTable
					.get("global_alertText_Ok"));
			
			return;
			
		}
		
		// An empty recipient array leaves the To field for the user; the subject stays empty
		// unless a first traveler with both names exists.
		String[] mailto = new String[0];
		String emailSubject = "";
		// Must run before the extras are filled, because it is what assigns emailBody from the
		// fragments built in onStart.
		displayComposerSheet();
		final Intent sendIntent = new Intent(Intent.ACTION_SEND);
		
		if(travelersDetails != null && !travelersDetails.isEmpty() && travelersDetails.get(0) != null)
		{
			// Each name is capitalized by upper-casing only its first character, e.g. first name
			// "anna" and last name "lee" give the subject label, a space, then "Anna Lee".
			if(travelersDetails.get(0).getFirstName() != null&&travelersDetails.get(0).getLastName() != null)
				emailSubject = hashTable.get("checkBookingDetailsScreen_emailText_subject")+" "
				+travelersDetails.get(0).getFirstName().toUpperCase().substring(0, 1)+travelersDetails.get(0).getFirstName().substring(1)
				+" "+travelersDetails.get(0).getLastName().toUpperCase().charAt(0)+travelersDetails.get(0).getLastName().substring(1);
		}
		
		sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
		// The HTML is passed as styled text from Html.fromHtml, and the type is declared as
		// text/html.
		sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailBody));
		sendIntent.setType("text/html");

		// Wrapping in a chooser lets the user pick any app that handles the send action.
		startActivity(Intent.createChooser(sendIntent, "MySendMail"));
	}
	
	/**
	 * Assembles emailBody from the localized labels, passengersDetails, the booking date, the
	 * billing phone and the depart and return fragments.
	 */
	void displayComposerSheet() {
	    try {
	    	// A non-empty inbound list selects the layout with both depart and return sections;
	    	// otherwise only the depart section and the thank-you line are written.
	    	if(inboundOptionVOArrayList != null && inboundOptionVOArrayList.size()>0){
				StringBuffer sb = new StringBuffer();
				sb.append("<p><b><font size='5'>" + hashTable.get("checkBookingDetailsScreen_emailText_CheapOair")+ "</font>");
				sb.append("<br></b>"+ hashTable.get("checkBookingDetailsScreen_emailText_callUsAt")+"</p>");
				sb.append("<b>" + hashTable.get("checkBookingDetailsScreen_emailText_passengerName")+ "</b> "+passengersDetails);
				// Booking date and billing phone come from objects unpacked in onCreate; any
				// exception while building is caught below, and emailBody then keeps its previous
				// value.
				sb.append("<b><br>" + hashTable.get("checkBookingDetailsScreen_emailText_bookedOn") + "</b> "+ ServiceUtilityFunctions.getMultilinguleDate(   instance,bookFlightAvailibilty20ResultVO.getBookingDate())+"<br>");
				sb.append("<br><b>" + hashTable.get("checkBookingDetailsScreen_emailText_contactNumber")+ "</b> "+payemntData.getBillingPhoneNumber()+"<br>");
				sb.append("<h3>" + hashTable.get("checkBookingDetailsScreen_emailText_departDetails")+ "</h3>"+departFormatTxt+"<br><br>");
				sb.append("<h3>" + hashTable.get("checkBookingDetailsScreen_emailText_returnDetails")+ "</h3>"+returnFormatTxt+"<h5>"+ hashTable.get("checkBookingDetailsScreen_emailText_thankyouForBooking")+"</h5>");
				
				emailBody = sb.toString();
		    }else{
				StringBuffer sb = new StringBuffer();
				sb.append("<b><p> <font size='5'>" + hashTable.get("checkBookingDetailsScreen_emailText_CheapOair")+ "</font>");
				sb.append("<br></b>"+ hashTable.get("checkBookingDetailsScreen_emailText_callUsAt")+"</p>");
				// Unlike the round-trip layout, the passenger list here starts on a new line after
				// its label.
				sb.append("<b>" + hashTable.get("checkBookingDetailsScreen_emailText_passengerName")+ "</b><br> "+passengersDetails+"<b>");
				sb.append("<br>" + hashTable.get("checkBookingDetailsScreen_emailText_bookedOn") + "</b> "+ ServiceUtilityFunctions.getMultilinguleDate(   instance,bookFlightAvailibilty20ResultVO.getBookingDate())+"<br>");
				sb.append("<br><b>" + hashTable.get("checkBookingDetailsScreen_emailText_contactNumber")+ "</b> "+payemntData.getBillingPhoneNumber());
				sb.append("<h3>" + hashTable.get("checkBookingDetailsScreen_emailText_departDetails")+ "</h3>"+departFormatTxt+"<br><br>");
				sb.append("<h5>"+ hashTable.get("checkBookingDetailsScreen_emailText_thankyouForBooking")+"</h5>");
				emailBody = sb.toString();
		    } 
	    }
	    catch(Exception ex){
	    	
	    }

	}
	
	/**
	 * Rebuilds passengersDetails, departFormatTxt and returnFormatTxt from the data unpacked in
	 * onCreate, using the strings loaded in onStart.
	 */
	void emailBookingDetails()
	{
		// Reset to null so repeated onStart calls rebuild the list instead of appending to the
		// previous one.
		passengersDetails = null;
		if(travelersDetails!=null){
			
			for(int i=0; i<travelersDetails.size(); i++)
			{
				if(travelersDetails.get(i)!=null){
					
					// Travelers missing either name are listed with the not-available label; null
					// entries are skipped entirely.
					if(travelersDetails.get(i).getFirstName() != null&&travelersDetails.get(i).getLastName() != null)
						name = travelersDetails.get(i).getFirstName().toUpperCase().substring(0, 1)+travelersDetails.get(i).getFirstName().substring(1)
						+" "+travelersDetails.get(i).getLastName().toUpperCase().charAt(0)+travelersDetails.get(i).getLastName().substring(1);
					else
						name = hashTable.get("global_textLabel_notAvailable");
					
					travelersInfo = name+"<br>";
					
					
					// Example with travelers john smith and ana ruiz: the result is "John
					// Smith<br>\nAna Ruiz<br>\n"; the newlines are only whitespace once the text
					// is rendered as HTML.
					if(passengersDetails != null)
						passengersDetails = passengersDetails + travelersInfo + "\n";
					else
						passengersDetails = travelersInfo + "\n";
					
				}
			}
		}
		
    	//set the flights information to variables
		
		if(departFlightSegmentVOList != null && departFlightSegmentVOList.size()>0){
			// Cleared only when segments exist, so the accumulation below starts fresh on each
			// start.
			departFormatTxt = null;
			for(FlightSegmentVO flightSegmentVO : departFlightSegmentVOList)
			{
				
				// A missing departure code yields the not-available label for both city and code.
				if(flightSegmentVO.getDepartureAirportVO().getLocationCode() != null)
				{
					departAirportNameTxt = DatabaseUtility.getCityForAirportCode(instance, flightSegmentVO.getDepartureAirportVO().getLocationCode()); 
					departAirportCodeTxt = flightSegmentVO.getDepartureAirportVO().getLocationCode();
				}
				else
				{
					departAirportNameTxt = hashTable.get("global_textLabel_notAvailable");
					departAirportCodeTxt = hashTable.get("global_textLabel_notAvailable");
				}
				
				// A missing arrival code uses the not-available label for the city but the
				// not-applicable label for the code.
				if(flightSegmentVO.getArrivalAirportVO().getLocationCode() != null)
				{
					arrivalAirportNameTxt = DatabaseUtility.getCityForAirportCode(instance, flightSegmentVO.getArrivalAirportVO().getLocationCode());  
					arrivalAirportCodeTxt = flightSegmentVO.getArrivalAirportVO().getLocationCode();
				}
				else
				{
					arrivalAirportNameTxt = hashTable.get("global_textLabel_notAvailable");
					arrivalAirportCodeTxt = hashTable.get("global_textLabel_notApplicable");
				}
				
				try
				{
					// Each date and time is formatted separately, and any failure falls back to
					// the not-applicable label for that value alone.
					departTimeTxt = ServiceUtilityFunctions.dateFormatForFlightTimes( ServiceUtilityFunctions.getDefaultDateFormat(flightSegmentVO.getDepartureDateTime()),false);
				}
				catch(Exception e)
				{
					departTimeTxt = hashTable.get("global_textLabel_notApplicable");
				}
				
				try
				{
					departDateTxt = ServiceUtilityFunctions.dateFormatForFlightDates( ServiceUtilityFunctions.getDefaultDateFormat(flightSegmentVO.getDepartureDateTime()));
				}
				catch(Exception e)
				{
					departDateTxt = hashTable.get("global_textLabel_notApplicable");
				}
				
				try
				{

					arriveTimeTxt = ServiceUtilityFunctions.dateFormatForFlightTimes( ServiceUtilityFunctions.getDefaultDateFormat(flightSegmentVO.getArrivalDateTime()),false);
				}
				catch(Exception e)
				{
					arriveTimeTxt = hashTable.get("global_textLabel_notApplicable");
				}
				
				try
				{
					arrivalDateTxt = ServiceUtilityFunctions.dateFormatForFlightDates( ServiceUtilityFunctions.getDefaultDateFormat(flightSegmentVO.getArrivalDateTime()));
				}
				catch(Exception e)
				{
					arrivalDateTxt = hashTable.get("global_textLabel_notApplicable");
				}
				
				// The airline name is looked up from the marketing carrier code and shown in upper
				// case.
				if(flightSegmentVO.getMarketingAirlineVO().getCode()!=null)
				{
					airlineNameTxt = DatabaseUtility.getAirlineNameForAirlineCode( instance, flightSegmentVO.getMarketingAirlineVO().getCode());
					airlineNameTxt = airlineNameTxt.toUpperCase();
				}
				else
					airlineNameTxt = hashTable.get("global_textLabel_notAvailable");
				
				if(flightSegmentVO.getFlightNumber() != null)
					flightTxt = flightSegmentVO.getFlightNumber();
				else 
					flightTxt = hashTable.get("global_textLabel_notAvailable");
				
				// Each segment becomes one HTML block: airline, from, to, departure and arrival
				// date with time, then flight number.
				StringBuffer sb = new StringBuffer();
				sb.append(airlineNameTxt+"<br><br>"+"<b>"+hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_from")+"</b> "+departAirportNameTxt+" - "+departAirportCodeTxt+"<br>");
				sb.append("<b>"+hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_to")+"</b> "+arrivalAirportNameTxt+" - "+arrivalAirportCodeTxt+"<br>");
				sb.append("<b>"+hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_departure")+"</b> "+departDateTxt+", "+departTimeTxt+"<br>"+"<b>"+hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_arrival")+"</b> "+arrivalDateTxt+", "+arriveTimeTxt+"<br>");
				sb.append("<b>"+hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_flightNumber")+"</b> "+flightTxt+"<br><br>");
				
				dataDepart = sb.toString();
				// Each new block is preceded by another leading newline, e.g. after blocks A and B
				// the text is "\n\nA\n\nB\n\n".
				if(departFormatTxt != null)
					departFormatTxt = "\n"+departFormatTxt+dataDepart+"\n\n";
				else
					departFormatTxt = "\n"+dataDepart+"\n\n";		
			}
		}
		
		// Reset unconditionally, unlike the depart text, so it is null when there are no inbound
		// segments.
		returnFormatTxt = null;
		// Segments from every inbound option are appended in list order into a single return
		// section; options with no segments add nothing.
		for(int i=0; inboundOptionVOArrayList != null && i<inboundOptionVOArrayList.size();i++){
			if(inboundOptionVOArrayList.get(i).getFlightSegmentVOArray() != null && inboundOptionVOArrayList.get(i).getFlightSegmentVOArray().size()>0){
				for(FlightSegmentVO flightSegmentVO : inboundOptionVOArrayList.get(i).getFlightSegmentVOArray())
				{
					
					// Same per-segment lookups, formatting and fallbacks as the outbound loop.
					if(flightSegmentVO.getDepartureAirportVO().getLocationCode() != null)
					{
						departAirportNameTxt = DatabaseUtility.getCityForAirportCode(instance, flightSegmentVO.getDepartureAirportVO().getLocationCode()); 
						departAirportCodeTxt = flightSegmentVO.getDepartureAirportVO().getLocationCode();
					}
					else
					{
						departAirportNameTxt = hashTable.get("global_textLabel_notAvailable");
						departAirportCodeTxt = hashTable.get("global_textLabel_notAvailable");
					}
					
					if(flightSegmentVO.getArrivalAirportVO().getLocationCode() != null)
					{
						arrivalAirportNameTxt = DatabaseUtility.getCityForAirportCode(instance, flightSegmentVO.getArrivalAirportVO().getLocationCode());  
						arrivalAirportCodeTxt = flightSegmentVO.getArrivalAirportVO().getLocationCode();
					}
					else
					{
						arrivalAirportNameTxt = hashTable.get("global_textLabel_notAvailable");
						arrivalAirportCodeTxt = hashTable.get("global_textLabel_notApplicable");
					}
					
					try
					{
						departTimeTxt = ServiceUtilityFunctions.dateFormatForFlightTimes( ServiceUtilityFunctions.getDefaultDateFormat(flightSegmentVO.getDepartureDateTime()),false);
					}
					catch(Exception e)
					{
						departTimeTxt = hashTable.get("global_textLabel_notApplicable");
					}
					
					try
					{
						departDateTxt = ServiceUtilityFunctions.dateFormatForFlightDates( ServiceUtilityFunctions.getDefaultDateFormat(flightSegmentVO.getDepartureDateTime()));
					}
					catch(Exception e)
					{
						departDateTxt = hashTable.get("global_textLabel_notApplicable");
					}
					
					try
					{

						arriveTimeTxt = ServiceUtilityFunctions.dateFormatForFlightTimes( ServiceUtilityFunctions.getDefaultDateFormat(flightSegmentVO.getArrivalDateTime()),false);
					}
					catch(Exception e)
					{
						arriveTimeTxt = hashTable.get("global_textLabel_notApplicable");
					}
					
					try
					{
						arrivalDateTxt = ServiceUtilityFunctions.dateFormatForFlightDates( ServiceUtilityFunctions.getDefaultDateFormat(flightSegmentVO.getArrivalDateTime()));
					}
					catch(Exception e)
					{
						arrivalDateTxt = hashTable.get("global_textLabel_notApplicable");
					}
					
					if(flightSegmentVO.getMarketingAirlineVO().getCode()!=null)
					{
						airlineNameTxt = DatabaseUtility.getAirlineNameForAirlineCode( instance, flightSegmentVO.getMarketingAirlineVO().getCode());
						airlineNameTxt = airlineNameTxt.toUpperCase();
					}
					else
						airlineNameTxt = hashTable.get("global_textLabel_notAvailable");
					
					if(flightSegmentVO.getFlightNumber() != null)
						flightTxt = flightSegmentVO.getFlightNumber();
					else 
						flightTxt = hashTable.get("global_textLabel_notAvailable");
					
					StringBuffer sb = new StringBuffer();
					sb.append(airlineNameTxt+"<br><br>"+"<b>"+hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_from")+"</b> "+departAirportNameTxt+" - "+departAirportCodeTxt+"<br>");
					sb.append("<b>"+hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_to")+"</b> "+arrivalAirportNameTxt+" - "+arrivalAirportCodeTxt+"<br>");
					sb.append("<b>"+hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_departure")+"</b> "+departDateTxt+", "+departTimeTxt+"<br>"+"<b>"+hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_arrival")+"</b> "+arrivalDateTxt+", "+arriveTimeTxt+"<br>");
					sb.append("<b>"+hashTable.get("checkBookingDetailsScreen_emailText_fltDtls_flightNumber")+"</b> "+flightTxt+"<br><br>");
					dataReturn = sb.toString();
					// Unlike the outbound text, no newline is prepended, e.g. blocks A and B give
					// "A\n\nB\n\n".
					if(returnFormatTxt != null)
						returnFormatTxt = returnFormatTxt+dataReturn+"\n\n";
					else
						returnFormatTxt = dataReturn+"\n\n";		
				}
			}
		}
	}
}
