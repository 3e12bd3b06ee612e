/*
 * Drives the hotel search form. It collects a location, check-in and check-out dates, rooms with
 * guests, a star range and a preferred hotel, then builds a HotelSearchCriteriaSO and hands it to
 * HotelSearchMediator. Each row opens a sub-screen through AbstractMediator.pushCompendiumScreen
 * with a request code. onActivityResult then stores the object returned in the INIT_DATA extra,
 * and updateActivityResult redraws every label from the fields. isValidateScreenData must pass
 * before onMainMenuClicked launches the search, and the isMainMenuClicked flag blocks a second
 * launch until focus returns or the screen starts again. Localised strings live in hashTable,
 * which onStart reloads.
 */
package com.fp.cheapoair.Hotel.View.HotelSearch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.LocationAutoSuggest.LocationSelectionScreenSO;
import com.fp.cheapoair.Base.Service.LocationManager.LocationService;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.LocationSelectionScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelDateSelectionScreenSO;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelRoomInformationVO;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelSearchCriteriaSO;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.OptionalRefineItemsVO;
import com.fp.cheapoair.Hotel.Mediator.HotelSearchMediator;
import com.fp.cheapoair.Hotel.Service.HotelUtility;
import com.fp.cheapoair.Hotel.View.HotelBaseScreen;
import com.fp.cheapoair.R;
import com.kahuna.sdk.KahunaAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * 
 * HotelSearch Screen class
 * 
 */
public class HotelSearchScreen extends HotelBaseScreen implements LocationDetailsAsyncTask.LocationDetailsListner  {
	
	/**
	 * Tag passed to LocationDetailsAsyncTask and matched in onLocationFetched. It travels through
	 * that listener, not onActivityResult, so sharing the value 1 with the date request code does
	 * not mix the two paths.
	 */
	private int REQUEST_CODE_LOCATION_DETAIL_FOR_KAHUNA = 1;
	
	/**
	 * One request code serves both the check-in and check-out rows, because the date screen
	 * returns both dates in a single object.
	 */
	public static final int REQUEST_CODE_HOTEL_DATE_N_TIME = 1;
	/**
	 * Request code for the location picker; a successful result is also saved to the
	 * last_location_searched preference.
	 */
	public static final int REQUEST_CODE_SELECT_HOTEL_LOCATION = 2;
	/**
	 * Request code shared by the room row and the guest row, which open the same room screen with
	 * the same list.
	 */
	public static final int REQUEST_CODE_SELECT_HOTEL_ROOM_N_GUEST = 3;
	/**
	 * Date type tags set on HotelDateSelectionScreenSO to mark whether the check-in row or the
	 * check-out row opened the date screen.
	 */
	public static final String TRAVEL_DATE_TYPE_CHECKIN = "CHECKIN";
	public static final String TRAVEL_DATE_TYPE_CHECKOUT = "CHECKOUT";
	
	/**
	 * Static slider state, so these values outlive any one screen instance; onCreate resets them
	 * to -1 thumbs and the full 1 to 5 range. onMainMenuClicked reads the two Selected values as
	 * the star filter.
	 */
	public static int leftThumbX = -1;
	public static int rightThumbX = -1;
	public static int starRangeLeft = 1;
	public static int starRangeRight = 5;
	public static int starRangeLeftSelected = 1;
	public static int starRangeRightSelected = 5;
	/**
	 * isMainMenuClicked blocks a repeated search launch; isOptionalItemsShown records whether the
	 * refine panel is expanded, for the toggle wired in onCreate.
	 */
	private boolean isMainMenuClicked = false,isOptionalItemsShown=false;
	
	private RelativeLayout searchLocationRelativelayout;
	private RelativeLayout checkinDateRelativeLayout,checkoutDateRelativeLayout , guestSelectionRelativelayout;
	private RelativeLayout refineSearchRelativeLayout,preferredHotelRelativeLayout ,starRatingRelativeLayout;
	private RelativeLayout roomSelectionRelativeLayout;
	private TextView tv_searchLocationDetails;
	private TextView tv_checkinDate,tv_checkoutDate,tv_totalRoom,tv_totalGuest, tv_label_starRating,tv_labelRoom,tv_labelGuest,tv_label_refineSearch,tv_label_preferredHotel;
	private LinearLayout starRatingLinearLayout;
	private LinearLayout refineSearchLinearlayout,preferredHotelLinearlayout,optionalParameterLinearlayout;
	
	/**
	 * Placeholder text that also marks that no location is chosen: isValidateScreenData compares
	 * against this exact string, so both must change together.
	 */
	private String hotelLocationDetails = "Enter a city, airport or landmark";
	private TextView tv_label_top_disclaimer;
	
	/**
	 * Localised strings keyed by content_identifier, loaded in onCreate and again in onStart;
	 * getMonthName and the validation popups read from it.
	 */
	private Hashtable<String, String> hashTable;
	/**
	 * Last chosen location, from the picker result or restored from preferences in onStart; the
	 * search is sent only when its location ID is non-null.
	 */
	private LocationSelectionScreenSO hotelLocationSO;
	
