/*
 * Runs the flight search form for one-way, round-trip and multi-city trips of up to six segments.
 * Each tab's airports, dates and times live in separate string fields, and a shared route is
 * copied between tabs. Each badge click pushes a selection screen with a request code;
 * onActivityResult writes the returned value into the fields for that code, and
 * updateActivityResult redraws the active tab. onCreate binds the views, restores saved state and
 * can prefill from a deep link, and onStart rebuilds labels and listeners. The main-menu action
 * validates the active tab, launches the matching search mediator, reports analytics and stores
 * the search in a capped recent-searches table.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightSearch.RecentSearch.RecentSearchVO;
import com.fp.cheapoair.Air.Mediator.FlightSearch.MultiCityFlightsMediator;
import com.fp.cheapoair.Air.Mediator.FlightSearch.RecentSearchMediator;
import com.fp.cheapoair.Air.Mediator.FlightSearch.SearchFlightsMediator;
import com.fp.cheapoair.Air.Mediator.FlightSearch.SearchOneWayFlightsMediator;
import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB;
import com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask;
import com.fp.cheapoair.Base.Service.LocationManager.LocationService;
import com.fp.cheapoair.Base.View.BaseScreen;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.TravelClassSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.TravelesSelectionSO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;
import com.kahuna.sdk.KahunaAnalytics;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SelectTravelDateSO;
import com.fp.cheapoair.Base.Service.LocationAutoSuggest.LocationSelectionScreenSO;
import com.fp.cheapoair.Base.View.LocationSelectionScreen;
import android.app.Activity;
import android.content.Intent;
import com.fp.cheapoair.Air.Domain.FlightSearch.RecentSearch.RecentSearchSelectedSO;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import java.util.Calendar;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.AvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.MulticityAvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import java.util.HashMap;
import java.util.Map;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import android.net.Uri;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import android.provider.Settings;
import com.AdX.tag.AdXConnect;


/**
 * Also acts as the listener for LocationDetailsAsyncTask. When a return airport is chosen or
 * loaded from a recent search, a lookup starts with
 * REQUEST_CODE_LOCATION_DETAIL_FOR_HOTEL_CROSS_SALE, and onLocationFetched keeps the result in
 * selectedReturnLocation. That value is later attached to the search request and used for the
 * destination-city analytics attribute.
 */
public class FlightSearchScreen  extends BaseScreen implements LocationDetailsAsyncTask.LocationDetailsListner {
	
	/**
	 * Started in onResume and onRestart and stopped in onPause and onStop, so it only runs while
	 * the screen is in front.
	 */
	LocationService locationService;
	
	/**
	 * Exactly one of these three containers is made VISIBLE by manageTripType, chosen by
	 * travelTripType; the other two are set to GONE.
	 */
	RelativeLayout layoutOneWay, layoutRoundTrip, layoutMulticity;
	/**
	 * Tab buttons. manageTripType swaps their background drawables so that the tab matching
	 * travelTripType shows its active image and the other two show their plain images.
	 */
	Button txtRoundTrip, txtOneWay, txtMulticity;
	
	
	TextView txt_directFlight;
	
	TextView txt_oneWay_departAirportName, txt_oneWay_departAirportCode;
	TextView txt_oneWay_returnAirportName, txt_oneWay_returnAirportCode;
	TextView txt_oneWay_departDate_anytimeDay, txt_oneWay_departDate_date, txt_oneWay_departDate_month;
	TextView txt_oneWay_datebadge_departLabel;
	
	TextView txt_round_departAirportName, txt_round_departAirportCode;
	TextView txt_round_returnAirportName, txt_round_returnAirportCode;
	TextView txt_round_departDate_anytimeDay, txt_round_departDate_date, txt_round_departDate_month;
	TextView txt_round_returnDate_anytimeDay, txt_round_returnDate_date, txt_round_returnDate_month;
	TextView txt_round_dateBadge_departLabel, txt_round_dateBadge_returnLabel;
	
	
	TextView txt_travelClass, txt_travelerCount;
	TextView txt_travelerLabel;
	
	
	/**
	 * img_directFlightBadge takes the click that toggles isdirectFlightSelected, while
	 * img_directFlightIcon only shows the selected or unselected drawable for that flag.
	 */
	ImageView img_directFlightBadge;
	
	ImageView img_oneWay_departDateBadge, img_oneWay_departAirportBadge, img_oneWay_returnAirportBadge;
	ImageView img_round_departDateBadge, img_round_returnDateBadge, img_round_departAirportBadge, img_round_returnAirportBadge;

	ImageView img_travelClassIcon, img_travelClassBadge, img_travelerSelectionBadge, img_directFlightIcon;
	
	/**
	 * Request code handed to LocationDetailsAsyncTask rather than to a started screen;
	 * onLocationFetched compares against it before storing the fetched location. It has the same
	 * value as the travelers screen request, but the two arrive through different callbacks, so
	 * they never reach the same handler.
	 */
	private static int REQUEST_CODE_LOCATION_DETAIL_FOR_HOTEL_CROSS_SALE = 1;
	
	/**
	 * List handed back by the recent-search screen under request code 27; selectedFlight indexes
	 * into it.
	 */
	ArrayList<RecentSearchVO> recentSearches;

	/**
	 * Filled asynchronously by onLocationFetched after a return-airport lookup and null until
	 * then, so the search only attaches it when present. It is saved and restored as a
	 * Serializable.
	 */
	private LocationSelectionDB selectedReturnLocation;
	/**
	 * Parsed from the string dates just before a search is launched. In the multi-city path
	 * selectedDepartDate is reassigned for each included segment, so afterwards it holds the date
	 * of the last included segment.
	 */
	GregorianCalendar selectedDepartDate,selectedReturnDate;
	
	
	/**
	 * English defaults shown until initScreenData replaces them with localized labels from
	 * hashTable; updateActivityResult copies one of them into labelTravelClassType according to
	 * travelClassType.
	 */
	String LABEL_TRAVEL_CLASS_BUSINESS = "Business";
	String LABEL_TRAVEL_CLASS_ECONOMY = "Economy";
	String LABEL_TRAVEL_CLASS_FISRT_CLASS = "First Class";
	

	ImageView btnRecentSearch;
	
	/**
	 * Holds "Round Trip", "One Way" or "Multicity". Every branch in the class compares it
	 * case-insensitively against those exact strings, and getTypeofTrip maps deep-link codes onto
	 * them.
	 */
	String travelTripType = "Round Trip";
	/**
	 * Class code sent with the search: "ECONOMY", "BUSINESS" or "FIRST". updateActivityResult
	 * treats any value other than FIRST or BUSINESS as economy when it picks the label and icon.
	 */
	String travelClassType = "ECONOMY";
	String labelTravelClassType = LABEL_TRAVEL_CLASS_ECONOMY;//"Business", "Economy", "First Class"
	
	/**
	 * Highest multi-city segment included in the last search, from 2 to 6. saveRecentSearchData
	 * reads it to decide how many segment columns to write.
	 */
	int selectedSegmentNumber;
	/**
	 * Set from a deep link's start parameter. onResume clears it and immediately runs
	 * onMainMenuClicked, so the search begins without a tap.
	 */
	boolean isStartFromRemoteSearch = false;
	/**
	 * Click guard. It is set true when a search is launched and in onPause, and cleared in
	 * onStart, in onResume and when the window regains focus. Every click handler checks it first,
	 * so taps made while the screen is leaving are ignored.
	 */
	boolean isMainMenuClicked = false;
	boolean isdirectFlightSelected = false;
	/**
	 * Becomes true once onCreate has read the launch intent. It is saved with the instance state,
	 * so a recreated screen does not prefill from the same deep link again over restored values.
	 */
	boolean isDeepLinkingSearch = false;
	
	/**
	 * Passenger counts are kept as numeric strings because the selection objects and the database
	 * use strings. updateActivityResult and the search code parse them with Integer.parseInt; the
	 * defaults of one adult and nobody else give a displayed total of (1).
	 */
	String countAdults = "1", countSeniors = "0", countChildren = "0", countInfantsOnSeat = "0", countInfantsOnLap = "0";

	/**
	 * Localized texts keyed by the entries of content_identifier. They are loaded in onCreate and
	 * reloaded in onStart, and every label, popup, month name and day name is read from here.
	 */
	Hashtable<String, String> hashTable;

	// Content identifiers for this screen
	String[] content_identifier = {
			// ClientContent
			"flightSearchScreen_helpText", // 0
			"flightSearchScreen_imageLabel_roundTrip", // 1
			"flightSearchScreen_imageLabel_oneWayTrip", // 2
			"global_imageLabel_depart", // 3
			"global_imageLabel_return", // 4
			"flightSearchScreen_imageLabel_travelers", // 5
			"flightSearchScreen_imageLabel_directFlight", // 6
			// Alerts
			"flightSearchScreen_validate_departAirport_empty", // 7
			"flightSearchScreen_validate_returnAirport_empty", // 8
			"flightSearchScreen_validate_departNReturnDate_empty", // 9
			"flightSearchScreen_validate_departDate_empty", // 10
			"flightSearchScreen_validate_airportsDepartNReturn_same", // 11
			 "flightSearchScreen_validate_InternationalAirports_dateCheck", // 12
			// Screen Titles
			"flightSearchScreen_screenTitle_selectAirportScreenFrom", // 13
			"flightSearchScreen_screenTitle_selectAirportScreenTo", // 14
			"flightSearchScreen_screenTitle_selectTravelDateScreen", // 15
			"flightSearchScreen_screenTitle_travelClassScreen", // 16
			 "flightSearchScreen_screenTitle_travelersScreen", // 17
			"global_screentitle_cheapoair", // 18
			"global_alertText_Ok", // 19
			"flightSearchScreen_textLabel_selectFrom", // 20
			"flightSearchScreen_textLabel_selectTo", // 21
			"flightSearchScreen_textLabel_business", // 22
			"flightSearchScreen_textLabel_economy", // 23
			"flightSearchScreen_textLabel_firstClass", // 24
			"global_buttonText_back", // 25
			"global_menuLabel_done", // 26
			"flightSearchScreen_screenText_anytimeDay", // 27
			"dateScreen_monthShort_jan", //28
			"dateScreen_monthShort_feb",
			"dateScreen_monthShort_mar",
			"dateScreen_monthShort_apr",
			"dateScreen_monthShort_may", //32
			"dateScreen_monthShort_jun",
			"dateScreen_monthShort_jul",
			"dateScreen_monthShort_aug",
			"dateScreen_monthShort_sep",
			"dateScreen_monthShort_oct",
			"dateScreen_monthShort_nov", //38
			"dateScreen_monthShort_dec",
			"dateScreen_dayShort_mon",
			"dateScreen_dayShort_tue",
			"dateScreen_dayShort_wed",
			"dateScreen_dayShort_thu",
			"dateScreen_dayShort_fri",
			"dateScreen_dayShort_sat",
			"dateScreen_dayShort_sun", //46
			// add for Multi-city
			"flightSearchScreen_btnText_multicity",
			"global_screenText_flight",
			"flightSearch_multicity_validate_emptyDepartCity", 
			"flightSearch_multicity_validate_emptyReturnCity",
			"flightSearch_multicity_validate_sameDepartNReturnCity1",
			"flightSearch_multicity_validate_sameDepartNReturnCity2",
			"flightSearch_multicity_validate_emptyDepartDate",	
			"flightSearch_multicity_validate_invalidDepartDate_msg1",
			"flightSearch_multicity_validate_invalidDepartDate_msg2",
			"global_screenTitle_recentSearch",
			"global_alertText_noRecentSearch",
			"multicitySearch_btnText_addFlight",
			"multicitySearch_btnText_deleteFlight",
			"flightSearch_multicity_optionalFlight",
			"selectTravelDateScreen_validate_beforeCurrentDate",
			"selectTravelDateScreen_validate_returnBeforeDepartDate"
	};

	/**
	 * Views for the six multi-city segments, numbered by segment. Segments 1 and 2 are always
	 * shown; 3 to 6 are toggled by addFlightClicked and deleteFlightClicked.
	 */
	TextView txt_multicity_datebadge_departLabel1, txt_multicity_datebadge_departLabel2, txt_multicity_datebadge_departLabel3, txt_multicity_datebadge_departLabel4, txt_multicity_datebadge_departLabel5, txt_multicity_datebadge_departLabel6;

	TextView txt_multicity_flight1, txt_multicity_flight2, txt_multicity_flight3, txt_multicity_flight4, txt_multicity_flight5, txt_multicity_flight6;

	TextView txt_multicity_departAirportName1, txt_multicity_departAirportName2, txt_multicity_departAirportName3, txt_multicity_departAirportName4, txt_multicity_departAirportName5, txt_multicity_departAirportName6;

	TextView txt_multicity_departAirportCode1, txt_multicity_departAirportCode2, txt_multicity_departAirportCode3, txt_multicity_departAirportCode4, txt_multicity_departAirportCode5, txt_multicity_departAirportCode6;

	TextView txt_multicity_returnAirportName1, txt_multicity_returnAirportName2, txt_multicity_returnAirportName3, txt_multicity_returnAirportName4, txt_multicity_returnAirportName5, txt_multicity_returnAirportName6;

	TextView txt_multicity_returnAirportCode1, txt_multicity_returnAirportCode2, txt_multicity_returnAirportCode3, txt_multicity_returnAirportCode4, txt_multicity_returnAirportCode5, txt_multicity_returnAirportCode6;

	TextView txt_multicity_departDate_anytimeDay1, txt_multicity_departDate_anytimeDay2, txt_multicity_departDate_anytimeDay3, txt_multicity_departDate_anytimeDay4, txt_multicity_departDate_anytimeDay5, txt_multicity_departDate_anytimeDay6, txt_multicity_departDate_date1, txt_multicity_departDate_date2, txt_multicity_departDate_date3, txt_multicity_departDate_date4, txt_multicity_departDate_date5, txt_multicity_departDate_date6, txt_multicity_departDate_month1, txt_multicity_departDate_month2, txt_multicity_departDate_month3, txt_multicity_departDate_month4, txt_multicity_departDate_month5, txt_multicity_departDate_month6;

	/**
	 * Containers for segments 2 to 6 plus the add/delete row. Their visibility decides how many
	 * segments are in use: validation, search building and recent-search loading all test
	 * getVisibility() rather than a counter.
	 */
	RelativeLayout layout_multicity_segment2, layout_multicity_segment3, layout_multicity_segment4, layout_multicity_segment5, layout_multicity_segment6, layout_multicity_add_delete_flight;

	TextView txt_multicity_addButton, txt_multicity_deleteButton;

	ImageView img_multicity_departDateBadge2, img_multicity_departAirportBadge1, img_multicity_departDateBadge3, img_multicity_returnAirportBadge2, img_multicity_departAirportBadge2, img_multicity_departDateBadge1, img_multicity_returnAirportBadge1, img_multicity_returnAirportBadge3, img_multicity_departAirportBadge3,
			img_multicity_departDateBadge4, img_multicity_returnAirportBadge4, img_multicity_departAirportBadge4, img_multicity_departDateBadge5, img_multicity_returnAirportBadge5, img_multicity_departAirportBadge5, img_multicity_departDateBadge6, img_multicity_returnAirportBadge6, img_multicity_departAirportBadge6;


	/**
	 * Index into recentSearches chosen on the recent-search screen; it is parsed from the returned
	 * object and saved with the instance state.
	 */
	int selectedFlight = 0;

	/**
	 * Cap on stored recent searches. After each insert, saveRecentSearchData deletes the row with
	 * the lowest SNO once the table holds more rows than this, so with 10 an eleventh insert
	 * removes the oldest row.
	 */
	int recentSearchesToDisplay = 10;


	/**
	 * Number of the last visible multi-city segment, 3 to 6, where that last segment may be left
	 * empty. addFlightClicked and deleteFlightClicked move it up and down, and onStart re-shows
	 * segments up to it. getRecentSearchData sets it to 0 when only two segments are loaded.
	 */
	int optionalSegmentNumber = 3;

	// Segment 1 (Oneway & Round)
	String selectedDepartCountryCode = "---";
	/**
	 * Route shared across tabs. Every airport result for the first leg writes here, and
	 * autoPopulateScreen copies these values into a tab whose own depart code is still "---", the
	 * placeholder for no airport.
	 */
	String selectedDepartAirportCode = "---";
	String selectedReturnAirportCode = "---";
	String selectedDepartAirportDetails = "Select \"From\" Airport";
	String selectedReturnAirportDetails = "Select \"To\" Airport";
	/**
	 * Shared depart date, split into the displayed day, the month label, the "time | day" text and
	 * the raw date string; "..." and "N/A" mark that nothing is chosen. Depart-date results and
	 * recent-search loads write it, and autoPopulateScreen reads it.
	 */
	String preSelectedDepartDate = "...";
	String preSelectedDepartMonth = "...";
	String preSelectedDepartDayNTime = "Anytime | Day";
	String preSelectedActualDepartDate = "N/A";
	String preSelectedDepartTime = "11 AM";
	/**
	 * Clock time of the last chosen depart time, with "Anytime" stored as "11 AM". It is kept in
	 * step with the date results and saved with the instance state.
	 */
	String userSelectedDepartTime = "11 AM";

	// Oneway
	String departAirportCode = "---";
	/**
	 * One-way fields. Dates here and in every tab use the string form "M-D-Y" with a zero-based
	 * month, so "4-15-<year>" is day 15 of the fifth month; "N/A" means unset.
	 */
	String departCountryCode = "";
	String departAirportDetails = "Select \"From\" Airport";
	String returnAirportDetails = "Select \"To\" Airport";
	String returnAirportCode = "---";
	String returnCountryCode = "";
	String depart_date_month_name = "...";
	String depart_date_day = "...";
	String depart_date_dateTime_dayName = "Anytime | Day";
	String depart_date = "N/A";
	String depart_time = "11 AM";
	String return_date = "N/A";
	String return_time = "11 AM";

	// Round
	String roundTripDepartAirportCode = "---";
	/**
	 * Round-trip fields, mirroring the one-way set with an extra return date and time. The return
	 * values are only set by the date screen for request code 3 or by a recent search.
	 */
	String roundTripDepartCountryCode = "";
	String roundTripDepartAirportDetails = "Select \"From\" Airport";
	String roundTripReturnAirportDetails = "Select \"To\" Airport";
	String roundTripReturnAirportCode = "---";
	String roundTripReturnCountryCode = "";
	String roundTripDepart_date_month_name = "...";
	String roundTripDepart_date_day = "...";
	String roundTripDepart_date_dateTime_dayName = "Anytime | Day";
	String roundTripDepart_date = "N/A";
	String roundTripDepart_time = "11 AM";
	String roundTripReturn_date_month_name = "...";
	String roundTripReturn_date_day = "...";
	String roundTripReturn_date_dateTime_dayName = "Anytime | Day";
	String roundTripReturn_date = "N/A";
	String roundTripReturn_time = "11 AM";

	// Multi City 1
	String multicityDepartAirportCode1 = "---";
	/**
	 * Multi-city segment 1. Its airports and date also feed the shared selected* and preSelected*
	 * fields, so the other tabs can reuse them.
	 */
	String multicityDepartCountryCode1 = "";
	String multicityDepartAirportDetails1 = "Select \"From\" Airport";
	String multicityReturnAirportDetails1 = "Select \"To\" Airport";
	String multicityReturnAirportCode1 = "---";
	String multicityReturnCountryCode1 = "";
	String multicityDepart_date_month_name1 = "...";
	String multicityDepart_date_day1 = "...";
	String multicityDepart_date_dateTime_dayName1 = "Anytime | Day";
	String multicityDepart_date1 = "N/A";
	String multicityDepart_time1 = "11 AM";
	String multicityReturn_date1 = "N/A";
	String multicityReturn_time1 = "11 AM";

	// Multi City 2
	String multicityDepartAirportCode2 = "---";
	/**
	 * Segment 2 is always required. Choosing segment 1's arrival airport under request code 11
	 * copies that airport into this segment's departure.
	 */
	String multicityDepartCountryCode2 = "";
	String multicityDepartAirportDetails2 = "Select \"From\" Airport";
	String multicityReturnAirportDetails2 = "Select \"To\" Airport";
	String multicityReturnAirportCode2 = "---";
	String multicityReturnCountryCode2 = "";
	String multicityDepart_date_month_name2 = "...";
	String multicityDepart_date_day2 = "...";
	String multicityDepart_date_dateTime_dayName2 = "Anytime | Day";
	String multicityDepart_date2 = "N/A";
	String multicityDepart_time2 = "11 AM";
	String multicityReturn_date2 = "N/A";
	String multicityReturn_time2 = "11 AM";

	// Multi City 3
	String multicityDepartAirportCode3 = "---";
	/**
	 * Segments 3 to 6 are optional. They only take part in validation, search and saving while
	 * their layout is visible, and each one's departure is prefilled from the previous segment's
	 * arrival.
	 */
	String multicityDepartCountryCode3 = "";
	String multicityDepartAirportDetails3 = "Select \"From\" Airport";
	String multicityReturnAirportDetails3 = "Select \"To\" Airport";
	String multicityReturnAirportCode3 = "---";
	String multicityReturnCountryCode3 = "";
	String multicityDepart_date_month_name3 = "...";
	String multicityDepart_date_day3 = "...";
	String multicityDepart_date_dateTime_dayName3 = "Anytime | Day";
	String multicityDepart_date3 = "N/A";
	String multicityDepart_time3 = "11 AM";
	String multicityReturn_date3 = "N/A";
	String multicityReturn_time3 = "11 AM";

	// Multi City 4
	String multicityDepartAirportCode4 = "---";
	String multicityDepartCountryCode4 = "";
	String multicityDepartAirportDetails4 = "Select \"From\" Airport";
	String multicityReturnAirportDetails4 = "Select \"To\" Airport";
	String multicityReturnAirportCode4 = "---";
	String multicityReturnCountryCode4 = "";
	String multicityDepart_date_month_name4 = "...";
	String multicityDepart_date_day4 = "...";
	String multicityDepart_date_dateTime_dayName4 = "Anytime | Day";
	String multicityDepart_date4 = "N/A";
	String multicityDepart_time4 = "11 AM";
	String multicityReturn_date4 = "N/A";
	String multicityReturn_time4 = "11 AM";

	// Multi City 5
	String multicityDepartAirportCode5 = "---";
	String multicityDepartCountryCode5 = "";
	String multicityDepartAirportDetails5 = "Select \"From\" Airport";
	String multicityReturnAirportDetails5 = "Select \"To\" Airport";
	String multicityReturnAirportCode5 = "---";
	String multicityReturnCountryCode5 = "";
	String multicityDepart_date_month_name5 = "...";
	String multicityDepart_date_day5 = "...";
	String multicityDepart_date_dateTime_dayName5 = "Anytime | Day";
	String multicityDepart_date5 = "N/A";
	String multicityDepart_time5 = "11 AM";
	String multicityReturn_date5 = "N/A";
	String multicityReturn_time5 = "11 AM";

	// Multi City 6
	String multicityDepartAirportCode6 = "---";
	String multicityDepartCountryCode6 = "";
	String multicityDepartAirportDetails6 = "Select \"From\" Airport";
	String multicityReturnAirportDetails6 = "Select \"To\" Airport";
	String multicityReturnAirportCode6 = "---";
	String multicityReturnCountryCode6 = "";
	String multicityDepart_date_month_name6 = "...";
	String multicityDepart_date_day6 = "...";
	String multicityDepart_date_dateTime_dayName6 = "Anytime | Day";
	String multicityDepart_date6 = "N/A";
	String multicityDepart_time6 = "11 AM";
	String multicityReturn_date6 = "N/A";
	String multicityReturn_time6 = "11 AM";

	/**
	 * A fresh mediator is created for every search or recent-search launch; dInitMemory clears
	 * these references.
	 */
	SearchFlightsMediator searchFlightsMediator = null;
	SearchOneWayFlightsMediator searchOneWayFlightsMediator = null;
	MultiCityFlightsMediator multiCityFlightsMediator = null;
	RecentSearchMediator recentSearchMediator = null;

	/**
	 * Suffix added to GA event labels when the system's always-finish-activities developer setting
	 * is on; it is computed in onResume.
	 */
	String strDevOption = "";
	/**
	 * Value of a deep link's "referral" parameter, passed on with one-way and round-trip searches;
	 * it stays "Default" when the screen was not opened from a link.
	 */
	String deepLinkReferral = "Default";

