/*
 * Shows a confirmed booking's flight itinerary. onCreate unpacks the ConfirmationFlightDetailsSO
 * passed as the INIT_DATA extra and loads the localized label table. It then fills the booking
 * number and date and builds one FlightDetailsLayout per segment for the outbound leg, and for the
 * inbound leg unless the trip type is ONEWAYTRIP. Between consecutive segments it inserts a
 * layover row giving the gap between one segment's arrival and the next one's departure.
 * initSegmentInfo fills each segment view from its FlightSegmentVO, using database lookups for
 * airline, city and aircraft names and the shared hashTable for every label, so that table must be
 * loaded before any display method runs.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookFlightAvailibilty20ResultVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.Confirmation.ConfirmationFlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Service.FlightSearch.AirDataBaseProvider;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BookingConfirmationBaseScreen;
import com.fp.cheapoair.Base.View.FlightDetailsLayout;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

public class BookingConfirmationFlightDetailsScreen extends
		BookingConfirmationBaseScreen {
	
	/**
	 * Keys passed to RetrieveScreenContent.getContent. Every hashTable.get in this class uses one
	 * of these strings, so a label read elsewhere must also be listed here to be requested.
	 */
	String[] content_identifier = {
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
			};
	
	/**
	 * Localized labels keyed by content_identifier entries. It is set in onCreate and again in
	 * onStart, and read by every method that writes label text.
	 */
	Hashtable<String, String> hashTable;
	LinearLayout layout_depart, layout_return;
	LinearLayout layout_depart_heading ,layout_return_heading;
	FlightDetailsLayout layout_element;
	Bundle bundle;
	/**
	 * Airport codes grouped with the searched departure airport, from AirDataBaseProvider. Only
	 * containsKey is used, to decide whether a segment endpoint gets the nearby-airport alert.
	 */
	HashMap<String,String> departCitiesHash;
	/**
	 * Same for the searched return airport: the outbound leg checks its final arrival here, and
	 * the inbound leg checks its first departure.
	 */
	HashMap<String,String> returnCitiesHash;
	TextView tvBookingNumber, tvBookingDate;
	TextView returnTxt;
	TextView tvBookingNumberLabel, tvBookedOnLabel;
	TextView tvReturnDetails, tvDepartDetails;
	 OutBoundOptionVO outBoundOptionVO;
	InBoundOptionVO inBoundOptionVO;
	SegmentRefDetailsVO segmentRefDetailsVO;
	BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO ;
	String typeOfTrip,returnAirportCode,departAirportCode;
	String numInfantOnSeat,numInfantInLap,numSeniors,numChild,numAdults;
	int departScrollViewHeight, returnScrollViewHeight;
	ImageView returnImg;
	ConfirmationFlightDetailsSO confirmationFlightDetailsSO;
	// Set when a segment's end airport is not among the searched city's airports
	boolean setNearbyAirport = false;

	@Override
	public void onCreate(Bundle savedInstanceState){
		
		
		super.onCreate(savedInstanceState, R.layout.air_booking_confirmation_flight_details_screen);
		
		Intent myIntent = getIntent();
		bundle = myIntent.getExtras();
		
		
		// The screen's whole input arrives as one object under INIT_DATA; the fields below are
		// filled only when it is present.
		confirmationFlightDetailsSO = (ConfirmationFlightDetailsSO) bundle.get("INIT_DATA");
		
		if (confirmationFlightDetailsSO != null) {
			 outBoundOptionVO = confirmationFlightDetailsSO.getOutBoundOptionVO();
			 inBoundOptionVO = confirmationFlightDetailsSO.getInBoundOptionVO();
			 segmentRefDetailsVO = confirmationFlightDetailsSO.getSegmentRefDetailsVO();
			 bookFlightAvailibilty20ResultVO = confirmationFlightDetailsSO.getBookFlightAvailibilty20ResultVO();
			 numAdults = confirmationFlightDetailsSO.getNumAdults();
			 numSeniors = confirmationFlightDetailsSO.getNumSeniors();
			 numChild = confirmationFlightDetailsSO.getNumChild();
			 numInfantOnSeat = confirmationFlightDetailsSO.getNumInfantOnSeat();
			 numInfantInLap = confirmationFlightDetailsSO.getNumInfantInLap();
			 departAirportCode = confirmationFlightDetailsSO.getDepartAirportCode();
			 returnAirportCode = confirmationFlightDetailsSO.getReturnAirportCode();
			 typeOfTrip = confirmationFlightDetailsSO.getTypeOfTrip();
			 // Both city hashes are built once here and shared by displayDepartDetails and
			 // displayReturnDetails.
			 returnCitiesHash = AirDataBaseProvider.getNearByCityHashFormAirportCode(this, returnAirportCode);
			 departCitiesHash = AirDataBaseProvider.getNearByCityHashFormAirportCode(this, departAirportCode);
			
		}
				
		// Loaded before displayDepartDetails because initSegmentInfo and getLayoverTimeView read
		// labels while building segment views. onStart, which Android runs after onCreate, loads
		// it again.
		hashTable =RetrieveScreenContent.getContent(content_identifier,this);
			
		layout_depart = (LinearLayout)findViewById(R.id.air_flt_dtls_layout_depart);
		layout_return = (LinearLayout)findViewById(R.id.air_flt_dtls_layout_return);
		layout_depart_heading = (LinearLayout)findViewById(R.id.air_flt_dtls_layout_label_depart);
		layout_return_heading = (LinearLayout)findViewById(R.id.air_flt_dtls_layout_label_return);
		
		
		
		tvBookingNumber=(TextView)findViewById(R.id.air_book_cnf_prc_dtls_booking_no);
		tvBookingDate=(TextView)findViewById(R.id.air_book_cnf_prc_dtls_booking_date);
		
		tvDepartDetails=(TextView)findViewById(R.id.air_flt_dtls_top_depart_details);
		tvReturnDetails=(TextView)findViewById(R.id.air_flt_dtls_top_return_details);
		
		tvBookingNumberLabel=(TextView)findViewById(R.id.air_book_cnf_prc_dtls_booking_no_label);
		tvBookedOnLabel=(TextView)findViewById(R.id.air_book_cnf_prc_dtls_booked_on_label);
		
		tvBookingNumber.setText(bookFlightAvailibilty20ResultVO.getBookingNumber());
		tvBookingDate.setText(ServiceUtilityFunctions.getMultilinguleDate(instance, bookFlightAvailibilty20ResultVO.getBookingDate()));
		layout_element = new FlightDetailsLayout(instance);
		displayDepartDetails();
		// The outbound leg is drawn unconditionally. Any trip type other than ONEWAYTRIP (compared
		// ignoring case) also draws the inbound leg. For one-way trips the return block is hidden
		// with INVISIBLE, which keeps its space in the layout, unlike GONE.
		if(typeOfTrip.equalsIgnoreCase("ONEWAYTRIP")){
			layout_return.setVisibility(View.INVISIBLE);
			layout_return_heading.setVisibility(View.INVISIBLE);
		}else{
			displayReturnDetails();
		}
	}
	
	@Override
	protected void onStart() {	
		super.onStart();
		// Reloads the label table each time the screen starts, then writes the header labels.
		// initScreenData uses the views found in onCreate, which has already run by this point.
		hashTable = null;
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				this);
		initScreenData();
		
	}



	@Override
	protected void onStop() {
		
		super.onStop();
		
	}
	
	/**
	 * Sets only the header labels and help text; per-segment labels are written in
	 * initSegmentInfo.
	 */
	void initScreenData(){
		setHelpText(hashTable.get("bookingFlightDetailsScreen_helpText"));
		tvBookingNumberLabel.setText(hashTable.get("global_textLabel_bookingNo"));
		tvBookedOnLabel.setText(hashTable.get("global_textLabel_bookedOn"));
		tvDepartDetails.setText(hashTable.get("global_imageLabel_departCaps"));
		tvReturnDetails.setText(hashTable.get("global_imageLabel_returnCaps"));
	}
	
	
	/**
	 * Appends children in order to the depart frame's inner layout: one FlightDetailsLayout per
	 * outbound segment, with a layover row after every segment but the last. With three segments
	 * the children are segment, layover, segment, layover, segment.
	 */
	void displayDepartDetails(){
		LinearLayout inner_layout = (LinearLayout)layout_depart.findViewById(R.id.flight_detail_frame_linerLayout);
		
	    ArrayList<FlightSegmentVO> outBoundOption  = outBoundOptionVO.getFlightSegmentVOArray();
		
		for(int i=0; i< outBoundOption.size() ; i++){
			
			// Reset for each segment, because the field is shared and the checks below can only
			// set it to true.
			setNearbyAirport = false;
			
			// The first segment's departure airport must be one of the searched origin's airports;
			// otherwise that segment shows the nearby-airport alert.
			if(i==0)
				if(!departCitiesHash.containsKey(outBoundOption.get(0).getDepartureAirportVO().getLocationCode()))
					setNearbyAirport =true;
			
			// The last segment's arrival is checked against the return-city airports. With a
			// single segment both checks hit the same index, so a mismatch at either end flags it.
			if(i == (outBoundOption.size()-1))
				if(!returnCitiesHash.containsKey(outBoundOption.get(outBoundOption.size()-1).getArrivalAirportVO().getLocationCode()))
					setNearbyAirport =true;
			
			// A fresh view is created for each segment; layout_element keeps only the last one
			// built.
			layout_element = new FlightDetailsLayout(instance);
			initSegmentInfo(layout_element,outBoundOption.get(i),setNearbyAirport);
			inner_layout.addView(layout_element);
						
			try{
				// The arrival is parsed before the last-segment test. A parse failure on any
				// segment, including the final one, therefore lands in the catch and adds a
				// not-applicable layover row after that segment.
				Date currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration((outBoundOption.get(i).getArrivalDateTime()));
				if(i<outBoundOption.size()-1){
					Date nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration((outBoundOption.get(i+1).getDepartureDateTime()));
					
					// Seconds from this arrival to the next departure. For example, 5400 seconds
					// gives 5400/3600 = 1 hour and 5400 % 3600 / 60 = 30 minutes, shown as "1h
					// 30m". Long division already truncates, so Math.floor does not change the
					// value.
					long dateDiff = getTimeDifferenceinSeconds(currentSegmentArrivalDate, nextSegmentDepartDate);
					
					String dateDiffHr= ""+(int)Math.floor(dateDiff/3600);
					String dateDiffMinute = ""+(int)Math.floor((dateDiff % 3600)/60);
							
					TextView layoverTxt=new TextView(instance);
					layoverTxt=getLayoverTimeView(dateDiffHr+"h "+dateDiffMinute+"m");
					LinearLayout tempLayout = new LinearLayout(instance);
					
					// Centres the layover text in its row.
					tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					
					tempLayout.addView(layoverTxt);
					
					inner_layout.addView(tempLayout);
				}
				
			}catch(Exception e){
				// The fallback row shows the not-applicable label in place of a time, wrapped and
				// centred the same way as a normal layover row.
				TextView layoverTxt=new TextView(instance);
				layoverTxt=getLayoverTimeView(hashTable.get("global_textLabel_notApplicable"));
				LinearLayout tempLayout = new LinearLayout(instance);
				tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				tempLayout.addView(layoverTxt);
				inner_layout.addView(tempLayout);
			}
			
			
			
		}	
	}
	
	
	/**
	 * Mirrors displayDepartDetails for the inbound leg, writing into the return frame. The
	 * nearby-airport checks swap the two hashes because the inbound trip starts at the searched
	 * destination and ends at the origin.
	 */
	void displayReturnDetails(){
	
		LinearLayout inner_layout = (LinearLayout)layout_return.findViewById(R.id.flight_detail_frame_linerLayout);
		
		ArrayList<FlightSegmentVO> inBoundOption  = inBoundOptionVO.getFlightSegmentVOArray();
		
		for(int i=0; i< inBoundOption.size() ; i++){
			
			setNearbyAirport = false;
			
			if(i==0)
				if(!returnCitiesHash.containsKey(inBoundOption.get(0).getDepartureAirportVO().getLocationCode()))
					setNearbyAirport =true;
			
			
			if(i == (inBoundOption.size()-1))
				if(!departCitiesHash.containsKey(inBoundOption.get(inBoundOption.size()-1).getArrivalAirportVO().getLocationCode()))
					setNearbyAirport =true;
			
			layout_element = new FlightDetailsLayout(instance);
			initSegmentInfo(layout_element,inBoundOption.get(i),setNearbyAirport);
			inner_layout.addView(layout_element);
						
			
			// As on the outbound leg, a failed arrival parse adds a not-applicable row even after
			// the final inbound segment.
			try{
				Date currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration((inBoundOption.get(i).getArrivalDateTime()));
				if(i<inBoundOption.size()-1){
					Date nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration((inBoundOption.get(i+1).getDepartureDateTime()));
					
					long dateDiff = getTimeDifferenceinSeconds(currentSegmentArrivalDate, nextSegmentDepartDate);
					
					String dateDiffHr= ""+(int)Math.floor(dateDiff/3600);
					String dateDiffMinute = ""+(int)Math.floor((dateDiff % 3600)/60);
							
					TextView layoverTxt=new TextView(instance);
					layoverTxt=getLayoverTimeView(dateDiffHr+"h "+dateDiffMinute+"m");
					LinearLayout tempLayout = new LinearLayout(instance);
					
					tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					
					tempLayout.addView(layoverTxt);
					
					inner_layout.addView(tempLayout);
				}
				
			}catch(Exception e){
				TextView layoverTxt=new TextView(instance);
				layoverTxt=getLayoverTimeView(hashTable.get("global_textLabel_notApplicable"));
				LinearLayout tempLayout = new LinearLayout(instance);
				tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				tempLayout.addView(layoverTxt);
				inner_layout.addView(tempLayout);
			}
			
			
			
		}		
	}
	
	
	
	/**
	 * Builds a bold, black, 13-unit TextView with the layover icon on its left. Its text is a
	 * space, the localized layover label, a space and the given time; for example, " Layover 1h
	 * 30m" when the label reads Layover.
	 */
	TextView getLayoverTimeView(String time){
		
		TextView layoverTxt=new TextView(instance);
		layoverTxt.setTextColor(Color.BLACK);
		layoverTxt.setGravity(Gravity.LEFT);
		layoverTxt.setTypeface(null, Typeface.BOLD);
    	layoverTxt.setTextSize(13);
		
    	Drawable layoverIcon=getResources().getDrawable(R.drawable.air_flt_dtls_layover_time_icon);
    	// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set here
    	// to the intrinsic size, shifted one pixel right and down.
    	layoverIcon.setBounds(1, 1, layoverIcon.getIntrinsicWidth() + 1, layoverIcon.getIntrinsicHeight() + 1);
		layoverTxt.setCompoundDrawables(layoverIcon, null, null, null);
		layoverTxt.setText(" "+hashTable.get("global_textLabel_layover") +" "+ time);
		
		return layoverTxt;
	}
	
	
	
	/**
	 * Fills one segment view: every label from hashTable, airline, city and aircraft names from
	 * DatabaseUtility lookups by code, and times and dates through ServiceUtilityFunctions. The
	 * alert visibility comes from the flag the caller computed. Each date or time field is parsed
	 * in its own try block, so one bad value shows not-applicable only in that field.
	 */
	void initSegmentInfo(FlightDetailsLayout layout, FlightSegmentVO segmentDetails, boolean setNearbyAirport){
		
		String airlineCode,url;
		ImageView airlineIcon;
		TextView airlineNameTxt,toLabel, departAirportNameTxt , arrivalAirportNameTxt, departAirportCodeTxt, arrivalAirportCodeTxt;
		TextView  nearbyAirportTxt;
		TextView departTimeTxt, departDateTxt, arriveTimeTxt, arrivalDateTxt, stopCountTxt,durationTxt, flightNoTxt, aircraftTxt, operatedByTxt, cabinTxt;
		ImageView durationIcon;
		String totalHrsStr, totalMinStr;
		
		airlineIcon = (ImageView) layout.findViewById(R.id.flight_detail_layout_flag);
		airlineNameTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_airline_name);
		toLabel = (TextView) layout.findViewById(R.id.flight_detail_layout_to_label);
		departAirportNameTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_source_airprt);
		arrivalAirportNameTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_return_airport_name);
		departAirportCodeTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_depart_airport_code);
		arrivalAirportCodeTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_return_airport_code);
		nearbyAirportTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_alerts_label);
		
		
		departTimeTxt= (TextView)layout.findViewById(R.id.flight_detail_layout_table_depart_time_label);
		departDateTxt= (TextView)layout.findViewById(R.id.flight_detail_layout_depart_date_label);
		arriveTimeTxt= (TextView)layout.findViewById(R.id.flight_detail_layout_table_arrival_time_label);
		arrivalDateTxt= (TextView)layout.findViewById(R.id.flight_detail_layout_arrival_date_label);
		durationTxt= (TextView)layout.findViewById(R.id.flight_detail_layout_time_duration_label);
		durationIcon=(ImageView)layout.findViewById(R.id.flight_detail_layout_table_time_icon);
		stopCountTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_stops_value);
		
		
		flightNoTxt =  (TextView) layout.findViewById(R.id.flight_detail_layout_flight_value);
		aircraftTxt =  (TextView) layout.findViewById(R.id.flight_detail_layout_aircraft_name);
		operatedByTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_airline_name_label);
		cabinTxt = (TextView) layout.findViewById(R.id.flight_detail_layout_cabin_value_label);
		
		
		
		nearbyAirportTxt.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
		
		TextView departLabel = (TextView) layout.findViewById(R.id.flight_detail_layout_table_depart_label);
		departLabel.setText(hashTable.get("global_imageLabel_depart"));
		
		TextView arriveLabel = (TextView) layout.findViewById(R.id.flight_detail_layout_table_arrival_label);
		arriveLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_arrive"));
		
	
		TextView stopsLabel = (TextView) layout.findViewById(R.id.flight_detail_layout_stops_label);
		stopsLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_stops"));
		
		TextView flightLabel = (TextView) layout.findViewById(R.id.flight_detail_layout_flight_label);
		flightLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_flight"));
		
		TextView aircraftLabel = (TextView) layout.findViewById(R.id.flight_detail_layout_aircraft_label);
		aircraftLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_aircraft"));
		
		TextView operatedbyLabel = (TextView) layout.findViewById(R.id.flight_detail_layout_operatedBy_label);
		operatedbyLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_operatedBy"));
		
		TextView cabinLabel = (TextView) layout.findViewById(R.id.flight_detail_layout_cabin_label);
		cabinLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_cabin"));
		
		
		toLabel.setText(hashTable.get("global_textLabel_to"));
		
		airlineCode = segmentDetails.getMarketingAirlineVO().getCode();
		// The logo address is built from the marketing carrier code, and ImageLoader loads it into
		// airlineIcon.
		url = "http://images.airline-app.example/m/i/ai/"+airlineCode+".gif";
		
		ImageLoader.getInstance().displayImage(url, airlineIcon);
		
		airlineNameTxt.setText(DatabaseUtility.getAirlineNameForAirlineCode(instance,segmentDetails.getMarketingAirlineVO().getCode()));
		
		departAirportNameTxt.setText(DatabaseUtility.getCityForAirportCode(instance, segmentDetails.getDepartureAirportVO().getLocationCode()));
		arrivalAirportNameTxt.setText(DatabaseUtility.getCityForAirportCode(instance, segmentDetails.getArrivalAirportVO().getLocationCode()));
	
		departAirportCodeTxt.setText(segmentDetails.getDepartureAirportVO().getLocationCode());
		arrivalAirportCodeTxt.setText(segmentDetails.getArrivalAirportVO().getLocationCode());
		
	
		// INVISIBLE rather than GONE keeps the alert's space reserved when it is hidden.
		if(setNearbyAirport)
			nearbyAirportTxt.setVisibility(View.VISIBLE);
		else
			nearbyAirportTxt.setVisibility(View.INVISIBLE);
		
		try{
			departTimeTxt.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat((segmentDetails.getDepartureDateTime())), false));
		}catch(Exception e){
			departTimeTxt.setText(hashTable.get("global_textLabel_notApplicable"));
		}	
		try{
			departDateTxt.setText(getMonthNameAndDate(ServiceUtilityFunctions.dateFormatForFlightDates(ServiceUtilityFunctions.getDefaultDateFormat((segmentDetails.getDepartureDateTime())))));
		}catch(Exception e){
			departDateTxt.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		try{
			arriveTimeTxt.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat((segmentDetails.getArrivalDateTime())), false));
		}catch(Exception e){
			arriveTimeTxt.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		try{
			arrivalDateTxt.setText(getMonthNameAndDate(ServiceUtilityFunctions.dateFormatForFlightDates(ServiceUtilityFunctions.getDefaultDateFormat(segmentDetails.getArrivalDateTime()))));
		}catch(Exception e){
			arrivalDateTxt.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		// Duration is shown only when the FD type is S, read as hours and minutes separated by a
		// dot. For example, "2.5" becomes "02h 05m", while "0.45" becomes "0h 45m" because a lone
		// zero hour is not padded. Other types hide both the text and its icon.
		if(segmentDetails.getFDType()!=null && segmentDetails.getFDType().equalsIgnoreCase("S")){
				
			String timeItems[]=segmentDetails.getFlightDuration().split("[.]");
			
			 totalHrsStr = timeItems[0];
			 totalMinStr = timeItems[1];
		
			if (totalHrsStr.length() == 1 && !totalHrsStr.equalsIgnoreCase("0"))
				totalHrsStr = "0" + totalHrsStr;
	
			if (totalMinStr.length() == 1)	
				totalMinStr = "0" + totalMinStr;
	
			
			durationTxt.setText(totalHrsStr+"h "+totalMinStr+"m");
		}else{
			durationTxt.setVisibility(View.INVISIBLE);
			durationIcon.setVisibility(View.INVISIBLE);
		}
	
		// A stop quantity of "0" shows the localized non-stop label; any other value is shown as
		// given.
		if (segmentDetails.getStopQuantity()!=null && segmentDetails.getStopQuantity().equalsIgnoreCase("0"))
	    	stopCountTxt.setText(hashTable.get("availableFlightsScreen_texlLabel_nonStop"));
		else
			stopCountTxt.setText(segmentDetails.getStopQuantity());
		
		
		 flightNoTxt.setText(segmentDetails.getFlightNumber());
		 
		 // The aircraft text is the database description for the segment's equipment type code.
		 aircraftTxt.setText(DatabaseUtility.getAircraftDescriptionFromCode(instance, segmentDetails.getEquipmentVO().getAirEquipType()));
		 		
		 // A null company text, or the empty literal, clears the operated-by line. A text that
		 // differs from the marketing code is shown as an airline name when it is two characters
		 // long, and otherwise as uppercased text. A text equal to the marketing code (ignoring
		 // case) shows the marketing airline's name.
		 if((segmentDetails.getOperatedByAirlineVO().getCompanyText() == null)
	    			|| (segmentDetails.getOperatedByAirlineVO().getCompanyText() == null) || (segmentDetails.getOperatedByAirlineVO().getCompanyText() == "" )){
	    		operatedByTxt.setText(""); 
	    		
	    	}else{
	    		if(!segmentDetails.getOperatedByAirlineVO().getCompanyText().equalsIgnoreCase(segmentDetails.getMarketingAirlineVO().getCode())){
	    			if(segmentDetails.getOperatedByAirlineVO().getCompanyText().length()==2)
	    				operatedByTxt.setText(DatabaseUtility.getAirlineNameForAirlineCode(instance,segmentDetails.getOperatedByAirlineVO().getCompanyText().toUpperCase()));
	    			else
	    				operatedByTxt.setText(segmentDetails.getOperatedByAirlineVO().getCompanyText().toUpperCase());
	    		}else{
	    			operatedByTxt.setText(DatabaseUtility.getAirlineNameForAirlineCode(instance, segmentDetails.getMarketingAirlineVO().getCode().toUpperCase()));
	    		}
	    	}
		 	
		 cabinTxt.setText(getSeatClassFromCode(segmentDetails.getFlightCabinVO().getCabinType()));
	}
		
	
	 /**
	  * Maps cabin codes Y, C and F (ignoring case) to the coach, business and first labels; any
	  * other code falls back to the coach label.
	  */
	 String getSeatClassFromCode(String classCode){
			String className;
			if(classCode.equalsIgnoreCase("Y")){
				className = hashTable.get("travelClassScreen_imagelabel_coach");
				return className;
			}
			if(classCode.equalsIgnoreCase("C")){
				className = hashTable.get("travelClassScreen_imagelabel_business");
				return className;
			}
			if(classCode.equalsIgnoreCase("F")){
				className = hashTable.get("travelClassScreen_imagelabel_first");
				return className;
			}
			
			className = hashTable.get("travelClassScreen_imagelabel_coach");
			return className;
		}	
		
		/**
		 * Turns a name such as "xy-1" into "airline_icon_xy_1" by replacing hyphens with
		 * underscores and lowercasing. It then returns that drawable's resource id, which
		 * Android's getIdentifier gives as 0 when no such drawable exists.
		 */
		int getResorceID(String imageName){
				
			final String uri = "airline_icon_" +  imageName.replaceAll("-", "_");
				
			int imageResource = getResources().getIdentifier(uri.toLowerCase(), "drawable", getPackageName());
			
			return imageResource;
		}
		
	
	
	/**
	 * End minus start in milliseconds, truncated to whole seconds by TimeUnit, so 5,400,999 ms
	 * gives 5400. The result is negative when endDate is before startDate.
	 */
	long  getTimeDifferenceinSeconds(Date startDate,Date endDate){
		
		long diff = endDate.getTime()-startDate.getTime();
	
		long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
		
		return seconds;
		
	}
	


	  
	/**
	 * Runs the base class handling first, then passes this screen to AbstractMediator.popScreen.
	 */
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		AbstractMediator.popScreen(instance);
	}
	
	/**
	 * Expects text whose first space-separated piece is an English month abbreviation. That piece
	 * is replaced by the localized short month and only the second piece is kept, so "Mar 07"
	 * becomes the mar label plus " 07" and any further pieces are dropped. An unmatched
	 * abbreviation leaves newMonth null, which concatenation writes as "null". Text without a
	 * space throws ArrayIndexOutOfBoundsException, which initSegmentInfo catches and shows as
	 * not-applicable.
	 */
	private String getMonthNameAndDate(String date){
		String newMonth = null;
		String[] monthName = date.split(" ");
		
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

	/**
	 * Unbinds drawables from the main layout first, while findViewById can still reach it. It then
	 * drops the references to labels, views, value objects and strings held by this screen.
	 */
	@Override
	public void dInitMemory(){
		
		unbindDrawables(findViewById(R.id.air_booking_confirmation_flight_details_screen_main_layout));
		hashTable = null;
		content_identifier = null;
		layout_depart = layout_return = layout_depart_heading = layout_return_heading;
		layout_element = null;
		bundle = null;
		departCitiesHash = null;
		returnCitiesHash = null;
		returnTxt = tvBookedOnLabel = tvBookingNumberLabel = tvReturnDetails =
		tvDepartDetails = tvBookingDate = tvBookingNumber = null;
		outBoundOptionVO = null;
		inBoundOptionVO = null;
		segmentRefDetailsVO = null;
		bookFlightAvailibilty20ResultVO = null;
		confirmationFlightDetailsSO = null;
		typeOfTrip = returnAirportCode = departAirportCode =numInfantOnSeat =
		numInfantInLap = numSeniors = numChild = numAdults = null;
		returnImg = null;
	
	}

}