	/**
	 * Parsed dates set by onActivityResult and sent with the search; they stay null until a date
	 * result arrives.
	 */
	private GregorianCalendar  calcCheckInDate , calcCheckOutDate ;
	
	private ImageView ratingDropDown,refineSearchDropDown; 
	private LocationService locationService ;
	
	
	/**
	 * Raw dates are month-day-year strings joined by hyphens, or N/A when unset. The month name
	 * and day pairs are what updateActivityResult shows, so the defaults render as Check In and
	 * Check Out.
	 */
	private String checkin_date = "N/A"; 
	private String checkin_date_month_name = "Check";
	private String checkin_date_day = "In";
	private String checkout_date = "N/A";
	private String checkout_date_month_name = "Check";
	private String checkout_date_day = "Out";

	//HOTEL ROOM INFO OBJECT
	ArrayList<HotelRoomInformationVO> hotelRoomInformationVOList;
	
	private int indexHotelStartRatingList = 0;
	/**
	 * Position picked in the preferred-hotel dialog. It indexes
	 * HotelUtility.hotelNameServerReqCodeList at search time, and 0 sends no hotel name.
	 */
	private int indexHotelNameList = 0;
	/**
	 * Star-rating slider fragment from the layout, hidden at start and toggled by updateFragment.
	 */
	Fragment hotelSliderFragment; 
	
	/**
	 * Kept so dInitMemory can cancel a running search.
	 */
	HotelSearchMediator hotelSearchMediator = null;
	
	/**
	 * Non-null only while the preferred-hotel dialog is open; manageHotelNameList uses this to
	 * avoid opening a second dialog.
	 */
	AlertDialog.Builder dialogHotelNameList = null;
	String strHotelName = "";
	
	/**
	 * Keys passed to RetrieveScreenContent to fill hashTable; every key this class reads from
	 * hashTable is listed here.
	 */
	String[] content_identifier = {
							"carDateTimeSelectionScreen_validate_beforeCurrentDate",
							"carDateTimeSelectionScreen_validate_drop_before_pickDate",
							"global_screentitle_cheapoair",
							"global_alertText_Ok",
							"global_buttonText_back",
							"global_menuLabel_done",
							"dateScreen_monthShort_jan",
							"dateScreen_monthShort_feb",
							"dateScreen_monthShort_mar",
							"dateScreen_monthShort_apr",
							"dateScreen_monthShort_may",
							"dateScreen_monthShort_jun",
							"dateScreen_monthShort_jul",
							"dateScreen_monthShort_aug",
							"dateScreen_monthShort_sep",
							"dateScreen_monthShort_oct",
							"dateScreen_monthShort_nov",
							"dateScreen_monthShort_dec"};
	/**
	 * Maps a zero-based Calendar month to its localised short name from hashTable, so hashTable
	 * must be loaded first. For example, MONTH 3 is APRIL and yields the dateScreen_monthShort_apr
	 * entry. Any value outside 0 to 11 yields three dots.
	 */
	public String getMonthName(int month) {
		String monthName = "";
		switch (month) {
		case GregorianCalendar.JANUARY:
			monthName = hashTable.get("dateScreen_monthShort_jan");
			break;
		case GregorianCalendar.FEBRUARY:
			monthName = hashTable.get("dateScreen_monthShort_feb");
			break;
		case GregorianCalendar.MARCH:
			monthName = hashTable.get("dateScreen_monthShort_mar");
			break;
		case GregorianCalendar.APRIL:
			monthName = hashTable.get("dateScreen_monthShort_apr");
			break;
		case GregorianCalendar.MAY:
			monthName = hashTable.get("dateScreen_monthShort_may");
			break;
		case GregorianCalendar.JUNE:
			monthName = hashTable.get("dateScreen_monthShort_jun");
			break;
		case GregorianCalendar.JULY:
			monthName = hashTable.get("dateScreen_monthShort_jul");
			break;
		case GregorianCalendar.AUGUST:
			monthName = hashTable.get("dateScreen_monthShort_aug");
			break;
		case GregorianCalendar.SEPTEMBER:
			monthName = hashTable.get("dateScreen_monthShort_sep");
			break;
		case GregorianCalendar.OCTOBER:
			monthName = hashTable.get("dateScreen_monthShort_oct");
			break;
		case GregorianCalendar.NOVEMBER:
			monthName = hashTable.get("dateScreen_monthShort_nov");
			break;
		case GregorianCalendar.DECEMBER:
			monthName = hashTable.get("dateScreen_monthShort_dec");
			break;
		default:
			monthName = "...";
			break;
		}
		return monthName;
	}

