package com.fp.cheapoair.Air.View.FlightSearch;

import android.provider.Settings;
import android.widget.RelativeLayout;
import com.fp.cheapoair.Air.Domain.FlightSearch.RecentSearch.RecentSearchVO;
import com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask;
import com.fp.cheapoair.Base.Service.LocationManager.LocationService;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * This is the flight search screen. Besides the first leg, it holds up to five extra multicity
 * segments, numbered 2 to 6. Each segment keeps its own parallel set of string fields, and its
 * visibility decides whether recent-search data is loaded into those fields.
 */
public class FlightSearchScreen extends BaseScreen implements
		LocationDetailsAsyncTask.LocationDetailsListner {
	LocationService locationService;
	boolean isStartFromRemoteSearch = false;
	boolean isMainMenuClicked = false;

	/**
	 * "---" is the airport-code placeholder and "N/A" the date placeholder. The
	 * setRecentSearchSegment methods restore these same values when a segment is hidden.
	 */
	String multicityDepartAirportCode2 = "---";
	String multicityDepartCountryCode2 = "";
	String multicityDepartAirportDetails2 = "Select \"From\" Airport";
	String multicityReturnAirportDetails2 = "Select \"To\" Airport";
	String multicityReturnAirportCode2 = "---";
	String multicityReturnCountryCode2 = "";
	String multicityDepart_date_month_name2 = "...";
	String multicityDepart_date_day2 = "...";
	String multicityDepart_date_dateTime_dayName2 = "Anytime | Day";
	String multicityDepart_date2 = "N/A";
	String multicityDepart_time2 = "11 AM";
	String multicityReturn_date2 = "N/A";
	String multicityReturn_time2 = "11 AM";

	String multicityDepartAirportCode3 = "---";
	String multicityDepartCountryCode3 = "";
	String multicityDepartAirportDetails3 = "Select \"From\" Airport";
	String multicityReturnAirportDetails3 = "Select \"To\" Airport";
	String multicityReturnAirportCode3 = "---";
	String multicityReturnCountryCode3 = "";
	String multicityDepart_date_month_name3 = "...";
	String multicityDepart_date_day3 = "...";
	String multicityDepart_date_dateTime_dayName3 = "Anytime | Day";
	String multicityDepart_date3 = "N/A";
	String multicityDepart_time3 = "11 AM";
	String multicityReturn_date3 = "N/A";
	String multicityReturn_time3 = "11 AM";

	String multicityDepartAirportCode4 = "---";
	String multicityDepartCountryCode4 = "";
	String multicityDepartAirportDetails4 = "Select \"From\" Airport";
	String multicityReturnAirportDetails4 = "Select \"To\" Airport";
	String multicityReturnAirportCode4 = "---";
	String multicityReturnCountryCode4 = "";
	String multicityDepart_date_month_name4 = "...";
	String multicityDepart_date_day4 = "...";
	String multicityDepart_date_dateTime_dayName4 = "Anytime | Day";
	String multicityDepart_date4 = "N/A";
	String multicityDepart_time4 = "11 AM";
	String multicityReturn_date4 = "N/A";
	String multicityReturn_time4 = "11 AM";

	String multicityDepartAirportCode5 = "---";
	String multicityDepartCountryCode5 = "";
	String multicityDepartAirportDetails5 = "Select \"From\" Airport";
	String multicityReturnAirportDetails5 = "Select \"To\" Airport";
	String multicityReturnAirportCode5 = "---";
	String multicityReturnCountryCode5 = "";
	String multicityDepart_date_month_name5 = "...";
	String multicityDepart_date_day5 = "...";
	String multicityDepart_date_dateTime_dayName5 = "Anytime | Day";
	String multicityDepart_date5 = "N/A";
	String multicityDepart_time5 = "11 AM";
	String multicityReturn_date5 = "N/A";
	String multicityReturn_time5 = "11 AM";

	String multicityDepartAirportCode6 = "---";
	String multicityDepartCountryCode6 = "";
	String multicityDepartAirportDetails6 = "Select \"From\" Airport";
	String multicityReturnAirportDetails6 = "Select \"To\" Airport";
	String multicityReturnAirportCode6 = "---";
	String multicityReturnCountryCode6 = "";
	String multicityDepart_date_month_name6 = "...";
	String multicityDepart_date_day6 = "...";
	String multicityDepart_date_dateTime_dayName6 = "Anytime | Day";
	String multicityDepart_date6 = "N/A";
	String multicityDepart_time6 = "11 AM";
	String multicityReturn_date6 = "N/A";
	String multicityReturn_time6 = "11 AM";

	/**
	 * This stays empty unless onResume finds the always-finish-activities setting switched on.
	 */
	String strDevOption = "";

	RelativeLayout layout_multicity_segment2;
	RelativeLayout layout_multicity_segment3;
	RelativeLayout layout_multicity_segment4;
	RelativeLayout layout_multicity_segment5;
	RelativeLayout layout_multicity_segment6;

	Hashtable<String, String> hashTable;

	/**
	 * Fills segment 2 from a recent search when its layout is visible, and resets the segment to
	 * its defaults when the layout is GONE. Segments 3 to 6 follow the same steps with their own
	 * fields and getters.
	 */
	public void setRecentSearchSegment2Data(RecentSearchVO recentSearchVO) {

		// A hidden segment is reset to exactly the field defaults, and recentSearchVO is not read
		// on this path. Any change to a default must be made both here and in the field
		// initializer.
		if (layout_multicity_segment2.getVisibility() == RelativeLayout.GONE) {
			multicityDepartAirportCode2 = "---";
			multicityDepartCountryCode2 = "";
			multicityDepartAirportDetails2 = "Select \"From\" Airport";
			multicityReturnAirportDetails2 = "Select \"To\" Airport";
			multicityReturnAirportCode2 = "---";
			multicityReturnCountryCode2 = "";
			multicityDepart_date_month_name2 = "...";
			multicityDepart_date_day2 = "...";
			multicityDepart_date_dateTime_dayName2 = "Anytime | Day";
			multicityDepart_date2 = "N/A";
			multicityDepart_time2 = "11 AM";
			multicityReturn_date2 = "N/A";
			multicityReturn_time2 = "11 AM";

		} else {
			// The first three characters are taken as the airport code, so a string shorter than
			// three characters throws StringIndexOutOfBoundsException.
			multicityDepartAirportCode2 = recentSearchVO.getDepartAirport2()
					.substring(0, 3);
			// The country code is the trimmed text after the last comma, so "ABC City, XY" gives
			// "XY". With no comma, lastIndexOf returns -1 and the whole trimmed string becomes the
			// country code.
			multicityDepartCountryCode2 = recentSearchVO.getDepartAirport2()
					.substring(
							recentSearchVO.getDepartAirport2().lastIndexOf(",") + 1)
					.trim();
			multicityDepartAirportDetails2 = recentSearchVO.getDepartAirport2();
			multicityReturnAirportDetails2 = recentSearchVO.getArrivalAirport2();
			multicityReturnAirportCode2 = recentSearchVO.getArrivalAirport2()
					.substring(0, 3);
			multicityReturnCountryCode2 = recentSearchVO.getArrivalAirport2()
					.substring(recentSearchVO.getArrivalAirport2().lastIndexOf(",") + 1)
					.trim();

			// The depart time is stored before the date is parsed because the day-name text below
			// is built from it.
			multicityDepart_date2 = recentSearchVO.getSelectedDepartDate2();
			multicityDepart_time2 = recentSearchVO.getDepartTime2();

			// Date
			if (!multicityDepart_date2.equalsIgnoreCase("N/A")) {
				// The date string is read month-day-year: temp[0] goes to the calendar's
				// zero-based MONTH field unchanged, temp[1] is the day and temp[2] the year. A
				// value without three dash-separated numbers throws here, and nothing in this
				// method catches it.
				String[] temp = multicityDepart_date2.split("-");
				// GregorianCalendar is lenient by default, so an out-of-range day rolls over
				// instead of failing; for example, day 32 lands in the following month.
				GregorianCalendar gre_date = new GregorianCalendar(
						Integer.parseInt(temp[2]), Integer.parseInt(temp[0]),
						Integer.parseInt(temp[1]));

				multicityDepart_date_day2 = gre_date.get(GregorianCalendar.DAY_OF_MONTH)
						+ "";
				multicityDepart_date_month_name2 = getMonthName(gre_date
						.get(GregorianCalendar.MONTH));

				// This builds the same "time | day" shape as the "Anytime | Day" default, for
				// example "11 AM | " followed by the day name from getDayName.
				multicityDepart_date_dateTime_dayName2 = multicityDepart_time2
						+ " | "
						+ ServiceUtilityFunctions.getDayName(
								gre_date.get(GregorianCalendar.DAY_OF_WEEK), hashTable);
			}

		}
	}

	public void setRecentSearchSegment3Data(RecentSearchVO recentSearchVO) {

		if (layout_multicity_segment3.getVisibility() == RelativeLayout.GONE) {
			multicityDepartAirportCode3 = "---";
			multicityDepartCountryCode3 = "";
			multicityDepartAirportDetails3 = "Select \"From\" Airport";
			multicityReturnAirportDetails3 = "Select \"To\" Airport";
			multicityReturnAirportCode3 = "---";
			multicityReturnCountryCode3 = "";
			multicityDepart_date_month_name3 = "...";
			multicityDepart_date_day3 = "...";
			multicityDepart_date_dateTime_dayName3 = "Anytime | Day";
			multicityDepart_date3 = "N/A";
			multicityDepart_time3 = "11 AM";
			multicityReturn_date3 = "N/A";
			multicityReturn_time3 = "11 AM";

		} else {
			multicityDepartAirportCode3 = recentSearchVO.getDepartAirport3()
					.substring(0, 3);
			multicityDepartCountryCode3 = recentSearchVO.getDepartAirport3()
					.substring(
							recentSearchVO.getDepartAirport3().lastIndexOf(",") + 1).trim();
			multicityDepartAirportDetails3 = recentSearchVO.getDepartAirport3();
			multicityReturnAirportDetails3 = recentSearchVO.getArrivalAirport3();
			multicityReturnAirportCode3 = recentSearchVO.getArrivalAirport3()
					.substring(0, 3);
			multicityReturnCountryCode3 = recentSearchVO.getArrivalAirport3()
					.substring(recentSearchVO.getArrivalAirport3().lastIndexOf(",") + 1)
					.trim();

			multicityDepart_date3 = recentSearchVO.getSelectedDepartDate3();
			multicityDepart_time3 = recentSearchVO.getDepartTime3();

			// Date
			if (!multicityDepart_date3.equalsIgnoreCase("N/A")) {
				String[] temp = multicityDepart_date3.split("-");
				GregorianCalendar gre_date = new GregorianCalendar(
						Integer.parseInt(temp[2]), Integer.parseInt(temp[0]),
						Integer.parseInt(temp[1]));

				multicityDepart_date_day3 = gre_date.get(GregorianCalendar.DAY_OF_MONTH)
						+ "";
				multicityDepart_date_month_name3 = getMonthName(gre_date
						.get(GregorianCalendar.MONTH));

				multicityDepart_date_dateTime_dayName3 = multicityDepart_time3
						+ " | "
						+ ServiceUtilityFunctions.getDayName(
								gre_date.get(GregorianCalendar.DAY_OF_WEEK), hashTable);
			}
		}
	}

	public void setRecentSearchSegment4Data(RecentSearchVO recentSearchVO) {

		if (layout_multicity_segment4.getVisibility() == RelativeLayout.GONE) {
			multicityDepartAirportCode4 = "---";
			multicityDepartCountryCode4 = "";
			multicityDepartAirportDetails4 = "Select \"From\" Airport";
			multicityReturnAirportDetails4 = "Select \"To\" Airport";
			multicityReturnAirportCode4 = "---";
			multicityReturnCountryCode4 = "";
			multicityDepart_date_month_name4 = "...";
			multicityDepart_date_day4 = "...";
			multicityDepart_date_dateTime_dayName4 = "Anytime | Day";
			multicityDepart_date4 = "N/A";
			multicityDepart_time4 = "11 AM";
			multicityReturn_date4 = "N/A";
			multicityReturn_time4 = "11 AM";

		} else {
			multicityDepartAirportCode4 = recentSearchVO.getDepartAirport4()
					.substring(0, 3);
			multicityDepartCountryCode4 = recentSearchVO.getDepartAirport4()
					.substring(
							recentSearchVO.getDepartAirport4().lastIndexOf(",") + 1).trim();
			multicityDepartAirportDetails4 = recentSearchVO.getDepartAirport4();
			multicityReturnAirportDetails4 = recentSearchVO.getArrivalAirport4();
			multicityReturnAirportCode4 = recentSearchVO.getArrivalAirport4()
					.substring(0, 3);
			multicityReturnCountryCode4 = recentSearchVO.getArrivalAirport4()
					.substring(recentSearchVO.getArrivalAirport4().lastIndexOf(",") + 1)
					.trim();

			multicityDepart_date4 = recentSearchVO.getSelectedDepartDate4();
			multicityDepart_time4 = recentSearchVO.getDepartTime4();

			// Date
			if (!multicityDepart_date4.equalsIgnoreCase("N/A")) {
				String[] temp = multicityDepart_date4.split("-");
				GregorianCalendar gre_date = new GregorianCalendar(
						Integer.parseInt(temp[2]), Integer.parseInt(temp[0]),
						Integer.parseInt(temp[1]));

				multicityDepart_date_day4 = gre_date.get(GregorianCalendar.DAY_OF_MONTH)
						+ "";
				multicityDepart_date_month_name4 = getMonthName(gre_date
						.get(GregorianCalendar.MONTH));

				multicityDepart_date_dateTime_dayName4 = multicityDepart_time4
						+ " | "
						+ ServiceUtilityFunctions.getDayName(
								gre_date.get(GregorianCalendar.DAY_OF_WEEK), hashTable);
			}
		}
	}

	public void setRecentSearchSegment5Data(RecentSearchVO recentSearchVO) {

		if (layout_multicity_segment5.getVisibility() == RelativeLayout.GONE) {
			multicityDepartAirportCode5 = "---";
			multicityDepartCountryCode5 = "";
			multicityDepartAirportDetails5 = "Select \"From\" Airport";
			multicityReturnAirportDetails5 = "Select \"To\" Airport";
			multicityReturnAirportCode5 = "---";
			multicityReturnCountryCode5 = "";
			multicityDepart_date_month_name5 = "...";
			multicityDepart_date_day5 = "...";
			multicityDepart_date_dateTime_dayName5 = "Anytime | Day";
			multicityDepart_date5 = "N/A";
			multicityDepart_time5 = "11 AM";
			multicityReturn_date5 = "N/A";
			multicityReturn_time5 = "11 AM";

		} else {
			multicityDepartAirportCode5 = recentSearchVO.getDepartAirport5()
					.substring(0, 3);
			multicityDepartCountryCode5 = recentSearchVO.getDepartAirport5()
					.substring(
							recentSearchVO.getDepartAirport5().lastIndexOf(",") + 1).trim();
			multicityDepartAirportDetails5 = recentSearchVO.getDepartAirport5();
			multicityReturnAirportDetails5 = recentSearchVO.getArrivalAirport5();
			multicityReturnAirportCode5 = recentSearchVO.getArrivalAirport5()
					.substring(0, 3);
			multicityReturnCountryCode5 = recentSearchVO.getArrivalAirport5()
					.substring(recentSearchVO.getArrivalAirport5().lastIndexOf(",") + 1)
					.trim();

			multicityDepart_date5 = recentSearchVO.getSelectedDepartDate5();
			multicityDepart_time5 = recentSearchVO.getDepartTime5();

			// Date
			if (!multicityDepart_date5.equalsIgnoreCase("N/A")) {
				String[] temp = multicityDepart_date5.split("-");
				GregorianCalendar gre_date = new GregorianCalendar(
						Integer.parseInt(temp[2]), Integer.parseInt(temp[0]),
						Integer.parseInt(temp[1]));

				multicityDepart_date_day5 = gre_date.get(GregorianCalendar.DAY_OF_MONTH)
						+ "";
				multicityDepart_date_month_name5 = getMonthName(gre_date
						.get(GregorianCalendar.MONTH));

				multicityDepart_date_dateTime_dayName5 = multicityDepart_time5
						+ " | "
						+ ServiceUtilityFunctions.getDayName(
								gre_date.get(GregorianCalendar.DAY_OF_WEEK), hashTable);
			}
		}
	}

	public void setRecentSearchSegment6Data(RecentSearchVO recentSearchVO) {

		if (layout_multicity_segment6.getVisibility() == RelativeLayout.GONE) {
			multicityDepartAirportCode6 = "---";
			multicityDepartCountryCode6 = "";
			multicityDepartAirportDetails6 = "Select \"From\" Airport";
			multicityReturnAirportDetails6 = "Select \"To\" Airport";
			multicityReturnAirportCode6 = "---";
			multicityReturnCountryCode6 = "";
			multicityDepart_date_month_name6 = "...";
			multicityDepart_date_day6 = "...";
			multicityDepart_date_dateTime_dayName6 = "Anytime | Day";
			multicityDepart_date6 = "N/A";
			multicityDepart_time6 = "11 AM";
			multicityReturn_date6 = "N/A";
			multicityReturn_time6 = "11 AM";

		} else {
			multicityDepartAirportCode6 = recentSearchVO.getDepartAirport6()
					.substring(0, 3);
			multicityDepartCountryCode6 = recentSearchVO.getDepartAirport6()
					.substring(
							recentSearchVO.getDepartAirport6().lastIndexOf(",") + 1).trim();
			multicityDepartAirportDetails6 = recentSearchVO.getDepartAirport6();
			multicityReturnAirportDetails6 = recentSearchVO.getArrivalAirport6();
			multicityReturnAirportCode6 = recentSearchVO.getArrivalAirport6()
					.substring(0, 3);
			multicityReturnCountryCode6 = recentSearchVO.getArrivalAirport6()
					.substring(recentSearchVO.getArrivalAirport6().lastIndexOf(",") + 1)
					.trim();

			multicityDepart_date6 = recentSearchVO.getSelectedDepartDate6();
			multicityDepart_time6 = recentSearchVO.getDepartTime6();

			// Date
			if (!multicityDepart_date6.equalsIgnoreCase("N/A")) {
				String[] temp = multicityDepart_date6.split("-");
				GregorianCalendar gre_date = new GregorianCalendar(
						Integer.parseInt(temp[2]), Integer.parseInt(temp[0]),
						Integer.parseInt(temp[1]));

				multicityDepart_date_day6 = gre_date.get(GregorianCalendar.DAY_OF_MONTH)
						+ "";
				multicityDepart_date_month_name6 = getMonthName(gre_date
						.get(GregorianCalendar.MONTH));

				multicityDepart_date_dateTime_dayName6 = multicityDepart_time6
						+ " | "
						+ ServiceUtilityFunctions.getDayName(
								gre_date.get(GregorianCalendar.DAY_OF_WEEK), hashTable);
			}
		}
	}

	protected void onPause() {
		super.onPause();

		// Location updates stop whenever the screen leaves the foreground. onStop stops them
		// again, so stopService must tolerate being called twice.
		locationService.stopService();
		// This flag is true while the screen is paused and is cleared again in onResume.
		isMainMenuClicked = true;
	};

	protected void onStop() {
		super.onStop();

		locationService.stopService();

	};

	protected void onResume() {
		super.onResume();

		locationService.startService();

		// Every exception in this block is swallowed. If getInt throws, isMainMenuClicked stays
		// true and a pending remote search is not started.
		try {
			// A non-zero value means the system destroys each activity as soon as the user leaves
			// it. The marker string records that this is the case.
			if (android.provider.Settings.System.getInt(getContentResolver(),
					Settings.System.ALWAYS_FINISH_ACTIVITIES, 0) != 0)
				strDevOption = " Dev single activity";

			isMainMenuClicked = false;

			if (isStartFromRemoteSearch) {
				// The flag is cleared before onMainMenuClicked runs, so the remote-search start
				// happens only once and is not repeated on later resumes.
				isStartFromRemoteSearch = false;
				onMainMenuClicked();
			}

		} catch (Exception e) {

		}

	};

	protected void onRestart() {
		super.onRestart();

		// Android calls onStart and onResume after onRestart, so on this path startService also
		// runs a second time from onResume.
		locationService.startService();

	};

	protected void finalize() throws Throwable {
		super.finalize();
	}

}
