/*
 * Shows the results of a flight search as a list of fare rows, and lets the user sort, filter,
 * toggle nearby airports, open flexible dates, and pick a flight for its detail screen. The search
 * response and its precomputed orderings are read from the in-memory cache or, if that is empty,
 * from serialized storage. updateListingScreen turns either the current sort key's ordering or the
 * filter service's filtered key list into the adapter's rows. The inner adapter draws each row
 * from the response's outbound and inbound options and writes some derived flags back onto the
 * row's SegmentRefDetailsVO. Sort and filter screens report back through onActivityResult, and
 * onResume then rebuilds the list, so the lifecycle order onCreate, onStart, onActivityResult,
 * onResume matters.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.AdX.tag.AdXConnect;
import com.fp.cheapoair.Air.Domain.FlightFilter.AirDepartReturnVO;
import com.fp.cheapoair.Air.Domain.FlightFilter.FlightFilterParams;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.AvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.SortingListSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlexiDateOptionsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OrganizeAvailableFlightsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.Air.Service.FlightSearch.AirDataBaseProvider;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Air.View.FlightFilter.FlightFilterScreen;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataCache;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.FileReadWriteUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.R;
import com.google.ads.conversiontracking.GoogleConversionPing;
import com.kahuna.sdk.KahunaAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

/**
 * Most fields are shared between lifecycle callbacks, click listeners and the inner adapter. A
 * value set in one place, such as currentSortingKeys or outBoundOptionVO, is read in the others.
 */
public class HighResAvailableFlightsScreen extends BaseScreen{

	/**
	 * Header labels for price buckets, indexed by the row's CNTVO price bucket.
	 * initBucketDisplayArrays fills them, so FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET needs at
	 * least 24 entries.
	 */
	private final String[] priceDisplayBucket = new String[24];
	/**
	 * Labels for 0, 1, 2 and more than 2 stops. Any stop count of 3 or higher maps to index 3.
	 */
	private String[] stopDisplayBucket = new String[4];
	private MyCustomAdapter mAdapter;
	ListView listView;
	Button txtSortByOption;
	
	/**
	 * Scratch reference that every getView call overwrites with the row being drawn. It does not
	 * hold the user's selection.
	 */
	SegmentRefDetailsVO tempSemgRefDtl;
	/**
	 * Hour and minute strings built by the layover-time methods: suffix 1 belongs to the depart
	 * leg, suffix 2 to the return leg.
	 */
	String totalHrsStr2,totalMinStr2,totalHrsStr1,totalMinStr1;
	
	/**
	 * Set true when the filter screen is opened and cleared in onResume. While it is true,
	 * onMainMenuClicked does nothing.
	 */
	boolean isMainButtonClicked = false;
	/**
	 * isFilterClicked is true only while the nearby or flexible-date handler runs, and the filter
	 * handler ignores clicks while it is set. The other two flags, like isMainButtonClicked, block
	 * their actions from the moment the filter screen opens until the next onResume.
	 */
	boolean isFilterClicked = false, isNearByClicked = false, isFlexiDateClicked = false;
	//GWPlayPromotion
	boolean isGWPlayPromotion;
	/**
	 * Backing rows of the adapter, in display order, created by the adapter's constructor. Each
	 * rebuild replaces it with a new list, so a reference kept to an old instance goes stale.
	 */
	private ArrayList<Object> mData = null;
	/**
	 * Position last tapped, or -1 before any tap. onMainMenuClicked falls back to row 0 when it is
	 * -1 or lies past the end of a rebuilt list.
	 */
	int previousItemSelectedPosition = -1;
	/**
	 * Last computed difference between the cheapest unfiltered fare and the first filtered fare.
	 * It is shown truncated to whole dollars.
	 */
	float saveNearbyAmount = 0;
	/**
	 * Allows the cheapest unfiltered flight to be placed above a filtered list. It starts true,
	 * and this class only ever clears it: on a sort click, on a filter click, or on a rebuild
	 * without filters.
	 */
	boolean CheapestNearbyBanner = true;
	
	
	/**
	 * Airport codes derived from the searched depart and return cities. getView treats a row
	 * airport whose code is not a key here as a nearby airport.
	 */
	HashMap<String, String> nearByCitiesHash;
	//instance variables
	String typeOfTrip;
	/**
	 * Route and date parts copied from the search parameters. onResume pads the day fields in
	 * place, so after the first resume they hold two-digit days.
	 */
	String returnAirportCode, returnDay, returnMonth;
	String departAirportCode, departDay, departMonth;
	/**
	 * Passenger counts kept as text. getView parses numAdults and numSeniors with Integer.parseInt
	 * to choose which fare to show.
	 */
	String numInfantOnSeat, numInfantInLap, numSeniors, numChild, numAdults;    
	/**
	 * Options of the last opened flight, set just before the detail screen is pushed.
	 * inBoundOptionVO starts null and is only assigned for round trips.
	 */
	OutBoundOptionVO outBoundOptionVO;
	InBoundOptionVO inBoundOptionVO=null;
	/**
	 * Search response holding the outbound and inbound options, the segment reference map keyed by
	 * the strings in the sort lists, and the flexible-date options.
	 */
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;
	/**
	 * Precomputed key orderings by price, depart time, return time and stops, plus the searched
	 * depart and return cities used for the nearby-airport check.
	 */
	SortingListSO sortingListSO;
	GregorianCalendar selectedReturnDate,selectedDepartDate;
	/**
	 * Scratch dates used by the layover calculation for the gap between a segment's arrival and
	 * the next segment's departure.
	 */
	Date nextSegmentDepartDate,currentSegmentArrivalDate;
	String travelClassType,return_date,depart_date;
	AvailableFlightsScreenSO availableFlightsScreenSO;
	Bundle bundle;
	/**
	 * Filter state taken from the shared filter service. isAnyFilterApplied decides whether the
	 * list shows the filtered keys or a stored ordering.
	 */
	FlightFilterParams flightFilterParams;
	/**
	 * Selects which ordering from sortingListSO is shown and how separators and the floating
	 * header are computed. It defaults to price.
	 */
	String currentSortingKeys = FlightUtility.KEY_SORT_BY_PRICE;
	TextView textView_baggage_msg;
	/**
	 * textView_saparetor is the floating header above the list, and updateListHeader sets it. The
	 * other views show the route and dates.
	 */
	TextView textView_saparetor,textView_ReturnDayMonth,textView_returnAirportCode,textView_DepartDayMonth,textView_departAirportCode;
	TextView txtFilterOption;
	ImageView imgFilterOption;
	LinearLayout layoutFilterOption;
	TextView txtNearByAirportOption;
	ImageView imgNearByAirportOption;
	TextView txtBaggageFees;
	LinearLayout layoutNearByAirportOption;
	TextView txtFlexiDateOption;
	ImageView imgFlexiDateOption;
	LinearLayout layoutFlexiDateOption;
	/**
	 * Static, so every instance of the screen shares this state. onCreate resets it to false and
	 * the nearby toggle flips it.
	 */
	public static boolean isNearByAirport = false;
	/**
	 * Savings labels on the flexible-date and nearby buttons. They stay hidden until a saving is
	 * computed.
	 */
	TextView txtSaveFlexiDateAmount;
	TextView txtSaveNearbyAmount;
   
	/**
	 * Localized texts keyed by the content_identifier entries. onStart reloads them, and almost
	 * every method reads them, so they must be loaded before initBucketDisplayArrays runs or any
	 * row is drawn.
	 */
	Hashtable<String, String> hashTable;
   
	/**
	 * Keys of the localized texts fetched into hashTable by RetrieveScreenContent.getContent.
	 */
	String[] content_identifier={
    		   "availableFlightsScreen_helpText","availableFlightsScreen_texlLabel_1Stop",
    		   "availableFlightsScreen_texlLabel_2Stop","availableFlightsScreen_texlLabel_2*Stop",
    		   "global_textLabel_notApplicable","global_textLabel_AM","global_textLabel_PM",
    		   "global_textLabel_hour","global_textLabel_minute","availableFlightsScreen_msg_loading",
    		   "availableFlightsScreen_screenTitle_flightDetailsScreen","availableFlightsScreen_texlLabel_sortbyPrice",
    		   "availableFlightsScreen_texlLabel_sortbyDepartTime","availableFlightsScreen_texlLabel_sortbyReturnTime",
    		   "availableFlightsScreen_texlLabel_sortbyStops","availableFlightsScreen_screenTitle_organizeAvailableFlightScreen",
    		   "global_screenTitle_baggageFess","global_imageLabel_baggageFees",
    		   "global_buttonText_back","global_menuLabel_done","global_textLabel_baggagemsg",
    		   "global_menuLabel_continue", "global_screenLabel_alternateDateAlert",
    		   "availableFlightScreen_textLabel_operatesFlight","availableFlightsScreen_helpText_oneWay",
    		   "global_flightDetailsScreen_textlabel_nearbyAirport","global_availableFlightsScreen_textlabel_operatedByPartner",
    		   "global_screentitle_cheapoair","global_screenLabel_baggageAlert","availableFlightsScreen_ErrorMsg_SeesionTimeOut",
    		   "global_alertText_Ok","flightFilterScreen_textLabel_nonStops","flightFilterScreen_textLabel_1Stops",
    		   "flightFilterScreen_textLabel_2Stops","flightFilterScreen_textLabel_2plusStops",
    		   "dateScreen_monthShort_jan","dateScreen_monthShort_feb","dateScreen_monthShort_mar","dateScreen_monthShort_apr",
    		   "dateScreen_monthShort_may","dateScreen_monthShort_jun","dateScreen_monthShort_jul","dateScreen_monthShort_aug",
    		   "dateScreen_monthShort_sep","dateScreen_monthShort_oct","dateScreen_monthShort_nov","dateScreen_monthShort_dec",
    		   "flightDetailsScreen_textLabel_majorAirline"
    		   };
	
 	/**
 	 * Caches the views of one inflated row, so a recycled row can be refilled without repeated
 	 * findViewById calls. Only the views of the row's own type are looked up; a separator row
 	 * fills only txtSaperator.
 	 */
 	public static class ViewHolder{
 		
 		/**
 		 * Holds the struck-through earlier fare, which is shown only when the row's price has
 		 * changed.
 		 */
 		TextView txtflightIncreasedPrice;
		TextView txtGWCROMessage;
		TextView txtflightPrice;
		ImageView imgAirlineIcon;
		TextView txtAirlineName;
		
		TextView txtDepartSrcCode;
		TextView txtDepartDestCode;
		TextView txtDepartStartTime;
		TextView txtDepartEndTime;
		TextView txtDepartStops;
		TextView txtDepartLayoverTime;
		
		
		/**
		 * Return-leg views. The whole return section is hidden for one-way trips.
		 */
		TextView txtReturnSrcCode;
		TextView txtReturnDestCode;
		TextView txtReturnStartTime;
		TextView txtReturnEndTime;
		TextView txtReturnStops;
		TextView txtReturnLayoverTime;
		
		/**
		 * Separator label: an item row uses it for its in-row separator, and a separator row uses
		 * it as its only label.
		 */
		TextView txtSaperator;
		
		
		ImageView imgDepartArrow;
		ImageView imgReturnArrow;
		
		LinearLayout layout_depart,layout_alternateDate;
		LinearLayout layout_return;
		/**
		 * Optional notice sections. getView hides all of them first, then reveals each one only
		 * when its own condition holds for the row.
		 */
		LinearLayout layout_different_airport,layout_differentReturnAirport,layout_near_by_info,layout_operated_by_info,layout_operatedby_airline,layout_baggage_alert,layoutAirportChangeAlert;
		TextView txtAlternateDate,txtDifferentAirport,txtDifferentReturnAirport,txtNearByInfo,txtOperatedByInfo,txtBaggageInfo,txtAirportChange;
		
		
		LinearLayout layout_separator,layout_separator_line;
		
