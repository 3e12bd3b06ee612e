/*
 * Shows the details of one selected flight itinerary. It is an Android screen that takes a
 * FlightDetailsSO from its launch intent and builds a card for each flight segment of the outbound
 * leg, plus the inbound leg unless the trip is one-way, with layover and airport-change rows
 * between the cards. It then fills a summary pane with price, endpoint codes, times, stops, total
 * duration and notices. The leg builders run before the summary pane because they store the
 * combined layover strings that the summary reads, and the opaque type of the first outbound
 * segment decides how much of every card and of the summary is hidden behind placeholder images.
 * The continue action routes to verification, last-minute, express checkout or price summary
 * screens, and the sub-menu emails a booking link for later; all labels come from hashTable, which
 * is loaded in onCreate and reloaded in onStart.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.AdX.tag.AdXConnect;
import com.facebook.AppEventsLogger;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Air.Mediator.FlightSearch.FlightVerificationMediator;
import com.fp.cheapoair.Air.Service.FlightSearch.AirDataBaseProvider;
import com.fp.cheapoair.Air.Service.FlightSearch.CarCrossSaleSearchService;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.FlightDetailsLayout;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.Car.Domain.AvailableCar.AvailableCarScreenSO;
import com.fp.cheapoair.Car.Mediator.CarSearchMediator;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardDetailsVO;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardsVO;
import com.kahuna.sdk.KahunaAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FlightDetailsScreen extends BaseScreen {
	
	Bundle bundle;
	/**
	 * Search object delivered under the INIT_DATA extra; the itinerary fields below are copied
	 * from it, and it is handed on to whichever screen onMainMenuClicked or expressCheckoutScreen
	 * opens, with the selected cnt id and possibly car search data added.
	 */
	FlightDetailsSO flightDetailsSO;
	
	/**
	 * Card for one flight segment; the two display methods replace it with a fresh instance per
	 * segment, so after they finish it refers to the last card built.
	 */
	FlightDetailsLayout layout_element;

	/**
	 * Nearby-city lookup for the searched departure airport; only its keys are used, tested with
	 * containsKey against segment airport codes to decide the nearby-airport notices.
	 * returnCitiesHash plays the same part for the searched return airport.
	 */
	HashMap<String, String> departCitiesHash;
	HashMap<String, String> returnCitiesHash;
	/**
	 * Scratch flag recomputed for every segment inside the two display loops and passed straight
	 * to initSegmentInfo; its value outside those loops carries no meaning.
	 */
	boolean setNearbyAirport = false;
	
	TextView basePriceTxt;
	
	TextView tv_topPane_depart_sourceAirport;
	TextView tv_topPane_depart_destinationAirport;
	TextView tv_topPane_return_sourceAirport;
	TextView tv_topPane_return_destinationAirport;
	TextView tv_topPane_depart_departTime;
	TextView tv_topPane_depart_returnTime;
	TextView tv_topPane_return_departTime;
	TextView tv_topPane_return_returnTime;
	TextView tv_topPane_depart_layoverTime;
	TextView tv_topPane_depart_layoverLabel;
	TextView tv_topPane_depart_totalDuration;
	TextView tv_topPane_return_layoverTime;
	TextView tv_topPane_return_layoverLabel;
	TextView topPane_return_totalDuration;
	
	String departTotalDuration;
	String returnTotalDuration;
	/**
	 * Combined layover text for each leg, written by the display loops (for example 04h 15m) and
	 * read by NonAndPartialOpaqueFlight; it stays null for a leg with a single segment, which
	 * makes the summary hide that leg's layover time.
	 */
	String departLayoverTime;
	String returnLayoverTime;
	
	LinearLayout layout_depart_topPane;
	LinearLayout layout_return_topPane;
	LinearLayout layout_depart_heading;
	LinearLayout layout_return_heading;
	
	TextView deaprtDetails;
	TextView returnDetails;
	TextView returnTxt;
	
	ImageView iv_topPane_departStops;
	ImageView iv_topPane_returnStops;
	ImageView returnImg;
	LinearLayout layout_depart;
	LinearLayout layout_return;
	int departScrollViewHeight;
	int returnScrollViewHeight;
	OutBoundOptionVO outBoundOptionVO;
	InBoundOptionVO inBoundOptionVO;
	
	String emailBody;
	
	TextView textView_baggage_msg;
	TextView textView_baggage_fee_link;
	
	String[] subMenuItem;
	
	/** service data */
	String numAdults, numChild, numSeniors, numInfantInLap, numInfantOnSeat, cntKey, taAmount, departAirportCode, returnAirportCode;
	/**
	 * Starts as an empty string rather than null; any value other than ONEWAYTRIP, ignoring case,
	 * makes onCreate build the return cards, while the summary methods fill their return half only
	 * for ROUNDTRIP.
	 */
	String typeOfTrip = "";
	Date selectedDepartDate;
	
	/** Segment Ref details */
	SegmentRefDetailsVO segmentRefDetailsVO = null;
	
	/**
	 * Localized labels keyed by the names in content_identifier; filled in onCreate before any
	 * view text is set and replaced in onStart. Every label on this screen is read from it with
	 * get, which yields null for a key it does not hold.
	 */
	Hashtable<String, String> hashTable;
	/**
	 * Keys handed to RetrieveScreenContent.getContent to build hashTable; a label read with
	 * hashTable.get elsewhere in the class needs its key listed here to be requested.
	 */
	String[] content_identifier = { 
			"flightDetailsScreen_helpText",
			"global_flightDetailsScreen_textlabel_totalPriceInfo", "global_flightDetailsScreen_textlabel_nearbyAirport",
			"global_flightDetailsScreen_textlabel_arrive", "global_flightDetailsScreen_textlabel_stops",
			"global_flightDetailsScreen_textlabel_flight", "global_flightDetailsScreen_textlabel_aircraft",
			"global_flightDetailsScreen_textlabel_operatedBy", "global_flightDetailsScreen_textlabel_cabin",
			"global_imageLabel_depart", "global_imageLabel_return", "global_textLabel_notApplicable",
			"global_menuLabel_continue", "global_buttonText_back", "global_screenTitle_baggageFess",
			"flightDetailsScreen_screenTitle_flightPriceSummaryScreen", "availableFlightsScreen_texlLabel_nonStop",
			"global_textLabel_layover", "global_textLabel_baggagemsg", "global_textLabel_to",
			"global_imageLabel_baggageFees", "global_screenLabel_baggageAlert", "global_screenLabel_alternateDateAlert",
			"flightDetailsScreen_textLabel_majorAirline", "travelClassScreen_imagelabel_business",
			"travelClassScreen_imagelabel_first", "travelClassScreen_imagelabel_coach", "global_menuLabel_done",
			"global_imageLabel_departCaps", "global_imageLabel_returnCaps", "dateScreen_monthShort_jan",
			"dateScreen_monthShort_feb", "dateScreen_monthShort_mar", "dateScreen_monthShort_apr",
			"dateScreen_monthShort_may", "dateScreen_monthShort_jun", "dateScreen_monthShort_jul",
			"dateScreen_monthShort_aug", "dateScreen_monthShort_sep", "dateScreen_monthShort_oct",
			"dateScreen_monthShort_nov", "dateScreen_monthShort_dec",
			"global_availableFlightsScreen_textlabel_operatedByPartner", "global_textLabel_hour",
			"global_textLabel_minute", "flightDetailsScreen_bookLaterPopup_emailContent_subject",
			"flightDetailsScreen_subMenuOption_bookLater", "flightDetailsScreen_bookLaterPopup_emailContent_content1", "flightDetailsScreen_bookLaterPopup_emailContent_content2",
			"flightDetailsScreen_bookLaterPopup_emailContent_content3", 
			"global_emailException_emailNotConfigured", "flightDetails_bookLater_popupMsg", "global_screentitle_cheapoair", "base_httpRequest_errorMsg_101", "global_alertText_Ok", "global_menuLabel_book", 
	};
	
	TextView tv_baggageAlert; 
	TextView tv_operatedbyInfo;
	TextView tv_nearbyAirportInfo;
	TextView tv_differentReturnAirport;
	TextView tv_differentAirport;
	TextView tv_alternateDate;
	LinearLayout layout_baggage_alert;
	LinearLayout layout_operatedby_airline;
	LinearLayout layout_nearbyAirportInfo;
	LinearLayout layout_differentReturnAirport;
	LinearLayout layout_differentAirport;
	LinearLayout layout_alternateDate;
	
	
	// opaque flight views
	ImageView img_topPane_opaque_alert;
	ImageView img_topPane_depart_startTimeOpaque;
	ImageView img_topPane_depart_endTimeOpaque;
	ImageView img_topPane_return_startTimeOpaque;
	ImageView img_topPane_return_endTimeOpaque;
	TextView tv_topPane_opaque_alert_message;
	
	/**
	 * Placeholder blocks standing in for each leg's total time; only fullOpaqueFlight makes them
	 * visible, and the other summary branches hide them.
	 */
	RelativeLayout layout_topPane_depart_totalTimeOpaque;
	RelativeLayout layout_topPane_return_totalTimeOpaque;
	
	/**
	 * Comma-separated airline codes taken from the search object; getPassportRequireAirline turns
	 * it into a lookup set and isPassportRequired matches marketing airline codes against it.
	 */
	String passportRequireAirlineCode;
	/**
	 * Comma-separated list of sources; isLCCFlight checks the cnt source of the selected fare
	 * against it to decide whether booking goes through FlightVerificationMediator.
	 */
	String VerificationEngines;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Passes the screen layout to the base class so every findViewById below resolves against
		// it.
		super.onCreate(savedInstanceState, R.layout.air_flight_detail_screen);

		Intent myIntent = getIntent(); // gets the previously created intent
		bundle = myIntent.getExtras();
		// The INIT_DATA extra must be present; when the object is null the itinerary fields stay
		// null, and the display methods called at the end of onCreate read outBoundOptionVO.
		flightDetailsSO = (FlightDetailsSO)bundle.get("INIT_DATA");
		if(flightDetailsSO !=null){
			
			
			segmentRefDetailsVO = flightDetailsSO.getSegmentRefDetailsVO();
			/** Outbound VO details */
			outBoundOptionVO = flightDetailsSO.getOutBoundOptionVO();

			inBoundOptionVO = flightDetailsSO.getInBoundOptionVO();
			
			typeOfTrip = flightDetailsSO.getTypeOfTrip();
			
			departAirportCode = flightDetailsSO.getDepartAirportCode();
			returnAirportCode = flightDetailsSO.getReturnAirportCode();
			
			numAdults = flightDetailsSO.getNumAdults();
			numChild = flightDetailsSO.getNumChild();
			numSeniors = flightDetailsSO.getNumSeniors();
			numInfantInLap = flightDetailsSO.getNumInfantInLap();
			numInfantOnSeat = flightDetailsSO.getNumInfantOnSeat();
			cntKey = flightDetailsSO.getCntKey();
			taAmount = flightDetailsSO.getTAAmount();
			passportRequireAirlineCode = flightDetailsSO.getPassportRequireCity();
			VerificationEngines = flightDetailsSO.getVerificationEngines();
			
			
			// Looks up nearby cities for the searched airports, not for the segment airports; the
			// display methods later flag any endpoint that is absent from these maps.
			departCitiesHash = AirDataBaseProvider.getNearByCityHashFormAirportCode(this, departAirportCode); // depart
			returnCitiesHash = AirDataBaseProvider.getNearByCityHashFormAirportCode(this, returnAirportCode); // return

		}
		// Loaded before any view is filled, because the display methods and the click listeners
		// below read their labels from hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
		

		/** views initializations */
		layout_depart_topPane = (LinearLayout)findViewById(R.id.air_flt_dtls_top_pane_layout_depart);
		layout_return_topPane = (LinearLayout)findViewById(R.id.air_flt_dtls_top_pane_layout_return);
		tv_topPane_depart_sourceAirport = (TextView)findViewById(R.id.air_flt_dtls_top_pane_txt_departSrcCode);
		tv_topPane_depart_destinationAirport = (TextView)findViewById(R.id.air_flt_dtls_top_pane_txt_departDestCode);
		tv_topPane_return_sourceAirport = (TextView)findViewById(R.id.air_flt_dtls_top_pane_txt_returnSrcCode);
		tv_topPane_return_destinationAirport = (TextView)findViewById(R.id.air_flt_dtls_top_pane_txt_returnDestCode);
		tv_topPane_depart_departTime = (TextView)findViewById(R.id.air_flt_dtls_top_pane_txt_departStartTime);
		tv_topPane_depart_returnTime = (TextView)findViewById(R.id.air_flt_dtls_top_pane_txt_departEndTime);
		tv_topPane_return_departTime = (TextView)findViewById(R.id.air_flt_dtls_top_pane_txt_returnStartTime);
		tv_topPane_return_returnTime = (TextView)findViewById(R.id.air_flt_dtls_top_pane_txt_returnEndTime);
		tv_topPane_depart_layoverTime = (TextView)findViewById(R.id.air_flt_dtls_top_pane_txt_departLayoverTime);
		tv_topPane_depart_layoverLabel = (TextView)findViewById(R.id.air_flt_dtls_top_pane_txt_departLayoverLabel);
		tv_topPane_depart_totalDuration = (TextView)findViewById(R.id.air_flt_dtls_top_pane_txt_departTotalTime);
		tv_topPane_return_layoverTime = (TextView)findViewById(R.id.air_flt_dtls_top_pane_txt_returnLayoverTime);
		tv_topPane_return_layoverLabel = (TextView)findViewById(R.id.air_flt_dtls_top_pane_txt_returnLayoverLabel);
		topPane_return_totalDuration = (TextView)findViewById(R.id.air_flt_dtls_top_pane_txt_returnTotalTime);
		iv_topPane_departStops = (ImageView)findViewById(R.id.air_flt_dtls_top_pane_img_departStops);
		iv_topPane_returnStops = (ImageView)findViewById(R.id.air_flt_dtls_top_pane_img_returnStops);

		basePriceTxt = (TextView)findViewById(R.id.air_flt_dtls_top_price);
		
		
		layout_alternateDate = (LinearLayout)findViewById(R.id.air_flt_detail_layout_alternate_date);
		layout_differentAirport = (LinearLayout)findViewById(R.id.air_flt_detail_layout_different_airport);
		layout_differentReturnAirport = (LinearLayout)findViewById(R.id.air_flt_detail_layout_different_return_airport);
		layout_nearbyAirportInfo = (LinearLayout)findViewById(R.id.air_avail_flt_detail_layout_near_by_airport_info);
		layout_operatedby_airline = (LinearLayout)findViewById(R.id.air_avail_flt_detail_layout_operatedby_airline);
		layout_baggage_alert = (LinearLayout)findViewById(R.id.air_avail_flt_detail_layout_baggage_alert);
		
		tv_alternateDate = (TextView)findViewById(R.id.air_flt_detail_txt_alternate_date);
		tv_differentAirport  = (TextView)findViewById(R.id.air_flt_detail_txt_different_airport_txt);
		tv_differentReturnAirport = (TextView)findViewById(R.id.air_flt_detail_txt_different_return_airport_txt);
		tv_nearbyAirportInfo = (TextView)findViewById(R.id.air_flt_detail_txt_near_by_airport_info_txt);
		tv_operatedbyInfo = (TextView)findViewById(R.id.air_flt_detail_txt_operatedBy);
		tv_baggageAlert = (TextView)findViewById(R.id.air_flt_detail_txt_BaggageAlert);

		
		
		
		// opaque flight views
		tv_topPane_opaque_alert_message = (TextView)findViewById(R.id.air_flt_dtl_tv_supersaverfare);
		img_topPane_opaque_alert = (ImageView)findViewById(R.id.air_flt_dtl_img_supersaverfare);
		img_topPane_depart_startTimeOpaque = (ImageView)findViewById(R.id.air_flt_dtls_top_pane_img_departStartTime_opaque);
		img_topPane_depart_endTimeOpaque = (ImageView)findViewById(R.id.air_flt_dtls_top_pane_img_departEndTime_opaque);
		img_topPane_return_startTimeOpaque = (ImageView)findViewById(R.id.air_flt_dtls_top_pane_img_returnStartTime_opaque);
		img_topPane_return_endTimeOpaque = (ImageView)findViewById(R.id.air_flt_dtls_top_pane_img_returnEndTime_opaque);
		layout_topPane_depart_totalTimeOpaque = (RelativeLayout)findViewById(R.id.air_flt_dtls_top_pane_layout_departTotalTime);
		layout_topPane_return_totalTimeOpaque = (RelativeLayout)findViewById(R.id.air_flt_dtls_top_pane_layout_returnTotalTime);
		
		// Tapping the opaque fare message opens the super saver popup screen.
		tv_topPane_opaque_alert_message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callSuperSaverPopupScreen();
			}
		});
		
		
		// Builds the alert body on each tap from the current segmentRefDetailsVO; the listener is
		// attached even when the alert row stays hidden.
		tv_baggageAlert.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				try
				{
					String baggageAlert = "";
					// Depart and return messages are joined with two HTML line breaks; with only a
					// return message the text starts with the breaks, and with neither the popup
					// body is empty.
					if(segmentRefDetailsVO != null && segmentRefDetailsVO.getBaggageAlertMessageDepart() != null && segmentRefDetailsVO.getBaggageAlertMessageDepart().length() > 0)
					{
						baggageAlert = baggageAlert+segmentRefDetailsVO.getBaggageAlertMessageDepart();
					}
					if(segmentRefDetailsVO != null && segmentRefDetailsVO.getBaggageAlerMessageReturn() != null && segmentRefDetailsVO.getBaggageAlerMessageReturn().length() > 0)
					{
						baggageAlert = baggageAlert+"<br><br>"+segmentRefDetailsVO.getBaggageAlerMessageReturn();
					}

					// Html.fromHtml turns the br tags into real line breaks; any exception here is
					// only printed, so a failure shows no popup.
					AbstractMediator.showPopupForMessageDisplay(instance, "Baggage alert !", Html.fromHtml(baggageAlert), "OK");
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			
		});
		
		
		deaprtDetails = (TextView)findViewById(R.id.air_flt_dtls_depart_details);
		returnDetails = (TextView)findViewById(R.id.air_flt_dtls_return_details);
	   
		layout_depart = (LinearLayout)findViewById(R.id.air_flt_dtls_layout_depart);
		layout_return = (LinearLayout)findViewById(R.id.air_flt_dtls_layout_return);
		layout_depart_heading = (LinearLayout)findViewById(R.id.air_flt_dtls_layout_label_depart);
		layout_return_heading = (LinearLayout)findViewById(R.id.air_flt_dtls_layout_label_return);
		layout_element = new FlightDetailsLayout(instance);

		textView_baggage_msg = (TextView) findViewById(R.id.air_flt_dtls_baggage_messgae);
		textView_baggage_fee_link = (TextView) findViewById(R.id.air_flt_dtls_baggage_link);
		
		// Opens the page returned by getWeblinkURL(4) in the in-app web view, titled with the
		// baggage fees label.
		textView_baggage_fee_link.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(4), 
						hashTable.get("global_screenTitle_baggageFess"), hashTable.get("global_screenTitle_baggageFess"),
						hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);
			}
		});
		
		// Leg cards are built before displayTopPaneDetails because building them is what stores
		// departLayoverTime and returnLayoverTime, which the summary pane reads; in the other
		// order both would still be null and the layover times would be hidden.
		displayDepartDetails();
		// A one-way trip hides the return card area with INVISIBLE, which keeps its space in the
		// layout, whereas the summary pane removes its return row with GONE.
		if (typeOfTrip.equalsIgnoreCase("ONEWAYTRIP")) {
			layout_return.setVisibility(View.INVISIBLE);
			layout_return_heading.setVisibility(View.INVISIBLE);
			
		}
		else{
			displayReturnDetails();
		}
		
		displayTopPaneDetails();
		
		// Analytics run last, once per creation, with the searched airport codes rather than the
		// segment endpoints.
		addAdxFlightDetailsPageEvent(departAirportCode, returnAirportCode);
		
		addFacebookEvent();
	}

	

	/**
	 * Opens the super saver popup with continue and back labels; no search data is passed on.
	 */
	public void callSuperSaverPopupScreen()
	{
		SuperSaverFlightPopupScreen superSaverFlightPopupScreen = new SuperSaverFlightPopupScreen();
		AbstractMediator.pushScreenWithHelpMenu(this, superSaverFlightPopupScreen, SCREEN_WITH_HELP_MENU, "Super Saver", hashTable.get("global_menuLabel_continue"), "Super Saver", false, hashTable.get("global_buttonText_back"), null);
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    // Records on first focus that help text has been shown; later focus changes find the
	    // preference already true and do nothing.
	    if (hasFocus && !AppPreference.getAppPreference(instance, "ishelpTextShown", false)) {
        	AppPreference.setAppPreference(instance, "ishelpTextShown", true);
		}
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	
	/**
	 * Shows a short custom toast in the bottom-right corner, lifted by the height of the
	 * bottom-right button so it sits above that button.
	 */
	void manageBookLaterPopup() {

		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.air_flight_detail_popup_view, (ViewGroup) findViewById(R.id.toast_layout_root));
		TextView bookLaterPopupMsg = (TextView) layout.findViewById(R.id.textView_bookLaterPopup);
		bookLaterPopupMsg.setText(hashTable.get("flightDetails_bookLater_popupMsg"));

		ImageButton rl = (ImageButton) findViewById(R.id.basescreen_bottom_right);
		// 40 is used only when that button is not in the layout; getHeight returns 0 if the button
		// has not been laid out yet.
		int yoffset = 40;
		if (rl != null) {
			yoffset = rl.getHeight();
		}

		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 0, yoffset);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();

	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Reloads labels on every start, so the help text set here and the labels initScreenData
		// sets in onResume come from a fresh table.
		hashTable = null;
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText(hashTable.get("flightDetailsScreen_helpText"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies headings, baggage texts and the sub-menu each time the screen resumes, after
		// onStart has reloaded hashTable.
		initScreenData();
	}

	@Override
	protected void manageGlobalSignOut() {
		super.manageGlobalSignOut();
		// Sign-out redraws the same labels and sub-menu as onResume.
		initScreenData();
	}

	/**
	 * Fills the depart card area: a FlightDetailsLayout for each outbound segment, then, between
	 * consecutive segments, a layover row and, if the next segment leaves from another airport, an
	 * airport-change row. It also accumulates the total layover into departLayoverTime for the
	 * summary pane.
	 */
	void displayDepartDetails() {
		// Reset so a leg with one segment leaves the value null, which NonAndPartialOpaqueFlight
		// reads as no layover.
		departLayoverTime = null;
		
		int departTotalLayoverhour = 0;
		int departTotalLayovermin = 0;
		
		LinearLayout inner_layout = (LinearLayout) layout_depart.findViewById(R.id.flight_detail_frame_linerLayout);
		
		// The segment list must not be null; an empty list builds nothing and leaves
		// departLayoverTime null.
		for (int i = 0; i < outBoundOptionVO.getFlightSegmentVOArray().size(); i++) {

				setNearbyAirport = false;

				// Only the leg's first departure and last arrival are compared with the searched
				// airports; middle segments are never flagged, and a one-segment leg is checked at
				// both ends.
				if(i==0 && !departCitiesHash.containsKey(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode()))
				{
					setNearbyAirport = true;
				}
				// The outbound leg ends at the searched return airport, so its last arrival is
				// tested against returnCitiesHash.
				if(i==outBoundOptionVO.getFlightSegmentVOArray().size()-1 && !returnCitiesHash.containsKey(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode()))
				{
					setNearbyAirport = true;
				}


			// A fresh card per segment is needed because a view can be added to only one parent.
			layout_element = new FlightDetailsLayout(instance);

			initSegmentInfo(layout_element, outBoundOptionVO.getFlightSegmentVOArray().get(i), setNearbyAirport);
			inner_layout.addView(layout_element);

			// land to take off time difference
			try {
				// The arrival date is parsed before the index check, so a parse failure on the
				// last segment also adds a not-applicable layover row below it.
				Date currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalDateTime());

				if (i < outBoundOptionVO.getFlightSegmentVOArray().size() - 1) {

					Date nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO.getFlightSegmentVOArray().get(i + 1).getDepartureDateTime());

					long layoverSeconds = getTimeDifferenceinSeconds(currentSegmentArrivalDate, nextSegmentDepartDate);
					// The long division truncates before Math.floor sees it. Example: arrival
					// 10:15 and next departure 12:50 give 9300 seconds, so 2 hours and (9300 mod
					// 3600 = 2100) / 60 = 35 minutes; this row shows 2h 35m without padding.
					String layoverHours = ((int) Math.floor(layoverSeconds / 3600)) + "";
                    String layoverMinutes = (((int) (layoverSeconds % 3600)) / 60) + "";
					
					// Running total across all layovers of the leg. Continuing the example, a
					// second layover of 1h 40m adds 1 hour and 40 minutes, giving 3 hours and 75
					// minutes before the carry below.
					departTotalLayoverhour = departTotalLayoverhour + (int) Math.floor(layoverSeconds / 3600);
					departTotalLayovermin = departTotalLayovermin + ( (int)  layoverSeconds % 3600) / 60;

					 // One carry is enough: after each carry the minutes are at most 59 and each
					 // layover adds at most 59, so the sum stays below 120 for non-negative
					 // layovers. The example's 75 minutes become 4 hours 15 minutes.
					 if (departTotalLayovermin > 59)
		                {                                        
			                 departTotalLayoverhour = departTotalLayoverhour + 1;
			                 departTotalLayovermin = departTotalLayovermin - 60;
		            	}
					 
					
					String hours = departTotalLayoverhour+ "";
					String mins = departTotalLayovermin + "";
					
					// Pads single digits to two, so the example is stored as 04h 15m; numbers of
					// two or more digits pass unchanged.
					if(hours.length() == 1)
					{
						hours = "0"+hours;
					}
					
					if(mins.length() == 1)
					{
						mins = "0"+mins;
					}
					
					departLayoverTime = hours + "h "+ mins +"m";
					
					// The row shows this layover alone while departLayoverTime holds the running
					// sum; after the last layover the field holds the leg total.
					TextView layoverTxt = getLayoverTimeView(layoverHours + "h "+ layoverMinutes +"m", outBoundOptionVO);
					LinearLayout tempLayout = new LinearLayout(instance);
					tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					tempLayout.setPadding(0, 10, 0, 10);
					tempLayout.addView(layoverTxt);
					inner_layout.addView(tempLayout);
				}

			} catch (Exception e) {
				// Any failure in parsing or arithmetic still adds a row, showing the
				// not-applicable label instead of a time.
				TextView layoverTxt = new TextView(instance);
				layoverTxt = getLayoverTimeView(hashTable.get("global_textLabel_notApplicable"), outBoundOptionVO);
				LinearLayout tempLayout = new LinearLayout(instance);
				tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				tempLayout.addView(layoverTxt);
				tempLayout.setPadding(0, 10, 0, 10);
				inner_layout.addView(tempLayout);

			}
			
			// show a notice when the next segment departs from a different airport
			try{
				// An arrival code that differs, ignoring case, from the next departure code
				// inserts the airport-change row; the size test keeps get(i+1) from running on the
				// last segment, and a null code skips the notice.
				if( outBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalAirportVO().getLocationCode() != null &&
					outBoundOptionVO.getFlightSegmentVOArray().size() > (i+1) &&
					outBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureAirportVO().getLocationCode() != null &&
					!outBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(outBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureAirportVO().getLocationCode())){
					
					LinearLayout airportChangeLayout = getAirportChangeView();
					if(airportChangeLayout != null){
						inner_layout.addView(airportChangeLayout);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}			
			

		}
	}

	/**
	 * Mirror of displayDepartDetails for the inbound leg, writing returnLayoverTime; the layover
	 * and running-total arithmetic follow the depart example exactly.
	 */
	void displayReturnDetails() {
		returnLayoverTime = null;
		
		LinearLayout inner_layout = (LinearLayout) layout_return.findViewById(R.id.flight_detail_frame_linerLayout);
		// Forces a vertical stack so segment cards and layover rows sit one under another.
		inner_layout.setOrientation(LinearLayout.VERTICAL);
		int returnTotalLayoverhour = 0;
		int returnTotalLayovermin = 0;
		
		for (int i = 0; i < inBoundOptionVO.getFlightSegmentVOArray().size(); i++) {

				setNearbyAirport = false;

				// The two maps swap roles for the inbound leg: it starts near the searched return
				// airport and ends near the searched departure airport.
				if(i==0 && !returnCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode()))
				{
					setNearbyAirport = true;
				}
				if(i==inBoundOptionVO.getFlightSegmentVOArray().size()-1 && !departCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode()))
				{
					setNearbyAirport = true;
				}

			layout_element = new FlightDetailsLayout(instance);

		
			initSegmentInfo(layout_element, inBoundOptionVO.getFlightSegmentVOArray().get(i), setNearbyAirport);

			inner_layout.addView(layout_element);

			// land to take off time difference
			try {
				Date currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalDateTime());

				if (i < inBoundOptionVO.getFlightSegmentVOArray().size() - 1) {
					Date nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVO.getFlightSegmentVOArray().get(i + 1).getDepartureDateTime());
					TextView layoverTxt = new TextView(instance);

					long layoverSeconds = getTimeDifferenceinSeconds(currentSegmentArrivalDate, nextSegmentDepartDate);
					String layoverHours = ((int) Math.floor(layoverSeconds / 3600)) + "";
                    String layoverMinutes = (((int) (layoverSeconds % 3600)) / 60) + "";

					returnTotalLayoverhour = returnTotalLayoverhour + (int) Math.floor(layoverSeconds / 3600);
					returnTotalLayovermin = returnTotalLayovermin + ( (int) layoverSeconds % 3600 ) / 60;

					 if (returnTotalLayovermin > 59)
		                {                                        
			                 returnTotalLayoverhour = returnTotalLayoverhour + 1;
			                 returnTotalLayovermin = returnTotalLayovermin - 60;
		            	} 
					 	
					String hours = returnTotalLayoverhour+ "";
						String mins = returnTotalLayovermin + "";
						
						if(hours.length() == 1)
						{
							hours = "0"+hours;
						}
						
						if(mins.length() == 1)
						{
							mins = "0"+mins;
						}
					
						returnLayoverTime = hours + "h "+ mins +"m";
											
					// getLayoverTimeView receives the outbound option here too, so return layover
					// rows hide or show their time according to the first outbound segment's
					// opaque type.
					layoverTxt = getLayoverTimeView(layoverHours + "h "+ layoverMinutes +"m", outBoundOptionVO);
					LinearLayout tempLayout = new LinearLayout(instance);
					tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					tempLayout.addView(layoverTxt);
					tempLayout.setPadding(0, 10, 0, 10);
					inner_layout.addView(tempLayout);
				}

			} catch (Exception e) {
				TextView layoverTxt = new TextView(instance);
				layoverTxt = getLayoverTimeView(hashTable.get("global_textLabel_notApplicable"), outBoundOptionVO);
				LinearLayout tempLayout = new LinearLayout(instance);
				tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				tempLayout.addView(layoverTxt);
				tempLayout.setPadding(0, 10, 0, 10);
				inner_layout.addView(tempLayout);
			}
			
			// show a notice when the next segment departs from a different airport
			try{
				if( inBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalAirportVO().getLocationCode() != null &&
					inBoundOptionVO.getFlightSegmentVOArray().size() > (i+1) &&
					inBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureAirportVO().getLocationCode() != null &&
					!inBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(inBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureAirportVO().getLocationCode())){
					
					LinearLayout airportChangeLayout = getAirportChangeView();
					if(airportChangeLayout != null){
						inner_layout.addView(airportChangeLayout);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}			
		}
	}

	/**
	 * Fills the summary pane: price, endpoint codes, notices for nearby airports, airport changes,
	 * alternate dates, partner-operated segments and baggage, then times, stops, durations and
	 * layovers through opaqueImplemenatation. It relies on the layover fields set by the display
	 * methods and on segmentRefDetailsVO being non-null.
	 */
	void displayTopPaneDetails() {
		
		
		// All six notice rows start hidden and each is shown below only when its condition holds,
		// so a notice shown by an earlier call is hidden unless its condition still holds.
		layout_alternateDate.setVisibility(View.GONE);
		layout_differentAirport.setVisibility(View.GONE);
		layout_differentReturnAirport.setVisibility(View.GONE);
		layout_nearbyAirportInfo.setVisibility(View.GONE);
		layout_operatedby_airline.setVisibility(View.GONE);
		layout_baggage_alert.setVisibility(View.GONE);
		
		
		
		// Index of the leg's last segment; it stays 0 for a null option or an empty list, so for a
		// one-segment leg first and last refer to the same segment.
		int outBoundOptionVO_lastObj = 0;
		if(outBoundOptionVO != null && outBoundOptionVO.getFlightSegmentVOArray().size() >= 1)
		{
			outBoundOptionVO_lastObj = (outBoundOptionVO.getFlightSegmentVOArray().size() - 1);
		}
		
		int inBoundOptionVO_lastObj = 0;
		if(inBoundOptionVO != null && inBoundOptionVO.getFlightSegmentVOArray().size() >= 1)
		{
			inBoundOptionVO_lastObj = (inBoundOptionVO.getFlightSegmentVOArray().size() - 1);
		} 
		
		// if the price has changed, show the increased price
		if(segmentRefDetailsVO.isPriceChanged()){
			
			// numAdults and numSeniors must be integer text, since Integer.parseInt throws for
			// null or other text and nothing here catches it. With neither adults nor seniors the
			// price shows the not-applicable label.
			if (Integer.parseInt(numAdults) > 0) {
				basePriceTxt.setText("$"+(int) Math.ceil(segmentRefDetailsVO.getIncreasedPriceTotalPriceChange()));
			} else if (Integer.parseInt(numSeniors) > 0) {
				
				basePriceTxt.setText("$"+(int) Math.ceil(segmentRefDetailsVO.getIncreasedPriceTotalPriceChange()));
			} else {
				
				basePriceTxt.setText(hashTable.get("global_textLabel_notApplicable"));
				
			}
		}
		else{
			

			// Without a price change, the adult total fare is shown when adults travel and an
			// adult breakdown exists, otherwise the senior total fare under the same conditions;
			// the fare string is parsed as a float and rounded up.
			if (Integer.parseInt(numAdults) > 0 && segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO() != null) {

				basePriceTxt.setText("$"+(int) Math.ceil(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare())));
			} 
			else if (Integer.parseInt(numSeniors) > 0 && segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO() != null) {

				basePriceTxt.setText("$"+(int) Math.ceil(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare())));
			} else {

				basePriceTxt.setText(hashTable.get("global_textLabel_notApplicable"));
			}
		}
		
		
		// One-way: the return summary row is removed with GONE and only the outbound endpoints
		// decide the nearby-airport notice.
		if (typeOfTrip.equalsIgnoreCase("ONEWAYTRIP")) {
			layout_return_topPane.setVisibility(View.GONE);
			
			if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO() != null && outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO_lastObj).getArrivalAirportVO() != null)
			{
				String departSrcCode = outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode();
				String departDestCode = outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO_lastObj).getArrivalAirportVO().getLocationCode();
				
				
				// The notice is hidden only when the first departure is near the searched origin
				// and the last arrival is near the searched destination; a null code or a miss at
				// either end shows it.
				if((departSrcCode != null && departCitiesHash.containsKey(departSrcCode)) &&
						(departDestCode != null && returnCitiesHash.containsKey(departDestCode))				
					){
					
					layout_nearbyAirportInfo.setVisibility(View.GONE);
					
				}else{
					layout_nearbyAirportInfo.setVisibility(View.VISIBLE);
					tv_nearbyAirportInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
				}
				
			}
			
			
			// One-way trips need only the depart alternate date, shown after the label in
			// parentheses and followed by a full stop.
			if(segmentRefDetailsVO.isAlternateDate() && segmentRefDetailsVO.getDepartAlternateDate() != null){
				
				
				layout_alternateDate.setVisibility(View.VISIBLE);
				tv_alternateDate.setText(hashTable.get("global_screenLabel_alternateDateAlert")+" ("+segmentRefDetailsVO.getDepartAlternateDate()+").");
					
			}
			
			
		} else {
			 // A non-one-way trip without an inbound option falls to the else at the end, which
			 // removes the return summary row.
			 if(inBoundOptionVO != null) {
			layout_return_topPane.setVisibility(View.VISIBLE);
			 
			
            // Codes stay null when an airport object is missing, and each later notice checks for
            // null before using them.
            String departSrcCode = null, departDestCode = null, returnSrcCode = null, returnDestCode = null;
			
			if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO() != null && outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO_lastObj).getArrivalAirportVO() != null)
			{
				departSrcCode = outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode();
				departDestCode = outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO_lastObj).getArrivalAirportVO().getLocationCode();
				
				if(inBoundOptionVO != null && inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO() != null && inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO_lastObj).getArrivalAirportVO() != null)
				{
					returnSrcCode = inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode();
					returnDestCode = inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO_lastObj).getArrivalAirportVO().getLocationCode();
					
					// All four endpoints must be near their searched airports to hide the notice:
					// outbound start and inbound end near the origin, outbound end and inbound
					// start near the destination.
					if((departSrcCode != null && departCitiesHash.containsKey(departSrcCode)) &&
							(departDestCode != null && returnCitiesHash.containsKey(departDestCode)) &&
							(returnSrcCode != null && returnCitiesHash.containsKey(returnSrcCode)) &&
							(returnDestCode != null && departCitiesHash.containsKey(returnDestCode))					
						){
						
						layout_nearbyAirportInfo.setVisibility(View.GONE);
						
					}else{
						layout_nearbyAirportInfo.setVisibility(View.VISIBLE);
						tv_nearbyAirportInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
					}
					
				}
				
			}
			
			// Compares the trip's first departure with its final arrival. Example: leaving JFK and
			// returning to LGA shows Departs from, the city of JFK, (JFK), Returns to, the city of
			// LGA, (LGA), with city names read from the local database.
			if(departSrcCode != null && returnDestCode != null && !departSrcCode.equalsIgnoreCase(returnDestCode)){
				
				layout_differentAirport.setVisibility(View.VISIBLE);
								
				
				String departSrcCodeCity = DatabaseUtility.getCityForAirportCode(instance, departSrcCode);
				String returnDesCodeCity = DatabaseUtility.getCityForAirportCode(instance, returnDestCode);
				
				String differentAirportText = "Departs from ";
				differentAirportText = differentAirportText +departSrcCodeCity+" ("+departSrcCode+"), ";
				differentAirportText =  differentAirportText + "Returns to "+returnDesCodeCity+" ("+returnDestCode+").";
				
				
				tv_differentAirport.setText(differentAirportText);
			}
			
			
			// Compares where the outbound leg lands with where the inbound leg takes off,
			// producing Arrives at and Returns from text in the same way.
			if(departDestCode != null && returnSrcCode != null && !departDestCode.equalsIgnoreCase(returnSrcCode)){
				
				layout_differentReturnAirport.setVisibility(View.VISIBLE);
								
				
				String departDestCodeCity = DatabaseUtility.getCityForAirportCode(instance, departDestCode);
				String returnSrcCodeCity = DatabaseUtility.getCityForAirportCode(instance, returnSrcCode);
				
				String differentAirportText = "Arrives at ";
				differentAirportText = differentAirportText +departDestCodeCity+" ("+departDestCode+"), ";
				differentAirportText =  differentAirportText + "Returns from "+returnSrcCodeCity+" ("+returnSrcCode+").";
				
				
				tv_differentReturnAirport.setText(differentAirportText);
			}
			
			// Round trips need both alternate dates before the notice appears; they are shown as
			// (depart - return).
			if(segmentRefDetailsVO.isAlternateDate() && segmentRefDetailsVO.getDepartAlternateDate() != null && segmentRefDetailsVO.getReturnAlternateDate() != null){
				
				
				layout_alternateDate.setVisibility(View.VISIBLE);
				tv_alternateDate.setText(hashTable.get("global_screenLabel_alternateDateAlert")+" ("+segmentRefDetailsVO.getDepartAlternateDate()+" - "+segmentRefDetailsVO.getReturnAlternateDate()+").");
					
			}
		}
			 else {
				 layout_return_topPane.setVisibility(View.GONE);
			 }
			
			
		}
		
		
		 // Partner-operated notice, skipped entirely when the first outbound segment is opaque.
		 // Any segment whose marketing code differs, ignoring case, from its operated-by company
		 // text shows the notice; an exception on one segment, such as a missing airline object,
		 // is printed and the loop moves on.
		 if(!outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque()) {
		for(int i = 0; i<outBoundOptionVO.getFlightSegmentVOArray().size(); i++) {

			try {
				if(!outBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode().equalsIgnoreCase(outBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText())) {
					            						
					layout_operatedby_airline.setVisibility(View.VISIBLE);
					tv_operatedbyInfo.setText(hashTable.get("global_availableFlightsScreen_textlabel_operatedByPartner"));

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		 }
		 
		 if(inBoundOptionVO != null) {
		// The inbound check also keys off the first outbound segment's opacity, so both legs are
		// treated alike.
		if(inBoundOptionVO.getFlightSegmentVOArray() != null && !outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque()) {
			 for(int i = 0; i<inBoundOptionVO.getFlightSegmentVOArray().size(); i++) {
				 
				 try {
						if(!inBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode().equalsIgnoreCase(inBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText())) {
							
							
							layout_operatedby_airline.setVisibility(View.VISIBLE);
							tv_operatedbyInfo.setText(hashTable.get("global_availableFlightsScreen_textlabel_operatedByPartner"));

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
			 }
		}
		 }
		 
		 // Any outbound or inbound segment flagged with a baggage alert shows the single alert row
		 // with the baggage alert label; the detailed messages appear only through the tap handler
		 // set in onCreate.
		 for(int i = 0; i<outBoundOptionVO.getFlightSegmentVOArray().size(); i++) {
			 if(outBoundOptionVO.getFlightSegmentVOArray().get(i).isBaggageAlert()) {
				 layout_baggage_alert.setVisibility(View.VISIBLE);
							tv_baggageAlert.setText(hashTable.get("global_screenLabel_baggageAlert"));
				 
			 }
		 }
		
		 if(inBoundOptionVO != null) {
		 for(int i = 0; i<inBoundOptionVO.getFlightSegmentVOArray().size(); i++) {
			 if(inBoundOptionVO.getFlightSegmentVOArray().get(i).isBaggageAlert()) {
				 layout_baggage_alert.setVisibility(View.VISIBLE);
							tv_baggageAlert.setText(hashTable.get("global_screenLabel_baggageAlert"));
				 
			 }
		 }
		 }
		
		// Summary endpoint codes come from the first departure and last arrival of each leg; a
		// failure is printed and leaves the remaining codes unset.
		try{
			tv_topPane_depart_sourceAirport.setText(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
			tv_topPane_depart_destinationAirport.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO_lastObj).getArrivalAirportVO().getLocationCode());
			if(inBoundOptionVO != null) {
				tv_topPane_return_sourceAirport.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
				tv_topPane_return_destinationAirport.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO_lastObj).getArrivalAirportVO().getLocationCode());
			}
		} catch(Exception e){
			e.printStackTrace();
		}

		
		
		// The opaque fare message and its icon appear exactly when the first outbound segment is
		// opaque.
		if(!outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque()) {
			tv_topPane_opaque_alert_message.setVisibility(View.GONE);
			img_topPane_opaque_alert.setVisibility(View.GONE);
		}
		
		else
		{
			tv_topPane_opaque_alert_message.setVisibility(View.VISIBLE);
			img_topPane_opaque_alert.setVisibility(View.VISIBLE);
		}
		

		// Times, stops, durations and layovers are left to the opaque-type dispatcher, called last
		// so its visibility settings are not overwritten later in this method.
		opaqueImplemenatation(outBoundOptionVO,inBoundOptionVO,typeOfTrip);
		
	}
	

	
	// opaque implementation for the top pane
	public void opaqueImplemenatation(OutBoundOptionVO outBoundOptionVO,InBoundOptionVO inBoundOptionVO,String tripType)
	{
		
		// Opacity is read from the first outbound segment only and applied to both legs. Types 0
		// and 1 show full summary details, 2 hides times and stops but keeps total duration, 3
		// hides the duration too; unknown values fall back to the full display.
		int opauqeType = outBoundOptionVO.getFlightSegmentVOArray().get(0).getOpaqueType();
		
		switch (opauqeType) {
		case 0:
			NonAndPartialOpaqueFlight(outBoundOptionVO, inBoundOptionVO, tripType);
			break;
		case 1:
			NonAndPartialOpaqueFlight(outBoundOptionVO, inBoundOptionVO, tripType);
			break;
		case 2:
			semiOpaqueFlight(outBoundOptionVO, inBoundOptionVO, tripType);
			break;
		case 3:
			fullOpaqueFlight(outBoundOptionVO, inBoundOptionVO, tripType);
			break;

		default:
			NonAndPartialOpaqueFlight(outBoundOptionVO, inBoundOptionVO, tripType);
			break;
		}
		// Each leg's layover label shows and hides with its layover time.
		tv_topPane_depart_layoverLabel.setVisibility(tv_topPane_depart_layoverTime.getVisibility());
		tv_topPane_return_layoverLabel.setVisibility(tv_topPane_return_layoverTime.getVisibility());
	}
	

	
	
    /**
     * Summary details for non-opaque and partially opaque flights: real times, a stops image and
     * total duration for the outbound leg, and the same for the inbound leg on a ROUNDTRIP, with
     * the placeholder images hidden.
     */
    public void NonAndPartialOpaqueFlight(OutBoundOptionVO outBoundOptionVO,InBoundOptionVO inBoundOptionVO,String tripType)
    {
    	//Depart Settings
        tv_topPane_depart_departTime.setVisibility(View.VISIBLE);
        tv_topPane_depart_returnTime.setVisibility(View.VISIBLE);
        iv_topPane_departStops.setVisibility(View.VISIBLE);
        tv_topPane_depart_totalDuration.setVisibility(View.VISIBLE);
        img_topPane_depart_startTimeOpaque.setVisibility(View.GONE);
        img_topPane_depart_endTimeOpaque.setVisibility(View.GONE);
        layout_topPane_depart_totalTimeOpaque.setVisibility(View.GONE);
        
        
        // Times come from the first segment's departure and the last segment's arrival; a null
        // value leaves the view's current text, and a formatting exception shows the
        // not-applicable label.
        if (outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime() != null) {
			
			try {
				tv_topPane_depart_departTime.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()), true));
			} catch (Exception e) {
				tv_topPane_depart_departTime.setText(hashTable.get("global_textLabel_notApplicable"));
			}
		}
		
		
		if (outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1).getArrivalDateTime() != null) {
			try {
				tv_topPane_depart_returnTime
						.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions
								.getDefaultDateFormat(outBoundOptionVO.getFlightSegmentVOArray()
										.get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1).getArrivalDateTime()), true));
			} catch (Exception e) {
				tv_topPane_depart_returnTime.setText(hashTable.get("global_textLabel_notApplicable"));
			}
		}
		
		
		// The stop count picks one of four images; three or more stops share the last one.
		if (outBoundOptionVO.getStops() == 0) {
			iv_topPane_departStops.setImageResource(R.drawable.air_avail_flt_non_stop);
		} else if (outBoundOptionVO.getStops() == 1) {
			iv_topPane_departStops.setImageResource(R.drawable.air_avail_flt_1stop);
		} else if (outBoundOptionVO.getStops() == 2) {
			iv_topPane_departStops.setImageResource(R.drawable.air_avail_flt_2stop);
		} else {
			iv_topPane_departStops.setImageResource(R.drawable.air_avail_flt_2_plus_stop);
		}
		
		
		// null hides the time while keeping its space, and a non-empty value shows it; an empty
		// string would change nothing, though the display methods never store one.
		if(departLayoverTime != null)
		{
			if(!departLayoverTime.equalsIgnoreCase(""))
			{
				tv_topPane_depart_layoverTime.setVisibility(View.VISIBLE);
				tv_topPane_depart_layoverTime.setText(departLayoverTime);
			}
		}
		else
		{
			tv_topPane_depart_layoverTime.setVisibility(View.INVISIBLE);
		}
			
			
			// The total duration is computed by addDepartTotalDuration from the segment data, not
			// from departLayoverTime.
			addDepartTotalDuration(outBoundOptionVO);
			
        
        //return Settings
        
        if (tripType.equalsIgnoreCase("ROUNDTRIP")) {
        	// Only a trip type of ROUNDTRIP, in any case, fills the return summary; other values,
        	// including Multicity, leave the return views as they are.
        	tv_topPane_return_departTime.setVisibility(View.VISIBLE);
        	tv_topPane_return_returnTime.setVisibility(View.VISIBLE);
        	iv_topPane_returnStops.setVisibility(View.VISIBLE);
        	topPane_return_totalDuration.setVisibility(View.VISIBLE);
        	img_topPane_return_startTimeOpaque.setVisibility(View.GONE);
        	img_topPane_return_endTimeOpaque.setVisibility(View.GONE);
        	layout_topPane_return_totalTimeOpaque.setVisibility(View.GONE);
        	
        	 // Return details are filled only when the inbound option and its segment list exist;
        	 // otherwise the return views keep their earlier content.
        	 if (inBoundOptionVO != null && inBoundOptionVO.getFlightSegmentVOArray() != null) {
				
				if (inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime() != null) {					
					try {
						tv_topPane_return_departTime
								.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions
										.getDefaultDateFormat(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()), true));
					} catch (Exception e) {
						tv_topPane_return_departTime.setText(hashTable.get("global_textLabel_notApplicable"));
					}
				}
				
				
				if (inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size() - 1).getArrivalDateTime() != null) {
					try {
						tv_topPane_return_returnTime.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions
										.getDefaultDateFormat(inBoundOptionVO.getFlightSegmentVOArray()
												.get(inBoundOptionVO.getFlightSegmentVOArray().size() - 1).getArrivalDateTime()), true));
					} catch (Exception e) {
						tv_topPane_return_returnTime.setText(hashTable.get("global_textLabel_notApplicable"));
					}
				}
				
				
				if (inBoundOptionVO.getStops() == 0) {
					iv_topPane_returnStops.setImageResource(R.drawable.air_avail_flt_non_stop);
				} else if (inBoundOptionVO.getStops() == 1) {
					iv_topPane_returnStops.setImageResource(R.drawable.air_avail_flt_1stop);
				} else if (inBoundOptionVO.getStops() == 2) {
					iv_topPane_returnStops.setImageResource(R.drawable.air_avail_flt_2stop);
				} else {
					iv_topPane_returnStops.setImageResource(R.drawable.air_avail_flt_2_plus_stop);
				}
				
				
				addReturnTotalDuration(inBoundOptionVO);
				
				
				// Same null and empty rules as the outbound layover time.
				if(returnLayoverTime != null)
				{
					if(!returnLayoverTime.equalsIgnoreCase(""))
					{
						tv_topPane_return_layoverTime.setVisibility(View.VISIBLE);
						tv_topPane_return_layoverTime.setText(returnLayoverTime);
					}
				}
				else
				{
					tv_topPane_return_layoverTime.setVisibility(View.INVISIBLE);
				}
				
				
			}			
		}

    }
    
    
    /**
     * Semi-opaque summary: times and the stops image are hidden, placeholders take their place,
     * and only the total duration stays readable. The return half runs for ROUNDTRIP and reads
     * inBoundOptionVO directly.
     */
    public void semiOpaqueFlight(OutBoundOptionVO outBoundOptionVO,InBoundOptionVO inBoundOptionVO,String tripType)
    {
    	tv_topPane_depart_departTime.setVisibility(View.GONE);
        tv_topPane_depart_returnTime.setVisibility(View.GONE);
        iv_topPane_departStops.setVisibility(View.INVISIBLE);
        layout_topPane_depart_totalTimeOpaque.setVisibility(View.GONE);
        tv_topPane_depart_layoverTime.setVisibility(View.INVISIBLE);
     
        img_topPane_depart_startTimeOpaque.setVisibility(View.VISIBLE);
        img_topPane_depart_endTimeOpaque.setVisibility(View.VISIBLE);
        tv_topPane_depart_totalDuration.setVisibility(View.VISIBLE);
        
        //set total duration time
        addDepartTotalDuration(outBoundOptionVO);
        
        // Semi-opaque | return
        if (tripType.equalsIgnoreCase("ROUNDTRIP")) {
        	
        	tv_topPane_return_departTime.setVisibility(View.GONE);
        	tv_topPane_return_returnTime.setVisibility(View.GONE);
        	iv_topPane_returnStops.setVisibility(View.INVISIBLE);
        	layout_topPane_return_totalTimeOpaque.setVisibility(View.GONE);
        	tv_topPane_return_layoverTime.setVisibility(View.INVISIBLE);
        	
        	 img_topPane_return_startTimeOpaque.setVisibility(View.VISIBLE);
        	 img_topPane_return_endTimeOpaque.setVisibility(View.VISIBLE);
        	 topPane_return_totalDuration.setVisibility(View.VISIBLE);
        	
        	 //set total duration time
        	 addReturnTotalDuration(inBoundOptionVO);
        	 
        }
        
    }
    
    /**
     * Full opaque summary: every detail including total duration is hidden and the total-time
     * placeholder layouts are shown instead; no duration is computed, so no segment data is read.
     */
    public void fullOpaqueFlight(OutBoundOptionVO outBoundOptionVO,InBoundOptionVO inBoundOptionVO,String tripType)
    {
    	tv_topPane_depart_departTime.setVisibility(View.GONE);
        tv_topPane_depart_returnTime.setVisibility(View.GONE);
        iv_topPane_departStops.setVisibility(View.INVISIBLE);
        tv_topPane_depart_totalDuration.setVisibility(View.GONE);
        tv_topPane_depart_layoverTime.setVisibility(View.INVISIBLE);
     
        img_topPane_depart_startTimeOpaque.setVisibility(View.VISIBLE);
        img_topPane_depart_endTimeOpaque.setVisibility(View.VISIBLE);
        layout_topPane_depart_totalTimeOpaque.setVisibility(View.VISIBLE);
        
        //Full Opaque | return
        if (tripType.equalsIgnoreCase("ROUNDTRIP")) {
        	
        	tv_topPane_return_departTime.setVisibility(View.GONE);
        	tv_topPane_return_returnTime.setVisibility(View.GONE);
        	iv_topPane_returnStops.setVisibility(View.INVISIBLE);
        	topPane_return_totalDuration.setVisibility(View.GONE);
         	tv_topPane_return_layoverTime.setVisibility(View.INVISIBLE);
        	
        	img_topPane_return_startTimeOpaque.setVisibility(View.VISIBLE);
        	img_topPane_return_endTimeOpaque.setVisibility(View.VISIBLE);
        	layout_topPane_return_totalTimeOpaque.setVisibility(View.VISIBLE);
        }
        
    }
    
    /**
     * Sets the outbound total duration from the first segment's FDType: T means that segment's
     * duration already holds the leg total, S means the total is summed from segment durations
     * plus layovers, and any other value, or null, shows the not-applicable label.
     */
    public void addDepartTotalDuration(OutBoundOptionVO outBoundOptionVO)
    {
    	if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType() != null && outBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("T"))
		{
    		// Durations are hours and minutes separated by a dot; the bracketed pattern makes
    		// split treat the dot literally, since a bare dot as a regular expression matches
    		// every character. Example: 7.05 shows 7, the hour label, a space, 05 and the minute
    		// label, without padding. The duration must contain a dot, as this branch catches
    		// nothing.
    		String[] timeItems = outBoundOptionVO.getFlightSegmentVOArray().get(0).getFlightDuration().split("[.]");
			tv_topPane_depart_totalDuration.setText(timeItems[0]+ hashTable.get("global_textLabel_hour") + " " + timeItems[1] + hashTable.get("global_textLabel_minute"));
		}
		else if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType() != null && outBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("S"))
		{
			// S - sum of all segment durations and layovers
						int totalHours = 0;
                        // Minutes are collected separately in a long and carried into hours once,
                        // after the loop.
                        long totalMinutes = 0;
						Date currentSegmentArrivalDate;
						try {
							// Each segment adds its own flight time, and each gap to the next
							// segment adds the layover truncated to whole minutes.
							for (int i = 0; i < outBoundOptionVO.getFlightSegmentVOArray().size(); i++) {
								String[] segmentFlightDurationArray = outBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightDuration().split("[.]");
								totalHours += Integer.parseInt(segmentFlightDurationArray[0]);
                                totalMinutes += Integer.parseInt(segmentFlightDurationArray[1]); 
								currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalDateTime());
								if (i < outBoundOptionVO.getFlightSegmentVOArray().size() - 1) {
									Date nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO.getFlightSegmentVOArray().get(i + 1).getDepartureDateTime());
									final long timeDiffinMS = nextSegmentDepartDate.getTime() - currentSegmentArrivalDate.getTime();
									long layoverSeconds = TimeUnit.MILLISECONDS.toSeconds(timeDiffinMS);
                                    totalHours += (int) Math.floor(layoverSeconds / 3600);
                                    totalMinutes += ((int) layoverSeconds % 3600) / 60;
                                    
								}

							}
                            
                            // Example: segments 2.30 and 1.45 with a layover of 1h 20m give 4
                            // hours and 95 minutes, which become 5 hours and 35 minutes here.
                            totalHours += (int) Math.floor(totalMinutes / 60);
                            totalMinutes = totalMinutes % 60;
							
							String totalHrsStr = totalHours+"";
							String totalMinStr = totalMinutes+"";
							
							// Hours are padded to two digits except 0, which stays 0, while
							// minutes always get two digits; the example reads 05, the hour label,
							// a space, 35 and the minute label.
							if(totalHrsStr.length() == 1 && !totalHrsStr.equalsIgnoreCase("0"))
							{
								totalHrsStr = "0"+totalHrsStr;
							}
							
							if(totalMinStr.length() == 1)
							{
								totalMinStr = "0"+totalMinStr;
							}

							tv_topPane_depart_totalDuration.setText(totalHrsStr+ hashTable.get("global_textLabel_hour")+" "+totalMinStr+hashTable.get("global_textLabel_minute"));

						} catch (Exception e1) {
							
							// A missing duration, a non-numeric part or an unparseable date
							// anywhere in the leg replaces the whole total with the not-applicable
							// label.
							tv_topPane_depart_totalDuration.setText(hashTable.get("global_textLabel_notApplicable"));
						}
		}
		else
		{
			tv_topPane_depart_totalDuration.setText(hashTable.get("global_textLabel_notApplicable"));
		}
    }
    
    /**
     * Return-leg counterpart of addDepartTotalDuration with the same T and S rules, writing to the
     * return total view.
     */
    public void addReturnTotalDuration(InBoundOptionVO inBoundOptionVO)
    {
    	if(inBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType() != null && inBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("T"))
		{
    		String[] timeItems = inBoundOptionVO.getFlightSegmentVOArray().get(0).getFlightDuration().split("[.]");
			topPane_return_totalDuration.setText(timeItems[0]+ hashTable.get("global_textLabel_hour") + " " + timeItems[1] + hashTable.get("global_textLabel_minute"));
		}
		else if(inBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType() != null && inBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("S"))
		{
			// S - sum of all segment durations and layovers
						int totalHours = 0;
                        long totalMinutes = 0;
						Date currentSegmentArrivalDate;
						try {
							for (int i = 0; i < inBoundOptionVO.getFlightSegmentVOArray().size(); i++) {
								String[] segmentFlightDurationArray = inBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightDuration().split("[.]");
								totalHours += Integer.parseInt(segmentFlightDurationArray[0]);
                                totalMinutes += Integer.parseInt(segmentFlightDurationArray[1]);
								currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalDateTime());
								if (i < inBoundOptionVO.getFlightSegmentVOArray().size() - 1) {
									Date nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVO.getFlightSegmentVOArray().get(i + 1).getDepartureDateTime());
									final long timeDiffinMS = nextSegmentDepartDate.getTime() - currentSegmentArrivalDate.getTime();
									long layoverSeconds = TimeUnit.MILLISECONDS.toSeconds(timeDiffinMS);
                                    totalHours += (int) Math.floor(layoverSeconds / 3600);
                                    totalMinutes += ((int) layoverSeconds % 3600) / 60;
								}

							}
                            
							totalHours += (int) Math.floor(totalMinutes / 60);
                            totalMinutes = totalMinutes % 60;

							String totalHrsStr = totalHours+"";
							String totalMinStr = totalMinutes+"";

							if(totalHrsStr.length() == 1 && !totalHrsStr.equalsIgnoreCase("0"))
							{
								totalHrsStr = "0"+totalHrsStr;
							}
							
							if(totalMinStr.length() == 1)
							{
								totalMinStr = "0"+totalMinStr;
							}

							topPane_return_totalDuration.setText(totalHrsStr+ hashTable.get("global_textLabel_hour")+" "+totalMinStr+hashTable.get("global_textLabel_minute"));

						} catch (Exception e1) {
							
							topPane_return_totalDuration.setText(hashTable.get("global_textLabel_notApplicable"));
						}
		}
		else
		{
			topPane_return_totalDuration.setText(hashTable.get("global_textLabel_notApplicable"));
		}
    }

	/**
	 * Builds a bold 13sp black layover row with the layover icon on the left. The time argument is
	 * shown only for non-opaque display, and the opaque type comes from the first segment of the
	 * option passed in.
	 */
	TextView getLayoverTimeView(String time, OutBoundOptionVO outBoundOptionVO) {
		TextView layoverTxt = new TextView(instance);
		layoverTxt.setTextColor(Color.BLACK);
		layoverTxt.setGravity(Gravity.LEFT);
		layoverTxt.setTypeface(null, Typeface.BOLD);
		layoverTxt.setTextSize(13);
		Drawable layoverIcon = getResources().getDrawable(R.drawable.flt_dtls_layover_time_icon);
		// setCompoundDrawables uses the bounds as given, so they must be set first; offsetting
		// both corners by one pixel keeps the icon's full intrinsic size.
		layoverIcon.setBounds(1, 1, layoverIcon.getIntrinsicWidth() + 1, layoverIcon.getIntrinsicHeight() + 1);
		
		// With a null option or a null segment list the row keeps no icon and no text.
		if (outBoundOptionVO != null && outBoundOptionVO.getFlightSegmentVOArray() != null && outBoundOptionVO.getFlightSegmentVOArray().size() >= 0 ) {
			// semi (2) and full (3) opaque flights hide the layover time
			if (  outBoundOptionVO.getFlightSegmentVOArray().get(0).getOpaqueType() ==  2 || outBoundOptionVO.getFlightSegmentVOArray().get(0).getOpaqueType() ==  3) {
				Drawable opaqueIcon = getResources().getDrawable(R.drawable.blackdotsmall);
				opaqueIcon.setBounds(1, 1, opaqueIcon.getIntrinsicWidth() + 1, opaqueIcon.getIntrinsicHeight() + 1);
				layoverTxt.setCompoundDrawables(layoverIcon, null, opaqueIcon, null);
				// The text is a single space, so only the layover icon and the dot are visible.
				layoverTxt.setText(" ");
			}else{
				layoverTxt.setCompoundDrawables(layoverIcon, null, null, null);
				// Example output: a leading space, the localized layover label, a space and 2h
				// 35m.
				layoverTxt.setText(" " + hashTable.get("global_textLabel_layover") + " " + time);
			}			
		}		    

		return layoverTxt;
	}



	/**
	 * Layout displayed when the arrival airport and the next departure airport are different.
	 */
	LinearLayout getAirportChangeView() {
		
		// A new view is built on every call because each airport-change row is added to the card
		// area as its own child.
		TextView airportChangeTxt = new TextView(instance);
		airportChangeTxt.setTextColor(Color.BLACK);
		airportChangeTxt.setGravity(Gravity.LEFT);
		airportChangeTxt.setTypeface(null, Typeface.BOLD);
		airportChangeTxt.setTextSize(9);
		Drawable layoverIcon = getResources().getDrawable(R.drawable.air_flt_dtls_alert_icon);
		layoverIcon.setBounds(1, 1, layoverIcon.getIntrinsicWidth() + 1, layoverIcon.getIntrinsicHeight() + 1);
		
		airportChangeTxt.setCompoundDrawables(layoverIcon, null, null, null);
		airportChangeTxt.setCompoundDrawablePadding(5);
		// The notice text is fixed English, not taken from hashTable.
		airportChangeTxt.setText("You have an airport change.");
		
		LinearLayout airportChangeLayout = new LinearLayout(instance);
		airportChangeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		airportChangeLayout.setPadding(0, 10, 0, 10);
		airportChangeLayout.addView(airportChangeTxt);
		
		return airportChangeLayout;
	}
	

	/**
	 * Fills one segment card: static labels, airline logo and name, airports, dates, the
	 * nearby-airport flag, operating airline and cabin, then hands the time, stops, flight and
	 * aircraft cells to the opaque-type dispatcher.
	 */
	void initSegmentInfo(FlightDetailsLayout layout, FlightSegmentVO segmentDetails, boolean isSetNearbyAirport) {
		
		
		ImageView airlineIcon = (ImageView) layout.findViewById(R.id.flight_detail_layout_flag);
		TextView airlineNameTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_airline_name);
		
		TextView departAirportNameTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_source_airprt);
		TextView arrivalAirportNameTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_return_airport_name);
		TextView departAirportCodeTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_depart_airport_code);
		TextView arrivalAirportCodeTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_return_airport_code);
		TextView nearbyAirportTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_alerts_label);
		
		TextView departDateTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_depart_date_label);
		TextView arrivalDateTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_arrival_date_label);
		
		TextView operatedByTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_airline_name_label);
		TextView cabinTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_cabin_value_label);
		
		TextView toLabel = (TextView) layout.findViewById(R.id.flight_detail_layout_to_label);
		
		toLabel.setText(hashTable.get("global_textLabel_to"));
		nearbyAirportTxt.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));

		TextView details_label = (TextView) layout.findViewById(R.id.flight_detail_layout_table_depart_label);
		details_label.setText(hashTable.get("global_imageLabel_depart"));

		details_label = (TextView) layout.findViewById(R.id.flight_detail_layout_table_arrival_label);
		details_label.setText(hashTable.get("global_flightDetailsScreen_textlabel_arrive"));

		details_label = (TextView) layout.findViewById(R.id.flight_detail_layout_stops_label);
		details_label.setText(hashTable.get("global_flightDetailsScreen_textlabel_stops"));

		details_label = (TextView) layout.findViewById(R.id.flight_detail_layout_flight_label);
		details_label.setText(hashTable.get("global_flightDetailsScreen_textlabel_flight"));

		details_label = (TextView) layout.findViewById(R.id.flight_detail_layout_aircraft_label);
		details_label.setText(hashTable.get("global_flightDetailsScreen_textlabel_aircraft"));

		// shown instead of the operating airline for opaque flights
		ImageView operatedByOpaqueImg = (ImageView) layout.findViewById(R.id.flight_detail_layout_operatedby_label_opaque_bg);
		
		
		TextView operatedbyLabel = (TextView) layout.findViewById(R.id.flight_detail_layout_operatedBy_label);
		operatedbyLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_operatedBy"));
		
		
		
		details_label = (TextView) layout.findViewById(R.id.flight_detail_layout_cabin_label);
		details_label.setText(hashTable.get("global_flightDetailsScreen_textlabel_cabin"));
		
		// An opaque segment hides its airline behind a generic icon and the major-airline label;
		// otherwise ImageLoader loads the logo asynchronously from an address built with the
		// marketing airline code, and the name comes from the local database.
		if(segmentDetails.isOpaque()) {
			airlineIcon.setImageResource(R.drawable.gen);
			airlineNameTxt.setText(hashTable.get("flightDetailsScreen_textLabel_majorAirline"));
			
		} else {
			
			String airlineCode = segmentDetails.getMarketingAirlineVO().getCode();
			String url = "http://c.logos.example/m/i/ai/" + airlineCode + ".gif";

			ImageLoader.getInstance().displayImage(url, airlineIcon);
			
			airlineNameTxt.setText(DatabaseUtility.getAirlineNameForAirlineCode(instance, segmentDetails.getMarketingAirlineVO().getCode()));
			
		}
		
		
		
		
		departAirportNameTxt.setText(DatabaseUtility.getCityForAirportCode(instance, segmentDetails.getDepartureAirportVO().getLocationCode()));
		arrivalAirportNameTxt.setText(DatabaseUtility.getCityForAirportCode(instance, segmentDetails.getArrivalAirportVO().getLocationCode()));
		
		departAirportCodeTxt.setText(segmentDetails.getDepartureAirportVO().getLocationCode());
		arrivalAirportCodeTxt.setText(segmentDetails.getArrivalAirportVO().getLocationCode());
		
		// The flag from the display loops decides visibility; INVISIBLE keeps the label's space in
		// the card.
		if(isSetNearbyAirport)
		{
			nearbyAirportTxt.setVisibility(View.VISIBLE);
			nearbyAirportTxt.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
		}
		else
		{
			nearbyAirportTxt.setVisibility(View.INVISIBLE);
		}
		try {
			
			// Each date is formatted separately, so an exception in one shows the not-applicable
			// label for that date only.
			departDateTxt.setText(getMonthNameAndDate(ServiceUtilityFunctions.dateFormatForFlightDates(ServiceUtilityFunctions.getDefaultDateFormat(segmentDetails.getDepartureDateTime()))));
		} catch (Exception e) {
			
			departDateTxt.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		try {
			arrivalDateTxt.setText(getMonthNameAndDate(ServiceUtilityFunctions.dateFormatForFlightDates(ServiceUtilityFunctions.getDefaultDateFormat(segmentDetails.getArrivalDateTime()))));
		} catch (Exception e) {
			arrivalDateTxt.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		
		
		
		// operated by
		if((!segmentDetails.isOpaque()) && segmentDetails.getOperatedByAirlineVO().getCompanyText() != null && (segmentDetails.getOperatedByAirlineVO().getCompanyText() == null || !segmentDetails.getOperatedByAirlineVO().getCompanyText().equals("")))
		{
			// Reached only for a non-opaque segment whose operated-by text is non-null and
			// non-empty. A different operator is looked up as an airline code when the text has
			// two characters and is otherwise shown as given; the same operator shows the
			// marketing airline's name.
			if(!segmentDetails.getOperatedByAirlineVO().getCompanyText().equalsIgnoreCase(segmentDetails.getMarketingAirlineVO().getCode()))
			{
				
				
				if(segmentDetails.getOperatedByAirlineVO().getCompanyText().length() == 2)
				{
					operatedByOpaqueImg.setVisibility(View.INVISIBLE);
					operatedByTxt.setText(DatabaseUtility.getAirlineNameForAirlineCode(instance, segmentDetails.getOperatedByAirlineVO().getCompanyText()));
				}
				else
				{
					operatedByOpaqueImg.setVisibility(View.INVISIBLE);
					operatedByTxt.setText(segmentDetails.getOperatedByAirlineVO().getCompanyText());
				}
				
			}
			else
			{
				operatedByOpaqueImg.setVisibility(View.INVISIBLE);
				operatedByTxt.setText(DatabaseUtility.getAirlineNameForAirlineCode(instance, segmentDetails.getMarketingAirlineVO().getCode()));
			}
		}else
		{

			// Opaque segments and segments without operator text show no name and reveal the
			// placeholder image instead.
			operatedByTxt.setText("");
			operatedByOpaqueImg.setVisibility(View.VISIBLE);
		}
		

		// Cabin codes Y, C and F map to coach, business and first; getSeatClassFromCode falls back
		// to coach for any other code.
		cabinTxt.setText(getSeatClassFromCode(segmentDetails.getFlightCabinVO().getCabinType()));
		
		
		
		opaqueImplemenatationForInitSegment(layout, segmentDetails);
		
	}
	
	
	/**
	 * Chooses how much of a segment card to hide. The first outbound segment's opaque type wins
	 * whenever it exists, so inbound cards follow it; the segment's own type is used only when the
	 * outbound option is unavailable. 0 and unknown types show everything, 1 hides flight number
	 * and aircraft, 2 also hides times and stops, 3 also hides the duration.
	 */
	public void opaqueImplemenatationForInitSegment(FlightDetailsLayout layout,FlightSegmentVO segmentDetails)
	{
		int opauqeType;
		
		if(outBoundOptionVO != null && outBoundOptionVO.getFlightSegmentVOArray() != null && outBoundOptionVO.getFlightSegmentVOArray().get(0) != null )
		{
			opauqeType = outBoundOptionVO.getFlightSegmentVOArray().get(0).getOpaqueType();
		}
		else
		{
			opauqeType = segmentDetails.getOpaqueType();
		}
		
		
		switch (opauqeType) {
		case 0:
			NonOpaqueFlightForInitSegment(layout, segmentDetails);
			break;
		case 1:
			PartialOpaqueFlightForInitSegment(layout, segmentDetails);
			break;
		case 2:
			semiOpaqueFlightForInitSegment(layout, segmentDetails);
			break;
		case 3:
			fullOpaqueFlightForInitSegment(layout, segmentDetails);
			break;

		default:
			NonOpaqueFlightForInitSegment(layout, segmentDetails);
			break;
		}
	}
	
	
	/**
	 * Non-opaque card: every text cell is shown, every placeholder hidden, and times, duration,
	 * stops, flight number and aircraft are all filled.
	 */
	public void NonOpaqueFlightForInitSegment(FlightDetailsLayout layout,FlightSegmentVO segmentDetails)
	{
		TextView departTimeTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_table_depart_time_label);
		TextView arriveTimeTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_table_arrival_time_label);

		TextView durationTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_time_duration_label);
		ImageView durationIcon = (ImageView) layout.findViewById(R.id.flight_detail_layout_table_time_icon);

		TextView stopsTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_stops_value);

	

		TextView flightTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_flight_value);
		TextView aircraftTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_aircraft_name);
		
		
		// opaque placeholders
		ImageView departTimeOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_table_depart_time_opaque_img);
		ImageView arrivalTimeOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_table_arrival_time_opaque_img);
		ImageView timeDurationOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_table_time_duration_opaque_img);
		
		ImageView stopslabelOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_stops_label_opaque_bg);
		ImageView flightlabelOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_flight_label_opaque_bg);
		ImageView aircraftlabelOpaue = (ImageView)layout.findViewById(R.id.flight_detail_layout_aircraft_label_opaque_bg);
		
		departTimeTxt.setVisibility(View.VISIBLE);
		arriveTimeTxt.setVisibility(View.VISIBLE);
		durationTxt.setVisibility(View.VISIBLE);

		 stopsTxt.setVisibility(View.VISIBLE);

		
		flightTxt.setVisibility(View.VISIBLE);
		aircraftTxt.setVisibility(View.VISIBLE);
		
		
		departTimeOpaque.setVisibility(View.GONE);
		arrivalTimeOpaque.setVisibility(View.GONE);
		timeDurationOpaque.setVisibility(View.GONE);
		
		
		stopslabelOpaque.setVisibility(View.INVISIBLE);
		flightlabelOpaque.setVisibility(View.GONE);
		aircraftlabelOpaue.setVisibility(View.INVISIBLE);
		
		
		try {
			// Segment times pass false to dateFormatForFlightTimes where the summary pane passes
			// true.
			departTimeTxt.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(segmentDetails.getDepartureDateTime()), false));
		} catch (Exception e) {
			departTimeTxt.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		try {
			arriveTimeTxt.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(segmentDetails.getArrivalDateTime()), false));
		} catch (Exception e) {
			arriveTimeTxt.setText(hashTable.get("global_textLabel_notApplicable"));
		}

		// A segment duration is shown only when FDType is S; with T, where the first segment
		// carries the leg total, the per-segment duration and its icon are hidden.
		if (segmentDetails.getFDType() != null && segmentDetails.getFDType().equalsIgnoreCase("S")) {

			String[] timeItems = segmentDetails.getFlightDuration().split("[.]");
			String totalHrsStr = timeItems[0];
			String totalMinStr = timeItems[1];
			// Example: 3.5 becomes 03h 05m, and 0.45 becomes 0h 45m because a zero hour is not
			// padded.
			if (totalHrsStr.length() == 1 && !totalHrsStr.equalsIgnoreCase("0")) {
				totalHrsStr = "0" + totalHrsStr;
			}

			if (totalMinStr.length() == 1) {
				totalMinStr = "0" + totalMinStr;
			}

			durationTxt.setText(totalHrsStr + "h "+ totalMinStr +"m");
		} else {
			durationTxt.setVisibility(View.INVISIBLE);
			durationIcon.setVisibility(View.INVISIBLE);
		}

		// A stop quantity of 0 shows the non-stop label; any other value is shown as given, and
		// null leaves the cell empty.
		if (segmentDetails.getStopQuantity() != null && segmentDetails.getStopQuantity().equalsIgnoreCase("0")) {
			stopsTxt.setText(hashTable.get("availableFlightsScreen_texlLabel_nonStop"));
		} else {
			stopsTxt.setText(segmentDetails.getStopQuantity());
		}

		
		flightTxt.setText(segmentDetails.getFlightNumber());

		// The aircraft text is the local database description for the equipment code.
		aircraftTxt.setText(DatabaseUtility.getAircraftDescriptionFromCode(instance, segmentDetails.getEquipmentVO().getAirEquipType()));

	}

	
	/**
	 * Partially opaque card: times, duration and stops are filled, but flight number and aircraft
	 * stay unset and hidden, with their placeholders shown.
	 */
	public void PartialOpaqueFlightForInitSegment(FlightDetailsLayout layout,FlightSegmentVO segmentDetails)
	{
		TextView departTimeTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_table_depart_time_label);
		TextView arriveTimeTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_table_arrival_time_label);

		TextView durationTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_time_duration_label);
		ImageView durationIcon = (ImageView) layout.findViewById(R.id.flight_detail_layout_table_time_icon);

		TextView stopsTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_stops_value);

	

		TextView flightTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_flight_value);
		TextView aircraftTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_aircraft_name);
		
		
		// opaque placeholders
		ImageView departTimeOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_table_depart_time_opaque_img);
		ImageView arrivalTimeOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_table_arrival_time_opaque_img);
		ImageView timeDurationOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_table_time_duration_opaque_img);
		
		ImageView stopslabelOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_stops_label_opaque_bg);
		ImageView flightlabelOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_flight_label_opaque_bg);
		ImageView aircraftlabelOpaue = (ImageView)layout.findViewById(R.id.flight_detail_layout_aircraft_label_opaque_bg);
		
		departTimeTxt.setVisibility(View.VISIBLE);
		arriveTimeTxt.setVisibility(View.VISIBLE);
		durationTxt.setVisibility(View.VISIBLE);

		 stopsTxt.setVisibility(View.VISIBLE);

		
		flightlabelOpaque.setVisibility(View.VISIBLE);
		aircraftlabelOpaue.setVisibility(View.VISIBLE);
		
		
		departTimeOpaque.setVisibility(View.GONE);
		arrivalTimeOpaque.setVisibility(View.GONE);
		timeDurationOpaque.setVisibility(View.GONE);
		
		
		stopslabelOpaque.setVisibility(View.INVISIBLE);
		flightTxt.setVisibility(View.INVISIBLE);
		aircraftTxt.setVisibility(View.INVISIBLE);
		
		
		try {
			departTimeTxt.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(segmentDetails.getDepartureDateTime()), false));
		} catch (Exception e) {
			departTimeTxt.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		try {
			arriveTimeTxt.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(segmentDetails.getArrivalDateTime()), false));
		} catch (Exception e) {
			arriveTimeTxt.setText(hashTable.get("global_textLabel_notApplicable"));
		}

		if (segmentDetails.getFDType() != null && segmentDetails.getFDType().equalsIgnoreCase("S")) {

			String[] timeItems = segmentDetails.getFlightDuration().split("[.]");
			String totalHrsStr = timeItems[0];
			String totalMinStr = timeItems[1];
			if (totalHrsStr.length() == 1 && !totalHrsStr.equalsIgnoreCase("0")) {
				totalHrsStr = "0" + totalHrsStr;
			}

			if (totalMinStr.length() == 1) {
				totalMinStr = "0" + totalMinStr;
			}

			durationTxt.setText(totalHrsStr + "h "+ totalMinStr +"m");
		} else {
			durationTxt.setVisibility(View.INVISIBLE);
			durationIcon.setVisibility(View.INVISIBLE);
		}

		if (segmentDetails.getStopQuantity() != null && segmentDetails.getStopQuantity().equalsIgnoreCase("0")) {
			stopsTxt.setText(hashTable.get("availableFlightsScreen_texlLabel_nonStop"));
		} else {
			stopsTxt.setText(segmentDetails.getStopQuantity());
		}

	}
	
	/**
	 * Semi-opaque card: times are removed and covered by placeholders, stops, flight and aircraft
	 * are hidden behind placeholders, and only the duration remains, under the same FDType S rule
	 * and formatting as the other cards.
	 */
	public void semiOpaqueFlightForInitSegment(FlightDetailsLayout layout,FlightSegmentVO segmentDetails)
	{
		TextView departTimeTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_table_depart_time_label);
		TextView arriveTimeTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_table_arrival_time_label);

		TextView durationTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_time_duration_label);
		ImageView durationIcon = (ImageView) layout.findViewById(R.id.flight_detail_layout_table_time_icon);

		TextView stopsTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_stops_value);

	

		TextView flightTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_flight_value);
		TextView aircraftTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_aircraft_name);
		
		
		// opaque placeholders
		ImageView departTimeOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_table_depart_time_opaque_img);
		ImageView arrivalTimeOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_table_arrival_time_opaque_img);
		ImageView timeDurationOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_table_time_duration_opaque_img);
		
		ImageView stopslabelOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_stops_label_opaque_bg);
		ImageView flightlabelOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_flight_label_opaque_bg);
		ImageView aircraftlabelOpaue = (ImageView)layout.findViewById(R.id.flight_detail_layout_aircraft_label_opaque_bg);
		
		departTimeTxt.setVisibility(View.GONE);
		arriveTimeTxt.setVisibility(View.GONE);
		durationTxt.setVisibility(View.VISIBLE);

		 stopsTxt.setVisibility(View.INVISIBLE);

		
		flightTxt.setVisibility(View.INVISIBLE);
		aircraftTxt.setVisibility(View.INVISIBLE);
		
		
		departTimeOpaque.setVisibility(View.VISIBLE);
		arrivalTimeOpaque.setVisibility(View.VISIBLE);
		timeDurationOpaque.setVisibility(View.GONE);
		
		
		stopslabelOpaque.setVisibility(View.VISIBLE);
		flightlabelOpaque.setVisibility(View.VISIBLE);
		aircraftlabelOpaue.setVisibility(View.VISIBLE);
		
		
		if (segmentDetails.getFDType() != null && segmentDetails.getFDType().equalsIgnoreCase("S")) {

			String[] timeItems = segmentDetails.getFlightDuration().split("[.]");
			String totalHrsStr = timeItems[0];
			String totalMinStr = timeItems[1];
			if (totalHrsStr.length() == 1 && !totalHrsStr.equalsIgnoreCase("0")) {
				totalHrsStr = "0" + totalHrsStr;
			}

			if (totalMinStr.length() == 1) {
				totalMinStr = "0" + totalMinStr;
			}

			durationTxt.setText(totalHrsStr + "h "+ totalMinStr +"m");
		} else {
			durationTxt.setVisibility(View.INVISIBLE);
			durationIcon.setVisibility(View.INVISIBLE);
		}

	}
	
	
	/**
	 * Full opaque card: no segment data is read; all text cells are hidden, and the placeholders,
	 * including the one for duration, are shown next to the duration icon.
	 */
	public void fullOpaqueFlightForInitSegment(FlightDetailsLayout layout,FlightSegmentVO segmentDetails)
	{
		TextView departTimeTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_table_depart_time_label);
		TextView arriveTimeTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_table_arrival_time_label);

		TextView durationTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_time_duration_label);
		ImageView durationIcon = (ImageView) layout.findViewById(R.id.flight_detail_layout_table_time_icon);

		TextView stopsTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_stops_value);

	

		TextView flightTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_flight_value);
		TextView aircraftTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_aircraft_name);
		
		
		// opaque placeholders
		ImageView departTimeOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_table_depart_time_opaque_img);
		ImageView arrivalTimeOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_table_arrival_time_opaque_img);
		ImageView timeDurationOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_table_time_duration_opaque_img);
		
		ImageView stopslabelOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_stops_label_opaque_bg);
		ImageView flightlabelOpaque = (ImageView) layout.findViewById(R.id.flight_detail_layout_flight_label_opaque_bg);
		ImageView aircraftlabelOpaue = (ImageView)layout.findViewById(R.id.flight_detail_layout_aircraft_label_opaque_bg);
		
		departTimeTxt.setVisibility(View.GONE);
		arriveTimeTxt.setVisibility(View.GONE);
		durationTxt.setVisibility(View.GONE);

		 stopsTxt.setVisibility(View.INVISIBLE);

		
		flightTxt.setVisibility(View.INVISIBLE);
		aircraftTxt.setVisibility(View.INVISIBLE);
		
		
		departTimeOpaque.setVisibility(View.VISIBLE);
		arrivalTimeOpaque.setVisibility(View.VISIBLE);
		durationIcon.setVisibility(View.VISIBLE);
		timeDurationOpaque.setVisibility(View.VISIBLE);
		
		
		stopslabelOpaque.setVisibility(View.VISIBLE);
		flightlabelOpaque.setVisibility(View.VISIBLE);
		aircraftlabelOpaue.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * classCode must be non-null; the comparisons ignore case, so y and Y both map to coach.
	 */
	String getSeatClassFromCode(String classCode) {
		return classCode.equalsIgnoreCase("Y") ? hashTable.get("travelClassScreen_imagelabel_coach") : classCode
				.equalsIgnoreCase("C") ? hashTable.get("travelClassScreen_imagelabel_business") : classCode
				.equalsIgnoreCase("F") ? hashTable.get("travelClassScreen_imagelabel_first") : hashTable
				.get("travelClassScreen_imagelabel_coach");
	}

	/**
	 * Maps an airline code to a bundled drawable named airline_icon_ followed by the code with
	 * hyphens turned into underscores, lowercased; for example AB-1 gives airline_icon_ab_1.
	 * getIdentifier returns 0 when no such drawable exists.
	 */
	int getResorceID(String imageName) {
		String s = "airline_icon_" + imageName.replaceAll("-", "_");
		return getResources().getIdentifier(s.toLowerCase(), "drawable", getPackageName());
	}

	/**
	 * Returns whole seconds from startDate to endDate, truncated toward zero and negative when
	 * endDate is earlier; both dates must be non-null.
	 */
	long getTimeDifferenceinSeconds(Date startDate, Date endDate) {
		// milliseconds
		long different = endDate.getTime() - startDate.getTime();
		return TimeUnit.MILLISECONDS.toSeconds(different);
	}

	
	
	/**
	 * Continue action. Stores the selected fare's cnt id on the search object, then routes in
	 * order: LCC sources to verification, last-minute fares to their screen, express checkout when
	 * no passport is needed and the user qualifies, and the price summary otherwise. Every route
	 * except verification fires a Kahuna tracking event.
	 */
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();

		flightDetailsSO.setCntId(segmentRefDetailsVO.getCNTVO().getID());
		
		

		// LCC flights go through verification first
		if(isLCCFlight())
		{
			// Verification is launched through a mediator with the search object rather than by
			// pushing a screen.
			FlightVerificationMediator flightVerificationMediator = new FlightVerificationMediator(this);
			AbstractMediator.launchMediator(flightVerificationMediator, flightDetailsSO, true);
		}  
        else if (segmentRefDetailsVO != null && segmentRefDetailsVO.getCNTVO() != null  && segmentRefDetailsVO.getCNTVO().getLMF() != 0) {
			// Any non-zero LMF value on the cnt object selects the last-minute route.
			LastMinuteFlightScreen lastMinuteFlightScreen = new LastMinuteFlightScreen();
			
			AbstractMediator.pushScreenWithHelpMenu(this, lastMinuteFlightScreen, SCREEN_WITH_HELP_MENU, "FlyNow", hashTable.get("global_menuLabel_continue"), "FlyNow", false, hashTable.get("global_buttonText_back"), flightDetailsSO);
			KahunaAnalytics.trackEvent("flight_book_step1_price");
			AnalyticsTrackingUtility.generateGAEvent("Last Minute Flight Clicked", "Last Minute Flight Clicked", 0l);
				
		}else if( (isPassportRequired()==false) && isShowExpressCheckout()){
			// bring express checkout popup screen
			ExpressCheckoutPopUpScreen ex = new ExpressCheckoutPopUpScreen();
			
			// isPassportRequired runs first and also records its result on segmentRefDetailsVO,
			// and isShowExpressCheckout is evaluated only when no passport is needed; this popup
			// is pushed with pushScreen rather than pushScreenWithHelpMenu.
			AbstractMediator.pushScreen(this, ex, SCREEN_WITH_HELP_MENU, hashTable.get("flightDetailsScreen_screenTitle_flightPriceSummaryScreen"), hashTable.get("global_menuLabel_continue"), hashTable.get("flightDetailsScreen_screenTitle_flightPriceSummaryScreen"), false,  false, null, flightDetailsSO);
			KahunaAnalytics.trackEvent("flight_book_step1_price");
			
		} else {

		FlightPriceSummaryScreen2 flightPriceSummaryScreen = new FlightPriceSummaryScreen2();
		
		AbstractMediator.pushScreenWithHelpMenu(this, flightPriceSummaryScreen, SCREEN_WITH_HELP_MENU, hashTable.get("flightDetailsScreen_screenTitle_flightPriceSummaryScreen"), hashTable.get("global_menuLabel_continue"), hashTable.get("flightDetailsScreen_screenTitle_flightPriceSummaryScreen"), false, hashTable.get("global_buttonText_back"), flightDetailsSO);
		KahunaAnalytics.trackEvent("flight_book_step1_price");
		
		}
	}
	
	/**
	 * Sub-menu choice 0 books later by email and 1 opens express checkout; any other index also
	 * books later. initScreenData registers only the book-later item.
	 */
	@Override
	public void manageSubMenuItems(int itemSelected) {
		super.manageSubMenuItems(itemSelected);
		
		switch (itemSelected) {
		case 0:
			bookLaterViaWebsite();
			break;
			
		case 1:
			expressCheckoutScreen();
			break;
		default:
			bookLaterViaWebsite();
			break;
		}
	}
	
	
	/**
	 * Decides whether express checkout is offered: the user must be signed in, saved travelers
	 * must cover the requested count in each age band, and a saved card with an alias must exist.
	 * Passenger counts must be integer text, as Integer.parseInt is applied without a catch.
	 */
	boolean isShowExpressCheckout(){
		boolean ans = false;
		
		 // A null user_guid preference means signed out and returns false before any database or
		 // file read.
		 if( (AppPreference.getAppPreference(instance, "user_guid", null) == null )){
			// not signed in: go directly to the flight price summary screen
			return ans;
		}
		
		 int countAdults = Integer.parseInt(numAdults);
		 int countChild =  Integer.parseInt(numChild);
		 int countSeniors = Integer.parseInt(numSeniors);
		 int countInfantInLap = Integer.parseInt(numInfantInLap);
		 int countInfantOnSeat = Integer.parseInt(numInfantOnSeat);
		 
		 
		 // Total requested travelers across all five categories, compared with the number of saved
		 // profile travelers.
		 int total_travelers = countAdults + countChild + countInfantInLap + countInfantOnSeat + countSeniors;
		 
		 boolean travlersResult = false;
		 boolean paymentResult = false;
		 
		 int userProfileAdult = 0;
		 int userProfileSenior = 0;
		 int userProfileChild = 0;
		 int userProfileInfants = 0;
		 
		 // A null list skips the band counting and leaves every count at 0, so the traveler check
		 // can then pass only when every requested count is 0.
		 ArrayList<TravelerIconDetails> userProfilePassengerList = DatabaseUtility.getPreviousPassengersFromDB(this);
			
			
			if(userProfilePassengerList  != null)
			{
				
				// The size check runs before undated entries are removed, so travelers without a
				// birth date still count toward this total.
				if(total_travelers > userProfilePassengerList.size())
				{
					// fewer saved profile travelers than required
					return ans;
				}
				else
				{
					
					for(int i=0; i<userProfilePassengerList.size();i++)
					{
						
						TravelerIconDetails travelerIconDetails = userProfilePassengerList.get(i);

						String date_of_birth = travelerIconDetails.getDob();
						
						
						// Blank dates and the three placeholder dates are cleared; any other text
						// is kept as stored for the age calculation.
						if (date_of_birth == null || date_of_birth.trim().length() <= 0) {
							date_of_birth = "";

						} else if (date_of_birth.trim().equalsIgnoreCase("00-00-0000") || date_of_birth.trim().equalsIgnoreCase("01/01/0001") || date_of_birth.trim().equalsIgnoreCase("01-01-0001")) {
							date_of_birth = "";

						} else 
						{
							ServiceUtilityFunctions.getMultilinguleDate(instance,date_of_birth);
							
						}
						
						// Undated entries are removed and i is stepped back, so the entry that
						// moves into position i is examined next. Example: with an undated entry
						// followed by a dated one, removal happens at i 0, i becomes -1, and the
						// loop increment returns to 0 for the dated entry.
						if (date_of_birth == null || date_of_birth.trim().length() <= 0) 
						{
							userProfilePassengerList.remove(i);
							i--;
							
						}
						else
						{
							// The seconds between the depart date and the birth date are divided
							// by 3.1556952E07, and the quotient is what the bands below compare
							// against.
							double passengerAge = (double) ServiceUtilityFunctions.getTimeDifferenceinSeconds(segmentRefDetailsVO.getDepartDate(), date_of_birth) / 3.1556952E07;
							
							// The bands overlap: a value above 65 counts as both adult and senior
							// (adult stops at 108), values above 2 up to 12 are children, 0 to 2
							// inclusive are infants, and negative values count nowhere.
							if (passengerAge > 12 && passengerAge <= 108) {
								userProfileAdult++;

							}

							// trip senior
							if (passengerAge > 65) {
								userProfileSenior++;

							}

							// trip child
							if (passengerAge > 2 && passengerAge <= 12) {
								userProfileChild++;

							}

							// trip infant on lap and on seat
							if (passengerAge >= 0 && passengerAge <= 2) {
								userProfileInfants++;
							}
						}
						
					}
					
				}
				
			}
			
			
			// compare the requested travelers with the saved profile travelers
			
			if(countAdults <= userProfileAdult && countSeniors <= userProfileSenior && countChild <= userProfileChild && (countInfantOnSeat + countInfantInLap) <= userProfileInfants)
			{
				
				// Each requested category must fit its band count, and infants on seat and in lap
				// share one count. Example: 2 adults and 1 child requested, saved travelers aged
				// 34, 70 and 8 give 2 adults, 1 senior and 1 child, so all checks pass.
				travlersResult = true;
				
			}
		 
			// Saved cards are read from serialized data stored under userprofiledata; a missing
			// object, a missing list or an empty list means no payment option.
			ProfileCreditCardsVO profilecreditCardVO = (ProfileCreditCardsVO) ServiceUtilityFunctions.readSerilizableData("userprofiledata");
			if ((AppPreference.getAppPreference(instance, "user_guid", null) == null)
					|| profilecreditCardVO == null
					|| profilecreditCardVO.getProfileCreditCardDetailsVOArray() == null 
					|| (profilecreditCardVO.getProfileCreditCardDetailsVOArray() != null
					 && profilecreditCardVO.getProfileCreditCardDetailsVOArray().size() <= 0)){

				paymentResult = false;
				
			} else {
				// a saved credit card with an alias allows payment
				
				ArrayList<ProfileCreditCardDetailsVO> profileCreditCardDetailsVOList = profilecreditCardVO.getProfileCreditCardDetailsVOArray();
				String[] creditCardAliasNameStringList = new String[profileCreditCardDetailsVOList.size()];
				
				for (int i = 0; i < profileCreditCardDetailsVOList.size(); i++) 
				{
					
					// One card with a non-empty alias is enough to allow payment.
					if(profileCreditCardDetailsVOList.get(i).getAlias() != null && profileCreditCardDetailsVOList.get(i).getAlias().length()>0)
					{
						creditCardAliasNameStringList[i] = profileCreditCardDetailsVOList.get(i).getAlias();
						paymentResult = true;
						
					}
					
				}
				
			}
			
			
		  // Both the traveler and payment checks must pass; only then is the availability
		  // analytics event sent.
		  if(travlersResult && paymentResult)
		  {
			  ans = true;
			  AnalyticsTrackingUtility.generateGAEvent("Express Checkout Option Available",
					  "Available Express Checkout", 0l);
		  }
		return ans;
	}
	/**
	 * Builds car search data from both legs and the trip type, attaches it to the search object,
	 * opens the express checkout screen, and afterwards starts a background car search when the
	 * trip is not Multicity and both pickup and drop-off locations exist.
	 */
	void expressCheckoutScreen() {
		

		CarCrossSaleSearchService carCrossSaleSearchService = new CarCrossSaleSearchService();
		AvailableCarScreenSO carSearchDataSO = carCrossSaleSearchService.getCarSearchData(instance, outBoundOptionVO, inBoundOptionVO, typeOfTrip);
		flightDetailsSO.setCarSearchDataSO(carSearchDataSO);
		ExpressCheckoutScreen expressCheckoutScreen = new ExpressCheckoutScreen();
		AbstractMediator.pushScreenWithHelpMenu(this, expressCheckoutScreen, SCREEN_WITH_HELP_MENU, "Express Checkout", hashTable.get("global_menuLabel_book"), "Express Checkout", false, hashTable.get("global_buttonText_back"), flightDetailsSO);
		if (!typeOfTrip.equalsIgnoreCase("Multicity") && carSearchDataSO != null && carSearchDataSO.getDropOff_carlocationSO() != null && carSearchDataSO.getPickup_carlocationSO() != null) {
			CarSearchMediator carSearchMediator = new CarSearchMediator(instance);
			AbstractMediator.launchMediatorWithoutProgress(carSearchMediator, carSearchDataSO);
		}
		AnalyticsTrackingUtility.generateGAEvent("Express Checkout Clicked", "Express Checkout Clicked", 0l);
		
	}
	
	/**
	 * Without a network connection a popup with the connection error text is shown and no email is
	 * composed.
	 */
	void bookLaterViaWebsite() {
		if (!DeviceInfoManager.isNetworkAvailable(this)){
			
			AbstractMediator.showPopupForMessageDisplay(this, hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("base_httpRequest_errorMsg_101"), hashTable.get("global_alertText_Ok"));
			
		}else{
		    sendEmail();
		}
		
	}

	/**
	 * Composes the book-later email with no preset recipients, the localized subject and the HTML
	 * body from displayComposerSheet, and lets the user pick an app through the chooser; if no
	 * activity can handle the intent, the email-not-configured popup appears.
	 */
	void sendEmail() {
		String[] mailto = { };
		
		String emailSubject = hashTable.get("flightDetailsScreen_bookLaterPopup_emailContent_subject");

		// Must run before the intent is built, since it is what sets emailBody.
		displayComposerSheet();
		try {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
	        sendIntent.setType("text/plain");
	        
	        sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
	        sendIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
	        sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailBody));
	        startActivity(Intent.createChooser(sendIntent,"MySendMail")); 
			
		} catch (ActivityNotFoundException e) {
			AbstractMediator.showPopupForMessageDisplay(this, hashTable.get("global_screentitle_cheapoair"), hashTable.get("global_emailException_emailNotConfigured"), hashTable.get("global_alertText_Ok"));
		}
	}
    
	/**
	 * Builds the HTML email body: content1 text, a booking link carrying cntKey and the selected
	 * cnt id, then content3. An exception is printed and leaves emailBody as it was.
	 */
	void displayComposerSheet() {
		StringBuffer sb = new StringBuffer();
		try {

			// Link ----
			sb.append(hashTable.get("flightDetailsScreen_bookLaterPopup_emailContent_content1") +" ");
			
			// When getDeviceAPILevel reports 14 or more, the link text is the link itself;
			// otherwise the content2 label is the link text.
			if((DeviceInfoManager.getDeviceAPILevel()>=14)){
				sb.append("<A href='http://deeplink.example/deeplink.aspx?bk=FPWB&wuid=YOUR_WUID&ck="+cntKey+"&cid="+segmentRefDetailsVO.getCNTVO().getID()+"&t=f&fpaffiliate=via_android_deeplink_app'>"
						+ "http://deeplink.example/deeplink.aspx?bk=FPWB&wuid=YOUR_WUID&ck="+cntKey+"&cid="+segmentRefDetailsVO.getCNTVO().getID()+"&t=f&fpaffiliate=via_android_deeplink_app"+"</A>");
				
			}else{
				sb.append("<A href='http://deeplink.example/deeplink.aspx?bk=FPWB&wuid=YOUR_WUID&ck="+cntKey+"&cid="+segmentRefDetailsVO.getCNTVO().getID()+"&t=f&fpaffiliate=via_android_deeplink_app'>"
						+ hashTable.get("flightDetailsScreen_bookLaterPopup_emailContent_content2")+"</A>");
			}
			
			sb.append(" "+hashTable.get("flightDetailsScreen_bookLaterPopup_emailContent_content3"));
			


			emailBody = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets the leg headings and baggage texts and registers a one-item sub-menu holding the
	 * book-later option; a choice from it arrives in manageSubMenuItems.
	 */
	void initScreenData() {

		deaprtDetails.setText(hashTable.get("global_imageLabel_departCaps"));
		returnDetails.setText(hashTable.get("global_imageLabel_returnCaps"));
		textView_baggage_fee_link.setText(hashTable.get("global_imageLabel_baggageFees"));
		textView_baggage_msg.setText(hashTable.get("global_textLabel_baggagemsg"));

		subMenuItem = new String[1];
		subMenuItem[0] = hashTable.get("flightDetailsScreen_subMenuOption_bookLater");
		
		addMoreActionsOption(subMenuItem);
	}
	
	/**
	 * Replaces the first word of a date string, matched ignoring case against English three-letter
	 * month abbreviations, with the localized short month and keeps the second word. Example: Mar
	 * 14 gives the March label, a space and 14; words after the second are dropped.
	 */
	private String getMonthNameAndDate(String date ) {
		String[] monthName = date.split(" ");
		
		String newMonth = null;
		if(monthName[0].equalsIgnoreCase("Jan")) {
			newMonth = hashTable.get("dateScreen_monthShort_jan");
		}
		if(monthName[0].equalsIgnoreCase("Feb")) {
			newMonth = hashTable.get("dateScreen_monthShort_feb");
		}
		if(monthName[0].equalsIgnoreCase("Mar")) {
			newMonth = hashTable.get("dateScreen_monthShort_mar");
		}
		if(monthName[0].equalsIgnoreCase("Apr")) {
			newMonth = hashTable.get("dateScreen_monthShort_apr");
		}
		if(monthName[0].equalsIgnoreCase("May")) {
			newMonth = hashTable.get("dateScreen_monthShort_may");
		}
		if(monthName[0].equalsIgnoreCase("Jun")) {
			newMonth = hashTable.get("dateScreen_monthShort_jun");
		}
		if(monthName[0].equalsIgnoreCase("Jul")) {
			newMonth = hashTable.get("dateScreen_monthShort_jul");
		}
		if(monthName[0].equalsIgnoreCase("Aug")) {
			newMonth = hashTable.get("dateScreen_monthShort_aug");
		}
		if(monthName[0].equalsIgnoreCase("Sep")) {
			newMonth = hashTable.get("dateScreen_monthShort_sep");
		}
		if(monthName[0].equalsIgnoreCase("Oct")) {
			newMonth = hashTable.get("dateScreen_monthShort_oct");
		}
		if(monthName[0].equalsIgnoreCase("Nov")) {
			newMonth = hashTable.get("dateScreen_monthShort_nov");
		}
		if(monthName[0].equalsIgnoreCase("Dec")) {
			newMonth = hashTable.get("dateScreen_monthShort_dec");
		}
				
		// The date text must contain a space, otherwise monthName[1] throws.
		return (newMonth + " " + monthName[1] );
	}
	
	
	/**
	 * Teardown hook: unbinds drawables under the main layout, then clears references to data,
	 * views and label tables so this screen no longer holds them.
	 */
	@Override
	public void dInitMemory() {
		unbindDrawables(findViewById(R.id.air_flight_detail_screen_main_layout));
		hashTable = null;
		content_identifier = null;
		layout_element = null;
		bundle = null;
		returnCitiesHash = null;
		departCitiesHash = null;

		segmentRefDetailsVO = null;
		flightDetailsSO = null;
		outBoundOptionVO = null;
		inBoundOptionVO = null;

		returnTotalDuration = null;
		departTotalDuration = null;

		returnLayoverTime = null;
		departLayoverTime = null;

		emailBody = null;

		typeOfTrip = null;
		returnAirportCode = null;
		departAirportCode = null;
		taAmount = null;
		cntKey = null;
		numInfantOnSeat = null;
		numInfantInLap = null;
		numSeniors = null;
		numChild = null;
		numAdults = null;

		subMenuItem = null;

		layout_return_topPane = null;
		layout_depart_topPane = null;
		layout_return_heading = null;
		layout_depart_heading = null;
		layout_return = null;
		layout_depart = null;

		iv_topPane_returnStops = null;
		iv_topPane_departStops = null;
		returnImg = null;

		selectedDepartDate = null;

		textView_baggage_fee_link = textView_baggage_msg = basePriceTxt;
		topPane_return_totalDuration = null;
		tv_topPane_return_layoverTime = null;
		tv_topPane_depart_totalDuration = null;
		tv_topPane_depart_layoverTime = null;
		tv_topPane_return_returnTime = null;
		tv_topPane_return_departTime = null;
		tv_topPane_depart_returnTime = null;
		tv_topPane_depart_departTime = null;
		tv_topPane_return_destinationAirport = null;
		tv_topPane_return_sourceAirport = null;
		tv_topPane_depart_destinationAirport = null;
		tv_topPane_depart_sourceAirport = null;
		returnTxt = null;
		returnDetails = null;
		deaprtDetails = null;
		
		layout_baggage_alert = null;
        layout_operatedby_airline = null;
        layout_nearbyAirportInfo = null;
        layout_differentReturnAirport = null;
        layout_differentAirport = null;
        layout_alternateDate = null;
        tv_baggageAlert = null;
        tv_operatedbyInfo = null;
        tv_nearbyAirportInfo  = null;
        tv_differentReturnAirport  = null;
        tv_differentAirport  = null;
        tv_alternateDate = null;
		
	}

	/**
	 * Returns whether any marketing airline on either leg is in the passport-required list and
	 * stores that result on segmentRefDetailsVO. An empty or null list returns false without
	 * touching segmentRefDetailsVO.
	 */
	boolean isPassportRequired(){
		
		boolean isPassportRequired = false;
		if(passportRequireAirlineCode!= null && passportRequireAirlineCode.length()>0)
	    {
			
			HashMap<String, String> passportRequireCitiesHash = getPassportRequireAirline();
			
			
			// Codes are trimmed before lookup to match the trimmed keys from
			// getPassportRequireAirline; the outbound leg is scanned to the end even after a
			// match.
			for(int i=0;i<outBoundOptionVO.getFlightSegmentVOArray().size();i++){
				String airlineCode = outBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode().trim();
				
				if(airlineCode != null && passportRequireCitiesHash.containsKey(airlineCode))
				{
					isPassportRequired = true;
				}
			}
			
		
		
		// The inbound leg is scanned only when no outbound airline matched.
		if(!isPassportRequired){
			if(inBoundOptionVO != null && inBoundOptionVO.getFlightSegmentVOArray() != null){
				for(int i=0;i<inBoundOptionVO.getFlightSegmentVOArray().size();i++){
					String airlineCode = inBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode().trim();
					
					if(airlineCode != null && passportRequireCitiesHash.containsKey(airlineCode))
					{
						isPassportRequired = true;
					}
				}
			}
				
		}
		
		segmentRefDetailsVO.setPassportRequired(isPassportRequired);
	}
		
		
		return isPassportRequired;
	}
	
	/**
	 * Splits the comma list and stores each trimmed code as both key and value, so only key
	 * membership matters. Example: AA, BA becomes keys AA and BA, and repeated codes collapse into
	 * one entry.
	 */
	public HashMap<String, String> getPassportRequireAirline()
	{
	  String[] passportRequireAirlineCodeArray = passportRequireAirlineCode.split(",");
	  HashMap<String, String> passportRequireAirlineHash = new HashMap<String, String>();
	  
	  for(int i=0; i<passportRequireAirlineCodeArray.length;i++)
	  {
		  passportRequireAirlineHash.put(passportRequireAirlineCodeArray[i].trim(), passportRequireAirlineCodeArray[i].trim());
	  }
	  return passportRequireAirlineHash;
	}
	
	
	/**
	 * Logs an add-to-cart app event valued at getBasePrice in USD, with the trip type and, when
	 * both are known, the searched airport codes as description; any exception is printed and the
	 * screen continues.
	 */
	public void addFacebookEvent() {
		
		try{
			AppEventsLogger logger = AppEventsLogger.newLogger(instance);
			  Bundle parameters = new Bundle();
			  parameters.putString("fb_currency", "USD");
			  parameters.putString("fb_content_type", "Flight - "+typeOfTrip);
			  if(departAirportCode != null && returnAirportCode != null)
			  {
				  parameters.putString("fb_description", departAirportCode+" - "+returnAirportCode);
			  }
			  logger.logEvent("fb_mobile_add_to_cart", getBasePrice(), parameters);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Gives the summary price rules as a number: a changed price yields the rounded-up increased
	 * total, otherwise the rounded-up adult or senior fare, else 0. An exception, for example
	 * non-numeric fare text, also returns 0. Example: 199.01 gives 200.0.
	 */
	public double getBasePrice(){
		double basePrice = 0;
			
		try{
			
			// Here a changed price is used without checking adult or senior counts, whereas the
			// summary pane requires one of them.
			if (segmentRefDetailsVO != null && segmentRefDetailsVO.isPriceChanged()) {
				
				basePrice = Math.ceil(segmentRefDetailsVO.getIncreasedPriceTotalPriceChange());
						
			} else if (Integer.parseInt(numAdults) > 0 && segmentRefDetailsVO != null && segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO() != null) {
				
				basePrice = Math.ceil(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare()));
			} else if (Integer.parseInt(numSeniors) > 0 && segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO() != null) {
				basePrice = Math.ceil(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare()));
			} else {
				basePrice = 0;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return basePrice;
	}
	
	/**
	 * Sends one AdX extended event with the route as origin/destination text, for example JFK/LAX;
	 * failures are only printed.
	 */
	void addAdxFlightDetailsPageEvent(String departAirportCode, String returnAirportCode) {
		
		try {
			AdXConnect.startNewExtendedEvent(getApplicationContext());
			AdXConnect.setEventParameterOfName("a", 5827);
			AdXConnect.setEventParameter(2,(departAirportCode + "/" + returnAirportCode));
			AdXConnect.sendExtendedEvent(2);

		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * True when the verification list is non-empty and contains the source of the selected fare's
	 * cnt object; an empty list returns false without reading segmentRefDetailsVO.
	 */
	boolean isLCCFlight(){
		boolean isLCCFlight = false;
		if(VerificationEngines!= null && VerificationEngines.length()>0)
	    {
			Map<String, String> verificationEnginesHash = getVerificationEnginesList();
			if(verificationEnginesHash.containsKey(segmentRefDetailsVO.getCNTVO().getSource()))
					{
				isLCCFlight = true;
					}
			
		}
		 
		
		return isLCCFlight;
	}
	
	/**
	 * Splits the comma list of verification engines into a trimmed membership map, built afresh on
	 * each call.
	 */
	public Map<String, String> getVerificationEnginesList()
	{
	  Map<String, String> verificationEnginesHash = new HashMap<String, String>();
	  String[] verificationEnginesArray = VerificationEngines.split(",");
	  
	for(int i=0; i<verificationEnginesArray.length;i++)
	  {
		verificationEnginesHash.put(verificationEnginesArray[i].trim(), verificationEnginesArray[i].trim());
	  }
	  return verificationEnginesHash;
	}
}
