package com.fp.cheapoair.Air.View.FlightSearch;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.TravelClassSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.TravelesSelectionSO;
import com.fp.cheapoair.Air.Mediator.FlightSearch.RecentSearchMediator;
import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.LocationManager.LocationService;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;
import com.kahuna.sdk.KahunaAnalytics;
import java.util.Hashtable;

/**
 * Flight search screen with three modes: round trip, one way, and multicity with up to six
 * segments. Trip type, airports, dates and traveler counts live in fields that onCreate restores
 * from the saved bundle. It implements LocationDetailsAsyncTask.LocationDetailsListner.
 */
public class FlightSearchScreen extends BaseScreen implements LocationDetailsAsyncTask.LocationDetailsListner{
	
	/**
	 * Restored in onCreate from the key "selectedReturnLocation"; null when nothing was saved.
	 */
	private LocationSelectionDB selectedReturnLocation;
	Button txtMulticity, txtOneWay, txtRoundTrip;
	RelativeLayout layoutMulticity, layoutRoundTrip,layoutOneWay;
	ImageView img_travelClassBadge, img_travelClassIcon, img_travelerSelectionBadge, img_directFlightBadge, img_directFlightIcon;
	TextView txt_directFlight;
	
	//Round Trip Components
	ImageView img_round_departAirportBadge, img_round_returnAirportBadge, img_round_departDateBadge;
	ImageView img_round_returnDateBadge;
	
	//One Way Trip Components
	ImageView img_oneWay_departAirportBadge, img_oneWay_returnAirportBadge, img_oneWay_departDateBadge;
	
	//Multicity Components - Segment 1
	ImageView img_multicity_departAirportBadge1,img_multicity_returnAirportBadge1, img_multicity_departDateBadge1;
	TextView txt_multicity_flight1, txt_multicity_departAirportCode1, txt_multicity_departAirportName1, txt_multicity_returnAirportCode1, txt_multicity_returnAirportName1;
	TextView txt_multicity_departDate_month1, txt_multicity_departDate_date1, txt_multicity_departDate_anytimeDay1;
	TextView txt_multicity_datebadge_departLabel1;
	
	//Multicity Components - Segment 2
	ImageView img_multicity_departAirportBadge2, img_multicity_returnAirportBadge2, img_multicity_departDateBadge2;
	TextView txt_multicity_flight2, txt_multicity_departAirportCode2, txt_multicity_departAirportName2, txt_multicity_returnAirportCode2, txt_multicity_returnAirportName2;
	TextView txt_multicity_departDate_month2, txt_multicity_departDate_date2, txt_multicity_departDate_anytimeDay2;
	TextView txt_multicity_datebadge_departLabel2;
	
	//Multicity Components - Segment 3
	ImageView img_multicity_departAirportBadge3, img_multicity_returnAirportBadge3, img_multicity_departDateBadge3;
	TextView txt_multicity_flight3, txt_multicity_departAirportCode3, txt_multicity_departAirportName3, txt_multicity_returnAirportCode3, txt_multicity_returnAirportName3;
	TextView txt_multicity_departDate_month3, txt_multicity_departDate_date3, txt_multicity_departDate_anytimeDay3;
	TextView txt_multicity_datebadge_departLabel3;
	
	//Multicity Components - Segment 4
	ImageView img_multicity_departAirportBadge4, img_multicity_returnAirportBadge4, img_multicity_departDateBadge4;
	TextView txt_multicity_flight4, txt_multicity_departAirportCode4, txt_multicity_departAirportName4, txt_multicity_returnAirportCode4, txt_multicity_returnAirportName4;
	TextView txt_multicity_departDate_month4, txt_multicity_departDate_date4, txt_multicity_departDate_anytimeDay4;
	TextView txt_multicity_datebadge_departLabel4;
	
	//Multicity Components - Segment 5
	ImageView img_multicity_departAirportBadge5, img_multicity_returnAirportBadge5, img_multicity_departDateBadge5;
	TextView txt_multicity_flight5, txt_multicity_departAirportCode5, txt_multicity_departAirportName5, txt_multicity_returnAirportCode5;
	TextView txt_multicity_departDate_month5, txt_multicity_departDate_date5, txt_multicity_departDate_anytimeDay5;
	TextView txt_multicity_datebadge_departLabel5;
	
	//Multicity Components - Segment 6
	ImageView img_multicity_departAirportBadge6, img_multicity_returnAirportBadge6, img_multicity_departDateBadge6;
	TextView txt_multicity_flight6, txt_multicity_departAirportCode6, txt_multicity_departAirportName6, txt_multicity_returnAirportCode6;
	TextView txt_multicity_departDate_month6, txt_multicity_departDate_date6, txt_multicity_departDate_anytimeDay6;
	TextView txt_multicity_datebadge_departLabel6;
	
	//Add Delete Layout
	TextView txt_multicity_addButton, txt_multicity_deleteButton;
	
	RelativeLayout layout_multicity_segment2, layout_multicity_segment3, layout_multicity_segment4, layout_multicity_segment5, layout_multicity_segment6;
	RelativeLayout layout_multicity_add_delete_flight;
	LocationService locationService;
	/**
	 * A value of 0 counts as unset during restore: a saved 0 is not copied back.
	 */
	int selectedSegmentNumber;
	/**
	 * Kept as a string. "1" is also the value the restore compares against, so a saved "1" leaves
	 * this field unchanged.
	 */
	String countAdults = "1";
	
	ImageView btnRecentSearch;
	/**
	 * Localized screen text keyed by content name. It is null until onCreate loads it, and click
	 * handlers read it afterwards.
	 */
	Hashtable<String, String> hashTable;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This BaseScreen overload receives the layout id. Every findViewById below looks up an id
		// in air_multi_city_flightsearch. An id missing from that layout makes the lookup return
		// null, and the first later use of that view throws.
		super.onCreate(savedInstanceState, R.layout.air_multi_city_flightsearch);
		locationService = new LocationService(this);
		
		txtRoundTrip = (Button) findViewById(R.id.air_flt_srch_txt_roundtrip);
		txtOneWay = (Button) findViewById(R.id.air_flt_srch_txt_oneway);
		txtMulticity = (Button) findViewById(R.id.air_flt_srch_txt_multicity);
		
		layoutRoundTrip = (RelativeLayout) findViewById(R.id.air_flt_srch_layout_round_trip);
		layoutOneWay    = (RelativeLayout) findViewById(R.id.air_flt_srch_layout_oneway_trip);
		layoutMulticity = (RelativeLayout) findViewById(R.id.air_flt_srch_layout_multicity_trip);		
		
		//Set Round Trip Visibility
		layoutRoundTrip.setVisibility(View.VISIBLE);
		layoutOneWay.setVisibility(View.GONE);
		layoutMulticity.setVisibility(View.GONE);
		
		//Travel Class Components
		img_travelClassBadge = (ImageView) findViewById(R.id.air_flt_srch_grey_buttons_class);
		img_travelClassIcon = (ImageView) findViewById(R.id.air_flt_srch_class_icon);
		img_travelerSelectionBadge = (ImageView) findViewById(R.id.air_flt_srch_grey_buttons_travlers);
		img_directFlightBadge = (ImageView) findViewById(R.id.air_flt_srch_grey_buttons_direct);
		img_directFlightIcon = (ImageView) findViewById(R.id.air_flt_srch_buttons_direct);
		txt_travelClass = (TextView) findViewById(R.id.air_flt_srch_class_text);
		txt_travelerLabel = (TextView) findViewById(R.id.air_flt_srch_traveler_count_label);
		txt_travelerCount = (TextView) findViewById(R.id.air_flt_srch_traveler_count);
		txt_directFlight = (TextView) findViewById(R.id.air_flt_srch_label_direct_flight);
		
