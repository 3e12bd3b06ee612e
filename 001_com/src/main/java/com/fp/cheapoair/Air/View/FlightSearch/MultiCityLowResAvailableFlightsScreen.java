/*
 * Lists the fares of a multi-city flight search (two to six legs), one row per priced itinerary,
 * and lets the user open a row's details, re-sort the list or filter it. onCreate reads the search
 * parameters from the intent's INIT_DATA and the search result from the cache under
 * "flightsearchdata", then starts FilterProcessingTask to prepare the filter service in the
 * background. onStart refills the list from cached key lists ("price", "departtime") or from the
 * filter's filtered list, and shows a session-timeout alert when that data is gone.
 * MyCustomAdapter draws each SegmentRefDetailsVO as one outbound option plus selectedSegment - 1
 * inbound options, with bucket separators chosen by currentSortingKeys. The sort and filter
 * screens report back through onActivityResult, which updates currentSortingKeys and
 * flightFilterParams for the next refill.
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
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.MulticityAvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OrganizeAvailableFlightsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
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
import java.util.Hashtable;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

public class MultiCityLowResAvailableFlightsScreen extends BaseScreen{
	/**
	 * Row most recently bound by getView. It is also read after getView's switch to pick the row
	 * background, so for a separator row it still holds the last item row that was bound.
	 */
	SegmentRefDetailsVO tempSemgRefDtl;
	/**
	 * Shared by getView and the row click listener, each of which overwrites it with the outbound
	 * option of the row it is handling, so it has no meaning between calls.
	 */
	OutBoundOptionVO outBoundOptionVO;
	/**
	 * Search response that every row looks its options up in; reloaded from the cache in onStart
	 * and read by the background filter task.
	 */
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;
	Bundle bundle;
	ListView listView;
	/**
	 * Search parameters passed in the intent under INIT_DATA; FilterProcessingTask reads the six
	 * leg dates from it, so it must be set before that task starts.
	 */
	MulticityAvailableFlightsScreenSO availableFlightsScreenSO;
	Button sortByIcon;
	/**
	 * Localised screen texts keyed by the entries of content_identifier; fetched in onCreate and
	 * again in each onStart, and set to null by dInitMemory.
	 */
	Hashtable<String,String> hashTable;
	/**
	 * Copied from availableFlightsScreenSO in onCreate; the depart fields describe the first leg
	 * and the return fields the last leg, which the top bar shows as the two ends of the trip.
	 */
	String departAirportCode, departDay, departMonth,returnAirportCode, returnDay,returnMonth,
	numAdults, numChild, numInfantInLap, numInfantOnSeat, numSeniors, depart_date,return_date,travelClassType,travelTripType;
	/**
	 * selectedReturnDate holds the second leg's departure date, not a return date.
	 */
	GregorianCalendar selectedDepartDate,selectedReturnDate;
	String typeOfTrip;
	TextView textView_sortByLabel,textView_baggage_msg,textView_baggage_fee_link,
	textView_DepartMonth,textView_DepartDay,textView_ReturnMonth,
	textView_ReturnDay, textView_departAirportCode,textView_returnAirportCode,textView_saparetor;
	/**
	 * Stops the filter screen from being pushed twice; set when it is pushed and cleared in
	 * onResume once this screen is back in front.
	 */
	boolean isMainButtonClicked;
	private MyCustomAdapter mAdapter;
	/**
	 * Backing list of MyCustomAdapter, kept on the outer class so the click and scroll listeners
	 * can index it by list position. MyCustomAdapter.removeAll replaces the whole list.
	 */
	private ArrayList<Object> mData = null;
	FlightFilterParams flightFilterParams;
	/**
	 * Number of legs in the trip, parsed from the search parameters; rows show one outbound option
	 * and selectedSegment - 1 inbound options.
	 */
	int selectedSegment = 2;
	/**
	 * Stop-count group labels: index 0 non-stop, 1 and 2 for one and two stops, 3 for anything
	 * with three or more stops.
	 */
	private String[] stopDisplayBucket = new String[4];
	private int priceBucketCurrencyFactor =  100;
	/**
	 * One label per price bucket, indexed by the bucket number stored on each row; filled by
	 * initBucketDisplayArrays.
	 */
	private static final String[] priceDisplayBucket = new String[24];
	/**
	 * Labels indexed by a row's depart or return bucket: 0 is the previous day, 1 to 8 are
	 * three-hour windows from midnight, 9 is the next day. For example bucket 3 shows "6 AM - 9
	 * AM".
	 */
	private static final String[] timeDisplayBucket = new String[]{"Previous Day","12 AM - 3 AM","3 AM - 6 AM","6 AM - 9 AM",
		"9 AM - 12 PM","12 PM - 3 PM","3 PM - 6 PM","6 PM - 9 PM","9 PM - 12 AM","Next Day"};
	/**
	 * Decides which cached order is shown, which bucket drives the separators and what the sort
	 * button says; changed only through the sort screen in onActivityResult.
	 */
	String currentSortingKeys = AvailableFlightsScreen.KEY_SORT_BY_PRICE;
	/**
	 * Running filter setup task; set to null when it finishes or when the user goes back, so a
	 * null value means nothing is left to cancel.
	 */
	private AsyncTask<URL, Integer, Boolean> filter_bg_task;
	InBoundOptionVO  inBoundOptionVO = null; 
	/**
	 * Scratch values for the trip-duration sums in getView; overwritten for each leg.
	 */
	Date currentSegmentArrivalDate, nextSegmentDepartDate; 
	/**
	 * Padded hour and minute strings of the last computed duration, the 1 pair for the outbound
	 * option and the 2 pair for inbound options.
	 */
	String totalHrsStr1,totalMinStr1,totalHrsStr2,totalMinStr2;

	/**
	 * Keys of every text this screen fetches into hashTable; a key used with hashTable.get but not
	 * listed here yields null.
	 */
	String[] content_identifier = {	"availableFlightsScreen_texlLabel_1Stop",
			"availableFlightsScreen_texlLabel_2Stop", "availableFlightsScreen_texlLabel_2*Stop",
			"availableFlightsScreen_texlLabel_nonStop","global_textLabel_notApplicable",
			"global_textLabel_AM", "global_textLabel_PM",
			"global_textLabel_hour","global_textLabel_minute",
			"availableFlightsScreen_msg_loading", "availableFlightsScreen_screenTitle_flightDetailsScreen",
			"availableFlightsScreen_texlLabel_sortbyPrice","availableFlightsScreen_texlLabel_sortbyDepartTime",
			"availableFlightsScreen_texlLabel_sortbyReturnTime","availableFlightsScreen_texlLabel_sortbyStops",
			"availableFlightsScreen_screenTitle_organizeAvailableFlightScreen","global_screenTitle_baggageFess",
			"global_imageLabel_baggageFees","global_buttonText_back",
			"global_menuLabel_done","global_textLabel_baggagemsg",
			"global_menuLabel_continue","availableFlightScreen_textLabel_operatesFlight", "availableFlightsScreen_multicity_helpText",
			"global_flightDetailsScreen_textlabel_nearbyAirport","global_availableFlightsScreen_textlabel_operatedByPartner",
			"global_screentitle_cheapoair","availableFlightsScreen_ErrorMsg_SeesionTimeOut",
			"global_alertText_Ok"};

	/**
	 * Sets up the screen in a fixed order. Texts are loaded first because initBucketDisplayArrays
	 * needs them. The search parameters and cached result are read before FilterProcessingTask
	 * starts, because that task reads both fields. The header fields are copied next, and the
	 * adapter is attached last, after the bucket labels exist.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base screen inflates this layout; the findViewById calls below depend on it.
		super.onCreate(savedInstanceState, R.layout.air_available_flights_screen);
		mAdapter = new MyCustomAdapter();
		hashTable = RetrieveScreenContent.getContent(content_identifier, MultiCityLowResAvailableFlightsScreen.this);
		Intent myIntent = getIntent();
		bundle = myIntent.getExtras();
		// A missing extras bundle would throw here, before any view is set up.
		availableFlightsScreenSO = (MulticityAvailableFlightsScreenSO) bundle.get("INIT_DATA");
		fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) DataCache.getFromCache("flightsearchdata");
		// Runs off the UI thread; until it succeeds, filters stay disabled and the middle menu
		// stays grey.
		filter_bg_task = new FilterProcessingTask().execute();	
		// Kept as a field and reassigned in onActivityResult, since the filter screen may change
		// the service's parameters.
		flightFilterParams = FlightFilterService.getInstance().getFlightFilterParams();

		textView_departAirportCode = (TextView)findViewById(R.id.available_flt_screen_depart_airport_code);
		textView_DepartMonth = (TextView)findViewById(R.id.available_flt_screen_depart_month);
		textView_DepartDay = (TextView)findViewById(R.id.available_flt_screen_depart_day);
		textView_returnAirportCode = (TextView)findViewById(R.id.available_flt_screen_return_airport_code);
		textView_ReturnMonth = (TextView)findViewById(R.id.available_flt_screen_return_month);
		textView_ReturnDay = (TextView)findViewById(R.id.available_flt_screen_return_day);
		textView_saparetor = (TextView)findViewById(R.id.available_flt_screen_saperator); 

		// Without search parameters every copied field stays null and the top bar shows empty
		// text.
		if(availableFlightsScreenSO != null ) {
			departAirportCode = availableFlightsScreenSO.getDepartAirportCode1();
			departDay = availableFlightsScreenSO.getDepartDay1();
			departMonth = availableFlightsScreenSO.getDepartMonth1();
			// Throws NumberFormatException if the leg count is not a plain integer.
			selectedSegment = Integer.parseInt(availableFlightsScreenSO.getSelectedSegment());
			
			// Chooses the last leg's airport and date for the right-hand side of the top bar. For
			// example, a four-leg trip (selectedSegment 4) reads ReturnAirportCode4, DepartDay4
			// and DepartMonth4. A value outside 2 to 6 leaves these three fields null.
			if(selectedSegment ==2){
				returnAirportCode = availableFlightsScreenSO.getReturnAirportCode2();
				returnDay = availableFlightsScreenSO.getDepartDay2();
				returnMonth = availableFlightsScreenSO.getDepartMonth2();
			}
			else if(selectedSegment ==3){
				returnAirportCode = availableFlightsScreenSO.getReturnAirportCode3();
				returnDay = availableFlightsScreenSO.getDepartDay3();
				returnMonth = availableFlightsScreenSO.getDepartMonth3();
			}
			else if(selectedSegment ==4){
				returnAirportCode = availableFlightsScreenSO.getReturnAirportCode4();
				returnDay = availableFlightsScreenSO.getDepartDay4();
				returnMonth = availableFlightsScreenSO.getDepartMonth4();
			}
			else if(selectedSegment ==5){
				returnAirportCode = availableFlightsScreenSO.getReturnAirportCode5();
				returnDay = availableFlightsScreenSO.getDepartDay5();
				returnMonth = availableFlightsScreenSO.getDepartMonth5();
			}
			else if(selectedSegment ==6){
				returnAirportCode = availableFlightsScreenSO.getReturnAirportCode6();
				returnDay = availableFlightsScreenSO.getDepartDay6();
				returnMonth = availableFlightsScreenSO.getDepartMonth6();
			}
			numAdults = availableFlightsScreenSO.getNumAdults();
			numChild =  availableFlightsScreenSO.getNumChild();
			numInfantInLap = availableFlightsScreenSO.getNumInfantInLap();
			numInfantOnSeat =  availableFlightsScreenSO.getNumInfantOnSeat();
			numSeniors = availableFlightsScreenSO.getNumSeniors();
			selectedDepartDate = availableFlightsScreenSO.getSelectedDepartDate1();
			selectedReturnDate = availableFlightsScreenSO.getSelectedDepartDate2();
			typeOfTrip = availableFlightsScreenSO.getTypeOfTrip();
			depart_date = availableFlightsScreenSO.getDepart_date1();
			return_date = availableFlightsScreenSO.getDepart_date2();
			travelClassType = availableFlightsScreenSO.getTravelClass();
			travelTripType = availableFlightsScreenSO.getTypeOfTrip();
		}

		listView = (ListView)findViewById(R.id.available_flt_screen_customise_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

				// The position indexes mData directly, so the cast assumes every entry is an item
				// row; onStart only adds SegmentRefDetailsVO entries.
				SegmentRefDetailsVO tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(position);
				// A row stores only option ids; the actual options are looked up in the cached
				// search response.
				outBoundOptionVO =  fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO().
				getOutBoundOptionVOArray().get(tempSemgRefDtl.getOutBoundOptionId());
				
				FlightDetailsSO multiCityFlightDetailsSO = new FlightDetailsSO();
				multiCityFlightDetailsSO.setSegmentRefDetailsVO(tempSemgRefDtl);
				multiCityFlightDetailsSO.setOutBoundOptionVO(outBoundOptionVO);

				// Collects one inbound option per leg after the first, into the numbered slots of
				// FlightDetailsSO. For example, with selectedSegment 4 the loop runs for i = 0, 1
				// and 2 and fills InBoundOptionVO1 to InBoundOptionVO3; five slots cover the
				// six-leg maximum.
				for(int i=0; i<selectedSegment-1; i++){
					InBoundOptionVO inBoundOptionVO = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().getInBoundOptionVOArray().get(tempSemgRefDtl.getInBoundOptionIdArray().get(i));
					if(i==0){
						multiCityFlightDetailsSO.setInBoundOptionVO1(inBoundOptionVO);
					}
					else if(i==1){
						multiCityFlightDetailsSO.setInBoundOptionVO2(inBoundOptionVO);
					}
					else if(i==2){
						multiCityFlightDetailsSO.setInBoundOptionVO3(inBoundOptionVO);
					}
					else if(i==3){
						multiCityFlightDetailsSO.setInBoundOptionVO4(inBoundOptionVO);
					}
					else if(i==4){
						multiCityFlightDetailsSO.setInBoundOptionVO5(inBoundOptionVO);
					}

				}
				// The details screen gets the passenger counts, trip type, leg count and first
				// departure date along with the chosen options.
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
				// Parsed only when present, so a missing flag leaves the details object's default
				// in place.
				if(fpSearch_AirLowFaresRSVO.getInsuranceApplicability()!=null)
					multiCityFlightDetailsSO.setInsuranceApplicability(Boolean.parseBoolean(fpSearch_AirLowFaresRSVO.getInsuranceApplicability()));

				MultiCityFlightDetailsScreen flightDetailsScreen = new MultiCityFlightDetailsScreen();
				// The details screen title is passed twice, with "continue" as the menu label and
				// "back" as the back button text.
				AbstractMediator.pushScreen(instance,flightDetailsScreen,SCREEN_WITH_POPUP_MENU, hashTable.get("availableFlightsScreen_screenTitle_flightDetailsScreen"),
						hashTable.get("availableFlightsScreen_screenTitle_flightDetailsScreen"),
						hashTable.get("global_menuLabel_continue"),false,false,
						hashTable.get("global_buttonText_back"),multiCityFlightDetailsSO);
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Keeps the top bar showing the group label of the first visible row. Position 0
				// is skipped here because getView sets the header from row 0 itself.
				if(firstVisibleItem!=0){
					updateListHeader(currentSortingKeys, (SegmentRefDetailsVO) mData.get(firstVisibleItem));
				}
			}
		});

		sortByIcon = (Button)findViewById(R.id.available_flt_screen_icon_sort_by);
		// The sort button opens the organize screen; the chosen key comes back in onActivityResult
		// with request code 2.
		sortByIcon.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View v) {
				setDataForOrganizeClass();
			}
		});

		textView_baggage_msg = (TextView) findViewById(R.id.avail_flt_baggage_messgae);
		textView_baggage_fee_link = (TextView)findViewById(R.id.avail_flt_baggage_link); 
		// Opens the baggage-fee page in the in-app web view, titled with the localised
		// baggage-fees text.
		textView_baggage_fee_link.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				String url = "http://m.airfares.example/portals/92/en-US/apps/HTML/baggage-fees.html";
				String title = hashTable.get("global_screenTitle_baggageFess");
				AbstractMediator.pushWebViewScreen(instance, webScreen,SCREEN_WEB_VIEW, url, title, title,
						hashTable.get("global_buttonText_back"), 
						hashTable.get("global_menuLabel_done"),
						"You can use pinch to zoom to view finer print.", null);

			}
		});


		// Needs hashTable from the earlier load, because the stop labels are read from it.
		initBucketDisplayArrays();
		listView.setAdapter(mAdapter);
	}

	/**
	 * Runs each time the screen becomes visible, including on return from the details, sort and
	 * filter screens, and rebuilds the whole list so it reflects the current sort key and filters.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Starts the analytics session that onStop ends.
		FlurryAgent.onStartSession(this,"FLURRY_API_KEY");
		hashTable = RetrieveScreenContent.getContent(content_identifier, MultiCityLowResAvailableFlightsScreen.this);
		// Resets the sort button to the price label; the branch below then replaces it with the
		// label for currentSortingKeys.
		initScreenData();

		//Setting top bar airport codes and dates
		textView_departAirportCode.setText(departAirportCode);
		textView_DepartDay.setText(departDay);
		textView_DepartMonth.setText(departMonth);
		textView_returnAirportCode.setText(returnAirportCode);
		textView_ReturnMonth.setText(returnMonth);
		textView_ReturnDay.setText(returnDay);

		setHelpText(hashTable.get("availableFlightsScreen_multicity_helpText"));
		//Setting Sort By String based on Sorting key
		if(currentSortingKeys.equalsIgnoreCase(AvailableFlightsScreen.KEY_SORT_BY_DEPART_TIME))
			sortByIcon.setText("Sort By\nDepart Time");				
		else if(currentSortingKeys.equalsIgnoreCase(AvailableFlightsScreen.KEY_SORT_BY_RETURN_TIME))
			sortByIcon.setText("Sort By\nReturn Time");
		else if(currentSortingKeys.equalsIgnoreCase(AvailableFlightsScreen.KEY_SORT_BY_STOPS))
			sortByIcon.setText("Sort By\nStops");
		else
			sortByIcon.setText("Sort By\nPrice");
		
		//Reload the list from the cached search results, or report a session timeout when they are gone
		fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO)DataCache.getFromCache("flightsearchdata");

		// When the cached search response has expired from the cache, no list can be built and the
		// user is told the session timed out.
		if(fpSearch_AirLowFaresRSVO != null){
			// The list is emptied before refilling, so repeated onStart calls do not duplicate
			// rows.
			mAdapter.removeAll();
			// With a filter applied, both cached order lists must still exist as a sign that the
			// session data is intact, even though rows come from the filter's list.
			if(flightFilterParams.isAnyFilterApplied())
			{
				if(DataCache.getFromCache("departtime") == null || DataCache.getFromCache("price") == null)
					showSeesionTimeOutAlert();
				else{

					// The filtered list holds keys, already in sort order, into the response's
					// segment reference collection; each key becomes one row.
					if(flightFilterParams.getFilteredList() != null && flightFilterParams.getFilteredList().size() > 0){
						for(int i=0;i<flightFilterParams.getFilteredList().size();i++){
							String key = flightFilterParams.getFilteredList().get(i);
							mAdapter.addItem((fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get((key))));
						}
					}		
					else if((flightFilterParams.getFilteredList() != null && flightFilterParams.getFilteredList().size() != 0) || !flightFilterParams.isAnyFilterApplied())
						showSeesionTimeOutAlert();
				}
			}
			else{
				// Without filters, depart-time sorting uses the cached "departtime" key list and
				// every other key (price, stops, return time) uses the cached "price" list.
				if(currentSortingKeys.equalsIgnoreCase(AvailableFlightsScreen.KEY_SORT_BY_DEPART_TIME))
				{
					if(DataCache.getFromCache("departtime") != null){
						for(int i=0; i<((ArrayList)DataCache.getFromCache("departtime")).size(); i++ ){
							String key = ((ArrayList<String>)DataCache.getFromCache("departtime")).get(i);			
							mAdapter.addItem((fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get((key))));
						}
					}else{
						showSeesionTimeOutAlert();
					}
				}
				else
				{
					if(DataCache.getFromCache("price") != null){
						for(int i=0; i<((ArrayList)DataCache.getFromCache("price")).size(); i++ ){
							String key = ((ArrayList<String>)DataCache.getFromCache("price")).get(i);			
							mAdapter.addItem((fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get((key))));
						}
					}else{
						showSeesionTimeOutAlert();
					}
				}
			}
			
			// One notify after the refill, since addItem does not notify on its own.
			mAdapter.notifyDataSetChanged();
		}
		else{
			showSeesionTimeOutAlert();
		}
		
		// The middle menu stays grey until FilterProcessingTask has enabled filters.
		if(!flightFilterParams.isFiltersEnabled()){
			disableMiddleMenu();
		}
	}
	
	/**
	 * Modal alert that cannot be dismissed by tapping outside it; its only button pops this
	 * screen, so the user goes back instead of seeing an empty list.
	 */
	void showSeesionTimeOutAlert()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));
		alertDialog.setMessage(hashTable.get("availableFlightsScreen_ErrorMsg_SeesionTimeOut"));
        alertDialog.setPositiveButton(hashTable.get("global_alertText_Ok"), 
        		new DialogInterface.OnClickListener() {     		
    		@Override
    		public void onClick(DialogInterface dialog, int which) {
    			AbstractMediator.popScreen(instance);
    		}
    	});
        alertDialog.show();
	}
	
	/**
	 * Ends the analytics session opened in onStart.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Builds the group labels for stop and price separators from hashTable and the price bucket
	 * limits.
	 */
	private void initBucketDisplayArrays(){
		// Every price label uses the dollar sign, matching the "$" prefix of the row prices.
		String Currency = "$";
		// Missing keys leave null labels, which then show as separator text.
		stopDisplayBucket[0] = hashTable.get("flightFilterScreen_textLabel_nonStops");
		stopDisplayBucket[1] = hashTable.get("flightFilterScreen_textLabel_1Stops");
		stopDisplayBucket[2] = hashTable.get("flightFilterScreen_textLabel_2Stops");
		stopDisplayBucket[3] = hashTable.get("flightFilterScreen_textLabel_2plusStops");
		String price_display;
		// Each of the 24 labels spans two neighbouring default buckets, for example "$a - $b". The
		// last one is open-ended, "$a+". FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET therefore needs at least 24 entries.
		// The array is static and is rewritten every time a screen is created.
		for(int i = 0; i<priceDisplayBucket.length ; i++){

			if(i < priceDisplayBucket.length - 1){
				price_display =   Currency+ FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET[i] + " - " + Currency + FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET[i+1];
				priceDisplayBucket [i] = price_display;
			}else{
				price_display =  Currency+FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET[i] +"+"; 
				priceDisplayBucket [i] = price_display;
			}
		}
	}

	/**
	 * Re-arms the filter button; the flag is cleared before the base class resumes the screen.
	 */
	@Override
	protected void onResume() {
		isMainButtonClicked = false;
		super.onResume();
	}

	/**
	 * The middle menu opens the filter screen only when no filter screen has been pushed since the
	 * last onResume.
	 */
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		if(isMainButtonClicked == false)
			setDataForFilterClass();
	}

	/**
	 * Stops the background setup and tears down the filter service state before leaving, so no
	 * half-built filter data is left for the next search. cancel(true) also keeps onPostExecute
	 * from running later.
	 */
	@Override
	protected void manageBackButtonClicked() {
		if(filter_bg_task != null)
			filter_bg_task.cancel(true);

		filter_bg_task= null;
		FlightFilterService.getInstance().deinit();

		super.manageBackButtonClicked();  
	}

	/**
	 * List adapter over mData with two view types, item rows and separator rows; separators are
	 * items whose index is recorded in mSeparatorsSet.
	 */
	private class MyCustomAdapter extends BaseAdapter {

		private static final int TYPE_ITEM = 0;
		private static final int TYPE_SEPARATOR = 1;
		private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

		/**
		 * Positions in mData that are separator rows, kept sorted; getItemViewType checks
		 * membership here.
		 */
		private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();

		private LayoutInflater mInflater;

		/**
		 * Replaces mData with a fresh list; created first thing in onCreate, so mData is non-null
		 * from then on.
		 */
		public MyCustomAdapter() {
			mData = new ArrayList<Object>();
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Does not notify the list; callers notify once after adding a batch.
		 */
		public void addItem(final Object item) {
			mData.add(item);
		}
		
		/**
		 * Swaps in a new list rather than clearing the old one. mSeparatorsSet is left as it is,
		 * and the caller has to notify.
		 */
		public void removeAll(){
			mData = null;
			mData = new ArrayList<Object>();
		}

		/**
		 * Records the new entry's index so getItemViewType reports it as a separator, then
		 * refreshes the list.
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
			// The id is just the position, so ids change when the list is refilled.
			return position;
		}

		/**
		 * Inflates a row the first time a view of that type is needed and caches its child views
		 * in a ViewHolder on the tag. It then binds the row: top-bar header and inline separator,
		 * partner airline lines, airports, departure times, durations and stop icons for each leg,
		 * baggage alert, price, airline icon and background.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			int type = getItemViewType(position);

			// Child views are looked up once per inflated view. selectedSegment does not change
			// after onCreate, so a recycled holder already has the right leg views.
			if (convertView == null) {
				holder = new ViewHolder();
				switch (type) {
				case TYPE_ITEM:	

					// A null parent means the inflated row gets no layout parameters from the
					// list.
					convertView = mInflater.inflate(R.layout.air_multicity_low_res_available_flight_list_item, null);

					holder.txtflightPrice = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_price);
					holder.txtOperatedBy = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_operatedBy);
					
					holder.txtBaggageAlert = (TextView) convertView.findViewById(R.id.available_flight_list_item_txt_BaggageAlert);
					// The baggage alert label opens a message explaining the re-check of baggage
					// at a connecting airport.
					holder.txtBaggageAlert.setOnClickListener(new View.OnClickListener() {						
						@Override
						public void onClick(View arg0) {							
							AbstractMediator.showPopupForMessageDisplay(instance, "Baggage Alert", "This particular flight requires you to " +
							"claim your baggage at the connecting airport and check it again for your next flight. If you have" +
							" excess or checked-in baggage, there may be an applicable fee from the airline.", "Ok");
						}
					});

					holder.layout_separator = (LinearLayout) convertView.findViewById(R.id.air_avail_flt_layout_for_item_separator);
					holder.txtSaperator = (TextView) convertView.findViewById(R.id.available_flight_list_item_separator);
					holder.imgAirlineIcon = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_icon_flag);
					
					holder.layout_operated_by_info = (LinearLayout) convertView.findViewById(R.id.multicity_air_avail_flt_layout_for_operatedByText);
					
					//New layouts for segments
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
					
					holder.txtLayoverTime1 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time1);
					holder.txtLayoverTime2 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time2);
					
					holder.imgNumberOfStops1 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_NumberOfStop1);
					holder.imgNumberOfStops2 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_NumberOfStop2);

					// Hides the leg blocks beyond the trip's leg count and looks up views only for
					// the legs that are shown. For example, a three-leg trip hides blocks 4 to 6
					// and binds leg 3's five views. Legs 1 and 2 are looked up above for every
					// trip, and the final branch binds all six legs.
					if(selectedSegment == 2){
						holder.layout_flight_segment3.setVisibility(View.GONE);
						holder.layout_flight_segment4.setVisibility(View.GONE);
						holder.layout_flight_segment5.setVisibility(View.GONE);
						holder.layout_flight_segment6.setVisibility(View.GONE);
					}
					else if(selectedSegment == 3){
						holder.layout_flight_segment4.setVisibility(View.GONE);
						holder.layout_flight_segment5.setVisibility(View.GONE);
						holder.layout_flight_segment6.setVisibility(View.GONE);
						
						holder.txtDepartAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code3);
						holder.txtArrivalAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code3);
						holder.txtDepartTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time3);
						holder.txtLayoverTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time3);
						holder.imgNumberOfStops3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_NumberOfStop3);

					}
					else if(selectedSegment == 4){
						holder.layout_flight_segment5.setVisibility(View.GONE);
						holder.layout_flight_segment6.setVisibility(View.GONE);
						
						holder.txtDepartAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code3);
						holder.txtDepartAirportCode4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code4);
						
						holder.txtArrivalAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code3);
						holder.txtArrivalAirportCode4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code4);
						
						holder.txtDepartTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time3);
						holder.txtDepartTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time4);
						holder.txtLayoverTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time3);
						holder.txtLayoverTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time4);
						
						holder.imgNumberOfStops3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_NumberOfStop3);
						holder.imgNumberOfStops4 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_NumberOfStop4);
					}
					else if(selectedSegment == 5){
						holder.layout_flight_segment6.setVisibility(View.GONE);

						holder.txtDepartAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code3);
						holder.txtDepartAirportCode4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code4);
						holder.txtDepartAirportCode5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code5);

						holder.txtArrivalAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code3);
						holder.txtArrivalAirportCode4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code4);
						holder.txtArrivalAirportCode5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code5);

						holder.txtDepartTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time3);
						holder.txtDepartTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time4);
						holder.txtDepartTime5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time5);

						holder.txtLayoverTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time3);
						holder.txtLayoverTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time4);
						holder.txtLayoverTime5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time5);

						holder.imgNumberOfStops3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_NumberOfStop3);
						holder.imgNumberOfStops4 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_NumberOfStop4);
						holder.imgNumberOfStops5 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_NumberOfStop5);
					}
					else{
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
						
						holder.txtLayoverTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time3);
						holder.txtLayoverTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time4);
						holder.txtLayoverTime5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time5);
						holder.txtLayoverTime6 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time6);
						
						holder.imgNumberOfStops3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_NumberOfStop3);
						holder.imgNumberOfStops4 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_NumberOfStop4);
						holder.imgNumberOfStops5 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_NumberOfStop5);
						holder.imgNumberOfStops6 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_NumberOfStop6);
					}
					break;

				case TYPE_SEPARATOR:
					// Separator rows carry only their label view; the item fields of their holder
					// stay null.
					convertView = mInflater.inflate(R.layout.air_available_flight_list_separator, null);
					holder.txtSaperator = (TextView) convertView.findViewById(R.id.available_flight_list_saperaotr);
					break;
				}

				// The holder travels with the view, so recycled views skip the lookups above.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			switch (type) {
			case TYPE_ITEM:	
				// Rows in mData are SegmentRefDetailsVO; the option ids they hold are resolved
				// against the cached response.
				tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(position);
					
				outBoundOptionVO =  fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO().
				getOutBoundOptionVOArray().get(tempSemgRefDtl.getOutBoundOptionId());

				// Hidden first because a recycled view may still show the separator of an earlier
				// row.
				holder.layout_separator.setVisibility(View.GONE);
				// For rows after the first, the header is refreshed from the first visible row. An
				// inline separator appears only when this row starts a new bucket and is not
				// itself the top visible row, since the header already labels that row. For
				// example, under price sorting a row in bucket 4 after a row in bucket 3 shows
				// priceDisplayBucket[4].
				if(position > 0){
					int first_visible_position = ((AdapterView)parent).getFirstVisiblePosition();
					if(first_visible_position < mData.size())
						updateListHeader(currentSortingKeys, (SegmentRefDetailsVO) mData.get(first_visible_position));

					if(first_visible_position != position ){
						if(isItemSeparatorRequired(currentSortingKeys, tempSemgRefDtl, (SegmentRefDetailsVO)mData.get(position - 1))){
							holder.txtSaperator.setText(getSeparatorText(currentSortingKeys, tempSemgRefDtl));
							holder.layout_separator.setVisibility(View.VISIBLE);
						}
					}
				}
				else{
					// Row 0 sets the header from its own bucket.
					updateListHeader(currentSortingKeys, tempSemgRefDtl);
				}

				//Baggage Alert
				holder.txtBaggageAlert.setVisibility(View.GONE);
				
				//Operated By
				holder.txtOperatedBy.setVisibility(View.INVISIBLE);
				// Removes the partner lines added for an earlier row before new ones are added.
				holder.layout_operated_by_info.removeAllViews();
				// For non-opaque fares, each outbound segment whose marketing airline code differs
				// from its operated-by text shows the partner label and adds one line naming the
				// operating airline and the flight number. Opaque fares show no partner
				// information.
				try{
					if(!outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque()){
						for(int i=0; i<outBoundOptionVO.getFlightSegmentVOArray().size(); i++){
							if(!outBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode().equalsIgnoreCase(outBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText())){
								
								if(holder.txtBaggageAlert.getVisibility() == View.GONE){
									holder.txtOperatedBy.setVisibility(View.VISIBLE);
									holder.txtOperatedBy.setText(hashTable.get("global_availableFlightsScreen_textlabel_operatedByPartner"));
								}	
								
								if(!outBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText().equalsIgnoreCase(outBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode())){

									// Text of exactly two characters is treated as an airline code
									// and resolved to a name from the local database; longer text
									// is shown as it is.
									if(outBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText().length() == 2){
										holder.layout_operated_by_info.addView(getNewOperatedbyLayout(getAirlineNameForAirlineCode(outBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText()), outBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightNumber()));
									}
									else
										holder.layout_operated_by_info.addView(getNewOperatedbyLayout(outBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText(), outBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightNumber()));
								}
							}
						}
					}
				}catch(Exception ex)
				{
					// Any failure in the partner data, such as a missing airline record, hides
					// both the partner label and the partner lines.
					ex.printStackTrace();
					holder.txtOperatedBy.setVisibility(View.INVISIBLE);
					holder.layout_operated_by_info.setVisibility(View.INVISIBLE);
				}
				
				//Setting the data for Source and Destination Airport Codes
				if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode() != null && 
						outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode() != null){
					holder.txtDepartAirportCode1.setText(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
					holder.txtArrivalAirportCode1.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
				}

				//Setting the data for the outbound option
				//Step1.depart time
				if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime() != null){
					try { 
						holder.txtDepartTime1.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()),true));
					}catch (Exception e) {
						holder.txtDepartTime1.setText(hashTable.get("global_textLabel_notApplicable"));
					}
				}
				
				//Step2. layover time
				/*This code is for multiple segments of outbound*/
				if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("T"))
				{
					try{
						String [] timeItems = outBoundOptionVO.getFlightSegmentVOArray().get(0).getFlightDuration().split("[.]");
						holder.txtLayoverTime1.setText(timeItems[0] + hashTable.get("global_textLabel_hour") + " " +
								timeItems[1] + hashTable.get("global_textLabel_minute"));
					}catch (Exception e) {
						holder.txtLayoverTime1.setText(hashTable.get("global_textLabel_notApplicable"));
					}
				}
				else if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("S"))
				{
					int totalHours = 0, totalMinutes = 0;
					
					try{
						for(int i=0; i<outBoundOptionVO.getFlightSegmentVOArray().size(); i++){
							String [] segmentFlightDurationArray = outBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightDuration().split("[.]");
							// Hours and minutes are summed separately and carried over after the
							// loop.
							totalHours += Integer.parseInt(segmentFlightDurationArray[0]);
							totalMinutes += Integer.parseInt(segmentFlightDurationArray[1]);

							currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalDateTime());
							if(i<outBoundOptionVO.getFlightSegmentVOArray().size()-1){
								nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(outBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureDateTime());
								long timeDiffinMS = nextSegmentDepartDate.getTime() - currentSegmentArrivalDate.getTime();
								long layoverSeconds = TimeUnit.MILLISECONDS.toSeconds(timeDiffinMS);
								// Layover from the clock gap between segments. For example, a 4800
								// s gap adds 4800 / 3600 = 1 hour and (4800 % 3600) / 60 = 20
								// minutes.
								totalHours += (int)Math.floor(layoverSeconds/3600);
								totalMinutes += (int) Math.floor(((int)layoverSeconds % 3600) / 60);
							}		    			
						}

						// Carries whole hours out of the minute sum. For example, segments "2.45"
						// and "1.30" with a 1 h 20 min layover give 4 h 95 min, which becomes 5 h
						// 35 min.
						totalHours += (int)Math.floor(totalMinutes/60);
						totalMinutes = totalMinutes%60;

						totalHrsStr1 = (totalHours)+"";
						totalMinStr1 = (totalMinutes)+"";

						// Single-digit hours get a leading zero, except a zero hour, which stays
						// "0"; minutes are always padded to two digits, so 5 h 5 min shows as "05"
						// and "05".
						if(totalHrsStr1.length() == 1 && !totalHrsStr1.equalsIgnoreCase("0"))
							totalHrsStr1 = "0" + totalHrsStr1;
						if(totalMinStr1.length() ==1)
							totalMinStr1 = "0" + totalMinStr1;		    

						holder.txtLayoverTime1.setText(totalHrsStr1 + hashTable.get("global_textLabel_hour") + " " + totalMinStr1 + hashTable.get("global_textLabel_minute"));
					}catch(Exception e)
					{
						holder.txtLayoverTime1.setText(hashTable.get("global_textLabel_notApplicable"));
					}
				}else{
					holder.txtLayoverTime1.setText(hashTable.get("global_textLabel_notApplicable"));
				}
				
				//Step 3. number of stops
				if(outBoundOptionVO.getStops() == 0){
					holder.imgNumberOfStops1.setImageResource(R.drawable.air_avail_flt_non_stop);}
				else if(outBoundOptionVO.getStops() == 1)
					holder.imgNumberOfStops1.setImageResource(R.drawable.air_avail_flt_1stop);
				else if(outBoundOptionVO.getStops() == 2)
					holder.imgNumberOfStops1.setImageResource(R.drawable.air_avail_flt_2stop);
				else
					holder.imgNumberOfStops1.setImageResource(R.drawable.air_avail_flt_2_plus_stop);
				
				//Setting the data for the inbound options
				if(selectedSegment>1){
					for(int currentInbound = 0; currentInbound<selectedSegment-1; currentInbound++){
						// The row's inbound id list must have at least selectedSegment - 1
						// entries.
						inBoundOptionVO = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().getInBoundOptionVOArray().get(tempSemgRefDtl.getInBoundOptionIdArray().get(currentInbound));
						//Operated By
						if(inBoundOptionVO!=null){
							// The opaque flag of the first outbound segment decides for every leg
							// whether partner lines are shown.
							if(!outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque()){
								for(int i=0; i<inBoundOptionVO.getFlightSegmentVOArray().size(); i++){
									if(!inBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText().equalsIgnoreCase(inBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode())){
										if(inBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText().length() == 2){
											holder.layout_operated_by_info.addView(getNewOperatedbyLayout(getAirlineNameForAirlineCode(inBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText()), inBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightNumber()));
										}
										else
											holder.layout_operated_by_info.addView(getNewOperatedbyLayout(inBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText(), inBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightNumber()));
									}			
								}
							}
							// Same partner test as above, used here to show the shared "operated
							// by partner" label unless a baggage alert is already showing.
							if(!outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque()){
								for(int i=0; i<inBoundOptionVO.getFlightSegmentVOArray().size(); i++){
									if(!inBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode().equalsIgnoreCase(inBoundOptionVO.getFlightSegmentVOArray().get(i).getOperatedByAirlineVO().getCompanyText())){
										
										if(holder.txtBaggageAlert.getVisibility() == View.GONE){
											holder.txtOperatedBy.setVisibility(View.VISIBLE);
											holder.txtOperatedBy.setText(hashTable.get("global_availableFlightsScreen_textlabel_operatedByPartner"));
										}
									}
								}
							}
							
							if(currentInbound == 0){
								holder.txtDepartAirportCode2.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
								holder.txtArrivalAirportCode2.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
							}
							else if(currentInbound == 1){
								holder.txtDepartAirportCode3.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
								holder.txtArrivalAirportCode3.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
							}
							else if(currentInbound == 2){
								holder.txtDepartAirportCode4.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
								holder.txtArrivalAirportCode4.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
							}
							else if(currentInbound == 3){
								holder.txtDepartAirportCode5.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
								holder.txtArrivalAirportCode5.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
							}
							else if(currentInbound == 4){
								holder.txtDepartAirportCode6.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
								holder.txtArrivalAirportCode6.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
							}

							//Step1.Depart Time
							if(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime() != null){
								try { 
									if(currentInbound == 0)
										holder.txtDepartTime2.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()),true));
									else if(currentInbound == 1)
										holder.txtDepartTime3.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()),true));
									else if(currentInbound == 2)
										holder.txtDepartTime4.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()),true));
									else if(currentInbound == 3)
										holder.txtDepartTime5.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()),true));
									else if(currentInbound == 4)
										holder.txtDepartTime6.setText(ServiceUtilityFunctions.dateFormatForFlightTimes(ServiceUtilityFunctions.getDefaultDateFormat(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureDateTime()),true));
								}catch (Exception e) {
									if(currentInbound == 0)
										holder.txtDepartTime2.setText(hashTable.get("global_textLabel_notApplicable"));
									else if(currentInbound == 1)
										holder.txtDepartTime3.setText(hashTable.get("global_textLabel_notApplicable"));
									else if(currentInbound == 2)
										holder.txtDepartTime4.setText(hashTable.get("global_textLabel_notApplicable"));
									else if(currentInbound == 3)
										holder.txtDepartTime5.setText(hashTable.get("global_textLabel_notApplicable"));
									else if(currentInbound == 4)
										holder.txtDepartTime6.setText(hashTable.get("global_textLabel_notApplicable"));
								}
							}

							//Step2.Layover Time
							if(inBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("T"))
							{
								String [] timeItems = inBoundOptionVO.getFlightSegmentVOArray().get(0).getFlightDuration().split("[.]");
								if(currentInbound == 0)
									holder.txtLayoverTime2.setText(timeItems[0] + hashTable.get("global_textLabel_hour") + " " + 
										timeItems[1] + hashTable.get("global_textLabel_minute"));
								else if(currentInbound == 1)
									holder.txtLayoverTime3.setText(timeItems[0] + hashTable.get("global_textLabel_hour") + " " + 
											timeItems[1] + hashTable.get("global_textLabel_minute"));
								else if(currentInbound == 2)
									holder.txtLayoverTime4.setText(timeItems[0] + hashTable.get("global_textLabel_hour") + " " + 
											timeItems[1] + hashTable.get("global_textLabel_minute"));
								else if(currentInbound == 3)
									holder.txtLayoverTime5.setText(timeItems[0] + hashTable.get("global_textLabel_hour") + " " + 
											timeItems[1] + hashTable.get("global_textLabel_minute"));
								else if(currentInbound == 4)
									holder.txtLayoverTime6.setText(timeItems[0] + hashTable.get("global_textLabel_hour") + " " + 
											timeItems[1] + hashTable.get("global_textLabel_minute"));
							}
							else if(inBoundOptionVO.getFlightSegmentVOArray().get(0).getFDType().equalsIgnoreCase("S"))
							{
								int totalHours = 0, totalMinutes = 0;
								
								try{
									for(int i=0; i<inBoundOptionVO.getFlightSegmentVOArray().size(); i++){
										String [] segmentFlightDurationArray = inBoundOptionVO.getFlightSegmentVOArray().get(i).getFlightDuration().split("[.]");
										totalHours += Integer.parseInt(segmentFlightDurationArray[0]);
										totalMinutes += Integer.parseInt(segmentFlightDurationArray[1]);

										currentSegmentArrivalDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVO.getFlightSegmentVOArray().get(i).getArrivalDateTime());
										if(i<inBoundOptionVO.getFlightSegmentVOArray().size()-1){
											nextSegmentDepartDate = ServiceUtilityFunctions.getDateFormatForFlightDuration(inBoundOptionVO.getFlightSegmentVOArray().get(i+1).getDepartureDateTime());
											long timeDiffinMS = nextSegmentDepartDate.getTime() - currentSegmentArrivalDate.getTime();
											long layoverSeconds = TimeUnit.MILLISECONDS.toSeconds(timeDiffinMS);
											totalHours += (int)Math.floor(layoverSeconds/3600);
											totalMinutes += (int) Math.floor(((int)layoverSeconds % 3600) / 60);
										}		    			
									}

									totalHours += (int)Math.floor(totalMinutes/60);
									totalMinutes = totalMinutes%60;

									totalHrsStr2 = (totalHours)+"";
									totalMinStr2 = (totalMinutes)+"";

									if(totalHrsStr2.length() == 1 && !totalHrsStr2.equalsIgnoreCase("0"))
										totalHrsStr2 = "0" + totalHrsStr2;
									if(totalMinStr2.length() ==1)
										totalMinStr2 = "0" + totalMinStr2;		    

									if(currentInbound == 0)
										holder.txtLayoverTime2.setText(totalHrsStr2 + hashTable.get("global_textLabel_hour") + " " + 
											totalMinStr2 + hashTable.get("global_textLabel_minute"));
									else if(currentInbound == 1)
										holder.txtLayoverTime3.setText(totalHrsStr2 + hashTable.get("global_textLabel_hour") + " " + 
												totalMinStr2 + hashTable.get("global_textLabel_minute"));
									else if(currentInbound == 2)
										holder.txtLayoverTime4.setText(totalHrsStr2 + hashTable.get("global_textLabel_hour") + " " + 
												totalMinStr2 + hashTable.get("global_textLabel_minute"));
									else if(currentInbound == 3)
										holder.txtLayoverTime5.setText(totalHrsStr2 + hashTable.get("global_textLabel_hour") + " " + 
												totalMinStr2 + hashTable.get("global_textLabel_minute"));
									else if(currentInbound == 4)
										holder.txtLayoverTime6.setText(totalHrsStr2 + hashTable.get("global_textLabel_hour") + " " + 
												totalMinStr2 + hashTable.get("global_textLabel_minute"));
								}catch(Exception e)
								{
									if(currentInbound == 0)
										holder.txtLayoverTime2.setText(hashTable.get("global_textLabel_notApplicable"));
									else if(currentInbound == 1)
										holder.txtLayoverTime3.setText(hashTable.get("global_textLabel_notApplicable"));
									else if(currentInbound == 2)
										holder.txtLayoverTime4.setText(hashTable.get("global_textLabel_notApplicable"));
									else if(currentInbound == 3)
										holder.txtLayoverTime5.setText(hashTable.get("global_textLabel_notApplicable"));
									else if(currentInbound == 4)
										holder.txtLayoverTime6.setText(hashTable.get("global_textLabel_notApplicable"));
								}
							}else{
								if(currentInbound == 0)
									holder.txtLayoverTime2.setText(hashTable.get("global_textLabel_notApplicable"));
								else if(currentInbound == 1)
									holder.txtLayoverTime3.setText(hashTable.get("global_textLabel_notApplicable"));
								else if(currentInbound == 2)
									holder.txtLayoverTime4.setText(hashTable.get("global_textLabel_notApplicable"));
								else if(currentInbound == 3)
									holder.txtLayoverTime5.setText(hashTable.get("global_textLabel_notApplicable"));
								else if(currentInbound == 4)
									holder.txtLayoverTime6.setText(hashTable.get("global_textLabel_notApplicable"));
							}

							//Step3.Number of Stops
							if(inBoundOptionVO.getStops() == 0){
								if(currentInbound == 0)
									holder.imgNumberOfStops2.setImageResource(R.drawable.air_avail_flt_non_stop);
								else if(currentInbound == 1)
									holder.imgNumberOfStops3.setImageResource(R.drawable.air_avail_flt_non_stop);
								else if(currentInbound == 2)
									holder.imgNumberOfStops4.setImageResource(R.drawable.air_avail_flt_non_stop);
								else if(currentInbound == 3)
									holder.imgNumberOfStops5.setImageResource(R.drawable.air_avail_flt_non_stop);
								else if(currentInbound == 4)
									holder.imgNumberOfStops6.setImageResource(R.drawable.air_avail_flt_non_stop);

								if(outBoundOptionVO.getStops() == 0){
									holder.imgNumberOfStops1.setImageResource(R.drawable.air_avail_flt_non_stop);}
								else if(outBoundOptionVO.getStops() == 1)
									holder.imgNumberOfStops1.setImageResource(R.drawable.air_avail_flt_1stop);
								else if(outBoundOptionVO.getStops() == 2)
									holder.imgNumberOfStops1.setImageResource(R.drawable.air_avail_flt_2stop);
								else
									holder.imgNumberOfStops1.setImageResource(R.drawable.air_avail_flt_2_plus_stop);
							}
							else if(inBoundOptionVO.getStops() == 1){
								if(currentInbound == 0)
									holder.imgNumberOfStops2.setImageResource(R.drawable.air_avail_flt_1stop);
								else if(currentInbound == 1)
									holder.imgNumberOfStops3.setImageResource(R.drawable.air_avail_flt_1stop);
								else if(currentInbound == 2)
									holder.imgNumberOfStops4.setImageResource(R.drawable.air_avail_flt_1stop);
								else if(currentInbound == 3)
									holder.imgNumberOfStops5.setImageResource(R.drawable.air_avail_flt_1stop);
								else if(currentInbound == 4)
									holder.imgNumberOfStops6.setImageResource(R.drawable.air_avail_flt_1stop);
							}
							else if(inBoundOptionVO.getStops() == 2){
								if(currentInbound == 0)
									holder.imgNumberOfStops2.setImageResource(R.drawable.air_avail_flt_2stop);
								else if(currentInbound == 1)
									holder.imgNumberOfStops3.setImageResource(R.drawable.air_avail_flt_2stop);
								else if(currentInbound == 2)
									holder.imgNumberOfStops4.setImageResource(R.drawable.air_avail_flt_2stop);
								else if(currentInbound == 3)
									holder.imgNumberOfStops5.setImageResource(R.drawable.air_avail_flt_2stop);
								else if(currentInbound == 4)
									holder.imgNumberOfStops6.setImageResource(R.drawable.air_avail_flt_2stop);
							}else{
								if(currentInbound == 0)
									holder.imgNumberOfStops2.setImageResource(R.drawable.air_avail_flt_2_plus_stop);
								else if(currentInbound == 1)
									holder.imgNumberOfStops3.setImageResource(R.drawable.air_avail_flt_2_plus_stop);
								else if(currentInbound == 2)
									holder.imgNumberOfStops4.setImageResource(R.drawable.air_avail_flt_2_plus_stop);
								else if(currentInbound == 3)
									holder.imgNumberOfStops5.setImageResource(R.drawable.air_avail_flt_2_plus_stop);
								else if(currentInbound == 4)
									holder.imgNumberOfStops6.setImageResource(R.drawable.air_avail_flt_2_plus_stop);
							}
								
							// Any inbound segment with a baggage alert hides the partner label and
							// shows the alert. This runs after each leg's partner check, so the
							// alert replaces a label set earlier.
							for(int i=0; i<inBoundOptionVO.getFlightSegmentVOArray().size();i++){
								if(inBoundOptionVO.getFlightSegmentVOArray().get(i).isBaggageAlert())
									if(inBoundOptionVO.getFlightSegmentVOArray().get(i).isBaggageAlert()){
										holder.txtOperatedBy.setVisibility(View.GONE);
										holder.txtBaggageAlert.setVisibility(View.VISIBLE);
										holder.txtBaggageAlert.setText("Baggage Alert " );
									}
							}
						}
					}
				}
				
				//Baggage Alert
				for(int i=0; i<outBoundOptionVO.getFlightSegmentVOArray().size();i++){
					if(outBoundOptionVO.getFlightSegmentVOArray().get(i).isBaggageAlert())
						if(outBoundOptionVO.getFlightSegmentVOArray().get(i).isBaggageAlert()){
							holder.txtOperatedBy.setVisibility(View.GONE);
							holder.txtBaggageAlert.setVisibility(View.VISIBLE);
							holder.txtBaggageAlert.setText("Baggage Alert " );
						}
				}
				
				//Calculating the flight price
				if((tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO() != null) ||
						tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO()!= null ) {
					if(Integer.parseInt(numAdults)> 0 && tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare() != null){
						holder.txtflightPrice.setText("$" + (int)Math.floor(Float.parseFloat(tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare())));
					}
					else if((Integer.parseInt(numSeniors)> 0) && tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare() != null){
						holder.txtflightPrice.setText("$" + (int)Math.floor(Float.parseFloat(tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare())));
					}else
						holder.txtflightPrice.setText(hashTable.get("global_textLabel_notApplicable"));
				}

				//Setting the Airline Icon
				if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getMarketingAirlineVO().getCode() != null){
					if(outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque())
						holder.imgAirlineIcon.setImageResource(R.drawable.gen);
					else{
						holder.imgAirlineIcon.setImageResource(getResorceID(outBoundOptionVO.getFlightSegmentVOArray().get(0).getMarketingAirlineVO().getCode()));
					}
				}else{
					holder.imgAirlineIcon.setImageResource(R.drawable.gen);
				}
				break;

			case TYPE_SEPARATOR:
				break;
			}
			// Rows whose price changed are greyed, and others get the normal gradient; this is
			// reset for each bound row because views are recycled.
			if(tempSemgRefDtl != null &&  tempSemgRefDtl.isPriceChanged())
				convertView.setBackgroundColor(Color.parseColor("#c7c7c7"));
			else
				convertView.setBackgroundResource(R.drawable.available_fligt_list_item_gradient_bg);

			return convertView;
		}

		/**
		 * Tells whether currentItem starts a new group compared with previousItem under
		 * currentSortingKeys; a null item gives false. Price, depart and return sorting compare
		 * the matching bucket numbers.
		 */
		private boolean isItemSeparatorRequired(String sortBy, SegmentRefDetailsVO currentItem, SegmentRefDetailsVO previousItem){
			boolean result = false;
			if(currentItem == null || previousItem == null)
				return result;

			if(currentSortingKeys.equalsIgnoreCase(AvailableFlightsScreen.KEY_SORT_BY_PRICE)){
				if(currentItem.getCNTVO().getPrice_bucket() == previousItem.getCNTVO().getPrice_bucket())
					result = false;
				else
					result = true;
			}else if(currentSortingKeys.equalsIgnoreCase(AvailableFlightsScreen.KEY_SORT_BY_STOPS)){
				// Stop counts of three and more form one group: a change from 2 to 3 stops gives a
				// separator, but a change from 3 to 4 stops does not, matching the shared 2+
				// label.
				if(previousItem.getStops() < 3){
					if(currentItem.getStops() == previousItem.getStops())
						result = false;
					else
						result = true;
				}else
					result = false;
			}
			else if(currentSortingKeys.equalsIgnoreCase(AvailableFlightsScreen.KEY_SORT_BY_DEPART_TIME)){
				if(currentItem.getCNTVO().getDepart_bucket() == previousItem.getCNTVO().getDepart_bucket())
					result = false;
				else
					result = true;
			}
			else{
				if(currentItem.getCNTVO().getReturn_bucket() == previousItem.getCNTVO().getReturn_bucket())
					result = false;
				else
					result = true;
			}
			return result;
		}
	}

	/**
	 * Child views of one row. Leg 3 to 6 fields stay null unless selectedSegment shows those legs,
	 * and separator rows fill only txtSaperator.
	 */
	public class ViewHolder {
		ImageView imgNumberOfStops1,imgNumberOfStops2,imgNumberOfStops3,imgNumberOfStops4,imgNumberOfStops5,imgNumberOfStops6;
		ImageView imgAirlineIcon,imgDepartArrow;
		LinearLayout layout_separator,layout_flight_segment1,layout_flight_segment2,layout_flight_segment3,layout_flight_segment4,
		layout_flight_segment5,layout_flight_segment6,layout_operated_by_info;
		TextView txtSaperator;
		TextView  txtflightPrice, txtOperatedBy,txtBaggageAlert,
		txtDepartAirportCode1, txtDepartAirportCode2,txtDepartAirportCode3,txtDepartAirportCode4,txtDepartAirportCode5,txtDepartAirportCode6,
		txtArrivalAirportCode1,txtArrivalAirportCode2,txtArrivalAirportCode3,txtArrivalAirportCode4,txtArrivalAirportCode5,txtArrivalAirportCode6,
		txtDepartTime1,txtDepartTime2,txtDepartTime3,txtDepartTime4,txtDepartTime5,txtDepartTime6,
		txtLayoverTime1,txtLayoverTime2,txtLayoverTime3,txtLayoverTime4,txtLayoverTime5,txtLayoverTime6;
	}

	/**
	 * Builds one partner line, for example the capitalised airline name, the localised "operates
	 * flight" text and the flight number, in 12 sp bold black text on a light grey background.
	 */
	private TextView getNewOperatedbyLayout(String opratedBy, String flightNumber){
		TextView textView = new TextView(getApplicationContext());
		textView.setText(ServiceUtilityFunctions.capitalizeString(opratedBy) + " " +hashTable.get("availableFlightScreen_textLabel_operatesFlight") +" " + flightNumber);
		textView.setBackgroundColor(Color.parseColor("#F3F3F3"));
		textView.setTextColor(Color.BLACK);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		textView.setTextSize(12);
		return textView;
	}

	/**
	 * Opens the filter screen only after FilterProcessingTask has enabled filters. The current
	 * sort key is stored on the live parameters and on the temporary copy the filter screen edits;
	 * if no copy exists yet, one is made from the live parameters.
	 */
	public void setDataForFilterClass() {
		
		if(flightFilterParams.isFiltersEnabled()){
			isMainButtonClicked = true;
			FlightFilterScreen flightFilterScreen = new FlightFilterScreen();
			FlightDetailsSO  flightDetailsSO = new FlightDetailsSO();
			flightDetailsSO.setNumAdults(numAdults);
			flightDetailsSO.setNumSeniors(numSeniors);
			FlightFilterService.getInstance().getFlightFilterParams().setFlightSortByKey(currentSortingKeys);
			if(FlightFilterService.getInstance().getTempFlightFilterParams() == null){
				// A null copy is only logged, and the filter screen is still pushed without a
				// temporary copy.
				FlightFilterParams tempffp = (FlightFilterParams)ServiceUtilityFunctions.copyObject(FlightFilterService.getInstance().getFlightFilterParams());
				if(tempffp != null)
					FlightFilterService.getInstance().setTempFlightFilterParams(tempffp);
				else
					Log.e("FlightApp", "Error 4 state null");
			}
			else
				FlightFilterService.getInstance().getTempFlightFilterParams().setFlightSortByKey(currentSortingKeys);
			
			// Request code 28 is how onActivityResult recognises the filter screen's return.
			AbstractMediator.pushCompendiumScreen(instance, flightFilterScreen, 4, 
					"Filters", hashTable.get("global_menuLabel_done"),"Filters", 
					hashTable.get("global_buttonText_back"),null ,
					28, "help text goes here");
		}
	}


	/**
	 * Sets the top-bar label to the group of the given row, normally the first visible one.
	 */
	private void updateListHeader(String sortBy, SegmentRefDetailsVO firstVisibleItem){
		textView_saparetor.setText(getSeparatorText(sortBy, firstVisibleItem));
	}

	/**
	 * Returns the group label of a row under currentSortingKeys, or an empty string for a null
	 * row. For example, depart-time sorting with depart bucket 1 gives "12 AM - 3 AM", and stop
	 * sorting with 5 stops gives stopDisplayBucket[3].
	 */
	private String getSeparatorText(String sortBy, SegmentRefDetailsVO listItem){
		String result = "";
		if(listItem != null){
			if(currentSortingKeys.equalsIgnoreCase(AvailableFlightsScreen.KEY_SORT_BY_PRICE))
				result = priceDisplayBucket[listItem.getCNTVO().getPrice_bucket()];
			else if(currentSortingKeys.equalsIgnoreCase(AvailableFlightsScreen.KEY_SORT_BY_STOPS)){
				int stop_index = listItem.getStops();
				if(stop_index < 3)
					result = stopDisplayBucket[stop_index];
				else
					result = stopDisplayBucket[3];
			}
			else if(currentSortingKeys.equalsIgnoreCase(AvailableFlightsScreen.KEY_SORT_BY_DEPART_TIME))
				result = timeDisplayBucket[listItem.getCNTVO().getDepart_bucket()];
			else
				result = timeDisplayBucket[listItem.getCNTVO().getReturn_bucket()];
		}
		return result;
	}

	/**
	 * Opens the sort screen with the current key and trip type; request code 2 brings the chosen
	 * key back to onActivityResult.
	 */
	public void setDataForOrganizeClass() {
		
		OrganizeAvailableFlightsScreens organizeAvailableFlightsScreen = new OrganizeAvailableFlightsScreens();
		OrganizeAvailableFlightsSO organizeAvailableFlightsSO = new OrganizeAvailableFlightsSO();
		organizeAvailableFlightsSO.setOrganizeFlights(currentSortingKeys);
		organizeAvailableFlightsSO.setTypeOfTrip(typeOfTrip);

		AbstractMediator.pushCompendiumScreen(instance, organizeAvailableFlightsScreen,
				4, hashTable.get("availableFlightsScreen_screenTitle_organizeAvailableFlightScreen")
				, hashTable .get("global_menuLabel_done"),
			hashTable.get("availableFlightsScreen_screenTitle_organizeAvailableFlightScreen"),
			hashTable.get("global_buttonText_back"), organizeAvailableFlightsSO,
			2, "help text");
	}

	/**
	 * Request code 2 is the organize (sort) screen and 28 is the filter screen, matching the codes
	 * passed when those screens are pushed.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Acts only on an OK result and a key that differs from the current one. A filtered list
		// is re-sorted by the new key and stored back, because onStart builds filtered rows in
		// that list's order.
		if(requestCode == 2){ 
			if(resultCode == RESULT_OK){
				OrganizeAvailableFlightsSO organizeAvailableFlightsSO = (OrganizeAvailableFlightsSO)intent.getExtras().get("INIT_DATA");
				flightFilterParams = FlightFilterService.getInstance().getFlightFilterParams();
				if(!currentSortingKeys.equalsIgnoreCase(organizeAvailableFlightsSO.getOrganizeFlights())){
					currentSortingKeys = organizeAvailableFlightsSO.getOrganizeFlights();
					flightFilterParams.setFlightSortByKey(currentSortingKeys);
					if(flightFilterParams.isAnyFilterApplied()){
						ArrayList<String> result = (ArrayList<String>)FlightFilterService.getInstance().sortFilterdListBy(currentSortingKeys
								, flightFilterParams.getFilteredHash(), flightFilterParams);
						flightFilterParams.setFilteredList(result);
					}
				}
			}
		}
		else if(requestCode == 28){ 
			// The filter screen edits the service's parameters, so the field is refreshed to
			// whatever the service now holds.
			flightFilterParams = FlightFilterService.getInstance().getFlightFilterParams();
		}

	}

	/**
	 * Maps an airline code to a drawable named "airline_icon_" plus the code, with hyphens turned
	 * into underscores and the whole name lower-cased; for example "AA" gives airline_icon_aa.
	 * getIdentifier returns 0 when no such drawable exists.
	 */
	int getResorceID(String imageName) {
		String s = "airline_icon_"+imageName.replaceAll("-", "_");
		return getResources().getIdentifier(s.toLowerCase() , "drawable",getPackageName());
	}

	/**
	 * Sets the fixed baggage texts and the default sort label; onStart replaces the sort label
	 * right after calling this.
	 */
	public void initScreenData(){
		textView_baggage_fee_link.setText(hashTable.get("global_imageLabel_baggageFees"));
		textView_baggage_msg.setText(hashTable.get("global_textLabel_baggagemsg"));
		sortByIcon.setText("Sort By\nPrice");
	}

	/**
	 * Looks up an airline's name by code in the local database with a bound parameter. It returns
	 * the code itself when no row matches or an SQLite error occurs, and the cursor is closed on
	 * every path.
	 */
	String getAirlineNameForAirlineCode(String airlineCode)
	{
		String airlineName = airlineCode;
		String queryString = null;
		Cursor c = null;
		try{
			queryString = "SELECT AirlineName FROM DTAirlineInfo WHERE AirlineCode = ?";
			c = Database.getDBConnection(instance).rawQuery(queryString, new String[]{String.valueOf(airlineCode)});
			if(c!=null && c.getCount()>0){
				c.moveToFirst();
				airlineName = c.getString(0);
				c.close();
				c=null;
			}
		}catch (SQLiteException e) {
			e.printStackTrace();
		}finally{
			if(c!=null)
				c.close();	
		}
		return airlineName;
	}

	/**
	 * Shows the middle (filter) menu as active with the highlight colour and the normal arrow;
	 * called once filter setup has succeeded.
	 */
	void enableMiddleMenu() {
		//TODO: get the color code from central location
		String textColor = "#e93b13";
		tvMainMenuLabel.setTextColor(Color.parseColor(textColor));
		tvMainMenuLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, 
				getResources().getDrawable(R.drawable.bottom_menu_arrow), null);
	}

	/**
	 * Greys out the middle menu and its arrow while filters are not available.
	 */
	void disableMiddleMenu() {
		tvMainMenuLabel.setTextColor(Color.GRAY);
		tvMainMenuLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, 
				getResources().getDrawable(R.drawable.bottom_menu_arrow_grey), null);
	}

	/**
	 * Prepares the filter service from the search result off the UI thread. It passes the six leg
	 * dates, the trip type and the trimmed adult count, and returns true only when
	 * initFilterService completes without an exception.
	 */
	private class FilterProcessingTask extends AsyncTask<URL, Integer, Boolean>{
		@Override 
		protected Boolean doInBackground(URL...urls) {
			Boolean result = false;
			try{
				FlightFilterService fs = FlightFilterService.getInstance();
				ArrayList<GregorianCalendar> departDateList = new ArrayList<GregorianCalendar>();
				if(fs!= null){
					departDateList.add(availableFlightsScreenSO.getSelectedDepartDate1());
					departDateList.add(availableFlightsScreenSO.getSelectedDepartDate2());
					departDateList.add(availableFlightsScreenSO.getSelectedDepartDate3());
					departDateList.add(availableFlightsScreenSO.getSelectedDepartDate4());
					departDateList.add(availableFlightsScreenSO.getSelectedDepartDate5());
					departDateList.add(availableFlightsScreenSO.getSelectedDepartDate6());
					
					fs.initFilterService(getApplicationContext(), availableFlightsScreenSO.getTypeOfTrip(),
							availableFlightsScreenSO.getNumAdults().trim(), fpSearch_AirLowFaresRSVO, departDateList);
					result = true;
				}
			}catch(Exception ex){
				result = false;
			}
			return result;
		}

		/**
		 * Runs on the UI thread after a normal finish; only a true result enables the menu and
		 * marks filters as enabled. A cancelled task never reaches this method, so filters stay
		 * off.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			if (result != null && result) {
				enableMiddleMenu();
				FlightFilterService.getInstance().getFlightFilterParams().setFiltersEnabled(true);
			}
			// Clearing the field tells manageBackButtonClicked there is nothing left to cancel.
			filter_bg_task = null;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	/**
	 * Called by BaseScreen.onDestroy: drops the screen texts.
	 */
	@Override
	public void dInitMemory() {
		hashTable = null;
	}
}
