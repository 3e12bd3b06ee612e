/*
 * Shows a booking's flights as a tappable list and starts a flight-status lookup for the flight
 * the user taps. onCreate reads the booking from the launching intent and adds one row per flight
 * through getView, which stores each flight object as its row's tag. The shared click listener
 * reads that tag back, copies the flight's fields into a status request and hands it to a
 * FlightWatcherMediator. onStart loads the help text, and dInitMemory drops the held references.
 */
package com.fp.cheapoair.CheckMyBooking.View.Air.FlightWatcher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightStatus.FLightStatusSO;
import com.fp.cheapoair.Air.Mediator.FlightWatcher.FlightWatcherMediator;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsSO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.FlightDetailsVO;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 
 * This Screen is the subclass of Base Screen.
 * This Screen is to control the Flights list screen UI part.
 * 
 */
public class CMBFlightsListScreen extends BaseScreen {

	/**
	 * Keys requested from RetrieveScreenContent in onStart; the returned table is read back with
	 * the same key.
	 */
	private String[] content_identifier = { "FlightStatusListScreen_helpText" };
	LayoutInflater mInflater;
	Context objContext;
	ArrayList<FlightSegmentVO> departFlightSegmentVOList = null;
	BookingDetailsSO bookingDetailsSO;
	LinearLayout ll_flt_list_selector_main_layout;
	private Hashtable<String, String> hashTable;
	
	/**
	 * Flights taken from the booking; stays null when no booking arrives, and then no rows are
	 * built.
	 */
	private ArrayList<FlightDetailsVO> MyFlightArray;
	
	/****
	 * Method Used for initializing the instance member variables and populates the flights
	 * list.
	 **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.air_flight_watcher_flight_list_screen);
		
		
		// The booking comes in as the "INIT_DATA" extra; a null booking leaves the screen with an
		// empty list.
		bookingDetailsSO = (BookingDetailsSO) getIntent().getExtras().get("INIT_DATA");
		objContext = this;
		
		if (bookingDetailsSO != null) {
			
			MyFlightArray = bookingDetailsSO.getMyFlightArray();
		}
		
		mInflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
		
		ll_flt_list_selector_main_layout = (LinearLayout) findViewById(R.id.flt_watcher_flt_list_screen_main_ll);
		
		View convertView = null;
		// Rows are added in list order, so the screen shows flights in the order the booking holds
		// them.
		if(MyFlightArray != null && MyFlightArray.size() > 0){
		
			
			for (int indexOfView = 0; indexOfView < MyFlightArray.size(); indexOfView++) {
				convertView = getView(indexOfView,MyFlightArray.get(indexOfView));
				ll_flt_list_selector_main_layout.addView(convertView);
			}
			
		}
		
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		hashTable = RetrieveScreenContent.getContent(
				content_identifier, getApplicationContext());
		// Runs on every start, so the help text is fetched again each time the screen returns to
		// the foreground.
		setHelpText(hashTable
				.get("FlightStatusListScreen_helpText"));
	}
	
	public View getView(int indexOfView,FlightDetailsVO selectedView) {
		 ViewHolder holder = null;
		 View convertView = null;
		 
		 
         // convertView is set to null just above, so this branch runs on every call and each row
         // gets its own inflated layout and holder.
         if (convertView == null) {
             holder = new ViewHolder();
             convertView = mInflater.inflate(R.layout.air_flight_watcher_flight_list_item_screen, null);
             holder.rl_airport_selector = (LinearLayout)convertView.findViewById(R.id.flight_watcher_flight_list_item_screen_main_layout);
             
             holder.tv_departAirport = (TextView)convertView.findViewById(R.id.flt_list_item_tv_deaprt_airport);
             holder.tv_arrivalAirport = (TextView)convertView.findViewById(R.id.flt_list_item_tv_arrival_airport);
             
             // Every row shares one listener; the tag set next is what tells the rows apart when
             // clicked.
             holder.rl_airport_selector.setOnClickListener(listItemClickListener);
             
             holder.rl_airport_selector.setTag(selectedView);
         }
         
         holder.tv_departAirport.setText(selectedView.getSourceCity());
         // The leading " - " makes the pair read as one route, for example source "A" and
         // destination "B" show as "A" and " - B".
         holder.tv_arrivalAirport.setText(" - "+selectedView.getDestinationCity());
         
         return convertView;
	}
	
	/**
	 * Defines The Main Menu button functionality.
	 */
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// Closes this screen once the base class has handled the main-menu action.
		finish();
	}

	
	
	public static class ViewHolder
	{   
		LinearLayout rl_airport_selector;
		TextView tv_departAirport;
		TextView tv_arrivalAirport;
	}
	
	/****
	 *  Listener to capture the click event of the Flight List Item and
	 *  captures an event and performs the operations when the user selects the required flight.
	 */
	android.view.View.OnClickListener listItemClickListener = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The cast holds because the listener is only attached to each row's LinearLayout.
			LinearLayout rlayout = (LinearLayout)v;
			FlightDetailsVO flightDetailsVO = (FlightDetailsVO)rlayout.getTag();
			
			FLightStatusSO flightStatusSO = new FLightStatusSO();
			
			if(flightDetailsVO != null){
				// The airline name, source city and destination city fill the request's airline
				// code and airport code fields.
				String airlineCode=flightDetailsVO.getAirlineName();
				String departureDate=flightDetailsVO.getDepartureTime();
				String flightNumber=flightDetailsVO.getFlightNumber();
				String departAirportCode=flightDetailsVO.getSourceCity();
				String arrivalAirportCode=flightDetailsVO.getDestinationCity();
				
				// If the date conversion throws, the request still goes out, with "---" as its
				// departure date.
				try{
					departureDate = ServiceUtilityFunctions.getFlightStatsDateForServiceRequest(departureDate);
				}catch (Exception e) {
					e.printStackTrace();
					departureDate="---";
				}
				
				flightStatusSO.setAirlineCode(airlineCode);
				flightStatusSO.setDepartureDate(departureDate);
				flightStatusSO.setFlightNumber(flightNumber);
				flightStatusSO.setDepartAirportCode(departAirportCode);
				flightStatusSO.setArrivalAirportCode(arrivalAirportCode);
				flightStatusSO.setDataRefresh(false);
				
				// The activity context saved in onCreate is used, because inside this listener
				// "this" is the listener object.
				AbstractMediator.launchMediator(new FlightWatcherMediator(
						objContext), flightStatusSO, true);
			}
		}
	};
	

	/**
	 * method to destroy and recycle the resources.
	 */
	@Override
	public void dInitMemory() {
		// Drawables are unbound from the root layout before the references below are cleared, so
		// nothing here should be used after this call.
		instance= null;
		unbindDrawables(findViewById(R.id.flt_watcher_flt_list_screen_main_layout));
		mInflater = null;
		objContext = null;
		bookingDetailsSO = null;
		content_identifier = null;
		hashTable= null;
		ll_flt_list_selector_main_layout = null;
		departFlightSegmentVOList = null;
		MyFlightArray = null;
		
	}
	
}
