package com.fp.cheapoair.Air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import backend.CheapoairAirSoap;

import com.fp.cheapoair.Air.View.FlightSearch.BookingConfirmationMainScreen;
import com.fp.cheapoair.Air.View.FlightSearch.FlightSearchScreen;
import com.fp.cheapoair.Air.View.FlightSearch.TravelersScreen;
import com.fp.cheapoair.Air.View.SeatMap.GenericSeatMapStatus;
import com.fp.cheapoair.Air.View.SeatMap.MySeatMapBookingListingScreen;
import com.fp.cheapoair.Air.View.SeatMap.NoSeatMapScreen;
import com.fp.cheapoair.Air.View.SeatMap.PassengerSelectScreen;
import com.fp.cheapoair.Air.View.SeatMap.Seat;
import com.fp.cheapoair.Air.View.SeatMap.SeatMapCredentialScreen;
import com.fp.cheapoair.Air.View.SeatMap.SeatMapHelpScreen;
import com.fp.cheapoair.Air.View.SeatMap.SeatMapListingScreen;
import com.fp.cheapoair.Air.View.SeatMap.SeatMapScreen;
import com.fp.cheapoair.Air.View.SeatMap.SeatMapView;
import com.fp.cheapoair.Air.View.SeatMap.SeatStatusScreen;
import com.fp.cheapoair.Air.View.SeatMap.SelectedSeatsScreen;
import com.fp.cheapoair.Home.View.HomeScreen;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Seat selection on the seat map, from the home screen's seat selector. */
@RunWith(RobolectricTestRunner.class)
public class SeatMapJobTest extends AirFlow {

  /** The first vacant seat the plane draws, by its place on the view. */
  static Seat vacantSeat(SeatMapView plane) throws Exception {
    Field field = SeatMapView.class.getDeclaredField("seats");
    field.setAccessible(true);
    for (Seat seat : (Seat[]) field.get(plane)) {
      if (seat != null && seat.vacant) {
        return seat;
      }
    }
    throw new AssertionError("no vacant seat");
  }

  @Test
  public void chooseASeat() throws Exception {
    BookingConfirmationMainScreen confirmation = bookOneWay("LGA", "ORD", 9, "Flo", "Grant", "flo@example.com");
    String number = ((android.widget.TextView) confirmation.findViewById(R.id.air_book_cnf_booking_number)).getText().toString();

    HomeScreen home = home();
    SeatMapCredentialScreen credentials = tap(home, R.id.home_main_screen_seatselector_linearlayout);
    text(credentials, R.id.seatmap_login_email_address, "flo@example.com");
    text(credentials, R.id.seatmap_login_passenger_name, "Grunt");
    mainMenu(credentials);
    assertEquals("No booking was found. Please check your details.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    press(AlertDialog.BUTTON_NEGATIVE);
    credentials.onWindowFocusChanged(true);
    text(credentials, R.id.seatmap_login_passenger_name, "Grant");
    mainMenu(credentials);

    MySeatMapBookingListingScreen bookings = open(next(credentials));
    ListView list = (ListView) bookings.findViewById(R.id.seatmap_book_list_customise_list);
    list.performItemClick(null, 0, 0);
    SeatMapListingScreen flights = open(next(bookings));
    ScreenFlow.assertTappable(flights);
    ScreenFlow.assertBeside(flights, R.id.text_people, R.id.num_people, "Traveler 1");
    // a flight's month over its day, each airport over its time
    ScreenFlow.assertAbove(flights.findViewById(R.id.date_month), flights.findViewById(R.id.date_day));
    ScreenFlow.assertAbove(flights.findViewById(R.id.airport_depart), flights.findViewById(R.id.time_depart));
    flights.findViewById(R.id.assignment_button).performClick();
    SeatStatusScreen status = open(next(flights));
    ScreenFlow.assertTappable(status);
    status.findViewById(R.id.assignment_button_gray).performClick();
    SeatMapScreen map = open(next(status));

    ScreenFlow.tapOn(map, R.id.basescreen_bottom_right);
    SeatMapHelpScreen help = open(next(map));
    ScreenFlow.tapOn(help, R.id.air_seatmap_help_screen_btn_close);
    assertTrue(help.isFinishing());

    // a quick swipe to the left: the plane glides on after the finger lifts
    View scroller = map.findViewById(R.id.seatmap_scroll_view);
    long down = SystemClock.uptimeMillis();
    for (int i = 0; i <= 5; i++) {
      int action = i == 0 ? MotionEvent.ACTION_DOWN : i < 5 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
      scroller.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, action, 250 - 30 * i, scroller.getHeight() / 2, 0));
    }
    int lifted = scroller.getScrollX();
    View window = map.getWindow().getDecorView();
    for (int frame = 0; frame < 10; frame++) {
      ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
      window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }
    assertTrue("at " + lifted + " when lifted, then " + scroller.getScrollX(), scroller.getScrollX() > lifted);

