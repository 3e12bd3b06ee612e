package com.fp.cheapoair.Air.View.FlightSearch;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightSearch.RecentSearch.RecentSearchVO;
import com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class FlightSearchScreen extends BaseScreen implements LocationDetailsAsyncTask.LocationDetailsListner {

	/**
	 * Request code passed with each location lookup, used to match the listener callback to the
	 * request.
	 */
	private static int REQUEST_CODE_LOCATION_DETAIL_FOR_HOTEL_CROSS_SALE = 1;

	// Layout Variables for Screen 
	// TextView
	TextView txt_travelerCount, txt_multicity_flight3, txt_multicity_flight4, txt_multicity_flight5,
			txt_multicity_flight6, txt_multicity_addButton, txt_multicity_deleteButton;

	// ImageView
	ImageView img_directFlightIcon;

	// RelativeLayout
	RelativeLayout layout_multicity_segment3, layout_multicity_segment4, layout_multicity_segment5,
			layout_multicity_segment6;

	// Data Variables
	Hashtable<String, String> hashTable;
	ArrayList<RecentSearchVO> recentSearches;
	String travelTripType = "Round Trip";
	String travelClassType = "ECONOMY";
	boolean isdirectFlightSelected = false;

	// No. of Travelers
	String countAdults = "1";
	String countSeniors = "0";
	String countChildren = "0";
	String countInfantsOnSeat = "0";
	String countInfantsOnLap = "0";

	// Flight Details...
	int selectedFlight = 0;
	/**
	 * Highest optional multicity segment currently shown, or 0 when none are.
	 */
	int optionalSegmentNumber = 3;

	/**
	 * "---" marks a code not yet chosen, "..." a date part not yet chosen, and "N/A" a missing
	 * date.
	 */
	String selectedDepartCountryCode = "---";
	String selectedDepartAirportCode = "---";
	String selectedReturnAirportCode = "---";
	String selectedDepartAirportDetails = "Select \"From\" Airport";
	String selectedReturnAirportDetails = "Select \"To\" Airport";
	String preSelectedDepartDate = "...";
	String preSelectedDepartMonth = "...";
	String preSelectedDepartDayNTime = "Anytime | Day";
	String preSelectedActualDepartDate = "N/A";
	String preSelectedDepartTime = "11 AM";
	/**
	 * Never holds "Anytime": that value is replaced with 11 AM whenever a saved date is loaded.
	 */
	String userSelectedDepartTime = "11 AM";// this will always same as
											// "preSelectedDepartTime" value
											// other than "Anytime", else 11AM
											// only

	// One Way Trip
	String departAirportCode = "---";
	String departCountryCode = "";
	String departAirportDetails = "Select \"From\" Airport";
	String returnAirportDetails = "Select \"To\" Airport";
	String returnAirportCode = "---";
	String returnCountryCode = "";

	String depart_date_month_name = "...";
	String depart_date_day = "...";
	String depart_date_dateTime_dayName = "Anytime | Day";
	String depart_date = "N/A";
	String depart_time = "11 AM";


	// Round Trip
	String roundTripDepartAirportCode = "---";
	String roundTripDepartCountryCode = "";
	String roundTripDepartAirportDetails = "Select \"From\" Airport";
	String roundTripReturnAirportDetails = "Select \"To\" Airport";
	String roundTripReturnAirportCode = "---";
	String roundTripReturnCountryCode = "";

	String roundTripDepart_date_month_name = "...";
	String roundTripDepart_date_day = "...";
	String roundTripDepart_date_dateTime_dayName = "Anytime | Day";
	String roundTripDepart_date = "N/A";
	String roundTripDepart_time = "11 AM";

	String roundTripReturn_date_month_name = "...";
	String roundTripReturn_date_day = "...";
	String roundTripReturn_date_dateTime_dayName = "Anytime | Day";
	String roundTripReturn_date = "N/A";
	String roundTripReturn_time = "11 AM";


	

	// DepartAirportCode for Multicity Segment 1
	String multicityDepartAirportCode1 = "---";
	String multicityDepartCountryCode1 = "";
	String multicityDepartAirportDetails1 = "Select \"From\" Airport";
	String multicityReturnAirportDetails1 = "Select \"To\" Airport";
	String multicityReturnAirportCode1 = "---";
	String multicityReturnCountryCode1 = "";

	String multicityDepart_date_month_name1 = "...";
	String multicityDepart_date_day1 = "...";
	String multicityDepart_date_dateTime_dayName1 = "Anytime | Day";
	String multicityDepart_date1 = "N/A";
	String multicityDepart_time1 = "11 AM";


	/**
	 * Restores the screen state from one saved search. Exactly one of the trip-type blocks runs,
	 * and each block fills its own set of fields before copying them into the shared selected and
	 * preSelected fields.
	 */
	public void getRecentSearchData(ArrayList<RecentSearchVO> recentSearches) {
		// The parameter hides the field of the same name; selectedFlight must be a valid index
		// into it or get throws.
		RecentSearchVO recentSearchVO = recentSearches.get(selectedFlight);

		// This is assigned before the null check, so a null trip type leaves the field null rather
		// than the "Round Trip" default, and nothing else is loaded.
		travelTripType = recentSearchVO.getTypeOfTrip();
		if (travelTripType != null) {
			// GetTravelerCount from 'recentSearchVO' object.

			travelClassType = recentSearchVO.getClassOfService();
			countAdults = recentSearchVO.getNumAdults();
			countChildren = recentSearchVO.getNumChild();
			countSeniors = recentSearchVO.getNumSeniors();
			countInfantsOnSeat = recentSearchVO.getNumInfantOnSeat();
			countInfantsOnLap = recentSearchVO.getNumInfantInLap();

			// Every count must be a numeric string, or parseInt throws NumberFormatException. For
			// example 2 adults, 1 child and 1 senior give 4, shown as "(4)".
			int count = Integer.parseInt(countAdults) + Integer.parseInt(countChildren)
					+ Integer.parseInt(countInfantsOnLap) + Integer.parseInt(countInfantsOnSeat)
					+ Integer.parseInt(countSeniors);

			txt_travelerCount.setText("(" + count + ")");

			// Get direct flight or not
			if (recentSearchVO.getDirectFlight().equalsIgnoreCase("0")) {
				isdirectFlightSelected = false;
				img_directFlightIcon.setImageResource(R.drawable.air_flt_srch_direct_flight_icon);
			} else if (recentSearchVO.getDirectFlight().equalsIgnoreCase("1")) {
				isdirectFlightSelected = true;
				img_directFlightIcon.setImageResource(R.drawable.air_flt_srch_direct_flight_icon_selected);
			}

			// If search is One Way-trip
			if (travelTripType.equalsIgnoreCase("One Way")) {
				// Get depart / Return Airport code and its Name
				departAirportCode = recentSearchVO.getDepartAirport1().substring(0, 3);// e.g.,
																						// ISB
				departCountryCode = recentSearchVO.getDepartCountryCode();

				departAirportDetails = recentSearchVO.getDepartAirport1();
				returnAirportDetails = recentSearchVO.getArrivalAirport1();
				returnAirportCode = recentSearchVO.getArrivalAirport1().substring(0, 3);// e.g.,
																						// ISB
				returnCountryCode = recentSearchVO.getArrivalAirport1()
						.substring(recentSearchVO.getArrivalAirport1().lastIndexOf(",") + 1).trim();

				// Get Depart Date for One Way
				depart_date = recentSearchVO.getSelectedDepartDate1();
				depart_time = recentSearchVO.getDepartTime1();

				// "N/A" means no date was chosen; the display fields then keep their previous
				// values and userSelectedDepartTime is not touched.
				if (!depart_date.equalsIgnoreCase("N/A")) {
					String[] temp = depart_date.split("-");
					// The first dash field is passed straight in as the calendar's zero-based
					// month index, so "2-10-2015" yields month index 2 and DATE 10. The calendar
					// is lenient, so an out-of-range day rolls over into the next month instead of
					// failing.
					GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(temp[2]),
							Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));

					depart_date_day = "" + gre_date.get(GregorianCalendar.DATE);
					depart_date_month_name = getMonthName(gre_date.get(GregorianCalendar.MONTH));

					depart_date_dateTime_dayName = depart_time + " | "
							+ ServiceUtilityFunctions.getDayName(gre_date.get(GregorianCalendar.DAY_OF_WEEK), hashTable);

					// "Anytime" is not a clock time, so the time picker falls back to 11 AM.
					if (depart_time.equalsIgnoreCase("Anytime")) {
						userSelectedDepartTime = "11 AM";
					} else {
						userSelectedDepartTime = depart_time;
					}
				}

				// Make temp and save the recentSearch details...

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

				// The lookup runs asynchronously on the return airport. The request code lets the
				// listener callback tell this result apart, so it may arrive after
				// manageOneWayTrip has drawn the screen.
				LocationDetailsAsyncTask locationDetailsAsyncTask = new LocationDetailsAsyncTask(this, this,
						REQUEST_CODE_LOCATION_DETAIL_FOR_HOTEL_CROSS_SALE);
				locationDetailsAsyncTask.execute(new String[] { selectedReturnAirportCode, "AIR_LOCATIONS" });

				manageOneWayTrip();

			}// End of "if (travelTripType.equalsIgnoreCase("One Way"))"

			// Check for 'round trip'
			if (travelTripType.equalsIgnoreCase("Round Trip")) {
				// for Round Trip
				// Get depart / Return Airport Code and its Name

				roundTripDepartAirportCode = recentSearchVO.getDepartAirport1().substring(0, 3);// e.g.,
																								// ISB
				roundTripDepartCountryCode = recentSearchVO.getDepartCountryCode();

				roundTripDepartAirportDetails = recentSearchVO.getDepartAirport1();
				roundTripReturnAirportDetails = recentSearchVO.getArrivalAirport1();
				roundTripReturnAirportCode = recentSearchVO.getArrivalAirport1().substring(0, 3);// e.g.,
																									// ISB
				roundTripReturnCountryCode = recentSearchVO.getArrivalAirport1()
						.substring(recentSearchVO.getArrivalAirport1().lastIndexOf(",") + 1).trim();

				// Get Depart / Return Date for Round Trip
				roundTripDepart_date = recentSearchVO.getSelectedDepartDate1();
				roundTripReturn_date = recentSearchVO.getSelectedReturnDate1();
				roundTripDepart_time = recentSearchVO.getDepartTime1();
				roundTripReturn_time = recentSearchVO.getReturnTime1();

				if (!roundTripDepart_date.equalsIgnoreCase("N/A")) {
					String[] temp = roundTripDepart_date.split("-");
					GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(temp[2]),
							Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));

					roundTripDepart_date_month_name = getMonthName(gre_date.get(GregorianCalendar.MONTH));
					roundTripDepart_date_day = "" + gre_date.get(GregorianCalendar.DATE);

					roundTripDepart_date_dateTime_dayName = roundTripDepart_time + " | "
							+ ServiceUtilityFunctions.getDayName(gre_date.get(GregorianCalendar.DAY_OF_WEEK), hashTable);

					if (roundTripDepart_time.equalsIgnoreCase("Anytime")) {
						userSelectedDepartTime = "11 AM";
					} else {
						userSelectedDepartTime = roundTripDepart_time;
					}
				}

				// Only the depart time feeds userSelectedDepartTime; the return time is used just
				// for its label.
				if (!roundTripReturn_date.equalsIgnoreCase("N/A")) {
					String[] temp = roundTripReturn_date.split("-");
					GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(temp[2]),
							Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));

					roundTripReturn_date_month_name = getMonthName(gre_date.get(GregorianCalendar.MONTH));
					roundTripReturn_date_day = "" + gre_date.get(GregorianCalendar.DATE);

					roundTripReturn_date_dateTime_dayName = roundTripReturn_time + " | "
							+ ServiceUtilityFunctions.getDayName(gre_date.get(GregorianCalendar.DAY_OF_WEEK), hashTable);

				}

				// Make temp and save the recentSearch details...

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

				LocationDetailsAsyncTask locationDetailsAsyncTask = new LocationDetailsAsyncTask(this, this,
						REQUEST_CODE_LOCATION_DETAIL_FOR_HOTEL_CROSS_SALE);
				locationDetailsAsyncTask.execute(new String[] { selectedReturnAirportCode, "AIR_LOCATIONS" });

				manageRoundTrip();
			} // End of Round Trip Check

			// Check for 'Multicity'
			if (travelTripType.equalsIgnoreCase("Multicity")) {
				// Resets the segment 3 label without the optional suffix; only the segment-3
				// branch below adds it back.
				txt_multicity_flight3.setText(hashTable.get("global_screenText_flight") + " 3");// for
																								// segment3

				// check if segment 6 exits instead of viewing empty
				// segment 5,6 fields
				if ((recentSearchVO.getArrivalAirport6() != null)
						&& !(recentSearchVO.getArrivalAirport6().equalsIgnoreCase("0"))
						&& !(recentSearchVO.getArrivalAirport5().equalsIgnoreCase("0"))) {
					txt_multicity_flight6.setText(hashTable.get("global_screenText_flight") + " 6 "
							+ hashTable.get("flightSearch_multicity_optionalFlight"));
					txt_multicity_addButton.setVisibility(View.INVISIBLE);
					txt_multicity_deleteButton.setVisibility(View.VISIBLE);

					layout_multicity_segment6.setVisibility(View.VISIBLE);
					layout_multicity_segment5.setVisibility(View.VISIBLE);
					layout_multicity_segment4.setVisibility(View.VISIBLE);
					layout_multicity_segment3.setVisibility(View.VISIBLE);

					// optionalSegmentNumber records the last optional segment shown: 3 to 6, or 0
					// when only the two required segments are used.
					optionalSegmentNumber = 6;
				}
				
				// check if segment 5 exits instead of viewing empty segment 5
				else if ((recentSearchVO.getArrivalAirport5() != null)
						&& !(recentSearchVO.getArrivalAirport5().equalsIgnoreCase("0"))
						&& (recentSearchVO.getArrivalAirport6().equalsIgnoreCase("0"))) {
					txt_multicity_flight5.setText(hashTable.get("global_screenText_flight") + " 5 "
							+ hashTable.get("flightSearch_multicity_optionalFlight"));

					txt_multicity_addButton.setVisibility(View.VISIBLE);
					txt_multicity_deleteButton.setVisibility(View.VISIBLE);

					layout_multicity_segment6.setVisibility(View.GONE);
					layout_multicity_segment5.setVisibility(View.VISIBLE);
					layout_multicity_segment4.setVisibility(View.VISIBLE);
					layout_multicity_segment3.setVisibility(View.VISIBLE);

					optionalSegmentNumber = 5;
				}
				// check if segment 4 exits instead of viewing empty segment 4
				else if ((recentSearchVO.getArrivalAirport4() != null)
						&& !(recentSearchVO.getArrivalAirport4().equalsIgnoreCase("0"))
						&& (recentSearchVO.getArrivalAirport5().equalsIgnoreCase("0"))) {
					txt_multicity_flight4.setText(hashTable.get("global_screenText_flight") + " 4 "
							+ hashTable.get("flightSearch_multicity_optionalFlight"));

					txt_multicity_addButton.setVisibility(View.VISIBLE);
					txt_multicity_deleteButton.setVisibility(View.VISIBLE);

					layout_multicity_segment6.setVisibility(View.GONE);
					layout_multicity_segment5.setVisibility(View.GONE);
					layout_multicity_segment4.setVisibility(View.VISIBLE);
					layout_multicity_segment3.setVisibility(View.VISIBLE);

					optionalSegmentNumber = 4;
				}

				// check if segment 3 exits instead of viewing empty segment 3
				else if ((recentSearchVO.getArrivalAirport3() != null)
						&& !(recentSearchVO.getArrivalAirport3().equalsIgnoreCase("0"))
						&& (recentSearchVO.getArrivalAirport4().equalsIgnoreCase("0"))) {
					txt_multicity_flight3.setText(hashTable.get("global_screenText_flight") + " 3 "
							+ hashTable.get("flightSearch_multicity_optionalFlight"));// for
																						// segment3

					txt_multicity_addButton.setVisibility(View.VISIBLE);
					txt_multicity_deleteButton.setVisibility(View.VISIBLE);

					layout_multicity_segment6.setVisibility(View.GONE);
					layout_multicity_segment5.setVisibility(View.GONE);
					layout_multicity_segment4.setVisibility(View.GONE);
					layout_multicity_segment3.setVisibility(View.VISIBLE);

					optionalSegmentNumber = 3;
				}
				
				// if segment 2 exits instead of viewing empty segment 2
				else if ((recentSearchVO.getArrivalAirport2() != null)
						&& !(recentSearchVO.getArrivalAirport2().equalsIgnoreCase("0"))
						&& (recentSearchVO.getArrivalAirport3().equalsIgnoreCase("0"))) {
					txt_multicity_addButton.setVisibility(View.VISIBLE);
					txt_multicity_deleteButton.setVisibility(View.INVISIBLE);

					layout_multicity_segment6.setVisibility(View.GONE);
					layout_multicity_segment5.setVisibility(View.GONE);
					layout_multicity_segment4.setVisibility(View.GONE);
					layout_multicity_segment3.setVisibility(View.GONE);

					optionalSegmentNumber = 0;
				}
				
			
				
				// get segment 1 data from 'recentSearchVO' object
				setRecentSearchSegment1Data(recentSearchVO);
				
				// Get segment 2 data from 'recentSearchVO' object
				setRecentSearchSegment2Data(recentSearchVO);

				// Get segment 3 data from 'recentSearchVO' object
				setRecentSearchSegment3Data(recentSearchVO);

				// Get segment 4 data from 'recentSearchVO' object
				setRecentSearchSegment4Data(recentSearchVO);

				// Get segment 5 data from 'recentSearchVO' object
				setRecentSearchSegment5Data(recentSearchVO);
				
				// Get segment 6 data from 'recentSearchVO' object
				setRecentSearchSegment6Data(recentSearchVO);
				
				
				
				// Unlike one-way and round trip, no location lookup is started for multicity.
				manageMulticity();
			} // End of Multicity Check
		}
	}

	/**
	 * Fills the multicity segment 1 fields from the saved search, then makes them the current
	 * selection. It follows the same parsing rules as the one-way block.
	 */
	public void setRecentSearchSegment1Data(RecentSearchVO recentSearchVO) {
		// get segement 1 data...
		multicityDepartAirportCode1 = recentSearchVO.getDepartAirport1().substring(0, 3);// e.g.,
																							// ISB
		multicityDepartCountryCode1 = recentSearchVO.getDepartCountryCode();
		multicityDepartAirportDetails1 = recentSearchVO.getDepartAirport1();
		multicityReturnAirportDetails1 = recentSearchVO.getArrivalAirport1();
		multicityReturnAirportCode1 = recentSearchVO.getArrivalAirport1().substring(0, 3);// e.g.,
																							// ISB
		multicityReturnCountryCode1 = recentSearchVO.getArrivalAirport1()
				.substring(recentSearchVO.getArrivalAirport1().lastIndexOf(",") + 1).trim();
		multicityDepart_date1 = recentSearchVO.getSelectedDepartDate1();
		multicityDepart_time1 = recentSearchVO.getDepartTime1();

		// Same month-day-year rule as above: temp[0] is used as the zero-based month index and
		// temp[2] as the year.
		if (!multicityDepart_date1.equalsIgnoreCase("N/A")) {
			String[] temp = multicityDepart_date1.split("-");
			GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(temp[2]),
					Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));

			multicityDepart_date_day1 = "" + gre_date.get(GregorianCalendar.DATE);
			multicityDepart_date_month_name1 = getMonthName(gre_date.get(GregorianCalendar.MONTH));

			multicityDepart_date_dateTime_dayName1 = multicityDepart_time1 + " | "
					+ ServiceUtilityFunctions.getDayName(gre_date.get(GregorianCalendar.DAY_OF_WEEK), hashTable);
		}

		// Make temp and save the recentSearch details...
		selectedDepartAirportCode = multicityDepartAirportCode1;
		selectedDepartAirportDetails = multicityDepartAirportDetails1;
		selectedReturnAirportCode = multicityReturnAirportCode1;
		selectedReturnAirportDetails = multicityReturnAirportDetails1;
		selectedDepartCountryCode = multicityDepartCountryCode1;

		preSelectedDepartDate = multicityDepart_date_day1;
		preSelectedDepartMonth = multicityDepart_date_month_name1;
		preSelectedDepartDayNTime = multicityDepart_date_dateTime_dayName1;
		preSelectedActualDepartDate = multicityDepart_date1;
		preSelectedDepartTime = multicityDepart_time1;
	}


}
