/*
 * Shows a multi-city itinerary of up to six flights, two at a time: the left pane lists the
 * segments of flight currentSelectedFlight, the right pane those of the next flight, and a
 * four-box strip above summarises nearby flights. Flight 1 is outBoundOptionVO and flights 2 to 6
 * are inboundOptionsList entries 0 to 4; selectedSegment gives the flight count. onCreate reads
 * these from the intent bundle and loads localized text into hashTable before any drawing. Arrow
 * handlers move currentSelectedFlight, redraw the strip through setSegmentDisplay and rebuild both
 * panes through initSegmentInfo and the opaque-fare helpers. The main menu then picks one of
 * several booking screens.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Air.Mediator.FlightSearch.FlightVerificationMediator;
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

/**
 * Nearly every display method reads hashTable, outBoundOptionVO, inboundOptionsList and the view
 * fields without null checks. onCreate fills them first, so those methods may only run after
 * onCreate has finished and before dInitMemory clears them.
 */
public class MultiCityFlightDetailsScreen extends BaseScreen {

    /**
     * Holds the priced option. displayTopPaneDetails reads its price fields, displayComposerSheet
     * and onMainMenuClicked read its CNT id, isShowExpressCheckout reads its departure date, and
     * isPassportRequired writes its passport flag back onto it.
     */
    SegmentRefDetailsVO segmentRefDetailsVO = null;
    /**
     * The object passed in under INIT_DATA. The booking screens receive it unchanged, except that
     * onMainMenuClicked first stores the CNT id on it.
     */
    FlightDetailsSO     flightDetailsSO;

    Date    selectedDepartDate;
    /**
     * One-based number of the flight drawn in the left pane; the right pane shows the next one.
     * The arrow handlers keep it between 1 and selectedSegment - 1. With four flights, for
     * example, the panes can show flights 1 and 2, then 2 and 3, then 3 and 4.
     */
    int     currentSelectedFlight = 1;//multicity details screen
    /**
     * Total number of flights in the itinerary, parsed from the SO in onCreate. The branches in
     * this class handle values 2 to 6, which match the outbound option plus up to five inbound
     * options.
     */
    int     selectedSegment       = 2;

    /**
     * Display modes for setSegmentDisplay. ENABLE draws a box with black text and a left- or
     * right-pointing background. DISABLE draws white text on the disabled background. INVISIBLE
     * hides the box but keeps its space.
     */
    private final int ENABLE        = 0;
    private final int DISABLE       = 1;
    private final int INVISIBLE     = 2;

    //UI views
    LinearLayout  layout_depart, layout_return, layout_depart_heading, layout_return_heading;
    LinearLayout  inner_layout_depart, inner_layout_return;
    ScrollView    inner_layout_scroll_depart, inner_layout_scroll_return;
    /**
     * Extras of the launching intent; onCreate reads only the INIT_DATA entry from it.
     */
    Bundle bundle;

    /**
     * deaprtDetails and returnDetails hold the "(first departure - last arrival)" route summary
     * for the left and right panes. The FlightNumber views hold the localized word for flight
     * followed by the flight's number.
     */
    TextView deaprtDetails, returnDetails,deaprtDetailsFlightNumber,returnDetailsFlightNumber;
    TextView basePriceTxt;
    TextView  textView_baggage_msg,textView_baggage_fee_link;
    
    //UI Views for Top Flight Pan in multicity details screen
    RelativeLayout  layout_top_panel_segment1,layout_top_panel_segment2,layout_top_panel_segment3,layout_top_panel_segment4;
    /**
     * Inner containers of the four strip boxes. setSegmentDisplay changes their padding to move
     * the text inside the pointed backgrounds. Boxes are numbered by position in the strip, not by
     * flight number.
     */
    LinearLayout layout_top_panel_segment_bg_1,layout_top_panel_segment_bg_2,layout_top_panel_segment_bg_3,layout_top_panel_segment_bg_4;
    TextView lblDepartFlight1,lblDepartFlight2,lblDepartFlight3,lblDepartFlight4;
    TextView lblArrivalFlight1,lblArrivalFlight2,lblArrivalFlight3,lblArrivalFlight4;
    ImageView numberOfStopsIcon1,numberOfStopsIcon2,numberOfStopsIcon3,numberOfStopsIcon4;
    /**
     * Paging arrows. Their images switch between active and inactive drawables, but both listeners
     * stay attached, so leftArrowClicked and rightArrowClicked do their own bounds checks.
     */
    ImageView arrow_left,arrow_right;
    
    OutBoundOptionVO           outBoundOptionVO;
    /**
     * When INIT_DATA is present it has exactly five entries, one from each of the SO's five
     * inbound getters. Entry k is flight k + 2, and entries at or past selectedSegment - 1 are not
     * used by the panes.
     */
    ArrayList<InBoundOptionVO> inboundOptionsList;
    String typeOfTrip;
    String numAdults;
    String numChild;
    String numSeniors;
    String numInfantInLap;
    String numInfantOnSeat;
    String cntKey;
    String taAmount;
    String[] subMenuItem;
    
    /**
     * Localized strings keyed by content_identifier. Loaded in onCreate, reloaded in onStart, and
     * set to null by dInitMemory. Every label in this screen is looked up here, so a missing key
     * shows as the text "null" wherever it is concatenated.
     */
    Hashtable<String, String> hashTable;
    
    ImageView img_topPane_opaque_alert;
    LinearLayout layout_operatedby_airline, layout_baggage_alert;
    TextView  tv_operatedbyInfo, tv_baggageAlert;
    TextView  tv_topPane_opaque_alert_message;

    // Send Email
    String   emailBody;
    
    /**
     * Passed to initSegmentInfo for each segment to choose whether the nearby-airport label is
     * shown. A Java boolean field starts as false.
     */
    boolean setNearbyAirport;
    /**
     * Comma-separated airline codes read from the SO's getPassportRequireCity.
     * getPassportRequireAirline turns it into a lookup map, and isPassportRequired skips all
     * checks when it is null or empty.
     */
    String passportRequireAirlineCode;

	/**
	 * Comma-separated list of fare sources. isLCCFlight parses it through
	 * getVerificationEnginesList and compares the CNT source against it.
	 */
	String VerificationEngines;

    // Content keys loaded into hashTable
    String[] content_identifier = {
        "flightDetailsScreen_helpText",
        "global_flightDetailsScreen_textlabel_totalPriceInfo",
        "global_flightDetailsScreen_textlabel_nearbyAirport",
        "global_flightDetailsScreen_textlabel_arrive",
        "global_flightDetailsScreen_textlabel_stops",
        "global_flightDetailsScreen_textlabel_flight",
        "global_flightDetailsScreen_textlabel_aircraft",
        "global_flightDetailsScreen_textlabel_operatedBy",
        "global_flightDetailsScreen_textlabel_cabin",
        "global_imageLabel_depart",
        "global_imageLabel_return",
        "global_textLabel_notApplicable",
        "global_menuLabel_continue",
        "global_buttonText_back",
        "global_screenTitle_baggageFess",
        "flightDetailsScreen_screenTitle_flightPriceSummaryScreen",
        "availableFlightsScreen_texlLabel_nonStop",
        "global_textLabel_layover",
        "global_textLabel_baggagemsg",
        "global_textLabel_to",
        "global_imageLabel_baggageFees",
        "global_screenLabel_baggageAlert",
        "flightDetailsScreen_textLabel_majorAirline",
        "travelClassScreen_imagelabel_business",
        "travelClassScreen_imagelabel_first",
        "travelClassScreen_imagelabel_coach",
        "global_menuLabel_done",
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
        "global_availableFlightsScreen_textlabel_operatedByPartner",
        "global_textLabel_hour",
        "global_textLabel_minute",
        "global_screenText_flight",
        "flightDetailsScreen_bookLaterPopup_emailContent_subject",
        "flightDetailsScreen_subMenuOption_bookLater",
        "flightDetailsScreen_bookLaterPopup_emailContent_content1",
        "flightDetailsScreen_bookLaterPopup_emailContent_content2",
        "flightDetailsScreen_bookLaterPopup_emailContent_content3",
        "global_emailException_emailNotConfigured",
        "flightDetails_bookLater_popupMsg",
        "global_screentitle_cheapoair",
        "base_httpRequest_errorMsg_101",
        "global_alertText_Ok",
        "global_menuLabel_book",
    };

    /**
     * The order matters: the data fields, hashTable and every view reference must be set before
     * the panel and detail methods at the end run, because those methods dereference all of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout id is passed to the base class, which inflates it. The findViewById calls
        // below therefore depend on this call coming first.
        super.onCreate(savedInstanceState, R.layout.air_multicity_flight_detail_screen);
        
        ////////////////////////////////////////////
        ////////////// Get data //////////////////
        //////////////////////////////////////////
        Intent myIntent = getIntent(); // gets the previously created intent
        bundle = myIntent.getExtras();
        // If INIT_DATA is missing, every data field stays null. The display calls at the end of
        // onCreate dereference outBoundOptionVO and segmentRefDetailsVO, so this screen requires
        // the extra to be present.
        flightDetailsSO = (FlightDetailsSO)bundle.get("INIT_DATA");
        if(flightDetailsSO!=null)
        {
            segmentRefDetailsVO = flightDetailsSO.getSegmentRefDetailsVO();
            outBoundOptionVO    = flightDetailsSO.getOutBoundOptionVO();
            typeOfTrip          = flightDetailsSO.getTypeOfTrip();
            numAdults           = flightDetailsSO.getNumAdults();
            numChild            = flightDetailsSO.getNumChild();
            numSeniors          = flightDetailsSO.getNumSeniors();
            numInfantInLap      = flightDetailsSO.getNumInfantInLap();
            numInfantOnSeat     = flightDetailsSO.getNumInfantOnSeat();
            cntKey              = flightDetailsSO.getCntKey();
            taAmount          	= flightDetailsSO.getTAAmount();
            
            // All five inbound getters are added whether or not the itinerary uses them. This lets
            // flight n be reached as index n - 2 without range checks, and any unused entries may
            // be null.
            inboundOptionsList = new ArrayList<InBoundOptionVO>();
            inboundOptionsList.add(flightDetailsSO.getInBoundOptionVO1());
            inboundOptionsList.add(flightDetailsSO.getInBoundOptionVO2());
            inboundOptionsList.add(flightDetailsSO.getInBoundOptionVO3());
            inboundOptionsList.add(flightDetailsSO.getInBoundOptionVO4());
            inboundOptionsList.add(flightDetailsSO.getInBoundOptionVO5());
            
            // Parsed with Integer.parseInt, so a null or non-numeric value throws
            // NumberFormatException here and stops onCreate.
            selectedSegment = Integer.parseInt(flightDetailsSO.getSelectedSegment());
            
            passportRequireAirlineCode = flightDetailsSO.getPassportRequireCity();
            
    		VerificationEngines = flightDetailsSO.getVerificationEngines();
        }

        ////////////////////////////////////////////
        ////// Initialize UI //////////////////////
        //////////////////////////////////////////
        hashTable = RetrieveScreenContent.getContent(content_identifier, this);
        
        // hashTable has just been loaded on the line above. The label listeners and the detail
        // methods below read it as soon as the screen is drawn.
        basePriceTxt      = (TextView)findViewById(R.id.air_multi_flt_dtls_top_price);
        layout_operatedby_airline   = (LinearLayout)findViewById(R.id.air_multicity_flt_detail_layout_operatedby_airline);
        layout_baggage_alert        = (LinearLayout)findViewById(R.id.air_multicity_flt_detail_layout_baggage_alert);
        tv_operatedbyInfo = (TextView)findViewById(R.id.air_multicity_flt_detail_txt_operatedBy);
        tv_baggageAlert   = (TextView)findViewById(R.id.air_multicity_flt_detail_txt_BaggageAlert);
        tv_topPane_opaque_alert_message = (TextView)findViewById(R.id.air_multi_flt_dtl_tv_supersaverfare);
        img_topPane_opaque_alert    = (ImageView)findViewById(R.id.air_multi_flt_dtl_img_supersaverfare);
        
        // Tapping the super-saver message opens its popup. displayTopPaneDetails shows the message
        // only when the first outbound segment is opaque.
        tv_topPane_opaque_alert_message.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				callSuperSaverPopupScreen();
				
			}});
        tv_baggageAlert.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// The title, body and button of this popup are fixed English strings, not
				// hashTable entries.
				AbstractMediator.showPopupForMessageDisplay(instance, 
						"Baggage alert !",
						"This particular flight requires you to claim your baggage at the connecting airport and check it again for your next flight. If you have excess or checked-in baggage, there may be an applicable fee from the airline.",
						"Ok");
				//Not from XML
			}});
        deaprtDetailsFlightNumber  = (TextView)findViewById(R.id.air_multi_flt_dtls_depart_details_flight_number);
        returnDetailsFlightNumber  = (TextView)findViewById(R.id.air_multi_flt_dtls_return_details_flight_number);
        deaprtDetails     = (TextView)findViewById(R.id.air_multi_flt_dtls_depart_details);
        returnDetails     = (TextView)findViewById(R.id.air_multi_flt_dtls_return_details);

        layout_depart     = (LinearLayout)findViewById(R.id.air_multi_flt_dtls_layout_depart);
        layout_return     = (LinearLayout)findViewById(R.id.air_multi_flt_dtls_layout_return);

        layout_depart_heading = (LinearLayout)findViewById(R.id.air_multi_flt_dtls_layout_label_depart);
        layout_return_heading = (LinearLayout)findViewById(R.id.air_multi_flt_dtls_layout_label_return);

        // Both panes include the same frame layout, so each frame's children share ids. Looking
        // them up inside layout_depart and layout_return gives separate views; a screen-wide
        // findViewById would return only the first match.
        inner_layout_depart = (LinearLayout)layout_depart.findViewById(R.id.flight_detail_frame_linerLayout);
        inner_layout_return = (LinearLayout)layout_return.findViewById(R.id.flight_detail_frame_linerLayout);
        inner_layout_scroll_depart = (ScrollView)layout_depart.findViewById(R.id.flight_detail_frame_scrollview);
        inner_layout_scroll_return = (ScrollView)layout_return.findViewById(R.id.flight_detail_frame_scrollview);

        textView_baggage_msg = (TextView)findViewById(R.id.air_multi_flt_dtls_baggage_messgae);
        textView_baggage_fee_link =    (TextView)findViewById(R.id.air_multi_flt_dtls_baggage_link);
        textView_baggage_fee_link.setOnClickListener(new OnClickListener()
        {
        	@Override
			public void onClick(View v) {

        		WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
        		// Opens the baggage-fee web page at configured weblink index 4, titled with the
        		// localized baggage-fees label, and shows a fixed hint about pinch zoom.
        		AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, 
        				CheapoairConfiguration.getWeblinkURL(4),
            			hashTable.get("global_screenTitle_baggageFess"), 
            			hashTable.get("global_screenTitle_baggageFess"),
            			hashTable.get("global_buttonText_back"), 
            			hashTable.get("global_menuLabel_done"), 
            			"You can use pinch to zoom to view finer print.", null);
			}
        });
        
        
        //Initialise Top flight Panel
        layout_top_panel_segment1 = (RelativeLayout)findViewById(R.id.air_multicity_top_panel_segment1);
        layout_top_panel_segment2 = (RelativeLayout)findViewById(R.id.air_multicity_top_panel_segment2);
        layout_top_panel_segment3 = (RelativeLayout)findViewById(R.id.air_multicity_top_panel_segment3);
        layout_top_panel_segment4 = (RelativeLayout)findViewById(R.id.air_multicity_top_panel_segment4);

        layout_top_panel_segment_bg_1 = (LinearLayout)findViewById(R.id.air_multicity_top_panel_segment_bg_1);
        layout_top_panel_segment_bg_2 = (LinearLayout)findViewById(R.id.air_multicity_top_panel_segment_bg_2);
        layout_top_panel_segment_bg_3 = (LinearLayout)findViewById(R.id.air_multicity_top_panel_segment_bg_3);
        layout_top_panel_segment_bg_4 = (LinearLayout)findViewById(R.id.air_multicity_top_panel_segment_bg_4);

        lblDepartFlight1  = (TextView)findViewById(R.id.air_multicity_top_panel_depart_code1);
        lblDepartFlight2  = (TextView)findViewById(R.id.air_multicity_top_panel_depart_code2);
        lblDepartFlight3  = (TextView)findViewById(R.id.air_multicity_top_panel_depart_code3);
        lblDepartFlight4  = (TextView)findViewById(R.id.air_multicity_top_panel_depart_code4);

        lblArrivalFlight1 = (TextView)findViewById(R.id.air_multicity_top_panel_return_code1);
        lblArrivalFlight2 = (TextView)findViewById(R.id.air_multicity_top_panel_return_code2);
        lblArrivalFlight3 = (TextView)findViewById(R.id.air_multicity_top_panel_return_code3);
        lblArrivalFlight4 = (TextView)findViewById(R.id.air_multicity_top_panel_return_code4);

        numberOfStopsIcon1= (ImageView)findViewById(R.id.air_multicity_top_panel_num_of_stops1);
        numberOfStopsIcon2= (ImageView)findViewById(R.id.air_multicity_top_panel_num_of_stops2);
        numberOfStopsIcon3= (ImageView)findViewById(R.id.air_multicity_top_panel_num_of_stops3);
        numberOfStopsIcon4= (ImageView)findViewById(R.id.air_multicity_top_panel_num_of_stops4);
        
        // One decision, taken from the first outbound segment, covers all four strip icons; the
        // opaque types of the inbound flights are not checked here.
        if(outBoundOptionVO!=null && (outBoundOptionVO.getFlightSegmentVOArray()!=null
				  && outBoundOptionVO.getFlightSegmentVOArray().size()>=0))
		  {
        	// opaque types 2 (semi) and 3 (full) hide the stop icons
        	if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getOpaqueType() == 2
   					|| outBoundOptionVO.getFlightSegmentVOArray().get(0).getOpaqueType() == 3) {
        		numberOfStopsIcon1.setVisibility(View.INVISIBLE);
        		numberOfStopsIcon2.setVisibility(View.INVISIBLE);
        		numberOfStopsIcon3.setVisibility(View.INVISIBLE);
        		numberOfStopsIcon4.setVisibility(View.INVISIBLE);
        	}
        	else{

        		numberOfStopsIcon1.setVisibility(View.VISIBLE);
        		numberOfStopsIcon2.setVisibility(View.VISIBLE);
        		numberOfStopsIcon3.setVisibility(View.VISIBLE);
        		numberOfStopsIcon4.setVisibility(View.VISIBLE);
        	
        	}
		  }

        // Each arrow only forwards the tap to its handler. The handlers decide whether a move is
        // allowed and swap both arrow images.
        arrow_left = (ImageView)findViewById(R.id.multicity_air_flt_dtls_arrow_left);
        arrow_left.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				leftArrowClicked();
				
			}});
        
        arrow_right = (ImageView)findViewById(R.id.multicity_air_flt_dtls_arrow_right);
        arrow_right.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				rightArrowClicked();
				
			}});
        

        
        // set main flight option
        currentSelectedFlight = 1;
        // currentSelectedFlight is reset to 1 just above. initFlightPanel sets the right arrow
        // from selectedSegment, and showFlightPanel draws the starting strip, which matches that
        // position.
        initFlightPanel();
        showFlightPanel();

        // show details
        displayDepartDetails();
        // The left pane gets flight 1 and the right pane flight 2. displayTopPaneDetails then sets
        // the price and the operated-by, baggage and super-saver rows for the whole itinerary.
        displayReturnDetails();
        displayTopPaneDetails();
	}
	
	/**
	 * Pushes the super-saver popup with a help menu, using fixed titles and localized continue and
	 * back labels, and passes no data object.
	 */
	public void callSuperSaverPopupScreen()
	{
		SuperSaverFlightPopupScreen superSaverFlightPopupScreen = new SuperSaverFlightPopupScreen();
		AbstractMediator.pushScreenWithHelpMenu(this, superSaverFlightPopupScreen,
		        SCREEN_WITH_HELP_MENU,
		        "Super Saver",
		        hashTable.get("global_menuLabel_continue"),
		        "Super Saver",false,
		        hashTable.get("global_buttonText_back"), null);
	}
	
