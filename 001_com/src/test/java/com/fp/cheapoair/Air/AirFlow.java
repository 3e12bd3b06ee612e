package com.fp.cheapoair.Air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import backend.CheapoairAirSoap;
import backend.CheapoairProfileSoap;
import backend.CheapoairScreensSoap;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.View.FlightSearch.BookingConfirmationMainScreen;
import com.fp.cheapoair.Air.View.FlightSearch.FlightSearchScreen;
import com.fp.cheapoair.Air.View.FlightSearch.SelectTravelDateScreen;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.View.LocationSelectionScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.Home.View.HomeScreen;
import com.fp.cheapoair.Home.View.SplashScreen;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Steps the air jobs share: the older app from its start, its screens as a user moves through them. */
public abstract class AirFlow {

  @Before
  public void startBackend() {
    CheapoairConfiguration.setServiceUrl(CheapoairAirSoap.start().url());
    CheapoairScreensSoap.start();
    CheapoairProfileSoap.reset();
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  @After
  public void closeDatabase() {
    controllers.clear();
    Database.closeDBConnection();
    Database.deinitDBConnection();
  }

  /** The intent the screen started last, after the main looper has run. */
  static Intent next(Activity from) {
    ShadowLooper.idleMainLooper();
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
    return intent;
  }

  private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

  /** Opens the screen the intent names. */
  @SuppressWarnings("unchecked")
  static <T extends Activity> T open(Intent intent) {
    try {
      Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
      ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
      controllers.put(controller.get(), controller);
      ShadowLooper.idleMainLooper();
      return controller.get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /** Runs the splash screen and the home screen it opens. */
  static HomeScreen home() {
    SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
    return open(next(splash));
  }

  /** The flight search screen, from the home screen's flights tile. */
  static FlightSearchScreen flightSearch() {
    HomeScreen home = home();
    home.findViewById(R.id.home_main_screen_flights_linearlayout)
        .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    Intent intent = next(home);
    assertEquals(FlightSearchScreen.class.getName(), intent.getComponent().getClassName());
    return open(intent);
  }

  /** Taps the view that opens the airport picker, types the code and takes the first suggestion. */
  static void pickAirport(Activity screen, int view, String code) {
    screen.findViewById(view).performClick();
    Intent intent = next(screen);
    LocationSelectionScreen picker = open(intent);
    ((EditText) picker.findViewById(R.id.car_location_selection_screen_autoCompleteTextView)).setText(code);
    ShadowLooper.idleMainLooper();
    ListView list = (ListView) picker.findViewById(R.id.car_location_selection_screen_location_list);
    list.performItemClick(null, 0, 0);
    back(screen, picker);
  }

  /** Taps the view and opens the screen it starts. */
  static <T extends Activity> T tap(Activity screen, int view) {
    screen.findViewById(view).performClick();
    return open(next(screen));
  }

  /** The picker (started by intent) has finished: its result goes back to the screen, which resumes. */
  static void back(Activity screen, Activity picker) {
    Intent intent = picker.getIntent();
    ActivityController<?> controller = controllers.get(screen);
    if (controller != null) {
      controller.pause();
    }
    shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    if (controller != null) {
      controller.resume();
    }
    ShadowLooper.idleMainLooper();
  }

  /** The user leaves the screen for another app and comes back to it. */
  static void leaveAndReturn(Activity screen) {
    controllers.get(screen).pause().stop().restart().resume();
    ShadowLooper.idleMainLooper();
  }

  /** A day this many days from today. */
  static Calendar inDays(int days) {
    Calendar day = Calendar.getInstance();
    day.add(Calendar.DAY_OF_MONTH, days);
    return day;
  }

  /**
   * A day this many days from the first Tuesday from today on (today, on a Tuesday): the stand-in's
   * fares depend on the day of the week flown, and the amounts the tests check are those of days so counted.
   */
  static Calendar inDaysFromTuesday(int days) {
    Calendar day = Calendar.getInstance();
    while (day.get(Calendar.DAY_OF_WEEK) != Calendar.TUESDAY) {
      day.add(Calendar.DAY_OF_MONTH, 1);
    }
    day.add(Calendar.DAY_OF_MONTH, days);
    return day;
  }

  /** Taps the view that opens the date picker, taps the days on its calendar and takes them. */
  static void pickDates(Activity screen, int view, Calendar depart, Calendar back) {
    screen.findViewById(view).performClick();
    Intent intent = next(screen);
    SelectTravelDateScreen picker = open(intent);
    ScreenFlow.tapOn(picker, R.id.air_tvl_departdate_black_button_selected);
    tapDay(picker, depart);
    if (back != null) {
      ScreenFlow.tapOn(picker, R.id.air_tvl_returndate_black_button_selected);
      tapDay(picker, back);
    }
    ScreenFlow.assertTappable(picker);
    picker.findViewById(R.id.basescreen_menulabel).performClick();
    back(screen, picker);
  }

  /** Turns the calendar's months until the day shows, and taps it where it is drawn. */
  static void tapDay(Activity picker, Calendar day) {
    GridView grid = (GridView) picker.findViewById(R.id.date_time_screen_date_picker);
    String tag = day.get(Calendar.DAY_OF_MONTH) + "-" + new SimpleDateFormat("MMM", Locale.ENGLISH).format(day.getTime())
        + "-" + day.get(Calendar.YEAR);
    for (int month = 0; month < 13; month++) {
      for (int i = 0; i < grid.getChildCount(); i++) {
        View cell = grid.getChildAt(i).findViewById(R.id.calendar_day_gridcell);
        if (tag.equals(cell.getTag()) && cell.isClickable()) {
          ScreenFlow.tapOn(picker, cell);
          return;
        }
      }
      // back a month for a day before the month shown (the grid's 16th cell always lies in it), else on
      Date shown = new SimpleDateFormat("d-MMM-yyyy", Locale.ENGLISH).parse(
          (String) grid.getChildAt(15).findViewById(R.id.calendar_day_gridcell).getTag(), new ParsePosition(0));
      ScreenFlow.tapOn(picker, day.getTime().before(shown) ? R.id.prevMonth : R.id.nextMonth);
    }
    throw new AssertionError("no day " + tag + " on the calendar");
  }

  /** Taps the screen's main menu label (search, continue, done, ...). */
  static void mainMenu(Activity screen) {
    screen.findViewById(R.id.basescreen_menulabel).performClick();
    ShadowLooper.idleMainLooper();
  }

  /** Presses a button of the alert shown last. */
  static void press(int button) {
    ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    ShadowLooper.idleMainLooper();
  }

  /** Fills the traveller on the travellers screen: names, birth date (month from 0) and gender (index in its list). */
  static void traveler(Activity screen, String first, String last, int year, int month, int day, int gender) {
    ((EditText) screen.findViewById(R.id.air_trvl_det_detail_first_name)).setText(first);
    ((EditText) screen.findViewById(R.id.air_trvl_det_detail_last_name)).setText(last);
    touch(screen.findViewById(R.id.air_trvl_det_detail_DOB));
    DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
    dob.updateDate(year, month, day);
    dob.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    touch(screen.findViewById(R.id.air_trvl_det_detail_gender));
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(gender);
    ShadowLooper.idleMainLooper();
    screen.onWindowFocusChanged(true);
  }

  /** A finger down and up on the view. */
  static void touch(View view) {
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    ShadowLooper.idleMainLooper();
  }

  /** Fills the card and billing details of the payment screen (card type, country and state through their lists). */
  static void card(Activity screen, String number, String ccv, String email) {
    touch(screen.findViewById(R.id.air_pmt_dtl_credit_card_type));
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    text(screen, R.id.air_pmt_dtl_credit_card_holder_number, number);
    text(screen, R.id.air_pmt_dtl_credit_card_holder_name, "Ann Lee");
    touch(screen.findViewById(R.id.air_pmt_dtl_card_validate_date));
    Activity expiry = open(shadowOf(screen).getNextStartedActivity());
    ((DatePicker) expiry.findViewById(R.id.expiration_date)).updateDate(Calendar.getInstance().get(Calendar.YEAR) + 2, 5, 1);
    expiry.findViewById(R.id.button_Set).performClick();
    back(screen, expiry);
    text(screen, R.id.air_pmt_dtl_credit_ccvNumber, ccv);
    text(screen, R.id.air_pmt_dtl_address1, "12 Main Street");
    text(screen, R.id.air_pmt_dtl_town_city, "New York");
    text(screen, R.id.air_pmt_dtl_postal_code, "10001");
    touch(screen.findViewById(R.id.air_pmt_dtl_country));
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    touch(screen.findViewById(R.id.air_pmt_dtl_stateUSOrCanada));
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(32);
    text(screen, R.id.air_pmt_dtl_billing_phone_number, "2125550123");
    text(screen, R.id.air_pmt_dtl_contact_phone_number, "2125550123");
    text(screen, R.id.air_pmt_dtl_email, email);
    text(screen, R.id.air_pmt_dtl_retype_email, email);
    ShadowLooper.idleMainLooper();
  }

  static void text(Activity screen, int view, String text) {
    ((EditText) screen.findViewById(view)).setText(text);
  }

  /** The flight search form, from the home screen, filled for a one-way flight leaving in that many days. */
  public static FlightSearchScreen oneWaySearch(String from, String to, int days) {
    return oneWaySearch(from, to, inDays(days));
  }

  /** As above, for a flight leaving on that day. */
  static FlightSearchScreen oneWaySearch(String from, String to, Calendar day) {
    FlightSearchScreen search = flightSearch();
    search.findViewById(R.id.air_flt_srch_txt_oneway).performClick();
    pickAirport(search, R.id.air_flt_srch_one_way_background_depart_airport, from);
    pickAirport(search, R.id.air_flt_srch_one_way_background_return_airport, to);
    pickDates(search, R.id.air_flt_srch_one_way_background_depart_date, day, null);
    return search;
  }

  /** Opens the first flight of a results list, whose rows mix flights and separators. */
  public static void pickFirstFlight(ListView list) {
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (list.getAdapter().getItem(i) instanceof SegmentRefDetailsVO) {
        list.performItemClick(null, i, 0);
        return;
      }
    }
  }

  /** Books the cheapest one-way flight for one traveller, from the home screen; returns the confirmation. */
  static BookingConfirmationMainScreen bookOneWay(String from, String to, int days, String first, String last, String email) {
    FlightSearchScreen search = oneWaySearch(from, to, days);
    mainMenu(search);
    Activity results = open(next(search));
    pickFirstFlight((ListView) results.findViewById(R.id.available_flt_screen_customise_list));
    Activity details = open(next(results));
    mainMenu(details);
    Activity price = open(next(details));
    mainMenu(price);
    Activity travelers = open(next(price));
    traveler(travelers, first, last, 1982, 2, 14, 1);
    mainMenu(travelers);
    Activity payment = open(next(travelers));
    card(payment, "4111111111111111", "123", email);
    mainMenu(payment);
    return open(next(payment));
  }
}
