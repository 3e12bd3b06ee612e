/*
 * Lists a hotel's room options below a header built from the HotelDetailsSO passed in the
 * launching Intent under "INIT_DATA". The header shows promo title, name, address, TripAdvisor
 * rating, review count and stars. onCreate loads localized labels, binds views, reads the details
 * and calls initializeScreen. It then wires the map image to push HotelMapActivity with the same
 * details, and the rating area to open the review URL in a web screen. displayHotelRooms trims the
 * details' room list to available rooms and adds one strip per room from getView. Each strip, like
 * the main-menu action, launches HotelRoomPriceDetailsMediator; the main-menu path is guarded by
 * isMainMenuClicked until the window regains focus.
 */
package com.fp.cheapoair.Hotel.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails.HotelDetailsSO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails.HotelRoomSO;
import com.fp.cheapoair.Hotel.Domain.HotelRoomPriceDetails.HotelRoomPriceDetailsCriteriaSO;
import com.fp.cheapoair.Hotel.Mediator.HotelRoomPriceDetailsMediator;
import com.fp.cheapoair.Hotel.Service.HotelUtility;
import com.fp.cheapoair.R;
import com.kahuna.sdk.KahunaAnalytics;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * This screen will display the all hotel rooms. 
 *
 */
public class HotelRoomInformationScreen extends HotelBaseScreen {

	//Text getting in arrays
	String[] content_identifier = { "global_menuLabel_done" ,
			"global_buttonText_back"};
	/**
	 * Localized texts keyed by the content_identifier entries. They supply the "done" and "back"
	 * labels for the screens pushed from here.
	 */
	Hashtable<String, String> hashTable;

	LayoutInflater mInflator;

	HotelDetailsSO hotelDetails;

	//Reference to screen widgets.    

	TextView hotelPromoTitleTextView ;
	TextView hotelNameTextView ;
	TextView hotelAddressTextView ;
	TextView hotelGuestRatingTextView ;
	TextView hotelGuestNoOfReviewsTextView ;
	TextView hotelAverageNightlyRateTextTextView;
	RelativeLayout guestRatingRelativeLayout; 

	LinearLayout hotelStarRatingLinearLayout; 
	ImageView  mapImageView ;
	/**
	 * Set only when the details carry a non-empty review URL; the rating-area click checks it
	 * before opening anything.
	 */
	String tripAdvisorReviewURL;

	// hotel rooms info linear layout
	LinearLayout hotelRoomsInfoLinearLayout;

