package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightSearch.RecentSearch.RecentSearchVO;
import com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Flight search form that can be prefilled from a deep link. The selected* and preSelected* fields
 * mirror whichever trip-type group was filled last; "---", "N/A" and "..." mark values not chosen
 * yet.
 */
public class FlightSearchScreen extends BaseScreen implements LocationDetailsAsyncTask.LocationDetailsListner {
	Hashtable<String, String> hashTable;
	ImageView img_directFlightIcon;
	TextView txt_travelerCount;
	String travelTripType = "Round Trip";
	String travelClassType = "ECONOMY";
	boolean isStartFromRemoteSearch = false, isdirectFlightSelected = false;
	String countAdults = "1", countSeniors = "0", countChildren = "0",
			countInfantsOnSeat = "0", countInfantsOnLap = "0";
	String selectedDepartCountryCode = "---", selectedDepartAirportCode = "---", selectedReturnAirportCode = "---",
			selectedDepartAirportDetails = "Select \"From\" Airport",
			selectedReturnAirportDetails = "Select \"To\" Airport",
			preSelectedDepartDate = "...", preSelectedDepartMonth = "...",
			preSelectedDepartDayNTime = "Anytime | Day",
			preSelectedActualDepartDate = "N/A", preSelectedDepartTime = "11 AM",
			userSelectedDepartTime = "11 AM";

	String departAirportCode = "---", departCountryCode = "", returnAirportCode = "---",
			departAirportDetails = "Select \"From\" Airport",
			returnAirportDetails = "Select \"To\" Airport",
			returnCountryCode = "";

	String depart_date_month_name = "...", depart_date_day = "...", depart_date_dateTime_dayName = "Anytime | Day";
	String depart_date = "N/A", depart_time = "11 AM";

	String roundTripDepartAirportCode = "---", roundTripReturnAirportCode = "---",
			roundTripDepartAirportDetails = "Select \"From\" Airport",
			roundTripReturnAirportDetails = "Select \"To\" Airport",
			roundTripDepartCountryCode = "", roundTripReturnCountryCode = "";
	String roundTripDepart_date_month_name = "...", roundTripDepart_date_day = "...", roundTripDepart_date_dateTime_dayName = "Anytime | Day";
	String roundTripDepart_date = "N/A", roundTripDepart_time = "11 AM";
	String roundTripReturn_date_month_name = "...", roundTripReturn_date_day = "...", roundTripReturn_date_dateTime_dayName = "Anytime | Day";
	String roundTripReturn_date = "N/A", roundTripReturn_time = "11 AM";

	String deepLinkReferral = "Default";

