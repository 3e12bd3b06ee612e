package com.fp.cheapoair.Air.View.FlightSearch;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.AdX.tag.AdXConnect;
import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB;
import com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask;
import com.fp.cheapoair.Base.Service.LocationManager.LocationService;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.R;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Flight search screen for round-trip, one-way and multicity trips. It also listens for location
 * lookups so it can hold the location used for the hotel cross sale.
 */
public class FlightSearchScreen extends BaseScreen implements LocationDetailsAsyncTask.LocationDetailsListner {

	LocationService locationService;
	Hashtable<String, String> hashTable;

	Button txtMulticity,txtOneWay,txtRoundTrip;
	RelativeLayout layoutMulticity,layoutOneWay,layoutRoundTrip;
	ImageView btnRecentSearch;
	ImageView img_travelClassIcon,img_directFlightIcon,img_directFlightBadge,img_travelerSelectionBadge,img_travelClassBadge;
	TextView txt_directFlight;
	
	
	// Round trip widgets
	ImageView img_round_returnDateBadge,img_round_departDateBadge,img_round_returnAirportBadge,
	img_round_departAirportBadge;
	
	
	// One Way widget
	ImageView img_oneWay_departDateBadge,img_oneWay_returnAirportBadge,img_oneWay_departAirportBadge;
	
	/**
	 * Both dates are dropped in dInitMemory, so code running after that call must not read them.
	 */
	GregorianCalendar selectedDepartDate,selectedReturnDate;
	
	
	/**
	 * Only segments 2 to 6 have a layout field here. Segment 1 has none.
	 */
	RelativeLayout layout_multicity_add_delete_flight,layout_multicity_segment6,layout_multicity_segment5,
	layout_multicity_segment4,layout_multicity_segment3, layout_multicity_segment2;
	TextView txt_multicity_deleteButton, txt_multicity_addButton;
		
	// segment 1
	ImageView img_multicity_departDateBadge1,img_multicity_returnAirportBadge1,img_multicity_departAirportBadge1;
	TextView txt_multicity_datebadge_departLabel1,
	txt_multicity_departDate_anytimeDay1,txt_multicity_departDate_date1,txt_multicity_departDate_month1,
	txt_multicity_returnAirportCode1,txt_multicity_returnAirportName1,txt_multicity_departAirportCode1,
	txt_multicity_departAirportName1,txt_multicity_flight1;
	
	// segment 2
	ImageView img_multicity_departDateBadge2,img_multicity_returnAirportBadge2,img_multicity_departAirportBadge2;
	TextView txt_multicity_datebadge_departLabel2,txt_multicity_departDate_anytimeDay2,txt_multicity_departDate_date2,
	txt_multicity_departDate_month2,txt_multicity_returnAirportCode2,txt_multicity_returnAirportName2,
	txt_multicity_departAirportCode2,txt_multicity_departAirportName2,txt_multicity_flight2;
	
	
	// segment3
	ImageView img_multicity_departDateBadge3,img_multicity_returnAirportBadge3,img_multicity_departAirportBadge3;
	TextView txt_multicity_datebadge_departLabel3,txt_multicity_departDate_anytimeDay3,txt_multicity_departDate_date3,
	txt_multicity_departDate_month3,txt_multicity_returnAirportCode3,txt_multicity_returnAirportName3,
	txt_multicity_departAirportCode3,txt_multicity_departAirportName3,txt_multicity_flight3;
	
	// segment 4
	ImageView img_multicity_departDateBadge4,img_multicity_returnAirportBadge4,img_multicity_departAirportBadge4;
	TextView txt_multicity_datebadge_departLabel4,txt_multicity_departDate_anytimeDay4,txt_multicity_departDate_date4,
	txt_multicity_departDate_month4,txt_multicity_returnAirportCode4,txt_multicity_returnAirportName4,
	txt_multicity_departAirportCode4,txt_multicity_departAirportName4,txt_multicity_flight4;
	
	// segment5
	ImageView img_multicity_departDateBadge5,img_multicity_returnAirportBadge5,img_multicity_departAirportBadge5;
	TextView txt_multicity_datebadge_departLabel5,txt_multicity_departDate_anytimeDay5,txt_multicity_departDate_date5,
	txt_multicity_departDate_month5,txt_multicity_returnAirportCode5,
	txt_multicity_departAirportCode5,txt_multicity_departAirportName5,txt_multicity_flight5;
	
