package com.fp.cheapoair.Air.View.FlightSearch;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask;
import com.fp.cheapoair.Base.Service.LocationAutoSuggest.LocationSelectionScreenSO;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.LocationSelectionScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;
import java.util.Hashtable;

/**
 * Flight search screen for one-way, round-trip and multicity searches. Multicity has two fixed
 * segments and up to four optional ones, numbered 3 to 6, which are shown and hidden in order.
 */
public class FlightSearchScreen extends BaseScreen implements LocationDetailsAsyncTask.LocationDetailsListner{

	/**
	 * Screen text keyed by content name. Hashtable.get returns null for a missing key, and the
	 * string concatenation here renders that as "null".
	 */
	Hashtable<String, String> hashTable;
	
	//Label variables
	TextView		txt_round_departAirportCode, txt_round_departAirportName, txt_round_returnAirportCode, txt_round_returnAirportName;
	TextView		txt_round_departDate_month, txt_round_departDate_date, txt_round_departDate_anytimeDay;
	
	TextView		txt_oneWay_departAirportCode, txt_oneWay_departAirportName, txt_oneWay_returnAirportCode, txt_oneWay_returnAirportName;
	TextView		txt_oneWay_departDate_month, txt_oneWay_departDate_date, txt_oneWay_departDate_anytimeDay;
	
	RelativeLayout	layout_multicity_segment3,layout_multicity_segment4,layout_multicity_segment5,layout_multicity_segment6;
	TextView		txt_multicity_datebadge_departLabel4,txt_multicity_datebadge_departLabel5,txt_multicity_datebadge_departLabel6;
	TextView		txt_multicity_flight2, txt_multicity_departAirportCode1, txt_multicity_departAirportName1,
					txt_multicity_returnAirportCode1, txt_multicity_returnAirportName1, 
					txt_multicity_departDate_month1, txt_multicity_departDate_date1, txt_multicity_departDate_anytimeDay1;
	TextView		txt_multicity_departAirportCode2, txt_multicity_departAirportName2;
	TextView		txt_multicity_addButton, txt_multicity_deleteButton;
	
	TextView		txt_multicity_flight3, txt_multicity_departAirportCode3, txt_multicity_departAirportName3,
					txt_multicity_returnAirportCode3, txt_multicity_returnAirportName3, 
					txt_multicity_departDate_month3, txt_multicity_departDate_date3, txt_multicity_departDate_anytimeDay3;
	
	TextView		txt_multicity_flight4, txt_multicity_departAirportCode4, txt_multicity_departAirportName4,
					txt_multicity_returnAirportCode4, txt_multicity_returnAirportName4, 
					txt_multicity_departDate_month4, txt_multicity_departDate_date4, txt_multicity_departDate_anytimeDay4;
    
	TextView		txt_multicity_flight5, txt_multicity_departAirportCode5, txt_multicity_departAirportName5,
					txt_multicity_returnAirportCode5, txt_multicity_returnAirportName5, 
					txt_multicity_departDate_month5, txt_multicity_departDate_date5, txt_multicity_departDate_anytimeDay5;
	
	TextView		txt_multicity_flight6, txt_multicity_departAirportCode6, txt_multicity_departAirportName6,
					txt_multicity_returnAirportCode6, txt_multicity_returnAirportName6, 
					txt_multicity_departDate_month6, txt_multicity_departDate_date6, txt_multicity_departDate_anytimeDay6;
	
	/**
	 * Highest optional multicity segment shown, from 3 to 6. It stays 3 both when segment 3 is
	 * shown and when no optional segment is, since removing segment 3 leaves it unchanged.
	 */
	int 			optionalSegmentNumber	= 3;
	
	/*Variables and Objects capturing user selection of Departure Airport Location in Select Airport Screen */
	String			selectedDepartCountryCode = "---";
	String			selectedDepartAirportCode = "---";
	String			selectedReturnAirportCode = "---";
	String			selectedDepartAirportDetails = "Select \"From\" Airport";
	
	/**
	 * "..." marks a date not yet chosen.
	 */
	String			preSelectedDepartDate = "...";
	
