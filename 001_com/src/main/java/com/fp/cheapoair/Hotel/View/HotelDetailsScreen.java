/*
 * Shows the details of one hotel, taken from the launching intent's extras under "INIT_DATA": text
 * fields, a five-slot star row, up to three available room strips, amenity icons and an image
 * slider that advances on its own. onCreate binds the views, fills them through initializeScreen
 * only when the details are non-null, and then wires the click and touch handlers in
 * manageViewsClick. A Handler repeats a runnable every 3500 ms from onResume to move the pager
 * forward, wrapping to the first image. onPause stops it, and touching the pager restarts the
 * countdown. Tapping a room strip or the main menu action builds a HotelRoomPriceDetailsCriteriaSO
 * and launches HotelRoomPriceDetailsMediator; isMainMenuClicked blocks repeat main-menu launches
 * until the window regains focus.
 */
package com.fp.cheapoair.Hotel.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails.HotelDetailsSO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails.HotelRoomSO;
import com.fp.cheapoair.Hotel.Domain.HotelRoomPriceDetails.HotelRoomPriceDetailsCriteriaSO;
import com.fp.cheapoair.Hotel.Mediator.HotelRoomPriceDetailsMediator;
import com.fp.cheapoair.Hotel.Service.HotelUtility;
import com.fp.cheapoair.R;
import com.kahuna.sdk.KahunaAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Hashtable;

public class HotelDetailsScreen extends HotelBaseScreen {

	ScrollView scrollView;
	RelativeLayout hotelViewPagerRelativeLayout;
	ViewPager hotelViewPager;
	TextView hotelPromoTitleTextView;
	TextView hotelNameTextView;
	TextView hotelAddressTextView;
	TextView hotelGuestRatingTextView;
	TextView hotelGuestNoOfReviewsTextView;
	TextView hotelAverageNightlyRateTextTextView;
	TextView hotelSeeAllRoomsTextView;
	TextView hotelDescriptionTextTextView;
	ImageSliderPagerAdapter hotelViewPagerAdapter;
	TextView hotelDescriptionDetailTextView;
	LayoutInflater mInflator;
	LinearLayout hotelRoomsInfoLinearLayout;

	/**
	 * One ImageView per hotel image URL, rebuilt in initializeScreen; the pager adapter holds this
	 * same list instance, so its page count equals the image count.
	 */
	ArrayList<ImageView> imageViewsList = new ArrayList<ImageView>();

	LinearLayout hotelStarRatingLinearLayout;

	ImageView mapImageView;
	/**
	 * Localized strings keyed by the entries of content_identifier, used as button labels when
	 * pushing the map, rooms and review screens.
	 */
	Hashtable<String, String> hashTable;
	String[] content_identifier = { "global_menuLabel_done",
			"global_buttonText_back", "global_menuLabel_continue" };
	/**
	 * Assigned only when the hotel has a non-empty review URL; while it stays null, the guest
	 * rating tap does nothing.
	 */
	String tripAdvisorReviewURL;

	HotelDetailsSO hotelDetails;

	LinearLayout hotelAmenitiesLinearLayout;
	TextView hotelAmenitiesTextTextView;

	RelativeLayout guestRatingRelativeLayout;