    SeatMapView plane = (SeatMapView) map.findViewById(R.id.ivPlane);
    Seat seat = vacantSeat(plane);
    Rect box = seat.getCollisionBox();
    plane.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, box.centerX(), box.centerY(), 0));
    PassengerSelectScreen passengers = open(next(map));
    ScreenFlow.assertTappable(passengers);
    View traveller = ((ViewGroup) passengers.findViewById(R.id.traveler_container)).getChildAt(0);
    ScreenFlow.assertBeside(traveller.findViewById(R.id.passenger_name), traveller.findViewById(R.id.seat_text), "Flo Grant - --");
    ScreenFlow.tapOn(passengers.getWindow().getDecorView(), traveller.findViewById(R.id.select_image));
    back(map, passengers);
    mainMenu(map);
    SelectedSeatsScreen selected = open(next(map));
    mainMenu(selected);
    assertEquals(seat.seatName, CheapoairAirSoap.bookings.get(number).seats.values().iterator().next().split("\\|")[1]);
  }

  /** A flight with no seat map (the last of JFK to LAX with two stops) takes a seat preference, sent to the airline. */
  @Test
  public void seatPreferenceWithoutSeatMap() {
    BookingConfirmationMainScreen confirmation = bookOneWay("JFK", "LAX", 11, "Ida", "Moss", "ida.moss@example.com");
    String number = ScreenFlow.text(confirmation, R.id.air_book_cnf_booking_number);
    SeatMapCredentialScreen credentials = tap(home(), R.id.home_main_screen_seatselector_linearlayout);
    text(credentials, R.id.seatmap_login_email_address, "ida.moss@example.com");
    text(credentials, R.id.seatmap_login_passenger_name, "Moss");
    mainMenu(credentials);
    MySeatMapBookingListingScreen bookings = open(next(credentials));
    ((ListView) bookings.findViewById(R.id.seatmap_book_list_customise_list)).performItemClick(null, 0, 0);
    SeatMapListingScreen flights = open(next(bookings));
    View last = ((ViewGroup) flights.findViewById(R.id.flights_container)).getChildAt(2);
    ScreenFlow.assertBeside(last.findViewById(R.id.text_status), last.findViewById(R.id.assignment_button), "Unassigned Choose a seat");
    ScreenFlow.tapOn(flights.getWindow().getDecorView(), last.findViewById(R.id.assignment_button));

    NoSeatMapScreen preference = open(next(flights));
    ScreenFlow.assertTappable(preference);
    View traveller = ((ViewGroup) preference.findViewById(R.id.passenger_container)).getChildAt(0);
    ScreenFlow.tapOn(preference.getWindow().getDecorView(), traveller.findViewById(R.id.img_selected2));
    mainMenu(preference);
    assertEquals(String.valueOf(last.getId()) + "|NSSA", CheapoairAirSoap.bookings.get(number).seats.get(last.getId() + "|Ida Moss"));

    flights = open(next(preference));
    last = ((ViewGroup) flights.findViewById(R.id.flights_container)).getChildAt(2);
    ScreenFlow.assertBeside(last.findViewById(R.id.text_status), last.findViewById(R.id.assignment_button), "Pending View Seats");
    ScreenFlow.tapOn(flights.getWindow().getDecorView(), last.findViewById(R.id.assignment_button));
    GenericSeatMapStatus requested = open(next(flights));
    View row = ((ViewGroup) requested.findViewById(R.id.passenger_container)).getChildAt(0);
    ScreenFlow.assertBeside(row.findViewById(R.id.passenger_name), row.findViewById(R.id.tv_seatType), "Ida Moss Aisle seat");
  }

  /** The seat map of a one-way flight booked for two travellers without seats, Flo and Max. */
  static SeatMapScreen seatMapOfTwo(String last, String email) {
    FlightSearchScreen search = oneWaySearch("LGA", "ORD", 9);
    TravelersScreen party = tap(search, R.id.air_flt_srch_grey_buttons_travlers);
    ScreenFlow.tapOn(party, R.id.air_sel_trvl_add_btn_adult);
    mainMenu(party);
    back(search, party);
    mainMenu(search);
    Activity results = open(next(search));
    pickFirstFlight((ListView) results.findViewById(R.id.available_flt_screen_customise_list));
    Activity details = open(next(results));
    mainMenu(details);
    Activity price = open(next(details));
    mainMenu(price);
    Activity travelers = open(next(price));
    traveler(travelers, "Flo", last, 1982, 2, 14, 1);
    ScreenFlow.tapOn(travelers, R.id.air_trvl_det_traveler_two);
    traveler(travelers, "Max", last, 1980, 6, 3, 0);
    mainMenu(travelers);
    Activity payment = open(next(travelers));
    card(payment, "4111111111111111", "123", email);
    mainMenu(payment);
    open(next(payment));

    SeatMapCredentialScreen credentials = tap(home(), R.id.home_main_screen_seatselector_linearlayout);
    text(credentials, R.id.seatmap_login_email_address, email);
    text(credentials, R.id.seatmap_login_passenger_name, last);
    mainMenu(credentials);
    MySeatMapBookingListingScreen bookings = open(next(credentials));
    ((ListView) bookings.findViewById(R.id.seatmap_book_list_customise_list)).performItemClick(null, 0, 0);
    SeatMapListingScreen flights = open(next(bookings));
    ScreenFlow.tapOn(flights, R.id.assignment_button);
    SeatStatusScreen status = open(next(flights));
    ScreenFlow.tapOn(status, R.id.assignment_button_gray);
    return open(next(status));
  }

  /**
   * Two travellers: back on the seat map after Flo's seat is confirmed, the seat is given to Max
   * instead; the airline keeps it for Flo, and OK on that news opens the seat status.
   */
  @Test
  public void seatStillHeldByTheOtherTraveller() throws Exception {
    SeatMapScreen map = seatMapOfTwo("Lane", "flo.lane@example.com");
    SeatStatusScreen status;
    SeatMapListingScreen flights;
    SeatMapView plane = (SeatMapView) map.findViewById(R.id.ivPlane);
    Rect box = vacantSeat(plane).getCollisionBox();
    String seat = vacantSeat(plane).seatName;
    SelectedSeatsScreen selected = null;
    for (int traveller = 0; traveller < 2; traveller++) {
      // the seat to Flo (first row), then, back on this seat map, to Max (second row)
      plane.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, box.centerX(), box.centerY(), 0));
      PassengerSelectScreen passengers = open(next(map));
      View row = ((ViewGroup) passengers.findViewById(R.id.traveler_container)).getChildAt(traveller);
      ScreenFlow.tapOn(passengers.getWindow().getDecorView(), row.findViewById(R.id.select_image));
      back(map, passengers);
      mainMenu(map);
      selected = open(next(map));
      mainMenu(selected);
      if (traveller == 0) {
        // confirmed; the device's back key on the seat status, then on the flights, leads back to the seat map
        status = open(next(selected));
        status.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        flights = open(next(status));
        flights.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(flights.isFinishing());
      }
    }
    // the seat stays Flo's: OK on that news shows the seats as they stand
    assertEquals("This seat could not be booked:\n" + seat, ScreenFlow.alert());
    ScreenFlow.tapOn(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
    status = open(next(selected));
    View flo = ((ViewGroup) status.findViewById(R.id.passenger_container)).getChildAt(0);
    ScreenFlow.assertBeside(flo.findViewById(R.id.passenger_name), flo.findViewById(R.id.seat), "Flo Lane " + seat);
  }

  /** Flo and Max have no seat: a seat given to Flo, then to Max, leaves Flo without a seat again. */
  @Test
  public void seatGivenOnLeavesTheFirstTravellerUnseated() throws Exception {
    SeatMapScreen map = seatMapOfTwo("Ross", "flo.ross@example.com");
    SeatMapView plane = (SeatMapView) map.findViewById(R.id.ivPlane);
    Rect box = vacantSeat(plane).getCollisionBox();
    PassengerSelectScreen passengers = null;
    for (int traveller = 0; traveller < 3; traveller++) {
      plane.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, box.centerX(), box.centerY(), 0));
      passengers = open(next(map));
      if (traveller < 2) {
        View row = ((ViewGroup) passengers.findViewById(R.id.traveler_container)).getChildAt(traveller);
        ScreenFlow.tapOn(passengers.getWindow().getDecorView(), row.findViewById(R.id.select_image));
        back(map, passengers);
      }
    }
    View flo = ((ViewGroup) passengers.findViewById(R.id.traveler_container)).getChildAt(0);
    ScreenFlow.assertBeside(flo.findViewById(R.id.passenger_name), flo.findViewById(R.id.seat_text), "Flo Ross - --");
  }
}