	// segment6
	ImageView img_multicity_departDateBadge6,img_multicity_returnAirportBadge6,img_multicity_departAirportBadge6;
	TextView txt_multicity_datebadge_departLabel6,txt_multicity_departDate_anytimeDay6,txt_multicity_departDate_date6,
	txt_multicity_departDate_month6,txt_multicity_returnAirportCode6,
	txt_multicity_departAirportCode6,txt_multicity_departAirportName6,txt_multicity_flight6;
	
	/**
	 * Sends the AdX extended event for a flight search. Only a trip type equal to "Round Trip", in
	 * any letter case, sends the return date. Every other value, one-way and multicity alike,
	 * sends the depart date alone and ignores returnDate.
	 */
	void addAdxFlightSearchPageEvent(String tripType,String departDate,String returnDate)
	{
		// A null tripType throws NullPointerException, and any failure in date formatting or the
		// AdX calls is caught below. Either way the search goes on with only a printed stack
		// trace.
		try
		{
			if(tripType.equalsIgnoreCase("Round Trip"))
			{
				// The order matters. The event must be started before its parameters are set, and
				// it is sent last. Setting a parameter before starting would not attach it to this
				// event.
				AdXConnect.startNewExtendedEvent(getApplicationContext());
				AdXConnect.setEventParameterOfName("a", 5827);
				AdXConnect.setEventParameter(7, ServiceUtilityFunctions.getDateFormatForAdxEvent(departDate));
				// The return date is formatted the same way as the depart date, so both must be in
				// the form getDateFormatForAdxEvent accepts.
				AdXConnect.setEventParameter(8, ServiceUtilityFunctions.getDateFormatForAdxEvent(returnDate));
				AdXConnect.sendExtendedEvent(1);
			}
			else
			{
				// This branch repeats the round-trip sequence without the return date parameter.
				// Changes to shared parameters must be made in both branches.
				AdXConnect.startNewExtendedEvent(getApplicationContext());
				AdXConnect.setEventParameterOfName("a", 5827);
				AdXConnect.setEventParameter(7, ServiceUtilityFunctions.getDateFormatForAdxEvent(departDate));
				AdXConnect.sendExtendedEvent(1);
			}
		}catch (Exception e) {
			// Tracking failures are only logged. They never reach the caller.
			e.printStackTrace();
		}
	}
	/**
	 * Releases what the screen holds. Drawables are unbound first, then every view, mediator,
	 * label, passenger count and per-segment field is set to null. After this call any handler on
	 * this screen that reads these fields will hit null, so it must run only once the screen is no
	 * longer in use.
	 */
	@Override
	public void dInitMemory() {
		// The layout is looked up through findViewById rather than a field, so unbinding works
		// whatever the fields below already hold. It must run before the view fields are cleared
		// if it is ever changed to use them.
		unbindDrawables(findViewById(R.id.air_flight_search_screen_main_layout));
		searchFlightsMediator=null;
		searchOneWayFlightsMediator=null;
		multiCityFlightsMediator=null;
		recentSearchMediator=null;
		// Clearing instance means anything reaching the screen through it sees null from here on.
		instance=null;
		content_identifier=null;
		// The hash table and the travel-class labels are rebuilt only where they are first set up.
		// Reading them after this call gives null, not an empty value.
		hashTable=null;
		LABEL_TRAVEL_CLASS_FISRT_CLASS=null;
		LABEL_TRAVEL_CLASS_ECONOMY=null;
		LABEL_TRAVEL_CLASS_BUSINESS=null;
		labelTravelClassType=null;
		travelClassType=null;
		travelTripType=null;
		// Passenger counts are cleared along with everything else. A later search from this
		// instance would start with no counts at all.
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
		
		// View references are cleared only after the drawables under the main layout were unbound
		// above.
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
			// Any other request code is ignored. Each fetch for the cross sale replaces the
			// location kept from the previous one.
			selectedReturnLocation = location;
		}
	}

}