	/**
	 * Set when the main menu action launches the price mediator, and cleared in
	 * onWindowFocusChanged when focus returns, so repeated taps before that launch it once.
	 */
	private boolean isMainMenuClicked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.hotel_details_screen);

		// Must run before manageViewsClick, because its click handlers read button labels from
		// hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		mInflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		scrollView = (ScrollView) findViewById(R.id.hotel_details_sv);
		hotelPromoTitleTextView = (TextView) findViewById(R.id.hotel_promo_title_textview);
		hotelNameTextView = (TextView) findViewById(R.id.hotel_name_textview);
		hotelAddressTextView = (TextView) findViewById(R.id.hotel_address_textview);
		hotelGuestRatingTextView = (TextView) findViewById(R.id.hotel_guest_rating_textview);
		hotelAmenitiesTextTextView = (TextView) findViewById(R.id.hotel_details_amenities_text_textview);
		hotelGuestNoOfReviewsTextView = (TextView) findViewById(R.id.hotel_guest_no_of_reviews_textview);
		hotelDescriptionDetailTextView = (TextView) findViewById(R.id.hotel_description_detail_textview);
		hotelAverageNightlyRateTextTextView = (TextView) findViewById(R.id.hotel_average_nightly_rate_textview);
		hotelSeeAllRoomsTextView = (TextView) findViewById(R.id.hotel_see_all_rooms_textview);
		hotelDescriptionTextTextView = (TextView) findViewById(R.id.hotel_description_textview);
		mapImageView = (ImageView) findViewById(R.id.hotel_map_imageview);
		hotelStarRatingLinearLayout = (LinearLayout) findViewById(R.id.hotel_star_rating_layout);
		hotelRoomsInfoLinearLayout = (LinearLayout) findViewById(R.id.hotel_details_room_info_linear_layout);
		hotelAmenitiesLinearLayout = (LinearLayout) findViewById(R.id.hotel_details_amenities_layout);
		guestRatingRelativeLayout = (RelativeLayout) findViewById(R.id.hotel_guest_rating_relativelayout);
		hotelViewPagerRelativeLayout = (RelativeLayout) findViewById(R.id.hotel_viewpager_relativelayout);
		hotelViewPager = (ViewPager) findViewById(R.id.hotel_viewpager);

		Intent myIntent = getIntent();
		// A null value skips initializeScreen and leaves the layout's default content, but
		// manageViewsClick still runs below.
		hotelDetails = (HotelDetailsSO) myIntent.getExtras().get("INIT_DATA");

		if (hotelDetails != null) {
			initializeScreen();
		}

		manageViewsClick();

	}

	/**
	 * Attaches listeners for the map, "See All Rooms" and guest rating views, swaps in the slower
	 * pager scroller, and makes touches on the pager delay the next automatic slide.
	 */
	public void manageViewsClick() {

		mapImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HotelMapActivity hotelMapScreen = new HotelMapActivity();
				// The whole HotelDetailsSO is passed as the last argument, so the map screen gets
				// the same object this screen shows.
				AbstractMediator.pushScreen(instance, hotelMapScreen,
						SCREEN_WEB_VIEW, "Location",
						"Location",
						hashTable.get("global_menuLabel_done"), false,
						false, "", hotelDetails);
			}
		});

		hotelSeeAllRoomsTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				HotelRoomInformationScreen hotelRoomScreen = new HotelRoomInformationScreen();

				// The details are passed as is; by now displayHotelRooms may have cut their room
				// list down to available rooms.
				if (hotelDetails != null)
					AbstractMediator.pushScreenWithHelpMenu(instance, hotelRoomScreen,
							SCREEN_WITH_HELP_MENU, "Select a Room",
							hashTable.get("global_menuLabel_continue"),
							"Select a Room", false,
							hashTable.get("global_buttonText_back"), hotelDetails);

			}
		});

		guestRatingRelativeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					// The review screen opens only when initializeScreen stored a review URL; any
					// exception from the push is printed and the tap is dropped.
					if (tripAdvisorReviewURL != null
							&& tripAdvisorReviewURL != "") {

						// The same help text is set on the screen and also passed to
						// pushWebViewScreen.
						String helpText = "-Here are reviews of the hotel you're interested in by people who've stayed there\n\n-You can write a review and rate the hotel, if you'd like";

						HotelWebsiteDisplayScreen webScreen = new HotelWebsiteDisplayScreen();
						webScreen.setHelpText(helpText);
						AbstractMediator.pushWebViewScreen(instance, webScreen,
								SCREEN_WEB_VIEW,
								tripAdvisorReviewURL, "Hotel Reviews",
								"Hotel Reviews",
								hashTable.get("global_buttonText_back"),
								hashTable.get("global_menuLabel_done"),
								helpText, null);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Reflection replaces ViewPager's private mScroller field with a FixedSpeedScroller, so
		// each page change animates over 1500 ms whether it comes from a swipe or from
		// setCurrentItem.
		try {

			Field mScroller;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(
					hotelViewPager.getContext());
			// If the field is missing or cannot be set, the exceptions below are swallowed and the
			// pager keeps its default scroller.
			mScroller.set(hotelViewPager, scroller);
		}

		catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}

		// Each touch cancels the pending slide and posts a new one 3500 ms later, so the slider
		// does not jump while the user is swiping.
		hotelViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (handler != null) {
					handler.removeCallbacks(runnable);
					handler.postDelayed(runnable, 3500);
				}
				// Returning false leaves the event unconsumed, so the ViewPager still handles the
				// swipe itself.
				return false;
			}
		});

	}

	/**
	 * Requires a non-null hotelDetails. Each block either fills its view or blanks or hides it, so
	 * missing fields leave no placeholder text from the layout.
	 */
	public void initializeScreen() {

		setHelpText("-Here's more info about the hotel you selected, including the address, star rating, guest rating, average nightly rates, room options, and more.\n\n-Room options are sorted by price ");

		hotelAverageNightlyRateTextTextView.setText("Average Nightly Rate");
		hotelSeeAllRoomsTextView.setText("See All Rooms");
		hotelDescriptionTextTextView.setText("Hotel Description:");

		// An empty or null promo title removes the view from the layout (GONE) rather than leaving
		// a blank line.
		if (hotelDetails.getHotelPromoTitle() != null
				&& hotelDetails.getHotelPromoTitle().length() > 0) {
			hotelPromoTitleTextView.setText(hotelDetails
					.getHotelPromoTitle());
		} else {
			hotelPromoTitleTextView.setVisibility(View.GONE);
		}

		if (hotelDetails.getHotelName() != null
				&& hotelDetails.getHotelName().length() > 0) {
			hotelNameTextView.setText(hotelDetails.getHotelName());
		} else {
			hotelNameTextView.setText("");
		}

		// The address is shown only when street, city and country code are all non-null, joined as
		// "street, city, country".
		if (hotelDetails.getHotelAddress() != null
				&& hotelDetails.getHotelAddress().getStreetAddress() != null
				&& hotelDetails.getHotelAddress().getCityName() != null
				&& hotelDetails.getHotelAddress().getCountryCode() != null) {
			hotelAddressTextView.setText(hotelDetails.getHotelAddress()
					.getStreetAddress()
					+ ", "
					+ hotelDetails.getHotelAddress().getCityName()
					+ ", "
					+ hotelDetails.getHotelAddress().getCountryCode());
		} else {
			hotelAddressTextView.setText("");
		}

		// Only ratings in (0, 5] are shown; for example, 0 or 5.5 hides the guest rating text
		// completely.
		if (hotelDetails.getTripAdvisorReviewRating() > 0
				&& hotelDetails.getTripAdvisorReviewRating() <= 5) {
			hotelGuestRatingTextView.setText(HotelUtility
					.getFullRatingTextByRating(hotelDetails
							.getTripAdvisorReviewRating()));
		} else {
			hotelGuestRatingTextView.setText("");
			hotelGuestRatingTextView.setVisibility(View.GONE);
		}

		if (hotelDetails.getTripAdvisorNoOfReviews() != null
				&& hotelDetails.getTripAdvisorNoOfReviews().length() > 0) {
			hotelGuestNoOfReviewsTextView.setText(hotelDetails
					.getTripAdvisorNoOfReviews() + " reviews");
		} else {
			hotelGuestNoOfReviewsTextView.setText("");
		}

		// With no rooms, the rate heading is blanked, any room strips are removed and "See All
		// Rooms" is hidden.
		if (hotelDetails.getHotelRoomsList() != null
				&& hotelDetails.getHotelRoomsList().size() > 0) {
			displayHotelRooms();
		} else {
			hotelAverageNightlyRateTextTextView.setText("");
			hotelRoomsInfoLinearLayout.removeAllViews();
			hotelSeeAllRoomsTextView.setVisibility(View.GONE);
		}

		if (hotelDetails.getTripAdvisorReviewURL() != null
				&& hotelDetails.getTripAdvisorReviewURL().length() > 0) {
			tripAdvisorReviewURL = hotelDetails.getTripAdvisorReviewURL();

		}

		// Ratings from 0 to 5 inclusive are drawn; 0 gives five empty stars, and out-of-range
		// values leave the row empty.
		if (hotelDetails.getStarRating() >= 0
				&& hotelDetails.getStarRating() <= 5) {
			showHotelStars(hotelStarRatingLinearLayout,
					hotelDetails.getStarRating(), instance);
		} else {
			hotelStarRatingLinearLayout.removeAllViews();
		}

		if (hotelDetails.getHotelDescription() != null
				&& hotelDetails.getHotelDescription().length() > 0) {
			hotelDescriptionDetailTextView.setText(hotelDetails
					.getHotelDescription());
		} else {
			// Both the heading and the body are blanked, so no "Hotel Description:" label appears
			// without a description.
			hotelDescriptionDetailTextView.setText("");
			hotelDescriptionTextTextView.setText("");
		}

		if (hotelDetails.getHotelImagesList() != null
				&& hotelDetails.getHotelImagesList().size() > 0) {
			// Cleared first so the list holds exactly one ImageView per URL in the current
			// details.
			imageViewsList.clear();
			for (String image : hotelDetails.getHotelImagesList()) {
				ImageView imageView = new ImageView(instance);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The shared ImageLoader fills each view asynchronously; the views are added to
				// the pager before their images arrive.
				ImageLoader.getInstance().displayImage(image, imageView);
				imageViewsList.add(imageView);
			}

			if (imageViewsList.size() > 0) {
				hotelViewPagerAdapter = new ImageSliderPagerAdapter(
						imageViewsList);
				// The pager height is the display width divided by 1.75; for example, a width of
				// 1080 px gives (int) 617.14 = 617 px.
				hotelViewPager
						.setLayoutParams(new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								(int) (getWindowManager()
										.getDefaultDisplay().getWidth() / (1.75))));
				hotelViewPager.setAdapter(hotelViewPagerAdapter);
			}

		}

		// Only the presence of each key in the amenities map matters, not its value. Icons are
		// added in a fixed order (breakfast, parking, wifi, handicapped, petsallowed, shuttle,
		// newspapers), whatever order the map holds them in.
		if (hotelDetails.getHotelDetailsCriteria().getHotelAmenitiesHashMap() != null 
				&& hotelDetails.getHotelDetailsCriteria().getHotelAmenitiesHashMap().size() > 0) {
			
			// Cleared first so the row holds only the icons for the current details.
			hotelAmenitiesLinearLayout.removeAllViews();
			
			if(hotelDetails.getHotelDetailsCriteria().getHotelAmenitiesHashMap().containsKey("breakfast")) {
				
				// Each amenity is a TextView with its icon above the label, 2 dp between icon and
				// text, 7 dp padding on every side and grey text at size 11 in the default sp
				// unit.
				TextView amenityTextView = new TextView(getApplicationContext());
				amenityTextView.setCompoundDrawablesWithIntrinsicBounds(null,  getResources().getDrawable(R.drawable.hotel_details_amenity_breakfast), null, null);
				amenityTextView.setCompoundDrawablePadding((int) FlightUtility.getPxFromDp(instance, 2));
				
				amenityTextView.setPadding((int) FlightUtility.getPxFromDp(instance, 7), (int)FlightUtility.getPxFromDp(instance, 7), (int)FlightUtility.getPxFromDp(instance, 7), (int)FlightUtility.getPxFromDp(instance, 7));
				amenityTextView.setTextColor(Color.parseColor("#7D7D7D"));
				amenityTextView.setTextSize(11);
				amenityTextView.setText("Breakfast");
				hotelAmenitiesLinearLayout.addView(amenityTextView);
				
			}
			if(hotelDetails.getHotelDetailsCriteria().getHotelAmenitiesHashMap().containsKey("parking")) {
				TextView amenityTextView = new TextView(getApplicationContext());
				amenityTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.hotel_details_amenity_parking), null, null);
				amenityTextView.setCompoundDrawablePadding((int) FlightUtility.getPxFromDp(instance, 2));
				amenityTextView.setPadding( (int)FlightUtility.getPxFromDp(instance, 7), (int)FlightUtility.getPxFromDp(instance, 7),(int) FlightUtility.getPxFromDp(instance, 7), (int)FlightUtility.getPxFromDp(instance, 7));
				amenityTextView.setTextColor(Color.parseColor("#7D7D7D"));
				amenityTextView.setTextSize(11);
				amenityTextView.setText("Parking");
				hotelAmenitiesLinearLayout.addView(amenityTextView);
			}
			
			// The "wifi" key is labelled "Internet" on screen.
			if(hotelDetails.getHotelDetailsCriteria().getHotelAmenitiesHashMap().containsKey("wifi")) {
				TextView amenityTextView = new TextView(getApplicationContext());
				amenityTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.hotel_details_amenity_wify), null, null);
				amenityTextView.setCompoundDrawablePadding((int) FlightUtility.getPxFromDp(instance, 2));
				amenityTextView.setPadding( (int)FlightUtility.getPxFromDp(instance, 7), (int)FlightUtility.getPxFromDp(instance, 7),(int) FlightUtility.getPxFromDp(instance, 7), (int)FlightUtility.getPxFromDp(instance, 7));
				amenityTextView.setTextColor(Color.parseColor("#7D7D7D"));
				amenityTextView.setTextSize(11);
				amenityTextView.setText("Internet");
				hotelAmenitiesLinearLayout.addView(amenityTextView);
			}
			
			if(hotelDetails.getHotelDetailsCriteria().getHotelAmenitiesHashMap().containsKey("handicapped")) {
				TextView amenityTextView = new TextView(getApplicationContext());
				amenityTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.hotel_amenity_handcapped), null, null);
				amenityTextView.setCompoundDrawablePadding((int) FlightUtility.getPxFromDp(instance, 2));
				amenityTextView.setPadding( (int)FlightUtility.getPxFromDp(instance, 7), (int)FlightUtility.getPxFromDp(instance, 7),(int) FlightUtility.getPxFromDp(instance, 7), (int)FlightUtility.getPxFromDp(instance, 7));
				amenityTextView.setTextColor(Color.parseColor("#7D7D7D"));
				amenityTextView.setTextSize(11);
				amenityTextView.setText("Handicapped");
				hotelAmenitiesLinearLayout.addView(amenityTextView);
			}
			
			// The "petsallowed" key is labelled "Pet".
			if(hotelDetails.getHotelDetailsCriteria().getHotelAmenitiesHashMap().containsKey("petsallowed")) {
				TextView amenityTextView = new TextView(getApplicationContext());
				amenityTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.hotel_details_amenity_pet), null, null);
				amenityTextView.setCompoundDrawablePadding((int) FlightUtility.getPxFromDp(instance, 2));
				amenityTextView.setPadding( (int)FlightUtility.getPxFromDp(instance, 7), (int)FlightUtility.getPxFromDp(instance, 7),(int) FlightUtility.getPxFromDp(instance, 7), (int)FlightUtility.getPxFromDp(instance, 7));
				amenityTextView.setTextColor(Color.parseColor("#7D7D7D"));
				amenityTextView.setTextSize(11);
				amenityTextView.setText("Pet");
				hotelAmenitiesLinearLayout.addView(amenityTextView);
			}
			
			if(hotelDetails.getHotelDetailsCriteria().getHotelAmenitiesHashMap().containsKey("shuttle")) {
				TextView amenityTextView = new TextView(getApplicationContext());
				amenityTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.hotel_details_amenity_shuttle), null, null);
				amenityTextView.setCompoundDrawablePadding((int) FlightUtility.getPxFromDp(instance, 2));
				amenityTextView.setPadding( (int)FlightUtility.getPxFromDp(instance, 7), (int)FlightUtility.getPxFromDp(instance, 7),(int) FlightUtility.getPxFromDp(instance, 7), (int)FlightUtility.getPxFromDp(instance, 7));
				amenityTextView.setTextColor(Color.parseColor("#7D7D7D"));
				amenityTextView.setTextSize(11);
				amenityTextView.setText("Shuttle");
				hotelAmenitiesLinearLayout.addView(amenityTextView);
			}
			
			if(hotelDetails.getHotelDetailsCriteria().getHotelAmenitiesHashMap().containsKey("newspapers")) {
				TextView amenityTextView = new TextView(getApplicationContext());
				amenityTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.hotel_details_amenity_newspaper), null, null);
				amenityTextView.setCompoundDrawablePadding((int) FlightUtility.getPxFromDp(instance, 2));
				amenityTextView.setPadding( (int)FlightUtility.getPxFromDp(instance, 7), (int)FlightUtility.getPxFromDp(instance, 7),(int) FlightUtility.getPxFromDp(instance, 7), (int)FlightUtility.getPxFromDp(instance, 7));
				amenityTextView.setTextColor(Color.parseColor("#7D7D7D"));
				amenityTextView.setTextSize(11);
				amenityTextView.setText("Newspaper");
				hotelAmenitiesLinearLayout.addView(amenityTextView);
			}
		} else {
			// With no amenities, the heading is hidden along with the empty row.
			hotelAmenitiesLinearLayout.removeAllViews();
			hotelAmenitiesTextTextView.setVisibility(View.GONE);
		}

	}

	/**
	 * Created when the activity is built on the main thread, so the runnable below runs on the UI
	 * thread and can change the pager directly.
	 */
	private Handler handler = new Handler();
	/**
	 * Moves the slider one page forward and posts itself again, so one post keeps the slide show
	 * going until onPause or a touch removes it.
	 */
	private Runnable runnable = new Runnable() {
		public void run() {
			// No images to slide through
			if (hotelDetails == null || hotelDetails.getHotelImagesList() == null) {
				return;
			}
			int imagePosition = hotelViewPager.getCurrentItem();
			// Wraps to the first page after the last; with 4 images, position 3 goes to 0 and
			// position 1 goes to 2.
			if (imagePosition >= hotelDetails.getHotelImagesList().size()-1) {
				imagePosition = 0;
			} else {
				imagePosition = imagePosition + 1;
			}
			hotelViewPager.setCurrentItem(imagePosition, true);
			// Reposting from inside run keeps the 3500 ms cycle going without any outside trigger.
			handler.postDelayed(this, 3500);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Starts the slide cycle each time the screen comes to the front; onPause removes it, so
		// cycles do not pile up.
		handler.postDelayed(runnable, 3500);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null)
			handler.removeCallbacks(runnable);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Regaining focus, for example after returning from the launched screen, lets the main
		// menu action launch again.
		if(hasFocus)
			isMainMenuClicked = false;
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Pager adapter for the hotel image slider.
	 */
	class ImageSliderPagerAdapter extends PagerAdapter {
		/**
		 * The same list the activity fills, so the adapter reads it directly rather than keeping
		 * its own copy.
		 */
		private ArrayList<ImageView> viewsList;

		public ImageSliderPagerAdapter(ArrayList<ImageView> viewList) {
			viewsList = viewList;
		}

		@Override
		public int getCount() {
			return viewsList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page key is the ImageView returned by instantiateItem, so the check is an
			// identity comparison.
			return view == ((ImageView) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages reuse the prebuilt ImageViews: each is added to the pager when its page is
			// created and removed in destroyItem.
			View viewLayout = viewsList.get(position);
			((ViewPager) container).addView(viewLayout);
			return viewLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((ImageView) object);
		}
	}

	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();

		// Launches the price details flow for the first room in the list, which after
		// displayHotelRooms is the first available room. With no rooms, the criteria carry only
		// the hotel.
		if (hotelDetails != null && !isMainMenuClicked) {
			isMainMenuClicked = true;

			HotelRoomPriceDetailsCriteriaSO roomPriceDetailsCriteria = new HotelRoomPriceDetailsCriteriaSO();
			roomPriceDetailsCriteria.setHotelDetails(hotelDetails);
			HotelRoomSO hotelRoom = null;
			if (hotelDetails.getHotelRoomsList() != null && hotelDetails.getHotelRoomsList().size() > 0) {
				hotelRoom = hotelDetails.getHotelRoomsList().get(0);
			}

			if (hotelRoom != null)
				roomPriceDetailsCriteria.setHotelRoomSelected(hotelRoom);

			HotelRoomPriceDetailsMediator roomPriceDetailsMediator = new HotelRoomPriceDetailsMediator(instance);
			AbstractMediator.launchMediator(roomPriceDetailsMediator,roomPriceDetailsCriteria, true);
			KahunaAnalytics.trackEvent("hotel_room_selected");
		}
	}

	/**
	 * Fills five slots: (int) stars full icons, one half icon if any fraction remains, then (int)
	 * (5 - stars) empty icons. For 3.5 that is 3 full, 1 half and (int) 1.5 = 1 empty; for 4.0 it
	 * is 4 full, no half and 1 empty.
	 */
	public static void showHotelStars(LinearLayout starLinearLayout,
			float stars, Context con) {

		int i;
		// Cleared first, so calling it again redraws the row rather than adding to it.
		starLinearLayout.removeAllViews();
		float starRating = stars;
		int noOfStars = (int) starRating;
		for (i = 0; i < noOfStars; i++) {
			ImageView starImage = new ImageView(con);
			starImage
					.setImageDrawable(con.getResources().getDrawable(
							R.drawable.hotel_star_selected));
			starLinearLayout.addView(starImage, i);
		}

		// Any fraction above zero gets a half star; 3.2 and 3.8 both draw 3 full stars and 1 half
		// star.
		if ((starRating - noOfStars) > 0) {
			ImageView starImage = new ImageView(con);
			starImage.setImageDrawable(con.getResources().getDrawable(
					R.drawable.hotel_star_half));
			starLinearLayout.addView(starImage, i);
			i++;
		}

		// Truncation keeps the total at five: 3.2 gives (int) 1.8 = 1 empty star after 3 full
		// stars and 1 half star.
		int noOfEmptyStars = (int) (5 - starRating);

		for (int j = 0; j < noOfEmptyStars; j++) {
			ImageView starImage = new ImageView(con);
			starImage
					.setImageDrawable(con.getResources().getDrawable(
							R.drawable.hotel_star_empty));
			starLinearLayout.addView(starImage, i);
			i++;
		}

	}

	/**
	 * Replaces the hotel's room list with only its available rooms, in their existing order. Later
	 * screens and the main menu action therefore see the filtered list.
	 */
	public void displayHotelRooms() {

		ArrayList<HotelRoomSO> availableHotelRoomsList = new ArrayList<HotelRoomSO>();
		for (HotelRoomSO hotelRoom : hotelDetails.getHotelRoomsList()) {
			if (hotelRoom.isAvailable())
				availableHotelRoomsList.add(hotelRoom);
		}
		hotelDetails.setHotelRoomsList(availableHotelRoomsList);

		// More than three available rooms shows the first three and keeps "See All Rooms"; three
		// or fewer shows them all and hides it. Zero adds no strips.
		if (hotelDetails.getHotelRoomsList().size() > 3) {
			for (int i = 0; i < 3; i++) {
				View convertView = getView(i,
						hotelDetails.getHotelRoomsList().get(i));
				hotelRoomsInfoLinearLayout.addView(convertView);
			}
		} else {
			for (int i = 0; i < hotelDetails.getHotelRoomsList().size(); i++) {
				View convertView = getView(i,
						hotelDetails.getHotelRoomsList().get(i));
				hotelRoomsInfoLinearLayout.addView(convertView);
			}
			hotelSeeAllRoomsTextView.setVisibility(View.GONE);
		}

	}

	/**
	 * Inflates one room strip, fills its name and two prices, and makes a tap on it open price
	 * details for that room. viewIndex only affects separator visibility.
	 */
	public View getView(int viewIndex, final HotelRoomSO hotelRoom) {

		HotelRoomViewHolder viewHolder = new HotelRoomViewHolder();
		View convertView = mInflator.inflate(
				R.layout.hotel_room_details_info_strip, null);

		if (convertView != null) {
			viewHolder.hotelRoomNameTextView = (TextView) convertView
					.findViewById(R.id.hotel_room_name_textView);
			viewHolder.hotelRoomCrossedNightlyRateTextView = (TextView) convertView
					.findViewById(R.id.hotel_room_crossed_nightly_rate_textview);

			viewHolder.hotelRoomAverageNightlyRateTextView = (TextView) convertView
					.findViewById(R.id.hotel_room_average_nightly_rate_textView);

			viewHolder.separator1 = convertView
					.findViewById(R.id.hotel_details_separator1);
			viewHolder.separator2 = convertView
					.findViewById(R.id.hotel_details_separator2);

			convertView.setTag(viewHolder);
		}

		if (hotelRoom != null) {

			if (hotelRoom.getRoomName() != null
					&& hotelRoom.getRoomName().length() > 0) {
				viewHolder.hotelRoomNameTextView.setText(hotelRoom.getRoomName());
			} else {
				viewHolder.hotelRoomNameTextView.setText("");
			}
			
			if (hotelRoom.getOriginalAverageNightlyRate() > 0) {
				// Prices are rounded up to whole dollars, so 129.01 becomes "$130"; zero or
				// negative rates leave the text empty.
				viewHolder.hotelRoomCrossedNightlyRateTextView.setText("$" + (int) Math.ceil(hotelRoom.getOriginalAverageNightlyRate()));
			} else {
				viewHolder.hotelRoomCrossedNightlyRateTextView.setText("");
			}

			if (hotelRoom.getDisplayAverageNightlyRate() > 0) {
				viewHolder.hotelRoomAverageNightlyRateTextView.setText("$" + (int) Math.ceil(hotelRoom.getDisplayAverageNightlyRate()));
			} else {
				viewHolder.hotelRoomAverageNightlyRateTextView.setText("");
			}

			// However the index compares, only the strip at index 0 ends with separator1 visible.
			if (viewIndex == 2 || viewIndex == hotelDetails.getHotelRoomsList().size() - 1) {
				viewHolder.separator1.setVisibility(View.GONE);
			} else {
				viewHolder.separator1.setVisibility(View.GONE);
			}
			if (viewIndex == 0) {
				viewHolder.separator1.setVisibility(View.VISIBLE);
			}

		}
		
		// The original price is struck through only when its text differs from the display price;
		// for example, "$150" against "$130" is struck. Equal texts, including both empty, make it
		// INVISIBLE, which keeps its space in the strip.
		if (!viewHolder.hotelRoomCrossedNightlyRateTextView.getText().toString().equalsIgnoreCase(viewHolder.hotelRoomAverageNightlyRateTextView.getText().toString())) {
			viewHolder.hotelRoomCrossedNightlyRateTextView.setPaintFlags(viewHolder.hotelRoomCrossedNightlyRateTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}else {
			
			viewHolder.hotelRoomCrossedNightlyRateTextView.setVisibility(View.INVISIBLE);
		}
		// The listener captures this strip's room, so each strip launches the mediator with its
		// own selection.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (hotelDetails != null) {
					HotelRoomPriceDetailsCriteriaSO roomPriceDetailsCriteria = new HotelRoomPriceDetailsCriteriaSO();
					roomPriceDetailsCriteria.setHotelDetails(hotelDetails);
					if (hotelRoom != null)
						roomPriceDetailsCriteria.setHotelRoomSelected(hotelRoom);
					HotelRoomPriceDetailsMediator roomPriceDetailsMediator = new HotelRoomPriceDetailsMediator(
							instance);
					AbstractMediator.launchMediator(roomPriceDetailsMediator,
							roomPriceDetailsCriteria, true);
					
					KahunaAnalytics.trackEvent("hotel_room_selected");
				}

			}
		});
		return convertView;
	}

	/**
	 * Holds the views found in one inflated strip; it is stored as the strip's tag.
	 */
	private class HotelRoomViewHolder {
		TextView hotelRoomNameTextView;
		TextView hotelRoomCrossedNightlyRateTextView;
		TextView hotelRoomAverageNightlyRateTextView;

		View separator1;
		View separator2;
	}

	/**
	 * This class make scrolling in view pager bit slower as default.
	 * 
	 * 
	 */
	public class FixedSpeedScroller extends Scroller {

		/**
		 * Fixed animation length in milliseconds used for every scroll.
		 */
		private int mDuration = 1500;

		public FixedSpeedScroller(Context context) {
			super(context);
		}

		/**
		 * Both startScroll overloads use mDuration, so the ViewPager's own duration choice never
		 * applies.
		 */
		@Override
		public void startScroll(int startX, int startY, int dx, int dy,
				int duration) {
			// Ignore received duration, use fixed one instead
			super.startScroll(startX, startY, dx, dy, mDuration);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			// Ignore received duration, use fixed one instead
			super.startScroll(startX, startY, dx, dy, mDuration);
		}
	}

	/**
	 * The base class hook is overridden with no work here.
	 */
	@Override
	public void dInitMemory() {
	}
}