		//Round Trip
		img_round_departAirportBadge = (ImageView) findViewById(R.id.air_flt_srch_round_trip_background_depart_airport);
		img_round_returnAirportBadge = (ImageView) findViewById(R.id.air_flt_srch_round_trip_background_return_airport);
		img_round_departDateBadge = (ImageView) findViewById(R.id.air_flt_srch_round_trip_background_depart_date);
		img_round_returnDateBadge = (ImageView) findViewById(R.id.air_flt_srch_round_trip_background_return_date);
		txt_round_departAirportCode = (TextView) findViewById(R.id.air_flt_srch_round_trip_from_airport);
		txt_round_departAirportName = (TextView) findViewById(R.id.air_flt_srch_round_trip_from_airport_name);
		txt_round_departDate_month = (TextView) findViewById(R.id.air_flt_srch_round_trip_text_from_time);
		txt_round_departDate_date = (TextView) findViewById(R.id.air_flt_srch_round_trip_text_from_day);
		txt_round_departDate_anytimeDay = (TextView) findViewById(R.id.air_flt_srch_round_trip_text_from_title_day);
		txt_round_dateBadge_departLabel = (TextView) findViewById(R.id.air_flt_srch_round_trip_text_depart);
		txt_round_returnAirportCode = (TextView) findViewById(R.id.air_flt_srch_round_trip_text_view_to_airport);
		txt_round_returnAirportName = (TextView) findViewById(R.id.air_ftl_srch_round_trip_to_airport_name);
		txt_round_returnDate_month = (TextView) findViewById(R.id.air_flt_srch_round_trip_text_to_time);
		txt_round_returnDate_date = (TextView) findViewById(R.id.air_flt_srch_round_trip_text_to_day);
		txt_round_returnDate_anytimeDay = (TextView) findViewById(R.id.air_flt_srch_round_trip_text_to_title_day);
		txt_round_dateBadge_returnLabel = (TextView) findViewById(R.id.air_flt_srch_round_trip_text_return);
		
		//One Way Trip
		img_oneWay_departAirportBadge = (ImageView) findViewById(R.id.air_flt_srch_one_way_background_depart_airport);
		img_oneWay_returnAirportBadge = (ImageView) findViewById(R.id.air_flt_srch_one_way_background_return_airport);
		img_oneWay_departDateBadge = (ImageView) findViewById(R.id.air_flt_srch_one_way_background_depart_date);
		txt_oneWay_departAirportCode = (TextView) findViewById(R.id.air_flt_srch_one_way_from_airport);
		txt_oneWay_departAirportName = (TextView) findViewById(R.id.air_flt_srch_one_way_from_airport_name);
		txt_oneWay_departDate_month = (TextView) findViewById(R.id.air_flt_srch_one_way_text_from_time);
		txt_oneWay_departDate_date = (TextView) findViewById(R.id.air_flt_srch_one_way_text_from_day);
		txt_oneWay_departDate_anytimeDay = (TextView) findViewById(R.id.air_flt_srch_one_way_text_from_title_day);
		txt_oneWay_datebadge_departLabel = (TextView) findViewById(R.id.air_flt_srch_one_way_text_depart);
		txt_oneWay_returnAirportCode = (TextView) findViewById(R.id.air_flt_srch_one_way_text_view_to_airport);
		txt_oneWay_returnAirportName = (TextView) findViewById(R.id.air_ftl_srch_one_way_to_airport_name);
		
