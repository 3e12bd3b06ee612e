/*
 * Lets the user pick a departure date and, for round trips, a return date, each with a preferred
 * hour, and returns them in a SelectTravelDateSO result. onCreate seeds values from the launching
 * intent and saved state, then builds a month grid through the inner GridCellAdapter, whose cell
 * taps flow back through updateDate and RefreshGrid. The arrow buttons move the shown month
 * between the current month and a limit 330 days ahead. Dates are kept as "month-day-year" strings
 * with a zero-based month, such as "0-15-2013" for 15 January 2013, while the grid's month field
 * is one-based.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SelectTravelDateSO;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;

public class SelectTravelDateScreen extends BaseScreen implements OnClickListener{
	/**
	 * Holds the moment onCreate ran; onCreate reads today's month, year and day from it to pick
	 * the first month the grid shows.
	 */
	private Calendar _calendar;
	private ImageView prevMonth;
	/**
	 * Localized strings keyed by the entries of content_identifier; filled in onCreate and fetched
	 * again on every onStart.
	 */
	public Hashtable<String, String> hashTable;
	String trip_type = "Round Trip";
	String date_type = "depart";
	/**
	 * "N/A" marks a date not yet chosen; the tab click handlers, the startup code and
	 * validatingScreenData all test for it case-insensitively before splitting the string.
	 */
	String return_date = "N/A";
	String depart_date = "N/A";
	String return_time = "11 AM";
	String depart_time = "11 AM";
	/**
	 * Display parts of the depart tag label ("month day | weekday"), built from a
	 * GregorianCalendar through getMonthName and getDayName whenever the depart date changes.
	 */
	String depart_day="...";
	String depart_month="...";
	String depart_DayName="Day";
	String return_day="...";
	String return_month="...";
	String return_DayName="Day";	
	/**
	 * Positions in timeArray of the chosen hours; 0 is the anytime entry and is also the fallback
	 * when a time string cannot be found.
	 */
	int depart_time_index = 0;
	int return_time_index = 0;
	/**
	 * One-based month whose grid should highlight the chosen day; arrow navigation passes
	 * enable=true only when the new month equals it, and the six-argument adapter constructor and
	 * RefreshGrid overwrite it.
	 */
	int currentMonthEnable = 0;
	/**
	 * Values that selected_date_type is compared against; they are static and non-final, and
	 * onCreate reloads them from saved state, so a reload affects the whole class rather than one
	 * screen.
	 */
	static int SELECTED_DATE_TYPE_DEPART = 0;
	static int SELECTED_DATE_TYPE_RETURN = 1;
	//as selected_date_type decides wether date selection for depart or return
	int selected_date_type = SELECTED_DATE_TYPE_DEPART;

	private GridView calendarView;
	private GridCellAdapter adapter;
	private TextView currentMonth;
	private ImageView nextMonth;
	ImageView background_image_depart, background_image_return;
	
	
	/**
	 * The date whose month the grid shows; month is one-based here (1 to 12), so the header name
	 * is monthsName[month - 1].
	 */
	private int month = 0, year = 0, day = 0;
	/**
	 * Tag of the last tapped grid cell, in the form "day-monthName-year"; set by the adapter's
	 * onClick and read back by RefreshGrid.
	 */
	private String date_month_year;
	
	/**
	 * Replaced in onCreate by localized long month names; the same array writes the header text
	 * and cell tags and parses them back in updateDate, RefreshGrid and the arrow checks, so each
	 * name must contain no "-" or space, the characters those strings are split on.
	 */
	private String[] monthsName = FlightUtility.STR_ARRAY_CONSTANT_MONTH_NAMES;
	
	/**
	 * 25 hour labels: anytime, 1 AM to 11 AM, 12 PM, 1 PM to 11 PM and 12 AM; entry 0 is replaced
	 * with localized text in onCreate, and the stored time indexes point into this array.
	 */
	private String[] timeArray = { "Anytime", "1 AM", "2 AM", "3 AM", "4 AM", "5 AM", "6 AM", "7 AM", "8 AM", "9 AM",
			"10 AM", "11 AM", "12 PM", " 1 PM", "2 PM",
			"3 PM", "4 PM", "5 PM", "6 PM", "7 PM", "8 PM", "9 PM",
			"10 PM", "11 PM", "12 AM" };
	TextView timePicker;
	RelativeLayout returndatelayout;
	private TextView departTimelabel;
	/**
	 * Keys requested from RetrieveScreenContent; every hashTable.get call in this class reads one
	 * of these keys.
	 */
	String[] content_identifier = { "selectTravelDateScreen_helpText", "selectTravelDateScreen_textLabel_dateTime","selectTravelDateScreen_validate_dateSelection", 
			"selectTravelDateScreen_validate_departDate","selectTravelDateScreen_validate_returnDate","selectTravelDateScreen_validate_returnBeforeDepartDate",
			"selectTravelDateScreen_validate_beforeCurrentDate","selectTravelDateScreen_validate_11months","selectTravelDateScreen_validate_departDateSelection", 
			"selectTravelDateScreen_validate_11monthDepart","global_screentitle_cheapoair","global_alertText_Ok", 
			"global_imageLabel_depart", "global_imageLabel_return", "global_imageLabel_departCaps", "global_imageLabel_returnCaps",
			"selectDateScreen_btnText_anytime",	"selectDateScreen_btnText_day",
			"dateScreen_monthLong_jan", "dateScreen_monthLong_feb", "dateScreen_monthLong_mar",	
			"dateScreen_monthLong_apr", "dateScreen_monthLong_may", "dateScreen_monthLong_jun", 
			"dateScreen_monthLong_jul", "dateScreen_monthLong_aug", "dateScreen_monthLong_sep", 
			"dateScreen_monthLong_oct", "dateScreen_monthLong_nov", "dateScreen_monthLong_dec", 
			"dateScreen_monthShort_jan","dateScreen_monthShort_feb","dateScreen_monthShort_mar","dateScreen_monthShort_apr",
			"dateScreen_monthShort_may","dateScreen_monthShort_jun",
			"dateScreen_monthShort_jul","dateScreen_monthShort_aug","dateScreen_monthShort_sep","dateScreen_monthShort_oct",
			"dateScreen_monthShort_nov",
			"dateScreen_monthShort_dec",
			"dateScreen_dayShort_mon", "dateScreen_dayShort_tue", "dateScreen_dayShort_wed", "dateScreen_dayShort_thu", "dateScreen_dayShort_fri", 
			"dateScreen_dayShort_sat", "dateScreen_dayShort_sun",
			"organizeAvailableFlightScreen_imagelabel_sortbyreturnTime", "organizeAvailableFlightScreen_imagelabel_sortbydepartTime"
			};
	int day_of_month = 0;
	TextView textview_Sun, textview_Mon, textview_Tue, textview_Wed, textview_Thu, textview_Fri, textview_Sat;
	/**
	 * Non-null while a time dialog is being shown; manageTime checks it so a second tap does not
	 * stack another dialog.
	 */
	AlertDialog.Builder alertTimePicker = null;
	ImageView image_icon_depart_date_calender;
	ImageView textView_depart_date_day;
	TextView textView_depart_date_label;
	TextView textView_depart_date_month_name;
	TextView textView_depart_date_time_day_name;
	ImageView image_icon_return_date_calender;
	ImageView textView_return_date_day;
	TextView textView_return_date_label ;
	TextView textView_return_date_month_name;
	TextView textView_return_date_time_day_name;
	ImageView background_timePicker;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is handed to BaseScreen here, so it must come before any findViewById call
		// below.
		super.onCreate(savedInstanceState, R.layout.air_date_time_selection_screen);
		// Strings are loaded first because the month names and the anytime label below are read
		// from them.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		// A fresh array replaces the shared default array, so the localized names stay local to
		// this screen.
		monthsName = new String[12];
		monthsName[0] = hashTable.get("dateScreen_monthLong_jan");
		monthsName[1] = hashTable.get("dateScreen_monthLong_feb");
		monthsName[2] = hashTable.get("dateScreen_monthLong_mar");
		monthsName[3] = hashTable.get("dateScreen_monthLong_apr");
		monthsName[4] = hashTable.get("dateScreen_monthLong_may");
		monthsName[5] = hashTable.get("dateScreen_monthLong_jun");
		monthsName[6] = hashTable.get("dateScreen_monthLong_jul");
		monthsName[7] = hashTable.get("dateScreen_monthLong_aug");
		monthsName[8] = hashTable.get("dateScreen_monthLong_sep");
		monthsName[9] = hashTable.get("dateScreen_monthLong_oct");
		monthsName[10] = hashTable.get("dateScreen_monthLong_nov");
		monthsName[11] = hashTable.get("dateScreen_monthLong_dec");
		// Only the first entry is localized; the hour labels keep their literal text.
		timeArray[0] = hashTable.get("selectDateScreen_btnText_anytime");
		
		image_icon_depart_date_calender = (ImageView)findViewById(R.id.departDateCalender);
		textView_depart_date_month_name = (TextView)findViewById(R.id.departMonthLabel);
		textView_depart_date_day = (ImageView)findViewById(R.id.departlabel);
		textView_depart_date_label = (TextView)findViewById(R.id.departlabelText);
		textView_depart_date_time_day_name = (TextView)findViewById(R.id.departTimeLabel);
		
		image_icon_return_date_calender = (ImageView)findViewById(R.id.returnDateCalendar);
		textView_return_date_month_name = (TextView)findViewById(R.id.returnMonthLabel);
		textView_return_date_day = (ImageView)findViewById(R.id.returnLabel);
		textView_return_date_label = (TextView)findViewById(R.id.returnLabelText);
		textView_return_date_time_day_name = (TextView)findViewById(R.id.returnTimeLabel);
		
		background_image_depart = (ImageView) findViewById(R.id.air_tvl_departdate_black_button_selected);
		background_image_return = (ImageView) findViewById(R.id.air_tvl_returndate_black_button_selected);
		textview_Sun = (TextView) findViewById(R.id.WeekDay_Sun);
		textview_Mon = (TextView) findViewById(R.id.WeekDay_Mon);
		textview_Tue = (TextView) findViewById(R.id.WeekDay_Tue);
		textview_Wed = (TextView) findViewById(R.id.WeekDay_Wed);
		textview_Thu = (TextView) findViewById(R.id.WeekDay_Thu);
		textview_Fri = (TextView) findViewById(R.id.WeekDay_Fri);
		textview_Sat = (TextView) findViewById(R.id.WeekDay_Sat);

		// Placeholder labels shown until a date or time is chosen for each tag.
		textView_depart_date_time_day_name.setText(hashTable.get("selectDateScreen_btnText_anytime"));
		textView_depart_date_month_name.setText("... .. |" + hashTable.get("selectDateScreen_btnText_day"));
		textView_return_date_month_name.setText("... .. |" + hashTable.get("selectDateScreen_btnText_day"));
		textView_return_date_time_day_name.setText(hashTable.get("selectDateScreen_btnText_anytime"));

		Intent myIntent = getIntent();
		// Assumes the launching intent carries extras; when the INIT_DATA object is absent or any
		// of its values is null, the field defaults above are kept.
		SelectTravelDateSO selectTravelDateSO = (SelectTravelDateSO) myIntent.getExtras().get("INIT_DATA");

		if (selectTravelDateSO != null) {
			if (selectTravelDateSO.getDateType() != null) {
				date_type = selectTravelDateSO.getDateType();
			}
			if (selectTravelDateSO.getTripType() != null) {
				trip_type = selectTravelDateSO.getTripType();
			}
			if (selectTravelDateSO.getReturnDate() != null) {
				return_date = selectTravelDateSO.getReturnDate();
			}
			if (selectTravelDateSO.getReturnTime() != null) {
				return_time = selectTravelDateSO.getReturnTime();
			}
			if (selectTravelDateSO.getDepartDate() != null) {
				depart_date = selectTravelDateSO.getDepartDate();
			}

			if (selectTravelDateSO.getDepartTime() != null) {
				depart_time = selectTravelDateSO.getDepartTime();
			}
		}
		new GregorianCalendar();
		_calendar = Calendar.getInstance(); 
		// Calendar.MONTH is zero-based, so one is added to keep this field in the 1 to 12 range
		// the grid code expects.
		month = _calendar.get(Calendar.MONTH) + 1; 
		year = _calendar.get(Calendar.YEAR);
		day = _calendar.get(Calendar.DAY_OF_MONTH);
		// Starting with the current month lets the first grid highlight today's day.
		currentMonthEnable = month;

		//restores the state saved in onSaveInstanceState
		if (savedInstanceState != null) {
			// Restoring happens only on API level 11 and above, matching onSaveInstanceState,
			// which saves only there. Each field takes the saved value only when that value
			// differs from the field's default, so values from the intent survive when the saved
			// copy holds the default.
			if(DeviceInfoManager.getDeviceAPILevel() >= 11){

				// This test reads the trip type already taken from the intent, not the saved one:
				// the saved trip type replaces it only when the intent's value is not "Round
				// Trip".
				if (!trip_type.equalsIgnoreCase("Round Trip")) {
					trip_type = savedInstanceState.getString("trip_type");
				}
				if (!savedInstanceState.getString("date_type").equalsIgnoreCase("depart")) {
					date_type = savedInstanceState.getString("date_type");
				}
				if (!savedInstanceState.getString("return_date").equalsIgnoreCase("N/A")) {
					return_date = savedInstanceState.getString("return_date");
				}
				if (!savedInstanceState.getString("depart_date").equalsIgnoreCase("N/A")) {
					depart_date = savedInstanceState.getString("depart_date");
				}
				if (!savedInstanceState.getString("return_time").equalsIgnoreCase("11 AM")) {
					return_time = savedInstanceState.getString("return_time");
				}
				if (!savedInstanceState.getString("depart_time").equalsIgnoreCase("11 AM")) {
					depart_time = savedInstanceState.getString("depart_time");
				}
				if (!savedInstanceState.getString("depart_day").equalsIgnoreCase("...")) {
					depart_day = savedInstanceState.getString("depart_day");
				}
				if (!savedInstanceState.getString("depart_month").equalsIgnoreCase("...")) {
					depart_month = savedInstanceState.getString("depart_month");
				}
				if (!savedInstanceState.getString("depart_DayName").equalsIgnoreCase("Day")) {
					depart_DayName = savedInstanceState.getString("depart_DayName");
				}
				if (!savedInstanceState.getString("return_day").equalsIgnoreCase("...")) {
					return_day = savedInstanceState.getString("return_day");
				}
				if (!savedInstanceState.getString("return_month").equalsIgnoreCase("...")) {
					return_month = savedInstanceState.getString("return_month");
				}
				if (!savedInstanceState.getString("return_DayName").equalsIgnoreCase("Day")) {
					return_DayName = savedInstanceState.getString("return_DayName");
				}
				if (savedInstanceState.getInt("depart_time_index") != 0) {
					depart_time_index = savedInstanceState.getInt("depart_time_index");
				}

				if (savedInstanceState.getInt("return_time_index") != 0) {
					return_time_index = savedInstanceState.getInt("return_time_index");
				}
				if (savedInstanceState.getInt("currentMonthEnable") != 0) {
					currentMonthEnable = savedInstanceState.getInt("currentMonthEnable");
				}
				if (savedInstanceState.getInt("selected_date_type") != SELECTED_DATE_TYPE_DEPART) {
					selected_date_type = savedInstanceState.getInt("selected_date_type");
				}
				if (savedInstanceState.getInt("month") != 0) {
					month = savedInstanceState.getInt("month");
				}
				if (savedInstanceState.getInt("year") != 0) {
					year = savedInstanceState.getInt("year");
				}
				if (savedInstanceState.getInt("day") != 0) {
					day = savedInstanceState.getInt("day");
				}
				// Unlike the fields above, the last tapped tag is restored unconditionally.
				date_month_year = savedInstanceState.getString("date_month_year");
				// These statics belong to the class, so the restored values apply to every
				// instance of this screen.
				SELECTED_DATE_TYPE_DEPART = savedInstanceState.getInt("SELECTED_DATE_TYPE_DEPART");
				SELECTED_DATE_TYPE_RETURN = savedInstanceState.getInt("SELECTED_DATE_TYPE_RETURN");
			}
		}

		returndatelayout = (RelativeLayout) findViewById(R.id.air_tvl_returndate_black_button_selected_layout);
		departTimelabel = (TextView) findViewById(R.id.date_time_screen_time_label);
				
		//text view for month and year
		prevMonth = (ImageView) findViewById(R.id.prevMonth);
		prevMonth.setOnClickListener(this);
		currentMonth = (TextView) findViewById(R.id.currentMonth);
		// Requires month in 1 to 12; the header text is also what the arrow checks parse later.
		currentMonth.setText(monthsName[month - 1] + " " + year);
		nextMonth = (ImageView) findViewById(R.id.nextMonth);
		nextMonth.setOnClickListener(this);
		calendarView = (GridView) findViewById(R.id.date_time_screen_date_picker);

		// Initialised
		adapter = new GridCellAdapter(getApplicationContext(),R.id.calendar_day_gridcell, day, month, year,true);
		adapter.notifyDataSetChanged();
		calendarView.setAdapter(adapter);
		timePicker = (TextView) findViewById(R.id.date_time_screen_time_picker); 
		background_timePicker = (ImageView) findViewById(R.id.date_time_screen_time_picker_bg);

		// Tapping the time strip opens the hour list for whichever tag is selected.
		background_timePicker.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				manageTime();
			}
		});

		// The case-insensitive match lets the default "depart" select the depart tag; any other
		// value selects return.
		if (date_type != null && date_type.equalsIgnoreCase("Depart")) {
			selected_date_type = SELECTED_DATE_TYPE_DEPART;
		} else {
			selected_date_type = SELECTED_DATE_TYPE_RETURN;
		}

		// Styles the tags for the starting selection before the click handlers are attached.
		manageDateTagDisplay();
		// Selecting the depart tag moves the grid to the stored depart date, or to the current
		// month when none is set.
		background_image_depart.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				selected_date_type = SELECTED_DATE_TYPE_DEPART;
				manageDateTagDisplay();
				if (!depart_date.equalsIgnoreCase("N/A")) {
					// Example: "2-15-2013" gives day 15, month 2 + 1 = 3 (March, one-based) and
					// year 2013.
					String[] temp = depart_date.split("-");
					day = Integer.parseInt(temp[1]);
					month = Integer.parseInt(temp[0]) + 1;
					year = Integer.parseInt(temp[2]);
					// The three-argument overload always highlights day in the new grid.
					setGridCellAdapterToDate(day, month, year);
					textView_depart_date_month_name.setText(depart_month + " " + depart_day + " | " + depart_DayName);
					textView_depart_date_time_day_name.setText(depart_time);
				} else {
					GregorianCalendar gre_date = new GregorianCalendar();
					day = gre_date.get(Calendar.DAY_OF_MONTH);
					month = gre_date.get(Calendar.MONTH) + 1;
					year = gre_date.get(Calendar.YEAR);
					setGridCellAdapterToDate(day, month, year);
				}
				// The arrow images depend on the header text, so they are refreshed only after the
				// grid has set it.
				disableEnableLeftArrow();
				disableEnableRightArrow();
				timePicker.setText(timeArray[depart_time_index]);
			}
		});

		// Selecting the return tag shows the stored return date, a default derived from the depart
		// date, or the current month, in that order of preference.
		background_image_return.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				selected_date_type = SELECTED_DATE_TYPE_RETURN;
				manageDateTagDisplay();
				if (!return_date.equalsIgnoreCase("N/A")) {
					String[] temp = return_date.split("-");
					day = Integer.parseInt(temp[1]);
					month = Integer.parseInt(temp[0]) + 1;
					year = Integer.parseInt(temp[2]);
					setGridCellAdapterToDate(day, month, year);
					textView_return_date_month_name.setText(return_month + " " + return_day + " | " + return_DayName);
					textView_return_date_time_day_name.setText(return_time);
				} else if (!depart_date.equalsIgnoreCase("N/A")) {
					// Default = departure date + 7days
					String[] temp = depart_date.split("-");
					GregorianCalendar gre_date = new GregorianCalendar();
					// set takes the stored zero-based month as is. Example: depart "11-28-2013"
					// (28 December) plus 7 days gives 4 January 2014, so day 4, month 1 and
					// tempReturnDate "0-4-2014".
					gre_date.set(Integer.parseInt(temp[2]), Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
					gre_date.add(Calendar.DATE, 7);
					day = gre_date.get(Calendar.DAY_OF_MONTH);
					month = gre_date.get(Calendar.MONTH) + 1;
					year = gre_date.get(Calendar.YEAR);
					
					String tempReturnDate = (month - 1) + "-" + day +  "-" + year;
					// The default is kept only if both dates lie inside the 330-day booking
					// window.
					if (isValidBookingDateRoundTrip(depart_date, tempReturnDate)) {
						setGridCellAdapterToDate(day, month, year);
						return_day = day + "";
						// The tag label needs short names, so the zero-based calendar month is
						// passed rather than the one-based field.
						return_month = getMonthName(gre_date.get(Calendar.MONTH));
						return_DayName = getDayName(gre_date.get(Calendar.DAY_OF_WEEK));
						return_date = ((month - 1) + "") + "-" + day + "-" + year;
					} else {
						// Otherwise default to 329 days from today
						Calendar calNextDate = Calendar.getInstance();
						calNextDate.add(Calendar.DAY_OF_YEAR, 329);
						day = calNextDate.get(Calendar.DAY_OF_MONTH);
						month = calNextDate.get(Calendar.MONTH) + 1;
						year = calNextDate.get(Calendar.YEAR);
						setGridCellAdapterToDate(day, month, year);
						return_day=day+"";
						return_month = getMonthName(calNextDate.get(Calendar.MONTH));
						return_DayName = getDayName(calNextDate.get(Calendar.DAY_OF_WEEK));
						return_date = (month - 1) + "-" + day + "-" + year;
					}
					// Both default paths end here so the return tag shows the date just picked for
					// it.
					textView_return_date_month_name.setText(return_month + " " + return_day + " | " + return_DayName);
					textView_return_date_time_day_name.setText(return_time);
				} else {
					// Neither date is set, so the grid opens on the current month.
					GregorianCalendar gre_date = new GregorianCalendar();
					day = gre_date.get(Calendar.DAY_OF_MONTH);
					month = gre_date.get(Calendar.MONTH) + 1;
					year = gre_date.get(Calendar.YEAR);
					setGridCellAdapterToDate(day, month, year); 
				}
				// The time strip switches to the return hour along with the tag.
				timePicker.setText(timeArray[return_time_index]);
				disableEnableLeftArrow();
				disableEnableRightArrow();
			}
		});
		// Builds the depart tag label from the incoming depart date and, while it is set, points
		// the grid at that month.
		if (depart_date != null && !depart_date.equalsIgnoreCase("N/A")) {
			String[] dateArr = depart_date.split("-");
			GregorianCalendar gre_date;
			// A month of 0 (January) or below is shown as grid month 1 and built as calendar month
			// 0; other values use the stored month plus one for the grid.
			if (Integer.parseInt(dateArr[0]) <= 0) {
				setGridCellAdapterToDate(Integer.parseInt(dateArr[1]), 1,
						Integer.parseInt(dateArr[2]));
				gre_date = new GregorianCalendar(
						Integer.parseInt(dateArr[2]), 0,
						Integer.parseInt(dateArr[1]));
			} else {
				setGridCellAdapterToDate(Integer.parseInt(dateArr[1]),
						Integer.parseInt(dateArr[0]) + 1,
						Integer.parseInt(dateArr[2]));
				gre_date = new GregorianCalendar(
						Integer.parseInt(dateArr[2]),
						Integer.parseInt(dateArr[0]),
						Integer.parseInt(dateArr[1]));
			}
			// The shared day, month and year follow the depart date only while the depart tag is
			// selected.
			if (selected_date_type == SELECTED_DATE_TYPE_DEPART) {
				day = gre_date.get(Calendar.DAY_OF_MONTH);
				month = gre_date.get(Calendar.MONTH) + 1;
				year = gre_date.get(Calendar.YEAR);
			}
			depart_day = gre_date.get(Calendar.DAY_OF_MONTH) + "";
			depart_month = getMonthName(gre_date.get(Calendar.MONTH));
			depart_DayName = getDayName(gre_date.get(Calendar.DAY_OF_WEEK));
			textView_depart_date_month_name.setText(depart_month + " " + depart_day + " | " + depart_DayName);
			textView_depart_date_time_day_name.setText(depart_time);
		}

		// Runs after the depart block, so when the return tag is selected its grid replaces the
		// one the depart block just built.
		if (!return_date.equalsIgnoreCase("N/A")) {
			String[] temp = return_date.split("-");
			GregorianCalendar gre_date;
			if (Integer.parseInt(temp[0]) <= 0) {
				if (selected_date_type == SELECTED_DATE_TYPE_RETURN) {
					setGridCellAdapterToDate(Integer.parseInt(temp[1]), 1,
							Integer.parseInt(temp[2]));
				}
				gre_date = new GregorianCalendar(Integer.parseInt(temp[2]), 0,
						Integer.parseInt(temp[1]));
			} else {
				if (selected_date_type == SELECTED_DATE_TYPE_RETURN) {
					setGridCellAdapterToDate(Integer.parseInt(temp[1]),
							Integer.parseInt(temp[0]) + 1,
							Integer.parseInt(temp[2]));
				}
				gre_date = new GregorianCalendar(Integer.parseInt(temp[2]),
						Integer.parseInt(temp[0]),
						Integer.parseInt(temp[1]));
			}
			if (selected_date_type == SELECTED_DATE_TYPE_RETURN) {
				day = gre_date.get(Calendar.DAY_OF_MONTH);
				month = gre_date.get(Calendar.MONTH) + 1;
				year = gre_date.get(Calendar.YEAR);
			}
			return_day = gre_date.get(Calendar.DAY_OF_MONTH) + "";
			return_month = getMonthName(gre_date.get(Calendar.MONTH));
			return_DayName = getDayName(gre_date.get(Calendar.DAY_OF_WEEK));
			textView_return_date_month_name.setText(return_month + " " + return_day + " | " + return_DayName);
			textView_return_date_time_day_name.setText(return_time);
		}
		// INVISIBLE hides the return panel while keeping its space in the layout.
		if (trip_type.equalsIgnoreCase("One Way") || trip_type.equalsIgnoreCase("Multicity")) {
			returndatelayout.setVisibility(View.INVISIBLE);
		}
		
		// A time equal to the localized anytime text maps to index 0; any other string is looked
		// up in timeArray.
		if (depart_time.equalsIgnoreCase(hashTable.get("selectDateScreen_btnText_anytime"))) {
			depart_time_index = 0;
		} else {
			depart_time_index = getSplinerIndex(depart_time);
		}
		if (return_time.equalsIgnoreCase(hashTable.get("selectDateScreen_btnText_anytime"))) {
			return_time_index = 0;
		} else {
			return_time_index = getSplinerIndex(return_time);
		}

		// The time strip shows the hour of whichever tag the intent selected.
		if (date_type != null && date_type.equalsIgnoreCase("Depart")) {
			timePicker.setText(timeArray[depart_time_index]);
		} else {
			timePicker.setText(timeArray[return_time_index]);
		}
		// Final arrow images for the starting month, read from the header text set above.
		disableEnableLeftArrow();
		disableEnableRightArrow();
	}
	
	/*
	 * Saves the screen state on API level 11 and above
	 * @see com.fp.cheapoair.Base.View.BaseScreen#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Values are saved under the same keys onCreate reads back; below API level 11 nothing is
		// saved, including the superclass state.
		if(DeviceInfoManager.getDeviceAPILevel() >= 11){
			savedInstanceState.putString("trip_type", trip_type);
			savedInstanceState.putString("date_type", date_type);
			savedInstanceState.putString("return_date", return_date);
			savedInstanceState.putString("depart_date", depart_date);
			savedInstanceState.putString("return_time", return_time);
			savedInstanceState.putString("depart_time", depart_time);

			savedInstanceState.putString("depart_day", depart_day);
			savedInstanceState.putString("depart_month", depart_month);
			savedInstanceState.putString("depart_DayName", depart_DayName);
			savedInstanceState.putString("return_day", return_day);
			savedInstanceState.putString("return_month", return_month);
			savedInstanceState.putString("return_DayName", return_DayName);
			savedInstanceState.putInt("depart_time_index", depart_time_index);
			savedInstanceState.putInt("return_time_index", return_time_index);
			savedInstanceState.putInt("currentMonthEnable", currentMonthEnable);

			savedInstanceState.putInt("selected_date_type", SELECTED_DATE_TYPE_DEPART);
			savedInstanceState.putInt("month", month);
			savedInstanceState.putInt("year", year);
			savedInstanceState.putInt("day", day);

			savedInstanceState.putString("date_month_year", date_month_year);

			savedInstanceState.putInt("SELECTED_DATE_TYPE_DEPART", SELECTED_DATE_TYPE_DEPART);
			savedInstanceState.putInt("SELECTED_DATE_TYPE_RETURN", SELECTED_DATE_TYPE_RETURN);
			super.onSaveInstanceState(savedInstanceState);
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		hashTable = null;
		// Content is fetched again on every start, so labels are refilled after onCreate and after
		// the screen returns to the front.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		setHelpText(hashTable.get("selectTravelDateScreen_helpText"));

		// Needs both the views found in onCreate and the strings just loaded.
		initScreenData();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		// LessMonthInCurrentDate both updates the arrow images and returns false while the current
		// month is shown, which blocks going back past it.
		if (v == prevMonth) {
			if (LessMonthInCurrentDate()) {
				// January steps back to December of the previous year.
				if (month <= 1) {
					month = 12;
					year--;
				} else {
					month--;
				}
				// enable is true only when the new month equals currentMonthEnable, so the chosen
				// day is highlighted only in its own month.
				if (selected_date_type == SELECTED_DATE_TYPE_DEPART) {
					if (month == currentMonthEnable) {
						setGridCellAdapterToDate(day, month, year, true);
					} else {
						setGridCellAdapterToDate(day, month, year, false);
					}
				} else {
					if (month == currentMonthEnable) {
						setGridCellAdapterToDate(day, month, year, true);
					} else {
						setGridCellAdapterToDate(day, month, year, false);
					}
				}

			}

		}
		// ElevenMonthInCurrentDate returns false once the shown month is past the 330-day limit,
		// which stops forward navigation.
		if (v == nextMonth) {
			if (ElevenMonthInCurrentDate()) {
				// December (12) steps forward to January of the next year.
				if (month > 11) {
					month = 1;
					year++;
				} else {
					month++;
				}
				if (selected_date_type == SELECTED_DATE_TYPE_DEPART) {
					if (month == currentMonthEnable) {
						setGridCellAdapterToDate(day, month, year, true);
					} else {
						setGridCellAdapterToDate(day, month, year, false);
					}
				} else {
					if (month == currentMonthEnable) {
						setGridCellAdapterToDate(day, month, year, true);
					} else {
						setGridCellAdapterToDate(day, month, year, false);
					}
				}
			}
		}
	}

	/**
	 * Replaces the grid adapter with one for the given one-based month and updates the header;
	 * enable decides whether day is highlighted and, when true, records month in
	 * currentMonthEnable.
	 */
	private void setGridCellAdapterToDate(int day, int month, int year, boolean enable) { 
		Calendar _calendar = Calendar.getInstance();
		_calendar.set(year, month - 1, day);
		currentMonth.setText(monthsName[month - 1] + " " + year);
		adapter = new GridCellAdapter(getApplicationContext(), R.id.calendar_day_gridcell, day, month, year, enable);
		adapter.notifyDataSetChanged();
		calendarView.setAdapter(adapter);
	}

	/**
	 * Same as the four-argument form but through the five-argument constructor, whose parameter
	 * order is month, year, day; it always highlights day and leaves currentMonthEnable untouched.
	 */
	private void setGridCellAdapterToDate(int day, int month, int year) {
		Calendar _calendar = Calendar.getInstance();
		_calendar.set(year, month - 1, day);
		currentMonth.setText(monthsName[month - 1] + " " + year);
		adapter = new GridCellAdapter(getApplicationContext(), R.id.calendar_day_gridcell, month, year, day);
		adapter.notifyDataSetChanged();
		calendarView.setAdapter(adapter);
	}

	/**
	 * Case-insensitive search returning the first matching position; an unknown time gives 0, the
	 * anytime entry. Example: "2 pm" returns 14.
	 */
	public int getSplinerIndex(String time) {
		int index = 0;
		for (int i = 0; i < timeArray.length; i++) {
			if (timeArray[i].equalsIgnoreCase(time)) {
				return i;
			}
		} 
		return index;
	}

	@Override
	protected void onMainMenuClicked() {
		// When validation fails, a popup has already been shown and the screen stays open.
		if (validatingScreenData()) {
			super.onMainMenuClicked();
			Intent intent = new Intent();

			SelectTravelDateSO selectTravelDateSO = new SelectTravelDateSO();
			selectTravelDateSO.setDepartDate(depart_date);
			selectTravelDateSO.setDepartTime(depart_time);
			selectTravelDateSO.setReturnDate(return_date);
			selectTravelDateSO.setReturnTime(return_time);
			// Only the dates and times are returned; the trip and date type are not sent back.
			intent.putExtra("INIT_DATA", selectTravelDateSO);
					

			// When the screen runs inside a parent activity, the result is set on the parent
			// instead.
			if (getParent() == null) {
				setResult(RESULT_OK, intent);
			} else {
				getParent().setResult(RESULT_OK, intent);
			}
			finish();
		}
	}

	
	/**
	 * Stores the tapped grid date ("day-monthName-year") as the depart or return date.
	 */
	void updateDate(String depart_date) {
		// Zero-based month index; it stays 0 (January) when no localized name matches.
		int month = 0;
		// The tag is "day-monthName-year", so temp[0] is the day, temp[1] the month name and
		// temp[2] the year.
		String[] temp = depart_date.split("-");

		// The loop keeps the last match, which is the only match while the twelve names are
		// distinct.
		for (int i = 0; i < monthsName.length; i++) { 
			if (monthsName[i].equals(temp[1])) {
				month = i;
			}
		}

		if (selected_date_type == SELECTED_DATE_TYPE_DEPART) { 
			GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(temp[2]), month, Integer.parseInt(temp[0]));
			// Stored with the zero-based month. Example: a tag of 15, the April name and 2013
			// gives month 3 and the string "3-15-2013".
			this.depart_date = (month) + "-" + Integer.parseInt(temp[0]) + "-" + Integer.parseInt(temp[2]);
			depart_day = gre_date.get(Calendar.DAY_OF_MONTH) + "";
			depart_month = getMonthName(gre_date.get(Calendar.MONTH));
			depart_DayName = getDayName(gre_date.get(Calendar.DAY_OF_WEEK));
			textView_depart_date_month_name.setText(depart_month + " " + depart_day + " | " + depart_DayName);
			textView_depart_date_time_day_name.setText(depart_time);
		} else {
			GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(temp[2]), month, Integer.parseInt(temp[0]));
			// The same conversion as for depart, stored as the return date instead.
			this.return_date = month + "-" + Integer.parseInt(temp[0]) + "-" + Integer.parseInt(temp[2]);
			return_day = gre_date.get(Calendar.DAY_OF_MONTH) + "";
			return_month = getMonthName(gre_date.get(Calendar.MONTH));
			return_DayName = getDayName(gre_date.get(Calendar.DAY_OF_WEEK));
			textView_return_date_month_name.setText(return_month + " " + return_day + " | " + return_DayName);
			textView_return_date_time_day_name.setText(return_time);
		}
	}

	void manageDateTagDisplay() {

		// The selected tag gets the gray selected background, the colored icons and white text;
		// the other gets the black deselected background, grey icons and grey text.
		if (selected_date_type == SELECTED_DATE_TYPE_DEPART) {
			
			background_image_depart.setImageResource(R.drawable.air_tvl_date_gray_button_selected);
			image_icon_depart_date_calender.setImageResource(R.drawable.air_tvl_date_calendar_icon);
			textView_depart_date_day.setImageResource(R.drawable.air_tvl_date_depart_select);
			textView_depart_date_label.setTextColor(Color.WHITE);
			textView_depart_date_month_name.setTextColor(Color.WHITE);
			textView_depart_date_time_day_name.setTextColor(Color.WHITE);
			
			background_image_return.setImageResource(R.drawable.air_tvl_date_black_button_deselect);
			image_icon_return_date_calender.setImageResource(R.drawable.air_tvl_date_calendar_grey_icon);
			textView_return_date_day.setImageResource(R.drawable.air_tvl_date_return_deselect);
			textView_return_date_label.setTextColor(Color.parseColor("#8d8d8d"));
			textView_return_date_month_name.setTextColor(Color.GRAY);
			textView_return_date_time_day_name.setTextColor(Color.GRAY);
			

		} else {
			background_image_return.setImageResource(R.drawable.air_tvl_date_gray_button_selected);
			image_icon_return_date_calender.setImageResource(R.drawable.air_tvl_date_calendar_icon);
			textView_return_date_day.setImageResource(R.drawable.air_tvl_date_return_select);
			textView_return_date_label.setTextColor(Color.WHITE);
			textView_return_date_month_name.setTextColor(Color.WHITE);
			textView_return_date_time_day_name.setTextColor(Color.WHITE);
			
			background_image_depart.setImageResource(R.drawable.air_tvl_date_black_button_deselect);
			image_icon_depart_date_calender.setImageResource(R.drawable.air_tvl_date_calendar_grey_icon);
			textView_depart_date_day.setImageResource(R.drawable.air_tvl_date_depart_deselect);
			textView_depart_date_label.setTextColor(Color.parseColor("#8d8d8d"));
			textView_depart_date_month_name.setTextColor(Color.GRAY);
			textView_depart_date_time_day_name.setTextColor(Color.GRAY);
			
		}
	}

	/**
	 * Adapter filling the month grid; items are "day-COLOR-monthName-year".
	 */
	public class GridCellAdapter extends BaseAdapter implements OnClickListener {
		/**
		 * False when the grid shows a month other than the chosen one, so no day is highlighted.
		 */
		private boolean enableButton;

		/**
		 * Added so the first leading cell shows daysInPrevMonth - trailingSpaces + 1, the first of
		 * the last few days of the previous month.
		 */
		private static final int DAY_OFFSET = 1;

		/**
		 * Lengths for months 0 to 11; February's 28 becomes 29 in leap years through
		 * getNumberOfDaysOfMonth.
		 */
		private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30,
				31, 30, 31 };

		private int daysInMonth;
		/**
		 * Day of month drawn with the highlight; it stays 0, matching no cell, when the grid is
		 * built with enable false.
		 */
		private int currentDayOfMonth;
		private int currentWeekDay;
		private TextView grid_item_text; 
		private ImageView gridcell;
		private final Context _context;

		/**
		 * One entry per grid cell, "day-COLOR-monthName-year", where COLOR is GREY, WHITE or BLUE.
		 */
		private final List<String> list;
		/**
		 * Parameters are month, year, day in that order; this form always highlights day and does
		 * not change currentMonthEnable.
		 */
		public GridCellAdapter(Context context, int textViewResourceId,
				int month, int year, int day) {
			this._context = context;
			this.list = new ArrayList<String>();

			enableButton = true;
			Calendar c = Calendar.getInstance();
			c.set(year, month - 1, day);

			// Read back from the calendar rather than taken from the argument, so an out-of-range
			// day is first rolled into a real date.
			int day_of_month = c.get(Calendar.DAY_OF_MONTH);
			int day_of_week = c.get(Calendar.DAY_OF_WEEK);

			setCurrentDayOfMonth(day_of_month);
			setCurrentWeekDay(day_of_week);

			printMonth(month, year);
		}

		/**
		 * Constructor to get days of month
		 * 
		 * @param context
		 * @param textViewResourceId
		 * @param day
		 * @param month
		 * @param year
		 */
		public GridCellAdapter(Context context, int textViewResourceId, int day,
				int month, int year, boolean enable) {
			this._context = context;
			this.list = new ArrayList<String>();

			Calendar calendar = Calendar.getInstance();
			calendar.set(year, month - 1, day);

			enableButton = enable;
			// Only an enabled grid records its highlight day and marks its month as the one
			// holding the chosen date.
			if (enableButton) {
				setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
				currentMonthEnable = month;
			}
			// Stored for the getter only; printMonth computes the first weekday of the month
			// itself.
			setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
			printMonth(month, year);
		}

		/**
		 * Takes a zero-based month index into the localized names.
		 */
		private String getMonthAsString(int i) {
			return monthsName[i];
		}

		/**
		 * i is zero-based, so 1 is February, the only month whose length depends on the year.
		 */
		private int getNumberOfDaysOfMonth(int i, int year) {
			if (i == 1) {
				if (isLeapYear(year)) {
					return 29;
				} else {
					return daysOfMonth[i];
				}
			} else {
				return daysOfMonth[i];
			}
		}

		boolean isLeapYear(int year) {
			// Gregorian rule: 2012 and 2000 are leap years, 1900 is not.
			return year % 4 == 0 && (year % 100 != 0 || (year % 100 == 0 && year % 400 == 0));
		}
		@Override
		public String getItem(int position) {
			return list.get(position);
		}
		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * mm is one-based; fills list with leading days of the previous month, every day of this
		 * month and trailing days of the next month.
		 */
		private void printMonth(int mm, int yy) {

			int trailingSpaces = 0;

			int nextyear, prevmonth, prevyear, nextmonth;
			int daysInPrevMonth;

			// Converted to zero-based for the month tables and GregorianCalendar.
			int currentmonth = mm - 1;
			daysInMonth = getNumberOfDaysOfMonth(currentmonth, yy);
			GregorianCalendar cal = new GregorianCalendar(yy, currentmonth, 1);
			nextyear = 0;

			// December's following month is January of the next year.
			if (currentmonth == 11) {
				prevmonth = currentmonth - 1;
				nextmonth = 0;
				prevyear = yy;
				nextyear = yy + 1;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevmonth, yy);
			} else if (currentmonth == 0) {
				prevmonth = 11;
				prevyear = yy - 1;
				nextyear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevmonth, yy);
				nextmonth = 1;
			} else {
				prevmonth = currentmonth - 1;
				nextmonth = currentmonth + 1;
				nextyear = yy;
				prevyear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevmonth, yy);
			}

			// DAY_OF_WEEK runs from Sunday = 1, so the count of leading cells is 0 for a month
			// starting on Sunday and 3 for one starting on Wednesday.
			int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
			trailingSpaces = currentWeekDay;

			for (int i = 0; i < trailingSpaces; i++) { 
				// Example: 3 leading cells after a 30-day month give 28, 29 and 30, all grey and
				// tagged with the previous month.
				list.add(String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET) + i) + "-GREY" + "-"+ getMonthAsString(prevmonth) + "-" + prevyear);
			}

			Calendar c = Calendar.getInstance(); 
			int currentDate = c.get(Calendar.DAY_OF_MONTH);
			int currentmonth1 = c.get(Calendar.MONTH);
			
			for (int i = 1; i <= daysInMonth; i++) { 
				// The highlight wins over the past-day check, so a chosen day is never drawn grey.
				if (i == getCurrentDayOfMonth()) {
					list.add(String.valueOf(i) + "-BLUE" + "-"
							+ getMonthAsString(currentmonth) + "-" + yy);
				} else if ((i < currentDate && currentmonth == currentmonth1)) {
					list.add(String.valueOf(i) + "-GREY" + "-"
							+ getMonthAsString(currentmonth) + "-" + yy);
				} else {
					list.add(String.valueOf(i) + "-WHITE" + "-"
							+ getMonthAsString(currentmonth) + "-" + yy);
				}
			}

			// pads the last week with days of the next month
			for (int i = 0; i < list.size() % 7; i++) { 
				// The bound list.size() % 7 is re-evaluated as cells are added, so exactly 7 -
				// size % 7 cells are appended and a full last week gets none. Example: 33 cells,
				// i=0 adds one (34, remainder 6), i=1 adds one (35, remainder 0), i=2 stops.
				list.add(String.valueOf(i + 1) + "-GREY" + "-"+ getMonthAsString(nextmonth) + "-" + nextyear);
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			// Reuses a recycled cell view when the grid provides one, so every field below must be
			// reset on each bind.
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.air_calendar_day_gridcell, parent, false);
			}

			gridcell = (ImageView) row.findViewById(R.id.calendar_day_gridcell);
			// Set on every bind so recycled cells keep pointing at this adapter's onClick.
			gridcell.setOnClickListener(this);
			grid_item_text = (TextView) row.findViewById(R.id.text_on_grid_item);

			// Tokens are day, colour, month name and year.
			String[] day_color = list.get(position).split("-");
			String theday = day_color[0];
			String themonth = day_color[2];
			String theyear = day_color[3];
			grid_item_text.setText(theday); 

			// The tag leaves out the colour so updateDate can read day, month name and year.
			gridcell.setTag(theday + "-" + themonth + "-" + theyear);

			// setClickable(false) must come after setOnClickListener, because setting a listener
			// makes the view clickable again; in this order grey cells stay untappable while
			// recycled cells regain clicks through the listener.
			if (day_color[1].equals("GREY")) {
				gridcell.setClickable(false);
				gridcell.setBackgroundResource(R.drawable.air_tvl_date_calender_default_bg);
				grid_item_text.setTextColor(Color.GRAY);

			}
			if (day_color[1].equals("WHITE")) {
				gridcell.setBackgroundResource(R.drawable.air_tvl_date_calender_default_bg);
				grid_item_text.setTextColor(Color.BLACK);
			}
			// The chosen day gets the selected background and white text.
			if (day_color[1].equals("BLUE")) {
				gridcell.setBackgroundResource(R.drawable.air_tvl_date_calender_selected_bg);
				grid_item_text.setTextColor(Color.WHITE);
			}
			return row;
		}

		@Override
		public void onClick(View view) {
			// The tag is stored in the outer field before the calls below, because RefreshGrid
			// reads that shared field.
			date_month_year = (String) view.getTag(); 
			// The date is recorded first; RefreshGrid then swaps in a new adapter that highlights
			// the tapped day.
			updateDate(date_month_year);
			RefreshGrid(date_month_year);
		}

		public int getCurrentDayOfMonth() {
			return currentDayOfMonth;
		}

		private void setCurrentDayOfMonth(int currentDayOfMonth) {
			this.currentDayOfMonth = currentDayOfMonth;
		}

		public void setCurrentWeekDay(int currentWeekDay) {
			this.currentWeekDay = currentWeekDay;
		}

		public int getCurrentWeekDay() {
			return currentWeekDay;
		}

		public void RefreshGrid(String date_month_year2) {

			int month = 0;
			// Splits the shared tag into day, month name and year.
			String[] dateArray = date_month_year.split("-");
			for (int i = 0; i < monthsName.length; i++) {
				if (monthsName[i].equals(dateArray[1])) {
					// Converted to one-based, unlike updateDate, because the grid methods take
					// one-based months.
					month = i + 1;
				}
			}
			// Marks this month as holding the chosen day, so arrow navigation back to it
			// highlights the day again.
			currentMonthEnable = month;
			setGridCellAdapterToDate(Integer.parseInt(dateArray[0]), month,
					Integer.parseInt(dateArray[2]));

		}

	}

	/**
	 * Shows the list of selectable times for the selected date type.
	 */
	void manageTime() {
		// A new builder is made only when none is active; picking an item or cancelling resets the
		// field so the next tap opens the list again.
		if (alertTimePicker == null) {
			alertTimePicker = new AlertDialog.Builder(instance);
			// which is the timeArray position, so both the text and the index are kept for the
			// selected tag.
			alertTimePicker.setItems(timeArray,new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (selected_date_type == SELECTED_DATE_TYPE_DEPART) {
						depart_time = timeArray[which];

						depart_time_index = which;
						timePicker.setText(depart_time);
						textView_depart_date_time_day_name.setText(depart_time);
						alertTimePicker = null;
					} else {
						return_time = timeArray[which];
						return_time_index = which;
						timePicker.setText(return_time);
						textView_return_date_time_day_name.setText(return_time);
						alertTimePicker = null;
					}
				}
			});
			// Back or an outside tap cancels the dialog without a pick, so the field is reset here
			// too.
			alertTimePicker.setOnCancelListener(new OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					alertTimePicker = null;
				}
			});
			// The title names whichever hour, depart or return, is being chosen.
			if (selected_date_type == SELECTED_DATE_TYPE_DEPART) {
				alertTimePicker.setTitle(hashTable.get("organizeAvailableFlightScreen_imagelabel_sortbydepartTime"));
			} else {
				alertTimePicker.setTitle(hashTable.get("organizeAvailableFlightScreen_imagelabel_sortbyreturnTime"));
			}
			
			alertTimePicker.show();
		}
	}

	public boolean validatingScreenData() {
		// Round trips run their checks in a fixed order: both dates set, each a real calendar
		// date, return not before depart, depart not before today, both inside the 330-day window;
		// the first failure shows its popup and returns false.
		if (trip_type.equalsIgnoreCase("Round Trip")) {
			if (depart_date.equalsIgnoreCase("N/A") || return_date.equalsIgnoreCase("N/A")) {
				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("selectTravelDateScreen_validate_dateSelection"),
						hashTable.get("global_alertText_Ok"));

				return false;
			} else if (!isValidDate(depart_date)) {
				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("selectTravelDateScreen_validate_departDate"),
						hashTable.get("global_alertText_Ok"));
				return false;
			} else if (!isValidDate(return_date)) {
				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("selectTravelDateScreen_validate_returnDate"),
						hashTable.get("global_alertText_Ok"));
				return false;
			} else if (!isValidDepartAndReturnDate(depart_date, return_date)) {
				// return before depart validation
				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("selectTravelDateScreen_validate_returnBeforeDepartDate"),
						hashTable.get("global_alertText_Ok"));
				return false;
			} else if (!isValidDepartDate(depart_date)) {
				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("selectTravelDateScreen_validate_beforeCurrentDate"),
						hashTable.get("global_alertText_Ok"));
				return false;
			} else if (!isValidBookingDateRoundTrip(depart_date, return_date)) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable.get("global_screentitle_cheapoair"),
								hashTable.get("selectTravelDateScreen_validate_11months"),
								hashTable.get("global_alertText_Ok"));

				return false;
			} else {
				return true;
			}
		} else if (trip_type.equalsIgnoreCase("One Way")) {
			// One-way trips check only the depart date: set, real, not before today and inside the
			// window.
			if (depart_date.equalsIgnoreCase("N/A")) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable.get("global_screentitle_cheapoair"),
								hashTable.get("selectTravelDateScreen_validate_departDateSelection"),
								hashTable.get("global_alertText_Ok"));
				return false;
			} else if (!isValidDate(depart_date)) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable.get("global_screentitle_cheapoair"),
								hashTable.get("selectTravelDateScreen_validate_departDate"),
								hashTable.get("global_alertText_Ok"));

				return false;
			} else if (!isValidDepartDate(depart_date)) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable.get("global_screentitle_cheapoair"),
								hashTable.get("selectTravelDateScreen_validate_beforeCurrentDate"),
								hashTable.get("global_alertText_Ok"));
				return false;
			} else if (!isValidBookingDateOneWayTrip(depart_date)) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable.get("global_screentitle_cheapoair"),
								hashTable.get("selectTravelDateScreen_validate_11monthDepart"),
								hashTable.get("global_alertText_Ok"));
				return false;
			} else {
				return true;
			}
		} else if (trip_type.equalsIgnoreCase("Multicity")) {
			
			// Multicity uses the same checks and messages as one-way.
			if (depart_date.equalsIgnoreCase("N/A")) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable.get("global_screentitle_cheapoair"),
								hashTable.get("selectTravelDateScreen_validate_departDateSelection"),
								hashTable.get("global_alertText_Ok"));
				return false;
			} else if (!isValidDate(depart_date)) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable.get("global_screentitle_cheapoair"),
								hashTable.get("selectTravelDateScreen_validate_departDate"),
								hashTable.get("global_alertText_Ok"));
				return false;
			} else if (!isValidDepartDate(depart_date)) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable.get("global_screentitle_cheapoair"),
								hashTable.get("selectTravelDateScreen_validate_beforeCurrentDate"),
								hashTable.get("global_alertText_Ok"));
				return false;
			} else if (!isValidBookingDateOneWayTrip(depart_date)) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable.get("global_screentitle_cheapoair"),
								hashTable.get("selectTravelDateScreen_validate_11monthDepart"),
								hashTable.get("global_alertText_Ok"));
				return false;
			} else {
				return true;
			}
		}
		// Any other trip type passes without checks.
		return true;

	}

	public boolean isValidDepartAndReturnDate(String departDate,String returnDate) {

		// Each date string is "zero-based month-day-year", handed to Calendar.set unchanged.
		String departDateArr[] = departDate.trim().split("-");
		int year = Integer.parseInt(departDateArr[2]);
		int month = Integer.parseInt(departDateArr[0]);
		int date = Integer.parseInt(departDateArr[1]);

		Calendar calDepartDate = Calendar.getInstance();
		// The hour comes from the chosen time, and minutes and seconds are zeroed.
		calDepartDate.set(year, month, date,getUserSelectedTime(depart_time), 0, 0);

		String returnDateArr[] = returnDate.trim().split("-");
		year = Integer.parseInt(returnDateArr[2]);
		month = Integer.parseInt(returnDateArr[0]);
		date = Integer.parseInt(returnDateArr[1]);

		Calendar calReturnDate = Calendar.getInstance();
		calReturnDate.set(year, month, date,getUserSelectedTime(return_time), 0, 0);

		// On the same day the hours decide: depart "2 PM" (14) with return "11 AM" (11) fails,
		// while equal times pass.
		if (calReturnDate.before(calDepartDate)) {
			return false;
		}
		return true;
	}

	public boolean isValidDepartDate(String departDate) {
		Calendar calCurrentDate = Calendar.getInstance();
		// set(year, month, day) leaves the time of day alone, so both calendars keep the current
		// clock time.
		calCurrentDate.set(calCurrentDate.get(Calendar.YEAR),calCurrentDate.get(Calendar.MONTH),calCurrentDate.get(Calendar.DAY_OF_MONTH));

		String departDateArr[] = departDate.trim().split("-");
		int year = Integer.parseInt(departDateArr[2]);
		int month = Integer.parseInt(departDateArr[0]);
		int date = Integer.parseInt(departDateArr[1]);

		Calendar calDepartDate = Calendar.getInstance();
		calDepartDate.set(year, month, date);

		// The depart calendar is built after the current one and its clock is not earlier, so a
		// depart date of today passes and yesterday fails.
		return !calCurrentDate.after(calDepartDate);
	}

	public boolean isValidBookingDateRoundTrip(String departDate,
			String returnDate) {
		
		GregorianCalendar gre= new GregorianCalendar();
		int year = gre.get(Calendar.YEAR);
		int month = gre.get(Calendar.MONTH);
		int day = gre.get(Calendar.DAY_OF_MONTH);	
		Calendar calCurrentDate = Calendar.getInstance();
		calCurrentDate.set(year, month, day);
		// Window limit: today plus 330 days, keeping the current time of day.
		calCurrentDate.add(Calendar.DAY_OF_YEAR, 330);// 330 days ahead
		String departDateArr[] = departDate.trim().split("-");
		year = Integer.parseInt(departDateArr[2]);
		month = Integer.parseInt(departDateArr[0]);
		day = Integer.parseInt(departDateArr[1]);
		Calendar calDepartDate = Calendar.getInstance();
		calDepartDate.set(year, month, day);

		String returnDateArr[] = returnDate.trim().split("-");
		year = Integer.parseInt(returnDateArr[2]);
		month = Integer.parseInt(returnDateArr[0]);
		day = Integer.parseInt(returnDateArr[1]);
		Calendar calReturnDate = Calendar.getInstance();
		calReturnDate.set(year, month, day);

		// Either date beyond the limit fails; the depart check runs first, though both return the
		// same result.
		if (calDepartDate.after(calCurrentDate)) {
			return false;
		} else if (calReturnDate.after(calCurrentDate)) {
			return false;
		}
		return true;
	}

	public boolean isValidBookingDateOneWayTrip(String departDate) {

		GregorianCalendar gre= new GregorianCalendar();
		int year = gre.get(Calendar.YEAR);
		int month = gre.get(Calendar.MONTH);
		int day = gre.get(Calendar.DAY_OF_MONTH);	
		Calendar calCurrentDate = Calendar.getInstance();
		calCurrentDate.set(year, month, day);
		// Same 330-day limit as the round-trip check, applied to the depart date alone.
		calCurrentDate.add(Calendar.DAY_OF_YEAR, 330);// 330 days ahead
		String departDateArr[] = departDate.trim().split("-");
		year = Integer.parseInt(departDateArr[2]);
		month = Integer.parseInt(departDateArr[0]);
		day = Integer.parseInt(departDateArr[1]);
		Calendar calDepartDate = Calendar.getInstance();
		calDepartDate.set(year, month, day);

		if (calDepartDate.after(calCurrentDate)) {
			return false;
		} 
		return true;
	}

	/**
	 * Converts a time such as "2 PM" into its hour of day; 11 when no hour can be read.
	 */
	public int getUserSelectedTime(String time) {
		int departHour = 11;
		// Only the literal "Anytime" is matched here; a single-word localized anytime label also
		// gives 11, because splitting it yields one token.
		if (time == null || time.equalsIgnoreCase("Anytime")) {
			return 11;
		} else {
			// Example: " 1 PM" trims to "1 PM" and splits into "1" and "PM".
			String temp_departTime[] = time.trim().split(" ");

			if (temp_departTime == null || temp_departTime.length != 2) {
				return 11;
			} else {
				temp_departTime[0] = temp_departTime[0].trim();

				departHour = Integer.parseInt(temp_departTime[0]);

				// PM adds 12 except 12 PM, which stays 12: "2 PM" gives 14. For AM, 12 becomes 0
				// and other hours are kept.
				if (temp_departTime[1].equalsIgnoreCase("PM")) {
					if (departHour == 12) {

					} else {
						departHour = departHour + 12;
					}

				} else if (temp_departTime[1].equalsIgnoreCase("AM")) {
					if (departHour == 12) {
						departHour = 0;
					} 
				}
			}
		}
		return departHour;

	}

	/**
	 * Validate date entered or selected by convert date into MM-dd-yyyy format
	 * then do pattern matching using SimpleDateFormat; if both pattern not
	 * match then it will return false;
	 * 
	 */
	public boolean isValidDate(String inDate) {
		boolean valid = false;
		if (inDate != null) {
			// Non-numeric month or day fields make Integer.parseInt throw NumberFormatException,
			// which this method does not catch.
			String[] dateArray = inDate.split("-");
			int month = Integer.parseInt(dateArray[0]);
			// The stored month is zero-based, so it is made one-based to match the MM pattern.
			month++;
			String strMonth;
			if (month < 10) {
				strMonth = "0" + month;
			} else {
				strMonth = month + "";
			}
			int day = Integer.parseInt(dateArray[1]);
			String strDay;
			if (day < 10) {
				strDay = "0" + day;
			} else {
				strDay = day + "";
			}
			String newDate = strMonth + "-" + strDay + "-" + dateArray[2];
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
			// The length check rejects anything other than a four-digit year: "0-5-13" becomes
			// "01-05-13", 8 characters against 10.
			if (newDate.trim().length() != dateFormat.toPattern().length()) {
				return valid;
			}
			// Strict parsing rejects impossible dates: "1-30-2013" becomes "02-30-2013" and fails.
			dateFormat.setLenient(false); // strict checking
			try {
				dateFormat.parse(newDate.trim());
				valid = true;
			} catch (ParseException pe) {
				return valid;
			}
		}
		return valid;
	}

	/**
	 * Checks whether the shown month may move forward within the 330-day
	 * booking window and updates the arrow images.
	 */
	public boolean ElevenMonthInCurrentDate() {
		boolean valid=false;
		// The header reads "monthName year", so the month and year are taken back from the
		// displayed text.
		String[] monthYear = currentMonth.getText().toString().split(" ");
		int month = 0;
		for (int i = 0; i < monthsName.length; i++) {
			if (monthsName[i].equals(monthYear[0])) {
				month = i;
			}
		}

		
		GregorianCalendar gre= new GregorianCalendar();
		int year = gre.get(Calendar.YEAR);
		int month1 = gre.get(Calendar.MONTH);
		int day = gre.get(Calendar.DAY_OF_MONTH);	
		Calendar calCurrentDate = Calendar.getInstance();
		calCurrentDate.set(year, month1, day);
		// The 330-day limit from today, as in the booking checks.
		calCurrentDate.add(Calendar.DAY_OF_YEAR, 330);// 330 days ahead

		Calendar calDepartDate = Calendar.getInstance();
		// The probe uses today's day in the shown month and year.
		calDepartDate.set(Integer.parseInt(monthYear[1]), month, day);

		// Past the limit: the right arrow keeps its header image and false blocks moving forward.
		if (calDepartDate.after(calCurrentDate)) {
			nextMonth.setImageResource(R.drawable.air_tvl_date_calender_header_right_arrow_on);
		} else {
			// When the limit falls in the month after the shown one, including a December to
			// January change of year, one more step reaches the last allowed month, so the right
			// arrow takes its header image now.
			if ((calDepartDate.get(Calendar.YEAR) == calCurrentDate.get(Calendar.YEAR) && calCurrentDate.get(Calendar.MONTH) == calDepartDate.get(Calendar.MONTH) + 1)
					|| (calDepartDate.get(Calendar.YEAR) + 1  == calCurrentDate.get(Calendar.YEAR) && calCurrentDate.get(Calendar.MONTH) == 0 && calDepartDate.get(Calendar.MONTH) == 11)) {
				nextMonth.setImageResource(R.drawable.air_tvl_date_calender_header_right_arrow_on);
			}
			// Moving forward leaves the current month behind, so the left arrow switches to its
			// selector image.
			prevMonth.setImageResource(R.drawable.air_tvl_date_calender_left_arrow_selector);
			valid=true;
		} 
		return valid; 
	}

	/**
	 * Checks whether the shown month may move back without passing the
	 * current month and updates the arrow images.
	 */
	public boolean LessMonthInCurrentDate() {
		boolean valid=false;
		// Parses the header the same way as ElevenMonthInCurrentDate.
		String[] monthYear = currentMonth.getText().toString().split(" ");

		int month = 0;
		for (int i = 0; i < monthsName.length; i++) {
			if (monthsName[i].equals(monthYear[0])) {
				month = i;
			}
		}

		Calendar c = Calendar.getInstance();
		int Year = c.get(Calendar.YEAR);
		int Month = c.get(Calendar.MONTH);
		int day_of_month = c.get(Calendar.DAY_OF_MONTH);

		c.set(Year, Month, day_of_month);
  
		// At the current month the left arrow takes its header image and false blocks going back
		// further.
		if (Year == Integer.parseInt(monthYear[1]) && Month == month) { 
			
			prevMonth.setImageResource(R.drawable.air_tvl_date_calender_header_left_arrow_on);
			
		} else {
			// When the shown month is one after today's, such as January 2014 while today is in
			// December 2013, the next back step reaches the current month, so the left arrow takes
			// its header image now.
			if ((Year == Integer.parseInt(monthYear[1])&& Month == month - 1)|| (Year == Integer.parseInt(monthYear[1])- 1&& Month == 11 && month == 0)) {
				prevMonth.setImageResource(R.drawable.air_tvl_date_calender_header_left_arrow_on);
			}
			// Moving back leaves room ahead, so the right arrow switches to its selector image.
			nextMonth.setImageResource(R.drawable.air_tvl_date_calender_right_arrow_selector);
			valid=true;
		}
		
		return valid;
	}

	public void disableEnableRightArrow() {
		// Sets the right arrow image from the shown month alone, without moving it; used after the
		// grid is rebuilt.
		String[] monthYear = currentMonth.getText().toString().split(" ");
		int month = 0;
		for (int i = 0; i < monthsName.length; i++) {
			if (monthsName[i].equals(monthYear[0])) {
				month = i;
			}
		}
		
		GregorianCalendar gre= new GregorianCalendar();
		int year = gre.get(Calendar.YEAR);
		int month1 = gre.get(Calendar.MONTH);
		int day = gre.get(Calendar.DAY_OF_MONTH);	
		Calendar calCurrentDate = Calendar.getInstance();
		calCurrentDate.set(year, month1, day);
		calCurrentDate.add(Calendar.DAY_OF_YEAR, 330);// 330 days ahead

		Calendar calDepartDate = Calendar.getInstance();
		calDepartDate.set(Integer.parseInt(monthYear[1]), month, day);

		// The header image is used when the shown month is past the limit or is the limit's own
		// month; otherwise the selector image is used.
		if (calDepartDate.after(calCurrentDate)) {
			nextMonth.setImageResource(R.drawable.air_tvl_date_calender_header_right_arrow_on);
		} else if ((calDepartDate.get(Calendar.YEAR) == calCurrentDate.get(Calendar.YEAR) && calCurrentDate.get(Calendar.MONTH) == calDepartDate.get(Calendar.MONTH))
				|| (calDepartDate.get(Calendar.YEAR) + 1  == calCurrentDate.get(Calendar.YEAR) && calCurrentDate.get(Calendar.MONTH) == 0 && calDepartDate.get(Calendar.MONTH) == 11)) {
			nextMonth.setImageResource(R.drawable.air_tvl_date_calender_header_right_arrow_on);
		}else {
			nextMonth.setImageResource(R.drawable.air_tvl_date_calender_right_arrow_selector);
		}
 
	}
	
	public void disableEnableLeftArrow() {
		// Sets the left arrow image from the shown month alone, without moving it.
		String[] monthYear = currentMonth.getText().toString().split(" ");
		int month = 0;
		for (int i = 0; i < monthsName.length; i++) {
			if (monthsName[i].equals(monthYear[0])) {
				month = i;
			}
		}
		Calendar c = Calendar.getInstance();
		int Year = c.get(Calendar.YEAR);
		int Month = c.get(Calendar.MONTH);
		int day_of_month = c.get(Calendar.DAY_OF_MONTH);

		c.set(Year, Month, day_of_month);

		// The header image marks the current month; otherwise the selector image is shown.
		if (Year == Integer.parseInt(monthYear[1]) && Month == month) { 
			prevMonth.setImageResource(R.drawable.air_tvl_date_calender_header_left_arrow_on);
		} else if (Year == Integer.parseInt(monthYear[1])- 1&& Month == 11 && month == 0) {
			prevMonth.setImageResource(R.drawable.air_tvl_date_calender_header_left_arrow_on);
		} else  { 
			prevMonth.setImageResource(R.drawable.air_tvl_date_calender_left_arrow_selector);
		}
 
	}
	
	/**
	 * Takes a zero-based Calendar month and returns its localized short name; out-of-range values
	 * give "...", the same placeholder used before a date is chosen.
	 */
	public String getMonthName(int month) {
		String monthName;
		switch (month) {
		case Calendar.JANUARY:
			monthName = hashTable.get("dateScreen_monthShort_jan");
			break;
		case Calendar.FEBRUARY:
			monthName = hashTable.get("dateScreen_monthShort_feb");
			break;
		case Calendar.MARCH:
			monthName = hashTable.get("dateScreen_monthShort_mar");
			break;
		case Calendar.APRIL:
			monthName = hashTable.get("dateScreen_monthShort_apr");
			break;
		case Calendar.MAY:
			monthName = hashTable.get("dateScreen_monthShort_may");
			break;
		case Calendar.JUNE:
			monthName = hashTable.get("dateScreen_monthShort_jun");
			break;
		case Calendar.JULY:
			monthName = hashTable.get("dateScreen_monthShort_jul");
			break;
		case Calendar.AUGUST:
			monthName = hashTable.get("dateScreen_monthShort_aug");
			break;
		case Calendar.SEPTEMBER:
			monthName = hashTable.get("dateScreen_monthShort_sep");
			break;
		case Calendar.OCTOBER:
			monthName = hashTable.get("dateScreen_monthShort_oct");
			break;
		case Calendar.NOVEMBER:
			monthName = hashTable.get("dateScreen_monthShort_nov");
			break;
		case Calendar.DECEMBER:
			monthName = hashTable.get("dateScreen_monthShort_dec");
			break;
		default:
			monthName = "...";
			break;
		}

		return monthName;
	}

	/**
	 * Takes a Calendar DAY_OF_WEEK value (Sunday = 1) and returns its localized short name; other
	 * values give "Day", the placeholder default.
	 */
	public String getDayName(int day) {
		String dayName;
		switch (day) {
		case Calendar.SUNDAY:
			dayName = hashTable.get("dateScreen_dayShort_sun");
			break;
		case Calendar.MONDAY:
			dayName = hashTable.get("dateScreen_dayShort_mon");
			break;
		case Calendar.TUESDAY:
			dayName = hashTable.get("dateScreen_dayShort_tue");
			break;
		case Calendar.WEDNESDAY:
			dayName = hashTable.get("dateScreen_dayShort_wed");
			break;
		case Calendar.THURSDAY:
			dayName = hashTable.get("dateScreen_dayShort_thu");
			break;
		case Calendar.FRIDAY:
			dayName = hashTable.get("dateScreen_dayShort_fri");
			break;
		case Calendar.SATURDAY:
			dayName = hashTable.get("dateScreen_dayShort_sat");
			break;

		default:
			dayName = "Day";
			break;
		}

		return dayName;
	}

	private void initScreenData() {
		// Fills the static labels and weekday headers from the strings loaded in onStart.
		departTimelabel.setText(hashTable.get("selectTravelDateScreen_textLabel_dateTime"));
		textView_depart_date_label.setText(hashTable.get("global_imageLabel_departCaps"));
		textView_return_date_label.setText(hashTable.get("global_imageLabel_returnCaps"));
		
		textview_Mon.setText(hashTable.get("dateScreen_dayShort_mon"));
		textview_Tue.setText(hashTable.get("dateScreen_dayShort_tue"));
		textview_Wed.setText(hashTable.get("dateScreen_dayShort_wed"));
		textview_Thu.setText(hashTable.get("dateScreen_dayShort_thu"));
		textview_Fri.setText(hashTable.get("dateScreen_dayShort_fri"));
		textview_Sat.setText(hashTable.get("dateScreen_dayShort_sat"));
		textview_Sun.setText(hashTable.get("dateScreen_dayShort_sun"));
		
	}
	
	@Override
	public void dInitMemory() {
		// Releases the layout's drawables and then drops every view, string and array reference;
		// the methods above dereference these fields, so none of them may run after this teardown.
		unbindDrawables(findViewById(R.id.air_date_picker_screen_main_layout));

		//strings
		hashTable = null;
		content_identifier = null;

		// Text
		departTimelabel= null;
		currentMonth= null;

		//TextView 
		textView_return_date_time_day_name = null;
		textView_return_date_month_name = null;
		textView_return_date_label = null;
		textview_Sat = null;
		textview_Fri= null;
		textview_Thu= null;
		textview_Wed= null;
		textview_Tue= null;
		textview_Mon= null;
		textview_Sun= null;
		textView_depart_date_time_day_name= null;
		textView_depart_date_month_name= null;
		textView_depart_date_label = null;
		timePicker = null;
			
		return_DayName = null;
		return_month = null;
		return_day = null;
		depart_DayName = null;
		depart_month =  null;
		depart_day = null;
		date_month_year = null;
		depart_time = null;
		return_time = null;
		depart_date = null;
		return_date = null;
		date_type = null;
		trip_type = null;
	
		//ImageView
		nextMonth = null;
		prevMonth = null;
		textView_return_date_day = null;
		image_icon_depart_date_calender = null;
		background_image_return = null;
		textView_depart_date_day = null;
		image_icon_return_date_calender = null;
		background_image_depart = null;
		
		background_timePicker = null;
		returndatelayout = null;
		
		//arrays 
		monthsName = null;
		timeArray = null;
		
		//grid 
		calendarView = null;
		adapter = null;
		_calendar = null;

	}

}
