package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightFilter.AirDepartReturnVO;
import com.fp.cheapoair.Air.Domain.FlightFilter.FlightFilterParams;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.MulticityAvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.SortingListSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.Air.Service.FlightSearch.AirDataBaseProvider;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataCache;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.FileReadWriteUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.R;
import com.kahuna.sdk.KahunaAnalytics;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Lists the available multi-city flights for the selected segment, with
 * sort, filter, nearby-airport and baggage fee controls.
 */
public class MultiCityHighResAvailableFlightsScreen extends BaseScreen {
	ListView listView;
	TextView textView_departAirportCode, textView_DepartDayMonth,txtSaveNearbyAmount;
	Button txtSortByOption;
	TextView txtFilterOption;
	TextView txtNearByAirportOption;
	ImageView imgFilterOption;
	ImageView imgNearByAirportOption;
	LinearLayout layoutFilterOption;
	LinearLayout layoutNearByAirportOption;
	TextView textView_returnAirportCode, textView_ReturnDayMonth,
			textView_saparetor;
	String departAirportCode, departDay, departMonth, returnAirportCode,
			returnDay, returnMonth, numAdults, numChild, numSeniors,
			numInfantInLap, numInfantOnSeat, typeOfTrip, depart_date,
			return_date, travelTripType, travelClassType;
	GregorianCalendar selectedDepartDate, selectedReturnDate;
	MulticityAvailableFlightsScreenSO availableFlightsScreenSO;
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;
	Bundle bundle;
	SortingListSO sortingListSO;
	OutBoundOptionVO outBoundOptionVO;

	boolean isFilterClicked = false;
	boolean isNearByClicked = false;
	/**
	 * -1 means no row has been tapped yet.
	 */
	int previousItemSelectedPosition = -1;
	public static boolean isNearByAirports = false;

	InBoundOptionVO inBoundOptionVO = null;

	String currentSortingKeys = FlightUtility.KEY_SORT_BY_PRICE;
	SegmentRefDetailsVO tempSemgRefDtl;

	FlightFilterParams flightFilterParams;

	/**
	 * Default segment count until INIT_DATA supplies one; it also bounds how many inbound options
	 * a selected row carries.
	 */
	int selectedSegment = 2;
	TextView textView_baggage_msg,txtBaggageFees;

	HashMap<String, String> nearByCitiesHash;

	boolean CheapestNearbyBanner = true;
    Hashtable<String,String> hashTable;

