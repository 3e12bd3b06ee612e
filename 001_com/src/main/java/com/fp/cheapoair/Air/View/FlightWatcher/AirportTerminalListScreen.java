/*
 * Shows an accordion list of airport terminal maps taken from the INIT_DATA intent extra. onCreate
 * adds one header per airport that has at least one map, and getHeader fills each header with one
 * row per map built by getListView. Tapping a header runs listheaderClickListener, which opens
 * that airport's rows and closes all the others. Tapping a row runs listItemClickListener, which
 * opens the map's image URL in a web view screen. The labels for that screen come from hashTable,
 * which onStart loads.
 */
package com.fp.cheapoair.Air.View.FlightWatcher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookingConfirmationSO;
import com.fp.cheapoair.Air.Domain.FlightStatus.TerminalMap.MapVO;
import com.fp.cheapoair.Air.Domain.FlightStatus.TerminalMap.TerminalMapVO;
import com.fp.cheapoair.Air.Domain.FlightStatus.TerminalMap.TerminalMapsVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class AirportTerminalListScreen extends BaseScreen
{
	BookingConfirmationSO bookingConfirmationSO;
	LayoutInflater mInflater;
	Context objContext;
	/**
	 * Keys passed to RetrieveScreenContent in onStart; the listeners and setHelpText look up their
	 * text in hashTable by these same strings.
	 */
	private String[] content_identifier = { "global_buttonText_back", 
			"global_menuLabel_done", 
			"terminalMapScreen_helpText",
			"global_screenTitle_terminalMap",
			"terminalListingScreen_helpText",
			};
	private Hashtable<String, String> hashTable;
	LinearLayout ll_terminal_list_selector_main_layout;
	TerminalMapsVO terminalMapsVO=null;
	ArrayList<TerminalMapVO> terminalMapVOArray;
	/**
	 * getListView sets each map row's tag to its MapVO, and a row without one does nothing. The
	 * terminal map title key is passed twice, with the back, done and help labels after it.
	 */
	View.OnClickListener listItemClickListener = new View.OnClickListener(){
		public void onClick(View v) {
			LinearLayout ll =(LinearLayout)v;
			MapVO mapVO = (MapVO)ll.getTag();
			if(mapVO!=null){
				String imageURL = mapVO.getImageURL();
				TerminalMapScreen terminalMapScreen = new TerminalMapScreen();
				AbstractMediator.pushWebViewScreen(instance, terminalMapScreen, SCREEN_WEB_VIEW,imageURL,hashTable.get("global_screenTitle_terminalMap"),hashTable.get("global_screenTitle_terminalMap"),hashTable.get("global_buttonText_back"),hashTable.get("global_menuLabel_done"),hashTable.get("terminalMapScreen_helpText"), null);
			}
		}
	};
	
	/**
	 * The tag holds the header's child position in the main layout. Every header is revisited, and
	 * only the tapped one is opened, and only if it was closed, so tapping an open header closes
	 * everything. Example with three headers, the first open: tapping header 2 closes 0, leaves 1
	 * closed and opens 2; tapping header 2 again closes all three.
	 */
	View.OnClickListener listheaderClickListener = new View.OnClickListener(){
		public void onClick(View v) {
			int selectedIndex = (Integer) v.getTag();
			for(int i=0;i<ll_terminal_list_selector_main_layout.getChildCount();i++){
				View headerView = ll_terminal_list_selector_main_layout.getChildAt(i);
				LinearLayout ll_terminalListLayout =(LinearLayout)headerView.findViewById(R.id.flt_watcher_terminal_items_layout);
				ImageView iv_terminal_header_arrow = (ImageView)headerView.findViewById(R.id.terminal_list_header_arrow);
				if(i==selectedIndex&&ll_terminalListLayout.getVisibility()==View.GONE){
					ll_terminalListLayout.setVisibility(View.VISIBLE);
					iv_terminal_header_arrow.setImageResource(R.drawable.air_trvl_det_white_arrow_up);
					
				}else{
					ll_terminalListLayout.setVisibility(View.GONE);
					iv_terminal_header_arrow.setImageResource(R.drawable.air_trvl_det_white_arrow_down);
					
				}
			}
		}
	};
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		isMainMenuBGWithArrow = false;
		super.onCreate(savedInstanceState, R.layout.air_flight_watcher_flight_list_screen);
		// Assumes the intent carries extras; if INIT_DATA is null, terminalMapVOArray stays null
		// and no headers are built.
		terminalMapsVO = (TerminalMapsVO)this.getIntent().getExtras().get("INIT_DATA");
		objContext = this;
		if(terminalMapsVO!=null){
			terminalMapVOArray= terminalMapsVO.getTerminalMapsVOArray();
		}
		
		mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ll_terminal_list_selector_main_layout = (LinearLayout)findViewById(R.id.flt_watcher_flt_list_screen_main_ll);
		// Airports with a null or empty map list get no header, but index still counts them. So if
		// entry 0 is skipped, every header starts collapsed, because getHeader leaves only index 0
		// open.
		if(terminalMapVOArray!=null&& terminalMapVOArray.size()>0){
			for(int index=0;index< terminalMapVOArray.size();index++){
				ArrayList<MapVO> mapVOArray =  terminalMapVOArray.get(index).getMapVOArray();
				if(mapVOArray!=null&&mapVOArray.size()>0){
					String airportCode = terminalMapVOArray.get(index).getAirportCode();
					ll_terminal_list_selector_main_layout.addView(getHeader(airportCode, index,mapVOArray));
				}
			}
		}
		
		
	}

	protected void onStart() 
	{
		super.onStart();
		// Reloaded on every start; listItemClickListener and the help text read their labels from
		// this table.
		hashTable  = RetrieveScreenContent.getContent(content_identifier,
				getApplicationContext());
		setHelpText(hashTable.get("terminalListingScreen_helpText"));
	}
	
	public static class ViewHolder{
		LinearLayout ll_terminal_selector;
		TextView tv_terminalName;
		TextView tv_arrivalAirport;
	}
	public static class ViewHeaderHolder
	{
		RelativeLayout rl_terminalHeaderLayout;
		LinearLayout ll_terminalListLayout;
		TextView tv_terminal_header_title;
		ImageView iv_terminal_header_arrow;
		
	}
	/**
	 * Builds one airport header and adds a row for every map under it. The header's tag stores
	 * its child position in the main layout for listheaderClickListener.
	 */
	private View getHeader(String Title, int index, ArrayList<MapVO> mapVOArray ) {
		View convertView = null;

		if (convertView == null) {

			ViewHeaderHolder viewHeaderHolder = new ViewHeaderHolder();

			convertView = mInflater.inflate(R.layout.air_flight_watcher_terminal_list_header, null);
			viewHeaderHolder.rl_terminalHeaderLayout = (RelativeLayout) convertView.findViewById(R.id.terminal_list_item_header_title_layout);
			viewHeaderHolder.ll_terminalListLayout = (LinearLayout) convertView.findViewById(R.id.flt_watcher_terminal_items_layout);
			viewHeaderHolder.tv_terminal_header_title = (TextView) convertView.findViewById(R.id.terminal_list_item_header_title);
			viewHeaderHolder.iv_terminal_header_arrow = (ImageView)convertView.findViewById(R.id.terminal_list_header_arrow);
			viewHeaderHolder.tv_terminal_header_title.setText(Title);
			// Only the header built for array position 0 starts expanded; the others start closed
			// with a down arrow until listheaderClickListener toggles them.
			if(index!=0){
				viewHeaderHolder.ll_terminalListLayout.setVisibility(View.GONE);
				viewHeaderHolder.iv_terminal_header_arrow.setImageResource(R.drawable.air_trvl_det_white_arrow_down);
			}
			for(int indexOfView = 0 ; indexOfView <mapVOArray.size();indexOfView++ ){
				
				MapVO mapVO = mapVOArray.get(indexOfView);
				View view = getListView(mapVO);
				viewHeaderHolder.ll_terminalListLayout.addView(view);
				
			}
			viewHeaderHolder.rl_terminalHeaderLayout.setOnClickListener(listheaderClickListener);
			// getChildCount is read before onCreate adds this header, so it equals the position
			// the header will take, which is the index the click listener compares against.
			viewHeaderHolder.rl_terminalHeaderLayout.setTag(ll_terminal_list_selector_main_layout.getChildCount());
			return convertView;

		}

		return convertView;

	}
	
	
	/**
	 * Inflates one row for a map. The departure text view shows the map name, the arrival text
	 * view is hidden, and the row's tag is set to the MapVO so listItemClickListener can reach its
	 * image URL.
	 */
	public  View getListView(MapVO mapVO)
	{
		ViewHolder viewHolder = null;
		View convertView = null;

		if (convertView == null) {

			viewHolder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.air_flight_watcher_flight_list_item_screen, null);
			viewHolder.ll_terminal_selector = (LinearLayout) convertView.findViewById(R.id.flight_watcher_flight_list_item_screen_main_layout);
			viewHolder.tv_terminalName = (TextView) convertView.findViewById(R.id.flt_list_item_tv_deaprt_airport);
			viewHolder.tv_arrivalAirport = (TextView) convertView.findViewById(R.id.flt_list_item_tv_arrival_airport);
			viewHolder.tv_arrivalAirport.setVisibility(View.GONE);
			viewHolder.ll_terminal_selector.setOnClickListener(listItemClickListener);
			viewHolder.ll_terminal_selector.setTag(mapVO);
		}
		
		viewHolder.tv_terminalName.setText(mapVO.getMapName());
		
		return convertView;

	}
	
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// Closes this screen after the base class has handled the main menu button.
		finish();
	}

	/**
	 * Drops view, inflater and content references and unbinds the drawables under the root layout
	 * once the screen is no longer needed.
	 */
	public void dInitMemory() {
		instance = null;
		unbindDrawables(findViewById(R.id.flt_watcher_flt_list_screen_main_layout));
		mInflater = null;
		objContext = null;
		bookingConfirmationSO=null;
		content_identifier = null;
		hashTable = null;
		ll_terminal_list_selector_main_layout = null;
	}
}
