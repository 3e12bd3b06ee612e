package com.fp.cheapoair.Air.View.FlightSearch;

import android.os.Bundle;
import android.view.View;

import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB;
import com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.R;

/**
 * Search form for the three trip types. Each type keeps its own set of airport, date and time
 * fields, so editing one type leaves the others' values as they were.
 */
public class FlightSearchScreen extends BaseScreen implements LocationDetailsAsyncTask.LocationDetailsListner {

	//Flight Options
	String travelTripType 					= "Round Trip";
	/**
	 * travelTripType is compared case-insensitively against "Round Trip", "One Way" and
	 * "Multicity". Any other value is handled as Multicity by manageTripType.
	 */
	String travelClassType					= "ECONOMY";
	String labelTravelClassType             = LABEL_TRAVEL_CLASS_ECONOMY;

	/**
	 * These flags, like every field below, are written to the saved state under a key equal to the
	 * field name.
	 */
	boolean isMainMenuClicked 				= false;
	boolean isdirectFlightSelected			= false;
	boolean isDeepLinkingSearch				= false;

	//Variables - passenger counts
	String countAdults						= "1";
	String countSeniors						= "0";
	String countChildren					= "0";
	String countInfantsOnSeat				= "0";
	String countInfantsOnLap				= "0";

	int selectedFlight						= 0;
	int recentSearchesToDisplay				= 10;
	int optionalSegmentNumber				= 3;
	/**
	 * Has no initializer, so it starts at 0 until assigned.
	 */
	int selectedSegmentNumber;



	/**
	 * "---", "...", "Anytime | Day", "N/A" and "11 AM" are the unselected placeholders. The save
	 * logic writes these same strings for trip types that are not active.
	 */
	String selectedDepartCountryCode	  = "---";
	String selectedDepartAirportCode	  = "---";
	String selectedReturnAirportCode	  = "---";

	String selectedDepartAirportDetails	  = "Select \"From\" Airport";
	String selectedReturnAirportDetails	  = "Select \"To\" Airport";
	String preSelectedDepartDate	  	  = "...";
	String preSelectedDepartMonth	  	  = "...";
	String preSelectedDepartDayNTime	  = "Anytime | Day";
	String preSelectedActualDepartDate	  = "N/A";
	String preSelectedDepartTime	 	  = "11 AM";
	String userSelectedDepartTime	 	  = "11 AM";

	//Variables - depart
	String departAirportCode			  = "---";
	String departCountryCode    		  = "";
	String departAirportDetails			  = "Select \"From\" Airport";
	String returnAirportDetails			  = "Select \"To\" Airport";
	String returnAirportCode			  = "---";
	String returnCountryCode    		  = "";
	String depart_date_month_name		  = "...";
	String depart_date_day				  = "...";
	String depart_date_dateTime_dayName	  = "Anytime | Day";
	String depart_date					  = "N/A";

	String depart_time					  = "11 AM";
	String return_date					  = "N/A";
	String return_time					  = "11 AM";

	String roundTripDepartAirportCode	          = "---";
	String roundTripDepartCountryCode	    	  = "";
	String roundTripDepartAirportDetails		  = "Select \"From\" Airport";
	String roundTripReturnAirportDetails		  = "Select \"To\" Airport";
	String roundTripReturnAirportCode	          = "---";
	String roundTripReturnCountryCode    		  = "";
	String roundTripDepart_date_month_name		  = "...";
	String roundTripDepart_date_day				  = "...";
	String roundTripDepart_date_dateTime_dayName  = "Anytime | Day";
	String roundTripDepart_date					  = "N/A";
	String roundTripDepart_time					  = "11 AM";

	String roundTripReturn_date_month_name		  = "...";
	String roundTripReturn_date_day				  = "...";
	String roundTripReturn_date_dateTime_dayName  = "Anytime | Day";
	String roundTripReturn_date					  = "N/A";
	String roundTripReturn_time					  = "11 AM";

	// Segment 1

