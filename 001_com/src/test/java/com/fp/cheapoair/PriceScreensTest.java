package com.fp.cheapoair;

import static com.fp.cheapoair.ScreenFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import backend.CheapoairAirSoap;

import com.fp.cheapoair.Air.AirFlow;
import com.fp.cheapoair.Air.View.FlightSearch.FlightDetailsScreen;
import com.fp.cheapoair.Air.View.FlightSearch.FlightPriceSummaryScreen2;
import com.fp.cheapoair.Air.View.FlightSearch.HighResAvailableFlightsScreen;
import com.fp.cheapoair.Base.View.LocationSelectionScreen;
import com.fp.cheapoair.Car.CarJobTest;
import com.fp.cheapoair.CheckMyBooking.View.Air.BookingDetailsScreen;
import com.fp.cheapoair.CheckMyBooking.View.Air.BookingPriceDetailScreen;
import com.fp.cheapoair.CheckMyBooking.View.Air.CheckMyBookingDetailsScreen;
import com.fp.cheapoair.CheckMyBooking.View.CheckMyBookingScreen;
import com.fp.cheapoair.CheckMyBooking.View.MyBookingListingScreen;
import com.fp.cheapoair.Home.View.HomeScreen;
import com.fp.cheapoair.Hotel.HotelJobTest;
import com.fp.cheapoair.Hotel.View.HotelAvailableListScreen;
import com.fp.cheapoair.Hotel.View.HotelDetailsScreen;
import com.fp.cheapoair.Hotel.View.HotelRoomPriceDetailsScreen;
import com.fp.cheapoair.Hotel.View.HotelSearch.HotelDateSelectionScreen;
import com.fp.cheapoair.Hotel.View.HotelSearch.HotelSearchScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The older app's price screens show each amount on the line of the label that names it. */
@RunWith(RobolectricTestRunner.class)
public class PriceScreensTest {
  @Before
  public void setUp() throws Exception {
    ScreenFlow.setUp();
  }

  @After
  public void tearDown() {
    ScreenFlow.tearDown();
  }

  @Test
  public void carPriceSummary() throws Exception {
    Activity price = CarJobTest.priceSummary();
    pair(price, R.id.car_prc_tv_sub_Total_Label, R.id.car_prc_tv_sub_total_amount, "Subtotal $111.12");
    pair(price, R.id.car_prc_tv_week_day_label, R.id.car_prc_tv_week_day_amount, "3 days at $29.50 per day $88.50");
  }

  @Test
  public void bookingPriceDetails() {
    HomeScreen home = home();
    click(home, R.id.home_main_screen_mybookings_linearlayout);
    CheckMyBookingScreen lookup = next(home, CheckMyBookingScreen.class);
    type(lookup, R.id.chk_my_book_home_email_address, "ann@example.com");
    type(lookup, R.id.chk_my_book_home_passenger_name, "Lee");
    type(lookup, R.id.chk_my_book_home_passenger_phnumber, "90045");
    menu(lookup);
    MyBookingListingScreen list = next(lookup, MyBookingListingScreen.class);
    ((ViewGroup) list.findViewById(R.id.check_my_booking_flight_table)).getChildAt(0)
        .findViewById(R.id.chk_book_book_lst_ticket_bg).performClick();
    BookingDetailsScreen flight = next(list, BookingDetailsScreen.class);
    click(flight, R.id.chk_book_cnf_booking_dtl_layout);
    CheckMyBookingDetailsScreen parts = next(flight, CheckMyBookingDetailsScreen.class);
    click(parts, R.id.air_book_cnf_prc_dtl_layout);
    BookingPriceDetailScreen price = next(parts, BookingPriceDetailScreen.class);
    pair(price, R.id.air_conf_flt_prc_total_charge_label, R.id.air_conf_flt_prc_total_charge_value, "Total charges $681.45");
    assertFalse(texts(price), texts(price).contains("$0.00"));
  }

  @Test
  public void hotelRoomPriceDetails() throws Exception {
    HomeScreen home = home();
    click(home, R.id.home_main_screen_hotel_linearlayout);
    HotelSearchScreen search = next(home, HotelSearchScreen.class);
    click(search, R.id.hotel_search_location_relative_layout);
    LocationSelectionScreen where = next(search, LocationSelectionScreen.class);
    type(where, R.id.car_location_selection_screen_autoCompleteTextView, "NYC");
    ListView places = where.findViewById(R.id.car_location_selection_screen_location_list);
    await(() -> places.getAdapter().getCount() > 0);
    places.performItemClick(null, 0, 0);
    returnTo(where, search);
    click(search, R.id.hotel_search_checkin_date_relative_layout);
    HotelDateSelectionScreen dates = next(search, HotelDateSelectionScreen.class);
    click(dates, R.id.nextMonth);
    HotelJobTest.pickDay(dates, "10");
    click(dates, R.id.hotel_date_checkout_black_button_selected);
    HotelJobTest.pickDay(dates, "12");
    menu(dates);
    returnTo(dates, search);
    menu(search);
    HotelAvailableListScreen list = next(search, HotelAvailableListScreen.class);
    ((ListView) list.findViewById(R.id.hotel_available_screen_customise_list)).performItemClick(null, 1, 1);
    HotelDetailsScreen details = next(list, HotelDetailsScreen.class);
    menu(details);
    HotelRoomPriceDetailsScreen price = next(details, HotelRoomPriceDetailsScreen.class);
    pair(price, R.id.hotel_room_subtotal_textview, R.id.hotel_room_subtotal_price_textview, "Room Sub-Total: $238.00");
  }

  /** Also: the insurance box has no text of its own, its name stands beside it. */
  @Test
  public void flightPriceSummary() throws Exception {
    CheapoairAirSoap.start();
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    Activity search = AirFlow.oneWaySearch("JFK", "LAX", 20);
    menu(search);
    HighResAvailableFlightsScreen results = next(search, HighResAvailableFlightsScreen.class);
    AirFlow.pickFirstFlight(results.findViewById(R.id.available_flt_screen_customise_list));
    FlightDetailsScreen details = next(results, FlightDetailsScreen.class);
    menu(details);
    FlightPriceSummaryScreen2 price = next(details, FlightPriceSummaryScreen2.class);
    pair(price, R.id.air_flt_prc_total_charges, R.id.air_flt_prc_total_charge_value, "Total $201.10");
    pair(price, R.id.air_flt_prc_insurance_toggle_button, R.id.air_flt_prc_add_travel_insurence, " Travel Insurance");
  }

  /** Reads the label with its amount, and checks the amount is drawn on the label's line, after it. */
  private static void pair(Activity screen, int label, int amount, String shown) {
    assertEquals(shown, text(screen, label) + " " + text(screen, amount));
    View labelView = screen.findViewById(label);
    View amountView = screen.findViewById(amount);
    int[] labelAt = new int[2];
    int[] amountAt = new int[2];
    labelView.getLocationInWindow(labelAt);
    amountView.getLocationInWindow(amountAt);
    assertEquals(shown + ": one line", labelAt[1] + labelView.getHeight() / 2f, amountAt[1] + amountView.getHeight() / 2f, 1);
    assertTrue(shown + ": amount after the label", amountAt[0] >= labelAt[0] + labelView.getWidth());
  }
}