		TextView txtSeatLeft;
		TextView txtLastMinuteFlight;
		TextView txtSuperSaver;
		ImageView imgSeatLeft;
		ImageView imgFlyNow;
		/**
		 * Images that replace the time texts for semi-opaque and fully opaque flights.
		 */
		ImageView img_deaprtStartTime,img_departEndTime,img_returnStartTime,img_returnEndTime;
		RelativeLayout layout_depart_layoverTime,layout_return_layoverTime;
		/**
		 * Layouts that replace the duration views for fully opaque flights.
		 */
		RelativeLayout layout_depart_layoverTime_opaque,layout_return_layoverTime_opaque;
	}
	
	
	
	
	/**
	 * Sets up the screen in a fixed order: the adapter first (its constructor creates mData), then
	 * texts, intent data, cached search data, listeners, bucket labels and the adapter binding.
	 * The rows themselves are filled later, by onResume.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState,R.layout.air_available_flights_screen);
		
		// Must come before any listener or rebuild touches mData, because this constructor creates
		// that list.
		mAdapter=new MyCustomAdapter();
		
		//0. Retrieve screen content
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
	  	   
		//1.Get the extras from the intent
		Intent myIntent = getIntent();
		bundle = myIntent.getExtras();		
		// Search parameters passed by the previous screen under INIT_DATA. If they are absent, the
		// fields copied from them below stay null.
		availableFlightsScreenSO = (AvailableFlightsScreenSO) bundle.get("INIT_DATA");
		// Each new listing starts with nearby airports off, because the flag is static and may
		// still hold an earlier instance's value.
		isNearByAirport = false;
		
		// Keeps a reference to the filter service's current parameters. It is re-read after each
		// nearby toggle and after the sort and filter screens return, so the latest service state
		// is always used.
		flightFilterParams = FlightFilterService.getInstance().getFlightFilterParams(); 
		
		// Header views for the route and dates; onResume fills them.
		textView_departAirportCode = (TextView) findViewById(R.id.available_flt_screen_depart_airport_code);
		textView_DepartDayMonth = (TextView) findViewById(R.id.available_flt_screen_depart_day_month);
		
		// Option bar: sort, filter, nearby airports and flexible dates, each with its own text and
		// icon views.
		txtSortByOption = (Button) findViewById(R.id.air_avail_flt_txt_sort_by_option);
		txtFilterOption = (TextView) findViewById(R.id.air_avail_flt_txt_filetr_option);
		txtNearByAirportOption = (TextView) findViewById(R.id.air_avail_flt_txt_near_by_airport_option);
		txtFlexiDateOption = (TextView) findViewById(R.id.air_avail_flt_txt_flexi_date_option);
		
		imgFilterOption = (ImageView) findViewById(R.id.air_avail_flt_img_filetr_option);
		imgNearByAirportOption = (ImageView) findViewById(R.id.air_avail_flt_img_near_by_airport_option);
		imgFlexiDateOption = (ImageView) findViewById(R.id.air_avail_flt_img_flexi_date_option);
		
		txtSaveFlexiDateAmount=(TextView) findViewById(R.id.air_avail_flt_txt_flexi_date_option_save_amnt_label);
		// Both savings labels start hidden. showSaveFlexiAmount and updateListingScreen reveal
		// them only when a cheaper fare is found.
		txtSaveFlexiDateAmount.setVisibility(View.GONE);
		
		txtSaveNearbyAmount=(TextView) findViewById(R.id.air_avail_flt_txt_near_by_airport_save_amnt);
		txtSaveNearbyAmount.setVisibility(View.GONE);
		
		textView_returnAirportCode = (TextView) findViewById(R.id.available_flt_screen_return_airport_code);
		textView_ReturnDayMonth = (TextView) findViewById(R.id.available_flt_screen_return_day_month);
		textView_saparetor = (TextView) findViewById(R.id.available_flt_screen_saperator);
		
		
		// Copies the search parameters into fields. Most later screen pushes read these fields
		// rather than the SO.
		if(availableFlightsScreenSO!=null){
		returnAirportCode=availableFlightsScreenSO.getReturnAirportCode();    		
		returnDay=availableFlightsScreenSO.getReturnDay();    		
		returnMonth=availableFlightsScreenSO.getReturnMonth();
		departAirportCode=availableFlightsScreenSO.getDepartAirportCode();    		
		departDay=availableFlightsScreenSO.getDepartDay();    		
		departMonth=availableFlightsScreenSO.getDepartMonth();
		
		numAdults=availableFlightsScreenSO.getNumAdults();
		numChild=availableFlightsScreenSO.getNumChild();
		numInfantInLap=availableFlightsScreenSO.getNumInfantInLap();
		numInfantOnSeat=availableFlightsScreenSO.getNumInfantOnSeat();
		numSeniors=availableFlightsScreenSO.getNumSeniors();
		selectedDepartDate=availableFlightsScreenSO.getSelectedDepartDate();
		selectedReturnDate=availableFlightsScreenSO.getSelectedReturnDate();
		typeOfTrip=availableFlightsScreenSO.getTypeOfTrip();
		depart_date=availableFlightsScreenSO.getDepart_date();
		return_date=availableFlightsScreenSO.getReturn_date();
		travelClassType=availableFlightsScreenSO.getTravelClass();
		}
		
		// Both entries must be present in the cache; otherwise both are read from serialized
		// storage. The response and its sort lists therefore always come from the same source.
		if(DataCache.getFromCache("flightsearchdata")!=null && DataCache.getFromCache("flightsearchsortingdata")!=null){
		fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) DataCache.getFromCache("flightsearchdata");
		sortingListSO = (SortingListSO) DataCache.getFromCache("flightsearchsortingdata");
		}else{
			fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) FileReadWriteUtility.readSerilizedData("airSearchData");
			sortingListSO = (SortingListSO) FileReadWriteUtility.readSerilizedData("airSorting");
		}
		
		listView = (ListView) findViewById(R.id.available_flt_screen_customise_list);
		
		// Opens the flight details screen for the tapped row. Null and sold-out rows do nothing
		// beyond recording the position.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				FlightDetailsSO flightDetailsSO = new FlightDetailsSO();
				
				// Each row is cast back to SegmentRefDetailsVO, the type updateListingScreen adds.
				SegmentRefDetailsVO tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(position);
				previousItemSelectedPosition = position; 
				
				if (tempSemgRefDtl != null && !tempSemgRefDtl.isSoldOut()) {

					flightDetailsSO.setSegmentRefDetailsVO(tempSemgRefDtl);

					// The row refers to its outbound option by id. The full option, with its
					// flight segments, is looked up in the search response.
					outBoundOptionVO = (fpSearch_AirLowFaresRSVO
							.getOriginDestinationOptionsVO()
							.getOutBoundOptionsVO()
							.getOutBoundOptionVOArray()
							.get(tempSemgRefDtl.getOutBoundOptionId()));

					// For a round trip only the first inbound option id of the row is used. For
					// other trip types, inBoundOptionVO keeps its earlier value, which is null
					// from initialization.
					if (typeOfTrip
							.equalsIgnoreCase("ROUNDTRIP")) {

						inBoundOptionVO = (fpSearch_AirLowFaresRSVO
								.getOriginDestinationOptionsVO()
								.getInBoundOptionsVO()
								.getInBoundOptionVOArray()
								.get(tempSemgRefDtl.getInBoundOptionIdArray().get(0)));
					}

					// Copies the search context into the detail object. onMainMenuClicked copies
					// the same fields and also passes the deep-link referral, so any new field
					// must be added in both places.
					flightDetailsSO.setOutBoundOptionVO(outBoundOptionVO);
					flightDetailsSO.setInBoundOptionVO(inBoundOptionVO);
					flightDetailsSO.setDepartAirportCode(departAirportCode);
					flightDetailsSO.setReturnAirportCode(returnAirportCode);
					flightDetailsSO.setCntKey(fpSearch_AirLowFaresRSVO.getCntKey());
					flightDetailsSO.setNumAdults(numAdults);
					flightDetailsSO.setNumChild(numChild);
					flightDetailsSO.setNumSeniors(numSeniors);
					flightDetailsSO.setNumInfantInLap(numInfantInLap);
					flightDetailsSO.setNumInfantOnSeat(numInfantOnSeat);
					flightDetailsSO.setTypeOfTrip(typeOfTrip);
					flightDetailsSO.setDepartdate(depart_date);
					flightDetailsSO.setReturndate(return_date);
					flightDetailsSO.setDepartMonth(departMonth);
					flightDetailsSO.setDepartDay(departDay);
					flightDetailsSO.setReturnMonth(returnMonth);
					flightDetailsSO.setReturnDay(returnDay);
					flightDetailsSO
							.setDepartTime(availableFlightsScreenSO.getDepartTime());
					flightDetailsSO
							.setReturnTime(availableFlightsScreenSO.getReturnTime());
					flightDetailsSO.setDepartCountryCode(availableFlightsScreenSO
							.getDepartCountryCode());
					flightDetailsSO.setTravelerClassType(travelClassType);
					flightDetailsSO.setSelectedDepartDate(selectedDepartDate);
					flightDetailsSO.setSelectedReturnDate(selectedReturnDate);
					flightDetailsSO.setTAAmount(fpSearch_AirLowFaresRSVO
							.getTAAmount());
					flightDetailsSO.setPassportRequireCity(fpSearch_AirLowFaresRSVO
							.getPassportRequired());
					flightDetailsSO.setVerificationEngines(fpSearch_AirLowFaresRSVO
							.getVerificationEngines());
					if (availableFlightsScreenSO.getReturnLocation() != null) {
						flightDetailsSO.setReturnLocation(availableFlightsScreenSO
								.getReturnLocation());
					}
					// Insurance applicability arrives as text and goes through
					// Boolean.parseBoolean. Any value other than a case-insensitive "true" becomes
					// false.
					if (fpSearch_AirLowFaresRSVO.getInsuranceApplicability() != null) {
						flightDetailsSO
								.setInsuranceApplicability(Boolean.parseBoolean(fpSearch_AirLowFaresRSVO
										.getInsuranceApplicability()));
					}

					// Pushes the detail screen, using the detail title, the continue label and the
					// back label from hashTable.
					FlightDetailsScreen flightDetailsScreen = new FlightDetailsScreen();
					AbstractMediator.pushScreen(
							instance,
							flightDetailsScreen,
							SCREEN_WITH_POPUP_MENU,
							hashTable
									.get("availableFlightsScreen_screenTitle_flightDetailsScreen"),
							hashTable
									.get("availableFlightsScreen_screenTitle_flightDetailsScreen"),
							hashTable.get("global_menuLabel_continue"),
							false, false,
							hashTable.get("global_buttonText_back"),
							flightDetailsSO);

					// Analytics for each view click
					KahunaAnalytics.trackEvent("flight_selected");
				}
			}
		});
		
		// Keeps the floating header in step with the top visible row. Row 0 is skipped here
		// because getView updates the header itself when it draws position 0.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
				if(firstVisibleItem != 0){
				// Expects firstVisibleItem to be a valid index into mData and that row to be a
				// SegmentRefDetailsVO.
				updateListHeader(currentSortingKeys, (SegmentRefDetailsVO) mData.get(firstVisibleItem));
				}
			}
		});
		
		
		// Opening the sort screen turns off the cheapest-flight banner for the rest of this
		// screen's life.
		txtSortByOption.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View v) {
				CheapestNearbyBanner = false;
				setDataForOrganizeClass();
			}
		});
		
		
		layoutNearByAirportOption = (LinearLayout) findViewById(R.id.air_avail_flt_layout_near_by_airport_option);
		
		// Toggles nearby airports. It asks the filter service to set up its filter data for the
		// current sort key and to include or exclude nearby airports, then rebuilds the list from
		// the service's updated parameters.
		layoutNearByAirportOption.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Marks this handler as running; the filter layout's handler checks the flag and
				// ignores clicks while it is set. The flag is lowered at the end.
				isFilterClicked = true;
				
				// isNearByClicked is set while the filter screen is open and cleared in onResume,
				// so the toggle is ignored during that window.
				if(!isNearByClicked){
					if(isNearByAirport){
						isNearByAirport = false;
						txtNearByAirportOption.setText("Nearby Airport");
						txtNearByAirportOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.air_avail_flt_nearby_close, 0, 0, 0);
						imgNearByAirportOption.setImageResource(R.drawable.air_avail_flt_nearby_off);
						// Order matters here. The service's filter data is set for the current
						// sort key before manageNearByAirports changes the nearby option, and the
						// parameters are fetched only after both calls.
						FlightFilterService.getInstance().setDataForFilterClass(currentSortingKeys);	
						FlightFilterService.getInstance().manageNearByAirports(false);
						flightFilterParams = FlightFilterService.getInstance().getFlightFilterParams();
						updateListingScreen();
											
						AnalyticsTrackingUtility.generateGAEvent("Nearby Option Deselected", "Nearby Option Deselected", 0L);
					
					}else{
						isNearByAirport = true;						
					 	txtNearByAirportOption.setText("Nearby Airport");
						txtNearByAirportOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.air_avail_flt_nearby_open, 0, 0, 0);
						imgNearByAirportOption.setImageResource(R.drawable.air_avail_flt_nearby_on);
						FlightFilterService.getInstance().setDataForFilterClass(currentSortingKeys);
						FlightFilterService.getInstance().manageNearByAirports(true);
						flightFilterParams = FlightFilterService.getInstance().getFlightFilterParams();
						updateListingScreen();
											
						AnalyticsTrackingUtility.generateGAEvent("Nearby Option Selected", "Nearby Option Selected", 0L);
					}
				}
				isFilterClicked = false;
			}
		});
		
		
		
		layoutFilterOption = (LinearLayout) findViewById(R.id.air_avail_flt_layout_filter_option);
		
		// Opens the filter screen unless a nearby or flexible-date click is in progress. Opening
		// it also hides the nearby savings label and turns off the cheapest-flight banner.
		layoutFilterOption.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(!isFilterClicked){
					CheapestNearbyBanner = false;
					txtSaveNearbyAmount.setVisibility(View.GONE);
					setDataForFilterClass();
				}
			}
		});
		
		layoutFlexiDateOption = (LinearLayout) findViewById(R.id.air_avail_flt_layout_felxi_date_option);
		
		// Opens flexible dates unless the filter screen is open. The flexible-date icon switches
		// on even when no flexible fares exist and only a message is shown.
		layoutFlexiDateOption.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				isFilterClicked = true;
				 
				if(!isFlexiDateClicked){
					imgFlexiDateOption.setImageResource(R.drawable.air_avail_flt_flexi_date_icon_on);
					setDataForFlexiDateClass();
				}
				
				 
				isFilterClicked = false;
			}
		});
		
		txtBaggageFees=(TextView) findViewById(R.id.avail_flt_img_baggage_fee_button);
		textView_baggage_msg = (TextView) findViewById(R.id.avail_flt_baggage_fee_message);
		// Opens the baggage fee page in a web view screen, with the baggage title and back and
		// done labels from hashTable.
		txtBaggageFees.setOnClickListener(new View.OnClickListener() {

			
			@Override
	     public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
	        	AbstractMediator.pushWebViewScreen(instance,webScreen,SCREEN_WEB_VIEW,
	    				CheapoairConfiguration.getWeblinkURL(4),
	    				hashTable.get("global_screenTitle_baggageFess"),
	    				hashTable.get("global_screenTitle_baggageFess"),
	    				hashTable.get("global_buttonText_back"),
	    				hashTable.get("global_menuLabel_done"),"You can use pinch to zoom to view finer print.",null);
	     }
	    });
		
		
		// Reads hashTable, so it has to run after the texts are loaded above.
		initBucketDisplayArrays();

		listView.setAdapter(mAdapter);
		
		// Saved values are read back only on API level 11 and higher, matching
		// onSaveInstanceState, which writes them only there. Otherwise the sort restarts at price.
		if(savedInstanceState!=null && DeviceInfoManager.getDeviceAPILevel()>=11 ){
			currentSortingKeys = savedInstanceState.getString("currentSortingKeys");
			typeOfTrip=savedInstanceState.getString("typeOfTrip");
			departAirportCode = savedInstanceState.getString("departAirportCode");
			departDay = savedInstanceState.getString("departDay");
			departMonth = savedInstanceState.getString("departMonth");
			returnAirportCode = savedInstanceState.getString("returnAirportCode");
			returnMonth = savedInstanceState.getString("returnMonth");
			returnDay = savedInstanceState.getString("returnDay");
			
		}else{
			currentSortingKeys = FlightUtility.KEY_SORT_BY_PRICE;
		}
		
		ArrayList<AirDepartReturnVO> mAirDepartReturnCities=null;
		// Without both the search response and the sort lists the screen has nothing to show. The
		// session time-out alert appears instead, and its OK button leaves the screen.
		if (sortingListSO != null && fpSearch_AirLowFaresRSVO != null) {
			mAirDepartReturnCities = sortingListSO.getAirDepartReturnCities();
			showSaveFlexiAmount(fpSearch_AirLowFaresRSVO);
		} else{
			showSeesionTimeOutAlert();
		}
		    		
		if(mAirDepartReturnCities!=null){
			// Builds the set of searched city airports that getView uses to spot nearby airports.
			// It stays null when the sorting data has no city list.
			nearByCitiesHash = AirDataBaseProvider.getMultiCityNearByCitiesHashFormAirportCode(this,mAirDepartReturnCities);	
		}
		// Failures of the remarketing ping are printed and ignored, so they cannot stop screen
		// creation.
		try
		{
		GoogleConversionPing.recordRemarketingPing(getApplicationContext(),"YOUR_CONVERSION_ID","YOUR_CONVERSION_LABEL","Flight Listing",null);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// AdX event for the flight listing page
		addAdxListingPageEvent(departAirportCode,returnAirportCode);
	}
	
	/**
	 * Shows a dialog that cannot be cancelled and whose only button pops this screen. It is used
	 * wherever the search data or a needed sort list is missing; onCreate and updateListingScreen
	 * can each show one.
	 */
	void showSeesionTimeOutAlert()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));
		alertDialog.setMessage(hashTable.get("availableFlightsScreen_ErrorMsg_SeesionTimeOut"));
		alertDialog.setPositiveButton(hashTable.get("global_alertText_Ok"), new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AbstractMediator.popScreen(instance);				
			}
		});
		alertDialog.show();
	}
	
	/**
	 * Runs before onResume on every start. It reloads the texts, resets fixed labels through
	 * initScreenData, and reads the promotion preference that getView checks for every row.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		 hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		 // Resets the sort button to the price label; onResume then replaces it with the label of
		 // the actual sort key.
		 initScreenData();
		 isGWPlayPromotion = AppPreference.getAppPreference(instance, "run_gw_play_promotion", false);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
	}
	
	/**
	 * Clears the click guards set when the filter screen opened and refreshes the route header and
	 * option labels. It reloads the search data if a price change or sold-out flag is set, then
	 * rebuilds the list.
	 */
	@Override
	protected void onResume() {
		isMainButtonClicked = false;
		isNearByClicked = false;
		isFlexiDateClicked = false;
	  	 super.onResume();
	   	 
		 textView_departAirportCode.setText(departAirportCode);
		 // Pads a one-digit day with a zero, so "5" becomes "05". The header then shows month
		 // number and day, such as "03/05" when departMonth matches the March label.
		 if(departDay.length() < 2){
			 departDay = "" + "0" + departDay;
		 }
		 textView_DepartDayMonth.setText(getMonthNumber(departMonth) + "/" + departDay);
		 
		 
		 textView_returnAirportCode.setText(returnAirportCode);
		 // Round trips get the round-trip help text and the return date. Other trip types show
		 // "--/--" in place of a return date.
		 if(typeOfTrip.equalsIgnoreCase("ROUNDTRIP")){
			 setHelpText(hashTable.get("availableFlightsScreen_helpText"));
			 if(returnDay.length() < 2){
				 returnDay = "" + "0" + returnDay;
			 }
			 textView_ReturnDayMonth.setText(getMonthNumber(returnMonth) + "/" + returnDay);			 
		 }else{
			 setHelpText(hashTable.get("availableFlightsScreen_helpText_oneWay"));
			 textView_ReturnDayMonth.setText("--/--");
		 }
		 
		 // Redraws the nearby icons from the static flag each time the screen resumes.
		 if(isNearByAirport){
	    	  txtNearByAirportOption.setText("Nearby Airport");
	    	  txtNearByAirportOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.air_avail_flt_nearby_open, 0, 0, 0);
	    	  imgNearByAirportOption.setImageResource(R.drawable.air_avail_flt_nearby_on);
		 }else{
			 txtNearByAirportOption.setText("Nearby Airport");
			 txtNearByAirportOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.air_avail_flt_nearby_close, 0, 0, 0);
			 imgNearByAirportOption.setImageResource(R.drawable.air_avail_flt_nearby_off);
		 }
		 
		 // Any key not matched here is labelled as price, the same fallback updateListingScreen
		 // uses.
		 if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_DEPART_TIME)){
			 txtSortByOption.setText("Sort By\nDepart Time");
		 }else if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_RETURN_TIME)){
			 txtSortByOption.setText("Sort By\nReturn Time");
		 }else if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_STOPS)){
			 txtSortByOption.setText("Sort By\nStops");
		 }else{
			 txtSortByOption.setText("Sort By\nPrice");
		 }
		 
		 // This class only reads and clears these two preferences. When either is true, the data
		 // is reloaded the same way as in onCreate, and both flags are cleared so the reload
		 // happens once.
		 if(AppPreference.getAppPreference(this, "price_change", false) || AppPreference.getAppPreference(this, "sold_out", false))
		 {
			 if(DataCache.getFromCache("flightsearchdata")!=null && DataCache.getFromCache("flightsearchsortingdata")!=null){
					fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) DataCache.getFromCache("flightsearchdata");
					sortingListSO = (SortingListSO) DataCache.getFromCache("flightsearchsortingdata");
				}else{
					fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) FileReadWriteUtility.readSerilizedData("airSearchData");
					sortingListSO = (SortingListSO) FileReadWriteUtility.readSerilizedData("airSorting");
				}
			 AppPreference.setAppPreference(this, "price_change", false);
			 AppPreference.setAppPreference(this, "sold_out", false);
		 }
		 // Always rebuilds the list, which also picks up any sort key or filter change that
		 // onActivityResult delivered.
		 updateListingScreen();
	    }
	
	/**
	 * Rebuilds the adapter rows. With filters applied, it shows the filter service's filtered
	 * keys, possibly preceded by the cheapest unfiltered flight; without filters, it shows the
	 * stored ordering for currentSortingKeys. Keys become rows through the response's segment
	 * reference map, and the list is redrawn once at the end.
	 */
	public void updateListingScreen(){
		// All three sources are required. If any one is missing, the list is left untouched and
		// the time-out alert is shown.
		if (availableFlightsScreenSO != null
				&& fpSearch_AirLowFaresRSVO != null && sortingListSO != null) {
		 // Replaces mData with a fresh empty list before any row is added.
		 mAdapter.removeAll();
		 
		 // All four sort lists must exist before a filtered list is shown. If one is missing, the
		 // alert is shown and the list stays empty.
		 if(flightFilterParams.isAnyFilterApplied()){
			 
			 // Check null condition to avoid a null pointer crash
			 
			 if(sortingListSO.getLstSortedKeyByDeaprtTime()!=null && sortingListSO.getLstSortedKeyByReturnTime()!=null && sortingListSO.getLstSortedKeyByPrice()!=null && sortingListSO.getLstSortedKeyByStops()!=null){
				 // Compares the first price-sorted key, the cheapest flight overall, with the
				 // first filtered key. Only when the overall fare is strictly lower is that flight
				 // added at the top and the saving shown.
				 if(CheapestNearbyBanner){
					 
					 String CheapestPriceKey = sortingListSO.getLstSortedKeyByPrice().get(0);
					 SegmentRefDetailsVO segmentRefDetailsVO = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(CheapestPriceKey);
					 if(flightFilterParams.getFilteredList()!=null && flightFilterParams.getFilteredList().size()>0){
						 
						 String CheapestFilterPricekey=flightFilterParams.getFilteredList().get(0);
						 SegmentRefDetailsVO segmentRefDetailsVO1 = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(CheapestFilterPricekey);
						 
						 // Adult bookings compare total adult fares; other bookings compare total
						 // senior fares. For example, 250.40 against 310.90 gives a saving of
						 // 60.5, shown as "Save\n$60" because the int cast drops the fraction.
						 if (availableFlightsScreenSO.getIsAdultBooking()) {
							 
								if(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()< segmentRefDetailsVO1.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()){  
								saveNearbyAmount= segmentRefDetailsVO1.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()-segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat();
								txtSaveNearbyAmount.setVisibility(View.VISIBLE);
								 txtSaveNearbyAmount.setText("Save\n$" + (int) saveNearbyAmount);
								mAdapter.addItem(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO()
										.getSegmentRefDetailsVOArray()
										.get(CheapestPriceKey));
								
							}
						}else{
							if(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()< segmentRefDetailsVO1.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()){  
								saveNearbyAmount = segmentRefDetailsVO1.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()-segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat();
								 txtSaveNearbyAmount .setVisibility(View.VISIBLE);
								 txtSaveNearbyAmount .setText("Save\n$" + (int) saveNearbyAmount);
								mAdapter.addItem(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO()
										.getSegmentRefDetailsVOArray()
										.get(CheapestPriceKey));
							}					
						}
					}
				}
				
				// Filtered rows are added in the service's order, after the banner row if there is
				// one.
				if(flightFilterParams.getFilteredList()!=null && flightFilterParams.getFilteredList().size()>0){
					
					for(int i =0;i<flightFilterParams.getFilteredList().size();i++){
						String key = flightFilterParams.getFilteredList().get(i);
				    	mAdapter.addItem(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key));
					}		
				}
				else
					if((flightFilterParams.getFilteredList()!=null && flightFilterParams.getFilteredList().size()!=0) || !flightFilterParams.isAnyFilterApplied())
				{
					showSeesionTimeOutAlert();
				}
			 } else {
				 showSeesionTimeOutAlert();
			 }
			
		} else {
			// Without filters, the banner is switched off for good and its savings label hidden.
			CheapestNearbyBanner = false;
			txtSaveNearbyAmount.setVisibility(View.GONE);
			// Picks the stored key list for the current sort key. Any key other than depart time,
			// return time or stops uses the price list, and a missing list shows the time-out
			// alert and leaves the list empty.
			if (currentSortingKeys
					.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_DEPART_TIME)) {
				if (sortingListSO.getLstSortedKeyByDeaprtTime() != null) {
					for (int i = 0; i < sortingListSO
							.getLstSortedKeyByDeaprtTime().size(); i++) {
						String key = sortingListSO
								.getLstSortedKeyByDeaprtTime().get(i);
						mAdapter.addItem(fpSearch_AirLowFaresRSVO
								.getSegmentReferenceVO()
								.getSegmentRefDetailsVOArray().get(key));
					}
				} else {
					showSeesionTimeOutAlert();
				}
			} else if (currentSortingKeys
					.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_RETURN_TIME)) {
				if (sortingListSO.getLstSortedKeyByReturnTime() != null) {
					for (int i = 0; i < sortingListSO
							.getLstSortedKeyByReturnTime().size(); i++) {
						String key = sortingListSO
								.getLstSortedKeyByReturnTime().get(i);
						mAdapter.addItem(fpSearch_AirLowFaresRSVO
								.getSegmentReferenceVO()
								.getSegmentRefDetailsVOArray().get(key));
					}
				} else {
					showSeesionTimeOutAlert();
				}
			} else if (currentSortingKeys
					.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_STOPS)) {
				if (sortingListSO.getLstSortedKeyByStops() != null) {
					for (int i = 0; i < sortingListSO.getLstSortedKeyByStops()
							.size(); i++) {
						String key = sortingListSO.getLstSortedKeyByStops()
								.get(i);
						mAdapter.addItem(fpSearch_AirLowFaresRSVO
								.getSegmentReferenceVO()
								.getSegmentRefDetailsVOArray().get(key));
					}
				} else {
					showSeesionTimeOutAlert();
				}
			} else {
				if (sortingListSO.getLstSortedKeyByPrice() != null) {
					for (int i = 0; i < sortingListSO.getLstSortedKeyByPrice()
							.size(); i++) {
						String key = sortingListSO.getLstSortedKeyByPrice()
								.get(i);
						mAdapter.addItem(fpSearch_AirLowFaresRSVO
								.getSegmentReferenceVO()
								.getSegmentRefDetailsVOArray().get(key));
					}
				} else {
					showSeesionTimeOutAlert();
				}
			}
		}
		// A single notify after all rows are added, so the list redraws once per rebuild.
		mAdapter.notifyDataSetChanged();
		}
		else{
			showSeesionTimeOutAlert();
		}
	}

	/**
	 * Continue action from the menu: opens details for the last tapped row, or for the first row
	 * when none was tapped or the tapped position is past the end of the rebuilt list. Sold-out
	 * rows are ignored, and the action is blocked while the filter screen is open.
	 */
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		
		if(!isMainButtonClicked){
			
			FlightDetailsSO flightDetailsSO=new FlightDetailsSO();
			
			SegmentRefDetailsVO tempSemgRefDtl = null;
			
			// A null or empty list leaves tempSemgRefDtl null, and nothing happens.
			if(mData != null && mData.size() > 0){
				if(previousItemSelectedPosition == -1){
					tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(0);
				}else if(mData.size() > previousItemSelectedPosition){
					tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(previousItemSelectedPosition);
				}else{
					tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(0);
				}
			}
			
			if(tempSemgRefDtl != null && !tempSemgRefDtl.isSoldOut()){
				
				flightDetailsSO.setSegmentRefDetailsVO(tempSemgRefDtl);
				
				outBoundOptionVO = (fpSearch_AirLowFaresRSVO
						.getOriginDestinationOptionsVO().getOutBoundOptionsVO()
						.getOutBoundOptionVOArray()
						.get(tempSemgRefDtl.getOutBoundOptionId()));
					
					
					if (typeOfTrip.equalsIgnoreCase("ROUNDTRIP")) {
						
						inBoundOptionVO = (fpSearch_AirLowFaresRSVO
								.getOriginDestinationOptionsVO().getInBoundOptionsVO()
								.getInBoundOptionVOArray()
								.get(tempSemgRefDtl.getInBoundOptionIdArray().get(0)));
					}
				
					
					flightDetailsSO.setOutBoundOptionVO(outBoundOptionVO);
					flightDetailsSO.setInBoundOptionVO(inBoundOptionVO);
					flightDetailsSO.setDepartAirportCode(departAirportCode);			
					flightDetailsSO.setReturnAirportCode(returnAirportCode);
					flightDetailsSO.setCntKey(fpSearch_AirLowFaresRSVO.getCntKey());
					flightDetailsSO.setNumAdults(numAdults);
					flightDetailsSO.setNumChild(numChild);
					flightDetailsSO.setNumSeniors(numSeniors);
					flightDetailsSO.setNumInfantInLap(numInfantInLap);
					flightDetailsSO.setNumInfantOnSeat(numInfantOnSeat);
					flightDetailsSO.setTypeOfTrip(typeOfTrip);
					flightDetailsSO.setTAAmount(fpSearch_AirLowFaresRSVO.getTAAmount());
					flightDetailsSO.setPassportRequireCity(fpSearch_AirLowFaresRSVO.getPassportRequired());		
					flightDetailsSO.setVerificationEngines(fpSearch_AirLowFaresRSVO.getVerificationEngines());
					flightDetailsSO.setDepartdate(depart_date);
					flightDetailsSO.setReturndate(return_date);
					
					flightDetailsSO.setDepartMonth(departMonth);
					flightDetailsSO.setDepartDay(departDay);
					flightDetailsSO.setReturnMonth(returnMonth);
					flightDetailsSO.setReturnDay(returnDay);
					
					flightDetailsSO.setDepartTime(availableFlightsScreenSO.getDepartTime());
					flightDetailsSO.setReturnTime(availableFlightsScreenSO.getReturnTime());
					flightDetailsSO.setDepartCountryCode(availableFlightsScreenSO.getDepartCountryCode());
					
					flightDetailsSO.setTravelerClassType(travelClassType);
					flightDetailsSO.setSelectedDepartDate(selectedDepartDate);
					flightDetailsSO.setSelectedReturnDate(selectedReturnDate);
					
					if(availableFlightsScreenSO.getReturnLocation()!=null){
						flightDetailsSO.setReturnLocation(availableFlightsScreenSO.getReturnLocation());
					}
					// Only this path passes the deep-link referral to the detail screen; the
					// row-tap path does not.
					if (availableFlightsScreenSO != null) {
						flightDetailsSO.setDeepLinkURL(availableFlightsScreenSO.getDeepLinkReferral());
					}
					if(fpSearch_AirLowFaresRSVO.getInsuranceApplicability()!=null){
						flightDetailsSO.setInsuranceApplicability(Boolean.parseBoolean(fpSearch_AirLowFaresRSVO.getInsuranceApplicability()));
					}
					FlightDetailsScreen flightDetailsScreen = new FlightDetailsScreen();
					 
					
					AbstractMediator.pushScreen(instance,flightDetailsScreen, SCREEN_WITH_POPUP_MENU, 
							hashTable.get("availableFlightsScreen_screenTitle_flightDetailsScreen"),
							hashTable.get("availableFlightsScreen_screenTitle_flightDetailsScreen"), 
							hashTable.get("global_menuLabel_continue"),
							false,
							false,
							hashTable.get("global_buttonText_back"),
							flightDetailsSO);
					
					// Sends the same analytics event as a row tap.
					KahunaAnalytics.trackEvent("flight_selected");
					
			}
		}
	}
	
	/**
	 * Calls deinit on the shared filter service before the base class handles the back action.
	 */
	@Override
	protected void manageBackButtonClicked() {
		FlightFilterService.getInstance().deinit();
		super.manageBackButtonClicked();		
	}
  

    /**
     * Fills the stop labels from hashTable and the price labels from the bucket bounds. Entry i
     * reads "$low - $high" from bounds i and i+1, so bounds 100 and 200 at indexes 0 and 1 would
     * give "$100 - $200" for entry 0.
     */
    private void initBucketDisplayArrays()
    {
        String Currency = "$";
    	stopDisplayBucket[0] = hashTable.get("flightFilterScreen_textLabel_nonStops");
        stopDisplayBucket[1] = hashTable.get("flightFilterScreen_textLabel_1Stops");
        stopDisplayBucket[2] = hashTable.get("flightFilterScreen_textLabel_2Stops");
        stopDisplayBucket[3] = hashTable.get("flightFilterScreen_textLabel_2plusStops");
        
        //		initiate price filter buckets
        for (int i=0; i<priceDisplayBucket.length; i++)
        {
            // The last of the 24 entries has no upper bound, so it is written as an open range
            // such as "$low+".
            if (i<priceDisplayBucket.length-1)
            {
            	String price_display = Currency+FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET[i]
                        + " - "+
                        Currency+FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET[i+1];
                priceDisplayBucket[i] = price_display;
            }
            else
            {
            	String price_display = Currency+ FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET[i]+"+";
                priceDisplayBucket[i] = price_display;
            }
        }
    }
    
    /**
     * Appends an HTML sentence telling the traveller to recheck bags at the previous segment's
     * arrival airport with the current segment's marketing airline. It does nothing unless both
     * segments are present and the current one carries a baggage alert. The same builder is
     * returned, so callers can chain it across every connection of a leg.
     */
    public StringBuilder getBaggageAlert(FlightSegmentVO previousFlightSegment,FlightSegmentVO currentFLightSegment,StringBuilder strBuilder){
       
    	try {
			if(previousFlightSegment != null && currentFLightSegment != null) {
				
				if (currentFLightSegment.isBaggageAlert()) {
					
					// City names come from the local database by airport code. The bold tags are
					// later rendered by Html.fromHtml in the row's baggage popup.
					String landingAirport = "<b>" + DatabaseUtility.getCityForAirportCode(getApplicationContext(), previousFlightSegment.getArrivalAirportVO().getLocationCode()) + " (";
					landingAirport += previousFlightSegment.getArrivalAirportVO().getLocationCode() + ")</b>";
					
					strBuilder.append(" ");
					strBuilder.append("When you land at");
					strBuilder.append(" ");
					strBuilder.append(landingAirport);
					// A typical result reads " When you land at <b>CityA (AAA)</b> , you need to
					// claim your bags ... to <b>CityB (BBB)</b>." The " ," here is the comma
					// getView looks for before adding the closing sentence.
					strBuilder.append(" , you need to claim your bags and check them in again with");
					strBuilder.append(" ");
					strBuilder.append("<b>");
					strBuilder.append(DatabaseUtility.getAirlineNameForAirlineCode(getApplicationContext(),currentFLightSegment.getMarketingAirlineVO().getCode()));
					strBuilder.append("</b>");
					strBuilder.append(" ");
					strBuilder.append(" for your next flight from ");
					
					strBuilder.append(" ");
					strBuilder.append("<b>");
					strBuilder.append(DatabaseUtility.getCityForAirportCode(getApplicationContext(),currentFLightSegment.getDepartureAirportVO().getLocationCode()));
					strBuilder.append(" (");
					strBuilder.append(currentFLightSegment.getDepartureAirportVO().getLocationCode());
					strBuilder.append(")");
					strBuilder.append("</b>");
					
					strBuilder.append(" to ");
					strBuilder.append("<b>");
					strBuilder.append(DatabaseUtility.getCityForAirportCode(getApplicationContext(),currentFLightSegment.getArrivalAirportVO().getLocationCode()));
					strBuilder.append(" (");
					strBuilder.append(currentFLightSegment.getArrivalAirportVO().getLocationCode());
					strBuilder.append(")");
					strBuilder.append("</b>");
					strBuilder.append(".");
				}
			}			
		}catch (Exception e) {
			// A failed lookup is printed, and the builder is returned with whatever text was
			// appended before the failure.
			e.printStackTrace();
		}
    	return strBuilder;
    }
    
    
    /**
     * Opens the super saver explanation popup with a help menu. The row's super saver label
     * triggers it.
     */
    public void callSuperSaverPopupScreen() {
    	
    	SuperSaverFlightPopupScreen superSaverFlightPopupScreen = new SuperSaverFlightPopupScreen();
		
		AbstractMediator.pushScreenWithHelpMenu(this,superSaverFlightPopupScreen,SCREEN_WITH_HELP_MENU,
				"Super Saver",
				hashTable.get("global_menuLabel_continue"), "Super Saver",
				false, 
				hashTable.get("global_buttonText_back"),
				null);
    }
    
    // Updates the floating header text at the top of the flight list while scrolling
    private void updateListHeader(String sortBy, SegmentRefDetailsVO firstVisibleItem){
       
        // A blank result leaves the previous header text in place. getSeparatorText returns blank
        // for a null row or on any failure.
        if(!getSeparatorText(sortBy, firstVisibleItem).trim().equalsIgnoreCase(""))	
        	textView_saparetor.setText(getSeparatorText(sortBy, firstVisibleItem));
    }
    
    /**
     * Returns the bucket label for a row under the current sort: a price label, a stop label, or a
     * depart or return time label from FlightUtility. It reads currentSortingKeys rather than
     * sortBy, and any exception, such as a bucket index out of range, yields an empty string.
     */
    private String getSeparatorText(String sortBy, SegmentRefDetailsVO listItem){
        String result="";
        try{
       	 if(listItem!=null)
       	 {
       		 if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_PRICE)){
	        	    int price_index = listItem.getCNTVO().getPrice_bucket();
	        	    result = priceDisplayBucket[price_index];    	
	            }else if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_STOPS)){
	         	   // Stop counts 0 to 2 have their own labels; 3 or more share the label at index
	         	   // 3, so a flight with 4 stops uses that label.
	         	   int stop_index = listItem.getStops();
	                if(stop_index < 3)
	                {
	             	   result = stopDisplayBucket[stop_index];
	                }
	                else
	                {
	             	   result = stopDisplayBucket[3];
	                }   	
	            }else if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_DEPART_TIME)){
	            	
	         	   int stop_index = listItem.getCNTVO().getDepart_bucket();
	         	   result = FlightUtility.AIR_FLIGHT_LIST_TIME_BUCKET[stop_index];
	         	}else{
	         	   // Any sort key other than price, stops or depart time falls through to the
	         	   // return-time bucket.
	         	   int stop_index = listItem.getCNTVO().getReturn_bucket();
	         	   result = FlightUtility.AIR_FLIGHT_LIST_TIME_BUCKET[stop_index];
	            }
       	 }
       	}catch(Exception e){}
        return result;
    }
 
    
    
    /**
     * Opens the sort screen with the current key and trip type. It passes 2, the value
     * onActivityResult checks for the sort result.
     */
    public void setDataForOrganizeClass(){
    	
    	OrganizeAvailableFlightsScreens organizeAvailableFlightsScreen=new OrganizeAvailableFlightsScreens();
    	OrganizeAvailableFlightsSO organizeAvailableFlightsSO=new OrganizeAvailableFlightsSO();
    	organizeAvailableFlightsSO.setOrganizeFlights(currentSortingKeys);
    	organizeAvailableFlightsSO.setTypeOfTrip(typeOfTrip);
    	
    	AbstractMediator.pushCompendiumScreen(
				instance,
				organizeAvailableFlightsScreen,
				4,
				hashTable
						.get("availableFlightsScreen_screenTitle_organizeAvailableFlightScreen"),
				hashTable.get("global_menuLabel_done"),
				hashTable
						.get("availableFlightsScreen_screenTitle_organizeAvailableFlightScreen"),
				hashTable.get("global_buttonText_back"),
				organizeAvailableFlightsSO, 2, "help text");
    }
    
    /**
     * Opens the filter screen, passing 28, only when the filter parameters report filters as
     * enabled. Beforehand it blocks the continue, nearby and flexible-date actions until the next
     * onResume, and stamps the current sort key on the live parameters.
     */
    public void setDataForFilterClass(){
    	if(flightFilterParams.isFiltersEnabled()){
    		isMainButtonClicked = true;
    		isNearByClicked = true;
    		isFlexiDateClicked = true;
	    	FlightFilterScreen flightFilterScreen=new FlightFilterScreen();
	    	
	    	FlightDetailsSO flightDetailsSO=new FlightDetailsSO();
		   	 
		    flightDetailsSO.setNumAdults(numAdults);
		    flightDetailsSO.setNumSeniors(numSeniors);
		    
		    FlightFilterService.getInstance().getFlightFilterParams().setFlightSortByKey(currentSortingKeys);
			// The temporary parameters are created once, as a copy made by
			// ServiceUtilityFunctions.copyObject. Later calls only update the copy's sort key, and
			// if the copy comes back null, nothing is stored and the next call tries again.
			if(FlightFilterService.getInstance().getTempFlightFilterParams() == null){
				FlightFilterParams tempffp = (FlightFilterParams) ServiceUtilityFunctions.copyObject(FlightFilterService.getInstance().getFlightFilterParams());
				if(tempffp!=null){
					FlightFilterService.getInstance().setTempFlightFilterParams(tempffp);
				}
			}else{
				FlightFilterService.getInstance().getTempFlightFilterParams().setFlightSortByKey(currentSortingKeys);
			}
	     	
	    	AbstractMediator.pushCompendiumScreen(
					instance,
					 flightFilterScreen,
					4,
					"Filters",
					hashTable.get("global_menuLabel_done"),
					"Filters",
					hashTable.get("global_buttonText_back"),
					flightDetailsSO, 28, "help text goes here");

    	}

    }
    
    /**
     * Shows a message when the response has no flexible-date options. Otherwise it opens the
     * flexible dates screen with the search parameters, passing 35, and logs an analytics event.
     */
    public void setDataForFlexiDateClass(){
    	FlexiDateOptionsVO flexiDateOptionsVO = fpSearch_AirLowFaresRSVO.getFlexiDateOptionsVO();
		 
		 if (flexiDateOptionsVO == null || flexiDateOptionsVO.getFlexiOptionVOArray() == null || flexiDateOptionsVO.getFlexiOptionVOArray().size() <=0) {
			 AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),"We couldn't find any flexible dates fare for this search.", hashTable.get("global_alertText_Ok"));	
		 }else{
			 
			 FlexibleDateScreen flexiDateScreen=new FlexibleDateScreen();
		    	
		    	
		    	AbstractMediator.pushCompendiumScreen(
						instance,
						flexiDateScreen,
						4,
						"Flexible Dates",
						hashTable.get("global_menuLabel_done"),
						"Flexible Dates",
						hashTable.get("global_buttonText_back"),
						availableFlightsScreenSO, 35, "help text goes here");
		    	
		    	AnalyticsTrackingUtility.generateGAEvent("Flexible dates Option Clicked", "From Flight Listing Screen", 0L);
		 }
		 
    }
    
    /**
     * Handles results of the sort screen (2) and the filter screen (28). Android delivers this
     * before onResume, which then rebuilds the list with the new key or filter state.
     */
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    	    	
    	if(requestCode == 2){    		
    		if(resultCode==RESULT_OK){
    			// The sort screen returns its choice in the INIT_DATA extra of a RESULT_OK intent.
    			// Any other result leaves the sort unchanged.
    			OrganizeAvailableFlightsSO organizeAvailableFlightsSO = (OrganizeAvailableFlightsSO) intent.getExtras().get("INIT_DATA");
    			flightFilterParams = FlightFilterService.getInstance().getFlightFilterParams();
    			
    			// Work is done only when the key actually changed. The new key is stored on the
    			// filter parameters, and when filters are applied the service re-sorts the
    			// filtered list from its filtered hash.
    			if(!currentSortingKeys.equalsIgnoreCase(organizeAvailableFlightsSO.getOrganizeFlights())){
    				currentSortingKeys = organizeAvailableFlightsSO.getOrganizeFlights();
    				
    				flightFilterParams.setFlightSortByKey(currentSortingKeys);
    				if(flightFilterParams.isAnyFilterApplied()){
        				@SuppressWarnings("unchecked")
    					ArrayList<String> result = (ArrayList<String>) FlightFilterService.getInstance().sortFilterdListBy(currentSortingKeys, flightFilterParams.getFilteredHash(), flightFilterParams);
        				flightFilterParams.setFilteredList(result);
        				
        			}
    				
    			}    			
    		}
    	}else if(requestCode == 28){
    		// After the filter screen closes, whatever its result code, the filter icon shows
    		// whether any filter is applied.
    		flightFilterParams = FlightFilterService.getInstance().getFlightFilterParams();
    		if(flightFilterParams.isAnyFilterApplied()){
    			imgFilterOption.setImageResource(R.drawable.air_avail_flt_filter_icon_on);
    		}else{
    			imgFilterOption.setImageResource(R.drawable.air_avail_flt_filter_icon_off);
    		}
    	}
	}
    
    /**
     * List adapter over mData with two view types. Drawing a row can also update the floating
     * header and write derived flags onto the row's SegmentRefDetailsVO.
     */
    private class MyCustomAdapter extends BaseAdapter {
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_SEPARATOR = 1;
        private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

        /**
         * Positions of separator rows. Only addSeparatorItem adds to this set.
         */
        private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();
        private LayoutInflater mInflater;
        

        /**
         * Creates the shared mData list, which the outer class fills and reads.
         */
        public MyCustomAdapter() {
        	
            mData = new ArrayList<Object>();
            mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Appends without notifying; updateListingScreen notifies once after all rows are added.
         */
        public void addItem(final Object item) {
            mData.add(item);
        }
        
        /**
         * Swaps in a new empty list rather than clearing the old one. Callers must call
         * notifyDataSetChanged after adding the new rows.
         */
        public void removeAll(){
        	mData = null;
        	mData = new ArrayList<Object>();
        }

        /**
         * Adds a row and records its position as a separator, so getItemViewType reports the
         * separator type for it. The list is notified at once.
         */
        public void addSeparatorItem(final Object item) {
            mData.add(item);
            // save separator position
            mSeparatorsSet.add(mData.size() - 1);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // TYPE_ITEM is 0, TYPE_SEPARATOR is 1, and getViewTypeCount returns 2, so the list
            // never hands a view of one type to a row of the other.
            return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_MAX_COUNT;
        }

        /**
         * The count follows mData, so the list sees a rebuild only after notifyDataSetChanged.
         */
        @Override
        public int getCount() {
        	return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids change whenever the list is rebuilt.
            return position;
        }

        /**
         * Draws one row. It inflates or reuses a view, resets every optional section, then fills
         * the header and separator, times and stops, notices, fare, return leg, depart leg,
         * airline and airport-change notice, and finally the sold-out or price-change state.
         * Because views are recycled, each optional section is hidden first and shown again only
         * when its condition holds.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            
            int type = getItemViewType(position);
            
            // A recycled view keeps its ViewHolder in its tag. A new view gets a new holder with
            // only the views of its own type looked up.
            if(convertView == null){
                holder = new ViewHolder();
                
                switch (type) {
				case TYPE_ITEM:
					
					// Item rows look up every view in the row layout and attach the baggage and
					// super saver click handlers once per inflated view. Those handlers read the
					// view's tag or call the screen, so they stay valid when the view is reused.
					convertView = mInflater.inflate(R.layout.air_available_flight_list_item, null);
					holder.txtflightPrice = (TextView) convertView.findViewById(R.id.available_flight_list_item_price);
					holder.txtflightIncreasedPrice = (TextView) convertView.findViewById(R.id.available_flight_list_item_increasedPrice);
					holder.imgAirlineIcon = (ImageView) convertView.findViewById(R.id.available_flight_list_item_icon_flag);
					holder.txtAirlineName = (TextView) convertView.findViewById(R.id.available_flight_list_item_airline_name);
					holder.txtDepartSrcCode = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_departSrcCode);
					holder.txtDepartDestCode = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_departDestCode);
					holder.txtDepartStartTime = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_departStartTime);
					holder.txtDepartEndTime = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_departEndTime);
					holder.txtDepartStops = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_departStops);
					holder.txtDepartLayoverTime = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_departLayoverTime);
				    holder.txtReturnSrcCode= (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_returnSrcCode);
				    holder.txtReturnDestCode= (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_returnDestCode);
				    holder.txtReturnStartTime = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_returnStartTime);
				    holder.txtReturnEndTime = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_returnEndTime);
				    holder.txtReturnStops = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_returnStops);
				    holder.txtReturnLayoverTime= (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_returnLayoverTime);
				    holder.txtSaperator=(TextView) convertView.findViewById(R.id.available_flight_list_item_separator);
				    
				    holder.layout_operated_by_info=(LinearLayout) convertView.findViewById(R.id.air_avail_flt_layout_for_operatedByText);	
				    holder.layout_return	=(LinearLayout)convertView.findViewById(R.id.available_flight_list_item_layout_return);
					holder.layout_depart=(LinearLayout) convertView.findViewById(R.id.available_flight_list_item_layout_depart);
					holder.layout_separator = (LinearLayout) convertView.findViewById(R.id.air_avail_flt_layout_for_item_separator);
					holder.layout_separator_line = (LinearLayout) convertView.findViewById(R.id.air_avail_flt_list_item_layout_separeator_line);
					holder.layout_alternateDate = (LinearLayout) convertView.findViewById(R.id.air_avail_flt_layout_for_alternate_date);
					holder.layout_different_airport=(LinearLayout) convertView.findViewById(R.id.air_avail_flt_layout_different_airport);
					holder.layout_differentReturnAirport=(LinearLayout) convertView.findViewById(R.id.air_avail_flt_layout_different_return_airport);
					holder.layout_near_by_info= (LinearLayout) convertView.findViewById(R.id.air_avail_flt_layout_near_by_airport_info);
					holder.layout_operatedby_airline=(LinearLayout) convertView.findViewById(R.id.air_avail_flt_layout_operatedby_airline);
					holder.layout_baggage_alert=(LinearLayout) convertView.findViewById(R.id.air_avail_flt_layout_baggage_alert);
					holder.layoutAirportChangeAlert = (LinearLayout) convertView.findViewById(R.id.air_avail_flt_layout_for_airport_change);
					
					holder.txtAlternateDate = (TextView) convertView.findViewById(R.id.air_avail_flt_txt_alternate_date_txt);
					holder.txtDifferentAirport = (TextView) convertView.findViewById(R.id.air_avail_flt_txt_different_airport_txt);
					holder.txtDifferentReturnAirport = (TextView) convertView.findViewById(R.id.air_avail_flt_txt_different_return_airport_txt);
					holder.txtNearByInfo=(TextView) convertView.findViewById(R.id.air_avail_flight_list_item_txt_near_by_airport);
					holder.txtOperatedByInfo=(TextView) convertView.findViewById(R.id.air_avail_flight_list_item_txt_operatedBy);
					holder.txtBaggageInfo=(TextView) convertView.findViewById(R.id.air_avail_flight_list_item_txt_BaggageAlert);
					holder.txtAirportChange= (TextView) convertView.findViewById(R.id.air_avail_flt_txt_airport_change_txt);
					holder.txtSeatLeft=(TextView) convertView.findViewById(R.id.available_flight_list_item_tv_seatsLeft);
					holder.txtLastMinuteFlight=(TextView) convertView.findViewById(R.id.available_flight_list_item_tv_lmf);
					holder.txtSuperSaver=(TextView) convertView.findViewById(R.id.air_avail_flight_list_item_tv_supersaver);
					
					holder.imgSeatLeft=(ImageView) convertView.findViewById(R.id.available_flight_list_item_seatsLeft);
					holder.imgFlyNow=(ImageView) convertView.findViewById(R.id.available_flight_list_item_lmf_flynow);
					//GW
					holder.txtGWCROMessage=(TextView) convertView.findViewById(R.id.air_available_flight_list_item_gw);
					
					holder.img_deaprtStartTime = (ImageView) convertView.findViewById(R.id.available_flight_list_item_img_departStartTime);
					holder.img_departEndTime = (ImageView) convertView.findViewById(R.id.available_flight_list_item_img_departEndTime);
					holder.img_returnStartTime = (ImageView) convertView.findViewById(R.id.available_flight_list_item_img_returnStartTime);
					holder.img_returnEndTime = (ImageView) convertView.findViewById(R.id.available_flight_list_item_img_returnEndTime);
					holder.layout_depart_layoverTime_opaque = (RelativeLayout) convertView.findViewById(R.id.available_flight_list_item_layout_depart_layoverTime_opaque);
					holder.layout_depart_layoverTime = (RelativeLayout) convertView.findViewById(R.id.available_flight_list_item_layout_departlayoverTime);
					holder.layout_return_layoverTime_opaque = (RelativeLayout) convertView.findViewById(R.id.available_flight_list_item_layout_return_layoverTime_opaque);
					holder.layout_return_layoverTime = (RelativeLayout) convertView.findViewById(R.id.available_flight_list_item_layout_returnlayoverTime);
					
				    // Baggage alert popup click event for all alert messages
				    
				    holder.txtBaggageInfo.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The tag holds the HTML baggage message that getView builds below. A
							// row without a message shows a single space in the popup.
							try{
								String baggageAlert=" ";
								if (v.getTag() != null) {

									baggageAlert = (String) v.getTag();
								}
								AbstractMediator.showPopupForMessageDisplay(
										instance, "Baggage alert !",
										Html.fromHtml(baggageAlert), "OK");
							}catch(Exception e){
								e.printStackTrace();
							}
							
						}
					});

				    // Super Saver popup click event
				    
				    holder.txtSuperSaver.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							callSuperSaverPopupScreen();
						}
					});	
					break;

				case TYPE_SEPARATOR:

					// Separator rows inflate their own layout and use only its label.
					convertView = mInflater.inflate(R.layout.air_available_flight_list_separator, null);
					holder.txtSaperator = (TextView) convertView.findViewById(R.id.available_flight_list_saperaotr);
					break;
				default:
					break;
				}

                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            // Separator rows carry no flight data and skip all of this.
            if (type != TYPE_SEPARATOR) {
            	
            	// The row is held in the shared tempSemgRefDtl field, not in a local, and every
            	// call overwrites it.
            	tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(position);
            	InBoundOptionVO inBoundOptionVO = null;
        		OutBoundOptionVO outBoundOptionVO = (fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO().getOutBoundOptionVOArray().get(tempSemgRefDtl.getOutBoundOptionId()));

        		// A recycled row may still show sections from another flight, so every optional
        		// section is hidden and the baggage tag cleared before this row decides what to
        		// show.
        		holder.layout_alternateDate.setVisibility(View.GONE);
        		holder.layout_different_airport.setVisibility(View.GONE);
        		holder.layout_differentReturnAirport.setVisibility(View.GONE);
        		holder.layout_near_by_info.setVisibility(View.GONE);
        		holder.layout_operatedby_airline.setVisibility(View.GONE);
        		holder.layout_baggage_alert.setVisibility(View.GONE);
        		holder.layoutAirportChangeAlert.setVisibility(View.GONE);
        		
        		holder.txtBaggageInfo.setTag(null);
        		
        		holder.layout_separator.setVisibility(View.GONE);
        		holder.layout_separator_line.setVisibility(View.GONE);
        		
        		//Check Item Separator
    			
                if(position > 0){
                	
    				// Whichever row is being drawn, the floating header is set from the first
    				// visible row. An in-row separator appears when the bucket changes from the
    				// previous row, except on the top visible row, where the floating header
    				// already shows that label.
    				int first_visible_position = ((AdapterView<?>) parent).getFirstVisiblePosition();
    				if(first_visible_position < mData.size()){
    					updateListHeader(currentSortingKeys, (SegmentRefDetailsVO) mData.get(first_visible_position));
    				}
    				
    				if(first_visible_position != position && isItemSeparatorRequired(currentSortingKeys, tempSemgRefDtl, (SegmentRefDetailsVO) mData.get(position - 1))){
    					holder.txtSaperator.setText(getSeparatorText(currentSortingKeys, tempSemgRefDtl));
    					holder.layout_separator.setVisibility(View.VISIBLE);
                		holder.layout_separator_line.setVisibility(View.VISIBLE);
    				}
    			}else{
    				updateListHeader(currentSortingKeys, tempSemgRefDtl);
    			}
                
        	    // Round trips always use the row's first inbound option id.
        	    if(typeOfTrip.equalsIgnoreCase("ROUNDTRIP")){
        		    inBoundOptionVO = (fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().getInBoundOptionVOArray().get(tempSemgRefDtl.getInBoundOptionIdArray().get(0)));
        	    }
        	    
    			if (outBoundOptionVO != null) {
    				
    				String multipleAirlineCode = null;
    				boolean isMultipleAirline = false;
    				boolean isAirportChange = false;
                    
    				// The leg's origin is the first segment's departure airport and its
    				// destination is the last segment's arrival airport. For example, segments
    				// AAA-BBB and BBB-CCC give AAA and CCC.
    				String departSrcCode = (outBoundOptionVO.getFlightSegmentVOArray().get(0)).getDepartureAirportVO().getLocationCode();
    				String departDesCode = (outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1)).getArrivalAirportVO().getLocationCode();
        			
    				if(departSrcCode!=null && departDesCode!=null){
	            	 holder.txtDepartSrcCode.setText(departSrcCode);

							// A code that is not one of the searched city airports is treated as
							// nearby: the row shows the nearby note and the code gets a yellow
							// background. Known codes get a transparent background, which also
							// clears colouring left on a recycled view.
							if(!nearByCitiesHash.containsKey(departSrcCode)){
								holder.layout_near_by_info.setVisibility(View.VISIBLE);
								holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
								holder.txtDepartSrcCode.setBackgroundColor(Color.parseColor("#feec93"));
								
							}else {
								holder.txtDepartSrcCode.setBackgroundColor(Color.TRANSPARENT);
							}
							if(!nearByCitiesHash.containsKey(departDesCode)){
								holder.layout_near_by_info.setVisibility(View.VISIBLE);
								holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
								holder.txtDepartDestCode.setBackgroundColor(Color.parseColor("#feec93"));
								
								
							}else{
								holder.txtDepartDestCode.setBackgroundColor(Color.TRANSPARENT);
							}	
						
				}
    				
    				if(departDesCode!=null){
	            	 holder.txtDepartDestCode.setText(departDesCode);
    				}
            	
            	// The first outbound segment's opaque type decides which time, stop and duration
            	// views are shown.
            	opaqueImplemenatation(holder, outBoundOptionVO, inBoundOptionVO, typeOfTrip);
            	
            	// Flexible date message on the flight list
            	
            	if (tempSemgRefDtl.isAlternateDate() && tempSemgRefDtl.getDepartAlternateDate() != null) {
            		// One-way form of the alternate-date message, with the depart date only. For
            		// round trips, a message with both dates may replace it below.
            		holder.layout_alternateDate.setVisibility(View.VISIBLE);
	            	  	holder.txtAlternateDate.setText(hashTable.get("global_screenLabel_alternateDateAlert")+ " ("+tempSemgRefDtl.getDepartAlternateDate() +").");
            	}   
            	
            	    // Fare in whole dollars rounded up, so 199.01 becomes 200. The adult fare
            	    // takes precedence over the senior fare, and with neither the value stays 0.
            	    int totalFlightPrice = 0;
    				if (tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO() != null || tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO() != null) {
    					
    					// numAdults and numSeniors are parsed as integers here and again below, so
    					// both must hold numeric text.
    					if (Integer.parseInt(numAdults) > 0 && tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare() != null) {
    						totalFlightPrice=(int) Math.ceil(tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat());
    						
    					} else if (Integer.parseInt(numSeniors) > 0 && tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare() != null) {
    						totalFlightPrice=(int) Math.ceil(tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat());
    						
    					}else{
    						
    						totalFlightPrice=0;
    					}
    				}
            	
            	//GW
            	
            	if(null != tempSemgRefDtl && null != tempSemgRefDtl.getCNTVO() && tempSemgRefDtl.getCNTVO().getIsGW()==1 && isGWPlayPromotion && totalFlightPrice <= 1800){
            		
            		// The promotion message needs the row's CNTVO flag equal to 1, the promotion
            		// preference read in onStart, and a rounded fare of at most 1800.
            		holder.txtGWCROMessage.setVisibility(View.VISIBLE);
            		holder.txtGWCROMessage.setText("Pay with Google Wallet & Save $15!");
            		
            	 }else{
	            	
	            	holder.txtGWCROMessage.setVisibility(View.GONE);
            	 
	            }
            	
            	// Super saver, last minute flight, flexible date and seats left alerts under the total fare
            	
            	if ((outBoundOptionVO.getFlightSegmentVOArray().get(0)).isOpaque()) {
            		
            		// Exactly one notice is shown under the fare, chosen in this order: opaque
            		// first segment, last-minute flight, flexible-date message, seats left. If
            		// none applies, all notice views are hidden.
            		holder.txtLastMinuteFlight.setVisibility(View.GONE);
                	holder.imgFlyNow.setVisibility(View.GONE);
                	holder.txtSeatLeft.setVisibility(View.GONE);
                	holder.txtSuperSaver.setVisibility(View.VISIBLE);
                	holder.imgSeatLeft.setVisibility(View.VISIBLE);
                	holder.imgSeatLeft.setImageResource(R.drawable.air_avail_flt_list_alternate_date_alert);
                	
                	holder.txtSuperSaver.setText("Super Saver Fare*");
                	
				}else if (tempSemgRefDtl != null && tempSemgRefDtl.getCNTVO() != null && tempSemgRefDtl.getCNTVO().getLMF() != 0) {
            		
            			holder.txtLastMinuteFlight.setVisibility(View.VISIBLE);
            			holder.txtLastMinuteFlight.setText("- Last Minute Flight!");
	                	holder.imgFlyNow.setVisibility(View.VISIBLE);
	                	holder.txtSeatLeft.setVisibility(View.GONE);
	                	holder.txtSuperSaver.setVisibility(View.GONE);
	                	holder.imgSeatLeft.setVisibility(View.VISIBLE);
	                	holder.imgSeatLeft.setImageResource(R.drawable.air_avail_flt_list_setleft);
	                	
            }else if(tempSemgRefDtl != null && tempSemgRefDtl.isShowFlexiCROMessage()){
            	
            	holder.txtLastMinuteFlight.setVisibility(View.GONE);
            	holder.txtSuperSaver.setVisibility(View.GONE);
            	holder.imgFlyNow.setVisibility(View.GONE);
            	holder.txtSeatLeft.setVisibility(View.VISIBLE);
            	holder.imgSeatLeft.setVisibility(View.VISIBLE);
            	holder.imgSeatLeft.setImageResource(R.drawable.air_avail_flt_list_alternate_date_alert);
            	
            	holder.txtSeatLeft.setText("Flexible Dates Start At");
            	
            }	
            	else if (tempSemgRefDtl != null && tempSemgRefDtl.getCNTVO().getSeatsLeft() != null
                        && !tempSemgRefDtl.getCNTVO().getSeatsLeft().trim().equalsIgnoreCase("-1")) {
            		
            		// Reached only when a seats-left value exists and is not "-1", the value that
            		// suppresses the count.
            		holder.txtLastMinuteFlight.setVisibility(View.GONE);
            		holder.txtSuperSaver.setVisibility(View.GONE);
		        	holder.imgFlyNow.setVisibility(View.GONE);
		        	holder.txtSeatLeft.setVisibility(View.VISIBLE);
		        	holder.imgSeatLeft.setVisibility(View.VISIBLE);
		        	holder.imgSeatLeft.setImageResource(R.drawable.air_avail_flt_list_setleft);
		        	int seatLeft=Integer.parseInt(tempSemgRefDtl.getCNTVO().getSeatsLeft().trim());
		        	// The singular and plural texts differ. With "3", the text is "Only 3 Tickets
		        	// left at this price!"; the bold span starts at index 5, where "3" is found,
		        	// and ends at 14, the end of "Tickets", so "3 Tickets" is bold.
		        	if(seatLeft>1){
		        		
		        		String details="Only "+seatLeft+" Tickets left at this price!";
		        		SpannableString str= new SpannableString(details);      		
		        		int end=details.indexOf("Tickets")+7;
		        		str.setSpan(new StyleSpan(Typeface.BOLD), details.indexOf(tempSemgRefDtl.getCNTVO().getSeatsLeft().trim()), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        		holder.txtSeatLeft.setText(str, TextView.BufferType.SPANNABLE);
		        	}else{
		        		
		        		// With "1", the same rule bolds "1 Ticket", ending at the index of
		        		// "Ticket" plus 6.
		        		String details="Only "+seatLeft+" Ticket left at this price!";
		        		SpannableString str= new SpannableString(details);     
		        		int end=details.indexOf("Ticket")+6;
		        		str.setSpan(new StyleSpan(Typeface.BOLD), details.indexOf(tempSemgRefDtl.getCNTVO().getSeatsLeft().trim()), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        		holder.txtSeatLeft.setText(str, TextView.BufferType.SPANNABLE);
		        		
		        		
		        	}
                	
                }else{
                	
                	holder.txtSeatLeft.setVisibility(View.GONE);
	            	holder.txtLastMinuteFlight.setVisibility(View.GONE);
	            	holder.txtSuperSaver.setVisibility(View.GONE);
	            	holder.imgSeatLeft.setVisibility(View.GONE);
	            	holder.imgFlyNow.setVisibility(View.GONE);
                	
                }
            	
            	
        		// Shows the rounded-up adult fare, otherwise the senior fare, otherwise the
        		// not-applicable label. The price-change branch at the end of getView may
        		// overwrite this text.
        		if (tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO() != null || tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO() != null) {
					
					if (Integer.parseInt(numAdults) > 0 && tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare() != null) {
						
						holder.txtflightPrice.setText("$" + (int) Math.ceil(Float.parseFloat(tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare())));
						
					} else if (Integer.parseInt(numSeniors) > 0 && tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare() != null) {
						
						holder.txtflightPrice.setText("$" + (int) Math.ceil(Float.parseFloat(tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare())));
						
					}else{
						
						holder.txtflightPrice.setText(hashTable.get("global_textLabel_notApplicable"));
					}
				}
            	
            	
                // Return trip details
                if (typeOfTrip.equalsIgnoreCase("ROUNDTRIP")) {
	            	// Return leg: the origin is the first inbound segment's departure and the
	            	// destination is the last segment's arrival.
	            	String returnDestCode=(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1)).getArrivalAirportVO().getLocationCode();
	            	String returnSrcCode=(inBoundOptionVO.getFlightSegmentVOArray().get(0)).getDepartureAirportVO().getLocationCode();
		        if(returnSrcCode!=null && returnDestCode !=null){
	            	holder.txtReturnSrcCode.setText(returnSrcCode);
	            	holder.txtReturnDestCode.setText(returnDestCode);
	            	
	            	// Applies the same nearby rule and colouring as the depart leg, sharing its
	            	// nearby note.
	            	if(!nearByCitiesHash.containsKey(returnSrcCode)){
						holder.layout_near_by_info.setVisibility(View.VISIBLE);
						holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
						holder.txtReturnSrcCode.setBackgroundColor(Color.parseColor("#feec93"));
					}else{
						holder.txtReturnSrcCode.setBackgroundColor(Color.TRANSPARENT);
					}
					if(!nearByCitiesHash.containsKey(returnDestCode)){
						holder.layout_near_by_info.setVisibility(View.VISIBLE);
						holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
						holder.txtReturnDestCode.setBackgroundColor(Color.parseColor("#feec93"));
					}else {
						holder.txtReturnDestCode.setBackgroundColor(Color.TRANSPARENT);
					}
					
								// Depart and arrival airports differ between the two legs
								if(!departSrcCode.equalsIgnoreCase(returnDestCode)){
									
	    						// The trip departs from one airport but returns to another. The
	    						// row says so, and the flag is stored on the row's data object.
	    						holder.layout_different_airport.setVisibility(View.VISIBLE);
	    						 String departSrcCodeCity=DatabaseUtility.getCityForAirportCode(instance, departSrcCode);
	    						 String returnDesCodeCity=DatabaseUtility.getCityForAirportCode(instance, returnDestCode);
	    						 String differentAirportText="Departs from ";
	    						 differentAirportText+=departSrcCodeCity+" ("+departSrcCode+"), ";
	    						 differentAirportText+="Returns to "+returnDesCodeCity+" ("+returnDestCode+").";
	    						 holder.txtDifferentAirport.setText(differentAirportText);
	    						 tempSemgRefDtl.setDiffDepartArrivalAirport(true);
								}
	    						
								// Likewise when the outbound destination differs from the inbound
								// origin, for example arriving at BBB and returning from CCC.
								if(!departDesCode.equalsIgnoreCase(returnSrcCode)){
	    						
	    						holder.layout_differentReturnAirport.setVisibility(View.VISIBLE);
	    						String departDesCodeCity=DatabaseUtility.getCityForAirportCode(instance, departDesCode);
	   						 	String returnSrcCodeCity=DatabaseUtility.getCityForAirportCode(instance, returnSrcCode);
	   						 	String differentAirportText="Arrives at ";
	   						 	differentAirportText+=departDesCodeCity+" ("+departDesCode+"), ";
	    						differentAirportText+="Returns from "+returnSrcCodeCity+" ("+returnSrcCode+").";
	    						holder.txtDifferentReturnAirport.setText(differentAirportText);
	    						tempSemgRefDtl.setDiffArrivalDepartAirport(true);
	    						
								}
								
								// Flexible date message with both dates
								
		        if(tempSemgRefDtl.isAlternateDate() && tempSemgRefDtl.getDepartAlternateDate() !=null && tempSemgRefDtl.getReturnAlternateDate() !=null){
		            		
		            		// A round trip with both alternate dates replaces the depart-only
		            		// message set earlier.
		            		holder.layout_alternateDate.setVisibility(View.VISIBLE);
		       	            holder.txtAlternateDate.setText(hashTable.get("global_screenLabel_alternateDateAlert")+ " ("+tempSemgRefDtl.getDepartAlternateDate() +" - "+tempSemgRefDtl.getReturnAlternateDate()+").");
		            	
		        }
		        }
	            	
	    			  // Header of the return-leg baggage message. getBaggageAlert appends one
	    			  // sentence per connection with an alert, and the closing sentence is added
	    			  // after the loop.
	    			  StringBuilder	alertMessageReturn=new StringBuilder("Return: "+ returnSrcCode +" - "+returnDestCode+"<br>"+"The selected airlines don\u2019t have a baggage agreement.");
	    					boolean	isBaggageAlert=false;				
		    		    // A single pass over the inbound segments collects operated-by lines,
		    		    // airline codes for the multiple-airline check, baggage alerts and airport
		    		    // changes.
		    		    for(int i=0;i<inBoundOptionVO.getFlightSegmentVOArray().size();i++){
		    		    	
		    		    	// Segments are skipped for the operated-by and airline checks when the
		    		    	// outbound first segment or this inbound segment is opaque.
		    		    	if (!(outBoundOptionVO.getFlightSegmentVOArray().get(0)).isOpaque() && !(inBoundOptionVO.getFlightSegmentVOArray().get(i)).isOpaque()) {
		    		    		
		    		    		
		    					// A segment whose marketing code differs from its operated-by text
		    					// gets an operated-by line. Two-letter text is looked up as an
		    					// airline code; longer text is shown as given.
		    					if(!(inBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode()).equalsIgnoreCase(inBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText())){
		    						
		    						if(inBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText().length()==2){
		    							holder.layout_operated_by_info.addView(getNewOperatedbyLayout(DatabaseUtility.getAirlineNameForAirlineCode(instance,inBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText()),inBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightNumber()));
		    						}else{
		    							holder.layout_operated_by_info.addView(getNewOperatedbyLayout(inBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText(),inBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightNumber()));
		    						}
		    					
		    					}
		    			      String airlineCode=inBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode();
		    			      
		    			      // The first inbound segment's code becomes the reference, and the
		    			      // outbound loop later compares against the same reference. A
		    			      // differing marketing code in either leg therefore marks the row as
		    			      // multiple airlines.
		    			      if(i == 0 && multipleAirlineCode == null)
		    			    	  multipleAirlineCode = airlineCode;
		    					
	              			  if(airlineCode != null && multipleAirlineCode != null && !airlineCode.equalsIgnoreCase(multipleAirlineCode)){	              				 
	              				  isMultipleAirline = true;
	          					}
		    		    	}
		    		    	// The partner note is shown for any inbound segment operated by a
		    		    	// different carrier, provided the outbound first segment is not
		    		    	// opaque.
		    		    	if (!(outBoundOptionVO.getFlightSegmentVOArray().get(0)).isOpaque() && !(inBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode()).equalsIgnoreCase(inBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText())){
		    		    		
		    				  holder.layout_operatedby_airline.setVisibility(View.VISIBLE);
		    				  holder.txtOperatedByInfo.setText(hashTable.get("global_availableFlightsScreen_textlabel_operatedByPartner"));
		    			  }
		    			  
		    		    	// Any inbound segment with a baggage alert shows the alert link with
		    		    	// its localized label.
		    		    	if (inBoundOptionVO.getFlightSegmentVOArray()
									.get(i).isBaggageAlert()) {
								
								isBaggageAlert = true;
								
								holder.layout_baggage_alert.setVisibility(View.VISIBLE);
								holder.txtBaggageInfo.setText(hashTable.get("global_screenLabel_baggageAlert"));
							
								// The first segment of a leg has no previous connection, so only
								// later segments append a recheck sentence. An alert on the first
								// segment still shows the link.
								if (i > 0) {
									
									alertMessageReturn = getBaggageAlert(
											inBoundOptionVO
													.getFlightSegmentVOArray()
													.get(i - 1),
											inBoundOptionVO
													.getFlightSegmentVOArray()
													.get(i), alertMessageReturn);
								}
							}
		    			  
		    			  // An airport change is a connection where one segment lands at one
		    			  // airport and the next departs from another, such as arriving at AAA and
		    			  // leaving from BBB.
		    			  if( inBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalAirportVO().getLocationCode() != null
		    					  &&
		    					  inBoundOptionVO.getFlightSegmentVOArray().size() > i+1
		    					  &&
		    					  inBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureAirportVO().getLocationCode() != null
		    					  &&
		    					  !inBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalAirportVO().getLocationCode()
		    					  .equalsIgnoreCase(
		    							  inBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureAirportVO().getLocationCode())){
		    				  
		    				  isAirportChange = true;
		    				  
		    			  }
		    			  
		    			  
		    		    }
		    		    
		    		    try {
							// When getBaggageAlert added a sentence, its " ," is present. The
							// final period then becomes a space so the closing text continues that
							// sentence, as in "... (CCC) so they make it all the way ...". With no
							// sentence appended, the header keeps its period.
							if (alertMessageReturn.lastIndexOf(",") > 0) {
								alertMessageReturn.setCharAt(
										alertMessageReturn.lastIndexOf("."), ' ');
							}
							alertMessageReturn.append(" ");
							alertMessageReturn.append("so they make it all the way to your final destination. ");
							alertMessageReturn.append("Each airline may charge separate baggage fees.");

							// With an alert, the return message is stored on the row data and
							// placed in the link's tag; without one, the stored message is
							// emptied.
							if (isBaggageAlert) {
								tempSemgRefDtl.setBaggageAlerMessageReturn(alertMessageReturn.toString().trim());
								
								// The tag carries the HTML message to the link's click handler.
								holder.txtBaggageInfo.setTag(alertMessageReturn.toString().trim());
								
							}else{
								tempSemgRefDtl.setBaggageAlerMessageReturn("");
							}
						} catch (Exception e) {
							
							e.printStackTrace();
						}
		    		    
		    		    
				}else{
					// One-way rows hide the return section.
					holder.layout_return.setVisibility(View.GONE);
				}
            	holder.layout_operated_by_info.removeAllViews();
            	
            	// Baggage alert for the depart trip

            	StringBuilder alertMessageDepart=new StringBuilder("Depart: "+ departSrcCode +" - "+departDesCode+"<br>"+"The selected airlines don\u2019t have a baggage agreement.");
            	// Alert flag for the depart leg, reset separately from the return leg's flag.
            	boolean	isBaggageAlert=false;
            	 for(int i=0;i<outBoundOptionVO.getFlightSegmentVOArray().size();i++){
            		
            	   
            		// Unlike the return loop, opacity here is checked per outbound segment.
            		if (!(outBoundOptionVO.getFlightSegmentVOArray().get(i)).isOpaque()) {
            			if(!(outBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode()).equalsIgnoreCase(outBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText())){
    						
    						if(outBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText().length()==2){
    							holder.layout_operated_by_info.addView(getNewOperatedbyLayout(DatabaseUtility.getAirlineNameForAirlineCode(instance,outBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText()),outBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightNumber()));
    						}else{
    							holder.layout_operated_by_info.addView(getNewOperatedbyLayout(outBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText(),outBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightNumber()));
    						}
    					
    					}
            			// Outbound marketing codes are compared against the same reference code as
            			// the inbound ones.
            			String airlineCode=outBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode();
   			      
			      if(i == 0 && multipleAirlineCode == null)
			    	  multipleAirlineCode = airlineCode;
					
      			  if(airlineCode != null && multipleAirlineCode != null && !airlineCode.equalsIgnoreCase(multipleAirlineCode)){              				 
      				  isMultipleAirline = true;
  					}
            		}
            		// The partner note depends on the first outbound segment not being opaque, as
            		// in the return loop.
            		if (!(outBoundOptionVO.getFlightSegmentVOArray().get(0)).isOpaque() && !(outBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode()).equalsIgnoreCase(outBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText())){
		    		    		
		    		    	 holder.layout_operatedby_airline.setVisibility(View.VISIBLE);
		    				 holder.txtOperatedByInfo.setText(hashTable.get("global_availableFlightsScreen_textlabel_operatedByPartner"));
		    			 }
            		// Any outbound segment with a baggage alert shows the alert link and may add a
            		// recheck sentence for its connection.
            		if (outBoundOptionVO
								.getFlightSegmentVOArray()
								.get(i).isBaggageAlert()) {
							
							isBaggageAlert = true;
							
						holder.layout_baggage_alert.setVisibility(View.VISIBLE);
						holder.txtBaggageInfo.setText(hashTable.get("global_screenLabel_baggageAlert"));
								
							if (i > 0) {
								
								alertMessageDepart = getBaggageAlert(
										outBoundOptionVO
												.getFlightSegmentVOArray()
												.get(i - 1),
										outBoundOptionVO
												.getFlightSegmentVOArray()
												.get(i), alertMessageDepart);
							}
						}
            		
            		
            		// The same airport-change rule as the return leg.
            		if( outBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalAirportVO().getLocationCode() != null
  					  &&
  					  outBoundOptionVO.getFlightSegmentVOArray().size() > i+1
  					  &&
  					  outBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureAirportVO().getLocationCode() != null
  					  &&
  					  !outBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalAirportVO().getLocationCode()
  					  .equalsIgnoreCase(
  							  outBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureAirportVO().getLocationCode())){
  				  
  				  isAirportChange = true;
  				  
  			  }
            		
      		    }
            	 
            	 try{
            	 if(alertMessageDepart.lastIndexOf(",")>0)  
            		alertMessageDepart.setCharAt(alertMessageDepart.lastIndexOf("."), ' ');
 				alertMessageDepart.append(" ");
 				alertMessageDepart.append("so they make it all the way to your final destination. ");
 				alertMessageDepart.append("Each airline may charge separate baggage fees.");
 				// When both legs have alerts, the depart message comes first in the tag read by
 				// the popup, separated from the return message by a blank line.
 				if (isBaggageAlert) {
 					tempSemgRefDtl.setBaggageAlertMessageDepart(alertMessageDepart.toString().trim());
 					
 					if (holder.txtBaggageInfo.getTag() != null) {

						String temp = (String) holder.txtBaggageInfo.getTag();
						temp = alertMessageDepart.toString().trim()
								+ "<br><br>" + temp;
						holder.txtBaggageInfo.setTag(temp);
					} else {
						holder.txtBaggageInfo.setTag(alertMessageDepart
								.toString().trim());
					}
 				}else{
 					tempSemgRefDtl.setBaggageAlertMessageDepart("");
 				}
            	} catch (Exception e) {
					
					e.printStackTrace();
				}
				 
				// Set Air line name in text view
				
				if ((outBoundOptionVO.getFlightSegmentVOArray().get(0)).getMarketingAirlineVO() != null) {
					// Opaque rows show a generic icon and the major-airline label. Rows with
					// differing codes show the multiple-airline icon; other rows load the
					// marketing airline's image by code and take its name from the local database.
					if ((outBoundOptionVO.getFlightSegmentVOArray().get(0)).isOpaque()) {
						
						holder.imgAirlineIcon.setImageResource(R.drawable.gen);
						holder.txtAirlineName.setText(hashTable.get("flightDetailsScreen_textLabel_majorAirline"));
												
					} else if (isMultipleAirline) {
						
						int resID=getResorceIDForMultipleAirline();
						holder.imgAirlineIcon.setImageResource(resID);
						
						holder.txtAirlineName.setText("Multiple Airlines");
						
					} else {
						
						String airlineCode=outBoundOptionVO.getFlightSegmentVOArray().get(0).getMarketingAirlineVO().getCode();
						String url="http://images.example/m/i/ai/"+airlineCode+".gif";
						// The image loader fills the icon view, which may be a recycled one.
						ImageLoader.getInstance().displayImage(url, holder.imgAirlineIcon);
						
							holder.txtAirlineName.setText(DatabaseUtility.getAirlineNameForAirlineCode(instance,outBoundOptionVO.getFlightSegmentVOArray().get(0).getMarketingAirlineVO().getCode()));
						}
				} else {
					
						// Without a marketing airline, the generic icon is shown and the name is
						// cleared.
						holder.imgAirlineIcon.setImageResource(R.drawable.airline_icon_gen);
						holder.txtAirlineName.setText("");
				}
				 // Only sets the notice; the row start already hid it.
				 if(isAirportChange)
		            {
		            	tempSemgRefDtl.setAirportChange(isAirportChange);
		            	holder.layoutAirportChangeAlert.setVisibility(View.VISIBLE);
		            	holder.txtAirportChange.setText("You have an airport change.");
		          	}
		            
            }else{
	        	 // A row without an outbound option hides both legs.
	        	 holder.layout_return.setVisibility(View.GONE);
	        	 holder.layout_depart.setVisibility(View.GONE);
	             }
            }

            //Show price difference
            
            if(tempSemgRefDtl != null && tempSemgRefDtl.isSoldOut()){
    			//Show sold out message
            	
    			holder.txtflightPrice.setText("Sold Out");
    			// Sold-out rows replace the price with "Sold Out" and hide the earlier fare.
    			holder.txtflightIncreasedPrice.setVisibility(View.GONE);
    			
    		}else if(tempSemgRefDtl != null && tempSemgRefDtl.isPriceChanged()){
    			
    			// With a price change, the main price shows the new total from
    			// getIncreasedPriceTotalPriceChange, and the second view shows the stored fare
    			// rounded up and struck through. The main price is shifted up with a negative top
    			// padding of 5.
    			holder.txtflightIncreasedPrice.setVisibility(View.VISIBLE);
    			holder.txtflightPrice.setText("$" + (int)tempSemgRefDtl.getIncreasedPriceTotalPriceChange());
    			
    			if (Integer.parseInt(numAdults) > 0 && tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare() != null) {
    				
    				holder.txtflightIncreasedPrice.setText("$"+(int)Math.ceil(Float.parseFloat(tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare())));
    				
    			} else if (Integer.parseInt(numSeniors) > 0 && tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare() != null) {
    				
    				holder.txtflightIncreasedPrice.setText("$"+(int)Math.ceil(Float.parseFloat(tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare())));
    				
    			}else{
    				holder.txtflightIncreasedPrice.setText(hashTable.get("global_textLabel_notApplicable"));
    			}
    			
    			//Align price
    			holder.txtflightIncreasedPrice.setPaintFlags(holder.txtflightPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    			holder.txtflightPrice.setPadding(0, -5, 0, 0);
    			
    		}else{
    			holder.txtflightIncreasedPrice.setVisibility(View.GONE);
    			// Unchanged rows reset any padding a recycled price-change row may have left.
    			holder.txtflightPrice.setPadding(0, 0, 0, 0);	
    			
    		}
            
           return convertView;
        }
        
        
        
        /**
         * Decides whether a row starts a new bucket compared with the previous row under the
         * current sort key; it reads currentSortingKeys, not sortBy. For stops, a previous row
         * with 3 or more stops never triggers a separator because those counts share one label,
         * while a change from 2 to 3 does.
         */
        private boolean isItemSeparatorRequired(String sortBy, SegmentRefDetailsVO currentItem, SegmentRefDetailsVO previousItem){
        	boolean result = false;
        	
        	if(currentItem != null && previousItem != null){
        	
	        	if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_PRICE)){
	        		if(currentItem.getCNTVO().getPrice_bucket() != previousItem.getCNTVO().getPrice_bucket()){
	        			result = true;
	        		}
	        	}else if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_STOPS)){
	        		
	        		if(previousItem.getStops()  < 3){
	        			 if(currentItem.getStops() != previousItem.getStops()){
	        				 result = true;
	        			 }
	        		 }else{
	        			 result = false;
	        		 }
	        		
	        	}else if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_DEPART_TIME)){
	        		
	        		if(currentItem.getCNTVO().getDepart_bucket() != previousItem.getCNTVO().getDepart_bucket()){
	        			result = true;
	        		}
	        		
	        	}else{
	        		
	        		if(currentItem.getCNTVO().getReturn_bucket() != previousItem.getCNTVO().getReturn_bucket()){
	        			result = true;
	        		}
	        	}
        	
        	}
        	
        	return result;
        }
        
        
        /**
         * Dispatches on the opaque type: 2 gets the semi-opaque display, 3 the fully opaque
         * display, and 0, 1 or any other value the full display.
         */
        public void opaqueImplemenatation(ViewHolder holder,
				OutBoundOptionVO outBoundOptionVO,
				InBoundOptionVO inBoundOptionVO, String tripType) {

			// Only the first outbound segment decides the display of both legs.
			int opauqeType = (outBoundOptionVO.getFlightSegmentVOArray().get(0))
					.getOpaqueType();

			switch (opauqeType) {

			case 0:

				NonAndPartialOpaqueFlight(holder, outBoundOptionVO,
						inBoundOptionVO, tripType);

				break;

			case 1:

				NonAndPartialOpaqueFlight(holder, outBoundOptionVO,
						inBoundOptionVO, tripType);

				break;

			case 2:

				semiOpaqueFlight(holder, outBoundOptionVO, inBoundOptionVO,
						tripType);

				break;

			case 3:

				fullOpaqueFlight(holder, outBoundOptionVO, inBoundOptionVO,
						tripType);

				break;

			default:

				NonAndPartialOpaqueFlight(holder, outBoundOptionVO,
						inBoundOptionVO, tripType);
				break;
			}

		}

		/**
		 * Shows depart and arrival times, the stop label and the duration for the outbound leg,
		 * and for round trips the same for the inbound leg. A time that fails to format shows the
		 * not-applicable label.
		 */
		public void NonAndPartialOpaqueFlight(ViewHolder holder,
				OutBoundOptionVO outBoundOptionVO,
				InBoundOptionVO inBoundOptionVO, String tripType) {

			holder.txtDepartStartTime.setVisibility(View.VISIBLE);
			holder.txtDepartEndTime.setVisibility(View.VISIBLE);
			holder.img_deaprtStartTime.setVisibility(View.GONE);
			holder.img_departEndTime.setVisibility(View.GONE);
			holder.txtDepartStops.setVisibility(View.VISIBLE);
			holder.layout_depart_layoverTime_opaque.setVisibility(View.GONE);
			holder.layout_depart_layoverTime.setVisibility(View.VISIBLE);

			
			// The departure time comes from the first segment and the arrival time from the last,
			// both through the date helpers in ServiceUtilityFunctions. A null time leaves the
			// view unchanged.
			if ((outBoundOptionVO.getFlightSegmentVOArray().get(0)).getDepartureDateTime() != null) {
								
				try {
					
					holder.txtDepartStartTime.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions
							.getDefaultDateFormat((outBoundOptionVO.getFlightSegmentVOArray().get(0)).getDepartureDateTime()), true));
					
				} catch (Exception e) {
					
					holder.txtDepartStartTime.setText(hashTable.get("global_textLabel_notApplicable"));
				}
				
			}
			if ((outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1)).getArrivalDateTime() != null) {
								
				try {
					
					holder.txtDepartEndTime.setText(ServiceUtilityFunctions
							.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat((outBoundOptionVO
									.getFlightSegmentVOArray()
									.get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1)).getArrivalDateTime()),true));
					
				} catch (Exception e) {
					
					holder.txtDepartEndTime.setText(hashTable.get("global_textLabel_notApplicable"));
				}
				
			}

			// Stop labels: 0 is "NS", 1 is "1s", 2 is "2s", and anything else is "+2s".
			if (outBoundOptionVO.getStops() == 0) {
				
				holder.txtDepartStops.setText("NS");
				
			} else if (outBoundOptionVO.getStops() == 1) {
				
				holder.txtDepartStops.setText("1s");
				
			} else if (outBoundOptionVO.getStops() == 2) {
				
				holder.txtDepartStops.setText("2s");
				
			} else {
				
				holder.txtDepartStops.setText("+2s");
			}

			addDepartLayoverTime(holder, outBoundOptionVO);

			if (tripType.equalsIgnoreCase("ROUNDTRIP")) {

				holder.txtReturnStartTime.setVisibility(View.VISIBLE);
				holder.txtReturnEndTime.setVisibility(View.VISIBLE);
				holder.txtReturnStops.setVisibility(View.VISIBLE);
				holder.img_returnStartTime.setVisibility(View.GONE);
				holder.img_returnEndTime.setVisibility(View.GONE);
				holder.layout_return_layoverTime_opaque.setVisibility(View.GONE);
				holder.layout_return_layoverTime.setVisibility(View.VISIBLE);
				
				if (inBoundOptionVO.getStops() == 0) {
					
					holder.txtReturnStops.setText("NS");
					
				} else if (inBoundOptionVO.getStops() == 1) {
					
					holder.txtReturnStops.setText("1s");
					
				} else if (inBoundOptionVO.getStops() == 2) {
					
					holder.txtReturnStops.setText("2s");
					
				} else {
					
					holder.txtReturnStops.setText("+2s");
				}

				addReturnLayoverTime(holder, inBoundOptionVO);
			}

		}

		/**
		 * Replaces the time texts with images and hides the stop label while keeping its space,
		 * but still shows the computed duration.
		 */
		public void semiOpaqueFlight(ViewHolder holder,
				OutBoundOptionVO outBoundOptionVO,
				InBoundOptionVO inBoundOptionVO, String tripType) {

			holder.txtDepartStartTime.setVisibility(View.GONE);
			holder.txtDepartEndTime.setVisibility(View.GONE);
			holder.txtDepartStops.setVisibility(View.INVISIBLE);
			holder.img_deaprtStartTime.setVisibility(View.VISIBLE);
			holder.img_departEndTime.setVisibility(View.VISIBLE);
			holder.layout_depart_layoverTime_opaque.setVisibility(View.GONE);
			holder.layout_depart_layoverTime.setVisibility(View.VISIBLE);
			addDepartLayoverTime(holder, outBoundOptionVO);

			if (tripType.equalsIgnoreCase("ROUNDTRIP")) {

				holder.txtReturnStartTime.setVisibility(View.GONE);
				holder.txtReturnEndTime.setVisibility(View.GONE);
				holder.img_returnStartTime.setVisibility(View.VISIBLE);
				holder.img_returnEndTime.setVisibility(View.VISIBLE);
				holder.txtReturnStops.setVisibility(View.INVISIBLE);
				holder.layout_return_layoverTime_opaque.setVisibility(View.GONE);
				holder.layout_return_layoverTime.setVisibility(View.VISIBLE);

				addReturnLayoverTime(holder, inBoundOptionVO);

			}

		}

		/**
		 * Like the semi-opaque display, but also swaps the duration for the opaque layout, so no
		 * duration is computed.
		 */
		public void fullOpaqueFlight(ViewHolder holder,
				OutBoundOptionVO outBoundOptionVO,
				InBoundOptionVO inBoundOptionVO, String tripType) {

			holder.txtDepartStartTime.setVisibility(View.GONE);
			holder.txtDepartEndTime.setVisibility(View.GONE);
			holder.img_deaprtStartTime.setVisibility(View.VISIBLE);
			holder.img_departEndTime.setVisibility(View.VISIBLE);
			holder.txtDepartStops.setVisibility(View.INVISIBLE);
			holder.layout_depart_layoverTime_opaque.setVisibility(View.VISIBLE);
			holder.layout_depart_layoverTime.setVisibility(View.GONE);

			if (tripType.equalsIgnoreCase("ROUNDTRIP")) {

				holder.txtReturnStartTime.setVisibility(View.GONE);
				holder.txtReturnEndTime.setVisibility(View.GONE);
				holder.img_returnStartTime.setVisibility(View.VISIBLE);
				holder.img_returnEndTime.setVisibility(View.VISIBLE);
				holder.txtReturnStops.setVisibility(View.INVISIBLE);
				holder.layout_return_layoverTime_opaque.setVisibility(View.VISIBLE);
				holder.layout_return_layoverTime.setVisibility(View.GONE);
				
			}

		}

		// This method adds the depart trip layover time
		public void addDepartLayoverTime(ViewHolder holder,
				OutBoundOptionVO outBoundOptionVO) {
			
			// With duration type "T", only the first segment's duration is shown. With "S", every
			// segment's flight time is summed together with each gap between an arrival and the
			// next departure; any other or null type shows the not-applicable label.
			if (outBoundOptionVO != null
					&& (outBoundOptionVO.getFlightSegmentVOArray().get(0))
							.getFDType() != null
					&& (outBoundOptionVO.getFlightSegmentVOArray().get(0))
							.getFDType().equalsIgnoreCase("T")) {
				
				String flightDuration = (outBoundOptionVO
						.getFlightSegmentVOArray().get(0)).getFlightDuration();
				// The duration text is split on its dot, so "5.20" shows 5, the hour label, a
				// space, then 20 and the minute label.
				String[] timeItems = flightDuration.split("[.]");
				holder.txtDepartLayoverTime.setText( timeItems[0]+ hashTable.get("global_textLabel_hour") + " "+ timeItems[1]+ hashTable.get("global_textLabel_minute"));
				
			} else if ((outBoundOptionVO.getFlightSegmentVOArray().get(0))
							.getFDType() != null
					&& (outBoundOptionVO.getFlightSegmentVOArray().get(0))
							.getFDType().equalsIgnoreCase("S")) {
				
				int totalHours = 0;
				long totalMinutes=0;
				
				try {
					
					// For example, durations "2.30" and "1.45" with a gap of 1 h 50 min give 4
					// hours and 125 minutes. The carry below turns that into 6 hours 5 minutes,
					// shown as "06" and "05".
					for(int i=0;i<outBoundOptionVO.getFlightSegmentVOArray().size();i++){
						
						String[] segmentFlightDurationArray = (outBoundOptionVO.getFlightSegmentVOArray().get(i)).getFlightDuration().split("[.]");
						
						totalHours = totalHours + Integer.parseInt(segmentFlightDurationArray[0]);
						totalMinutes=totalMinutes+ Integer.parseInt(segmentFlightDurationArray[1]);
						// These dates are stored in the shared fields currentSegmentArrivalDate
						// and nextSegmentDepartDate, which serve only as scratch.
						currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalDateTime());
					if(i<outBoundOptionVO.getFlightSegmentVOArray().size()-1){
						nextSegmentDepartDate= ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureDateTime());
						
							long timeDiffinMS=nextSegmentDepartDate.getTime()-currentSegmentArrivalDate.getTime();
							long layoverSeconds = TimeUnit.MILLISECONDS.toSeconds(timeDiffinMS);
							
							// The gap is split into whole hours and leftover minutes; seconds are
							// dropped.
							int layoverHoures = (int)(Math.floor(layoverSeconds/3600));
							int layoverMinutes = (int)(Math.floor((int) (layoverSeconds%3600)/60));
							
							totalHours=totalHours+layoverHoures;
							totalMinutes=totalMinutes+layoverMinutes;
						}
					}
					// Moves whole hours out of the minute total.
					totalHours=totalHours+(int)(Math.floor(totalMinutes/60));
					totalMinutes=totalMinutes%60;
					
					totalHrsStr1 = totalHours + "";
					totalMinStr1 = totalMinutes + "";

					// Hours get a leading zero unless they are 0, and minutes always do, so 0 h 5
					// min shows "0" and "05".
					if (totalHrsStr1.length() == 1
							&& !totalHrsStr1.equalsIgnoreCase("0")) {

						totalHrsStr1 = "0" + totalHrsStr1;
					}

					if (totalMinStr1.length() == 1) {
						totalMinStr1 = "0" + totalMinStr1; 
					}
					
					holder.txtDepartLayoverTime.setText(totalHrsStr1	+ hashTable.get("global_textLabel_hour")	+ " "	+ totalMinStr1	+ hashTable	.get("global_textLabel_minute"));
					
				} catch (Exception e) {
				
					// Any parse or date failure shows the not-applicable label instead of a
					// partial value.
					holder.txtDepartLayoverTime.setText(hashTable.get("global_textLabel_notApplicable"));
				}
			} else {
				holder.txtDepartLayoverTime.setText(hashTable.get("global_textLabel_notApplicable"));
			}
		}

		// This method adds the return trip layover time
		public void addReturnLayoverTime(ViewHolder holder,
				InBoundOptionVO inBoundOptionVO) {
			
			// Unlike the depart method, this one also sets the return leg's start and end times.
			// It then computes the duration by the same "T" and "S" rules, using the fields with
			// suffix 2.
			if (inBoundOptionVO != null
					&& (inBoundOptionVO.getFlightSegmentVOArray().get(0))
							.getDepartureDateTime() != null) {
								
				try {
					
					holder.txtReturnStartTime.setText(ServiceUtilityFunctions
							.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat((inBoundOptionVO
									.getFlightSegmentVOArray().get(0))
									.getDepartureDateTime()),true));
					
				} catch (Exception e) {
					
					holder.txtReturnStartTime.setText(hashTable.get("global_textLabel_notApplicable"));
				}
				
			}
			if (inBoundOptionVO != null
					&& (inBoundOptionVO.getFlightSegmentVOArray()
							.get(inBoundOptionVO.getFlightSegmentVOArray()
									.size() - 1)).getArrivalDateTime() != null) {
								
				try {
					
					holder.txtReturnEndTime.setText(ServiceUtilityFunctions
							.dateFormatForFlightTimes(ServiceUtilityFunctions
									.getDefaultDateFormat((inBoundOptionVO
											.getFlightSegmentVOArray()
											.get(inBoundOptionVO
													.getFlightSegmentVOArray()
													.size() - 1))
													.getArrivalDateTime()),true));
					
				} catch (Exception e) {
					
					holder.txtReturnEndTime.setText(hashTable.get("global_textLabel_notApplicable"));
				}
				
			}
			if (inBoundOptionVO != null
					&& (inBoundOptionVO.getFlightSegmentVOArray().get(0))
							.getFDType() != null
					&& (inBoundOptionVO.getFlightSegmentVOArray().get(0))
							.getFDType().equalsIgnoreCase("T")) {
				
				String flightDuration = (inBoundOptionVO
						.getFlightSegmentVOArray().get(0)).getFlightDuration();
				String[] timeItems = flightDuration.split("[.]");
				holder.txtReturnLayoverTime.setText( timeItems[0] + hashTable.get("global_textLabel_hour") + " " + timeItems[1] + hashTable.get("global_textLabel_minute"));
				
			} else if (inBoundOptionVO != null
					&& (inBoundOptionVO.getFlightSegmentVOArray().get(0))
							.getFDType() != null
					&& (inBoundOptionVO.getFlightSegmentVOArray().get(0))
							.getFDType().equalsIgnoreCase("S")) {
				
				
				int totalHours = 0;
				long totalMinutes=0;
				
				try {
					for(int i=0;i<inBoundOptionVO.getFlightSegmentVOArray().size();i++){
						String[] segmentFlightDurationArray = (inBoundOptionVO
								.getFlightSegmentVOArray().get(i))
								.getFlightDuration().split("[.]");
						
						totalHours = totalHours + Integer.parseInt(segmentFlightDurationArray[0]);
						totalMinutes=totalMinutes+ Integer.parseInt(segmentFlightDurationArray[1]);
						currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalDateTime());
						
						if(i<inBoundOptionVO.getFlightSegmentVOArray().size()-1){
							nextSegmentDepartDate= ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureDateTime());
							long timeDiffinMS=nextSegmentDepartDate.getTime()-currentSegmentArrivalDate.getTime();
							long layoverSeconds = TimeUnit.MILLISECONDS.toSeconds(timeDiffinMS);
							
							int layoverHoures = (int)(Math.floor(layoverSeconds/3600));
							int layoverMinutes = (int)(Math.floor((int) (layoverSeconds%3600)/60));
							totalHours=totalHours+layoverHoures;
							totalMinutes=totalMinutes+layoverMinutes;
						}
						 
						
					}
					totalHours=totalHours+(int)(Math.floor(totalMinutes/60));
					totalMinutes=totalMinutes%60;
					
					totalHrsStr2 = totalHours + "";
					totalMinStr2 = totalMinutes + "";

					if (totalHrsStr2.length() == 1
							&& !totalHrsStr2.equalsIgnoreCase("0")) {

						totalHrsStr2 = "0" + totalHrsStr2;
					}

					if (totalMinStr2.length() == 1) {
						totalMinStr2 = "0" + totalMinStr2;
					}
					holder.txtReturnLayoverTime.setText(totalHrsStr2	+ hashTable.get("global_textLabel_hour")	+ " "	+ totalMinStr2	+ hashTable.get("global_textLabel_minute"));	
				} catch (Exception e) {
					
					holder.txtReturnLayoverTime.setText(hashTable.get("global_textLabel_notApplicable"));
				}
			} else {
				holder.txtReturnLayoverTime.setText(hashTable.get("global_textLabel_notApplicable"));
			}
		}
        
    }

    /**
     * Builds a drawable name from an image name: hyphens become underscores and the result is
     * lowercased, so "AB-1" gives "airline_icon_ab_1". getIdentifier returns 0 when no such
     * drawable exists.
     */
    int getResorceID(String imageName) {
        String s = "airline_icon_"
                + imageName.replaceAll("-", "_");
        int resID = getResources().getIdentifier(s.toLowerCase(), "drawable",
                getPackageName());
        return resID;
    }
    
    /**
     * Resource id of the multiple-airline icon, or 0 if the drawable is missing.
     */
    int getResorceIDForMultipleAirline() {
       
        int resID = getResources().getIdentifier("airline_icon_multiple_airline", "drawable",
                getPackageName());
        return resID;
    }
    
    /**
     * Sets the baggage texts, resets the sort label to price and switches the flexible-date icon
     * off. onStart calls it, and onResume then relabels the sort button.
     */
    public void initScreenData(){
    	
    	textView_baggage_msg.setText(hashTable.get("global_textLabel_baggagemsg"));
		   txtBaggageFees.setText(hashTable.get("global_imageLabel_baggageFees"));
		   txtSortByOption.setText("Sort By\nPrice");  
		   imgFlexiDateOption.setImageResource(R.drawable.air_avail_flt_flexi_date_icon_off);
    }
    
    
    /**
     * Builds a small black line reading "<airline> <operates label> <flight number>" for the
     * operated-by section. ServiceUtilityFunctions capitalizes the airline text.
     */
    private TextView getNewOperatedbyLayout(String opratedBy,String flightNumber){
    	TextView textView=new TextView(getApplicationContext());
    	textView.setText(ServiceUtilityFunctions.capitalizeString(opratedBy)+" "+hashTable.get("availableFlightScreen_textLabel_operatesFlight")+" "+flightNumber);
    	textView.setTextColor(Color.BLACK);
    	textView.setTextSize(9f);
    	return textView;
    }

    /**
     * Unbinds the main layout's drawables and drops references to views, texts and search data.
     * Methods that read these fields, such as getView or onResume, must not run on this instance
     * afterwards.
     */
    @Override
   	public void dInitMemory() {
    	unbindDrawables(findViewById(R.id.air_available_flights_screen_main_layout));
    	
   		hashTable = null;
   		content_identifier = null;
   		stopDisplayBucket = null;		
   		mAdapter = null;
   		listView = null;
   		txtSortByOption = null;
   		totalMinStr2 = null;
   		totalHrsStr2 = null;
   		totalMinStr1 = null;
   		totalHrsStr1 = null;		 
   		typeOfTrip = null;		 
   		returnAirportCode = null;
   		departAirportCode = null;
   		returnDay = null;
   		returnMonth = null;
   		departDay = null;
   		departMonth = null;
   		numInfantOnSeat = null;
   		numInfantInLap = null;
   		numSeniors = null;
   		numChild = null;
   		numAdults = null;
   		outBoundOptionVO = null;
   		inBoundOptionVO = null;
   		fpSearch_AirLowFaresRSVO = null;
   		selectedReturnDate=null;
   		selectedDepartDate=null;
   		nextSegmentDepartDate=null;
   		currentSegmentArrivalDate=null;
   		travelClassType = null;
   		return_date = null;
   		depart_date = null;
   		availableFlightsScreenSO = null;
   		bundle = null;
   		flightFilterParams = null;
   		currentSortingKeys = null;
   		textView_baggage_msg = null;
   		textView_saparetor = null;
   		textView_ReturnDayMonth = null;
   		textView_returnAirportCode = null;
   		textView_DepartDayMonth = null;
   		textView_departAirportCode = null;
   		tempSemgRefDtl=null;
		}
	
	/**
	 * Saves the sort key, trip type and route fields only on API level 11 and higher, matching
	 * onCreate. Below that level nothing is written, not even the base class state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
	
		if(DeviceInfoManager.getDeviceAPILevel()>=11){
			super.onSaveInstanceState(savedInstanceState);
			savedInstanceState.putString("currentSortingKeys", currentSortingKeys);
			savedInstanceState.putString("typeOfTrip", typeOfTrip);
			savedInstanceState.putString("departAirportCode", departAirportCode);
			savedInstanceState.putString("departDay", departDay);
			savedInstanceState.putString("departMonth", departMonth);
			savedInstanceState.putString("returnAirportCode", returnAirportCode);
			savedInstanceState.putString("returnMonth", returnMonth);
			savedInstanceState.putString("returnDay", returnDay);

		}
		}
	/**
	 * Reports whether the row's outbound option, or for round trips its first inbound option, is
	 * marked as a nearby airport. A null row gives false.
	 */
	boolean isNearByAirportinSegment(SegmentRefDetailsVO tempSegmentRefDetailsVO){
		
		boolean result = true;
		
		if(tempSegmentRefDetailsVO!=null){
			
			InBoundOptionVO tempInBoundOptionVO=null;
			OutBoundOptionVO tempOutBoundOptionVO=(fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO().getOutBoundOptionVOArray().get(tempSegmentRefDetailsVO.getOutBoundOptionId()));
		
			
				if(tempOutBoundOptionVO!=null && tempOutBoundOptionVO.isNearbyAirport()){
					
					return result;
				}
			
				
								
		            if(typeOfTrip.equalsIgnoreCase("ROUNDTRIP")){
		        		tempInBoundOptionVO=(fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().getInBoundOptionVOArray().get(tempSegmentRefDetailsVO.getInBoundOptionIdArray().get(0)));
		        	   }
				
		            
		    if(tempInBoundOptionVO!=null && tempInBoundOptionVO.isNearByAirport()){
						
		    	return result;
			}       
				
					
					
		return false;  		
				
	 }
	 return false;
  }
	
    /**
     * Turns a localized short month name into a two-digit number by comparing it, ignoring case,
     * with the month labels in hashTable. An unmatched name comes back trimmed but otherwise
     * unchanged, and an exception during the comparisons gives "00".
     */
    public String  getMonthNumber(String monthName){
    	 
    	String month = monthName.trim();
    	try{
    		if(month.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_jan"))){
				month = "01";
			}else if(month.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_feb"))){
				month = "02";
			}else if(month.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_mar"))){
				month = "03";
			}else if(month.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_apr"))){
				month = "04";
			}else if(month.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_may"))){
				month = "05";
			}else if(month.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_jun"))){
				month = "06";
			}else if(month.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_jul"))){
				month = "07";
			}else if(month.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_aug"))){
				month = "08";
			}else if(month.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_sep"))){
				month = "09";
			}else if(month.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_oct"))){
				month = "10";
			}else if(month.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_nov"))){
				month = "11";
			}else if(month.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_dec"))){
				month = "12";
			}
    	}catch(Exception e){
    		e.printStackTrace();
    		month = "" + "00";
    	}
        
    	return month;
    }
    
   /**
    * Sends one extended event listing the route as "depart/return", such as "AAA/BBB". Failures
    * are printed and ignored.
    */
   void addAdxListingPageEvent(String departAirportCode,String returnAirportCode){
		
		try
		{
		AdXConnect.startNewExtendedEvent(getApplicationContext());
		AdXConnect.setEventParameterOfName("a", 5827);	
		AdXConnect.addProductToList(departAirportCode+"/"+returnAirportCode);
		AdXConnect.sendExtendedEvent(3);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
    /**
     * Shows the flexible-date saving. It picks the first flight in price order that is not an
     * alternate-date flight, or the last one checked if all are, and compares its fare with the
     * first flexible option's total fare. For example, 420.75 against 380 gives 40.75, shown as
     * "Save\n$40".
     */
    public void showSaveFlexiAmount(FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO){
    	
    	SegmentRefDetailsVO segmentRefDetailsVO=null;
    	
    	if(sortingListSO!=null && sortingListSO.getLstSortedKeyByPrice()!=null){
			 
			 for(int i =0;i<sortingListSO.getLstSortedKeyByPrice().size();i++){
				 
				 String CheapestPriceKey = sortingListSO.getLstSortedKeyByPrice().get(i);
				 
				 if(fpSearch_AirLowFaresRSVO!=null && fpSearch_AirLowFaresRSVO.getSegmentReferenceVO()!=null){
					 segmentRefDetailsVO = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(CheapestPriceKey);
					 
					   // The loop stops at the first flight without an alternate date; earlier
					   // keys are fetched but passed over.
					   if(!segmentRefDetailsVO.isAlternateDate()){
					    	break;
						 }
				   }
			     }
		      }									    	
		    			  
    	// The flexible options come from the parameter, not the field; onCreate passes the field
    	// itself.
    	FlexiDateOptionsVO flexiDateOptionsVO = fpSearch_AirLowFaresRSVO.getFlexiDateOptionsVO();
    	
    	
    	
    	// Adult bookings compare the fares as floats, while senior bookings compare int-truncated
    	// fares first. A senior difference inside the same whole dollar, such as 380.2 against
    	// 380.9, therefore never passes.
    	if (availableFlightsScreenSO.getIsAdultBooking() && flexiDateOptionsVO != null && flexiDateOptionsVO.getFlexiOptionVOArray() != null && flexiDateOptionsVO.getFlexiOptionVOArray().size() >0) {
		   
   		    	if(flexiDateOptionsVO.getFlexiOptionVOArray().get(0).getTotalFare()<segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()){
					float saveFlexiDateAmount = (segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat())-fpSearch_AirLowFaresRSVO.getFlexiDateOptionsVO().getFlexiOptionVOArray().get(0).getTotalFare();
						// The int cast truncates, so a saving below one dollar shows nothing even
						// when the fares differ.
						if ((int) saveFlexiDateAmount > 0) {
							txtSaveFlexiDateAmount.setVisibility(View.VISIBLE);
							txtSaveFlexiDateAmount.setText("Save\n$" + (int) saveFlexiDateAmount);
						}
			
   		     }
   		    }else if(!availableFlightsScreenSO.getIsAdultBooking() && flexiDateOptionsVO != null && flexiDateOptionsVO.getFlexiOptionVOArray() != null && flexiDateOptionsVO.getFlexiOptionVOArray().size() >0){
   		    	if((int)(flexiDateOptionsVO.getFlexiOptionVOArray().get(0)).getTotalFare()<(int)segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()){
   					float saveFlexiDateAmount = (segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat())-fpSearch_AirLowFaresRSVO.getFlexiDateOptionsVO().getFlexiOptionVOArray().get(0).getTotalFare();
					if ((int) saveFlexiDateAmount > 0) {
						txtSaveFlexiDateAmount.setVisibility(View.VISIBLE);						
						txtSaveFlexiDateAmount.setText("Save\n$" + (int) saveFlexiDateAmount);
   					}
   		        }
   		    }
    }

  }