	//////////////////////////////
	//// Initialize the flight panel
	/////////////////////////////
	void initFlightPanel()
	{
		// The left arrow keeps its layout image at start. The right arrow is active only when a
		// second pair exists. For example, selectedSegment 2 has only the pair (1, 2), so the
		// arrow is inactive; selectedSegment 3 lets the user move to (2, 3).
		if(selectedSegment > 2)
		{
			arrow_right.setImageResource(R.drawable.air_orange_arrow_right_hover);
		}
		else
		{
			arrow_right.setImageResource(R.drawable.air_trvl_det_arrow_right_inactive);
		}
	}
	
	/**
	 * Draws strip box segmentNumber (1 to 4) in the given mode. isLeft picks the pointed
	 * background for ENABLE. isOutBound picks which option supplies the codes and stop icon. A
	 * null option of the chosen kind leaves the box's previous text and icon in place.
	 */
	void setSegmentDisplay(int segmentNumber, boolean isLeft,int visibility,boolean isOutBound,OutBoundOptionVO outBoundOptionVO,InBoundOptionVO inBoundOptionVO){
		
		// Padding values in pixels, as setPadding expects. LL pads the left side of a
		// left-pointing box, RR the right side of a right-pointing box, and TOP the top of every
		// box. LR and RL are zero, and LR also serves as segment index 0 below.
		int LL = 10, LR = 0, RL = 0, RR = 9, TOP = 6, BOTTOM = 0;
		
		DisplayMetrics metrics = new DisplayMetrics(); 
		instance.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int density = metrics.densityDpi;
		// On 160 dpi and 120 dpi screens the pointed-box paddings shrink from 10/6/9 to 7/3/6,
		// keeping the text inside the smaller background. Other densities keep the defaults.
		if(density == 160 || density == 120)  {
			LL = 7;
			TOP = 3;
			RR = 6;
		}
		
		switch (segmentNumber) {
		case 1:
			// View.INVISIBLE keeps the box's space in the layout, so hiding trailing boxes does
			// not shift the visible ones.
			if(visibility == INVISIBLE){
				layout_top_panel_segment1.setVisibility(View.INVISIBLE);
				layout_top_panel_segment_bg_1.setPadding(LR, TOP, LR, BOTTOM);
			}
			else if(visibility == DISABLE){
				layout_top_panel_segment1.setVisibility(View.VISIBLE);
				lblDepartFlight1.setTextColor(Color.WHITE);
				lblArrivalFlight1.setTextColor(Color.WHITE);
				layout_top_panel_segment1.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_disable);
				layout_top_panel_segment_bg_1.setPadding(LR, TOP, LR, BOTTOM);
				if(isOutBound) {
					if(outBoundOptionVO!=null){
						// A box shows the first segment's departure code and the last segment's
						// arrival code. For segments AAA to BBB and BBB to CCC, it shows AAA and
						// CCC; a direct flight uses index 0 for both.
						lblDepartFlight1.setText(outBoundOptionVO.getFlightSegmentVOArray().get(LR).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight1.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						// DISABLE boxes use the white stop icon set and ENABLE boxes the black
						// set, matching their text colours.
						numberOfStopsIcon1.setImageResource(setNumberOfStopIconForOutBound(outBoundOptionVO,"WHITE"));
					}
				}
				else {
					if(inBoundOptionVO!=null){
						lblDepartFlight1.setText(inBoundOptionVO.getFlightSegmentVOArray().get(LR).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight1.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon1.setImageResource(setNumberOfStopIconForInBound(inBoundOptionVO,"WHITE"));
					}
				}
			}
			else{
				
				layout_top_panel_segment1.setVisibility(View.VISIBLE);
				lblDepartFlight1.setTextColor(Color.BLACK);
				lblArrivalFlight1.setTextColor(Color.BLACK);
				
				// Only ENABLE boxes use isLeft: a left-pointing box gets extra left padding and a
				// right-pointing box extra right padding.
				if(isLeft){
					layout_top_panel_segment1.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_left);
					layout_top_panel_segment_bg_1.setPadding(LL, TOP, LR, BOTTOM);
				}
				else {
					layout_top_panel_segment1.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_right);
					layout_top_panel_segment_bg_1.setPadding(RL, TOP, RR, BOTTOM);
				}
				
				if(isOutBound) {
					if(outBoundOptionVO!=null){
						lblDepartFlight1.setText(outBoundOptionVO.getFlightSegmentVOArray().get(LR).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight1.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon1.setImageResource(setNumberOfStopIconForOutBound(outBoundOptionVO,"BLACK"));
					}
				}
				else {
					if(inBoundOptionVO!=null){
						lblDepartFlight1.setText(inBoundOptionVO.getFlightSegmentVOArray().get(LR).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight1.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon1.setImageResource(setNumberOfStopIconForInBound(inBoundOptionVO,"BLACK"));
					}
				}
				
			}
			break;
		// Cases 2, 3 and 4 repeat case 1 for their own views; each case must use its matching
		// lblDepartFlight, lblArrivalFlight, numberOfStopsIcon and bg layout.
		case 2:
			if(visibility == INVISIBLE){
				layout_top_panel_segment2.setVisibility(View.INVISIBLE);
				layout_top_panel_segment_bg_2.setPadding(LR, TOP, LR, BOTTOM);
			}
			else if(visibility == DISABLE){
				layout_top_panel_segment2.setVisibility(View.VISIBLE);
				lblDepartFlight2.setTextColor(Color.WHITE);
				lblArrivalFlight2.setTextColor(Color.WHITE);
				layout_top_panel_segment2.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_disable);
				layout_top_panel_segment_bg_2.setPadding(LR, TOP, LR, BOTTOM);
				
				if(isOutBound) {
					if(outBoundOptionVO!=null){
						lblDepartFlight2.setText(outBoundOptionVO.getFlightSegmentVOArray().get(LR).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight2.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon2.setImageResource(setNumberOfStopIconForOutBound(outBoundOptionVO,"WHITE"));
					}
				}
				else
				{
					if(inBoundOptionVO!=null){
						lblDepartFlight2.setText(inBoundOptionVO.getFlightSegmentVOArray().get(LR).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight2.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon2.setImageResource(setNumberOfStopIconForInBound(inBoundOptionVO,"WHITE"));
					}
				}
			}
			else{
				
				layout_top_panel_segment2.setVisibility(View.VISIBLE);
				lblDepartFlight2.setTextColor(Color.BLACK);
				lblArrivalFlight2.setTextColor(Color.BLACK);
				
				if(isLeft) {
					layout_top_panel_segment2.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_left);
					layout_top_panel_segment_bg_2.setPadding(LL, TOP, LR, BOTTOM);
				}
				else {
					layout_top_panel_segment2.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_right);
					layout_top_panel_segment_bg_2.setPadding(RL, TOP, RR, BOTTOM);
				}
				
				if(isOutBound) {
					if(outBoundOptionVO!=null){
						lblDepartFlight2.setText(outBoundOptionVO.getFlightSegmentVOArray().get(LR).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight2.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon2.setImageResource(setNumberOfStopIconForOutBound(outBoundOptionVO,"BLACK"));
					}
				}
				else
				{
					if(inBoundOptionVO!=null){
						lblDepartFlight2.setText(inBoundOptionVO.getFlightSegmentVOArray().get(LR).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight2.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon2.setImageResource(setNumberOfStopIconForInBound(inBoundOptionVO,"BLACK"));
					}
				}
			}
			break;
		case 3:
			
			if(visibility == INVISIBLE) {
				layout_top_panel_segment3.setVisibility(View.INVISIBLE);
				layout_top_panel_segment_bg_3.setPadding(LR, TOP, LR, BOTTOM);
			}
			else if(visibility == DISABLE){
				layout_top_panel_segment3.setVisibility(View.VISIBLE);
				lblDepartFlight3.setTextColor(Color.WHITE);
				lblArrivalFlight3.setTextColor(Color.WHITE);
				layout_top_panel_segment3.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_disable);
				layout_top_panel_segment_bg_3.setPadding(LR, TOP, LR, BOTTOM);
				
				if(isOutBound) {
					if(outBoundOptionVO!=null){
						lblDepartFlight3.setText(outBoundOptionVO.getFlightSegmentVOArray().get(LR).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight3.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon3.setImageResource(setNumberOfStopIconForOutBound(outBoundOptionVO,"WHITE"));
					}
				}
				else
				{
					if(inBoundOptionVO!=null){
						lblDepartFlight3.setText(inBoundOptionVO.getFlightSegmentVOArray().get(LR).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight3.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon3.setImageResource(setNumberOfStopIconForInBound(inBoundOptionVO,"WHITE"));
					}
				}
			}
			else{

				layout_top_panel_segment3.setVisibility(View.VISIBLE);
				lblDepartFlight3.setTextColor(Color.BLACK);
				lblArrivalFlight3.setTextColor(Color.BLACK);
				
				if(isLeft){
					layout_top_panel_segment3.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_left);
					layout_top_panel_segment_bg_3.setPadding(LL, TOP, LR, BOTTOM);
				}
				else {
					layout_top_panel_segment3.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_right);
					layout_top_panel_segment_bg_3.setPadding(RL, TOP, RR, BOTTOM);
				}
				
				if(isOutBound) {
					if(outBoundOptionVO!=null){
						lblDepartFlight3.setText(outBoundOptionVO.getFlightSegmentVOArray().get(LR).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight3.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon3.setImageResource(setNumberOfStopIconForOutBound(outBoundOptionVO,"BLACK"));
					}
				}
				else
				{
					if(inBoundOptionVO!=null){
						lblDepartFlight3.setText(inBoundOptionVO.getFlightSegmentVOArray().get(LR).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight3.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon3.setImageResource(setNumberOfStopIconForInBound(inBoundOptionVO,"BLACK"));
					}
				}
			}
			
			break;
		case 4:
			
			if(visibility == INVISIBLE)
			{
				layout_top_panel_segment4.setVisibility(View.INVISIBLE);
				layout_top_panel_segment_bg_4.setPadding(LR, TOP, LR, BOTTOM);
			}
			else if(visibility == DISABLE)
			{
				layout_top_panel_segment4.setVisibility(View.VISIBLE);
				lblDepartFlight4.setTextColor(Color.WHITE);
				lblArrivalFlight4.setTextColor(Color.WHITE);
				layout_top_panel_segment4.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_disable);
				layout_top_panel_segment_bg_4.setPadding(LR, TOP, LR, BOTTOM);
				
				if(isOutBound) {
					if(outBoundOptionVO!=null){
						lblDepartFlight4.setText(outBoundOptionVO.getFlightSegmentVOArray().get(LR).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight4.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon4.setImageResource(setNumberOfStopIconForOutBound(outBoundOptionVO,"WHITE"));
					}
				}
				else
				{
					if(inBoundOptionVO!=null){
						lblDepartFlight4.setText(inBoundOptionVO.getFlightSegmentVOArray().get(LR).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight4.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon4.setImageResource(setNumberOfStopIconForInBound(inBoundOptionVO,"WHITE"));
					}
				}
			}
			else{

				layout_top_panel_segment4.setVisibility(View.VISIBLE);
				lblDepartFlight4.setTextColor(Color.BLACK);
				lblArrivalFlight4.setTextColor(Color.BLACK);
				
				if(isLeft) {
					layout_top_panel_segment4.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_left);
					layout_top_panel_segment_bg_4.setPadding(LL, TOP, LR, BOTTOM);
				}
				else {
					layout_top_panel_segment4.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_right);
					layout_top_panel_segment_bg_4.setPadding(RL, TOP, RR, BOTTOM);
				}
				
				if(isOutBound) {
					if(outBoundOptionVO!=null){
						lblDepartFlight4.setText(outBoundOptionVO.getFlightSegmentVOArray().get(LR).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight4.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon4.setImageResource(setNumberOfStopIconForOutBound(outBoundOptionVO,"BLACK"));
					}
				}
				else
				{
					if(inBoundOptionVO!=null){
						lblDepartFlight4.setText(inBoundOptionVO.getFlightSegmentVOArray().get(LR).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight4.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon4.setImageResource(setNumberOfStopIconForInBound(inBoundOptionVO,"BLACK"));
					}
				}
			}
			
			break;
		}
	}
	//////////////////////////////
	//// Show Flight Panel
	/////////////////////////////
	
	void showFlightPanel(){
		
		// Starting strip: flights 1 and 2 enabled as a left/right pair, then flights 3 and 4 shown
		// disabled when they exist. For selectedSegment 3, box 3 shows flight 3 disabled and box 4
		// is hidden.
		if(selectedSegment==2) {
			setSegmentDisplay(1, true, ENABLE, true,outBoundOptionVO,null);
			setSegmentDisplay(2, false, ENABLE, false,null,inboundOptionsList.get(0));
			setSegmentDisplay(3, true, INVISIBLE, false,null,null);
			setSegmentDisplay(4,true, INVISIBLE, false,null,null);
		}
		else if(selectedSegment==3) {
			setSegmentDisplay(1, true, ENABLE, true,outBoundOptionVO,null);
			setSegmentDisplay(2, false, ENABLE, false,null,inboundOptionsList.get(0));
			setSegmentDisplay(3, true, DISABLE, false,null,inboundOptionsList.get(1));
			setSegmentDisplay(4,true, INVISIBLE, false,null,null);
		}
		else if(selectedSegment>=4) {
			// With four or more flights only flights 1 to 4 fit in the strip at first. Flights 5
			// and 6 appear once the handlers shift the window at position 4.
			setSegmentDisplay(1, true, ENABLE, true,outBoundOptionVO,null);
			setSegmentDisplay(2, false, ENABLE, false,null,inboundOptionsList.get(0));
			setSegmentDisplay(3, true, DISABLE, false,null,inboundOptionsList.get(1));
			setSegmentDisplay(4,true, DISABLE, false,null,inboundOptionsList.get(2));
		}
	}
	
	/**
	 * Maps the stop count to an icon: 0, 1, 2, or anything above 2 to the "2 plus" drawable. The
	 * colour compare ignores case, so "BLACK" picks the black set and any other string picks the
	 * white set.
	 */
	int setNumberOfStopIconForOutBound(OutBoundOptionVO outBoundOptionVOObject,String iconColor)
	{
		
		if(iconColor.equalsIgnoreCase("Black"))
		{
			if(outBoundOptionVOObject.getStops() == 0)
				return R.drawable.air_avail_flt_non_stop;
			else if(outBoundOptionVOObject.getStops() == 1)
				return R.drawable.air_avail_flt_1stop;
			else if(outBoundOptionVOObject.getStops() == 2)
				return R.drawable.air_avail_flt_2stop;
			else 
				return R.drawable.air_avail_flt_2_plus_stop;
		}
		else
		{
			if(outBoundOptionVOObject.getStops() == 0)
				return R.drawable.air_multi_flt_details_non_stop;
			else if(outBoundOptionVOObject.getStops() == 1)
				return R.drawable.air_multi_flt_details_1stop;
			else if(outBoundOptionVOObject.getStops() == 2)
				return R.drawable.air_multi_flt_details_2stop;
			else 
				return R.drawable.air_multi_flt_details_2_plus_stop;
		}
	}
	
	/**
	 * Same mapping as setNumberOfStopIconForOutBound, read from an inbound option's stop count.
	 */
	int setNumberOfStopIconForInBound(InBoundOptionVO inBoundOptionVOObject,String iconColor)
	{
		if(iconColor.equalsIgnoreCase("Black"))
		{
			if(inBoundOptionVOObject.getStops() == 0)
				return R.drawable.air_avail_flt_non_stop;
			else if(inBoundOptionVOObject.getStops() == 1)
				return R.drawable.air_avail_flt_1stop;
			else if(inBoundOptionVOObject.getStops() == 2)
				return R.drawable.air_avail_flt_2stop;
			else 
				return R.drawable.air_avail_flt_2_plus_stop;
		}
		else
		{
			if(inBoundOptionVOObject.getStops() == 0)
				return R.drawable.air_multi_flt_details_non_stop;
			else if(inBoundOptionVOObject.getStops() == 1)
				return R.drawable.air_multi_flt_details_1stop;
			else if(inBoundOptionVOObject.getStops() == 2)
				return R.drawable.air_multi_flt_details_2stop;
			else 
				return R.drawable.air_multi_flt_details_2_plus_stop;
		}
	}
	
	/**
	 * Moves the panes one flight back and redraws the strip window for the new position. At flight
	 * 1 nothing happens, so repeated taps cannot go below the first pair.
	 */
	void leftArrowClicked() 
	{
		if(currentSelectedFlight > 1) 
		{
			currentSelectedFlight = currentSelectedFlight - 1;
			
			// The left arrow turns inactive when the first flight is reached and stays active
			// otherwise.
			if(currentSelectedFlight==1)
			{
				arrow_left.setImageResource(R.drawable.air_trvl_det_arrow_left_inactive);
			}
			else
			{
				arrow_left.setImageResource(R.drawable.air_orange_arrow_left_hover);
			}
			if(currentSelectedFlight != 1) 
			{
				arrow_right.setImageResource(R.drawable.air_orange_arrow_right_hover);
			}
			// After any move left a later pair exists, so the right arrow is shown active. At
			// flight 1 this needs selectedSegment above 2, matching initFlightPanel.
			if(currentSelectedFlight == 1 && selectedSegment > 2)
			{
				arrow_right.setImageResource(R.drawable.air_orange_arrow_right_hover);
			}
			
			if(currentSelectedFlight == 5)
			{
				
				setSegmentDisplay(1, false, DISABLE, false,null,inboundOptionsList.get(2));
				setSegmentDisplay(2,true , ENABLE, false,null,inboundOptionsList.get(3));
				setSegmentDisplay(3,false, ENABLE, false,null,inboundOptionsList.get(4));
				setSegmentDisplay(4,false, INVISIBLE, true,null,null);
				
			}
			else if(currentSelectedFlight == 4) 
			{

				// Position 4 shifts the strip window: box 1 shows flight 4 and box 2 flight 5 as
				// the enabled pair. Box 3 shows flight 6 disabled only when there are six flights.
				setSegmentDisplay(1,true, ENABLE, false,null,inboundOptionsList.get(2));
				setSegmentDisplay(2,false, ENABLE, false,null,inboundOptionsList.get(3));
				setSegmentDisplay(3, true, INVISIBLE, true,null,null);
				setSegmentDisplay(4,false, INVISIBLE, true,null,null);
				if(selectedSegment==6) {
			
					setSegmentDisplay(3,false, DISABLE, false,null,inboundOptionsList.get(4));
				}
			}
			else if(currentSelectedFlight == 3) 
			{
				// Position 3: flights 1 and 2 greyed in boxes 1 and 2, and flights 3 and 4 as the
				// enabled pair in boxes 3 and 4.
				setSegmentDisplay(1, true, DISABLE, true,outBoundOptionVO,null);
				setSegmentDisplay(2, false, DISABLE, false,null,inboundOptionsList.get(0));
				setSegmentDisplay(3, true, ENABLE, false,null,inboundOptionsList.get(1));
				setSegmentDisplay(4,false, ENABLE, false,null,inboundOptionsList.get(2));
			}
			else if(currentSelectedFlight == 2) 
			{

				// Position 2: box 4 is first hidden and then redrawn as disabled flight 4 when
				// there are at least four flights, so shorter itineraries keep it hidden.
				setSegmentDisplay(1, true, DISABLE, true,outBoundOptionVO,null);
				setSegmentDisplay(2, true, ENABLE, false,null,inboundOptionsList.get(0));
				setSegmentDisplay(3, false, ENABLE, false,null,inboundOptionsList.get(1));
				setSegmentDisplay(4,false, INVISIBLE, false,null,inboundOptionsList.get(3));
				if(selectedSegment>=4) {

					setSegmentDisplay(4,false, DISABLE, false,null,inboundOptionsList.get(2));
				}
			}
			else if(currentSelectedFlight == 1) 
			{

				// Position 1 rebuilds the same strip as showFlightPanel. Boxes 3 and 4 are hidden
				// first and then shown disabled as selectedSegment allows.
				setSegmentDisplay(1, true, ENABLE, true,outBoundOptionVO,null);
				setSegmentDisplay(2, false, ENABLE, false,null,inboundOptionsList.get(0));
				setSegmentDisplay(3, false, INVISIBLE, false,null,inboundOptionsList.get(1));
				setSegmentDisplay(4,false, INVISIBLE, false,null,inboundOptionsList.get(2));
				
				if(selectedSegment==3) {

					setSegmentDisplay(3, false, DISABLE, false,null,inboundOptionsList.get(1));
				}
				else if(selectedSegment>=4) {

					setSegmentDisplay(3, false, DISABLE, false,null,inboundOptionsList.get(1));
					setSegmentDisplay(4,false, DISABLE, false,null,inboundOptionsList.get(2));
				}
			}
			// Both panes are rebuilt from the new currentSelectedFlight after the strip is drawn.
			displayDepartDetails();
			displayReturnDetails();
		}
		
	}

	/**
	 * Moves the panes one flight forward and redraws the strip window. It mirrors
	 * leftArrowClicked, and both must be changed together when the strip layout changes.
	 */
	void rightArrowClicked()
	{
		// The last allowed pair is (selectedSegment - 1, selectedSegment). With five flights, for
		// example, taps stop once currentSelectedFlight is 4.
		if(currentSelectedFlight < (selectedSegment-1 )) 
		{
			currentSelectedFlight = currentSelectedFlight + 1;
			
			// The right arrow turns inactive on reaching the last pair.
			if(currentSelectedFlight == selectedSegment - 1) 
			{
				arrow_right.setImageResource(R.drawable.air_trvl_det_arrow_right_inactive);
			}
			else
			{
				arrow_right.setImageResource(R.drawable.air_orange_arrow_right_hover);
			}
			// The new position is at most selectedSegment - 1, so this test passes after every
			// move and the left arrow becomes active.
			if(currentSelectedFlight != selectedSegment) 
			{
				arrow_left.setImageResource(R.drawable.air_orange_arrow_left_hover);
			}
			if(currentSelectedFlight != 1) 
			{
				if(currentSelectedFlight == 2)
				{

					// Position 2: flights 1 and 2 are drawn disabled and flight 3 enabled in box
					// 3. Box 4 shows flight 4 disabled when it exists. Box 2 is passed isOutBound
					// true with a null outbound option, so it keeps the flight-2 codes drawn
					// earlier.
					setSegmentDisplay(1, true, DISABLE, true,outBoundOptionVO,null);
					setSegmentDisplay(2, true, DISABLE, true,null,inboundOptionsList.get(0));
					setSegmentDisplay(3, false, ENABLE, false,null,inboundOptionsList.get(1));
					setSegmentDisplay(4,false, INVISIBLE, false,null,null);
					if(selectedSegment>=4) {

						setSegmentDisplay(4,false, DISABLE, false,null,inboundOptionsList.get(2));
					}
				}
				else if(currentSelectedFlight == 3) 
				{
					// Position 3: the same strip as leftArrowClicked position 3, with flights 3
					// and 4 as the enabled pair.
					setSegmentDisplay(1, true, DISABLE, true,outBoundOptionVO,null);
					setSegmentDisplay(2, true, DISABLE, false,null,inboundOptionsList.get(0));
					setSegmentDisplay(3, true, ENABLE, false,null,inboundOptionsList.get(1));
					setSegmentDisplay(4,false, ENABLE, false,null,inboundOptionsList.get(2));
				}
				else if(currentSelectedFlight == 4) 
				{

					// Position 4 shifts the window so box 1 shows flight 4 and box 2 flight 5. Box
					// 3 shows flight 6 disabled only for six flights, and box 4 is hidden.
					setSegmentDisplay(1, true, ENABLE, false,null,inboundOptionsList.get(2));
					setSegmentDisplay(2, false, ENABLE, false,null,inboundOptionsList.get(3));
					setSegmentDisplay(3, true, INVISIBLE, false,null,null);
					setSegmentDisplay(4,false, INVISIBLE, false,null,null);
					if(selectedSegment==6)
					{

						setSegmentDisplay(3, false, DISABLE, false,null,inboundOptionsList.get(4));
					}
				}
				else if(currentSelectedFlight == 5) 
				{

					// Position 5 is reachable only with six flights. It shows flight 4 disabled,
					// then flights 5 and 6 as the enabled pair, with box 4 hidden.
					setSegmentDisplay(1, true, DISABLE, false,null,inboundOptionsList.get(2));
					setSegmentDisplay(2, true, ENABLE, false,null,inboundOptionsList.get(3));
					setSegmentDisplay(3, false, ENABLE, false,null,inboundOptionsList.get(4));
					setSegmentDisplay(4,false, INVISIBLE, false,null,null);
				}
			}
			// The panes are redrawn only after a real move; a tap at the last pair changes
			// nothing.
			displayDepartDetails();
			displayReturnDetails();
		}
	}
	
	/**
	 * Reloads hashTable on every start so localized text is current, then sets the help text from
	 * it.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		
		hashTable = null;
        hashTable = RetrieveScreenContent.getContent(content_identifier, this);
	        
		//helptext
		setHelpText(hashTable.get("flightDetailsScreen_helpText"));
	}

	/**
	 * initScreenData runs on every resume, so the baggage texts and the book-later sub-menu are
	 * set again each time the screen returns.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initScreenData();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * After a global sign-out the same labels and sub-menu are rebuilt by initScreenData.
	 */
	@Override
	protected void manageGlobalSignOut() {
		super.manageGlobalSignOut();
		initScreenData();
	}
	
	/**
	 * Fills the left pane. Flight 1 is drawn inline from outBoundOptionVO; flights 2 to 6 go to
	 * departFlightDetails with inbound index currentSelectedFlight - 2. Any other value leaves the
	 * pane unchanged.
	 */
	void displayDepartDetails()
	{
		
		if (currentSelectedFlight == 1)
		{
			deaprtDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 1");
			// The route summary joins the first departure code and the last arrival code; a
			// single-segment flight uses index 0 for both.
			if (outBoundOptionVO.getFlightSegmentVOArray().size() > 1)
				deaprtDetails.setText(
					"(" + outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode() + " - " +
							outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1).getArrivalAirportVO().getLocationCode() +
							")");
			else {
				deaprtDetails.setText(
						"(" + outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode() + " - " +
								outBoundOptionVO.getFlightSegmentVOArray().get(0).getArrivalAirportVO().getLocationCode() +
								")");
			}
			
			// Earlier rows are removed before the new flight is drawn, so rows from the previous
			// flight do not pile up. The scroll view is also moved back to the top.
			inner_layout_depart.removeAllViews();

			inner_layout_scroll_depart.fullScroll(ScrollView.FOCUS_UP);

			// For each segment the pane gets, in order, the segment row, a layover row when
			// another segment follows, and an airport-change row when the next segment leaves from
			// a different code.
			for (int i = 0; i < outBoundOptionVO.getFlightSegmentVOArray().size(); i++)
			{
				FlightDetailsLayout layout_element = new FlightDetailsLayout(instance);
				initSegmentInfo(layout_element, outBoundOptionVO.getFlightSegmentVOArray().get(i), setNearbyAirport);
				inner_layout_depart.addView(layout_element);
				
				// The current arrival is parsed before the last-segment check. A failed parse
				// therefore adds the not-applicable row even after the final segment.
				try {
					Date currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalDateTime());
					if(i < outBoundOptionVO.getFlightSegmentVOArray().size()-1) {
						Date nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureDateTime());
						// Layover is the gap between this arrival and the next departure, in whole
						// seconds.
						long layoverSeconds = getTimeDifferenceinSeconds(currentSegmentArrivalDate, nextSegmentDepartDate);
						
						// Hours and minutes come from integer division. For example, 9000 seconds
						// gives 2 hours and (9000 % 3600) / 60 = 30 minutes.
						String layoverHours = String.valueOf((int)Math.floor(layoverSeconds / 3600));
						String layoverMinutes = String.valueOf((int)Math.floor(((int)(layoverSeconds % 3600)) / 60));
						
						TextView layoverTxt = new TextView(instance);
						layoverTxt = getLayoverTimeView(layoverHours+hashTable.get("global_textLabel_hour")+" "+layoverMinutes+
													hashTable.get("global_textLabel_minute"), outBoundOptionVO);
						LinearLayout tempLayout = new LinearLayout(instance);
						tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
						tempLayout.addView(layoverTxt);
						inner_layout_depart.addView(tempLayout);
					}
				}
				catch(Exception e) {
					// Any parse or format failure draws a layover row with the localized
					// not-applicable text instead of a time.
					TextView layoverTxt = new TextView(instance);
					layoverTxt = getLayoverTimeView(hashTable.get("global_textLabel_notApplicable"), outBoundOptionVO);
					LinearLayout tempLayout = new LinearLayout(instance);
					tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					tempLayout.addView(layoverTxt);
					inner_layout_depart.addView(tempLayout);
				}
				try {
					if(outBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalAirportVO().getLocationCode()!=null)
					{
						// Codes are compared ignoring case, and only when the next segment exists
						// and has a departure code. Any exception here is printed and the row is
						// skipped.
						if (outBoundOptionVO.getFlightSegmentVOArray().size() > (i+1) && outBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureAirportVO().getLocationCode()!=null) {
							if(!(outBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalAirportVO().getLocationCode()).equalsIgnoreCase(
								outBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureAirportVO().getLocationCode()))
							{
								LinearLayout airportChangeLayout = getAirportChangeView();
								if(airportChangeLayout != null) {
									inner_layout_depart.addView(airportChangeLayout);
								}
							}
						}
					}
				} catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		
		else if (currentSelectedFlight == 2) 
		{
			// Flight n uses inbound entry n - 2, so flight 2 reads entry 0.
			departFlightDetails(inboundOptionsList.get(0));
			deaprtDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 2");
		}
		else if (currentSelectedFlight == 3) 
		{
			departFlightDetails(inboundOptionsList.get(1));
			deaprtDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 3");
		}
		else if (currentSelectedFlight == 4) 
		{
			departFlightDetails(inboundOptionsList.get(2));
			deaprtDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 4");
		}
		else if (currentSelectedFlight == 5) 
		{
			departFlightDetails(inboundOptionsList.get(3));
			deaprtDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 5");
		}
		else if (currentSelectedFlight == 6) 
		{
			departFlightDetails(inboundOptionsList.get(4));
			deaprtDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 6");
		}
	}
	
	/**
	 * Builds the left pane for an inbound option, following the same row order as the flight-1
	 * branch of displayDepartDetails. The option must be non-null and have at least one segment.
	 */
	void departFlightDetails(InBoundOptionVO inBoundOptionVOObject)
	{
		if (inBoundOptionVOObject.getFlightSegmentVOArray().size() > 1)
			deaprtDetails.setText(
				"(" + inBoundOptionVOObject.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode() + 
				" - " + inBoundOptionVOObject.getFlightSegmentVOArray().get(inBoundOptionVOObject.getFlightSegmentVOArray().size() - 1).getArrivalAirportVO().getLocationCode() +
				")");
		else
			deaprtDetails.setText(
				"(" + inBoundOptionVOObject.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode() + 
				" - " + inBoundOptionVOObject.getFlightSegmentVOArray().get(0).getArrivalAirportVO().getLocationCode() +
				")");
		
		// Clears the previous flight's rows and scrolls to the top before refilling.
		inner_layout_depart.removeAllViews();
		inner_layout_scroll_depart.fullScroll(ScrollView.FOCUS_UP);
		
		for (int i = 0; i < inBoundOptionVOObject.getFlightSegmentVOArray().size(); i++)
		{
			FlightDetailsLayout layout_element = new FlightDetailsLayout(instance);
			initSegmentInfo(layout_element, inBoundOptionVOObject.getFlightSegmentVOArray().get(i), setNearbyAirport);
			inner_layout_depart.addView(layout_element);
			// Calculate layover time for each segment in current Flight
			try {
				Date currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVOObject.getFlightSegmentVOArray().get(i).getArrivalDateTime());
				if(i < inBoundOptionVOObject.getFlightSegmentVOArray().size()-1) {
					Date nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVOObject.getFlightSegmentVOArray().get(i+1).getDepartureDateTime());
					long layoverSeconds = getTimeDifferenceinSeconds(currentSegmentArrivalDate, nextSegmentDepartDate);
					
					String layoverHours = String.valueOf((int)Math.floor(layoverSeconds / 3600));
					String layoverMinutes = String.valueOf((int)Math.floor(((int)(layoverSeconds % 3600)) / 60));
					
					TextView layoverTxt = new TextView(instance);
					// The outbound option, not the inbound one being drawn, is passed here, so
					// layover masking follows the first outbound segment's opaque type.
					layoverTxt = getLayoverTimeView(layoverHours+hashTable.get("global_textLabel_hour")+" "+layoverMinutes+
													hashTable.get("global_textLabel_minute"), outBoundOptionVO);
					LinearLayout tempLayout = new LinearLayout(instance);
					tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					tempLayout.addView(layoverTxt);
					inner_layout_depart.addView(tempLayout);
				}
			}
			catch(Exception e) {
				TextView layoverTxt = new TextView(instance);
				layoverTxt = getLayoverTimeView(hashTable.get("global_textLabel_notApplicable"), outBoundOptionVO);
				LinearLayout tempLayout = new LinearLayout(instance);
				tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				tempLayout.addView(layoverTxt);
				inner_layout_depart.addView(tempLayout);
			}
			// airport change view
			
			try {
			if(inBoundOptionVOObject.getFlightSegmentVOArray().get(i).getArrivalAirportVO().getLocationCode()!=null)
			{
				if (inBoundOptionVOObject.getFlightSegmentVOArray().size() > (i+1) && inBoundOptionVOObject.getFlightSegmentVOArray().get(i+1).getDepartureAirportVO().getLocationCode()!=null) {
					if(!(inBoundOptionVOObject.getFlightSegmentVOArray().get(i).getArrivalAirportVO().getLocationCode()).equalsIgnoreCase(
						inBoundOptionVOObject.getFlightSegmentVOArray().get(i+1).getDepartureAirportVO().getLocationCode()))
					{
						LinearLayout airportChangeLayout = getAirportChangeView();
						if(airportChangeLayout != null)
							inner_layout_depart.addView(airportChangeLayout);
					}
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		}
		
	}
	
	/**
	 * Fills the right pane with the flight after currentSelectedFlight: position 1 shows flight 2
	 * from inbound entry 0, up to position 5, which shows flight 6. The arrows never set position
	 * 6, so it has no case.
	 */
	void displayReturnDetails()
	{
		//To  = first inbound
		if (currentSelectedFlight == 1) 
		{
			returnFlightDetails(inboundOptionsList.get(0));
			returnDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 2");
		}
		else if (currentSelectedFlight == 2) 
		{
			returnFlightDetails(inboundOptionsList.get(1));
			returnDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 3");
		}
		else if (currentSelectedFlight == 3) 
		{
			returnFlightDetails(inboundOptionsList.get(2));
			returnDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 4");
		}
		else if (currentSelectedFlight == 4) 
		{
			returnFlightDetails(inboundOptionsList.get(3));
			returnDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 5");
		}
		else if (currentSelectedFlight == 5) 
		{
			returnFlightDetails(inboundOptionsList.get(4));
			returnDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 6");
		}
				
	}
	
	/**
	 * Right-pane version of departFlightDetails: same route summary, segment rows, layover rows
	 * and airport-change rows, written into inner_layout_return.
	 */
	void returnFlightDetails(InBoundOptionVO inBoundOptionVOObject)
	{
		if (inBoundOptionVOObject.getFlightSegmentVOArray().size() > 1)
			returnDetails.setText(
				"(" + inBoundOptionVOObject.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode() +
				" - " + inBoundOptionVOObject.getFlightSegmentVOArray().get(inBoundOptionVOObject.getFlightSegmentVOArray().size() - 1).getArrivalAirportVO().getLocationCode() +
				")");
		else
			returnDetails.setText(
				"(" + inBoundOptionVOObject.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode() +
				" - " + inBoundOptionVOObject.getFlightSegmentVOArray().get(0).getArrivalAirportVO().getLocationCode() +
				")");
		
		// Old rows are removed and the scroll view is moved to the top before the new flight is
		// drawn.
		inner_layout_return.removeAllViews();
		
		inner_layout_scroll_return.fullScroll(ScrollView.FOCUS_UP);

		for (int i = 0; i < inBoundOptionVOObject.getFlightSegmentVOArray().size(); i++)
		{
			FlightDetailsLayout layout_element = new FlightDetailsLayout(instance);
			initSegmentInfo(layout_element, inBoundOptionVOObject.getFlightSegmentVOArray().get(i), setNearbyAirport);
			inner_layout_return.addView(layout_element);
			
			try {
				Date currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVOObject.getFlightSegmentVOArray().get(i).getArrivalDateTime());
				
				if(i < inBoundOptionVOObject.getFlightSegmentVOArray().size()-1) {
					Date nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVOObject.getFlightSegmentVOArray().get(i+1).getDepartureDateTime());
					long layoverSeconds = getTimeDifferenceinSeconds(currentSegmentArrivalDate, nextSegmentDepartDate);
					
					String layoverHours = String.valueOf((int)Math.floor(layoverSeconds / 3600));
					String layoverMinutes = String.valueOf((int)Math.floor(((int)(layoverSeconds % 3600)) / 60));
					
					TextView layoverTxt = new TextView(instance);
					layoverTxt = getLayoverTimeView(layoverHours+hashTable.get("global_textLabel_hour")+" "+layoverMinutes+
													hashTable.get("global_textLabel_minute"), outBoundOptionVO);
					LinearLayout tempLayout = new LinearLayout(instance);
					tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					tempLayout.addView(layoverTxt);
					inner_layout_return.addView(tempLayout);
				}
			}
			catch(Exception e) {
				TextView layoverTxt = new TextView(instance);
				layoverTxt = getLayoverTimeView(hashTable.get("global_textLabel_notApplicable"), outBoundOptionVO);
				LinearLayout tempLayout = new LinearLayout(instance);
				tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				tempLayout.addView(layoverTxt);
				inner_layout_return.addView(tempLayout);
			}
			
			try {
			if(inBoundOptionVOObject.getFlightSegmentVOArray().get(i).getArrivalAirportVO().getLocationCode()!=null)
			{
				if (inBoundOptionVOObject.getFlightSegmentVOArray().size() > (i+1) && inBoundOptionVOObject.getFlightSegmentVOArray().get(i+1).getDepartureAirportVO().getLocationCode()!=null) {
					if(!(inBoundOptionVOObject.getFlightSegmentVOArray().get(i).getArrivalAirportVO().getLocationCode()).equalsIgnoreCase(
						inBoundOptionVOObject.getFlightSegmentVOArray().get(i+1).getDepartureAirportVO().getLocationCode()))
					{
						LinearLayout airportChangeLayout = getAirportChangeView();
						if(airportChangeLayout != null)
							inner_layout_return.addView(airportChangeLayout);
					}
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		}
	}
	/**
	 * Builds a bold 13sp layover row. When the first outbound segment is semi- or full-opaque
	 * (types 2 and 3), the time text is hidden and only the layover icon and a dot icon show. When
	 * the option is null, the row has neither icon nor text.
	 */
	TextView getLayoverTimeView(String time,OutBoundOptionVO outBoundOptionVO){
		
		// A new view is created here, so the TextView each caller creates before calling this
		// method is replaced by the returned one.
		TextView layoverTxt=new TextView(instance);
		layoverTxt.setTextColor(Color.BLACK);
		layoverTxt.setGravity(Gravity.LEFT);
		layoverTxt.setTypeface(null,Typeface.BOLD);
		layoverTxt.setTextSize(13);
		
		Drawable layoverIcon = getResources().getDrawable(R.drawable.flt_dtls_layover_time_icon);
	    // setCompoundDrawables draws a drawable only with the bounds it already has, so each icon
	    // gets its intrinsic size, offset by one pixel, before it is attached.
	    layoverIcon.setBounds(1,1,layoverIcon.getIntrinsicWidth()+1,layoverIcon.getIntrinsicHeight()+1);
	    
	    if(outBoundOptionVO!=null && (outBoundOptionVO.getFlightSegmentVOArray()!=null
				  && outBoundOptionVO.getFlightSegmentVOArray().size()>=0)){
	    
	    //Check for semi-opaque (2) or full-opaque (3)
   	 if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getOpaqueType() == 2
   			|| outBoundOptionVO.getFlightSegmentVOArray().get(0).getOpaqueType() == 3)
   	 {
   		
   		Drawable opaqueIcon = getResources().getDrawable(R.drawable.blackdotsmall);
   	    opaqueIcon.setBounds(1,1,opaqueIcon.getIntrinsicWidth()+1,opaqueIcon.getIntrinsicHeight()+1);
   		layoverTxt.setCompoundDrawables(layoverIcon, null, opaqueIcon,null);
   	  layoverTxt.setText(" "); 
   	 }
   	 else
   	 {
   		layoverTxt.setCompoundDrawables(layoverIcon, null, null,null);
   		// For non-opaque fares the row reads the localized layover label followed by the time text
   		// from the caller.
   		layoverTxt.setText(" "+hashTable.get("global_textLabel_layover")+" "+time);
   	 }
   	
	    }
	   
	    
		
		return layoverTxt;
	}
	/**
	 * Builds a centred row with an alert icon and a fixed English airport-change message. It has
	 * 10px of padding above and below to separate it from the segment rows.
	 */
	LinearLayout getAirportChangeView(){
		TextView airportChangeTxt=new TextView(instance);
		airportChangeTxt.setTextColor(Color.BLACK);
		airportChangeTxt.setGravity(Gravity.LEFT);
		airportChangeTxt.setTypeface(null,Typeface.BOLD);
		airportChangeTxt.setTextSize(9);
		Drawable layoverIcon = getResources().getDrawable(R.drawable.air_flt_dtls_alert_icon); 
	    layoverIcon.setBounds(1,1,layoverIcon.getIntrinsicWidth()+1,layoverIcon.getIntrinsicHeight()+1);
	    airportChangeTxt.setCompoundDrawables(layoverIcon, null, null,null);
	    airportChangeTxt.setCompoundDrawablePadding(5);
	    airportChangeTxt.setText("You have an airport change.");

	    LinearLayout airportChangeLayout = new LinearLayout(instance);
	    airportChangeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
	    // Padding is left 0, top 10, right 0, bottom 10 in pixels.
	    airportChangeLayout.setPadding(0,10,0,10);
	    airportChangeLayout.addView(airportChangeTxt);
		return airportChangeLayout;
	}
	
	/**
	 * Fills one segment row: labels, airline, airports, dates, operating carrier and cabin. It
	 * then calls opaqueImplemenatationForInitSegment last, so its visibility settings win over
	 * anything set earlier for the time, stops, flight and aircraft fields.
	 */
	void initSegmentInfo(FlightDetailsLayout layout, FlightSegmentVO segDetails, boolean isSetNearbyAirport)
	{
        ImageView  airlineIcon;
        TextView   airlineNameTxt;
        TextView   departAirportNameTxt;
        TextView   arrivalAirportNameTxt;
        TextView   departAirportCodeTxt;
        TextView   arrivalAirportCodeTxt;
        TextView   nearbyAirportTxt;
        TextView   departDateTxt;
        TextView   arrivalDateTxt;
        TextView   operatedByTxt;
        TextView   cabinTxt;
        TextView   toLabel;

		 // Flight details... general information
        airlineIcon = (ImageView)layout.findViewById(R.id.flight_detail_layout_flag);
        airlineNameTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_airline_name);
        departAirportNameTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_source_airprt);
        arrivalAirportNameTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_return_airport_name);
        departAirportCodeTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_depart_airport_code);
        arrivalAirportCodeTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_return_airport_code);
        nearbyAirportTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_alerts_label);

        departDateTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_depart_date_label);
        arrivalDateTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_arrival_date_label);

        operatedByTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_airline_name_label);
        cabinTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_cabin_value_label);
        toLabel = (TextView)layout.findViewById(R.id.flight_detail_layout_to_label);
        // The row's fixed labels are filled from hashTable for every segment, because each
        // FlightDetailsLayout is newly created.
        toLabel.setText(hashTable.get("global_textLabel_to"));
        
		// Nearby airport
        nearbyAirportTxt.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));

        // /////////////////////////////////////////////////////////////////////////
        // Setting label text values //////////////////////////////////////////
        // /////////////////////////////////////////////////////////////////////////
        TextView departLabel = (TextView)layout.findViewById(R.id.flight_detail_layout_table_depart_label);
        departLabel.setText(hashTable.get("global_imageLabel_depart"));
        TextView arriveLabel = (TextView)layout.findViewById(R.id.flight_detail_layout_table_arrival_label);
        arriveLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_arrive"));
        TextView stopsLabel = (TextView)layout.findViewById(R.id.flight_detail_layout_stops_label);
        stopsLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_stops"));
        TextView flightLabel = (TextView)layout.findViewById(R.id.flight_detail_layout_flight_label);
        flightLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_flight"));
        TextView aircraftLabel = (TextView)layout.findViewById(R.id.flight_detail_layout_aircraft_label);
        aircraftLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_aircraft"));
        ImageView operatedByOpaqueImg = (ImageView)layout.findViewById(R.id.flight_detail_layout_operatedby_label_opaque_bg);
        TextView operatedbyLabel = (TextView)layout.findViewById(R.id.flight_detail_layout_operatedBy_label);
        operatedbyLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_operatedBy"));
        TextView cabinLabel = (TextView)layout.findViewById(R.id.flight_detail_layout_cabin_label);
        cabinLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_cabin"));


		// Airline name and flag

        if(segDetails.isOpaque())
        {
        	// Opaque segments hide the real carrier behind a generic icon and the localized
        	// major-airline label.
        	airlineIcon.setImageResource(R.drawable.gen);
        	airlineNameTxt.setText(hashTable.get("flightDetailsScreen_textLabel_majorAirline"));
        }
        else
        {
	        // For non-opaque segments the marketing airline code builds the logo address, which
	        // ImageLoader loads into the icon in the background. The airline's name comes from the
	        // local database.
	        String airlineCode = segDetails.getMarketingAirlineVO().getCode();
	        String url = "http://images.example/m/i/ai/"+airlineCode+".gif";
			ImageLoader.getInstance().displayImage(url, airlineIcon);
			
	        airlineNameTxt.setText(DatabaseUtility.getAirlineNameForAirlineCode(instance, segDetails.getMarketingAirlineVO().getCode()));
        }
		
		// Airports name and code
        departAirportNameTxt.setText(DatabaseUtility.getCityForAirportCode(instance, segDetails.getDepartureAirportVO().getLocationCode()));
        arrivalAirportNameTxt.setText(DatabaseUtility.getCityForAirportCode(instance, segDetails.getArrivalAirportVO().getLocationCode()));
        // The city names above come from a database lookup, while these two fields show the raw
        // airport codes.
        departAirportCodeTxt.setText(segDetails.getDepartureAirportVO().getLocationCode());
        arrivalAirportCodeTxt.setText(segDetails.getArrivalAirportVO().getLocationCode());
        
		// Nearby airport
        if (isSetNearbyAirport)
        {
        	// View.INVISIBLE keeps the label's space, so rows line up whether or not the
        	// nearby-airport note shows.
        	nearbyAirportTxt.setVisibility(View.VISIBLE);
        }
        else
        {
        	nearbyAirportTxt.setVisibility(View.INVISIBLE);
        }

		// Depart/arrival date
        try
        {
        	// The raw date is normalised, formatted as a month and day, and the month is localized
        	// by getMonthNameAndDate. Any failure along this chain shows not-applicable.
        	departDateTxt.setText(getMonthNameAndDate(ServiceUtilityFunctions.dateFormatForFlightDates(ServiceUtilityFunctions.getDefaultDateFormat(segDetails.getDepartureDateTime()))));
        }
        catch(Exception e) {
        	departDateTxt.setText(hashTable.get("global_textLabel_notApplicable"));
        }
        try
        {
        	arrivalDateTxt.setText(getMonthNameAndDate(ServiceUtilityFunctions.dateFormatForFlightDates(ServiceUtilityFunctions.getDefaultDateFormat(segDetails.getArrivalDateTime()))));
        }
        catch(Exception e) {
        	arrivalDateTxt.setText(hashTable.get("global_textLabel_notApplicable"));
        }


		// Operating airline
        if (!segDetails.isOpaque() && segDetails.getOperatedByAirlineVO().getCompanyText() != null && 
        		(segDetails.getOperatedByAirlineVO().getCompanyText() == null ||  segDetails.getOperatedByAirlineVO().getCompanyText() != "")) 
        {
        	
        	// When the operating carrier differs from the marketing one, a two-character value is
        	// treated as a code and looked up in the database; any other value is shown as given.
        	// When they match, the marketing airline's name is shown.
        	if(!segDetails.getOperatedByAirlineVO().getCompanyText().equalsIgnoreCase(segDetails.getMarketingAirlineVO().getCode())){

            if (segDetails.getOperatedByAirlineVO().getCompanyText().length() == 2)
            {
                operatedByTxt.setText(DatabaseUtility.getAirlineNameForAirlineCode(instance, 
                		segDetails.getOperatedByAirlineVO().getCompanyText()));
            	operatedByOpaqueImg.setVisibility(View.INVISIBLE);
            } 
            else 
            {
            	operatedByOpaqueImg.setVisibility(View.INVISIBLE);
                operatedByTxt.setText(segDetails.getOperatedByAirlineVO().getCompanyText());
            }
        	}
        	else {
        	operatedByOpaqueImg.setVisibility(View.INVISIBLE);
        	operatedByTxt.setText(DatabaseUtility.getAirlineNameForAirlineCode(instance, segDetails.getMarketingAirlineVO().getCode()));
        	}

        }
        else
        {
        	// Opaque segments, and segments with no operating-carrier text, get an empty name and
        	// the placeholder image.
        	operatedByTxt.setText("");
        	operatedByOpaqueImg.setVisibility(View.VISIBLE);
        }

		// Cabin type
        cabinTxt.setText(getSeatClassFromCode(segDetails.getFlightCabinVO().getCabinType()));
		
        // Masking runs after every field is filled, so it can hide any of them.
        opaqueImplemenatationForInitSegment(layout,segDetails);
	}
	
	/**
	 * Chooses the masking level for one segment row. The existing comment gives the meaning of
	 * types 0 to 3; any other value is treated as non-opaque.
	 */
	public void opaqueImplemenatationForInitSegment(FlightDetailsLayout layout,FlightSegmentVO segmentDetails)
	{
		int opauqeType;
		// When the outbound option has a first segment, its opaque type is used for every row,
		// inbound ones included; the segment's own type applies only otherwise.
		if(outBoundOptionVO!=null && (outBoundOptionVO.getFlightSegmentVOArray()!=null
				  && outBoundOptionVO.getFlightSegmentVOArray().get(0)!=null)) {
			opauqeType =outBoundOptionVO.getFlightSegmentVOArray().get(0).getOpaqueType();
		}
		else {
			opauqeType =segmentDetails.getOpaqueType();
		}

		// 0 = non-opaque, 1 = partial, 2 = semi, 3 = full opaque
		switch (opauqeType)
		{
		case 0:
			NonOpaqueFlightForInitSegment( layout,segmentDetails);
			break;

		case 1:
			PartialOpaqueFlightForInitSegment( layout,segmentDetails);
			break;

		case 2:
			semiOpaqueFlightForInitSegment( layout,segmentDetails);
			break;

		case 3:
			fullOpaqueFlightForInitSegment( layout,segmentDetails);
			break;

		default:
			NonOpaqueFlightForInitSegment(layout,segmentDetails);
			break;

		}
	}
	
	/**
	 * Non-opaque row: the time, duration, stops, flight and aircraft values are made visible and
	 * their placeholder images hidden before the values are filled in.
	 */
	public void NonOpaqueFlightForInitSegment(FlightDetailsLayout layout,FlightSegmentVO segmentDetails)
	{


		TextView    departTimeTxt;
        TextView    arriveTimeTxt;
        TextView    durationTxt;
        ImageView    durationIcon;
        TextView    stopsTxt;
        TextView    flightTxt;
        TextView    aircraftTxt;

        ImageView    departTimeOpaque;
        ImageView    arrivalTimeOpaque;
        ImageView    timeDurationOpaque;
        ImageView    stopslabelOpaque;
        ImageView    flightlabelOpaque;
        ImageView    aircraftlabelOpaue;

        departTimeTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_table_depart_time_label);
        arriveTimeTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_table_arrival_time_label);
        durationTxt   = (TextView)layout.findViewById(R.id.flight_detail_layout_time_duration_label);
        durationIcon = (ImageView)layout.findViewById(R.id.flight_detail_layout_table_time_icon);
        stopsTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_stops_value);
        flightTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_flight_value);
        aircraftTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_aircraft_name);

        departTimeOpaque =(ImageView)layout.findViewById(R.id.flight_detail_layout_table_depart_time_opaque_img);
        arrivalTimeOpaque = (ImageView)layout.findViewById(R.id.flight_detail_layout_table_arrival_time_opaque_img);
        timeDurationOpaque = (ImageView)layout.findViewById(R.id.flight_detail_layout_table_time_duration_opaque_img);
        stopslabelOpaque = (ImageView)layout.findViewById(R.id.flight_detail_layout_stops_label_opaque_bg);
        flightlabelOpaque = (ImageView)layout.findViewById(R.id.flight_detail_layout_flight_label_opaque_bg);
        aircraftlabelOpaue = (ImageView)layout.findViewById(R.id.flight_detail_layout_aircraft_label_opaque_bg);

        // Each view's visibility is set here so the row does not depend on the visibility it has
        // in the XML layout.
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

        // Departure/arrival time
        try{
        	departTimeTxt.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(segmentDetails.getDepartureDateTime()), false));
        }
        catch(Exception e) {
        	departTimeTxt.setText(hashTable.get("global_textLabel_notApplicable"));
        }
        try{
        	arriveTimeTxt.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(segmentDetails.getArrivalDateTime()), false));
        }
        catch(Exception e) {
        	arriveTimeTxt.setText(hashTable.get("global_textLabel_notApplicable"));
        }

		// Flight duration
        if (segmentDetails.getFDType() != null && segmentDetails.getFDType().equalsIgnoreCase("S"))
        {
        	// The duration must look like "hours.minutes", since timeItems[1] needs a second part.
        	// For example, "5.7" shows as 05 hours and 07 minutes, while "0.45" keeps the hour "0"
        	// unpadded and shows 45 minutes.
        	String[] timeItems = segmentDetails.getFlightDuration().split("[.]");
			
            String totalHrsStr1 = timeItems[0];
			String totalMinStr1 = timeItems[1];
			
			
			// A one-digit hour gets a leading zero unless it is "0"; a one-digit minute always
			// gets one.
			if(totalHrsStr1.length() == 1)
			{
				if(!totalHrsStr1.equalsIgnoreCase("0"))
					totalHrsStr1 = "0" + totalHrsStr1;
			}
			if(totalMinStr1.length() == 1)
			{
				totalMinStr1 = "0" + totalMinStr1;
			}
            durationTxt.setText(totalHrsStr1+hashTable.get("global_textLabel_hour")+" "+totalMinStr1+
            hashTable.get("global_textLabel_minute"));
        }
        else
        {
            // Without FDType "S" both the duration text and its icon are hidden.
            durationTxt.setVisibility(View.INVISIBLE);
            durationIcon.setVisibility(View.INVISIBLE);
        }

		// Stops
        if (segmentDetails.getStopQuantity() != null && segmentDetails.getStopQuantity().equalsIgnoreCase("0"))
        {
        	// A stop quantity of "0" shows the localized non-stop label; any other value, null
        	// included, is set as given.
        	stopsTxt.setText(hashTable.get("availableFlightsScreen_texlLabel_nonStop"));
        }
        else
        	stopsTxt.setText(segmentDetails.getStopQuantity());

		// Flight number
        flightTxt.setText(segmentDetails.getFlightNumber());

		// Aircraft
        aircraftTxt.setText(DatabaseUtility.getAircraftDescriptionFromCode(instance, segmentDetails.getEquipmentVO().getAirEquipType()));
	}
	
	/**
	 * Partial-opaque row: times, duration and stops are shown as for a normal fare, but the flight
	 * number and aircraft are hidden behind their placeholder images and are not filled.
	 */
	public void PartialOpaqueFlightForInitSegment(FlightDetailsLayout layout,FlightSegmentVO segmentDetails)
	{

		TextView    departTimeTxt;
        TextView    arriveTimeTxt;
        TextView    durationTxt;
        ImageView    durationIcon;
        TextView    stopsTxt;
        TextView    flightTxt;
        TextView    aircraftTxt;

        ImageView    departTimeOpaque;
        ImageView    arrivalTimeOpaque;
        ImageView    timeDurationOpaque;
        ImageView    stopslabelOpaque;
        ImageView    flightlabelOpaque;
        ImageView    aircraftlabelOpaue;

        departTimeTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_table_depart_time_label);
        arriveTimeTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_table_arrival_time_label);
        durationTxt   = (TextView)layout.findViewById(R.id.flight_detail_layout_time_duration_label);
        durationIcon = (ImageView)layout.findViewById(R.id.flight_detail_layout_table_time_icon);
        stopsTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_stops_value);
        flightTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_flight_value);
        aircraftTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_aircraft_name);


        departTimeOpaque =(ImageView)layout.findViewById(R.id.flight_detail_layout_table_depart_time_opaque_img);
        arrivalTimeOpaque = (ImageView)layout.findViewById(R.id.flight_detail_layout_table_arrival_time_opaque_img);
        timeDurationOpaque = (ImageView)layout.findViewById(R.id.flight_detail_layout_table_time_duration_opaque_img);
        stopslabelOpaque = (ImageView)layout.findViewById(R.id.flight_detail_layout_stops_label_opaque_bg);
        flightlabelOpaque = (ImageView)layout.findViewById(R.id.flight_detail_layout_flight_label_opaque_bg);
        aircraftlabelOpaue = (ImageView)layout.findViewById(R.id.flight_detail_layout_aircraft_label_opaque_bg);

        // The flight and aircraft placeholders become visible and their values invisible, while
        // the time fields stay visible.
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

        // Departure/arrival time
        try{
        	departTimeTxt.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(segmentDetails.getDepartureDateTime()), false));
        }
        catch(Exception e) {
        	departTimeTxt.setText(hashTable.get("global_textLabel_notApplicable"));
        }
        try{
        	arriveTimeTxt.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(segmentDetails.getArrivalDateTime()), false));
        }
        catch(Exception e) {
        	arriveTimeTxt.setText(hashTable.get("global_textLabel_notApplicable"));
        }

		// Flight duration
        if (segmentDetails.getFDType() != null && segmentDetails.getFDType().equalsIgnoreCase("S"))
        {
        	String[] timeItems = segmentDetails.getFlightDuration().split("[.]");
			
            String totalHrsStr1 = timeItems[0];
			String totalMinStr1 = timeItems[1];
			
			
			if(totalHrsStr1.length() == 1)
			{
				if(!totalHrsStr1.equalsIgnoreCase("0"))
					totalHrsStr1 = "0" + totalHrsStr1;
			}
			if(totalMinStr1.length() == 1)
			{
				totalMinStr1 = "0" + totalMinStr1;
			}
            durationTxt.setText(totalHrsStr1+hashTable.get("global_textLabel_hour")+" "+totalMinStr1+
            hashTable.get("global_textLabel_minute"));
        }
        else
        {
            durationTxt.setVisibility(View.INVISIBLE);
            durationIcon.setVisibility(View.INVISIBLE);
        }

		// Stops
        if (segmentDetails.getStopQuantity() != null && segmentDetails.getStopQuantity().equalsIgnoreCase("0"))
        {
        	stopsTxt.setText(hashTable.get("availableFlightsScreen_texlLabel_nonStop"));
        }
        else
        	stopsTxt.setText(segmentDetails.getStopQuantity());
  
	}
	
	/**
	 * Semi-opaque row: only the flight duration is shown. Times, stops, flight and aircraft are
	 * hidden behind placeholders.
	 */
	public void semiOpaqueFlightForInitSegment(FlightDetailsLayout layout,FlightSegmentVO segmentDetails)
	{
		TextView    departTimeTxt;
        TextView    arriveTimeTxt;
        TextView    durationTxt;
        ImageView    durationIcon;
        TextView    stopsTxt;
        TextView    flightTxt;
        TextView    aircraftTxt;

        ImageView    departTimeOpaque;
        ImageView    arrivalTimeOpaque;
        ImageView    timeDurationOpaque;
        ImageView    stopslabelOpaque;
        ImageView    flightlabelOpaque;
        ImageView    aircraftlabelOpaue;

        departTimeTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_table_depart_time_label);
        arriveTimeTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_table_arrival_time_label);
        durationTxt   = (TextView)layout.findViewById(R.id.flight_detail_layout_time_duration_label);
        durationIcon = (ImageView)layout.findViewById(R.id.flight_detail_layout_table_time_icon);
        stopsTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_stops_value);
        flightTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_flight_value);
        aircraftTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_aircraft_name);

        departTimeOpaque =(ImageView)layout.findViewById(R.id.flight_detail_layout_table_depart_time_opaque_img);
        arrivalTimeOpaque = (ImageView)layout.findViewById(R.id.flight_detail_layout_table_arrival_time_opaque_img);
        timeDurationOpaque = (ImageView)layout.findViewById(R.id.flight_detail_layout_table_time_duration_opaque_img);
        stopslabelOpaque = (ImageView)layout.findViewById(R.id.flight_detail_layout_stops_label_opaque_bg);
        flightlabelOpaque = (ImageView)layout.findViewById(R.id.flight_detail_layout_flight_label_opaque_bg);
        aircraftlabelOpaue = (ImageView)layout.findViewById(R.id.flight_detail_layout_aircraft_label_opaque_bg);

        // The time values use GONE, so their placeholder images take their place in the layout,
        // while the other values use INVISIBLE and keep their space.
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


        if (segmentDetails.getFDType() != null && segmentDetails.getFDType().equalsIgnoreCase("S"))
        {
        	String[] timeItems = segmentDetails.getFlightDuration().split("[.]");
			
            String totalHrsStr1 = timeItems[0];
			String totalMinStr1 = timeItems[1];
			
			
			if(totalHrsStr1.length() == 1)
			{
				if(!totalHrsStr1.equalsIgnoreCase("0"))
					totalHrsStr1 = "0" + totalHrsStr1;
			}
			if(totalMinStr1.length() == 1)
			{
				totalMinStr1 = "0" + totalMinStr1;
			}
            durationTxt.setText(totalHrsStr1+hashTable.get("global_textLabel_hour")+" "+totalMinStr1+
            hashTable.get("global_textLabel_minute"));
        }
        else
        {
            durationTxt.setVisibility(View.INVISIBLE);
            durationIcon.setVisibility(View.INVISIBLE);
        }

	}
	
	/**
	 * Full-opaque row: every value, duration included, is hidden and replaced by its placeholder;
	 * only the duration icon stays visible.
	 */
	public void fullOpaqueFlightForInitSegment(FlightDetailsLayout layout,FlightSegmentVO segmentDetails)
	{

		TextView    departTimeTxt;
        TextView    arriveTimeTxt;
        TextView    durationTxt;
        ImageView    durationIcon;
        TextView    stopsTxt;
        TextView    flightTxt;
        TextView    aircraftTxt;

        ImageView    departTimeOpaque;
        ImageView    arrivalTimeOpaque;
        ImageView    timeDurationOpaque;
        ImageView    stopslabelOpaque;
        ImageView    flightlabelOpaque;
        ImageView    aircraftlabelOpaue;

        departTimeTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_table_depart_time_label);
        arriveTimeTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_table_arrival_time_label);
        durationTxt   = (TextView)layout.findViewById(R.id.flight_detail_layout_time_duration_label);
        durationIcon = (ImageView)layout.findViewById(R.id.flight_detail_layout_table_time_icon);
        stopsTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_stops_value);
        flightTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_flight_value);
        aircraftTxt = (TextView)layout.findViewById(R.id.flight_detail_layout_aircraft_name);

        departTimeOpaque =(ImageView)layout.findViewById(R.id.flight_detail_layout_table_depart_time_opaque_img);
        arrivalTimeOpaque = (ImageView)layout.findViewById(R.id.flight_detail_layout_table_arrival_time_opaque_img);
        timeDurationOpaque = (ImageView)layout.findViewById(R.id.flight_detail_layout_table_time_duration_opaque_img);
        stopslabelOpaque = (ImageView)layout.findViewById(R.id.flight_detail_layout_stops_label_opaque_bg);
        flightlabelOpaque = (ImageView)layout.findViewById(R.id.flight_detail_layout_flight_label_opaque_bg);
        aircraftlabelOpaue = (ImageView)layout.findViewById(R.id.flight_detail_layout_aircraft_label_opaque_bg);

        // Nothing is filled in here; only visibility changes, so the row shows placeholders over
        // whatever defaults the layout holds.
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
	 * Maps the cabin code, ignoring case: Y to coach, C to business, F to first. Any other code
	 * also maps to coach, so an unknown code such as "W" shows coach.
	 */
	String getSeatClassFromCode(String classCode)
	{
			if(classCode.equalsIgnoreCase("Y"))
	    		return hashTable.get("travelClassScreen_imagelabel_coach");
	        else if(classCode.equalsIgnoreCase("C"))
	        	return hashTable.get("travelClassScreen_imagelabel_business");
	        else if(classCode.equalsIgnoreCase("F"))
	        	return hashTable.get("travelClassScreen_imagelabel_first");
	        else
	            return hashTable.get("travelClassScreen_imagelabel_coach");   
	}
	
	/**
	 * Turns an airline code into a drawable resource id. For example, "XX-1" becomes
	 * "airline_icon_xx_1"; getIdentifier returns 0 when no drawable has that name.
	 */
	int  getResorceID(String imageName)
    {
	    String s = "airline_icon_" + imageName.replaceAll("-", "_");
	    return this.getResources().getIdentifier(s.toLowerCase(), "drawable",this.getPackageName());
    }
	
	/**
	 * Returns end minus start in whole seconds, truncated toward zero. For example, 90,500 ms
	 * gives 90. The result is negative when endDate is before startDate.
	 */
	long getTimeDifferenceinSeconds(Date startDate, Date endDate) {
		
		//milliseconds
		long diff = endDate.getTime() - startDate.getTime();
		
		return TimeUnit.MILLISECONDS.toSeconds(diff);
	}

	/**
	 * Sets the top pane: price first, then the operated-by row for the outbound and inbound
	 * flights, the super-saver alert, and the baggage row. Both rows start hidden here and are
	 * only ever turned on below, so any flight that triggers one leaves it visible.
	 */
	void displayTopPaneDetails()
	{
		layout_operatedby_airline.setVisibility(View.GONE);
		layout_baggage_alert.setVisibility(View.GONE);
		
		// When the price changed, the increased total is shown, rounded up to whole dollars, if
		// there is at least one adult or senior. For example, 245.10 shows as "$246". Otherwise
		// the price is not applicable.
		if(segmentRefDetailsVO.isPriceChanged())
        {
			// numAdults and numSeniors are parsed on every call, so non-numeric counts throw
			// NumberFormatException here.
			if (Integer.parseInt(numAdults) > 0)
                basePriceTxt.setText("$"+String.valueOf((int)Math.ceil(segmentRefDetailsVO.getIncreasedPriceTotalPriceChange())));
            else if (Integer.parseInt(numSeniors) > 0)
                basePriceTxt.setText("$"+String.valueOf((int)Math.ceil(segmentRefDetailsVO.getIncreasedPriceTotalPriceChange())));
            else
            	basePriceTxt.setText(hashTable.get("global_textLabel_notApplicable"));
        }
        else
        {
        	// An unchanged price shows the adult total when adults exist and have a fare entry,
        	// otherwise the senior total. Each is parsed as a float and rounded up.
        	if (Integer.parseInt(numAdults) > 0 && segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO() != null)
        	{
        		basePriceTxt.setText("$"+String.valueOf((int)Math.ceil(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare()))));
        	}
	        else if (Integer.parseInt(numSeniors) > 0 && segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO() != null)
	        {
	        	basePriceTxt.setText("$"+String.valueOf((int)Math.ceil(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare()))));  
	        }
	        else
	        	basePriceTxt.setText(hashTable.get("global_textLabel_notApplicable"));
        }

        // For non-opaque fares, any outbound segment whose marketing code differs from its
        // operating-carrier text (ignoring case) turns on the partner row.
        if(!outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque()){
		for(int i = 0; i < outBoundOptionVO.getFlightSegmentVOArray().size(); i++)
		{
				if(!outBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode().
						equalsIgnoreCase(outBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText()))
				{
					layout_operatedby_airline.setVisibility(View.VISIBLE);
					tv_operatedbyInfo.setText(hashTable.get("global_availableFlightsScreen_textlabel_operatedByPartner"));
				}
		}
        }
		
		//show/hide the alert for super saver fare
		if(!outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque())
		{
			// The super-saver message and icon show only when the first outbound segment is
			// opaque.
			tv_topPane_opaque_alert_message.setVisibility(View.GONE);
			img_topPane_opaque_alert.setVisibility(View.GONE);
		}
		else
		{
			tv_topPane_opaque_alert_message.setVisibility(View.VISIBLE);
			img_topPane_opaque_alert.setVisibility(View.VISIBLE);
		}
		
		// Flights 2 to selectedSegment are checked through inbound entries 0 to selectedSegment -
		// 2. For selectedSegment 4, for example, entries 0, 1 and 2 are checked.
		if(selectedSegment == 2)
		{
			setOperatedAlert(inboundOptionsList.get(0));
			setBaggageAlert(inboundOptionsList.get(0));
		}
		else if(selectedSegment == 3)
		{
			setOperatedAlert(inboundOptionsList.get(0));
			setOperatedAlert(inboundOptionsList.get(1));
			setBaggageAlert(inboundOptionsList.get(0));
			setBaggageAlert(inboundOptionsList.get(1));
		}
		else if(selectedSegment == 4)
		{
			setOperatedAlert(inboundOptionsList.get(0));
			setOperatedAlert(inboundOptionsList.get(1));
			setOperatedAlert(inboundOptionsList.get(2));
			setBaggageAlert(inboundOptionsList.get(0));
			setBaggageAlert(inboundOptionsList.get(1));
			setBaggageAlert(inboundOptionsList.get(2));
		}
		else if(selectedSegment == 5)
		{
			setOperatedAlert(inboundOptionsList.get(0));
			setOperatedAlert(inboundOptionsList.get(1));
			setOperatedAlert(inboundOptionsList.get(2));
			setOperatedAlert(inboundOptionsList.get(3));
			setBaggageAlert(inboundOptionsList.get(0));
			setBaggageAlert(inboundOptionsList.get(1));
			setBaggageAlert(inboundOptionsList.get(2));
			setBaggageAlert(inboundOptionsList.get(3));
		}
		else if(selectedSegment == 6)
		{
			setOperatedAlert(inboundOptionsList.get(0));
			setOperatedAlert(inboundOptionsList.get(1));
			setOperatedAlert(inboundOptionsList.get(2));
			setOperatedAlert(inboundOptionsList.get(3));
			setOperatedAlert(inboundOptionsList.get(4));
			setBaggageAlert(inboundOptionsList.get(0));
			setBaggageAlert(inboundOptionsList.get(1));
			setBaggageAlert(inboundOptionsList.get(2));
			setBaggageAlert(inboundOptionsList.get(3));
			setBaggageAlert(inboundOptionsList.get(4));
		}
			
		// The outbound segments are checked last. The first segment with a baggage alert shows the
		// row and ends the scan.
		for(int i = 0; i < outBoundOptionVO.getFlightSegmentVOArray().size(); i++)
		{
			if(outBoundOptionVO.getFlightSegmentVOArray().get(i).isBaggageAlert())
			{
				layout_baggage_alert.setVisibility(View.VISIBLE);
				tv_baggageAlert.setText(hashTable.get("global_screenLabel_baggageAlert"));
				break;
			}
		}
	}
	
	/**
	 * Turns on the partner row when any segment of the given inbound flight has an operating
	 * carrier different from its marketing one. It is skipped entirely when the first outbound
	 * segment is opaque, whatever the inbound flight's own opacity.
	 */
	void setOperatedAlert(InBoundOptionVO inBoundOptionVOObject)
	{
		if(!outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque())
		{
			for(int i = 0; i < inBoundOptionVOObject.getFlightSegmentVOArray().size(); i++)
			{
					if(!inBoundOptionVOObject.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode().
							equalsIgnoreCase(inBoundOptionVOObject.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText()))
					{
						layout_operatedby_airline.setVisibility(View.VISIBLE);
						tv_operatedbyInfo.setText(hashTable.get("global_availableFlightsScreen_textlabel_operatedByPartner"));
						break;
					}
			}
		}
	}
	
	/**
	 * Turns on the baggage row when any segment of the given inbound flight carries a baggage
	 * alert; it stops at the first match.
	 */
	void setBaggageAlert(InBoundOptionVO inBoundOptionVOObject)
	{
		for(int i = 0; i < inBoundOptionVOObject.getFlightSegmentVOArray().size(); i++)
		{
			if(inBoundOptionVOObject.getFlightSegmentVOArray().get(i).isBaggageAlert())
			{
				layout_baggage_alert.setVisibility(View.VISIBLE);
				tv_baggageAlert.setText(hashTable.get("global_screenLabel_baggageAlert"));
				break;
			}
		}
	}
	
	/**
	 * On the first window focus the ishelpTextShown preference is set to true. Later focus changes
	 * find it already set and do nothing.
	 */
	@Override
    public void onWindowFocusChanged (boolean hasFocus)
    {
    	super.onWindowFocusChanged(hasFocus);
    	
    	if (hasFocus)
    	{
    		if (!AppPreference.getAppPreference(instance, "ishelpTextShown", false))
    		{
    			AppPreference.setAppPreference(instance, "ishelpTextShown", true);
    		}
    	}
    }
	
	//Popup for Book Later
	void manageBookLaterPopup()
	{
		// Set custom msg for Popup
		LayoutInflater inflater = getLayoutInflater();
        // The book-later message is inflated into a custom toast layout, using the toast root
        // view, when it is present, as the parent for layout parameters.
        View layout = inflater.inflate(R.layout.air_flight_detail_popup_view, (ViewGroup) findViewById(R.id.toast_layout_root));

        TextView bookLaterPopupMsg = (TextView)layout.findViewById(R.id.textView_bookLaterPopup);

        bookLaterPopupMsg.setText(hashTable.get("flightDetails_bookLater_popupMsg"));

        // Configure the popup
        ImageButton rl = (ImageButton)findViewById(R.id.basescreen_bottom_right);
        // The toast sits at the bottom right, raised by the height of the bottom-right button when
        // that view exists, or by 40 pixels otherwise.
        int yoffset = 40;
        if (rl != null)
            yoffset = rl.getHeight();
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.BOTTOM|Gravity.RIGHT, 0, yoffset);
        toast.setDuration(Toast.LENGTH_SHORT);
        
        toast.setView(layout);

        // Launch popup
        toast.show();
        
    }
	 
  /**
   * Sub-menu item 0 sends the book-later email and item 1 opens express checkout; any other index
   * also sends the email. initScreenData registers only the book-later entry.
   */
  @Override
  public void manageSubMenuItems(int itemSelected) {
    	
    	super.manageSubMenuItems(itemSelected);
    	
    	switch (itemSelected)
        {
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
   * Express checkout is offered only to a signed-in user (user_guid set) whose saved travellers
   * cover every requested passenger type and who has a saved card with an alias. When both hold,
   * an analytics event is logged.
   */
  boolean isShowExpressCheckout(){
		boolean result;
		if(AppPreference.getAppPreference(instance,"user_guid", null)==null)
	     {
			result=false;
		 }
	     else
	     {
			int countAdults     = Integer.parseInt(numAdults);
			int countChild      = Integer.parseInt(numChild);
			int countSeniors    = Integer.parseInt(numSeniors);
			int countInfantInLap= Integer.parseInt(numInfantInLap);
			int countInfantOnSeat= Integer.parseInt(numInfantOnSeat);
			// The five counts are parsed from the SO strings, so a non-numeric count throws
			// NumberFormatException.
			int total_travelers = countAdults+countChild+countInfantInLap+countInfantOnSeat+countSeniors ;
		 
			int userProfileAdult    = 0;
			int userProfileSenior   = 0;
			int userProfileChild    = 0;
			int userProfileInfantonlap  = 0;
			int userProfileInfantonseat = 0;
			
			//Traveler Result
			boolean travlersResult=false;
			//Payment Result
			boolean paymentResult=false;
			
			 //get User information which is saved DB
				ArrayList<TravelerIconDetails> userProfilePassengerList= DatabaseUtility.getPreviousPassengersFromDB(this);
		        if (userProfilePassengerList != null)
		        {
		        	// With fewer saved travellers than requested passengers the method returns
		        	// false at once, before any age or payment check.
		        	if (total_travelers > userProfilePassengerList.size())
		        	{
		        		return false;
		        	}
		        	
		        	
		        	 for (int i = 0; i < userProfilePassengerList.size(); i++)
		             {
		         		TravelerIconDetails travelerIconDetails = userProfilePassengerList.get(i);
		         		String date_of_birth = travelerIconDetails.getDob();
		         	
		         		
		         		if (date_of_birth != null && date_of_birth.trim().length() > 0)
		                {
		                    // These placeholder dates are treated as a missing date of birth, like
		                    // empty or null values.
		                    if (date_of_birth.trim().equalsIgnoreCase("00-00-0000")
		                    		|| date_of_birth.trim().equalsIgnoreCase("01/01/0001")
		                    		|| date_of_birth.trim().equalsIgnoreCase("01-01-0001"))
		                    	date_of_birth = "";
		                    else
		                    	ServiceUtilityFunctions.getMultilinguleDate(instance, date_of_birth);
		                }
		                else
		                	date_of_birth = "";
		         		
		         	// 3.1556952E07 is 365.2425 days of 86,400 seconds each, so the quotient is the
		         	// age in years at departure.
		         	if(date_of_birth!=null  && date_of_birth.trim().length() > 0)
		             {
		             // seconds between DOB and departure divided by seconds per year
		             double passengerAge = (double)ServiceUtilityFunctions.getTimeDifferenceinSeconds(segmentRefDetailsVO.getDepartDate(), date_of_birth) / 3.1556952E07;
		    		if (passengerAge > 12.0 && passengerAge <= 108.0)
		         	{
		    			userProfileAdult++;
		    			}
		         	// The age buckets overlap. A 70-year-old counts as both adult and senior,
		         	// since over 12 and at most 108 is adult and over 65 is senior; a 1-year-old
		         	// counts as both infant types.
		         	if (passengerAge > 65.0)
		         	{
		         			userProfileSenior++;
		         		} 
		         	if (passengerAge > 2.0 && passengerAge <= 12.0)
		         		{
		         			userProfileChild++;
		         		} 
		         	if (passengerAge >= 0.0 &&
		         			passengerAge <= 2.0)
		         		{
		         			userProfileInfantonlap++;
		         		} 
		         	if (passengerAge >= 0.0 &&
		         			passengerAge <= 2.0)
		         		{
		         			userProfileInfantonseat++;
		         		} 
		             }
		         	else
		         	{
		         		// Travellers without a usable date of birth are removed from the local
		         		// list, and i is decremented so the next entry, which shifts into index i,
		         		// is not skipped.
		         		userProfilePassengerList.remove(i);
		         		i--;
		         	}
		             }
		        	
		        } 
			
		//If Travelers with credentials
			if(countAdults<=userProfileAdult
					&& countSeniors<=userProfileSenior
					&& countChild<=userProfileChild
					&& countInfantInLap<=userProfileInfantonlap
					&& countInfantOnSeat<=userProfileInfantonseat
					){
				// Every requested count must be covered by its bucket. For example, 2 adults and 1
				// child are covered by saved ages 35, 40 and 8.
				travlersResult=true;
				}
			else{
				travlersResult=false;
				}
			//Check profile payment details availability
			
			 ProfileCreditCardsVO profilecreditCardVO =(ProfileCreditCardsVO)ServiceUtilityFunctions.readSerilizableData("userprofiledata");
			 
		     // Payment is available when the stored profile has at least one card with a non-empty
		     // alias. The alias array is filled, but only the paymentResult flag is used.
		     if(AppPreference.getAppPreference(instance, "user_guid", null) != null&&profilecreditCardVO!= null&&profilecreditCardVO.getProfileCreditCardDetailsVOArray()!=null && profilecreditCardVO.getProfileCreditCardDetailsVOArray().size() > 0)
		     {
		    	 	ArrayList<ProfileCreditCardDetailsVO> profileCreditCardDetailsVOList =profilecreditCardVO.getProfileCreditCardDetailsVOArray();
		    	 	String[] creditCardAliasNameStringList =new String[profileCreditCardDetailsVOList.size()];
		        	 for(int i=0;i<profileCreditCardDetailsVOList.size();i++)
		        		{
		                 if(profileCreditCardDetailsVOList.get(i).getAlias() != null && profileCreditCardDetailsVOList.get(i).getAlias().length() > 0)
		                  {
		                 	 creditCardAliasNameStringList[i]= profileCreditCardDetailsVOList.get(i).getAlias();
		                 	 paymentResult=true;
		                  }	 
		             }
		     }
		     else
		    		paymentResult=false;
		    			
		    if(travlersResult && paymentResult==true)
		    {
		    	AnalyticsTrackingUtility.generateGAEvent("Express Checkout Option Available","Available Express Checkout",0L);
	    		result=true;
		    }
		    else
		    {
		    	result=false;
		    }
     }
		return result;
}
  
    /**
     * Opens express checkout with the SO and logs an analytics event.
     */
    void expressCheckoutScreen()
    {
    	ExpressCheckoutScreen expressCheckoutScreen =new ExpressCheckoutScreen();
		AbstractMediator.pushScreenWithHelpMenu(this, expressCheckoutScreen, SCREEN_WITH_HELP_MENU,
    			"Express Checkout",hashTable.get("global_menuLabel_book"), "Express Checkout", 
    			false, hashTable.get("global_buttonText_back"), flightDetailsSO);
		
		//GA
		AnalyticsTrackingUtility.generateGAEvent("Express Checkout Clicked","Express Checkout Clicked",0L);
		
    }
    
    /**
     * Without a network connection the localized error popup is shown and no email is composed.
     */
    void bookLaterViaWebsite() {
        // Check for Network Availability
        if (!DeviceInfoManager.isNetworkAvailable(this))
        {
            AbstractMediator.showPopupForMessageDisplay(this, hashTable.get("global_screentitle_cheapoair"),
                    hashTable.get("base_httpRequest_errorMsg_101"), hashTable.get("global_alertText_Ok"));
        }
        else {
            sendEmail();
        }
    }

    /**
     * displayComposerSheet must run first because it sets emailBody, which the intent reads. If
     * composing fails, emailBody keeps its earlier value.
     */
    void sendEmail(){
        // The recipient list is empty, so the user picks the address in the mail app.
        String[] mailto = new String[0];
        Intent sendIntent;
        String emailSubject = hashTable.get("flightDetailsScreen_bookLaterPopup_emailContent_subject");
        // Compose Email body format
        this.displayComposerSheet();
        // Send Email
        try {
            sendIntent = new Intent (android.content.Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
            sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
            // The body is HTML, converted with Html.fromHtml so that mail apps receive formatted
            // text with the booking link.
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(emailBody));
            startActivity(Intent.createChooser(sendIntent, "MySendMail"));
        }
        catch(ActivityNotFoundException e) {
            AbstractMediator.showPopupForMessageDisplay(this, hashTable.get("global_screentitle_cheapoair"),
                    hashTable.get("global_emailException_emailNotConfigured"), hashTable.get("global_alertText_Ok"));
        }
    }


    /**
     * Builds the HTML book-later body: first content text, a deep link carrying cntKey and the CNT
     * id, then the third content text. Any exception is printed and leaves emailBody unchanged.
     */
    void displayComposerSheet() {
        // Fill out the Message body
        StringBuffer sb = new StringBuffer();
        try {
        	sb.append(hashTable.get("flightDetailsScreen_bookLaterPopup_emailContent_content1")  + " ");
        	// On API level 14 and above the link shows its own address as its text; older devices
        	// show the localized content2 label instead.
        	if (DeviceInfoManager.getDeviceAPILevel() >= 14) {
	        	sb.append("<A href='http://booking.example/deeplink.aspx?bk=FPWB&wuid=WUID_PLACEHOLDER&ck="+cntKey+"&cid="+segmentRefDetailsVO.getCNTVO().getID()+"&t=f&fpaffiliate=via_android_deeplink_fpwebbox'>"
        	    		+"http://booking.example/deeplink.aspx?bk=FPWB&wuid=WUID_PLACEHOLDER&ck="+cntKey+"&cid="+segmentRefDetailsVO.getCNTVO().getID()+"&t=f&fpaffiliate=via_android_deeplink_fpwebbox</A>");
        	}
        	else
        		sb.append("<A href='http://booking.example/deeplink.aspx?bk=FPWB&wuid=WUID_PLACEHOLDER&ck="+cntKey+"&cid="+segmentRefDetailsVO.getCNTVO().getID()+"&t=f&fpaffiliate=via_android_deeplink_fpwebbox'>"
        	    		+hashTable.get("flightDetailsScreen_bookLaterPopup_emailContent_content2")+"</A>");
        	sb.append(" " + hashTable.get("flightDetailsScreen_bookLaterPopup_emailContent_content3"));
            emailBody = sb.toString();
        }
        catch (Exception e){
        	e.printStackTrace();
        }
    }
    
    /**
     * Stores the CNT id on the SO and logs an analytics event, then picks the first matching
     * route: verification for configured fare sources, the last-minute screen when LMF is
     * non-zero, the express-checkout popup when no passport is needed and express checkout is
     * available, and the price summary otherwise.
     */
    @Override
	protected void onMainMenuClicked() {

		super.onMainMenuClicked();
		flightDetailsSO.setCntId(segmentRefDetailsVO.getCNTVO().getID());
		KahunaAnalytics.trackEvent("flight_book_step1_price");
		
		// The CNT id is read above, so segmentRefDetailsVO and its CNT object must be present
		// before this check.
		if(isLCCFlight()) {
			
			FlightVerificationMediator flightVerificationMediator = new FlightVerificationMediator(this);
			AbstractMediator.launchMediator(flightVerificationMediator, flightDetailsSO, true);
		}
		else if(segmentRefDetailsVO != null && segmentRefDetailsVO.getCNTVO() != null
				&& segmentRefDetailsVO.getCNTVO().getLMF()!=0)
		{
			LastMinuteFlightScreen lastMinuteFlightScreen =new LastMinuteFlightScreen();
			AbstractMediator.pushScreenWithHelpMenu(this, lastMinuteFlightScreen, SCREEN_WITH_HELP_MENU,
					"FlyNow",hashTable.get("global_menuLabel_continue"), "FlyNow", 
					false, hashTable.get("global_buttonText_back"), flightDetailsSO);
			//GA
			AnalyticsTrackingUtility.generateGAEvent("Last Minute Flight Clicked","Last Minute Flight Clicked",0L);
		}
		else if(!isPassportRequired() && isShowExpressCheckout()) {
			// isPassportRequired runs first and records its result on segmentRefDetailsVO. When it
			// returns true, the && skips isShowExpressCheckout and its database and storage reads.
			ExpressCheckoutPopUpScreen expressCheckoutPopUpScreen =new ExpressCheckoutPopUpScreen();
			AbstractMediator.pushScreen(this, expressCheckoutPopUpScreen, SCREEN_WITH_HELP_MENU,
					hashTable.get("flightDetailsScreen_screenTitle_flightPriceSummaryScreen"),
					hashTable.get("global_menuLabel_continue"), 
					hashTable.get("flightDetailsScreen_screenTitle_flightPriceSummaryScreen"),
					false,false,null,flightDetailsSO);
		}
		else {
			FlightPriceSummaryScreen2 flightPriceSummaryScreen = new FlightPriceSummaryScreen2();
			AbstractMediator.pushScreenWithHelpMenu(this, flightPriceSummaryScreen, SCREEN_WITH_HELP_MENU,
					hashTable.get("flightDetailsScreen_screenTitle_flightPriceSummaryScreen"),
					hashTable.get("global_menuLabel_continue"), 
					hashTable.get("flightDetailsScreen_screenTitle_flightPriceSummaryScreen"),
					false, hashTable.get("global_buttonText_back"), flightDetailsSO);
		}
    	
	}
    
    
    /**
     * Sets the localized baggage texts and replaces the more-actions menu with the single
     * book-later entry; onResume and manageGlobalSignOut both call it.
     */
    void initScreenData(){

        textView_baggage_fee_link.setText(hashTable.get("global_imageLabel_baggageFees"));
        textView_baggage_msg.setText(hashTable.get("global_textLabel_baggagemsg"));
        subMenuItem=new String[1];
        subMenuItem[0] = hashTable.get("flightDetailsScreen_subMenuOption_bookLater");
        
        addMoreActionsOption(subMenuItem);
        
    }
    /**
     * Takes a date string like "Mar 05" and replaces the month token with its localized short
     * name. A month matching none of the twelve leaves newMonth null, which prints as "null". A
     * string with no space throws, which the callers catch.
     */
    private String getMonthNameAndDate(String date){
    	String[] monthName = date.split(" ");
    	String newMonth = null;
    	if(monthName[0].equalsIgnoreCase("Jan"))
    		newMonth = hashTable.get("dateScreen_monthShort_jan");
    	if(monthName[0].equalsIgnoreCase("Feb"))
    		newMonth = hashTable.get("dateScreen_monthShort_feb");
    	if(monthName[0].equalsIgnoreCase("Mar"))
    		newMonth = hashTable.get("dateScreen_monthShort_mar");
    	if(monthName[0].equalsIgnoreCase("Apr"))
    		newMonth = hashTable.get("dateScreen_monthShort_apr");
    	if(monthName[0].equalsIgnoreCase("May"))
    		newMonth = hashTable.get("dateScreen_monthShort_may");
    	if(monthName[0].equalsIgnoreCase("Jun"))
    		newMonth = hashTable.get("dateScreen_monthShort_jun");
    	if(monthName[0].equalsIgnoreCase("Jul"))
    		newMonth = hashTable.get("dateScreen_monthShort_jul");
    	if(monthName[0].equalsIgnoreCase("Aug"))
    		newMonth = hashTable.get("dateScreen_monthShort_aug");
    	if(monthName[0].equalsIgnoreCase("Sep"))
    		newMonth = hashTable.get("dateScreen_monthShort_sep");
    	if(monthName[0].equalsIgnoreCase("Oct"))
    		newMonth = hashTable.get("dateScreen_monthShort_oct");
    	if(monthName[0].equalsIgnoreCase("Nov"))
    		newMonth = hashTable.get("dateScreen_monthShort_nov");
    	if(monthName[0].equalsIgnoreCase("Dec"))
    		newMonth = hashTable.get("dateScreen_monthShort_dec");
    	return newMonth+" "+monthName[1];
    }
   	// Checks whether any marketing airline of the itinerary requires a passport
   	boolean isPassportRequired() {
   		// Returns false without touching segmentRefDetailsVO when no airline list is configured.
   		boolean isPassportRequired = false;
   		
   		if(passportRequireAirlineCode != null && passportRequireAirlineCode.length() > 0)
           { 
   			HashMap<String, String> passportRequireCitiesHash = getPassportRequireAirline();
   			// For Outbound
            for(int i = 0; i < outBoundOptionVO.getFlightSegmentVOArray().size(); i++)
    		{
            	// The marketing code is trimmed to match the trimmed keys from
            	// getPassportRequireAirline.
            	String airlineCode = outBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode().trim();
    			if(airlineCode != null && passportRequireCitiesHash.containsKey(airlineCode)) {
    				isPassportRequired = true;
    				break;
    			}
    		}
            // For Inbound
            if(!isPassportRequired && inboundOptionsList != null && inboundOptionsList.size() > 0)
            {
	            // Null inbound entries and empty segment lists are skipped, so unused slots beyond
	            // the itinerary are safe here.
	            for(int i = 0; i<inboundOptionsList.size();i++) 
	            {
	            	if(inboundOptionsList.get(i) != null && inboundOptionsList.get(i).getFlightSegmentVOArray() != null 
	            		&& inboundOptionsList.get(i).getFlightSegmentVOArray().size() > 0)
	            	{
	            		for(int j = 0; j< inboundOptionsList.get(i).getFlightSegmentVOArray().size(); j++)
	            		{
	            			String airlineCode = inboundOptionsList.get(i).getFlightSegmentVOArray().get(j).getMarketingAirlineVO().getCode().trim();
	        				if(airlineCode != null && passportRequireCitiesHash.containsKey(airlineCode)) 
	        				{
	        					isPassportRequired = true;
	        					// This break leaves only the inner segment loop; the outer loop
	        					// keeps going, but the result stays true.
	        					break;
	        				}
	            		}
	            	}
	            
	            }
            }
            
    		// The result is written back to segmentRefDetailsVO for later screens that read its
    		// passport flag.
    		segmentRefDetailsVO.setPassportRequired(isPassportRequired);
    		return isPassportRequired;
           }
   		else
   			return isPassportRequired;
   	}
    
    /**
     * Splits the comma list into a map whose trimmed keys equal their values. For example, "XX,
     * YY" gives keys XX and YY. A null field throws here, so callers check it first.
     */
    public HashMap<String, String> getPassportRequireAirline(){
    	 
		 String[] passportRequireAirlineCodeArray=passportRequireAirlineCode.split(",");
    	 
    	HashMap<String, String> 	passportRequireAirlineHash=new HashMap<String, String>();
    	for(int i=0;i<passportRequireAirlineCodeArray.length;i++)
    {
    	passportRequireAirlineHash.put(passportRequireAirlineCodeArray[i].trim(),passportRequireAirlineCodeArray[i].trim());
    }
    return passportRequireAirlineHash;
    }

	// True when the fare source is one of the configured verification engines
	   boolean isLCCFlight(){
	   
	   
	   // Returns false when no fare sources are configured. The CNT source match is exact and
	   // case-sensitive, because it uses HashMap.containsKey.
	   boolean isLCCFlight=false;
	   	
		if(VerificationEngines != null && VerificationEngines.length() > 0) {
			
			Map<String, String> verificationEnginesHash = getVerificationEnginesList();
			if(verificationEnginesHash.containsKey(segmentRefDetailsVO.getCNTVO().getSource())) {
				isLCCFlight=true;
			}
		}
		
		return isLCCFlight;
}
	 
	 /**
	  * Same parsing as getPassportRequireAirline, applied to VerificationEngines; entries are
	  * trimmed, so "A, B" gives keys A and B.
	  */
	 public Map<String, String> getVerificationEnginesList(){
		 Map<String,String> verificationEnginesHash = new HashMap<String,String>();
		 String[] verificationEnginesArray = VerificationEngines.split(",");
		 for(int i=0; i<verificationEnginesArray.length; i++){
			 
			 verificationEnginesHash.put(verificationEnginesArray[i].trim(), verificationEnginesArray[i].trim());
		 }
		 
		 return verificationEnginesHash;
	 }

	/**
	 * Drops the drawables and references held by this screen. After it runs, any display or
	 * handler method would dereference null fields, so it must only be called once the screen is
	 * no longer used.
	 */
	@Override
	public void dInitMemory() {
		
		// Drawables under the main layout are unbound before the view fields are cleared.
		unbindDrawables(findViewById(R.id.air_multicity_flight_detail_screen_main_layout));
		
		// content_identifier is cleared too, so onStart could not reload hashTable after this.
		hashTable = null;
		content_identifier = null;
		
		layout_top_panel_segment_bg_4 = null;
		layout_top_panel_segment_bg_3 = null;
		layout_top_panel_segment_bg_2 = null;
		layout_top_panel_segment_bg_1 = null;

		inner_layout_return = null;
		inner_layout_depart = null;
		layout_return_heading = null;
		layout_depart_heading = null;
		layout_return = null;
		layout_depart = null;
		inner_layout_scroll_return = null;
		inner_layout_scroll_depart = null;
		
		bundle = null;
		
	    segmentRefDetailsVO = null;
	    flightDetailsSO = null;
	    outBoundOptionVO = null;
	    emailBody = null;
	    typeOfTrip = null;
	    taAmount = null;
	    cntKey = null;
	    numInfantOnSeat = null;
	    numInfantInLap = null;
	    numSeniors = null;
	    numChild = null;
	    numAdults = null;
	    subMenuItem = null;
	    selectedDepartDate = null;
		
		layout_top_panel_segment4 = null;
		layout_top_panel_segment3 = null;
		layout_top_panel_segment2 = null;
		layout_top_panel_segment1 = null;
		
		returnDetailsFlightNumber = null;
		deaprtDetailsFlightNumber = null;
		returnDetails = null;
		deaprtDetails = null;
		basePriceTxt = null;
		
		textView_baggage_msg = null;
		textView_baggage_fee_link = null;
		
		lblArrivalFlight4 = null;
		lblArrivalFlight3 = null;
		lblArrivalFlight2 = null;
		lblArrivalFlight1 = null;
		lblDepartFlight4 = null;
		lblDepartFlight3 = null;
		lblDepartFlight2 = null;
		lblDepartFlight1 = null;
		numberOfStopsIcon4 = null;
		numberOfStopsIcon3 = null;
		numberOfStopsIcon2 = null;
		numberOfStopsIcon1 = null;
		
		arrow_right = null;
		arrow_left = null;
		layout_baggage_alert = null;
		layout_operatedby_airline = null;
		tv_baggageAlert = null;
		tv_operatedbyInfo = null;
		
	}
   	
}
