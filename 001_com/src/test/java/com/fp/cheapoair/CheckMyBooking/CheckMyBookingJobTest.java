package com.fp.cheapoair.CheckMyBooking;

import static com.fp.cheapoair.ScreenFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.CheckMyBooking.Domain.WeatherInfo.WeatherInfoScreenSO;
import com.fp.cheapoair.CheckMyBooking.Mediator.WeatherInfoMediator;
import com.fp.cheapoair.CheckMyBooking.View.*;
import com.fp.cheapoair.CheckMyBooking.View.Air.*;
import com.fp.cheapoair.CheckMyBooking.View.Car.CarBookingDetailsScreen;
import com.fp.cheapoair.CheckMyBooking.View.Hotel.HotelBookingDetailsScreen;
import com.fp.cheapoair.Home.View.HomeScreen;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Check my booking job: look up by e-mail, last name and zip or phone; flight, car and hotel details, weather, share. */
@RunWith(RobolectricTestRunner.class)
public class CheckMyBookingJobTest {
  @Before
  public void setUp() throws Exception {
    ScreenFlow.setUp();
  }

  @After
  public void tearDown() {
    ScreenFlow.tearDown();
  }

  @Test
  public void lookUpFlightCarAndHotelBookings() {
    HomeScreen home = home();
    click(home, R.id.home_main_screen_mybookings_linearlayout);
    CheckMyBookingScreen lookup = next(home, CheckMyBookingScreen.class);
    type(lookup, R.id.chk_my_book_home_email_address, "ann@example.com");
    type(lookup, R.id.chk_my_book_home_passenger_name, "Li");
    type(lookup, R.id.chk_my_book_home_passenger_phnumber, "90045");
    menu(lookup);
    await(() -> alert() != null);
    assertEquals("No booking was found. Please check your details.", alert());
    dismissAlert(lookup);
    type(lookup, R.id.chk_my_book_home_passenger_name, "Lee");
    menu(lookup);
    MyBookingListingScreen list = next(lookup, MyBookingListingScreen.class);
    String listed = texts(list);
    assertTrue(listed, listed.contains("|30001|") && listed.contains("|30002|") && listed.contains("|30003|")
        && !listed.contains("|30004|") && listed.contains("|Ann Lee|"));

    open(list, R.id.check_my_booking_flight_table, R.id.chk_book_book_lst_ticket_bg);
    BookingDetailsScreen flight = next(list, BookingDetailsScreen.class);
    click(flight, R.id.chk_book_cnf_booking_dtl_layout);
    CheckMyBookingDetailsScreen parts = next(flight, CheckMyBookingDetailsScreen.class);
    click(parts, R.id.air_book_cnf_flt_dtl_layout);
    String flown = texts(next(parts, BookingFlightDetailScreen.class));
    assertTrue(flown, flown.contains("|LAX|JFK|") && flown.contains("|08:15AM|04:40PM|") && flown.contains("Conf. No.:QX7P2L"));
    click(parts, R.id.air_book_cnf_tvl_dtl_layout);
    String traveller = texts(next(parts, BookingTravelerDetailScreen.class));
    assertTrue(traveller, traveller.contains("|0167300011|") && traveller.contains("|Female|"));
    click(parts, R.id.air_book_cnf_prc_dtl_layout);
    BookingPriceDetailScreen price = next(parts, BookingPriceDetailScreen.class);
    assertBeside(price, R.id.air_conf_flt_prc_total_charge_label, R.id.air_conf_flt_prc_total_charge_value, "Total charges $681.45");
    String fares = texts(price);
    assertFalse(fares, fares.contains("$0.00"));
    assertTrue(fares, fares.contains("|1 Adult|$330.99|$58.41|") && fares.contains("|1 Child|") && fares.contains("$681.45"));
    click(flight, R.id.chk_book_cnf_share_option_layout);
    next(flight, CMBShareOptionScreen.class);
    WeatherInfoScreenSO trip = new WeatherInfoScreenSO();
    trip.setOriginCode("LAX");
    trip.setDestinationCode("JFK");
    AbstractMediator.launchMediator(new WeatherInfoMediator(flight), trip, true);
    String weather = texts(next(flight, WeatherInfoScreen.class));
    assertTrue(weather, weather.contains("|JFK|LAX|41°|30°|72°|58°|"));

    open(list, R.id.check_my_booking_car_table, R.id.chk_book_book_lst_ticket_bg);
    assertTrue(texts(next(list, CarBookingDetailsScreen.class)).contains("|30002|"));
    open(list, R.id.check_my_booking_hotel_table, R.id.hotel_cmb_lst_ticket_bg);
    assertTrue(texts(next(list, HotelBookingDetailsScreen.class)).contains("|H30003|"));
  }

  @Test
  public void phoneNumberInsteadOfZipUsesDigitsOnly() {
    HomeScreen home = home();
    click(home, R.id.home_main_screen_mybookings_linearlayout);
    CheckMyBookingScreen lookup = next(home, CheckMyBookingScreen.class);
    type(lookup, R.id.chk_my_book_home_email_address, "raj@example.com");
    type(lookup, R.id.chk_my_book_home_passenger_name, "Patel");
    type(lookup, R.id.chk_my_book_home_passenger_phnumber, "(212) 555-0111");
    long requests = sent("GetLatestBookingsDetails23");
    menu(lookup);
    assertEquals("Please enter your phone number or zip code correctly, using only numbers and letters.", alert());
    assertEquals(requests, sent("GetLatestBookingsDetails23"));
    dismissAlert(lookup);
    type(lookup, R.id.chk_my_book_home_passenger_phnumber, "2125550111");
    menu(lookup);
    String listed = texts(next(lookup, MyBookingListingScreen.class));
    assertTrue(listed, listed.contains("|30004|") && !listed.contains("|30001|") && listed.contains("|Raj Patel|"));
  }

  /** Taps the first booking of a section of the list. */
  private static void open(Activity list, int table, int ticket) {
    ViewGroup rows = list.findViewById(table);
    rows.getChildAt(0).findViewById(ticket).performClick();
    idle();
  }
}
