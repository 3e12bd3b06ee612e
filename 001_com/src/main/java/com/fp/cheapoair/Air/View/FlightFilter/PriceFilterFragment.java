/*
 * Shows and edits the price part of the shared temporary flight filter state held by
 * FlightFilterService. onCreateView reads the price params from that state, fills the minimum,
 * maximum and selected price labels, and registers the fragment with the top bar and the slider.
 * While a thumb moves, SeekBarValueChanged turns the two thumb percentages into prices and stores
 * them, with the thumb x positions, on the same params object. On release, SeekBarActionUp applies
 * or clears filter 2, and the top bar shows the number of matches returned. Clear-all is passed to
 * the hosting activity, which must implement IFlightFilterFragment.
 */
package com.fp.cheapoair.Air.View.FlightFilter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightFilter.FlightFilterParams;
import com.fp.cheapoair.Air.Domain.FlightFilter.PriceFilterParams;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.Air.View.FlightFilter.PriceFilterSlider.PriceFilterSlider;
import com.fp.cheapoair.Base.View.AirFilterTopBarLayout;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class PriceFilterFragment extends Fragment implements AirFilterTopBarLayout.IOnClearFilterClicked, PriceFilterSlider.SeekBarChangeListener {

	private PriceFilterParams priceFilterParams;
	private TextView price_range_left_tv;
	private TextView price_range_right_tv;
	private TextView price_range_selected_tv;
	private AirFilterTopBarLayout filter_top_layout;
	private PriceFilterSlider price_filter_slider;
	String[] content_identifier={"flightFilterScreen_textLabel_none"};
	Hashtable<String, String> hashTable=null;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}
	public PriceFilterFragment(int fragmentID ){
		
	}
	public PriceFilterFragment(){
		
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View  v = inflater.inflate(R.layout.air_flight_filter_price_fragment, container, false);
		// The "none" label loaded here is what UpdateTopBarLayOut shows when nothing matches, so
		// it must be loaded before UpdateTopBarLayOut runs below.
		hashTable=RetrieveScreenContent.getContent(content_identifier, getActivity().getApplicationContext());
		FlightFilterParams tempFlightFilterParams = FlightFilterService.getInstance().getTempFlightFilterParams();
		// When the service holds no temporary params, the layout is returned without binding any
		// view or listener.
		if(tempFlightFilterParams != null ){
			priceFilterParams = tempFlightFilterParams.getPriceFilterParams();
			
			price_range_left_tv = (TextView) v.findViewById(R.id.frag_price_filter_tv_left_range);
			price_range_selected_tv = (TextView) v.findViewById(R.id.frag_price_filter_tv_range_selected);
			price_range_right_tv = (TextView) v.findViewById(R.id.frag_price_filter_tv_right_range);
			filter_top_layout = (AirFilterTopBarLayout) v.findViewById(R.id.layout_frag_filter_top);
			price_filter_slider = (PriceFilterSlider) v.findViewById(R.id.layout_frag_price_filter_slider);
			filter_top_layout.setListner(this);
			price_filter_slider.setSeekBarChangeListener(this);
			setPriceRangeMargins();
			// Shows the selection already stored in the params, so a selection made earlier is
			// displayed again when the view is rebuilt.
			setPriceRangeSelected(priceFilterParams.getRangeLeftSelected() , priceFilterParams.getRangeRightSelected());
			UpdateTopBarLayOut(FlightFilterService.getInstance().getTempFlightFilterParams().getFilteredList());



		}
		return v;
	}
	/**
	 * Resets the slider and then shows the stored selected range and the top bar again; it uses
	 * the views bound in onCreateView.
	 */
	public void initUi(){

		price_filter_slider.reset();
		setPriceRangeSelected(priceFilterParams.getRangeLeftSelected(), priceFilterParams.getRangeRightSelected());
		UpdateTopBarLayOut(FlightFilterService.getInstance().getTempFlightFilterParams().getFilteredList());
	}
	@Override
	public void onHiddenChanged(boolean hidden) {

		if(!hidden){
			// Each time the fragment becomes visible, it asks the service to merge the other
			// filters for filter id 2, then refreshes the top bar from the resulting filtered
			// list.
			FlightFilterService.getInstance().mergeRestOfFilters(2);
			UpdateTopBarLayOut(FlightFilterService.getInstance().getTempFlightFilterParams().getFilteredList());
		}
		super.onHiddenChanged(hidden);
	}
	public void setPriceRangeMargins(){
		price_range_left_tv.setText("$" + priceFilterParams.getRangeLeft());
		price_range_right_tv.setText("$" + priceFilterParams.getRangeRight());
	}
	public void setPriceRangeSelected(int rangeLeft , int rangeRight){
		price_range_selected_tv.setText("$" + rangeLeft + " - $" + rangeRight);
	}

	@Override
	public void onClearFilterClicked() {
		
		((IFlightFilterFragment)getActivity()).reset();
	}

	// Thumb values are percentages of the full price range.
	@Override
	public void SeekBarValueChanged(int Thumb1Value, int thumblX, int Thumb2Value, int thumbrX, int width, int thumbY) {
		// Example: with a range of 100 to 500, rangeDiff is 400; Thumb1Value 25 gives 100 +
		// 400*25/100 = 200, and Thumb2Value 100 gives 500. Integer division truncates, so
		// Thumb1Value 33 gives 100 + 13200/100 = 232.
		int rangeDiff = (priceFilterParams.getRangeRight() - priceFilterParams.getRangeLeft());
		priceFilterParams.setRangeLeftSelected((priceFilterParams.getRangeLeft() + (rangeDiff * Thumb1Value) / 100));
		priceFilterParams.setRangeRightSelected((priceFilterParams.getRangeLeft() + (rangeDiff * Thumb2Value) / 100));
		price_range_selected_tv.setText("$" + priceFilterParams.getRangeLeftSelected() + " - $" + priceFilterParams.getRangeRightSelected());

		priceFilterParams.setLeftThumbX(thumblX);
		priceFilterParams.setRightThumbX(thumbrX);
	}
	@Override
	public void SeekBarActionUp() {
		FlightFilterService flightFilterService = FlightFilterService.getInstance();
		PriceFilterParams priceFilterParam = flightFilterService.getTempFlightFilterParams().getPriceFilterParams();
		ArrayList<String> arrayList =null;
		// The filter counts as off only when both selected ends equal the full range, for example
		// with Thumb1Value 0 and Thumb2Value 100. In that case clearFilter(2) is used; otherwise
		// applyFilter(2) is used. The size of the returned list is the match count.
		if(priceFilterParam.getRangeLeft() ==  priceFilterParam.getRangeLeftSelected() && priceFilterParam.getRangeRight() == priceFilterParam.getRangeRightSelected()){
			priceFilterParam.setFilterApplied(false);
			arrayList =(ArrayList<String>)flightFilterService.clearFilter(2); 
		}
		else{
			priceFilterParam.setFilterApplied(true);
			arrayList =(ArrayList<String>)flightFilterService.applyFilter(2); 
		}

		UpdateTopBarLayOut(arrayList);
	}

	/**
	 * A null or empty result shows "0" and the "none" label in place of a price. Otherwise the top
	 * bar shows the count and the cheapest price from the temporary params. The clear-all image
	 * follows isAnyFilterApplied, so it reflects every filter and not just the price filter.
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
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the view and params references once the fragment is destroyed.
		filter_top_layout =  null;
		price_filter_slider = null;
		price_range_selected_tv = null;
		price_range_right_tv = null;
		price_range_left_tv = null;
		priceFilterParams = null;
		content_identifier=null;
		hashTable=null;
	}
}
