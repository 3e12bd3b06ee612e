/*
 * Shows the airports from the temporary flight-filter params as a checkable list, grouped under
 * city headings, with each airport's cheapest price. Two long bitmasks in the airport params track
 * the checked airports overall and the checked nearby airports. Each row click updates both masks,
 * then asks the FlightFilterService singleton to clear filter 5 when every airport is checked or
 * to apply it otherwise. The returned list's size and the cheapest price go to the top bar. When
 * the fragment is shown again, the service merges the other filters and is asked for airport
 * prices before the rows are redrawn.
 */
package com.fp.cheapoair.Air.View.FlightFilter;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightFilter.AirportFilterParams;
import com.fp.cheapoair.Air.Domain.FlightFilter.AirportFilterVO;
import com.fp.cheapoair.Air.Domain.FlightFilter.FlightFilterParams;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.Base.View.AirFilterTopBarLayout;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class AirportFilterFragment extends Fragment implements AirFilterTopBarLayout.IOnClearFilterClicked{
	private ListView mainListView;
	private ArrayAdapter<AirportFilterVO> listAdapter;
	/**
	 * Airport section of the service's temporary params; onCreateView stores it, and each row
	 * click writes both masks and the filter-applied flag to it.
	 */
	private AirportFilterParams airportFilterParams;
	ArrayList<AirportFilterVO> airportName;
	TextView tvMatchResult;
	Hashtable<String, String> airportFilterResult;
	ArrayList<String> finalFilterResult;
	int finalposition;
	private AirFilterTopBarLayout filter_top_layout;

	public AirportFilterFragment(){
		
	}
	/**
	 * The int argument is ignored; state is set up in onCreateView.
	 */
	public AirportFilterFragment(int i){
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
        
        super.onCreate(savedInstanceState);  
	}
	
	@Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        
    }
	
	@Override
    public void onHiddenChanged(boolean hidden) {
         // On becoming visible, this merges the other filters with index 5 and calls
         // getCheapestPriceForAllAirport before invalidating rows, so rows redraw after both
         // service calls.
         if (hidden == false){
        	 FlightFilterService.getInstance().mergeRestOfFilters(5);
        	 FlightFilterService.getInstance().getCheapestPriceForAllAirport();
        	 mainListView.invalidateViews();
        	 UpdateTopBarLayOut(FlightFilterService.getInstance().getTempFlightFilterParams().getFilteredList());
		 }
		 super.onHiddenChanged(hidden);
    }
	
	/**
	 * Working copy of the overall airport mask, reloaded from the params on each click and written
	 * back before the service call.
	 */
	long checkBoxAirportBitMask=0;
	/**
	 * This mask is reloaded from the calculated nearby mask on each click, updated with the
	 * toggled bit, and then written back into the calculated nearby mask.
	 */
	long nearByCheckBoxAirportBitMask=0;
	/**
	 * Only key needed: the none text shown when a result is empty.
	 */
	String[] content_identifier={"flightFilterScreen_textLabel_none"};				
	Hashtable<String, String> hashTable=null;
	
	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.air_flight_filter_airport_fragment, container, false);

		 // Loaded before the null check because UpdateTopBarLayOut reads the none label from it.
		 hashTable=RetrieveScreenContent.getContent(content_identifier,getActivity().getApplicationContext());
		FlightFilterParams tempFlightFilterParams = FlightFilterService.getInstance().getTempFlightFilterParams(); 
		// Without temporary params, the layout is returned with no list or top bar setup.
		if (tempFlightFilterParams != null) {
			airportFilterParams = tempFlightFilterParams.getAirportFilterParams();
			
			mainListView = (ListView) v.findViewById(R.id.airport_filter_customize_list);
			filter_top_layout = (AirFilterTopBarLayout) v.findViewById(R.id.layout_frag_filter_top);
			filter_top_layout.setListner(this);
			// The cast requires the params' list to be an ArrayList; rows are bound to this same
			// list, so each item's checked flag survives recycling.
			airportName=(ArrayList<AirportFilterVO>) airportFilterParams.getAirportNameList();
			listAdapter= new AirportArrayAdapter(getActivity(), airportName);							
			mainListView.setAdapter(listAdapter);
			// With no airport filter applied, the overall mask becomes all ones, e.g. 4 airports
			// give (1L<<4)-1 = 15 (1111); the nearby mask is left as it is here, unlike in initUi.
			if(!airportFilterParams.isFilterApplied()){
				airportFilterParams.setCheckBoxAirportBitMask((1L<<airportName.size())-1);
			}
			 UpdateTopBarLayOut(FlightFilterService.getInstance().getTempFlightFilterParams().getFilteredList());
		}
		return v;
	}
	
	/**
	 * When no filter is applied, this resets the overall mask to all ones and copies the nearby
	 * checkbox mask into the calculated nearby mask that row clicks start from. It then asks for
	 * prices, redraws rows and refreshes the top bar.
	 */
	public void initUi(){
		if(!airportFilterParams.isFilterApplied()){
			airportFilterParams.setCheckBoxAirportBitMask((1L<<airportName.size())-1);
			airportFilterParams.setCalculatedNearByBitMask(airportFilterParams.getNearbyCheckBoxAirportBitMask());
		}
		FlightFilterService.getInstance().getCheapestPriceForAllAirport();
   	 mainListView.invalidateViews();
   	 UpdateTopBarLayOut(FlightFilterService.getInstance().getTempFlightFilterParams().getFilteredList());
	}
	
	/**
	 * Holds one row's checkbox, city heading, price text and the LinearLayout found by the
	 * city-name id, so recycled rows skip findViewById.
	 */
	private static class ViewHolder {
		CheckBox checkBox;
		TextView cityTextView;
		TextView priceTextView;
		LinearLayout sepratorView;

		public ViewHolder(CheckBox checkBox, TextView cityTextView, TextView priceTextView, LinearLayout sepratorView) {
			this.checkBox= checkBox;
			this.cityTextView=cityTextView;
			this.priceTextView= priceTextView;
			this.sepratorView = sepratorView;
		}

		public CheckBox getCheckBox() {
			return checkBox;
		}

		public TextView getCityTextView() {
			return cityTextView;
		}

		public TextView getPriceTextView(){
			return priceTextView;
		}	

		public LinearLayout getSepratorView() {
			return sepratorView;
		}

		public void setSepratorView(LinearLayout sepratorView) {
			this.sepratorView = sepratorView;
		}
	}
	
	private class AirportArrayAdapter extends ArrayAdapter<AirportFilterVO> {
		private LayoutInflater inflater;

		public AirportArrayAdapter(Context context,List<AirportFilterVO> airportlist) {
			super(context,R.layout.air_flight_filter_airport_list_item, airportlist);
			inflater=LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CheckBox cb;
			TextView priceTextView ,cityTextView;
			LinearLayout cityNameLinearLayout;

			AirportFilterVO airportFilterVO = getItem(position);
			// Only fresh rows get a listener; it acts on the airport currently tagged on the
			// checkbox, which is reset on each bind.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.air_flight_filter_airport_list_item, null);
				// Find the child views.
				cityTextView = (TextView) convertView.findViewById(R.id.air_airport_filter_cityName);
				priceTextView = (TextView) convertView.findViewById(R.id.air_airport_filter_cheapest_price_tv);
				cb = (CheckBox) convertView.findViewById(R.id.air_airline_filter_cb);
				cityNameLinearLayout = (LinearLayout)convertView.findViewById(R.id.air_airport_filter_cityName_ll);

				// Optimization: Tag the row with it's child views, so we don't
				// have to
				// call findViewById() later when we reuse the row.
				convertView.setTag(new ViewHolder(cb, cityTextView, priceTextView, cityNameLinearLayout));

				// If CheckBox is toggled, update the item it is tagged with.
				cb.setOnClickListener(new View.OnClickListener() {
					@SuppressWarnings("unchecked")
					public void onClick(View v) {						
						CheckBox cb = (CheckBox) v;
						AirportFilterVO airportVO = (AirportFilterVO) cb.getTag();
						boolean check =cb.isChecked();
						airportVO.setChecked(check);						
						ArrayList<String> result;						
						// Both masks are read from the params on every click, so values set by
						// onCreateView or initUi are the starting point.
						checkBoxAirportBitMask = airportFilterParams.getCheckBoxAirportBitMask();
						nearByCheckBoxAirportBitMask = airportFilterParams.getCalculatedNearByBitMask();
						
						// Checking ORs the item's bit into the overall mask and, for a nearby
						// airport (isNotNearByAirport false), into the nearby mask as well,
						// setting the nearby flag. Unchecking clears the bit from both masks and
						// leaves the flag set. For example, 15 (1111) with bit 4 cleared gives 15
						// & ~4 = 11 (1011).
						if(check){
							long airportBitMaskCode = airportVO.getAirportBitMaskCode();
							checkBoxAirportBitMask |= airportBitMaskCode;
							if(!airportVO.isNotNearByAirport()){
								airportFilterParams.setNearByAirportFlag(true);
								nearByCheckBoxAirportBitMask  |= airportBitMaskCode;
							}
						}else {
							long airportBitMaskCode = airportVO.getAirportBitMaskCode();
							checkBoxAirportBitMask &= (~airportBitMaskCode);
							if(!airportVO.isNotNearByAirport()){
								nearByCheckBoxAirportBitMask  &= (~airportBitMaskCode);
							}
						}
						
						// Every bit below the list size set means no airport filter, so filter 5
						// is cleared; both masks are written back in either branch before the
						// service call.
						if(checkBoxAirportBitMask == (1L<<airportName.size())-1){
							airportFilterParams.setFilterApplied(false);
							airportFilterParams.setCheckBoxAirportBitMask(checkBoxAirportBitMask);
							airportFilterParams.setCalculatedNearByBitMask(nearByCheckBoxAirportBitMask);
							result=(ArrayList<String>) FlightFilterService.getInstance().clearFilter(5);
						}
						else {
							airportFilterParams.setFilterApplied(true);
							airportFilterParams.setCheckBoxAirportBitMask(checkBoxAirportBitMask);
							airportFilterParams.setCalculatedNearByBitMask(nearByCheckBoxAirportBitMask);
							result=(ArrayList<String>) FlightFilterService.getInstance().applyFilter(5);
						}
						
						UpdateTopBarLayOut(result);
					}
				});
			} else {
				// Reuse existing row view
				ViewHolder viewHolder = (ViewHolder) convertView.getTag();
				cb = viewHolder.getCheckBox();
				priceTextView = viewHolder.getPriceTextView();
				cityTextView = viewHolder.getCityTextView();
				cityNameLinearLayout = viewHolder.getSepratorView();

			}
			// Tag the CheckBox with the airport it is displaying, so that we
			// can
			// access the item in onClick() when it is toggled.
			cb.setTag(airportFilterVO);
			// Display airport data
			cb.setChecked(airportFilterVO.isChecked());
			cb.setText(airportFilterVO.getAirportCode() + " - "	+ airportFilterVO.getAirportDetails());
			cityTextView.setText(airportFilterVO.getAirportCityName());
			
			cb.setEnabled(true);
			
			// Only a city's first airport shows the heading and its container; other rows use GONE
			// so they take no space, and setting this on every bind keeps recycled rows from
			// showing a stale heading.
			if(airportFilterVO.isFirstAirport()){
				cityTextView.setVisibility(View.VISIBLE);
				cityNameLinearLayout.setVisibility(View.VISIBLE);
			}			
			else {
				cityTextView.setVisibility(View.GONE);
				cityNameLinearLayout.setVisibility(View.GONE);
				cb.setEnabled(true);
			}
			// A price of 0 or less shows the literal None, so 0 gives None and 129 gives $129.
			if(airportFilterVO.getCheapestPrice()>0)
				priceTextView.setText("$"+Integer.toString(airportFilterVO.getCheapestPrice()));
			else 
				priceTextView.setText("None");

			return convertView;
		}
	}
	
	/**
	 * Forwards the top bar's clear action to the hosting activity; the cast throws
	 * ClassCastException unless the activity implements IFlightFilterFragment.
	 */
	@Override
	public void onClearFilterClicked() {
		((IFlightFilterFragment)getActivity()).reset();
	}

	/**
	 * A non-empty result shows its count and the temporary cheapest price, and otherwise 0 with
	 * the none label. The clear-all image follows the temporary params' any-filter-applied state.
	 */
	public void UpdateTopBarLayOut(ArrayList<String> result){
		FlightFilterService flightFilterService = FlightFilterService.getInstance(); 
		if (result != null && result.size()>0 ){
			filter_top_layout.updateMatchedResults(Integer.toString(result.size()));
			filter_top_layout.updateCheapestPrice(flightFilterService.getTempFlightFilterParams().getCheapestPrice());					
		}
		else {
			filter_top_layout.updateMatchedResults("0");
			filter_top_layout.updateCheapestPrice(hashTable.get("flightFilterScreen_textLabel_none"));
		}
		if(flightFilterService.getTempFlightFilterParams() != null && flightFilterService.getTempFlightFilterParams().isAnyFilterApplied()){
			filter_top_layout.setClearAllImage(true);
		}else{
			filter_top_layout.setClearAllImage(false);
		}
	}
	
	/**
	 * Releases views, adapter, params, lists and labels when the fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mainListView = null;
		listAdapter = null;
		airportFilterParams = null;
		airportName = null;
		airportFilterResult = null;
		finalFilterResult = null;
		tvMatchResult = null;
		filter_top_layout = null;
		content_identifier = null;
		hashTable = null;
	}
}
