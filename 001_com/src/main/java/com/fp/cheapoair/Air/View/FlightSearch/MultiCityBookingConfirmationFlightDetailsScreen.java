/*
 * Shows a multi-city booking confirmation as two flight-detail panels (depart and return) plus
 * four route boxes, stepping through the trip one flight at a time with left and right arrows.
 * onCreate unpacks the confirmation object passed under the INIT_DATA extra and binds the views.
 * It then calls initFlightPanel, showFlightPanel, displayDepartDetails and displayReturnDetails in
 * that order. Flight 1 always comes from the outbound option and flight n (n ≥ 2) from inbound
 * option n-1; the depart panel shows flight currentSelectedFlight and the return panel the flight
 * after it. Each arrow handler moves currentSelectedFlight, restyles the arrows and route boxes
 * through setSegmentDisplay, and rebuilds both panels from segment rows (initSegmentInfo) and
 * layover rows (getLayoverTimeView). All visible text is read by key from hashTable, so it must be
 * loaded before any display method runs.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookFlightAvailibilty20ResultVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.Confirmation.MultiCityConfirmationFlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BookingConfirmationBaseScreen;
import com.fp.cheapoair.Base.View.FlightDetailsLayout;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Date;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

public class MultiCityBookingConfirmationFlightDetailsScreen extends BookingConfirmationBaseScreen{
	Bundle bundle;
	/**
	 * Flight 1 of the trip; the flight-1 branches of the route boxes and of the depart panel read
	 * only from this option.
	 */
	OutBoundOptionVO outBoundOptionVO;
	SegmentRefDetailsVO segmentRefDetailsVO;
	BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO;
	MultiCityConfirmationFlightDetailsSO confirmationFlightDetailsSO;
	/**
	 * Flights 2 to 6 in order: inBoundOptionVOn holds flight n+1. The arrow limits keep the panels
	 * on slots up to inBoundOptionVO(selectedSegment-1).
	 */
	InBoundOptionVO inBoundOptionVO1,inBoundOptionVO2,inBoundOptionVO3,inBoundOptionVO4,inBoundOptionVO5;
	/**
	 * The four route boxes; setSegmentDisplay switches each between enabled, disabled and hidden
	 * and writes its codes and stop icon.
	 */
	RelativeLayout layout_top_panel_segment1,layout_top_panel_segment2,layout_top_panel_segment3,layout_top_panel_segment4;
	/**
	 * bg_1 to bg_4 are the inner containers of the route boxes, whose padding changes with each
	 * state. layout_depart and layout_return are the two panels that hold the per-segment rows.
	 */
	LinearLayout layout_top_panel_segment_bg_1,layout_top_panel_segment_bg_2,layout_top_panel_segment_bg_3,
	layout_top_panel_segment_bg_4,layout_depart,layout_return,layout_depart_heading,layout_return_heading,inner_layout_depart,
	inner_layout_return;
	ScrollView inner_layout_scroll_depart,inner_layout_scroll_return;
	TextView lblDepartFlight1,lblDepartFlight2,lblDepartFlight3,lblDepartFlight4,lblArrivalFlight1,lblArrivalFlight2,lblArrivalFlight3,
	lblArrivalFlight4,deaprtDetailsFlightNumber,returnDetailsFlightNumber,deaprtDetails,returnDetails;
	/**
	 * Stop icons for the four route boxes, plus the two navigation arrows whose images show
	 * whether a further move is possible.
	 */
	ImageView numberOfStopsIcon1,numberOfStopsIcon2,numberOfStopsIcon3,numberOfStopsIcon4,arrow_left,arrow_right;
	String typeOfTrip,returnAirportCode,departAirportCode,numInfantOnSeat,numInfantInLap,numSeniors,numChild,numAdults;
	/**
	 * currentSelectedFlight is the 1-based flight shown in the depart panel and stays between 1
	 * and selectedSegment-1. selectedSegment is the number of flights in the trip and stays 2 when
	 * no confirmation data arrives. Example: with 4 flights, the depart panel can show flights 1
	 * to 3 and the return panel flights 2 to 4.
	 */
	int currentSelectedFlight=1,selectedSegment=2,departScrollViewHeight,returnScrollViewHeight;
	/**
	 * Localized strings keyed by the entries of content_identifier; loaded in onCreate and loaded
	 * again in every onStart.
	 */
	Hashtable<String, String> hashTable;
	/**
	 * Keys passed to RetrieveScreenContent.getContent to build hashTable. The month keys serve
	 * getMonthNameAndDate, the travel-class keys serve getSeatClassFromCode, and the hour and
	 * minute keys serve the layover and duration texts.
	 */
	String[] content_identifier={
			"bookingFlightDetailsScreen_helpText",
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
			"global_textLabel_bookingNo",
			"global_textLabel_layover",
			"global_textLabel_bookedOn",
			"availableFlightsScreen_texlLabel_nonStop",
			"global_textLabel_to",
			"travelClassScreen_imagelabel_business",
			"travelClassScreen_imagelabel_first",
			"travelClassScreen_imagelabel_coach",
			"global_imageLabel_departCaps",
			"global_imageLabel_returnCaps",
			"global_textLabel_notApplicable",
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
			"global_screenText_flight",
			"global_textLabel_hour",
			"global_textLabel_minute",
			"flightDetailsScreen_textLabel_majorAirline"
	};
	/**
	 * Values for the visibility argument of setSegmentDisplay. ENABLE draws a highlighted box with
	 * black text and a left or right background, DISABLE a box with the disabled background and
	 * white text, and INVISIBLE hides the box but still resets its padding.
	 */
	private final int ENABLE=0;
	private final int DISABLE=1;
	private final int INVISIBLE=2;
	TextView returnTxt;
	ImageView returnImg;
	/**
	 * Passed to initSegmentInfo to show or hide the nearby-airport notice. This class only ever
	 * holds false here, so the notice stays invisible.
	 */
	boolean setNearbyAirport=false;
	/**
	 * Booking number and booking date values with their two captions; the captions are filled in
	 * initScreenData.
	 */
	TextView tvBookingNumber,tvBookingDate,tvBookingNumberLabel,tvBookedOnLabel;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout id goes to the base screen's onCreate rather than being set here, and every
		// findViewById below runs after this call.
		super.onCreate(savedInstanceState, R.layout.air_multicity_booking_confirmation_flight_details_screen);
		Intent myIntent = getIntent();
		bundle = myIntent.getExtras();
		// The confirmation object comes from the INIT_DATA extra. When it is absent, every trip
		// field keeps its default: null for the objects and 2 for selectedSegment.
		confirmationFlightDetailsSO=(MultiCityConfirmationFlightDetailsSO)bundle.get("INIT_DATA");
		if (confirmationFlightDetailsSO!=null){
			outBoundOptionVO=confirmationFlightDetailsSO.getOutBoundOptionVO();
			segmentRefDetailsVO=confirmationFlightDetailsSO.getSegmentRefDetailsVO();
			bookFlightAvailibilty20ResultVO=confirmationFlightDetailsSO.getBookFlightAvailibilty20ResultVO();
			numAdults=confirmationFlightDetailsSO.getNumAdults();
			numSeniors=confirmationFlightDetailsSO.getNumSeniors();
			numChild=confirmationFlightDetailsSO.getNumChild();
			numInfantOnSeat=confirmationFlightDetailsSO.getNumInfantOnSeat();
			numInfantInLap=confirmationFlightDetailsSO.getNumInfantInLap();
			departAirportCode=confirmationFlightDetailsSO.getDepartAirportCode();
			returnAirportCode=confirmationFlightDetailsSO.getReturnAirportCode();					
			typeOfTrip=confirmationFlightDetailsSO.getTypeOfTrip();	
			inBoundOptionVO1=confirmationFlightDetailsSO.getInBoundOptionVO1();
			inBoundOptionVO2=confirmationFlightDetailsSO.getInBoundOptionVO2();
			inBoundOptionVO3=confirmationFlightDetailsSO.getInBoundOptionVO3();
			inBoundOptionVO4=confirmationFlightDetailsSO.getInBoundOptionVO4();
			inBoundOptionVO5=confirmationFlightDetailsSO.getInBoundOptionVO5();
			// The flight count arrives as a string. Integer.parseInt throws NumberFormatException
			// on null or non-numeric text, and nothing in onCreate catches it.
			selectedSegment=Integer.parseInt(confirmationFlightDetailsSO.getSelectedSegment());
		}

		// Strings are loaded before any display call because displayDepartDetails,
		// displayReturnDetails and initSegmentInfo read every label from hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		// Header views of the two panels: the flight-number caption and the route text in
		// parentheses, both rewritten on every arrow move.
		deaprtDetailsFlightNumber=(TextView)findViewById(R.id.air_multi_flt_dtls_depart_details_flight_number);
		returnDetailsFlightNumber=(TextView)findViewById(R.id.air_multi_flt_dtls_return_details_flight_number);

		deaprtDetails=(TextView)findViewById(R.id.air_multi_flt_dtls_depart_details);
		returnDetails=(TextView)findViewById(R.id.air_multi_flt_dtls_return_details);


		layout_depart=(LinearLayout)findViewById(R.id.air_multi_flt_dtls_layout_depart);
		layout_return=(LinearLayout)findViewById(R.id.air_multi_flt_dtls_layout_return);

		layout_depart_heading=(LinearLayout)findViewById(R.id.air_multi_flt_dtls_layout_label_depart);
		layout_return_heading=(LinearLayout)findViewById(R.id.air_multi_flt_dtls_layout_label_return);

		// Both panels contain the same frame with the same ids, so the inner list and scroll view
		// are looked up inside each panel. A lookup on the whole activity would return the same
		// view for both.
		inner_layout_depart=(LinearLayout)layout_depart.findViewById(R.id.flight_detail_frame_linerLayout);
		inner_layout_return=(LinearLayout)layout_return.findViewById(R.id.flight_detail_frame_linerLayout);

		inner_layout_scroll_depart=(ScrollView)layout_depart.findViewById(R.id.flight_detail_frame_scrollview);
		inner_layout_scroll_return=(ScrollView)layout_return.findViewById(R.id.flight_detail_frame_scrollview);

		// Route boxes 1 to 4. Up to flight 3 they show flights 1 to 4; from flight 4 on they show
		// flights 4 to 6.
		layout_top_panel_segment1=(RelativeLayout)findViewById(R.id.air_multicity_flight_details_top_panel_segment1);
		layout_top_panel_segment2=(RelativeLayout)findViewById(R.id.air_multicity_flight_details_top_panel_segment2);
		layout_top_panel_segment3=(RelativeLayout)findViewById(R.id.air_multicity_flight_details_top_panel_segment3);
		layout_top_panel_segment4=(RelativeLayout)findViewById(R.id.air_multicity_flight_details_top_panel_segment4);

		layout_top_panel_segment_bg_1=(LinearLayout)findViewById(R.id.air_multicity_flight_details_top_panel_segment_bg_1);
		layout_top_panel_segment_bg_2=(LinearLayout)findViewById(R.id.air_multicity_flight_details_top_panel_segment_bg_2);
		layout_top_panel_segment_bg_3=(LinearLayout)findViewById(R.id.air_multicity_flight_details_top_panel_segment_bg_3);
		layout_top_panel_segment_bg_4=(LinearLayout)findViewById(R.id.air_multicity_flight_details_top_panel_segment_bg_4);

		// Departure and arrival airport codes shown inside each route box.
		lblDepartFlight1=(TextView)findViewById(R.id.air_multicity_flight_details_top_panel_depart_code1);
		lblDepartFlight2=(TextView)findViewById(R.id.air_multicity_flight_details_top_panel_depart_code2);
		lblDepartFlight3=(TextView)findViewById(R.id.air_multicity_flight_details_top_panel_depart_code3);
		lblDepartFlight4=(TextView)findViewById(R.id.air_multicity_flight_details_top_panel_depart_code4);

		lblArrivalFlight1=(TextView)findViewById(R.id.air_multicity_flight_details_top_panel_return_code1);
		lblArrivalFlight2=(TextView)findViewById(R.id.air_multicity_flight_details_top_panel_return_code2);
		lblArrivalFlight3=(TextView)findViewById(R.id.air_multicity_flight_details_top_panel_return_code3);
		lblArrivalFlight4=(TextView)findViewById(R.id.air_multicity_flight_details_top_panel_return_code4);

		numberOfStopsIcon1=(ImageView)findViewById(R.id.air_multicity_flight_details_top_panel_num_of_stops1);
		numberOfStopsIcon2=(ImageView)findViewById(R.id.air_multicity_flight_details_top_panel_num_of_stops2);
		numberOfStopsIcon3=(ImageView)findViewById(R.id.air_multicity_flight_details_top_panel_num_of_stops3);
		numberOfStopsIcon4=(ImageView)findViewById(R.id.air_multicity_flight_details_top_panel_num_of_stops4);
		tvBookingNumber = (TextView) findViewById(R.id.air_book_cnf_prc_dtls_booking_no);
		tvBookingDate = (TextView) findViewById(R.id.air_book_cnf_prc_dtls_booking_date);
		tvBookingNumberLabel = (TextView) findViewById(R.id.air_book_cnf_prc_dtls_booking_no_label);
		tvBookedOnLabel = (TextView) findViewById(R.id.air_book_cnf_prc_dtls_booked_on_label);
		// Booking number and date are read without a null check, so this screen expects INIT_DATA
		// to carry a confirmation with a booking result.
		tvBookingNumber.setText(bookFlightAvailibilty20ResultVO.getBookingNumber());
		tvBookingDate.setText(ServiceUtilityFunctions.getMultilinguleDate(instance,bookFlightAvailibilty20ResultVO.getBookingDate()));
		arrow_left=(ImageView)findViewById(R.id.air_multicity_flt_dtls_arrow_left);
		// The arrow listeners only delegate. All bounds checks live in leftArrowClicked and
		// rightArrowClicked, so clicks on an inactive arrow do nothing.
		arrow_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leftArrowClicked();
			}
		});

		arrow_right=(ImageView)findViewById(R.id.air_multicity_flt_dtls_arrow_right);
		arrow_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rightArrowClicked();
			}
		});
		// Starts at the first pair of flights, and the order of the calls below matters.
		// initFlightPanel sets the right arrow first, showFlightPanel then fills the route boxes
		// for flight 1, and last both panels are built from currentSelectedFlight.
		currentSelectedFlight=1;
		initFlightPanel();
		showFlightPanel();
		displayDepartDetails();
		displayReturnDetails();
	}

	/**
	 *  Initalizing the screen elements
	 */
	@Override
	protected void onStart() {
		// Runs each time the screen becomes visible. It reloads the strings and applies the help
		// text and booking captions again. The flight panels built in onCreate are not rebuilt
		// here, so their text keeps the strings loaded at creation.
		super.onStart();

		hashTable=null;
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		initScreenData();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Moves one flight back. It does nothing at flight 1. Otherwise it decrements
	 * currentSelectedFlight, updates both arrow images, sets all four route boxes for the new
	 * position and rebuilds both panels.
	 */
	void leftArrowClicked(){
		if (currentSelectedFlight>1){
			currentSelectedFlight--;
			// The left arrow turns inactive on reaching flight 1 and stays active for any later
			// flight.
			if (currentSelectedFlight==1)
				arrow_left.setImageResource(R.drawable.air_trvl_det_arrow_left_inactive);
			else
				arrow_left.setImageResource(R.drawable.air_orange_arrow_left_hover);
			// Any move left leaves a later flight to step to, so the right arrow is reactivated.
			// This happens in two checks: one for positions above 1 and one for flight 1 when the
			// trip has more than two flights.
			if (currentSelectedFlight!=1){
				arrow_right.setImageResource(R.drawable.air_orange_arrow_right_hover);
			}
			if ((currentSelectedFlight==1)&&(selectedSegment>2)){
				arrow_right.setImageResource(R.drawable.air_orange_arrow_right_hover);
			}
			// Reached only when the previous position was 6. Boxes 1 to 3 show flights 4 to 6,
			// with flights 5 and 6 enabled, and box 4 is hidden.
			if (currentSelectedFlight==5){
				setSegmentDisplay(1, false, DISABLE,false,null,inBoundOptionVO3);
				setSegmentDisplay(2, true, ENABLE, false,null,inBoundOptionVO4);
				setSegmentDisplay(3, false, ENABLE, false,null,inBoundOptionVO5);
				setSegmentDisplay(4, false, INVISIBLE, true,null,null);
			}
			else if (currentSelectedFlight==4){
				setSegmentDisplay(1, true, ENABLE, false,null,inBoundOptionVO3);
				setSegmentDisplay(2, false, ENABLE, false,null,inBoundOptionVO4);
				setSegmentDisplay(3, true, INVISIBLE, true,null,null);
				setSegmentDisplay(4, false, INVISIBLE, true,null,null);
				if (selectedSegment==6)
					setSegmentDisplay(3, false, DISABLE, false,null,inBoundOptionVO5);
			}
			else if (currentSelectedFlight==3){
				setSegmentDisplay(1, true, DISABLE, true,outBoundOptionVO,null);
				setSegmentDisplay(2, false, DISABLE, false,null,inBoundOptionVO1);
				setSegmentDisplay(3, true, ENABLE, false,null,inBoundOptionVO2);
				setSegmentDisplay(4, false, ENABLE, false,null,inBoundOptionVO3);
			}
			else if (currentSelectedFlight==2){
				setSegmentDisplay(1, true, DISABLE, true,outBoundOptionVO,null);
				setSegmentDisplay(2, true, ENABLE, false,null,inBoundOptionVO1);
				setSegmentDisplay(3, false, ENABLE, false,null,inBoundOptionVO2);
				setSegmentDisplay(4, false, INVISIBLE, false,null,inBoundOptionVO3);
				if (selectedSegment>=4)
					setSegmentDisplay(4, false, DISABLE, false,null,inBoundOptionVO3);
			}
			else if (currentSelectedFlight==1){
				setSegmentDisplay(1, true, ENABLE,true,outBoundOptionVO,null);
				setSegmentDisplay(2, false, ENABLE, false,null,inBoundOptionVO1);
				setSegmentDisplay(3, false, INVISIBLE, false,null,inBoundOptionVO2);
				setSegmentDisplay(4, false, INVISIBLE, false,null,inBoundOptionVO3);
				if (selectedSegment==3){
					setSegmentDisplay(3, false, DISABLE, false,null,inBoundOptionVO2);	
				}	
				else if (selectedSegment>=4){
					setSegmentDisplay(3, false, DISABLE, false,null,inBoundOptionVO2);
					setSegmentDisplay(4, false, DISABLE, false,null,inBoundOptionVO3);
				}	
			}
			// Both panels are rebuilt after the boxes change, so the panels always match
			// currentSelectedFlight.
			displayDepartDetails();
			displayReturnDetails();
		}
	}
	/**
	 * Moves one flight forward while the return panel can still advance, that is while
	 * currentSelectedFlight is below selectedSegment-1. Example: with 3 flights, one click goes
	 * from flight 1 to 2 and the right arrow turns inactive because 2 equals 3-1; a second click
	 * does nothing.
	 */
	void rightArrowClicked(){
		if (currentSelectedFlight<(selectedSegment-1)){
			currentSelectedFlight++;
			if (currentSelectedFlight==(selectedSegment-1))
				arrow_right.setImageResource(R.drawable.air_trvl_det_arrow_right_inactive);
			else
				arrow_right.setImageResource(R.drawable.air_orange_arrow_right_hover);
			// currentSelectedFlight is at most selectedSegment-1 here, so this test always passes
			// and the left arrow is reactivated after any move right.
			if (currentSelectedFlight!=selectedSegment){
				arrow_left.setImageResource(R.drawable.air_orange_arrow_left_hover);
			}

			// The value was just incremented from at least 1, so the flight-1 case never applies
			// here. Each branch below sets the same box layout as the matching branch of
			// leftArrowClicked.
			if (currentSelectedFlight!=1){
				if (currentSelectedFlight==2){
					setSegmentDisplay(1, true, DISABLE, true,outBoundOptionVO,null);
					setSegmentDisplay(2, true, ENABLE, true,null,inBoundOptionVO1);
					setSegmentDisplay(3, false, ENABLE, false,null,inBoundOptionVO2);
					setSegmentDisplay(4, false, INVISIBLE, false, null,null);
					if (selectedSegment>=4)
						setSegmentDisplay(4, false, DISABLE, false,null,inBoundOptionVO3);
				}
				else if (currentSelectedFlight==3){
					setSegmentDisplay(1, true, DISABLE, true,outBoundOptionVO,null);
					setSegmentDisplay(2, true, DISABLE, false,null,inBoundOptionVO1);
					setSegmentDisplay(3, true, ENABLE, false,null,inBoundOptionVO2);
					setSegmentDisplay(4, false, ENABLE, false,null,inBoundOptionVO3);
				}
				else if (currentSelectedFlight==4){
					setSegmentDisplay(1, true, ENABLE, false,null,inBoundOptionVO3);
					setSegmentDisplay(2, false, ENABLE, false,null,inBoundOptionVO4);
					setSegmentDisplay(3, true, INVISIBLE, false,null,null);
					setSegmentDisplay(4, false, INVISIBLE, false,null,null);
					if (selectedSegment==6)
						setSegmentDisplay(3, false, DISABLE, false,null,inBoundOptionVO5);
				}
				else if (currentSelectedFlight==5){
					setSegmentDisplay(1, true, DISABLE, false,null,inBoundOptionVO3);
					setSegmentDisplay(2, true, ENABLE, false,null,inBoundOptionVO4);
					setSegmentDisplay(3, false, ENABLE, false,null,inBoundOptionVO5);
					setSegmentDisplay(4, false, INVISIBLE, false,null,null);
				}
			}

			// Panels are rebuilt only when the position actually changed, because this code sits
			// inside the bounds check.
			displayDepartDetails();
			displayReturnDetails();
		}
	}

	/**
	 * Sets the starting image of the right arrow. It is active only when more than two flights
	 * give it somewhere to go; with two flights both are already on screen.
	 */
	void initFlightPanel(){
		if (selectedSegment>2){
			arrow_right.setImageResource(R.drawable.air_orange_arrow_right_hover);
		}			
		else{
			arrow_right.setImageResource(R.drawable.air_trvl_det_arrow_right_inactive);
		}
	}

	/**
	 * Used to set the images and text as per segment details
	 * @param segmentNumber
	 * @param isLeft
	 * @param visibility
	 * @param isOutBound
	 * @param outBoundOptionVO
	 * @param inBoundOptionVO
	 */
	void setSegmentDisplay(int segmentNumber,boolean isLeft,int visibility,boolean isOutBound,OutBoundOptionVO outBoundOptionVO,InBoundOptionVO inBoundOptionVO){
		// Padding in raw pixels. LL and LR apply to an enabled left box, RL and RR to an enabled
		// right box, and TOP and BOTTOM to every state; smaller values replace them on medium and
		// low density screens. Example: an enabled left box gets padding (10, 6, 0, 0) on a high
		// density screen and (7, 3, 0, 0) on a medium one.
		int LL=10,LR=0,RL=0,RR=9,TOP=6,BOTTOM=0;

		// The display density is read again on each call, through the window manager of the shared
		// instance.
		DisplayMetrics metrics=new DisplayMetrics();
		instance.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int density=metrics.densityDpi;
		if ((density==DisplayMetrics.DENSITY_MEDIUM)||(density==DisplayMetrics.DENSITY_LOW)){
			LL=7;
			LR=0;
			RL=0;
			RR=6;
			TOP=3;
			BOTTOM=0;
		}
		// Each case repeats the same steps for its own box, code labels and stop icon. A
		// segmentNumber outside 1 to 4 falls to default and changes nothing.
		switch (segmentNumber) {
		case 1:
			// INVISIBLE hides the box and resets only its padding; its codes and icon keep
			// whatever they showed before.
			if (visibility==INVISIBLE){
				layout_top_panel_segment1.setVisibility(RelativeLayout.INVISIBLE);
				layout_top_panel_segment_bg_1.setPadding(0,TOP,0,BOTTOM);
			}				
			else if (visibility==DISABLE){
				layout_top_panel_segment1.setVisibility(RelativeLayout.VISIBLE);

				lblDepartFlight1.setTextColor(Color.WHITE);
				lblArrivalFlight1.setTextColor(Color.WHITE);
				layout_top_panel_segment1.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_disable);
				layout_top_panel_segment_bg_1.setPadding(0,TOP,0,BOTTOM);
				// The option parameters shadow the fields of the same name, so these checks test
				// the arguments. When the option chosen by isOutBound is null, the codes and icon
				// keep their previous values and only colours, background and padding change.
				if (isOutBound==true){
					if (outBoundOptionVO!=null){
						// Codes span the whole option: the departure of its first segment and the
						// arrival of its last. An option with segments A to B and B to C shows A
						// and C.
						lblDepartFlight1.setText(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight1.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon1.setImageResource(setNumberOfStopIconForOutBound(outBoundOptionVO,"WHITE"));
					}	
				}
				else{
					if (inBoundOptionVO!=null){
						lblDepartFlight1.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight1.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon1.setImageResource(setNumberOfStopIconForInBound(inBoundOptionVO,"WHITE"));
					}
				}				
			}
			else{
				// Enabled state: black text, the dark stop icon, and isLeft choosing the left or
				// right background with its matching side padding.
				layout_top_panel_segment1.setVisibility(RelativeLayout.VISIBLE);
				lblDepartFlight1.setTextColor(Color.BLACK);
				lblArrivalFlight1.setTextColor(Color.BLACK);
				if (isLeft==true){
					layout_top_panel_segment1.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_left);
					layout_top_panel_segment_bg_1.setPadding(LL,TOP,LR,BOTTOM);
				}
				else{
					layout_top_panel_segment1.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_right);
					layout_top_panel_segment_bg_1.setPadding(RL,TOP,RR,BOTTOM);
				}
				if (isOutBound==true){
					if (outBoundOptionVO!=null){
						lblDepartFlight1.setText(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight1.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon1.setImageResource(setNumberOfStopIconForOutBound(outBoundOptionVO,"BLACK"));
					}
				}
				else{
					if (inBoundOptionVO!=null){
						lblDepartFlight1.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight1.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon1.setImageResource(setNumberOfStopIconForInBound(inBoundOptionVO,"BLACK"));
					}
				}
			}		
			break;
		case 2:			
			// Same three states as case 1, applied to box 2 and its own labels and icon.
			if (visibility==INVISIBLE){
				layout_top_panel_segment2.setVisibility(RelativeLayout.INVISIBLE);
				layout_top_panel_segment_bg_2.setPadding(0,TOP,0,BOTTOM);
			}			
			else if (visibility==DISABLE){
				layout_top_panel_segment2.setVisibility(RelativeLayout.VISIBLE);

				lblDepartFlight2.setTextColor(Color.WHITE);
				lblArrivalFlight2.setTextColor(Color.WHITE);
				layout_top_panel_segment2.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_disable);
				layout_top_panel_segment_bg_2.setPadding(0,TOP,0,BOTTOM);
				if (isOutBound==true){
					if (outBoundOptionVO!=null){
						lblDepartFlight2.setText(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight2.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon2.setImageResource(setNumberOfStopIconForOutBound(outBoundOptionVO,"WHITE"));
					}
				}
				else{
					if (inBoundOptionVO!=null){
						lblDepartFlight2.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight2.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon2.setImageResource(setNumberOfStopIconForInBound(inBoundOptionVO,"WHITE"));
					}
				}
			}
			else{

				layout_top_panel_segment2.setVisibility(RelativeLayout.VISIBLE);
				lblDepartFlight2.setTextColor(Color.BLACK);
				lblArrivalFlight2.setTextColor(Color.BLACK);
				if (isLeft==true){
					layout_top_panel_segment2.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_left);
					layout_top_panel_segment_bg_2.setPadding(LL,TOP,LR,BOTTOM);
				}
				else{
					layout_top_panel_segment2.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_right);
					layout_top_panel_segment_bg_2.setPadding(RL,TOP,RR,BOTTOM);
				}
				if (isOutBound==true){
					if (outBoundOptionVO!=null){
						lblDepartFlight2.setText(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight2.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon2.setImageResource(setNumberOfStopIconForOutBound(outBoundOptionVO,"BLACK"));
					}
				}
				else{
					if (inBoundOptionVO!=null){
						lblDepartFlight2.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight2.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon2.setImageResource(setNumberOfStopIconForInBound(inBoundOptionVO,"BLACK"));
					}
				}
			}			

			break;
		case 3:			
			// Same three states as case 1, applied to box 3.
			if (visibility==INVISIBLE){
				layout_top_panel_segment3.setVisibility(RelativeLayout.INVISIBLE);
				layout_top_panel_segment_bg_3.setPadding(0,TOP,0,BOTTOM);
			}				
			else if (visibility==DISABLE){
				layout_top_panel_segment3.setVisibility(RelativeLayout.VISIBLE);

				lblDepartFlight3.setTextColor(Color.WHITE);
				lblArrivalFlight3.setTextColor(Color.WHITE);
				layout_top_panel_segment3.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_disable);
				layout_top_panel_segment_bg_3.setPadding(0,TOP,0,BOTTOM);
				if (isOutBound==true){
					if (outBoundOptionVO!=null){
						lblDepartFlight3.setText(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight3.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon3.setImageResource(setNumberOfStopIconForOutBound(outBoundOptionVO,"WHITE"));
					}
				}
				else{
					if (inBoundOptionVO!=null){
						lblDepartFlight3.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight3.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon3.setImageResource(setNumberOfStopIconForInBound(inBoundOptionVO,"WHITE"));
					}
				}
			}	
			else{
				layout_top_panel_segment3.setVisibility(RelativeLayout.VISIBLE);
				lblDepartFlight3.setTextColor(Color.BLACK);
				lblArrivalFlight3.setTextColor(Color.BLACK);
				if (isLeft==true){
					layout_top_panel_segment3.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_left);
					layout_top_panel_segment_bg_3.setPadding(LL,TOP,LR,BOTTOM);
				}
				else{
					layout_top_panel_segment3.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_right);
					layout_top_panel_segment_bg_3.setPadding(RL,TOP,RR,BOTTOM);
				}
				if (isOutBound==true){
					if (outBoundOptionVO!=null){
						lblDepartFlight3.setText(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight3.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon3.setImageResource(setNumberOfStopIconForOutBound(outBoundOptionVO,"BLACK"));
					}
				}
				else{
					if (inBoundOptionVO!=null){
						lblDepartFlight3.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight3.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon3.setImageResource(setNumberOfStopIconForInBound(inBoundOptionVO,"BLACK"));
					}
				}
			}

			break;
		case 4:			
			// Same three states as case 1, applied to box 4.
			if (visibility==INVISIBLE){
				layout_top_panel_segment4.setVisibility(RelativeLayout.INVISIBLE);
				layout_top_panel_segment_bg_4.setPadding(0,TOP,0,BOTTOM);
			}				
			else if (visibility==DISABLE){
				layout_top_panel_segment4.setVisibility(RelativeLayout.VISIBLE);

				lblDepartFlight4.setTextColor(Color.WHITE);
				lblArrivalFlight4.setTextColor(Color.WHITE);
				layout_top_panel_segment4.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_disable);
				layout_top_panel_segment_bg_4.setPadding(0,TOP,0,BOTTOM);
				if (isOutBound==true){
					if (outBoundOptionVO!=null){
						lblDepartFlight4.setText(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight4.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon4.setImageResource(setNumberOfStopIconForOutBound(outBoundOptionVO,"WHITE"));
					}
				}
				else{
					if (inBoundOptionVO!=null){
						lblDepartFlight4.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight4.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon4.setImageResource(setNumberOfStopIconForInBound(inBoundOptionVO,"WHITE"));
					}
				}
			}				
			else{
				layout_top_panel_segment4.setVisibility(RelativeLayout.VISIBLE);
				lblDepartFlight4.setTextColor(Color.BLACK);
				lblArrivalFlight4.setTextColor(Color.BLACK);
				if (isLeft==true){
					layout_top_panel_segment4.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_left);
					layout_top_panel_segment_bg_4.setPadding(LL,TOP,LR,BOTTOM);
				}
				else{
					layout_top_panel_segment4.setBackgroundResource(R.drawable.air_multi_flt_details_top_box_right);
					layout_top_panel_segment_bg_4.setPadding(RL,TOP,RR,BOTTOM);
				}
				if (isOutBound==true){
					if (outBoundOptionVO!=null){
						lblDepartFlight4.setText(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight4.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon4.setImageResource(setNumberOfStopIconForOutBound(outBoundOptionVO,"BLACK"));
					}
				}
				else{
					if (inBoundOptionVO!=null){
						lblDepartFlight4.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
						lblArrivalFlight4.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						numberOfStopsIcon4.setImageResource(setNumberOfStopIconForInBound(inBoundOptionVO,"BLACK"));
					}
				}
			}			
			break;
		default:
			break;
		}
	}

	/**
	 * Initial box layout for flight 1. Boxes 1 and 2 are enabled for flights 1 and 2, and flights
	 * 3 and 4 are shown disabled when the trip has them. Example: selectedSegment 3 shows flight 3
	 * disabled in box 3 and hides box 4; any count of 4 or more fills box 4 with flight 4
	 * disabled.
	 */
	void showFlightPanel(){
		if (selectedSegment==2){
			setSegmentDisplay(1, true, ENABLE, true,outBoundOptionVO,null);
			setSegmentDisplay(2, false, ENABLE, false,null,inBoundOptionVO1);
			setSegmentDisplay(3, true, INVISIBLE, false,null,null);
			setSegmentDisplay(4, true, INVISIBLE, false,null,null);
		}	
		else if (selectedSegment==3){
			setSegmentDisplay(1, true, ENABLE, true,outBoundOptionVO,null);
			setSegmentDisplay(2, false, ENABLE, false,null,inBoundOptionVO1);
			setSegmentDisplay(3, true, DISABLE, false,null,inBoundOptionVO2);
			setSegmentDisplay(4, true, INVISIBLE, false,null,null);
		}	
		else if (selectedSegment>=4){
			setSegmentDisplay(1, true, ENABLE, true,outBoundOptionVO,null);
			setSegmentDisplay(2, false, ENABLE, false,null,inBoundOptionVO1);
			setSegmentDisplay(3, true, DISABLE, false,null,inBoundOptionVO2);
			setSegmentDisplay(4, true, DISABLE, false,null,inBoundOptionVO3);
		}
	}
	/**
	 * Picks the stop icon for an outbound option. A case-insensitive match of Black selects the
	 * dark icon set used on enabled boxes, and any other colour string selects the light set used
	 * on disabled boxes. Stops 0, 1 and 2 each have their own icon; any other count, such as 3,
	 * gets the two-plus icon.
	 */
	int setNumberOfStopIconForOutBound(OutBoundOptionVO outBoundOptionVOObject,String iconColor){
		if (iconColor.equalsIgnoreCase("Black")){
			return (outBoundOptionVOObject.getStops()==0?R.drawable.air_avail_flt_non_stop:(outBoundOptionVOObject.getStops()==1?R.drawable.air_avail_flt_1stop:(outBoundOptionVOObject.getStops()==2?
					R.drawable.air_avail_flt_2stop:R.drawable.air_avail_flt_2_plus_stop)));
		}else{
			return (outBoundOptionVOObject.getStops()==0?R.drawable.air_multi_flt_details_non_stop:(outBoundOptionVOObject.getStops()==1?R.drawable.air_multi_flt_details_1stop:(outBoundOptionVOObject.getStops()==2?
					R.drawable.air_multi_flt_details_2stop:R.drawable.air_multi_flt_details_2_plus_stop)));
		}
	}

	/**
	 *  Returns the resource id based on number of stops for InBound options
	 * @param inBoundOptionVOObject
	 * @param iconColor
	 * @return
	 */
	int setNumberOfStopIconForInBound(InBoundOptionVO inBoundOptionVOObject,String iconColor){

		// Same mapping as setNumberOfStopIconForOutBound, with the stop count read from the
		// inbound option.
		if (iconColor.equalsIgnoreCase("Black")){
			return (inBoundOptionVOObject.getStops()==0?R.drawable.air_avail_flt_non_stop:(inBoundOptionVOObject.getStops()==1?R.drawable.air_avail_flt_1stop:(inBoundOptionVOObject.getStops()==2?
					R.drawable.air_avail_flt_2stop:R.drawable.air_avail_flt_2_plus_stop)));
		}else{
			return (inBoundOptionVOObject.getStops()==0?R.drawable.air_multi_flt_details_non_stop:(inBoundOptionVOObject.getStops()==1?R.drawable.air_multi_flt_details_1stop:(inBoundOptionVOObject.getStops()==2?
					R.drawable.air_multi_flt_details_2stop:R.drawable.air_multi_flt_details_2_plus_stop)));
		}
	}

	/**
	 * 
	 * Used to display the depart flight information
	 */
	void  displayDepartDetails(){

		// Flight 1 is built inline from the outbound option; flights 2 to 6 go through
		// departFlightDetails with inbound option n-1.
		if (currentSelectedFlight == 1){
			deaprtDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 1");
			// The route text shows the first departure and the last arrival; with a single segment
			// both branches give the same codes. At least one segment is needed because get(0) is
			// called.
			if (outBoundOptionVO.getFlightSegmentVOArray().size()>1)
				deaprtDetails.setText("("+outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode()+" - "+outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode()+")");
			else
				deaprtDetails.setText("("+outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode()+" - "+outBoundOptionVO.getFlightSegmentVOArray().get(0).getArrivalAirportVO().getLocationCode()+")");

			// Old rows are removed and the scroll reset to the top before new rows are added, so
			// repeated arrow clicks do not stack rows from earlier flights.
			inner_layout_depart.removeAllViews();
			inner_layout_scroll_depart.fullScroll(ScrollView.FOCUS_UP);
			// Rows are added in sequence: one FlightDetailsLayout per segment, followed by a
			// layover row between it and the next segment.
			for (int i=0;i<outBoundOptionVO.getFlightSegmentVOArray().size();i++){
				FlightDetailsLayout layout_element=new FlightDetailsLayout(instance);

				initSegmentInfo(layout_element, outBoundOptionVO.getFlightSegmentVOArray().get(i),setNearbyAirport);

				inner_layout_depart.addView(layout_element);

				//add layover view with parameters.
				try{
					// The arrival is parsed before the last-segment check. A parse failure on the
					// last segment therefore still appends a not-applicable layover row after it.
					Date currentSegmentArrivalDate=ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalDateTime());

					if (i<(outBoundOptionVO.getFlightSegmentVOArray().size()-1)){
						Date nextSegmentDepartDate=ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureDateTime());
						// The layover is the gap from this segment's arrival to the next segment's
						// departure. Example: 9300 seconds gives 9300/3600 = 2 hours and (9300 %
						// 3600)/60 = 2100/60 = 35 minutes. It is shown as 2 followed by the hour
						// label, then 35 followed by the minute label.
						long layoverSeconds=getTimeDifferenceinSeconds(currentSegmentArrivalDate,nextSegmentDepartDate);
						String layoverHours=((int)Math.floor(layoverSeconds/3600))+"";
						String layoverMinutes=((int)Math.floor((int)(layoverSeconds%3600)/60))+"";
						TextView layoverTxt=new TextView(instance);
						layoverTxt=getLayoverTimeView(layoverHours+hashTable.get("global_textLabel_hour")+" "+layoverMinutes+hashTable.get("global_textLabel_minute"));
						LinearLayout tempLayout=new LinearLayout(instance);
						tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
						tempLayout.addView(layoverTxt);
						inner_layout_depart.addView(tempLayout);
					}
				}
				catch(Exception ex){
					TextView layoverTxt=new TextView(instance);
					layoverTxt=getLayoverTimeView(hashTable.get("global_textLabel_notApplicable"));
					LinearLayout tempLayout=new LinearLayout(instance);
					tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					tempLayout.addView(layoverTxt);
					inner_layout_depart.addView(tempLayout);
				}
			}
		}
		else{			
			// Flight n for n ≥ 2 is inbound option n-1, and the header shows the same n.
			if (currentSelectedFlight==2){
				
				departFlightDetails(inBoundOptionVO1);
				deaprtDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 2");
			}
			else if (currentSelectedFlight==3){
				departFlightDetails(inBoundOptionVO2);
				deaprtDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 3");
			}
			else if (currentSelectedFlight==4){
				departFlightDetails(inBoundOptionVO3);
				deaprtDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 4");
			}
			else if (currentSelectedFlight==5){
				departFlightDetails(inBoundOptionVO4);
				deaprtDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 5");
			}
			else if (currentSelectedFlight==6){
				departFlightDetails(inBoundOptionVO5);
				deaprtDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 6");
			}		
		}
	}
	
	/**
	 * Fills the depart panel from an inbound option, using the same steps as the flight-1 branch
	 * of displayDepartDetails. The option must be non-null and hold at least one segment; the
	 * caller sets the flight-number header.
	 */
	void departFlightDetails(InBoundOptionVO inBoundOptionVOObject){

		if (inBoundOptionVOObject.getFlightSegmentVOArray().size()>1)
			deaprtDetails.setText("("+inBoundOptionVOObject.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode()+" - "+inBoundOptionVOObject.getFlightSegmentVOArray().get(inBoundOptionVOObject.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode()+")");
		else
			deaprtDetails.setText("("+inBoundOptionVOObject.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode()+" - "+inBoundOptionVOObject.getFlightSegmentVOArray().get(0).getArrivalAirportVO().getLocationCode()+")");

		inner_layout_depart.removeAllViews();
		inner_layout_scroll_depart.fullScroll(ScrollView.FOCUS_UP);
		for (int i=0;i<inBoundOptionVOObject.getFlightSegmentVOArray().size();i++){
			FlightDetailsLayout layout_element=new FlightDetailsLayout(instance);

			initSegmentInfo(layout_element, inBoundOptionVOObject.getFlightSegmentVOArray().get(i),setNearbyAirport);

			inner_layout_depart.addView(layout_element);

			//add layover view with parameters.
			try{
				// As in the flight-1 branch, the arrival is parsed before the last-segment check,
				// so a bad arrival date on the last segment adds a trailing not-applicable row.
				Date currentSegmentArrivalDate=ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVOObject.getFlightSegmentVOArray().get(i).getArrivalDateTime());

				if (i<(inBoundOptionVOObject.getFlightSegmentVOArray().size()-1)){
					Date nextSegmentDepartDate=ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVOObject.getFlightSegmentVOArray().get(i+1).getDepartureDateTime());
					// Layover hours come from whole-hour division and minutes from the leftover
					// seconds. Example: 5400 seconds shows 1 hour and 30 minutes.
					long layoverSeconds=getTimeDifferenceinSeconds(currentSegmentArrivalDate,nextSegmentDepartDate);
					String layoverHours=((int)Math.floor(layoverSeconds/3600))+"";
					String layoverMinutes=((int)Math.floor((int)(layoverSeconds%3600)/60))+"";
					TextView layoverTxt=new TextView(instance);
					layoverTxt=getLayoverTimeView(layoverHours+hashTable.get("global_textLabel_hour")+" "+layoverMinutes+hashTable.get("global_textLabel_minute"));
					LinearLayout tempLayout=new LinearLayout(instance);
					tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					tempLayout.addView(layoverTxt);
					inner_layout_depart.addView(tempLayout);
				}
			}
			catch(Exception ex){
				TextView layoverTxt=new TextView(instance);
				layoverTxt=getLayoverTimeView(hashTable.get("global_textLabel_notApplicable"));
				LinearLayout tempLayout=new LinearLayout(instance);
				tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				tempLayout.addView(layoverTxt);
				inner_layout_depart.addView(tempLayout);
			}
		}		
	}

	/**
	 * Used to display the return flight information
	 */
	void  displayReturnDetails(){

		// The return panel always shows the flight after the depart panel, which is inbound option
		// currentSelectedFlight. Example: at flight 3 the depart panel shows inBoundOptionVO2 as
		// flight 3 and this panel shows inBoundOptionVO3 as flight 4.
		if (currentSelectedFlight == 1){
			returnFlightDetails(inBoundOptionVO1);
			returnDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 2");
		}
		else if (currentSelectedFlight == 2){
			returnFlightDetails(inBoundOptionVO2);
			returnDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 3");
		}
		else if (currentSelectedFlight == 3){
			returnFlightDetails(inBoundOptionVO3);
			returnDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 4");
		}
		else if (currentSelectedFlight == 4){
			returnFlightDetails(inBoundOptionVO4);
			returnDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 5");
		}
		else if (currentSelectedFlight == 5){
			returnFlightDetails(inBoundOptionVO5);
			returnDetailsFlightNumber.setText(hashTable.get("global_screenText_flight")+" 6");
		}
	}
	/**
	 * Return-panel counterpart of departFlightDetails: it writes to returnDetails and the return
	 * panel's inner list with the same row and layover steps.
	 */
	void returnFlightDetails(InBoundOptionVO inBoundOptionVOObject){
		
		if (inBoundOptionVOObject.getFlightSegmentVOArray().size()>1)
			returnDetails.setText("("+inBoundOptionVOObject.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode()+" - "+inBoundOptionVOObject.getFlightSegmentVOArray().get(inBoundOptionVOObject.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode()+")");
		else
			returnDetails.setText("("+inBoundOptionVOObject.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode()+" - "+inBoundOptionVOObject.getFlightSegmentVOArray().get(0).getArrivalAirportVO().getLocationCode()+")");

		// Clearing and scrolling to the top comes first, so the return panel shows only the new
		// flight's rows, starting from its first segment.
		inner_layout_return.removeAllViews();
		inner_layout_scroll_return.fullScroll(ScrollView.FOCUS_UP);
		for (int i=0;i<inBoundOptionVOObject.getFlightSegmentVOArray().size();i++){
			FlightDetailsLayout layout_element=new FlightDetailsLayout(instance);

			initSegmentInfo(layout_element, inBoundOptionVOObject.getFlightSegmentVOArray().get(i),setNearbyAirport);

			inner_layout_return.addView(layout_element);

			//add layover view with parameters.
			try{
				// The arrival is parsed before the last-segment check here too, so a bad date on
				// the last segment appends a not-applicable row.
				Date currentSegmentArrivalDate=ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVOObject.getFlightSegmentVOArray().get(i).getArrivalDateTime());

				if (i<(inBoundOptionVOObject.getFlightSegmentVOArray().size()-1)){
					Date nextSegmentDepartDate=ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVOObject.getFlightSegmentVOArray().get(i+1).getDepartureDateTime());
					long layoverSeconds=getTimeDifferenceinSeconds(currentSegmentArrivalDate,nextSegmentDepartDate);
					String layoverHours=((int)Math.floor(layoverSeconds/3600))+"";
					String layoverMinutes=((int)Math.floor((int)(layoverSeconds%3600)/60))+"";
					TextView layoverTxt=new TextView(instance);
					layoverTxt=getLayoverTimeView(layoverHours+hashTable.get("global_textLabel_hour")+" "+layoverMinutes+hashTable.get("global_textLabel_minute"));
					LinearLayout tempLayout=new LinearLayout(instance);
					tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					tempLayout.addView(layoverTxt);
					inner_layout_return.addView(tempLayout);
				}
			}
			catch(Exception ex){
				TextView layoverTxt=new TextView(instance);
				layoverTxt=getLayoverTimeView(hashTable.get("global_textLabel_notApplicable"));
				LinearLayout tempLayout=new LinearLayout(instance);
				tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				tempLayout.addView(layoverTxt);
				inner_layout_return.addView(tempLayout);
			}
		}
	}

	/**
	 * Used to set the layover time between the travelling segments
	 * @param time
	 * @return
	 */
	TextView getLayoverTimeView(String time){
		// Builds a bold, black, 13sp label with the layover icon on its left.
		TextView layoverTxt=new TextView(instance);
		layoverTxt.setTextColor(Color.BLACK);
		layoverTxt.setGravity(Gravity.LEFT);
		layoverTxt.setTypeface(null,Typeface.BOLD);
		layoverTxt.setTextSize(13);
		Drawable layoverIcon=getResources().getDrawable(R.drawable.air_flt_dtls_layover_time_icon);
		// setCompoundDrawables draws the icon only within bounds already set on it, so the bounds
		// are set first: the intrinsic size, shifted one pixel right and down.
		layoverIcon.setBounds(1,1,(layoverIcon.getIntrinsicWidth()+1),(layoverIcon.getIntrinsicHeight()+1));
		layoverTxt.setCompoundDrawables(layoverIcon, null, null, null);
		// Final text: a leading space, the layover label, a space, then the given time string.
		layoverTxt.setText(" "+hashTable.get("global_textLabel_layover")+" "+time);
		return layoverTxt;
	}
	
	/**
	 * Used to set the segments details into view layout
	 * @param layout
	 * @param segDetails
	 */
	void initSegmentInfo(FlightDetailsLayout layout,FlightSegmentVO segDetails,boolean isSetNearbyAirport){
		
		// Fills one FlightDetailsLayout row from a segment: static captions, airline icon and
		// name, cities and codes, times and dates, duration, stops, flight number, aircraft,
		// operating airline and cabin. Views are looked up inside the given layout, so each row
		// writes only to its own copies.
		ImageView airlineIcon;		
		TextView airlineNameTxt,departAirportNameTxt,arrivalAirportNameTxt,departAirportCodeTxt,arrivalAirportCodeTxt,nearbyAirportTxt;
		TextView departTimeTxt,departDateTxt,arriveTimeTxt,arrivalDateTxt,durationTxt,stopsTxt,flightTxt,aircraftTxt,operatedByTxt,cabinTxt;
		ImageView durationIcon;
		airlineIcon=(ImageView)layout.findViewById(R.id.flight_detail_layout_flag);
		airlineNameTxt=(TextView)layout.findViewById(R.id.flight_detail_layout_airline_name);
		
		departAirportNameTxt=(TextView)layout.findViewById(R.id.flight_detail_layout_source_airprt);
		arrivalAirportNameTxt=(TextView)layout.findViewById(R.id.flight_detail_layout_return_airport_name);
		
		departAirportCodeTxt=(TextView)layout.findViewById(R.id.flight_detail_layout_depart_airport_code);
		arrivalAirportCodeTxt=(TextView)layout.findViewById(R.id.flight_detail_layout_return_airport_code);
		nearbyAirportTxt=(TextView)layout.findViewById(R.id.flight_detail_layout_alerts_label);
		
		departTimeTxt=(TextView)layout.findViewById(R.id.flight_detail_layout_table_depart_time_label);
		departDateTxt=(TextView)layout.findViewById(R.id.flight_detail_layout_depart_date_label);
		arriveTimeTxt=(TextView)layout.findViewById(R.id.flight_detail_layout_table_arrival_time_label);
		arrivalDateTxt=(TextView)layout.findViewById(R.id.flight_detail_layout_arrival_date_label);
		durationTxt=(TextView)layout.findViewById(R.id.flight_detail_layout_time_duration_label);
		durationIcon=(ImageView)layout.findViewById(R.id.flight_detail_layout_table_time_icon);
		stopsTxt=(TextView)layout.findViewById(R.id.flight_detail_layout_stops_value);
		flightTxt=(TextView)layout.findViewById(R.id.flight_detail_layout_flight_value);
		aircraftTxt=(TextView)layout.findViewById(R.id.flight_detail_layout_aircraft_name);
		operatedByTxt=(TextView)layout.findViewById(R.id.flight_detail_layout_airline_name_label);
		cabinTxt=(TextView)layout.findViewById(R.id.flight_detail_layout_cabin_value_label);
		
		TextView toLabel=(TextView)layout.findViewById(R.id.flight_detail_layout_to_label);
		// Static captions come from hashTable and are set again on every row, because each row is
		// a newly created layout.
		toLabel.setText(hashTable.get("global_textLabel_to"));

		nearbyAirportTxt.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
		
		TextView departLabel=(TextView)layout.findViewById(R.id.flight_detail_layout_table_depart_label);
		departLabel.setText(hashTable.get("global_imageLabel_depart"));
				
		TextView arriveLabel=(TextView)layout.findViewById(R.id.flight_detail_layout_table_arrival_label);
		arriveLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_arrive"));
		
		TextView stopsLabel=(TextView)layout.findViewById(R.id.flight_detail_layout_stops_label);
		stopsLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_stops"));
		
		TextView flightLabel=(TextView)layout.findViewById(R.id.flight_detail_layout_flight_label);
		flightLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_flight"));

		TextView aircraftLabel=(TextView)layout.findViewById(R.id.flight_detail_layout_aircraft_label);
		aircraftLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_aircraft"));

		TextView operatedbyLabel=(TextView)layout.findViewById(R.id.flight_detail_layout_operatedBy_label);
		operatedbyLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_operatedBy"));

		TextView cabinLabel=(TextView)layout.findViewById(R.id.flight_detail_layout_cabin_label);
		cabinLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_cabin"));
		
		// With a marketing airline code, the icon comes from getResorceID and the name from the
		// local airline table. Without one, a generic icon and the major-airline caption are
		// shown.
		if (segDetails.getMarketingAirlineVO()!=null && segDetails.getMarketingAirlineVO().getCode()!=null){
			airlineIcon.setImageResource(getResorceID(segDetails.getMarketingAirlineVO().getCode()));			
			airlineNameTxt.setText(DatabaseUtility.getAirlineNameForAirlineCode(instance,segDetails.getMarketingAirlineVO().getCode()));
		}			
		else{
			airlineIcon.setImageResource(R.drawable.gen);
			airlineNameTxt.setText(hashTable.get("flightDetailsScreen_textLabel_majorAirline"));
		}
		
		// City names come from the local database by airport code, and the codes themselves go
		// into the code labels below.
		departAirportNameTxt.setText(DatabaseUtility.getCityForAirportCode(instance,(segDetails.getDepartureAirportVO().getLocationCode())));
		arrivalAirportNameTxt.setText(DatabaseUtility.getCityForAirportCode(instance,(segDetails.getArrivalAirportVO().getLocationCode())));
		
		departAirportCodeTxt.setText(segDetails.getDepartureAirportVO().getLocationCode());
		arrivalAirportCodeTxt.setText(segDetails.getArrivalAirportVO().getLocationCode());
		
		// The nearby-airport notice is hidden with INVISIBLE rather than GONE, so it still takes
		// up its space in the row.
		if (isSetNearbyAirport==true)
			nearbyAirportTxt.setVisibility(TextView.VISIBLE);
		else
			nearbyAirportTxt.setVisibility(TextView.INVISIBLE);
		// Each time and date sits in its own try, so a bad value replaces only that field with the
		// not-applicable label and the rest of the row still fills.
		try{
			departTimeTxt.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(segDetails.getDepartureDateTime()),false));
		}
		catch(Exception ex){
			departTimeTxt.setText(hashTable.get("global_textLabel_notApplicable"));
		}

		try{
			// Dates go through getMonthNameAndDate, which swaps the English month abbreviation for
			// the localized one; its exceptions on malformed text also end up in this catch.
			departDateTxt.setText(getMonthNameAndDate(ServiceUtilityFunctions.dateFormatForFlightDates(ServiceUtilityFunctions.getDefaultDateFormat(segDetails.getDepartureDateTime()))));
		}
		catch(Exception dr){
			departDateTxt.setText(hashTable.get("global_textLabel_notApplicable"));
		}

		try{
			arriveTimeTxt.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(segDetails.getArrivalDateTime()),false));
		}
		catch(Exception ex){
			arriveTimeTxt.setText(hashTable.get("global_textLabel_notApplicable"));
		}

		try{
			arrivalDateTxt.setText(getMonthNameAndDate(ServiceUtilityFunctions.dateFormatForFlightDates(ServiceUtilityFunctions.getDefaultDateFormat(segDetails.getArrivalDateTime()))));
		}
		catch(Exception ex){
			arrivalDateTxt.setText(hashTable.get("global_textLabel_notApplicable"));
		}	

		// Duration is shown only for FDType S. The value is split on a literal dot into hours and
		// minutes, and each part is padded to two digits, except an hour of 0. Example: 2.5 shows
		// 02 and 05, 0.45 shows 0 and 45, and 12.30 stays as it is. A value without a dot makes
		// timeItems[1] throw, and no catch surrounds this block.
		if (segDetails.getFDType()!=null && segDetails.getFDType().equalsIgnoreCase("S")){
			String[] timeItems = segDetails.getFlightDuration().split("[.]");
			String totalHrsStr1 = timeItems[0];
			String totalMinStr1 = timeItems[1];
			if((totalHrsStr1.length() == 1) && (!totalHrsStr1.equalsIgnoreCase("0"))){
				totalHrsStr1 = "0" + totalHrsStr1;
			}
			if(totalMinStr1.length() == 1){
				totalMinStr1 = "0" + totalMinStr1;
			}
			durationTxt.setText(totalHrsStr1 + hashTable.get("global_textLabel_hour") + " " + totalMinStr1 + hashTable.get("global_textLabel_minute"));
		}else{
			// Any other FDType hides both the duration text and its icon. The row still takes up
			// their space because INVISIBLE is used.
			durationTxt.setVisibility(TextView.INVISIBLE);
			durationIcon.setVisibility(TextView.INVISIBLE);
		}
		// A stop count of 0 shows the non-stop caption; any other value is shown exactly as given.
		if (segDetails.getStopQuantity()!=null && segDetails.getStopQuantity().equalsIgnoreCase("0"))
			stopsTxt.setText(hashTable.get("availableFlightsScreen_texlLabel_nonStop"));
		else
			stopsTxt.setText(segDetails.getStopQuantity());
		
		flightTxt.setText(segDetails.getFlightNumber());
		
		// The aircraft description comes from the local database by equipment code; getEquipmentVO
		// is dereferenced without a null check.
		aircraftTxt.setText(DatabaseUtility.getAircraftDescriptionFromCode(instance,segDetails.getEquipmentVO().getAirEquipType()));

		// The operated-by text needs non-null company text. It is then compared with the marketing
		// code, ignoring case. When there is no marketing airline or the codes differ, a
		// two-character value is looked up as an airline code and longer text is shown as it is.
		// When they match, the marketing airline's name is shown. Otherwise the field is cleared.
		if (segDetails.getOperatedByAirlineVO().getCompanyText()!=null && (segDetails.getOperatedByAirlineVO().getCompanyText()==null || segDetails.getOperatedByAirlineVO().getCompanyText()!="")){
			if (segDetails.getMarketingAirlineVO()==null || !segDetails.getOperatedByAirlineVO().getCompanyText().equalsIgnoreCase(segDetails.getMarketingAirlineVO().getCode())){
				if (segDetails.getOperatedByAirlineVO().getCompanyText().length()==2)
					operatedByTxt.setText(DatabaseUtility.getAirlineNameForAirlineCode(instance,segDetails.getOperatedByAirlineVO().getCompanyText()));
				else
					operatedByTxt.setText(segDetails.getOperatedByAirlineVO().getCompanyText());
			}
			else{
				operatedByTxt.setText(DatabaseUtility.getAirlineNameForAirlineCode(instance,segDetails.getMarketingAirlineVO().getCode()));
			}
		}
		else
			operatedByTxt.setText("");

		// Cabin text comes from the cabin-type code through getSeatClassFromCode.
		cabinTxt.setText(getSeatClassFromCode(segDetails.getFlightCabinVO().getCabinType()));

	}
	
	/**
	 * Used to Display the labels on the screen elements
	 */
	void initScreenData() {		
		// Help text and booking captions. This runs from onStart, after hashTable has just been
		// reloaded.
		setHelpText(hashTable.get("bookingFlightDetailsScreen_helpText"));
		tvBookingNumberLabel.setText(hashTable.get("global_textLabel_bookingNo"));
		tvBookedOnLabel.setText(hashTable.get("global_textLabel_bookedOn"));
	}

	/**
	 * @return Seat class based on the class code
	 */
	String getSeatClassFromCode(String classCode){
		// Y and any unknown code give coach, C gives business and F gives first, with case
		// ignored. classCode must be non-null because equalsIgnoreCase is called on it.
		if (classCode.equalsIgnoreCase("Y"))
			return hashTable.get("travelClassScreen_imagelabel_coach");
		else if (classCode.equalsIgnoreCase("C"))
			return hashTable.get("travelClassScreen_imagelabel_business");
		else if (classCode.equalsIgnoreCase("F"))
			return hashTable.get("travelClassScreen_imagelabel_first");
		else
			return hashTable.get("travelClassScreen_imagelabel_coach");
	}

	/** 
	 * Returns the drawable id of the airline icon for the given airline code
	 * @param imageName
	 * @return
	 */
	int getResorceID(String imageName){
		// Builds the drawable name from the airline code: hyphens become underscores and the whole
		// name is lower-cased, so AB-1 becomes airline_icon_ab_1. getIdentifier returns 0 when no
		// drawable has that name.
		String tempImageName="airline_icon_"+imageName.replaceAll("-", "_");
		return getResources().getIdentifier(tempImageName.toLowerCase(), "drawable", getPackageName());
	}
	
	/**
	 * Returns the number of seconds between the two dates
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	long getTimeDifferenceinSeconds(Date startDate,Date endDate){
		// Converts the millisecond gap to whole seconds, truncating. The result is negative when
		// endDate is earlier than startDate.
		long diffInMs=endDate.getTime()-startDate.getTime();
		long secondsFormat = TimeUnit.MILLISECONDS.toSeconds(diffInMs);
		return secondsFormat;
	}	
	
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// After the base handling, popScreen is called with this screen's instance.
		AbstractMediator.popScreen(instance);
		
	}	
	/**
	 * Returns the date format as Nov 2 with new language
	 * @param date
	 * @return
	 */
	private String getMonthNameAndDate(String date){
		// Expects text such as Nov 2, where the first token is the English month abbreviation and
		// the second the day. Each check runs on its own. An unrecognised month leaves newMonth
		// null, so the result starts with the text null, and input without a space throws
		// ArrayIndexOutOfBoundsException at monthName[1].
		String[] monthName=date.split(" ");
		String newMonth=null;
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
		// Rebuilds the text as the localized month, one space, then the day token as it was given.
		return newMonth+" "+monthName[1];
	}
	@Override
	public void dInitMemory() {
		// Unbinds drawables under the main layout and drops the references to trip data and views.
		// Any later click or display call would then read null fields, so this must run only once
		// the screen will no longer draw or take input.
		unbindDrawables(findViewById(R.id.air_multicity_booking_confirmation_flight_details_screen_main_layout));
		hashTable = null;
		content_identifier = null;
		bundle = null;
		outBoundOptionVO = null;
		segmentRefDetailsVO = null;
		bookFlightAvailibilty20ResultVO = null;
		confirmationFlightDetailsSO = null;
		inBoundOptionVO5 = null;
		inBoundOptionVO4 = null;
		inBoundOptionVO3 = null;
		inBoundOptionVO2 = null;
		inBoundOptionVO1 = null;
		layout_top_panel_segment4 = null;
		layout_top_panel_segment3 = null;
		layout_top_panel_segment2 = null;
		layout_top_panel_segment1 = null;
		layout_return_heading = null;
		layout_depart_heading = null;
		layout_return = null;
		layout_depart = null;
		layout_top_panel_segment_bg_4 = null;
		layout_top_panel_segment_bg_3 = null;
		layout_top_panel_segment_bg_2 = null;
		layout_top_panel_segment_bg_1 = null;
		inner_layout_return = null;
		inner_layout_depart = null;
		inner_layout_scroll_return = null;
		inner_layout_scroll_depart = null;
		typeOfTrip = null;
		returnAirportCode = null;
		departAirportCode = null;
		numInfantOnSeat = null;
		numInfantInLap = null;
		numSeniors = null;
		numChild = null;
		numAdults = null;
		arrow_right = null;
		arrow_left = null;
		numberOfStopsIcon4 = null;
		numberOfStopsIcon3 = null;
		numberOfStopsIcon2 = null;
		numberOfStopsIcon1 = null;
		returnImg = null;
		lblArrivalFlight4 = null;
		lblArrivalFlight3 = null;
		lblArrivalFlight2 = null;
		lblArrivalFlight1 = null;
		lblDepartFlight4 = null;
		lblDepartFlight3 = null;
		lblDepartFlight2 = null;
		lblDepartFlight1 = null;
		returnDetails = null;
		deaprtDetails = null;
		returnDetailsFlightNumber = null;
		deaprtDetailsFlightNumber = null;
		returnTxt = null;
		tvBookedOnLabel = null;
		tvBookingNumberLabel = null;
		tvBookingDate = null;
		tvBookingNumber = null;
	}
	
}