	String multicityDepartAirportCode1			    = "---";
	String multicityDepartCountryCode1	     		= "";
	String multicityDepartAirportDetails1		    = "Select \"From\" Airport";
	String multicityReturnAirportDetails1		    = "Select \"To\" Airport";
	String multicityReturnAirportCode1	            = "---";
	String multicityReturnCountryCode1    		    = "";
	String multicityDepart_date_month_name1		    = "...";
	String multicityDepart_date_day1				= "...";
	String multicityDepart_date_dateTime_dayName1	= "Anytime | Day";
	String multicityDepart_date1					= "N/A";
	String multicityDepart_time1					= "11 AM";
	String multicityReturn_date1					= "N/A";
	String multicityReturn_time1					= "11 AM";

	// Segment 2

	String multicityDepartAirportCode2			    = "---";
	String multicityDepartCountryCode2	     		= "";
	String multicityDepartAirportDetails2		    = "Select \"From\" Airport";
	String multicityReturnAirportDetails2		    = "Select \"To\" Airport";
	String multicityReturnAirportCode2	            = "---";
	String multicityReturnCountryCode2    		    = "";
	String multicityDepart_date_month_name2		    = "...";
	String multicityDepart_date_day2				= "...";
	String multicityDepart_date_dateTime_dayName2	= "Anytime | Day";
	String multicityDepart_date2					= "N/A";
	String multicityDepart_time2					= "11 AM";
	String multicityReturn_date2					= "N/A";
	String multicityReturn_time2					= "11 AM";

	// Segment 3

	String multicityDepartAirportCode3			    = "---";
	String multicityDepartCountryCode3	     		= "";
	String multicityDepartAirportDetails3		    = "Select \"From\" Airport";
	String multicityReturnAirportDetails3		    = "Select \"To\" Airport";
	String multicityReturnAirportCode3	            = "---";
	String multicityReturnCountryCode3    		    = "";
	String multicityDepart_date_month_name3		    = "...";
	String multicityDepart_date_day3				= "...";
	String multicityDepart_date_dateTime_dayName3	= "Anytime | Day";
	String multicityDepart_date3					= "N/A";
	String multicityDepart_time3					= "11 AM";
	String multicityReturn_date3					= "N/A";
	String multicityReturn_time3					= "11 AM";

	// Segment 4

	String multicityDepartAirportCode4			    = "---";
	String multicityDepartCountryCode4	     		= "";
	String multicityDepartAirportDetails4		    = "Select \"From\" Airport";

	/**
	 * Stored with putSerializable, so LocationSelectionDB has to implement Serializable for this
	 * to compile.
	 */
	private LocationSelectionDB selectedReturnLocation;

