/*
 * Lists the flight segments from a booking confirmation so the user can tap one segment and open
 * its flight status. onCreate reads the booking from the "INIT_DATA" extra and copies up to seven
 * segment lists (outbound, inbound and five further legs) into fields. For each non-empty list it
 * then adds a header and one row per segment to a single LinearLayout. Each row stores its
 * FlightSegmentVO as its view tag, and listItemClickListener reads that tag back to build a
 * FLightStatusSO and launch FlightWatcherMediator. onStart loads the help text, and dInitMemory
 * drops the references when the screen is torn down.
 */
package com.fp.cheapoair.Air.View.FlightWatcher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookingConfirmationSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightStatus.FLightStatusSO;
import com.fp.cheapoair.Air.Mediator.FlightWatcher.FlightWatcherMediator;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class FlightsListScreen extends BaseScreen {

	/**
	 * Set in onCreate before any rows are built; getHeader and getView both inflate through it.
	 */
	LayoutInflater mInflater;
	/**
	 * Kept so the anonymous click listener can hand the activity to FlightWatcherMediator; cleared
	 * in dInitMemory.
	 */
	Context objContext;
	BookingConfirmationSO bookingConfirmationSO;
	/**
	 * Content keys fetched in onStart; index 0 is the help-text key passed to setHelpText.
	 */
	private String[] content_identifier = {"FlightStatusListScreen_helpText"};
	private Hashtable<String, String> hashTable;
	LinearLayout ll_flt_list_selector_main_layout ;
	/**
	 * Each segment list stays null when its option is absent from the payment details, and rows
	 * are built only for lists that are non-null and non-empty.
	 */
	ArrayList<FlightSegmentVO> departFlightSegmentVOList = null; 
	ArrayList<FlightSegmentVO> returnFlightSegmentVOList = null;
	ArrayList<FlightSegmentVO> multicityFlightSegmentVOList1 = null;
	ArrayList<FlightSegmentVO> multicityFlightSegmentVOList2 = null;
	ArrayList<FlightSegmentVO> multicityFlightSegmentVOList3 = null;
	ArrayList<FlightSegmentVO> multicityFlightSegmentVOList4 = null;
	ArrayList<FlightSegmentVO> multicityFlightSegmentVOList5 = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.air_flight_watcher_flight_list_screen);
		
		// getExtras() is dereferenced without a check, so the launching intent must carry extras;
		// if "INIT_DATA" is absent the booking is null and no rows are built.
		bookingConfirmationSO = (BookingConfirmationSO) this.getIntent().getExtras().get("INIT_DATA");
		objContext = this;
		if(bookingConfirmationSO != null)
		{
			// Options are checked one by one, so a booking without an inbound option or with fewer
			// extra legs leaves those lists null. Once the booking exists, getPaymentDetailsSO()
			// is called unchecked and must not return null.
			if(null != bookingConfirmationSO.getPaymentDetailsSO().getOutBoundOptionVO()){
				departFlightSegmentVOList = bookingConfirmationSO.getPaymentDetailsSO().getOutBoundOptionVO().getFlightSegmentVOArray();	
			}
			if(null != bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO()){
				returnFlightSegmentVOList = bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO().getFlightSegmentVOArray();
			}
			if (bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO1() != null) {
				multicityFlightSegmentVOList1 = bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO1().getFlightSegmentVOArray();
			}
			if (bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO2() != null) {
				multicityFlightSegmentVOList2 = bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO2().getFlightSegmentVOArray();
			}
			if (bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO3() != null) {
				multicityFlightSegmentVOList3 = bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO3().getFlightSegmentVOArray();
			}
			if (bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO4() != null) {
				multicityFlightSegmentVOList4 = bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO4().getFlightSegmentVOArray();
			}
			if (bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO5() != null) {
				multicityFlightSegmentVOList5 = bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO5().getFlightSegmentVOArray();
			}
		} 
		mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Receives headers and rows in the order of the blocks below: outbound, inbound, then legs
		// 1 to 5.
		ll_flt_list_selector_main_layout = (LinearLayout) findViewById(R.id.flt_watcher_flt_list_screen_main_ll);
		
		View view = null;
		String depAirport;
		String arrAirport;
		String HeaderTitle;
		// The header spans the whole leg, from the first segment's departure code to the last
		// segment's arrival code. For example, segments JFK→ORD and ORD→SFO give the header "JFK -
		// SFO", followed by the rows "JFK - ORD" and "ORD - SFO".
		if(null != departFlightSegmentVOList && departFlightSegmentVOList.size() > 0){
			depAirport = departFlightSegmentVOList.get(0).getDepartureAirportVO().getLocationCode();
			arrAirport = departFlightSegmentVOList.get(departFlightSegmentVOList.size()-1).getArrivalAirportVO().getLocationCode();
			HeaderTitle= depAirport + " - " + arrAirport;
			ll_flt_list_selector_main_layout.addView(getHeader(HeaderTitle));
			for(int indexOfView = 0; indexOfView < departFlightSegmentVOList.size(); indexOfView++){
				view = getView(indexOfView, departFlightSegmentVOList.get(indexOfView));
				ll_flt_list_selector_main_layout.addView(view);
			}				
		}
		
		// The inbound leg follows the same header-then-rows pattern, reusing the same depAirport,
		// arrAirport and HeaderTitle locals.
		if(null != returnFlightSegmentVOList && returnFlightSegmentVOList.size() > 0){
			depAirport = returnFlightSegmentVOList.get(0).getDepartureAirportVO().getLocationCode();
			arrAirport = returnFlightSegmentVOList.get(returnFlightSegmentVOList.size()-1).getArrivalAirportVO().getLocationCode();
			HeaderTitle= depAirport + " - " + arrAirport;
			ll_flt_list_selector_main_layout.addView(getHeader(HeaderTitle));
			for(int indexOfView = 0; indexOfView < returnFlightSegmentVOList.size(); indexOfView++){
				view = getView(indexOfView, returnFlightSegmentVOList.get(indexOfView));
				ll_flt_list_selector_main_layout.addView(view);
			}				
		}
		// Legs 1 to 5 repeat the pattern, and each one gets its own header only when it has at
		// least one segment.
		if (multicityFlightSegmentVOList1 != null && multicityFlightSegmentVOList1.size() > 0){
			depAirport = multicityFlightSegmentVOList1.get(0).getDepartureAirportVO().getLocationCode();
			arrAirport = multicityFlightSegmentVOList1.get(multicityFlightSegmentVOList1.size()-1).getArrivalAirportVO().getLocationCode();
			HeaderTitle= depAirport + " - " + arrAirport;
			ll_flt_list_selector_main_layout.addView(getHeader(HeaderTitle));
			for(int indexOfView = 0; indexOfView < multicityFlightSegmentVOList1.size(); indexOfView++){
				view = getView(indexOfView, multicityFlightSegmentVOList1.get(indexOfView));
				ll_flt_list_selector_main_layout.addView(view);
			}
		}
		
		if (multicityFlightSegmentVOList2 != null && multicityFlightSegmentVOList2.size() > 0){
			depAirport = multicityFlightSegmentVOList2.get(0).getDepartureAirportVO().getLocationCode();
			arrAirport = multicityFlightSegmentVOList2.get(multicityFlightSegmentVOList2.size()-1).getArrivalAirportVO().getLocationCode();
			HeaderTitle= depAirport + " - " + arrAirport;
			ll_flt_list_selector_main_layout.addView(getHeader(HeaderTitle));
			for(int indexOfView = 0; indexOfView < multicityFlightSegmentVOList2.size(); indexOfView++){
				view = getView(indexOfView, multicityFlightSegmentVOList2.get(indexOfView));
				ll_flt_list_selector_main_layout.addView(view);
			}
		}
		
		if (multicityFlightSegmentVOList3 != null && multicityFlightSegmentVOList3.size() > 0){
			depAirport = multicityFlightSegmentVOList3.get(0).getDepartureAirportVO().getLocationCode();
			arrAirport = multicityFlightSegmentVOList3.get(multicityFlightSegmentVOList3.size()-1).getArrivalAirportVO().getLocationCode();
			HeaderTitle= depAirport + " - " + arrAirport;
			ll_flt_list_selector_main_layout.addView(getHeader(HeaderTitle));
			for(int indexOfView = 0; indexOfView < multicityFlightSegmentVOList3.size(); indexOfView++){
				view = getView(indexOfView, multicityFlightSegmentVOList3.get(indexOfView));
				ll_flt_list_selector_main_layout.addView(view);
			}
		}
		
		if (multicityFlightSegmentVOList4 != null && multicityFlightSegmentVOList4.size() > 0){
			depAirport = multicityFlightSegmentVOList4.get(0).getDepartureAirportVO().getLocationCode();
			arrAirport = multicityFlightSegmentVOList4.get(multicityFlightSegmentVOList4.size()-1).getArrivalAirportVO().getLocationCode();
			HeaderTitle= depAirport + " - " + arrAirport;
			ll_flt_list_selector_main_layout.addView(getHeader(HeaderTitle));
			for(int indexOfView = 0; indexOfView < multicityFlightSegmentVOList4.size(); indexOfView++){
				view = getView(indexOfView, multicityFlightSegmentVOList4.get(indexOfView));
				ll_flt_list_selector_main_layout.addView(view);
			}
		}
		
		if (multicityFlightSegmentVOList5 != null && multicityFlightSegmentVOList5.size() > 0){
			depAirport = multicityFlightSegmentVOList5.get(0).getDepartureAirportVO().getLocationCode();
			arrAirport = multicityFlightSegmentVOList5.get(multicityFlightSegmentVOList5.size()-1).getArrivalAirportVO().getLocationCode();
			HeaderTitle= depAirport + " - " + arrAirport;
			ll_flt_list_selector_main_layout.addView(getHeader(HeaderTitle));
			for(int indexOfView = 0; indexOfView < multicityFlightSegmentVOList5.size(); indexOfView++){
				view = getView(indexOfView, multicityFlightSegmentVOList5.get(indexOfView));
				ll_flt_list_selector_main_layout.addView(view);
			}
		}
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the activity becomes visible, so the content table and help text
		// are fetched again after returning from another screen.
		hashTable = RetrieveScreenContent.getContent(content_identifier,getApplicationContext());
		setHelpText(hashTable.get(content_identifier [0]));
	}
	
	
	/**
	 * Inflates the header with a null parent so that the caller's addView places it, and returns
	 * the inflated root with its title set.
	 */
	private View getHeader(String Title) {
		
        View holder = mInflater.inflate(R.layout.air_flight_watcher_flt_list_header, null);
        TextView titleview = (TextView) holder.findViewById(R.id.flt_list_item_header_title);
        titleview.setText(Title);
        return holder;
    }
	
	/**
	 * Each call inflates a new row view; rows are never recycled. The returned view is the row's
	 * root, ready to add to the list container.
	 */
	public View getView(final int indexOfView, final FlightSegmentVO flightSegmentVO) {
		
        ViewHolder holder = null;
        View convertView = null;
        
        if (convertView == null) {
            holder = new ViewHolder();  
            convertView = mInflater.inflate(R.layout.air_flight_watcher_flight_list_item_screen, null);
            holder.rl_airport_selector = (LinearLayout) convertView.findViewById(R.id.flight_watcher_flight_list_item_screen_main_layout);
            holder.tv_departAirport = (TextView) convertView.findViewById(R.id.flt_list_item_tv_deaprt_airport);
            holder.tv_arrivalAirport = (TextView) convertView.findViewById(R.id.flt_list_item_tv_arrival_airport);
            // The listener and the tag go on the inner LinearLayout. onClick casts the clicked
            // view to LinearLayout and its tag to FlightSegmentVO, so those types must stay in
            // step with this code.
            holder.rl_airport_selector.setOnClickListener(listItemClickListener);
            holder.rl_airport_selector.setTag(flightSegmentVO);
        }
        holder.tv_departAirport.setText(flightSegmentVO.getDepartureAirportVO().getLocationCode());
		// The arrival text carries the " - " separator, so the two TextViews together read like
		// "JFK - ORD".
		holder.tv_arrivalAirport.setText(" - " + flightSegmentVO.getArrivalAirportVO().getLocationCode());
        return convertView;
        
    }
	
	/**
	 * A single listener serves all rows; which segment was tapped is known only from the tapped
	 * view's tag.
	 */
	OnClickListener listItemClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			LinearLayout rlayout = (LinearLayout) v;
			FlightSegmentVO data = (FlightSegmentVO) rlayout.getTag();
			FLightStatusSO flightStatusSO = new FLightStatusSO();
			if(data != null)
			{
				// getMarketingAirlineVO() is dereferenced unchecked, so every tagged segment needs
				// a marketing airline.
				String airlineCode = data.getMarketingAirlineVO().getCode();
				String departureDate = data.getDepartureDateTime();
				String flightNumber = data.getFlightNumber();
				String departAirportCode = data.getDepartureAirportVO().getLocationCode();
				String arrivalAirportCode = data.getArrivalAirportVO().getLocationCode();
				
				// Converts the departure date into the form used for the status service request.
				// If the conversion throws, "---" is sent instead and the launch still goes ahead.
				try {
					departureDate =  ServiceUtilityFunctions.getFlightStatsDateForServiceRequest(departureDate);
				} catch (Exception e) {
					e.printStackTrace();
					departureDate = "---";
				}
			
				flightStatusSO.setAirlineCode(airlineCode);
				flightStatusSO.setDepartureDate(departureDate);
				flightStatusSO.setFlightNumber(flightNumber);
				flightStatusSO.setDepartAirportCode(departAirportCode);
				flightStatusSO.setArrivalAirportCode(arrivalAirportCode);
				flightStatusSO.setDataRefresh(false);
				// Marks the request as coming from a booking, with no data refresh.
				flightStatusSO.setPostBooking(true);
				
				// A new mediator is created for each tap, built with the activity kept in
				// objContext.
				FlightWatcherMediator flightWatcherMediator = new FlightWatcherMediator(objContext);
				 AbstractMediator.launchMediator(flightWatcherMediator, flightStatusSO, true);	
			}
		}
	};
	
	
	
	/**
	 * Holds the three views of one row; getView fills a fresh instance on every call.
	 */
	public static class ViewHolder {
		LinearLayout rl_airport_selector;
		TextView tv_departAirport;
		TextView tv_arrivalAirport;
	}
	
	/**
	 * Lets the base class handle the main-menu action, then closes this screen.
	 */
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		this.finish();
	}

	/**
	 * Clears references so the views and booking data can be collected. unbindDrawables gets the
	 * layout's root id, not the inner list container. After this runs, getView and the click
	 * listener would hit null fields, so it must only run once the screen is finished.
	 */
	@Override
	public void dInitMemory() {
		
		instance = null;
		unbindDrawables(findViewById(R.id.flt_watcher_flt_list_screen_main_layout));
		mInflater = null;
		objContext = null;
		bookingConfirmationSO = null;
		content_identifier = null;
		hashTable = null;
		ll_flt_list_selector_main_layout = null;
		departFlightSegmentVOList = null; 
		returnFlightSegmentVOList = null;
		multicityFlightSegmentVOList1 = null;
		multicityFlightSegmentVOList2 = null;
		multicityFlightSegmentVOList3 = null;
		multicityFlightSegmentVOList4 = null;
		multicityFlightSegmentVOList5 = null;
	}
}
