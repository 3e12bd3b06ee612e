/*
 * Lets the user pick one of four hotel sort orders and hands the choice back to the screen that
 * opened it. On creation it reads the current HotelAvailableSortBySO from the "INIT_DATA" extra
 * and highlights the matching option. Tapping an option stores its key and goes through
 * onMainMenuClicked, which calls sendResponseSortByKey. That method returns a new
 * HotelAvailableSortBySO under the same "INIT_DATA" key as an OK result and finishes. The
 * isMainMenuClicked flag lets only one result go out until the window regains focus.
 */
package com.fp.cheapoair.Hotel.View;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fp.cheapoair.Hotel.Domain.AvailableHotel.HotelAvailableSortBySO;
import com.fp.cheapoair.R;

public class HotelSortByScreen extends HotelBaseScreen {

	TextView sortByPriceTextView, sortByStarRatingTextView,	sortByGuestRatingTextView, sortByPopularityTextView;
	HotelAvailableSortBySO hotelSortBy;
	/**
	 * Key of the chosen order: 0 price, 1 star rating, 2 guest rating, 3 popularity; it is set
	 * first from the incoming object and then by each tap, and it is the value sent back.
	 */
	int sortByKey;
	/**
	 * Guard against sending a second result; it is set when a result is sent and cleared when the
	 * window regains focus.
	 */
	private boolean isMainMenuClicked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState, R.layout.hotel_sort_by_screen);

		sortByPriceTextView = (TextView) findViewById(R.id.hotel_price_textview);
		sortByStarRatingTextView = (TextView) findViewById(R.id.hotel_star_textview);
		sortByGuestRatingTextView = (TextView) findViewById(R.id.hotel_guest_rating_textview);
		sortByPopularityTextView = (TextView) findViewById(R.id.hotel_popularity_textview);

		sortByPriceTextView.setText("Price");
		sortByStarRatingTextView.setText("Star Rating");
		sortByGuestRatingTextView.setText("Guest Rating");
		sortByPopularityTextView.setText("Popularity");

		Intent myIntent = getIntent();
		// With no extras, hotelSortBy stays null, so no option is highlighted and sortByKey keeps
		// its default of 0 until a tap.
		hotelSortBy = myIntent.getExtras() == null ? null : (HotelAvailableSortBySO) myIntent.getExtras().get("INIT_DATA");


		setHelpText("Sort by: Price, Popularity, Star Rating, Guest Rating");

		if (hotelSortBy != null) {
			sortByKey = hotelSortBy.getSortByKey();
			// A key outside 0–3 falls to default, so no option is highlighted, but sortByKey still
			// holds that key.
			switch ( sortByKey) {
			case 0:// Price
				setOrganizeByPrice();
				break;
			case 1:	// Star Rating
				setOrganizeByStarRating();
				break;
			case 2:	// Guest Rating
				setOrganizeByGuestRating();
				break;
			case 3://Popularity
				setOrganizeByPopularity();
				break;
			default:
				break;
			}
		}


		sortByPriceTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The key must be stored before onMainMenuClicked, because sendResponseSortByKey
				// reads this field rather than taking a parameter.
				sortByKey = 0;
 				onMainMenuClicked();
			}
		});
		
	
		sortByStarRatingTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				sortByKey = 1;
 				onMainMenuClicked();
			}
		});
		
		
		sortByGuestRatingTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				sortByKey = 2;
				onMainMenuClicked();
			}
		});
		
		
		sortByPopularityTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				sortByKey = 3;
 				onMainMenuClicked();
			}
		});

	}
	

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Clearing the guard on focus gain lets a later tap send a result again, for example after
		// another window that covered this one closes.
		if(hasFocus)
			isMainMenuClicked = false;

		super.onWindowFocusChanged(hasFocus);
	}
 
	@Override
	protected void onMainMenuClicked() {
		// The base handling runs on every call, whether or not the guard then allows a result to
		// be sent.
		super.onMainMenuClicked();

		// With two quick taps, the first sets the flag and sends its key. The second sees true and
		// sends nothing, so setResult and finish run once.
		if(!isMainMenuClicked){
			isMainMenuClicked = true;
			sendResponseSortByKey();
		}

	}

public void sendResponseSortByKey()
	{
		Intent intent = new Intent();
		HotelAvailableSortBySO selectedSortBy = new HotelAvailableSortBySO();
		selectedSortBy.setSortByKey(sortByKey);
		intent.putExtra("INIT_DATA",selectedSortBy);
		// When this activity is hosted inside a parent activity, the result is set on the parent
		// so that it reaches the caller through the hosting activity.
		if (getParent() == null) {
			setResult(Activity.RESULT_OK, intent);
		} else {
			getParent().setResult(Activity.RESULT_OK, intent);
		}

		finish();
	}

	/**
	 * Each setOrganizeBy method gives one option the active drawable and white text and gives the
	 * other three the grey inactive drawable.
	 */
	public void setOrganizeByPrice(){
		sortByPriceTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.air_org_avl_orange_active));
		sortByPriceTextView.setTextColor(Color.parseColor("#ffffff"));
		sortByStarRatingTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.air_org_avl_grey_inactive));
		sortByGuestRatingTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.air_org_avl_grey_inactive));
		sortByPopularityTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.air_org_avl_grey_inactive));
	}

	public void setOrganizeByStarRating(){
		sortByPriceTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.air_org_avl_grey_inactive));
		sortByStarRatingTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.air_org_avl_orange_active));
		sortByStarRatingTextView.setTextColor(Color.parseColor("#ffffff"));
		sortByGuestRatingTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.air_org_avl_grey_inactive));
		sortByPopularityTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.air_org_avl_grey_inactive));
	}

	public void setOrganizeByGuestRating(){
		sortByPriceTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.air_org_avl_grey_inactive));
		sortByStarRatingTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.air_org_avl_grey_inactive));
		sortByGuestRatingTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.air_org_avl_orange_active));
		sortByGuestRatingTextView.setTextColor(Color.parseColor("#ffffff"));
		sortByPopularityTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.air_org_avl_grey_inactive));
	}

	public void setOrganizeByPopularity(){
		sortByPriceTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.air_org_avl_grey_inactive));
		sortByStarRatingTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.air_org_avl_grey_inactive));
		sortByGuestRatingTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.air_org_avl_grey_inactive));
		sortByPopularityTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.air_org_avl_orange_active));
		sortByPopularityTextView.setTextColor(Color.parseColor("#ffffff"));
	}


	 @Override
	public void dInitMemory() {
		 	hotelSortBy =null;
 
	}
}
