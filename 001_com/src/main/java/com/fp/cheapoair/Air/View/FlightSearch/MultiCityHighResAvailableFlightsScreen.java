/*
 * Lists the fares of a multi-city flight search and opens the details screen for the fare the user
 * picks. onCreate takes the screen data from the intent extras. It takes the search response and
 * sort orders from DataCache, or else from serialized files, and wires the header buttons.
 * onResume fills the header and calls updateListingScreen, which refills the shared mData list in
 * price, depart-time or filtered order. MyCustomAdapter draws each row as one outbound leg plus
 * selectedSegment minus one inbound legs, styled by the fare's opaque type. The sort and filter
 * screens answer through onActivityResult, and the next onResume rebuilds the list.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightFilter.FlightFilterParams;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.MulticityAvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.SortingListSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import com.fp.cheapoair.Air.Domain.FlightFilter.AirDepartReturnVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.Air.Service.FlightSearch.AirDataBaseProvider;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataCache;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.FileReadWriteUtility;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.R;
import com.kahuna.sdk.KahunaAnalytics;
import android.app.AlertDialog;
import android.content.DialogInterface;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OrganizeAvailableFlightsSO;
import com.fp.cheapoair.Air.View.FlightFilter.FlightFilterScreen;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import java.util.TreeSet;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.concurrent.TimeUnit;


// Screen listing the available flights of a multi-city search.
public class MultiCityHighResAvailableFlightsScreen extends BaseScreen
		{
	
	/***** Used for for 1st and 2nd Header Layouts (START) ****/
	LinearLayout layoutFilterOption;
	LinearLayout layoutNearByAirportOption;
	ImageView imgFilterOption;
	ImageView imgNearByAirportOption;
	TextView txtFilterOption;
	TextView txtNearByAirportOption;
	Button txtSortByOption;
	TextView txtSaveNearbyAmount;
	TextView txtBaggageFees;
	/**
	 * Static, so every instance of this screen shares it. onCreate resets it to false and the
	 * nearby button flips it. onResume reads it to draw the button as on or off, and it is never
	 * saved with the instance state.
	 */
	public static boolean isNearByAirports = false;
	TextView textView_sortByLabel;
	/**
	 * Lookup of airport codes built in onCreate from the depart and return cities of the sort
	 * data. getView highlights any leg end whose code is not a key here, so it must be non-null
	 * before rows are drawn. It stays null when the sort data is missing.
	 */
	HashMap<String, String> nearByCitiesHash;
	
	
	/**** Used for Header Layouts (END) ****/
	
	/**** Getting Previous Screen Basic Data and Argument Data (START)*******/
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;
	Bundle bundle;
	OutBoundOptionVO outBoundOptionVO;
	/**
	 * The header codes and day and month strings come from leg one and from the leg numbered by
	 * selectedSegment. Several of them are written to the saved instance state and read back on
	 * recreation at API level 11 and above.
	 */
	String returnAirportCode,departAirportCode,depart_date,return_date; 
	String travelTripType;
	String travelClassType;
	GregorianCalendar selectedDepartDate;
	GregorianCalendar selectedReturnDate;
	String numAdults,numChild,numInfantInLap,numInfantOnSeat,numSeniors;
	/**** Getting Previous Screen Basic Data and Argument Data (END)*******/
	
	
	
	SortingListSO sortingListSO;
	ListView listView;
	String typeOfTrip; // one way or round trip/ multicity

	/**
	 * Set when the filter screen is opened and cleared again in onResume. While it is true,
	 * onMainMenuClicked does nothing, so the details screen cannot be pushed while the filter
	 * screen is up.
	 */
	boolean isMainButtonClicked = false;


	/***** variable declared for Handling Filter (START) ****/
	FlightFilterParams flightFilterParams;
	/***** variable declared for Handling Filter (END) ****/

	/**** Departure and arrival airport details - Header (START) ****/

	TextView textView_departAirportCode;
	TextView textView_returnAirportCode;

	TextView textView_DepartDayMonth;
	TextView textView_ReturnDayMonth;

	TextView textView_saparetor;
	TextView textView_baggage_msg;

	/******  (END) ****/

	/***** Variable Declared for Below Header and ListView (START) ****/
	
	Hashtable<String,String> hashTable;
	
	/**
	 * Search form data passed in under the INIT_DATA key. updateListingScreen shows the session
	 * alert while it is null. Every FlightDetailsSO built here carries it along unchanged.
	 */
	MulticityAvailableFlightsScreenSO availableFlightsScreenSO;



	/**
	 * Index into mData of the last tapped row, or -1 when no row has been tapped yet.
	 * onMainMenuClicked falls back to row 0 when it is -1 or lies past the end of a list that has
	 * since been refilled.
	 */
	int previousItemSelectedPosition = -1;

	

	

	/**
	 * Gap between the cheapest filtered fare and the cheapest overall fare. The savings label
	 * shows it cast to int, so cents are dropped rather than rounded.
	 */
	float saveNearbyAmount = 0;


	/***** Variable Declared for Below Header and ListView (END) ****/

	/* Its a temp Object For comparison */

	SegmentRefDetailsVO tempSemgRefDtl;

	
	
	
	/********* Date Handling Data Wrappers(START) ********/
	Date currentSegmentArrivalDate;
	/**
	 * Scratch dates reused by every duration calculation in the adapter: the arrival of one
	 * segment and the departure of the next, whose difference is the layover added to the total.
	 */
	Date nextSegmentDepartDate;
	String departDay;
	String departMonth;
	String returnDay;
	String returnMonth;
	
	/********* Date Handling Data Wrappers(END) ********/
	
	
/********** Boolean for Handling onItemSeleccted for main button(START) ********/
	boolean isFilterClicked = false;
	/**
	 * isFilterClicked is true only while the nearby handler runs, and the filter handler skips its
	 * work while it is set. isNearByClicked is set when the filter screen opens and cleared in
	 * onResume, and the nearby handler ignores clicks in between.
	 */
	boolean isNearByClicked = false;
	
	/********** Boolean for Handling onItemSeleccted for main button(END) ********/
	
	
/********** Price and Stop Bucket (START) ********/
	//PRICE RANGE FILTER
	private final String[] priceDisplayBucket = new String[24];
	
	
	//STOP FILTERS
	private String[] stopDisplayBucket=new String[4];
	
	