	public void dInitMemory() {
	}
	/**
	 * Blocks repeat main-menu launches of the price-details mediator. It is cleared in
	 * onWindowFocusChanged when focus returns.
	 */
	private boolean isMainMenuClicked = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.hotel_rooms_information_screen);

		hashTable =  RetrieveScreenContent.getContent(content_identifier,this) ;

		hotelPromoTitleTextView = (TextView) findViewById(R.id.hotel_promo_title_textview); 
		hotelNameTextView = (TextView) findViewById(R.id.hotel_name_textview); 
		hotelAddressTextView = (TextView) findViewById(R.id.hotel_address_textview); 
		hotelGuestRatingTextView = (TextView) findViewById(R.id.hotel_guest_rating_textview); 
		hotelGuestNoOfReviewsTextView = (TextView) findViewById(R.id.hotel_guest_no_of_reviews_textview); 
		hotelAverageNightlyRateTextTextView = (TextView) findViewById(R.id.hotel_average_nightly_rate_textview); 
		mapImageView = (ImageView) findViewById(R.id.hotel_map_imageview); 
		hotelStarRatingLinearLayout = (LinearLayout) findViewById(R.id.hotel_star_rating_layout);
		hotelRoomsInfoLinearLayout = (LinearLayout) findViewById(R.id.hotel_details_room_info_linear_layout);
		guestRatingRelativeLayout = (RelativeLayout) findViewById(R.id.hotel_guest_rating_relativelayout);
		mInflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		//get details object			
		Intent myIntent = getIntent();
		// The launching Intent must carry extras, because getExtras() returns null otherwise; the
		// cast expects a HotelDetailsSO under "INIT_DATA".
		hotelDetails = (HotelDetailsSO)myIntent.getExtras().get("INIT_DATA");
		// Fills the views before the click listeners are attached. Those listeners read
		// hotelDetails and tripAdvisorReviewURL only at tap time.
		initializeScreen();
		mapImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// hotelDetails is handed on as the last argument, and the "done" label comes from
				// the localized table.
				HotelMapActivity hotelMapScreen = new HotelMapActivity();
				// Launch hotel map screen
				AbstractMediator.pushScreen(getApplicationContext(), hotelMapScreen, SCREEN_WEB_VIEW,
						"Location","Location",hashTable.get("global_menuLabel_done"), false, false, "", hotelDetails);
			}
		});
		guestRatingRelativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any exception raised while building or pushing the review screen is printed
				// rather than propagated, so the tap cannot bring down the screen.
				try {
					// With a null or empty URL the tap does nothing.
					if(tripAdvisorReviewURL != null && !tripAdvisorReviewURL.equals("")){
						String helpText = "-Here are reviews of the hotel you're interested in by people who've stayed there\n\n-You can write a review and rate the hotel, if you'd like";
						HotelWebsiteDisplayScreen webScreen = new HotelWebsiteDisplayScreen();
						webScreen.setHelpText(helpText);
						AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, tripAdvisorReviewURL, "Hotel Reviews","Hotel Reviews",  hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"),helpText, null);
					}//end if
				} catch (Exception e) { e.printStackTrace(); }
			}
		});
	}

	/**
	 * initializes user interface
	 */
	public void initializeScreen() {
		setHelpText("-Here are all of the room options at this hotel\n\n-Room options are sorted by price");
		//set average night
		hotelAverageNightlyRateTextTextView.setText("Average Nightly Rate"); 
		//sets values to user interface's various fields / text views etc
		if(hotelDetails != null)
		{
			//set promo title
			if(hotelDetails.getHotelPromoTitle() != null && hotelDetails.getHotelPromoTitle().length() > 0){
				hotelPromoTitleTextView.setText(hotelDetails.getHotelPromoTitle());	
			}else{
				// With no promo title the view is removed from the layout entirely rather than
				// left blank.
				hotelPromoTitleTextView.setVisibility(View.GONE);
			}
			// set hotel name 
			if(hotelDetails.getHotelName() != null && hotelDetails.getHotelName().length() > 0){
				hotelNameTextView.setText(hotelDetails.getHotelName());
			}else{
				hotelNameTextView.setText("");
			}
			//set hotel address
			if(hotelDetails.getHotelAddress() != null && hotelDetails.getHotelAddress().getStreetAddress() != null 
					&& hotelDetails.getHotelAddress().getCityName() != null && hotelDetails.getHotelAddress().getCountryCode() != null)
			{
				hotelAddressTextView.setText(hotelDetails.getHotelAddress().getStreetAddress() +", "
						+hotelDetails.getHotelAddress().getCityName()  +", "
						+hotelDetails.getHotelAddress().getCountryCode());
			}else{
				hotelAddressTextView.setText("");
			}
			//set review
			if(hotelDetails.getTripAdvisorReviewRating()>0 && hotelDetails.getTripAdvisorReviewRating()<=5)
			{
				hotelGuestRatingTextView.setText(HotelUtility.getFullRatingTextByRating(hotelDetails.getTripAdvisorReviewRating()));
			}else{
				hotelGuestRatingTextView.setText("");
				hotelGuestRatingTextView.setVisibility(View.GONE);
				hotelGuestNoOfReviewsTextView.setText("");
			}
			//set no of reviews
			if(hotelDetails.getTripAdvisorNoOfReviews() != null && hotelDetails.getTripAdvisorNoOfReviews().length() > 0)
				hotelGuestNoOfReviewsTextView.setText(hotelDetails.getTripAdvisorNoOfReviews() + " reviews");
			else{
				hotelGuestNoOfReviewsTextView.setText("");
			}
			//set tripAdvisor review.
			if(hotelDetails.getTripAdvisorReviewURL() != null && hotelDetails.getTripAdvisorReviewURL().length() > 0){
				tripAdvisorReviewURL = hotelDetails.getTripAdvisorReviewURL();
			}
			// set rooms 
			if(hotelDetails.getHotelRoomsList() != null && hotelDetails.getHotelRoomsList().size() > 0){
				displayHotelRooms();
			}else{
				hotelAverageNightlyRateTextTextView.setText("");
				hotelRoomsInfoLinearLayout.removeAllViews();
			}
			//set hotel star ratings.
			if(hotelDetails.getStarRating()>=0 && hotelDetails.getStarRating() <= 5){
				HotelDetailsScreen.showHotelStars(hotelStarRatingLinearLayout, hotelDetails.getStarRating(), instance);
			}else{
				hotelStarRatingLinearLayout.removeAllViews();
			}
		}//end if
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Regaining focus means this screen is visible again, so the main-menu action is
		// re-enabled.
		if(hasFocus){
			isMainMenuClicked = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}
	@Override
	protected void onMainMenuClicked()
	{
		super.onMainMenuClicked();
		// The flag stops a second launch while the first mediator is still pending.
		if(hotelDetails != null  && !isMainMenuClicked){
			isMainMenuClicked = true;
			HotelRoomPriceDetailsCriteriaSO roomPriceDetailsCriteria = new HotelRoomPriceDetailsCriteriaSO();
			roomPriceDetailsCriteria.setHotelDetails(hotelDetails);
			HotelRoomSO hotelRoom = null;
			// After displayHotelRooms has run, index 0 is the first available room rather than the
			// first room received.
			if( hotelDetails.getHotelRoomsList() != null && hotelDetails.getHotelRoomsList().size() >0){
				hotelRoom = hotelDetails.getHotelRoomsList().get(0);
			}
			if(hotelRoom != null){
				roomPriceDetailsCriteria.setHotelRoomSelected(hotelRoom);
			}
			HotelRoomPriceDetailsMediator roomPriceDetailsMediator = new HotelRoomPriceDetailsMediator(instance);
			AbstractMediator.launchMediator(roomPriceDetailsMediator,roomPriceDetailsCriteria,true);
			KahunaAnalytics.trackEvent("hotel_room_selected");
		}
	}
	public void displayHotelRooms(){
		// filter available rooms.
		ArrayList<HotelRoomSO> availableHotelRoomsList = new ArrayList<HotelRoomSO>();
		for(HotelRoomSO hotelRoom : hotelDetails.getHotelRoomsList()){
			if(hotelRoom.isAvailable()){
				availableHotelRoomsList.add(hotelRoom);
			}
		}
		// Replaces the list on the shared details object. From here on, the map screen, the
		// main-menu action and getView's position checks all see only available rooms.
		hotelDetails.setHotelRoomsList(availableHotelRoomsList);
		//Add dynamic views for each room.
		for(int i=0;i<hotelDetails.getHotelRoomsList().size();i++){
			View convertView = getView(i, hotelDetails.getHotelRoomsList().get(i));
			hotelRoomsInfoLinearLayout.addView(convertView,i);
		}
	}
	/**
	 * Groups one strip's widgets; getView stores it as the strip's tag.
	 */
	private class HotelRoomViewHolder
	{
		TextView hotelRoomNameTextView; 
		TextView hotelRoomCrossedNightlyRateTextView; 
		TextView hotelRoomAverageNightlyRateTextView;
		View separator1, separator2;		
	}
	public View getView(int position, final HotelRoomSO hotelRoom) {
		HotelRoomViewHolder hotelRoomViewHolder = new HotelRoomViewHolder();
		// Inflated with no parent; the strip is attached later by displayHotelRooms.
		View vi = mInflator.inflate(R.layout.hotel_room_details_info_strip,null);
		if(vi != null)
		{
			hotelRoomViewHolder.hotelRoomNameTextView = (TextView) vi.findViewById(R.id.hotel_room_name_textView); 
			hotelRoomViewHolder.hotelRoomCrossedNightlyRateTextView = (TextView )vi.findViewById(R.id.hotel_room_crossed_nightly_rate_textview); 
			hotelRoomViewHolder.hotelRoomAverageNightlyRateTextView = (TextView) vi.findViewById(R.id.hotel_room_average_nightly_rate_textView); 
			hotelRoomViewHolder.separator1 = vi.findViewById(R.id.hotel_details_separator1);
			hotelRoomViewHolder.separator2 = vi.findViewById(R.id.hotel_details_separator2);
			vi.setTag(hotelRoomViewHolder);
		}
		// For a null room, the texts keep their inflated values.
		if(hotelRoom != null){
			if(hotelRoom.getRoomName() != null && hotelRoom.getRoomName().length() > 0){
				hotelRoomViewHolder.hotelRoomNameTextView.setText(hotelRoom.getRoomName());
			}else{
				hotelRoomViewHolder.hotelRoomNameTextView.setText("");
			}
			if(hotelRoom.getOriginalAverageNightlyRate()>0){
				hotelRoomViewHolder.hotelRoomCrossedNightlyRateTextView.setText("$" +  (int)Math.ceil(hotelRoom.getOriginalAverageNightlyRate()));
			}else{
				hotelRoomViewHolder.hotelRoomCrossedNightlyRateTextView.setText("");
			}
			if(hotelRoom.getDisplayAverageNightlyRate()>0){
				hotelRoomViewHolder.hotelRoomAverageNightlyRateTextView.setText("$"  + (int)Math.ceil(hotelRoom.getDisplayAverageNightlyRate()));
			}else{
				hotelRoomViewHolder.hotelRoomAverageNightlyRateTextView.setText("");
			}

			// Both branches hide separator1, and the check below then shows it only on position 0.
			// So only the first row has separator1 visible, while separator2 keeps its layout
			// visibility.
			if(position == hotelDetails.getHotelRoomsList().size()-1){
				hotelRoomViewHolder.separator1.setVisibility(View.GONE);
			}else{
				hotelRoomViewHolder.separator1.setVisibility(View.GONE);
			}
			if(position == 0){
				hotelRoomViewHolder.separator1.setVisibility(View.VISIBLE);
			}
		}
		
		// Strike through the original rate when it differs from the displayed one. Hide it when
		// they match, for example both "$120", or both "" when neither rate is positive.
		if(!hotelRoomViewHolder.hotelRoomCrossedNightlyRateTextView.getText().toString().equalsIgnoreCase(hotelRoomViewHolder.hotelRoomAverageNightlyRateTextView.getText().toString())){
			hotelRoomViewHolder.hotelRoomCrossedNightlyRateTextView.setPaintFlags(hotelRoomViewHolder.hotelRoomCrossedNightlyRateTextView.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
		}else{
			hotelRoomViewHolder.hotelRoomCrossedNightlyRateTextView.setVisibility(View.INVISIBLE);
		}
		// Each strip launches the mediator with its own room as the selected room. Unlike the
		// main-menu path, it records no analytics event and has no repeat-launch guard.
		vi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(hotelDetails != null)
				{
					HotelRoomPriceDetailsCriteriaSO roomPriceDetailsCriteria = new HotelRoomPriceDetailsCriteriaSO();
					roomPriceDetailsCriteria.setHotelDetails(hotelDetails);
					if(hotelRoom != null){
						roomPriceDetailsCriteria.setHotelRoomSelected(hotelRoom);
					}
					HotelRoomPriceDetailsMediator roomPriceDetailsMediator = new HotelRoomPriceDetailsMediator(instance);
					AbstractMediator.launchMediator(roomPriceDetailsMediator,roomPriceDetailsCriteria,true);
				}
			}
		});
		return vi;
	}
}
