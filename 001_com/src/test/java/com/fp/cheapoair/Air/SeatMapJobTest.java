package com.fp.cheapoair.Air;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.ListView;

import backend.CheapoairAirSoap;

import com.fp.cheapoair.Air.View.FlightSearch.BookingConfirmationMainScreen;
import com.fp.cheapoair.Air.View.SeatMap.MySeatMapBookingListingScreen;
import com.fp.cheapoair.Air.View.SeatMap.PassengerSelectScreen;
import com.fp.cheapoair.Air.View.SeatMap.Seat;
import com.fp.cheapoair.Air.View.SeatMap.SeatMapCredentialScreen;
import com.fp.cheapoair.Air.View.SeatMap.SeatMapListingScreen;
import com.fp.cheapoair.Air.View.SeatMap.SeatMapScreen;
import com.fp.cheapoair.Air.View.SeatMap.SeatMapView;
import com.fp.cheapoair.Air.View.SeatMap.SeatStatusScreen;
import com.fp.cheapoair.Air.View.SeatMap.SelectedSeatsScreen;
import com.fp.cheapoair.Home.View.HomeScreen;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;

import java.lang.reflect.Field;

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
    flights.findViewById(R.id.assignment_button).performClick();
    SeatStatusScreen status = open(next(flights));
    ScreenFlow.assertTappable(status);
    status.findViewById(R.id.assignment_button_gray).performClick();
    SeatMapScreen map = open(next(status));

    SeatMapView plane = (SeatMapView) map.findViewById(R.id.ivPlane);
    Seat seat = vacantSeat(plane);
    Rect box = seat.getCollisionBox();
    plane.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, box.centerX(), box.centerY(), 0));
    PassengerSelectScreen passengers = open(next(map));
    passengers.findViewById(R.id.select_image).performClick();
    back(map, passengers);
    mainMenu(map);
    SelectedSeatsScreen selected = open(next(map));
    mainMenu(selected);
    assertEquals(seat.seatName, CheapoairAirSoap.bookings.get(number).seats.values().iterator().next().split("\\|")[1]);
  }
}