	/**
	 * Builds the form. It resets the static slider state, binds views, hides the refine panel and
	 * disclaimer, and sets default labels of one room and two guests. It then wires the listeners,
	 * restores a few values from a saved bundle, seeds the room list and hides the slider
	 * fragment.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.hotel_search_screen);
		leftThumbX = -1;
		rightThumbX = -1;
		starRangeLeft = 1;
		starRangeRight = 5;
		starRangeLeftSelected = 1;
		starRangeRightSelected = 5;
		
		
		// Started in onResume and onRestart, stopped in onPause and onStop.
		locationService = new LocationService(this);
		
		searchLocationRelativelayout = (RelativeLayout)findViewById(R.id.hotel_search_location_relative_layout);
		checkinDateRelativeLayout = (RelativeLayout)findViewById(R.id.hotel_search_checkin_date_relative_layout);
		checkoutDateRelativeLayout = (RelativeLayout)findViewById(R.id.hotel_search_checkout_date_relative_layout);
		roomSelectionRelativeLayout = (RelativeLayout)findViewById(R.id.hotel_search_room_selection_relative_layout);
		guestSelectionRelativelayout = (RelativeLayout)findViewById(R.id.hotel_search_guest_selection_relative_layout);
		refineSearchRelativeLayout = (RelativeLayout)findViewById(R.id.hotel_search_refine_search_relative_layout);
		starRatingRelativeLayout = (RelativeLayout)findViewById(R.id.hotel_search_screen_star_rating_relative_layout);
		preferredHotelRelativeLayout =(RelativeLayout)findViewById(R.id.hotel_search_preferred_hotel_relative_layout);
		
		refineSearchLinearlayout = (LinearLayout)findViewById(R.id.hotel_search_refine_search_layout);
		starRatingLinearLayout = (LinearLayout)findViewById(R.id.hotel_search_screen_star_rating_layout);
		preferredHotelLinearlayout = (LinearLayout)findViewById(R.id.hotel_search_preferred_hotel_layout);
		optionalParameterLinearlayout = (LinearLayout)findViewById(R.id.hotel_search_option_search_parameter_layout);
		
		
		tv_searchLocationDetails = (TextView)findViewById(R.id.hotel_search_location_details);
		tv_checkinDate = (TextView)findViewById(R.id.hotel_search_tv_checkin_date);
		tv_checkoutDate = (TextView)findViewById(R.id.hotel_search_tv_checkout_date);
		tv_totalRoom = (TextView)findViewById(R.id.hotel_search_tv_total_room);
		tv_totalGuest = (TextView)findViewById(R.id.hotel_search_tv_total_guest);
		
		tv_label_starRating = (TextView)findViewById(R.id.hotel_search_screen_tv_label_star_rating);
		tv_labelRoom = (TextView)findViewById(R.id.hotel_search_tv_label_room);
		tv_labelGuest = (TextView)findViewById(R.id.hotel_search_tv_lable_guest);
		tv_label_refineSearch = (TextView)findViewById(R.id.hotel_search_tv_label_refine_search);
		ratingDropDown = (ImageView)findViewById(R.id.hotel_search_screen_image_star_rating_dropdown);
		refineSearchDropDown = (ImageView)findViewById(R.id.hotel_search_image_refine_search_arrow);
		tv_label_preferredHotel = (TextView)findViewById(R.id.hotel_search_tv_label_preferred_hotel);
		
		
		//disclaimer
		tv_label_top_disclaimer =(TextView) findViewById(R.id.hotel_search_screen_tv_top_discalimer);
		tv_label_top_disclaimer.setVisibility(View.GONE);
		
		
		optionalParameterLinearlayout.setVisibility(View.GONE);
		
		refineSearchLinearlayout.setVisibility(View.GONE);
		
		optionalParameterLinearlayout.setVisibility(View.GONE);
		//default room and guest count
		tv_totalRoom.setText("(1)");
		tv_totalGuest.setText("2");
		
		tv_label_starRating.setText("Star Rating");
		// The listeners read hashTable only when clicked, so they may be wired before hashTable is
		// loaded just below.
		manageHotelClicks();
		
		
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
		
		tv_searchLocationDetails.setText(hotelLocationDetails);
		
		
		// refine search 		
			refineSearchRelativeLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Toggles the optional search panel and swaps the arrow image to match its
					// state.
					if (!isOptionalItemsShown) {
						isOptionalItemsShown=true;
						optionalParameterLinearlayout.setVisibility(View.VISIBLE);
						refineSearchDropDown.setImageDrawable(getResources().getDrawable(R.drawable.hotel_search_screen_arrow_bg));
					} else {
						isOptionalItemsShown=false;
						optionalParameterLinearlayout.setVisibility(View.GONE);
						refineSearchDropDown.setImageDrawable(getResources().getDrawable(R.drawable.hotel_search_screen_arrow_down_bg));
					}
				}
			});
		
			//FOR SHOWING SEEKBAR FOR STAR RATING
		// star rating Slider			
			starRatingRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true makes the row consume every touch event; the slider toggle
					// fires only on finger up.
					if(event.getAction() == MotionEvent.ACTION_UP){
						updateFragment();
					}
					return true;
				}
			});
			
			//FOR SHOWING DIALOG FOR HOTEL NAME LIST
			preferredHotelRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_UP){
						// Opens the preferred-hotel list on finger up, consuming the other touch
						// events.
						manageHotelNameList();
					}
					
					return true;
				}
			});
			
			
			// Bundle values override the field defaults; a stored 0 is treated as absent, which
			// equals the defaults anyway.
			if (savedInstanceState != null){
				
				isMainMenuClicked = savedInstanceState
						.getBoolean("isMainMenuClicked");
				
				if(savedInstanceState.getInt("indexHotelStartRatingList") != 0){
					indexHotelStartRatingList = savedInstanceState.getInt("indexHotelStartRatingList");
				}
				if(savedInstanceState.getInt("indexHotelNameList") != 0){
					indexHotelNameList = savedInstanceState.getInt("indexHotelNameList");
				}
			}
			// Seeds one room with two adults so the room screen and the guest total start from a
			// non-empty list.
			if (hotelRoomInformationVOList == null || hotelRoomInformationVOList.size() == 0) {
				HotelRoomInformationVO hotelRoomInformationVO = new HotelRoomInformationVO();
				hotelRoomInformationVO.setNumberOfAdult(2);
				hotelRoomInformationVOList = new ArrayList<HotelRoomInformationVO>();
				hotelRoomInformationVOList.add(hotelRoomInformationVO);
			}
			
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction() ;
			hotelSliderFragment = getSupportFragmentManager().findFragmentById(R.id.hotel_star_rating_slider_fragment);
			ft.hide(hotelSliderFragment) ;
			
			// Hides the slider at start through a committed transaction; updateFragment then
			// toggles it on each tap of the star row.
			getTransactionForHidden(hotelSliderFragment);
			
			KahunaAnalytics.trackEvent("hotels_viewed");
	}
	
	
	
	/**
	 * Wires the four rows that open sub-screens. Each row builds the object its sub-screen starts
	 * from and pushes it with a request code, which onActivityResult uses to route the result.
	 */
	void manageHotelClicks()
	{
		searchLocationRelativelayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LocationSelectionScreenSO hotelLocationSelectionScreenSO = new LocationSelectionScreenSO();
				hotelLocationSelectionScreenSO.setLocationDetail("HOTEL");
				hotelLocationSelectionScreenSO.setFlowType("HOTEL");
				LocationSelectionScreen hotelLocationSelectionScreen = new LocationSelectionScreen();
				AbstractMediator.pushCompendiumScreen(instance,
						hotelLocationSelectionScreen,
						SCREEN_TYPE_COMPENDIUM, "Select Location",
						hashTable.get("global_menuLabel_done"),
						"Select Location",
						hashTable.get("global_buttonText_back"),
						hotelLocationSelectionScreenSO,
						REQUEST_CODE_SELECT_HOTEL_LOCATION,
						"Select Airport help text.....");
			}
		});
		
		checkinDateRelativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HotelDateSelectionScreenSO hotelDateSelectionSO = new HotelDateSelectionScreenSO();
				hotelDateSelectionSO.setDateType(TRAVEL_DATE_TYPE_CHECKIN);
				// Both dates go to the date screen whichever row was tapped, so it receives the
				// existing range; N/A marks an unset date.
				hotelDateSelectionSO.setCheckinDate(checkin_date);
				hotelDateSelectionSO.setCheckoutDate(checkout_date);
				
				HotelDateSelectionScreen hotelDateSelectionScreen = new HotelDateSelectionScreen();
				AbstractMediator.pushCompendiumScreen(instance,
						hotelDateSelectionScreen,
						SCREEN_TYPE_COMPENDIUM, "Select Dates",
						hashTable.get("global_menuLabel_done"),
						"Select Dates",
						hashTable.get("global_buttonText_back"),
						hotelDateSelectionSO,
						REQUEST_CODE_HOTEL_DATE_N_TIME,
						"help text goes here....");
			}
		});
		
		
		checkoutDateRelativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HotelDateSelectionScreenSO hotelDateSelectionSO = new HotelDateSelectionScreenSO();
				hotelDateSelectionSO.setDateType(TRAVEL_DATE_TYPE_CHECKOUT);
				hotelDateSelectionSO.setCheckinDate(checkin_date);
				hotelDateSelectionSO.setCheckoutDate(checkout_date);
				
				HotelDateSelectionScreen hotelDateSelectionScreen = new HotelDateSelectionScreen();
				AbstractMediator.pushCompendiumScreen(instance,
						hotelDateSelectionScreen,
						SCREEN_TYPE_COMPENDIUM, "Select Dates",
						hashTable.get("global_menuLabel_done"),
						"Select Dates",
						hashTable.get("global_buttonText_back"),
						hotelDateSelectionSO,
						REQUEST_CODE_HOTEL_DATE_N_TIME,
						"help text goes here....");
			}
		});
		
		
		roomSelectionRelativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reseeds the default room if the list is missing or empty, because the room
				// screen receives this list as its initial data.
				if (hotelRoomInformationVOList == null || hotelRoomInformationVOList.size() == 0) {
					HotelRoomInformationVO hotelRoomInformationVO = new HotelRoomInformationVO();
					hotelRoomInformationVO.setNumberOfAdult(2);
					hotelRoomInformationVOList = new ArrayList<HotelRoomInformationVO>();
					hotelRoomInformationVOList.add(hotelRoomInformationVO);
				}
				
				HotelRoomSelectionScreen hotelRoomSelectionScreen = new HotelRoomSelectionScreen();
				AbstractMediator.pushCompendiumScreen(instance,
						hotelRoomSelectionScreen,
						SCREEN_TYPE_COMPENDIUM, "Select Guests",
						hashTable.get("global_menuLabel_done"),
						"Select Guests",
						hashTable.get("global_buttonText_back"),
						hotelRoomInformationVOList,
						REQUEST_CODE_SELECT_HOTEL_ROOM_N_GUEST,
						"help text goes here....");
			}
		});
		
		
		// The guest row opens the same room screen as the room row, with the same list and request
		// code.
		guestSelectionRelativelayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (hotelRoomInformationVOList == null || hotelRoomInformationVOList.size() == 0) {
					HotelRoomInformationVO hotelRoomInformationVO = new HotelRoomInformationVO();
					hotelRoomInformationVO.setNumberOfAdult(2);
					hotelRoomInformationVOList = new ArrayList<HotelRoomInformationVO>();
					hotelRoomInformationVOList.add(hotelRoomInformationVO);
				}
				
				HotelRoomSelectionScreen hotelRoomSelectionScreen = new HotelRoomSelectionScreen();
				AbstractMediator.pushCompendiumScreen(instance,
						hotelRoomSelectionScreen,
						SCREEN_TYPE_COMPENDIUM, "Select Guests",
						hashTable.get("global_menuLabel_done"),
						"Select Guests",
						hashTable.get("global_buttonText_back"),
						hotelRoomInformationVOList,
						REQUEST_CODE_SELECT_HOTEL_ROOM_N_GUEST,
						"help text goes here....");
			}
		});
		
	}
	
	/**
	 * Shows the preferred-hotel list as a dialog. The builder field acts as an open flag: while it
	 * is non-null, further taps do nothing. Picking an item or cancelling clears it. A pick stores
	 * the index for onMainMenuClicked and shows the chosen name.
	 */
	void manageHotelNameList() {
			if (dialogHotelNameList == null) {
				dialogHotelNameList = new AlertDialog.Builder(instance);
				dialogHotelNameList.setTitle("Preferred Hotel");
				dialogHotelNameList.setItems(HotelUtility.hotelNameList,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// which is the tapped position in HotelUtility.hotelNameList; the
								// same index later selects the server code.
								indexHotelNameList = which;
								if(indexHotelNameList >=0){
									strHotelName = HotelUtility.hotelNameList[which];
									tv_label_preferredHotel.setText(strHotelName);
								}else{
									tv_label_preferredHotel.setText("Preferred Hotel");
								}
								
								//reset so the dialog can be shown again
								dialogHotelNameList = null;
							}
						});
				dialogHotelNameList.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						//reset so the dialog can be shown again
						dialogHotelNameList = null;
					}
				});
				dialogHotelNameList.show();
			}
		}
		/**
		 * Takes care of saving all variables required to retain the application
		 * state through application life cycle. This method is called just before
		 * the activity's onPause() method when the activity may be killed.
		 */
		@Override
		protected void onSaveInstanceState(Bundle savedInstanceState) {
			// Save UI state changes to the savedInstanceState.
			// This bundle will be passed to onCreate if the process is killed and
			// restarted.
			super.onSaveInstanceState(savedInstanceState);
		}

		/**
		 * Takes care of initializing all variables required to restore the
		 * application state. This method is called after onStart() method when the
		 * activity is being re-initialized from a previously saved state.
		 */
		@Override
		public void onRestoreInstanceState(Bundle savedInstanceState) {
			// Restore UI state from the savedInstanceState.
			// This bundle has also been passed to onCreate.
			super.onRestoreInstanceState(savedInstanceState);
		}
		
		
		
	/**
	 * Reloads strings and sets the help text. It clears the launch guard so a returning user can
	 * search again, restores the last searched location from preferences, and redraws all labels.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		
		hashTable=null;
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
		setHelpText("-Search hotels by location, or hotels near airports and landmarks\n\n-Select Check In and Check Out dates\n\n-Let us know how many guests there are\n\n-Select a range of hotel star ratings to search\n\n-Select a preferred hotel brand");
		initScreenData();
		
		isMainMenuClicked = false;
		
		// The stored value is the toString form written in onActivityResult, decoded back with
		// fromString.
		if (AppPreference.getAppPreference(instance, "last_location_searched", "") != "") {
			hotelLocationSO = LocationSelectionScreenSO.fromString(AppPreference.getAppPreference(instance, "last_location_searched", ""));
			hotelLocationDetails = hotelLocationSO.getLocationDetail();
		}
		
		updateActivityResult();
	}
	
	/**
	 * Routes a sub-screen result by request code; each sub-screen returns its object in the
	 * INIT_DATA extra. Results other than RESULT_OK change no field, but the labels are redrawn in
	 * every case.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode ==REQUEST_CODE_SELECT_HOTEL_LOCATION) {
			if (resultCode == RESULT_OK) {
				hotelLocationSO = (LocationSelectionScreenSO) intent.getExtras().get("INIT_DATA");
				String temp = hotelLocationSO.getLocationDetail();
				// A location whose detail is N/A is ignored, so the previous choice and the saved
				// preference are kept.
				if(!temp.equalsIgnoreCase("N/A")){
					hotelLocationDetails = temp;
					tv_searchLocationDetails.setText(hotelLocationDetails);
					AppPreference.setAppPreference(instance, "last_location_searched", hotelLocationSO.toString());
				}
			}
		}
		else if (requestCode ==REQUEST_CODE_HOTEL_DATE_N_TIME) {
			if (resultCode == RESULT_OK) {
				HotelDateSelectionScreenSO carDateSelectionSO = (HotelDateSelectionScreenSO) intent.getExtras().get("INIT_DATA");
				
				checkin_date = carDateSelectionSO.getCheckinDate();
				checkout_date = carDateSelectionSO.getCheckoutDate();

				if (checkin_date != null && ! checkin_date.equalsIgnoreCase("N/A") ) {
					// The string is month-day-year, and temp[0] goes straight into the calendar's
					// zero-based month slot. A first field of 3 therefore gives MONTH 3, which
					// getMonthName shows as the apr entry. The calendar is lenient, so the day and
					// month shown are read back after any rollover.
					String[] temp = checkin_date.split("-");
					calcCheckInDate = new GregorianCalendar(Integer.parseInt(temp[2]), Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
					
					checkin_date_day = "" + calcCheckInDate.get(GregorianCalendar.DAY_OF_MONTH);
					checkin_date_month_name = getMonthName(calcCheckInDate.get(GregorianCalendar.MONTH));
				}
				if (checkout_date != null &&  !checkout_date.equalsIgnoreCase("N/A")) {
					String[] temp =checkout_date.split("-");
					calcCheckOutDate = new GregorianCalendar(Integer.parseInt(temp[2]), Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
					checkout_date_day = "" + calcCheckOutDate.get(GregorianCalendar.DAY_OF_MONTH);
					checkout_date_month_name = getMonthName(calcCheckOutDate.get(GregorianCalendar.MONTH));
				}
			}
		}
		else if (requestCode ==REQUEST_CODE_SELECT_HOTEL_ROOM_N_GUEST) {
			if (resultCode == RESULT_OK){
				// Replaces the room list with the one edited by the room screen;
				// updateActivityResult recounts rooms and guests from it.
				hotelRoomInformationVOList = (ArrayList<HotelRoomInformationVO>) intent
						.getExtras().get("INIT_DATA");
			}
		}
		
		updateActivityResult();
	}

	/**
	 * Redraws labels from the fields. A one-digit day gets a leading zero: day 7 shows as the
	 * month name followed by 07. The default day In has two letters, so it shows as Check In.
	 */
	public void updateActivityResult(){
		tv_label_top_disclaimer.setText("Hotel bookings for US & Canada customers only");
		
		tv_searchLocationDetails.setText(hotelLocationDetails);
		
		tv_checkinDate.setText("Check In");
		tv_checkoutDate.setText("Check Out");
		
		tv_label_refineSearch.setText("Refine Your Search");
		
		if(checkin_date_day.length() < 2){
			tv_checkinDate.setText(checkin_date_month_name + " 0" + checkin_date_day);
		}else{
			tv_checkinDate.setText(checkin_date_month_name + " " + checkin_date_day);
		}
		
		if(checkout_date_day.length() < 2){
			tv_checkoutDate.setText(checkout_date_month_name + " 0" + checkout_date_day);
		}else{
			tv_checkoutDate.setText(checkout_date_month_name + " " + checkout_date_day);
		}
		
		
		// The guest total adds each room's adults plus the size of its child age list. Two rooms,
		// one with 2 adults and 1 child age and one with 1 adult, show (2) rooms and 4 guests.
		if (hotelRoomInformationVOList != null && hotelRoomInformationVOList.size() > 0) {
			tv_totalRoom.setText("("+hotelRoomInformationVOList.size()+")");
			int totalGuest=0;
			for (int i = 0; i < hotelRoomInformationVOList.size(); i++) {
				totalGuest +=hotelRoomInformationVOList.get(i).getNumberOfAdult();
				if(hotelRoomInformationVOList.get(i) != null
						&& hotelRoomInformationVOList.get(i).getChildAge() != null){
					totalGuest +=hotelRoomInformationVOList.get(i).getChildAge().size();
				}
			}
			tv_totalGuest.setText(""+totalGuest);
		}
	}
	
	/**
	 * Regaining focus clears the launch guard, so the search button works again after a popup or a
	 * returned screen.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(hasFocus) {
			isMainMenuClicked = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}
	/**
	 * Launches the search once. Validation must pass, the guard must be clear, and a location with
	 * a non-null ID must exist; otherwise nothing is sent. Dates are sent only as a pair, and the
	 * room list only when it is present.
	 */
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		if (isValidateScreenData()) {
			if(!isMainMenuClicked ){
				isMainMenuClicked = true;
				HotelSearchCriteriaSO hotelSearchCriteriaSO = new HotelSearchCriteriaSO();
				
				if(hotelLocationSO != null && hotelLocationSO.getLocationID() != null ){
					hotelSearchCriteriaSO.setLocationID(hotelLocationSO.getLocationID());
					if(hotelLocationSO.getLocationDetail() != null )
						hotelSearchCriteriaSO.setLocationDetails(hotelLocationSO.getLocationDetail());
					if (calcCheckInDate != null && calcCheckOutDate != null ) {
						hotelSearchCriteriaSO.setCheckInDate(calcCheckInDate);
						hotelSearchCriteriaSO.setCheckOutDate(calcCheckOutDate);
					}
					
					if (hotelRoomInformationVOList != null) {
						hotelSearchCriteriaSO.setHotelRoomInformationList(hotelRoomInformationVOList);
					}
					
					
					OptionalRefineItemsVO optionRefineItemsVO = new OptionalRefineItemsVO();
					// Index 0 of the hotel list sends no name; any other index maps to the server
					// code at the same position.
					if (indexHotelNameList > 0) {
						optionRefineItemsVO.setHotelName(HotelUtility.hotelNameServerReqCodeList[indexHotelNameList]);
						
					}
					
					// The star range is sent only when it is ordered and within 0 to 5; with the
					// defaults 1 and 5, both bounds are sent.
					if (starRangeLeftSelected >= 0 && starRangeLeftSelected <=starRangeRightSelected && starRangeRightSelected <= 5 ) {
						optionRefineItemsVO.setMinimumStarValue(starRangeLeftSelected);
						optionRefineItemsVO.setMaximumStarValue(starRangeRightSelected);
					}
					hotelSearchCriteriaSO.setOptionalItems(optionRefineItemsVO);
					hotelSearchCriteriaSO.setEntryPoint_forHotels("Hotel");
					
					
					AnalyticsTrackingUtility.generateGAEvent("Hotel Search Screen Button Clicked", "Location Searched :" + hotelLocationSO.getLocationDetail(), 0L);
					hotelSearchMediator = new HotelSearchMediator(this);
					// The search mediator is launched before the analytics calls, and those sit in
					// a try block, so an exception there does not stop the search.
					AbstractMediator.launchMediator(hotelSearchMediator,
							hotelSearchCriteriaSO, true);
					
					try {
						KahunaAnalytics.trackEvent("hotels_searched");
						Map<String, String> attributes = new HashMap<String, String>();
						
						// Fetches location details in the background. The result returns through
						// onLocationFetched with this request code and replaces the city attribute
						// set just below with the city name.
						LocationDetailsAsyncTask locationDetailsAsyncTask = new LocationDetailsAsyncTask(this, this, REQUEST_CODE_LOCATION_DETAIL_FOR_KAHUNA);
						locationDetailsAsyncTask.execute(new String[]{hotelLocationSO.getLocationID(), hotelLocationSO.getSourcetype()});
						
						attributes.put("last_hotel_search_city", hotelLocationSO.getLocationID());
						attributes.put("last_hotel_search_checkin_date", ServiceUtilityFunctions.getDateFormattedInISO(calcCheckInDate));
						KahunaAnalytics.setUserAttributes(attributes);	
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					
				}
				
			}
		}
	}

	/**
	 * Checks in order and stops at the first failure with a popup: a location is chosen, both
	 * dates are set, check-in is not before today, and check-out is not before check-in. Returns
	 * true only when no check fails.
	 */
	boolean isValidateScreenData(){
		boolean isValid = true;
		
		Calendar calCurrentDate = Calendar.getInstance();
		calCurrentDate.set(calCurrentDate.get(Calendar.YEAR), calCurrentDate.get(Calendar.MONTH), calCurrentDate.get(Calendar.DATE));
		
		
		if (hotelLocationDetails.equalsIgnoreCase("Enter a city, airport or landmark")) {
			AbstractMediator.showPopupForMessageDisplay(instance,
					hashTable.get("global_screentitle_cheapoair"),
					"Please select a location.",
					hashTable.get("global_alertText_Ok"));
			isValid = false;
		} else if(checkin_date.equalsIgnoreCase("N/A") || checkout_date.equalsIgnoreCase("N/A")) {
			AbstractMediator.showPopupForMessageDisplay(instance,
					hashTable.get("global_screentitle_cheapoair"),
					"Please select Check In and Check Out dates.",
					hashTable.get("global_alertText_Ok"));
			isValid = false;
		} else if(!isValidCheckinDate(checkin_date)) {
			
			AbstractMediator.showPopupForMessageDisplay(instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("carDateTimeSelectionScreen_validate_beforeCurrentDate"),
					hashTable.get("global_alertText_Ok"));
			
			isValid = false;
		}  else if(!validateCheckInCheckOutDate(checkin_date, checkout_date)) {
			AbstractMediator.showPopupForMessageDisplay(instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("carDateTimeSelectionScreen_validate_drop_before_pickDate"),
					hashTable.get("global_alertText_Ok"));
			isValid = false;
		}
		
		return isValid;
	}
	
	