	/**
	 * Saves the form so it can be rebuilt after the activity is recreated. Keys are the field
	 * names spelled exactly. Renaming a field without renaming its key separates the two.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// On API levels below 11 none of the form is written, and only the base class state is
		// saved.
		if (DeviceInfoManager.getDeviceAPILevel() >= 11) {

			outState.putString("travelTripType", travelTripType);
			outState.putString("travelClassType", travelClassType);
			outState.putString("labelTravelClassType", labelTravelClassType);
			outState.putBoolean("isMainMenuClicked", isMainMenuClicked);
			outState.putBoolean("isdirectFlightSelected", isdirectFlightSelected);
			outState.putBoolean("isDeepLinkingSearch", isDeepLinkingSearch);
			outState.putString("countAdults", countAdults);
			outState.putString("countSeniors", countSeniors);
			outState.putString("countChildren", countChildren);
			outState.putString("countInfantsOnSeat", countInfantsOnSeat);
			outState.putString("countInfantsOnLap", countInfantsOnLap);
			outState.putInt("selectedSegmentNumber", selectedSegmentNumber);
			outState.putInt("selectedFlight", selectedFlight);
			outState.putInt("recentSearchesToDisplay", recentSearchesToDisplay);
			outState.putInt("optionalSegmentNumber", optionalSegmentNumber);
			outState.putString("selectedDepartCountryCode", selectedDepartCountryCode);
			outState.putString("selectedDepartAirportCode", selectedDepartAirportCode);
			outState.putString("selectedReturnAirportCode", selectedReturnAirportCode);
			outState.putString("selectedDepartAirportDetails", selectedDepartAirportDetails);
			outState.putString("selectedReturnAirportDetails", selectedReturnAirportDetails);
			outState.putString("preSelectedDepartDate", preSelectedDepartDate);
			outState.putString("preSelectedDepartMonth", preSelectedDepartMonth);
			outState.putString("preSelectedDepartDayNTime", preSelectedDepartDayNTime);
			outState.putString("preSelectedActualDepartDate", preSelectedActualDepartDate);
			outState.putString("preSelectedDepartTime", preSelectedDepartTime);
			outState.putString("userSelectedDepartTime", userSelectedDepartTime);
			outState.putSerializable("selectedReturnLocation", selectedReturnLocation);




			// Only the active trip type's full field set is saved. The other types get just their
			// airport code and date-day keys, set to placeholders.
			if(travelTripType.equalsIgnoreCase("One Way"))
			{
				outState.putString("departAirportCode", departAirportCode);
				outState.putString("depart_date_day", depart_date_day);

				outState.putString("departCountryCode", departCountryCode);
				outState.putString("departAirportDetails", departAirportDetails);
				outState.putString("returnAirportDetails", returnAirportDetails);

				outState.putString("returnAirportCode", returnAirportCode);
				outState.putString("returnCountryCode", returnCountryCode);

				outState.putString("depart_date_month_name", depart_date_month_name);
				outState.putString("depart_date_dateTime_dayName", depart_date_dateTime_dayName);
				outState.putString("depart_date", depart_date);

				outState.putString("depart_time", depart_time);
				outState.putString("return_date", return_date);
				outState.putString("return_time", return_time);
			}
			else
			{
				outState.putString("departAirportCode", "---");
				outState.putString("depart_date_day", "...");
			}

			// Uses the same scheme as the one-way block. The round-trip set is written in full
			// only when it is the active type.
			if(travelTripType.equalsIgnoreCase("Round Trip"))
			{
				outState.putString("roundTripDepartAirportCode", roundTripDepartAirportCode);
				outState.putString("roundTripDepart_date_day", roundTripDepart_date_day);

				outState.putString("roundTripDepartAirportDetails", roundTripDepartAirportDetails);
				outState.putString("roundTripReturnAirportDetails", roundTripReturnAirportDetails);

				outState.putString("roundTripReturnAirportCode", roundTripReturnAirportCode);
				outState.putString("roundTripReturnCountryCode", roundTripReturnCountryCode);

				outState.putString("roundTripDepartCountryCode", roundTripDepartCountryCode);
				outState.putString("roundTripDepart_date_month_name", roundTripDepart_date_month_name);
				outState.putString("roundTripReturn_date_month_name", roundTripReturn_date_month_name);
				outState.putString("roundTripReturn_date_day", roundTripReturn_date_day);
				outState.putString("roundTripDepart_date_dateTime_dayName", roundTripDepart_date_dateTime_dayName);
				outState.putString("roundTripDepart_date", roundTripDepart_date);
				outState.putString("roundTripReturn_date_dateTime_dayName", roundTripReturn_date_dateTime_dayName);
				outState.putString("roundTripReturn_date", roundTripReturn_date);
				outState.putString("roundTripReturn_time", roundTripReturn_time);
				outState.putString("roundTripDepart_time", roundTripDepart_time);
			}
			else
			{
				outState.putString("roundTripDepartAirportCode", "---");
				outState.putString("roundTripDepart_date_day", "...");
			}

			// All six segment groups are written whenever Multicity is active, whatever number of
			// segments is in use.
			if(travelTripType.equalsIgnoreCase("Multicity"))
			{
				outState.putString("multicityDepartAirportCode1", multicityDepartAirportCode1);
				outState.putString("multicityDepart_date_day1", multicityDepart_date_day1);

				outState.putString("multicityDepartCountryCode1", multicityDepartCountryCode1);
				outState.putString("multicityDepartAirportDetails1", multicityDepartAirportDetails1);
				outState.putString("multicityReturnAirportDetails1", multicityReturnAirportDetails1);

				outState.putString("multicityReturnAirportCode1", multicityReturnAirportCode1);
				outState.putString("multicityReturnCountryCode1", multicityReturnCountryCode1);

				outState.putString("multicityDepart_date_month_name1", multicityDepart_date_month_name1);
				outState.putString("multicityDepart_date_dateTime_dayName1", multicityDepart_date_dateTime_dayName1);
				outState.putString("multicityDepart_date1", multicityDepart_date1);

				outState.putString("multicityDepart_time1", multicityDepart_time1);
				outState.putString("multicityReturn_date1", multicityReturn_date1);
				outState.putString("multicityReturn_time1", multicityReturn_time1);

				outState.putString("multicityDepartAirportCode2", multicityDepartAirportCode2);
				outState.putString("multicityDepartCountryCode2", multicityDepartCountryCode2);
				outState.putString("multicityDepartAirportDetails2", multicityDepartAirportDetails2);

				outState.putString("multicityReturnAirportDetails2", multicityReturnAirportDetails2);
				outState.putString("multicityReturnAirportCode2", multicityReturnAirportCode2);
				outState.putString("multicityReturnCountryCode2", multicityReturnCountryCode2);

				outState.putString("multicityDepart_date_month_name2", multicityDepart_date_month_name2);
				outState.putString("multicityDepart_date_day2", multicityDepart_date_day2);
				outState.putString("multicityDepart_date_dateTime_dayName2", multicityDepart_date_dateTime_dayName2);
				outState.putString("multicityDepart_date2", multicityDepart_date2);

				outState.putString("multicityDepart_time2", multicityDepart_time2);
				outState.putString("multicityReturn_date2", multicityReturn_date2);
				outState.putString("multicityReturn_time2", multicityReturn_time2);

				outState.putString("multicityDepartAirportCode3", multicityDepartAirportCode3);
				outState.putString("multicityDepartCountryCode3", multicityDepartCountryCode3);
				outState.putString("multicityDepartAirportDetails3", multicityDepartAirportDetails3);

				outState.putString("multicityReturnAirportDetails3", multicityReturnAirportDetails3);
				outState.putString("multicityReturnAirportCode3", multicityReturnAirportCode3);
				outState.putString("multicityReturnCountryCode3", multicityReturnCountryCode3);

				outState.putString("multicityDepart_date_month_name3", multicityDepart_date_month_name3);
				outState.putString("multicityDepart_date_day3", multicityDepart_date_day3);
				outState.putString("multicityDepart_date_dateTime_dayName3", multicityDepart_date_dateTime_dayName3);
				outState.putString("multicityDepart_date3", multicityDepart_date3);

				outState.putString("multicityDepart_time3", multicityDepart_time3);
				outState.putString("multicityReturn_date3", multicityReturn_date3);
				outState.putString("multicityReturn_time3", multicityReturn_time3);

				outState.putString("multicityDepartAirportCode4", multicityDepartAirportCode4);
				outState.putString("multicityDepartCountryCode4", multicityDepartCountryCode4);
				outState.putString("multicityDepartAirportDetails4", multicityDepartAirportDetails4);

				outState.putString("multicityReturnAirportDetails4", multicityReturnAirportDetails4);
				outState.putString("multicityReturnAirportCode4", multicityReturnAirportCode4);
				outState.putString("multicityReturnCountryCode4", multicityReturnCountryCode4);

				outState.putString("multicityDepart_date_month_name4", multicityDepart_date_month_name4);
				outState.putString("multicityDepart_date_day4", multicityDepart_date_day4);
				outState.putString("multicityDepart_date_dateTime_dayName4", multicityDepart_date_dateTime_dayName4);
				outState.putString("multicityDepart_date4", multicityDepart_date4);

				outState.putString("multicityDepart_time4", multicityDepart_time4);
				outState.putString("multicityReturn_date4", multicityReturn_date4);
				outState.putString("multicityReturn_time4", multicityReturn_time4);

				outState.putString("multicityDepartAirportCode5", multicityDepartAirportCode5);
				outState.putString("multicityDepartCountryCode5", multicityDepartCountryCode5);
				outState.putString("multicityDepartAirportDetails5", multicityDepartAirportDetails5);

				outState.putString("multicityReturnAirportDetails5", multicityReturnAirportDetails5);
				outState.putString("multicityReturnAirportCode5", multicityReturnAirportCode5);
				outState.putString("multicityReturnCountryCode5", multicityReturnCountryCode5);

				outState.putString("multicityDepart_date_month_name5", multicityDepart_date_month_name5);
				outState.putString("multicityDepart_date_day5", multicityDepart_date_day5);
				outState.putString("multicityDepart_date_dateTime_dayName5", multicityDepart_date_dateTime_dayName5);
				outState.putString("multicityDepart_date5", multicityDepart_date5);

				outState.putString("multicityDepart_time5", multicityDepart_time5);
				outState.putString("multicityReturn_date5", multicityReturn_date5);
				outState.putString("multicityReturn_time5", multicityReturn_time5);

				outState.putString("multicityDepartAirportCode6", multicityDepartAirportCode6);
				outState.putString("multicityDepartCountryCode6", multicityDepartCountryCode6);
				outState.putString("multicityDepartAirportDetails6", multicityDepartAirportDetails6);

				outState.putString("multicityReturnAirportDetails6", multicityReturnAirportDetails6);
				outState.putString("multicityReturnAirportCode6", multicityReturnAirportCode6);
				outState.putString("multicityReturnCountryCode6", multicityReturnCountryCode6);

				outState.putString("multicityDepart_date_month_name6", multicityDepart_date_month_name6);
				outState.putString("multicityDepart_date_day6", multicityDepart_date_day6);
				outState.putString("multicityDepart_date_dateTime_dayName6", multicityDepart_date_dateTime_dayName6);
				outState.putString("multicityDepart_date6", multicityDepart_date6);

				outState.putString("multicityDepart_time6", multicityDepart_time6);
				outState.putString("multicityReturn_date6", multicityReturn_date6);
				outState.putString("multicityReturn_time6", multicityReturn_time6);

			}
			else
			{
				outState.putString("multicityDepartAirportCode1", "---");
				outState.putString("multicityDepart_date_day1", "...");
			}


		}
		// Runs on every API level, after the custom keys are added, so the base class state is
		// saved even when the API check skips the form.
		super.onSaveInstanceState(outState);
	}

	/**
	 * Shows the layout for the current trip type, hides the other two and marks the matching tab
	 * with its "_active" background. The order of the checks matters: any value that is neither
	 * "Round Trip" nor "One Way" gets the multicity layout.
	 */
	void manageTripType() {

		if (travelTripType.equalsIgnoreCase("Round Trip")) {
			layoutRoundTrip.setVisibility(View.VISIBLE);
			layoutOneWay.setVisibility(View.GONE);
			layoutMulticity.setVisibility(View.GONE);

			txtRoundTrip.setBackgroundResource(R.drawable.air_multi_flt_srch_round_active);
			txtOneWay.setBackgroundResource(R.drawable.air_multi_flt_srch_one_way);
			txtMulticity.setBackgroundResource(R.drawable.air_multi_flt_srch_multi_city);

		} else if (travelTripType.equalsIgnoreCase("One Way")) {
			layoutOneWay.setVisibility(View.VISIBLE);
			layoutRoundTrip.setVisibility(View.GONE);
			layoutMulticity.setVisibility(View.GONE);

			txtRoundTrip.setBackgroundResource(R.drawable.air_multi_flt_srch_round);
			txtOneWay.setBackgroundResource(R.drawable.air_multi_flt_srch_one_way_active);
			txtMulticity.setBackgroundResource(R.drawable.air_multi_flt_srch_multi_city);
		}

		else {
			// Only the multicity branch touches the add/delete flight layout.
			layout_multicity_add_delete_flight.setVisibility(View.VISIBLE);
			layoutMulticity.setVisibility(View.VISIBLE);
			layoutOneWay.setVisibility(View.GONE);
			layoutRoundTrip.setVisibility(View.GONE);

			txtRoundTrip.setBackgroundResource(R.drawable.air_multi_flt_srch_round);
			txtOneWay.setBackgroundResource(R.drawable.air_multi_flt_srch_one_way);
			txtMulticity.setBackgroundResource(R.drawable.air_multi_flt_srch_multi_city_active);

		}
	}

}