		//Multi City
		layout_multicity_segment2 = (RelativeLayout) findViewById(R.id.air_flt_srch_multi_city_segment2);
		layout_multicity_segment3 = (RelativeLayout) findViewById(R.id.air_flt_srch_multi_city_segment3);
		layout_multicity_segment4 = (RelativeLayout) findViewById(R.id.air_flt_srch_multi_city_segment4);
		layout_multicity_segment5 = (RelativeLayout) findViewById(R.id.air_flt_srch_multi_city_segment5);
		layout_multicity_segment6 = (RelativeLayout) findViewById(R.id.air_flt_srch_multi_city_segment6);
		layout_multicity_add_delete_flight = (RelativeLayout) findViewById(R.id.air_flt_srch_multi_city_add_delete_layout);
		txt_multicity_addButton = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment_add);
		txt_multicity_deleteButton = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment_delete);
		
		//Multicity - Segment 1
		img_multicity_departAirportBadge1 = (ImageView) findViewById(R.id.air_flt_srch_multi_city_segment1_background_depart_airport);
		img_multicity_returnAirportBadge1 = (ImageView) findViewById(R.id.air_flt_srch_multi_city_segment1_background_return_airport);
		img_multicity_departDateBadge1 = (ImageView) findViewById(R.id.air_flt_srch_multi_city_segment1_background_depart_date);
		txt_multicity_flight1 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment1_heading);
		txt_multicity_departAirportName1 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment1_from_airport_name);
		txt_multicity_departAirportCode1 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment1_from_airport);
		txt_multicity_returnAirportName1 = (TextView) findViewById(R.id.air_ftl_srch_multi_city_segment1_to_airport_name);
		txt_multicity_returnAirportCode1 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment1_text_view_to_airport);
		txt_multicity_departDate_month1 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment1_text_from_time);
		txt_multicity_departDate_date1 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment1_text_from_day);
		txt_multicity_departDate_anytimeDay1 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment1_text_from_title_day);
		txt_multicity_datebadge_departLabel1= (TextView) findViewById(R.id.air_flt_srch_multi_city_segment1_text_depart);
		
		//Multicity - Segment 2
		img_multicity_departAirportBadge2 = (ImageView) findViewById(R.id.air_flt_srch_multi_city_segment2_background_depart_airport);
		img_multicity_returnAirportBadge2 = (ImageView) findViewById(R.id.air_flt_srch_multi_city_segment2_background_return_airport);
		img_multicity_departDateBadge2 = (ImageView) findViewById(R.id.air_flt_srch_multi_city_segment2_background_depart_date);
		txt_multicity_flight2 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment2_heading);
		txt_multicity_departAirportName2 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment2_from_airport_name);
		txt_multicity_departAirportCode2 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment2_from_airport);
		txt_multicity_returnAirportName2 = (TextView) findViewById(R.id.air_ftl_srch_multi_city_segment2_to_airport_name);
		txt_multicity_returnAirportCode2 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment2_text_view_to_airport);
		txt_multicity_departDate_month2 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment2_text_from_time);
		txt_multicity_departDate_date2 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment2_text_from_day);
		txt_multicity_departDate_anytimeDay2 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment2_text_from_title_day);
		txt_multicity_datebadge_departLabel2 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment2_text_depart);
		
		//Multicity - Segment 3
		img_multicity_departAirportBadge3 = (ImageView) findViewById(R.id.air_flt_srch_multi_city_segment3_background_depart_airport);
		img_multicity_returnAirportBadge3 = (ImageView) findViewById(R.id.air_flt_srch_multi_city_segment3_background_return_airport);
		img_multicity_departDateBadge3 = (ImageView) findViewById(R.id.air_flt_srch_multi_city_segment3_background_depart_date);
		txt_multicity_flight3 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment3_heading);
		txt_multicity_departAirportName3 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment3_from_airport_name);
		txt_multicity_departAirportCode3 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment3_from_airport);
		txt_multicity_returnAirportName3 = (TextView) findViewById(R.id.air_ftl_srch_multi_city_segment3_to_airport_name);
		txt_multicity_returnAirportCode3 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment3_text_view_to_airport);
		txt_multicity_departDate_month3 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment3_text_from_time);
		txt_multicity_departDate_date3 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment3_text_from_day);
		txt_multicity_departDate_anytimeDay3 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment3_text_from_title_day);
		txt_multicity_datebadge_departLabel3 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment3_text_depart);
		
		//Multicity - Segment 4
		img_multicity_departAirportBadge4 = (ImageView) findViewById(R.id.air_flt_srch_multi_city_segment4_background_depart_airport);
		img_multicity_returnAirportBadge4 = (ImageView) findViewById(R.id.air_flt_srch_multi_city_segment4_background_return_airport);
		img_multicity_departDateBadge4 = (ImageView) findViewById(R.id.air_flt_srch_multi_city_segment4_background_depart_date);
		txt_multicity_flight4 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment4_heading);
		txt_multicity_departAirportName4 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment4_from_airport_name);
		txt_multicity_departAirportCode4 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment4_from_airport);
		txt_multicity_returnAirportName4 = (TextView) findViewById(R.id.air_ftl_srch_multi_city_segment4_to_airport_name);
		txt_multicity_returnAirportCode4 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment4_text_view_to_airport);
		txt_multicity_departDate_month4 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment4_text_from_time);
		txt_multicity_departDate_date4 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment4_text_from_day);
		txt_multicity_departDate_anytimeDay4 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment4_text_from_title_day);
		txt_multicity_datebadge_departLabel4 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment4_text_depart);
		
		//Multicity - Segment 5
		img_multicity_departAirportBadge5 = (ImageView) findViewById(R.id.air_flt_srch_multi_city_segment5_background_depart_airport);
		img_multicity_returnAirportBadge5 = (ImageView) findViewById(R.id.air_flt_srch_multi_city_segment5_background_return_airport);
		img_multicity_departDateBadge5 = (ImageView) findViewById(R.id.air_flt_srch_multi_city_segment5_background_depart_date);
		txt_multicity_flight5 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment5_heading);
		txt_multicity_departAirportName5 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment5_from_airport_name);
		txt_multicity_departAirportCode5 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment5_from_airport);
		txt_multicity_returnAirportName5 = (TextView) findViewById(R.id.air_ftl_srch_multi_city_segment5_to_airport_name);
		txt_multicity_returnAirportCode5 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment5_text_view_to_airport);
		txt_multicity_departDate_month5 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment5_text_from_time);
		txt_multicity_departDate_date5 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment5_text_from_day);
		txt_multicity_departDate_anytimeDay5 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment5_text_from_title_day);
		txt_multicity_datebadge_departLabel5 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment5_text_depart);
		
		//Multicity - Segment 6
		img_multicity_departAirportBadge6 = (ImageView) findViewById(R.id.air_flt_srch_multi_city_segment6_background_depart_airport);
		img_multicity_returnAirportBadge6 = (ImageView) findViewById(R.id.air_flt_srch_multi_city_segment6_background_return_airport);
		img_multicity_departDateBadge6 = (ImageView) findViewById(R.id.air_flt_srch_multi_city_segment6_background_depart_date);
		txt_multicity_flight6 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment6_heading);
		txt_multicity_departAirportName6 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment6_from_airport_name);
		txt_multicity_departAirportCode6 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment6_from_airport);
		txt_multicity_returnAirportName6 = (TextView) findViewById(R.id.air_ftl_srch_multi_city_segment6_to_airport_name);
		txt_multicity_returnAirportCode6 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment6_text_view_to_airport);
		txt_multicity_departDate_month6 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment6_text_from_time);
		txt_multicity_departDate_date6 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment6_text_from_day);
		txt_multicity_departDate_anytimeDay6 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment6_text_from_title_day);
		txt_multicity_datebadge_departLabel6 = (TextView) findViewById(R.id.air_flt_srch_multi_city_segment6_text_depart);
		
		//Setting default values and visibility of having three segments
		manageRoundTrip();
		// Multicity starts with three segments. Segments 4 to 6 and the add/delete row are hidden
		// here, while segments 2 and 3 keep whatever visibility the layout gives them. Segment 3
		// gets the optional heading further down.
		layout_multicity_add_delete_flight.setVisibility(View.GONE);
		layout_multicity_segment4.setVisibility(View.GONE);
		layout_multicity_segment5.setVisibility(View.GONE);
		layout_multicity_segment6.setVisibility(View.GONE);
				
		//Recent Search
		btnRecentSearch = (ImageView)findViewById(R.id.air_flt_srch_img_recentSearch_image_layout);
		// A new RecentSearchMediator is built on every click, replacing the one held in
		// recentSearchMediator, and is launched without a progress indicator.
		btnRecentSearch.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Every click handler on this screen does nothing while isMainMenuClicked is set.
				if(!isMainMenuClicked){
					recentSearchMediator = new RecentSearchMediator(instance);//mediator object
					AbstractMediator.launchMediatorWithoutProgress(recentSearchMediator, null);
				}
			}
		});
		
		// Each mode button assigns travelTripType before the calls below, so those calls see the
		// new mode. The strings "Round Trip", "One Way" and "Multicity" must match, ignoring case,
		// the ones compared during the state restore in onCreate.
		txtRoundTrip.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				if(!isMainMenuClicked){
					travelTripType = "Round Trip";
					manageTripType ();
					autoPopulateScreen(travelTripType);
					manageRoundTrip();
				}
			}
		});
		
		txtOneWay.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				if(!isMainMenuClicked){
					travelTripType = "One Way";
					manageTripType ();
					autoPopulateScreen(travelTripType);
					manageOneWayTrip();	
				}
			}
		});
		
		txtMulticity.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				if(!isMainMenuClicked){
					travelTripType = "Multicity";
					manageTripType ();
					autoPopulateScreen(travelTripType);
					manageMulticity ();
				}
			}
		});

		// The current travelClassType seeds the selection screen through TravelClassSO. Titles and
		// button labels come from hashTable, and Hashtable.get returns null for a missing key, so
		// an absent entry passes null to pushCompendiumScreen.
		img_travelClassBadge.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if(!isMainMenuClicked){
					TravelClassSO so = new TravelClassSO();
					so.setTravelClass(travelClassType);
					TravelClassScreen travelScreen = new TravelClassScreen();
					
					AbstractMediator.pushCompendiumScreen(instance, travelScreen, 
							4, hashTable.get("flightSearchScreen_screenTitle_travelClassScreen"), 
							hashTable.get("global_menuLabel_done"), 
							hashTable.get("flightSearchScreen_screenTitle_travelClassScreen"),
							hashTable.get("global_buttonText_back"), so, 0,
							"Select one of the following:\n\n- Economy Class\n- Business Class\n- First class");
					}
			}
		});
		
		// The traveler counts are kept as strings and handed to TravelesSelectionSO unchanged. The
		// limits listed in the help text are only text passed to the screen; nothing in this
		// handler checks the counts against them.
		img_travelerSelectionBadge.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if(!isMainMenuClicked){
					TravelesSelectionSO so = new TravelesSelectionSO();
					so.setAdultsCount(countAdults);
					so.setSeniorsCount(countSeniors);
					so.setChildernCount(countChildren);
					so.setInfantOnLapCount(countInfantsOnLap);
					so.setInfantOnSeatCount(countInfantsOnSeat);
					
					TravelersScreen travelersScreen = new TravelersScreen();
					
					AbstractMediator.pushCompendiumScreen(instance, travelersScreen, 
							4, hashTable.get("flightSearchScreen_screenTitle_travelersScreen"), 
							hashTable.get("global_menuLabel_done"),
							hashTable.get("flightSearchScreen_screenTitle_travelersScreen"), 
							hashTable.get("global_buttonText_back"), so, 1, 
							"Choose the number of passengers for each category. (Ex: Infant, Senior or Adult)\n\nYou cannot book more than:\n- 9 Adults\n- 9 Seniors\n- 8 Childern\n- 5 Infants (on seat)\n- 4 Infants (on lap)");					
				}
			}
		});
		
		
		// The flag and the icon change together in this handler, so after each tap the icon
		// matches isdirectFlightSelected. From unselected, the first tap shows the selected icon
		// and sets the flag true; the second tap reverts both.
		img_directFlightBadge.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				if(!isMainMenuClicked){
					if(isdirectFlightSelected){
						img_directFlightIcon.setImageResource(R.drawable.air_flt_srch_direct_flight_icon);
						isdirectFlightSelected = false;
					}else{
						img_directFlightIcon.setImageResource(R.drawable.air_flt_srch_direct_flight_icon_selected);
						isdirectFlightSelected = true;
					}
				}
			}
		});
		
		// hashTable stays null until this line, and every setText below reads it, so they must
		// stay after it. The click listeners registered above also read hashTable. That works only
		// because clicks are handled after onCreate has returned.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
		// Airport names and the "anytime" day label start as localized placeholders from
		// hashTable. Codes, months and days come from fields whose values are set outside this
		// method.
		txt_oneWay_datebadge_departLabel.setText(hashTable.get("global_imageLabel_depart"));
		txt_oneWay_departAirportCode.setText(departAirportCode);
		txt_oneWay_returnAirportCode.setText(returnAirportCode);
		txt_oneWay_departAirportName.setText(hashTable.get("flightSearchScreen_textLabel_selectFrom"));
		txt_oneWay_returnAirportName.setText(hashTable.get("flightSearchScreen_textLabel_selectTo"));
		txt_oneWay_departDate_anytimeDay.setText(hashTable.get("flightSearchScreen_screenText_anytimeDay"));
		txt_oneWay_departDate_month.setText(depart_date_month_name);
		txt_oneWay_departDate_date.setText(depart_date_day);
		
		txt_round_departAirportCode.setText(roundTripDepartAirportCode);
		txt_round_returnAirportCode.setText(roundTripReturnAirportCode);
		txt_round_departAirportName.setText(roundTripDepartAirportDetails);
		txt_round_returnAirportName.setText(roundTripReturnAirportDetails);
		txt_round_departDate_date.setText(roundTripDepart_date_day);
		txt_round_departDate_month.setText(roundTripDepart_date_month_name);
		txt_round_departDate_anytimeDay.setText(roundTripDepart_date_dateTime_dayName);
		txt_round_returnDate_date.setText(roundTripReturn_date_day);
		txt_round_returnDate_month.setText(roundTripReturn_date_month_name);
		txt_round_returnDate_anytimeDay.setText(roundTripReturn_date_dateTime_dayName);
		
		// These assignments run after the round-trip text views were filled just above. The views
		// therefore show the values these fields held before, and the localized placeholders only
		// affect later reads of the fields. Moving these lines above the setText calls would
		// change what the round-trip views show on first display.
		roundTripDepartAirportDetails=hashTable.get("flightSearchScreen_textLabel_selectFrom");
		roundTripReturnAirportDetails= hashTable.get("flightSearchScreen_textLabel_selectTo");
		roundTripDepart_date_dateTime_dayName = hashTable.get("flightSearchScreen_screenText_anytimeDay");
		roundTripReturn_date_dateTime_dayName = hashTable.get("flightSearchScreen_screenText_anytimeDay");
		
		//All Components for Multicity trip
		//Flight 1
		txt_multicity_datebadge_departLabel1.setText(hashTable.get("global_imageLabel_depart"));
		txt_multicity_departAirportCode1.setText(multicityDepartAirportCode1);
		txt_multicity_returnAirportCode1.setText(multicityReturnAirportCode1);
		txt_multicity_departAirportName1.setText(hashTable.get("flightSearchScreen_textLabel_selectFrom"));
		txt_multicity_returnAirportName1.setText(hashTable.get("flightSearchScreen_textLabel_selectTo"));
		txt_multicity_departDate_anytimeDay1.setText(hashTable.get("flightSearchScreen_screenText_anytimeDay"));
		txt_multicity_departDate_month1.setText(multicityDepart_date_month_name1);
		txt_multicity_departDate_date1.setText(multicityDepart_date_day1);
		
		//Flight 2
		txt_multicity_datebadge_departLabel2.setText(hashTable.get("global_imageLabel_depart"));
		txt_multicity_departAirportCode2.setText(multicityDepartAirportCode2);
		txt_multicity_returnAirportCode2.setText(multicityReturnAirportCode2);
		txt_multicity_departAirportName2.setText(hashTable.get("flightSearchScreen_textLabel_selectFrom"));
		txt_multicity_returnAirportName2.setText(hashTable.get("flightSearchScreen_textLabel_selectTo"));
		txt_multicity_departDate_anytimeDay2.setText(hashTable.get("flightSearchScreen_screenText_anytimeDay"));
		txt_multicity_departDate_month2.setText(multicityDepart_date_month_name2);
		txt_multicity_departDate_date2.setText(multicityDepart_date_day2);
		
		//Flight 3
		txt_multicity_flight3.setText(hashTable.get("global_screenText_flight")+" "+3+" "+hashTable.get("flightSearch_multicity_optionalFlight"));
		txt_multicity_datebadge_departLabel3.setText(hashTable.get("global_imageLabel_depart"));
		txt_multicity_departAirportCode3.setText(multicityDepartAirportCode3);
		txt_multicity_returnAirportCode3.setText(multicityReturnAirportCode3);
		txt_multicity_departAirportName3.setText(hashTable.get("flightSearchScreen_textLabel_selectFrom"));
		txt_multicity_returnAirportName3.setText(hashTable.get("flightSearchScreen_textLabel_selectTo"));
		txt_multicity_departDate_anytimeDay3.setText(hashTable.get("flightSearchScreen_screenText_anytimeDay"));
		txt_multicity_departDate_month3.setText(multicityDepart_date_month_name3);
		txt_multicity_departDate_date3.setText(multicityDepart_date_day3);
			
		// Saved state is read only when the activity is being recreated and the device runs
		// Honeycomb (API 11) or newer. On a first launch, or on an older device, every field keeps
		// its initial value. isDeepLinkingSearch is then not restored either, so whether the
		// intent prefill at the end of this method runs again depends only on that flag's initial
		// value.
		if(savedInstanceState != null && (DeviceInfoManager.getDeviceAPILevel() >= Build.VERSION_CODES.HONEYCOMB)){
			isMainMenuClicked = savedInstanceState.getBoolean("isMainMenuClicked");
			isdirectFlightSelected = savedInstanceState.getBoolean("isdirectFlightSelected");
			isDeepLinkingSearch = savedInstanceState.getBoolean("isDeepLinkingSearch");
			
			// Each saved string below is copied only when it differs, ignoring case, from the
			// value it is compared with. A saved default therefore leaves the field with whatever
			// it already holds. Bundle.getString returns null for a missing key, and calling
			// equalsIgnoreCase on that null throws. So every string key read in this block must
			// have been saved with a non-null value.
			if(!savedInstanceState.getString("travelTripType").equalsIgnoreCase("Round Trip"))
				travelTripType=savedInstanceState.getString("travelTripType");						
			if(!savedInstanceState.getString("travelClassType").equalsIgnoreCase("ECONOMY"))
				travelClassType=savedInstanceState.getString("travelClassType");			
			if(!savedInstanceState.getString("labelTravelClassType").equalsIgnoreCase(LABEL_TRAVEL_CLASS_ECONOMY))
				labelTravelClassType=savedInstanceState.getString("labelTravelClassType");			
			if(!savedInstanceState.getString("countAdults").equalsIgnoreCase("1"))
				countAdults=savedInstanceState.getString("countAdults");			
			if(!savedInstanceState.getString("countSeniors").equalsIgnoreCase("0"))
				countSeniors=savedInstanceState.getString("countSeniors");			
			if(!savedInstanceState.getString("countChildren").equalsIgnoreCase("0"))
				countChildren=savedInstanceState.getString("countChildren");			
			if(!savedInstanceState.getString("countInfantsOnSeat").equalsIgnoreCase("0"))
				countInfantsOnSeat=savedInstanceState.getString("countInfantsOnSeat");			
			if(!savedInstanceState.getString("countInfantsOnLap").equalsIgnoreCase("0"))
				countInfantsOnLap=savedInstanceState.getString("countInfantsOnLap");
			// getInt returns 0 when the key is missing. Both a missing key and a saved 0 therefore
			// leave selectedSegmentNumber and selectedFlight as they are.
			if(savedInstanceState.getInt("selectedSegmentNumber") != 0)
				selectedSegmentNumber=savedInstanceState.getInt("selectedSegmentNumber");
			if(savedInstanceState.getInt("selectedFlight") != 0)
				selectedFlight=savedInstanceState.getInt("selectedFlight");
			// getInt returns 0 for a missing key, and 0 differs from the default 3. An absent key
			// therefore sets optionalSegmentNumber to 0. Unlike the two checks just above, this
			// one does not treat a missing key as keeping the current value.
			if(savedInstanceState.getInt("optionalSegmentNumber")!= 3)
				optionalSegmentNumber=savedInstanceState.getInt("optionalSegmentNumber");
			if(!savedInstanceState.getString("selectedDepartCountryCode").equalsIgnoreCase("---"))
				selectedDepartCountryCode=savedInstanceState.getString("selectedDepartCountryCode");			
			if(!savedInstanceState.getString("selectedDepartAirportCode").equalsIgnoreCase("---"))
				selectedDepartAirportCode=savedInstanceState.getString("selectedDepartAirportCode");			
			if(!savedInstanceState.getString("selectedReturnAirportCode").equalsIgnoreCase("---"))
				selectedReturnAirportCode=savedInstanceState.getString("selectedReturnAirportCode");			
			// The "Select From/To Airport", "...", "Anytime | Day", "N/A" and "11 AM" checks
			// compare against fixed English text, not against the hashTable placeholders. A saved
			// localized placeholder that differs from that text is copied into the field like a
			// real value.
			if(!savedInstanceState.getString("selectedDepartAirportDetails").equalsIgnoreCase("Select \"From\" Airport"))
				selectedDepartAirportDetails=savedInstanceState.getString("selectedDepartAirportDetails");			
			if(!savedInstanceState.getString("selectedReturnAirportDetails").equalsIgnoreCase("Select \"To\" Airport"))
				selectedReturnAirportDetails=savedInstanceState.getString("selectedReturnAirportDetails");			
			if(!savedInstanceState.getString("preSelectedDepartDate").equalsIgnoreCase("..."))
				preSelectedDepartDate=savedInstanceState.getString("preSelectedDepartDate");			
			if(!savedInstanceState.getString("preSelectedDepartMonth").equalsIgnoreCase("..."))
				preSelectedDepartMonth=savedInstanceState.getString("preSelectedDepartMonth");			
			if(!savedInstanceState.getString("preSelectedDepartDayNTime").equalsIgnoreCase("Anytime | Day"))
				preSelectedDepartDayNTime=savedInstanceState.getString("preSelectedDepartDayNTime");			
			if(!savedInstanceState.getString("preSelectedActualDepartDate").equalsIgnoreCase("N/A"))
				preSelectedActualDepartDate=savedInstanceState.getString("preSelectedActualDepartDate");			
			if(!savedInstanceState.getString("preSelectedDepartTime").equalsIgnoreCase("11 AM"))//Default check
				preSelectedDepartTime=savedInstanceState.getString("preSelectedDepartTime");
			if(!savedInstanceState.getString("userSelectedDepartTime").equalsIgnoreCase("11 AM"))
				userSelectedDepartTime=savedInstanceState.getString("userSelectedDepartTime");
			
			// getSerializable returns null when nothing was saved under this key, and the cast of
			// null then yields null without throwing. Any stored object that is not a
			// LocationSelectionDB makes the cast throw ClassCastException.
			selectedReturnLocation = (LocationSelectionDB)savedInstanceState.getSerializable("selectedReturnLocation");

			// travelTripType was restored just above and decides which one of the three groups
			// below is read. The other two groups are left untouched, so only the keys of the
			// active trip type need to be in the bundle. This block must stay after the
			// travelTripType restore. The compared strings are the same ones the mode buttons
			// assign: "One Way", "Round Trip" and "Multicity".
			if (travelTripType.equalsIgnoreCase("One Way")){
				if(!savedInstanceState.getString("departAirportCode").equalsIgnoreCase("---"))
					departAirportCode=savedInstanceState.getString("departAirportCode");				
				// An empty saved country code counts as the default and is not copied, so the
				// field keeps its current value.
				if(!savedInstanceState.getString("departCountryCode").equalsIgnoreCase(""))
					departCountryCode=savedInstanceState.getString("departCountryCode");				
				if(!savedInstanceState.getString("departAirportDetails").equalsIgnoreCase("Select \"From\" Airport"))
					departAirportDetails=savedInstanceState.getString("departAirportDetails");				
				if(!savedInstanceState.getString("returnAirportDetails").equalsIgnoreCase("Select \"To\" Airport"))
					returnAirportDetails=savedInstanceState.getString("returnAirportDetails");				
				if(!savedInstanceState.getString("returnAirportCode").equalsIgnoreCase("---"))
					returnAirportCode=savedInstanceState.getString("returnAirportCode");				
				if(!savedInstanceState.getString("returnCountryCode").equalsIgnoreCase("---"))
					returnCountryCode=savedInstanceState.getString("returnCountryCode");				
				if(!savedInstanceState.getString("depart_date_month_name").equalsIgnoreCase("..."))
					depart_date_month_name=savedInstanceState.getString("depart_date_month_name");				
				if(!savedInstanceState.getString("depart_date_dateTime_dayName").equalsIgnoreCase("Anytime | Day"))
					depart_date_dateTime_dayName=savedInstanceState.getString("depart_date_dateTime_dayName");				
				if(!savedInstanceState.getString("depart_date_day").equalsIgnoreCase("..."))
					depart_date_day=savedInstanceState.getString("depart_date_day");				
				if(!savedInstanceState.getString("depart_date").equalsIgnoreCase("N/A"))
					depart_date=savedInstanceState.getString("depart_date");				
				if(!savedInstanceState.getString("depart_time").equalsIgnoreCase("11 AM"))
					depart_time=savedInstanceState.getString("depart_time");				
				if(!savedInstanceState.getString("return_date").equalsIgnoreCase("N/A"))
					return_date=savedInstanceState.getString("return_date");				
				if(!savedInstanceState.getString("return_time").equalsIgnoreCase("11 AM"))
					return_time=savedInstanceState.getString("return_time");
			}
			if (travelTripType.equalsIgnoreCase("Round Trip")){

				if(!savedInstanceState.getString("roundTripDepartAirportCode").equalsIgnoreCase("---"))
					roundTripDepartAirportCode=savedInstanceState.getString("roundTripDepartAirportCode");
				if(!savedInstanceState.getString("roundTripDepartAirportDetails").equalsIgnoreCase("Select \"From\" Airport"))
					roundTripDepartAirportDetails=savedInstanceState.getString("roundTripDepartAirportDetails");				
				if(!savedInstanceState.getString("roundTripReturnAirportDetails").equalsIgnoreCase("Select \"To\" Airpor"))
					roundTripReturnAirportDetails=savedInstanceState.getString("roundTripReturnAirportDetails");				
				if(!savedInstanceState.getString("roundTripReturnAirportCode").equalsIgnoreCase("---"))
					roundTripReturnAirportCode=savedInstanceState.getString("roundTripReturnAirportCode");				
				// An empty saved country code leaves the round-trip country fields unchanged, as
				// in the one-way group.
				if(!savedInstanceState.getString("roundTripReturnCountryCode").equalsIgnoreCase(""))
					roundTripReturnCountryCode=savedInstanceState.getString("roundTripReturnCountryCode");				
				if(!savedInstanceState.getString("roundTripDepartCountryCode").equalsIgnoreCase(""))
					roundTripDepartCountryCode=savedInstanceState.getString("roundTripDepartCountryCode");				
				if(!savedInstanceState.getString("roundTripDepart_date_month_name").equalsIgnoreCase("..."))
					roundTripDepart_date_month_name=savedInstanceState.getString("roundTripDepart_date_month_name");				
				if(!savedInstanceState.getString("roundTripDepart_date_day").equalsIgnoreCase("..."))
					roundTripDepart_date_day=savedInstanceState.getString("roundTripDepart_date_day");				
				if(!savedInstanceState.getString("roundTripReturn_date_month_name").equalsIgnoreCase("..."))
					roundTripReturn_date_month_name=savedInstanceState.getString("roundTripReturn_date_month_name");				
				if(!savedInstanceState.getString("roundTripReturn_date_day").equalsIgnoreCase("..."))
					roundTripReturn_date_day=savedInstanceState.getString("roundTripReturn_date_day"	);			
				if(!savedInstanceState.getString("roundTripDepart_date_dateTime_dayName").equalsIgnoreCase("Anytime | Day"))
					roundTripDepart_date_dateTime_dayName=savedInstanceState.getString("roundTripDepart_date_dateTime_dayName");				
				if(!savedInstanceState.getString("roundTripDepart_date").equalsIgnoreCase("N/A"))
					roundTripDepart_date=savedInstanceState.getString("roundTripDepart_date");				
				if(!savedInstanceState.getString("roundTripReturn_date_dateTime_dayName").equalsIgnoreCase("Anytime | Day"))
					roundTripReturn_date_dateTime_dayName=savedInstanceState.getString("roundTripReturn_date_dateTime_dayName");				
				if(!savedInstanceState.getString("roundTripReturn_date").equalsIgnoreCase("N/A"))
					roundTripReturn_date=savedInstanceState.getString("roundTripReturn_date");				
				// The comparison ignores case, so a saved "11 AM" counts as the default here just
				// like "11 Am".
				if(!savedInstanceState.getString("roundTripReturn_time").equalsIgnoreCase("11 Am"))
					roundTripReturn_time=savedInstanceState.getString("roundTripReturn_time");				
				if(!savedInstanceState.getString("roundTripDepart_time").equalsIgnoreCase("11 AM"))
					roundTripDepart_time=savedInstanceState.getString("roundTripDepart_time");
			}
			if (travelTripType.equalsIgnoreCase("Multicity")){

				// Segments 1 to 6 are restored with the same keys and defaults, each key ending in
				// the segment number. All six segments' keys must be present whenever the saved
				// trip type is "Multicity", even if fewer segments are shown.
				if(!savedInstanceState.getString("multicityDepartAirportCode1").equalsIgnoreCase("---"))
					multicityDepartAirportCode1=savedInstanceState.getString("multicityDepartAirportCode1");				
				if(!savedInstanceState.getString("multicityDepartCountryCode1").equalsIgnoreCase(""))
					multicityDepartCountryCode1=savedInstanceState.getString("multicityDepartCountryCode1");				
				if(!savedInstanceState.getString("multicityDepartAirportDetails1").equalsIgnoreCase("Select \"From\" Airport"))
					multicityDepartAirportDetails1=savedInstanceState.getString("multicityDepartAirportDetails1");				
				if(!savedInstanceState.getString("multicityReturnAirportDetails1").equalsIgnoreCase("Select \"To\" Airport"))
					multicityReturnAirportDetails1=savedInstanceState.getString("multicityReturnAirportDetails1");				
				if(!savedInstanceState.getString("multicityReturnAirportCode1").equalsIgnoreCase("---"))
					multicityReturnAirportCode1=savedInstanceState.getString("multicityReturnAirportCode1");				
				if(!savedInstanceState.getString("multicityReturnCountryCode1").equalsIgnoreCase(""))
					multicityReturnCountryCode1=savedInstanceState.getString("multicityReturnCountryCode1"); 				
				if(!savedInstanceState.getString("multicityDepart_date_month_name1").equalsIgnoreCase("..."))
					multicityDepart_date_month_name1=savedInstanceState.getString("multicityDepart_date_month_name1");				
				if(!savedInstanceState.getString("multicityDepart_date_day1").equalsIgnoreCase("..."))
					multicityDepart_date_day1=savedInstanceState.getString("multicityDepart_date_day1");				
				if(!savedInstanceState.getString("multicityDepart_date_dateTime_dayName1").equalsIgnoreCase("Anytime | Day"))
					multicityDepart_date_dateTime_dayName1=savedInstanceState.getString("multicityDepart_date_dateTime_dayName1");				
				if(!savedInstanceState.getString("multicityDepart_date1").equalsIgnoreCase("N/A"))
					multicityDepart_date1=savedInstanceState.getString("multicityDepart_date1");				
				if(!savedInstanceState.getString("multicityDepart_time1").equalsIgnoreCase("11 AM"))
					multicityDepart_time1=savedInstanceState.getString("multicityDepart_time1");				
				if(!savedInstanceState.getString("multicityReturn_date1").equalsIgnoreCase("N/A"))
					multicityReturn_date1=savedInstanceState.getString("multicityReturn_date1");				
				if(!savedInstanceState.getString("multicityReturn_time1").equalsIgnoreCase("11 AM"))
					multicityReturn_time1=savedInstanceState.getString("multicityReturn_time1");				
				if(!savedInstanceState.getString("multicityDepartAirportCode2").equalsIgnoreCase("---"))
					multicityDepartAirportCode2=savedInstanceState.getString("multicityDepartAirportCode2");
				if(!savedInstanceState.getString("multicityDepartCountryCode2").equalsIgnoreCase(""))
					multicityDepartCountryCode2=savedInstanceState.getString("multicityDepartCountryCode2");				
				if(!savedInstanceState.getString("multicityDepartAirportDetails2").equalsIgnoreCase("Select \"From\" Airport"))
					multicityDepartAirportDetails2=savedInstanceState.getString("multicityDepartAirportDetails2");				
				if(!savedInstanceState.getString("multicityReturnAirportDetails2").equalsIgnoreCase("Select \"To\" Airport"))
					multicityReturnAirportDetails2=savedInstanceState.getString("multicityReturnAirportDetails2");				
				if(!savedInstanceState.getString("multicityReturnAirportCode2").equalsIgnoreCase("---"))
					multicityReturnAirportCode2=savedInstanceState.getString("multicityReturnAirportCode2");				
				if(!savedInstanceState.getString("multicityReturnCountryCode2").equalsIgnoreCase(""))
					multicityReturnCountryCode2=savedInstanceState.getString("multicityReturnCountryCode2");				
				if(!savedInstanceState.getString("multicityDepart_date_month_name2").equalsIgnoreCase("..."))
					multicityDepart_date_month_name2=savedInstanceState.getString("multicityDepart_date_month_name2");
				if(!savedInstanceState.getString("multicityDepart_date_day2").equalsIgnoreCase("..."))
					multicityDepart_date_day2=savedInstanceState.getString("multicityDepart_date_day2");				
				if(!savedInstanceState.getString("multicityDepart_date_dateTime_dayName2").equalsIgnoreCase("Anytime | Day"))
					multicityDepart_date_dateTime_dayName2=savedInstanceState.getString("multicityDepart_date_dateTime_dayName2");				
				if(!savedInstanceState.getString("multicityDepart_date2").equalsIgnoreCase("N/A"))
					multicityDepart_date2=savedInstanceState.getString("multicityDepart_date2");				
				if(!savedInstanceState.getString("multicityDepart_time2").equalsIgnoreCase("11 AM"))
					multicityDepart_time2=savedInstanceState.getString("multicityDepart_time2");
				if(!savedInstanceState.getString("multicityReturn_date2").equalsIgnoreCase("N/A"))
					multicityReturn_date2=savedInstanceState.getString("multicityReturn_date2");				
				if(!savedInstanceState.getString("multicityReturn_time2").equalsIgnoreCase("11 AM"))
					multicityReturn_time2=savedInstanceState.getString("multicityReturn_time2");				
				if(!savedInstanceState.getString("multicityDepartAirportCode3").equalsIgnoreCase("---"))
					multicityDepartAirportCode3=savedInstanceState.getString("multicityDepartAirportCode3");				
				if(!savedInstanceState.getString("multicityDepartCountryCode3").equalsIgnoreCase(""))
					multicityDepartCountryCode3=savedInstanceState.getString("multicityDepartCountryCode3");				
				if(!savedInstanceState.getString("multicityDepartAirportDetails3").equalsIgnoreCase("Select \"From\" Airport"))
					multicityDepartAirportDetails3=savedInstanceState.getString("multicityDepartAirportDetails3");				
				if(!savedInstanceState.getString("multicityReturnAirportDetails3").equalsIgnoreCase("Select \"To\" Airport"))
					multicityReturnAirportDetails3=savedInstanceState.getString("multicityReturnAirportDetails3");				
				if(!savedInstanceState.getString("multicityReturnAirportCode3").equalsIgnoreCase("---"))
					multicityReturnAirportCode3=savedInstanceState.getString("multicityReturnAirportCode3");				
				if(!savedInstanceState.getString("multicityReturnCountryCode3").equalsIgnoreCase(""))
					multicityReturnCountryCode3=savedInstanceState.getString("multicityReturnCountryCode3");				
				if(!savedInstanceState.getString("multicityDepart_date_month_name3").equalsIgnoreCase("..."))
					multicityDepart_date_month_name3=savedInstanceState.getString("multicityDepart_date_month_name3");				
				if(!savedInstanceState.getString("multicityDepart_date_day3").equalsIgnoreCase("..."))
					multicityDepart_date_day3=savedInstanceState.getString("multicityDepart_date_day3");				
				if(!savedInstanceState.getString("multicityDepart_date_dateTime_dayName3").equalsIgnoreCase("Anytime | Day"))
					multicityDepart_date_dateTime_dayName3=savedInstanceState.getString("multicityDepart_date_dateTime_dayName3");				
				if(!savedInstanceState.getString("multicityDepart_date3").equalsIgnoreCase("N/A"))
					multicityDepart_date3=savedInstanceState.getString("multicityDepart_date3");				
				if(!savedInstanceState.getString("multicityDepart_time3").equalsIgnoreCase("11 AM"))
					multicityDepart_time3=savedInstanceState.getString("multicityDepart_time3");				
				if(!savedInstanceState.getString("multicityReturn_date3").equalsIgnoreCase("N/A"))
					multicityReturn_date3=savedInstanceState.getString("multicityReturn_date3");				
				if(!savedInstanceState.getString("multicityReturn_time3").equalsIgnoreCase("11 AM"))
					multicityReturn_time3=savedInstanceState.getString("multicityReturn_time3");				
				if(!savedInstanceState.getString("multicityDepartAirportCode4").equalsIgnoreCase("---"))
					multicityDepartAirportCode4=savedInstanceState.getString("multicityDepartAirportCode4");				
				if(!savedInstanceState.getString("multicityDepartCountryCode4").equalsIgnoreCase(""))
					multicityDepartCountryCode4=savedInstanceState.getString("multicityDepartCountryCode4");
				if(!savedInstanceState.getString("multicityDepartAirportDetails4").equalsIgnoreCase("Select \"From\" Airport"))
					multicityDepartAirportDetails4=savedInstanceState.getString("multicityDepartAirportDetails4");				
				if(!savedInstanceState.getString("multicityReturnAirportDetails4").equalsIgnoreCase("Select \"To\" Airport"))
					multicityReturnAirportDetails4=savedInstanceState.getString("multicityReturnAirportDetails4");				
				if(!savedInstanceState.getString("multicityReturnAirportCode4").equalsIgnoreCase("---"))
					multicityReturnAirportCode4=savedInstanceState.getString("multicityReturnAirportCode4");				
				if(!savedInstanceState.getString("multicityReturnCountryCode4").equalsIgnoreCase(""))
					multicityReturnCountryCode4=savedInstanceState.getString("multicityReturnCountryCode4");				
				if(!savedInstanceState.getString("multicityDepart_date_month_name4").equalsIgnoreCase("..."))
					multicityDepart_date_month_name4=savedInstanceState.getString("multicityDepart_date_month_name4");				
				if(!savedInstanceState.getString("multicityDepart_date_day4").equalsIgnoreCase("..."))
					multicityDepart_date_day4=savedInstanceState.getString("multicityDepart_date_day4");				
				if(!savedInstanceState.getString("multicityDepart_date_dateTime_dayName4").equalsIgnoreCase("Anytime | Day"))
					multicityDepart_date_dateTime_dayName4=savedInstanceState.getString("multicityDepart_date_dateTime_dayName4");				
				if(!savedInstanceState.getString("multicityDepart_date4").equalsIgnoreCase("N/A"))
					multicityDepart_date4=savedInstanceState.getString("multicityDepart_date4");				
				if(!savedInstanceState.getString("multicityDepart_time4").equalsIgnoreCase("11 AM"))
					multicityDepart_time4=savedInstanceState.getString("multicityDepart_time4");				
				if(!savedInstanceState.getString("multicityReturn_date4").equalsIgnoreCase("N/A"))
					multicityReturn_date4=savedInstanceState.getString("multicityReturn_date4");				
				if(!savedInstanceState.getString("multicityReturn_time4").equalsIgnoreCase("11 AM"))
					multicityReturn_time4=savedInstanceState.getString("multicityReturn_time4");				
				if(!savedInstanceState.getString("multicityDepartAirportCode5").equalsIgnoreCase("---"))
					multicityDepartAirportCode5=savedInstanceState.getString("multicityDepartAirportCode5");				
				if(!savedInstanceState.getString("multicityDepartCountryCode5").equalsIgnoreCase(""))
					multicityDepartCountryCode5=savedInstanceState.getString("multicityDepartCountryCode5");				
				if(!savedInstanceState.getString("multicityDepartAirportDetails5").equalsIgnoreCase("Select \"From\" Airport"))
					multicityDepartAirportDetails5=savedInstanceState.getString("multicityDepartAirportDetails5");				
				if(!savedInstanceState.getString("multicityReturnAirportDetails5").equalsIgnoreCase("Select \"To\" Airport"))
					multicityReturnAirportDetails5=savedInstanceState.getString("multicityReturnAirportDetails5");				
				if(!savedInstanceState.getString("multicityReturnAirportCode5").equalsIgnoreCase("---"))
					multicityReturnAirportCode5=savedInstanceState.getString("multicityReturnAirportCode5");				
				if(!savedInstanceState.getString("multicityReturnCountryCode5").equalsIgnoreCase("")) 
					multicityReturnCountryCode5=savedInstanceState.getString("multicityReturnCountryCode5");				
				if(!savedInstanceState.getString("multicityDepart_date_month_name5").equalsIgnoreCase("..."))
					multicityDepart_date_month_name5=savedInstanceState.getString("multicityDepart_date_month_name5");				
				if(!savedInstanceState.getString("multicityDepart_date_day5").equalsIgnoreCase("..."))
					multicityDepart_date_day5=savedInstanceState.getString("multicityDepart_date_day5");				
				if(!savedInstanceState.getString("multicityDepart_date_dateTime_dayName5").equalsIgnoreCase("Anytime | Day"))
					multicityDepart_date_dateTime_dayName5=savedInstanceState.getString("multicityDepart_date_dateTime_dayName5");				
				if(!savedInstanceState.getString("multicityDepart_date5").equalsIgnoreCase("N/A"))
					multicityDepart_date5=savedInstanceState.getString("multicityDepart_date5");				
				if(!savedInstanceState.getString("multicityDepart_time5").equalsIgnoreCase("11 AM"))
					multicityDepart_time5=savedInstanceState.getString("multicityDepart_time5");				
				if(!savedInstanceState.getString("multicityReturn_date5").equalsIgnoreCase("N/A"))
					multicityReturn_date5=savedInstanceState.getString("multicityReturn_date5");				
				if(!savedInstanceState.getString("multicityReturn_time5").equalsIgnoreCase("11 AM"))
					multicityReturn_time5=savedInstanceState.getString("multicityReturn_time5");				
				if(!savedInstanceState.getString("multicityDepartAirportCode6").equalsIgnoreCase("---"))
					multicityDepartAirportCode6=savedInstanceState.getString("multicityDepartAirportCode6");				
				if(!savedInstanceState.getString("multicityDepartCountryCode6").equalsIgnoreCase(""))
					multicityDepartCountryCode6=savedInstanceState.getString("multicityDepartCountryCode6");				
				if(!savedInstanceState.getString("multicityDepartAirportDetails6").equalsIgnoreCase("Select \"From\" Airport"))
					multicityDepartAirportDetails6=savedInstanceState.getString("multicityDepartAirportDetails6");				
				if(!savedInstanceState.getString("multicityReturnAirportDetails6").equalsIgnoreCase("Select \"To\" Airport"))
					multicityReturnAirportDetails6=savedInstanceState.getString("multicityReturnAirportDetails6");				
				if(!savedInstanceState.getString("multicityReturnAirportCode6").equalsIgnoreCase("---"))
					multicityReturnAirportCode6=savedInstanceState.getString("multicityReturnAirportCode6");				
				if(!savedInstanceState.getString("multicityReturnCountryCode6").equalsIgnoreCase(""))
					multicityReturnCountryCode6=savedInstanceState.getString("multicityReturnCountryCode6");
				if(!savedInstanceState.getString("multicityDepart_date_month_name6").equalsIgnoreCase("..."))
					multicityDepart_date_month_name6=savedInstanceState.getString("multicityDepart_date_month_name6");				
				if(!savedInstanceState.getString("multicityDepart_date_day6").equalsIgnoreCase("..."))
					multicityDepart_date_day6=savedInstanceState.getString("multicityDepart_date_day6");				
				if(!savedInstanceState.getString("multicityDepart_date_dateTime_dayName6").equalsIgnoreCase("Anytime | Day"))
					multicityDepart_date_dateTime_dayName6=savedInstanceState.getString("multicityDepart_date_dateTime_dayName6");				
				if(!savedInstanceState.getString("multicityDepart_date6").equalsIgnoreCase("N/A"))
					multicityDepart_date6=savedInstanceState.getString("multicityDepart_date6");				
				if(!savedInstanceState.getString("multicityDepart_time6").equalsIgnoreCase("11 AM"))
					multicityDepart_time6=savedInstanceState.getString("multicityDepart_time6");				
				if(!savedInstanceState.getString("multicityReturn_date6").equalsIgnoreCase("N/A"))
					multicityReturn_date6=savedInstanceState.getString("multicityReturn_date6");				
				if(!savedInstanceState.getString("multicityReturn_time6").equalsIgnoreCase("11 AM"))
					multicityReturn_time6=savedInstanceState.getString("multicityReturn_time6");
			}
		}

		// The prefill runs only while the flag is false, and the flag is set right after it. The
		// flag is also restored from the saved bundle on recreation, so a rotation on Honeycomb or
		// newer does not run the prefill again.
		if(!isDeepLinkingSearch){
			prefillSearchFromIntent(getIntent());
			isDeepLinkingSearch = true;
		}
		
		// This runs on every onCreate. A recreation such as a rotation therefore records another
		// "flights_viewed" event.
		KahunaAnalytics.trackEvent("flights_viewed");
	}
}
