package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightFilter.FlightFilterParams;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.MulticityAvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OrganizeAvailableFlightsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Air.View.FlightFilter.FlightFilterScreen;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.TreeSet;

public class MultiCityHighResAvailableFlightsScreen extends BaseScreen{
	String travelTripType,travelClassType,return_date,depart_date,totalMinStr2,totalHrsStr2,departDay,departMonth,returnDay,returnMonth;
	String totalMinStr1,totalHrsStr1,departAirportCode,returnAirportCode,typeOfTrip,numAdults,numSeniors,numChild,numInfantInLap,numInfantOnSeat;
	OutBoundOptionVO outBoundOptionVO;
	InBoundOptionVO inBoundOptionVO = null;
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;
	GregorianCalendar selectedReturnDate,selectedDepartDate;
	Date nextSegmentDepartDate,currentSegmentArrivalDate;
	MulticityAvailableFlightsScreenSO availableFlightsScreenSO; 
	Bundle bundle;
	FlightFilterParams flightFilterParams;
	TextView textView_baggage_msg,textView_saparetor,
			textView_sortByLabel, textView_ReturnDayMonth,
			textView_returnAirportCode, textView_DepartDayMonth,
			textView_departAirportCode;
	SegmentRefDetailsVO tempSemgRefDtl;
	LinearLayout layoutNearByAirportOption,layoutFilterOption;
	ImageView imgFilterOption;
	boolean isMainButtonClicked = false;
	boolean isNearByClicked = false;

	/*
		*******************************************************************************************************
		*       											Activity Override Methods									   				*
		*******************************************************************************************************
	*/
	
