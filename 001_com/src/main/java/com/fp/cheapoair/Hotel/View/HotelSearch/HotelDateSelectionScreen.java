/*
 * Runs a hotel check-in/check-out picker: the screen shows a month grid, lets the user switch
 * between editing the check-in and the check-out date, and returns both dates to its caller in a
 * HotelDateSelectionScreenSO under the extra key "INIT_DATA". onCreate seeds the dates from the
 * incoming intent and then from saved state, builds a GridCellAdapter and wires the two date
 * buttons. Tapping a grid cell goes through GridCellAdapter.onClick to updateDate, which rewrites
 * the selected date, and then to RefreshGrid, which rebuilds the adapter on the tapped month.
 * Dates are held as strings of the form month(0-11)-day-year, while the month field and the
 * adapter take a 1-based month. The header TextView text "MonthName year" is shared state:
 * setGridCellAdapterToDate writes it, and the arrow checks parse it back against monthsName to
 * keep navigation between today's month and today plus 330 days.
 */
package com.fp.cheapoair.Hotel.View.HotelSearch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelDateSelectionScreenSO;
import com.fp.cheapoair.Hotel.View.HotelBaseScreen;
import com.fp.cheapoair.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;

/**
 * Holds all picking state in fields shared by the activity and its inner GridCellAdapter;
 * selected_date_type decides whether a tapped day becomes the check-in or the check-out date, and
 * onMainMenuClicked sets the result and finishes only when validatingScreenData passes.
 */
