/*
 * Shows a checkable list of airlines taken from the temporary flight-filter params held by the
 * FlightFilterService singleton. It keeps a long bitmask of checked airlines in step with each
 * row's checked flag. Each toggle, from a row or from the check-all box, writes the mask and the
 * filter-applied flag into the airline params, asks the service to clear or apply filter 1, and
 * shows the returned list's size and cheapest price in the top bar. When the fragment is shown
 * again, the service first merges the other filters. onCreateView must run before the click
 * handlers or initUi, because they use the views and params it stores.
 */
package com.fp.cheapoair.Air.View.FlightFilter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.fp.cheapoair.Air.Domain.FlightFilter.AirlineFilterParams;
import com.fp.cheapoair.Air.Domain.FlightFilter.AirlineFilterVO;
import com.fp.cheapoair.Air.Domain.FlightFilter.FlightFilterParams;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.Base.View.AirFilterTopBarLayout;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class AirlineFilterFragment extends Fragment implements AirFilterTopBarLayout.IOnClearFilterClicked {
	private ListView mainListView;
	private ArrayAdapter<AirlineFilterVO> listAdapter;
	private ArrayList<AirlineFilterVO> airlineName;
	/**
	 * Airline section of the service's temporary params, stored in onCreateView and written by
	 * every toggle on this screen.
	 */
	private AirlineFilterParams airlienFilterParams;
	CheckBox checkAllCB;
	ViewHolder viewHolder;
	private AirFilterTopBarLayout filter_top_layout;
	/**
	 * Keys looked up through RetrieveScreenContent; hashTable then supplies the check-all label
	 * and the text shown in place of a price when nothing matches.
	 */
	String[] content_identifier = { 
		"flightFilterScreen_textLabel_checkAll",
		"flightFilterScreen_textLabel_none"
		};
			
	Hashtable<String, String> hashTable = null;

	public AirlineFilterFragment(){
		
	}
	/**
	 * The int argument is ignored; both constructors leave all state to onCreateView.
	 */
	public AirlineFilterFragment(int i){
		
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
         // On becoming visible, mergeRestOfFilters runs with this screen's index 1 before the top
         // bar is refreshed from the temporary params' filtered list.
         if (hidden == false){
        	FlightFilterService.getInstance().mergeRestOfFilters(1);
        	UpdateTopBarLayOut(FlightFilterService.getInstance().getTempFlightFilterParams().getFilteredList());
		 }
		 super.onHiddenChanged(hidden);
    }
	
	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.air_flight_filter_airline_fragment, container, false);

		 // Loaded before the null check because UpdateTopBarLayOut reads the none label from it.
		 hashTable = RetrieveScreenContent.getContent(content_identifier,getActivity().getApplicationContext());
		FlightFilterParams tempFlightFilterParams = FlightFilterService.getInstance().getTempFlightFilterParams();
		// With no temporary params, the inflated layout is returned with no adapter, listeners or
		// top bar setup.
		if (tempFlightFilterParams != null) {
			airlienFilterParams = tempFlightFilterParams.getAirlineFilterParams();

			mainListView = (ListView) v.findViewById(R.id.airline_filter_customise_list);
			filter_top_layout = (AirFilterTopBarLayout) v.findViewById(R.id.layout_frag_filter_top);
			filter_top_layout.setListner(this);
			checkAllCB = (CheckBox) v.findViewById(R.id.flt_airline_filter_cb_checkAll);
			checkAllCB.setText(hashTable.get("flightFilterScreen_textLabel_checkAll"));

			checkAllCB.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Checking marks every row and clears filter 1; unchecking unmarks every row
					// and applies filter 1 with a zero mask. In both cases the list the service
					// returns drives the top bar.
					if (checkAllCB.isChecked()){
						checkAll(true);
						airlienFilterParams.setCheckAllradioButtonState(true);
						ArrayList<String> result = (ArrayList<String>) FlightFilterService.getInstance().clearFilter(1);
						UpdateTopBarLayOut(result);
					}
					else {
						checkAll(false);
						airlienFilterParams.setCheckAllradioButtonState(false);
						ArrayList<String> result = (ArrayList<String>) FlightFilterService.getInstance().applyFilter(1);
						UpdateTopBarLayOut(result);
					}
					
				}
			}); 	

		
			// Without an airline list, the ListView gets no adapter.
			if (airlienFilterParams.getAirlineNameBitMask() != null) {

				airlineName = airlienFilterParams.getAirlineNameBitMask();
				listAdapter = new AirlineArrayAdapter(getActivity(), airlineName);
				mainListView.setAdapter(listAdapter);
				// A saved check-all state re-ticks the box and resets the mask to all ones, so 3
				// airlines give (1L<<3)-1 = 7, binary 111.
				if(airlienFilterParams.isCheckAllradioButtonState()){
					checkAllCB.setChecked(true);
					airlienFilterParams.setCheckBoxAirlineBitMask((1L<<airlineName.size())-1);
				}
			}
			// The first count here is read from the service's main params; later refreshes read
			// the temporary ones.
			UpdateTopBarLayOut(FlightFilterService.getInstance().getFlightFilterParams().getFilteredList());

		}
		return v;
	}
	
	/**
	 * Re-syncs the screen with the params: it restores the all-ones mask if check-all is set,
	 * redraws rows from each item's checked flag and refreshes the top bar.
	 */
	public void initUi(){
		if(airlienFilterParams.isCheckAllradioButtonState()){
			checkAllCB.setChecked(true);
			airlienFilterParams.setCheckBoxAirlineBitMask((1L<<airlineName.size())-1);
		}
		mainListView.invalidateViews();
		UpdateTopBarLayOut(FlightFilterService.getInstance().getTempFlightFilterParams().getFilteredList());
	}
	
	/**
	 * Sets every item's checked flag and redraws. It then sets the mask to all ones with
	 * filter-applied false, or to 0 with filter-applied true. It does not call the service; the
	 * check-all listener does that afterwards. With an empty list, (1L<<0)-1 = 0, so the mask is 0
	 * either way.
	 */
	public void checkAll(boolean flag){
		for (int i=0; i<airlineName.size();i++){
			AirlineFilterVO airlinefilterVO = airlineName.get(i);
			airlinefilterVO.setChecked(flag);
			listAdapter.setNotifyOnChange(true);
			mainListView.invalidateViews();
		}
		if(flag){
			airlienFilterParams.setFilterApplied(false);
			airlienFilterParams.setCheckBoxAirlineBitMask((1L<<airlineName.size())-1);
		}else{
			airlienFilterParams.setFilterApplied(true);
			airlienFilterParams.setCheckBoxAirlineBitMask(0);
		}
        	
    }    

    /**
     * Binds the params' own airline list to rows, so a checked flag set through a row stays on the
     * item when the row is recycled.
     */
    private class AirlineArrayAdapter extends
			ArrayAdapter<AirlineFilterVO> {
		private LayoutInflater inflater;

		public AirlineArrayAdapter(Context context,
				List<AirlineFilterVO> airlinelist) {
			super(context, R.layout.air_flight_filter_airline_list_item,
					airlinelist);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CheckBox cb;
			ImageView imageView;

			AirlineFilterVO airlineFilterVO = getItem(position);
			// Only a fresh row gets a click listener; because it reads the airline from the
			// checkbox tag, which is reset on every bind, a recycled row acts on the airline it
			// currently shows.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.air_flight_filter_airline_list_item, null);
				// Find the child views.
				imageView = (ImageView) convertView
						.findViewById(R.id.airline_filter_list_item_icon_flag);

				cb = (CheckBox) convertView
						.findViewById(R.id.airline_filter_list_item_cb_airlineName);
				// Optimization: Tag the row with it's child views, so we don't
				// have to
				// call findViewById() later when we reuse the row.
				convertView.setTag(new ViewHolder(cb, imageView));

				// If CheckBox is toggled, update the item it is tagged with.
				cb.setOnClickListener(new View.OnClickListener() {
					@SuppressWarnings("unchecked")
					public void onClick(View v) {
						CheckBox cb = (CheckBox) v;
						AirlineFilterVO airlineVO = (AirlineFilterVO) cb.getTag();
						boolean ischecked = cb.isChecked();	
						airlineVO.setChecked(ischecked);	
						// The mask is reloaded from the params on each click, so changes made by
						// checkAll or initUi are kept.
						checkBoxAirlineBitMask = airlienFilterParams.getCheckBoxAirlineBitMask();
						// Checking ORs in the item's bit; unchecking clears it and drops the
						// check-all state, e.g. mask 7 (111) with bit code 2 unchecked gives 7 &
						// ~2 = 5 (101).
						if(ischecked){
							long airlineBitMaskCode = airlineVO.getAirlineBitMaskCode();
							checkBoxAirlineBitMask |= airlineBitMaskCode;
						}else {
							airlienFilterParams.setCheckAllradioButtonState(false);
							long airlineBitMaskCode = airlineVO.getAirlineBitMaskCode();
							checkBoxAirlineBitMask &= (~airlineBitMaskCode);
						}		
						ArrayList<String> result;
						// A mask with every bit below the list size set counts as no airline
						// filter, so the box is ticked and filter 1 is cleared instead of applied.
						if(checkBoxAirlineBitMask == (1L<<airlineName.size())-1){
							checkAllCB.setChecked(true);
							airlienFilterParams.setCheckAllradioButtonState(true);
							airlienFilterParams.setFilterApplied(false);
							airlienFilterParams.setCheckBoxAirlineBitMask(checkBoxAirlineBitMask);
							result = (ArrayList<String>) FlightFilterService.getInstance().clearFilter(1);
							UpdateTopBarLayOut(result);
						}
						else {
							checkAllCB.setChecked(false);
							airlienFilterParams.setFilterApplied(true);
							airlienFilterParams.setCheckBoxAirlineBitMask(checkBoxAirlineBitMask);
							result = (ArrayList<String>) FlightFilterService.getInstance().applyFilter(1);
						}					
						UpdateTopBarLayOut(result);
					}
				});
			} else {
				// Reuse existing row view
				viewHolder = (ViewHolder) convertView.getTag();
				cb = viewHolder.getCheckBox();
				imageView = viewHolder.getImageView();
			}
			// Tag the CheckBox with the airline it is displaying, so that we
			// can
			// access the item in onClick() when it is toggled.
			cb.setTag(airlineFilterVO);
			// Display airline data
			cb.setChecked(airlineFilterVO.isChecked());
			cb.setText(airlineFilterVO.getAirlineName());

			
			// Code OPAQUE, in any case, shows a bundled generic drawable; any other code builds an
			// image URL from the airline code and hands it to the Universal Image Loader
			// singleton.
			if (airlineFilterVO.getAirlineCode().equalsIgnoreCase("OPAQUE")) {
				imageView.setImageResource(R.drawable.gen);

			} else {
				final String url= "http://c.images.example/m/i/ai/"+airlineFilterVO.getAirlineCode()+".gif";
				ImageLoader.getInstance().displayImage(url, imageView);	
			}

			return convertView;
		}
	}

    /**
     * Working copy of the airline mask, reloaded from the params on each row click and written
     * back before the service call.
     */
    long checkBoxAirlineBitMask=0;



	// Helper for examining the layout of the row.
	private static class ViewHolder {
		private CheckBox checkBox;
		private ImageView imageView;

		public ViewHolder(CheckBox checkBox, ImageView imageView) {
			this.checkBox = checkBox;
			this.imageView = imageView;
		}

		public CheckBox getCheckBox() {
			return checkBox;
		}

		public ImageView getImageView() {
			return imageView;
		}
	}

	
	int getResorceID(String imageName) {
		String management = "airline_icon_"+imageName.replaceAll("-", "_");
		Resources resources = getResources();
		return resources.getIdentifier(management.toLowerCase(), "drawable",
				getActivity().getPackageName());
	}

	/**
	 * Forwards the top bar's clear action to the hosting activity, which must implement
	 * IFlightFilterFragment or the cast throws ClassCastException.
	 */
	@Override
	public void onClearFilterClicked() {
		((IFlightFilterFragment)getActivity()).reset();
	}

	/**
	 * A non-empty result shows its size and the temporary params' cheapest price; a null or empty
	 * one shows 0 and the none label. The clear-all image shows only while the temporary params
	 * report a filter applied.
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
	 * Drops references to views, adapter, params and labels so they do not outlive the fragment.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mainListView = null;
		listAdapter = null;
		airlineName = null;
		airlienFilterParams = null;
		checkAllCB = null;
		filter_top_layout = null;
		viewHolder = null;
		content_identifier  = null;
		hashTable = null;
	}	
}