	private MyCustomAdapter mAdapter;
	private ArrayList<Object> mData = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.air_multicity_available_flights_screen);
		mAdapter = new MyCustomAdapter();

		hashTable = RetrieveScreenContent.getContent(content_identifier,this);

        Intent myIntent = getIntent();
        bundle = myIntent.getExtras();
        // The launching intent must carry the multi-city search object under "INIT_DATA".
        availableFlightsScreenSO = (MulticityAvailableFlightsScreenSO) bundle.get("INIT_DATA");
        flightFilterParams =FlightFilterService.getInstance().getFlightFilterParams();
		// The flag is static, so it is shared by every instance and would otherwise carry the
		// previous screen's nearby toggle into this one; each new screen starts with nearby
		// airports off.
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

	        // The segment count arrives as a string; a non-numeric value throws
	        // NumberFormatException here.
	        selectedSegment = Integer.parseInt( availableFlightsScreenSO.getSelectedSegment());

	        // The segment count decides which leg's arrival code and departure date fill the
	        // second half of the header. Values outside 2 to 6 leave those fields null.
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

	        numAdults = availableFlightsScreenSO.getNumAdults();
	        numChild = availableFlightsScreenSO.getNumChild();
	        numInfantInLap = availableFlightsScreenSO.getNumInfantInLap();
	        numInfantOnSeat = availableFlightsScreenSO.getNumInfantOnSeat();
	        numSeniors = availableFlightsScreenSO.getNumSeniors();
	        selectedDepartDate = availableFlightsScreenSO.getSelectedDepartDate1();
	        // The second date always comes from leg 2, whatever the selected segment count.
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
            fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) DataCache.getFromCache( "flightsearchdata");
            sortingListSO = (SortingListSO) DataCache.getFromCache( "flightsearchsortingdata");
            } else {
            fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) FileReadWriteUtility.readSerilizedData("airSearchData");
            sortingListSO = (SortingListSO) FileReadWriteUtility.readSerilizedData("airSorting");
        }

        listView = (ListView) findViewById(R.id.available_flt_screen_customise_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                SegmentRefDetailsVO tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(arg2);
                previousItemSelectedPosition = arg2;

                // Taps on sold-out rows do nothing.
                if(tempSemgRefDtl!=null && !tempSemgRefDtl.isSoldOut()) {

                // The row's outbound option id is an index into the outbound option array of the
                // cached search result.
                outBoundOptionVO = (OutBoundOptionVO) fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO().getOutBoundOptionVOArray().get(tempSemgRefDtl.getOutBoundOptionId());

                    FlightDetailsSO multiCityFlightDetailsSO = new FlightDetailsSO();
                    multiCityFlightDetailsSO.setSegmentRefDetailsVO(tempSemgRefDtl);
                    multiCityFlightDetailsSO.setOutBoundOptionVO(outBoundOptionVO);
                   

                    // A multi-city trip of N segments is one outbound option plus N-1 inbound
                    // options. For example, selectedSegment 3 gives i = 0 and 1, filling
                    // InBoundOptionVO1 and InBoundOptionVO2. Only five inbound slots exist,
                    // matching the largest segment count of 6.
                    for(int i=0;i<selectedSegment-1;i++) {
                        InBoundOptionVO inBoundOptionVO = (InBoundOptionVO) fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().getInBoundOptionVOArray().get(tempSemgRefDtl.getInBoundOptionIdArray().get(i));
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
                    // The segment count is passed on as a string, the same form in which it
                    // arrived.
                    multiCityFlightDetailsSO.setSelectedSegment(selectedSegment+"");
                    multiCityFlightDetailsSO.setSelectedDepartDate(selectedDepartDate);
                    multiCityFlightDetailsSO.setTAAmount(fpSearch_AirLowFaresRSVO.getTAAmount());
                    multiCityFlightDetailsSO.setPassportRequireCity(fpSearch_AirLowFaresRSVO.getPassportRequired());
                    multiCityFlightDetailsSO.setMulticityAvailableFlightsScreenSO(availableFlightsScreenSO);
                    multiCityFlightDetailsSO.setVerificationEngines(fpSearch_AirLowFaresRSVO.getVerificationEngines());
					// The insurance flag is set only when the response carries a value; otherwise
					// the details object keeps its own default.
					if(fpSearch_AirLowFaresRSVO.getInsuranceApplicability()!= null)
					{
					multiCityFlightDetailsSO.setInsuranceApplicability(Boolean.parseBoolean(fpSearch_AirLowFaresRSVO.getInsuranceApplicability()));
					}

                    MultiCityFlightDetailsScreen flightDetailsScreen = new MultiCityFlightDetailsScreen();
                    // The details screen receives everything it needs in one object, including the
                    // original search object, so it can work without this screen's fields.
                    AbstractMediator.pushScreen(instance, flightDetailsScreen, 2, hashTable.get("availableFlightsScreen_screenTitle_flightDetailsScreen"), hashTable.get("availableFlightsScreen_screenTitle_flightDetailsScreen"), hashTable.get("global_menuLabel_continue"), false, false, hashTable.get("global_buttonText_back"), multiCityFlightDetailsSO);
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
				// The header is refreshed from the first visible row only when that row is not
				// position 0.
				if(firstVisibleItem != 0){
					updateListHeader(currentSortingKeys, (SegmentRefDetailsVO) mData.get(firstVisibleItem));
				}
				
			}
		});

        txtSortByOption.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				setDataForOrganizeClass();
				
			}
        });     
        
        layoutNearByAirportOption=(LinearLayout)findViewById(R.id.air_avail_flt_layout_near_by_airport_option);
        layoutNearByAirportOption.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// While this handler runs, isFilterClicked is true, so the filter click handler
				// below skips opening the filter screen for the same tap; it is cleared again at
				// the end.
				isFilterClicked = true;
				if(!isNearByClicked){
				if(isNearByAirports){

					isNearByAirports = false;
					txtNearByAirportOption.setText("Nearby Airport");
					txtNearByAirportOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.air_avail_flt_nearby_close, 0, 0, 0);
					imgNearByAirportOption.setImageResource(R.drawable.air_avail_flt_nearby_off);
					// The current sort key is handed to the filter service before the nearby
					// setting changes. The local params are then re-read, because the service owns
					// the filter state and the copy held here would be out of date.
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
				
				if(!isFilterClicked){
					// Opening the filter screen turns off the cheapest-nearby banner.
					CheapestNearbyBanner = false;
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
		          AbstractMediator.pushWebViewScreen(instance ,webScreen, 3, CheapoairConfiguration.getWeblinkURL(4), hashTable.get("global_screenTitle_baggageFess"), hashTable.get("global_screenTitle_baggageFess"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"),"You can use pinch to zoom to view finer print.", null);
				
			}
		});

		initBucketDisplayArrays();
		listView.setAdapter(mAdapter);

        ArrayList<AirDepartReturnVO> mAirDepartReturnCities = null;
        // Missing sorting data means neither the cache nor the file had it, which is treated as an
        // expired session. In that case nearByCitiesHash stays null.
        if(sortingListSO != null)
        {
            mAirDepartReturnCities = sortingListSO.getAirDepartReturnCities();
        }else{
			showSeesionTimeOutAlert();
		}

        if(mAirDepartReturnCities != null)
        nearByCitiesHash = AirDataBaseProvider.getMultiCityNearByCitiesHashFormAirportCode(this, mAirDepartReturnCities);
        // Saved values are restored only on API level 11 and above and override those taken from
        // INIT_DATA. On a fresh start, or on older devices, the sort order falls back to price.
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
}
