package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SelectTravelDateSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.TravelClassSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.TravelesSelectionSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.RecentSearch.RecentSearchSelectedSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.RecentSearch.RecentSearchVO;
import com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask;
import com.fp.cheapoair.Base.Service.LocationAutoSuggest.LocationSelectionScreenSO;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Search form screen for one-way, round-trip and multi-city (six legs) flights. It also listens
 * for location-detail lookups started when a destination airport is picked.
 */
public class FlightSearchScreen extends BaseScreen implements LocationDetailsAsyncTask.LocationDetailsListner

{

	/**
	 * Passed to LocationDetailsAsyncTask, not to startActivityForResult, so it does not clash with
	 * the traveler request code 1 handled in onActivityResult.
	 */
	private static int REQUEST_CODE_LOCATION_DETAIL_FOR_HOTEL_CROSS_SALE = 1;
	/**
	 * Set from the segment index returned by the recent-search screen (request code 27).
	 */
	int selectedFlight=0;  //used for Recent Search
	/**
	 * "---" marks an airport not yet chosen. The selected* fields mirror whichever trip type last
	 * received an airport pick.
	 */
	String selectedDepartCountryCode="---";
	String selectedDepartAirportCode="---";
	String selectedReturnAirportCode="---";
	String selectedDepartAirportDetails="Select \"From\" Airport";
	String selectedReturnAirportDetails="Select \"To\" Airport";
	Hashtable<String, String> hashTable;
	ArrayList<RecentSearchVO> recentSearches;
	/**
	 * Never set to "Anytime": when that option is picked, the date handlers store "11 AM" here
	 * instead.
	 */
	String userSelectedDepartTime="11 AM";

	//travel class and traveler counts
	String travelClassType = "ECONOMY";
	/**
	 * Traveler counts are kept as strings exactly as the traveler screen returns them.
	 */
	String countAdults = "1";
	String countSeniors = "0";
	String countChildren = "0";
	String countInfantsOnSeat = "0";
	String countInfantsOnLap = "0";
	
	//preSelected variables.
	String preSelectedDepartDate="...";
	/**
	 * The preSelected* values are seeded only by the first departure date: round trip, one-way or
	 * multi-city leg 1. Later multi-city legs leave them alone.
	 */
	String preSelectedDepartMonth="...";
	String preSelectedDepartDayNTime="Anytime | Day";
	/**
	 * "N/A" is the no-date sentinel, compared case-insensitively in onActivityResult.
	 */
	String preSelectedActualDepartDate ="N/A";
	String preSelectedDepartTime="11 AM";
	
	//---------ONEWAY---------------
	String departAirportCode="---";
	String departCountryCode ="";
	TextView txt_oneWay_departAirportCode;
	TextView txt_oneWay_departAirportName;
	String departAirportDetails="Select \"From\" Airport";
	
	String returnAirportDetails="Select \"To\" Airport";
	String returnAirportCode="---";
	String returnCountryCode="";
	TextView txt_oneWay_returnAirportCode;
	TextView txt_oneWay_returnAirportName;
	
	String depart_date_month_name="...";
	String depart_date_day="...";
	String depart_date_dateTime_dayName="Anytime | Day";
	/**
	 * Expected as three dash-separated numbers, read as month, day, year when parsed.
	 */
	String depart_date = "N/A";
	String depart_time = "11 AM";
	
	//---ROUND TRIP---
	String roundTripDepartAirportCode="---";
	String roundTripDepartCountryCode="";
	TextView txt_round_departAirportCode;
	TextView txt_round_departAirportName;
	String roundTripDepartAirportDetails="Select \"From\" Airport";
	
	String roundTripReturnAirportDetails="Select \"To\" Airport";
	String roundTripReturnAirportCode="---";
	String roundTripReturnCountryCode="";
	TextView txt_round_returnAirportCode;
	TextView txt_round_returnAirportName;
	
	String roundTripDepart_date_month_name="...";
	String roundTripDepart_date_day="...";
	String roundTripDepart_date_dateTime_dayName="Anytime | Day";
	String roundTripDepart_date = "N/A";
	String roundTripDepart_time = "11 AM";
	
	String roundTripReturn_date_month_name="...";
	String roundTripReturn_date_day="...";
	String roundTripReturn_date_dateTime_dayName="Anytime | Day";
	String roundTripReturn_date = "N/A";
	String roundTripReturn_time = "11 AM";
	