/**
 * Parses a month-day-year string and compares it with today. Both calendars keep the current time
 * of day from getInstance, and the today calendar is made first. A check-in dated today therefore
 * passes, and only earlier dates fail.
 */
public boolean isValidCheckinDate(String checkin_Date){
		
		Calendar calCurrentDate = Calendar.getInstance();
		calCurrentDate.set(calCurrentDate.get(Calendar.YEAR), calCurrentDate.get(Calendar.MONTH), calCurrentDate.get(Calendar.DATE));
		
		
		String[] pikcupDateComponents = checkin_Date.trim().split("-");
		int yearCheckinDate = Integer.parseInt(pikcupDateComponents[2]);
		int monthCheckinDate = Integer.parseInt(pikcupDateComponents[0]);
		int dayCheckinDate = Integer.parseInt(pikcupDateComponents[1]);
		Calendar calCheckinDate = Calendar.getInstance();
		calCheckinDate.set(yearCheckinDate, monthCheckinDate, dayCheckinDate);
		
		return (!calCurrentDate.after(calCheckinDate)) ? true : false;
		
	}
	
	/**
	 * Returns true when check-in falls on or before check-out; either string with fewer than three
	 * hyphen parts returns false. Same-day stays pass, because the check-in calendar is created
	 * first and so never holds a later time of day.
	 */
	boolean validateCheckInCheckOutDate(String checkInDate, String checkOutDate){
		
		String[] checkinDateComponents = checkInDate.trim().split("-");
		if(checkinDateComponents.length < 3) return false;
		int yearCheckInDate = Integer.parseInt(checkinDateComponents[2]);
		int monthCheckInDate = Integer.parseInt(checkinDateComponents[0]);
		int dayCheckInDate = Integer.parseInt(checkinDateComponents[1]);
		Calendar calCheckInDate = Calendar.getInstance();
		calCheckInDate.set(yearCheckInDate, monthCheckInDate, dayCheckInDate);
		
		
		String[] checkOutDateComponents = checkOutDate.trim().split("-");
		if(checkOutDateComponents.length < 3) return false;
		int yearCheckoutDate = Integer.parseInt(checkOutDateComponents[2]);
		int monthCheckoutDate = Integer.parseInt(checkOutDateComponents[0]);
		int dayCheckOutDate = Integer.parseInt(checkOutDateComponents[1]);
		Calendar calCheckOutDate = Calendar.getInstance();
		calCheckOutDate.set(yearCheckoutDate, monthCheckoutDate, dayCheckOutDate);
		
		
		return !calCheckInDate.after(calCheckOutDate) ? true : false;
	}
	
	
	
	void initScreenData() {
	}
	
	
	
	/**
	 * Location updates run only while the screen is visible: stopped here and in onStop, started
	 * again in onResume and onRestart.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		locationService.stopService();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		locationService.stopService();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		locationService.startService();
		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		locationService.startService();
		
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
	/**
	 * Frees resources: unbinds drawables under the layout, cancels a running search, and drops
	 * references to the mediator, strings and location service.
	 */
	@Override
	public void dInitMemory() {
		unbindDrawables(findViewById(R.id.car_search_screen_main_layout));
		if(hotelSearchMediator != null) hotelSearchMediator.cancel(true);
		hotelSearchMediator = null;
		content_identifier = null;
		hashTable = null;
		
		locationService = null;
	}

	/**
	 * Shows the slider fragment if it is hidden, otherwise hides it, each through its own
	 * committed transaction.
	 */
	public void updateFragment(){
		
		if(hotelSliderFragment.isHidden()){
			getTransactionForShow(hotelSliderFragment);
		}else{
			getTransactionForHidden(hotelSliderFragment);
		}
	}
	public void getTransactionForHidden(Fragment frag){
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction() ;
		ft.hide(frag);
		ft.commit();
	}
	public void getTransactionForShow(Fragment frag){
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction() ;
		ft.show(frag);
		ft.commit();
	}



	/**
	 * Handles the background location lookup started in onMainMenuClicked and overwrites the city
	 * attribute with the city name; any exception here is caught and ignored.
	 */
	@Override
	public void onLocationFetched(LocationSelectionDB location, int requestCode) {
		if(requestCode == REQUEST_CODE_LOCATION_DETAIL_FOR_KAHUNA) {
			try {
				Map<String, String> attributes = new HashMap<String, String>();
				attributes.put("last_hotel_search_city", "" + location.getCityName());
				KahunaAnalytics.setUserAttributes(attributes);	
			} catch (Exception e) {
			}
		}
		
	}
	
}