	/**
	 * Segment 2's arrival. Adding segment 3 copies it into segment 3's departure.
	 */
	String 			multicityReturnAirportDetails2 = "Select \"To\" Airport";
	String			multicityReturnAirportCode2	   = "---";
	
	String			multicityDepartAirportCode3 = "---";
	String			multicityDepartAirportDetails3 = "Select \"From\" Airport";
	String			multicityReturnAirportDetails3 = "Select \"To\" Airport";
	String			multicityReturnAirportCode3	   = "---";
	String			multicityDepart_date_month_name3 = "...";				
	String			multicityDepart_date_day3		 = "...";
	
	String			multicityDepartAirportCode4 = "---";
	String			multicityDepartAirportDetails4 = "Select \"From\" Airport";
	String			multicityReturnAirportDetails4 = "Select \"To\" Airport";
	String			multicityReturnAirportCode4	   = "---";
	String			multicityDepart_date_month_name4 = "...";				
	String			multicityDepart_date_day4		 = "...";
				
	String			multicityDepartAirportCode5 = "---";
	String			multicityDepartAirportDetails5 = "Select \"From\" Airport";
	String			multicityReturnAirportDetails5 = "Select \"To\" Airport";
	String			multicityReturnAirportCode5    = "---";
	String			multicityDepart_date_month_name5 = "...";				
	String			multicityDepart_date_day5		 = "...";
	
	/**
	 * Segment 6 keeps no arrival details. When it is shown, its arrival name is the "select To"
	 * label.
	 */
	String			multicityDepartAirportCode6 = "---";
	String			multicityDepartAirportDetails6 = "Select \"From\" Airport";
	String			multicityReturnAirportCode6	   = "---";
	String			multicityDepart_date_month_name6 = "...";				
	String			multicityDepart_date_day6		 = "...";

	/*Call for Select Airport Screen*/
	public void CallSelectAirportScreen(String travelType, int ReuestCode){	
		// "Return" in any letter case opens the "to" airport picker, and every other value opens
		// the "from" picker. ReuestCode is passed through to the pushed screen.
		if(travelType.equalsIgnoreCase("Return")){
			LocationSelectionScreenSO location = new LocationSelectionScreenSO();
			location.setLocationDetail("return");
			location.setFlowType("AIR");
			LocationSelectionScreen locationSelection = new LocationSelectionScreen();
			AbstractMediator.pushCompendiumScreen(
					instance,
					locationSelection,
					4,
					hashTable
							.get("flightSearchScreen_screenTitle_selectAirportScreenTo"),
					hashTable.get("global_menuLabel_done"),
					hashTable.get("flightSearchScreen_screenTitle_selectAirportScreenTo"),
					hashTable.get("global_buttonText_back"), location,
					ReuestCode, "Select Airport help text.....");
		}
		else{
			LocationSelectionScreenSO location = new LocationSelectionScreenSO();
			location.setLocationDetail("depart");
			location.setFlowType("AIR");
			LocationSelectionScreen locationSelection = new LocationSelectionScreen();
			AbstractMediator.pushCompendiumScreen(
					instance,
					locationSelection,
					4,
					hashTable
							.get("flightSearchScreen_screenTitle_selectAirportScreenFrom"),
					hashTable.get("global_menuLabel_done"),
					hashTable.get("flightSearchScreen_screenTitle_selectAirportScreenFrom"),
					hashTable.get("global_buttonText_back"), location,
					ReuestCode, "Select Airport help text.....");
		}
	}
	
