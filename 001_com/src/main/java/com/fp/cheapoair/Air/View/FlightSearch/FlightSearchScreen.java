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

/**
 * Screen state for one-way, round-trip and up to six multi-city segments. Each mode keeps its own
 * set of fields with the same placeholder defaults, so a value set for one mode never shows up in
 * another. It receives location lookups as a LocationDetailsAsyncTask.LocationDetailsListner.
 */
public class FlightSearchScreen  extends BaseScreen implements LocationDetailsAsyncTask.LocationDetailsListner {
	
	LocationService locationService;
	
	RelativeLayout layoutOneWay, layoutRoundTrip, layoutMulticity;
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
	
	
	ImageView img_directFlightBadge;
	
	ImageView img_oneWay_departDateBadge, img_oneWay_departAirportBadge, img_oneWay_returnAirportBadge;
	ImageView img_round_departDateBadge, img_round_returnDateBadge, img_round_departAirportBadge, img_round_returnAirportBadge;

	ImageView img_travelClassIcon, img_travelClassBadge, img_travelerSelectionBadge, img_directFlightIcon;
	
	/**
	 * Because this field is static, all instances share this request code value of 1.
	 */
	private static int REQUEST_CODE_LOCATION_DETAIL_FOR_HOTEL_CROSS_SALE = 1;
	
	/**
	 * This list is null until it is assigned, so read it only after assignment.
	 */
	ArrayList<RecentSearchVO> recentSearches;

	/**
	 * Null until a return location is chosen. The other modes keep their return airport only as
	 * strings.
	 */
	private LocationSelectionDB selectedReturnLocation;
	/**
	 * Both calendars are null until a date is picked. Until then the string fields keep "N/A".
	 */
	GregorianCalendar selectedDepartDate,selectedReturnDate;
	
	
	/**
	 * These are fixed English strings. Localized labels are requested separately through
	 * content_identifier.
	 */
	String LABEL_TRAVEL_CLASS_BUSINESS = "Business";
	String LABEL_TRAVEL_CLASS_ECONOMY = "Economy";
	String LABEL_TRAVEL_CLASS_FISRT_CLASS = "First Class";
	

	ImageView btnRecentSearch;
	
	/**
	 * Round trip is the starting mode. The string must match exactly wherever the trip type is
	 * compared.
	 */
	String travelTripType = "Round Trip";
	/**
	 * This is a separate string from the display label on the next line, in a different case
	 * ("ECONOMY" against "Economy"). Changing one does not change the other.
	 */
	String travelClassType = "ECONOMY";
	/**
	 * Java runs instance initializers in declaration order, so the three LABEL_TRAVEL_CLASS fields
	 * must stay above this line. Moving them below it makes this a compile error for illegal
	 * forward reference.
	 */
	String labelTravelClassType = LABEL_TRAVEL_CLASS_ECONOMY;//"Business", "Economy", "First Class"
	
	int selectedSegmentNumber;
	/**
	 * These flags all start as false. They are set explicitly even though that is already Java's
	 * default.
	 */
	boolean isStartFromRemoteSearch = false;
	boolean isMainMenuClicked = false;
	boolean isdirectFlightSelected = false;
	boolean isDeepLinkingSearch = false;
	
	/**
	 * The counts are kept as strings, so they must be parsed before any arithmetic. The default
	 * party is one adult and nothing else.
	 */
	String countAdults = "1", countSeniors = "0", countChildren = "0", countInfantsOnSeat = "0", countInfantsOnLap = "0";

	/**
	 * A Hashtable throws NullPointerException on a null key or value, so nothing null may be put
	 * into it.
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
	 * Each multi-city widget group is numbered 1 to 6 and lines up with the "Multi City 1" to
	 * "Multi City 6" string blocks below. Adding a seventh segment means extending every one of
	 * these groups together.
	 */
	TextView txt_multicity_datebadge_departLabel1, txt_multicity_datebadge_departLabel2, txt_multicity_datebadge_departLabel3, txt_multicity_datebadge_departLabel4, txt_multicity_datebadge_departLabel5, txt_multicity_datebadge_departLabel6;

	TextView txt_multicity_flight1, txt_multicity_flight2, txt_multicity_flight3, txt_multicity_flight4, txt_multicity_flight5, txt_multicity_flight6;

	TextView txt_multicity_departAirportName1, txt_multicity_departAirportName2, txt_multicity_departAirportName3, txt_multicity_departAirportName4, txt_multicity_departAirportName5, txt_multicity_departAirportName6;