public class HotelDateSelectionScreen extends HotelBaseScreen implements
		View.OnClickListener {
	/**
	 * Localized strings keyed by content_identifier; loaded in onCreate and again in onStart, and
	 * read by getMonthName, getDayName, the weekday headers and the validation popups.
	 */
	private Hashtable<String, String> hashTable;
	/**
	 * Which date the caller wants edited first: "CHECKIN" in any letter case selects check-in, and
	 * any other value or null selects check-out.
	 */
	private String date_type;
	/**
	 * Chosen dates as month(0-11)-day-year, e.g. "5-14-2024" for 14 June 2024; null or "N/A" means
	 * no date chosen, and the result object receives these strings in the same format.
	 */
	private String checkin_date = "";
	private String checkout_date = "";

	private ImageView image_icon_checkin_date_calender;
	private ImageView background_image_checkin;
	private ImageView background_image_checkOut;
	private ImageView textView_checkin_date_day;
	private ImageView textView_checkOut_date_day;
	private ImageView image_icon_checkOut_date_calender;
	private TextView textView_checkin_date_month_name;
	private TextView textView_checkin_date_label;
	private TextView textView_checkOut_date_month_name;
	private TextView textView_checkOut_date_label;
	private TextView totalNightslabel;
	private TextView totalNumberOFNights;
	private ImageView nextMonth;
	private ImageView prevMonth;
	private TextView currentMonth;
	private GridView calendarView;
	private GridCellAdapter adapter;
	private Calendar _calendar;
	/**
	 * Position of the shown grid; month here is 1-based (1 = January), unlike the 0-based month
	 * inside the date strings, so every conversion between the two adds or subtracts one.
	 */
	private int month, year, day;

	/**
	 * Replaced in onCreate by localized long month names with index 0 = January; header text and
	 * cell tags are built from these strings and matched back against them by the lookup loops.
	 */
	private String[] monthsName = FlightUtility.STR_ARRAY_CONSTANT_MONTH_NAMES;

	private TextView textview_Sun;
	private TextView textview_Mon;
	private TextView textview_Tue;
	private TextView textview_Wed;
	private TextView textview_Thu;
	private TextView textview_Fri;
	private TextView textview_Sat;

	/**
	 * Parts of the two date labels; "Day" and "..." are the same placeholders getDayName and
	 * getMonthName return for an out-of-range value, and the saved-state restore treats them as no
	 * date chosen.
	 */
	private String checkin_DayName = "Day";
	private String checkin_month = "...";
	private String checkin_day = "...";
	private String checkout_DayName = "Day";
	private String checkout_month = "...";
	private String checkout_day = "...";

	/**
	 * 1-based month in which the highlighted day applies; arrow navigation passes enable=true to
	 * the adapter only when it lands on this month, and the adapter and RefreshGrid update it.
	 */
	private int currentMonthEnable = 0;
	/**
	 * Tag of the last tapped grid cell, in the form day-monthName-year, e.g. "14-June-2024".
	 */
	private String date_month_year;

	/**
	 * Values of selected_date_type; the chosen value is also saved as an int in
	 * onSaveInstanceState.
	 */
	private int SELECTED_DATE_TYPE_CHECKIN = 0;
	private int SELECTED_DATE_TYPE_CHECKOUT = 1;

	private int selected_date_type = SELECTED_DATE_TYPE_CHECKIN;

	/**
	 * Keys requested from RetrieveScreenContent; month names, weekday headers and popup titles are
	 * read from hashTable by these exact keys, so a key missing here yields null there.
	 */
	String[] content_identifier = { "global_imageLabel_Pickup", "global_imageLabel_Dropoff",
			"global_screentitle_cheapoair", "global_alertText_Ok", "carDateTimeSelectionScreen_helpText",
			"carDateTimeSelectionScreen_pickupTime", "carDateTimeSelectionScreen_dropoffTime",
			"carSearchScreen_validate_pickupNdropoff_empty", "carDateTimeSelectionScreen_validate_pickup",
			"carDateTimeSelectionScreen_validate_dropoff", "carDateTimeSelectionScreen_validate_beforeCurrentDate",
			"carDateTimeSelectionScreen_validate_drop_before_pickDate", "carDateTimeSelectionScreen_validate_11months",
			"carDateTimeSelectionScreen_validate_same_pickdroptime", "dateScreen_monthLong_jan",
			"dateScreen_monthLong_feb", "dateScreen_monthLong_mar", "dateScreen_monthLong_apr",
			"dateScreen_monthLong_may", "dateScreen_monthLong_jun", "dateScreen_monthLong_jul",
			"dateScreen_monthLong_aug", "dateScreen_monthLong_sep", "dateScreen_monthLong_oct",
			"dateScreen_monthLong_nov", "dateScreen_monthLong_dec", "dateScreen_monthShort_jan",
			"dateScreen_monthShort_feb", "dateScreen_monthShort_mar", "dateScreen_monthShort_apr",
			"dateScreen_monthShort_may", "dateScreen_monthShort_jun", "dateScreen_monthShort_jul",
			"dateScreen_monthShort_aug", "dateScreen_monthShort_sep", "dateScreen_monthShort_oct",
			"dateScreen_monthShort_nov", "dateScreen_monthShort_dec", "dateScreen_dayShort_mon",
			"dateScreen_dayShort_tue", "dateScreen_dayShort_wed", "dateScreen_dayShort_thu", "dateScreen_dayShort_fri",
			"dateScreen_dayShort_sat", "dateScreen_dayShort_sun" };
	int day_of_month = 0;
	AlertDialog.Builder alertTimePicker = null;

	@Override
	public
	void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.hotel_date_selection_screen);
		// Content must be loaded before the month-name array below and before any getMonthName or
		// getDayName call, all of which index hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier, HotelDateSelectionScreen.this);
		// Rebuilt so the header text, the cell tags and the name-to-index loops all use the same
		// localized long names.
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

		image_icon_checkin_date_calender = (ImageView) findViewById(R.id.hotel_date_checkin_img_Calender);
		textView_checkin_date_month_name = (TextView) findViewById(R.id.hotel_date_checkin_tv_Month_Label);
		textView_checkin_date_day = (ImageView) findViewById(R.id.hotel_date_checkin_img_label);
		textView_checkin_date_label = (TextView) findViewById(R.id.hotel_date_checkin_tv_label);
		image_icon_checkOut_date_calender = (ImageView) findViewById(R.id.hotel_date_checkout_img_dateCalender);
		textView_checkOut_date_month_name = (TextView) findViewById(R.id.hotel_date_checkoutMonth_tv_Label);
		textView_checkOut_date_day = (ImageView) findViewById(R.id.hotel_date_checkout_img_label);
		textView_checkOut_date_label = (TextView) findViewById(R.id.hotel_date_checkout_tv_label);
		background_image_checkin = (ImageView) findViewById(R.id.hotel_date_checkin_img_black_button_selected);
		background_image_checkOut = (ImageView) findViewById(R.id.hotel_date_checkout_black_button_selected);
		totalNightslabel = (TextView) findViewById(R.id.hotel_date_total_no_of_nights_label);
		totalNumberOFNights = (TextView) findViewById(R.id.hotel_date_total_no_of_nights);
		textview_Sun = (TextView) findViewById(R.id.WeekDay_Sun);
		textview_Mon = (TextView) findViewById(R.id.WeekDay_Mon);
		textview_Tue = (TextView) findViewById(R.id.WeekDay_Tue);
		textview_Wed = (TextView) findViewById(R.id.WeekDay_Wed);
		textview_Thu = (TextView) findViewById(R.id.WeekDay_Thu);
		textview_Fri = (TextView) findViewById(R.id.WeekDay_Fri);
		textview_Sat = (TextView) findViewById(R.id.WeekDay_Sat);

		//Intent data from the bundle
		Intent myIntent = getIntent();
		Bundle b = myIntent.getExtras();

		// The caller passes its current dates under "INIT_DATA"; a null object leaves the field
		// defaults in place (empty date strings, null date_type).
		HotelDateSelectionScreenSO hotelDateSelectionSO = (HotelDateSelectionScreenSO) b.get("INIT_DATA");

		if (hotelDateSelectionSO != null) {

			//Initialize date selection data
			date_type = hotelDateSelectionSO.getDateType();
			checkout_date = hotelDateSelectionSO.getCheckoutDate();
			checkin_date = hotelDateSelectionSO.getCheckinDate();

		}

		// Saved state, when present, overrides the intent values so a recreated screen keeps the
		// user's picks.
		if (savedInstanceState != null) {
			//initialize the check-in and check-out date
			if (savedInstanceState.getString("checkout_date") != null)
				checkout_date = savedInstanceState.getString("checkout_date");

			if (savedInstanceState.getString("checkin_date") != null)
				checkin_date = savedInstanceState.getString("checkin_date");

			//initialize the date type if any
			if (savedInstanceState.getString("date_type") != null)
				date_type = savedInstanceState.getString("date_type");

			// Only real labels replace the defaults; the placeholders "..." and "Day" stand for a
			// date not yet chosen.
			if (!savedInstanceState.getString("checkin_day").equalsIgnoreCase("...")) {
				checkin_day = savedInstanceState.getString("checkin_day");
			}

			if (!savedInstanceState.getString("checkin_month").equalsIgnoreCase("...")) {
				checkin_month = savedInstanceState.getString("checkin_month");
			}

			if (!savedInstanceState.getString("checkin_DayName").equalsIgnoreCase("Day")) {
				checkin_DayName = savedInstanceState.getString("checkin_DayName");
			}

			if (!savedInstanceState.getString("checkout_day").equalsIgnoreCase("...")) {
				checkout_day = savedInstanceState.getString("checkout_day");
			}

			if (!savedInstanceState.getString("checkout_month").equalsIgnoreCase("...")) {
				checkout_month = savedInstanceState.getString("checkout_month");
			}

			if (!savedInstanceState.getString("checkout_DayName").equalsIgnoreCase("Day")) {
				checkout_DayName = savedInstanceState.getString("checkout_DayName");
			}

			if (savedInstanceState.getString("date_month_year") != null)
				date_month_year = savedInstanceState.getString("date_month_year");

			// Zero is the check-in value the field already holds, so only a different value needs
			// copying.
			if (savedInstanceState
					.getInt("selected_date_type") != SELECTED_DATE_TYPE_CHECKIN)
				selected_date_type = savedInstanceState.getInt("selected_date_type");

			currentMonthEnable = savedInstanceState.getInt("currentMonthEnable");
			month = savedInstanceState.getInt("month");
			year = savedInstanceState.getInt("year");
			day = savedInstanceState.getInt("day");
		}

		// Initialize calendar
		GregorianCalendar gregCalendar = new GregorianCalendar();
		_calendar = Calendar.getInstance();//Initializing the calander view according to the current date

		// Today's date seeds the grid position and currentMonthEnable, replacing any restored
		// values; the stored-date blocks further down move the grid onto a chosen date when one
		// exists.
		month = _calendar.get(Calendar.MONTH) + 1;
		year = _calendar.get(Calendar.YEAR);
		day = _calendar.get(Calendar.DAY_OF_MONTH);

		currentMonthEnable = month;

		// Intialize the ImageView
		prevMonth = (ImageView) this.findViewById(R.id.prevMonth);
		prevMonth.setOnClickListener(this);

		currentMonth = (TextView) this.findViewById(R.id.currentMonth);
		// Header text is "MonthName year", e.g. "June 2024"; the arrow checks split it on the
		// space to recover the month name and the year.
		currentMonth.setText(monthsName[month - 1] + " " + year);

		nextMonth = (ImageView) this.findViewById(R.id.nextMonth);
		nextMonth.setOnClickListener(this);

		// Intialize the Grid View
		calendarView = (GridView) this
				.findViewById(R.id.hotel_date_time_screen_date_picker);
		// This constructor takes (day, month, year, enable); enable=true highlights today and
		// records this month in currentMonthEnable.
		adapter = new GridCellAdapter(getApplicationContext(),
				R.id.calendar_day_gridcell, day, month, year, true);
		adapter.notifyDataSetChanged();
		calendarView.setAdapter(adapter);

		// The incoming date type sets the initial editing mode; without a date type the screen
		// opens in check-out mode.
		if (date_type != null) {
			if (date_type.equalsIgnoreCase("CHECKIN"))
				selected_date_type = SELECTED_DATE_TYPE_CHECKIN;
			else
				selected_date_type = SELECTED_DATE_TYPE_CHECKOUT;
		} else {
			selected_date_type = SELECTED_DATE_TYPE_CHECKOUT;
		}

		// Styling runs after the mode is settled so the correct button appears selected.
		manageDateTagDisplay();

		//Calander changes for the checkin and checkout
		background_image_checkin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching to check-in mode re-styles the buttons, moves the grid to the stored
				// check-in date or to today, then refreshes the night count and both arrow images.
				selected_date_type = SELECTED_DATE_TYPE_CHECKIN;

				manageDateTagDisplay();

				if (checkin_date != null && !checkin_date.equalsIgnoreCase("N/A")) {
					// checkin_date "5-14-2024" gives day 14, month 6 (1-based) and year 2024 for
					// the three-argument grid overload, whose adapter constructor always
					// highlights the given day.
					String[] temp = checkin_date.split("-");

					day = Integer.parseInt(temp[1]);
					month = Integer.parseInt(temp[0]) + 1;
					year = Integer.parseInt(temp[2]);

					setGridCellAdapterToDate(day, month, year);

					// Reshows the stored check-in label, which the grid rebuild does not touch.
					textView_checkin_date_month_name.setText(checkin_month + " " + checkin_day + " | " + checkin_DayName);
				} else {
					// With no check-in yet, the grid opens on today's month with today
					// highlighted.
					GregorianCalendar gre_date = new GregorianCalendar();
					day = gre_date.get(Calendar.DAY_OF_MONTH);
					month = gre_date.get(Calendar.MONTH) + 1;
					year = gre_date.get(Calendar.YEAR);
					setGridCellAdapterToDate(day, month, year);
				}
				
				updateTotalNumebrofNights(checkin_date,checkout_date);
				disableEnableLeftArrow();
				disableEnableRightArrow();
			}
		});

		//Calander changes for the checkin and checkout
		background_image_checkOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Check-out mode shows the stored check-out date, or else proposes one a week
				// after check-in, or else falls back to today when neither date exists.
				selected_date_type = SELECTED_DATE_TYPE_CHECKOUT;

				manageDateTagDisplay();

				if (checkout_date != null
						&& !checkout_date.equalsIgnoreCase("N/A")) {
					String[] temp = checkout_date.split("-");
					day = Integer.parseInt(temp[1]);
					month = Integer.parseInt(temp[0]) + 1;
					year = Integer.parseInt(temp[2]);
					setGridCellAdapterToDate(day, month, year);
					textView_checkOut_date_month_name.setText(checkout_month
							+ " " + checkout_day
							+ " | "
							+ checkout_DayName);
				} else if (checkin_date != null
						&& !checkin_date.equalsIgnoreCase("N/A")) {
					String[] temp = checkin_date.split("-");
					GregorianCalendar gre_date = new GregorianCalendar();
					// The 0-based month from the string goes straight into Calendar.set, and add
					// rolls over month and year: check-in "11-28-2024" plus 7 days gives 4 January
					// 2025, so day=4, month=1, year=2025.
					gre_date.set(Integer.parseInt(temp[2]),
							Integer.parseInt(temp[0]),
							Integer.parseInt(temp[1]));
					gre_date.add(Calendar.DATE, 7);

					day = gre_date.get(Calendar.DAY_OF_MONTH);
					month = gre_date.get(Calendar.MONTH) + 1;
					year = gre_date.get(Calendar.YEAR);
					
					
					// Rebuilds the string format with a 0-based month, "0-4-2025" in the example
					// above, so the proposal can be tested against the 330-day limit.
					String tempReturnDate=(month - 1)+ "-"+ day + "-"+ year;
					if(isValidBookingDateMax(checkin_date, tempReturnDate))
					{
						setGridCellAdapterToDate(day, month, year);
						
						// The proposal becomes the stored check-out date at once, so it is saved
						// and returned unless the user taps another day.
						checkout_day = day + "";
						checkout_month = getMonthName(gre_date
								.get(Calendar.MONTH));
						checkout_DayName = getDayName(gre_date
								.get(Calendar.DAY_OF_WEEK));
						checkout_date = (month - 1)
								+ "-" + day
								+ "-" + year;
						
					}
					else{
						// A proposal past the limit is replaced by the date 330 days from today,
						// the same bound isValidBookingDateMax measures against.
						Calendar calNextDate = Calendar.getInstance();
						calNextDate.add(Calendar.DAY_OF_YEAR,330);
						
						day = calNextDate.get(Calendar.DAY_OF_MONTH);
						month = calNextDate.get(Calendar.MONTH) + 1;
						year = calNextDate.get(Calendar.YEAR);
						setGridCellAdapterToDate(day, month, year);
						
						checkout_day = day + "";
						checkout_month = getMonthName(calNextDate.get(Calendar.MONTH));
						checkout_DayName = getDayName(calNextDate.get(Calendar.DAY_OF_WEEK));
						checkout_date = (month - 1)
								+ "-" + day
								+ "-" + year;
								
					}

					textView_checkOut_date_month_name.setText(checkout_month
							+ " " + checkout_day
							+ " | "
							+ checkout_DayName);

				} else {
					// Neither date chosen: the grid opens on today's month.
					GregorianCalendar gre_date = new GregorianCalendar();
					day = gre_date.get(Calendar.DAY_OF_MONTH);
					month = gre_date.get(Calendar.MONTH) + 1;
					year = gre_date.get(Calendar.YEAR);
					setGridCellAdapterToDate(day, month, year);
				}
				
				// Both click handlers end this way so the night count reflects any proposed
				// check-out and the arrow images match the month now in the header.
				updateTotalNumebrofNights(checkin_date,checkout_date);
				disableEnableLeftArrow();
				disableEnableRightArrow();
			}
		});

		// A stored check-in date always fills its label; it positions the grid only while check-in
		// is edited or no check-out exists.
		if (checkin_date != null && !checkin_date.equalsIgnoreCase("N/A")) {

			String[] dateArr = checkin_date.split("-");
			GregorianCalendar gre_date;
			// A month index of zero or below is shown as January; otherwise the 0-based index plus
			// one gives the 1-based month the grid takes.
			if (Integer.parseInt(dateArr[0]) <= 0) {
				setGridCellAdapterToDate(Integer.parseInt(dateArr[1]), 1,
						Integer.parseInt(dateArr[2]));
				gre_date = new GregorianCalendar(Integer.parseInt(dateArr[2]),
						0, Integer.parseInt(dateArr[1]));
			} else {
				setGridCellAdapterToDate(
						Integer.parseInt(dateArr[1]),
						Integer.parseInt(dateArr[0]) + 1,
						Integer.parseInt(dateArr[2]));
				gre_date = new GregorianCalendar(Integer.parseInt(dateArr[2]),
						Integer.parseInt(dateArr[0]),
						Integer.parseInt(dateArr[1]));
			}

			// The grid position fields follow the check-in date unless a stored check-out date
			// is being edited.
			if (selected_date_type == SELECTED_DATE_TYPE_CHECKIN || checkout_date == null
					|| checkout_date.equalsIgnoreCase("N/A")) {
				day = gre_date.get(Calendar.DAY_OF_MONTH);
				month = gre_date.get(Calendar.MONTH) + 1;
				year = gre_date.get(Calendar.YEAR);
			}
			// Label parts are read from the calendar, so "5-14-2024" shows the short June name, 14
			// and the short name of that weekday.
			checkin_day = gre_date.get(Calendar.DAY_OF_MONTH) + "";
			checkin_month = getMonthName(gre_date.get(Calendar.MONTH));
			checkin_DayName = getDayName(gre_date.get(Calendar.DAY_OF_WEEK));
			textView_checkin_date_month_name.setText(checkin_month
					+ " " + checkin_day
					+ " | " + checkin_DayName);
		}

		// A stored check-out date always fills its label but moves the grid and the day/month/year
		// fields only in check-out mode, so the check-in position set above stays otherwise.
		if (checkout_date != null && !checkout_date.equalsIgnoreCase("N/A")) {
			String[] temp = checkout_date.split("-");
			GregorianCalendar gre_date;
			if (Integer.parseInt(temp[0]) <= 0) {
				if (selected_date_type == SELECTED_DATE_TYPE_CHECKOUT) {
					setGridCellAdapterToDate(Integer.parseInt(temp[1]),1, Integer.parseInt(temp[2]));
				}
				gre_date = new GregorianCalendar(Integer.parseInt(temp[2]),
						0, Integer.parseInt(temp[1]));
			} else {
				if (selected_date_type == SELECTED_DATE_TYPE_CHECKOUT) {
					setGridCellAdapterToDate(Integer.parseInt(temp[1]),
							Integer.parseInt(temp[0]) + 1,
							Integer.parseInt(temp[2]));
				}
				gre_date = new GregorianCalendar(Integer.parseInt(temp[2]),
						Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
			}

			if (selected_date_type == SELECTED_DATE_TYPE_CHECKOUT) {
				day = gre_date.get(Calendar.DAY_OF_MONTH);
				month = gre_date.get(Calendar.MONTH) + 1;
				year = gre_date.get(Calendar.YEAR);
			}

			checkout_day = gre_date.get(Calendar.DAY_OF_MONTH) + "";
			checkout_month = getMonthName(gre_date.get(Calendar.MONTH));
			checkout_DayName = getDayName(gre_date
					.get(Calendar.DAY_OF_WEEK));
			textView_checkOut_date_month_name.setText(checkout_month
					+ " " + checkout_day
					+ " | " + checkout_DayName);
			// Nights are shown here only when a check-out exists; getDateDiff returns 0 if the
			// check-in is missing.
			updateTotalNumebrofNights(checkin_date,checkout_date);
		}

		// Arrow images are set after the last grid rebuild because both methods read the header
		// text that rebuild wrote.
		disableEnableLeftArrow();
		disableEnableRightArrow();

	}

	@Override
	protected void onStart() {
		// Content is fetched again on every start, before initScreenData reads the weekday names
		// from it.
		super.onStart();
		hashTable = null;
		hashTable = RetrieveScreenContent.getContent(content_identifier, HotelDateSelectionScreen.this);
		setHelpText("-Hotels cannot be booked more than 11 months in advance \n\n -Tap " + "\u201cDone\u201d" + " to finish and " + "\u201cBack\u201d" + " to go back \n\n -Same-day reservations are not permitted at this time");
		initScreenData();
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// Each value the restore block in onCreate reads is written here under the same key;
		// labels may still hold the "..." or "Day" placeholders, which that restore skips.
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString("checkout_date",checkout_date);
		savedInstanceState.putString("checkin_date",checkin_date);
		savedInstanceState.putString("date_type", date_type);
		savedInstanceState.putString("checkin_day",checkin_day);
		savedInstanceState.putString("checkin_month",checkin_month);
		savedInstanceState.putString("checkin_DayName",checkin_DayName);
		savedInstanceState.putString("checkout_day",checkout_day);
		savedInstanceState.putString("checkout_month",checkout_month);
		savedInstanceState.putString("checkout_DayName",checkout_DayName);
		savedInstanceState.putString("date_month_year", date_month_year);
		savedInstanceState.putInt("currentMonthEnable", currentMonthEnable);
		savedInstanceState.putInt("selected_date_type",selected_date_type);
		savedInstanceState.putInt("month", month);
		savedInstanceState.putInt("year", year);
		savedInstanceState.putInt("day", day);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		// Moving back stops at today's month: LessMonthInCurrentDate returns false while the
		// header already shows it.
		if (v == prevMonth) {
			if (LessMonthInCurrentDate()) {
				// Month 1 wraps to December of the previous year.
				if (month <= 1) {
					month = 12;
					year--;
				} else {
					month--;
				}

				// enable=true only when landing on currentMonthEnable, so the day field (e.g. 14)
				// is highlighted in that month and no cell is highlighted in other months.
				if (selected_date_type == SELECTED_DATE_TYPE_CHECKIN) {
					if (month == currentMonthEnable)
						setGridCellAdapterToDate(day, month, year, true);
					else
						setGridCellAdapterToDate(day, month, year, false);
				} else {
					if (month == currentMonthEnable)
						setGridCellAdapterToDate(day, month, year, true);
					else
						setGridCellAdapterToDate(day, month, year, false);
				}
			}
		}

		// Moving forward stops once the header month, taken at today's day of month, lies after
		// today plus 330 days.
		if (v == nextMonth) {
			if (ElevenMonthInCurrentDate()) {
				// Month 12 wraps to January of the next year.
				if (month > 11) {
					month = 1;
					year++;
				} else {
					month++;
				}

				if (selected_date_type == SELECTED_DATE_TYPE_CHECKIN) {
					if (month == currentMonthEnable)
						setGridCellAdapterToDate(day, month, year, true);
					else
						setGridCellAdapterToDate(day, month, year, false);
				} else {
					if (month == currentMonthEnable)
						setGridCellAdapterToDate(day, month, year, true);
					else
						setGridCellAdapterToDate(day, month, year, false);
				}
			}
		}
	}

	/**
	 * Four-argument form: passes enable to the adapter, which then decides whether a day is
	 * highlighted and whether currentMonthEnable moves; the header is written first because the
	 * arrow checks read it.
	 */
	private void setGridCellAdapterToDate(int day, int month, int year,
			boolean enable) {

		Calendar _calendar = Calendar.getInstance();
		_calendar.set(year, month - 1, day);
		// monthsName[month - 1] needs month in 1..12, the 1-based range every caller converts to.
		currentMonth.setText(monthsName[(month - 1)] + " "
				+ year);

		adapter = new GridCellAdapter(getApplicationContext(),
				R.id.calendar_day_gridcell, day, month, year, enable);

		adapter.notifyDataSetChanged();
		calendarView.setAdapter(adapter);
	}

	/**
	 * Three-argument form: the adapter constructor it uses always highlights the given day, so it
	 * serves whenever a specific date is being shown.
	 */
	private void setGridCellAdapterToDate(int day, int month, int year) {

		Calendar _calendar = Calendar.getInstance();
		_calendar.set(year, month - 1, day);
		currentMonth.setText(monthsName[(month - 1)] + " "
				+ year);

		// Argument order is (month, year, day), matching that constructor rather than the
		// four-argument one.
		adapter = new GridCellAdapter(getApplicationContext(),
				R.id.calendar_day_gridcell, month, year, day);

		adapter.notifyDataSetChanged();
		calendarView.setAdapter(adapter);
	}

	@Override
	protected void onMainMenuClicked() {
		// While any check fails nothing is returned and the screen stays open; the failing check
		// has already shown its popup.
		if (validatingScreenData()) {
			super.onMainMenuClicked();

			// Only the two date strings are placed on the result object, still in the
			// month(0-11)-day-year format.
			Intent intent = new Intent();
			
			//Creating the result object for the calling screen
			HotelDateSelectionScreenSO hotelDateSelectionSO = new HotelDateSelectionScreenSO();

			//Filling the object with the selected dates
			hotelDateSelectionSO.setCheckinDate(checkin_date);
			hotelDateSelectionSO.setCheckoutDate(checkout_date);
			//Placing the Object in Intent
			intent.putExtra("INIT_DATA", hotelDateSelectionSO);

			//Set Result On ACtivity Class
			if (getParent() == null) {
				setResult(RESULT_OK, intent);
			} else {
				getParent().setResult(RESULT_OK, intent);
			}

			finish();
		}

	}

	/**
	 * Turns a cell tag such as "14-June-2024" into the string format: the month name is looked up
	 * in monthsName (index 5 here), giving "5-14-2024", stored as check-in or check-out according
	 * to selected_date_type.
	 */
	void updateDate(String date) {
		int month1 = 0;
		String[] temp = date.split("-");

		// The loop keeps the last matching index; a name that matches nothing leaves month1 at 0,
		// i.e. January.
		for (int i = 0; i < monthsName.length; i++) {
			if (monthsName[i].equals(temp[1]))
				month1 = i;
		}

		GregorianCalendar gre_date = null;

		if (selected_date_type == SELECTED_DATE_TYPE_CHECKIN) {
			gre_date = new GregorianCalendar(Integer.parseInt(temp[2]), month1,
					Integer.parseInt(temp[0]));

			checkin_date = month1 + "-"
					+ Integer.parseInt(temp[0]) + "-"
					+ Integer.parseInt(temp[2]);

			// Label parts come back from the calendar so the weekday name matches the chosen date.
			checkin_day = gre_date.get(Calendar.DAY_OF_MONTH) + "";
			checkin_month = getMonthName(gre_date.get(Calendar.MONTH));
			checkin_DayName = getDayName(gre_date.get(Calendar.DAY_OF_WEEK));
			textView_checkin_date_month_name.setText(checkin_month
					+ " " + checkin_day
					+ " | " + checkin_DayName);
			
			
			// The count uses whatever the other date currently holds; a missing, zero or negative
			// span shows " 0".
			updateTotalNumebrofNights(checkin_date,checkout_date);

		} else {
			gre_date = new GregorianCalendar(Integer.parseInt(temp[2]), month1,
					Integer.parseInt(temp[0]));

			checkout_date = month1 + "-"
					+ Integer.parseInt(temp[0]) + "-"
					+ Integer.parseInt(temp[2]);

			checkout_day = gre_date.get(Calendar.DAY_OF_MONTH) + "";
			checkout_month = getMonthName(gre_date.get(Calendar.MONTH));
			checkout_DayName = getDayName(gre_date.get(Calendar.DAY_OF_WEEK));
			textView_checkOut_date_month_name.setText(checkout_month
					+ " " + checkout_day
					+ " | " + checkout_DayName);
			
			updateTotalNumebrofNights(checkin_date,checkout_date);

		}
	}

	/**
	 * Only swaps images and colours: the selected side gets the selected-button background, the
	 * normal icons and white text, the other side the deselected images and grey text.
	 */
	void manageDateTagDisplay() {
		if (selected_date_type == SELECTED_DATE_TYPE_CHECKIN) {


			totalNightslabel.setText("Number of Nights Selected :");
			
			background_image_checkin
			.setImageResource(R.drawable.air_tvl_date_gray_button_selected);
			image_icon_checkin_date_calender
			.setImageResource(R.drawable.air_tvl_date_calendar_icon);
			textView_checkin_date_day
			.setImageResource(R.drawable.air_tvl_date_depart_select);
			textView_checkin_date_label.setTextColor(Color.WHITE);
			textView_checkin_date_month_name.setTextColor(Color.WHITE);

			background_image_checkOut
			.setImageResource(R.drawable.air_tvl_date_black_button_deselect);
			image_icon_checkOut_date_calender
			.setImageResource(R.drawable.air_tvl_date_calendar_grey_icon);
			textView_checkOut_date_day
			.setImageResource(R.drawable.air_tvl_date_return_deselect);
			textView_checkOut_date_label.setTextColor(Color
					.parseColor("#8d8d8d"));
			textView_checkOut_date_month_name.setTextColor(Color.GRAY);

		} else {


			totalNightslabel.setText("Number of Nights Selected :");

			background_image_checkOut
			.setImageResource(R.drawable.air_tvl_date_gray_button_selected);
			image_icon_checkOut_date_calender
			.setImageResource(R.drawable.air_tvl_date_calendar_icon);
			textView_checkOut_date_day
			.setImageResource(R.drawable.air_tvl_date_return_select);
			textView_checkOut_date_label.setTextColor(Color.WHITE);
			textView_checkOut_date_month_name.setTextColor(Color.WHITE);

			background_image_checkin
			.setImageResource(R.drawable.air_tvl_date_black_button_deselect);
			image_icon_checkin_date_calender
			.setImageResource(R.drawable.air_tvl_date_calendar_grey_icon);
			textView_checkin_date_day
			.setImageResource(R.drawable.air_tvl_date_depart_deselect);
			textView_checkin_date_label.setTextColor(Color
					.parseColor("#8d8d8d"));
			textView_checkin_date_month_name.setTextColor(Color.GRAY);

		}
	}

	/**
	 * Backs the calendar GridView with one string per cell, "day-COLOR-monthName-year", where
	 * COLOR is GREY for neighbour-month days or past days, WHITE for selectable days and BLUE for
	 * the highlighted day. A new adapter is built for each month shown, and the list is filled
	 * only by printMonth from the constructors.
	 */
	public class GridCellAdapter extends BaseAdapter implements View.OnClickListener {
		/**
		 * Turns the 0-based loop index into a day number when filling next-month cells, and aligns
		 * the previous-month run so it ends on that month's last day.
		 */
		private static final int DAY_OFFSET = 1;
		private final Context _context;

		private final List<String> list;
		/**
		 * February is 28 here; getNumberOfDaysOfMonth adds the leap day.
		 */
		private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30,
				31, 30, 31 };
		private int daysInMonth;
		/**
		 * Day of the month drawn BLUE; it stays 0 when the enable constructor gets false, so no
		 * cell matches.
		 */
		private int currentDayOfMonth;
		private int currentWeekDay;
		private TextView grid_item_text;
		private ImageView gridcell;
		private boolean enableButton = true;

		// Days in Current Month
		public GridCellAdapter(Context context, int textViewResourceId,
				int month, int year, int day) {
			// Always highlights: Calendar.set normalizes the day, so day 31 in a 30-day month
			// becomes day 1 of the next month, and that 1 is highlighted in the grid of the month
			// passed in.
			super();
			this._context = context;
			this.list = new ArrayList<String>();
			Calendar c = Calendar.getInstance();
			c.set(year, month - 1, day);
			int day_of_month = c.get(Calendar.DAY_OF_MONTH);

			int day_of_week = c.get(Calendar.DAY_OF_WEEK);

			setCurrentDayOfMonth(day_of_month);
			setCurrentWeekDay(day_of_week);
			printMonth(month, year);

		}

		// Days in Current Month inside the current Date
		public GridCellAdapter(Context context, int textViewResourceId,
				int day, int month, int year, boolean enable) {
			// With enable true the day is highlighted and the outer currentMonthEnable becomes
			// this month; with false only the weekday is stored and no day is highlighted.
			super();
			this._context = context;
			this.list = new ArrayList<String>();
			Calendar calendar = Calendar.getInstance();
			calendar.set(year, month - 1, day);

			enableButton = enable;
			if (enableButton) {
				setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
				currentMonthEnable = month;
			}
			setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
			printMonth(month, year);

		}

		private String getMonthAsString(int i) {
			return monthsName[i];
		}

		/**
		 * i is a 0-based month index, matching Calendar.FEBRUARY (1).
		 */
		private int getNumberOfDaysOfMonth(int i, int year) {
			if (i == Calendar.FEBRUARY) {
				if (isLeapYear(year))
					return daysOfMonth[i] + 1;

			}

			return daysOfMonth[i];
		}

		/**
		 * Gregorian leap rule: 2024 and 2000 are leap years, 1900 is not.
		 */
		boolean isLeapYear(int year) {
			return year % 4 == 0 && year % 100 != 0 || year % 4 == 0
					&& year % 100 == 0 && year % 400 == 0;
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
		 * Prints Month
		 *
		 * @param mm
		 * @param yy
		 */
		private void printMonth(int mm, int yy) {
			// The number of days in the month
			int currentMonth = mm - 1;
			// Fills the list in three runs: greyed days of the previous month up to the first
			// weekday, every day of month mm (1-based), then greyed days of the next month until
			// the count is a multiple of seven.
			daysInMonth = getNumberOfDaysOfMonth(currentMonth, yy);

			// Determine the previous month and year from current month
			GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);
			int previousMonth, nextMonth, previousYear, nextYear, previousDaysInMonth;

			// Neighbour months wrap at the year ends; for January the previous month is December
			// of yy - 1, whose 31 days do not depend on the year passed.
			if (currentMonth == 11) {
				previousMonth = currentMonth - 1;
				nextMonth = 0;
				previousYear = yy;
				nextYear = yy + 1;
				previousDaysInMonth = getNumberOfDaysOfMonth(previousMonth, yy);
			} else if (currentMonth == 0) {
				previousMonth = 11;
				nextMonth = 1;
				previousYear = yy - 1;
				nextYear = yy;
				previousDaysInMonth = getNumberOfDaysOfMonth(previousMonth, yy);
			} else {
				previousMonth = currentMonth - 1;
				nextMonth = currentMonth + 1;
				nextYear = yy;
				previousYear = yy;
				previousDaysInMonth = getNumberOfDaysOfMonth(previousMonth, yy);
			}

			// Find how many days we need for the previous month
			int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so a month starting on Saturday needs 6
			// earlier cells; for June 2024 they are 26 to 31 May, computed as 31 - 6 + 1 + i.
			int trailingSpaces = currentWeekDay;
			// Trailing Month days
			for (int i = 0; i < trailingSpaces; i++) {
				list.add(String.valueOf((previousDaysInMonth - trailingSpaces + DAY_OFFSET)
						+ i)
						+ "-"
						+ "GREY"
						+ "-"
						+ getMonthAsString(previousMonth)
						+ "-"
						+ previousYear);
			}

			//For checking the current date for preventing the previous date selection
			Calendar now = Calendar.getInstance();
			// Only today's day and month index are taken here.
			int currentDate = now.get(Calendar.DAY_OF_MONTH);
			int todayMonth = now.get(Calendar.MONTH);

			// Current Month Days
			for (int i = 1; i <= daysInMonth; i++) {
				// The highlighted day takes precedence over the greying of past days.
				if (i == getCurrentDayOfMonth()) {
					list.add(String.valueOf(i)
							+ "-"
							+ "BLUE"
							+ "-"
							+ getMonthAsString(currentMonth)
							+ "-" + yy);

				} else if (i < currentDate && currentMonth == todayMonth) {
					// Days before today are greyed when the grid's month index equals today's
					// month index.
					list.add(String.valueOf(i)
							+ "-"
							+ "GREY"
							+ "-"
							+ getMonthAsString(currentMonth)
							+ "-" + yy);
				} else {
					list.add(String.valueOf(i)
							+ "-"
							+ "WHITE"
							+ "-"
							+ getMonthAsString(currentMonth)
							+ "-" + yy);
				}
			}

			// Leading Month days
			for (int i = 0; i < list.size() % 7; i++) {
				// The loop bound is re-read as the list grows, so it stops exactly at a multiple
				// of seven: June 2024 has 6 + 30 = 36 cells, remainder 1, and six additions
				// numbered 1 to 6 bring it to 42.
				list.add(String.valueOf((i + DAY_OFFSET))
						+ "-"
						+ "GREY"
						+ "-"
						+ getMonthAsString(nextMonth)
						+ "-" + nextYear);
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			// Reuses the recycled row the GridView supplies, inflating a new one only when there
			// is none.
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) _context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.air_calendar_day_gridcell,
						parent, false);
			}

			// Get a reference to the Day gridcell
			gridcell = (ImageView) row.findViewById(R.id.calendar_day_gridcell);
			// Setting the listener makes the cell clickable again, which matters for a recycled
			// row that was grey before; the GREY branch below turns clicking off after it, so the
			// order must stay.
			gridcell.setOnClickListener(this);
			grid_item_text = (TextView) row.findViewById(R.id.text_on_grid_item);


			// An entry like "14-WHITE-June-2024" splits into day, colour, month name and year.
			String[] day_color = list.get(position).split("-");
			String theday = day_color[0];
			String themonth = day_color[2];
			String theyear = day_color[3];

			// Set the Day Text
			grid_item_text.setText(theday);

			// The tag drops the colour, leaving "14-June-2024", the form updateDate and
			// RefreshGrid parse.
			gridcell.setTag(new StringBuilder().append(theday)
					.append("-").append(themonth)
					.append("-").append(theyear)
					.toString());

			// printMonth writes only these three colour words, so exactly one branch styles each
			// cell.
			if (day_color[1].equals("GREY")) {
				gridcell.setClickable(false);
				gridcell.setBackgroundResource(R.drawable.air_tvl_date_calender_default_bg);
				grid_item_text.setTextColor(Color.GRAY);
			}
			if (day_color[1].equals("WHITE")) {
				gridcell.setBackgroundResource(R.drawable.air_tvl_date_calender_default_bg);
				grid_item_text.setTextColor(Color.BLACK);
			}
			if (day_color[1].equals("BLUE")) {
				gridcell.setBackgroundResource(R.drawable.air_tvl_date_calender_selected_bg);
				grid_item_text.setTextColor(Color.WHITE);
			}
			return row;
		}

		@Override
		public void onClick(View view) {

			// The tapped cell's tag becomes the new selected date; both branches and the catch
			// pass it to updateDate, so the date is stored whatever the parse gives, and the grid
			// is then rebuilt on the tapped month.
			date_month_year = (String) view.getTag();
			try {
				String[] currentday = date_month_year.split("-");
				if (getCurrentDayOfMonth() == Integer.parseInt(currentday[0])) {
					updateDate(date_month_year);
				} else {
					updateDate(date_month_year);
				}

			} catch (Exception e) {
				e.printStackTrace();
				updateDate(date_month_year);
			}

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

		/**
		 * Reads the field date_month_year rather than its argument; onClick sets both to the same
		 * tag. "3-January-2025" gives month1 = 1 (1-based, from i + 1), which becomes
		 * currentMonthEnable so later arrow navigation passes enable=true on returning to that
		 * month.
		 */
		public void RefreshGrid(String date) {
			int month1 = 0;
			String[] dateArray = date_month_year.split("-");

			for (int i = 0; i < monthsName.length; i++) {
				if (monthsName[i].equals(dateArray[1]))
					month1 = i + 1;
			}

			currentMonthEnable = month1;
			setGridCellAdapterToDate(Integer.parseInt(dateArray[0]), month1,
					Integer.parseInt(dateArray[2]));

		}

	}

	/**
	 * Takes a 0-based Calendar month and returns its localized short name; any other value yields
	 * "...", the placeholder the label fields start with.
	 */
	public String getMonthName(int month) {
		String s;
		switch (month) {
		case Calendar.JANUARY:
			s = hashTable.get("dateScreen_monthShort_jan");
			break;
		case Calendar.FEBRUARY:
			s = hashTable.get("dateScreen_monthShort_feb");
			break;
		case Calendar.MARCH:
			s = hashTable.get("dateScreen_monthShort_mar");
			break;
		case Calendar.APRIL:
			s = hashTable.get("dateScreen_monthShort_apr");
			break;
		case Calendar.MAY:
			s = hashTable.get("dateScreen_monthShort_may");
			break;
		case Calendar.JUNE:
			s = hashTable.get("dateScreen_monthShort_jun");
			break;
		case Calendar.JULY:
			s = hashTable.get("dateScreen_monthShort_jul");
			break;
		case Calendar.AUGUST:
			s = hashTable.get("dateScreen_monthShort_aug");
			break;
		case Calendar.SEPTEMBER:
			s = hashTable.get("dateScreen_monthShort_sep");
			break;
		case Calendar.OCTOBER:
			s = hashTable.get("dateScreen_monthShort_oct");
			break;
		case Calendar.NOVEMBER:
			s = hashTable.get("dateScreen_monthShort_nov");
			break;
		case Calendar.DECEMBER:
			s = hashTable.get("dateScreen_monthShort_dec");
			break;
		default:
			s = "...";
			break;
		}
		return s;
	}

	/**
	 * Takes a Calendar DAY_OF_WEEK value (1 = Sunday to 7 = Saturday) and returns the localized
	 * short name, or "Day" for anything else.
	 */
	public String getDayName(int day) {
		String s;
		switch (day) {
		case Calendar.MONDAY:
			s = hashTable.get("dateScreen_dayShort_mon");
			break;
		case Calendar.TUESDAY:
			s = hashTable.get("dateScreen_dayShort_tue");
			break;
		case Calendar.WEDNESDAY:
			s = hashTable.get("dateScreen_dayShort_wed");
			break;
		case Calendar.THURSDAY:
			s = hashTable.get("dateScreen_dayShort_thu");
			break;
		case Calendar.FRIDAY:
			s = hashTable.get("dateScreen_dayShort_fri");
			break;
		case Calendar.SATURDAY:
			s = hashTable.get("dateScreen_dayShort_sat");
			break;
		case Calendar.SUNDAY:
			s = hashTable.get("dateScreen_dayShort_sun");
			break;
		default:
			s = "Day";
			break;
		}
		return s;
	}

	/**
	 * Runs the checks in a fixed order and stops at the first failure: both dates chosen, both
	 * well formed, check-in not before today, at most 30 nights, dates not equal, check-out not
	 * before check-in, and both within 330 days of today.
	 */
	public boolean validatingScreenData(){
		if(checkin_date != null && !checkin_date.equalsIgnoreCase("N/A") && checkout_date != null && !checkout_date.equalsIgnoreCase("N/A")){
			
			// Format checks come first because the later calendar comparisons are lenient:
			// "5-31-2024" (31 June) would quietly become 1 July there, but isValidDate rejects it.
			if (!isValidDate(checkin_date)) {

				
				// Each failure popup uses the localized title and OK label with a fixed English
				// message, then returns false before any later check runs.
				AbstractMediator.showPopupForMessageDisplay(instance, 
						hashTable
								.get("global_screentitle_cheapoair"),
						"Please enter a valid check-in date.",
						hashTable.get("global_alertText_Ok"));
				
				return false;
				
			} else if(!isValidDate(checkout_date)){
								
				AbstractMediator.showPopupForMessageDisplay(instance, 
						hashTable
								.get("global_screentitle_cheapoair"),
						"Please enter a valid check-out date.",
						hashTable.get("global_alertText_Ok"));
				
				return false;
			
			} else if(!isValidPickupDate(checkin_date)){
				
				AbstractMediator.showPopupForMessageDisplay(instance, 
						hashTable
								.get("global_screentitle_cheapoair"),
						"The Check-in date cannot be before today's date.",
						hashTable.get("global_alertText_Ok"));
				
				return false;
				
			}
			else if(getDateDiff(checkin_date,checkout_date) > 30L){
				
				// A check-out before check-in gives a negative difference, so it passes this test
				// and is reported by the ordering check below; check-in 5-10-2024 with check-out
				// 5-8-2024 gives -2.
				AbstractMediator.showPopupForMessageDisplay(instance, 
						hashTable
								.get("global_screentitle_cheapoair"),
						"Hotel bookings can\u2019t be for more than 30 days.",
						hashTable.get("global_alertText_Ok"));
				
				return false;
			}
			else if(isValidCheckInAndCheckOutDate(checkin_date,checkout_date) == 0){
				
				AbstractMediator.showPopupForMessageDisplay(instance, 
						hashTable
								.get("global_screentitle_cheapoair"),
								"The Check In date cannot be the same as the Check Out date. ",
						hashTable.get("global_alertText_Ok"));
				
				return false;
				
			}
			else if(isValidCheckInAndCheckOutDate(checkin_date,checkout_date) == 1){
				AbstractMediator.showPopupForMessageDisplay(instance, 
						hashTable
								.get("global_screentitle_cheapoair"),
								"The Check Out date can\u2019t be before the Check In date.",
						hashTable.get("global_alertText_Ok"));
				
				return false;
			}
			else if(!isValidBookingDateMax(checkin_date,checkout_date)){
				
				AbstractMediator.showPopupForMessageDisplay(instance, 
						hashTable
								.get("global_screentitle_cheapoair"),
								"The Check In date and the Check Out date must be within 330 days from today.",
						hashTable.get("global_alertText_Ok"));
				
				return false;
			}
			
			return true;
			
		} else {
			
			AbstractMediator.showPopupForMessageDisplay(instance, 
					hashTable
							.get("global_screentitle_cheapoair"),
							"Please select a Check In date and a Check Out date.",
					hashTable.get("global_alertText_Ok"));
			
			return false;
			
		}
	}
	
	
	/**
	 * 
	 * @param checkInDate
	 * @param checkOutDate
	 * @return 1 if check in date is after check out date, -1 if before, 0 if same
	 */
	public int isValidCheckInAndCheckOutDate(String checkInDate,String checkOutDate)
	{
		// Both dates become midnight GregorianCalendars built from the 0-based month in the
		// string, so only the calendar days are compared.
		String []checkInDateComponents=checkInDate.trim().split("-");
		int yearCheckInDate=Integer.parseInt(checkInDateComponents[2]);
		int monthCheckInDate=Integer.parseInt(checkInDateComponents[0]);
		int dayCheckInDate=Integer.parseInt(checkInDateComponents[1]);
		Calendar calCheckInDate=new GregorianCalendar(yearCheckInDate, monthCheckInDate, dayCheckInDate);//Initializing the Calander with the Check In Date
		
		String []checkOutDateComponents=checkOutDate.trim().split("-");
		int yearCheckOutDate=Integer.parseInt(checkOutDateComponents[2]);
		int monthCheckOutDate=Integer.parseInt(checkOutDateComponents[0]);
		int dayCheckOutDate=Integer.parseInt(checkOutDateComponents[1]);
		Calendar calCheckOutDate=new GregorianCalendar(yearCheckOutDate, monthCheckOutDate, dayCheckOutDate);
		
		if (calCheckInDate.after(calCheckOutDate))
		{
			// check in date lies after check out date
			return 1;
		}else if(calCheckInDate.before(calCheckOutDate))
		{
			return -1;
		}else{
			return 0;
		}
		
	}
	
	/**
	 * Today is rebuilt at midnight so a check-in of today is not counted as before now; today and
	 * later return true, earlier days false.
	 */
	public boolean isValidPickupDate(String checkInDate){
		Calendar calCurrentDate = Calendar.getInstance(); // current date
		Calendar calCurrentDate1 = new GregorianCalendar(calCurrentDate.get(Calendar.YEAR),calCurrentDate.get(Calendar.MONTH), calCurrentDate.get(Calendar.DAY_OF_MONTH)); 
		
		String []checkInDateComponents=checkInDate.trim().split("-");
		int yearCheckInDate=Integer.parseInt(checkInDateComponents[2]);
		int monthCheckinDate=Integer.parseInt(checkInDateComponents[0]);
		int dayCheckInDate=Integer.parseInt(checkInDateComponents[1]);
		Calendar calCheckInDate=new GregorianCalendar(yearCheckInDate, monthCheckinDate, dayCheckInDate);
		return !calCurrentDate1.after(calCheckInDate);
	}
	
	public boolean isValidBookingDateMax(String checkInDate,String checkOutDate)
	{
		// current date i.e system date + max days (330)
		GregorianCalendar gc = new GregorianCalendar();
		// Limit example: from 1 January 2025, adding 330 days of year gives 27 November 2025; a
		// check-in or check-out after that day fails.
		int year  = gc.get(Calendar.YEAR);
		int month = gc.get(Calendar.MONTH);
		int day = gc.get(Calendar.DAY_OF_MONTH);
		Calendar calNextDate = Calendar.getInstance();
		calNextDate.set(year,month,day);
		calNextDate.add(Calendar.DAY_OF_YEAR,330);
		
		
		String []checkingDateComponents=checkInDate.trim().split("-");
		int yearCheckinDate=Integer.parseInt(checkingDateComponents[2]);
		int monthCheckinDate=Integer.parseInt(checkingDateComponents[0]);
		int dayCheckinDate=Integer.parseInt(checkingDateComponents[1]);
		Calendar calCheckInDate=Calendar.getInstance();
		// Calendar.set on a fresh instance keeps the current time of day and takes the 0-based
		// month straight from the string.
		calCheckInDate.set(yearCheckinDate, monthCheckinDate, dayCheckinDate);
		
		String []checkoutDateComponents=checkOutDate.trim().split("-");
		int yearCheckOutDate=Integer.parseInt(checkoutDateComponents[2]);
		int monthCheckOutDate=Integer.parseInt(checkoutDateComponents[0]);
		int dayCheckOutDate=Integer.parseInt(checkoutDateComponents[1]);
		Calendar calCheckOutDate=Calendar.getInstance();
		calCheckOutDate.set(yearCheckOutDate, monthCheckOutDate, dayCheckOutDate);
		
		
		// Check-out is tested on its own because a check-in inside the limit can still pair with a
		// check-out beyond it.
		if(calCheckInDate.after(calNextDate))
		{
			return false;
		}
		else if(calCheckOutDate.after(calNextDate))
		{
			return false;
		}
		return true;
	}
        
        /**
         * Converts the 0-based month string to padded MM-dd-yyyy text and parses it strictly:
         * "5-7-2024" becomes "06-07-2024" and passes, while a month index of 12 becomes "13" and
         * fails; null input returns false.
         */
        public boolean isValidDate(String inDate) {
            
            boolean value = false;

            if(inDate != null){

                    String []dateArray = inDate.split("-");

                    //convert MM-dd-yyyy range (0-11)  -->> 01-12
                    int month = Integer.parseInt(dateArray[0]);
                    String strMonth = "";
                    month += 1;
                    
                    if(month < 10){
                        strMonth = "0"+month;
                    } else {
                        strMonth = "" + month;
                    }

                    //convert MM-dd-yyyy range (1-31)  -->> 01-31
                    String strDay = "";
                    int day = Integer.parseInt(dateArray[1]);
                    if(day < 10){
                        strDay = "0"+day;
                    } else {
                        strDay = "" + day;
                    }

                    //MM-dd-yyyy
                    String newDate =  strMonth+"-"+strDay+"-"+dateArray[2];
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");

                    // Text whose length differs from the ten-character pattern, such as "06-07-24"
                    // with a two-digit year, is rejected without parsing.
                    if (newDate.trim().length() == dateFormat.toPattern().length()){ 
                            // Non-lenient parsing rejects out-of-range parts such as day 31 in
                            // June instead of rolling them into the next month.
                            dateFormat.setLenient(false); 

                            try{ 
                                dateFormat.parse(newDate.trim()); 
                                value = true; 

                            } catch (ParseException pe){ 
                                    value= false; 
                            } 
                    } 
            }
            return value; 
	}
	
	/**
	 * Decides whether the next-month arrow may advance: the header's month and year, taken at
	 * today's day of month, are compared with today plus 330 days. Beyond the limit it sets the
	 * right-arrow image and returns false; otherwise it returns true, sets that image early when
	 * the limit falls in the month right after the header, and resets the left arrow to its
	 * selector.
	 */
	public boolean ElevenMonthInCurrentDate() {
		String[] monthYear = currentMonth.getText().toString().split(" ");

		int month1 = 0;
		// Maps the header's month name back to a 0-based index; a name that matches nothing leaves
		// 0.
		for (int i = 0; i < monthsName.length; i++) {
			if (monthsName[i].equals(monthYear[0]))
				month1 = i;
		}
		GregorianCalendar gc = new GregorianCalendar();
		int year  = gc.get(Calendar.YEAR);
		int month = gc.get(Calendar.MONTH);
		int day = gc.get(Calendar.DAY_OF_MONTH);
		Calendar calNextDate = Calendar.getInstance();
		calNextDate.set(year,month,day);
		
		calNextDate.add(Calendar.DAY_OF_YEAR,330);	//Adding 330 Days to the current Date
		
		Calendar calCheckInDate=Calendar.getInstance();
		calCheckInDate.set(Integer.parseInt(monthYear[1]), month1, day);
		if (calCheckInDate.after(calNextDate)) {
			nextMonth.setImageResource(R.drawable.air_tvl_date_calender_header_right_arrow_on);
			return false;
		}
		else {
			// With the limit on 27 November 2025 and the header at October 2025, limit month 10
			// equals 9 + 1, so the right arrow image changes before the move to November; the
			// second clause covers a December header with a January limit.
			if((calCheckInDate.get(Calendar.YEAR)==calNextDate.get(Calendar.YEAR) && calNextDate.get(Calendar.MONTH)==calCheckInDate.get(Calendar.MONTH)+1)
					|| (calCheckInDate.get(Calendar.YEAR)+1==calNextDate.get(Calendar.YEAR) && calNextDate.get(Calendar.MONTH)==0 
					&& calCheckInDate.get(Calendar.MONTH)==11))
			{
				nextMonth
				.setImageResource(R.drawable.air_tvl_date_calender_header_right_arrow_on);
			}
			prevMonth
			.setImageResource(R.drawable.air_tvl_date_calender_left_arrow_selector);
			return true;
		}
	}

	/**
	 * Guards the previous-month arrow: returns false while the header shows today's month and
	 * year; otherwise returns true, sets the left-arrow image early when the move will land on
	 * today's month, and resets the right arrow to its selector.
	 */
	public boolean LessMonthInCurrentDate() {
		String[] monthYear = currentMonth.getText().toString().split(" ");

		int month1 = 0;
		for (int i = 0; i < monthsName.length; i++) {
			if (monthsName[i].equals(monthYear[0]))
				month1 = i;
		}

		Calendar c = Calendar.getInstance();
		int Year = c.get(Calendar.YEAR);
		int Month = c.get(Calendar.MONTH);
		int day_of_month = c.get(Calendar.DAY_OF_MONTH);
		c.set(Year, Month, day_of_month);

		if (Year == Integer.parseInt(monthYear[1]) && Month == month1) {
			prevMonth
			.setImageResource(R.drawable.air_tvl_date_calender_header_left_arrow_on);
			return false;
		} else {
			// With today in June 2024 and the header at July 2024, Month 5 equals 6 - 1, so the
			// image changes and the move goes ahead; the second clause covers a January header
			// while today is in December.
			if ((Year == Integer.parseInt(monthYear[1]) && Month == month1 - 1)
					|| (Year == Integer.parseInt(monthYear[1]) - 1
					&& Month == 11 && month1 == 0)) {
				prevMonth
				.setImageResource(R.drawable.air_tvl_date_calender_header_left_arrow_on);
			}
			nextMonth
			.setImageResource(R.drawable.air_tvl_date_calender_right_arrow_selector);
			return true;
		}
	}
	
	/**
	 * Refreshes the right arrow without moving: the header_right_arrow_on image when the header
	 * month (at today's day) is past today plus 330 days, is the limit's own month, or is December
	 * while the limit falls in January of the next year; the selector image otherwise.
	 */
	public void disableEnableRightArrow() {
		
		String[] monthYear = currentMonth.getText().toString().split(" ");

		int month1 = 0;
		for (int i = 0; i < monthsName.length; i++) {
			if (monthsName[i].equals(monthYear[0]))
				month1 = i;
		}
		
		// current date i.e system date + max days (330)
		GregorianCalendar gc = new GregorianCalendar();
		int year  = gc.get(Calendar.YEAR);
		int month = gc.get(Calendar.MONTH);
		int day = gc.get(Calendar.DAY_OF_MONTH);
		Calendar calNextDate = Calendar.getInstance();
		calNextDate.set(year,month,day);
		
		calNextDate.add(Calendar.DAY_OF_YEAR,330); //Adding 330 Days to the current Date
		
		Calendar calDepartDate=Calendar.getInstance();
		calDepartDate.set(Integer.parseInt(monthYear[1]), month1, day);
		if (calDepartDate.after(calNextDate)) {
			nextMonth.setImageResource(R.drawable.air_tvl_date_calender_header_right_arrow_on);
		}else if(calDepartDate.get(Calendar.YEAR)==calNextDate.get(Calendar.YEAR) && calNextDate.get(Calendar.MONTH)==calDepartDate.get(Calendar.MONTH))
		{
			nextMonth.setImageResource(R.drawable.air_tvl_date_calender_header_right_arrow_on);
			
		}
		else if(calDepartDate.get(Calendar.YEAR)+1==calNextDate.get(Calendar.YEAR) && calNextDate.get(Calendar.MONTH)==0 
				&& calDepartDate.get(Calendar.MONTH)==11)
		{
			nextMonth.setImageResource(R.drawable.air_tvl_date_calender_header_right_arrow_on);
		}
		else {
			
			nextMonth.setImageResource(R.drawable.air_tvl_date_calender_right_arrow_selector);
			
		}
	}
	