	/*Handling Click events for Multicity Flight Segment addition*/
	void addFlightClicked(){
		// Shows the first hidden optional segment, in the order 3, 4, 5, 6. The new segment's
		// departure is prefilled from the previous segment's arrival, and the new segment gets the
		// optional-flight label. The previous segment loses that label.
		if(layout_multicity_segment3.getVisibility()==View.VISIBLE){
			if(layout_multicity_segment4.getVisibility()==View.VISIBLE){
				if(layout_multicity_segment5.getVisibility()==View.VISIBLE){
					layout_multicity_segment6.setVisibility(View.VISIBLE);
					optionalSegmentNumber = 6;
					txt_multicity_flight5.setText(
							hashTable.get("global_screenText_flight")
							+ " " + 5
							);
					txt_multicity_flight6.setText(
							hashTable.get("global_screenText_flight")
							+ " " + 6 
							+ " " + hashTable.get("flightSearch_multicity_optionalFlight"));
					multicityDepartAirportCode6  = multicityReturnAirportCode5;
					multicityDepartAirportDetails6 = multicityReturnAirportDetails5;
					txt_multicity_datebadge_departLabel6.setText(hashTable.get("global_imageLabel_depart"));
					txt_multicity_returnAirportCode6.setText(multicityReturnAirportCode6);
					txt_multicity_returnAirportName6.setText(hashTable.get("flightSearchScreen_textLabel_selectTo"));
					txt_multicity_departDate_anytimeDay6.setText(hashTable.get("flightSearchScreen_screenText_anytimeDay"));
					txt_multicity_departDate_month6.setText(multicityDepart_date_month_name6);
					txt_multicity_departDate_date6.setText(multicityDepart_date_day6);
					txt_multicity_departAirportCode6.setText(multicityDepartAirportCode6);
					txt_multicity_departAirportName6.setText(multicityDepartAirportDetails6);
					// Six segments is the limit, so adding stays off until a segment is deleted.
					txt_multicity_addButton.setVisibility(View.INVISIBLE);
					txt_multicity_flight6.requestFocus();
	 			}else{
					layout_multicity_segment5.setVisibility(View.VISIBLE);
					optionalSegmentNumber = 5;
					txt_multicity_flight5.setText(
							hashTable.get("global_screenText_flight")
							+ " " + 5 
							+ " " + hashTable.get("flightSearch_multicity_optionalFlight"));
					txt_multicity_flight4.setText(
							hashTable.get("global_screenText_flight")
							+ " " + 4 
							);
					multicityDepartAirportCode5  = multicityReturnAirportCode4;
					multicityDepartAirportDetails5 = multicityReturnAirportDetails4;
					txt_multicity_departAirportCode5.setText(multicityDepartAirportCode5);
					txt_multicity_departAirportName5.setText(multicityDepartAirportDetails5);
					txt_multicity_datebadge_departLabel5.setText(hashTable.get("global_imageLabel_depart"));
					txt_multicity_returnAirportCode5.setText(multicityReturnAirportCode5);
					txt_multicity_returnAirportName5.setText(hashTable.get("flightSearchScreen_textLabel_selectTo"));
					txt_multicity_departDate_anytimeDay5.setText(hashTable.get("flightSearchScreen_screenText_anytimeDay"));
					txt_multicity_departDate_month5.setText(multicityDepart_date_month_name5);
					txt_multicity_departDate_date5.setText(multicityDepart_date_day5);
					txt_multicity_flight5.requestFocus();
				}
				
			}else{
				layout_multicity_segment4.setVisibility(View.VISIBLE);
				optionalSegmentNumber = 4;
				txt_multicity_flight3.setText(
						hashTable.get("global_screenText_flight")
						+ " " + 3 
						);
				txt_multicity_flight4.setText(
						hashTable.get("global_screenText_flight")
						+ " " + 4 
						+ " " + hashTable.get("flightSearch_multicity_optionalFlight"));
				multicityDepartAirportCode4  = multicityReturnAirportCode3;
				multicityDepartAirportDetails4 = multicityReturnAirportDetails3;
				txt_multicity_departAirportCode4.setText(multicityDepartAirportCode4);
				txt_multicity_departAirportName4.setText(multicityDepartAirportDetails4);
				txt_multicity_datebadge_departLabel4.setText(hashTable.get("global_imageLabel_depart"));
				txt_multicity_returnAirportCode4.setText(multicityReturnAirportCode4);
				txt_multicity_returnAirportName4.setText(hashTable.get("flightSearchScreen_textLabel_selectTo"));
				txt_multicity_departDate_anytimeDay4.setText(hashTable.get("flightSearchScreen_screenText_anytimeDay"));
				txt_multicity_departDate_month4.setText(multicityDepart_date_month_name4);
				txt_multicity_departDate_date4.setText(multicityDepart_date_day4);
				txt_multicity_flight4.requestFocus();
			}
		}else{
			optionalSegmentNumber = 3;
			layout_multicity_segment3.setVisibility(View.VISIBLE);
			txt_multicity_flight3.setText(
					hashTable.get("global_screenText_flight")
					+ " " + 3 
					+ " " + hashTable.get("flightSearch_multicity_optionalFlight")
					);
			multicityDepartAirportCode3  = multicityReturnAirportCode2;
			multicityDepartAirportDetails3 = multicityReturnAirportDetails2;
			txt_multicity_departAirportCode3.setText(multicityDepartAirportCode3);
			txt_multicity_departAirportName3.setText(multicityDepartAirportDetails3);
			txt_multicity_returnAirportCode3.setText(multicityReturnAirportCode3);
			txt_multicity_returnAirportName3.setText(multicityReturnAirportDetails3);
			txt_multicity_departDate_anytimeDay3.setText(hashTable.get("flightSearchScreen_screenText_anytimeDay"));
			txt_multicity_departDate_month3.setText(multicityDepart_date_month_name3);
			txt_multicity_departDate_date3.setText(multicityDepart_date_day3);
			layout_multicity_segment3.requestFocus();
		}
		// Any added segment can be removed, so deletion is always offered after an add.
		txt_multicity_deleteButton.setVisibility(View.VISIBLE);
		
	}
	/*Handling Click events for Multicity Flight Segment deletion*/
	void deleteFlightClicked(){
		// Hides only the highest visible segment and moves the optional label back to the segment
		// before it. The hidden segment's arrival code and date fields are not cleared, so adding
		// it again shows them.
		if(layout_multicity_segment6.getVisibility()==View.VISIBLE){
			layout_multicity_segment6.setVisibility(View.GONE);
			txt_multicity_flight5.setText(
					hashTable.get("global_screenText_flight")
					+ " " + 5 
					+ " " + hashTable.get("flightSearch_multicity_optionalFlight")
					);
			optionalSegmentNumber = 5;
			txt_multicity_flight5.requestFocus();
		}else{
			if(layout_multicity_segment5.getVisibility()==View.VISIBLE){
				layout_multicity_segment5.setVisibility(View.GONE);
				txt_multicity_flight4.setText(
						hashTable.get("global_screenText_flight")
						+ " " + 4 
						+ " " + hashTable.get("flightSearch_multicity_optionalFlight")
						);
				optionalSegmentNumber = 4;
				txt_multicity_flight4.requestFocus();
			}else{
				if(layout_multicity_segment4.getVisibility()==View.VISIBLE){
					layout_multicity_segment4.setVisibility(View.GONE);
					txt_multicity_flight3.setText(
							hashTable.get("global_screenText_flight")
							+ " " + 3 
							+ " " + hashTable.get("flightSearch_multicity_optionalFlight")
							);
					optionalSegmentNumber = 3;
					txt_multicity_flight3.requestFocus();
				}else{
					if(layout_multicity_segment3.getVisibility()==View.VISIBLE){
						layout_multicity_segment3.setVisibility(View.GONE);
						// With segment 3 gone, only the two fixed segments remain, so there is
						// nothing left to delete.
						txt_multicity_deleteButton.setVisibility(View.INVISIBLE);
						txt_multicity_flight2.requestFocus();
					}
				}
			}
		}
		// At most five segments are visible after a delete, so adding is always possible again.
		txt_multicity_addButton.setVisibility(View.VISIBLE);
	
	}
	