	TextView txt_multicity_departAirportCode1, txt_multicity_departAirportCode2, txt_multicity_departAirportCode3, txt_multicity_departAirportCode4, txt_multicity_departAirportCode5, txt_multicity_departAirportCode6;

	TextView txt_multicity_returnAirportName1, txt_multicity_returnAirportName2, txt_multicity_returnAirportName3, txt_multicity_returnAirportName4, txt_multicity_returnAirportName5, txt_multicity_returnAirportName6;

	TextView txt_multicity_returnAirportCode1, txt_multicity_returnAirportCode2, txt_multicity_returnAirportCode3, txt_multicity_returnAirportCode4, txt_multicity_returnAirportCode5, txt_multicity_returnAirportCode6;

	TextView txt_multicity_departDate_anytimeDay1, txt_multicity_departDate_anytimeDay2, txt_multicity_departDate_anytimeDay3, txt_multicity_departDate_anytimeDay4, txt_multicity_departDate_anytimeDay5, txt_multicity_departDate_anytimeDay6, txt_multicity_departDate_date1, txt_multicity_departDate_date2, txt_multicity_departDate_date3, txt_multicity_departDate_date4, txt_multicity_departDate_date5, txt_multicity_departDate_date6, txt_multicity_departDate_month1, txt_multicity_departDate_month2, txt_multicity_departDate_month3, txt_multicity_departDate_month4, txt_multicity_departDate_month5, txt_multicity_departDate_month6;

	/**
	 * Only segments 2 to 6 have a layout field here. Segment 1 has no RelativeLayout of its own
	 * among these fields.
	 */
	RelativeLayout layout_multicity_segment2, layout_multicity_segment3, layout_multicity_segment4, layout_multicity_segment5, layout_multicity_segment6, layout_multicity_add_delete_flight;

	TextView txt_multicity_addButton, txt_multicity_deleteButton;

	ImageView img_multicity_departDateBadge2, img_multicity_departAirportBadge1, img_multicity_departDateBadge3, img_multicity_returnAirportBadge2, img_multicity_departAirportBadge2, img_multicity_departDateBadge1, img_multicity_returnAirportBadge1, img_multicity_returnAirportBadge3, img_multicity_departAirportBadge3,
			img_multicity_departDateBadge4, img_multicity_returnAirportBadge4, img_multicity_departAirportBadge4, img_multicity_departDateBadge5, img_multicity_returnAirportBadge5, img_multicity_departAirportBadge5, img_multicity_departDateBadge6, img_multicity_returnAirportBadge6, img_multicity_departAirportBadge6;


	/**
	 * The index starts at 0 for the first flight.
	 */
	int selectedFlight = 0;

	/**
	 * This is an upper bound on how many recent searches are shown, not how many are stored.
	 */
	int recentSearchesToDisplay = 10;


	/**
	 * The value starts at 3 and is separate from selectedSegmentNumber.
	 */
	int optionalSegmentNumber = 3;

	// Segment 1 (Oneway & Round)
	String selectedDepartCountryCode = "---";
	/**
	 * These placeholders are plain literals: "---" for no airport, "N/A" for no date, "..." for an
	 * empty day or month, and "11 AM" for the default time. Any comparison against them has to
	 * match the exact text, including the escaped quotes in the airport prompts.
	 */
	String selectedDepartAirportCode = "---";
	String selectedReturnAirportCode = "---";
	String selectedDepartAirportDetails = "Select \"From\" Airport";
	String selectedReturnAirportDetails = "Select \"To\" Airport";
	String preSelectedDepartDate = "...";
	String preSelectedDepartMonth = "...";
	String preSelectedDepartDayNTime = "Anytime | Day";
	String preSelectedActualDepartDate = "N/A";
	String preSelectedDepartTime = "11 AM";
	String userSelectedDepartTime = "11 AM";

	// Oneway
	String departAirportCode = "---";
	/**
	 * Country codes in the per-mode blocks start empty, while the Segment 1 country code starts as
	 * "---". A check for "nothing selected" must use the right marker for each field.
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
	 * All four mediators start as null, so each must be created before use.
	 */
	SearchFlightsMediator searchFlightsMediator = null;
	SearchOneWayFlightsMediator searchOneWayFlightsMediator = null;
	MultiCityFlightsMediator multiCityFlightsMediator = null;
	RecentSearchMediator recentSearchMediator = null;

	/**
	 * This starts as an empty string rather than null.
	 */
	String strDevOption = "";
	/**
	 * Uses "Default" as the referral value when none is supplied.
	 */
	String deepLinkReferral = "Default";
}
