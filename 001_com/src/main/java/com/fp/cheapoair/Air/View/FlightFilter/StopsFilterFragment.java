/*
 * Shows the stops filter as up to four checkboxes (nonstop, one, two and more than two stops),
 * each with its cheapest fare, over the shared temporary filter state in FlightFilterService.
 * onCreate takes the selected-checkbox list from that state. onCreateView binds the views and
 * calls initUi, which hides options that have no flights, matches each checkbox to the list and
 * counts the visible options. Each click adds or removes the checkbox tag in the list, applies or
 * clears filter 4, and refreshes the top bar with the matches returned. When the fragment is shown
 * again, the other filters are merged and the cheapest fare for each stop count is recomputed
 * before the UI is refreshed.
 */
package com.fp.cheapoair.Air.View.FlightFilter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightFilter.FlightFilterParams;
import com.fp.cheapoair.Air.Domain.FlightFilter.StopsFilterParams;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.Base.View.AirFilterTopBarLayout;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class StopsFilterFragment extends Fragment implements AirFilterTopBarLayout.IOnClearFilterClicked {

	private RelativeLayout Layout0stops;
	private RelativeLayout Layout1stop;
	private RelativeLayout Layout2stops;
	private RelativeLayout Layout2plusStops;
	private CheckBox cb_nonstop;
	private CheckBox cb_1stop;
	private CheckBox cb_2stops;
	private CheckBox cb_2plusStops;
	private AirFilterTopBarLayout filter_top_layout;
	private TextView  tv_nonstop_cheapestFare ,tv_1stop_cheapestFare,tv_2stop_cheapestFare,tv_2plusStop_cheapestFare;
	/**
	 * Holds the tags of the checked options, taken from the stops params in onCreate. Clicks add
	 * and remove tags here, and its size is compared with visibleStops.
	 */
	private ArrayList<Object> selectCBIndexList=null;
	private FlightFilterService flightFilterService;
	private String[] content_identifier={"flightFilterScreen_textLabel_1Stops","flightFilterScreen_textLabel_2Stops",
			"flightFilterScreen_textLabel_2plusStops","flightFilterScreen_textLabel_none",
			"flightFilterScreen_textLabel_nonStops"};
	private Hashtable<String, String> hashTable=null;
	int indexStop0,indexStop1,indexStop2,indexStop3;
	int[] stopsArray=new int[]{0,1,2,3};
	/**
	 * The number of stop options initUi left visible; it is the count that means "all selected".
	 */
	int visibleStops=0;
	private int fragmentID;
 
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Android recreates a fragment through its no-argument constructor, so fragmentID is read
		// back from the saved state after recreation.
		if (savedInstanceState != null) {
			fragmentID = savedInstanceState.getInt("fragmentID");
		}
		flightFilterService = FlightFilterService.getInstance();
		FlightFilterParams tempFlightFilterParams = flightFilterService.getTempFlightFilterParams();
		if(tempFlightFilterParams != null ){
			// When there are no temporary params, the list stays null and onCreateView binds
			// nothing.
			selectCBIndexList = tempFlightFilterParams.getStopsFilterParams().getSelectedCheckbox();
		}
	}

	public StopsFilterFragment(int fragmentID) {
		super();
		this.fragmentID = fragmentID;
	}

	public StopsFilterFragment() {
		super();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("fragmentID", fragmentID);
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		if(!hidden){
			FlightFilterService.getInstance().mergeRestOfFilters(4);
			// The cheapest fares are recomputed from the filtered-rest hash before
			// updateCheapestPriceInUi reads them, so the displayed fares follow the other filters
			// just merged.
			FlightFilterService.getInstance().getCheapestPriceForAllStops(FlightFilterService.getInstance().getTempFlightFilterParams().getFilteredRestHash());
			UpdateTopBarLayOut(FlightFilterService.getInstance().getTempFlightFilterParams().getFilteredList());
			updateCheapestPriceInUi();
		}    	
		super.onHiddenChanged(hidden);
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.air_flight_filter_stops_fragment,container, false);
		hashTable=RetrieveScreenContent.getContent(content_identifier, getActivity().getApplicationContext());
		// Views, listeners and initUi are set up only when a selection list exists; otherwise the
		// bare layout is returned.
		if(selectCBIndexList!= null)
		{ 
			filter_top_layout = (AirFilterTopBarLayout) v.findViewById(R.id.layout_frag_filter_top);
			filter_top_layout.setListner(this);
			// One listener is shared by all four checkboxes; it tells them apart by view id.
			CheckBoxClickListner cbclickListner = new CheckBoxClickListner();
			tv_nonstop_cheapestFare = (TextView) v.findViewById(R.id.flt_stops_filter_tv_nonstop_price);
			tv_1stop_cheapestFare   = (TextView) v.findViewById(R.id.flt_stops_filter_tv_1stop_price);
			tv_2stop_cheapestFare   = (TextView) v.findViewById(R.id.flt_stops_filter_tv_2stops_price);
			tv_2plusStop_cheapestFare = (TextView) v.findViewById(R.id.flt_stops_filter_tv_2plusStops_price);

			cb_nonstop = (CheckBox) v.findViewById(R.id.flt_stops_filter_cb_nonstop);
			cb_nonstop.setText(hashTable.get("flightFilterScreen_textLabel_nonStops"));
			cb_nonstop.setOnClickListener(cbclickListner);
			cb_1stop = (CheckBox) v.findViewById(R.id.flt_stops_filter_cb_1stop);
			cb_1stop.setText(hashTable.get("flightFilterScreen_textLabel_1Stops"));
			cb_1stop.setOnClickListener(cbclickListner);
			cb_2stops = (CheckBox) v.findViewById(R.id.flt_stops_filter_cb_2stops);
			cb_2stops.setText(hashTable.get("flightFilterScreen_textLabel_2Stops"));
			cb_2stops.setOnClickListener(cbclickListner);
			cb_2plusStops = (CheckBox) v.findViewById(R.id.flt_stops_filter_cb_2plusStops);
			cb_2plusStops.setText(hashTable.get("flightFilterScreen_textLabel_2plusStops"));
			cb_2plusStops.setOnClickListener(cbclickListner);

			Layout0stops = (RelativeLayout)v.findViewById(R.id.flt_stops_filter_layout1);
			Layout1stop = (RelativeLayout)v.findViewById(R.id.flt_stops_filter_layout2);
			Layout2stops = (RelativeLayout)v.findViewById(R.id.flt_stops_filter_layout3);
			Layout2plusStops = (RelativeLayout)v.findViewById(R.id.flt_stops_filter_layout4);
			initUi();
		}
		return v;

	}

	public void initUi(){
		
		// Nonstop is treated as empty when its index is -1, and each later option is treated as
		// empty when its index equals the previous one. Example: indices 2, 2, 5, 5 show nonstop
		// and two stops, hide one stop and more than two stops, and leave visibleStops at 2.
		StopsFilterParams sfp = flightFilterService.getTempFlightFilterParams().getStopsFilterParams();
		
		// Reset so that repeated initUi calls do not keep adding to the count.
		visibleStops=0;
	
		indexStop0=sfp.getIndexNonstop();
		indexStop1=sfp.getIndexOnestop();
		indexStop2=sfp.getIndexTwostop();
		indexStop3=sfp.getIndexTwoPlusStop();
		
		if(indexStop0==-1){
			// Removing the tag of a hidden option keeps the list size comparable with
			// visibleStops. Removing a tag that is absent leaves the list unchanged.
			selectCBIndexList.remove(cb_nonstop.getTag());
			Layout0stops.setVisibility(View.GONE);
		}
		else{
			visibleStops=visibleStops+1;
			if(selectCBIndexList.contains(cb_nonstop.getTag())){
				cb_nonstop.setChecked(true);
			}
			else{
				cb_nonstop.setChecked(false);
			}
		}
		
		if(indexStop1-indexStop0==0){
			selectCBIndexList.remove(cb_1stop.getTag());
			Layout1stop.setVisibility(View.GONE);
		}
		else{
			visibleStops=visibleStops+1;
			if(selectCBIndexList.contains(cb_1stop.getTag())){
				cb_1stop.setChecked(true);
			}
			else{
				cb_1stop.setChecked(false);
			}
		}
		
		if(indexStop2-indexStop1==0){
			selectCBIndexList.remove(cb_2stops.getTag());
			Layout2stops.setVisibility(View.GONE);
		}
		else{
			visibleStops=visibleStops+1;
			if(selectCBIndexList.contains(cb_2stops.getTag())){
				cb_2stops.setChecked(true);
			}
			else{
				cb_2stops.setChecked(false);
			}
		}
		
		if(indexStop3-indexStop2==0){
			selectCBIndexList.remove(cb_2plusStops.getTag());
			Layout2plusStops.setVisibility(View.GONE);
		}
		else{
			visibleStops=visibleStops+1;
			if(selectCBIndexList.contains(cb_2plusStops.getTag())){
				cb_2plusStops.setChecked(true);
			}
			else{
				cb_2plusStops.setChecked(false);
			}
		}
		
		// Fares are computed before they are shown, and the top bar is refreshed last from the
		// current filtered list.
		FlightFilterService.getInstance().getCheapestPriceForAllStops(FlightFilterService.getInstance().getTempFlightFilterParams().getFilteredRestHash());
		updateCheapestPriceInUi();
		UpdateTopBarLayOut(FlightFilterService.getInstance().getTempFlightFilterParams().getFilteredList());
	}

	class CheckBoxClickListner implements View.OnClickListener{

		@Override
		public void onClick(View buttonView) {
			// Android toggles a CheckBox before calling its click listener, so isChecked is
			// already the new state.
			CheckBox chk_box = (CheckBox) buttonView;
			boolean isChecked = chk_box.isChecked();
			int id = buttonView.getId();
			switch (id) {
				case R.id.flt_stops_filter_cb_nonstop:
					if (isChecked) {
						selectCBIndexList.add(buttonView.getTag());
					} else {
						selectCBIndexList.remove(buttonView.getTag());
					}
					break;

				case R.id.flt_stops_filter_cb_1stop:
					if (isChecked) {
						selectCBIndexList.add(buttonView.getTag());
					} else {
						selectCBIndexList.remove(buttonView.getTag());
					}
					break;

				case R.id.flt_stops_filter_cb_2stops:
					if (isChecked) {
						selectCBIndexList.add(buttonView.getTag());
					} else {
						selectCBIndexList.remove(buttonView.getTag());
					}
					break;

				case R.id.flt_stops_filter_cb_2plusStops:
					if (isChecked) {
						selectCBIndexList.add(buttonView.getTag());
					} else {
						selectCBIndexList.remove(buttonView.getTag());
					}
					break;

				default:
					break;
			}
			
			
			// All visible options checked means the stops filter is effectively off.
			ArrayList<String> result=null;
			// Example: with 3 visible options and all 3 checked, the size is 3, so the filter is
			// cleared through clearFilter(4). Unchecking one makes the size 2, so applyFilter(4)
			// runs. Unchecking all makes the size 0, which also goes through applyFilter(4).
			if(visibleStops==selectCBIndexList.size()){
				flightFilterService.getTempFlightFilterParams().getStopsFilterParams().setFilterApplied(false);
				result = (ArrayList<String>)flightFilterService.clearFilter(4);
			}else{
				flightFilterService.getTempFlightFilterParams().getStopsFilterParams().setFilterApplied(true);
				result = (ArrayList<String>)flightFilterService.applyFilter(4);
			}
			UpdateTopBarLayOut(result);
		}
	}
	/**
	 * Same top-bar logic as the price filter: an empty or null result shows "0" and the "none"
	 * label, and the clear-all image follows whether any filter is applied.
	 */
	public void UpdateTopBarLayOut(ArrayList<String> result){
		FlightFilterService flightFilterService = FlightFilterService.getInstance();
		
		if(result != null && result.size() > 0){

			filter_top_layout.updateMatchedResults(Integer.toString(result.size()));
			filter_top_layout.updateCheapestPrice(flightFilterService.getTempFlightFilterParams().getCheapestPrice());
		}
		else{

			filter_top_layout.updateMatchedResults("0");
			filter_top_layout.updateCheapestPrice(hashTable.get("flightFilterScreen_textLabel_none"));
		}
		
		if(flightFilterService.getTempFlightFilterParams() != null && flightFilterService.getTempFlightFilterParams().isAnyFilterApplied()){
			filter_top_layout.setClearAllImage(true);
		}
		else{
			filter_top_layout.setClearAllImage(false);
		}
	}

	private void updateCheapestPriceInUi(){
		StopsFilterParams sfp = flightFilterService.getTempFlightFilterParams().getStopsFilterParams();
		tv_nonstop_cheapestFare.setText(convertCheapestPricetoString(sfp.getNonStopCheapestPrice()));
		tv_1stop_cheapestFare.setText(convertCheapestPricetoString(sfp.getOneStopCheapestPrice()));
		tv_2stop_cheapestFare.setText(convertCheapestPricetoString(sfp.getTwoStopCheapestPrice()));
		tv_2plusStop_cheapestFare.setText(convertCheapestPricetoString(sfp.getTwoPlusStopCheapestPrice()));

	}

	/**
	 * A price of 0 or less shows the "none" label. For example, 0 gives the label and 245 gives
	 * "$245".
	 */
	private String convertCheapestPricetoString(int Price){
		String result =hashTable.get("flightFilterScreen_textLabel_none");
		if(Price>0)
		  result = "$" + Price;
		return result;
	}

	@Override
	public void onClearFilterClicked() {

		((IFlightFilterFragment)getActivity()).reset();
		
	}
	@Override
	public void onDestroy() {
		// Releases the views, the shared list reference and the service reference after
		// destruction.
		super.onDestroy();
		this.filter_top_layout = null;
		this.tv_2plusStop_cheapestFare = null;
		this.tv_2stop_cheapestFare = null;
		this.tv_1stop_cheapestFare = null;
		this.tv_nonstop_cheapestFare = null;
		this.cb_2plusStops = null;
		this.cb_2stops = null;
		this.cb_1stop = null;
		this.cb_nonstop = null;
		this.Layout2plusStops = null;
		this.Layout2stops = null;
		this.Layout1stop = null;
		this.Layout0stops = null;
		this.selectCBIndexList = null;
		this.flightFilterService = null;
		this.content_identifier=null;
		this.hashTable=null;

	}


	class TextViewListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
		}

	}
}