/********** Price and Stop Bucket (END) ********/	
	
	InBoundOptionVO inBoundOptionVO = null;

	/*variables for Sorting lists(START)*/
	String currentSortingKeys = FlightUtility.KEY_SORT_BY_PRICE;
	
	/*variables for Sorting lists(END)*/
	
	
	
	
	String totalHrsStr1;
	
	
	
	/**
	 * Scratch strings for the padded total duration. The pair ending in 1 is written by the
	 * outbound renderers and the pair ending in 2 by the inbound ones, so each call overwrites the
	 * previous row's values.
	 */
	String totalMinStr1;
	String totalMinStr2;
	
	String totalHrsStr2;
	
	
	/**
	 * Keys of the localized labels this screen reads. RetrieveScreenContent turns them into
	 * hashTable in onCreate and again in onStart, and every user-facing lookup below goes through
	 * that table.
	 */
	String[] content_identifier = {"availableFlightsScreen_texlLabel_1Stop",
	"availableFlightsScreen_texlLabel_2Stop",
	"availableFlightsScreen_texlLabel_2*Stop",
	"global_textLabel_notApplicable",
	"global_textLabel_AM",
	"global_textLabel_PM",
	"global_textLabel_hour",
	"global_textLabel_minute",
	"availableFlightsScreen_msg_loading",
	"availableFlightsScreen_screenTitle_flightDetailsScreen",
	"availableFlightsScreen_texlLabel_sortbyPrice",
	"availableFlightsScreen_texlLabel_sortbyDepartTime",
	"availableFlightsScreen_texlLabel_sortbyReturnTime",
	"availableFlightsScreen_texlLabel_sortbyStops",
	"availableFlightsScreen_screenTitle_organizeAvailableFlightScreen",
	"global_screenTitle_baggageFess",
	"global_imageLabel_baggageFees",
	"global_buttonText_back",
	"global_menuLabel_done",
	"global_textLabel_baggagemsg",
	"global_menuLabel_continue",
	"availableFlightScreen_textLabel_operatesFlight",
	"availableFlightsScreen_helpText_multicity",
	"global_flightDetailsScreen_textlabel_nearbyAirport",
	"global_availableFlightsScreen_textlabel_operatedByPartner",
	"global_screentitle_cheapoair",
	"global_screenLabel_baggageAlert",
	"availableFlightsScreen_ErrorMsg_SeesionTimeOut",
	"global_alertText_Ok",
	
	"flightFilterScreen_textLabel_nonStops",
	"flightFilterScreen_textLabel_1Stops",
	"flightFilterScreen_textLabel_2Stops",
	"flightFilterScreen_textLabel_2plusStops",
	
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
	"dateScreen_monthShort_dec",
	
	
	"flightDetailsScreen_textLabel_majorAirline"
	
	};
	
	/**
	 * Number of legs in the trip, handled from 2 to 6. Each row shows one outbound leg and
	 * selectedSegment minus one inbound legs, so 4 legs means inbound indexes 0, 1 and 2 drawn in
	 * rows 2 to 4. It stays 2 when no screen data arrives.
	 */
	int selectedSegment = 2;
	/**
	 * Whether the cheapest-overall banner may still be shown. It is cleared when the list is built
	 * without filters or when the filter button is pressed, and nothing sets it back to true.
	 */
	boolean CheapestNearbyBanner = true;
	
	/**
	 * Rows of the list, each a SegmentRefDetailsVO. The adapter reads and replaces this outer
	 * field directly, so the click, scroll and menu handlers always index the same list the
	 * adapter draws.
	 */
	private ArrayList<Object> mData = null;
	private MyCustomAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base screen inflates the layout given here. The adapter is created next because its
        // constructor creates mData, which the listeners registered below read.
        super.onCreate(savedInstanceState, R.layout.air_multicity_available_flights_screen);
		mAdapter = new MyCustomAdapter();

		// Labels must be loaded before initBucketDisplayArrays and showSeesionTimeOutAlert, which
		// both read hashTable. onStart loads them again each time the screen comes back.
		hashTable = RetrieveScreenContent.getContent(content_identifier,this);

        Intent myIntent = getIntent();
        bundle = myIntent.getExtras();
        // The intent must carry extras, since getExtras is used without a null check. A missing
        // INIT_DATA leaves availableFlightsScreenSO null, and the list later shows the session
        // alert instead of rows.
        availableFlightsScreenSO = (MulticityAvailableFlightsScreenSO) bundle.get("INIT_DATA");
        // Filter state comes from the FlightFilterService singleton, so the filter screen shares
        // it. isNearByAirports is reset so each new screen starts with nearby airports off.
        flightFilterParams =FlightFilterService.getInstance().getFlightFilterParams();
		isNearByAirports = false;

        /**
         * Widget initialized
         */
        textView_departAirportCode = (TextView) findViewById(R.id.available_flt_screen_depart_airport_code);
        textView_DepartDayMonth = (TextView) findViewById(R.id.available_flt_screen_depart_day_month);
        
		txtSortByOption=(Button)findViewById(R.id.air_avail_flt_txt_sort_by_option); 
		txtFilterOption=(TextView)findViewById(R.id.air_avail_flt_txt_filetr_option); 
		txtNearByAirportOption=(TextView)findViewById(R.id.air_avail_flt_txt_near_by_airport_option);
		
		imgFilterOption=(ImageView)findViewById(R.id.air_avail_flt_img_filetr_option);
		imgNearByAirportOption=(ImageView)findViewById(R.id.air_avail_flt_img_near_by_airport_option);
        txtSaveNearbyAmount=(TextView)findViewById(R.id.air_avail_flt_txt_near_by_airport_save_amnt);
        txtSaveNearbyAmount.setVisibility(View.GONE);
        
        textView_returnAirportCode = (TextView) findViewById(R.id.available_flt_screen_return_airport_code);
        textView_ReturnDayMonth = (TextView) findViewById(R.id.available_flt_screen_return_day_month);
        textView_saparetor = (TextView) findViewById(R.id.available_flt_screen_saperator);

        if(availableFlightsScreenSO != null){
            departAirportCode = availableFlightsScreenSO.getDepartAirportCode1();
            departDay = availableFlightsScreenSO.getDepartDay1();
            departMonth = availableFlightsScreenSO.getDepartMonth1();

	        // The segment count arrives as text, and a value that is not a whole number throws
	        // here. It picks the leg whose arrival code and date fill the right side of the
	        // header. For example, 3 reads getReturnAirportCode3, getDepartDay3 and
	        // getDepartMonth3.
	        selectedSegment = Integer.parseInt( availableFlightsScreenSO.getSelectedSegment());

	        if(selectedSegment == 2){
	            returnAirportCode = availableFlightsScreenSO.getReturnAirportCode2();
	            returnDay = availableFlightsScreenSO.getDepartDay2();
	            returnMonth = availableFlightsScreenSO.getDepartMonth2();
	        } else if(selectedSegment == 3){
	            returnAirportCode = availableFlightsScreenSO.getReturnAirportCode3();
	            returnDay = availableFlightsScreenSO.getDepartDay3();
	            returnMonth = availableFlightsScreenSO.getDepartMonth3();
	        } else if(selectedSegment == 4){
	            returnAirportCode = availableFlightsScreenSO.getReturnAirportCode4();
	            returnDay = availableFlightsScreenSO.getDepartDay4();
	            returnMonth = availableFlightsScreenSO.getDepartMonth4();
	        } else if(selectedSegment == 5){
	            returnAirportCode = availableFlightsScreenSO.getReturnAirportCode5();
	            returnDay = availableFlightsScreenSO.getDepartDay5();
	            returnMonth = availableFlightsScreenSO.getDepartMonth5();
	        } else if(selectedSegment == 6){
	            returnAirportCode = availableFlightsScreenSO.getReturnAirportCode6();
	            returnDay = availableFlightsScreenSO.getDepartDay6();
	            returnMonth = availableFlightsScreenSO.getDepartMonth6();
	        }

	        // Passenger counts stay strings. getView and the price logic parse numAdults and
	        // numSeniors with Integer.parseInt to choose which fare to show, so both must hold
	        // integers.
	        numAdults = availableFlightsScreenSO.getNumAdults();
	        numChild = availableFlightsScreenSO.getNumChild();
	        numInfantInLap = availableFlightsScreenSO.getNumInfantInLap();
	        numInfantOnSeat = availableFlightsScreenSO.getNumInfantOnSeat();
	        numSeniors = availableFlightsScreenSO.getNumSeniors();
	        selectedDepartDate = availableFlightsScreenSO.getSelectedDepartDate1();
	        selectedReturnDate = availableFlightsScreenSO.getSelectedDepartDate2();
	        typeOfTrip = availableFlightsScreenSO.getTypeOfTrip();
	        depart_date = availableFlightsScreenSO.getDepart_date1();
	        return_date = availableFlightsScreenSO.getDepart_date2();
	        travelClassType = availableFlightsScreenSO.getTravelClass();
	        travelTripType = availableFlightsScreenSO.getTypeOfTrip();
        }

        /**
         * Got the fetched data
         */

        if(DataCache.getFromCache( "flightsearchdata")!=null && DataCache.getFromCache( "flightsearchsortingdata")!=null ) {
            // The search response and sort orders are taken from the memory cache only when both
            // cache entries are present. Otherwise both are read from the serialized copies, which
            // can also be null and then lead to the session alert.
            fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) DataCache.getFromCache( "flightsearchdata");
            sortingListSO = (SortingListSO) DataCache.getFromCache( "flightsearchsortingdata");
            } else {
            fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) FileReadWriteUtility.readSerilizedData("airSearchData");
            sortingListSO = (SortingListSO) FileReadWriteUtility.readSerilizedData("airSorting");
        }

        listView = (ListView) findViewById(R.id.available_flt_screen_customise_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are always SegmentRefDetailsVO items. The position is remembered for
                // onMainMenuClicked even when the row is sold out and nothing else happens.
                SegmentRefDetailsVO tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(position);
                previousItemSelectedPosition = position;

                if(tempSemgRefDtl!=null && !tempSemgRefDtl.isSoldOut()) {

                // The outbound option is looked up in the response by the row's id. This block
                // mirrors onMainMenuClicked, so any change to the data sent to the details screen
                // has to be made in both places.
                outBoundOptionVO = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO().getOutBoundOptionVOArray().get(tempSemgRefDtl.getOutBoundOptionId());

                    FlightDetailsSO multiCityFlightDetailsSO = new FlightDetailsSO();
                    multiCityFlightDetailsSO.setSegmentRefDetailsVO(tempSemgRefDtl);
                    multiCityFlightDetailsSO.setOutBoundOptionVO(outBoundOptionVO);
                   

                    // Inbound ids are read in leg order for the selectedSegment minus one later
                    // legs and stored in slots 1 to 5. With 3 legs, for example, the ids at index
                    // 0 and 1 fill setInBoundOptionVO1 and setInBoundOptionVO2.
                    for(int i=0;i<selectedSegment-1;i++) {
                        InBoundOptionVO inBoundOptionVO = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().getInBoundOptionVOArray().get(tempSemgRefDtl.getInBoundOptionIdArray().get(i));
                        if(i == 0){
                            multiCityFlightDetailsSO.setInBoundOptionVO1(inBoundOptionVO);
                        } else if( i == 1){
                            multiCityFlightDetailsSO.setInBoundOptionVO2(inBoundOptionVO);
                        } else if( i == 2){
                            multiCityFlightDetailsSO.setInBoundOptionVO3(inBoundOptionVO);
                        } else if( i == 3){
                            multiCityFlightDetailsSO.setInBoundOptionVO4(inBoundOptionVO);
                        } else if( i == 4){
                            multiCityFlightDetailsSO.setInBoundOptionVO5(inBoundOptionVO);
                        }
                    }

                    multiCityFlightDetailsSO.setCntKey(fpSearch_AirLowFaresRSVO.getCntKey());

                    multiCityFlightDetailsSO.setNumAdults(numAdults);
                    multiCityFlightDetailsSO.setNumChild(numChild);
                    multiCityFlightDetailsSO.setNumSeniors(numSeniors);
                    multiCityFlightDetailsSO.setNumInfantInLap(numInfantInLap);
                    multiCityFlightDetailsSO.setNumInfantOnSeat(numInfantOnSeat);

                    multiCityFlightDetailsSO.setTypeOfTrip(typeOfTrip);
                    multiCityFlightDetailsSO.setSelectedSegment(selectedSegment+"");
                    multiCityFlightDetailsSO.setSelectedDepartDate(selectedDepartDate);
                    multiCityFlightDetailsSO.setTAAmount(fpSearch_AirLowFaresRSVO.getTAAmount());
                    multiCityFlightDetailsSO.setPassportRequireCity(fpSearch_AirLowFaresRSVO.getPassportRequired());
                    multiCityFlightDetailsSO.setMulticityAvailableFlightsScreenSO(availableFlightsScreenSO);
                    multiCityFlightDetailsSO.setVerificationEngines(fpSearch_AirLowFaresRSVO.getVerificationEngines());
					// Insurance is set only when the response gives a value. Boolean.parseBoolean
					// returns true only for the text true, ignoring case, so any other text sets
					// false.
					if(fpSearch_AirLowFaresRSVO.getInsuranceApplicability()!= null)
					{
					multiCityFlightDetailsSO.setInsuranceApplicability(Boolean.parseBoolean(fpSearch_AirLowFaresRSVO.getInsuranceApplicability()));
					}

                    MultiCityFlightDetailsScreen flightDetailsScreen = new MultiCityFlightDetailsScreen();
                    // The details screen gets localized title, continue and back labels plus the
                    // assembled data. The analytics event is sent only after the push.
                    AbstractMediator.pushScreen(instance, flightDetailsScreen, SCREEN_WITH_POPUP_MENU, hashTable.get("availableFlightsScreen_screenTitle_flightDetailsScreen"), hashTable.get("availableFlightsScreen_screenTitle_flightDetailsScreen"), hashTable.get("global_menuLabel_continue"), false, false, hashTable.get("global_buttonText_back"), multiCityFlightDetailsSO);
					KahunaAnalytics.trackEvent("flight_selected");
                }
            }
        });
        
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// Row 0 is skipped because getView sets the header for position 0 itself. For any
				// other first visible row, the header shows that row's group label under the
				// current sort key.
				if(firstVisibleItem != 0){
					updateListHeader(currentSortingKeys, (SegmentRefDetailsVO) mData.get(firstVisibleItem));
				}
				
			}
		});

        txtSortByOption.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Opens the sort screen with the current key. Its choice comes back through
				// onActivityResult under request code 2.
				setDataForOrganizeClass();
				
			}
        });     
        
        layoutNearByAirportOption=(LinearLayout)findViewById(R.id.air_avail_flt_layout_near_by_airport_option);
        layoutNearByAirportOption.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// isFilterClicked blocks the filter button only while this handler runs. The
				// toggle is ignored while the filter screen is open, because isNearByClicked stays
				// true until onResume.
				isFilterClicked = true;
				if(!isNearByClicked){
				if(isNearByAirports){

					isNearByAirports = false;
					txtNearByAirportOption.setText("Nearby Airport");
					txtNearByAirportOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.air_avail_flt_nearby_close, 0, 0, 0);
					imgNearByAirportOption.setImageResource(R.drawable.air_avail_flt_nearby_off);
					// The service is given the sort key first and then the nearby choice. The
					// params are read back from the service before the rebuild, so the list uses
					// whatever filtered keys the service now holds.
					FlightFilterService.getInstance().setDataForFilterClass(currentSortingKeys);
					FlightFilterService.getInstance().manageNearByAirports(false);
					flightFilterParams =FlightFilterService.getInstance().getFlightFilterParams();
					updateListingScreen();
					AnalyticsTrackingUtility.generateGAEvent("Nearby Option Deselected", "Nearby Option Deselected", 0L);
				}else{

					isNearByAirports = true;
					txtNearByAirportOption.setText("Nearby Airport");
					txtNearByAirportOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.air_avail_flt_nearby_open, 0, 0, 0);
					imgNearByAirportOption.setImageResource(R.drawable.air_avail_flt_nearby_on);
					FlightFilterService.getInstance().setDataForFilterClass(currentSortingKeys);
					FlightFilterService.getInstance().manageNearByAirports(true);
					flightFilterParams =FlightFilterService.getInstance().getFlightFilterParams();
					updateListingScreen();
					AnalyticsTrackingUtility.generateGAEvent("Nearby Option Selected",  "Nearby Option Selected", 0L);
				}
				}
				isFilterClicked = false;
			}
		});
        
        layoutFilterOption=(LinearLayout)findViewById(R.id.air_avail_flt_layout_filter_option);
        layoutFilterOption.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Pressing filter also retires the savings banner for the rest of this screen's
				// life, and hides the savings label at once.
				if(!isFilterClicked){
					CheapestNearbyBanner = false;
					txtSaveNearbyAmount.setVisibility(View.GONE);
					setDataForFilterClass();
				}
				
			}
		});
        
        textView_baggage_msg = (TextView) findViewById(R.id.avail_flt_baggage_fee_message);
        txtBaggageFees = (TextView) findViewById(R.id.avail_flt_img_baggage_fee_button);
        txtBaggageFees.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		          WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
		          // Opens the configured baggage fee page in a web view screen with localized
		          // titles and back and done labels.
		          AbstractMediator.pushWebViewScreen(instance ,webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(4), hashTable.get("global_screenTitle_baggageFess"), hashTable.get("global_screenTitle_baggageFess"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"),"You can use pinch to zoom to view finer print.", null);
				
			}
		});

		// Needs hashTable already loaded. The adapter is attached only after the bucket labels
		// exist, because getView reads them for separators.
		initBucketDisplayArrays();
		listView.setAdapter(mAdapter);

        ArrayList<AirDepartReturnVO> mAirDepartReturnCities = null;
        if(sortingListSO != null)
        {
            // Without sort data the session alert is shown at once, and nearByCitiesHash stays
            // null.
            mAirDepartReturnCities = sortingListSO.getAirDepartReturnCities();
        }else{
			showSeesionTimeOutAlert();
		}

        if(mAirDepartReturnCities != null)
        nearByCitiesHash = AirDataBaseProvider.getMultiCityNearByCitiesHashFormAirportCode(this, mAirDepartReturnCities);
        // Restores only what onSaveInstanceState writes, and both sides require API level 11 or
        // above. Without saved state the list starts sorted by price.
        if (savedInstanceState != null && (DeviceInfoManager.getDeviceAPILevel()>=11) ) { 
			currentSortingKeys = savedInstanceState.getString("currentSortingKeys"); 
			typeOfTrip = savedInstanceState.getString("typeOfTrip");
			departAirportCode = savedInstanceState.getString("departAirportCode");
            departDay = savedInstanceState.getString("departDay");
            departMonth = savedInstanceState.getString("departMonth");
            returnAirportCode = savedInstanceState.getString("returnAirportCode");
            returnMonth = savedInstanceState.getString("returnMonth");
            returnDay = savedInstanceState.getString("returnDay");
			
		}else{
			currentSortingKeys = FlightUtility.KEY_SORT_BY_PRICE;
		}
       
    }

			/**
			 * Runs before onResume. The sort label that initScreenData sets to price is therefore
			 * replaced by the real key's label there.
			 */
			protected void onStart() {
				super.onStart();
			
				hashTable = RetrieveScreenContent.getContent(content_identifier, this);
				initScreenData();
			}

			/**
			 * The dialog cannot be dismissed with back, and OK pops this screen. Several paths can
			 * call this in one pass, and each call builds and shows its own dialog.
			 */
			void showSeesionTimeOutAlert() {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
				alertDialog.setInverseBackgroundForced(true);
				alertDialog.setCancelable(false);
				alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));
				alertDialog.setMessage(hashTable.get("availableFlightsScreen_ErrorMsg_SeesionTimeOut"));

				alertDialog.setPositiveButton(hashTable.get("global_alertText_Ok"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						AbstractMediator.popScreen(instance);
					}
				});

				alertDialog.show();
			}


			protected void onStop() {
				super.onStop();
			}

			/**
			 * Fills the separator labels. Stop labels come from hashTable. Each price label pairs
			 * a bucket bound with the next one, so bounds 100 and 200 would give $100 - $200, and
			 * the last of the 24 labels gets a plus sign.
			 * FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET must hold at least 24 entries.
			 */
			private void initBucketDisplayArrays() {
				String Currency = "$";

				stopDisplayBucket[0] = hashTable.get("flightFilterScreen_textLabel_nonStops");
				stopDisplayBucket[1] = hashTable.get("flightFilterScreen_textLabel_1Stops");
				stopDisplayBucket[2] = hashTable.get("flightFilterScreen_textLabel_2Stops");
				stopDisplayBucket[3] = hashTable.get("flightFilterScreen_textLabel_2plusStops");
				

				for (int i = 0; i < priceDisplayBucket.length; i++) {
					if (i < priceDisplayBucket.length - 1) {
						String price_display = Currency + FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET[i] + " - " + Currency + FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET[i+1];
						priceDisplayBucket[i] = price_display;
					} else {
						String price_display = Currency + FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET[i] + "+";
						priceDisplayBucket[i] = price_display;
					}
				}
			}

			/**
			 * Both button guards are cleared first, so returning from the filter screen re-enables
			 * the buttons. A one-digit day is padded: day 5 with a month matching the jan label
			 * shows 01/05. departDay and returnDay must be non-null here.
			 */
			protected void onResume() {
				isMainButtonClicked = false;
				isNearByClicked = false;
				super.onResume();
				
				textView_departAirportCode.setText(departAirportCode);
				if(departDay.length() < 2)
					departDay = "0" + departDay;
				
				textView_DepartDayMonth.setText(getMonthNumber(departMonth)+"/"+departDay);
				
				textView_returnAirportCode.setText(returnAirportCode);
				if(returnDay.length() < 2)
					returnDay = "0" + returnDay;
				
				textView_ReturnDayMonth.setText(getMonthNumber(returnMonth)+"/"+returnDay);
			
				setHelpText(hashTable.get("availableFlightsScreen_helpText_multicity"));
			
				// The nearby button is redrawn from the static flag, because the flag can change
				// while this screen is not visible.
				if(isNearByAirports) 
				{
					txtNearByAirportOption.setText("Nearby Airport");
					txtNearByAirportOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.air_avail_flt_nearby_open, 0, 0, 0);
					imgNearByAirportOption.setImageResource(R.drawable.air_avail_flt_nearby_on);
				
				} else {
					txtNearByAirportOption.setText("Nearby Airport");
					txtNearByAirportOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.air_avail_flt_nearby_close, 0, 0, 0);
					imgNearByAirportOption.setImageResource(R.drawable.air_avail_flt_nearby_off);
				
				}
				
				// The sort button label follows currentSortingKeys, and any key it does not match
				// reads as price.
				if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_DEPART_TIME)) 
					txtSortByOption.setText("Sort By\nDepart Time");
				else if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_RETURN_TIME)) 
					txtSortByOption.setText("Sort By\nReturn Time");
				else if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_STOPS)) 
					txtSortByOption.setText("Sort By\nStops");
				else txtSortByOption.setText("Sort By\nPrice");// any other sort key is shown as price
				
			
				
				// When either preference flag is set, the search data is read again, cache first.
				// Both flags are then cleared so the reload happens only once. The list is rebuilt
				// on every resume either way.
				if (AppPreference.getAppPreference(this, "price_change", false) || AppPreference.getAppPreference(this, "sold_out", false)) {
					// reload search results from the cache, falling back to the serialized copy
					if (DataCache.getFromCache("flightsearchdata") != null && DataCache.getFromCache("flightsearchsortingdata") != null) {
						fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) DataCache.getFromCache("flightsearchdata");
						 sortingListSO = (SortingListSO) DataCache.getFromCache("flightsearchsortingdata");
					} else {
						fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) FileReadWriteUtility.readSerilizedData("airSearchData");
						 sortingListSO = (SortingListSO) FileReadWriteUtility.readSerilizedData("airSorting");
						
					}
					
				
					AppPreference.setAppPreference(this, "price_change", false);
					AppPreference.setAppPreference(this, "sold_out", false);
				}
				updateListingScreen();
				
				
			}


			/**
			 * Rebuilds the adapter from scratch on each call. If the response, the sorting data or
			 * the screen data is missing, it shows the session-timeout alert instead.
			 */
			public void updateListingScreen() {

				// The adapter list is replaced before filling, so repeated calls never duplicate
				// rows. All three inputs must be present, otherwise the session alert is shown and
				// the list stays as it was.
				if (availableFlightsScreenSO != null && fpSearch_AirLowFaresRSVO != null && sortingListSO != null) {
					mAdapter.removeAll();

					// With a filter applied, the list is the filtered keys, possibly preceded by
					// the cheapest overall row. Without one, it is the full depart-time or price
					// order.
					if (flightFilterParams.isAnyFilterApplied()) {
						if(sortingListSO.getLstSortedKeyByDeaprtTime() != null && sortingListSO.getLstSortedKeyByPrice() != null){
							if(CheapestNearbyBanner) {	
							
								// The cheapest overall fare is the first key of the price order,
								// and the cheapest filtered fare is the first filtered key. If the
								// overall one is lower, the gap is shown and that row goes on top.
								// For example, 512.80 against 450.25 gives 62.55, shown as Save
								// $62.
								String CheapestPriceKey = sortingListSO.getLstSortedKeyByPrice().get(0);
								SegmentRefDetailsVO segmentRefDetailsVO = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray()
										.get(CheapestPriceKey);
								
								if(flightFilterParams.getFilteredList() != null && flightFilterParams.getFilteredList().size() > 0){
									
									String CheapestFilterPricekey = flightFilterParams.getFilteredList().get(0);
									SegmentRefDetailsVO segmentRefDetailsVO1= fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray()
											.get(CheapestFilterPricekey);
									// Adult totals are compared for adult bookings and senior
									// totals otherwise. Either fare object must exist on both
									// rows.
									if(availableFlightsScreenSO.getIsAdultBooking()) {
										if(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat() < segmentRefDetailsVO1.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat() ){
												
											saveNearbyAmount = segmentRefDetailsVO1.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat() - segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat();
										
											txtSaveNearbyAmount.setVisibility(View.VISIBLE);
											txtSaveNearbyAmount.setText("Save\n$"+(int)saveNearbyAmount);
												mAdapter.addItem(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(CheapestPriceKey));
										
									
										}
									}else{
										
										if( segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat() < segmentRefDetailsVO1.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat() ) {
											saveNearbyAmount = segmentRefDetailsVO1.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat() - segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat();
												
											txtSaveNearbyAmount.setVisibility(View.VISIBLE);
											txtSaveNearbyAmount.setText("Save\n$"+(int)saveNearbyAmount);
											
												mAdapter.addItem(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(CheapestPriceKey));
											
											}
									}	
								}
							}
							
							// Filtered keys are added in the order the filter service left them,
							// which onActivityResult re-sorts when the sort key changes.
							if (flightFilterParams.getFilteredList() != null && flightFilterParams.getFilteredList().size() > 0) {
								for (int i = 0; i < flightFilterParams.getFilteredList().size(); i++) {

										String key = flightFilterParams.getFilteredList().get(i);
										mAdapter.addItem(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key));

								}
							} else if((flightFilterParams.getFilteredList() != null  && flightFilterParams.getFilteredList().size() != 0) || !flightFilterParams.isAnyFilterApplied()){
							 showSeesionTimeOutAlert();	
							}
						}else{
							
								 showSeesionTimeOutAlert();
						}
						
					} else {
						
						// Without a filter the banner is retired for good and its label hidden.
						CheapestNearbyBanner = false;
						txtSaveNearbyAmount.setVisibility(View.GONE);
						// Only the depart-time key has its own order here. The return-time and
						// stops keys fall through to price order, while getView still groups their
						// separators by the chosen key.
						if (currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_DEPART_TIME)) {
							
							
							if(sortingListSO.getLstSortedKeyByDeaprtTime()!=null){
								
								for (int i = 0; i < sortingListSO.getLstSortedKeyByDeaprtTime().size(); i++) {

										String key = sortingListSO.getLstSortedKeyByDeaprtTime().get(i);
										mAdapter.addItem(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key));

								}
							}else{
								 showSeesionTimeOutAlert();
							}

						} else {// any other sort key uses the price order
							
							if(sortingListSO.getLstSortedKeyByPrice() !=null){
							
								for (int i = 0; i < sortingListSO.getLstSortedKeyByPrice().size(); i++) {

										String key = sortingListSO.getLstSortedKeyByPrice().get(i);
										mAdapter.addItem(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key));

								}
							}else{
								 showSeesionTimeOutAlert();
							}
						}

					}
					
					// One notify after the whole refill redraws the list and resets what the
					// adapter reports.
					mAdapter.notifyDataSetChanged();
					
					
					
					
				} else {
				
					 showSeesionTimeOutAlert();

				}

			}
			

			/**
			 * Guarded by isMainButtonClicked. Opens details for the last tapped row, or for row 0
			 * when none was tapped or the index is past the end. For example, a tap on row 7
			 * followed by a refill to 5 rows opens row 0. A sold-out row or an empty list does
			 * nothing.
			 */
			protected void onMainMenuClicked() {
				super.onMainMenuClicked();
				if (!isMainButtonClicked) {
					SegmentRefDetailsVO tempSemgRefDtl = null;
					if (mData != null && mData.size() > 0) {
						if (previousItemSelectedPosition == -1) {
							tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(0);

						} else if (mData.size() > previousItemSelectedPosition) {
							tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(previousItemSelectedPosition);
						
						} else {
							tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(0);

						}
					}
				

					if (tempSemgRefDtl != null && !tempSemgRefDtl.isSoldOut()) {
						// Builds the same details data as the row click listener, so keep the two
						// blocks in step.
						outBoundOptionVO = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO()
								.getOutBoundOptionVOArray().get(tempSemgRefDtl.getOutBoundOptionId());

						FlightDetailsSO multiCityFlightDetailsSO = new FlightDetailsSO();
						multiCityFlightDetailsSO.setSegmentRefDetailsVO(tempSemgRefDtl);
						multiCityFlightDetailsSO.setOutBoundOptionVO(outBoundOptionVO);
						
						
						for (int i = 0; i < selectedSegment-1; i++) {
							InBoundOptionVO inBoundOptionVO = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().getInBoundOptionVOArray()
									.get(tempSemgRefDtl.getInBoundOptionIdArray().get(i));

							if(i == 0) multiCityFlightDetailsSO.setInBoundOptionVO1(inBoundOptionVO);
							else if(i == 1) multiCityFlightDetailsSO.setInBoundOptionVO2(inBoundOptionVO);
							else if(i == 2) multiCityFlightDetailsSO.setInBoundOptionVO3(inBoundOptionVO);
							else if(i == 3) multiCityFlightDetailsSO.setInBoundOptionVO4(inBoundOptionVO);
							else if(i == 4) multiCityFlightDetailsSO.setInBoundOptionVO5(inBoundOptionVO);

						}
						
						multiCityFlightDetailsSO.setCntKey(fpSearch_AirLowFaresRSVO.getCntKey());
						multiCityFlightDetailsSO.setNumAdults(numAdults);
						multiCityFlightDetailsSO.setNumChild(numChild);
						multiCityFlightDetailsSO.setNumSeniors(numSeniors);
						multiCityFlightDetailsSO.setNumInfantInLap(numInfantInLap);
						multiCityFlightDetailsSO.setNumInfantOnSeat(numInfantOnSeat);
						multiCityFlightDetailsSO.setTypeOfTrip(typeOfTrip);
						multiCityFlightDetailsSO.setSelectedSegment(selectedSegment+"");
						multiCityFlightDetailsSO.setSelectedDepartDate(selectedDepartDate);
						multiCityFlightDetailsSO.setTAAmount(fpSearch_AirLowFaresRSVO.getTAAmount());
						multiCityFlightDetailsSO.setPassportRequireCity(fpSearch_AirLowFaresRSVO.getPassportRequired());
						multiCityFlightDetailsSO.setVerificationEngines(fpSearch_AirLowFaresRSVO.getVerificationEngines());
						multiCityFlightDetailsSO.setMulticityAvailableFlightsScreenSO(availableFlightsScreenSO);
						
						if(fpSearch_AirLowFaresRSVO.getInsuranceApplicability() != null){
							multiCityFlightDetailsSO.setInsuranceApplicability(Boolean .parseBoolean(fpSearch_AirLowFaresRSVO.getInsuranceApplicability()));
						}

					
						
						
						MultiCityFlightDetailsScreen flightDetailsScreen = new MultiCityFlightDetailsScreen();
						AbstractMediator.pushScreen(instance, flightDetailsScreen, SCREEN_WITH_POPUP_MENU, hashTable.get("availableFlightsScreen_screenTitle_flightDetailsScreen"), hashTable.get("availableFlightsScreen_screenTitle_flightDetailsScreen"),
								hashTable.get("global_menuLabel_continue"), false, false, hashTable.get("global_buttonText_back"), multiCityFlightDetailsSO);
						
						KahunaAnalytics.trackEvent("flight_selected");
					}

				}
			}

			protected void manageBackButtonClicked()
			{
				// Tears down the filter service before the base class handles back.
				FlightFilterService.getInstance().deinit();
				super.manageBackButtonClicked();
			}
			
		
			/**
			 * Opened by the Super Saver label in any row.
			 */
			public void callSuperSaverPopupScreen() {
				 
				SuperSaverFlightPopupScreen superSaverFlightPopupScreen = new SuperSaverFlightPopupScreen ();
				  AbstractMediator.pushScreenWithHelpMenu(MultiCityHighResAvailableFlightsScreen.this, superSaverFlightPopupScreen, SCREEN_WITH_HELP_MENU, "Super Saver",hashTable.get("global_menuLabel_continue"), "Super Saver",
				    false,hashTable.get("global_buttonText_back"), null);
				 }
			

				private void updateListHeader(String sortBy, SegmentRefDetailsVO firstVisibleItem)
				{
					// A blank label leaves the header as it was, which happens when
					// getSeparatorText fails and returns the empty string.
					if(!getSeparatorText(sortBy, firstVisibleItem).trim().equalsIgnoreCase(""))
						textView_saparetor.setText(getSeparatorText(sortBy, firstVisibleItem));
				}

	/*
		*******************************************************************************************************
		*       											Activity Override Methods									   				*
		*******************************************************************************************************
	*/
	
	@Override
	public void dInitMemory() {
		
		// Unbinds the layout's drawables and drops references. Afterwards the screen cannot draw
		// rows, since hashTable, mAdapter and the search data are null.
		unbindDrawables(findViewById(R.id.air_available_flights_screen_main_layout));
		hashTable=null;
		content_identifier=null;
		stopDisplayBucket=null;
		mAdapter=null;
		listView=null;
		txtSortByOption=null;
		currentSortingKeys=null;
		travelTripType=null;
		travelClassType=null;
		return_date=null;
		depart_date=null;
		totalMinStr2=null;
		totalHrsStr2=null;
		totalMinStr1=null;
		totalHrsStr1=null;
		typeOfTrip=null;
		returnAirportCode=null;
		departAirportCode=null;
		returnDay=null;
		returnMonth=null;
		departDay=null;
		departMonth=null;
		numInfantOnSeat=null;
		numInfantInLap=null;
		numSeniors=null;
		numChild=null;
		numAdults=null;
		outBoundOptionVO=null;
		inBoundOptionVO=null;
		fpSearch_AirLowFaresRSVO=null;
		selectedReturnDate=null;
		selectedDepartDate=null;
		nextSegmentDepartDate=null;
		currentSegmentArrivalDate=null;
		availableFlightsScreenSO=null;
		bundle=null;
		flightFilterParams=null;
		textView_baggage_msg=null;
		textView_saparetor=null;
		textView_sortByLabel=null;
		textView_ReturnDayMonth=null;
		textView_returnAirportCode=null;
		textView_DepartDayMonth=null;
		textView_departAirportCode=null;
		layoutNearByAirportOption=null;
		layoutFilterOption=null;	
		tempSemgRefDtl=null;
	}
	
	/**
	 * this method sets the separator text for the flight result screen.
	 * @param text
	 * @param listItem
	 * @return
	 */
	private String getSeparatorText(String text,SegmentRefDetailsVO listItem){

		// The label is chosen by the currentSortingKeys field. Price and depart-time keys index
		// the bucket tables by the row's bucket numbers. Stops 0, 1 and 2 get their own labels,
		// and 3 or more share the last. Any exception, such as an index out of range, yields the
		// empty string.
		String seperatorStr="";

		try {
			if (listItem != null) {

				if (currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_PRICE)) {
					seperatorStr = priceDisplayBucket[listItem.getCNTVO().getPrice_bucket()];
				}else if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_STOPS)){

					int stop_index = listItem.getStops();
					if(stop_index < 3){
						seperatorStr = stopDisplayBucket[stop_index];
					}
					else{
						seperatorStr = stopDisplayBucket[3];
					}
				}else if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_DEPART_TIME)){

					seperatorStr = FlightUtility.AIR_FLIGHT_LIST_TIME_BUCKET[listItem.getCNTVO().getDepart_bucket()];
				}
				else{
					// Any other key, the return-time key included, uses the row's return bucket.
					seperatorStr = FlightUtility.AIR_FLIGHT_LIST_TIME_BUCKET[listItem.getCNTVO().getReturn_bucket()];
				}
			}

		} catch (Exception e) {
		}

		return seperatorStr;
	}
	

	public void setDataForOrganizeClass() {
		// Sends the current key and trip type to the sort screen. The 2 passed here matches the
		// request code that onActivityResult handles for the sort result.
		OrganizeAvailableFlightsScreens organizeAvailableFlightsScreen = new OrganizeAvailableFlightsScreens();
		OrganizeAvailableFlightsSO organizeAvailableFlightsSO = new OrganizeAvailableFlightsSO();
		organizeAvailableFlightsSO.setOrganizeFlights(currentSortingKeys);
		organizeAvailableFlightsSO.setTypeOfTrip(typeOfTrip);
		AbstractMediator.pushCompendiumScreen(instance, organizeAvailableFlightsScreen, 4,
				hashTable.get("availableFlightsScreen_screenTitle_organizeAvailableFlightScreen"), hashTable.get("global_menuLabel_done"),
				hashTable.get("availableFlightsScreen_screenTitle_organizeAvailableFlightScreen"), hashTable.get("global_buttonText_back"),
				organizeAvailableFlightsSO,
				2, "help text");	
	}
	/**
	 * Prepare the required parameter for the "Filter Screen" & say mediator
	 * to change the screen.
	 */
	public void setDataForFilterClass() {
		// Does nothing while filters are disabled. Otherwise it sets both button guards and stamps
		// the sort key on the live params. If the service has no temporary params yet, it stores a
		// copy made by copyObject; if it has some, it only updates their sort key. The 28 matches
		// the filter request code in onActivityResult.
		if (flightFilterParams.isFiltersEnabled()) {
			isMainButtonClicked = true;
			isNearByClicked = true;
			FlightFilterScreen flightFilterScreen = new FlightFilterScreen();
			FlightDetailsSO flightDetailsSO = new FlightDetailsSO();
			flightDetailsSO.setNumAdults(numAdults);
			flightDetailsSO.setNumSeniors(numSeniors);
			FlightFilterService.getInstance().getFlightFilterParams().setFlightSortByKey(currentSortingKeys);
			if (FlightFilterService.getInstance().getTempFlightFilterParams() == null) {
				FlightFilterParams tempffp = (FlightFilterParams) ServiceUtilityFunctions
						.copyObject(FlightFilterService.getInstance()
						.getFlightFilterParams());
				if (tempffp != null) {
					FlightFilterService.getInstance().setTempFlightFilterParams(
							tempffp);
				}
			}else {
				FlightFilterService.getInstance().getTempFlightFilterParams().setFlightSortByKey(currentSortingKeys);
			}
				AbstractMediator.pushCompendiumScreen(instance, flightFilterScreen,
						4,
						"Filters", hashTable.get("global_menuLabel_done"), "Filters",
						hashTable.get("global_buttonText_back"), null,
						28,
						"help text goes here");
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Code 2 is the sort screen. A changed key is stored on the filter params, and when
		// filters are applied the filtered keys are re-sorted from the filtered hash. Code 28 is
		// the filter screen and only updates the icon. The list itself is rebuilt in onResume,
		// which follows.
		if(requestCode==2 )
		{
			if (resultCode == Activity.RESULT_OK) {
				OrganizeAvailableFlightsSO availableFlightsSO = (OrganizeAvailableFlightsSO) data
						.getExtras().get("INIT_DATA");
					flightFilterParams = FlightFilterService.getInstance().getFlightFilterParams();
				if (!currentSortingKeys.equalsIgnoreCase(availableFlightsSO.getOrganizeFlights())) {
					currentSortingKeys = availableFlightsSO.getOrganizeFlights();
					flightFilterParams.setFlightSortByKey(currentSortingKeys);
					if (flightFilterParams.isAnyFilterApplied()) {
						ArrayList<String> result = (ArrayList<String>) FlightFilterService.getInstance()
								.sortFilterdListBy(currentSortingKeys,
								flightFilterParams.getFilteredHash(),
								flightFilterParams);
						flightFilterParams.setFilteredList(result);
					}
				}
			}
		 }
		else if (requestCode == 28) {
			flightFilterParams = FlightFilterService.getInstance().getFlightFilterParams();
			if(flightFilterParams.isAnyFilterApplied()){
			imgFilterOption.setImageResource(R.drawable.air_avail_flt_filter_icon_on);
			}else {
				imgFilterOption.setImageResource(R.drawable.air_avail_flt_filter_icon_off);	
			}
		}
	 
	}

	/**
	 * Turns an airline code into a drawable id, so AB-1 becomes airline_icon_ab_1. getIdentifier
	 * returns 0 when no such drawable exists.
	 */
	int getResorceID(String imageName) {
		String imgName = "airline_icon_" + imageName.replaceAll("-", "_");
		return (getResources().getIdentifier(imgName.toLowerCase(), "drawable",
				getPackageName()));
	}
	
	public void initScreenData() {		
		// Called from onStart after hashTable is reloaded. The price label set here is replaced in
		// onResume.
		textView_baggage_msg.setText(hashTable.get("global_textLabel_baggagemsg"));
		txtBaggageFees.setText(hashTable.get("global_imageLabel_baggageFees"));
		txtSortByOption.setText("Sort By\nPrice");
	}
	
	/**
	 * Creating the text View dynamically to populate the Operated By
	 * @param opratedBy
	 * @param flightNumber
	 * @return
	 */
	private TextView getNewOperatedbyLayout(String opratedBy,String flightNumber )
	{
		// Builds one operated-by line from the capitalized carrier name, the localized operates
		// label and the flight number, in 9 sp black text.
		TextView opretedLineText= new TextView(getApplicationContext());
		opretedLineText.setText(ServiceUtilityFunctions.capitalizeString(opratedBy)+" "+hashTable.get("availableFlightScreen_textLabel_operatesFlight")+" "+flightNumber);
		opretedLineText.setTextColor(Color.BLACK);
		opretedLineText.setTextSize(9.0f);
		return opretedLineText;
	}
		
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// State is saved only at API level 11 and above, matching the restore condition in
		// onCreate.
		if(DeviceInfoManager.getDeviceAPILevel() >= 11){
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString("currentSortingKeys", currentSortingKeys);
		savedInstanceState.putString("typeOfTrip",typeOfTrip);
		savedInstanceState.putString("departAirportCode",departAirportCode);
		savedInstanceState.putString("departDay",departDay);
		savedInstanceState.putString("departMonth",departMonth);
		savedInstanceState.putString("returnAirportCode",returnAirportCode);
		savedInstanceState.putString("returnMonth",returnMonth);
		savedInstanceState.putString("returnDay",returnDay);		
		}
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		
		super.onRestoreInstanceState(savedInstanceState);
		
	}
	
	  /**
	 * method to return the month number based on month name.
	 * @param monthName
	 * @return
	 */
	public String getMonthNumber(String monthName)
	  {
		  // Matches the trimmed name against the localized short month labels, ignoring case, and
		  // returns a two-digit number. A name with no match comes back trimmed but otherwise
		  // unchanged. monthName must be non-null, since trim runs before the try; an exception
		  // inside the try gives 00.
		  String monthNumber = monthName.trim();
		  
		  try {
			if(monthNumber.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_jan")))
			{
				monthNumber = "01";
			}
			else if(monthNumber.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_feb")))
			{
				monthNumber = "02";
			}
			else if(monthNumber.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_mar")))
			{
				monthNumber = "03";
			}
			else if(monthNumber.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_apr")))
			{
				monthNumber = "04";
			}
			else if(monthNumber.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_may")))
			{
				monthNumber = "05";
			}
			else if(monthNumber.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_jun")))
			{
				monthNumber = "06";
			}
			else if(monthNumber.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_jul")))
			{
				monthNumber = "07";
			}
			else if(monthNumber.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_aug")))
			{
				monthNumber = "08";
			}
			else if(monthNumber.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_sep")))
			{
				monthNumber = "09";
			}
			else if(monthNumber.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_oct")))
			{
				monthNumber = "10";
			}
			else if(monthNumber.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_nov")))
			{
				monthNumber = "11";
			}
			else if(monthNumber.equalsIgnoreCase(hashTable.get("dateScreen_monthShort_dec")))
			{
				monthNumber = "12";
			}
		} catch(Exception e)
		{
			e.printStackTrace();
			
			monthNumber = "00";
		}

		 return monthNumber;
	  }
	
	void enableMiddleMenu(){
		// Colours the base screen's main menu label and adds the arrow drawable on its right.
		String textColor= "#e93b13";		
		Drawable arrow= getResources().getDrawable(R.drawable.bottom_menu_arrow);
		
		tvMainMenuLabel.setTextColor(Color.parseColor(textColor));
		tvMainMenuLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
	}
	
	/**
	 * Adapter over the outer mData list. Rows are SegmentRefDetailsVO items, and a position is a
	 * separator row only when it is recorded in mSeparatorsSet.
	 */
	private class MyCustomAdapter extends BaseAdapter {

		private static final int TYPE_ITEM = 0;
		private static final int TYPE_SEPARATOR = 1;
		/**
		 * Two view types, so ListView recycles item views and separator views in separate pools.
		 */
		private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

		private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();

		private LayoutInflater mInflater;

		/**
		 * Replaces mData with an empty list. onCreate builds the adapter before any handler reads
		 * mData.
		 */
		public MyCustomAdapter() {
			mData = new ArrayList<Object>();
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public void addItem(final Object item) {
			mData.add(item);
		}
		
		/**
		 * Points mData at a new list rather than clearing the old one, so a list someone already
		 * holds keeps its rows.
		 */
		public void removeAll(){
			mData =null;
			mData = new ArrayList<Object>();
		}

		/**
		 * Appends a row, records its index as a separator position and redraws the list.
		 */
		public void addSeparatorItem(final Object item) {
			mData.add(item);
			// save separator position
			mSeparatorsSet.add(mData.size() - 1);
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position) {
			return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
		}

		@Override
		public int getViewTypeCount() {
			return TYPE_MAX_COUNT;
		}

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
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// ListView reuses a view only for the same type, so a recycled view's holder matches
			// its layout.
			int type = getItemViewType(position);
			ViewHolder holder = null;
			
			// Lookups run once per inflated view, and the holder is stored as the view's tag.
			// Which leg views exist depends on selectedSegment, which does not change for the
			// screen, so reused holders stay valid.
			if(convertView == null){
				holder = new ViewHolder();
				
				switch(type){
				
					case 0:
						convertView = mInflater.inflate(R.layout.air_multicity_high_res_available_flight_list_item, null);
						holder.txtflightPrice = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_price);
						holder.txtflightIncreasedPrice = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_increasedPrice);
						holder.txtSeatLeft = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_tv_seatsLeft);
						holder.imgSeatLeft = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_seatsLeft);
						holder.txtSuperSaver = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_tv_supersaver);
						holder.imgAirlineIcon = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_icon_flag);
						holder.txtAirlineName = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_airline_name);
						holder.layout_operated_by_info = (LinearLayout) convertView.findViewById(R.id.multicity_air_avail_flt_layout_for_operatedByText);
						holder.txtSaperator = (TextView) convertView.findViewById(R.id.available_flight_list_item_separator);
						holder.layout_separator = (LinearLayout) convertView.findViewById(R.id.air_avail_flt_layout_for_item_separator);
						holder.layout_separator_line = (LinearLayout) convertView.findViewById(R.id.air_multicity_flt_list_item_layout_separeator_line);
						
						holder.layout_flight_segment1 = (LinearLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout1);
						holder.layout_flight_segment2 = (LinearLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout2);
						holder.layout_flight_segment3 = (LinearLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout3);
						holder.layout_flight_segment4 = (LinearLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout4);
						holder.layout_flight_segment5 = (LinearLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout5);
						holder.layout_flight_segment6 = (LinearLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout6);
						
						holder.txtDepartAirportCode1 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code1);
						holder.txtDepartAirportCode2 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code2);
						holder.txtArrivalAirportCode1 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code1);
						holder.txtArrivalAirportCode2 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code2);
						holder.txtDepartTime1 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time1);
						holder.txtDepartTime2 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time2);
						holder.txtArrivelTime1 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time1);
						holder.txtArrivelTime2 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time2);
						holder.txtLayoverTime1 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time1);
						holder.txtLayoverTime2 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time2);
						holder.txtNumberOfStops1 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop1);
						holder.txtNumberOfStops2 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop2);
						holder.img_deaprtStartTime1 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime1);
						holder.img_deaprtStartTime2 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime2);
						holder.img_departEndTime1 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime1);
						holder.img_departEndTime2 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime2);
						holder.layout_depart_layoverTime1 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime1);
						holder.layout_depart_layoverTime2 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime2);			
						holder.layout_depart_layoverTime_opaque1 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque1);
						holder.layout_depart_layoverTime_opaque2 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque2);
						
						// Legs past selectedSegment are hidden and their holder fields stay null.
						// Every branch binds rows 1 and 2, and higher rows only up to the leg
						// count. With 4 legs, for example, rows 3 and 4 are bound and rows 5 and 6
						// hidden.
						if(selectedSegment == 2){
							holder.layout_flight_segment3.setVisibility(View.GONE);  // main layout of 3rd segment
							holder.layout_flight_segment4.setVisibility(View.GONE);  // main layout of 4th  segment
							holder.layout_flight_segment5.setVisibility(View.GONE);// main layout of 5th segment
							holder.layout_flight_segment6.setVisibility(View.GONE);// main layout of 6th segment							
						}
						else if(selectedSegment == 3){
							holder.layout_flight_segment4.setVisibility(View.GONE);  // main layout of 4th  segment
							holder.layout_flight_segment5.setVisibility(View.GONE);// main layout of 5th segment
							holder.layout_flight_segment6.setVisibility(View.GONE);// main layout of 6th segment
							
							holder.txtDepartAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code3);							
							holder.txtArrivalAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code3);
							holder.txtDepartTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time3);
							holder.txtArrivelTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time3);
														
							holder.txtLayoverTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time3);							
							holder.txtNumberOfStops3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop3);
														
							holder.img_deaprtStartTime3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime3);
							holder.img_departEndTime3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime3);											
							holder.layout_depart_layoverTime3 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime3);										
							holder.layout_depart_layoverTime_opaque3 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque3);
														
						}
						else if(selectedSegment == 4){
							holder.layout_flight_segment5.setVisibility(View.GONE);// main layout of 5th segment
							holder.layout_flight_segment6.setVisibility(View.GONE);// main layout of 6th segment
							
							holder.txtDepartAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code3);
							holder.txtDepartAirportCode4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code4);
							holder.txtArrivalAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code3);
							holder.txtArrivalAirportCode4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code4);
							holder.txtDepartTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time3);
							holder.txtDepartTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time4);
							holder.txtArrivelTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time3);
							holder.txtArrivelTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time4);							
							holder.txtLayoverTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time3);
							holder.txtLayoverTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time4);
							holder.txtNumberOfStops3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop3);
							holder.txtNumberOfStops4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop4);
							
							holder.img_deaprtStartTime3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime3);
							holder.img_deaprtStartTime4 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime4);
							holder.img_departEndTime3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime3);
							holder.img_departEndTime4 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime4);
							holder.layout_depart_layoverTime3 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime3);
							holder.layout_depart_layoverTime4 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime4);
							holder.layout_depart_layoverTime_opaque3 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque3);
							holder.layout_depart_layoverTime_opaque4 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque4);
							
						}
						else if(selectedSegment == 5)
						{
							holder.layout_flight_segment6.setVisibility(View.GONE);// main layout of 6th segment
							
							holder.txtDepartAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code3);
							holder.txtDepartAirportCode4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code4);
							holder.txtDepartAirportCode5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code5);
							
							holder.txtArrivalAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code3);
							holder.txtArrivalAirportCode4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code4);
							holder.txtArrivalAirportCode5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code5);
							
							holder.txtDepartTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time3);
							holder.txtDepartTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time4);
							holder.txtDepartTime5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time5);
														
							holder.txtArrivelTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time3);
							holder.txtArrivelTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time4);
							holder.txtArrivelTime5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time5);
							
							holder.txtLayoverTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time3);
							holder.txtLayoverTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time4);
							holder.txtLayoverTime5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time5);
							
							holder.txtNumberOfStops3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop3);
							holder.txtNumberOfStops4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop4);
							holder.txtNumberOfStops5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop5);
							
							holder.img_deaprtStartTime3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime3);							
							holder.img_departEndTime3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime3);
							holder.layout_depart_layoverTime3 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime3);							
							holder.layout_depart_layoverTime_opaque3 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque3);
							
							holder.img_deaprtStartTime4 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime4);
							holder.img_departEndTime4 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime4);
							holder.layout_depart_layoverTime4 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime4);						
							holder.layout_depart_layoverTime_opaque4 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque4);
														
							holder.img_departEndTime5 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime5);
							holder.img_deaprtStartTime5 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime5);
							holder.layout_depart_layoverTime5 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime5);						
							holder.layout_depart_layoverTime_opaque5 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque5);
							
						}
						else{
							
							// Six legs, or any count outside 2 to 5, binds every row and hides
							// none.
							holder.txtDepartAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code3);
							holder.txtDepartAirportCode4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code4);
							holder.txtDepartAirportCode5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code5);
							holder.txtDepartAirportCode6 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code6);
							
							holder.txtArrivalAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code3);
							holder.txtArrivalAirportCode4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code4);
							holder.txtArrivalAirportCode5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code5);
							holder.txtArrivalAirportCode6 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code6);
							
							holder.txtDepartTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time3);
							holder.txtDepartTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time4);
							holder.txtDepartTime5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time5);
							holder.txtDepartTime6 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time6);
							
							holder.txtArrivelTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time3);
							holder.txtArrivelTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time4);
							holder.txtArrivelTime5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time5);
							holder.txtArrivelTime6 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time6);
														
							holder.txtLayoverTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time3);
							holder.txtLayoverTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time4);
							holder.txtLayoverTime5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time5);
							holder.txtLayoverTime6 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time6);
							
							holder.txtNumberOfStops3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop3);
							holder.txtNumberOfStops4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop4);
							holder.txtNumberOfStops5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop5);
							holder.txtNumberOfStops6 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop6);
							
							
							
							holder.img_deaprtStartTime3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime3);
							holder.img_departEndTime3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime3);
							holder.layout_depart_layoverTime3 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime3);
							holder.layout_depart_layoverTime_opaque3 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque3);
							
							holder.img_deaprtStartTime4 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime4);
							holder.img_departEndTime4 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime4);
							holder.layout_depart_layoverTime4 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime4);						
							holder.layout_depart_layoverTime_opaque4 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque4);
														
							holder.img_departEndTime5 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime5);
							holder.img_deaprtStartTime5 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime5);
							holder.layout_depart_layoverTime5 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime5);						
							holder.layout_depart_layoverTime_opaque5 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque5);
							
							holder.img_departEndTime6 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime6);
							holder.img_deaprtStartTime6 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime6);
							holder.layout_depart_layoverTime6 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime6);							
							holder.layout_depart_layoverTime_opaque6 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque6);
							
						}
						
										
						holder.layout_near_by_info = (LinearLayout) convertView.findViewById(R.id.multicity_avail_flt_layout_near_by_airport_info);
						holder.layout_baggage_alert = (LinearLayout) convertView.findViewById(R.id.multicity_air_avail_flt_layout_baggage_alert);
						holder.layout_operatedby_airline = (LinearLayout) convertView.findViewById(R.id.multicity_avail_flt_layout_operatedby_airline);						
						holder.layoutAirportChangeAlert = (LinearLayout) convertView.findViewById(R.id.multicity_avail_flt_layout_for_airport_change);
						
						holder.txtNearByInfo = (TextView) convertView.findViewById(R.id.multicty_avail_flight_list_item_txt_near_by_airport);
						holder.txtOperatedByInfo = (TextView) convertView.findViewById(R.id.multicity_avail_flight_list_item_txt_operatedBy);
						holder.txtBaggageInfo = (TextView) convertView.findViewById(R.id.multicity_avail_flight_list_item_txt_BaggageAlert);
						holder.txtAirportChange = (TextView) convertView.findViewById(R.id.multicity_avail_flt_txt_airport_change_txt);
						
						// Click handlers are attached once per inflated view and stay with it
						// through recycling.
						holder.txtSuperSaver.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								callSuperSaverPopupScreen();
							}
						});
						
						holder.txtBaggageInfo.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								AbstractMediator.showPopupForMessageDisplay(instance, "Baggage alert !" ,"This particular flight requires you to claim your baggage at the connecting airport and check it again for your next flight. If you have excess or checked-in baggage, there may be an applicable fee from the airline.", "Ok");
							}
						});

						break;
					case 1:
						// Separator rows only fill the label view.
						convertView = mInflater.inflate(R.layout.air_available_flight_list_separator, null);
						holder.txtSaperator = (TextView) convertView.findViewById(R.id.available_flight_list_saperaotr);
						
						break;
					default:
						break;
				}
				convertView.setTag(holder);
			}
			else{
				holder = (ViewHolder)convertView.getTag();
			}			
			
			
			// Item rows only. The sold-out and price-change block after this runs for both view
			// types.
			if(type != 1){
			
				// The row is kept in the shared tempSemgRefDtl field, which the price block at the
				// end reads.
				tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(position);
				InBoundOptionVO inBoundOptionVO = null;				
				OutBoundOptionVO outBoundOptionVO = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO()
						   									 .getOutBoundOptionsVO()
						   									 .getOutBoundOptionVOArray()
						   									 .get(tempSemgRefDtl.getOutBoundOptionId());
					
				// Optional parts are hidden on each bind because views are reused. Each check
				// below turns on only what this row needs.
				holder.layout_near_by_info.setVisibility(View.GONE);
				holder.layout_baggage_alert.setVisibility(View.GONE);
				holder.layout_operatedby_airline.setVisibility(View.GONE);				
				holder.layoutAirportChangeAlert.setVisibility(View.GONE);
				holder.layout_separator.setVisibility(View.GONE);	
				holder.layout_separator_line.setVisibility(View.GONE);
				
				// For later rows, the header follows the first visible row. An in-row separator
				// shows when this row's group differs from the previous row's. The first visible
				// row never shows one, because the header already names its group.
				if(position > 0) {
					int first_visible_position = ((AdapterView)parent).getFirstVisiblePosition();
					
					if(first_visible_position < mData.size()){
						updateListHeader(currentSortingKeys, (SegmentRefDetailsVO) mData.get(first_visible_position));
					}
					
					if(first_visible_position != position){
						if(isItemSeparatorRequired(currentSortingKeys, tempSemgRefDtl, (SegmentRefDetailsVO) mData.get(position-1))){
							holder.txtSaperator.setText(getSeparatorText(currentSortingKeys, tempSemgRefDtl));
							holder.layout_separator.setVisibility(View.VISIBLE);
							holder.layout_separator_line.setVisibility(View.VISIBLE);
						}
					}
				} else{
					updateListHeader(currentSortingKeys, tempSemgRefDtl);
				}
				
				
				// airlineCodeTempAll holds the first marketing code seen. Inbound legs are scanned
				// before the outbound, so the first inbound leg supplies it. Any later code that
				// differs marks the row as multiple airlines.
				String airlineCodeTempAll = null;
				boolean isMultipleAirline = false;				
				boolean isAirportChange = false;
				
				// Operated-by lines are added fresh on each bind, so lines left on a reused view
				// are removed first.
				holder.layout_operated_by_info.removeAllViews();				
				
				// Outbound endpoints are the first segment's departure and the last segment's
				// arrival, so connections in between never show.
				if((outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode() != null) 
						&& (outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode() != null))
				{					
					holder.txtDepartAirportCode1.setText(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
					holder.txtArrivalAirportCode1.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
					
									
					
					// A code that is not a key in nearByCitiesHash gets a fixed highlight colour
					// and turns on the nearby label. Every other code's background is reset to
					// transparent, which clears any highlight a reused view still carries.
					if(! nearByCitiesHash.containsKey(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode())){
						holder.layout_near_by_info.setVisibility(View.VISIBLE);
						holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
						holder.txtDepartAirportCode1.setBackgroundColor(Color.parseColor("#feec93"));
					}
					else
					{
						holder.txtDepartAirportCode1.setBackgroundColor(Color.TRANSPARENT);
					}
						
					if(! nearByCitiesHash.containsKey(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode())){
						holder.layout_near_by_info.setVisibility(View.VISIBLE);
						holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
						holder.txtArrivalAirportCode1.setBackgroundColor(Color.parseColor("#feec93"));
					}
					else
					{
						holder.txtArrivalAirportCode1.setBackgroundColor(Color.TRANSPARENT);
					}
						
					
				}
				
				// The outbound is styled with index -1. Errors are only printed, so the row may
				// stay partly bound.
				try {
					opaqueImplemenatation(holder, outBoundOptionVO, inBoundOptionVO,-1);	
				} catch (Exception e) {				
					e.printStackTrace();
				}				
					
					
				// Inbound option ids come in leg order, and index i draws into row i + 2. A
				// missing option skips every check for that leg.
				for(int i = 0; i < selectedSegment - 1; i++){
					inBoundOptionVO = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO()
							   			 .getInBoundOptionsVO()
				  			   			 .getInBoundOptionVOArray()
										 .get(tempSemgRefDtl.getInBoundOptionIdArray().get(i));
					
					if(inBoundOptionVO != null){
						// A null or empty segment list shows the not-applicable label for both
						// codes of that leg.
						if((inBoundOptionVO != null) && (inBoundOptionVO.getFlightSegmentVOArray() != null) && (inBoundOptionVO.getFlightSegmentVOArray().size() > 0))
						{	
							if(i == 0){								
								holder.txtDepartAirportCode2.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
								holder.txtArrivalAirportCode2.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtDepartAirportCode2.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtDepartAirportCode2.setBackgroundColor(Color.TRANSPARENT);
								}
								
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtArrivalAirportCode2.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtArrivalAirportCode2.setBackgroundColor(Color.TRANSPARENT);
								}
								
							}											
							else if(i == 1){								
								holder.txtDepartAirportCode3.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
								holder.txtArrivalAirportCode3.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
								
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtDepartAirportCode3.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtDepartAirportCode3.setBackgroundColor(Color.TRANSPARENT);
								}
								
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtArrivalAirportCode3.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtArrivalAirportCode3.setBackgroundColor(Color.TRANSPARENT);
								}
								
							}else if(i == 2){								
								holder.txtDepartAirportCode4.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
								holder.txtArrivalAirportCode4.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtDepartAirportCode4.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtDepartAirportCode4.setBackgroundColor(Color.TRANSPARENT);
								}
								
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtArrivalAirportCode4.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtArrivalAirportCode4.setBackgroundColor(Color.TRANSPARENT);
								}
								
							}else if(i == 3){								
								holder.txtDepartAirportCode5.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
								holder.txtArrivalAirportCode5.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
								
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtDepartAirportCode5.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtDepartAirportCode5.setBackgroundColor(Color.TRANSPARENT);
									
								}
								
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtArrivalAirportCode5.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtArrivalAirportCode5.setBackgroundColor(Color.TRANSPARENT);
								}								
								
							}else if(i == 4){								
								holder.txtDepartAirportCode6.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
								holder.txtArrivalAirportCode6.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
								
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtDepartAirportCode6.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtDepartAirportCode6.setBackgroundColor(Color.TRANSPARENT);
									
								}
								
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtArrivalAirportCode6.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtArrivalAirportCode6.setBackgroundColor(Color.TRANSPARENT);
								}								
								
							}
						}else
						{
							if (i == 0) {
								holder.txtDepartAirportCode2.setText(hashTable
										.get("global_textLabel_notApplicable"));
								holder.txtArrivalAirportCode2.setText(hashTable
										.get("global_textLabel_notApplicable"));
							} else if (i == 1) {
								holder.txtDepartAirportCode3.setText(hashTable
										.get("global_textLabel_notApplicable"));
								holder.txtArrivalAirportCode3.setText(hashTable
										.get("global_textLabel_notApplicable"));
							} else if (i == 2) {
								holder.txtDepartAirportCode4.setText(hashTable
										.get("global_textLabel_notApplicable"));
								holder.txtArrivalAirportCode4.setText(hashTable
										.get("global_textLabel_notApplicable"));
							} else if (i == 3) {
								holder.txtDepartAirportCode5.setText(hashTable
										.get("global_textLabel_notApplicable"));
								holder.txtArrivalAirportCode5.setText(hashTable
										.get("global_textLabel_notApplicable"));
							}
							else if(i == 4){
								holder.txtDepartAirportCode6.setText(hashTable
										.get("global_textLabel_notApplicable"));
								holder.txtArrivalAirportCode6.setText(hashTable
										.get("global_textLabel_notApplicable"));
							}
						}
						
						// opaque implementation 
						try {
							opaqueImplemenatation(holder, outBoundOptionVO, inBoundOptionVO,i);	
						} catch (Exception e) {				
							e.printStackTrace();
						}
						
						// A baggage alert on any segment shows the row alert. An airport change is
						// flagged when a segment's arrival code differs from the next segment's
						// departure, for example arriving at LGA and leaving from JFK.
						for(int j = 0; j < inBoundOptionVO.getFlightSegmentVOArray().size() ; j++){
							if((inBoundOptionVO.getFlightSegmentVOArray().get(j).isBaggageAlert()))
							{
								holder.layout_baggage_alert.setVisibility(View.VISIBLE);
								holder.txtBaggageInfo.setText(hashTable.get("global_screenLabel_baggageAlert"));
							}							
							if((inBoundOptionVO.getFlightSegmentVOArray().get(j).getArrivalAirportVO().getLocationCode() != null)&&
									(inBoundOptionVO.getFlightSegmentVOArray().size() > j + 1)){
								if((inBoundOptionVO.getFlightSegmentVOArray().get(j + 1).getDepartureAirportVO().getLocationCode() != null)&&
										(!inBoundOptionVO.getFlightSegmentVOArray().get(j).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(inBoundOptionVO.getFlightSegmentVOArray().get(j + 1).getDepartureAirportVO().getLocationCode())))
								{
									isAirportChange = true;
								}
							}
						}
						// Partner details are skipped for opaque fares, judged by the outbound's
						// first segment. A segment whose operating text differs from its marketing
						// code adds a line. Two-letter text is taken as a code and named through
						// the airline database; longer text is shown as it is.
						if(!outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque())
						{
							for(int k = 0; k < inBoundOptionVO.getFlightSegmentVOArray().size(); k++){
									if(!inBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText().equalsIgnoreCase(inBoundOptionVO.getFlightSegmentVOArray().get(k).getMarketingAirlineVO().getCode()))
									{										
										if((inBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText()).length() == 2){											
											holder.layout_operated_by_info.addView(getNewOperatedbyLayout(DatabaseUtility.getAirlineNameForAirlineCode(instance, inBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText()), inBoundOptionVO.getFlightSegmentVOArray().get(k).getFlightNumber()));				
										}else{
											holder.layout_operated_by_info.addView(getNewOperatedbyLayout(inBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText(), inBoundOptionVO.getFlightSegmentVOArray().get(k).getFlightNumber()));
										}
									}								
									if(!inBoundOptionVO.getFlightSegmentVOArray().get(k).getMarketingAirlineVO().getCode().equalsIgnoreCase(inBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText()))
									{
										holder.layout_operatedby_airline.setVisibility(View.VISIBLE);
										holder.txtOperatedByInfo.setText(hashTable.get("global_availableFlightsScreen_textlabel_operatedByPartner"));
									}
									
									String airlineCodeTemp = inBoundOptionVO.getFlightSegmentVOArray().get(k).getMarketingAirlineVO().getCode();
									if(k == 0 && airlineCodeTempAll == null)
										airlineCodeTempAll = airlineCodeTemp;
									
									if((airlineCodeTemp != null) && (airlineCodeTempAll != null) && (!airlineCodeTemp.equalsIgnoreCase(airlineCodeTempAll)))
									{
										isMultipleAirline = true;
									}
									
							}
						}
					}
						
				}
				
								
				
				// Same partner and carrier checks for the outbound. Any exception hides both
				// partner areas with INVISIBLE, so they keep their space.
				try {
					
					if(!outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque())
					{
						for(int k = 0; k < outBoundOptionVO.getFlightSegmentVOArray().size(); k++){										
							if(!outBoundOptionVO.getFlightSegmentVOArray().get(k).getMarketingAirlineVO().getCode().equalsIgnoreCase(outBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText()))
							{
								holder.layout_operatedby_airline.setVisibility(View.VISIBLE);
								holder.txtOperatedByInfo.setText(hashTable.get("global_availableFlightsScreen_textlabel_operatedByPartner"));
							}
							if(!outBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText().equalsIgnoreCase(outBoundOptionVO.getFlightSegmentVOArray().get(k).getMarketingAirlineVO().getCode()))
							{	
								if((outBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText()).length() == 2){
									holder.layout_operated_by_info.addView(getNewOperatedbyLayout(DatabaseUtility.getAirlineNameForAirlineCode(instance, outBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText()), outBoundOptionVO.getFlightSegmentVOArray().get(k).getFlightNumber()));				
								}else{
									holder.layout_operated_by_info.addView(getNewOperatedbyLayout(outBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText(), outBoundOptionVO.getFlightSegmentVOArray().get(k).getFlightNumber()));
								}
							}								
							
							String airlineCodeTemp = outBoundOptionVO.getFlightSegmentVOArray().get(k).getMarketingAirlineVO().getCode();
							if(k == 0 && airlineCodeTempAll == null)
								airlineCodeTempAll = airlineCodeTemp;
							
							if((airlineCodeTemp != null) && (airlineCodeTempAll != null) && (!airlineCodeTemp.equalsIgnoreCase(airlineCodeTempAll)))
							{
								isMultipleAirline = true;
							}								
							
						}
						
					}
					
				} catch (Exception e) {					
					e.printStackTrace();
					holder.layout_operatedby_airline.setVisibility(View.INVISIBLE);
					holder.layout_operated_by_info.setVisibility(View.INVISIBLE);
				}
				
				// Baggage alert and airport change checks for the outbound segments, by the same
				// rules as the inbound ones.
				for(int j = 0; j < outBoundOptionVO.getFlightSegmentVOArray().size() ; j++)
				{
					if((outBoundOptionVO.getFlightSegmentVOArray().get(j).isBaggageAlert()))
					{
						holder.layout_baggage_alert.setVisibility(View.VISIBLE);
						holder.txtBaggageInfo.setText(hashTable.get("global_screenLabel_baggageAlert"));
					}							
					
					if((outBoundOptionVO.getFlightSegmentVOArray().get(j).getArrivalAirportVO().getLocationCode() != null)&&
							(outBoundOptionVO.getFlightSegmentVOArray().size() > j + 1)){
						if((outBoundOptionVO.getFlightSegmentVOArray().get(j + 1).getDepartureAirportVO().getLocationCode() != null)&&
								(!outBoundOptionVO.getFlightSegmentVOArray().get(j).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(outBoundOptionVO.getFlightSegmentVOArray().get(j + 1).getDepartureAirportVO().getLocationCode())))
						{
							isAirportChange = true;
						}
					}
				}
				
				// Badge priority: an opaque fare shows Super Saver, then a nonzero LMF value shows
				// the last minute text, then a seat count other than -1 shows the seats left.
				// Otherwise no badge is shown.
				if(outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque())
				{	
					holder.txtSeatLeft.setVisibility(View.GONE);
					holder.txtSuperSaver.setVisibility(View.VISIBLE);
					holder.imgSeatLeft.setVisibility(View.VISIBLE);
					holder.imgSeatLeft.setImageResource(R.drawable.air_avail_flt_list_alternate_date_alert);
					holder.txtSuperSaver.setText("Super Saver Fare*");					
				}
				else
				{
					if((tempSemgRefDtl !=  null) && (tempSemgRefDtl.getCNTVO() != null) && (tempSemgRefDtl.getCNTVO().getLMF() != 0))
					{
						holder.txtSuperSaver.setVisibility(View.GONE);
						holder.txtSeatLeft.setVisibility(View.VISIBLE);
						holder.imgSeatLeft.setVisibility(View.VISIBLE);
						holder.imgSeatLeft.setImageResource(R.drawable.air_avail_flt_list_alternate_date_alert);
						holder.txtSeatLeft.setText("Last Minute Flight!");
					}
					else if((tempSemgRefDtl !=  null) && (tempSemgRefDtl.getCNTVO().getSeatsLeft() != null) && !tempSemgRefDtl.getCNTVO().getSeatsLeft().trim().equalsIgnoreCase("-1"))
					{					
						holder.txtSuperSaver.setVisibility(View.GONE);
						holder.txtSeatLeft.setVisibility(View.VISIBLE);
						holder.imgSeatLeft.setVisibility(View.VISIBLE);
						holder.imgSeatLeft.setImageResource(R.drawable.air_avail_flt_list_setleft);
						
						// The number and the word Ticket or Tickets are bolded. With 3 seats the
						// text is Only 3 Tickets left at this price!; the bold span starts at
						// index 5 and ends at 7 + 7 = 14.
						int seatLeft = Integer.parseInt(tempSemgRefDtl.getCNTVO().getSeatsLeft().trim());
						if(seatLeft > 1)
						{
							String details = "Only " + seatLeft + " Tickets left at this price!";
							SpannableString str = new SpannableString(details);
							int endIndex = details.indexOf("Tickets") + 7;
							str.setSpan(new StyleSpan(Typeface.BOLD), details.indexOf(tempSemgRefDtl.getCNTVO().getSeatsLeft().trim()), endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);							
							holder.txtSeatLeft.setText(str, TextView.BufferType.SPANNABLE);
						}
						else
						{
							String details = "Only " + seatLeft + " Ticket left at this price!";
							SpannableString str = new SpannableString(details);
							int endIndex = details.indexOf("Ticket") + 6;
							str.setSpan(new StyleSpan(Typeface.BOLD), details.indexOf(tempSemgRefDtl.getCNTVO().getSeatsLeft().trim()), endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);							
							holder.txtSeatLeft.setText(str, TextView.BufferType.SPANNABLE);
						}
					}
					else
					{
						holder.txtSeatLeft.setVisibility(View.GONE);						
						holder.imgSeatLeft.setVisibility(View.GONE);
						holder.txtSuperSaver.setVisibility(View.GONE);						
					}
				}
				
				
				
				/* 
				 * take the adult fare, else the senior fare, from the response
				 */		
				
				if((tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO() != null) || 
							(tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO() != null))
				{
					// The adult fare is shown when there are adults and its text exists, otherwise
					// the senior fare. The value is rounded up, so 245.10 shows $246.
					if((Integer.parseInt(numAdults) > 0 ) && (tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare() != null))
					{
						holder.txtflightPrice.setText("$"+ (int)Math.ceil(Float.parseFloat(tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare())));
					}									
					else if((Integer.parseInt(numSeniors) > 0) && (tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare() != null))
					{
						holder.txtflightPrice.setText("$"+ (int)Math.ceil(Float.parseFloat(tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare())));
					}		
					else
					{
						holder.txtflightPrice.setText(hashTable.get("global_textLabel_notApplicable"));
					}
				}


				// Opaque fares show a generic icon and the major airline label. Mixed carriers
				// show the multiple airlines icon. Otherwise ImageLoader loads the logo by
				// marketing code and the name comes from the airline database.
				if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getMarketingAirlineVO().getCode() != null)
				{
					if(outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque())
					{
						holder.imgAirlineIcon.setImageResource(R.drawable.gen);						
						holder.txtAirlineName.setText(hashTable.get("flightDetailsScreen_textLabel_majorAirline"));
					}
					else if(isMultipleAirline)
					{
						holder.imgAirlineIcon.setImageResource(R.drawable.airline_icon_multiple_airline);						
						holder.txtAirlineName.setText("Multiple Airlines");
					}
					else{
						
						String airlineCode = outBoundOptionVO.getFlightSegmentVOArray().get(0).getMarketingAirlineVO().getCode();
						String url1 = "http://airline-logos.example/m/i/ai/"+airlineCode+".gif";					
						ImageLoader.getInstance().displayImage(url1, holder.imgAirlineIcon);	
						
						holder.txtAirlineName.setText(DatabaseUtility.getAirlineNameForAirlineCode(instance, outBoundOptionVO.getFlightSegmentVOArray().get(0).getMarketingAirlineVO().getCode()));
					}
				}
				else{
					
					holder.imgAirlineIcon.setImageResource(R.drawable.airline_icon_gen);
					holder.txtAirlineName.setText("");
				}
				
				// An airport change is also recorded on the row object, not only shown.
				if(isAirportChange)
				{
					tempSemgRefDtl.setAirportChange(isAirportChange);
					holder.layoutAirportChangeAlert.setVisibility(View.VISIBLE);
					holder.txtAirportChange.setText("You have an airport change.");
				}	
			}
			
			
			// Reads the shared tempSemgRefDtl. Sold out replaces the price text. A changed price
			// shows the new total cut to whole dollars, beside the breakdown fare rounded up and
			// struck through, with the price moved up 5 pixels.
			if(tempSemgRefDtl != null && 
				tempSemgRefDtl.isSoldOut()){
				
				holder.txtflightPrice.setText("Sold Out");
				holder.txtflightIncreasedPrice.setVisibility(View.GONE);
				
			}else if(tempSemgRefDtl != null && 
					tempSemgRefDtl.isPriceChanged()){
		
		holder.txtflightIncreasedPrice.setVisibility(View.VISIBLE);
		
		holder.txtflightPrice.setText("$"+ (int)tempSemgRefDtl.getIncreasedPriceTotalPriceChange());
		
		if((Integer.parseInt(numAdults) > 0 ) && (tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare() != null))
		{
			holder.txtflightIncreasedPrice.setText("$"+ (int)Math.ceil(Float.parseFloat(tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare())));
		}									
		else if((Integer.parseInt(numSeniors) > 0) && (tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare() != null))
		{
			holder.txtflightIncreasedPrice.setText("$"+ (int)Math.ceil(Float.parseFloat(tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare())));
		}		
		else
		{
			holder.txtflightIncreasedPrice.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		
		// The strike-through flag is added to the price view's current paint flags.
		holder.txtflightIncreasedPrice.setPaintFlags(holder.txtflightPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);	
		holder.txtflightPrice.setPadding(0, -5, 0, 0);
		
		}else{
		    
			holder.txtflightIncreasedPrice.setVisibility(View.GONE);
			holder.txtflightPrice.setPadding(0, 0, 0, 0);
		    
		}
			
			
			return convertView;
		}

		/**
		 * Tells whether a section separator is needed between two
		 * consecutive items for the current sorting key
		 */
		private boolean isItemSeparatorRequired(String sortBy,
				SegmentRefDetailsVO currentItem, SegmentRefDetailsVO previousItem) {
			// Price and time keys compare bucket numbers. For stops, no separator is added once
			// the previous row has 3 or more stops, so all such rows form one group. Any other key
			// compares return buckets. A null row never gets a separator.
			boolean result = false;
			if ((currentItem != null && previousItem != null)) {
				if (currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_PRICE)) {
					if (currentItem.getCNTVO().getPrice_bucket() != previousItem
							.getCNTVO().getPrice_bucket()) {
						result = true;
					}
				} else if (currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_STOPS)) {
					if (previousItem.getStops() >= 3) {

						result = false;
					} else if (currentItem.getStops() != previousItem
							.getStops()) {
						result = true;
					}
				} else if (currentSortingKeys
						.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_DEPART_TIME)) {

					if (currentItem.getCNTVO().getDepart_bucket() != previousItem
							.getCNTVO().getDepart_bucket()) {
						result = true;
					}
				} else if (currentItem.getCNTVO().getReturn_bucket() != previousItem
						.getCNTVO().getReturn_bucket()) {
					result = true;
				}
			}

			return result;
		}

		/**
		 * Renders the row according to the opaque type of the flight, for
		 * the outbound (currentInboound == -1) or the given inbound.
		 */
		public void opaqueImplemenatation(ViewHolder holder,
				OutBoundOptionVO outBoundOptionVO,
				InBoundOptionVO inBoundOptionVO, int currentInboound) {

			// The opaque type is read from the outbound's first segment and applied to every leg.
			// Types 0 and 1 show full details, 2 hides the times but keeps the duration, and 3
			// hides both. Other values change nothing.
			int opauqeType = outBoundOptionVO.getFlightSegmentVOArray().get(0)
					.getOpaqueType();

			switch (opauqeType) {
			case 0:
				// Non Opaque //
				if (currentInboound == -1) {
					NonAndPartialOpaqueFlightForOutbound(holder,
							outBoundOptionVO);
				} else {
					NonAndPartialOpaqueFlightForInbounds(holder,
							inBoundOptionVO, currentInboound);
				}

				break;
			case 1:
				// Partial Opaque //
				if (currentInboound == -1) {
					NonAndPartialOpaqueFlightForOutbound(holder,
							outBoundOptionVO);
				} else {
					NonAndPartialOpaqueFlightForInbounds(holder,
							inBoundOptionVO, currentInboound);
				}

				break;
			case 2:
				// Semi Opaque //
				if (currentInboound == -1) {
					semiOpaqueFlightForOutBound(holder, outBoundOptionVO);
				} else {

					semiOpaqueFlightForInbound(holder, outBoundOptionVO,
							inBoundOptionVO, currentInboound);

				}
				break;
			case 3:
				// fully Opaque //

				if (currentInboound == -1) {
					fullOpaqueFlightForOutBound(holder, outBoundOptionVO);
				} else {
					fullOpaqueFlightForInBound(holder, outBoundOptionVO,
							inBoundOptionVO, currentInboound);

				}

				break;

			default:
				break;
			}
		}

		/*
		 * @NonAndPartialOpaqueFlightForOutbound -This function implements all
		 * UI changes under non-opague and partial opague flights in case of
		 * outBoundOption
		 */
		public void NonAndPartialOpaqueFlightForOutbound(ViewHolder holder,
				OutBoundOptionVO outBoundOptionVO) {
			// Shows the times and stops, and hides the placeholder images and the opaque duration
			// area. This undoes opaque styling left on a reused view.
			holder.txtDepartTime1.setVisibility(View.VISIBLE);

			holder.txtArrivelTime1.setVisibility(View.VISIBLE);
			holder.img_deaprtStartTime1.setVisibility(View.GONE);
			holder.img_departEndTime1.setVisibility(View.GONE);
			holder.txtNumberOfStops1.setVisibility(View.VISIBLE);

			/* Hiding the opaque layover layout */
			holder.layout_depart_layoverTime_opaque1.setVisibility(View.GONE);
			holder.layout_depart_layoverTime1.setVisibility(View.VISIBLE);
			// Times are reformatted. A parse failure shows not-applicable, while a null time keeps
			// the view's old text.
			if (outBoundOptionVO.getFlightSegmentVOArray().get(0)
					.getDepartureDateTime() != null) {
				/* Reformatting the deaprture date */
				try {
					holder.txtDepartTime1
							.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(
									ServiceUtilityFunctions.getDefaultDateFormat(outBoundOptionVO
											.getFlightSegmentVOArray().get(0)
											.getDepartureDateTime()), true));
				} catch (Exception e) {
					holder.txtDepartTime1.setText(hashTable
							.get("global_textLabel_notApplicable"));
				}

			}
			if (outBoundOptionVO
					.getFlightSegmentVOArray()
					.get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1)
					.getArrivalDateTime() != null) {
				try {
					holder.txtArrivelTime1
							.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(
									ServiceUtilityFunctions.getDefaultDateFormat(outBoundOptionVO
											.getFlightSegmentVOArray()
											.get(outBoundOptionVO
													.getFlightSegmentVOArray()
													.size() - 1)
											.getArrivalDateTime()), true));
				} catch (Exception e) {
					holder.txtArrivelTime1.setText(hashTable
							.get("global_textLabel_notApplicable"));
				}
			}

			/* Reformatting the flight duration */

			if (outBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType()
					.equalsIgnoreCase("T")) {
				// Type T: the first segment's duration covers the whole trip and is split at the
				// dot. For example, 5.40 gives 5, the hour label, a space, 40 and the minute
				// label.
				try {
					String[] timeItems = outBoundOptionVO
							.getFlightSegmentVOArray().get(0)
							.getFlightDuration().split("[.]");
					holder.txtLayoverTime1.setText(timeItems[0]
							+ hashTable
									.get("global_textLabel_hour")
							+ " " + timeItems[1]
							+ hashTable
									.get("global_textLabel_minute"));
				} catch (Exception e) {
					holder.txtLayoverTime1.setText(hashTable
							.get("global_textLabel_notApplicable"));
				}
			} else if (outBoundOptionVO.getFlightSegmentVOArray().get(0)
					.getFDType().equalsIgnoreCase("S")) {

				/* Summing segment durations and the layovers between them */
				try {
					// Type S: each segment's hours and minutes are summed, plus the gap between
					// each arrival and the next departure. For example, 2.30 and 1.45 with a 1 h
					// 20 min layover give 4 hours and 95 minutes, carried to 05 hours 35 minutes.
					int totalHours = 0;
					int totalMinutes = 0;
					for (int i = 0; i < outBoundOptionVO
							.getFlightSegmentVOArray().size(); i++) {
						String[] segmentFlightDurationArray = outBoundOptionVO
								.getFlightSegmentVOArray().get(i)
								.getFlightDuration().split("[.]");
						totalHours += Integer
								.parseInt(segmentFlightDurationArray[0]);
						totalMinutes += Integer
								.parseInt(segmentFlightDurationArray[1]);
						currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO
								.getFlightSegmentVOArray().get(i)
								.getArrivalDateTime());

						if (i < outBoundOptionVO.getFlightSegmentVOArray()
								.size() - 1) {

							nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO
									.getFlightSegmentVOArray().get(i + 1)
									.getDepartureDateTime());

							// The gap goes from milliseconds to whole seconds, then hours come
							// from dividing by 3600 and minutes from the remainder. For example,
							// 4800 seconds gives 1 hour and 20 minutes.
							long timeDiffinMS = nextSegmentDepartDate
									.getTime()
									- currentSegmentArrivalDate.getTime();

							long layoverSeconds = TimeUnit.MILLISECONDS
									.toSeconds(timeDiffinMS);

							totalHours += (int) Math.floor(layoverSeconds / 3600L);
							totalMinutes += (int) Math
									.floor((int) layoverSeconds % 3600 / 60);
						}
					}

					totalHours += (int) Math.floor(totalMinutes / 60);
					totalMinutes = totalMinutes % 60;
					totalHrsStr1 = "" + totalHours;
					totalMinStr1 = "" + totalMinutes;
					// Hours are padded to two digits unless they are 0, and minutes always are. So
					// 0 hours and 5 minutes shows 0 and 05.
					if (totalHrsStr1.length() == 1
							&& !totalHrsStr1.equalsIgnoreCase("0")) {
						totalHrsStr1 = "0" + totalHrsStr1;
					}
					if (totalMinStr1.length() == 1) {
						totalMinStr1 = "0" + totalMinStr1;
					}
					holder.txtLayoverTime1.setText(totalHrsStr1
							+ hashTable
									.get("global_textLabel_hour")
							+ " " + totalMinStr1
							+ hashTable
									.get("global_textLabel_minute"));

				} catch (Exception e) {
					holder.txtLayoverTime1.setText(hashTable
							.get("global_textLabel_notApplicable"));

				}

			} else {
				holder.txtLayoverTime1.setText(hashTable
						.get("global_textLabel_notApplicable"));
			}

			/* Reformatting the stops for the first outbound items */

			if (outBoundOptionVO.getStops() == 0) {
				// Stop codes: 0 is NS, 1 is 1S, 2 is 2S and anything else is +2S.
				holder.txtNumberOfStops1.setText("NS");
			} else if (outBoundOptionVO.getStops() == 1) {
				holder.txtNumberOfStops1.setText("1S");
			} else if (outBoundOptionVO.getStops() == 2) {
				holder.txtNumberOfStops1.setText("2S");
			} else {
				holder.txtNumberOfStops1.setText("+2S");
			}

		}
        
        /*
         * Fills the inbound flight row of the multi-city results screen: departure and arrival
         * times, total duration and stop count of the given inbound option.
         */
		public void NonAndPartialOpaqueFlightForInbounds(ViewHolder holder, InBoundOptionVO vo, int inboundNumber) {
            // inboundNumber 0 to 4 selects rows 2 to 6. Other values change nothing.
            if(inboundNumber==0) {
                holder.txtDepartTime2.setVisibility(View.VISIBLE);
                holder.txtArrivelTime2.setVisibility(View.VISIBLE);
                holder.txtNumberOfStops2.setVisibility(View.VISIBLE);
                holder.img_deaprtStartTime2.setVisibility(View.GONE);
                holder.img_departEndTime2.setVisibility(View.GONE);
                holder.layout_depart_layoverTime_opaque2.setVisibility(View.GONE);
                holder.layout_depart_layoverTime2.setVisibility(View.VISIBLE);
            }
            if(inboundNumber==1) {
                holder.txtDepartTime3.setVisibility(View.VISIBLE);
                holder.txtArrivelTime3.setVisibility(View.VISIBLE);
                holder.txtNumberOfStops3.setVisibility(View.VISIBLE);
                holder.img_deaprtStartTime3.setVisibility(View.GONE);
                holder.img_departEndTime3.setVisibility(View.GONE);
                holder.layout_depart_layoverTime_opaque3.setVisibility(View.GONE);
                holder.layout_depart_layoverTime3.setVisibility(View.VISIBLE);
            }
            if(inboundNumber==2) {
                holder.txtDepartTime4.setVisibility(View.VISIBLE);
                holder.txtArrivelTime4.setVisibility(View.VISIBLE);
                holder.txtNumberOfStops4.setVisibility(View.VISIBLE);
                holder.img_deaprtStartTime4.setVisibility(View.GONE);
                holder.img_departEndTime4.setVisibility(View.GONE);
                holder.layout_depart_layoverTime_opaque4.setVisibility(View.GONE);
                holder.layout_depart_layoverTime4.setVisibility(View.VISIBLE);
            }
            if(inboundNumber==3) {
                holder.txtDepartTime5.setVisibility(View.VISIBLE);
                holder.txtArrivelTime5.setVisibility(View.VISIBLE);
                holder.txtNumberOfStops5.setVisibility(View.VISIBLE);
                holder.img_deaprtStartTime5.setVisibility(View.GONE);
                holder.img_departEndTime5.setVisibility(View.GONE);
                holder.layout_depart_layoverTime_opaque5.setVisibility(View.GONE);
                holder.layout_depart_layoverTime5.setVisibility(View.VISIBLE);
            }
            if(inboundNumber==4) {
                holder.txtDepartTime6.setVisibility(View.VISIBLE);
                holder.txtArrivelTime6.setVisibility(View.VISIBLE);
                holder.txtNumberOfStops6.setVisibility(View.VISIBLE);
                holder.img_deaprtStartTime6.setVisibility(View.GONE);
                holder.img_departEndTime6.setVisibility(View.GONE);
                holder.layout_depart_layoverTime_opaque6.setVisibility(View.GONE);
                holder.layout_depart_layoverTime6.setVisibility(View.VISIBLE);
            }
            
            // The departure time needs a non-empty segment list and a departure stamp, otherwise
            // it shows not-applicable.
            if(vo!=null && vo.getFlightSegmentVOArray()!=null && vo.getFlightSegmentVOArray().size() >0 && vo.getFlightSegmentVOArray().get(0).getDepartureDateTime()!=null) {
                try {
                    if(inboundNumber==0)
                        holder.txtDepartTime2.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(0).getDepartureDateTime()), true));
                    else if(inboundNumber==1)
                        holder.txtDepartTime3.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(0).getDepartureDateTime()), true));
                    else if(inboundNumber==2)
                        holder.txtDepartTime4.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(0).getDepartureDateTime()), true));
                    else if(inboundNumber==3)
                        holder.txtDepartTime5.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(0).getDepartureDateTime()), true));
                    else if(inboundNumber==4)
                        holder.txtDepartTime6.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(0).getDepartureDateTime()), true));
                }  catch (Exception e) {
                    if(inboundNumber==0)
                        holder.txtDepartTime2.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==1)
                        holder.txtDepartTime3.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==2)
                        holder.txtDepartTime4.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==3)
                        holder.txtDepartTime5.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==4)
                        holder.txtDepartTime6.setText(hashTable.get("global_textLabel_notApplicable"));
                }
            }
            else {
                if(inboundNumber==0)
                    holder.txtDepartTime2.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==1)
                    holder.txtDepartTime3.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==2)
                    holder.txtDepartTime4.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==3)
                    holder.txtDepartTime5.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==4)
                    holder.txtDepartTime6.setText(hashTable.get("global_textLabel_notApplicable"));
            }
            
            // index of the last segment, -1 when there is none
            int size = (vo!=null && vo.getFlightSegmentVOArray()!=null) ? vo.getFlightSegmentVOArray().size()-1 : -1;
            // The arrival time comes from the last segment.
            if(vo!=null && vo.getFlightSegmentVOArray()!=null && size >= 0 && vo.getFlightSegmentVOArray().size() > size && vo.getFlightSegmentVOArray().get(size).getArrivalDateTime()!=null) {
                try {
                    if(inboundNumber==0)
                        holder.txtArrivelTime2.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(size).getArrivalDateTime()), true));
                    else if(inboundNumber==1)
                        holder.txtArrivelTime3.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(size).getArrivalDateTime()), true));
                    else if(inboundNumber==2)
                        holder.txtArrivelTime4.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(size).getArrivalDateTime()), true));
                    else if(inboundNumber==3)
                        holder.txtArrivelTime5.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(size).getArrivalDateTime()), true));
                    else if(inboundNumber==4)
                        holder.txtArrivelTime6.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(vo.getFlightSegmentVOArray().get(size).getArrivalDateTime()), true));
                }
                catch (Exception e) {
                    if(inboundNumber==0)
                        holder.txtArrivelTime2.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==1)
                        holder.txtArrivelTime3.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==2)
                        holder.txtArrivelTime4.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==3)
                        holder.txtArrivelTime5.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==4)
                        holder.txtArrivelTime6.setText(hashTable.get("global_textLabel_notApplicable"));
                }
            }
            else {
                if(inboundNumber==0)
                    holder.txtArrivelTime2.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==1)
                    holder.txtArrivelTime3.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==2)
                    holder.txtArrivelTime4.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==3)
                    holder.txtArrivelTime5.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==4)
                    holder.txtArrivelTime6.setText(hashTable.get("global_textLabel_notApplicable"));
            }
            
            // Same T and S duration rules as the outbound. The T branch has no catch here, so a
            // malformed value is caught by the caller in getView.
            if(vo!=null && vo.getFlightSegmentVOArray()!=null && vo.getFlightSegmentVOArray().size() > 0 && vo.getFlightSegmentVOArray().get(0).getFDType() != null && vo.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("T")) {
                    
                String flightDurationArray[] = (vo.getFlightSegmentVOArray().get(0).getFlightDuration().split("[.]"));
                if(inboundNumber==0)
                    holder.txtLayoverTime2.setText(flightDurationArray[0] + hashTable.get("global_textLabel_hour") + " " + flightDurationArray[1] + hashTable.get("global_textLabel_minute"));
                if(inboundNumber==1)
                    holder.txtLayoverTime3.setText(flightDurationArray[0] + hashTable.get("global_textLabel_hour") + " " + flightDurationArray[1] + hashTable.get("global_textLabel_minute"));
                if(inboundNumber==2)
                    holder.txtLayoverTime4.setText(flightDurationArray[0] + hashTable.get("global_textLabel_hour") + " " + flightDurationArray[1] + hashTable.get("global_textLabel_minute"));
                if(inboundNumber==3)
                    holder.txtLayoverTime5.setText(flightDurationArray[0] + hashTable.get("global_textLabel_hour") + " " + flightDurationArray[1] + hashTable.get("global_textLabel_minute"));
                if(inboundNumber==4)
                    holder.txtLayoverTime6.setText(flightDurationArray[0] + hashTable.get("global_textLabel_hour") + " " + flightDurationArray[1] + hashTable.get("global_textLabel_minute"));
            }
            else if(vo!=null && vo.getFlightSegmentVOArray()!=null && vo.getFlightSegmentVOArray().size() > 0 && vo.getFlightSegmentVOArray().get(0).getFDType() != null && vo.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("S")) {
                int totalHrsInt = 0, totalMinInt = 0;
                try {
                    
                    for (int arrCounter = 0; arrCounter < vo.getFlightSegmentVOArray().size(); arrCounter++) {
                        
                        String[] choppedDurationArray = vo.getFlightSegmentVOArray().get(arrCounter).getFlightDuration().split("[.]");
                        
                        totalHrsInt += Integer.parseInt(choppedDurationArray[0]); // adding 0 index value (hours) to total hrs variable
                        totalMinInt += Integer.parseInt(choppedDurationArray[1]); // adding 1 index value (mins) to total minutes variable
                        
                        currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(vo.getFlightSegmentVOArray().get(arrCounter).getArrivalDateTime());
                        if(arrCounter < vo.getFlightSegmentVOArray().size()-1)
                            nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(vo.getFlightSegmentVOArray().get(arrCounter +1).getDepartureDateTime());
                        else
                            continue;
                        
                        long timeDiffinMS = nextSegmentDepartDate.getTime() - currentSegmentArrivalDate.getTime();
                        long diff = TimeUnit.MILLISECONDS.toSeconds(timeDiffinMS);
                        
                        int hours = (int) Math.floor(diff / 3600); //second in hour
                        diff %= 3600;
                        totalHrsInt += hours; // layover hours added to the total hours
                        
                        int minutes = (int) Math.floor(diff / 60); // remaining layover minutes
                        totalMinInt += minutes;
                    }
                    
                    // converting every 60 mins in to an hour
                    int extraHrsFromExtraMins = (int) Math.floor(totalMinInt / 60);
                    totalHrsInt += extraHrsFromExtraMins;
                    totalMinInt = totalMinInt % 60;
                    
                    totalHrsStr2 = totalHrsInt + "";
                    totalMinStr2 = totalMinInt + "";

                    if(totalHrsStr2.length() == 1 && !totalHrsStr2.equalsIgnoreCase("0")) 
                        totalHrsStr2 = "0" + totalHrsStr2;
                    if(totalMinStr2.length() == 1)
                        totalMinStr2 = "0" + totalMinStr2;
                    if(inboundNumber==0)
                        holder.txtLayoverTime2.setText(totalHrsStr2 + hashTable.get("global_textLabel_hour") + " " + totalMinStr2 + hashTable.get("global_textLabel_minute"));
                    else if(inboundNumber==1)
                        holder.txtLayoverTime3.setText(totalHrsStr2 + hashTable.get("global_textLabel_hour") + " " + totalMinStr2 + hashTable.get("global_textLabel_minute"));
                    else if(inboundNumber==2)
                        holder.txtLayoverTime4.setText(totalHrsStr2 + hashTable.get("global_textLabel_hour") + " " + totalMinStr2 + hashTable.get("global_textLabel_minute"));
                    else if(inboundNumber==3)
                        holder.txtLayoverTime5.setText(totalHrsStr2 + hashTable.get("global_textLabel_hour") + " " + totalMinStr2 + hashTable.get("global_textLabel_minute"));
                    else if(inboundNumber==4)
                        holder.txtLayoverTime6.setText(totalHrsStr2 + hashTable.get("global_textLabel_hour") + " " + totalMinStr2 + hashTable.get("global_textLabel_minute"));
                }
                catch (Exception e) {
                    if(inboundNumber==0)
                        holder.txtLayoverTime2.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==1)
                        holder.txtLayoverTime3.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==2)
                        holder.txtLayoverTime4.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==3)
                        holder.txtLayoverTime5.setText(hashTable.get("global_textLabel_notApplicable"));
                    else if(inboundNumber==4)
                        holder.txtLayoverTime6.setText(hashTable.get("global_textLabel_notApplicable"));
                }
            }
            else {
                if(inboundNumber==0)
                    holder.txtLayoverTime2.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==1)
                    holder.txtLayoverTime3.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==2)
                    holder.txtLayoverTime4.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==3)
                    holder.txtLayoverTime5.setText(hashTable.get("global_textLabel_notApplicable"));
                else if(inboundNumber==4)
                    holder.txtLayoverTime6.setText(hashTable.get("global_textLabel_notApplicable"));
            }
            
            // Stop codes follow the outbound rules. vo must be non-null here, which getView
            // ensures before calling.
            if(vo.getStops()==0) {
                if(inboundNumber==0)
                    holder.txtNumberOfStops2.setText("NS");
                else if(inboundNumber==1)
                    holder.txtNumberOfStops3.setText("NS");
                else if(inboundNumber==2)
                    holder.txtNumberOfStops4.setText("NS");
                else if(inboundNumber==3)
                    holder.txtNumberOfStops5.setText("NS");
                else if(inboundNumber==4)
                    holder.txtNumberOfStops6.setText("NS");
            }
            else if(vo.getStops()==1) {
                if(inboundNumber==0)
                    holder.txtNumberOfStops2.setText("1S");
                else if(inboundNumber==1)
                    holder.txtNumberOfStops3.setText("1S");
                else if(inboundNumber==2)
                    holder.txtNumberOfStops4.setText("1S");
                else if(inboundNumber==3)
                    holder.txtNumberOfStops5.setText("1S");
                else if(inboundNumber==4)
                    holder.txtNumberOfStops6.setText("1S");
            }
            else if(vo.getStops()==2) {
                if(inboundNumber==0)
                    holder.txtNumberOfStops2.setText("2S");
                else if(inboundNumber==1)
                    holder.txtNumberOfStops3.setText("2S");
                else if(inboundNumber==2)
                    holder.txtNumberOfStops4.setText("2S");
                else if(inboundNumber==3)
                    holder.txtNumberOfStops5.setText("2S");
                else if(inboundNumber==4)
                    holder.txtNumberOfStops6.setText("2S");
            }
            else {
                if(inboundNumber==0)
                    holder.txtNumberOfStops2.setText("+2S");
                else if(inboundNumber==1)
                    holder.txtNumberOfStops3.setText("+2S");
                else if(inboundNumber==2)
                    holder.txtNumberOfStops4.setText("+2S");
                else if(inboundNumber==3)
                    holder.txtNumberOfStops5.setText("+2S");
                else if(inboundNumber==4)
                    holder.txtNumberOfStops6.setText("+2S");
            }
        }

		
		// Shows the total trip time (flight time plus layovers) of the outbound row instead of its times
		public void semiOpaqueFlightForOutBound(ViewHolder holder,OutBoundOptionVO outBoundOptionVO){
			// Hides the times and shows the placeholder images. The stop count is made invisible
			// so it keeps its space. The duration is computed as for full-detail fares.
			holder.txtDepartTime1.setVisibility(View.GONE);
			holder.txtArrivelTime1.setVisibility(View.GONE);
			holder.txtNumberOfStops1.setVisibility(View.INVISIBLE);
			holder.img_deaprtStartTime1.setVisibility(View.VISIBLE);
			holder.img_departEndTime1.setVisibility(View.VISIBLE);	
			holder.layout_depart_layoverTime_opaque1.setVisibility(View.GONE);
			holder.layout_depart_layoverTime1.setVisibility(View.VISIBLE);
		
			
			if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("T"))
			{
			try{
				String[] timeItems=outBoundOptionVO.getFlightSegmentVOArray().get(0).getFlightDuration().split("[.]");
				
				holder.txtLayoverTime1.setText(timeItems[0]+hashTable.get("global_textLabel_hour")+" "+timeItems[1]+hashTable.get("global_textLabel_minute"));
			}catch (Exception e) {
				holder.txtLayoverTime1.setText(hashTable.get("global_textLabel_notApplicable"));
			}
			}else if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("S")){
				int totalHours=0;
				int totalMinutes=0;
				try{
					for (int i = 0; i < outBoundOptionVO.getFlightSegmentVOArray().size(); i++) {
						String[] segmentFlightDurationArray=outBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightDuration().split("[.]");
						totalHours+=Integer.parseInt(segmentFlightDurationArray[0]);
						totalMinutes+=Integer.parseInt(segmentFlightDurationArray[1]);
						currentSegmentArrivalDate=ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalDateTime());
						if(i<outBoundOptionVO.getFlightSegmentVOArray().size()-1){
							nextSegmentDepartDate=ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureDateTime());
							long timeDiffinMS=nextSegmentDepartDate.getTime()-currentSegmentArrivalDate.getTime();
							long totalsec=TimeUnit.MILLISECONDS.toSeconds(timeDiffinMS);
							totalHours+=(int) Math.floor(totalsec/3600);
							totalMinutes+=(int) Math.floor(((int) totalsec%3600)/60);
						}
					}
					totalHours+=(int) Math.floor(totalMinutes/60);
					totalMinutes=(totalMinutes%60);
					totalHrsStr1=totalHours+"";
					totalMinStr1=totalMinutes+"";
					
					if(totalHrsStr1.length()==1 && !totalHrsStr1.equalsIgnoreCase("0")){
						totalHrsStr1="0"+totalHrsStr1;
					}
					if(totalMinStr1.length()==1){
						totalMinStr1="0"+totalMinStr1;
					}
					holder.txtLayoverTime1.setText(totalHrsStr1+hashTable.get("global_textLabel_hour")+" "+totalMinStr1+hashTable.get("global_textLabel_minute"));
				}catch (Exception e) {
					holder.txtLayoverTime1.setText(hashTable.get("global_textLabel_notApplicable"));
				}
			}else{
				holder.txtLayoverTime1.setText(hashTable.get("global_textLabel_notApplicable"));
			}
		
		}
		// Same as the outbound variant, for the inbound row at index currentInbound (0 to 4)
		public void semiOpaqueFlightForInbound(ViewHolder holder,OutBoundOptionVO outBoundOptionVO,InBoundOptionVO inBoundOptionVO,int currentInbound){
			
			// Visibility is set for the row selected by currentInbound, 0 to 4 for rows 2 to 6.
			if(currentInbound==0){
				holder.txtDepartTime2.setVisibility(View.GONE);
				holder.txtArrivelTime2.setVisibility(View.GONE);
				holder.txtNumberOfStops2.setVisibility(View.INVISIBLE);
				holder.img_deaprtStartTime2.setVisibility(View.VISIBLE);
				holder.img_departEndTime2.setVisibility(View.VISIBLE);	
				holder.layout_depart_layoverTime_opaque2.setVisibility(View.GONE);
				holder.layout_depart_layoverTime2.setVisibility(View.VISIBLE);
			}
			if(currentInbound==1){
				holder.txtDepartTime3.setVisibility(View.GONE);
				holder.txtArrivelTime3.setVisibility(View.GONE);
				holder.txtNumberOfStops3.setVisibility(View.INVISIBLE);
				holder.img_deaprtStartTime3.setVisibility(View.VISIBLE);
				holder.img_departEndTime3.setVisibility(View.VISIBLE);	
				holder.layout_depart_layoverTime_opaque3.setVisibility(View.GONE);
				holder.layout_depart_layoverTime3.setVisibility(View.VISIBLE);
			}
			if(currentInbound==2){
				holder.txtDepartTime4.setVisibility(View.GONE);
				holder.txtArrivelTime4.setVisibility(View.GONE);
				holder.txtNumberOfStops4.setVisibility(View.INVISIBLE);
				holder.img_deaprtStartTime4.setVisibility(View.VISIBLE);
				holder.img_departEndTime4.setVisibility(View.VISIBLE);	
				holder.layout_depart_layoverTime_opaque4.setVisibility(View.GONE);
				holder.layout_depart_layoverTime4.setVisibility(View.VISIBLE);
			}
			if(currentInbound==3){
				holder.txtDepartTime5.setVisibility(View.GONE);
				holder.txtArrivelTime5.setVisibility(View.GONE);
				holder.txtNumberOfStops5.setVisibility(View.INVISIBLE);
				holder.img_deaprtStartTime5.setVisibility(View.VISIBLE);
				holder.img_departEndTime5.setVisibility(View.VISIBLE);	
				holder.layout_depart_layoverTime_opaque5.setVisibility(View.GONE);
				holder.layout_depart_layoverTime5.setVisibility(View.VISIBLE);
			}
			if(currentInbound==4){
				holder.txtDepartTime6.setVisibility(View.GONE);
				holder.txtArrivelTime6.setVisibility(View.GONE);
				holder.txtNumberOfStops6.setVisibility(View.INVISIBLE);
				holder.img_deaprtStartTime6.setVisibility(View.VISIBLE);
				holder.img_departEndTime6.setVisibility(View.VISIBLE);	
				holder.layout_depart_layoverTime_opaque6.setVisibility(View.GONE);
				holder.layout_depart_layoverTime6.setVisibility(View.VISIBLE);
			}
			
			// T and S durations follow the outbound renderer's rules. A missing segment list or
			// duration type shows not-applicable.
			if(inBoundOptionVO != null && inBoundOptionVO.getFlightSegmentVOArray() != null && 
					inBoundOptionVO.getFlightSegmentVOArray().size() > 0 && inBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType() != null && 
					inBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("T"))
			{
				
					String[] timeItems=inBoundOptionVO.getFlightSegmentVOArray().get(0).getFlightDuration().split("[.]");
					if(currentInbound==0){
						holder.txtLayoverTime2.setText(timeItems[0]+hashTable.get("global_textLabel_hour")+" "+timeItems[1]+hashTable.get("global_textLabel_minute"));
					}else if(currentInbound==1){
						holder.txtLayoverTime3.setText(timeItems[0]+hashTable.get("global_textLabel_hour")+" "+timeItems[1]+hashTable.get("global_textLabel_minute"));
					}else if(currentInbound==2){
						holder.txtLayoverTime4.setText(timeItems[0]+hashTable.get("global_textLabel_hour")+" "+timeItems[1]+hashTable.get("global_textLabel_minute"));
					}
			
					else if(currentInbound==3){
						holder.txtLayoverTime5.setText(timeItems[0]+hashTable.get("global_textLabel_hour")+" "+timeItems[1]+hashTable.get("global_textLabel_minute"));
					}
					else if(currentInbound==4){
						holder.txtLayoverTime6.setText(timeItems[0]+hashTable.get("global_textLabel_hour")+" "+timeItems[1]+hashTable.get("global_textLabel_minute"));
					}
					
			}
			else if(inBoundOptionVO != null	&& inBoundOptionVO.getFlightSegmentVOArray() != null &&
					inBoundOptionVO.getFlightSegmentVOArray().size() > 0 	&& inBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType() != null &&
					inBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("S")){
				int totalHours=0;
				int totalMinutes=0;
				try{
					for (int i = 0; i < inBoundOptionVO.getFlightSegmentVOArray().size(); i++) {
						String[] segmentFlightDurationArray=inBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightDuration().split("[.]");
						totalHours+=Integer.parseInt(segmentFlightDurationArray[0]);
						totalMinutes+=Integer.parseInt(segmentFlightDurationArray[1]);
						currentSegmentArrivalDate=ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalDateTime());
						if(i<inBoundOptionVO.getFlightSegmentVOArray().size()-1){
							nextSegmentDepartDate=ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureDateTime());
							long timeDiffinMS=nextSegmentDepartDate.getTime()-currentSegmentArrivalDate.getTime();
							long totalsec=TimeUnit.MILLISECONDS.toSeconds(timeDiffinMS);
							totalHours+=(int) Math.floor(totalsec/3600);
							totalMinutes+=(int) Math.floor(((int) totalsec%3600)/60);
								
						}
					}
					totalHours+=(int) Math.floor(totalMinutes/60);
					totalMinutes=(totalMinutes%60);
					totalHrsStr2=totalHours+"";
					totalMinStr2=totalMinutes+"";
					
					if(totalHrsStr2.length()==1 && !totalHrsStr2.equalsIgnoreCase("0")){
						totalHrsStr2="0"+totalHrsStr2;
					}
					if(totalMinStr2.length()==1){
						totalMinStr2="0"+totalMinStr2;
					}
					
					if(currentInbound==0){
						holder.txtLayoverTime2.setText(totalHrsStr2+hashTable.get("global_textLabel_hour")+" "+totalMinStr2+hashTable.get("global_textLabel_minute"));
					}else if(currentInbound==1){
						holder.txtLayoverTime3.setText(totalHrsStr2+hashTable.get("global_textLabel_hour")+" "+totalMinStr2+hashTable.get("global_textLabel_minute"));
					}else if(currentInbound==2){
						holder.txtLayoverTime4.setText(totalHrsStr2+hashTable.get("global_textLabel_hour")+" "+totalMinStr2+hashTable.get("global_textLabel_minute"));
					}
			
					else if(currentInbound==3){
						holder.txtLayoverTime5.setText(totalHrsStr2+hashTable.get("global_textLabel_hour")+" "+totalMinStr2+hashTable.get("global_textLabel_minute"));
					}
					else if(currentInbound==4){
						holder.txtLayoverTime6.setText(totalHrsStr2+hashTable.get("global_textLabel_hour")+" "+totalMinStr2+hashTable.get("global_textLabel_minute"));
					}
					
				}catch (Exception e) {
					if(currentInbound==0){
						holder.txtLayoverTime2.setText(hashTable.get("global_textLabel_notApplicable"));
					}
					else if(currentInbound==1){
						holder.txtLayoverTime3.setText(hashTable.get("global_textLabel_notApplicable"));
					}else if(currentInbound==2){
						holder.txtLayoverTime4.setText(hashTable.get("global_textLabel_notApplicable"));
					}
					else if(currentInbound==3){
						holder.txtLayoverTime5.setText(hashTable.get("global_textLabel_notApplicable"));
					}
					else if(currentInbound==4){
						holder.txtLayoverTime6.setText(hashTable.get("global_textLabel_notApplicable"));
					}
				}
			}else{
				if(currentInbound==0){
					holder.txtLayoverTime2.setText(hashTable.get("global_textLabel_notApplicable"));
				}
				else if(currentInbound==1){
					holder.txtLayoverTime3.setText(hashTable.get("global_textLabel_notApplicable"));
				}else if(currentInbound==2){
					holder.txtLayoverTime4.setText(hashTable.get("global_textLabel_notApplicable"));
				}
				else if(currentInbound==3){
					holder.txtLayoverTime5.setText(hashTable.get("global_textLabel_notApplicable"));
				}
				else if(currentInbound==4){
					holder.txtLayoverTime6.setText(hashTable.get("global_textLabel_notApplicable"));
				}
			}
			
		}

		// Opaque fares hide the exact times and stop count, showing placeholder images instead.
		public void fullOpaqueFlightForOutBound(ViewHolder flightViewHolder, OutBoundOptionVO outBoundOptionVO) {
			// Hides the times and the normal duration area, and shows the opaque duration area and
			// placeholder images. The outbound data is not read.
			flightViewHolder.txtDepartTime1.setVisibility(View.GONE);
			flightViewHolder.txtArrivelTime1.setVisibility(View.GONE);
			flightViewHolder.txtNumberOfStops1.setVisibility(View.INVISIBLE);

			flightViewHolder.img_deaprtStartTime1.setVisibility(View.VISIBLE);
			flightViewHolder.img_departEndTime1.setVisibility(View.VISIBLE);

			flightViewHolder.layout_depart_layoverTime_opaque1.setVisibility(View.VISIBLE);
			flightViewHolder.layout_depart_layoverTime1.setVisibility(View.GONE);

		}

		// Same as above for the inbound segment at index currentInbound (rows 2 to 6).
		public void fullOpaqueFlightForInBound(ViewHolder flightViewHolder, OutBoundOptionVO outBoundOptionVO, InBoundOptionVO inbound, int currentInbound) {

			// Styles the row for inbound index currentInbound. The option objects passed in are
			// not read.
			if (currentInbound == 0) {
				flightViewHolder.txtDepartTime2.setVisibility(View.GONE);
				flightViewHolder.txtArrivelTime2.setVisibility(View.GONE);
				flightViewHolder.txtNumberOfStops2.setVisibility(View.INVISIBLE);

				flightViewHolder.img_deaprtStartTime2.setVisibility(View.VISIBLE);
				flightViewHolder.img_departEndTime2.setVisibility(View.VISIBLE);

				flightViewHolder.layout_depart_layoverTime_opaque2.setVisibility(View.VISIBLE);
				flightViewHolder.layout_depart_layoverTime2.setVisibility(View.GONE);
			}

			if (currentInbound == 1) {
				flightViewHolder.txtDepartTime3.setVisibility(View.GONE);
				flightViewHolder.txtArrivelTime3.setVisibility(View.GONE);
				flightViewHolder.txtNumberOfStops3.setVisibility(View.INVISIBLE);

				flightViewHolder.img_deaprtStartTime3.setVisibility(View.VISIBLE);
				flightViewHolder.img_departEndTime3.setVisibility(View.VISIBLE);

				flightViewHolder.layout_depart_layoverTime_opaque3.setVisibility(View.VISIBLE);
				flightViewHolder.layout_depart_layoverTime3.setVisibility(View.GONE);
			}

			if (currentInbound == 2) {
				flightViewHolder.txtDepartTime4.setVisibility(View.GONE);
				flightViewHolder.txtArrivelTime4.setVisibility(View.GONE);
				flightViewHolder.txtNumberOfStops4.setVisibility(View.INVISIBLE);

				flightViewHolder.img_deaprtStartTime4.setVisibility(View.VISIBLE);
				flightViewHolder.img_departEndTime4.setVisibility(View.VISIBLE);

				flightViewHolder.layout_depart_layoverTime_opaque4.setVisibility(View.VISIBLE);
				flightViewHolder.layout_depart_layoverTime4.setVisibility(View.GONE);
			}

			if (currentInbound == 3) {
				flightViewHolder.txtDepartTime5.setVisibility(View.GONE);
				flightViewHolder.txtArrivelTime5.setVisibility(View.GONE);
				flightViewHolder.txtNumberOfStops5.setVisibility(View.INVISIBLE);

				flightViewHolder.img_deaprtStartTime5.setVisibility(View.VISIBLE);
				flightViewHolder.img_departEndTime5.setVisibility(View.VISIBLE);

				flightViewHolder.layout_depart_layoverTime_opaque5.setVisibility(View.VISIBLE);
				flightViewHolder.layout_depart_layoverTime5.setVisibility(View.GONE);
			}

			if (currentInbound == 4) {
				flightViewHolder.txtDepartTime6.setVisibility(View.GONE);
				flightViewHolder.txtArrivelTime6.setVisibility(View.GONE);
				flightViewHolder.txtNumberOfStops6.setVisibility(View.INVISIBLE);

				flightViewHolder.img_deaprtStartTime6.setVisibility(View.VISIBLE);
				flightViewHolder.img_departEndTime6.setVisibility(View.VISIBLE);

				flightViewHolder.layout_depart_layoverTime_opaque6.setVisibility(View.VISIBLE);
				flightViewHolder.layout_depart_layoverTime6.setVisibility(View.GONE);

			}

		}
	}

	/**
	 * Holds one row's view lookups. Suffix 1 is the outbound leg, and suffixes 2 to 6 are inbound
	 * indexes 0 to 4. Fields past the trip's leg count stay null.
	 */
	public class ViewHolder {
		TextView txtflightPrice, txtflightIncreasedPrice, txtSuperSaver, txtDepartStops, txtDepartTime1,
				txtArrivelTime1, txtLayoverTime1, txtNumberOfStops1, txtArrivalAirportCode1, txtDepartTime2,
				txtArrivelTime2, txtLayoverTime2, txtNumberOfStops2, txtArrivalAirportCode2;

		TextView txtDepartTime3, txtArrivelTime3, txtLayoverTime3, txtNumberOfStops3, txtArrivalAirportCode3,
				txtDepartTime4, txtArrivelTime4, txtLayoverTime4, txtNumberOfStops4, txtArrivalAirportCode4;

		TextView txtDepartTime5, txtArrivelTime5, txtLayoverTime5, txtNumberOfStops5, txtArrivalAirportCode5,
				txtDepartTime6, txtArrivelTime6, txtLayoverTime6, txtNumberOfStops6, txtArrivalAirportCode6;

		TextView txtAirlineName, txtSeatLeft, txtReturnStops, txtAirportChange;

		TextView txtBaggageInfo, txtOperatedByInfo, txtNearByInfo, txtSaperator;
		RelativeLayout layout_depart_layoverTime1, layout_depart_layoverTime_opaque1,
				layout_depart_layoverTime_opaque2;
		RelativeLayout layout_depart_layoverTime_opaque3, layout_depart_layoverTime_opaque4,
				layout_depart_layoverTime_opaque5, layout_depart_layoverTime_opaque6, layout_depart_layoverTime2,
				layout_depart_layoverTime3, layout_depart_layoverTime4, layout_depart_layoverTime5,
				layout_depart_layoverTime6;

		LinearLayout layout_flight_segment1, layout_flight_segment2, layout_flight_segment3,
				layout_flight_segment4, layout_flight_segment5, layout_flight_segment6;
		LinearLayout layout_baggage_alert, layout_near_by_info, layout_operated_by_info, layoutAirportChangeAlert;

		TextView txtDepartAirportCode1, txtDepartAirportCode2, txtDepartAirportCode3, txtDepartAirportCode4,
				txtDepartAirportCode5, txtDepartAirportCode6;

		ImageView img_deaprtStartTime1, img_departEndTime1, img_deaprtStartTime2, img_departEndTime2,
				img_deaprtStartTime3, img_departEndTime3;
		ImageView img_deaprtStartTime4, img_departEndTime4, img_deaprtStartTime5, img_departEndTime5,
				img_deaprtStartTime6, img_departEndTime6;

		LinearLayout layout_separator, layout_separator_line, layout_operatedby_airline;

		ImageView imgDepartArrow, imgSeatLeft, imgAirlineIcon;
	}
	
	
}