	@Override
	public void dInitMemory() {
		
		// Drawables are unbound first, while findViewById can still reach the layout; after the
		// fields below are cleared the screen must not be used again.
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
	
	Hashtable<String, String> hashTable;
	Button txtSortByOption;
	TextView txtBaggageFees;
	String currentSortingKeys=FlightUtility.KEY_SORT_BY_PRICE;
	final private String[] priceDisplayBucket = new String[24];
	private String[] stopDisplayBucket = new String[4];
	private MyCustomAdapter mAdapter;
	ListView listView;
	private ArrayList<Object> mData = null;
	
	/**
	 * this method sets the separator text for the flight result screen.
	 * @param text
	 * @param listItem
	 * @return
	 */
	private String getSeparatorText(String text,SegmentRefDetailsVO listItem){

		// Returns "" when listItem is null or when lookup fails, so the separator row is then
		// shown blank.
		String seperatorStr="";

		try {
			if (listItem != null) {

				if (currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_PRICE)) {
					// The price bucket from the count object indexes the 24-slot
					// priceDisplayBucket, so it must lie in 0-23; any failure, including an
					// out-of-range bucket, is swallowed and yields an empty separator.
					seperatorStr = priceDisplayBucket[listItem.getCNTVO().getPrice_bucket()];
				}else if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_STOPS)){

					int stop_index = listItem.getStops();
					// Stop counts of 3 or more share the last of the four stop labels; for
					// example, 5 stops shows stopDisplayBucket[3].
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
					// Any sort key other than price, stops or depart time groups by the
					// return-time bucket.
					seperatorStr = FlightUtility.AIR_FLIGHT_LIST_TIME_BUCKET[listItem.getCNTVO().getReturn_bucket()];
				}
			}

		} catch (Exception e) {
		}

		return seperatorStr;
	}
	

	public void setDataForOrganizeClass() {
		OrganizeAvailableFlightsScreens organizeAvailableFlightsScreen = new OrganizeAvailableFlightsScreens();
		OrganizeAvailableFlightsSO organizeAvailableFlightsSO = new OrganizeAvailableFlightsSO();
		organizeAvailableFlightsSO.setOrganizeFlights(currentSortingKeys);
		organizeAvailableFlightsSO.setTypeOfTrip(typeOfTrip);
		// Request code 2 must match the branch in onActivityResult that reads the chosen sort
		// order back.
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
		if (flightFilterParams.isFiltersEnabled()) {
			isMainButtonClicked = true;
			isNearByClicked = true;
			FlightFilterScreen flightFilterScreen = new FlightFilterScreen();
			FlightDetailsSO flightDetailsSO = new FlightDetailsSO();
			flightDetailsSO.setNumAdults(numAdults);
			flightDetailsSO.setNumSeniors(numSeniors);
			// The sort key is set on the live params before the temp copy is taken, so a fresh
			// copy already carries it.
			FlightFilterService.getInstance().getFlightFilterParams().setFlightSortByKey(currentSortingKeys);
			// The temp copy is made only once; on later visits only its sort key is refreshed and
			// its other edits are kept.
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
				// Request code 28 must match the branch in onActivityResult that refreshes the
				// filter icon.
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
		if(requestCode==2 )
		{
			if (resultCode == Activity.RESULT_OK) {
				OrganizeAvailableFlightsSO availableFlightsSO = (OrganizeAvailableFlightsSO) data
						.getExtras().get("INIT_DATA");
					flightFilterParams = FlightFilterService.getInstance().getFlightFilterParams();
				// Re-sorting happens only when the chosen order differs from the current one; the
				// filtered list is rebuilt only while a filter is applied.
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
			// Runs for any result code, so the icon reflects the stored filter state even when the
			// filter screen is cancelled.
			flightFilterParams = FlightFilterService.getInstance().getFlightFilterParams();
			if(flightFilterParams.isAnyFilterApplied()){
			imgFilterOption.setImageResource(R.drawable.air_avail_flt_filter_icon_on);
			}else {
				imgFilterOption.setImageResource(R.drawable.air_avail_flt_filter_icon_off);	
			}
		}
	 
	}

	int getResorceID(String imageName) {
		// Builds a drawable name such as "B6-X" -> "airline_icon_b6_x"; resource names must be
		// lower case. getIdentifier returns 0 when no icon matches.
		String imgName = "airline_icon_" + imageName.replaceAll("-", "_");
		return (getResources().getIdentifier(imgName.toLowerCase(), "drawable",
				getPackageName()));
	}
	
	public void initScreenData() {		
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
		TextView opretedLineText= new TextView(getApplicationContext());
		// Produces "<Carrier> <label> <flightNumber>", with the carrier name capitalized.
		opretedLineText.setText(ServiceUtilityFunctions.capitalizeString(opratedBy)+" "+hashTable.get("availableFlightScreen_textLabel_operatesFlight")+" "+flightNumber);
		opretedLineText.setTextColor(Color.BLACK);
		opretedLineText.setTextSize(9.0f);
		return opretedLineText;
	}
		
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// Below API level 11 neither the superclass state nor these keys are saved.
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
		  // trim runs outside the try, so monthName must not be null. Names are matched against
		  // the localized short month labels in hashTable; unmatched input comes back trimmed but
		  // unchanged, and an exception returns "00".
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
		String textColor= "#e93b13";		
		Drawable arrow= getResources().getDrawable(R.drawable.bottom_menu_arrow);
		
		// Highlights the middle menu label and puts the arrow to the right of its text.
		tvMainMenuLabel.setTextColor(Color.parseColor(textColor));
		tvMainMenuLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
	}
	
	private class MyCustomAdapter extends BaseAdapter {

		private static final int TYPE_ITEM = 0;
		private static final int TYPE_SEPARATOR = 1;
		/**
		 * getViewTypeCount must exceed every value getItemViewType returns, so this stays one past
		 * the highest type.
		 */
		private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

		/**
		 * Holds the list indexes of separator rows, recorded at insertion time; getItemViewType
		 * depends on them staying in step with mData.
		 */
		private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();

		private LayoutInflater mInflater;

		public MyCustomAdapter() {
			// The adapter writes to the enclosing screen's mData, so building a new adapter
			// discards any existing rows.
			mData = new ArrayList<Object>();
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public void addItem(final Object item) {
			// Unlike addSeparatorItem, this does not notify the list; callers must call
			// notifyDataSetChanged after adding rows.
			mData.add(item);
		}
		
		public void removeAll(){
			mData =null;
			mData = new ArrayList<Object>();
		}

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
			// Row ids are just positions, so they change when rows are inserted or removed.
			return position;
		}
	}	
}