/**
 * Left-arrow counterpart: the header_left_arrow_on image when the header shows today's month and
 * year, or January of next year while today is in December; the selector image otherwise, and the
 * grid never moves.
 */
public void disableEnableLeftArrow() {
		
		String[] monthYear = currentMonth.getText().toString().split(" ");

		int month1 = 0;
		for (int i = 0; i < monthsName.length; i++) {
			if (monthsName[i].equals(monthYear[0]))
				month1 = i;
		}
		
		Calendar c = Calendar.getInstance();
		int Year = c.get(Calendar.YEAR);
		int Month = c.get(Calendar.MONTH);
		int day_of_month = c.get(Calendar.DAY_OF_MONTH);
		c.set(Year, Month, day_of_month);

		if (Year == Integer.parseInt(monthYear[1]) && Month == month1) {
			
			prevMonth.setImageResource(R.drawable.air_tvl_date_calender_header_left_arrow_on);
			
		} else if (Year == Integer.parseInt(monthYear[1]) - 1
				&& Month == 11 && month1 == 0) {
			
			prevMonth.setImageResource(R.drawable.air_tvl_date_calender_header_left_arrow_on);
			
		} else {
			
			prevMonth.setImageResource(R.drawable.air_tvl_date_calender_left_arrow_selector);
			
		}
	}

	/**
	 * Sets fixed English labels and the weekday headers from hashTable, so it must run after
	 * onStart has loaded the content.
	 */
	private void initScreenData() {

		totalNightslabel.setText("Number of Nights Selected :");
		
		textView_checkin_date_label.setText("Check In");
		textView_checkOut_date_label.setText("Check Out");

		textview_Mon.setText(hashTable.get("dateScreen_dayShort_mon"));
		textview_Tue.setText(hashTable.get("dateScreen_dayShort_tue"));
		textview_Wed.setText(hashTable.get("dateScreen_dayShort_wed"));
		textview_Thu.setText(hashTable.get("dateScreen_dayShort_thu"));
		textview_Fri.setText(hashTable.get("dateScreen_dayShort_fri"));
		textview_Sat.setText(hashTable.get("dateScreen_dayShort_sat"));
		textview_Sun.setText(hashTable.get("dateScreen_dayShort_sun"));
	}

	/**
	 * Releases the screen's drawables through unbindDrawables and clears view, string and adapter
	 * references; handlers such as onClick, updateDate and the arrow checks dereference these
	 * fields, so none of them may run afterwards.
	 */
	@Override
	public void dInitMemory() {
		unbindDrawables(findViewById(R.id.hotel_date_selection_screen_main_layout));

		date_type = null;
		checkin_date = null;
		checkout_date = null;

		image_icon_checkin_date_calender = null;
		background_image_checkin = null;
		background_image_checkOut = null;
		textView_checkin_date_day = null;
		textView_checkOut_date_day = null;
		image_icon_checkOut_date_calender = null;
		textView_checkin_date_month_name = null;
		textView_checkin_date_label = null;
		textView_checkOut_date_month_name = null;
		textview_Sat = null;
		textview_Fri = null;
		textview_Thu = null;
		textview_Wed = null;
		textview_Tue = null;
		textview_Mon = null;
		textview_Sun = null;
		checkin_DayName = null;
		checkin_month = null;
		checkin_day = null;
		checkout_DayName = null;
		checkout_month = null;
		checkout_day = null;

		nextMonth = null;
		prevMonth = null;

		content_identifier = null;
		date_month_year = null;
		calendarView = null;
		_calendar = null;
		monthsName = null;
		adapter = null;
		hashTable = null;
		currentMonth = null;

	}
	
	/**
	 * Shows the night count padded with spaces, e.g. " 3 " for 5-14-2024 to 5-17-2024; a zero,
	 * negative or missing span shows " 0".
	 */
	public void updateTotalNumebrofNights(String checkinDate,String checkoutDate)
	{
		long days = getDateDiff(checkinDate,checkoutDate);
		if(days>0){
		totalNumberOFNights.setText(" " + days + " ");
		}else
			totalNumberOFNights.setText(" 0");
		
	}
	
	/**
	 * 
	 * @param date1,date2 month(0-11)-day-year
	 * @return number of days between the two dates, 0 if either is missing or invalid
	 */
	public long getDateDiff(String date1,String date2)
	{
		// Each present date is parsed as month(0-11)-day-year and given to the deprecated
		// Date(int, int, int) constructor, whose month argument is 0-based like the string; a
		// missing or "N/A" date leaves its Date null and the result 0.
		long diffInDays = 0;
		try{
			Date tempdate1  = null;
			Date tempdate2 = null;
			if(date1!=null && !date1.equalsIgnoreCase("N/A")){
				
				String checkInDateComponents[]=date1.split("-");
				int month=Integer.parseInt(checkInDateComponents[0]);
				int day=Integer.parseInt(checkInDateComponents[1]);
				int year=Integer.parseInt(checkInDateComponents[2]);
				tempdate1= new Date(year, month, day);
			}	
			if(date2!=null && !date2.equalsIgnoreCase("N/A")){
				
				String checkOutDateComponents[]=date2.split("-");
				int month=Integer.parseInt(checkOutDateComponents[0]);
				int day=Integer.parseInt(checkOutDateComponents[1]);
				int year=Integer.parseInt(checkOutDateComponents[2]);
				tempdate2= new Date(year, month, day);
				
			}
			
			
			if(tempdate1!=null && tempdate2!=null){
				Calendar calendar1= Calendar.getInstance();
				Calendar calendar2= Calendar.getInstance();
				calendar1.setTime(tempdate1);
				calendar2.setTime(tempdate2);
				long milliseconds1 = calendar1.getTimeInMillis();
				long milliseconds2 = calendar2.getTimeInMillis();
				// Positive when the second date is later: days 14 to 17 of one month give 3, and
				// the same dates reversed give -3.
				long diff = milliseconds2 - milliseconds1;
				// rounded so a daylight saving shift does not drop a day
				diffInDays = Math.round(diff / (double) (1000 * 60 * 60 * 24));
			}
				
		}
		catch(Exception e)
		{
			// A parse failure, such as a non-numeric part or too few parts, yields 0 instead of an
			// exception reaching the caller.
			e.printStackTrace();
			diffInDays =0;
		}
		
		return diffInDays;
	}

}