	/**
	 * Fills the fields of the chosen trip type from the preselected values, and an unknown trip
	 * name changes nothing. tripSelected must not be null.
	 */
	public void autoPopulateScreen(String tripSelected) {
		/******* One way trip **********/
		if(tripSelected.equalsIgnoreCase("One Way")){
			// Preselected values are copied only while this trip type still shows the "---"
			// placeholder. This keeps airports the user already picked from being overwritten.
			if(departAirportCode.equalsIgnoreCase("---")){
				txt_oneWay_departAirportCode.setText(selectedDepartAirportCode);
				txt_oneWay_departAirportName.setText(selectedDepartAirportDetails);
				
				txt_oneWay_returnAirportCode.setText(selectedReturnAirportCode);
				txt_oneWay_returnAirportName.setText(selectedReturnAirportDetails);
				
				departAirportCode = selectedDepartAirportCode;
				departAirportDetails = selectedDepartAirportDetails;
				returnAirportCode = selectedReturnAirportCode;
				returnAirportDetails = selectedReturnAirportDetails;
				departCountryCode = selectedDepartCountryCode;
				
				depart_date = preSelectedActualDepartDate;
				depart_time = preSelectedDepartTime;
								
				// The date is filled separately, and only while its day still holds the "..."
				// placeholder.
				if (depart_date_day.equalsIgnoreCase("...")) {

					depart_date_day = preSelectedDepartDate;
					depart_date_month_name = preSelectedDepartMonth;
					depart_date_dateTime_dayName = preSelectedDepartDayNTime;

					// Pads a one-digit day for display, so "7" is shown as "07". The stored value
					// stays "7".
					if (depart_date_day.length() < 2) {
						txt_oneWay_departDate_date.setText("0" + depart_date_day);
					} else {
						txt_oneWay_departDate_date.setText(depart_date_day);
					}
					txt_oneWay_departDate_month.setText(depart_date_month_name);
					txt_oneWay_departDate_anytimeDay.setText(depart_date_dateTime_dayName);
				}
			}
		}
		
		/******* Round trip **********/
		else if(tripSelected.equalsIgnoreCase("Round Trip")){
			if(roundTripDepartAirportCode.equalsIgnoreCase("---")){
				txt_round_departAirportCode.setText(selectedDepartAirportCode);
				txt_round_departAirportName.setText(selectedDepartAirportDetails);
				
				txt_round_returnAirportCode.setText(selectedReturnAirportCode);
				txt_round_returnAirportName.setText(selectedReturnAirportDetails);
				
				roundTripDepartAirportCode = selectedDepartAirportCode;
				roundTripDepartAirportDetails = selectedDepartAirportDetails;
				roundTripReturnAirportCode = selectedReturnAirportCode;
				roundTripReturnAirportDetails = selectedReturnAirportDetails;
				roundTripDepartCountryCode = selectedDepartCountryCode;
				
				roundTripDepart_date = preSelectedActualDepartDate;
				roundTripDepart_time = preSelectedDepartTime;
								
				if (roundTripDepart_date_day.equalsIgnoreCase("...")) {

					roundTripDepart_date_day = preSelectedDepartDate;
					roundTripDepart_date_month_name = preSelectedDepartMonth;
					roundTripDepart_date_dateTime_dayName = preSelectedDepartDayNTime;

					if (roundTripDepart_date_day.length() < 2) {
						txt_round_departDate_date.setText("0" + roundTripDepart_date_day);
					} else {
						txt_round_departDate_date.setText(roundTripDepart_date_day);
					}
					txt_round_departDate_month.setText(roundTripDepart_date_month_name);
					txt_round_departDate_anytimeDay.setText(roundTripDepart_date_dateTime_dayName);
				}
			}
		}
		
		/******* Multi City **********/
		else if(tripSelected.equalsIgnoreCase("Multicity")){
			if(multicityDepartAirportCode1.equalsIgnoreCase("---")){
				txt_multicity_departAirportCode1.setText(selectedDepartAirportCode);
				txt_multicity_departAirportName1.setText(selectedDepartAirportDetails);
				
				txt_multicity_returnAirportCode1.setText(selectedReturnAirportCode);
				txt_multicity_returnAirportName1.setText(selectedReturnAirportDetails);
				
				// Multicity segment 2 departs from where segment 1 arrives, so both take the
				// preselected arrival airport.
				txt_multicity_departAirportCode2.setText(selectedReturnAirportCode);
				txt_multicity_departAirportName2.setText(selectedReturnAirportDetails);
				
				multicityDepartAirportCode1 = selectedDepartAirportCode;
				multicityDepartAirportDetails1 = selectedDepartAirportDetails;
				multicityDepartCountryCode1 = selectedDepartCountryCode;
				
				multicityReturnAirportCode1 = selectedReturnAirportCode;
				multicityReturnAirportDetails1 = selectedReturnAirportDetails;
				
				multicityDepartAirportCode2 = selectedReturnAirportCode;
				multicityDepartAirportDetails2 = selectedReturnAirportDetails;
				
				
				multicityDepart_date1 = preSelectedActualDepartDate;
				multicityDepart_time1 = preSelectedDepartTime;
								
				if (multicityDepart_date_day1.equalsIgnoreCase("...")) {

					multicityDepart_date_day1 = preSelectedDepartDate;
					multicityDepart_date_month_name1 = preSelectedDepartMonth;
					multicityDepart_date_dateTime_dayName1 = preSelectedDepartDayNTime;

					if (multicityDepart_date_day1.length() < 2) {
						txt_multicity_departDate_date1.setText("0" + multicityDepart_date_day1);
					} else {
						txt_multicity_departDate_date1.setText(multicityDepart_date_day1);
					}
					txt_multicity_departDate_month1.setText(multicityDepart_date_month_name1);
					txt_multicity_departDate_anytimeDay1.setText(multicityDepart_date_dateTime_dayName1);
				}
			}
		}
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Screen strings are reloaded on every start.
		hashTable = null;
		hashTable  = RetrieveScreenContent.getContent(this.content_identifier, this);
		setHelpText(hashTable.get("flightSearchScreen_helpText"));
		
		// Matching ignores case, and the value is then rewritten to its exact spelling before
		// setup. A value that matches none of the three skips trip setup entirely.
		if (travelTripType.equalsIgnoreCase("Round Trip")) {
			travelTripType = "Round Trip";
			manageTripType();
			autoPopulateScreen(travelTripType);
			manageRoundTrip();
		} else if (travelTripType.equalsIgnoreCase("One Way")) {
			travelTripType = "One Way";
			manageTripType();
			autoPopulateScreen(travelTripType);
			manageOneWayTrip();
		} else if (travelTripType.equalsIgnoreCase("Multicity")) {
			travelTripType = "Multicity";
			manageTripType();
			autoPopulateScreen(travelTripType);
			manageMulticity();
		}
		
		// Re-shows the optional segments recorded in optionalSegmentNumber. A value of 3 needs
		// nothing here, and only a value of 6 also rebuilds the labels, through addFlightClicked.
		if(optionalSegmentNumber == 6){
			layout_multicity_segment4.setVisibility(View.VISIBLE);
			layout_multicity_segment5.setVisibility(View.VISIBLE);
			layout_multicity_segment6.setVisibility(View.VISIBLE);
			// With segments 4 to 6 already visible, and segment 3 as well, this call takes the
			// sixth-segment branch. That branch relabels flights 5 and 6 and hides the add button,
			// so the capped state comes back after a restart.
			addFlightClicked();			
		}else if(optionalSegmentNumber == 5){	
			layout_multicity_segment4.setVisibility(View.VISIBLE);
			layout_multicity_segment5.setVisibility(View.VISIBLE);
		}else if(optionalSegmentNumber == 4){
			layout_multicity_segment4.setVisibility(View.VISIBLE);
		}
		// The icon is set from the stored flag on every start so it matches the current selection.
		if(isdirectFlightSelected){
			img_directFlightIcon.setImageResource(R.drawable.air_flt_srch_direct_flight_icon_selected);
		}
		else
			img_directFlightIcon.setImageResource(R.drawable.air_flt_srch_direct_flight_icon);
		
		initScreenData();
		isMainMenuClicked =false;
		updateActivityResult();
	}
	
}
