package com.fp.cheapoair.CheckMyBooking.View.Air;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.FlightDetailsLayout;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsSO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.FlightDetailsVO;
import com.fp.cheapoair.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

/**
 * This class contains all the function implementation for Booking Flight Confirmation Details Screen.
*/
public class BookingFlightDetailScreen extends BaseScreen {

	private TextView tvDepartDetails;
	private TextView tvReturnDetails;
	TextView txtbaggageAlert;
	/**
	 * "2" marks depart and "1" marks return, matching the bound type on each segment.
	 */
	private String flightBoundType = "2";// 2 - Depart, 1 - Return.

	private FlightDetailsLayout layout_element;
	private LinearLayout layout_return, layout_depart,
			layout_return_heading;
	LinearLayout layout_alertMessage, layout_baggage_alert;
	private TextView tvBookingDate, tvBookingNumberLabel, tvBookedOnLabel, tvBookingNumber;
	private ArrayList<BookingDetailsVO> bookingDetails;
	private ArrayList<FlightDetailsVO> flightDataDepart, flightDataReturn;
	private String departAirportCode, returnAirportCode;// Store the Departure airport code and Return airport code separately
	/**
	 * These are filled once in onCreate and are not reset, so they assume a single pass over
	 * FlightData.
	 */
	private int departCount, returnCount; // Number of depart and return segments
	private BookingDetailsSO bookingDetailsSO;
	private ArrayList<FlightDetailsVO> FlightData;
	private String[] content_identifier={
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
			"global_textLabel_notAvailable",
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
			"global_screenLabel_baggageAlert"
	};
	private Hashtable<String, String> hashTable;//holds language specific strings
	/**
	 * This is shared across segments and consumed by initSegmentInfo.
	 */
	boolean setNearbyAirport = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.air_booking_confirmation_flight_details_screen);

		Intent myIntent = getIntent();
		bookingDetailsSO = (BookingDetailsSO)myIntent.getExtras().get("INIT_DATA");
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		if(bookingDetailsSO != null) {
			FlightData = bookingDetailsSO.getMyFlightArray();
			bookingDetails = bookingDetailsSO.getMyBookingsDetails();
		}

		/** Assign the elements to its corresponding objects*/
		this.layout_depart  = (LinearLayout)findViewById(R.id.air_flt_dtls_layout_depart);
		this.layout_return = (LinearLayout)findViewById(R.id.air_flt_dtls_layout_return);
		this.layout_return_heading = (LinearLayout)findViewById(R.id.air_flt_dtls_layout_label_return);
		this.tvDepartDetails = (TextView)findViewById(R.id.air_flt_dtls_top_depart_details);
		this.tvReturnDetails = (TextView)findViewById(R.id.air_flt_dtls_top_return_details);
		this.tvBookingNumberLabel  = (TextView)findViewById(R.id.air_book_cnf_prc_dtls_booking_no_label);
		this.tvBookedOnLabel  = (TextView)findViewById(R.id.air_book_cnf_prc_dtls_booked_on_label);
		this.tvBookingNumber  = (TextView)findViewById(R.id.air_book_cnf_prc_dtls_booking_no);
		this.tvBookingDate  = (TextView)findViewById(R.id.air_book_cnf_prc_dtls_booking_date);
		this.layout_alertMessage = (LinearLayout)findViewById(R.id.air_flt_detail_layout_alters_meesage);
		this.layout_baggage_alert = (LinearLayout)findViewById(R.id.air_avail_flt_detail_layout_baggage_alert);
		this.txtbaggageAlert = (TextView)findViewById(R.id.air_flt_detail_txt_BaggageAlert);

		/** Assign the BookingDetails,BookingCode and Booked On to its corresponding objects*/
		if(bookingDetails.get(0).getBookingNumber() != null) {
			this.tvBookingNumber.setText(bookingDetails.get(0).getBookingNumber());
		}
		else {
			this.tvBookingNumber.setText(hashTable.get("global_textLabel_notAvailable"));
		}

		if(bookingDetails.get(0).getBookedOn() != null) {
			this.tvBookingDate.setText(ServiceUtilityFunctions.getCMBMultilinguleDate(instance,bookingDetails.get(0).getBookedOn()));
		}
		else {
			this.tvBookingDate.setText(hashTable.get("global_textLabel_notAvailable"));
		}

		layout_element = new FlightDetailsLayout(instance);

		flightDataDepart = new ArrayList<FlightDetailsVO>(10);
		flightDataReturn = new ArrayList<FlightDetailsVO>(10);

		// Assuming the first flight is always the depart flight
		if(FlightData != null) {
			// Iterate through the flight data, and calculate the depart and return flight count
			for(int i = 0;i < FlightData.size() ;i++){
				if(FlightData.get(i).getBoundType() != null ) {
					if(FlightData.get(i).getBoundType().equalsIgnoreCase("2")){
						departCount++;
					}
					else{ 
						returnCount++;
					}
				}
			}

			// Assign the Depart Flight Data and Return Flight Data to its corresponding Array List
			int x = 0;
			while(x < departCount){
				flightDataDepart.add(FlightData.get(x));
				x++;
			}

			while(x < returnCount + departCount){
				flightDataReturn.add(FlightData.get(x));
				x++;
			}

			// For one way, we receive only depart flights
			for(int i = 0;i < FlightData.size() ;i++){
				if(FlightData.get(i).getBoundType() != null && FlightData.get(i).getBoundType().equalsIgnoreCase("1"))
					flightBoundType = "1";
			}

			// The booking holds no searched airports, so the depart flight's own end points stand for them
			if(departCount > 0) {
				departAirportCode = flightDataDepart.get(0).getSourceCity();
				returnAirportCode = flightDataDepart.get(departCount - 1).getDestinationCity();
			}

			this.displayDepartDetails(); // Display the Depart Layout Template
			if((flightBoundType != null) && (flightBoundType.equalsIgnoreCase("1"))) 
				this.displayReturnDetails(); // Display the Return layout Template
			else 
			{   // Hide the Return Information	
				// INVISIBLE keeps the hidden return panel's space in the layout, unlike GONE.
				layout_return.setVisibility(View.INVISIBLE);
				layout_return_heading.setVisibility(View.INVISIBLE);
			}
		}

		txtbaggageAlert.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
					String baggageAlertMessage = getBaggageAlert(instance, flightDataDepart,"Depart:");
					String returnAlertMessage = getBaggageAlert(instance, flightDataReturn,"Return:");

					if (baggageAlertMessage!=null && baggageAlertMessage.length() >0 && returnAlertMessage.length() >0) {
						// A blank line parts the depart and return parts only when both have text.
						baggageAlertMessage += "<br><br>";
					}
					baggageAlertMessage += returnAlertMessage;
					AbstractMediator.showPopupForMessageDisplay(instance, "Baggage alert !", Html.fromHtml(baggageAlertMessage), "OK");
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});

		// This runs last in onCreate, after the depart and return lists are filled. When
		// FlightData is null those lists stay empty and the alerts stay hidden.
		this.showAlertsMessage();
	}

	@Override
	protected void onStart() {
		super.onStart();
		hashTable=null;
		// The language strings are reloaded on every start, so the labels set in initScreenData
		// come from the current content. The views they use are assigned in onCreate, which runs
		// first.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		initScreenData();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/*
	 * Initialization of values for different screens 
	 */
	void initScreenData(){
		// Set Help Text
		this.setHelpText(hashTable.get("bookingFlightDetailsScreen_helpText"));		
		tvBookingNumberLabel.setText(hashTable.get("global_textLabel_bookingNo"));
		tvBookedOnLabel.setText(hashTable.get("global_textLabel_bookedOn"));	
		tvDepartDetails.setText(hashTable.get("global_imageLabel_departCaps"));
		tvReturnDetails.setText(hashTable.get("global_imageLabel_returnCaps"));
	}
	
	public void showAlertsMessage() {
		// Both alert layouts start hidden. They become visible if any segment in either list has a
		// baggage alert.
		layout_baggage_alert.setVisibility(View.GONE);
		layout_alertMessage.setVisibility(View.GONE);
		if(flightDataDepart != null){
			for(int i=0;i<flightDataDepart.size();i++){
				if(flightDataDepart.get(i).isBaggageAlert()){					
					layout_alertMessage.setVisibility(View.VISIBLE);				
					layout_baggage_alert.setVisibility(View.VISIBLE);		
					txtbaggageAlert.setText(hashTable.get("global_screenLabel_baggageAlert"));
				}
			}
		}

		if(flightDataReturn != null){
			for(int i=0;i<flightDataReturn.size();i++){
				if(flightDataReturn.get(i).isBaggageAlert()){
					layout_alertMessage.setVisibility(View.VISIBLE);	
					layout_baggage_alert.setVisibility(View.VISIBLE);
					txtbaggageAlert.setText(hashTable.get("global_screenLabel_baggageAlert"));
				}
			}
		}
	}


	/**
	* This is a function to display the Depart flight details
	*/
	void displayDepartDetails() {

		LinearLayout inner_layout; // Used to append the flight layouts

		inner_layout = (LinearLayout)layout_depart.findViewById(R.id.flight_detail_frame_linerLayout); // Destination linear layout for depart

		if(flightDataDepart != null) {
			// Scroll through all the flights in the depart section
			for(int i = 0; i < flightDataDepart.size(); i++) {
				// initSegmentInfo reads setNearbyAirport as a field, so it must be reset and then
				// set before that call for every segment. Only the first and last segments can set
				// it.
				setNearbyAirport = false;// Reset nearby airport flag

				// Check if the first flight departure airport code and flight data airport code is not same
				if((i == 0) && !(flightDataDepart.get(0).getSourceCity().equalsIgnoreCase(departAirportCode))) {
					setNearbyAirport = true;
				}
				// Check if the return flight destination airport code and flight data airport code is not same
				if((i == (flightDataDepart.size() - 1)) && !(flightDataDepart.get(i).getDestinationCity().equalsIgnoreCase(returnAirportCode))) {
					setNearbyAirport = true;
				}
				// Each segment gets a new FlightDetailsLayout because an Android view can be added
				// to only one parent.
				layout_element = new FlightDetailsLayout(instance); // Assign the flight details layout to a new local one

				// Display all the segment information
				this.initSegmentInfo(layout_element, flightDataDepart.get(i));
				inner_layout.addView(layout_element);
				try {
					// The arrival time is parsed before the last-segment check. If it fails to
					// parse, the catch adds an "N/A" layover row, even after the final segment.
					Date currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(flightDataDepart.get(i).getArrivalTime());
					if(i < (flightDataDepart.size() - 1)) {
						Date nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(flightDataDepart.get(i+1).getDepartureTime());
						long diffInSeconds = this.getTimeDifferenceinSeconds(currentSegmentArrivalDate,nextSegmentDepartDate);
						// Integer division already drops the remainder, so floor changes nothing.
						// For example, 5400 seconds gives "1h 30m" and 8100 seconds gives "2h
						// 15m".
						String hours = Integer.toString((int) Math.floor( diffInSeconds / 3600 ));
						String minutes = Integer.toString((int) Math.floor(( diffInSeconds % 3600) / 60 ));
						// Add a layover layout
						TextView layoverTxt = new TextView(instance);
						layoverTxt = this.getLayoverTimeView(hours+"h "+minutes+"m");
						LinearLayout tempLayout = new LinearLayout(instance);
						tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
						tempLayout.addView(layoverTxt);
						inner_layout.addView(tempLayout);

					}
				} catch (Exception e) {
					// Add a layover layout					
					TextView layoverTxt = new TextView(instance);
					layoverTxt = this.getLayoverTimeView(hashTable.get("global_textLabel_notApplicable"));
					LinearLayout tempLayout = new LinearLayout(instance);
					tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					tempLayout.addView(layoverTxt);
					inner_layout.addView(tempLayout);
				}
			}
		}
	}

	/**
	 * This is a function to display the return flight details
	 */
	void displayReturnDetails()
	{
		LinearLayout inner_layout; // Append frame template into this layout
		inner_layout = (LinearLayout)layout_return.findViewById(R.id.flight_detail_frame_linerLayout);

		for(int i = 0; i < flightDataReturn.size(); i++) {
			// This mirrors the depart loop. The nearby flag is reset for each segment and set only
			// for the first and last segments.
			setNearbyAirport = false;// Reset nearby airport flag
			// Check if the first flight departure airport code and flight data airport code is not same
			if((i == 0 ) && !(flightDataReturn.get(0).getSourceCity().equalsIgnoreCase(returnAirportCode))) {
				setNearbyAirport = true;
			}
			// Check if the return flight destination airport code and flight data airport code is not same
			if((i == (flightDataReturn.size() - 1 )) && !(flightDataReturn.get(i).getDestinationCity().equalsIgnoreCase(departAirportCode))) {
				setNearbyAirport = true;
			}

			layout_element = new FlightDetailsLayout(instance); // Assign the flight details layout to a new local one

			// Display all the segment information
			this.initSegmentInfo(layout_element, flightDataReturn.get(i));
			inner_layout.addView(layout_element);

			// If parsing fails, an "N/A" layover row is added, as in the depart loop.
			try {
				Date currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(flightDataReturn.get(i).getArrivalTime());
				if(i < (flightDataReturn.size() - 1)) {
					Date nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(flightDataReturn.get(i+1).getDepartureTime());
					long diffInSeconds = this.getTimeDifferenceinSeconds(currentSegmentArrivalDate,nextSegmentDepartDate);
					// Same arithmetic as the depart side: 3660 seconds shows as "1h 1m". Minutes
					// are not zero-padded here.
					String hours = Integer.toString((int) Math.floor( diffInSeconds / 3600 ));
			        String minutes = Integer.toString((int) Math.floor(( diffInSeconds % 3600) / 60 ));
			        // Add a layover layout
					TextView layoverTxt = new TextView(instance);
					layoverTxt = this.getLayoverTimeView(hours+"h "+minutes+"m");
					LinearLayout tempLayout = new LinearLayout(instance);
					tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
					tempLayout.addView(layoverTxt);
					inner_layout.addView(tempLayout);

				}
			} catch (Exception e) {
				// Add a layover layout
				TextView layoverTxt = new TextView(instance);
				layoverTxt = this.getLayoverTimeView(hashTable.get("global_textLabel_notApplicable"));
				LinearLayout tempLayout = new LinearLayout(instance);
				tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				tempLayout.addView(layoverTxt);
				inner_layout.addView(tempLayout);
			}
		}
	}

	/**
	 * This is a function to assign the layover time for each flight segment
	 * @param txtnotApplicable - layover time text to display
	 */
	TextView getLayoverTimeView(String txtnotApplicable) {

		TextView layoverTxt = new TextView(instance);
		layoverTxt.setTextColor(Color.BLACK);
		layoverTxt.setGravity(Gravity.LEFT);
		layoverTxt.setTypeface(null, Typeface.BOLD);
		layoverTxt.setTextSize(13);
		Drawable icon = getResources().getDrawable(R.drawable.air_flt_dtls_layover_time_icon);
		// setCompoundDrawables draws nothing unless bounds are set. These bounds keep the
		// intrinsic size, shifted by one pixel.
		icon.setBounds(1, 1, icon.getIntrinsicWidth() + 1, icon.getIntrinsicHeight() + 1);
		layoverTxt.setCompoundDrawables(icon, null, null, null);
		// The leading space separates the text from the layover icon.
		layoverTxt.setText(" "+hashTable.get("global_textLabel_layover")+ " "+txtnotApplicable);
		return layoverTxt;
	}

	/**
	 * This is a function to display the segment information
	 * @param layout1 - fill the layout with each segment elements
	 */
	void initSegmentInfo(FlightDetailsLayout layout1, FlightDetailsVO flightDetails) {
		// Assign the elements to its corresponding objects
		ImageView airlineIcon = (ImageView)layout1.findViewById(R.id.flight_detail_layout_flag);
		TextView airlineNameTxt = (TextView)layout1.findViewById(R.id.flight_detail_layout_airline_name);
		TextView toLabel = (TextView)layout1.findViewById(R.id.flight_detail_layout_to_label);
		TextView departAirportNameTxt = (TextView)layout1.findViewById(R.id.flight_detail_layout_source_airprt);
		TextView arrivalAirportNameTxt = (TextView)layout1.findViewById(R.id.flight_detail_layout_return_airport_name);
		TextView departAirportCodeTxt = (TextView)layout1.findViewById(R.id.flight_detail_layout_depart_airport_code);
		TextView arrivalAirportCodeTxt = (TextView)layout1.findViewById(R.id.flight_detail_layout_return_airport_code);
		TextView nearbyAirportTxt = (TextView)layout1.findViewById(R.id.flight_detail_layout_alerts_label);
		TextView departTimeTxt = (TextView)layout1.findViewById(R.id.flight_detail_layout_table_depart_time_label);
		TextView departDateTxt = (TextView)layout1.findViewById(R.id.flight_detail_layout_depart_date_label);
		TextView arriveTimeTxt = (TextView)layout1.findViewById(R.id.flight_detail_layout_table_arrival_time_label);
		TextView arrivalDateTxt = (TextView)layout1.findViewById(R.id.flight_detail_layout_arrival_date_label);
		TextView durationTxt = (TextView)layout1.findViewById(R.id.flight_detail_layout_time_duration_label);
		ImageView durationIcon = (ImageView)layout1.findViewById(R.id.flight_detail_layout_table_time_icon);
		TextView stopsTxt = (TextView)layout1.findViewById(R.id.flight_detail_layout_stops_value);
		TextView flightTxt = (TextView)layout1.findViewById(R.id.flight_detail_layout_flight_value);
		TextView aircraftTxt = (TextView)layout1.findViewById(R.id.flight_detail_layout_aircraft_name);
		TextView operatedByTxt = (TextView)layout1.findViewById(R.id.flight_detail_layout_airline_name_label);
		TextView cabinTxt = (TextView)layout1.findViewById(R.id.flight_detail_layout_cabin_value_label);

		// Assign the label values for different TextView
		nearbyAirportTxt.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
		TextView departLabel = (TextView)layout1.findViewById(R.id.flight_detail_layout_table_depart_label);
		departLabel.setText(hashTable.get("global_imageLabel_depart"));
		TextView arriveLabel = (TextView)layout1.findViewById(R.id.flight_detail_layout_table_arrival_label);
		arriveLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_arrive"));
		TextView stopsLabel = (TextView)layout1.findViewById(R.id.flight_detail_layout_stops_label);
		stopsLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_stops"));
		TextView flightLabel = (TextView)layout1.findViewById(R.id.flight_detail_layout_flight_label);
		flightLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_flight"));
		TextView aircraftLabel = (TextView)layout1.findViewById(R.id.flight_detail_layout_aircraft_label);
		aircraftLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_aircraft"));
		TextView operatedbyLabel = (TextView)layout1.findViewById(R.id.flight_detail_layout_operatedBy_label);
		operatedbyLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_operatedBy"));
		TextView cabinLabel = (TextView)layout1.findViewById(R.id.flight_detail_layout_cabin_label);
		cabinLabel.setText(hashTable.get("global_flightDetailsScreen_textlabel_cabin"));
		toLabel.setText(hashTable.get("global_textLabel_to"));
		TextView confirmationNumber = (TextView)layout1.findViewById(R.id.flight_detail_layout_confirmation_number);
		if(flightDetails != null) 
		{
			//Assign the Airline Code
			String airlineCode=flightDetails.getAirlineName();
			// The value from getAirlineName() is placed in the logo path unchanged, so the logo
			// only resolves when it holds the code form.
			String strConnectionString="http://images.travelsite.example/m/i/ai/"+airlineCode+".gif";		
			ImageLoader.getInstance().displayImage(strConnectionString, airlineIcon);
			// Assign the departure airport name
			departAirportNameTxt.setText(DatabaseUtility.getCityForAirportCode(instance,flightDetails.getSourceCity()));
			arrivalAirportNameTxt.setText(DatabaseUtility.getCityForAirportCode(instance,flightDetails.getDestinationCity()));
			departAirportCodeTxt.setText(flightDetails.getSourceCity());
			arrivalAirportCodeTxt.setText(flightDetails.getDestinationCity());
			// The nearby-airport label is shown when setNearbyAirport is true and hidden when it
			// is false.
			if(setNearbyAirport)
				nearbyAirportTxt.setVisibility(View.VISIBLE);			
			else
				nearbyAirportTxt.setVisibility(View.INVISIBLE);

			try {
				departTimeTxt.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(flightDetails.getDepartureTime()), false));
			} catch (Exception e) {
				departTimeTxt.setText(hashTable.get("global_textLabel_notApplicable"));
			}
			try {			
				departDateTxt.setText(getMonthNameAndDate(ServiceUtilityFunctions.dateFormatForFlightDates(ServiceUtilityFunctions.getDefaultDateFormat(flightDetails.getDepartureTime()))));
			} catch (Exception e) {
				departDateTxt.setText(hashTable.get("global_textLabel_notApplicable"));
			}

			try {
				arriveTimeTxt.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(flightDetails.getArrivalTime()), false));
			} catch (Exception e) {
				arriveTimeTxt.setText(hashTable.get("global_textLabel_notApplicable"));
			}
			try {			
				arrivalDateTxt.setText(getMonthNameAndDate(ServiceUtilityFunctions.dateFormatForFlightDates(ServiceUtilityFunctions.getDefaultDateFormat(flightDetails.getArrivalTime()))));
			} catch (Exception e) {
				arrivalDateTxt.setText(hashTable.get("global_textLabel_notApplicable"));
			}

			// Initialize the time and assign it to the duration field
			String totalHrsStr = "", totalMinStr = "";
			// Check for only segment flights
			if((flightDetails.getFDType() != null) && flightDetails.getFDType().equalsIgnoreCase("S")) {
				// Assign the time in total for the direct/connecting flight
				String[] timeItems=flightDetails.getDuration().split("[.]");
				if(timeItems!=null){
					totalHrsStr = timeItems[0];
					if(timeItems.length>1){
						totalMinStr = timeItems[1];
					}
				}
				// A single-digit hour is padded unless it is "0". "7" becomes "07", but "0" stays
				// "0".
				if(totalHrsStr.length() == 1 && !totalHrsStr.equalsIgnoreCase("0"))
					totalHrsStr = "0" + totalHrsStr;

				if(totalMinStr.length() == 0)
					totalMinStr = "00";

				if(totalMinStr.length() == 1)
					totalMinStr = "0" + totalMinStr;

				durationTxt.setText(totalHrsStr +"h "+ totalMinStr+"m");
			}
			else {
				// Only "S" segments show a duration. Any other or null type hides both the text
				// and its icon.
				durationTxt.setVisibility(View.INVISIBLE);
				durationIcon.setVisibility(View.INVISIBLE);
			}

			// Assign the number of stops
			if(flightDetails.getStops() != null && flightDetails.getStops().equalsIgnoreCase("0"))
				stopsTxt.setText(hashTable.get("availableFlightsScreen_texlLabel_nonStop"));
			else
				stopsTxt.setText(flightDetails.getStops());

			// Assign the flight number
			flightTxt.setText(flightDetails.getFlightNumber());
			// Assign the equipment type
			aircraftTxt.setText(DatabaseUtility.getAircraftDescriptionFromCode(instance, flightDetails.getEquipment()));

			//Assign the airline name
			if(flightDetails.getAirlineName() != null) {
				// A two-character value is treated as an airline code and looked up. Any other
				// length is shown as it is.
				if (flightDetails.getAirlineName().length() == 2) {
					airlineNameTxt.setText(DatabaseUtility.getAirlineNameForAirlineCode(instance,flightDetails.getAirlineName()));
				}
				else {
					airlineNameTxt.setText(flightDetails.getAirlineName());	
				}
			}
			else {
				airlineNameTxt.setText(hashTable.get("global_textLabel_notApplicable"));
			}
			
			// Assign the operated by details
			if(flightDetails.getOperatedBy() != null) {
				// Same rule as the airline name: a two-character value is looked up as a code, and
				// anything else is shown unchanged.
				if (flightDetails.getOperatedBy().length() == 2) {
					operatedByTxt.setText(DatabaseUtility.getAirlineNameForAirlineCode(instance,flightDetails.getOperatedBy()));
				} else {
					operatedByTxt.setText(flightDetails.getOperatedBy());
				}
			}
			else {
				operatedByTxt.setText(hashTable.get("global_textLabel_notApplicable"));
			}
			// Assign the Seat Class details
			cabinTxt.setText(getSeatClassFromCode(flightDetails.getCabin()));
			// Display the confirmation number
			if(flightDetails.getConfirmationNumber() != null && flightDetails.getConfirmationNumber().length() > 0){
				confirmationNumber.setVisibility(View.VISIBLE);
				confirmationNumber.setText("Conf. No.:"+flightDetails.getConfirmationNumber());

			}	
			else{
				confirmationNumber.setVisibility(View.VISIBLE);
				confirmationNumber.setText("Conf. No.: N/A");
			}
		}
	}

	/**
	* This is a function to get the seat class from its class alias
	* @param classCode -Pass the class code as string it returns class name as string
	* @return returns class name as string
	*/
	String getSeatClassFromCode(String classCode) {
		// Only "Y", "C" and "F" are matched, ignoring case. Any other code shows the coach label.
		// classCode must be non-null.
		return classCode.equalsIgnoreCase("Y")?(hashTable.get("travelClassScreen_imagelabel_coach")):classCode.equalsIgnoreCase("C")?(hashTable.get("travelClassScreen_imagelabel_business")):classCode.equalsIgnoreCase("F")?(hashTable.get("travelClassScreen_imagelabel_first")):(hashTable.get("travelClassScreen_imagelabel_coach"));
	}

	/**
	* This is a function to get the airline icon resource from the airline code
	* @param imageName - Pass the image name as string return the resource id for the image
	* @return returns the resource id integer value
	*/
	int getResorceID(String imageName) {
		// Dashes become underscores and the name is lowercased. For example, "AA-1" becomes
		// "airline_icon_aa_1". getIdentifier returns 0 when no such drawable exists.
		String resourcePath = "airline_icon_"+imageName.replaceAll("-", "_");
		return getResources().getIdentifier(resourcePath.toLowerCase(), "drawable", getPackageName());
	}

	/**
	 * This is a function to get the time difference in seconds between two dates
	* @param dateFormat1 - Pass the start date and end date to get the date difference
	* @param dateFormat2
	* @return returns the time difference in long integer
	*/
	long getTimeDifferenceinSeconds(Date dateFormat1, Date dateFormat2) {
		// The result is the second date minus the first, so it is negative when the second date is
		// earlier. Leftover milliseconds are truncated.
		long diff = dateFormat2.getTime() - dateFormat1.getTime();
		long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
		return seconds;
	}

	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		AbstractMediator.popScreen(this);
	}
	
	/*
	 * Get the Month Name and Date 
	 */
	private String getMonthNameAndDate(String date){
		// The input must start with a three-letter English month followed by a space and a day.
		// For example, "Mar 05" gives the localized March label plus " 05".
		String monthName []=date.split(" ");
		String newMonth=null;
		if(monthName[0].equalsIgnoreCase("Jan"))
			newMonth=hashTable.get("dateScreen_monthShort_jan");
		if(monthName[0].equalsIgnoreCase("Feb"))
			newMonth=hashTable.get("dateScreen_monthShort_feb");
		if(monthName[0].equalsIgnoreCase("Mar"))
			newMonth=hashTable.get("dateScreen_monthShort_mar");
		if(monthName[0].equalsIgnoreCase("Apr"))
			newMonth=hashTable.get("dateScreen_monthShort_apr");
		if(monthName[0].equalsIgnoreCase("May"))
			newMonth=hashTable.get("dateScreen_monthShort_may");
		if(monthName[0].equalsIgnoreCase("Jun"))
			newMonth=hashTable.get("dateScreen_monthShort_jun");
		if(monthName[0].equalsIgnoreCase("Jul"))
			newMonth=hashTable.get("dateScreen_monthShort_jul");
		if(monthName[0].equalsIgnoreCase("Aug"))
			newMonth=hashTable.get("dateScreen_monthShort_aug");
		if(monthName[0].equalsIgnoreCase("Sep"))
			newMonth=hashTable.get("dateScreen_monthShort_sep");
		if(monthName[0].equalsIgnoreCase("Oct"))
			newMonth=hashTable.get("dateScreen_monthShort_oct");
		if(monthName[0].equalsIgnoreCase("Nov"))
			newMonth=hashTable.get("dateScreen_monthShort_nov");
		if(monthName[0].equalsIgnoreCase("Dec"))
			newMonth=hashTable.get("dateScreen_monthShort_dec");

		return newMonth+" "+monthName[1];
	}
	
	/**
	* This is a function to build the Baggage alert message
	* @param flightSegmentArray -list of fligh details to be verified
	* @param message -label to be displayed (Depart/Return)
	* @return returns the baggage alert message, or an empty string if there is none
	*/
	public static String getBaggageAlert(Context ctx, ArrayList<FlightDetailsVO> flightSegmentArray, String message){
		// A null list, an empty list or a null context all give an empty string before any segment
		// is read.
		if(flightSegmentArray == null){
			return "";
		}
		if(flightSegmentArray.size() <= 0){
			return "";
		}
		if (null == ctx) {
			return "";
		}
		// The header route runs from the first segment's source to the last segment's destination.
		// For example, three segments A-B, B-C, C-D give "A - D".
		StringBuilder strBuilder = new StringBuilder(message + " " + flightSegmentArray.get(0).getSourceCity() + " - " + flightSegmentArray.get(flightSegmentArray.size() - 1).getDestinationCity() + "<br>" + "The selected airlines don\u2019t have a baggage agreement.");
		boolean isBaggageAlert = false;
		FlightDetailsVO flightDetailsVO = null;

		for(int i = 0; i < flightSegmentArray.size();i++) {
				flightDetailsVO = flightSegmentArray.get(i);
				String landingAirport = "<b>" +DatabaseUtility.getCityForAirportCode(ctx, flightDetailsVO.getSourceCity())+" ("+flightDetailsVO.getSourceCity()+")"+"</b> ";
			if (flightDetailsVO.isBaggageAlert()) {
				// From the second segment on, the landing airport is the previous segment's
				// destination rather than this segment's source.
				if (i>0) {
					landingAirport = "<b>"+DatabaseUtility.getCityForAirportCode(ctx, flightSegmentArray.get(i-1).getDestinationCity())+" ("+flightSegmentArray.get(i-1).getDestinationCity()+")"+"</b>";
				}
				strBuilder.append(" ");
				strBuilder.append("When you land at");
				strBuilder.append(" ");
				strBuilder.append(landingAirport);
				strBuilder.append(" , you need to claim your bags and check them in again with");
				strBuilder.append(" ");
				strBuilder.append("<b>");
				strBuilder.append(DatabaseUtility.getAirlineNameForAirlineCode(ctx,flightDetailsVO.getAirlineName()));
				strBuilder.append("</b>");
				strBuilder.append(" ");
				strBuilder.append(" for your next flight from ");
				strBuilder.append(" ");
				strBuilder.append("<b>");
				strBuilder.append(DatabaseUtility.getCityForAirportCode(ctx,flightDetailsVO.getSourceCity()));
				strBuilder.append(" ("+flightDetailsVO.getSourceCity()+")");
				strBuilder.append("</b>");
				strBuilder.append(" to ");
				strBuilder.append("<b>");
				strBuilder.append(DatabaseUtility.getCityForAirportCode(ctx,flightDetailsVO.getDestinationCity()));
				strBuilder.append(" ("+flightDetailsVO.getDestinationCity()+")");
				strBuilder.append("</b>");
				strBuilder.append(".");
				isBaggageAlert = true;
			}
			
		}
		// The per-segment text contains " , you need", so a comma exists whenever a segment was
		// appended. In that case the last period becomes a space, and the closing sentence
		// continues the final segment sentence.
		int lastCommaIndex = strBuilder.lastIndexOf(",");
		if (lastCommaIndex>0) {
			strBuilder.setCharAt(strBuilder.lastIndexOf("."), ' ');
		}
		strBuilder.append(" ");
		strBuilder.append("so they make it all the way to your final destination. Each airline may charge separate baggage fees.");
		// The built text is discarded unless at least one segment carries a baggage alert.
		if (isBaggageAlert) {
			return strBuilder.toString().trim(); 
		} else {
			return "";
		}
	}

	@Override
	public void dInitMemory() {
		// Every field is cleared after the views are unbound. Methods of this screen that read
		// these fields must not run afterwards.
		unbindDrawables(findViewById(R.id.air_booking_confirmation_flight_details_screen_main_layout));
		this.layout_return_heading = null;
		this.layout_return = null;
		this.layout_depart  = null;
		this.tvBookedOnLabel  = null;
		this.tvBookingNumberLabel  = null;
		this.tvReturnDetails = null;
		this.tvDepartDetails = null;
		this.tvBookingDate  = null;
		this.tvBookingNumber  = null;		
		this.layout_element = null;
		this.bookingDetails = null;
		this.flightDataDepart = null;
		this.flightDataReturn = null;
		this.bookingDetailsSO = null;
		this.FlightData = null;
		this.departAirportCode = null;
		this.returnAirportCode = null;
		this.content_identifier = null;
		this.flightBoundType = null;
		this.hashTable = null;
	}
}