	//---MULTICITY---
	String multicityDepartAirportCode1="---";
	String multicityDepartCountryCode1="";
	TextView txt_multicity_departAirportCode1;
	TextView txt_multicity_departAirportName1;
	String multicityDepartAirportDetails1="Select \"From\" Airport";
	String multicityReturnAirportDetails1="Select \"To\" Airport";
	String multicityReturnAirportCode1="---";
	String multicityReturnCountryCode1="";
	TextView txt_multicity_returnAirportCode1;
	TextView txt_multicity_returnAirportName1;
	
	String multicityDepart_date_month_name1="...";
	String multicityDepart_date_day1="...";
	String multicityDepart_date_dateTime_dayName1="Anytime | Day";
	String multicityDepart_date1 = "N/A";
	String multicityDepart_time1 = "11 AM";
	
	String multicityDepartAirportCode2="---";
	String multicityDepartCountryCode2="";
	TextView txt_multicity_departAirportCode2;
	TextView txt_multicity_departAirportName2;
	String multicityDepartAirportDetails2="Select \"From\" Airport";
	String multicityReturnAirportDetails2="Select \"To\" Airport";
	String multicityReturnAirportCode2="---";
	String multicityReturnCountryCode2="";
	TextView txt_multicity_returnAirportCode2;
	TextView txt_multicity_returnAirportName2;
	
	String multicityDepart_date_month_name2="...";

	TextView txt_multicity_departAirportCode3;
	TextView txt_multicity_departAirportName3;
	TextView txt_multicity_returnAirportCode3;
	TextView txt_multicity_returnAirportName3;

	TextView txt_multicity_departAirportCode4;
	TextView txt_multicity_departAirportName4;
	TextView txt_multicity_returnAirportCode4;
	TextView txt_multicity_returnAirportName4;

	TextView txt_multicity_departAirportCode5;
	TextView txt_multicity_departAirportName5;
	TextView txt_multicity_returnAirportCode5;
	TextView txt_multicity_returnAirportName5;

