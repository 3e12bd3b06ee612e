/*
 * Shows the flight search results held in DataCache as a scrolling list and sends each tapped row,
 * the sort button, the filter menu and the baggage link to their own screens. onCreate reads the
 * search inputs from the launching Intent and starts FilterProcessingTask. That task prepares the
 * shared FlightFilterService in the background and enables the filter menu when it succeeds.
 * onStart rebuilds the rows each time the screen becomes visible, using either a cached key list
 * for the current sort order or the filter's result list. MyCustomAdapter shares the mData field
 * with the click and scroll listeners. The text above the list is updated as it scrolls, and a row
 * gets an inline label where its sort bucket changes.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Air.Domain.FlightFilter.FlightFilterParams;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.AvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OrganizeAvailableFlightsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.Air.Service.FlightSearch.AirDataBaseProvider;
import com.fp.cheapoair.Air.View.FlightFilter.FlightFilterScreen;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.DataCache;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

public class AvailableFlightsScreen extends BaseScreen {
	
	FlightFilterParams flightFilterParams;
	ListView listView;	
	private  MyCustomAdapter mAdapter;
	int bucketNumber = 0;
	int currentBucketPrice;
	int prevBucketPrice;
	
	/**
	 * Labels indexed by a result's depart or return bucket: index 0 is the previous day, 1 to 8
	 * are three-hour windows of the travel day, and 9 is the next day.
	 */
	private static final String[]	timeDisplayBucket = {"Previous Day","12 AM - 3 AM","3 AM - 6 AM","6 AM - 9 AM","9 AM - 12 PM","12 PM - 3 PM","3 PM - 6 PM","6 PM - 9 PM","9 PM - 12 AM","Next Day"};
	/**
	 * Price labels indexed by a result's price bucket, filled once by initBucketDisplayArrays; the
	 * array is static, so every instance rewrites the same 24 entries.
	 */
	private static final String[]	priceDisplayBucket = new String[24]; 
	/**
	 * Stop labels from the screen texts: indexes 0, 1 and 2 are for zero, one and two stops, and
	 * index 3 covers three or more.
	 */
	private String[]                stopDisplayBucket = new String[4];
	
	public static String KEY_SORT_BY_PRICE="Sort By Price";
	public static String KEY_SORT_BY_DEPART_TIME="Sort By Depart Time";
	public static String KEY_SORT_BY_RETURN_TIME="Sort By Return Time";
	public static String KEY_SORT_BY_STOPS="Sort By Stops";
	private int priceBucketCurrencyFactor = 100; 
	Button sortByIcon;
	Bundle bundle;
	AvailableFlightsScreenSO availableFlightsScreenSO;
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;
	HashMap<String, String> departCitiesHash,returnCitiesHash;
	 String  departDay, departMonth, returnDay, returnMonth, departAirportCode, returnAirportCode;
	 String travelTripType;
	 String numAdults, numInfantOnSeat, numInfantInLap, numChild, numSeniors,travelClassType;
	 String typeOfTrip;
	 String depart_date = null;
	 String return_date = null;
	GregorianCalendar selectedDepartDate, selectedReturnDate;
	InBoundOptionVO inBoundOptionVO = null;
	OutBoundOptionVO outBoundOptionVO;
	/**
	 * Current sort key, compared case-insensitively against the KEY_SORT_BY_ constants; any value
	 * that matches none of them is handled as the return-time case in getSeparatorText and
	 * isItemSeparatorRequired.
	 */
	String currentSortingKeys = KEY_SORT_BY_PRICE;
	TextView textView_DepartDay,textView_DepartMonth,textView_ReturnDay,textView_ReturnMonth,
	textView_departAirportCode,textView_returnAirportCode,textView_baggage_msg,textView_baggage_fee_link,textView_saparetor;
	
	SegmentRefDetailsVO tempSemgRefDtl;
	Date currentSegmentArrivalDate; 
	Date nextSegmentDepartDate;
	String totalHrsStr1, totalMinStr1, totalHrsStr2, totalMinStr2;
	/**
	 * Rows shown by the list, each a SegmentRefDetailsVO; MyCustomAdapter creates and fills it,
	 * and the item click and scroll listeners index into the same list by position.
	 */
	private ArrayList<Object> mData = null; 
	
	private static final int REQUEST_CODE_SORT = 2;
	private static final int REQUEST_FILTER = 28;
	/**
	 * Set when the filter screen is pushed and cleared in onResume, so repeated menu taps before
	 * this screen comes back do not push a second filter screen.
	 */
	boolean isMainButtonClicked = false;
	/**
	 * Background initialisation of the filter service; it is set to null when the task finishes or
	 * when the back button cancels it.
	 */
	private AsyncTask<URL, Integer, Boolean> filter_bg_task;
	/**
	 * Keys of the screen texts loaded into hashTable; each hashTable.get in this class uses one of
	 * these keys.
	 */
	String content_identifier[] = new String[] { 
			"availableFlightsScreen_helpText", 
			"availableFlightsScreen_texlLabel_1Stop",
			"availableFlightsScreen_texlLabel_2Stop", 
			"availableFlightsScreen_texlLabel_2*Stop",
			"availableFlightsScreen_texlLabel_nonStop",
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
			"availableFlightsScreen_helpText_oneWay",
			"global_flightDetailsScreen_textlabel_nearbyAirport",
			"global_availableFlightsScreen_textlabel_operatedByPartner",
			"global_screentitle_cheapoair",
			"availableFlightsScreen_ErrorMsg_SeesionTimeOut",
			"global_alertText_Ok",
			"flightFilterScreen_textLabel_nonStops",
			"flightFilterScreen_textLabel_1Stops",
			"flightFilterScreen_textLabel_2Stops",
			"flightFilterScreen_textLabel_2plusStops"
			

	};
	/**
	 * Screen texts by key, loaded in onCreate and loaded again in onStart because dInitMemory sets
	 * it to null.
	 */
	Hashtable<String, String> hashTable;	

	/**
	 * The fields must be filled from the Intent extras and DataCache before FilterProcessingTask
	 * starts, because its background thread reads availableFlightsScreenSO and
	 * fpSearch_AirLowFaresRSVO. The adapter is created first because its constructor creates
	 * mData.
	 */
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState, R.layout.air_available_flights_screen);
		mAdapter = new MyCustomAdapter();
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);		
		Intent myIntent = getIntent();
		bundle = myIntent.getExtras();
		// The launching Intent must carry an AvailableFlightsScreenSO under "INIT_DATA"; bundle is
		// dereferenced without a check.
		availableFlightsScreenSO = (AvailableFlightsScreenSO) bundle.get("INIT_DATA");	
		fpSearch_AirLowFaresRSVO = ((FpSearch_AirLowFaresRSVO) DataCache.getFromCache("flightsearchdata"));		
		
		
		// Starts filter preparation on a worker thread; the filter menu stays greyed out until
		// onPostExecute reports success.
		filter_bg_task = new FilterProcessingTask().execute();
		
		flightFilterParams = FlightFilterService.getInstance().getFlightFilterParams();
		
		textView_departAirportCode = (TextView) findViewById(R.id.available_flt_screen_depart_airport_code);
		textView_DepartMonth = (TextView) findViewById(R.id.available_flt_screen_depart_month);
		textView_DepartDay = (TextView) findViewById(R.id.available_flt_screen_depart_day);
		textView_returnAirportCode = (TextView) findViewById(R.id.available_flt_screen_return_airport_code);
		textView_ReturnMonth = (TextView) findViewById(R.id.available_flt_screen_return_month);
		textView_ReturnDay = (TextView) findViewById(R.id.available_flt_screen_return_day);
		textView_saparetor = (TextView) findViewById(R.id.available_flt_screen_saperator);
		
		

		// The airport codes are also used to load the nearby-city maps, which getView uses to flag
		// results that use a nearby airport.
		if (availableFlightsScreenSO != null) {

			returnAirportCode = availableFlightsScreenSO.getReturnAirportCode();
			returnDay = availableFlightsScreenSO.getReturnDay();
			returnMonth = availableFlightsScreenSO.getReturnMonth();
			returnCitiesHash = AirDataBaseProvider.getNearByCityHashFormAirportCode(this, returnAirportCode);

			departAirportCode = availableFlightsScreenSO.getDepartAirportCode();
			departDay = availableFlightsScreenSO.getDepartDay();
			departMonth = availableFlightsScreenSO.getDepartMonth();
			departCitiesHash = AirDataBaseProvider.getNearByCityHashFormAirportCode(this, departAirportCode);
			numAdults = availableFlightsScreenSO.getNumAdults();
			
			numChild = availableFlightsScreenSO.getNumChild();
			numInfantInLap = availableFlightsScreenSO.getNumInfantInLap();
			numInfantOnSeat = availableFlightsScreenSO.getNumInfantOnSeat();
			numSeniors = availableFlightsScreenSO.getNumSeniors();
			selectedDepartDate = availableFlightsScreenSO.getSelectedDepartDate();
			selectedReturnDate = availableFlightsScreenSO.getSelectedReturnDate();
			typeOfTrip = availableFlightsScreenSO.getTypeOfTrip();
			depart_date = availableFlightsScreenSO.getDepart_date();
			return_date = availableFlightsScreenSO.getReturn_date();
			travelClassType = availableFlightsScreenSO.getTravelClass();
			travelTripType = availableFlightsScreenSO.getTypeOfTrip();
			
			 
	
		}
		listView = (ListView) findViewById(R.id.available_flt_screen_customise_list);
		listView.setBackgroundColor(Color.LTGRAY);
		// A tapped row becomes a FlightDetailsSO. The outbound option is looked up by the row's
		// outbound id, and for a round trip the inbound option comes from the first entry of its
		// inbound id list. Passenger counts, the search key and the amounts from the response are
		// copied in before FlightDetailsScreen is pushed.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	         @Override
	         public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				FlightDetailsSO flightDetailsSO = new FlightDetailsSO();
				SegmentRefDetailsVO tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(position);	
				flightDetailsSO.setSegmentRefDetailsVO(tempSemgRefDtl);			
				outBoundOptionVO = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO().getOutBoundOptionVOArray().get(tempSemgRefDtl.getOutBoundOptionId());
				if (typeOfTrip.equalsIgnoreCase("ROUNDTRIP")){
				 // For a one-way trip inBoundOptionVO keeps its earlier value, which is null
				 // unless a round-trip row set it.
				 inBoundOptionVO = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().getInBoundOptionVOArray().get(tempSemgRefDtl.getInBoundOptionIdArray().get(0));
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
				flightDetailsSO.setSelectedDepartDate(selectedDepartDate);
				flightDetailsSO.setTAAmount(fpSearch_AirLowFaresRSVO.getTAAmount());
				// The insurance flag arrives as text and is parsed with Boolean.parseBoolean, so
				// any value other than "true" in any letter case gives false. When the flag is
				// absent it is not set at all.
				if(fpSearch_AirLowFaresRSVO.getInsuranceApplicability()!=null){
				flightDetailsSO.setInsuranceApplicability(Boolean.parseBoolean(fpSearch_AirLowFaresRSVO.getInsuranceApplicability()));
				}
				
				 FlightDetailsScreen flightDetailsScreen = new FlightDetailsScreen();
				 AbstractMediator.pushScreen(instance, flightDetailsScreen, SCREEN_WITH_POPUP_MENU,     
							hashTable.get("availableFlightsScreen_screenTitle_flightDetailsScreen"),
								hashTable.get("availableFlightsScreen_screenTitle_flightDetailsScreen"),
								hashTable.get("global_menuLabel_continue"), false, false, hashTable.get("global_buttonText_back"),
								flightDetailsSO);	
				
	    }});  
		listView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
		    @Override
		    public void onScrollStateChanged(AbsListView view, int scrollState)
		    {

		    }

		    @Override
		    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
		    {
		        // Row 0 is skipped here because getView updates the text above the list itself
		        // when it binds position 0.
		        if(firstVisibleItem !=0){
		        	updateListHeader(currentSortingKeys, (SegmentRefDetailsVO) mData.get(firstVisibleItem));
		        }
		    }
		});
		
		sortByIcon = (Button)findViewById(R.id.available_flt_screen_icon_sort_by); 
		sortByIcon.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
							setDataForOrganizeClass();
			}
		});
		
		textView_baggage_msg = (TextView) findViewById(R.id.avail_flt_baggage_messgae);
		textView_baggage_fee_link = (TextView) findViewById(R.id.avail_flt_baggage_link);
		textView_baggage_fee_link.setOnClickListener(new TextView.OnClickListener() {
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();	
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, 
						"http://m.flights.example/portals/92/en-US/apps/HTML/baggage-fees.html", hashTable.get("global_screenTitle_baggageFess"),
						hashTable.get("global_screenTitle_baggageFess"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"),
						"You can use pinch to zoom to view finer print.",null);
			}
		});
		// Must run after hashTable is loaded, since the stop labels come from it, and before the
		// adapter is attached so that separator text can be looked up.
		initBucketDisplayArrays();
		listView.setAdapter(mAdapter);

	}
	  /**
	   * Rebuilds the whole list each time the screen becomes visible, including on return from the
	   * sort, filter and details screens, so a new sort key or filter result shows up here.
	   */
	  @Override
	    protected void onStart() {
	        super.onStart();
	        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	        // The texts are loaded again because dInitMemory may have set hashTable to null.
	        hashTable = RetrieveScreenContent.getContent(content_identifier, this);	      
	        initScreenData();

			textView_departAirportCode.setText(departAirportCode);
			textView_DepartDay.setText(departDay);
			textView_DepartMonth.setText(departMonth);
			textView_returnAirportCode.setText(returnAirportCode);
			if(typeOfTrip.equalsIgnoreCase("ROUNDTRIP")){
				setHelpText(hashTable.get("availableFlightsScreen_helpText"));
				textView_ReturnMonth.setText(returnMonth);
				textView_ReturnDay.setText(returnDay);	
			}else{
				setHelpText(hashTable.get("availableFlightsScreen_helpText_oneWay"));
				textView_ReturnMonth.setText("...");
				textView_ReturnDay.setText("...");
			}			
			// initScreenData has just set the price label, and this chain replaces it with the
			// label for the current key.
			if(currentSortingKeys.equalsIgnoreCase(KEY_SORT_BY_DEPART_TIME)) {				
				sortByIcon.setText("Sort By\nDepart Time");
			} else if(currentSortingKeys.equalsIgnoreCase(KEY_SORT_BY_RETURN_TIME)) {				
				sortByIcon.setText("Sort By\nReturn Time");
			} else if(currentSortingKeys.equalsIgnoreCase(KEY_SORT_BY_STOPS)) {				
				sortByIcon.setText("Sort By\nStops");
			} else {
				sortByIcon.setText("Sort By\nPrice");
			}
			
			// The search response is read from the cache again; if it has been evicted, the
			// session timeout alert closes the screen.
			fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO)DataCache.getFromCache("flightsearchdata");
			
			
			if (fpSearch_AirLowFaresRSVO != null) {
				mAdapter.removeAll();
				// With no filter applied, the order comes from the cached key list for the sort
				// key: "departtime", "returntime", "numofstops", or "price" otherwise. Each key is
				// looked up in the response's segment reference map, in list order. A missing list
				// leads to the timeout alert.
				if(!flightFilterParams.isAnyFilterApplied()) {
					if (currentSortingKeys.equalsIgnoreCase(KEY_SORT_BY_DEPART_TIME)) {
						if(DataCache.getFromCache("departtime")!=null){
						for (int i = 0; i <((ArrayList<String>) DataCache.getFromCache("departtime")).size(); i++) {
							String key = ((ArrayList<String>) DataCache.getFromCache("departtime")).get(i);
							mAdapter.addItem(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key));
						}
						} else {
							showSeesionTimeOutAlert();
						}
					} else if (currentSortingKeys.equalsIgnoreCase(KEY_SORT_BY_RETURN_TIME)) {
						if(DataCache.getFromCache("returntime")!=null){
						for (int i = 0; i <((ArrayList<String>) DataCache.getFromCache("returntime")).size(); i++) {
							String key = ((ArrayList<String>) DataCache.getFromCache("returntime")).get(i);
							mAdapter.addItem(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key));
						}
						} else {
							showSeesionTimeOutAlert();
						}
					}  else if (currentSortingKeys.equalsIgnoreCase(KEY_SORT_BY_STOPS)) {
						if(DataCache.getFromCache("numofstops")!=null){
						for (int i = 0; i <((ArrayList<String>) DataCache.getFromCache("numofstops")).size(); i++) {
							String key = ((ArrayList<String>) DataCache.getFromCache("numofstops")).get(i);
							mAdapter.addItem(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key));
						}
						} else {
							showSeesionTimeOutAlert();
						}
					} else {
						if(DataCache.getFromCache("price")!=null){
						for (int i = 0; i <((ArrayList<String>) DataCache.getFromCache("price")).size(); i++) {
							String key = ((ArrayList<String>) DataCache.getFromCache("price")).get(i);
							mAdapter.addItem(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key));
						}
						} else {
							showSeesionTimeOutAlert();
						}
					}
				} else {
					// With a filter applied, all four sorted key lists must still be cached.
					// Otherwise the session is treated as expired.
					if ((DataCache.getFromCache("departtime")==null || DataCache.getFromCache("returntime")==null || DataCache.getFromCache("price")==null || DataCache.getFromCache("numofstops")==null)) {
						showSeesionTimeOutAlert();
					} else {
	            // The filter's result list already holds keys in the current sort order;
	            // onActivityResult re-sorts it when the sort key changes.
	            if (flightFilterParams.getFilteredList() != null && flightFilterParams.getFilteredList().size() > 0) {
					for (int i = 0; i < flightFilterParams.getFilteredList().size(); i++) {
						String key = flightFilterParams.getFilteredList().get(i);
						mAdapter.addItem(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key));
					}
				}  else if((flightFilterParams.getFilteredList()!=null && flightFilterParams.getFilteredList().size()!=0)||(!flightFilterParams.isAnyFilterApplied())) {
					showSeesionTimeOutAlert();
					
				}
					}
				}
				mAdapter.notifyDataSetChanged();
			} else {
				showSeesionTimeOutAlert();
			}
			
			// The filter menu is greyed out until FilterProcessingTask marks the filters as
			// enabled.
			if(!flightFilterParams.isFiltersEnabled()) { 
				disableMiddleMenu();
			}
			
		} 

	  /**
	   * The dialog cannot be cancelled, so its only exit is OK, which pops this screen.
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
					}});
		  alertDialog.show();   
	}
	protected void onStop() {
		super.onStop(); 
		FlurryAgent.onEndSession(this);
		}
	/**
	 * Builds the stop labels from the screen texts and the price labels from the price bucket
	 * bounds in FlightUtility.
	 */
	private void initBucketDisplayArrays() {
		String Currency = "$";    //Currency for prices will always be in dollar.          
        String price_display = null;
        
        
        stopDisplayBucket[0] = hashTable.get("flightFilterScreen_textLabel_nonStops");
        stopDisplayBucket[1] = hashTable.get("flightFilterScreen_textLabel_1Stops");
        stopDisplayBucket[2] = hashTable.get("flightFilterScreen_textLabel_2Stops");
        stopDisplayBucket[3] = hashTable.get("flightFilterScreen_textLabel_2plusStops");
        // Bucket i is labelled with its lower and upper bounds from FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET, for
        // example "$100 - $200" if the two entries are 100 and 200. The last bucket is open-ended,
        // as in "$100+". FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET needs at least 24 entries.
        for (int i=0; i < priceDisplayBucket.length;i++) {
        	       	
        	if (i < (priceDisplayBucket.length-1)) {
        		price_display = Currency+FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET[i]+" - "+Currency+FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET[i+1];       	        		
        		priceDisplayBucket[i] = price_display;
        	}
        	else {
        		price_display = Currency+FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET[i]+"+";       		
    			priceDisplayBucket[i] = price_display;        	    		
        	}
      
        }
		
	}
	
	@Override
	protected void onResume() {
		// Clears the flag on return so the filter menu can be opened again.
		this.isMainButtonClicked = false;
		super.onResume();
	}
	
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// Opens the filter screen once per visit; setDataForFilterClass also does nothing until
		// the filters are enabled.
		if(!this.isMainButtonClicked) {			
			setDataForFilterClass();
		}
	}

		
    @Override
    protected void manageBackButtonClicked() {
    	
    	// Stops the background task, if it is still running, before the shared filter service is
    	// taken down. That way a late onPostExecute cannot enable the menu after leaving.
    	if (filter_bg_task != null){
        	filter_bg_task.cancel(true);
        }    	
    	filter_bg_task = null;   
    	FlightFilterService.getInstance().deinit();
    	super.manageBackButtonClicked();      
    }
    
    /**
     * Calls initFilterService with the trip type, the adult count, the search response and the
     * travel dates. It returns false if no service instance is available or if anything throws.
     */
    private class FilterProcessingTask extends AsyncTask<URL, Integer, Boolean> {
		protected Boolean doInBackground(URL... urls) {
			   try {							 	 				
				   		FlightFilterService fs = FlightFilterService.getInstance();
				   		ArrayList<GregorianCalendar> departDateList = new ArrayList<GregorianCalendar>();
				   		if (fs != null){				   			
				   			// The date list holds the depart date, and for a round trip also the
				   			// return date, in that order.
				   			departDateList.add(availableFlightsScreenSO.getSelectedDepartDate());
							if (availableFlightsScreenSO.getTypeOfTrip().equalsIgnoreCase("ROUNDTRIP")){
								departDateList.add(availableFlightsScreenSO.getSelectedReturnDate());
							}															
							fs.initFilterService(getApplicationContext(),availableFlightsScreenSO.getTypeOfTrip(),availableFlightsScreenSO.getNumAdults().trim(),                     	
			                    							 	fpSearch_AirLowFaresRSVO, departDateList);				   			
				   			return true;
				   		}
				   		else { 
				   			return false;
				   		}
			   }
			   catch (Exception e) {
				    // Any failure, including a missing screen object or adult count, leaves the
				    // filters disabled and does not end the screen.
				    return false;
			   }				   		
		}

		protected void onPostExecute(Boolean result) {
			 // On success, the menu is coloured and the flag read by onStart and
			 // setDataForFilterClass is set.
			 if (result != null && result) {
				 enableMiddleMenu();				 
				 FlightFilterService.getInstance().getFlightFilterParams().setFiltersEnabled(true);      
			 }
			 filter_bg_task = null;
		}

		protected void onCancelled() {
					 
			  super.onCancelled();
		}
	}
    
    
    
    private void updateListHeader(String sortBy,SegmentRefDetailsVO firstVisibleItem) {
		textView_saparetor.setText(getSeparatorText(sortBy,firstVisibleItem));
	}


	/**
	 * Finds the bucket label for a row. The branch is chosen from the currentSortingKeys field,
	 * not from the sortBy argument. For a null row it returns an empty string.
	 */
	private String getSeparatorText(String sortBy,SegmentRefDetailsVO listItem ) {
		String result = "";
		if (listItem != null) {
			if (currentSortingKeys.equalsIgnoreCase(KEY_SORT_BY_PRICE)) {						
				result = priceDisplayBucket[listItem.getCNTVO().getPrice_bucket()];	
			} else if (currentSortingKeys.equalsIgnoreCase(KEY_SORT_BY_STOPS)){						
				int stop_index = listItem.getStops();
				// Three or more stops share the last label; for example, 4 stops gives
				// stopDisplayBucket[3].
				if (stop_index < 3) {						
					result = stopDisplayBucket[stop_index];
				} else { 
					result = stopDisplayBucket[3];
				}			
			} else if (currentSortingKeys.equalsIgnoreCase(KEY_SORT_BY_DEPART_TIME)) {
				result = timeDisplayBucket[listItem.getCNTVO().getDepart_bucket()];						
			} else {					
				result = timeDisplayBucket[listItem.getCNTVO().getReturn_bucket()];
			    
			}
		}
			return result;
		}
	
	/**
	 * Opens the sort screen with the current key and trip type. The choice comes back through
	 * onActivityResult with REQUEST_CODE_SORT.
	 */
	public void setDataForOrganizeClass() {
		OrganizeAvailableFlightsScreens organizeAvailableFlightsScreen = new OrganizeAvailableFlightsScreens();
		OrganizeAvailableFlightsSO  organizeAvailableFlightsSO = new OrganizeAvailableFlightsSO();		
		organizeAvailableFlightsSO.setOrganizeFlights(currentSortingKeys);
		organizeAvailableFlightsSO.setTypeOfTrip(typeOfTrip);		
		
		AbstractMediator.pushCompendiumScreen(instance, organizeAvailableFlightsScreen, 
				4, hashTable.get("availableFlightsScreen_screenTitle_organizeAvailableFlightScreen"),   
				hashTable.get("global_menuLabel_done"), hashTable.get("availableFlightsScreen_screenTitle_organizeAvailableFlightScreen"), 
					hashTable.get("global_buttonText_back"), organizeAvailableFlightsSO, REQUEST_CODE_SORT,
							"help text");
	}
	
	/**
	 * Opens the filter screen once the filter service is ready. It saves the current sort key in
	 * the live filter parameters and keeps a working copy in the service's temporary parameters.
	 */
	public void setDataForFilterClass() {
		if(flightFilterParams.isFiltersEnabled()) {
			this.isMainButtonClicked = true;
			FlightFilterScreen flightFilterScreen = new FlightFilterScreen();
			FlightDetailsSO flightDetailsSO = new FlightDetailsSO();	
			flightDetailsSO.setNumAdults(numAdults);
			flightDetailsSO.setNumSeniors(numSeniors);
			FlightFilterService.getInstance().getFlightFilterParams().setFlightSortByKey(currentSortingKeys);
			
			// The first time, a copy of the live parameters becomes the temporary set. After that,
			// only the temporary set's sort key is updated.
			if(FlightFilterService.getInstance().getTempFlightFilterParams() == null){
				FlightFilterParams tempffp = (FlightFilterParams)ServiceUtilityFunctions.copyObject(FlightFilterService.getInstance().getFlightFilterParams());
				if(tempffp != null){
					FlightFilterService.getInstance().setTempFlightFilterParams(tempffp);
				}else{
					Log.e("FlightApp", "Error 1 state null");
				}
			}else {
				FlightFilterService.getInstance().getTempFlightFilterParams().setFlightSortByKey(currentSortingKeys);
			}
			
			AbstractMediator.pushCompendiumScreen(instance, flightFilterScreen, 
					4, "Filters",   
					hashTable.get("global_menuLabel_done"), "Filters", 
						hashTable.get("global_buttonText_back"), flightDetailsSO, REQUEST_FILTER,
								"help text goes here");

		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) { 
		// Only the sort result checks RESULT_OK; the filter result is accepted whatever the result
		// code.
		switch (requestCode) { 
			case REQUEST_CODE_SORT:
				if (resultCode == RESULT_OK) {
					OrganizeAvailableFlightsSO organizeAvailableFlightsSO = (OrganizeAvailableFlightsSO) intent.getExtras().get("INIT_DATA");	
					flightFilterParams = FlightFilterService.getInstance().getFlightFilterParams();

					// A new key is stored both on this screen and in the filter parameters. If a
					// filter is applied, the filtered hash is sorted again by the new key so
					// onStart can use the list unchanged.
					if (!(currentSortingKeys.equalsIgnoreCase(organizeAvailableFlightsSO.getOrganizeFlights()))) {						
						currentSortingKeys = organizeAvailableFlightsSO.getOrganizeFlights();	
						flightFilterParams.setFlightSortByKey(currentSortingKeys);
							if (flightFilterParams.isAnyFilterApplied()) {								
								ArrayList<String> result = (ArrayList<String>) FlightFilterService.getInstance().
										                                                 sortFilterdListBy(currentSortingKeys,
										                                                                                      flightFilterParams.getFilteredHash(),											
										                                                                                                   flightFilterParams);	
								flightFilterParams.setFilteredList(result);	
							}
					}
				}
				break;
			case REQUEST_FILTER:	
				// The parameters are fetched from the service again, which may be a different
				// object from the one held before the filter screen opened.
				flightFilterParams = (FlightFilterService.getInstance().getFlightFilterParams()); 
				break;				
		}
	}
	
	/**
	 * Maps an airline code to a drawable name; for example, "AB-C" becomes "airline_icon_ab_c".
	 * getIdentifier returns 0 when no drawable has that name.
	 */
	int getResorceID(String imageName)
	{ imageName = "airline_icon_" +imageName.replaceAll("-", "_");  
		return getResources().getIdentifier(imageName.toLowerCase(), "drawable",getPackageName());
	}

	public void initScreenData() {
		textView_baggage_fee_link.setText(hashTable.get("global_imageLabel_baggageFees"));
		textView_baggage_msg.setText(hashTable.get("global_textLabel_baggagemsg"));
		sortByIcon.setText("Sort By\nPrice");
	}
	  /**
	   * Builds one bold, black, 12sp line of the form "<capitalised name> <operates label> <flight
	   * number>".
	   */
	  private TextView getNewOperatedbyLayout(String opratedBy,String flightNumber) {
		    TextView textView = new TextView(getApplicationContext());
		    textView.setText(ServiceUtilityFunctions.capitalizeString(opratedBy)+" "+hashTable.get("availableFlightScreen_textLabel_operatesFlight")+" "+flightNumber);
		    textView.setTextColor(0xFF000000);
		    textView.setTypeface(Typeface.DEFAULT_BOLD);
		    textView.setTextSize(12);
		    return textView;
		}
	    /**
	     * Looks up the airline name for a code in the local DTAirlineInfo table. The cursor is
	     * closed in the finally block whether or not the query succeeds.
	     */
	    String getAirlineNameForAirlineCode(String airlineCode)
	    {
	    	String queryString = "SELECT AirlineName FROM DTAirlineInfo WHERE " +
      	"AirlineCode = ?";
      	
	    	Cursor c = null;
			try
			{
				c = Database.getDBConnection(instance).rawQuery(queryString, new String[] { String.valueOf(airlineCode) });
				if (c != null && c.getCount() > 0) {				
					c.moveToFirst();
					airlineCode = c.getString(0);
				} 
			}
			catch (SQLiteException e) {}
			finally {
				if (c != null) {
					c.close();
				}
			}
			
		// If no row matches or the query throws SQLiteException, the code passed in is returned
		// unchanged.
		return airlineCode;
	    }
		
	/**
	 * Caches the child views of one inflated row in its tag, so a recycled row does not need
	 * findViewById calls again.
	 */
	public static class ViewHolder {
		ImageView  imgAirlineIcon,imgReturnStops,imgDepartStops,imgDepartArrow,imgReturnArrow;
		TextView txtflightPrice,txtDepartSrcCode,txtDepartDestCode,txtDepartStartTime,txtReturnSrcCode,txtReturnDestCode,
		txtReturnStartTime,txtSaperator,txtReturnLayoverTime,txtDepartLayoverTime,txtOperatedBy,txtBaggageAlert;
		LinearLayout layout_operated_by_info,layout_return,layout_depart,layout_separator;
		
	}
	
	/**
	 * Two row types are possible: flight rows and separator rows. Separator positions are kept in
	 * mSeparatorsSet, which decides the type of each position.
	 */
	private class MyCustomAdapter extends BaseAdapter {
		/**
		 * Positions in mData that addSeparatorItem added; every other position is a flight row.
		 */
		private TreeSet<Integer> mSeparatorsSet = new TreeSet <Integer> ();
		private LayoutInflater mInflater;

		private static final int TYPE_ITEM = 0;
		private static final int TYPE_SEPARATOR = 1;
		private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;
		
		
		public MyCustomAdapter() {
			mData = new ArrayList<Object>();
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public void addItem(final Object item) {
			mData.add(item);
		}
		/**
		 * Replaces mData with a new empty list; mSeparatorsSet is left as it is.
		 */
		public void removeAll(){
			  mData = null;
			   mData = new ArrayList<Object>();   
		}
		public void addSeparatorItem(final Object item) {
			 mData.add(item);
			 mSeparatorsSet.add(mData.size() - 1);
			 notifyDataSetChanged(); 
			}

		/**
		 * The type decides which layout a recycled view carries, so getViewTypeCount must cover
		 * both types.
		 */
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new view is inflated and its holder filled only when no recycled view is given.
			// Otherwise the holder is taken from the recycled view's tag, which is of the same
			// type.
			int type = getItemViewType(position);
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				switch (type) {
				case TYPE_ITEM:					
					convertView = mInflater.inflate(R.layout.air_available_flight_list_item, null);					
					holder.txtflightPrice = (TextView)convertView.findViewById(R.id.available_flight_list_item_price);	
	                holder.txtOperatedBy = (TextView)convertView.findViewById(R.id.available_flight_list_item_txt_operatedBy);	
	                holder.txtBaggageAlert = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_BaggageAlert);
	                // The click listener is attached once per inflated row, and the popup text is
	                // the same for every row.
	                holder.txtBaggageAlert.setOnClickListener(new TextView.OnClickListener() {
	        			public void onClick(View v) {
	        				AbstractMediator.showPopupForMessageDisplay(instance,"Baggage Alert","This particular flight requires you to claim your baggage at the connecting airport and check it again for your next flight. If you have excess or checked-in baggage, there may be an applicable fee from the airline.", "Ok");
	        			}
	        		});
	        		holder.imgAirlineIcon = (ImageView) convertView.findViewById(R.id.available_flight_list_item_icon_flag);
					holder.txtDepartSrcCode = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_departSrcCode);
					holder.txtDepartDestCode = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_departDestCode);
					holder.txtDepartStartTime = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_departStartTime);
					holder.imgDepartStops = (ImageView) convertView.findViewById(R.id.available_flight_list_item_img_departStops);
					holder.txtDepartLayoverTime = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_departLayoverTime);
					holder.txtReturnSrcCode = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_returnSrcCode);
					holder.txtReturnDestCode = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_returnDestCode);
					holder.txtReturnStartTime = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_returnStartTime);
					holder.imgReturnStops = (ImageView) convertView.findViewById(R.id.available_flight_list_item_img_returnStops);
					holder.txtReturnLayoverTime = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_returnLayoverTime);
					holder.txtSaperator = (TextView) convertView.findViewById(R.id.available_flight_list_item_separator);
					
					holder.layout_operated_by_info = (LinearLayout) convertView.findViewById(R.id.air_avail_flt_layout_for_operatedByText);
			        holder.layout_return = (LinearLayout) convertView.findViewById(R.id.available_flight_list_item_layout_return);
					holder.layout_depart = (LinearLayout) convertView.findViewById(R.id.available_flight_list_item_layout_depart);
					holder.layout_separator = (LinearLayout) convertView.findViewById(R.id.air_avail_flt_layout_for_item_separator);
					
					break;
				case TYPE_SEPARATOR:
					convertView = mInflater.inflate(R.layout.air_available_flight_list_separator, null);
					 holder.txtSaperator = (TextView) convertView.findViewById(R.id.available_flight_list_saperaotr);
					break;
				}
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
		
		
			if (type != TYPE_SEPARATOR) {
				// The response is read from the cache for each flight row, and the row's outbound
				// option is looked up by its id.
				fpSearch_AirLowFaresRSVO = ((FpSearch_AirLowFaresRSVO) DataCache.getFromCache("flightsearchdata"));
				InBoundOptionVO inBoundOptionVO = null;
				tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(position);	
				OutBoundOptionVO outBoundOptionVO = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO().getOutBoundOptionVOArray().get(tempSemgRefDtl.getOutBoundOptionId());
				
				holder.layout_separator.setVisibility(View.GONE);
				
				// For rows after the first, the text above the list follows the first visible row.
				// A row gets an inline separator only when it is not the first visible row, which
				// the text above the list already labels, and its bucket differs from the row
				// before it.
				if(position >0) {	
				  
				  int first_visible_position = ((AdapterView)parent).getFirstVisiblePosition();
				  if(first_visible_position <mData.size()){
				   updateListHeader(currentSortingKeys, (SegmentRefDetailsVO) mData.get(first_visible_position));
				  }
				  if((first_visible_position != position)) {
				   if(isItemSeparatorRequired(currentSortingKeys, tempSemgRefDtl, (SegmentRefDetailsVO)mData.get(position-1))) {
					   holder.txtSaperator.setText(getSeparatorText(currentSortingKeys, tempSemgRefDtl));
					   holder.layout_separator.setVisibility(View.VISIBLE);
					  }
				  }
				}
				else {
					updateListHeader(currentSortingKeys,tempSemgRefDtl);
										
				} 
				
				if (typeOfTrip.equalsIgnoreCase("ROUNDTRIP"))
				 inBoundOptionVO = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().getInBoundOptionVOArray().get(tempSemgRefDtl.getInBoundOptionIdArray().get(0));		
				holder.txtBaggageAlert.setVisibility(View.GONE);
				
				if(outBoundOptionVO!=null) {
					// The views are cleared first because a recycled row may still hold labels
					// from another result. A label is added for each non-opaque segment whose
					// marketing airline code differs from its operating company text. A
					// two-character operating text is looked up as an airline code; longer text is
					// shown as given.
					holder.layout_operated_by_info.removeAllViews();
					for (int i = 0;i< outBoundOptionVO.getFlightSegmentVOArray().size(); i++) {
						if((!outBoundOptionVO.getFlightSegmentVOArray().get(i).isOpaque())){
							if(!(outBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode()).equalsIgnoreCase(outBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText())) {
							if(outBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText().length()==2){
								holder.layout_operated_by_info.addView(getNewOperatedbyLayout(getAirlineNameForAirlineCode(outBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText()),outBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightNumber()));	
							}else{
								holder.layout_operated_by_info.addView(getNewOperatedbyLayout(outBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText(), outBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightNumber()));
								}
						}}
					}
					if(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getDepartureAirportVO().getLocationCode()!= null){
					holder.txtDepartSrcCode.setText(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
					holder.txtOperatedBy.setVisibility(View.INVISIBLE);
					// Starts with the nearby-airport label when the first departure is not in the
					// depart city map or the last arrival is not in the return city map. The
					// operated-by-partner label set below replaces it.
					if(!departCitiesHash.containsKey(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode())){
						holder.txtOperatedBy.setVisibility(View.VISIBLE);
						holder.txtOperatedBy.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
					}
					if(!returnCitiesHash.containsKey(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode())){
						holder.txtOperatedBy.setVisibility(View.VISIBLE);
						holder.txtOperatedBy.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
					}
					if(!outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque()){
						for (int i = 0;i< outBoundOptionVO.getFlightSegmentVOArray().size(); i++)
						{
							if(!(outBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode()).equalsIgnoreCase(outBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText())){
								holder.txtOperatedBy.setVisibility(View.VISIBLE);
								holder.txtOperatedBy.setText(hashTable.get("global_availableFlightsScreen_textlabel_operatedByPartner"));
							}
						}}}
					if(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode() != null) {
					holder.txtDepartDestCode.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
					}
					
					if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()!=null) {					
					try{
					holder.txtDepartStartTime.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()),true));
					}catch(Exception e){
						holder.txtDepartStartTime.setText(hashTable.get("global_textLabel_notApplicable"));
					}
					}					
					// Stop icons for 0, 1 and 2 stops; any other count uses the "2 plus" icon.
					if(outBoundOptionVO.getStops()==0) {
						holder.imgDepartStops.setImageResource(R.drawable.air_avail_flt_non_stop);
					} else if(outBoundOptionVO.getStops()==1) {
						holder.imgDepartStops.setImageResource(R.drawable.air_avail_flt_1stop);
					} else if(outBoundOptionVO.getStops()==2) {
						holder.imgDepartStops.setImageResource(R.drawable.air_avail_flt_2stop);
					} else {
						holder.imgDepartStops.setImageResource(R.drawable.air_avail_flt_2_plus_stop);
					}					
					
					// An opaque first segment, or one without a marketing airline, shows the
					// generic icon. Otherwise the icon comes from the airline code through
					// getResorceID.
					if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getMarketingAirlineVO()!= null) {
						if(outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque()){
							holder.imgAirlineIcon.setImageResource(R.drawable.gen);
						}else{
							holder.imgAirlineIcon.setImageResource(getResorceID(outBoundOptionVO.getFlightSegmentVOArray().get(0).getMarketingAirlineVO().getCode()));
						}
					} else { 
						holder.imgAirlineIcon.setImageResource(R.drawable.gen);
					}
				
					if(tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO()!=null || tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO()!=null) {
						// The adult fare is shown when there are adults, else the senior fare.
						// Either is floored to whole dollars, so "245.99" shows as "$245".
						if(Integer.parseInt(numAdults)>0 && tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare()!=null) {
							holder.txtflightPrice.setText("$"+(int)Math.floor(Float.parseFloat(tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare())));															
						} else if(Integer.parseInt(numSeniors)>0 && tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare()!=null) {
							holder.txtflightPrice.setText("$"+(int)Math.floor(Float.parseFloat(tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare())));	
						} else {	
							holder.txtflightPrice.setText(hashTable.get("global_textLabel_notApplicable"));							
						}
					}
					
					
		            // Duration type "T" shows the first segment's duration as given, split at the
		            // dot: "5.20" becomes "5", the hour label, a space, "20" and the minute label.
		            if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType() !=null && outBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("T")){				   
						   String [] timeItems = outBoundOptionVO.getFlightSegmentVOArray().get(0).getFlightDuration().split("[.]");						   
						   holder.txtDepartLayoverTime.setText(timeItems[0]+hashTable.get("global_textLabel_hour")+" "+timeItems[1]+hashTable.get("global_textLabel_minute"));
						   timeItems = null;
						   
					   } else if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType() !=null && outBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("S")) {	  
						   // Duration type "S" adds up each segment's "hours.minutes" duration and
						   // the layover between each arrival and the next departure. Any parse
						   // failure shows "not applicable".
						   int totalHours = 0;
							long totalMinutes = 0;
							try {
							    for(int i = 0; i < outBoundOptionVO.getFlightSegmentVOArray().size(); i++) {
							    	
							    	String [] segmentFlightDurationArray = outBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightDuration().split("[.]");
							    	totalHours += Integer.parseInt(segmentFlightDurationArray[0]);
										totalMinutes += Integer.parseInt(segmentFlightDurationArray[1]);
										
								    currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalDateTime());					    	
								    // For every segment except the last, the gap to the next
								    // segment's departure is added, split into whole hours and
								    // remaining minutes. For example, a 50-minute gap adds 0 hours
								    // and 50 minutes.
								    if(i < (outBoundOptionVO.getFlightSegmentVOArray().size()-1)){
								    	//depart date
								    	String nextDepartDate =  outBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureDateTime();
								    	nextSegmentDepartDate =  ServiceUtilityFunctions.getDateFormatForFlightDuration(nextDepartDate);								    	
								    	//difference between the arrive and the next segment's depart time
								    	
								    	long timeDiffinMS = nextSegmentDepartDate.getTime() - currentSegmentArrivalDate.getTime();							 
										
								    	long layoverSeconds = TimeUnit.MILLISECONDS.toSeconds(timeDiffinMS);							    	
								    	
									    totalHours += Math.floor(layoverSeconds/3600); 
									    totalMinutes += Math.floor((layoverSeconds%3600)/60); 	
													    	
								    } 									
								}
								// Carries whole hours out of the minute total. For example,
								// segments "2.30" and "1.45" with a 50-minute layover give 3 hours
								// and 125 minutes, which becomes 5 hours and 5 minutes.
								totalHours += Math.floor(totalMinutes/60);
								totalMinutes = totalMinutes%60;
								

								totalHrsStr1 = (totalHours)+"";
								totalMinStr1 = (totalMinutes)+"";
							
								
								// A single-digit hour value other than "0" gets a leading zero, so
								// 5 becomes "05" while 0 stays "0". Minutes are always two digits.
								if((totalHrsStr1.length() == 1) && !(totalHrsStr1.equalsIgnoreCase("0"))){
						    		totalHrsStr1 = "0"+totalHrsStr1;
						    	}
						    	if(totalMinStr1.length() == 1){
						    		totalMinStr1 = "0"+totalMinStr1;
						    	}
								holder.txtDepartLayoverTime.setText(totalHrsStr1
											+ hashTable.get("global_textLabel_hour")
										+ " "
										+ totalMinStr1
										+ hashTable
												.get("global_textLabel_minute"));
									
							}catch(Exception e) {	
								holder.txtDepartLayoverTime.setText(hashTable.get("global_textLabel_notApplicable"));								
							}							
						} else {
							holder.txtDepartLayoverTime.setText(hashTable.get("global_textLabel_notApplicable"));							
						}	
		            
		            // The return half is filled only for a round trip and uses the inbound option
		            // chosen above. For a one-way trip the return layout is hidden.
		            if(typeOfTrip.equalsIgnoreCase("ROUNDTRIP")){	 
						if(!outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque()){
							for (int i = 0;i< inBoundOptionVO.getFlightSegmentVOArray().size(); i++)
							{
								if((!inBoundOptionVO.getFlightSegmentVOArray().get(i).isOpaque())){
									if(!(inBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode()).equalsIgnoreCase(inBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText())) {
									if(inBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText().length()==2){
										holder.layout_operated_by_info.addView(getNewOperatedbyLayout(getAirlineNameForAirlineCode(inBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText()),inBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightNumber()));	
									}else{
										holder.layout_operated_by_info.addView(getNewOperatedbyLayout(inBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText(), inBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightNumber()));
									}}}}}
					if(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getDepartureAirportVO().getLocationCode()!= null){
					     holder.txtReturnSrcCode.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
					     if(!returnCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode())){
					    	holder.txtOperatedBy.setVisibility(View.VISIBLE);
					    	holder.txtOperatedBy.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
					     }
					     if(!departCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode())){
					    	 holder.txtOperatedBy.setVisibility(View.VISIBLE);
					    	 holder.txtOperatedBy.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
					     }
					     if(!outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque()){
								for (int i = 0;i< inBoundOptionVO.getFlightSegmentVOArray().size(); i++)
								{
									if(!(inBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode()).equalsIgnoreCase(inBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText())){
										holder.txtOperatedBy.setVisibility(View.VISIBLE);
										holder.txtOperatedBy.setText(hashTable.get("global_availableFlightsScreen_textlabel_operatedByPartner"));
									}
						}}}
					if(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode()!= null){
					  holder.txtReturnDestCode.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
					} 
					if(inBoundOptionVO.getStops()==0) {
						holder.imgReturnStops.setImageResource(R.drawable.air_avail_flt_non_stop);
					} else if(inBoundOptionVO.getStops()==1) {
						holder.imgReturnStops.setImageResource(R.drawable.air_avail_flt_1stop);
					} else if(inBoundOptionVO.getStops()==2) {
						holder.imgReturnStops.setImageResource(R.drawable.air_avail_flt_2stop);
					} else {
						holder.imgReturnStops.setImageResource(R.drawable.air_avail_flt_2_plus_stop);
					}
					if(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()!=null) {					
						try{
						holder.txtReturnStartTime.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()),true));
						}catch(Exception e){
							holder.txtReturnStartTime.setText(hashTable.get("global_textLabel_notApplicable"));
						}
						}
					  // The same duration rules as the outbound leg apply, with "T" and "S"
					  // checked on the first inbound segment.
					  if(inBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType() !=null && inBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("T")){
						   String [] timeItems = inBoundOptionVO.getFlightSegmentVOArray().get(0).getFlightDuration().split("[.]");
						   holder.txtReturnLayoverTime.setText(timeItems[0]+hashTable.get("global_textLabel_hour")+" "+timeItems[1]+hashTable.get("global_textLabel_minute"));
						   timeItems = null;
					  } else if(inBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType() !=null && inBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("S")) {	
						  int totalHours = 0;
					      long totalMinutes = 0;		
					      try {
					    	for(int i = 0; i < inBoundOptionVO.getFlightSegmentVOArray().size(); i++) {	
					    		
					    			String [] segmentFlightDurationArray = inBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightDuration().split("[.]");
					    			 totalHours += Integer.parseInt(segmentFlightDurationArray[0]);
										totalMinutes += Integer.parseInt(segmentFlightDurationArray[1]);
										
									    currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalDateTime());					    	
									    if(i < (inBoundOptionVO.getFlightSegmentVOArray().size()-1)){
									    	//depart date
									    	String nextDepartDate =  inBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureDateTime();
									    	nextSegmentDepartDate =  ServiceUtilityFunctions.getDateFormatForFlightDuration(nextDepartDate);
									    	//difference between the arrive and the next segment's depart time									    	
									    	long timeDiffinMS = nextSegmentDepartDate.getTime() - currentSegmentArrivalDate.getTime();
											
									    	long layoverSeconds = TimeUnit.MILLISECONDS.toSeconds(timeDiffinMS);				
										    totalHours += Math.floor(layoverSeconds/3600); 
										    totalMinutes += Math.floor((layoverSeconds%3600)/60); 										    	
									    }									
										}
							totalHours += Math.floor(totalMinutes/60); 
							totalMinutes = totalMinutes%60;
							
							
							
							totalHrsStr2 = (totalHours)+"";
							totalMinStr2 = (totalMinutes)+"";
							if((totalHrsStr2.length() == 1) && !(totalHrsStr2.equalsIgnoreCase("0"))){
					    		totalHrsStr2 = "0"+totalHrsStr2;
					    	}
					    	if(totalMinStr2.length() == 1){
					    		totalMinStr2 = "0"+totalMinStr2;
					    	}
							holder.txtReturnLayoverTime.setText(totalHrsStr2+
									hashTable.get("global_textLabel_hour")+" "+totalMinStr2+
									hashTable.get("global_textLabel_minute"));
					
					      }catch(Exception e) {
							
							holder.txtReturnLayoverTime.setText(hashTable.get("global_textLabel_notApplicable"));
						}
					  }else{
								holder.txtReturnLayoverTime.setText(hashTable.get("global_textLabel_notApplicable"));
							}
						 
				// This sets the operated-by-partner text again without changing whether it is
				// visible.
				if(!outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque()){
					for (int i = 0;i< inBoundOptionVO.getFlightSegmentVOArray().size(); i++)
					{
						if(!(inBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode()).equalsIgnoreCase(inBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText())){
							holder.txtOperatedBy.setText(hashTable.get("global_availableFlightsScreen_textlabel_operatedByPartner"));
						}
					}
				
				}
				// Any inbound segment with a baggage alert hides the operated-by text and shows
				// the baggage alert link in its place.
				for (int i = 0;i< inBoundOptionVO.getFlightSegmentVOArray().size(); i++)
				{
					if(inBoundOptionVO.getFlightSegmentVOArray().get(i).isBaggageAlert()){
						if(inBoundOptionVO.getFlightSegmentVOArray().get(i).isBaggageAlert()){
							holder.txtOperatedBy.setVisibility(View.GONE);	
							holder.txtBaggageAlert.setVisibility(View.VISIBLE);
							holder.txtBaggageAlert.setText("Baggage Alert ");
						}}
				}
						 }else{
				            holder.layout_return.setVisibility(View.GONE);
						 }
				    // The outbound baggage check runs for both trip types, so an alert on any
				    // outbound segment shows the link too.
				    for (int i = 0;i< outBoundOptionVO.getFlightSegmentVOArray().size(); i++)
				  {
					if(outBoundOptionVO.getFlightSegmentVOArray().get(i).isBaggageAlert()){
				     if(outBoundOptionVO.getFlightSegmentVOArray().get(i).isBaggageAlert()){
					holder.txtOperatedBy.setVisibility(View.GONE);	
					holder.txtBaggageAlert.setVisibility(View.VISIBLE);
					holder.txtBaggageAlert.setText("Baggage Alert ");
				    }}}
				}else {
					holder.layout_return.setVisibility(View.GONE);
					holder.layout_depart.setVisibility(View.GONE);
				}
			}
		
		// The colour follows tempSemgRefDtl, the last flight row bound. A row whose price changed
		// is shown on a flat grey background, and the others get the gradient.
		if (tempSemgRefDtl != null && tempSemgRefDtl.isPriceChanged()) {
			convertView.setBackgroundColor(Color.parseColor("#c7c7c7"));
		} else {
			convertView.setBackgroundResource(R.drawable.available_fligt_list_item_gradient_bg);
		}		
			return convertView;
		}
		
		/**
		 * Returns true when a row's bucket differs from the row before it, for the current sort
		 * key. When sorting by stops, no separator follows a row that has three or more stops,
		 * because all such rows share one label.
		 */
		private boolean isItemSeparatorRequired(String sortBy, SegmentRefDetailsVO currentItem, SegmentRefDetailsVO previousItem) {
			
			boolean result = false;			
			if (currentItem != null && previousItem != null) {
				if (currentSortingKeys.equalsIgnoreCase(KEY_SORT_BY_PRICE)) {					
					if (currentItem.getCNTVO().getPrice_bucket() != previousItem.getCNTVO().getPrice_bucket()) {
						 result = true;
					}														
					
				} else if (currentSortingKeys.equalsIgnoreCase(KEY_SORT_BY_STOPS)){					
					if (previousItem.getStops()<3) {
						if (currentItem.getStops() != previousItem.getStops()) {							
							 result = true;
						}
					} else {
						result = false; 
					}					
					
				} else if (currentSortingKeys.equalsIgnoreCase(KEY_SORT_BY_DEPART_TIME)) {
					if (currentItem.getCNTVO().getDepart_bucket() != previousItem.getCNTVO().getDepart_bucket()) {
						result = true;
					}					
				} else {
					if (currentItem.getCNTVO().getReturn_bucket() != previousItem.getCNTVO().getReturn_bucket()) {
						result = true;
					}
				}

			}

			return result;
		}
	}

	/**
	 * Colours the filter menu label and shows the active arrow once filters are ready.
	 */
	void enableMiddleMenu() {		
		String textColor = "#e93b13";
		this.tvMainMenuLabel.setTextColor(Color.parseColor(textColor));
		this.tvMainMenuLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom_menu_arrow), null);
	}
	
	/**
	 * Greys out the filter menu label and its arrow while filters are not ready.
	 */
	void disableMiddleMenu() {
		this.tvMainMenuLabel.setTextColor(Color.GRAY);
		this.tvMainMenuLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom_menu_arrow_grey), null);
	}

	/**
	 * Called by BaseScreen.onDestroy: drops the screen texts.
	 */
	@Override
	public void dInitMemory() {
		hashTable = null;
	}
}