	/**
	 * Builds the screen. It binds every view, wires the tab, class, traveler and direct-flight
	 * clicks, loads localized texts, restores saved state on API 11 and above, and prefills from a
	 * deep link once. Label texts and trip-type listeners are refreshed again in onStart.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base screen's two-argument onCreate inflates the given layout, so the findViewById
		// calls below only work after this call.
		super.onCreate(savedInstanceState, R.layout.air_multi_city_flightsearch);
		// Created once per screen instance; the lifecycle methods at the end start and stop it.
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
		// Starts with segments 1 to 3 in place: the add/delete row and segments 4 to 6 are hidden.
		// manageTripType shows the row again when the multi-city tab is selected.
		layout_multicity_add_delete_flight.setVisibility(View.GONE);
		layout_multicity_segment4.setVisibility(View.GONE);
		layout_multicity_segment5.setVisibility(View.GONE);
		layout_multicity_segment6.setVisibility(View.GONE);
				
		//Recent Search
		btnRecentSearch = (ImageView)findViewById(R.id.air_flt_srch_img_recentSearch_image_layout);
		// Opens the recent-search list through RecentSearchMediator without a progress dialog; the
		// tap is ignored while a search launch is in progress.
		btnRecentSearch.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				if(!isMainMenuClicked){
					recentSearchMediator = new RecentSearchMediator(instance);//mediator object
					AbstractMediator.launchMediatorWithoutProgress(recentSearchMediator, null);
				}
			}
		});
		
		// The order matters. manageTripType swaps the visible layout, autoPopulateScreen copies
		// the shared route into the tab if the tab is still empty, and manageRoundTrip attaches
		// the tab's badge listeners and hides the multi-city add/delete buttons.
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
		
		// Same sequence for the one-way tab, ending with manageOneWayTrip for its depart, arrival
		// and date badges.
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
		
		// Same sequence for the multi-city tab. manageMulticity decides whether the add and delete
		// buttons show by looking at which segment layouts are visible.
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

		// Pushes the class screen with the current class under request code 0. onActivityResult
		// reads the chosen class, and updateActivityResult refreshes the label and icon.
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
		
		// Pushes the travelers screen with all five counts under request code 1. The returned
		// counts replace the fields, and updateActivityResult redraws the total.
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
		
		
		// Toggles the flag and its icon in one step so the two agree. onStart and the
		// recent-search loaders set the icon from the flag again.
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
		
		// Texts must be loaded before the setText calls that follow. The click handlers above read
		// hashTable only when tapped, so wiring them first is fine.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
		// Initial one-way display: placeholder codes and localized prompts for both airports, with
		// "..." for the day and month.
		txt_oneWay_datebadge_departLabel.setText(hashTable.get("global_imageLabel_depart"));
		txt_oneWay_departAirportCode.setText(departAirportCode);
		txt_oneWay_returnAirportCode.setText(returnAirportCode);
		txt_oneWay_departAirportName.setText(hashTable.get("flightSearchScreen_textLabel_selectFrom"));
		txt_oneWay_returnAirportName.setText(hashTable.get("flightSearchScreen_textLabel_selectTo"));
		txt_oneWay_departDate_anytimeDay.setText(hashTable.get("flightSearchScreen_screenText_anytimeDay"));
		txt_oneWay_departDate_month.setText(depart_date_month_name);
		txt_oneWay_departDate_date.setText(depart_date_day);
		
		// Round-trip views first show the raw field defaults. The four fields are then switched to
		// localized prompts, so later redraws and saves use the localized text.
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
		
		// Only these round-trip fields receive localized defaults here. The one-way and multi-city
		// details fields keep their English initializer text until a selection replaces them.
		roundTripDepartAirportDetails=hashTable.get("flightSearchScreen_textLabel_selectFrom");
		roundTripReturnAirportDetails= hashTable.get("flightSearchScreen_textLabel_selectTo");
		roundTripDepart_date_dateTime_dayName = hashTable.get("flightSearchScreen_screenText_anytimeDay");
		roundTripReturn_date_dateTime_dayName = hashTable.get("flightSearchScreen_screenText_anytimeDay");
		
		//All Components for Multicity trip
		//Flight 1
		txt_multicity_datebadge_departLabel1.setText(hashTable.get("global_imageLabel_depart"));
		// Segment 1 shows the placeholder code and localized prompts; segment 2 below gets the
		// same treatment.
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
			
		// State is restored only when a bundle exists and the device is on API 11 or above. This
		// matches onSaveInstanceState, which writes the keys only at that level.
		if(savedInstanceState != null && (DeviceInfoManager.getDeviceAPILevel() >= Build.VERSION_CODES.HONEYCOMB)){
			isMainMenuClicked = savedInstanceState.getBoolean("isMainMenuClicked");
			isdirectFlightSelected = savedInstanceState.getBoolean("isdirectFlightSelected");
			isDeepLinkingSearch = savedInstanceState.getBoolean("isDeepLinkingSearch");
			
			// Each value is read back only when it differs from the field's default, using a
			// case-insensitive comparison, so a stored default leaves the initializer value in
			// place.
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
			if(savedInstanceState.getInt("selectedSegmentNumber") != 0)
				selectedSegmentNumber=savedInstanceState.getInt("selectedSegmentNumber");
			if(savedInstanceState.getInt("selectedFlight") != 0)
				selectedFlight=savedInstanceState.getInt("selectedFlight");
			// optionalSegmentNumber is restored here, and onStart turns it back into visible
			// segment layouts.
			if(savedInstanceState.getInt("optionalSegmentNumber")!= 3)
				optionalSegmentNumber=savedInstanceState.getInt("optionalSegmentNumber");
			if(!savedInstanceState.getString("selectedDepartCountryCode").equalsIgnoreCase("---"))
				selectedDepartCountryCode=savedInstanceState.getString("selectedDepartCountryCode");			
			if(!savedInstanceState.getString("selectedDepartAirportCode").equalsIgnoreCase("---"))
				selectedDepartAirportCode=savedInstanceState.getString("selectedDepartAirportCode");			
			if(!savedInstanceState.getString("selectedReturnAirportCode").equalsIgnoreCase("---"))
				selectedReturnAirportCode=savedInstanceState.getString("selectedReturnAirportCode");			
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
			
			// The return location is restored as stored, which may be null.
			selectedReturnLocation = (LocationSelectionDB)savedInstanceState.getSerializable("selectedReturnLocation");

			// Only the key set of the restored trip type is read. onSaveInstanceState writes the
			// full set only for the active type, and the other tabs keep their field defaults.
			if (travelTripType.equalsIgnoreCase("One Way")){
				if(!savedInstanceState.getString("departAirportCode").equalsIgnoreCase("---"))
					departAirportCode=savedInstanceState.getString("departAirportCode");				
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
				if(!savedInstanceState.getString("roundTripReturn_time").equalsIgnoreCase("11 Am"))
					roundTripReturn_time=savedInstanceState.getString("roundTripReturn_time");				
				if(!savedInstanceState.getString("roundTripDepart_time").equalsIgnoreCase("11 AM"))
					roundTripDepart_time=savedInstanceState.getString("roundTripDepart_time");
			}
			if (travelTripType.equalsIgnoreCase("Multicity")){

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

		// The launch intent is read once per screen instance. The flag is saved in the bundle, so
		// a recreation does not apply the deep link again over restored values.
		if(!isDeepLinkingSearch){
			prefillSearchFromIntent(getIntent());
			isDeepLinkingSearch = true;
		}
		
		// Sends the KahunaAnalytics event "flights_viewed" each time the screen is created.
		KahunaAnalytics.trackEvent("flights_viewed");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// State is written only on API 11 and above; on older levels only the base class saves.
		// Shared fields, flags, counts and segment numbers are always written, but airport and
		// date keys are written in full only for the active trip type.
		if (DeviceInfoManager.getDeviceAPILevel() >= 11) {

			outState.putString("travelTripType", travelTripType);
			outState.putString("travelClassType", travelClassType);
			outState.putString("labelTravelClassType", labelTravelClassType);
			outState.putBoolean("isMainMenuClicked", isMainMenuClicked);
			outState.putBoolean("isdirectFlightSelected", isdirectFlightSelected);
			outState.putBoolean("isDeepLinkingSearch", isDeepLinkingSearch);
			outState.putString("countAdults", countAdults);
			outState.putString("countSeniors", countSeniors);
			outState.putString("countChildren", countChildren);
			outState.putString("countInfantsOnSeat", countInfantsOnSeat);
			outState.putString("countInfantsOnLap", countInfantsOnLap);
			outState.putInt("selectedSegmentNumber", selectedSegmentNumber);
			outState.putInt("selectedFlight", selectedFlight);
			outState.putInt("recentSearchesToDisplay", recentSearchesToDisplay);
			outState.putInt("optionalSegmentNumber", optionalSegmentNumber);
			outState.putString("selectedDepartCountryCode", selectedDepartCountryCode);
			outState.putString("selectedDepartAirportCode", selectedDepartAirportCode);
			outState.putString("selectedReturnAirportCode", selectedReturnAirportCode);
			outState.putString("selectedDepartAirportDetails", selectedDepartAirportDetails);
			outState.putString("selectedReturnAirportDetails", selectedReturnAirportDetails);
			outState.putString("preSelectedDepartDate", preSelectedDepartDate);
			outState.putString("preSelectedDepartMonth", preSelectedDepartMonth);
			outState.putString("preSelectedDepartDayNTime", preSelectedDepartDayNTime);
			outState.putString("preSelectedActualDepartDate", preSelectedActualDepartDate);
			outState.putString("preSelectedDepartTime", preSelectedDepartTime);
			outState.putString("userSelectedDepartTime", userSelectedDepartTime);
			outState.putSerializable("selectedReturnLocation", selectedReturnLocation);




			if(travelTripType.equalsIgnoreCase("One Way"))
			{
				outState.putString("departAirportCode", departAirportCode);
				outState.putString("depart_date_day", depart_date_day);

				outState.putString("departCountryCode", departCountryCode);
				outState.putString("departAirportDetails", departAirportDetails);
				outState.putString("returnAirportDetails", returnAirportDetails);

				outState.putString("returnAirportCode", returnAirportCode);
				outState.putString("returnCountryCode", returnCountryCode);

				outState.putString("depart_date_month_name", depart_date_month_name);
				outState.putString("depart_date_dateTime_dayName", depart_date_dateTime_dayName);
				outState.putString("depart_date", depart_date);

				outState.putString("depart_time", depart_time);
				outState.putString("return_date", return_date);
				outState.putString("return_time", return_time);
			}
			else
			{
				// Inactive tabs store only their "---" code and "..." day placeholders. onCreate
				// reads the rest of a tab's keys only when that tab is the restored trip type.
				outState.putString("departAirportCode", "---");
				outState.putString("depart_date_day", "...");
			}

			if(travelTripType.equalsIgnoreCase("Round Trip"))
			{
				outState.putString("roundTripDepartAirportCode", roundTripDepartAirportCode);
				outState.putString("roundTripDepart_date_day", roundTripDepart_date_day);

				outState.putString("roundTripDepartAirportDetails", roundTripDepartAirportDetails);
				outState.putString("roundTripReturnAirportDetails", roundTripReturnAirportDetails);

				outState.putString("roundTripReturnAirportCode", roundTripReturnAirportCode);
				outState.putString("roundTripReturnCountryCode", roundTripReturnCountryCode);

				outState.putString("roundTripDepartCountryCode", roundTripDepartCountryCode);
				outState.putString("roundTripDepart_date_month_name", roundTripDepart_date_month_name);
				outState.putString("roundTripReturn_date_month_name", roundTripReturn_date_month_name);
				outState.putString("roundTripReturn_date_day", roundTripReturn_date_day);
				outState.putString("roundTripDepart_date_dateTime_dayName", roundTripDepart_date_dateTime_dayName);
				outState.putString("roundTripDepart_date", roundTripDepart_date);
				outState.putString("roundTripReturn_date_dateTime_dayName", roundTripReturn_date_dateTime_dayName);
				outState.putString("roundTripReturn_date", roundTripReturn_date);
				outState.putString("roundTripReturn_time", roundTripReturn_time);
				outState.putString("roundTripDepart_time", roundTripDepart_time);
			}
			else
			{
				outState.putString("roundTripDepartAirportCode", "---");
				outState.putString("roundTripDepart_date_day", "...");
			}

			if(travelTripType.equalsIgnoreCase("Multicity"))
			{
				outState.putString("multicityDepartAirportCode1", multicityDepartAirportCode1);
				outState.putString("multicityDepart_date_day1", multicityDepart_date_day1);

				outState.putString("multicityDepartCountryCode1", multicityDepartCountryCode1);
				outState.putString("multicityDepartAirportDetails1", multicityDepartAirportDetails1);
				outState.putString("multicityReturnAirportDetails1", multicityReturnAirportDetails1);

				outState.putString("multicityReturnAirportCode1", multicityReturnAirportCode1);
				outState.putString("multicityReturnCountryCode1", multicityReturnCountryCode1);

				outState.putString("multicityDepart_date_month_name1", multicityDepart_date_month_name1);
				outState.putString("multicityDepart_date_dateTime_dayName1", multicityDepart_date_dateTime_dayName1);
				outState.putString("multicityDepart_date1", multicityDepart_date1);

				outState.putString("multicityDepart_time1", multicityDepart_time1);
				outState.putString("multicityReturn_date1", multicityReturn_date1);
				outState.putString("multicityReturn_time1", multicityReturn_time1);

				outState.putString("multicityDepartAirportCode2", multicityDepartAirportCode2);
				outState.putString("multicityDepartCountryCode2", multicityDepartCountryCode2);
				outState.putString("multicityDepartAirportDetails2", multicityDepartAirportDetails2);

				outState.putString("multicityReturnAirportDetails2", multicityReturnAirportDetails2);
				outState.putString("multicityReturnAirportCode2", multicityReturnAirportCode2);
				outState.putString("multicityReturnCountryCode2", multicityReturnCountryCode2);

				outState.putString("multicityDepart_date_month_name2", multicityDepart_date_month_name2);
				outState.putString("multicityDepart_date_day2", multicityDepart_date_day2);
				outState.putString("multicityDepart_date_dateTime_dayName2", multicityDepart_date_dateTime_dayName2);
				outState.putString("multicityDepart_date2", multicityDepart_date2);

				outState.putString("multicityDepart_time2", multicityDepart_time2);
				outState.putString("multicityReturn_date2", multicityReturn_date2);
				outState.putString("multicityReturn_time2", multicityReturn_time2);

				outState.putString("multicityDepartAirportCode3", multicityDepartAirportCode3);
				outState.putString("multicityDepartCountryCode3", multicityDepartCountryCode3);
				outState.putString("multicityDepartAirportDetails3", multicityDepartAirportDetails3);

				outState.putString("multicityReturnAirportDetails3", multicityReturnAirportDetails3);
				outState.putString("multicityReturnAirportCode3", multicityReturnAirportCode3);
				outState.putString("multicityReturnCountryCode3", multicityReturnCountryCode3);

				outState.putString("multicityDepart_date_month_name3", multicityDepart_date_month_name3);
				outState.putString("multicityDepart_date_day3", multicityDepart_date_day3);
				outState.putString("multicityDepart_date_dateTime_dayName3", multicityDepart_date_dateTime_dayName3);
				outState.putString("multicityDepart_date3", multicityDepart_date3);

				outState.putString("multicityDepart_time3", multicityDepart_time3);
				outState.putString("multicityReturn_date3", multicityReturn_date3);
				outState.putString("multicityReturn_time3", multicityReturn_time3);

				outState.putString("multicityDepartAirportCode4", multicityDepartAirportCode4);
				outState.putString("multicityDepartCountryCode4", multicityDepartCountryCode4);
				outState.putString("multicityDepartAirportDetails4", multicityDepartAirportDetails4);

				outState.putString("multicityReturnAirportDetails4", multicityReturnAirportDetails4);
				outState.putString("multicityReturnAirportCode4", multicityReturnAirportCode4);
				outState.putString("multicityReturnCountryCode4", multicityReturnCountryCode4);

				outState.putString("multicityDepart_date_month_name4", multicityDepart_date_month_name4);
				outState.putString("multicityDepart_date_day4", multicityDepart_date_day4);
				outState.putString("multicityDepart_date_dateTime_dayName4", multicityDepart_date_dateTime_dayName4);
				outState.putString("multicityDepart_date4", multicityDepart_date4);

				outState.putString("multicityDepart_time4", multicityDepart_time4);
				outState.putString("multicityReturn_date4", multicityReturn_date4);
				outState.putString("multicityReturn_time4", multicityReturn_time4);

				outState.putString("multicityDepartAirportCode5", multicityDepartAirportCode5);
				outState.putString("multicityDepartCountryCode5", multicityDepartCountryCode5);
				outState.putString("multicityDepartAirportDetails5", multicityDepartAirportDetails5);

				outState.putString("multicityReturnAirportDetails5", multicityReturnAirportDetails5);
				outState.putString("multicityReturnAirportCode5", multicityReturnAirportCode5);
				outState.putString("multicityReturnCountryCode5", multicityReturnCountryCode5);

				outState.putString("multicityDepart_date_month_name5", multicityDepart_date_month_name5);
				outState.putString("multicityDepart_date_day5", multicityDepart_date_day5);
				outState.putString("multicityDepart_date_dateTime_dayName5", multicityDepart_date_dateTime_dayName5);
				outState.putString("multicityDepart_date5", multicityDepart_date5);

				outState.putString("multicityDepart_time5", multicityDepart_time5);
				outState.putString("multicityReturn_date5", multicityReturn_date5);
				outState.putString("multicityReturn_time5", multicityReturn_time5);

				outState.putString("multicityDepartAirportCode6", multicityDepartAirportCode6);
				outState.putString("multicityDepartCountryCode6", multicityDepartCountryCode6);
				outState.putString("multicityDepartAirportDetails6", multicityDepartAirportDetails6);

				outState.putString("multicityReturnAirportDetails6", multicityReturnAirportDetails6);
				outState.putString("multicityReturnAirportCode6", multicityReturnAirportCode6);
				outState.putString("multicityReturnCountryCode6", multicityReturnCountryCode6);

				outState.putString("multicityDepart_date_month_name6", multicityDepart_date_month_name6);
				outState.putString("multicityDepart_date_day6", multicityDepart_date_day6);
				outState.putString("multicityDepart_date_dateTime_dayName6", multicityDepart_date_dateTime_dayName6);
				outState.putString("multicityDepart_date6", multicityDepart_date6);

				outState.putString("multicityDepart_time6", multicityDepart_time6);
				outState.putString("multicityReturn_date6", multicityReturn_date6);
				outState.putString("multicityReturn_time6", multicityReturn_time6);

			}
			else
			{
				outState.putString("multicityDepartAirportCode1", "---");
				outState.putString("multicityDepart_date_day1", "...");
			}


		}
		// The base class saves last, after the screen's own keys.
		super.onSaveInstanceState(outState);
	}

	/**
	 * Shows the layout of the current travelTripType, hides the other two and sets the tab
	 * backgrounds. Any value other than Round Trip or One Way is treated as multi-city. It is
	 * called from the tab clicks, from onStart and at the end of updateActivityResult.
	 */
	void manageTripType() {

		if (travelTripType.equalsIgnoreCase("Round Trip")) {
			layoutRoundTrip.setVisibility(View.VISIBLE);
			layoutOneWay.setVisibility(View.GONE);
			layoutMulticity.setVisibility(View.GONE);

			txtRoundTrip.setBackgroundResource(R.drawable.air_multi_flt_srch_round_active);
			txtOneWay.setBackgroundResource(R.drawable.air_multi_flt_srch_one_way);
			txtMulticity.setBackgroundResource(R.drawable.air_multi_flt_srch_multi_city);

		} else if (travelTripType.equalsIgnoreCase("One Way")) {
			layoutOneWay.setVisibility(View.VISIBLE);
			layoutRoundTrip.setVisibility(View.GONE);
			layoutMulticity.setVisibility(View.GONE);

			txtRoundTrip.setBackgroundResource(R.drawable.air_multi_flt_srch_round);
			txtOneWay.setBackgroundResource(R.drawable.air_multi_flt_srch_one_way_active);
			txtMulticity.setBackgroundResource(R.drawable.air_multi_flt_srch_multi_city);
		}

		else {
			// Only the multi-city branch makes the add/delete row visible. The other branches
			// leave the row alone, while manageRoundTrip and manageOneWayTrip hide the buttons
			// inside it.
			layout_multicity_add_delete_flight.setVisibility(View.VISIBLE);
			layoutMulticity.setVisibility(View.VISIBLE);
			layoutOneWay.setVisibility(View.GONE);
			layoutRoundTrip.setVisibility(View.GONE);

			txtRoundTrip.setBackgroundResource(R.drawable.air_multi_flt_srch_round);
			txtOneWay.setBackgroundResource(R.drawable.air_multi_flt_srch_one_way);
			txtMulticity.setBackgroundResource(R.drawable.air_multi_flt_srch_multi_city_active);

		}
	}
	
	
	/**
	 * Wires the round-trip badges: the depart airport uses request code 4, the return airport 5,
	 * and both date badges use 3. Each call replaces the listeners, so calling it again from
	 * onStart or a tab click does not stack handlers.
	 */
	void manageRoundTrip()
	{
		txt_multicity_addButton.setVisibility(View.GONE);
		txt_multicity_deleteButton.setVisibility(View.GONE);
		
		img_round_departAirportBadge.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// The guard stops a second screen from being pushed while a search is launching or
				// the screen is paused.
				if(!isMainMenuClicked)
					CallSelectAirportScreen("Depart", 4);
			}
		});
		img_round_returnAirportBadge.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(!isMainMenuClicked)
					CallSelectAirportScreen("Return", 5);
			}
		});
		
		img_round_departDateBadge.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(!isMainMenuClicked)
				{
					// The date screen receives all four round-trip values so it can show both
					// dates; only the date type tells it which one is being edited.
					SelectTravelDateSO selectTravelDateSO  = new SelectTravelDateSO(); 
					selectTravelDateSO.setDateType("Depart");
					selectTravelDateSO.setTripType(travelTripType);
					selectTravelDateSO.setDepartDate(roundTripDepart_date);
					selectTravelDateSO.setDepartTime(roundTripDepart_time);
					selectTravelDateSO.setReturnDate(roundTripReturn_date);
					selectTravelDateSO.setReturnTime(roundTripReturn_time);  
					SelectTravelDateScreen dateAndTimePicker = new SelectTravelDateScreen();
					AbstractMediator.pushCompendiumScreen(instance, dateAndTimePicker, 4, hashTable.get("flightSearchScreen_screenTitle_selectTravelDateScreen"), hashTable.get("global_menuLabel_done"), hashTable.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),  hashTable.get("global_buttonText_back"), selectTravelDateSO, 3, "help text goes here....");
				}
			}
		});
		
		
		img_round_returnDateBadge.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(!isMainMenuClicked)
				{
					// The return badge passes the same values with date type "Return". Its result
					// also comes back under request code 3, whose handler reads both dates.
					SelectTravelDateSO selectTravelDateSO  = new SelectTravelDateSO(); 
					selectTravelDateSO.setDateType("Return");
					selectTravelDateSO.setTripType(travelTripType);
					selectTravelDateSO.setDepartDate(roundTripDepart_date);
					selectTravelDateSO.setDepartTime(roundTripDepart_time);
					selectTravelDateSO.setReturnDate(roundTripReturn_date);
					selectTravelDateSO.setReturnTime(roundTripReturn_time); 
					SelectTravelDateScreen dateAndTimePicker = new SelectTravelDateScreen();
					AbstractMediator.pushCompendiumScreen(instance, dateAndTimePicker, 4, hashTable.get("flightSearchScreen_screenTitle_selectTravelDateScreen"), hashTable.get("global_menuLabel_done"), hashTable.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),  hashTable.get("global_buttonText_back"), selectTravelDateSO, 3, "help text goes here....");
				}
			}
		});
		
		
	}
	/**
	 * Wires the one-way badges: depart airport 7, arrival airport 8 and depart date 6. This tab
	 * has no return-date badge.
	 */
	void manageOneWayTrip()
	{
		txt_multicity_addButton.setVisibility(View.GONE);
		txt_multicity_deleteButton.setVisibility(View.GONE);
		
		img_oneWay_departAirportBadge.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(!isMainMenuClicked)
					CallSelectAirportScreen("Depart", 7);		
			}
		});
		img_oneWay_returnAirportBadge.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(!isMainMenuClicked)
					CallSelectAirportScreen("Return",8);		
			}
		});
		
		img_oneWay_departDateBadge.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
			    if(!isMainMenuClicked)
				{
					SelectTravelDateSO selectTravelDateSO  = new SelectTravelDateSO(); 
					selectTravelDateSO.setDateType("Depart");
					selectTravelDateSO.setTripType(travelTripType);
					// The return date and time are passed along, but the request code 6 handler
					// only reads the depart values back.
					selectTravelDateSO.setDepartDate(depart_date);
					selectTravelDateSO.setDepartTime(depart_time);
					selectTravelDateSO.setReturnDate(return_date);
					selectTravelDateSO.setReturnTime(return_time);  
					SelectTravelDateScreen dateAndTimePicker = new SelectTravelDateScreen();
					AbstractMediator.pushCompendiumScreen(instance, dateAndTimePicker, 4, hashTable.get("flightSearchScreen_screenTitle_selectTravelDateScreen"), hashTable.get("global_menuLabel_done"), hashTable.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),  hashTable.get("global_buttonText_back"), selectTravelDateSO, 6, "help text goes here....");
				}	
			}
		});
		
		
	}


	
	/**
	 * Shows the add button unless segment 6 is visible and shows the delete button when segment 3
	 * is visible, then wires all six segments. The request codes follow one pattern: segment n
	 * uses 3n+6 for its date, 3n+7 for its depart airport and 3n+8 for its arrival, so segment 2
	 * uses 12, 13 and 14.
	 */
	void manageMulticity()
	{
		if (layout_multicity_segment6.getVisibility()== View.VISIBLE)
		{
			txt_multicity_addButton.setVisibility(View.INVISIBLE);
		}else
		{
			txt_multicity_addButton.setVisibility(View.VISIBLE);
		}
		
		if (layout_multicity_segment3.getVisibility()== View.VISIBLE)
		{
			// The delete button is only switched on here, never off; hiding it is left to
			// deleteFlightClicked and the trip-type handlers.
			txt_multicity_deleteButton.setVisibility(View.VISIBLE);
		}
		
		//Departure Airport Badge 1
		img_multicity_departAirportBadge1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Segment 1 depart airport under request code 10; the result also updates the
				// shared depart airport.
				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Depart", 10);
				}

			}
		});



		//Return Airport Badge 1
		img_multicity_returnAirportBadge1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Return", 11);

				}

			}
		});

		//Departure date for segment 1
		img_multicity_departDateBadge1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// Segment 1's picker opens with the segment's own stored values, which are
					// "N/A" and "11 AM" when nothing has been chosen. The result comes back under
					// request code 9.
					SelectTravelDateSO selected_dateValue = new SelectTravelDateSO();

					selected_dateValue.setDateType("Depart");
					selected_dateValue.setTripType(travelTripType);
					selected_dateValue.setDepartDate(multicityDepart_date1);
					selected_dateValue.setDepartTime(multicityDepart_time1);
					selected_dateValue.setReturnDate(multicityReturn_date1);
					selected_dateValue.setReturnTime(multicityReturn_time1);

					SelectTravelDateScreen dateAndTimePicker = new SelectTravelDateScreen();
					AbstractMediator.pushCompendiumScreen(
							instance,
							dateAndTimePicker,
							4,
							hashTable
									.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_menuLabel_done"),
							hashTable
									.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_buttonText_back"),
							selected_dateValue, 9,
							"help text goes here....");
				}
			}
		});


		//Departure Airport Badge 2 
		img_multicity_departAirportBadge2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Depart", 13);
				}

			}
		});



		//Return Airport Badge 2
		img_multicity_returnAirportBadge2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Return", 14);

				}

			}
		});

		//Departure date for segment 2
		img_multicity_departDateBadge2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					SelectTravelDateSO selected_dateValue = new SelectTravelDateSO();

					// When segment 2 has no date yet, the picker is seeded from segment 1 so it
					// opens near the earlier flight. If segment 1 has no date either, nothing is
					// set on the object before it is pushed. The result arrives under request code
					// 12.
					if(multicityDepart_date2.equalsIgnoreCase("N/A"))
					{
						if(!multicityDepart_date1.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDateType("Depart");
							selected_dateValue.setTripType(travelTripType);
							selected_dateValue.setDepartDate(multicityDepart_date1);
							selected_dateValue.setDepartTime(multicityDepart_time1);
							selected_dateValue.setReturnDate(multicityReturn_date1);
							selected_dateValue.setReturnTime(multicityReturn_time1);
						}
					}else
					{
						selected_dateValue.setDateType("Depart");
						selected_dateValue.setTripType(travelTripType);
						selected_dateValue.setDepartDate(multicityDepart_date2);
						selected_dateValue.setDepartTime(multicityDepart_time2);
						selected_dateValue.setReturnDate(multicityReturn_date2);
						selected_dateValue.setReturnTime(multicityReturn_time2);
					}

					SelectTravelDateScreen dateAndTimePicker = new SelectTravelDateScreen();
					AbstractMediator.pushCompendiumScreen(
							instance,
							dateAndTimePicker,
							4,
							hashTable
							.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_menuLabel_done"),
							hashTable
							.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_buttonText_back"),
							selected_dateValue, 12,
							"help text goes here....");
				}
			}
		});


		//Departure Airport Badge 3
		img_multicity_departAirportBadge3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Depart", 16);
				}

			}
		});



		//Return Airport Badge 3
		img_multicity_returnAirportBadge3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Return", 17);

				}

			}
		});

		//Departure date for segment 3
		img_multicity_departDateBadge3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					SelectTravelDateSO selected_dateValue = new SelectTravelDateSO();


					// From segment 3 on, the date type and trip type are set before the seed
					// values are chosen.
					selected_dateValue.setDateType("Depart");
					selected_dateValue.setTripType(travelTripType);

					// Seed chain for segment 3: its own date if set, else segment 2's, else
					// segment 1's values even when those are still "N/A". The result arrives under
					// request code 15.
					if(multicityDepart_date3.equalsIgnoreCase("N/A"))
					{
						if(!multicityDepart_date2.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDepartDate(multicityDepart_date2);
							selected_dateValue.setDepartTime(multicityDepart_time2);
							selected_dateValue.setReturnDate(multicityReturn_date2);
							selected_dateValue.setReturnTime(multicityReturn_time2);
						}else
						{
							selected_dateValue.setDepartDate(multicityDepart_date1);
							selected_dateValue.setDepartTime(multicityDepart_time1);
							selected_dateValue.setReturnDate(multicityReturn_date1);
							selected_dateValue.setReturnTime(multicityReturn_time1);
						}
						
					}else
					{
						selected_dateValue.setDepartDate(multicityDepart_date3);
						selected_dateValue.setDepartTime(multicityDepart_time3);
						selected_dateValue.setReturnDate(multicityReturn_date3);
						selected_dateValue.setReturnTime(multicityReturn_time3);
					}
					

					SelectTravelDateScreen dateAndTimePicker = new SelectTravelDateScreen();
					AbstractMediator.pushCompendiumScreen(
							instance,
							dateAndTimePicker,
							4,
							hashTable
									.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_menuLabel_done"),
							hashTable
									.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_buttonText_back"),
							selected_dateValue, 15,
							"help text goes here....");
				}
			}
		});


		//Departure Airport Badge 4
		img_multicity_departAirportBadge4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Depart", 19);
				}

			}
		});



		//Return Airport Badge 4
		img_multicity_returnAirportBadge4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Return", 20);

				}

			}
		});

		//Departure date for segment 4
		img_multicity_departDateBadge4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					SelectTravelDateSO selected_dateValue = new SelectTravelDateSO();
					selected_dateValue.setDateType("Depart");
					selected_dateValue.setTripType(travelTripType);

					// Segment 4 seeds from the nearest earlier segment that has a date, checking 3
					// and then 2 before falling back to 1. The result arrives under request code
					// 18.
					if(multicityDepart_date4.equalsIgnoreCase("N/A"))
					{

						if(!multicityDepart_date3.equalsIgnoreCase("N/A"))
						{							
							selected_dateValue.setDepartDate(multicityDepart_date3);
							selected_dateValue.setDepartTime(multicityDepart_time3);
							selected_dateValue.setReturnDate(multicityReturn_date3);
							selected_dateValue.setReturnTime(multicityReturn_time3);
						}else if(!multicityDepart_date2.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDepartDate(multicityDepart_date2);
							selected_dateValue.setDepartTime(multicityDepart_time2);
							selected_dateValue.setReturnDate(multicityReturn_date2);
							selected_dateValue.setReturnTime(multicityReturn_time2);
						}else
						{
							selected_dateValue.setDepartDate(multicityDepart_date1);
							selected_dateValue.setDepartTime(multicityDepart_time1);
							selected_dateValue.setReturnDate(multicityReturn_date1);
							selected_dateValue.setReturnTime(multicityReturn_time1);
						}

					}else
					{
						selected_dateValue.setDepartDate(multicityDepart_date4);
						selected_dateValue.setDepartTime(multicityDepart_time4);
						selected_dateValue.setReturnDate(multicityReturn_date4);
						selected_dateValue.setReturnTime(multicityReturn_time4);
					}
					

					SelectTravelDateScreen dateAndTimePicker = new SelectTravelDateScreen();
					AbstractMediator.pushCompendiumScreen(
							instance,
							dateAndTimePicker,
							4,
							hashTable
							.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_menuLabel_done"),
							hashTable
							.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_buttonText_back"),
							selected_dateValue, 18,
							"help text goes here....");
				}
			}
		});



		//Departure Airport Badge 5
		img_multicity_departAirportBadge5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Depart", 22);
				}

			}
		});


		//Return Airport Badge 5
		img_multicity_returnAirportBadge5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Return", 23);

				}

			}
		});

		//Departure date for segment 5
		img_multicity_departDateBadge5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					SelectTravelDateSO selected_dateValue = new SelectTravelDateSO();
					selected_dateValue.setDateType("Depart");
					selected_dateValue.setTripType(travelTripType);

					// Segment 5 checks 4, 3 and 2 in turn before falling back to segment 1. The
					// result arrives under request code 21.
					if(multicityDepart_date5.equalsIgnoreCase("N/A"))
					{
						if(!multicityDepart_date4.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDepartDate(multicityDepart_date4);
							selected_dateValue.setDepartTime(multicityDepart_time4);
							selected_dateValue.setReturnDate(multicityReturn_date4);
							selected_dateValue.setReturnTime(multicityReturn_time4);
						}else if(!multicityDepart_date3.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDepartDate(multicityDepart_date3);
							selected_dateValue.setDepartTime(multicityDepart_time3);
							selected_dateValue.setReturnDate(multicityReturn_date3);
							selected_dateValue.setReturnTime(multicityReturn_time3);
						}else if(!multicityDepart_date2.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDepartDate(multicityDepart_date2);
							selected_dateValue.setDepartTime(multicityDepart_time2);
							selected_dateValue.setReturnDate(multicityReturn_date2);
							selected_dateValue.setReturnTime(multicityReturn_time2);
						}else
						{
							selected_dateValue.setDepartDate(multicityDepart_date1);
							selected_dateValue.setDepartTime(multicityDepart_time1);
							selected_dateValue.setReturnDate(multicityReturn_date1);
							selected_dateValue.setReturnTime(multicityReturn_time1);
						}
						
					}else
					{
						selected_dateValue.setDepartDate(multicityDepart_date5);
						selected_dateValue.setDepartTime(multicityDepart_time5);
						selected_dateValue.setReturnDate(multicityReturn_date5);
						selected_dateValue.setReturnTime(multicityReturn_time5);
					}
					

					SelectTravelDateScreen dateAndTimePicker = new SelectTravelDateScreen();
					AbstractMediator.pushCompendiumScreen(
							instance,
							dateAndTimePicker,
							4,
							hashTable
							.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_menuLabel_done"),
							hashTable
							.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_buttonText_back"),
							selected_dateValue, 21,
							"help text goes here....");
				}
			}
		});


		//Departure Airport Badge 6
		img_multicity_departAirportBadge6.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Depart", 25);
				}

			}
		});



		//Return Airport Badge 6
		img_multicity_returnAirportBadge6.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Return", 26);

				}

			}
		});

		//Departure date for segment 6
		img_multicity_departDateBadge6.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					SelectTravelDateSO selected_dateValue = new SelectTravelDateSO();
					selected_dateValue.setDateType("Depart");
					selected_dateValue.setTripType(travelTripType);

					// Segment 6 walks back through 5, 4, 3 and 2 before using segment 1. Its date
					// returns under request code 24, and its airports use 25 and 26.
					if(multicityDepart_date6.equalsIgnoreCase("N/A"))
					{
						if(!multicityDepart_date5.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDepartDate(multicityDepart_date5);
							selected_dateValue.setDepartTime(multicityDepart_time5);
							selected_dateValue.setReturnDate(multicityReturn_date5);
							selected_dateValue.setReturnTime(multicityReturn_time5);
						}else if(!multicityDepart_date4.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDepartDate(multicityDepart_date4);
							selected_dateValue.setDepartTime(multicityDepart_time4);
							selected_dateValue.setReturnDate(multicityReturn_date4);
							selected_dateValue.setReturnTime(multicityReturn_time4);
						}else if(!multicityDepart_date3.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDepartDate(multicityDepart_date3);
							selected_dateValue.setDepartTime(multicityDepart_time3);
							selected_dateValue.setReturnDate(multicityReturn_date3);
							selected_dateValue.setReturnTime(multicityReturn_time3);
						}else if(!multicityDepart_date2.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDepartDate(multicityDepart_date2);
							selected_dateValue.setDepartTime(multicityDepart_time2);
							selected_dateValue.setReturnDate(multicityReturn_date2);
							selected_dateValue.setReturnTime(multicityReturn_time2);
						}else
						{
							selected_dateValue.setDepartDate(multicityDepart_date1);
							selected_dateValue.setDepartTime(multicityDepart_time1);
							selected_dateValue.setReturnDate(multicityReturn_date1);
							selected_dateValue.setReturnTime(multicityReturn_time1);
						}
						
					}else
					{
						selected_dateValue.setDepartDate(multicityDepart_date6);
						selected_dateValue.setDepartTime(multicityDepart_time6);
						selected_dateValue.setReturnDate(multicityReturn_date6);
						selected_dateValue.setReturnTime(multicityReturn_time6);
					}
					

					SelectTravelDateScreen dateAndTimePicker = new SelectTravelDateScreen();
					AbstractMediator.pushCompendiumScreen(
							instance,
							dateAndTimePicker,
							4,
							hashTable
							.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_menuLabel_done"),
							hashTable
							.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_buttonText_back"),
							selected_dateValue, 24,
							"help text goes here....");
				}
			}
		});


		txt_multicity_addButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Add and delete are both ignored while the click guard is set.
				if (isMainMenuClicked == false) {
					addFlightClicked();
				}

			}
		});

		txt_multicity_deleteButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {
					deleteFlightClicked();
				}

			}
		});

	}

	/*Call for Select Airport Screen*/
	public void CallSelectAirportScreen(String travelType, int ReuestCode){	
		// Any travelType other than "Return", compared case-insensitively, opens the screen for a
		// departure airport. The location object tells the selection screen which end is being
		// chosen and that it belongs to the AIR flow. The request code passed through is the one
		// onActivityResult switches on.
		if(travelType.equalsIgnoreCase("Return")){
			LocationSelectionScreenSO location = new LocationSelectionScreenSO();
			location.setLocationDetail("return");
			location.setFlowType("AIR");
			LocationSelectionScreen locationSelection = new LocationSelectionScreen();
			AbstractMediator.pushCompendiumScreen(
					instance,
					locationSelection,
					4,
					hashTable
							.get("flightSearchScreen_screenTitle_selectAirportScreenTo"),
					hashTable.get("global_menuLabel_done"),
					hashTable.get("flightSearchScreen_screenTitle_selectAirportScreenTo"),
					hashTable.get("global_buttonText_back"), location,
					ReuestCode, "Select Airport help text.....");
		}
		else{
			LocationSelectionScreenSO location = new LocationSelectionScreenSO();
			location.setLocationDetail("depart");
			location.setFlowType("AIR");
			LocationSelectionScreen locationSelection = new LocationSelectionScreen();
			AbstractMediator.pushCompendiumScreen(
					instance,
					locationSelection,
					4,
					hashTable
							.get("flightSearchScreen_screenTitle_selectAirportScreenFrom"),
					hashTable.get("global_menuLabel_done"),
					hashTable.get("flightSearchScreen_screenTitle_selectAirportScreenFrom"),
					hashTable.get("global_buttonText_back"), location,
					ReuestCode, "Select Airport help text.....");
		}
	}
	
	/*Handling Click events for Multicity Flight Segment addition*/
	void addFlightClicked(){
		// Reveals the first hidden segment after 3, testing 3, 4 and 5 in order; with 3 and 4
		// visible it shows 5. The new segment becomes optionalSegmentNumber, its heading gets the
		// optional suffix and the previous heading loses it. Its departure airport is prefilled
		// from the previous segment's arrival.
		if(layout_multicity_segment3.getVisibility()==View.VISIBLE){
			if(layout_multicity_segment4.getVisibility()==View.VISIBLE){
				if(layout_multicity_segment5.getVisibility()==View.VISIBLE){
					layout_multicity_segment6.setVisibility(View.VISIBLE);
					optionalSegmentNumber = 6;
					txt_multicity_flight5.setText(
							hashTable.get("global_screenText_flight")
							+ " " + 5
							);
					txt_multicity_flight6.setText(
							hashTable.get("global_screenText_flight")
							+ " " + 6 
							+ " " + hashTable.get("flightSearch_multicity_optionalFlight"));
					// Chaining: segment 6 departs from where segment 5 arrives, copying both the
					// code and the details text.
					multicityDepartAirportCode6  = multicityReturnAirportCode5;
					multicityDepartAirportDetails6 = multicityReturnAirportDetails5;
					txt_multicity_datebadge_departLabel6.setText(hashTable.get("global_imageLabel_depart"));
					txt_multicity_returnAirportCode6.setText(multicityReturnAirportCode6);
					txt_multicity_returnAirportName6.setText(hashTable.get("flightSearchScreen_textLabel_selectTo"));
					txt_multicity_departDate_anytimeDay6.setText(hashTable.get("flightSearchScreen_screenText_anytimeDay"));
					txt_multicity_departDate_month6.setText(multicityDepart_date_month_name6);
					txt_multicity_departDate_date6.setText(multicityDepart_date_day6);
					txt_multicity_departAirportCode6.setText(multicityDepartAirportCode6);
					txt_multicity_departAirportName6.setText(multicityDepartAirportDetails6);
					// Six is the maximum, so the add button is hidden; INVISIBLE keeps its space
					// in the row.
					txt_multicity_addButton.setVisibility(View.INVISIBLE);
					txt_multicity_flight6.requestFocus();
	 			}else{
					// Segment 5 becomes the optional one, and flight 4's heading drops the suffix.
					layout_multicity_segment5.setVisibility(View.VISIBLE);
					optionalSegmentNumber = 5;
					txt_multicity_flight5.setText(
							hashTable.get("global_screenText_flight")
							+ " " + 5 
							+ " " + hashTable.get("flightSearch_multicity_optionalFlight"));
					txt_multicity_flight4.setText(
							hashTable.get("global_screenText_flight")
							+ " " + 4 
							);
					multicityDepartAirportCode5  = multicityReturnAirportCode4;
					multicityDepartAirportDetails5 = multicityReturnAirportDetails4;
					txt_multicity_departAirportCode5.setText(multicityDepartAirportCode5);
					txt_multicity_departAirportName5.setText(multicityDepartAirportDetails5);
					txt_multicity_datebadge_departLabel5.setText(hashTable.get("global_imageLabel_depart"));
					txt_multicity_returnAirportCode5.setText(multicityReturnAirportCode5);
					txt_multicity_returnAirportName5.setText(hashTable.get("flightSearchScreen_textLabel_selectTo"));
					txt_multicity_departDate_anytimeDay5.setText(hashTable.get("flightSearchScreen_screenText_anytimeDay"));
					txt_multicity_departDate_month5.setText(multicityDepart_date_month_name5);
					txt_multicity_departDate_date5.setText(multicityDepart_date_day5);
					txt_multicity_flight5.requestFocus();
				}
				
			}else{
				// Segment 4 becomes the optional one, and flight 3's heading drops the suffix.
				layout_multicity_segment4.setVisibility(View.VISIBLE);
				optionalSegmentNumber = 4;
				txt_multicity_flight3.setText(
						hashTable.get("global_screenText_flight")
						+ " " + 3 
						);
				txt_multicity_flight4.setText(
						hashTable.get("global_screenText_flight")
						+ " " + 4 
						+ " " + hashTable.get("flightSearch_multicity_optionalFlight"));
				multicityDepartAirportCode4  = multicityReturnAirportCode3;
				multicityDepartAirportDetails4 = multicityReturnAirportDetails3;
				txt_multicity_departAirportCode4.setText(multicityDepartAirportCode4);
				txt_multicity_departAirportName4.setText(multicityDepartAirportDetails4);
				txt_multicity_datebadge_departLabel4.setText(hashTable.get("global_imageLabel_depart"));
				txt_multicity_returnAirportCode4.setText(multicityReturnAirportCode4);
				txt_multicity_returnAirportName4.setText(hashTable.get("flightSearchScreen_textLabel_selectTo"));
				txt_multicity_departDate_anytimeDay4.setText(hashTable.get("flightSearchScreen_screenText_anytimeDay"));
				txt_multicity_departDate_month4.setText(multicityDepart_date_month_name4);
				txt_multicity_departDate_date4.setText(multicityDepart_date_day4);
				txt_multicity_flight4.requestFocus();
			}
		}else{
			// Segment 3 was hidden, so it is shown again as the optional segment. Unlike the other
			// branches, its arrival name is filled from the stored details rather than the
			// localized prompt.
			optionalSegmentNumber = 3;
			layout_multicity_segment3.setVisibility(View.VISIBLE);
			txt_multicity_flight3.setText(
					hashTable.get("global_screenText_flight")
					+ " " + 3 
					+ " " + hashTable.get("flightSearch_multicity_optionalFlight")
					);
			multicityDepartAirportCode3  = multicityReturnAirportCode2;
			multicityDepartAirportDetails3 = multicityReturnAirportDetails2;
			txt_multicity_departAirportCode3.setText(multicityDepartAirportCode3);
			txt_multicity_departAirportName3.setText(multicityDepartAirportDetails3);
			txt_multicity_returnAirportCode3.setText(multicityReturnAirportCode3);
			txt_multicity_returnAirportName3.setText(multicityReturnAirportDetails3);
			txt_multicity_departDate_anytimeDay3.setText(hashTable.get("flightSearchScreen_screenText_anytimeDay"));
			txt_multicity_departDate_month3.setText(multicityDepart_date_month_name3);
			txt_multicity_departDate_date3.setText(multicityDepart_date_day3);
			layout_multicity_segment3.requestFocus();
		}
		// Any addition leaves at least three segments, so the delete button is always shown
		// afterwards.
		txt_multicity_deleteButton.setVisibility(View.VISIBLE);
		
	}
	/*Handling Click events for Multicity Flight Segment deletion*/
	void deleteFlightClicked(){
		// Hides the highest visible segment, testing 6, 5, 4 and then 3, and moves the optional
		// suffix and optionalSegmentNumber down by one. With 5 visible, for example, segment 5 is
		// hidden and flight 4 becomes optional with optionalSegmentNumber 4. The hidden segment's
		// field values stay in memory; validation and search skip it because they test visibility.
		if(layout_multicity_segment6.getVisibility()==View.VISIBLE){
			layout_multicity_segment6.setVisibility(View.GONE);
			txt_multicity_flight5.setText(
					hashTable.get("global_screenText_flight")
					+ " " + 5 
					+ " " + hashTable.get("flightSearch_multicity_optionalFlight")
					);
			optionalSegmentNumber = 5;
			txt_multicity_flight5.requestFocus();
		}else{
			if(layout_multicity_segment5.getVisibility()==View.VISIBLE){
				layout_multicity_segment5.setVisibility(View.GONE);
				txt_multicity_flight4.setText(
						hashTable.get("global_screenText_flight")
						+ " " + 4 
						+ " " + hashTable.get("flightSearch_multicity_optionalFlight")
						);
				optionalSegmentNumber = 4;
				txt_multicity_flight4.requestFocus();
			}else{
				if(layout_multicity_segment4.getVisibility()==View.VISIBLE){
					layout_multicity_segment4.setVisibility(View.GONE);
					txt_multicity_flight3.setText(
							hashTable.get("global_screenText_flight")
							+ " " + 3 
							+ " " + hashTable.get("flightSearch_multicity_optionalFlight")
							);
					optionalSegmentNumber = 3;
					txt_multicity_flight3.requestFocus();
				}else{
					if(layout_multicity_segment3.getVisibility()==View.VISIBLE){
						layout_multicity_segment3.setVisibility(View.GONE);
						// Removing segment 3 leaves only the two required segments, so delete is
						// hidden. optionalSegmentNumber stays 3, and segment 3's fields are left
						// untouched.
						txt_multicity_deleteButton.setVisibility(View.INVISIBLE);
						txt_multicity_flight2.requestFocus();
					}
				}
			}
		}
		// Any deletion frees a slot, so the add button is shown again.
		txt_multicity_addButton.setVisibility(View.VISIBLE);
	
	}
	
	/**
	 * Copies the shared route and depart date into the named tab only while that tab's depart
	 * airport code is still "---", so a tab the user already filled keeps its values. The date
	 * labels are copied only when the tab's day is still "...". Any other trip name does nothing.
	 */
	public void autoPopulateScreen(String tripSelected) {
		/******* One way trip **********/
		if(tripSelected.equalsIgnoreCase("One Way")){
			if(departAirportCode.equalsIgnoreCase("---")){
				txt_oneWay_departAirportCode.setText(selectedDepartAirportCode);
				txt_oneWay_departAirportName.setText(selectedDepartAirportDetails);
				
				txt_oneWay_returnAirportCode.setText(selectedReturnAirportCode);
				txt_oneWay_returnAirportName.setText(selectedReturnAirportDetails);
				
				// Fields are updated together with the views, so validation and the search use
				// what is shown.
				departAirportCode = selectedDepartAirportCode;
				departAirportDetails = selectedDepartAirportDetails;
				returnAirportCode = selectedReturnAirportCode;
				returnAirportDetails = selectedReturnAirportDetails;
				departCountryCode = selectedDepartCountryCode;
				
				// The raw date and time are copied even when the displayed day already has a
				// value; only the label copy below is guarded.
				depart_date = preSelectedActualDepartDate;
				depart_time = preSelectedDepartTime;
								
				if (depart_date_day.equalsIgnoreCase("...")) {

					depart_date_day = preSelectedDepartDate;
					depart_date_month_name = preSelectedDepartMonth;
					depart_date_dateTime_dayName = preSelectedDepartDayNTime;

					// Single-digit days are padded for display, so "5" shows as "05"; the stored
					// field keeps "5".
					if (depart_date_day.length() < 2) {
						txt_oneWay_departDate_date.setText("0" + depart_date_day);
					} else {
						txt_oneWay_departDate_date.setText(depart_date_day);
					}
					txt_oneWay_departDate_month.setText(depart_date_month_name);
					txt_oneWay_departDate_anytimeDay.setText(depart_date_dateTime_dayName);
				}
			}
		}
		
		/******* Round trip **********/
		else if(tripSelected.equalsIgnoreCase("Round Trip")){
			// Round-trip fill follows the same rule, keyed on the round-trip depart code.
			if(roundTripDepartAirportCode.equalsIgnoreCase("---")){
				txt_round_departAirportCode.setText(selectedDepartAirportCode);
				txt_round_departAirportName.setText(selectedDepartAirportDetails);
				
				txt_round_returnAirportCode.setText(selectedReturnAirportCode);
				txt_round_returnAirportName.setText(selectedReturnAirportDetails);
				
				roundTripDepartAirportCode = selectedDepartAirportCode;
				roundTripDepartAirportDetails = selectedDepartAirportDetails;
				roundTripReturnAirportCode = selectedReturnAirportCode;
				roundTripReturnAirportDetails = selectedReturnAirportDetails;
				roundTripDepartCountryCode = selectedDepartCountryCode;
				
				roundTripDepart_date = preSelectedActualDepartDate;
				roundTripDepart_time = preSelectedDepartTime;
								
				if (roundTripDepart_date_day.equalsIgnoreCase("...")) {

					roundTripDepart_date_day = preSelectedDepartDate;
					roundTripDepart_date_month_name = preSelectedDepartMonth;
					roundTripDepart_date_dateTime_dayName = preSelectedDepartDayNTime;

					if (roundTripDepart_date_day.length() < 2) {
						txt_round_departDate_date.setText("0" + roundTripDepart_date_day);
					} else {
						txt_round_departDate_date.setText(roundTripDepart_date_day);
					}
					txt_round_departDate_month.setText(roundTripDepart_date_month_name);
					txt_round_departDate_anytimeDay.setText(roundTripDepart_date_dateTime_dayName);
				}
			}
		}
		
		/******* Multi City **********/
		else if(tripSelected.equalsIgnoreCase("Multicity")){
			if(multicityDepartAirportCode1.equalsIgnoreCase("---")){
				txt_multicity_departAirportCode1.setText(selectedDepartAirportCode);
				txt_multicity_departAirportName1.setText(selectedDepartAirportDetails);
				
				txt_multicity_returnAirportCode1.setText(selectedReturnAirportCode);
				txt_multicity_returnAirportName1.setText(selectedReturnAirportDetails);
				
				// Multi-city fill also starts segment 2 at the shared arrival airport, matching
				// the chaining done when a segment 1 arrival is picked.
				txt_multicity_departAirportCode2.setText(selectedReturnAirportCode);
				txt_multicity_departAirportName2.setText(selectedReturnAirportDetails);
				
				multicityDepartAirportCode1 = selectedDepartAirportCode;
				multicityDepartAirportDetails1 = selectedDepartAirportDetails;
				multicityDepartCountryCode1 = selectedDepartCountryCode;
				
				multicityReturnAirportCode1 = selectedReturnAirportCode;
				multicityReturnAirportDetails1 = selectedReturnAirportDetails;
				
				multicityDepartAirportCode2 = selectedReturnAirportCode;
				multicityDepartAirportDetails2 = selectedReturnAirportDetails;
				
				
				// Only segment 1 receives the shared date; later segments keep their own values.
				multicityDepart_date1 = preSelectedActualDepartDate;
				multicityDepart_time1 = preSelectedDepartTime;
								
				if (multicityDepart_date_day1.equalsIgnoreCase("...")) {

					multicityDepart_date_day1 = preSelectedDepartDate;
					multicityDepart_date_month_name1 = preSelectedDepartMonth;
					multicityDepart_date_dateTime_dayName1 = preSelectedDepartDayNTime;

					if (multicityDepart_date_day1.length() < 2) {
						txt_multicity_departDate_date1.setText("0" + multicityDepart_date_day1);
					} else {
						txt_multicity_departDate_date1.setText(multicityDepart_date_day1);
					}
					txt_multicity_departDate_month1.setText(multicityDepart_date_month_name1);
					txt_multicity_departDate_anytimeDay1.setText(multicityDepart_date_dateTime_dayName1);
				}
			}
		}
		
	}
	
	@Override
	protected void onStart() {
		// Runs each time the screen becomes visible, including on return from a selection screen.
		// It reloads texts, re-applies the current tab and its listeners, re-shows optional
		// segments, resets the direct-flight icon, refreshes labels and redraws all values from
		// the fields.
		super.onStart();
		
		// The content is fetched again, replacing the table loaded in onCreate, so the help text
		// and labels come from a fresh lookup.
		hashTable = null;
		hashTable  = RetrieveScreenContent.getContent(this.content_identifier, this);
		setHelpText(hashTable.get("flightSearchScreen_helpText"));
		
		// travelTripType is rewritten to the exact spelling before anything saves or sends it. An
		// unknown value skips all three branches.
		if (travelTripType.equalsIgnoreCase("Round Trip")) {
			travelTripType = "Round Trip";
			manageTripType();
			autoPopulateScreen(travelTripType);
			manageRoundTrip();
		} else if (travelTripType.equalsIgnoreCase("One Way")) {
			travelTripType = "One Way";
			manageTripType();
			autoPopulateScreen(travelTripType);
			manageOneWayTrip();
		} else if (travelTripType.equalsIgnoreCase("Multicity")) {
			travelTripType = "Multicity";
			manageTripType();
			autoPopulateScreen(travelTripType);
			manageMulticity();
		}
		
		// Re-shows the optional segments recorded in optionalSegmentNumber. A value of 3 needs
		// nothing here, and only a value of 6 also rebuilds the labels.
		if(optionalSegmentNumber == 6){
			layout_multicity_segment4.setVisibility(View.VISIBLE);
			layout_multicity_segment5.setVisibility(View.VISIBLE);
			layout_multicity_segment6.setVisibility(View.VISIBLE);
			// Flights 5 and 6 are relabelled and the add button is hidden, so the capped state
			// comes back after a restart. The segment 6 airports keep their stored values.
			txt_multicity_flight5.setText(hashTable.get("global_screenText_flight") + " " + 5);
			txt_multicity_flight6.setText(hashTable.get("global_screenText_flight") + " " + 6 + " " + hashTable.get("flightSearch_multicity_optionalFlight"));
			txt_multicity_addButton.setVisibility(View.INVISIBLE);
			txt_multicity_deleteButton.setVisibility(View.VISIBLE);
		}else if(optionalSegmentNumber == 5){	
			layout_multicity_segment4.setVisibility(View.VISIBLE);
			layout_multicity_segment5.setVisibility(View.VISIBLE);
		}else if(optionalSegmentNumber == 4){
			layout_multicity_segment4.setVisibility(View.VISIBLE);
		}
		// The icon is derived from the flag here, since a restored or deep-linked flag may differ
		// from what the icon currently shows.
		if(isdirectFlightSelected){
			img_directFlightIcon.setImageResource(R.drawable.air_flt_srch_direct_flight_icon_selected);
		}
		else
			img_directFlightIcon.setImageResource(R.drawable.air_flt_srch_direct_flight_icon);
		
		// initScreenData must run before updateActivityResult. It refreshes the localized
		// LABEL_TRAVEL_CLASS_* strings and writes a placeholder class label, which
		// updateActivityResult then overwrites with the chosen class.
		initScreenData();
		// Clicks are enabled again once the screen is back in front.
		isMainMenuClicked =false;
		updateActivityResult();
	}
	
	
	// Applies the result of a selection screen (class, travelers, airports, dates, recent search) to the matching fields
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Each request code maps to one field group: 0 is class, 1 travelers, 3 to 5 round trip
		// (dates, depart, return), 6 to 8 one way, 9 to 26 the multi-city segments and 27 a recent
		// search. Non-OK results change no field, but the screen is redrawn at the end either way.
		if (requestCode == 0)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				TravelClassSO travelClassSO = (TravelClassSO) bundle.get("INIT_DATA");
				// Only the class code is stored; its label and icon are derived in
				// updateActivityResult.
				travelClassType = travelClassSO.getTravelClass();

			}
		}
		else if (requestCode == 1)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				TravelesSelectionSO travelesSelectionSO = (TravelesSelectionSO) bundle.get("INIT_DATA");
				this.countAdults = travelesSelectionSO.getAdultsCount();
				this.countSeniors = travelesSelectionSO.getSeniorsCount();
				this.countChildren = travelesSelectionSO.getChildernCount();
				this.countInfantsOnSeat = travelesSelectionSO.getInfantOnSeatCount();
				this.countInfantsOnLap = travelesSelectionSO.getInfantOnLapCount();

			}
		}
		else if (requestCode == 4) // AIRPORT SELECTION
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				LocationSelectionScreenSO selectAirportScreenSO = (LocationSelectionScreenSO) bundle.get("INIT_DATA");
				String temp = selectAirportScreenSO.getLocationDetail();
				// "N/A" means no airport was chosen, so the existing selection is kept.
				if (!temp.equalsIgnoreCase("N/A"))
				{
					String departcountry = null;
					// The country code is the last comma-separated part of the details, trimmed:
					// details "JFK, New York, US" give "US". Validation later compares the depart
					// country with US and Canada values.
					String departCountryList[] = temp.split(",", 0);
					if (departCountryList != null && departCountryList.length > 0)
						departcountry = departCountryList[departCountryList.length - 1];
					roundTripDepartAirportDetails = temp;
					roundTripDepartAirportCode = selectAirportScreenSO.getLocationCode();
					roundTripDepartCountryCode = departcountry.trim();
					txt_round_departAirportCode.setText(roundTripDepartAirportCode);
					txt_round_departAirportName.setText(roundTripDepartAirportDetails);
					
					// A round-trip depart choice also updates the shared route, so the other tabs
					// can pick it up through autoPopulateScreen.
					selectedDepartCountryCode=roundTripDepartCountryCode;
					selectedDepartAirportCode=roundTripDepartAirportCode;
					selectedDepartAirportDetails=roundTripDepartAirportDetails;
				}
			}
		}
		else if (requestCode == 5) // AIRPORT SELECTION
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				LocationSelectionScreenSO selectAirportScreenSO = (LocationSelectionScreenSO) bundle.get("INIT_DATA");
				String temp = selectAirportScreenSO.getLocationDetail();

				if (!temp.equalsIgnoreCase("N/A"))
				{
					String returnCountry = null;
					String returnCountryList[] = temp.split(",", 0);
					if (returnCountryList != null && returnCountryList.length > 0)
					{
						returnCountry = returnCountryList[returnCountryList.length - 1];
					}
					roundTripReturnAirportDetails = temp;
					roundTripReturnAirportCode = selectAirportScreenSO.getLocationCode();
					roundTripReturnCountryCode = returnCountry.trim();
					txt_round_returnAirportCode.setText(roundTripReturnAirportCode);
					txt_round_returnAirportName.setText(roundTripReturnAirportDetails);
					
					selectedReturnAirportCode=roundTripReturnAirportCode;
					selectedReturnAirportDetails=roundTripReturnAirportDetails;
					
					//FOR HOTEL CROSS SALE
					LocationDetailsAsyncTask locationDetailsAsyncTask = new LocationDetailsAsyncTask(this, this, REQUEST_CODE_LOCATION_DETAIL_FOR_HOTEL_CROSS_SALE);
					locationDetailsAsyncTask.execute(roundTripReturnAirportCode,"AIR_LOCATIONS");
				}

			}

		}
		else if (requestCode == 3)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				SelectTravelDateSO selectTravelDateSO = (SelectTravelDateSO) bundle.get("INIT_DATA");
				// Request 3 serves both round-trip date badges, so all four values are read back
				// together.
				roundTripDepart_date = selectTravelDateSO.getDepartDate();
				roundTripDepart_time = selectTravelDateSO.getDepartTime();
				roundTripReturn_date = selectTravelDateSO.getReturnDate();
				roundTripReturn_time = selectTravelDateSO.getReturnTime();
				
				// The depart date and time are also shared, so another tab can start from them.
				preSelectedActualDepartDate=roundTripDepart_date;
				preSelectedDepartTime=roundTripDepart_time;

				if (!roundTripDepart_date.equalsIgnoreCase("N/A"))
				{
					// The string is "M-D-Y" with a zero-based month, the order GregorianCalendar
					// expects: "4-15-<year>" builds day 15 of month index 4, whose label
					// getMonthName takes from the may entry. The day name comes from DAY_OF_WEEK
					// via getDayName and is joined as "time | day".
					String temp[] = roundTripDepart_date.split("-");
					 GregorianCalendar gre_date = 
					 new GregorianCalendar(Integer.parseInt(temp[2]),Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
					 
					 roundTripDepart_date_day = gre_date.get(Calendar.DAY_OF_MONTH)+"";
					 roundTripDepart_date_month_name=getMonthName( gre_date.get(Calendar.MONTH));
					 roundTripDepart_date_dateTime_dayName = roundTripDepart_time+" | "+ ServiceUtilityFunctions.getDayName(gre_date.get(Calendar.DAY_OF_WEEK),hashTable);
					 
					 preSelectedDepartDate = roundTripDepart_date_day;
					 preSelectedDepartMonth = roundTripDepart_date_month_name;
					 preSelectedDepartDayNTime = roundTripDepart_date_dateTime_dayName;
					 
					
					 // userSelectedDepartTime keeps a clock time: "Anytime" is stored as "11 AM",
					 // and any other choice as chosen.
					 if(roundTripDepart_time.equalsIgnoreCase("Anytime"))
					 {
						 userSelectedDepartTime="11 AM";
					 }
					 else
					 {
						 userSelectedDepartTime=roundTripDepart_time;
					 }
					 
				}
				
				// The return date is formatted the same way; its time and labels are not shared
				// with the other tabs.
				if (!roundTripReturn_date.equalsIgnoreCase("N/A"))
				{
					String temp[] = roundTripReturn_date.split("-");
					 GregorianCalendar gre_date = 
					 new GregorianCalendar(Integer.parseInt(temp[2]),Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
					 
					 roundTripReturn_date_day = gre_date.get(Calendar.DAY_OF_MONTH)+"";
					 roundTripReturn_date_month_name=getMonthName( gre_date.get(Calendar.MONTH));
					 roundTripReturn_date_dateTime_dayName = roundTripReturn_time+" | "+ ServiceUtilityFunctions.getDayName(gre_date.get(Calendar.DAY_OF_WEEK),hashTable);
					
					
				}

				

				


			}

		}
		else if (requestCode == 7) // AIRPORT SELECTION
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				LocationSelectionScreenSO selectAirportScreenSO = (LocationSelectionScreenSO) bundle.get("INIT_DATA");
				String temp = selectAirportScreenSO.getLocationDetail();
				if (!temp.equalsIgnoreCase("N/A"))
				{
					String departcountry = null;
					String departCountryList[] = temp.split(",", 0);
					if (departCountryList != null && departCountryList.length > 0)
						departcountry = departCountryList[departCountryList.length - 1];
					// The one-way depart result (request 7) fills the one-way fields and the
					// shared route.
					departAirportDetails = temp;
					departAirportCode = selectAirportScreenSO.getLocationCode();
					departCountryCode = departcountry.trim();
					txt_oneWay_departAirportCode.setText(departAirportCode);
					txt_oneWay_departAirportName.setText(departAirportDetails);
					
					selectedDepartCountryCode=departCountryCode;
					selectedDepartAirportCode=departAirportCode;
					selectedDepartAirportDetails=departAirportDetails;
				}
			}
		}
		else if (requestCode == 8) // AIRPORT SELECTION
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				LocationSelectionScreenSO selectAirportScreenSO = (LocationSelectionScreenSO) bundle.get("INIT_DATA");
				String temp = selectAirportScreenSO.getLocationDetail();

				if (!temp.equalsIgnoreCase("N/A"))
				{
					String returnCountry = null;
					String returnCountryList[] = temp.split(",", 0);
					if (returnCountryList != null && returnCountryList.length > 0)
					{
						returnCountry = returnCountryList[returnCountryList.length - 1];
					}
					// The one-way arrival result (request 8) updates the shared arrival and
					// restarts the background location lookup for the new airport.
					returnAirportDetails = temp;
					returnAirportCode = selectAirportScreenSO.getLocationCode();
					returnCountryCode = returnCountry.trim();
					txt_oneWay_returnAirportCode.setText(returnAirportCode);
					txt_oneWay_returnAirportName.setText(returnAirportDetails);
					
					selectedReturnAirportCode=returnAirportCode;
					selectedReturnAirportDetails=returnAirportDetails;
					
					//FOR HOTEL CROSS SALE
					LocationDetailsAsyncTask locationDetailsAsyncTask = new LocationDetailsAsyncTask(this, this, REQUEST_CODE_LOCATION_DETAIL_FOR_HOTEL_CROSS_SALE);
					locationDetailsAsyncTask.execute(returnAirportCode,"AIR_LOCATIONS");

				}

			}

		}
		else if (requestCode == 6)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				SelectTravelDateSO selectTravelDateSO = (SelectTravelDateSO) bundle.get("INIT_DATA");
				// Only the depart date and time are read for the one-way tab; its return fields
				// keep their values.
				depart_date = selectTravelDateSO.getDepartDate();
				depart_time = selectTravelDateSO.getDepartTime();
				preSelectedActualDepartDate=depart_date;
				preSelectedDepartTime=depart_time;
				
				if (!depart_date.equalsIgnoreCase("N/A"))
				{
					String temp[] = depart_date.split("-");
					 GregorianCalendar gre_date = 
					 new GregorianCalendar(Integer.parseInt(temp[2]),Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
					 
					 depart_date_day = gre_date.get(Calendar.DAY_OF_MONTH)+"";
					 depart_date_month_name=getMonthName( gre_date.get(Calendar.MONTH));
					 depart_date_dateTime_dayName = depart_time+" | "+ ServiceUtilityFunctions.getDayName(gre_date.get(Calendar.DAY_OF_WEEK),hashTable);
					
					
					 // As with round trips, "Anytime" is kept as "11 AM" so a clock time is always
					 // available.
					 if(depart_time.equalsIgnoreCase("Anytime"))
						 userSelectedDepartTime="11 AM";
					 else
						 userSelectedDepartTime=depart_time;
					 
					 preSelectedDepartDate = depart_date_day;
					 preSelectedDepartMonth = depart_date_month_name;
					 preSelectedDepartDayNTime = depart_date_dateTime_dayName;
				}
				

				


			}

		}
		//--multicity--
		else if (requestCode == 10) // AIRPORT SELECTION
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				LocationSelectionScreenSO selectAirportScreenSO = (LocationSelectionScreenSO) bundle.get("INIT_DATA");
				String temp = selectAirportScreenSO.getLocationDetail();
				if (!temp.equalsIgnoreCase("N/A"))
				{
					String departcountry = null;
					String departCountryList[] = temp.split(",", 0);
					if (departCountryList != null && departCountryList.length > 0)
						departcountry = departCountryList[departCountryList.length - 1];
					// The segment 1 departure (request 10) also updates the shared depart airport
					// and country.
					multicityDepartAirportDetails1 = temp;
					multicityDepartAirportCode1 = selectAirportScreenSO.getLocationCode();
					multicityDepartCountryCode1 = departcountry.trim();
					txt_multicity_departAirportCode1.setText(multicityDepartAirportCode1);
					txt_multicity_departAirportName1.setText(multicityDepartAirportDetails1);
					
					selectedDepartAirportCode=multicityDepartAirportCode1;
					selectedDepartAirportDetails=multicityDepartAirportDetails1;
					selectedDepartCountryCode=multicityDepartCountryCode1;
				}
			}
		}
		else if (requestCode == 11) // AIRPORT SELECTION
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				LocationSelectionScreenSO selectAirportScreenSO = (LocationSelectionScreenSO) bundle.get("INIT_DATA");
				String temp = selectAirportScreenSO.getLocationDetail();

				if (!temp.equalsIgnoreCase("N/A"))
				{
					String returnCountry = null;
					String returnCountryList[] = temp.split(",", 0);
					if (returnCountryList != null && returnCountryList.length > 0)
					{
						returnCountry = returnCountryList[returnCountryList.length - 1];
					}
					multicityReturnAirportDetails1 = temp;
					multicityReturnAirportCode1 = selectAirportScreenSO.getLocationCode();
					multicityReturnCountryCode1 = returnCountry.trim();
					txt_multicity_returnAirportCode1.setText(multicityReturnAirportCode1);
					txt_multicity_returnAirportName1.setText(multicityReturnAirportDetails1);
					
					selectedReturnAirportCode=multicityReturnAirportCode1;
					selectedReturnAirportDetails=multicityReturnAirportDetails1;
					
					//SET TO SECOND AIRPORTS.
					multicityDepartAirportDetails2=multicityReturnAirportDetails1;
					multicityDepartAirportCode2=(multicityReturnAirportCode1);
					multicityDepartCountryCode2=(multicityReturnAirportCode1);
					txt_multicity_departAirportCode2.setText(multicityDepartAirportCode2);
					txt_multicity_departAirportName2.setText(multicityDepartAirportDetails2);

				}

			}

		}
		else if (requestCode == 9)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				SelectTravelDateSO selectTravelDateSO = (SelectTravelDateSO) bundle.get("INIT_DATA");
				multicityDepart_date1 = selectTravelDateSO.getDepartDate();
				multicityDepart_time1 = selectTravelDateSO.getDepartTime();
				
				// Segment 1's date is the only multi-city date that feeds the shared preSelected*
				// fields.
				preSelectedActualDepartDate=multicityDepart_date1;
				preSelectedDepartTime=multicityDepart_time1;

				if (!multicityDepart_date1.equalsIgnoreCase("N/A"))
				{
					String temp[] = multicityDepart_date1.split("-");
					 GregorianCalendar gre_date = 
					 new GregorianCalendar(Integer.parseInt(temp[2]),Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
					 
					 multicityDepart_date_day1 = gre_date.get(Calendar.DAY_OF_MONTH)+"";
					 multicityDepart_date_month_name1=getMonthName( gre_date.get(Calendar.MONTH));
					 multicityDepart_date_dateTime_dayName1 = multicityDepart_time1+" | "+ ServiceUtilityFunctions.getDayName(gre_date.get(Calendar.DAY_OF_WEEK),hashTable);
					 
					 preSelectedDepartDate = multicityDepart_date_day1;
					 preSelectedDepartMonth = multicityDepart_date_month_name1;
					 preSelectedDepartDayNTime = multicityDepart_date_dateTime_dayName1;
				}

				
			}

		}
		else if (requestCode == 13) // AIRPORT SELECTION
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				LocationSelectionScreenSO selectAirportScreenSO = (LocationSelectionScreenSO) bundle.get("INIT_DATA");
				String temp = selectAirportScreenSO.getLocationDetail();
				if (!temp.equalsIgnoreCase("N/A"))
				{
					String departcountry = null;
					String departCountryList[] = temp.split(",", 0);
					if (departCountryList != null && departCountryList.length > 0)
						departcountry = departCountryList[departCountryList.length - 1];
					// The segment 2 departure (request 13) changes only that segment; a later
					// segment 1 arrival pick overwrites it again through the chaining.
					multicityDepartAirportDetails2 = temp;
					multicityDepartAirportCode2 = selectAirportScreenSO.getLocationCode();
					multicityDepartCountryCode2 = departcountry.trim();
					txt_multicity_departAirportCode2.setText(multicityDepartAirportCode2);
					txt_multicity_departAirportName2.setText(multicityDepartAirportDetails2);
				}
			}
		}
		else if (requestCode == 14) // AIRPORT SELECTION
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				LocationSelectionScreenSO selectAirportScreenSO = (LocationSelectionScreenSO) bundle.get("INIT_DATA");
				String temp = selectAirportScreenSO.getLocationDetail();

				if (!temp.equalsIgnoreCase("N/A"))
				{
					String returnCountry = null;
					String returnCountryList[] = temp.split(",", 0);
					if (returnCountryList != null && returnCountryList.length > 0)
					{
						returnCountry = returnCountryList[returnCountryList.length - 1];
					}
					// The segment 2 arrival (request 14) is copied into segment 3's departure, the
					// same chaining as for segment 1.
					multicityReturnAirportDetails2 = temp;
					multicityReturnAirportCode2 = selectAirportScreenSO.getLocationCode();
					multicityReturnCountryCode2 = returnCountry.trim();
					txt_multicity_returnAirportCode2.setText(multicityReturnAirportCode2);
					txt_multicity_returnAirportName2.setText(multicityReturnAirportDetails2);
					
					//SET TO Third AIRPORTS.
					multicityDepartAirportDetails3=multicityReturnAirportDetails2;
					multicityDepartAirportCode3=(multicityReturnAirportCode2);
					multicityDepartCountryCode3=(multicityReturnAirportCode2);
					txt_multicity_departAirportCode3.setText(multicityDepartAirportCode3);
					txt_multicity_departAirportName3.setText(multicityDepartAirportDetails3);
				}
			}

		}
		else if (requestCode == 12)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				SelectTravelDateSO selectTravelDateSO = (SelectTravelDateSO) bundle.get("INIT_DATA");
				// The segment 2 date (request 12) updates only that segment's display fields;
				// nothing is shared.
				multicityDepart_date2 = selectTravelDateSO.getDepartDate();
				multicityDepart_time2 = selectTravelDateSO.getDepartTime();


				if (!multicityDepart_date2.equalsIgnoreCase("N/A"))
				{
					String temp[] = multicityDepart_date2.split("-");
					 GregorianCalendar gre_date = 
					 new GregorianCalendar(Integer.parseInt(temp[2]),Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
					 
					 multicityDepart_date_day2 = gre_date.get(Calendar.DAY_OF_MONTH)+"";
					 multicityDepart_date_month_name2=getMonthName( gre_date.get(Calendar.MONTH));
					 multicityDepart_date_dateTime_dayName2 = multicityDepart_time2+" | "+ ServiceUtilityFunctions.getDayName(gre_date.get(Calendar.DAY_OF_WEEK),hashTable);
					
					
				}

				

				


			}

		}
		else if (requestCode == 16) // AIRPORT SELECTION
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				LocationSelectionScreenSO selectAirportScreenSO = (LocationSelectionScreenSO) bundle.get("INIT_DATA");
				String temp = selectAirportScreenSO.getLocationDetail();
				if (!temp.equalsIgnoreCase("N/A"))
				{
					String departcountry = null;
					String departCountryList[] = temp.split(",", 0);
					if (departCountryList != null && departCountryList.length > 0)
						departcountry = departCountryList[departCountryList.length - 1];
					// The segment 3 departure arrives under request 16.
					multicityDepartAirportDetails3 = temp;
					multicityDepartAirportCode3 = selectAirportScreenSO.getLocationCode();
					multicityDepartCountryCode3 = departcountry.trim();
					txt_multicity_departAirportCode3.setText(multicityDepartAirportCode3);
					txt_multicity_departAirportName3.setText(multicityDepartAirportDetails3);
				}
			}
		}
		else if (requestCode == 17) // AIRPORT SELECTION
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				LocationSelectionScreenSO selectAirportScreenSO = (LocationSelectionScreenSO) bundle.get("INIT_DATA");
				String temp = selectAirportScreenSO.getLocationDetail();

				if (!temp.equalsIgnoreCase("N/A"))
				{
					String returnCountry = null;
					String returnCountryList[] = temp.split(",", 0);
					if (returnCountryList != null && returnCountryList.length > 0)
					{
						returnCountry = returnCountryList[returnCountryList.length - 1];
					}
					// The segment 3 arrival (request 17) also becomes segment 4's departure.
					multicityReturnAirportDetails3 = temp;
					multicityReturnAirportCode3 = selectAirportScreenSO.getLocationCode();
					multicityReturnCountryCode3 = returnCountry.trim();
					txt_multicity_returnAirportCode3.setText(multicityReturnAirportCode3);
					txt_multicity_returnAirportName3.setText(multicityReturnAirportDetails3);
					
					//SET TO FOURTH AIRPORTS.
					multicityDepartAirportDetails4=multicityReturnAirportDetails3;
					multicityDepartAirportCode4=(multicityReturnAirportCode3);
					multicityDepartCountryCode4=(multicityReturnAirportCode3);
					txt_multicity_departAirportCode4.setText(multicityDepartAirportCode4);
					txt_multicity_departAirportName4.setText(multicityDepartAirportDetails4);

				}

			}

		}
		else if (requestCode == 15)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				SelectTravelDateSO selectTravelDateSO = (SelectTravelDateSO) bundle.get("INIT_DATA");
				// The segment 3 date arrives under request 15.
				multicityDepart_date3 = selectTravelDateSO.getDepartDate();
				multicityDepart_time3 = selectTravelDateSO.getDepartTime();


				if (!multicityDepart_date3.equalsIgnoreCase("N/A"))
				{
					String temp[] = multicityDepart_date3.split("-");
					 GregorianCalendar gre_date = 
					 new GregorianCalendar(Integer.parseInt(temp[2]),Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
					 
					 multicityDepart_date_day3 = gre_date.get(Calendar.DAY_OF_MONTH)+"";
					 multicityDepart_date_month_name3=getMonthName( gre_date.get(Calendar.MONTH));
					 multicityDepart_date_dateTime_dayName3 = multicityDepart_time3+" | "+ ServiceUtilityFunctions.getDayName(gre_date.get(Calendar.DAY_OF_WEEK),hashTable);
					
					
				}

				

				


			}

		}
		else if (requestCode == 19) // AIRPORT SELECTION
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				LocationSelectionScreenSO selectAirportScreenSO = (LocationSelectionScreenSO) bundle.get("INIT_DATA");
				String temp = selectAirportScreenSO.getLocationDetail();
				if (!temp.equalsIgnoreCase("N/A"))
				{
					String departcountry = null;
					String departCountryList[] = temp.split(",", 0);
					if (departCountryList != null && departCountryList.length > 0)
						departcountry = departCountryList[departCountryList.length - 1];
					// The segment 4 departure arrives under request 19.
					multicityDepartAirportDetails4 = temp;
					multicityDepartAirportCode4 = selectAirportScreenSO.getLocationCode();
					multicityDepartCountryCode4 = departcountry.trim();
					txt_multicity_departAirportCode4.setText(multicityDepartAirportCode4);
					txt_multicity_departAirportName4.setText(multicityDepartAirportDetails4);
				}
			}
		}
		else if (requestCode == 20) // AIRPORT SELECTION
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				LocationSelectionScreenSO selectAirportScreenSO = (LocationSelectionScreenSO) bundle.get("INIT_DATA");
				String temp = selectAirportScreenSO.getLocationDetail();

				if (!temp.equalsIgnoreCase("N/A"))
				{
					String returnCountry = null;
					String returnCountryList[] = temp.split(",", 0);
					if (returnCountryList != null && returnCountryList.length > 0)
					{
						returnCountry = returnCountryList[returnCountryList.length - 1];
					}
					// The segment 4 arrival (request 20) also becomes segment 5's departure.
					multicityReturnAirportDetails4 = temp;
					multicityReturnAirportCode4 = selectAirportScreenSO.getLocationCode();
					multicityReturnCountryCode4 = returnCountry.trim();
					txt_multicity_returnAirportCode4.setText(multicityReturnAirportCode4);
					txt_multicity_returnAirportName4.setText(multicityReturnAirportDetails4);
					
					//SET TO FIFTH AIRPORTS.
					multicityDepartAirportDetails5=multicityReturnAirportDetails4;
					multicityDepartAirportCode5=(multicityReturnAirportCode4);
					multicityDepartCountryCode5=(multicityReturnAirportCode4);
					txt_multicity_departAirportCode5.setText(multicityDepartAirportCode5);
					txt_multicity_departAirportName5.setText(multicityDepartAirportDetails5);

				}

			}

		}
		else if (requestCode == 18)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				SelectTravelDateSO selectTravelDateSO = (SelectTravelDateSO) bundle.get("INIT_DATA");
				// The segment 4 date arrives under request 18.
				multicityDepart_date4 = selectTravelDateSO.getDepartDate();
				multicityDepart_time4 = selectTravelDateSO.getDepartTime();


				if (!multicityDepart_date4.equalsIgnoreCase("N/A"))
				{
					String temp[] = multicityDepart_date4.split("-");
					 GregorianCalendar gre_date = 
					 new GregorianCalendar(Integer.parseInt(temp[2]),Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
					 
					 multicityDepart_date_day4 = gre_date.get(Calendar.DAY_OF_MONTH)+"";
					 multicityDepart_date_month_name4=getMonthName( gre_date.get(Calendar.MONTH));
					 multicityDepart_date_dateTime_dayName4 = multicityDepart_time4+" | "+ ServiceUtilityFunctions.getDayName(gre_date.get(Calendar.DAY_OF_WEEK),hashTable);
					
					
				}

				

				


			}

		}
		else if (requestCode == 22) // AIRPORT SELECTION
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				LocationSelectionScreenSO selectAirportScreenSO = (LocationSelectionScreenSO) bundle.get("INIT_DATA");
				String temp = selectAirportScreenSO.getLocationDetail();
				if (!temp.equalsIgnoreCase("N/A"))
				{
					String departcountry = null;
					String departCountryList[] = temp.split(",", 0);
					if (departCountryList != null && departCountryList.length > 0)
						departcountry = departCountryList[departCountryList.length - 1];
					// The segment 5 departure arrives under request 22.
					multicityDepartAirportDetails5 = temp;
					multicityDepartAirportCode5 = selectAirportScreenSO.getLocationCode();
					multicityDepartCountryCode5 = departcountry.trim();
					txt_multicity_departAirportCode5.setText(multicityDepartAirportCode5);
					txt_multicity_departAirportName5.setText(multicityDepartAirportDetails5);
				}
			}
		}
		else if (requestCode == 23) // AIRPORT SELECTION
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				LocationSelectionScreenSO selectAirportScreenSO = (LocationSelectionScreenSO) bundle.get("INIT_DATA");
				String temp = selectAirportScreenSO.getLocationDetail();

				if (!temp.equalsIgnoreCase("N/A"))
				{
					String returnCountry = null;
					String returnCountryList[] = temp.split(",", 0);
					if (returnCountryList != null && returnCountryList.length > 0)
					{
						returnCountry = returnCountryList[returnCountryList.length - 1];
					}
					// The segment 5 arrival (request 23) also becomes segment 6's departure.
					multicityReturnAirportDetails5 = temp;
					multicityReturnAirportCode5 = selectAirportScreenSO.getLocationCode();
					multicityReturnCountryCode5 = returnCountry.trim();
					txt_multicity_returnAirportCode5.setText(multicityReturnAirportCode5);
					txt_multicity_returnAirportName5.setText(multicityReturnAirportDetails5);
					
					//SET TO SIXTH AIRPORTS.
					multicityDepartAirportDetails6=multicityReturnAirportDetails5;
					multicityDepartAirportCode6=(multicityReturnAirportCode5);
					multicityDepartCountryCode6=(multicityReturnAirportCode5);
					txt_multicity_departAirportCode6.setText(multicityDepartAirportCode6);
					txt_multicity_departAirportName6.setText(multicityDepartAirportDetails6);
				}

			}

		}
		else if (requestCode == 21)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				SelectTravelDateSO selectTravelDateSO = (SelectTravelDateSO) bundle.get("INIT_DATA");
				// The segment 5 date arrives under request 21.
				multicityDepart_date5 = selectTravelDateSO.getDepartDate();
				multicityDepart_time5 = selectTravelDateSO.getDepartTime();


				if (!multicityDepart_date5.equalsIgnoreCase("N/A"))
				{
					String temp[] = multicityDepart_date5.split("-");
					 GregorianCalendar gre_date = 
					 new GregorianCalendar(Integer.parseInt(temp[2]),Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
					 
					 multicityDepart_date_day5 = gre_date.get(Calendar.DAY_OF_MONTH)+"";
					 multicityDepart_date_month_name5=getMonthName( gre_date.get(Calendar.MONTH));
					 multicityDepart_date_dateTime_dayName5 = multicityDepart_time5+" | "+ ServiceUtilityFunctions.getDayName(gre_date.get(Calendar.DAY_OF_WEEK),hashTable);
					
					
				}

				

				


			}

		}
		else if (requestCode == 25) // AIRPORT SELECTION
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				LocationSelectionScreenSO selectAirportScreenSO = (LocationSelectionScreenSO) bundle.get("INIT_DATA");
				String temp = selectAirportScreenSO.getLocationDetail();
				if (!temp.equalsIgnoreCase("N/A"))
				{
					String departcountry = null;
					String departCountryList[] = temp.split(",", 0);
					if (departCountryList != null && departCountryList.length > 0)
						departcountry = departCountryList[departCountryList.length - 1];
					// The segment 6 departure arrives under request 25.
					multicityDepartAirportDetails6 = temp;
					multicityDepartAirportCode6 = selectAirportScreenSO.getLocationCode();
					multicityDepartCountryCode6 = departcountry.trim();
					txt_multicity_departAirportCode6.setText(multicityDepartAirportCode6);
					txt_multicity_departAirportName6.setText(multicityDepartAirportDetails6);
				}
			}
		}
		else if (requestCode == 26) // AIRPORT SELECTION
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				LocationSelectionScreenSO selectAirportScreenSO = (LocationSelectionScreenSO) bundle.get("INIT_DATA");
				String temp = selectAirportScreenSO.getLocationDetail();

				if (!temp.equalsIgnoreCase("N/A"))
				{
					String returnCountry = null;
					String returnCountryList[] = temp.split(",", 0);
					if (returnCountryList != null && returnCountryList.length > 0)
					{
						returnCountry = returnCountryList[returnCountryList.length - 1];
					}
					// The segment 6 arrival (request 26) has no next segment to chain into.
					multicityReturnAirportDetails6 = temp;
					multicityReturnAirportCode6 = selectAirportScreenSO.getLocationCode();
					multicityReturnCountryCode6 = returnCountry.trim();
					txt_multicity_returnAirportCode6.setText(multicityReturnAirportCode6);
					txt_multicity_returnAirportName6.setText(multicityReturnAirportDetails6);

				}

			}

		}
		else if (requestCode == 24)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				SelectTravelDateSO selectTravelDateSO = (SelectTravelDateSO) bundle.get("INIT_DATA");
				// The segment 6 date arrives under request 24.
				multicityDepart_date6 = selectTravelDateSO.getDepartDate();
				multicityDepart_time6 = selectTravelDateSO.getDepartTime();


				if (!multicityDepart_date6.equalsIgnoreCase("N/A"))
				{
					String temp[] = multicityDepart_date6.split("-");
					 GregorianCalendar gre_date = 
					 new GregorianCalendar(Integer.parseInt(temp[2]),Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
					 
					 multicityDepart_date_day6 = gre_date.get(Calendar.DAY_OF_MONTH)+"";
					 multicityDepart_date_month_name6=getMonthName( gre_date.get(Calendar.MONTH));
					 multicityDepart_date_dateTime_dayName6 = multicityDepart_time6+" | "+ ServiceUtilityFunctions.getDayName(gre_date.get(Calendar.DAY_OF_WEEK),hashTable);
					
					
				}

				

				


			}

		}
		else if (requestCode == 27) {

			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle = data.getExtras();
				RecentSearchSelectedSO recentSearchSelectedSO = (RecentSearchSelectedSO) bundle.get("INIT_DATA");
				// The chosen index arrives as a string and is parsed. The whole list is then
				// applied through getRecentSearchData, which switches the trip type to that of the
				// stored search.
				selectedFlight=Integer.parseInt(recentSearchSelectedSO.getSelectedRecentSearchSegment());
				recentSearches = recentSearchSelectedSO.getRecentSearchArray();
				getRecentSearchData(recentSearches);
			}

		}
		// Runs for every request code and result, so the visible tab is redrawn from the fields
		// even when the user cancelled.
		updateActivityResult();
	}

	/**
	 * Redraws the class label and icon, the traveler total and the active tab's airports and dates
	 * from the fields, then calls manageTripType so the layouts and tab backgrounds follow
	 * travelTripType. The fields are the source of truth; the views are only written from them.
	 */
	public void updateActivityResult() {

		// FIRST and BUSINESS pick their own labels and icons, and any other code falls through to
		// economy.
		if (travelClassType.equalsIgnoreCase("FIRST")) {
			labelTravelClassType = LABEL_TRAVEL_CLASS_FISRT_CLASS;
			img_travelClassIcon
					.setImageResource(R.drawable.air_flt_srch_first_class_orange_icon);
		} else if (travelClassType.equalsIgnoreCase("BUSINESS")) {
			labelTravelClassType = LABEL_TRAVEL_CLASS_BUSINESS;
			img_travelClassIcon
					.setImageResource(R.drawable.air_flt_srch_business_orange_icon);
		} else {
			labelTravelClassType = LABEL_TRAVEL_CLASS_ECONOMY;
			img_travelClassIcon
					.setImageResource(R.drawable.air_flt_srch_economy_orange_icon);
		}
		txt_travelClass.setText(labelTravelClassType);

		// Total of the five counts: with 2 adults, 1 child and 1 lap infant the badge reads "(4)".
		int count = Integer.parseInt(countAdults)
				+ Integer.parseInt(countChildren)
				+ Integer.parseInt(countInfantsOnLap)
				+ Integer.parseInt(countInfantsOnSeat)
				+ Integer.parseInt(countSeniors);

		txt_travelerCount.setText("(" + count + ")");

		// The three trip-type blocks are separate ifs, but only the one matching travelTripType
		// runs.
		if (travelTripType.equalsIgnoreCase("Round Trip")) {
			txt_multicity_addButton.setVisibility(View.GONE);
			txt_multicity_deleteButton.setVisibility(View.GONE);

			txt_round_departAirportCode.setText(roundTripDepartAirportCode);
			txt_round_returnAirportCode.setText(roundTripReturnAirportCode);

			txt_round_departAirportName.setText(roundTripDepartAirportDetails);
			txt_round_returnAirportName.setText(roundTripReturnAirportDetails);

			// Days are padded to two digits for display, as in autoPopulateScreen.
			if (roundTripDepart_date_day.length() < 2) {
				txt_round_departDate_date.setText("0"
						+ roundTripDepart_date_day);
			} else {
				txt_round_departDate_date.setText(roundTripDepart_date_day);
			}
			txt_round_departDate_month.setText(roundTripDepart_date_month_name);
			txt_round_departDate_anytimeDay
					.setText(roundTripDepart_date_dateTime_dayName);

			if (roundTripReturn_date_day.length() < 2) {
				txt_round_returnDate_date.setText("0"
						+ roundTripReturn_date_day);
			} else {
				txt_round_returnDate_date.setText(roundTripReturn_date_day);
			}

			txt_round_returnDate_month
					.setText(roundTripReturn_date_month_name);
			txt_round_returnDate_anytimeDay
					.setText(roundTripReturn_date_dateTime_dayName);
		}

		if (travelTripType
				.equalsIgnoreCase("One Way")) {
			txt_multicity_addButton.setVisibility(View.GONE);
			txt_multicity_deleteButton.setVisibility(View.GONE);

			txt_oneWay_departAirportCode.setText(departAirportCode);
			txt_oneWay_returnAirportCode.setText(returnAirportCode);

			txt_oneWay_departAirportName.setText(departAirportDetails);
			txt_oneWay_returnAirportName.setText(returnAirportDetails);

			if (depart_date_day.length() < 2) {
				txt_oneWay_departDate_date.setText("0" + depart_date_day);
			} else {
				txt_oneWay_departDate_date.setText(depart_date_day);
			}

			txt_oneWay_departDate_month.setText(depart_date_month_name);
			txt_oneWay_departDate_anytimeDay
					.setText(depart_date_dateTime_dayName);
		}

		if (travelTripType
				.equalsIgnoreCase("Multicity")) {

			// segment1
			txt_multicity_departAirportCode1
					.setText(multicityDepartAirportCode1);
			txt_multicity_returnAirportCode1
					.setText(multicityReturnAirportCode1);

			txt_multicity_departAirportName1
					.setText(multicityDepartAirportDetails1);
			txt_multicity_returnAirportName1
					.setText(multicityReturnAirportDetails1);

			if (multicityDepart_date_day1.length() < 2) {
				txt_multicity_departDate_date1.setText("0"
						+ multicityDepart_date_day1);
			} else {
				txt_multicity_departDate_date1
						.setText(multicityDepart_date_day1);
			}
			txt_multicity_departDate_month1
					.setText(multicityDepart_date_month_name1);
			txt_multicity_departDate_anytimeDay1
					.setText(multicityDepart_date_dateTime_dayName1);

			// segment2
			txt_multicity_departAirportCode2
					.setText(multicityDepartAirportCode2);
			txt_multicity_returnAirportCode2
					.setText(multicityReturnAirportCode2);

			txt_multicity_departAirportName2
					.setText(multicityDepartAirportDetails2);
			txt_multicity_returnAirportName2
					.setText(multicityReturnAirportDetails2);

			if (multicityDepart_date_day2.length() < 2) {
				txt_multicity_departDate_date2.setText("0"
						+ multicityDepart_date_day2);
			} else {
				txt_multicity_departDate_date2
						.setText(multicityDepart_date_day2);
			}
			txt_multicity_departDate_month2
					.setText(multicityDepart_date_month_name2);
			txt_multicity_departDate_anytimeDay2
					.setText(multicityDepart_date_dateTime_dayName2);

			// Segments 3 to 6 are redrawn only while their layouts are visible; hidden segments
			// keep whatever text they had.
			if (layout_multicity_segment3.getVisibility() == View.VISIBLE) {
				// segment3
				txt_multicity_departAirportCode3
						.setText(multicityDepartAirportCode3);
				txt_multicity_returnAirportCode3
						.setText(multicityReturnAirportCode3);

				txt_multicity_departAirportName3
						.setText(multicityDepartAirportDetails3);
				txt_multicity_returnAirportName3
						.setText(multicityReturnAirportDetails3);

				if (multicityDepart_date_day3.length() < 2) {
					txt_multicity_departDate_date3.setText("0"
							+ multicityDepart_date_day3);
				} else {
					txt_multicity_departDate_date3
							.setText(multicityDepart_date_day3);
				}
				txt_multicity_departDate_month3
						.setText(multicityDepart_date_month_name3);
				txt_multicity_departDate_anytimeDay3
						.setText(multicityDepart_date_dateTime_dayName3);
			}

			if (layout_multicity_segment4.getVisibility() == View.VISIBLE) {
				// segment4
				txt_multicity_departAirportCode4
						.setText(multicityDepartAirportCode4);
				txt_multicity_returnAirportCode4
						.setText(multicityReturnAirportCode4);

				txt_multicity_departAirportName4
						.setText(multicityDepartAirportDetails4);
				txt_multicity_returnAirportName4
						.setText(multicityReturnAirportDetails4);

				if (multicityDepart_date_day4.length() < 2) {
					txt_multicity_departDate_date4.setText("0"
							+ multicityDepart_date_day4);
				} else {
					txt_multicity_departDate_date4
							.setText(multicityDepart_date_day4);
				}
				txt_multicity_departDate_month4
						.setText(multicityDepart_date_month_name4);
				txt_multicity_departDate_anytimeDay4
						.setText(multicityDepart_date_dateTime_dayName4);
			}

			if (layout_multicity_segment5.getVisibility() == View.VISIBLE) {
				// segment5
				txt_multicity_departAirportCode5
						.setText(multicityDepartAirportCode5);
				txt_multicity_returnAirportCode5
						.setText(multicityReturnAirportCode5);

				txt_multicity_departAirportName5
						.setText(multicityDepartAirportDetails5);
				txt_multicity_returnAirportName5
						.setText(multicityReturnAirportDetails5);

				if (multicityDepart_date_day5.length() < 2) {
					txt_multicity_departDate_date5.setText("0"
							+ multicityDepart_date_day5);
				} else {
					txt_multicity_departDate_date5
							.setText(multicityDepart_date_day5);
				}
				txt_multicity_departDate_month5
						.setText(multicityDepart_date_month_name5);
				txt_multicity_departDate_anytimeDay5
						.setText(multicityDepart_date_dateTime_dayName5);
			}

			if (layout_multicity_segment6.getVisibility() == View.VISIBLE) {
				// segment6
				txt_multicity_departAirportCode6
						.setText(multicityDepartAirportCode6);
				txt_multicity_returnAirportCode6
						.setText(multicityReturnAirportCode6);

				txt_multicity_departAirportName6
						.setText(multicityDepartAirportDetails6);
				txt_multicity_returnAirportName6
						.setText(multicityReturnAirportDetails6);

				if (multicityDepart_date_day6.length() < 2) {
					txt_multicity_departDate_date6.setText("0"
							+ multicityDepart_date_day6);
				} else {
					txt_multicity_departDate_date6
							.setText(multicityDepart_date_day6);
				}
				txt_multicity_departDate_month6
						.setText(multicityDepart_date_month_name6);
				txt_multicity_departDate_anytimeDay6
						.setText(multicityDepart_date_dateTime_dayName6);
			}

		}

		// Called last, so the layouts and tab backgrounds follow whatever trip type a recent
		// search or restore just set.
		manageTripType();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Regaining window focus, for example after a dialog closes, re-enables clicks.
		if (hasFocus)
			isMainMenuClicked = false;
		super.onWindowFocusChanged(hasFocus);
	}
    
    @Override
	protected void onMainMenuClicked() {
		// The main-menu action starts the search. It runs only when no launch is in progress and
		// isValidateScreenData passes; validation shows a popup for the first failure. It then
		// builds the request for the active trip type, launches the matching mediator, reports
		// analytics, saves the search to the recent list and logs an A/B event.
		super.onMainMenuClicked();

        // Short-circuit order matters: while a launch is in progress validation is skipped, so no
        // popup appears.
        if (!isMainMenuClicked && isValidateScreenData()) {

            // Flags on FlightUtility are reset for a fresh search before anything is launched.
            FlightUtility.setFLIGHT_DUPLICATE_BOOKING_FLAG(false);
            FlightUtility.setLOG_EVENTS_ON_PRICE_SUMMARY(true);
            // Set before launching so repeated taps cannot start a second search; onStart,
            // onResume and regained focus clear it.
            isMainMenuClicked = true;
            // Calls deinit on the shared FlightFilterService instance before each new search is
            // launched.
            FlightFilterService.getInstance().deinit();

            /** One way / Round trip tab selected. **/
            if (travelTripType.equalsIgnoreCase("One Way")
                    || travelTripType.equalsIgnoreCase("Round Trip")) {

                AvailableFlightsScreenSO availableFlightsScreenSO = new AvailableFlightsScreenSO();
                availableFlightsScreenSO.setDeepLinkReferral(deepLinkReferral);
                availableFlightsScreenSO.setNumAdults(countAdults);
                
                // Adult booking is flagged only when at least one adult is counted, so a search
                // with only seniors sends false.
                if(Integer.parseInt(countAdults)>0) {
                    availableFlightsScreenSO.setIsAdultBooking(true);
                }else {
                    availableFlightsScreenSO.setIsAdultBooking(false);
                }
                availableFlightsScreenSO.setNumChild(countChildren);
                availableFlightsScreenSO.setNumInfantInLap(countInfantsOnLap);
                availableFlightsScreenSO.setNumInfantOnSeat(countInfantsOnSeat);
                availableFlightsScreenSO.setNumSeniors(countSeniors);
                availableFlightsScreenSO.setTypeOfTrip(travelTripType);
                availableFlightsScreenSO.setTravelClass(travelClassType);

                if (isdirectFlightSelected)
                    availableFlightsScreenSO.setIsDirectFlight("true");
                else
                    availableFlightsScreenSO.setIsDirectFlight("false");
                
                // The return location is attached only once the background lookup has delivered
                // it.
                if(selectedReturnLocation!=null) {
                    availableFlightsScreenSO.setReturnLocation(selectedReturnLocation);
                }

                if (travelTripType.equalsIgnoreCase("Round Trip")) {

                    // Round-trip requests carry the display day and month labels alongside the
                    // parsed calendars and the raw date strings.
                    availableFlightsScreenSO.setDepartDay(roundTripDepart_date_day);
                    availableFlightsScreenSO.setDepartAirportCode(roundTripDepartAirportCode);
                    availableFlightsScreenSO.setDepartCountryCode(roundTripDepartCountryCode);
                    availableFlightsScreenSO.setDepartMonth(roundTripDepart_date_month_name);

                    availableFlightsScreenSO.setReturnAirportCode(roundTripReturnAirportCode);
                    availableFlightsScreenSO.setReturnDay(roundTripReturn_date_day);
                    availableFlightsScreenSO.setReturnMonth(roundTripReturn_date_month_name);

                    // The "M-D-Y" strings are turned into calendars for the request, and the raw
                    // strings are passed too.
                    selectedDepartDate = ServiceUtilityFunctions.getDate(roundTripDepart_date, "-");
                    availableFlightsScreenSO.setSelectedDepartDate(selectedDepartDate);

                    selectedReturnDate = ServiceUtilityFunctions.getDate(roundTripReturn_date, "-");
                    availableFlightsScreenSO.setSelectedReturnDate(selectedReturnDate);

                    availableFlightsScreenSO.setDepart_date(roundTripDepart_date);
                    availableFlightsScreenSO.setReturn_date(roundTripReturn_date);

                    // Times go out as two-digit 24-hour strings: "3 PM" becomes "15" and "Anytime"
                    // becomes "11".
                    availableFlightsScreenSO.setDepartTime(getUserSelectedtime(roundTripDepart_time));
                    availableFlightsScreenSO.setReturnTime(getUserSelectedtime(roundTripReturn_time));

                    Map<String, String> parameters = new HashMap<String, String>();
                    parameters.put("Source_Airport", roundTripDepartAirportCode);
                    parameters.put("Destination_Airport", roundTripReturnAirportCode);

                    // The GA label gets the developer-option suffix, for example "ROUND-TRIP Dev
                    // single activity".
                    AnalyticsTrackingUtility.generateGAEvent("Air Search", "ROUND-TRIP" + strDevOption, 0L);

                    searchFlightsMediator = new SearchFlightsMediator(this);
                    AbstractMediator.launchMediator(searchFlightsMediator, availableFlightsScreenSO, true);
                    // Analytics failures, such as date formatting errors, are caught so they
                    // cannot break a search that has already been launched.
                    try {
                    	reportKahunaFlightSearchEvent(roundTripReturnAirportCode,ServiceUtilityFunctions.getDateFormattedInISO(selectedDepartDate),false);
					} catch (Exception e) {
						e.printStackTrace();
					}
                    // The AdX event carries both round-trip dates.
                    addAdxFlightSearchPageEvent(travelTripType, roundTripDepart_date, roundTripReturn_date);
                }

                if (travelTripType.equalsIgnoreCase("One Way")) {

                    availableFlightsScreenSO.setDepartDay(depart_date_day);
                    availableFlightsScreenSO.setDepartAirportCode(departAirportCode);
                    availableFlightsScreenSO.setDepartCountryCode(departCountryCode);
                    availableFlightsScreenSO.setDepartMonth(depart_date_month_name);

                    availableFlightsScreenSO.setReturnAirportCode(returnAirportCode);

                    // One-way requests leave the return day, month and date unset.
                    selectedDepartDate = ServiceUtilityFunctions.getDate(depart_date, "-");
                    availableFlightsScreenSO.setSelectedDepartDate(selectedDepartDate);

                    availableFlightsScreenSO.setDepart_date(depart_date);

                    availableFlightsScreenSO.setDepartTime(getUserSelectedtime(depart_time));

                    Map<String, String> parameters = new HashMap<String, String>();

                    parameters.put("Source_Airport", departAirportCode);
                    parameters.put("Destination_Airport", returnAirportCode);

                    AnalyticsTrackingUtility.generateGAEvent("Air Search", "ONE-WAY" + strDevOption, 0L);

                    searchOneWayFlightsMediator = new SearchOneWayFlightsMediator(this);
                    AbstractMediator.launchMediator(searchOneWayFlightsMediator, availableFlightsScreenSO, true);
                    try {
                    	reportKahunaFlightSearchEvent(returnAirportCode,ServiceUtilityFunctions.getDateFormattedInISO(selectedDepartDate),false);
					} catch (Exception e) {
						e.printStackTrace();
					}
                    // One-way searches pass null as the return date; addAdxFlightSearchPageEvent
                    // only reads it for round trips.
                    addAdxFlightSearchPageEvent(travelTripType, depart_date, null);
                }
            }

            /** Multi city tab selected. **/
            if (travelTripType.equalsIgnoreCase("Multicity")) {

                // The multi-city request gets the counts, class and direct flag as above, then
                // segments 1 and 2 always, and segments 3 to 6 only when shown and dated.
                MulticityAvailableFlightsScreenSO multicityAvailableFlightsScreenSO = new MulticityAvailableFlightsScreenSO();
                multicityAvailableFlightsScreenSO.setNumAdults(countAdults);
                multicityAvailableFlightsScreenSO.setNumChild(countChildren);
                multicityAvailableFlightsScreenSO.setNumInfantInLap(countInfantsOnLap);
                multicityAvailableFlightsScreenSO.setNumInfantOnSeat(countInfantsOnSeat);
                multicityAvailableFlightsScreenSO.setNumSeniors(countSeniors);
                multicityAvailableFlightsScreenSO.setTypeOfTrip(travelTripType);
                multicityAvailableFlightsScreenSO.setTravelClass(travelClassType);

                if(Integer.parseInt(countAdults)>0) {
                    multicityAvailableFlightsScreenSO.setIsAdultBooking(true);
                }else {
                    multicityAvailableFlightsScreenSO.setIsAdultBooking(false);
                }

                if (isdirectFlightSelected)
                    multicityAvailableFlightsScreenSO.setIsDirectFlight("true");
                else
                    multicityAvailableFlightsScreenSO.setIsDirectFlight("false");

                /** Segment 1. **/
                multicityAvailableFlightsScreenSO.setDepartDay1(multicityDepart_date_day1);
                multicityAvailableFlightsScreenSO.setDepartAirportCode1(multicityDepartAirportCode1);
                multicityAvailableFlightsScreenSO.setDepartMonth1(multicityDepart_date_month_name1);
                multicityAvailableFlightsScreenSO.setReturnAirportCode1(multicityReturnAirportCode1);

                // Segments 1 and 2 are sent unconditionally, since validation has already required
                // both.
                selectedDepartDate = ServiceUtilityFunctions.getDate(multicityDepart_date1, "-");
                multicityAvailableFlightsScreenSO.setSelectedDepartDate1(selectedDepartDate);

                multicityAvailableFlightsScreenSO.setDepart_date1(multicityDepart_date1);
                multicityAvailableFlightsScreenSO.setDepartTime1(getUserSelectedtime(multicityDepart_time1));

                /** Segment 2. **/
                multicityAvailableFlightsScreenSO.setDepartDay2(multicityDepart_date_day2);
                multicityAvailableFlightsScreenSO.setDepartAirportCode2(multicityDepartAirportCode2);
                multicityAvailableFlightsScreenSO.setDepartMonth2(multicityDepart_date_month_name2);
                multicityAvailableFlightsScreenSO.setReturnAirportCode2(multicityReturnAirportCode2);

                selectedDepartDate = ServiceUtilityFunctions.getDate(multicityDepart_date2, "-");
                multicityAvailableFlightsScreenSO.setSelectedDepartDate2(selectedDepartDate);

                multicityAvailableFlightsScreenSO.setDepart_date2(multicityDepart_date2);
                multicityAvailableFlightsScreenSO.setDepartTime2(getUserSelectedtime(multicityDepart_time2));

                // destAirport and selectedSegmentNumber follow the last included segment: with
                // segments 3 and 4 visible and dated they end at segment 4's arrival and 4.
                String destAirport = multicityReturnAirportCode2;
                selectedSegmentNumber = 2;
                multicityAvailableFlightsScreenSO.setSelectedSegment("2");

                /** Segment 3. **/
                if (layout_multicity_segment3.getVisibility() == View.VISIBLE) {
                    // A visible segment without a date is left out of the request; validation
                    // allows this only for the last, optional segment.
                    if (!multicityDepart_date3.equalsIgnoreCase("N/A")) {
                        multicityAvailableFlightsScreenSO.setDepartDay3(multicityDepart_date_day3);
                        multicityAvailableFlightsScreenSO.setDepartAirportCode3(multicityDepartAirportCode3);
                        multicityAvailableFlightsScreenSO.setDepartMonth3(multicityDepart_date_month_name3);
                        multicityAvailableFlightsScreenSO.setReturnAirportCode3(multicityReturnAirportCode3);

                        selectedDepartDate = ServiceUtilityFunctions.getDate(multicityDepart_date3, "-");
                        multicityAvailableFlightsScreenSO.setSelectedDepartDate3(selectedDepartDate);

                        multicityAvailableFlightsScreenSO.setDepart_date3(multicityDepart_date3);
                        multicityAvailableFlightsScreenSO.setDepartTime3(getUserSelectedtime(multicityDepart_time3));

                        destAirport = multicityReturnAirportCode3;
                        selectedSegmentNumber = 3;
                        multicityAvailableFlightsScreenSO.setSelectedSegment("3");
                    }
                }

                /** Segment 4. **/
                if (layout_multicity_segment4.getVisibility() == View.VISIBLE) {
                    if (!multicityDepart_date4.equalsIgnoreCase("N/A")) {
                        multicityAvailableFlightsScreenSO.setDepartDay4(multicityDepart_date_day4);
                        multicityAvailableFlightsScreenSO.setDepartAirportCode4(multicityDepartAirportCode4);
                        multicityAvailableFlightsScreenSO.setDepartMonth4(multicityDepart_date_month_name4);
                        multicityAvailableFlightsScreenSO.setReturnAirportCode4(multicityReturnAirportCode4);

                        selectedDepartDate = ServiceUtilityFunctions.getDate(multicityDepart_date4, "-");
                        multicityAvailableFlightsScreenSO.setSelectedDepartDate4(selectedDepartDate);

                        multicityAvailableFlightsScreenSO.setDepart_date4(multicityDepart_date4);
                        multicityAvailableFlightsScreenSO.setDepartTime4(getUserSelectedtime(multicityDepart_time4));

                        destAirport = multicityReturnAirportCode4;
                        selectedSegmentNumber = 4;
                        multicityAvailableFlightsScreenSO.setSelectedSegment("4");
                    }
                }

                /** Segment 5. **/
                if (layout_multicity_segment5.getVisibility() == View.VISIBLE) {
                    if (!multicityDepart_date5.equalsIgnoreCase("N/A")) {
                        multicityAvailableFlightsScreenSO.setDepartDay5(multicityDepart_date_day5);
                        multicityAvailableFlightsScreenSO.setDepartAirportCode5(multicityDepartAirportCode5);
                        multicityAvailableFlightsScreenSO.setDepartMonth5(multicityDepart_date_month_name5);
                        multicityAvailableFlightsScreenSO.setReturnAirportCode5(multicityReturnAirportCode5);

                        selectedDepartDate = ServiceUtilityFunctions.getDate(multicityDepart_date5, "-");
                        multicityAvailableFlightsScreenSO.setSelectedDepartDate5(selectedDepartDate);

                        multicityAvailableFlightsScreenSO.setDepart_date5(multicityDepart_date5);
                        multicityAvailableFlightsScreenSO.setDepartTime5(getUserSelectedtime(multicityDepart_time5));

                        destAirport = multicityReturnAirportCode5;
                        selectedSegmentNumber = 5;
                        multicityAvailableFlightsScreenSO.setSelectedSegment("5");
                    }
                }

                /** Segment 6. **/
                if (layout_multicity_segment6.getVisibility() == View.VISIBLE) {
                    if (!multicityDepart_date6.equalsIgnoreCase("N/A")) {
                        multicityAvailableFlightsScreenSO.setDepartDay6(multicityDepart_date_day6);
                        multicityAvailableFlightsScreenSO.setDepartAirportCode6(multicityDepartAirportCode6);
                        multicityAvailableFlightsScreenSO.setDepartMonth6(multicityDepart_date_month_name6);
                        multicityAvailableFlightsScreenSO.setReturnAirportCode6(multicityReturnAirportCode6);

                        selectedDepartDate = ServiceUtilityFunctions.getDate(multicityDepart_date6, "-");
                        multicityAvailableFlightsScreenSO.setSelectedDepartDate6(selectedDepartDate);

                        multicityAvailableFlightsScreenSO.setDepart_date6(multicityDepart_date6);
                        multicityAvailableFlightsScreenSO.setDepartTime6(getUserSelectedtime(multicityDepart_time6));

                        destAirport = multicityReturnAirportCode6;
                        selectedSegmentNumber = 6;
                        multicityAvailableFlightsScreenSO.setSelectedSegment("6");
                    }
                }

                // The GA label for multi-city carries the same developer-option suffix.
                AnalyticsTrackingUtility.generateGAEvent("Air Search", "MULTI-CITY" + strDevOption, 0L);

                multiCityFlightsMediator = new MultiCityFlightsMediator(this);
                AbstractMediator.launchMediator(multiCityFlightsMediator, multicityAvailableFlightsScreenSO, true);
                try {
                	// Multi-city reports the last included arrival and the last included depart
                	// date. No AdX event is sent for this trip type.
                	reportKahunaFlightSearchEvent(destAirport,ServiceUtilityFunctions.getDateFormattedInISO(selectedDepartDate),true);
				} catch (Exception e) {
					e.printStackTrace();
				}
            }

            // Saved after the launch for every trip type; for multi-city it reads the
            // selectedSegmentNumber set above.
            saveRecentSearchData();

            // The A/B event is sent only while share_app_applicable is false; its label depends on
            // app_with_share_feature.
            if(AppPreference.getAppPreference(instance, "share_app_applicable", false) == false){

                if(AppPreference.getAppPreference(instance, "app_with_share_feature", false) == true)
                    AnalyticsTrackingUtility.generateGAEvent("Air Search - Share App", "AB TEST", 0L);
                else
                    AnalyticsTrackingUtility.generateGAEvent("Air Search - Promo Code", "AB TEST", 0L);
            }
        }
		
	}

    /**
     * Tracks "flights_searched" and sets user attributes for the destination, depart date and
     * destination city. For one-way and round trips the city name comes from
     * selectedReturnLocation when it and its city name exist; otherwise, and always for
     * multi-city, the airport code stands in.
     */
    void reportKahunaFlightSearchEvent(String destinationAirport,String departdate,boolean isMutiCity) {
    	KahunaAnalytics.trackEvent("flights_searched");
    	Map<String, String> attributes = new HashMap<String, String>();
    	attributes.put("last_flight_search_destination", destinationAirport);
    	attributes.put("last_flight_search_depart_date", departdate);
    	attributes.put("last_flight_search_destination_city", (!isMutiCity) ? ( (selectedReturnLocation != null && selectedReturnLocation.getCityName() != null) ? selectedReturnLocation.getCityName() : destinationAirport ) : destinationAirport );
    	KahunaAnalytics.setUserAttributes(attributes);

    	
    }
    
    /**
     * Converts an "H AM" or "H PM" label to a two-digit 24-hour string: "12 AM" gives "00", "9 AM"
     * gives "09", "12 PM" gives "12" and "3 PM" gives "15". "Anytime" counts as "11 AM". An empty
     * string, a string without a space or a suffix other than AM or PM all give "00".
     */
    public String getUserSelectedtime(String time) {
        String selectedTime;

        if (time.equalsIgnoreCase("Anytime"))
            time = "11 AM";

        int temp_time = 0;

        if (time == null || time.length() == 0) {
            selectedTime = "00";
        } else {
            String[] userSelectedTimeArray = time.split(" ");

            if (userSelectedTimeArray == null || userSelectedTimeArray.length < 2) {
                selectedTime = "00";
            } else {

                if (userSelectedTimeArray[1].equalsIgnoreCase("AM")) {
                    if (Integer.parseInt(userSelectedTimeArray[0]) == 12) {
                        temp_time = 0;
                    } else {
                        temp_time = Integer.parseInt(userSelectedTimeArray[0]);
                    }
                } else if (userSelectedTimeArray[1].equalsIgnoreCase("PM")) {
                    if (Integer.parseInt(userSelectedTimeArray[0]) == 12) {
                        temp_time = Integer.parseInt(userSelectedTimeArray[0]);
                    } else {

                        temp_time = Integer.parseInt(userSelectedTimeArray[0]) + 12;
                    }
                }

                selectedTime = temp_time + "";

                // A one-digit hour such as 9 is padded to "09", so the result can be parsed back
                // as an hour of day.
                if (selectedTime.trim().length() < 2)
                    selectedTime = "0" + selectedTime;
            }
        }

        return selectedTime;
    }

	boolean isValidateScreenData(){

		// Checks the active tab in a fixed order, shows one popup for the first rule that fails
		// and returns false. An airport is unset when its code is "---", and a date is unset when
		// it is "N/A".
		boolean isValidationSuccess = true;
		Calendar calCurrentDate=Calendar.getInstance();
		calCurrentDate.set(calCurrentDate.get(Calendar.YEAR),calCurrentDate.get(Calendar.MONTH),calCurrentDate.get(Calendar.DAY_OF_MONTH));


		// Round-trip order: depart airport, return airport, same airport, both dates, depart not
		// before today, return not before depart, then the rule for departures outside US and
		// Canada.
		if(travelTripType.equalsIgnoreCase("Round Trip")){
			if(roundTripDepartAirportCode.equalsIgnoreCase("---")){//Check whether departure airport has selected for round trip.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_departAirport_empty"), hashTable.get("global_alertText_Ok"));
			}else if(roundTripReturnAirportCode.equalsIgnoreCase("---")){//Check whether return airport has selected for round trip.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_returnAirport_empty"), hashTable.get("global_alertText_Ok"));
			}else if(roundTripDepartAirportCode.equalsIgnoreCase(roundTripReturnAirportCode)){//Check whether Departure airport and Return airport is same or not for round trip.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_airportsDepartNReturn_same"), hashTable.get("global_alertText_Ok"));
			}else if(roundTripDepart_date.equalsIgnoreCase("N/A") || roundTripReturn_date.equalsIgnoreCase("N/A")){//Check whether departure and return date has selected for round trip.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_departNReturnDate_empty"), hashTable.get("global_alertText_Ok"));
			}else if(!isValidDepartDate(roundTripDepart_date))//Check whether departure date of round trip date is not less than current date.
			{
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("selectTravelDateScreen_validate_beforeCurrentDate"), hashTable.get("global_alertText_Ok"));
			}else if(!validateMulticityDepartDate(roundTripDepart_date,roundTripDepart_time,roundTripReturn_date,roundTripReturn_time))//Validate that return date of round trip date is not less than departure date.
			{
				// validateMulticityDepartDate compares the date plus the hour, so a return earlier
				// on the same day as the departure fails.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("selectTravelDateScreen_validate_returnBeforeDepartDate"), hashTable.get("global_alertText_Ok"));
			}else if(!(roundTripDepartCountryCode.equalsIgnoreCase("US") || roundTripDepartCountryCode.equalsIgnoreCase("CA") || roundTripDepartCountryCode.equalsIgnoreCase("United States") || roundTripDepartCountryCode.equalsIgnoreCase("Canada"))){ 
				String temp[] = roundTripDepart_date.split("-");
				Calendar AlteredSelectedDepartDate=Calendar.getInstance();// Today's date, moved one day ahead below so that it can be compared with selected Departure date.
				GregorianCalendar gre_date=new GregorianCalendar(Integer.parseInt(temp[2]), Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));

				// Trace: at 14:00 the threshold becomes tomorrow at 14:00. A depart date of
				// tomorrow builds tomorrow at 00:00, which is earlier, so it is rejected; the day
				// after tomorrow passes.
				AlteredSelectedDepartDate.add(Calendar.DATE, 1);// Today plus one day.

				if(AlteredSelectedDepartDate.after(gre_date))
				{
					// Show popup
					isValidationSuccess=false;
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_InternationalAirports_dateCheck"),hashTable.get("global_alertText_Ok"));

				}
			}
		}
		
		else if(travelTripType.equalsIgnoreCase("One Way")){//To validate for one way trip
			// One-way order: depart airport, arrival airport, same airport, depart date set,
			// depart not before today, then the lead-time rule for departures outside US and
			// Canada.
			if(departAirportCode.equalsIgnoreCase("---")){//Check whether departure airport has selected for one way.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_departAirport_empty"), hashTable.get("global_alertText_Ok"));

			}else if(returnAirportCode.equalsIgnoreCase("---")){//Check whether return airport has selected for one way trip.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_returnAirport_empty"), hashTable.get("global_alertText_Ok"));

			}else if(departAirportCode.equalsIgnoreCase(returnAirportCode)){//Check whether Departure airport and Return airport is same or not for one way trip.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_airportsDepartNReturn_same"), hashTable.get("global_alertText_Ok"));

			}else if(depart_date.equalsIgnoreCase("N/A")){//Check whether departure date of one way has selected or not.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_departDate_empty"), hashTable.get("global_alertText_Ok"));

			}else if(!isValidDepartDate(depart_date)){//Check whether departure date of one way date is not less than current date.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("selectTravelDateScreen_validate_beforeCurrentDate"), hashTable.get("global_alertText_Ok"));
			}else if(!(departCountryCode.equalsIgnoreCase("US") || departCountryCode.equalsIgnoreCase("CA") || departCountryCode.equalsIgnoreCase("United States") || departCountryCode.equalsIgnoreCase("Canada")))
			{
				// For departures outside US and Canada, the departure date must not be before tomorrow.
				String temp[] = depart_date.split("-");
				GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(temp[2]),Integer.parseInt(temp[0]),Integer.parseInt(temp[1]));
				Calendar AlteredSelectedDepartDate=Calendar.getInstance();// Today's date, moved one day ahead below so that it can be compared with selected Departure date.
				AlteredSelectedDepartDate.add(Calendar.DATE, 1);	// Today plus one day.
				
				if(AlteredSelectedDepartDate.after(gre_date))
				{
					isValidationSuccess=false;
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_InternationalAirports_dateCheck"),hashTable.get("global_alertText_Ok"));
				}
			}
		}else if(travelTripType.equalsIgnoreCase("Multicity")){//To validate for Multicity
			// Segment 1 is checked first. Once it passes, the lead-time rule applies to segment 1
			// only; then segment 2 and the optional segments follow, each also compared with the
			// segment before it.
			if(multicityDepartAirportCode1.equalsIgnoreCase("---")){//Check whether departure airport has selected for Multicity Segment 1.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartCity")+" "+"1.", hashTable.get("global_alertText_Ok"));

			}else if(multicityReturnAirportCode1.equalsIgnoreCase("---")){//Check whether return airport has selected for Multicity Segment 1.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyReturnCity")+" "+"1.", hashTable.get("global_alertText_Ok"));
			}else if(multicityDepartAirportCode1.equalsIgnoreCase(multicityReturnAirportCode1)){//Check whether Departure airport and Return airport is same or not for Multicity Segment 1.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity1")+" "+"1 "+ hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity2"), hashTable.get("global_alertText_Ok"));
			}else if(multicityDepart_date1.equalsIgnoreCase("N/A")){//Check whether departure date of Multicity Segment 1 has selected or not.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartDate")+" "+"1.", hashTable.get("global_alertText_Ok"));

			}else if(!isValidDepartDate(multicityDepart_date1)){//Check whether departure date of Multicity Segment 1 is not less than current date.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("selectTravelDateScreen_validate_beforeCurrentDate"), hashTable.get("global_alertText_Ok"));
			}else{
				
				if(!(multicityDepartCountryCode1.equalsIgnoreCase("US") || multicityDepartCountryCode1.equalsIgnoreCase("CA") || multicityDepartCountryCode1.equalsIgnoreCase("United States") || multicityDepartCountryCode1.equalsIgnoreCase("Canada")))
				{
					String temp[] = multicityDepart_date1.split("-");
					GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(temp[2]),Integer.parseInt(temp[0]),Integer.parseInt(temp[1]));
					Calendar AlteredSelectedDepartDate = Calendar.getInstance();
					AlteredSelectedDepartDate.add(Calendar.DATE, 1);
					
					if(AlteredSelectedDepartDate.after(gre_date))
					{
						isValidationSuccess = false;
						
						AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_InternationalAirports_dateCheck"),hashTable.get("global_alertText_Ok"));
						// From here on, the multi-city checks return as soon as a rule fails,
						// skipping the remaining segments.
						return false;
					}
				}
				if(multicityDepartAirportCode2.equalsIgnoreCase("---")){//Check whether departure airport has selected for Multicity Segment 2.
					isValidationSuccess = false;
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartCity")+" "+"2.", hashTable.get("global_alertText_Ok"));
				}else if(multicityReturnAirportCode2.equalsIgnoreCase("---")){//Check whether return airport has selected for Multicity Segment 2.
					isValidationSuccess = false;
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyReturnCity")+" "+"2.", hashTable.get("global_alertText_Ok"));
				}else if(multicityDepartAirportCode2.equalsIgnoreCase(multicityReturnAirportCode2)){//Check whether Departure airport and Return airport is same or not for Multicity Segment 2.
					isValidationSuccess = false;
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity1")+" "+"2 "+ hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity2"), hashTable.get("global_alertText_Ok"));
				}else if(multicityDepart_date2.equalsIgnoreCase("N/A")){//Check whether departure date of Multicity Segment 2 has selected or not.
					isValidationSuccess = false;
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartDate")+" "+"2.", hashTable.get("global_alertText_Ok"));
				}else if(!validateMulticityDepartDate(multicityDepart_date1,multicityDepart_time1,multicityDepart_date2,multicityDepart_time2)){
					isValidationSuccess = false;
					// The message names flight 2 and flight 1 with the localized fragments around
					// them.
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg1")+" "+"2"+" "+hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg2")+" "+"1.", hashTable.get("global_alertText_Ok"));
				}else{
					
					// A visible segment is checked when it is not the optional last one, or when
					// it is but has a date. With 3 and 4 visible and optionalSegmentNumber 4,
					// segment 3 is always checked and segment 4 only once it is dated; an undated
					// segment 4 is dropped by the search.
					if((layout_multicity_segment3.getVisibility()==RelativeLayout.VISIBLE && ((optionalSegmentNumber!=3) || (optionalSegmentNumber==3) && (!multicityDepart_date3.equalsIgnoreCase("N/A"))))) {//If the optional segment 3 is visible then check the segment 3data.
						
						if(multicityDepartAirportCode3.equalsIgnoreCase("---")){//Check whether departure airport has selected for Multicity Segment 3.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartCity")+" "+"3.", hashTable.get("global_alertText_Ok"));
							return false;
						}else if(multicityReturnAirportCode3.equalsIgnoreCase("---")){//Check whether return airport has selected for Multicity Segment 3.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyReturnCity")+" "+"3.", hashTable.get("global_alertText_Ok"));
							return false;
						}else if(multicityDepartAirportCode3.equalsIgnoreCase(multicityReturnAirportCode3)){//Check whether Departure airport and Return airport is same or not for Multicity Segment 3.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity1")+" "+"3 "+ hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity2"), hashTable.get("global_alertText_Ok"));
							return false;
						}else if(multicityDepart_date3.equalsIgnoreCase("N/A")){//Check whether departure date of Multicity Segment 3 has selected or not.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartDate")+" "+"3.", hashTable.get("global_alertText_Ok"));
							return false;
						}else if(!validateMulticityDepartDate(multicityDepart_date2,multicityDepart_time2,multicityDepart_date3,multicityDepart_time3)){
							isValidationSuccess = false;
							// Each segment must not depart before the previous one, hour included.
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg1")+" "+"3"+" "+hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg2")+" "+"2.", hashTable.get("global_alertText_Ok"));
							return false;
						}
					}
					if((layout_multicity_segment4.getVisibility()==RelativeLayout.VISIBLE && ((optionalSegmentNumber!=4) || (optionalSegmentNumber==4) && (!multicityDepart_date4.equalsIgnoreCase("N/A"))))) {//If the optional segment 4 is visible then check the segment 4datas.
						if(multicityDepartAirportCode4.equalsIgnoreCase("---")){//Check whether departure airport has selected for Multicity Segment 4.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartCity")+" "+"4.", hashTable.get("global_alertText_Ok"));
							return false;
						}else if(multicityReturnAirportCode4.equalsIgnoreCase("---")){//Check whether return airport has selected for Multicity Segment 4.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyReturnCity")+" "+"4.", hashTable.get("global_alertText_Ok"));
							return false;
						}else if(multicityDepartAirportCode4.equalsIgnoreCase(multicityReturnAirportCode4)){//Check whether Departure airport and Return airport is same or not for Multicity Segment 4.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity1")+" "+"4 "+ hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity2"), hashTable.get("global_alertText_Ok"));
							return false;
						}else if(multicityDepart_date4.equalsIgnoreCase("N/A")){//Check whether departure date of Multicity Segment 4 has selected or not.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartDate")+" "+"4.", hashTable.get("global_alertText_Ok"));
							return false;
						}else if(!validateMulticityDepartDate(multicityDepart_date3,multicityDepart_time3,multicityDepart_date4,multicityDepart_time4)){
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg1")+" "+"4"+" "+hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg2")+" "+"3.", hashTable.get("global_alertText_Ok"));
							return false;
						}
					}
					
					if((layout_multicity_segment5.getVisibility()==RelativeLayout.VISIBLE && ((optionalSegmentNumber!=5) || (optionalSegmentNumber==5) && (!multicityDepart_date5.equalsIgnoreCase("N/A"))))) {//If the optional segment 5 is visible then check the segment 5datas.
						if(multicityDepartAirportCode5.equalsIgnoreCase("---")){//Check whether departure airport has selected for Multicity Segment 5.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartCity")+" "+"5.", hashTable.get("global_alertText_Ok"));
							return false;
						}else if(multicityReturnAirportCode5.equalsIgnoreCase("---")){//Check whether return airport has selected for Multicity Segment 5.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyReturnCity")+" "+"5.", hashTable.get("global_alertText_Ok"));
							return false;
						}else if(multicityDepartAirportCode5.equalsIgnoreCase(multicityReturnAirportCode5)){//Check whether Departure airport and Return airport is same or not for Multicity Segment 5.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity1")+" "+"5 "+ hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity2"), hashTable.get("global_alertText_Ok"));
							return false;
						}else if(multicityDepart_date5.equalsIgnoreCase("N/A")){//Check whether departure date of Multicity Segment 5 has selected or not.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartDate")+" "+"5.", hashTable.get("global_alertText_Ok"));
							return false;
						}else if(!validateMulticityDepartDate(multicityDepart_date4,multicityDepart_time4,multicityDepart_date5,multicityDepart_time5)){
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg1")+" "+"5"+" "+hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg2")+" "+"4.", hashTable.get("global_alertText_Ok"));
							return false;
						}
					}
					// Segment 6 sets the flag without an early return; as the last check the
					// result is the same.
					if((layout_multicity_segment6.getVisibility()==RelativeLayout.VISIBLE && ((optionalSegmentNumber!=6) || (optionalSegmentNumber==6) && (!multicityDepart_date6.equalsIgnoreCase("N/A"))))) {//If the optional segment 6 is visible then check the segment 6datas.
						if(multicityDepartAirportCode6.equalsIgnoreCase("---")){//Check whether departure airport has selected for Multicity Segment 6.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartCity")+" "+"6.", hashTable.get("global_alertText_Ok"));
						}else if(multicityReturnAirportCode6.equalsIgnoreCase("---")){//Check whether return airport has selected for Multicity Segment 6.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyReturnCity")+" "+"6.", hashTable.get("global_alertText_Ok"));
						}else if(multicityDepartAirportCode6.equalsIgnoreCase(multicityReturnAirportCode6)){//Check whether Departure airport and Return airport is same or not for Multicity Segment 6.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity1")+" "+"6 "+ hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity2"), hashTable.get("global_alertText_Ok"));
						}else if(multicityDepart_date6.equalsIgnoreCase("N/A")){//Check whether departure date of Multicity Segment 6 has selected or not.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartDate")+" "+"6.", hashTable.get("global_alertText_Ok"));
						}else if(!validateMulticityDepartDate(multicityDepart_date5,multicityDepart_time5,multicityDepart_date6,multicityDepart_time6)){
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg1")+" "+"6"+" "+hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg2")+" "+"5.", hashTable.get("global_alertText_Ok"));
						}
					}
				}
			}
		}
		return isValidationSuccess;
	}

	/*
	 * This function is used to know whether the departure date is not earlier
	 * than the current date.
	 * 
	 * @Parameters : departDate
	 */
	public boolean isValidDepartDate(String departDate) {
		// Both calendars carry the current clock time: one keeps today's date, the other gets the
		// depart year, month and day. The depart calendar is created second, so a depart date of
		// today compares as not earlier and passes, while yesterday fails.
		boolean retValue = false;
		Calendar calCurrentDate = Calendar.getInstance();
		calCurrentDate.set(calCurrentDate.get(Calendar.YEAR), calCurrentDate.get(Calendar.MONTH),
				calCurrentDate.get(Calendar.DAY_OF_MONTH));
		String[] departDateComponents = departDate.trim().split("-");

		int yearDepartDate = Integer.parseInt(departDateComponents[2]);
		int monthDepartDate = Integer.parseInt(departDateComponents[0]);
		int dayDepartDate = Integer.parseInt(departDateComponents[1]);
		Calendar calDepartDate = Calendar.getInstance();
		// Calendar.set takes the zero-based month straight from the stored string, matching how
		// every date in this screen is stored.
		calDepartDate.set(yearDepartDate, monthDepartDate, dayDepartDate);

		if (calCurrentDate.after(calDepartDate)) {
			// Erroneous Case--> current date is greater than departDate
			retValue = false;
		} else {
			// Correct Case--> current date is not greater than depart date
			retValue = true;
		}

		return retValue;
	}

	/*
	 * This function is used to validate that the first segment's departure is
	 * not later than the second segment's departure. Returns false when either
	 * date is incomplete.
	 * 
	 * @Parameters : departDate1,departTime1,departDate2,departTime2
	 */
	boolean validateMulticityDepartDate(String departDate1, String departTime1,
			String departDate2, String departTime2) {
		// An undated side such as "N/A" splits into one part, which leaves the result false.
		boolean retValue = false;
		String[] departDateComponents = departDate1.trim().split("-");
		if (departDateComponents.length < 3) {

		} else {
			int yearDepartDate = Integer.parseInt(departDateComponents[2]);
			int monthDepartDate = Integer.parseInt(departDateComponents[0]);
			int dayDepartDate = Integer.parseInt(departDateComponents[1]);
			Calendar calDepartDate1 = Calendar.getInstance();
			// Each side is set to its date at the hour from getUserSelectedtime, with minutes and
			// seconds zero; an equal date and hour count as valid. A departure at "9 AM" followed
			// by one at "3 PM" on the same day builds hours 9 and 15 and passes; swapped, the pair
			// fails.
			calDepartDate1.set(yearDepartDate, monthDepartDate, dayDepartDate,
					Integer.parseInt(getUserSelectedtime(departTime1)), 0, 0);

			String[] returnDateComponents = departDate2.trim().split("-");

			if (returnDateComponents.length < 3) {

			} else {
				int yearRetrunDate = Integer.parseInt(returnDateComponents[2]);
				int monthReturnDate = Integer.parseInt(returnDateComponents[0]);
				int dayReturnDate = Integer.parseInt(returnDateComponents[1]);
				Calendar calDepartDate2 = Calendar.getInstance();
				calDepartDate2.set(yearRetrunDate, monthReturnDate, dayReturnDate,
						Integer.parseInt(getUserSelectedtime(departTime2)), 0, 0);

				if (calDepartDate1.after(calDepartDate2))
					retValue = false;
				else
					retValue = true;

			}

		}

		return retValue;
	}

	/*
	 * This function is used to set up the UI labels
	 * 
	 */
	void initScreenData() {
		// Writes the static localized labels for the tabs, badges, date labels and add/delete
		// buttons, and refreshes the LABEL_TRAVEL_CLASS_* strings.
		txtOneWay.setText(hashTable.get("flightSearchScreen_imageLabel_oneWayTrip"));
		txtRoundTrip.setText(hashTable.get("flightSearchScreen_imageLabel_roundTrip"));
		txtMulticity.setText(hashTable.get("flightSearchScreen_btnText_multicity"));
		txt_travelerLabel.setText(hashTable.get("flightSearchScreen_imageLabel_travelers"));
		txt_directFlight.setText(hashTable.get("flightSearchScreen_imageLabel_directFlight"));
		// Placeholder class label; updateActivityResult, called right after in onStart, replaces
		// it with the label for travelClassType.
		txt_travelClass.setText(hashTable.get("flightSearchScreen_textLabel_business"));
		LABEL_TRAVEL_CLASS_BUSINESS = hashTable.get("flightSearchScreen_textLabel_business");
		LABEL_TRAVEL_CLASS_ECONOMY = hashTable.get("flightSearchScreen_textLabel_economy");
		LABEL_TRAVEL_CLASS_FISRT_CLASS = hashTable.get("flightSearchScreen_textLabel_firstClass");
		txt_round_dateBadge_departLabel.setText(hashTable.get("global_imageLabel_depart"));
		txt_round_dateBadge_returnLabel.setText(hashTable.get("global_imageLabel_return"));
		txt_multicity_datebadge_departLabel1.setText(hashTable.get("global_imageLabel_depart"));
		txt_multicity_datebadge_departLabel2.setText(hashTable.get("global_imageLabel_depart"));
		txt_multicity_datebadge_departLabel3.setText(hashTable.get("global_imageLabel_depart"));
		txt_multicity_datebadge_departLabel4.setText(hashTable.get("global_imageLabel_depart"));
		txt_multicity_datebadge_departLabel5.setText(hashTable.get("global_imageLabel_depart"));
		txt_multicity_datebadge_departLabel6.setText(hashTable.get("global_imageLabel_depart"));

		txt_multicity_addButton.setText(hashTable.get("multicitySearch_btnText_addFlight"));
		txt_multicity_deleteButton.setText(hashTable.get("multicitySearch_btnText_deleteFlight"));

	}

	/*
	 * This function provides the name of the month
	 * 
	 * @Parameters : month
	 * 
	 * @returnType : String
	 */
	public String getMonthName(int month) {
		// Maps a zero-based Calendar.MONTH value to its localized short name from hashTable.
		// Values outside 0 to 11 give "...", the unset placeholder.
		String label_Month = "...";

		switch (month) {
		case 0:
			label_Month = hashTable.get("dateScreen_monthShort_jan");
			break;
		case 1:
			label_Month = hashTable.get("dateScreen_monthShort_feb");
			break;
		case 2:
			label_Month = hashTable.get("dateScreen_monthShort_mar");
			break;
		case 3:
			label_Month = hashTable.get("dateScreen_monthShort_apr");
			break;
		case 4:
			label_Month = hashTable.get("dateScreen_monthShort_may");
			break;
		case 5:
			label_Month = hashTable.get("dateScreen_monthShort_jun");
			break;
		case 6:
			label_Month = hashTable.get("dateScreen_monthShort_jul");
			break;
		case 7:
			label_Month = hashTable.get("dateScreen_monthShort_aug");
			break;
		case 8:
			label_Month = hashTable.get("dateScreen_monthShort_sep");
			break;
		case 9:
			label_Month = hashTable.get("dateScreen_monthShort_oct");
			break;
		case 10:
			label_Month = hashTable.get("dateScreen_monthShort_nov");
			break;
		case 11:
			label_Month = hashTable.get("dateScreen_monthShort_dec");
			break;
		}
		return label_Month;
	}

	/*
	 * This function Saves the latest up to 10 searches into the databse by
	 * creating a new record
	 */
	public void saveRecentSearchData() {
		// Inserts one DTRecentSearches row for the search just launched, then trims the table to
		// recentSearchesToDisplay rows by deleting the lowest SNO. SQLite errors are printed and
		// the search flow carries on, and the cursor is closed in finally.
		String SNo = null;
		String totalCountOfRecentSearch = null;
		ContentValues values = new ContentValues();
		// All segment columns start at "0", which getRecentSearchData reads as segment absent;
		// only the segments of the current trip type overwrite them.
		values.put("DepartAirport1", "0");
		values.put("ArrivalAirport1", "0");
		values.put("SelectedDepartDate1", "0");
		values.put("DepartTime1", "0");
		values.put("DepartCountryCode", "0");
		values.put("SelectedReturnDate1", "0");
		values.put("ReturnTime1", "0");
		values.put("DepartAirport2", "0");
		values.put("ArrivalAirport2", "0");
		values.put("SelectedDepartDate2", "0");
		values.put("DepartTime2", "0");
		values.put("DepartAirport3", "0");
		values.put("ArrivalAirport3", "0");
		values.put("SelectedDepartDate3", "0");
		values.put("DepartTime3", "0");
		values.put("DepartAirport4", "0");
		values.put("ArrivalAirport4", "0");
		values.put("SelectedDepartDate4", "0");
		values.put("DepartTime4", "0");
		values.put("DepartAirport5", "0");
		values.put("ArrivalAirport5", "0");
		values.put("SelectedDepartDate5", "0");
		values.put("DepartTime5", "0");
		values.put("DepartAirport6", "0");
		values.put("ArrivalAirport6", "0");
		values.put("SelectedDepartDate6", "0");
		values.put("DepartTime6", "0");
		values.put("TypeOfTrip", travelTripType);
		// The flag is stored from a boolean; getRecentSearchData later tests the read-back value
		// against "0" and "1".
		values.put("DirectFlight", isdirectFlightSelected);
		values.put("ClassOfService", travelClassType);
		values.put("NumAdults", countAdults);
		values.put("NumSeniors", countSeniors);
		values.put("NumChild", countChildren);
		values.put("NumInfantInLap", countInfantsOnLap);
		values.put("NumInfantOnSeat", countInfantsOnSeat);
		// One-way and round trips store the full details text rather than the code; the loaders
		// take the code back as its first three characters.
		if (travelTripType.equalsIgnoreCase("One Way")) {
			values.put("DepartAirport1", departAirportDetails);
			values.put("ArrivalAirport1", returnAirportDetails);
			values.put("SelectedDepartDate1", depart_date);
			values.put("DepartTime1", depart_time);
			values.put("DepartCountryCode", departCountryCode);
			values.put("SelectedReturnDate1", return_date);
			values.put("ReturnTime1", return_time);
		} else if (travelTripType.equalsIgnoreCase("Round Trip")) {
			values.put("DepartAirport1", roundTripDepartAirportDetails);
			values.put("ArrivalAirport1", roundTripReturnAirportDetails);
			values.put("SelectedDepartDate1", roundTripDepart_date);
			values.put("DepartTime1", roundTripDepart_time);
			values.put("SelectedReturnDate1", roundTripReturn_date);
			values.put("ReturnTime1", roundTripReturn_time);
			values.put("DepartCountryCode", roundTripDepartCountryCode);
		} else if (travelTripType.equalsIgnoreCase("Multicity")) {
			values.put("DepartCountryCode", multicityDepartCountryCode1);
			values.put("DepartAirport1", multicityDepartAirportDetails1);
			values.put("ArrivalAirport1", multicityReturnAirportDetails1);
			values.put("SelectedDepartDate1", multicityDepart_date1);
			values.put("DepartTime1", multicityDepart_time1);
			values.put("DepartAirport2", multicityDepartAirportDetails2);
			values.put("ArrivalAirport2", multicityReturnAirportDetails2);
			values.put("SelectedDepartDate2", multicityDepart_date2);
			values.put("DepartTime2", multicityDepart_time2);

			// selectedSegmentNumber, set while the search was built, decides how many optional
			// segments are saved: 4 writes segments 3 and 4. A separate if handles 6.
			if (selectedSegmentNumber == 3) {
				values.put("DepartAirport3", multicityDepartAirportDetails3);
				values.put("ArrivalAirport3", multicityReturnAirportDetails3);
				values.put("SelectedDepartDate3", multicityDepart_date3);
				values.put("DepartTime3", multicityDepart_time3);
			} else if (selectedSegmentNumber == 4) {
				values.put("DepartAirport3", multicityDepartAirportDetails3);
				values.put("ArrivalAirport3", multicityReturnAirportDetails3);
				values.put("SelectedDepartDate3", multicityDepart_date3);
				values.put("DepartTime3", multicityDepart_time3);
				values.put("DepartAirport4", multicityDepartAirportDetails4);
				values.put("ArrivalAirport4", multicityReturnAirportDetails4);
				values.put("SelectedDepartDate4", multicityDepart_date4);
				values.put("DepartTime4", multicityDepart_time4);
			} else if (selectedSegmentNumber == 5) {
				values.put("DepartAirport3", multicityDepartAirportDetails3);
				values.put("ArrivalAirport3", multicityReturnAirportDetails3);
				values.put("SelectedDepartDate3", multicityDepart_date3);
				values.put("DepartTime3", multicityDepart_time3);
				values.put("DepartAirport4", multicityDepartAirportDetails4);
				values.put("ArrivalAirport4", multicityReturnAirportDetails4);
				values.put("SelectedDepartDate4", multicityDepart_date4);
				values.put("DepartTime4", multicityDepart_time4);
				values.put("DepartAirport5", multicityDepartAirportDetails5);
				values.put("ArrivalAirport5", multicityReturnAirportDetails5);
				values.put("SelectedDepartDate5", multicityDepart_date5);
				values.put("DepartTime5", multicityDepart_time5);
			}
			if (selectedSegmentNumber == 6) {
				values.put("DepartAirport3", multicityDepartAirportDetails3);
				values.put("ArrivalAirport3", multicityReturnAirportDetails3);
				values.put("SelectedDepartDate3", multicityDepart_date3);
				values.put("DepartTime3", multicityDepart_time3);
				values.put("DepartAirport4", multicityDepartAirportDetails4);
				values.put("ArrivalAirport4", multicityReturnAirportDetails4);
				values.put("SelectedDepartDate4", multicityDepart_date4);
				values.put("DepartTime4", multicityDepart_time4);
				values.put("DepartAirport5", multicityDepartAirportDetails5);
				values.put("ArrivalAirport5", multicityReturnAirportDetails5);
				values.put("SelectedDepartDate5", multicityDepart_date5);
				values.put("DepartTime5", multicityDepart_time5);
				values.put("DepartAirport6", multicityDepartAirportDetails6);
				values.put("ArrivalAirport6", multicityReturnAirportDetails6);
				values.put("SelectedDepartDate6", multicityDepart_date6);
				values.put("DepartTime6", multicityDepart_time6);
			}
		}
		SQLiteDatabase database;
		Cursor c = null;
		try {
			database = Database.getDBConnection(this);
			String queryString;
			if (values != null) {
				// values is never null here, so the row is always inserted before the count is
				// taken.
				database.insert("DTRecentSearches", null, values);
			}

			// count(SNO) is read back as a string and parsed for the comparison below.
			queryString = "Select count(SNO) From DTRecentSearches";
			c = database.rawQuery(queryString, null);

			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				totalCountOfRecentSearch = c.getString(0);
			}

			// Drop the oldest record once more searches are stored than displayed
			if (Integer.parseInt(totalCountOfRecentSearch) > recentSearchesToDisplay) {
				if (c != null) {
					c.close();
				}
				c = null;
				// The oldest row has the smallest SNO. One row is removed per save, which keeps
				// the size capped because each save adds exactly one row.
				String queryStringNew = "Select MIN(SNO) From DTRecentSearches";
				c = database.rawQuery(queryStringNew, null);
				if (c != null && c.getCount() > 0) {
					c.moveToFirst();
					SNo = c.getString(0);
				}

				database.delete("DTRecentSearches", "SNO =?", new String[] { SNo });
			}

		} catch (SQLiteException e) {
			e.printStackTrace();

		} finally {
			// Closes whichever cursor is still open; the first cursor was closed before the second
			// query replaced it.
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
	}

	/**
	 * Applies a deep-link search to the fields: class, counts, direct flag and, for One Way or
	 * Round Trip, airports and dates plus the shared selected* and preSelected* fields. For
	 * Multicity only the class, counts and flag change. A null object, meaning no link or a
	 * non-flight link, changes nothing.
	 */
	public void prefillSearchFromIntent(Intent intent) {
		RecentSearchVO recentSearchVO = prefillRecentSearchVOFromIntent(intent);
		if (recentSearchVO != null) {
			// Copied to isStartFromRemoteSearch, so onResume starts the search straight away when
			// the link asked for it.
			isStartFromRemoteSearch = recentSearchVO.isStartSearchAutomatically();
			travelTripType = recentSearchVO.getTypeOfTrip ();
			if (travelTripType != null) {
				travelClassType  = recentSearchVO.getClassOfService();
				countAdults  = recentSearchVO.getNumAdults();
				countChildren  = recentSearchVO.getNumChild();
				countSeniors  = recentSearchVO.getNumSeniors();
				countInfantsOnSeat  = recentSearchVO.getNumInfantOnSeat();
				countInfantsOnLap = recentSearchVO.getNumInfantInLap();
				// Deep-link counts default to "0" each, so a link without "ad" gives zero adults,
				// unlike the screen's own default of one adult.
				int count = Integer.parseInt(countAdults) + Integer.parseInt(countChildren) + Integer.parseInt(countInfantsOnLap) + Integer.parseInt(countInfantsOnSeat)+ Integer.parseInt(countSeniors);
				txt_travelerCount.setText ("("+count+")");
				if(recentSearchVO.getDirectFlight().equalsIgnoreCase("0")){
					isdirectFlightSelected = false;
					img_directFlightIcon.setImageResource(com.fp.cheapoair.R.drawable.air_flt_srch_direct_flight_icon);
				} else if(recentSearchVO.getDirectFlight().equalsIgnoreCase("1")) {
					isdirectFlightSelected = true;
					img_directFlightIcon.setImageResource(com.fp.cheapoair.R.drawable.air_flt_srch_direct_flight_icon_selected);
				}
				
				
				if(travelTripType.equalsIgnoreCase("One Way")){
					// The code is the first three characters of the details. The "---" placeholder
					// is three characters itself, so an unknown airport keeps the unset code and
					// validation asks for it.
					departAirportCode = recentSearchVO.getDepartAirport1().substring(0, 3);
					departCountryCode = recentSearchVO.getDepartCountryCode();
					if(recentSearchVO.getDepartAirport1().equalsIgnoreCase("---")){
						departAirportDetails = hashTable.get("flightSearchScreen_textLabel_selectFrom");
					}else {
						departAirportDetails = recentSearchVO.getDepartAirport1();
					}
					
					if(recentSearchVO.getArrivalAirport1().equalsIgnoreCase("---")){
						returnAirportDetails = hashTable.get("flightSearchScreen_textLabel_selectTo");
					}else {
						returnAirportDetails = recentSearchVO.getArrivalAirport1();
					}
					returnAirportCode = recentSearchVO.getArrivalAirport1().substring(0, 3);
					// The arrival country code is whatever follows the last comma, trimmed; with
					// no comma, lastIndexOf returns -1 and the whole string is taken.
					returnCountryCode = recentSearchVO.getArrivalAirport1().substring(recentSearchVO.getArrivalAirport1().lastIndexOf(",")+1).trim();
					depart_date = recentSearchVO.getSelectedDepartDate1();
					depart_time = recentSearchVO.getDepartTime1();
					// Deep-link times are "Anytime", so the display reads "Anytime | <day>" and
					// userSelectedDepartTime becomes "11 AM".
					if(!depart_date.equalsIgnoreCase("N/A")){
						String[] temp = depart_date.split("-");
						GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(temp[2]), Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
						depart_date_day = gre_date.get(Calendar.DAY_OF_MONTH)+"";
						depart_date_month_name = getMonthName(gre_date.get(Calendar.MONTH));
						depart_date_dateTime_dayName = depart_time+" | "+ ServiceUtilityFunctions.getDayName(gre_date.get(Calendar.DAY_OF_WEEK), hashTable);
						if(depart_time.equalsIgnoreCase("Anytime")){
							userSelectedDepartTime = "11 AM";
						}else {
							userSelectedDepartTime = depart_time;
						}
					}
					// The deep-linked route becomes the shared route, so autoPopulateScreen can
					// carry it to the other tabs.
					selectedDepartAirportCode = departAirportCode;
					selectedDepartAirportDetails = departAirportDetails;
					selectedReturnAirportCode = returnAirportCode;
					selectedReturnAirportDetails = returnAirportDetails;
					selectedDepartCountryCode = departCountryCode;
					preSelectedDepartDate = depart_date_day;
					preSelectedDepartMonth = depart_date_month_name;
					preSelectedDepartDayNTime = depart_date_dateTime_dayName;
					preSelectedActualDepartDate = depart_date;
					preSelectedDepartTime = depart_time;
					// Re-wires the tab's badges; the views themselves are redrawn later through
					// onStart and updateActivityResult.
					manageOneWayTrip();
				}
				
				// Round-trip links fill both dates; a missing toDt leaves the return date "N/A",
				// which validation rejects.
				if(travelTripType.equalsIgnoreCase("Round Trip")){
					roundTripDepartAirportCode = recentSearchVO.getDepartAirport1().substring(0, 3);
					roundTripDepartCountryCode = recentSearchVO.getDepartCountryCode();
					if(recentSearchVO.getDepartAirport1().equalsIgnoreCase("---")){
						roundTripDepartAirportDetails = hashTable.get("flightSearchScreen_textLabel_selectFrom");
					}else {
						roundTripDepartAirportDetails = recentSearchVO.getDepartAirport1();
					}
					
					if(recentSearchVO.getArrivalAirport1().equalsIgnoreCase("---")){
						roundTripReturnAirportDetails = hashTable.get("flightSearchScreen_textLabel_selectTo");
					}else {
						roundTripReturnAirportDetails = recentSearchVO.getArrivalAirport1();
					}
					roundTripReturnAirportCode = recentSearchVO.getArrivalAirport1().substring(0, 3);
					roundTripReturnCountryCode = recentSearchVO.getArrivalAirport1().substring(recentSearchVO.getArrivalAirport1().lastIndexOf(",")+1).trim();
					roundTripDepart_date = recentSearchVO.getSelectedDepartDate1();
					roundTripReturn_date = recentSearchVO.getSelectedReturnDate1();
					roundTripDepart_time = recentSearchVO.getDepartTime1();
					roundTripReturn_time = recentSearchVO.getReturnTime1();
					if(!roundTripDepart_date.equalsIgnoreCase("N/A")){
						String[] temp = roundTripDepart_date.split("-");
						GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(temp[2]), Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
						roundTripDepart_date_month_name = getMonthName(gre_date.get(Calendar.MONTH));
						roundTripDepart_date_day = gre_date.get(Calendar.DAY_OF_MONTH)+"";
						roundTripDepart_date_dateTime_dayName = roundTripDepart_time+" | "+ ServiceUtilityFunctions.getDayName(gre_date.get(Calendar.DAY_OF_WEEK), hashTable);
						if(roundTripDepart_time.equalsIgnoreCase("Anytime")){
							userSelectedDepartTime = "11 AM";
						}else {
							userSelectedDepartTime = roundTripDepart_time;
						}
					}

					if(!roundTripReturn_date.equalsIgnoreCase("N/A")){
						String[] temp = roundTripReturn_date.split("-");
						GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(temp[2]), Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
						roundTripReturn_date_month_name = getMonthName(gre_date.get(Calendar.MONTH));
						roundTripReturn_date_day = gre_date.get(Calendar.DAY_OF_MONTH)+"";
						roundTripReturn_date_dateTime_dayName = roundTripReturn_time+" | "+ ServiceUtilityFunctions.getDayName(gre_date.get(Calendar.DAY_OF_WEEK), hashTable);
					}

					selectedDepartAirportCode = roundTripDepartAirportCode;
					selectedDepartAirportDetails = roundTripDepartAirportDetails;
					selectedReturnAirportCode = roundTripReturnAirportCode;
					selectedReturnAirportDetails = roundTripReturnAirportDetails;
					selectedDepartCountryCode = roundTripDepartCountryCode;
					preSelectedDepartDate = roundTripDepart_date_day;
					preSelectedDepartMonth = roundTripDepart_date_month_name;
					preSelectedDepartDayNTime = roundTripDepart_date_dateTime_dayName;
					preSelectedActualDepartDate = roundTripDepart_date;
					preSelectedDepartTime = roundTripDepart_time;
					manageRoundTrip();
				}
			}
		}
	}

	// Builds a search record from a flight deep link; dates arrive as M/D/Y and are stored with a zero-based month.
	private RecentSearchVO prefillRecentSearchVOFromIntent(Intent intent) {
		// Returns null unless the intent carries "bundle_data_inapp_url" and the link's t
		// parameter is "f".
		String inAppUrl = intent.getStringExtra("bundle_data_inapp_url");
		RecentSearchVO vo = null;
		if(inAppUrl!=null){
			Uri url = Uri.parse(inAppUrl);
			vo = new RecentSearchVO ();
			deepLinkReferral = url.getQueryParameter("referral");
			String searchType = url.getQueryParameter("t");
			if("f".equalsIgnoreCase(searchType)) {
				String type = url.getQueryParameter("tt");
				// A missing tt defaults to 1, round trip, and a missing cs to 0, economy.
				vo.setTypeOfTrip(getTypeofTrip(type!=null?Integer.parseInt(type):1));
				String classOfService = url.getQueryParameter("cs");
				vo.setClassOfService(getClassOfService(classOfService!=null?Integer.parseInt(classOfService):0));

				String from = url.getQueryParameter("from");
				if(from != null){
					// The airport code is upper-cased and looked up in the local database; a
					// result of three characters or fewer is treated as not found and stored as
					// "---".
					String displayName = DatabaseUtility.getAirportDetailsFromAirportCode(this, from.toUpperCase());
					if(displayName.length() > 3){
						vo.setDepartAirport1(displayName);
						String departcountry=null;
						String[] departCountryList = displayName.split(",",0);
						if(departCountryList!=null && departCountryList.length>0){
							departcountry=departCountryList[departCountryList.length-1];
						}
						// The departure country is the last comma-separated part of the looked-up
						// details, trimmed.
						vo.setDepartCountryCode(departcountry.trim());
					}else{
						vo.setDepartAirport1("---");
						vo.setDepartCountryCode("");
					}
				}else{
					vo.setDepartAirport1("---");
					vo.setDepartCountryCode("");
				}

				String to = url.getQueryParameter("to");
				if(to != null){
					String displayName = DatabaseUtility.getAirportDetailsFromAirportCode(this, to.toUpperCase());
					if(displayName.length() > 3){
						vo.setArrivalAirport1(displayName);
					}else{
						vo.setArrivalAirport1("---");
					}
				}else{
					vo.setArrivalAirport1("---");
				}

				String adult = url.getQueryParameter("ad");
				if(adult==null){
					adult="0";
				}
				vo.setNumAdults(adult);

				String senior = url.getQueryParameter("sr");
				if(senior==null){
					senior="0";
				}
				vo.setNumSeniors(senior);

				String child = url.getQueryParameter("ch");
				if(child==null){
					child="0";
				}
				vo.setNumChild(child);

				String infantOL = url.getQueryParameter("iol");
				if(infantOL==null){
					infantOL="0";
				}
				vo.setNumInfantInLap(infantOL);

				String infantOS = url.getQueryParameter("ios");
				if(infantOS==null){
					infantOS="0";
				}
				vo.setNumInfantOnSeat(infantOS);

				String departDate = url.getQueryParameter("fromDt");
				if(departDate != null){
					String[] depart_splits = departDate.split("/");
					// Links give "M/D/Y" dates with a one-based month; these are rewritten to the
					// screen's form, so "5/15/<year>" becomes "4-15-<year>". A missing date
					// becomes "N/A".
					departDate = (Integer.parseInt(depart_splits[0])-1)+"-"+depart_splits[1]+"-"+depart_splits[2];
					vo.setSelectedDepartDate1(departDate);
				}else{
					vo.setSelectedDepartDate1("N/A");
				}
				String returnDate = url.getQueryParameter("toDt");
				if(returnDate != null){
					String[] return_splits = returnDate.split("/");
					returnDate = (Integer.parseInt(return_splits[0])-1)+"-"+return_splits[1]+"-"+return_splits[2];
					vo.setSelectedReturnDate1(returnDate);
				}else{
					vo.setSelectedReturnDate1("N/A");
				}
				// start=true makes onResume launch the search; any other value, or none, leaves it
				// false.
				String start = url.getQueryParameter("start");
				if(start != null){
					vo.setStartSearchAutomatically(Boolean.parseBoolean(start));

				}

				// Links cannot set direct flight or times: direct is off and both times are
				// "Anytime".
				vo.setDirectFlight("0");
				vo.setDepartTime1("Anytime");
				vo.setReturnTime1("Anytime");
			} else {
				vo = null;
			}
		}

		return vo;
	}

	/**
	 * Maps the link's cs value: 1 gives BUSINESS, 2 gives FIRST, and 0 or anything else gives
	 * ECONOMY.
	 */
	String getClassOfService(int cos) {
		String _cos;
		switch (cos) {
		case 0:
			_cos = "ECONOMY";
			break;

		case 1:
			_cos = "BUSINESS";
			break;

		case 2:
			_cos = "FIRST";
			break;

		default:
			_cos =  "ECONOMY";
			break;
		}
		return _cos;
	}

	/**
	 * Maps tt: 0 gives One Way, 2 gives Multicity, and 1 or anything else gives Round Trip.
	 */
	String getTypeofTrip(int type) {
		String tripType;
		switch (type) {
		case 0:
			tripType = "One Way";
			break;

		case 1:
			tripType = "Round Trip";
			break;

		case 2:
			tripType = "Multicity";
			break;

		default:
			tripType = "Round Trip";
			break;
		}
		return tripType;
	}


	/**
	 * Loads the recent search at selectedFlight into the fields of its trip type, including class,
	 * counts and direct flag, and re-wires that tab. One-way and round trip also restart the
	 * return-location lookup. Multi-city first sets which segment layouts are visible, because the
	 * per-segment setters read that visibility. onActivityResult redraws the views afterwards.
	 */
	public void getRecentSearchData(ArrayList<RecentSearchVO> recentSearches) {
		// selectedFlight must be a valid index into the list handed back by the recent-search
		// screen.
		RecentSearchVO recentSearchVO = recentSearches.get(selectedFlight);

		travelTripType = recentSearchVO.getTypeOfTrip();
		if (travelTripType != null) {
			// GetTravelerCount from 'recentSearchVO' object.

			travelClassType = recentSearchVO.getClassOfService();
			countAdults = recentSearchVO.getNumAdults();
			countChildren = recentSearchVO.getNumChild();
			countSeniors = recentSearchVO.getNumSeniors();
			countInfantsOnSeat = recentSearchVO.getNumInfantOnSeat();
			countInfantsOnLap = recentSearchVO.getNumInfantInLap();

			int count = Integer.parseInt(countAdults) + Integer.parseInt(countChildren)
					+ Integer.parseInt(countInfantsOnLap) + Integer.parseInt(countInfantsOnSeat)
					+ Integer.parseInt(countSeniors);

			txt_travelerCount.setText("(" + count + ")");

			// Get direct flight or not
			if (recentSearchVO.getDirectFlight().equalsIgnoreCase("0")) {
				// "0" and "1" set the flag and icon together; any other stored value leaves both
				// as they were.
				isdirectFlightSelected = false;
				img_directFlightIcon.setImageResource(R.drawable.air_flt_srch_direct_flight_icon);
			} else if (recentSearchVO.getDirectFlight().equalsIgnoreCase("1")) {
				isdirectFlightSelected = true;
				img_directFlightIcon.setImageResource(R.drawable.air_flt_srch_direct_flight_icon_selected);
			}

			// If search is One Way-trip
			if (travelTripType.equalsIgnoreCase("One Way")) {
				// Get depart / Return Airport code and its Name
				departAirportCode = recentSearchVO.getDepartAirport1().substring(0, 3);// e.g.,
																						// ISB
				departCountryCode = recentSearchVO.getDepartCountryCode();

				// Unlike the deep-link path, the details are copied as stored with no "---" check;
				// saved rows only come from searches that passed validation.
				departAirportDetails = recentSearchVO.getDepartAirport1();
				returnAirportDetails = recentSearchVO.getArrivalAirport1();
				returnAirportCode = recentSearchVO.getArrivalAirport1().substring(0, 3);// e.g.,
																						// ISB
				returnCountryCode = recentSearchVO.getArrivalAirport1()
						.substring(recentSearchVO.getArrivalAirport1().lastIndexOf(",") + 1).trim();

				// Get Depart Date for One Way
				depart_date = recentSearchVO.getSelectedDepartDate1();
				depart_time = recentSearchVO.getDepartTime1();

				if (!depart_date.equalsIgnoreCase("N/A")) {
					String[] temp = depart_date.split("-");
					GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(temp[2]),
							Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));

					// GregorianCalendar.DATE is the same field as DAY_OF_MONTH used elsewhere, so
					// the day text matches the other loaders.
					depart_date_day = "" + gre_date.get(GregorianCalendar.DATE);
					depart_date_month_name = getMonthName(gre_date.get(GregorianCalendar.MONTH));

					depart_date_dateTime_dayName = depart_time + " | "
							+ ServiceUtilityFunctions.getDayName(gre_date.get(GregorianCalendar.DAY_OF_WEEK), hashTable);

					if (depart_time.equalsIgnoreCase("Anytime")) {
						userSelectedDepartTime = "11 AM";
					} else {
						userSelectedDepartTime = depart_time;
					}
				}

				// Make temp and save the recentSearch details...

				selectedDepartAirportCode = departAirportCode;
				selectedDepartAirportDetails = departAirportDetails;
				selectedReturnAirportCode = returnAirportCode;
				selectedReturnAirportDetails = returnAirportDetails;
				selectedDepartCountryCode = departCountryCode;

				preSelectedDepartDate = depart_date_day;
				preSelectedDepartMonth = depart_date_month_name;
				preSelectedDepartDayNTime = depart_date_dateTime_dayName;
				preSelectedActualDepartDate = depart_date;
				preSelectedDepartTime = depart_time;

				// Restarts the cross-sale lookup for the loaded arrival, so selectedReturnLocation
				// follows the new route.
				LocationDetailsAsyncTask locationDetailsAsyncTask = new LocationDetailsAsyncTask(this, this,
						REQUEST_CODE_LOCATION_DETAIL_FOR_HOTEL_CROSS_SALE);
				locationDetailsAsyncTask.execute(new String[] { selectedReturnAirportCode, "AIR_LOCATIONS" });

				manageOneWayTrip();

			}// End of "if (travelTripType.equalsIgnoreCase("One Way"))"

			// Check for 'round trip'
			if (travelTripType.equalsIgnoreCase("Round Trip")) {
				// for Round Trip
				// Get depart / Return Airport Code and its Name

				roundTripDepartAirportCode = recentSearchVO.getDepartAirport1().substring(0, 3);// e.g.,
																								// ISB
				roundTripDepartCountryCode = recentSearchVO.getDepartCountryCode();

				roundTripDepartAirportDetails = recentSearchVO.getDepartAirport1();
				roundTripReturnAirportDetails = recentSearchVO.getArrivalAirport1();
				roundTripReturnAirportCode = recentSearchVO.getArrivalAirport1().substring(0, 3);// e.g.,
																									// ISB
				roundTripReturnCountryCode = recentSearchVO.getArrivalAirport1()
						.substring(recentSearchVO.getArrivalAirport1().lastIndexOf(",") + 1).trim();

				// Get Depart / Return Date for Round Trip
				roundTripDepart_date = recentSearchVO.getSelectedDepartDate1();
				roundTripReturn_date = recentSearchVO.getSelectedReturnDate1();
				roundTripDepart_time = recentSearchVO.getDepartTime1();
				roundTripReturn_time = recentSearchVO.getReturnTime1();

				if (!roundTripDepart_date.equalsIgnoreCase("N/A")) {
					String[] temp = roundTripDepart_date.split("-");
					GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(temp[2]),
							Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));

					roundTripDepart_date_month_name = getMonthName(gre_date.get(GregorianCalendar.MONTH));
					roundTripDepart_date_day = "" + gre_date.get(GregorianCalendar.DATE);

					roundTripDepart_date_dateTime_dayName = roundTripDepart_time + " | "
							+ ServiceUtilityFunctions.getDayName(gre_date.get(GregorianCalendar.DAY_OF_WEEK), hashTable);

					if (roundTripDepart_time.equalsIgnoreCase("Anytime")) {
						userSelectedDepartTime = "11 AM";
					} else {
						userSelectedDepartTime = roundTripDepart_time;
					}
				}

				if (!roundTripReturn_date.equalsIgnoreCase("N/A")) {
					String[] temp = roundTripReturn_date.split("-");
					GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(temp[2]),
							Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));

					roundTripReturn_date_month_name = getMonthName(gre_date.get(GregorianCalendar.MONTH));
					roundTripReturn_date_day = "" + gre_date.get(GregorianCalendar.DATE);

					roundTripReturn_date_dateTime_dayName = roundTripReturn_time + " | "
							+ ServiceUtilityFunctions.getDayName(gre_date.get(GregorianCalendar.DAY_OF_WEEK), hashTable);

				}

				// Make temp and save the recentSearch details...

				selectedDepartAirportCode = roundTripDepartAirportCode;
				selectedDepartAirportDetails = roundTripDepartAirportDetails;
				selectedReturnAirportCode = roundTripReturnAirportCode;
				selectedReturnAirportDetails = roundTripReturnAirportDetails;
				selectedDepartCountryCode = roundTripDepartCountryCode;

				preSelectedDepartDate = roundTripDepart_date_day;
				preSelectedDepartMonth = roundTripDepart_date_month_name;
				preSelectedDepartDayNTime = roundTripDepart_date_dateTime_dayName;
				preSelectedActualDepartDate = roundTripDepart_date;
				preSelectedDepartTime = roundTripDepart_time;

				LocationDetailsAsyncTask locationDetailsAsyncTask = new LocationDetailsAsyncTask(this, this,
						REQUEST_CODE_LOCATION_DETAIL_FOR_HOTEL_CROSS_SALE);
				locationDetailsAsyncTask.execute(new String[] { selectedReturnAirportCode, "AIR_LOCATIONS" });

				manageRoundTrip();
			} // End of Round Trip Check

			// Check for 'Multicity'
			if (travelTripType.equalsIgnoreCase("Multicity")) {
				// Flight 3's heading is first reset without the optional suffix; a branch below
				// adds the suffix back only when segment 3 ends up last.
				txt_multicity_flight3.setText(hashTable.get("global_screenText_flight") + " 3");// for
																								// segment3

				// check if segment 6 exits instead of viewing empty
				// segment 5,6 fields
				if ((recentSearchVO.getArrivalAirport6() != null)
						&& !(recentSearchVO.getArrivalAirport6().equalsIgnoreCase("0"))
						&& !(recentSearchVO.getArrivalAirport5().equalsIgnoreCase("0"))) {
					// Stored segments are detected by an arrival column other than "0". A set
					// segment 6 shows all segments with 6 optional and the add button hidden.
					// Arrivals 1 to 4 set with 5 and 6 at "0" match the segment-4 branch instead,
					// showing 3 and 4 with optionalSegmentNumber 4.
					txt_multicity_flight6.setText(hashTable.get("global_screenText_flight") + " 6 "
							+ hashTable.get("flightSearch_multicity_optionalFlight"));
					txt_multicity_addButton.setVisibility(View.INVISIBLE);
					txt_multicity_deleteButton.setVisibility(View.VISIBLE);

					layout_multicity_segment6.setVisibility(View.VISIBLE);
					layout_multicity_segment5.setVisibility(View.VISIBLE);
					layout_multicity_segment4.setVisibility(View.VISIBLE);
					layout_multicity_segment3.setVisibility(View.VISIBLE);

					// Six segments is the maximum, matching what addFlightClicked allows.
					optionalSegmentNumber = 6;
				}
				
				// check if segment 5 exits instead of viewing empty segment 5
				else if ((recentSearchVO.getArrivalAirport5() != null)
						&& !(recentSearchVO.getArrivalAirport5().equalsIgnoreCase("0"))
						&& (recentSearchVO.getArrivalAirport6().equalsIgnoreCase("0"))) {
					txt_multicity_flight5.setText(hashTable.get("global_screenText_flight") + " 5 "
							+ hashTable.get("flightSearch_multicity_optionalFlight"));

					txt_multicity_addButton.setVisibility(View.VISIBLE);
					txt_multicity_deleteButton.setVisibility(View.VISIBLE);

					layout_multicity_segment6.setVisibility(View.GONE);
					layout_multicity_segment5.setVisibility(View.VISIBLE);
					layout_multicity_segment4.setVisibility(View.VISIBLE);
					layout_multicity_segment3.setVisibility(View.VISIBLE);

					// Five segments: 6 stays hidden and both buttons are available.
					optionalSegmentNumber = 5;
				}
				// check if segment 4 exits instead of viewing empty segment 4
				else if ((recentSearchVO.getArrivalAirport4() != null)
						&& !(recentSearchVO.getArrivalAirport4().equalsIgnoreCase("0"))
						&& (recentSearchVO.getArrivalAirport5().equalsIgnoreCase("0"))) {
					txt_multicity_flight4.setText(hashTable.get("global_screenText_flight") + " 4 "
							+ hashTable.get("flightSearch_multicity_optionalFlight"));

					txt_multicity_addButton.setVisibility(View.VISIBLE);
					txt_multicity_deleteButton.setVisibility(View.VISIBLE);

					layout_multicity_segment6.setVisibility(View.GONE);
					layout_multicity_segment5.setVisibility(View.GONE);
					layout_multicity_segment4.setVisibility(View.VISIBLE);
					layout_multicity_segment3.setVisibility(View.VISIBLE);

					// Four segments: 5 and 6 stay hidden.
					optionalSegmentNumber = 4;
				}

				// check if segment 3 exits instead of viewing empty segment 3
				else if ((recentSearchVO.getArrivalAirport3() != null)
						&& !(recentSearchVO.getArrivalAirport3().equalsIgnoreCase("0"))
						&& (recentSearchVO.getArrivalAirport4().equalsIgnoreCase("0"))) {
					txt_multicity_flight3.setText(hashTable.get("global_screenText_flight") + " 3 "
							+ hashTable.get("flightSearch_multicity_optionalFlight"));// for
																						// segment3

					txt_multicity_addButton.setVisibility(View.VISIBLE);
					txt_multicity_deleteButton.setVisibility(View.VISIBLE);

					layout_multicity_segment6.setVisibility(View.GONE);
					layout_multicity_segment5.setVisibility(View.GONE);
					layout_multicity_segment4.setVisibility(View.GONE);
					layout_multicity_segment3.setVisibility(View.VISIBLE);

					// Three segments: only segment 3 is added to the two required ones.
					optionalSegmentNumber = 3;
				}
				
				// if segment 2 exits instead of viewing empty segment 2
				else if ((recentSearchVO.getArrivalAirport2() != null)
						&& !(recentSearchVO.getArrivalAirport2().equalsIgnoreCase("0"))
						&& (recentSearchVO.getArrivalAirport3().equalsIgnoreCase("0"))) {
					txt_multicity_addButton.setVisibility(View.VISIBLE);
					txt_multicity_deleteButton.setVisibility(View.INVISIBLE);

					layout_multicity_segment6.setVisibility(View.GONE);
					layout_multicity_segment5.setVisibility(View.GONE);
					layout_multicity_segment4.setVisibility(View.GONE);
					layout_multicity_segment3.setVisibility(View.GONE);

					// Two-segment search: segments 3 to 6 are hidden and delete is hidden, and
					// optionalSegmentNumber 0 makes onStart re-show nothing extra.
					optionalSegmentNumber = 0;
				}
				
			
				
				// get segment 1 data from 'recentSearchVO' object
				setRecentSearchSegment1Data(recentSearchVO);
				
				// Get segment 2 data from 'recentSearchVO' object
				setRecentSearchSegment2Data(recentSearchVO);

				// Get segment 3 data from 'recentSearchVO' object
				setRecentSearchSegment3Data(recentSearchVO);

				// Get segment 4 data from 'recentSearchVO' object
				setRecentSearchSegment4Data(recentSearchVO);

				// Get segment 5 data from 'recentSearchVO' object
				setRecentSearchSegment5Data(recentSearchVO);
				
				// Get segment 6 data from 'recentSearchVO' object
				setRecentSearchSegment6Data(recentSearchVO);
				
				
				
				// Called after the setters, so add/delete visibility follows the layouts just set.
				manageMulticity();
			} // End of Multicity Check
		}
	}

	/**
	 * Copies segment 1 from the stored row and makes it the shared route and date, as the one-way
	 * and round-trip loaders do.
	 */
	public void setRecentSearchSegment1Data(RecentSearchVO recentSearchVO) {
		// get segement 1 data...
		multicityDepartAirportCode1 = recentSearchVO.getDepartAirport1().substring(0, 3);// e.g.,
																							// ISB
		multicityDepartCountryCode1 = recentSearchVO.getDepartCountryCode();
		multicityDepartAirportDetails1 = recentSearchVO.getDepartAirport1();
		multicityReturnAirportDetails1 = recentSearchVO.getArrivalAirport1();
		multicityReturnAirportCode1 = recentSearchVO.getArrivalAirport1().substring(0, 3);// e.g.,
																							// ISB
		multicityReturnCountryCode1 = recentSearchVO.getArrivalAirport1()
				.substring(recentSearchVO.getArrivalAirport1().lastIndexOf(",") + 1).trim();
		multicityDepart_date1 = recentSearchVO.getSelectedDepartDate1();
		multicityDepart_time1 = recentSearchVO.getDepartTime1();

		// The date labels are rebuilt only for a stored date; "N/A" keeps the previous labels.
		if (!multicityDepart_date1.equalsIgnoreCase("N/A")) {
			String[] temp = multicityDepart_date1.split("-");
			GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(temp[2]),
					Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));

			multicityDepart_date_day1 = "" + gre_date.get(GregorianCalendar.DATE);
			multicityDepart_date_month_name1 = getMonthName(gre_date.get(GregorianCalendar.MONTH));

			multicityDepart_date_dateTime_dayName1 = multicityDepart_time1 + " | "
					+ ServiceUtilityFunctions.getDayName(gre_date.get(GregorianCalendar.DAY_OF_WEEK), hashTable);
		}

		// Make temp and save the recentSearch details...
		selectedDepartAirportCode = multicityDepartAirportCode1;
		// Segment 1 becomes the shared route so the other tabs can reuse it through
		// autoPopulateScreen.
		selectedDepartAirportDetails = multicityDepartAirportDetails1;
		selectedReturnAirportCode = multicityReturnAirportCode1;
		selectedReturnAirportDetails = multicityReturnAirportDetails1;
		selectedDepartCountryCode = multicityDepartCountryCode1;

		preSelectedDepartDate = multicityDepart_date_day1;
		preSelectedDepartMonth = multicityDepart_date_month_name1;
		preSelectedDepartDayNTime = multicityDepart_date_dateTime_dayName1;
		preSelectedActualDepartDate = multicityDepart_date1;
		preSelectedDepartTime = multicityDepart_time1;
	}

	/**
	 * Segment 2 is reset to its field defaults if its layout is GONE, otherwise taken from the
	 * row. Unlike segment 1, its depart country code is parsed from the details text.
	 */
	public void setRecentSearchSegment2Data(RecentSearchVO recentSearchVO) {

		if (layout_multicity_segment2.getVisibility() == RelativeLayout.GONE) {
			multicityDepartAirportCode2 = "---";
			multicityDepartCountryCode2 = "";
			multicityDepartAirportDetails2 = "Select \"From\" Airport";
			multicityReturnAirportDetails2 = "Select \"To\" Airport";
			multicityReturnAirportCode2 = "---";
			multicityReturnCountryCode2 = "";
			multicityDepart_date_month_name2 = "...";
			multicityDepart_date_day2 = "...";
			multicityDepart_date_dateTime_dayName2 = "Anytime | Day";
			multicityDepart_date2 = "N/A";
			multicityDepart_time2 = "11 AM";
			multicityReturn_date2 = "N/A";
			multicityReturn_time2 = "11 AM";

		} else {
			multicityDepartAirportCode2 = recentSearchVO.getDepartAirport2()
					.substring(0, 3);
			multicityDepartCountryCode2 = recentSearchVO.getDepartAirport2()
					.substring(
							recentSearchVO.getDepartAirport2().lastIndexOf(",") + 1)
					.trim();
			multicityDepartAirportDetails2 = recentSearchVO.getDepartAirport2();
			multicityReturnAirportDetails2 = recentSearchVO.getArrivalAirport2();
			multicityReturnAirportCode2 = recentSearchVO.getArrivalAirport2()
					.substring(0, 3);
			multicityReturnCountryCode2 = recentSearchVO.getArrivalAirport2()
					.substring(recentSearchVO.getArrivalAirport2().lastIndexOf(",") + 1)
					.trim();

			multicityDepart_date2 = recentSearchVO.getSelectedDepartDate2();
			multicityDepart_time2 = recentSearchVO.getDepartTime2();

			// Date
			if (!multicityDepart_date2.equalsIgnoreCase("N/A")) {
				String[] temp = multicityDepart_date2.split("-");
				GregorianCalendar gre_date = new GregorianCalendar(
						Integer.parseInt(temp[2]), Integer.parseInt(temp[0]),
						Integer.parseInt(temp[1]));

				multicityDepart_date_day2 = gre_date.get(GregorianCalendar.DAY_OF_MONTH)
						+ "";
				multicityDepart_date_month_name2 = getMonthName(gre_date
						.get(GregorianCalendar.MONTH));

				multicityDepart_date_dateTime_dayName2 = multicityDepart_time2
						+ " | "
						+ ServiceUtilityFunctions.getDayName(
								gre_date.get(GregorianCalendar.DAY_OF_WEEK), hashTable);
			}

		}
	}

	/**
	 * getRecentSearchData has already set segment 3's visibility. Hidden means the row held "0"
	 * for this segment, so the defaults are restored rather than the placeholder being parsed.
	 */
	public void setRecentSearchSegment3Data(RecentSearchVO recentSearchVO) {

		if (layout_multicity_segment3.getVisibility() == RelativeLayout.GONE) {
			multicityDepartAirportCode3 = "---";
			multicityDepartCountryCode3 = "";
			multicityDepartAirportDetails3 = "Select \"From\" Airport";
			multicityReturnAirportDetails3 = "Select \"To\" Airport";
			multicityReturnAirportCode3 = "---";
			multicityReturnCountryCode3 = "";
			multicityDepart_date_month_name3 = "...";
			multicityDepart_date_day3 = "...";
			multicityDepart_date_dateTime_dayName3 = "Anytime | Day";
			multicityDepart_date3 = "N/A";
			multicityDepart_time3 = "11 AM";
			multicityReturn_date3 = "N/A";
			multicityReturn_time3 = "11 AM";

		} else {
			multicityDepartAirportCode3 = recentSearchVO.getDepartAirport3()
					.substring(0, 3);
			multicityDepartCountryCode3 = recentSearchVO.getDepartAirport3()
					.substring(
							recentSearchVO.getDepartAirport3().lastIndexOf(",") + 1).trim();
			multicityDepartAirportDetails3 = recentSearchVO.getDepartAirport3();
			multicityReturnAirportDetails3 = recentSearchVO.getArrivalAirport3();
			multicityReturnAirportCode3 = recentSearchVO.getArrivalAirport3()
					.substring(0, 3);
			multicityReturnCountryCode3 = recentSearchVO.getArrivalAirport3()
					.substring(recentSearchVO.getArrivalAirport3().lastIndexOf(",") + 1)
					.trim();

			multicityDepart_date3 = recentSearchVO.getSelectedDepartDate3();
			multicityDepart_time3 = recentSearchVO.getDepartTime3();

			// Date
			if (!multicityDepart_date3.equalsIgnoreCase("N/A")) {
				String[] temp = multicityDepart_date3.split("-");
				GregorianCalendar gre_date = new GregorianCalendar(
						Integer.parseInt(temp[2]), Integer.parseInt(temp[0]),
						Integer.parseInt(temp[1]));

				multicityDepart_date_day3 = gre_date.get(GregorianCalendar.DAY_OF_MONTH)
						+ "";
				multicityDepart_date_month_name3 = getMonthName(gre_date
						.get(GregorianCalendar.MONTH));

				multicityDepart_date_dateTime_dayName3 = multicityDepart_time3
						+ " | "
						+ ServiceUtilityFunctions.getDayName(
								gre_date.get(GregorianCalendar.DAY_OF_WEEK), hashTable);
			}
		}
	}

	/**
	 * Segment 4 follows the same rule, keyed on its own layout's visibility.
	 */
	public void setRecentSearchSegment4Data(RecentSearchVO recentSearchVO) {

		if (layout_multicity_segment4.getVisibility() == RelativeLayout.GONE) {
			multicityDepartAirportCode4 = "---";
			multicityDepartCountryCode4 = "";
			multicityDepartAirportDetails4 = "Select \"From\" Airport";
			multicityReturnAirportDetails4 = "Select \"To\" Airport";
			multicityReturnAirportCode4 = "---";
			multicityReturnCountryCode4 = "";
			multicityDepart_date_month_name4 = "...";
			multicityDepart_date_day4 = "...";
			multicityDepart_date_dateTime_dayName4 = "Anytime | Day";
			multicityDepart_date4 = "N/A";
			multicityDepart_time4 = "11 AM";
			multicityReturn_date4 = "N/A";
			multicityReturn_time4 = "11 AM";

		} else {
			multicityDepartAirportCode4 = recentSearchVO.getDepartAirport4()
					.substring(0, 3);
			multicityDepartCountryCode4 = recentSearchVO.getDepartAirport4()
					.substring(
							recentSearchVO.getDepartAirport4().lastIndexOf(",") + 1).trim();
			multicityDepartAirportDetails4 = recentSearchVO.getDepartAirport4();
			multicityReturnAirportDetails4 = recentSearchVO.getArrivalAirport4();
			multicityReturnAirportCode4 = recentSearchVO.getArrivalAirport4()
					.substring(0, 3);
			multicityReturnCountryCode4 = recentSearchVO.getArrivalAirport4()
					.substring(recentSearchVO.getArrivalAirport4().lastIndexOf(",") + 1)
					.trim();

			multicityDepart_date4 = recentSearchVO.getSelectedDepartDate4();
			multicityDepart_time4 = recentSearchVO.getDepartTime4();

			// Date
			if (!multicityDepart_date4.equalsIgnoreCase("N/A")) {
				String[] temp = multicityDepart_date4.split("-");
				GregorianCalendar gre_date = new GregorianCalendar(
						Integer.parseInt(temp[2]), Integer.parseInt(temp[0]),
						Integer.parseInt(temp[1]));

				multicityDepart_date_day4 = gre_date.get(GregorianCalendar.DAY_OF_MONTH)
						+ "";
				multicityDepart_date_month_name4 = getMonthName(gre_date
						.get(GregorianCalendar.MONTH));

				multicityDepart_date_dateTime_dayName4 = multicityDepart_time4
						+ " | "
						+ ServiceUtilityFunctions.getDayName(
								gre_date.get(GregorianCalendar.DAY_OF_WEEK), hashTable);
			}
		}
	}

	/**
	 * Segment 5 follows the same rule, keyed on its own layout's visibility.
	 */
	public void setRecentSearchSegment5Data(RecentSearchVO recentSearchVO) {

		if (layout_multicity_segment5.getVisibility() == RelativeLayout.GONE) {
			multicityDepartAirportCode5 = "---";
			multicityDepartCountryCode5 = "";
			multicityDepartAirportDetails5 = "Select \"From\" Airport";
			multicityReturnAirportDetails5 = "Select \"To\" Airport";
			multicityReturnAirportCode5 = "---";
			multicityReturnCountryCode5 = "";
			multicityDepart_date_month_name5 = "...";
			multicityDepart_date_day5 = "...";
			multicityDepart_date_dateTime_dayName5 = "Anytime | Day";
			multicityDepart_date5 = "N/A";
			multicityDepart_time5 = "11 AM";
			multicityReturn_date5 = "N/A";
			multicityReturn_time5 = "11 AM";

		} else {
			multicityDepartAirportCode5 = recentSearchVO.getDepartAirport5()
					.substring(0, 3);
			multicityDepartCountryCode5 = recentSearchVO.getDepartAirport5()
					.substring(
							recentSearchVO.getDepartAirport5().lastIndexOf(",") + 1).trim();
			multicityDepartAirportDetails5 = recentSearchVO.getDepartAirport5();
			multicityReturnAirportDetails5 = recentSearchVO.getArrivalAirport5();
			multicityReturnAirportCode5 = recentSearchVO.getArrivalAirport5()
					.substring(0, 3);
			multicityReturnCountryCode5 = recentSearchVO.getArrivalAirport5()
					.substring(recentSearchVO.getArrivalAirport5().lastIndexOf(",") + 1)
					.trim();

			multicityDepart_date5 = recentSearchVO.getSelectedDepartDate5();
			multicityDepart_time5 = recentSearchVO.getDepartTime5();

			// Date
			if (!multicityDepart_date5.equalsIgnoreCase("N/A")) {
				String[] temp = multicityDepart_date5.split("-");
				GregorianCalendar gre_date = new GregorianCalendar(
						Integer.parseInt(temp[2]), Integer.parseInt(temp[0]),
						Integer.parseInt(temp[1]));

				multicityDepart_date_day5 = gre_date.get(GregorianCalendar.DAY_OF_MONTH)
						+ "";
				multicityDepart_date_month_name5 = getMonthName(gre_date
						.get(GregorianCalendar.MONTH));

				multicityDepart_date_dateTime_dayName5 = multicityDepart_time5
						+ " | "
						+ ServiceUtilityFunctions.getDayName(
								gre_date.get(GregorianCalendar.DAY_OF_WEEK), hashTable);
			}
		}
	}

	/**
	 * Segment 6 follows the same rule, keyed on its own layout's visibility.
	 */
	public void setRecentSearchSegment6Data(RecentSearchVO recentSearchVO) {

		if (layout_multicity_segment6.getVisibility() == RelativeLayout.GONE) {
			multicityDepartAirportCode6 = "---";
			multicityDepartCountryCode6 = "";
			multicityDepartAirportDetails6 = "Select \"From\" Airport";
			multicityReturnAirportDetails6 = "Select \"To\" Airport";
			multicityReturnAirportCode6 = "---";
			multicityReturnCountryCode6 = "";
			multicityDepart_date_month_name6 = "...";
			multicityDepart_date_day6 = "...";
			multicityDepart_date_dateTime_dayName6 = "Anytime | Day";
			multicityDepart_date6 = "N/A";
			multicityDepart_time6 = "11 AM";
			multicityReturn_date6 = "N/A";
			multicityReturn_time6 = "11 AM";

		} else {
			multicityDepartAirportCode6 = recentSearchVO.getDepartAirport6()
					.substring(0, 3);
			multicityDepartCountryCode6 = recentSearchVO.getDepartAirport6()
					.substring(
							recentSearchVO.getDepartAirport6().lastIndexOf(",") + 1).trim();
			multicityDepartAirportDetails6 = recentSearchVO.getDepartAirport6();
			multicityReturnAirportDetails6 = recentSearchVO.getArrivalAirport6();
			multicityReturnAirportCode6 = recentSearchVO.getArrivalAirport6()
					.substring(0, 3);
			multicityReturnCountryCode6 = recentSearchVO.getArrivalAirport6()
					.substring(recentSearchVO.getArrivalAirport6().lastIndexOf(",") + 1)
					.trim();

			multicityDepart_date6 = recentSearchVO.getSelectedDepartDate6();
			multicityDepart_time6 = recentSearchVO.getDepartTime6();

			// Date
			if (!multicityDepart_date6.equalsIgnoreCase("N/A")) {
				String[] temp = multicityDepart_date6.split("-");
				GregorianCalendar gre_date = new GregorianCalendar(
						Integer.parseInt(temp[2]), Integer.parseInt(temp[0]),
						Integer.parseInt(temp[1]));

				multicityDepart_date_day6 = gre_date.get(GregorianCalendar.DAY_OF_MONTH)
						+ "";
				multicityDepart_date_month_name6 = getMonthName(gre_date
						.get(GregorianCalendar.MONTH));

				multicityDepart_date_dateTime_dayName6 = multicityDepart_time6
						+ " | "
						+ ServiceUtilityFunctions.getDayName(
								gre_date.get(GregorianCalendar.DAY_OF_WEEK), hashTable);
			}
		}
	}

	/**
	 * Stops location updates and blocks clicks while the screen is not in front; onResume lifts
	 * the block.
	 */
	protected void onPause() {
		super.onPause();

		locationService.stopService();
		isMainMenuClicked = true;
	};

	/**
	 * Also stops the location service, covering the path where the screen goes fully out of view.
	 */
	protected void onStop() {
		super.onStop();

		locationService.stopService();

	}

	/**
	 * Restarts location updates, sets the developer-option suffix for analytics labels and
	 * re-enables clicks. For a deep link with start=true it also launches the search once.
	 * Exceptions in this block are swallowed.
	 */
	protected void onResume() {
		super.onResume();

		locationService.startService();

		try {
			// ALWAYS_FINISH_ACTIVITIES is the system developer setting that destroys each activity
			// once it is left; a non-zero value tags later GA labels.
			if (android.provider.Settings.System.getInt(getContentResolver(),
					Settings.System.ALWAYS_FINISH_ACTIVITIES, 0) != 0)
				strDevOption = " Dev single activity";

			isMainMenuClicked = false;

			// The flag is cleared first so the automatic search runs once; it still passes through
			// validation in onMainMenuClicked.
			if (isStartFromRemoteSearch) {
				isStartFromRemoteSearch = false;
				onMainMenuClicked();
			}

		} catch (Exception e) {

		}

	}

	/**
	 * Starts the location service when coming back from the stopped state; onResume starts it as
	 * well.
	 */
	protected void onRestart() {
		super.onRestart();

		locationService.startService();

	}

	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	/**
	 * Sends one AdXConnect extended event for the search, with round trips adding the return date
	 * as a second parameter. Dates go through getDateFormatForAdxEvent, and any exception is
	 * printed so the search flow is not interrupted.
	 */
	void addAdxFlightSearchPageEvent(String tripType,String departDate,String returnDate)
	{
		try
		{
			if(tripType.equalsIgnoreCase("Round Trip"))
			{
				AdXConnect.startNewExtendedEvent(getApplicationContext());
				AdXConnect.setEventParameterOfName("a", 5827);
				AdXConnect.setEventParameter(7, ServiceUtilityFunctions.getDateFormatForAdxEvent(departDate));
				AdXConnect.setEventParameter(8, ServiceUtilityFunctions.getDateFormatForAdxEvent(returnDate));
				AdXConnect.sendExtendedEvent(1);
			}
			else
			{
				AdXConnect.startNewExtendedEvent(getApplicationContext());
				AdXConnect.setEventParameterOfName("a", 5827);
				AdXConnect.setEventParameter(7, ServiceUtilityFunctions.getDateFormatForAdxEvent(departDate));
				AdXConnect.sendExtendedEvent(1);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void dInitMemory() {
		// Releases the view tree's drawables, then drops every reference the screen holds. After
		// this, methods that read these fields cannot be used.
		unbindDrawables(findViewById(R.id.air_flight_search_screen_main_layout));
		searchFlightsMediator=null;
		searchOneWayFlightsMediator=null;
		multiCityFlightsMediator=null;
		recentSearchMediator=null;
		instance=null;
		content_identifier=null;
		hashTable=null;
		LABEL_TRAVEL_CLASS_FISRT_CLASS=null;
		LABEL_TRAVEL_CLASS_ECONOMY=null;
		LABEL_TRAVEL_CLASS_BUSINESS=null;
		labelTravelClassType=null;
		travelClassType=null;
		travelTripType=null;
		countInfantsOnLap=null;
		countInfantsOnSeat=null;
		countChildren=null;
		countSeniors=null;
		countAdults=null;
		
		locationService=null;
		
		selectedReturnDate=null;
		selectedDepartDate=null;
		
		
		return_time=null;
		return_date=null;
		depart_time=null;
		depart_date=null;
		depart_date_dateTime_dayName=null;
		depart_date_day=null;
		depart_date_month_name=null;
		returnCountryCode=null;
		returnAirportCode=null;
		returnAirportDetails=null;
		departAirportDetails=null;
		departCountryCode=null;
		departAirportCode=null;
		userSelectedDepartTime=null;
		preSelectedDepartTime=null;
		preSelectedActualDepartDate=null;
		preSelectedDepartDayNTime=null;
		preSelectedDepartMonth=null;
		preSelectedDepartDate=null;
		selectedReturnAirportDetails=null;
		selectedDepartAirportDetails=null;
		selectedReturnAirportCode=null;
		selectedDepartAirportCode=null;
		selectedDepartCountryCode=null;
		roundTripReturn_time=null;
		roundTripReturn_date=null;
		roundTripReturn_date_dateTime_dayName=null;
		roundTripReturn_date_day=null;
		roundTripReturn_date_month_name=null;
		roundTripDepart_time=null;
		roundTripDepart_date=null;
		roundTripDepart_date_dateTime_dayName=null;
		roundTripDepart_date_day=null;
		roundTripDepart_date_month_name=null;
		roundTripReturnCountryCode=null;
		roundTripReturnAirportCode=null;
		roundTripReturnAirportDetails=null;
		roundTripDepartAirportDetails=null;
		roundTripDepartCountryCode=null;
		roundTripDepartAirportCode=null;
		multicityReturn_time1=null;
		multicityReturn_date1=null;
		multicityDepart_time1=null;
		multicityDepart_date1=null;
		multicityDepart_date_dateTime_dayName1=null;
		multicityDepart_date_day1=null;
		multicityDepart_date_month_name1=null;
		multicityReturnCountryCode1=null;
		multicityReturnAirportCode1=null;
		multicityReturnAirportDetails1=null;
		multicityDepartAirportDetails1=null;
		multicityDepartCountryCode1=null;
		multicityDepartAirportCode1=null;
		multicityReturn_time2=null;
		multicityReturn_date2=null;
		multicityDepart_time2=null;
		multicityDepart_date2=null;
		multicityDepart_date_dateTime_dayName2=null;
		multicityDepart_date_day2=null;
		multicityDepart_date_month_name2=null;
		multicityReturnCountryCode2=null;
		multicityReturnAirportCode2=null;
		multicityReturnAirportDetails2=null;
		multicityDepartAirportDetails2=null;
		multicityDepartCountryCode2=null;
		multicityDepartAirportCode2=null;
		
		multicityReturn_time3=null;
		multicityReturn_date3=null;
		multicityDepart_time3=null;
		multicityDepart_date3=null;
		multicityDepart_date_dateTime_dayName3=null;
		multicityDepart_date_day3=null;
		multicityDepart_date_month_name3=null;
		multicityReturnCountryCode3=null;
		multicityReturnAirportCode3=null;
		multicityReturnAirportDetails3=null;
		multicityDepartAirportDetails3=null;
		multicityDepartCountryCode3=null;
		multicityDepartAirportCode3=null;
		
		
		multicityReturn_time4=null;
		multicityReturn_date4=null;
		multicityDepart_time4=null;
		multicityDepart_date4=null;
		multicityDepart_date_dateTime_dayName4=null;
		multicityDepart_date_day4=null;
		multicityDepart_date_month_name4=null;
		multicityReturnCountryCode4=null;
		multicityReturnAirportCode4=null;
		multicityReturnAirportDetails4=null;
		multicityDepartAirportDetails4=null;
		multicityDepartCountryCode4=null;
		multicityDepartAirportCode4=null;
		
		multicityReturn_time5=null;
		multicityReturn_date5=null;
		multicityDepart_time5=null;
		multicityDepart_date5=null;
		multicityDepart_date_dateTime_dayName5=null;
		multicityDepart_date_day5=null;
		multicityDepart_date_month_name5=null;
		multicityReturnCountryCode5=null;
		multicityReturnAirportCode5=null;
		multicityReturnAirportDetails5=null;
		multicityDepartAirportDetails5=null;
		multicityDepartCountryCode5=null;
		multicityDepartAirportCode5=null;
		
		multicityReturn_time6=null;
		multicityReturn_date6=null;
		multicityDepart_time6=null;
		multicityDepart_date6=null;
		multicityDepart_date_dateTime_dayName6=null;
		multicityDepart_date_day6=null;
		multicityDepart_date_month_name6=null;
		multicityReturnCountryCode6=null;
		multicityReturnAirportCode6=null;
		multicityReturnAirportDetails6=null;
		multicityDepartAirportDetails6=null;
		multicityDepartCountryCode6=null;
		multicityDepartAirportCode6=null;
		
		txtMulticity=null;
		txtOneWay=null;
		txtRoundTrip=null;
		layoutMulticity=null;
		layoutOneWay=null;
		layoutRoundTrip=null;
		// Selection widgets
		img_travelClassIcon=null;
		img_directFlightIcon=null;
		img_directFlightBadge=null;
		img_travelerSelectionBadge=null;
		img_travelClassBadge=null;
		txt_directFlight=null;
		txt_travelerCount=null;
		txt_travelerLabel=null;
		txt_travelClass=null;
		// Round trip widgets
		img_round_returnDateBadge=null;
		img_round_departDateBadge=null;
		img_round_returnAirportBadge=null;
		img_round_departAirportBadge=null;
		txt_round_returnDate_anytimeDay=null;
		txt_round_departDate_anytimeDay=null;
		txt_round_returnDate_date=null;
		txt_round_returnDate_month=null;
		txt_round_departDate_date=null;
		txt_round_departDate_month=null;
		txt_round_returnAirportName=null;
		txt_round_returnAirportCode=null;
		txt_round_departAirportName=null;
		txt_round_departAirportCode=null;
		txt_round_dateBadge_returnLabel=null;
		txt_round_dateBadge_departLabel=null;
		// One way widget
		txt_oneWay_departDate_anytimeDay=null;
		txt_oneWay_departDate_date=null;
		txt_oneWay_departDate_month=null;
		txt_oneWay_returnAirportName=null;
		txt_oneWay_returnAirportCode=null;
		txt_oneWay_departAirportName=null;
		txt_oneWay_departAirportCode=null;
		txt_oneWay_datebadge_departLabel=null;
		img_oneWay_departDateBadge=null;
		img_oneWay_returnAirportBadge=null;
		img_oneWay_departAirportBadge=null;
		// Multicity Flight View 
		layout_multicity_add_delete_flight=null;
		layout_multicity_segment6=null;
		layout_multicity_segment5=null;
		layout_multicity_segment4=null;
		layout_multicity_segment3=null;
		layout_multicity_segment2=null;
		txt_multicity_deleteButton=null;
		txt_multicity_addButton=null;
		img_multicity_departDateBadge1=null;
		img_multicity_returnAirportBadge1=null;
		img_multicity_departAirportBadge1=null;
		txt_multicity_datebadge_departLabel1=null;
		txt_multicity_departDate_anytimeDay1=null;
		txt_multicity_departDate_date1=null;
		txt_multicity_departDate_month1=null;
		txt_multicity_returnAirportCode1=null;
		txt_multicity_returnAirportName1=null;
		txt_multicity_departAirportCode1=null;
		txt_multicity_departAirportName1=null;
		txt_multicity_flight1=null;
		img_multicity_departDateBadge2=null;
		img_multicity_returnAirportBadge2=null;
		img_multicity_departAirportBadge2=null;
		txt_multicity_datebadge_departLabel2=null;
		txt_multicity_departDate_anytimeDay2=null;
		txt_multicity_departDate_date2=null;
		txt_multicity_departDate_month2=null;
		txt_multicity_returnAirportCode2=null;
		txt_multicity_returnAirportName2=null;
		txt_multicity_departAirportCode2=null;
		txt_multicity_departAirportName2=null;
		txt_multicity_flight2=null;
		img_multicity_departDateBadge3=null;
		img_multicity_returnAirportBadge3=null;
		img_multicity_departAirportBadge3=null;
		txt_multicity_datebadge_departLabel3=null;
		txt_multicity_departDate_anytimeDay3=null;
		txt_multicity_departDate_date3=null;
		txt_multicity_departDate_month3=null;
		txt_multicity_returnAirportCode3=null;
		txt_multicity_returnAirportName3=null;
		txt_multicity_departAirportCode3=null;
		txt_multicity_departAirportName3=null;
		txt_multicity_flight3=null;
		img_multicity_departDateBadge4=null;
		img_multicity_returnAirportBadge4=null;
		img_multicity_departAirportBadge4=null;
		txt_multicity_datebadge_departLabel4=null;
		txt_multicity_departDate_anytimeDay4=null;
		txt_multicity_departDate_date4=null;
		txt_multicity_departDate_month4=null;
		txt_multicity_returnAirportCode4=null;
		txt_multicity_returnAirportName4=null;
		txt_multicity_departAirportCode4=null;
		txt_multicity_departAirportName4=null;
		txt_multicity_flight4=null;
		img_multicity_departDateBadge5=null;
		img_multicity_returnAirportBadge5=null;
		img_multicity_departAirportBadge5=null;
		txt_multicity_datebadge_departLabel5=null;
		txt_multicity_departDate_anytimeDay5=null;
		txt_multicity_departDate_date5=null;
		txt_multicity_departDate_month5=null;
		txt_multicity_returnAirportCode5=null;
		txt_multicity_returnAirportName5=null;
		txt_multicity_departAirportCode5=null;
		txt_multicity_departAirportName5=null;
		txt_multicity_flight5=null;
		img_multicity_departDateBadge6=null;
		img_multicity_returnAirportBadge6=null;
		img_multicity_departAirportBadge6=null;
		txt_multicity_datebadge_departLabel6=null;
		txt_multicity_departDate_anytimeDay6=null;
		txt_multicity_departDate_date6=null;
		txt_multicity_departDate_month6=null;
		txt_multicity_returnAirportCode6=null;
		txt_multicity_returnAirportName6=null;
		txt_multicity_departAirportCode6=null;
		txt_multicity_departAirportName6=null;
		txt_multicity_flight6=null;
		btnRecentSearch=null;
	}

	/* (non-Javadoc)
	 * @see com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask.LocationDetailsListner#onLocationFetched(com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB, int)
	 */
	@Override
	public void onLocationFetched(LocationSelectionDB location,int requestCode) {

		// Keep the fetched location for the hotel cross sale
		if(requestCode == REQUEST_CODE_LOCATION_DETAIL_FOR_HOTEL_CROSS_SALE)
		{
			// Other request codes are ignored. The location is kept for the search request and for
			// the destination-city analytics attribute.
			selectedReturnLocation = location;
		}
	}
}
