/*
 * Hosts the star-rating slider, turns its thumb percentages into a star range, and shows it as
 * "Between X and Y" in a label that lives in the host activity. The selected range and the raw
 * thumb pixel positions are kept in static fields of HotelSearchScreen. The slider reads those
 * fields back on init and reset, so a selection survives the fragment being hidden and shown.
 * onCreateView must run before initUi or any slider callback, because it assigns the slider and
 * its listener.
 */
package com.fp.cheapoair.Hotel.View.HotelSearch;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class HotelStarRatingFragment extends Fragment implements HotelStarRatingSlider.SeekBarUpdateListener {
	
	String[] content_identifier = { "flightFilterScreen_textLabel_none", };
	Hashtable<String, String> hashTable=null;
	
	private TextView star_rating_range_left_tv, star_rating_range_right_tv;
	
	private HotelStarRatingSlider hotel_star_rating_slider;
	
	public HotelStarRatingFragment() {
		super();
	}
	public HotelStarRatingFragment(int fragmentID) {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_star_rating_slider, container, false);
		
		hashTable = RetrieveScreenContent.getContent(content_identifier, getActivity().getApplicationContext());
		
		// Star range view initialization
		star_rating_range_left_tv = (TextView) view.findViewById(R.id.hotel_star_rating_slider_tv_left_range);
		star_rating_range_right_tv = (TextView) view.findViewById(R.id.hotel_star_rating_slider_tv_right_range);
		
		hotel_star_rating_slider = (HotelStarRatingSlider) view.findViewById(R.id.hotel_star_rating_slider_layout);
		hotel_star_rating_slider.setSeekBarUpdateListener(this);

		// The end labels are fixed at 1 and 5 and do not follow the HotelSearchScreen range
		// fields.
		setStarRangeMargins();
		
		return view;
	}
	
	/**
	 * Restores the slider to the thumb positions saved in HotelSearchScreen, then rewrites the
	 * label from the saved range.
	 */
	public void initUi() {
		hotel_star_rating_slider.reset();
		UpdateTopBarLayOut(HotelSearchScreen.starRangeLeftSelected, HotelSearchScreen.starRangeRightSelected);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		// Refreshes the label from the stored selection each time the fragment becomes visible.
		if(hidden==false) {
			UpdateTopBarLayOut(HotelSearchScreen.starRangeLeftSelected, HotelSearchScreen.starRangeRightSelected);
		}
		super.onHiddenChanged(hidden);
	}
	
	public void setStarRangeMargins() {
		star_rating_range_left_tv.setText("1");
		star_rating_range_right_tv.setText("5");
	}

	@Override
	public void SeekBarValueUpdated(int Thumb1Value, int thumblX, int Thumb2Value, int thumbrX, int width,int indicatorY) {
		// The thumb percentages (0–100) map linearly onto the star range, with integer division
		// truncating. If the range is 1 to 5, the span is 4, so a thumb at 50 gives 1 + 200/100 =
		// 3 and a thumb at 74 gives 1 + 296/100 = 3.
		int priceRangeValue =HotelSearchScreen.starRangeRight - HotelSearchScreen.starRangeLeft;
		HotelSearchScreen.starRangeLeftSelected = HotelSearchScreen.starRangeLeft + ((priceRangeValue * Thumb1Value) / 100);
		HotelSearchScreen.starRangeRightSelected = HotelSearchScreen.starRangeLeft + ((priceRangeValue * Thumb2Value) / 100);
		// Pixel positions are stored so that the slider's init and reset can put the thumbs back
		// where they were.
		HotelSearchScreen.leftThumbX = thumblX;
		HotelSearchScreen.rightThumbX = thumbrX;
		UpdateTopBarLayOut(HotelSearchScreen.starRangeLeftSelected, HotelSearchScreen.starRangeRightSelected);
	}
	
	public void UpdateTopBarLayOut(int starRangeLeftSelected, int starRangeRightSelected) {
		// The label is looked up in the activity's layout, not in this fragment's view, so the
		// activity must contain it or this call fails on null.
		TextView tv_starRatingTextView=(TextView)getActivity().findViewById(R.id.hotel_search_screen_tv_label_star_rating);
		tv_starRatingTextView.setText("Between "+starRangeLeftSelected+" and "+starRangeRightSelected);
	}

	@Override
	public void SeekBarAction() {
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		content_identifier=null;
		hashTable=null;
	}
}
