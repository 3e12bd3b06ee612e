/*
 * Shows the hotels found by a hotel search as a scrollable list of cards, each with image, name,
 * price, stars, review rating and amenity icons. onCreate takes the search criteria from the
 * launching Intent and reads two stored result sets. onResume refills the inner adapter from
 * whichever pre-sorted list matches currentSortingKeys. The sort label opens a sort screen whose
 * result comes back in onActivityResult; the resume that follows rebuilds the list in the new
 * order. Tapping a row records its index and goes through onMainMenuClicked, which builds the
 * details criteria and launches the hotel details flow.
 */
package com.fp.cheapoair.Hotel.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Hotel.Domain.AvailableHotel.HotelAvailableSortBySO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotel.HotelInformationListSO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotel.HotelInformationSO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotel.HotelSortingListSO;
import com.fp.cheapoair.Hotel.Domain.HotelDetails.HotelDetailsCriteriaSO;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelSearchCriteriaSO;
import com.fp.cheapoair.Hotel.Mediator.HotelDetailsMediator;
import com.fp.cheapoair.Hotel.Service.HotelUtility;
import com.fp.cheapoair.R;
import com.kahuna.sdk.KahunaAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class HotelAvailableListScreen extends HotelBaseScreen{
	ListView hotelListView;
	HotelListViewAdapter hotelListAdapter;
	/**
	 * Sort keys 0 to 3 are sent to the sort screen inside HotelAvailableSortBySO and compared
	 * against the key it returns, so they must match the keys that screen uses.
	 */
	public static final int SORT_BY_PRICE = 0;
	public static final int SORT_BY_STAR_RATING = 1;
	public static final int SORT_BY_GUEST_RATING = 2;
	public static final int SORT_BY_POPULARITY = 3;
	TextView cityNameTextView;
	TextView checkInOutDatesTextView;
	TextView sortByTextView;

	SimpleDateFormat sdf;
	HotelSearchCriteriaSO hotelSearchCriteriaSO;
	HotelInformationListSO hotelsList;

	HotelSortingListSO hotelSortedList;

	/**
	 * Popularity is the order shown on first display. onActivityResult changes this key, and
	 * onResume reads it to pick which pre-sorted list fills the adapter.
	 */
	private int currentSortingKeys = SORT_BY_POPULARITY;

	/**
	 * Holds -1 until a row is tapped. onMainMenuClicked then reads the row at this index, and
	 * getView highlights the row whose position equals it.
	 */
	private int currentListItemSelectedIndex = -1;

	/**
	 * Stops a second details launch while the first is opening. It is set in onMainMenuClicked and
	 * cleared only when the window regains focus.
	 */
	private boolean isMainMenuClicked = false;

	/**
	 * Keys looked up through RetrieveScreenContent into hashTable; the two values become the done
	 * and back labels of the sort screen.
	 */
	private String[] content_identifier =
	{
			"global_menuLabel_done",
			"global_buttonText_back"
	};

	public Hashtable<String, String> hashTable;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is passed to the base class, so the findViewById calls below work only after
		// this call.
		super.onCreate(savedInstanceState, R.layout.hotel_available_list_screen_new);

		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		Intent myIntent = getIntent();    
		// The search criteria travel under the "INIT_DATA" extra. Both the header text and the
		// details request built in onMainMenuClicked depend on it.
		hotelSearchCriteriaSO = (HotelSearchCriteriaSO) myIntent.getExtras().get("INIT_DATA");

		// Month/day only; for example, check-in and check-out dates of March 4 and March 7 show as
		// "03/04  -  03/07".
		sdf = new SimpleDateFormat("MM/dd");
		hotelListAdapter = new HotelListViewAdapter();
		
		cityNameTextView = (TextView) findViewById(R.id.hotel_city_name_textView);
		checkInOutDatesTextView = (TextView) findViewById(R.id.hotel_checkin_checkout_date_textview);
		sortByTextView = (TextView) findViewById(R.id.hotel_sort_by_textview);
		hotelListView = (ListView) findViewById(R.id.hotel_available_screen_customise_list);
		
		
		
		if(hotelSearchCriteriaSO!=null)
		{
			checkInOutDatesTextView.setText(sdf.format(hotelSearchCriteriaSO.getCheckInDate().getTime()) + "  -  " + sdf.format(hotelSearchCriteriaSO.getCheckOutDate().getTime()));
			if(hotelSearchCriteriaSO.getLocationDetails() != null)
			{
				cityNameTextView.setText(""+hotelSearchCriteriaSO.getLocationDetails());
			} else {
				cityNameTextView.setText("");
			}
			// Both result sets are read only when criteria arrived. onResume takes the displayed
			// rows from hotelSortedList alone.
			hotelsList = ((HotelInformationListSO) ServiceUtilityFunctions.readSerilizableData("hotelSearchData"));
			hotelSortedList = ((HotelSortingListSO) ServiceUtilityFunctions.readSerilizableData("hotelSortedSearchData"));
		}
			
		// Must run before the first resume so the label matches the order onResume applies.
		setSortByText(currentSortingKeys);
		hotelListView.setAdapter(hotelListAdapter);

		setHelpText("-Sort by: Price, Popularity, Star Rating, Guest Rating\n\n-Tap a hotel to choose it ");
		

		setSortByText(currentSortingKeys);

		sortByTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSortByHotel(currentSortingKeys);		
			}
		});

		hotelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				 // The tapped position is stored first, because onMainMenuClicked reads this index
				 // rather than taking the row as an argument.
				 currentListItemSelectedIndex = position;
				 // Call onMainMenuClick to land details page
				 onMainMenuClicked();
			}
		});
		findViewById(R.id.hotel_listing_footer).setVisibility(View.GONE);
	}

	/**
	 * Opens the sort screen with the current key preselected. The choice comes back only through
	 * onActivityResult, not as a return value.
	 */
	public void getSortByHotel(int currentSorting) {

		HotelSortByScreen hotelSortScreen = new HotelSortByScreen();
		HotelAvailableSortBySO hotelSortBy = new HotelAvailableSortBySO();
		hotelSortBy.setSortByKey(currentSorting);
		// The result comes back through onActivityResult with REQUEST_CODE_HOTEL_SELECT_SORT_BY.
		AbstractMediator.pushCompendiumScreen(instance, hotelSortScreen,
				SCREEN_TYPE_COMPENDIUM, "Sort Hotels By", hashTable.get("global_menuLabel_done"),"Sort Hotels By", hashTable.get("global_buttonText_back"), hotelSortBy ,REQUEST_CODE_HOTEL_SELECT_SORT_BY, "");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// REQUEST_CODE_HOTEL_SELECT_SORT_BY is the request code passed to pushCompendiumScreen in getSortByHotel.
		if(requestCode == REQUEST_CODE_HOTEL_SELECT_SORT_BY && resultCode == Activity.RESULT_OK){
			// The label is updated only when the key really changed. The list itself is not
			// touched here, because onResume runs after this result and rebuilds the rows from
			// currentSortingKeys.
			HotelAvailableSortBySO hotelSortBy = (HotelAvailableSortBySO) intent.getExtras().get("INIT_DATA") ;

			if(currentSortingKeys != hotelSortBy.getSortByKey()){
				currentSortingKeys = hotelSortBy.getSortByKey();
				setSortByText(currentSortingKeys);
			}
		}
	}

	/**
	 * Sets the label for the four known keys. Any other value leaves the previous text in place.
	 */
	public void setSortByText(int currentSortingKeys){

		switch(currentSortingKeys){
		case SORT_BY_PRICE:
			sortByTextView.setText("Sort by \nPrice");
			break;
		case SORT_BY_STAR_RATING:
			sortByTextView.setText("Sort by \nStar Rating");
			break;
		case SORT_BY_GUEST_RATING:
			sortByTextView.setText("Sort by \nGuest Rating");
			break;
		case SORT_BY_POPULARITY:
			sortByTextView.setText("Sort by \nPopularity");
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		

		// Each resume starts from an empty list, so returning from the sort or details screen
		// never stacks a second copy of the rows. Null entries in the chosen list are skipped, so
		// row positions count only real hotels.
		hotelListAdapter.removeAll();
		if(currentSortingKeys == SORT_BY_PRICE )
		{	
			if(hotelSortedList.getPriceSortedHotelList() != null)
			{
				for (HotelInformationSO hotelInfo : hotelSortedList.getPriceSortedHotelList()) {
					if(hotelInfo != null){
						hotelListAdapter.addItem(hotelInfo);
					}
				}
			}
		}
		else if(currentSortingKeys == SORT_BY_STAR_RATING )
		{
			if(hotelSortedList.getStarRatingSortedHotelList() != null)
			{
				for (HotelInformationSO hotelInfo : hotelSortedList.getStarRatingSortedHotelList()) {
					if(hotelInfo != null){
						hotelListAdapter.addItem(hotelInfo);
					}
				}
			}
		}
		else if(currentSortingKeys == SORT_BY_GUEST_RATING )
		{
			if(hotelSortedList.getGuestRatingSortedHotelList() != null)
			{
				for (HotelInformationSO hotelInfo : hotelSortedList.getGuestRatingSortedHotelList()) {
					if(hotelInfo != null){
						hotelListAdapter.addItem(hotelInfo);
					}
				}
			}
		}
		else 
		{
			if(hotelSortedList.getMostPopularSortedHotelList() != null)
			{
				for (HotelInformationSO hotelInfo : hotelSortedList.getMostPopularSortedHotelList()) {
					if(hotelInfo != null){
						hotelListAdapter.addItem(hotelInfo);
					}
				}
			}
		}
		// One notification after all rows are added makes the ListView redraw once with the new
		// order.
		hotelListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Regaining focus, for example on return from the details screen, makes a hotel selectable
		// again.
		if(hasFocus) {
			isMainMenuClicked=false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();

		// The whole launch runs only on the first call until focus returns, so quick repeated taps
		// open a single details screen.
		if(!isMainMenuClicked) {
			isMainMenuClicked=true;
			
			HotelDetailsCriteriaSO hotelDetailsCriteria = new HotelDetailsCriteriaSO();
	
			HotelInformationSO hotelInformation = null;
			// If nothing was tapped, the first row is used, and the index is set to 0 so that row
			// draws highlighted later. With an empty list no hotel is chosen and only the search
			// fields are copied.
			if(currentListItemSelectedIndex >=0){
				hotelInformation = (HotelInformationSO) hotelListAdapter.getItem(currentListItemSelectedIndex);
			}
			else 
			{
				currentListItemSelectedIndex = 0;
				if(hotelListAdapter.getCount() > 0){
					hotelInformation = (HotelInformationSO) hotelListAdapter.getItem(currentListItemSelectedIndex);
				}
			}
			if(hotelInformation != null){
				hotelDetailsCriteria.setEngineID(hotelInformation.getEngineId());
				hotelDetailsCriteria.setHotelPropertyCode(hotelInformation.getHotelPropertyCode());
				hotelDetailsCriteria.setHotelPromoTitle(hotelInformation.getHotelPromoTitle());
				hotelDetailsCriteria.setHotelName(hotelInformation.getHotelName());
				hotelDetailsCriteria.setHotelAmenitiesHashMap(hotelInformation.getAmenitiesHashMap());
			}
			// Dates, location, room list and entry point come from the original search, not from
			// the hotel row.
			if(hotelSearchCriteriaSO!=null){
				hotelDetailsCriteria.setLocationId(hotelSearchCriteriaSO.getLocationID());
				hotelDetailsCriteria.setCheckInDate(hotelSearchCriteriaSO.getCheckInDate());
				hotelDetailsCriteria.setCheckOutDate(hotelSearchCriteriaSO.getCheckOutDate());
				hotelDetailsCriteria.setHotelRoomInformationList(hotelSearchCriteriaSO.getHotelRoomInformationList());
				hotelDetailsCriteria.setEntryPoint_forHotels(hotelSearchCriteriaSO.getEntryPoint_forHotels());
			}
			HotelDetailsMediator hotelDetailsMediator = new HotelDetailsMediator(this);
			AbstractMediator.launchMediator(hotelDetailsMediator, hotelDetailsCriteria, true);
			
			AnalyticsTrackingUtility.generateGAEvent("Hotel Selected", "Hotel Selected", 0L);
			// The analytics calls sit in a try block, so any exception they raise, including one
			// from a null hotel, is printed and does not stop the launch that already happened.
			try{
				KahunaAnalytics.trackEvent("hotel_selected");
				Map<String, String> attributes = new HashMap<String, String>();
				attributes.put("last_hotel_selected", hotelInformation.getHotelName());
				KahunaAnalytics.setUserAttributes(attributes);
				} catch(Exception ex){ex.printStackTrace();}
		}
	}
	@Override
	public void dInitMemory() {
		hotelSearchCriteriaSO = null;
		hotelsList = null;
		sdf = null;
		hotelListAdapter = null;
		hotelSortedList = null;
	}

	/**
	 * Adapter over a plain Object list that holds HotelInformationSO rows in display order.
	 * Positions index straight into that list.
	 */
	private class HotelListViewAdapter extends BaseAdapter {

		private ArrayList<Object> hotelList = null;
		private LayoutInflater mInflater;

		public HotelListViewAdapter() {
			hotelList = new ArrayList<Object>();
			mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Replaces the backing list with a new empty one instead of clearing the old list. Callers
		 * must call notifyDataSetChanged afterwards, as onResume does.
		 */
		public void removeAll()
		{
			hotelList= null;
			hotelList = new ArrayList<Object>();
		}

		public void addItem(Object object) {
			hotelList.add(object);
		}

		@Override
		public int getCount() {
			return hotelList.size();
		}

		@Override
		public Object getItem(int position) {
			return hotelList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids shift whenever the list is rebuilt in another
			// order.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// Row views are inflated once and then recycled, with the looked-up children kept in a
			// ViewHolder tag. Because of that, every branch below must reset visibility and child
			// views, or a recycled row would keep another hotel's stars or amenities.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = mInflater.inflate(R.layout.hotel_available_list_item_new, null);
				holder.hotelImageView = (ImageView) convertView.findViewById(R.id.hotel_image_imageview);
				holder.layoutForStars = (LinearLayout) convertView.findViewById(R.id.hotel_star_linear_layout);
				holder.hotelNameTextView = (TextView) convertView.findViewById(R.id.hotel_name_textview);
				holder.hotelPriceTextView = (TextView) convertView.findViewById(R.id.hotel_price_textview);
				holder.hotelUserRatingTextView = (TextView) convertView.findViewById(R.id.hotel_user_rating_textview);
				holder.layoutForAmenities = (LinearLayout) convertView.findViewById(R.id.hotel_amenities_layout);
				holder.listItemDetailsLinearLayout = (LinearLayout) convertView.findViewById(R.id.hotel_list_item_details_linearlayout);
				holder.hotelPriceOldTextView = (TextView) convertView.findViewById(R.id.hotel_price_old);
				holder.hotelMarkeingTextView = (TextView) convertView.findViewById(R.id.hotel_markeing_msg);
				holder.hotelUserRatingDivideBy5 = (TextView) convertView.findViewById(R.id.hotel_user_rating_divide_by_5_textview);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if(holder != null){

				HotelInformationSO hotelInformation = (HotelInformationSO) hotelList.get(position);
				if(hotelInformation != null){

					if(hotelInformation.getHotelMainImageURL() != null && hotelInformation.getHotelMainImageURL().length() > 0){
						// The image height is half the display width; a display 1080 px wide gives
						// rows 540 px high. The default drawable shows until ImageLoader finishes
						// loading the URL.
						holder.hotelImageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int)(((double)getWindowManager().getDefaultDisplay().getWidth()) / 2.0)));
						holder.hotelImageView.setImageDrawable(getResources().getDrawable(R.drawable.hotel_default_img));
						ImageLoader.getInstance().displayImage(hotelInformation.getHotelMainImageURL(), holder.hotelImageView);
					}

					if(hotelInformation.getHotelName() != null && hotelInformation.getHotelName().length() > 0)
					{
						holder.hotelNameTextView.setText(hotelInformation.getHotelName());
					}else{
						holder.hotelNameTextView.setText("");
					}

					if(hotelInformation.getHotelPromoTitle() != null && hotelInformation.getHotelPromoTitle().length() > 0 )
					{

						holder.hotelMarkeingTextView.setVisibility(View.VISIBLE);
						holder.hotelMarkeingTextView.setText(hotelInformation.getHotelPromoTitle());

						// A struck-through old price appears only with a promo title and a finite,
						// positive original rate that differs from the display rate. Math.ceil
						// rounds up to whole dollars, so 89.10 becomes "$90".
						if(!Float.isInfinite(hotelInformation.getOriginalAverageNightlyRate())  && hotelInformation.getOriginalAverageNightlyRate() > 0 &&  hotelInformation.getOriginalAverageNightlyRate() != hotelInformation.getDisplayAverageNightlyRate() ){
							holder.hotelPriceOldTextView.setVisibility(View.VISIBLE);
							String priceText = "$" + (int) Math.ceil(hotelInformation.getOriginalAverageNightlyRate());
							holder.hotelPriceOldTextView.setText(priceText);
							holder.hotelPriceOldTextView.setPaintFlags(holder.hotelPriceOldTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						}
						else
						{
							holder.hotelPriceOldTextView.setVisibility(View.GONE);
						}

					}else {
						holder.hotelMarkeingTextView.setVisibility(View.GONE);
						holder.hotelPriceOldTextView.setVisibility(View.GONE);
					}

					if(!Float.isInfinite(hotelInformation.getDisplayAverageNightlyRate()) && hotelInformation.getDisplayAverageNightlyRate() > 0){

						holder.hotelPriceTextView.setVisibility(View.VISIBLE);

						String priceText = "$" + (int) Math.ceil(hotelInformation.getDisplayAverageNightlyRate());
						holder.hotelPriceTextView.setText(priceText);
					}else{
						holder.hotelPriceTextView.setVisibility(View.GONE);

					}


					// Always draws five star slots for ratings from 0 to 5. For 3.5: three full
					// stars, a half star for the 0.5 left over, and (int)(5 - 3.5) = 1 empty star.
					// For 3.0: three full, no half, two empty. Ratings outside that range clear
					// the stars.
					if(hotelInformation.getStarRating() >= 0  && hotelInformation.getStarRating() <= 5.0F){

						holder.layoutForStars.removeAllViews();
						int i = 0;
						int noOfStars = (int) hotelInformation.getStarRating();
						while(i < noOfStars) {
							ImageView starImage = new ImageView(getApplicationContext());

							starImage.setImageDrawable(getResources().getDrawable(R.drawable.hotel_star_selected1));
							holder.layoutForStars.addView(starImage, i);
							i++;
						}
						if(hotelInformation.getStarRating() - noOfStars > 0){

							ImageView starImage = new ImageView(getApplicationContext());
							starImage.setImageDrawable(getResources().getDrawable(R.drawable.hotel_star_half1));
							holder.layoutForStars.addView(starImage, i);
							i++;
						}
						int noOfEmptyStars = (int) (5.0F - hotelInformation.getStarRating());
						int j = 0;
						while(j < noOfEmptyStars) {
							ImageView starImage = new ImageView(getApplicationContext());
							starImage.setImageDrawable(getResources().getDrawable(R.drawable.hotel_star_empty1));
							holder.layoutForStars.addView(starImage, i);
							j++;
							i++;
						}
					}else{
						holder.layoutForStars.removeAllViews();
					}

					// Shows "<rating text>, <value>" followed by the separate "/5" view, for
					// example "…, 4.5" then "/5". Only the text part before the comma is italic,
					// because the span ends at the length of that text. A rating of 0 or one above
					// 5 hides both views, with INVISIBLE so the row keeps its layout.
					if(hotelInformation.getTripAdvisorReviewRating() > 0 && hotelInformation.getTripAdvisorReviewRating() <= 5.0F)
					{	
						holder.hotelUserRatingTextView.setVisibility(TextView.VISIBLE);
						holder.hotelUserRatingDivideBy5.setVisibility(TextView.VISIBLE);
						holder.hotelUserRatingDivideBy5.setText("/5");

						SpannableStringBuilder sb = new SpannableStringBuilder(HotelUtility.getRatingTextByRating(hotelInformation.getTripAdvisorReviewRating()) + ", " + hotelInformation.getTripAdvisorReviewRating());
						final StyleSpan iss = new StyleSpan(Typeface.ITALIC);//Span to make the rating text italic
						sb.setSpan(iss, 0,HotelUtility.getRatingTextByRating(hotelInformation.getTripAdvisorReviewRating()).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						holder.hotelUserRatingTextView.setText(sb);
					}else{
						holder.hotelUserRatingTextView.setVisibility(TextView.INVISIBLE);
						holder.hotelUserRatingDivideBy5.setVisibility(TextView.INVISIBLE);

					}

					// The icons are rebuilt from the amenities map in a fixed order: breakfast,
					// parking, wifi, pets, shuttle. Each has 9 dp right padding as spacing. The
					// list must be non-empty for any icon to show, though the keys are looked up
					// in the map.
					if(hotelInformation.getAmenitiesList() != null && hotelInformation.getAmenitiesList().size() > 0 && hotelInformation.getAmenitiesHashMap() != null){

						holder.layoutForAmenities.removeAllViews();

						if(hotelInformation.getAmenitiesHashMap().containsKey("breakfast")){

							ImageView amenityImage = new ImageView(getApplicationContext());
							amenityImage.setImageDrawable(getResources().getDrawable(R.drawable.hotel_amenity_breakfast1));


							amenityImage.setPadding(0,0, (int) FlightUtility.getPxFromDp(instance, 9.0F), 0 );
							holder.layoutForAmenities.addView(amenityImage);

						}  
						if(hotelInformation.getAmenitiesHashMap().containsKey("parking")){

							ImageView amenityImage = new ImageView(getApplicationContext());
							amenityImage.setImageDrawable(getResources().getDrawable(R.drawable.hotel_amenity_parking1));

							amenityImage.setPadding(0,0, (int) FlightUtility.getPxFromDp(instance, 9.0F), 0 );
							holder.layoutForAmenities.addView(amenityImage);

						}
						if(hotelInformation.getAmenitiesHashMap().containsKey("wifi")){
							ImageView amenityImage = new ImageView(getApplicationContext());
							amenityImage.setImageDrawable(getResources().getDrawable(R.drawable.hotel_amenity_network1));

							amenityImage.setPadding(0,0, (int) FlightUtility.getPxFromDp(instance, 9.0F), 0 );
							holder.layoutForAmenities.addView(amenityImage);

						}
						if(hotelInformation.getAmenitiesHashMap().containsKey("petsallowed")){
							ImageView amenityImage = new ImageView(getApplicationContext());
							amenityImage.setImageDrawable(getResources().getDrawable(R.drawable.hotel_amenity_pet));
							amenityImage.setPadding(0,0, (int) FlightUtility.getPxFromDp(instance, 9.0F), 0 );
							holder.layoutForAmenities.addView(amenityImage);

						}
						if(hotelInformation.getAmenitiesHashMap().containsKey("shuttle")){
							ImageView amenityImage = new ImageView(getApplicationContext());
							amenityImage.setImageDrawable(getResources().getDrawable(R.drawable.hotel_amenity_shuttle));
							amenityImage.setPadding(0,0, (int) FlightUtility.getPxFromDp(instance, 9.0F), 0 );
							holder.layoutForAmenities.addView(amenityImage);
						}

					}else{
						holder.layoutForAmenities.removeAllViews();
					}
				}
			}

		

		    // Highlighting depends only on currentListItemSelectedIndex. A row needs redrawing,
		    // for example by scrolling, before a newly stored index shows in its background.
		    if(position == currentListItemSelectedIndex){
		    	convertView.setBackgroundColor(Color.parseColor("#E4EBE7"));
		    }else{
		    	convertView.setBackgroundColor(Color.parseColor("#ffffff"));
		    }
		    
		    return convertView;
		}

		private class ViewHolder {
			ImageView hotelImageView;
			LinearLayout layoutForStars;
			TextView hotelNameTextView;
			TextView hotelPriceTextView;
			TextView hotelUserRatingTextView;
			LinearLayout layoutForAmenities;
			LinearLayout listItemDetailsLinearLayout;

			TextView hotelPriceOldTextView;
			TextView hotelMarkeingTextView;
			TextView hotelUserRatingDivideBy5;

		}

		/**
		 * One holder field is shared by all getView calls; it holds only the row currently being
		 * bound and is reassigned each time.
		 */
		private ViewHolder holder;

		/**
		 * Swaps the fixed "t.jpg" suffix in an image URL for one chosen by screen density. Only
		 * the extra-extra-extra-high density picks a different suffix; every other density keeps
		 * the default. A URL without "t.jpg" comes back unchanged.
		 */
		private String getImageUrl(String url)
		{
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			int density = metrics.densityDpi;
			String replacedText = "y.jpg";
			String textToBeReplaced = "t.jpg";
			switch (density) {
			case DisplayMetrics.DENSITY_LOW:
				replacedText = "y.jpg";
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				replacedText = "y.jpg";
				break;

			case DisplayMetrics.DENSITY_HIGH:
				replacedText = "y.jpg";
				break;

			case DisplayMetrics.DENSITY_XHIGH:
				replacedText = "y.jpg";
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
				replacedText = "y.jpg";
				break;

			case DisplayMetrics.DENSITY_XXXHIGH:
				replacedText = "z.jpg";
				break;

			default:
				break;
			}

			url = url.replace(textToBeReplaced, replacedText);
			return url;
		}

	}


}