	/**
	 * Nothing happens when the intent yields no search record. A "Multicity" trip type fills only
	 * class, travelers and the direct-flight flag, because neither trip branch below matches it.
	 */
	public void prefillSearchFromIntent(Intent intent) {
		RecentSearchVO recentSearchVO = prefillRecentSearchVOFromIntent(intent);
		if (recentSearchVO != null) {
			isStartFromRemoteSearch = recentSearchVO.isStartSearchAutomatically();
			travelTripType = recentSearchVO.getTypeOfTrip ();
			if (travelTripType != null) {
				travelClassType  = recentSearchVO.getClassOfService();
				countAdults  = recentSearchVO.getNumAdults();
				countChildren  = recentSearchVO.getNumChild();
				countSeniors  = recentSearchVO.getNumSeniors();
				countInfantsOnSeat  = recentSearchVO.getNumInfantOnSeat();
				countInfantsOnLap = recentSearchVO.getNumInfantInLap();
				// Every count must be a decimal integer, or parseInt throws NumberFormatException.
				// Deep links default missing counts to "0", so ad=2&ch=1 shows "(3)".
				int count = Integer.parseInt(countAdults) + Integer.parseInt(countChildren) + Integer.parseInt(countInfantsOnLap) + Integer.parseInt(countInfantsOnSeat)+ Integer.parseInt(countSeniors);
				txt_travelerCount.setText ("("+count+")");
				// Only "0" and "1" change the flag and icon; any other value leaves both as they
				// were.
				if(recentSearchVO.getDirectFlight().equalsIgnoreCase("0")){
					isdirectFlightSelected = false;
					img_directFlightIcon.setImageResource(com.fp.cheapoair.R.drawable.air_flt_srch_direct_flight_icon);
				} else if(recentSearchVO.getDirectFlight().equalsIgnoreCase("1")) {
					isdirectFlightSelected = true;
					img_directFlightIcon.setImageResource(com.fp.cheapoair.R.drawable.air_flt_srch_direct_flight_icon_selected);
				}
				
				
				if(travelTripType.equalsIgnoreCase("One Way")){
					// The airport string begins with its three-letter code. The "---" placeholder
					// is exactly three characters, so it yields "---" as the code.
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
					// The country is the text after the last comma. "---" has no comma, so
					// lastIndexOf gives -1 and the whole "---" is kept.
					returnCountryCode = recentSearchVO.getArrivalAirport1().substring(recentSearchVO.getArrivalAirport1().lastIndexOf(",")+1).trim();
					depart_date = recentSearchVO.getSelectedDepartDate1();
					depart_time = recentSearchVO.getDepartTime1();
					// On "N/A" the day, month and day-name fields keep their earlier values.
					if(!depart_date.equalsIgnoreCase("N/A")){
						String[] temp = depart_date.split("-");
						// The stored month is already zero-based, as GregorianCalendar expects.
						// Stored "11-5-Y" is December 5; without the earlier decrement, a month 12
						// would roll leniently into January of the next year.
						GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(temp[2]), Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
						depart_date_day = gre_date.get(Calendar.DAY_OF_MONTH)+"";
						depart_date_month_name = getMonthName(gre_date.get(Calendar.MONTH));
						depart_date_dateTime_dayName = depart_time+" | "+ ServiceUtilityFunctions.getDayName(gre_date.get(Calendar.DAY_OF_WEEK), hashTable);
						// "Anytime" has no clock value, so the time picker falls back to 11 AM.
						if(depart_time.equalsIgnoreCase("Anytime")){
							userSelectedDepartTime = "11 AM";
						}else {
							userSelectedDepartTime = depart_time;
						}
					}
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
					manageOneWayTrip();
				}
				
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

					// The return date never updates userSelectedDepartTime; only the departure
					// does.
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
		String inAppUrl = intent.getStringExtra("bundle_data_inapp_url");
		RecentSearchVO vo = null;
		if(inAppUrl!=null){
			Uri url = Uri.parse(inAppUrl);
			vo = new RecentSearchVO ();
			// getQueryParameter returns null when "referral" is absent, which replaces the
			// "Default" value.
			deepLinkReferral = url.getQueryParameter("referral");
			String searchType = url.getQueryParameter("t");
			// Only t=f builds a record. Other types return null, so the form stays as it is.
			if("f".equalsIgnoreCase(searchType)) {
				String type = url.getQueryParameter("tt");
				// A missing tt means 1, Round Trip. A non-numeric tt or cs throws
				// NumberFormatException.
				vo.setTypeOfTrip(getTypeofTrip(type!=null?Integer.parseInt(type):1));
				String classOfService = url.getQueryParameter("cs");
				vo.setClassOfService(getClassOfService(classOfService!=null?Integer.parseInt(classOfService):0));

				String from = url.getQueryParameter("from");
				if(from != null){
					// Codes are upper-cased before the lookup. A result of three characters or
					// fewer counts as not found and becomes "---".
					String displayName = DatabaseUtility.getAirportDetailsFromAirportCode(this, from.toUpperCase());
					if(displayName.length() > 3){
						vo.setDepartAirport1(displayName);
						String departcountry=null;
						// The country code is the last comma-separated part of the display name.
						// That name is longer than three characters here, so split returns at
						// least one element and departcountry is not null.
						String[] departCountryList = displayName.split(",",0);
						if(departCountryList!=null && departCountryList.length>0){
							departcountry=departCountryList[departCountryList.length-1];
						}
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

				// Missing counts become "0". This includes adults, unlike the form's own default
				// of "1".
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
					// An M/D/Y value such as 12/5/Y is stored as "11-5-Y": only the month is
					// decremented, and day and year stay as text. Fewer than three parts throws
					// ArrayIndexOutOfBoundsException.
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
				String start = url.getQueryParameter("start");
				if(start != null){
					// Only "true", in any case, starts the search; any other value gives false. A
					// missing value leaves the record's own default.
					vo.setStartSearchAutomatically(Boolean.parseBoolean(start));

				}

				// Deep links carry no direct-flight or time choice, so these are always fixed
				// values.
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
	 * Maps 0, 1 and 2 to a cabin; any other code is treated as ECONOMY.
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
	 * Maps 0, 1 and 2 to a trip type; any other code is treated as Round Trip, so the result is
	 * never null.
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

}