	TextView txt_multicity_departAirportCode6;
	TextView txt_multicity_departAirportName6;
	TextView txt_multicity_returnAirportCode6;
	TextView txt_multicity_returnAirportName6;
	
	
	// Applies the result of a selection screen (class, travelers, airports, dates, recent search) to the matching fields
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request codes map to picker screens. 0 is class and 1 is travelers. 4/5 are round-trip
		// from/to and 3 its dates. 7/8 are one-way from/to and 6 its date. Multi-city leg n uses
		// 3n+7 for from, 3n+8 for to and 3n+6 for the date (leg 1 = 10, 11, 9). 27 is recent
		// search.
		if (requestCode == 0)
		{
			// Extras are read only on RESULT_OK. A cancelled picker may return no Intent, and then
			// nothing here changes.
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				// Every picker returns its result object under the "INIT_DATA" extra.
				TravelClassSO travelClassSO = (TravelClassSO) bundle.get("INIT_DATA");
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
				// "N/A" means no airport was chosen, and the current values are kept
				// (case-insensitive match).
				if (!temp.equalsIgnoreCase("N/A"))
				{
					String departcountry = null;
					// The country is taken from the text after the last comma, trimmed. For
					// example, "A, B, C" gives "C". With limit 0, trailing empty pieces are
					// dropped.
					String departCountryList[] = temp.split(",", 0);
					if (departCountryList != null && departCountryList.length > 0)
						departcountry = departCountryList[departCountryList.length - 1];
					roundTripDepartAirportDetails = temp;
					roundTripDepartAirportCode = selectAirportScreenSO.getLocationCode();
					// departcountry is still null here if the split produced no pieces.
					roundTripDepartCountryCode = departcountry.trim();
					txt_round_departAirportCode.setText(roundTripDepartAirportCode);
					txt_round_departAirportName.setText(roundTripDepartAirportDetails);
					
					// Mirrors the round-trip origin into the shared selected* fields used for
					// recent search.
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
					
					// The destination has no country mirror: selectedDepartCountryCode has no
					// return counterpart.
					selectedReturnAirportCode=roundTripReturnAirportCode;
					selectedReturnAirportDetails=roundTripReturnAirportDetails;
					
					//FOR HOTEL CROSS SALE
					LocationDetailsAsyncTask locationDetailsAsyncTask = new LocationDetailsAsyncTask(this, this, REQUEST_CODE_LOCATION_DETAIL_FOR_HOTEL_CROSS_SALE);
					// The arguments are the airport code, then the "AIR_LOCATIONS" lookup type.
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
				roundTripDepart_date = selectTravelDateSO.getDepartDate();
				roundTripDepart_time = selectTravelDateSO.getDepartTime();
				roundTripReturn_date = selectTravelDateSO.getReturnDate();
				roundTripReturn_time = selectTravelDateSO.getReturnTime();
				
				// Copied before the "N/A" check, so a cleared date also clears the preselected
				// actual date and time.
				preSelectedActualDepartDate=roundTripDepart_date;
				preSelectedDepartTime=roundTripDepart_time;

				if (!roundTripDepart_date.equalsIgnoreCase("N/A"))
				{
					// Fields are temp[0] = month, temp[1] = day, temp[2] = year. temp[0] goes
					// straight into the Calendar month argument, which counts from 0.
					// GregorianCalendar is lenient, so out-of-range day or month values roll over
					// rather than throw. parseInt throws on non-numeric parts.
					String temp[] = roundTripDepart_date.split("-");
					 GregorianCalendar gre_date = 
					 new GregorianCalendar(Integer.parseInt(temp[2]),Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
					 
					 roundTripDepart_date_day = gre_date.get(Calendar.DAY_OF_MONTH)+"";
					 roundTripDepart_date_month_name=getMonthName( gre_date.get(Calendar.MONTH));
					 // The display text is "<time> | <day name>". The day name comes from
					 // DAY_OF_WEEK (1 = Sunday through 7 = Saturday) looked up through hashTable.
					 roundTripDepart_date_dateTime_dayName = roundTripDepart_time+" | "+ ServiceUtilityFunctions.getDayName(gre_date.get(Calendar.DAY_OF_WEEK),hashTable);
					 
					 preSelectedDepartDate = roundTripDepart_date_day;
					 preSelectedDepartMonth = roundTripDepart_date_month_name;
					 preSelectedDepartDayNTime = roundTripDepart_date_dateTime_dayName;
					 
					
					 // "Anytime" is not a clock time, so "11 AM" is used as the concrete departure
					 // time.
					 if(roundTripDepart_time.equalsIgnoreCase("Anytime"))
					 {
						 userSelectedDepartTime="11 AM";
					 }
					 else
					 {
						 userSelectedDepartTime=roundTripDepart_time;
					 }
					 
				}
				
				// The return date is only shown. It does not feed the preSelected* fields or
				// userSelectedDepartTime.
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
					
					
					 // Same "Anytime" to "11 AM" rule as the round-trip depart date.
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
					multicityDepartAirportDetails1 = temp;
					multicityDepartAirportCode1 = selectAirportScreenSO.getLocationCode();
					multicityDepartCountryCode1 = departcountry.trim();
					txt_multicity_departAirportCode1.setText(multicityDepartAirportCode1);
					txt_multicity_departAirportName1.setText(multicityDepartAirportDetails1);
					
					// Only leg 1 updates the shared selected* fields. Airport picks for legs 2 to
					// 6 do not touch them.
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
					
					// Leg 1's destination becomes the shared return selection, while leg 1's
					// origin is the shared depart selection.
					selectedReturnAirportCode=multicityReturnAirportCode1;
					selectedReturnAirportDetails=multicityReturnAirportDetails1;
					
					//SET TO SECOND AIRPORTS.
					multicityDepartAirportDetails2=multicityReturnAirportDetails1;
					// Chains the legs: leg 1's destination also becomes leg 2's origin, so the
					// next leg starts where this one ends. It can still be overridden with request
					// code 13.
					multicityDepartAirportCode2=(multicityReturnAirportCode1);
					// The country field of the next leg receives the airport code here, not a
					// country parsed from the detail text.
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
				
				preSelectedActualDepartDate=multicityDepart_date1;
				preSelectedDepartTime=multicityDepart_time1;

				// Unlike one-way and round trip, leg 1 does not update userSelectedDepartTime.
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
				// Leg 2 to 6 dates only update their own display fields. They never touch
				// preSelected* values or userSelectedDepartTime.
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
					// Leg 6 is the last leg, so its destination is not copied anywhere.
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
				// The segment index comes back as a string. parseInt throws NumberFormatException
				// if it is not numeric.
				selectedFlight=Integer.parseInt(recentSearchSelectedSO.getSelectedRecentSearchSegment());
				recentSearches = recentSearchSelectedSO.getRecentSearchArray();
				// Repopulates the form from the chosen recent search, using the list returned with
				// the selection.
				getRecentSearchData(recentSearches);
			}

		}
		// Runs after every result, including cancelled pickers and unmatched request codes. The
		// screen refresh therefore never depends on which branch ran.
		updateActivityResult();
	}

	
}
