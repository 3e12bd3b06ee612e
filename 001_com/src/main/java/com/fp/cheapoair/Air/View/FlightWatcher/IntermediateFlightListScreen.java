/*
 * Shows the flights from a flight status result as tappable rows and routes each tap either to a
 * new status lookup or to a detail screen. onCreate takes a FLightStatusVO from the "INIT_DATA"
 * extra. It adds one header, running from the first origin code to the last destination code, and
 * then one row per FlightStatusInfoVO, each tagged with its info object. On a tap, the listener
 * builds a FLightStatusSO from the row's data and checks flightStatusVO.isPostBooking(). If it is
 * set, the listener launches FlightWatcherMediator; otherwise it pushes FlightStatusDetailScreen
 * using titles from the hashTable loaded in onStart.
 */
package com.fp.cheapoair.Air.View.FlightWatcher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightStatus.FLightStatusSO;
import com.fp.cheapoair.Air.Domain.FlightStatus.FLightStatusVO;
import com.fp.cheapoair.Air.Domain.FlightStatus.FlightStatusInfoVO;
import com.fp.cheapoair.Air.Mediator.FlightWatcher.FlightWatcherMediator;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class IntermediateFlightListScreen extends BaseScreen{

	LayoutInflater mInflater;
	Context objContext;
	FLightStatusVO flightStatusVO;
	/**
	 * Index 0 is the help text; the other two keys supply the title and the done label used when
	 * pushing the detail screen.
	 */
	private String[] content_identifier = {"FlightStatusListScreen_helpText","global_FlightStatus_screenTitle","global_menuLabel_done"};
	private Hashtable<String, String> hashTable;
	LinearLayout ll_flt_list_selector_main_layout ;
	/**
	 * Stays null when the result has no info array, and then no header or rows are added.
	 */
	ArrayList<FlightStatusInfoVO> FlightSegmentVOList = null; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.air_flight_watcher_flight_list_screen);
		
		// getExtras() is dereferenced unchecked, so the launching intent must carry extras.
		flightStatusVO = (FLightStatusVO) this.getIntent().getExtras().get("INIT_DATA");
		objContext = this;
		if(flightStatusVO != null)
		{
			if(flightStatusVO.getFlightStatusInfoArray() != null)
			{
				FlightSegmentVOList = flightStatusVO.getFlightStatusInfoArray(); 
			}
			
		} 
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		ll_flt_list_selector_main_layout = (LinearLayout) findViewById(R.id.flt_watcher_flt_list_screen_main_ll);
		
		View view = null;
		String depAirport;
		String arrAirport;
		String HeaderTitle;
		// For example, entries JFK→ORD and ORD→SFO give the header "JFK - SFO", followed by one
		// row for each entry.
		if(FlightSegmentVOList != null && FlightSegmentVOList.size() > 0){
			depAirport = FlightSegmentVOList.get(0).getOriginAirportCode();
			arrAirport = FlightSegmentVOList.get(FlightSegmentVOList.size()-1).getDestinationAirportCode();
			HeaderTitle= depAirport + " - " + arrAirport;
			ll_flt_list_selector_main_layout.addView(getHeader(HeaderTitle));
			for(int indexOfView = 0; indexOfView < FlightSegmentVOList.size(); indexOfView++){
				view = getView(indexOfView, FlightSegmentVOList.get(indexOfView));
				ll_flt_list_selector_main_layout.addView(view);
			}				
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		hashTable = RetrieveScreenContent.getContent(content_identifier,getApplicationContext());
		setHelpText(hashTable.get(content_identifier [0]));
		
	}
	
	
	private View getHeader(String Title) {
		
        View holder = mInflater.inflate(R.layout.air_flight_watcher_flt_list_header, null);
        TextView titleview = (TextView) holder.findViewById(R.id.flt_list_item_header_title);
        titleview.setText(Title);
        return holder;
    }
	
	public View getView(final int indexOfView, final FlightStatusInfoVO flightStatusInfoVO) {
		
        ViewHolder holder = null;
        View convertView = null;
        
        if (convertView == null) {
            holder = new ViewHolder();  
            convertView = mInflater.inflate(R.layout.air_flight_watcher_flight_list_item_screen, null);
            holder.rl_airport_selector = (LinearLayout) convertView.findViewById(R.id.flight_watcher_flight_list_item_screen_main_layout);
            holder.tv_departAirport = (TextView) convertView.findViewById(R.id.flt_list_item_tv_deaprt_airport);
            holder.tv_arrivalAirport = (TextView) convertView.findViewById(R.id.flt_list_item_tv_arrival_airport);
            holder.rl_airport_selector.setOnClickListener(listItemClickListener);
            // The info object is stored as the tag. onClick casts it back to FlightStatusInfoVO,
            // so the type set here and the cast there must match.
            holder.rl_airport_selector.setTag(flightStatusInfoVO);
        }
        
        holder.tv_departAirport.setText(flightStatusInfoVO.getOriginAirportCode());
		holder.tv_arrivalAirport.setText(" - " + flightStatusInfoVO.getDestinationAirportCode());
        return convertView;
    }
	
	
	OnClickListener listItemClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			LinearLayout rlayout = (LinearLayout) v;
			FlightStatusInfoVO data = (FlightStatusInfoVO) rlayout.getTag();
			FLightStatusSO flightStatusSO = new FLightStatusSO();
			if(data != null)
			{
				String airlineCode = data.getAirlineCode();
				// The published departure date is passed as it is; unlike the booking list screen,
				// no date conversion happens here.
				String departureDate = data.getPublishedDepartureDate();
				String flightNumber = data.getFlightNumber();
				String departAirportCode = data.getOriginAirportCode();
				String arrivalAirportCode = data.getDestinationAirportCode();
				
			
				flightStatusSO.setAirlineCode(airlineCode);
				flightStatusSO.setDepartureDate(departureDate);
				flightStatusSO.setFlightNumber(flightNumber);
				flightStatusSO.setDepartAirportCode(departAirportCode);
				flightStatusSO.setArrivalAirportCode(arrivalAirportCode);
				flightStatusSO.setDataRefresh(false);
				// Routing depends on the mode of the status result held in the field, not on the
				// tapped row.
				if(flightStatusVO.isPostBooking())
				{
					FlightWatcherMediator flightWatcherMediator = new FlightWatcherMediator(objContext);
					AbstractMediator.launchMediator(flightWatcherMediator, flightStatusSO, true);
				}
				else
				{
					// The request is attached to the row's info object, and that object is passed
					// to the detail screen as its data.
					data.setFlightStatusSO(flightStatusSO);
					FlightStatusDetailScreen flightStatusDetailScreen = new FlightStatusDetailScreen();
					// The titles come from hashTable, which onStart fills before the screen can
					// receive taps.
					AbstractMediator.pushScreenWithHelpMenu((BaseScreen)objContext, flightStatusDetailScreen, SCREEN_TYPE_COMPENDIUM, hashTable.get("global_FlightStatus_screenTitle"), hashTable.get("global_menuLabel_done"), hashTable.get("global_FlightStatus_screenTitle"), false,  hashTable.get("global_buttonText_back"),data);
				}
			}
		}
	};
	
	
	
	public static class ViewHolder {
		LinearLayout rl_airport_selector;
		TextView tv_departAirport;
		TextView tv_arrivalAirport;
	}
	
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		this.finish();
	}

	/**
	 * Clears references for garbage collection. After this, flightStatusVO and hashTable are null,
	 * so a late tap would fail in the listener.
	 */
	@Override
	public void dInitMemory() {
		
		instance = null;
		unbindDrawables(findViewById(R.id.flt_watcher_flt_list_screen_main_layout));
		mInflater = null;
		objContext = null;
		flightStatusVO = null;
		content_identifier = null;
		ll_flt_list_selector_main_layout = null;
		FlightSegmentVOList = null; 
		hashTable = null;
			
	}
}
