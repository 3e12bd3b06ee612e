package com.fp.cheapoair.CheckMyBooking;

import static com.fp.cheapoair.ScreenFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fp.cheapoair.Air.View.FlightSearch.BookingConfirmationFlightWatcherScreen;
import com.fp.cheapoair.Air.View.FlightWatcher.FlightStatusDetailScreen;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsSO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.FlightDetailsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.WeatherInfo.WeatherInfoScreenSO;
import com.fp.cheapoair.CheckMyBooking.Mediator.HotelBookingDetailParser;
import com.fp.cheapoair.CheckMyBooking.Mediator.WeatherInfoMediator;
import com.fp.cheapoair.CheckMyBooking.View.*;
import com.fp.cheapoair.CheckMyBooking.View.Air.*;
import com.fp.cheapoair.CheckMyBooking.View.Air.FlightWatcher.CMBFlightsListScreen;
import com.fp.cheapoair.CheckMyBooking.View.Car.CarBookingDetailsScreen;
import com.fp.cheapoair.CheckMyBooking.View.Hotel.HotelBookingDetailsScreen;
import com.fp.cheapoair.Home.View.HomeScreen;
import com.fp.cheapoair.Hotel.View.HotelBookingConfirmationPriceDetailsScreen;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;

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

    assertTappable(list);
    open(list, R.id.check_my_booking_flight_header, R.id.check_my_booking_flight_table, R.id.chk_book_book_lst_ticket_bg);
    BookingDetailsScreen flight = next(list, BookingDetailsScreen.class);
    assertTappable(flight);
    assertBeside(flight, R.id.chk_book_dtl_name_label_tv, R.id.chk_book_dtl_name_tv, "Name Ann Lee");
    assertBeside(flight, R.id.chk_book_dtl_booking_number_label_tv, R.id.chk_book_dtl_booking_number_tv, "Booking No. 30001");
    click(flight, R.id.chk_book_cnf_booking_dtl_layout);
    CheckMyBookingDetailsScreen parts = next(flight, CheckMyBookingDetailsScreen.class);
    assertTappable(parts);
    click(parts, R.id.air_book_cnf_flt_dtl_layout);
    BookingFlightDetailScreen legs = next(parts, BookingFlightDetailScreen.class);
    assertBeside(legs, R.id.air_book_cnf_prc_dtls_booking_no_label, R.id.air_book_cnf_prc_dtls_booking_no, "Booking No. 30001");
    assertBeside(legs, R.id.air_book_cnf_prc_dtls_booked_on_label, R.id.air_book_cnf_prc_dtls_booking_date, "Booked On 01-05-2026");
    assertTrue("DEPART above its flights",
        bounds(legs.findViewById(R.id.air_flt_dtls_top_depart_details)).bottom <= bounds(legs.findViewById(R.id.air_flt_dtls_layout_depart)).top);
    String flown = texts(legs);
    assertTrue(flown, flown.contains("|LAX|To|New York|JFK|") && flown.contains("|Depart|Feb 10|08:15AM|Arrive|Feb 10|04:40PM|")
        && flown.contains("Conf. No.:QX7P2L"));
    click(parts, R.id.air_book_cnf_tvl_dtl_layout);
    BookingTravelerDetailScreen travellers = next(parts, BookingTravelerDetailScreen.class);
    assertTappable(travellers);
    assertBeside(travellers, R.id.air_book_cnf_flt_det_name_label, R.id.air_book_cnf_flt_det_passenger_name, "Name Ann Lee");
    assertBeside(travellers, R.id.air_book_cnf_flt_det_passenger_gender_label, R.id.air_book_cnf_flt_det_passenger_gender,
        "Gender Female");
    assertBeside(travellers, R.id.air_book_cnf_flt_det_ticket_number, R.id.air_book_cnf_flt_det_ticket_no_value,
        "Ticket number 0167300011");
    assertBeside(travellers, R.id.air_book_cnf_flt_det_seat_preference_label, R.id.air_book_cnf_flt_det_seat_preference_value,
        "Seat Window seat");
    assertBeside(travellers, R.id.air_book_cnf_flt_det_meal_preference_label, R.id.air_book_cnf_flt_det_meal_preference_value,
        "Meal Vegetarian meal");
    assertBeside(travellers, R.id.air_book_cnf_flt_det_special_services_label, R.id.air_book_cnf_flt_det_special_service_value,
        "Special services No special service");
    click(travellers, R.id.air_conf_trvl_det_traveler_two);
    assertBeside(travellers, R.id.air_book_cnf_flt_det_name_label, R.id.air_book_cnf_flt_det_passenger_name, "Name Leo Lee");
    assertBeside(travellers, R.id.air_book_cnf_flt_det_seat_preference_label, R.id.air_book_cnf_flt_det_seat_preference_value,
        "Seat Aisle seat");
    assertBeside(travellers, R.id.air_book_cnf_flt_det_meal_preference_label, R.id.air_book_cnf_flt_det_meal_preference_value,
        "Meal Any meal");
    click(parts, R.id.air_book_cnf_prc_dtl_layout);
    BookingPriceDetailScreen price = next(parts, BookingPriceDetailScreen.class);
    assertBeside(price, R.id.air_conf_flt_prc_total_charge_label, R.id.air_conf_flt_prc_total_charge_value,
        "Total charges $681.45");
    String fares = texts(price);
    assertFalse(fares, fares.contains("$0.00"));
    assertTrue(fares, fares.contains("|1 Adult|$330.99|$58.41|") && fares.contains("|1 Child|") && fares.contains("$681.45"));
    // on a phone set to a language that writes a decimal comma the fares open as well
    Locale phone = Locale.getDefault();
    Locale.setDefault(Locale.GERMANY);
    try {
      click(parts, R.id.air_book_cnf_prc_dtl_layout);
      assertTrue(texts(next(parts, BookingPriceDetailScreen.class)).contains("|1 Child|"));
    } finally {
      Locale.setDefault(phone);
    }
    click(flight, R.id.chk_book_cnf_flt_watcher_layout);
    Activity check = next(flight, BookingConfirmationFlightWatcherScreen.class);
    click(check, R.id.air_book_cnf_flt_status_layout);
    CMBFlightsListScreen flights = next(check, CMBFlightsListScreen.class);
    assertTappable(flights);
    // a tap on the booked flight's row opens that flight's status
    tapOn(flights, R.id.flight_watcher_flight_list_item_screen_main_layout);
    FlightStatusDetailScreen status = next(flights, FlightStatusDetailScreen.class);
    assertEquals("Skyline Air Flight 402", text(status, R.id.flt_stats_tv_airline_name) + " " + text(status, R.id.flt_stats_tv_flt_number));
    assertBeside(status, R.id.flt_stats_tv_status_label, R.id.flt_stats_tv_update_status, "Status Scheduled");
    assertEquals("LAX", text(status, R.id.flt_stats_depart_tv_location_code).trim());
    click(flight, R.id.chk_book_cnf_share_option_layout);
    assertTappable(next(flight, CMBShareOptionScreen.class));
    WeatherInfoScreenSO trip = new WeatherInfoScreenSO();
    trip.setOriginCode("LAX");
    trip.setDestinationCode("JFK");
    AbstractMediator.launchMediator(new WeatherInfoMediator(flight), trip, true);
    WeatherInfoScreen weather = next(flight, WeatherInfoScreen.class);
    assertBeside(weather, R.id.weather_info_sction_header_tv_origin_label, R.id.weather_info_sction_header_tv_originCode,
        "Origin LAX");
    assertBeside(weather, R.id.weather_info_label_origin_temp_high, R.id.weather_info_tv_origin_temp_high, "High 72°");
    assertBeside(weather, R.id.weather_info_sction_header_tv_destination_label, R.id.weather_info_sction_header_tv_destinationCode,
        "Destination JFK");
    assertBeside(weather, R.id.weather_info_label_destination_temp_low, R.id.weather_info_tv_destination_temp_low, "Low 30°");

    open(list, R.id.check_my_booking_car_header, R.id.check_my_booking_car_table, R.id.chk_book_book_lst_ticket_bg);
    CarBookingDetailsScreen car = next(list, CarBookingDetailsScreen.class);
    assertTappable(car);
    assertBeside(car, R.id.chk_book_dtl_booking_number_label_tv, R.id.chk_book_dtl_booking_number_tv, "Booking No. 30002");
    assertBeside(car, R.id.chk_book_dtl_booked_on_label_tv, R.id.chk_book_dtl_booked_on_tv, "Booked On 01-05-2026");
    open(list, R.id.check_my_booking_hotel_header, R.id.check_my_booking_hotel_table, R.id.hotel_cmb_lst_ticket_bg);
    HotelBookingDetailsScreen hotel = next(list, HotelBookingDetailsScreen.class);
    assertTappable(hotel);
    assertBeside(hotel, R.id.hotel_chk_book_dtl_name_label_tv, R.id.hotel_chk_book_dtl_name_tv, "Name Ann Lee");
    assertBeside(hotel, R.id.hotel_chk_book_dtl_pnr_label_tv, R.id.hotel_chk_book_dtl_pnr_number_tv, "Supplier No: H30003");
    tapOn(hotel, R.id.hotel_chk_book_cnf_price_detail_layout);
    HotelBookingConfirmationPriceDetailsScreen stay = next(hotel, HotelBookingConfirmationPriceDetailsScreen.class);
    // the four nights ($228.15, $228.15, $262.37, $262.37) before taxes, then with their taxes
    assertBeside(stay, R.id.hotel_booking_confirmation_room_subtotal_textview, R.id.hotel_booking_confirmation_room_subtotal_price_textview,
        "Room Sub-Total: $981.04");
    assertBeside(stay, R.id.hotel_booking_confirmation_room_total_reservation_price_text_textview,
        R.id.hotel_booking_confirmation_room_total_reservation_price_textview, "Total reservation price: $1118.39");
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

  /** A hotel booking's status stays as sent when its CCD flag follows it. */
  @Test
  public void hotelBookingKeepsItsStatusBesideItsCcdFlag() throws Exception {
    HotelBookingDetailParser parser = new HotelBookingDetailParser();
    SAXParserFactory factory = SAXParserFactory.newInstance();
    factory.setNamespaceAware(true);
    factory.newSAXParser().parse(new InputSource(new StringReader("<CheckMyBookingsHotelDetailRS><BookingStatus>Confirmed</BookingStatus>"
        + "<IsBookingStatusCCD>true</IsBookingStatusCCD></CheckMyBookingsHotelDetailRS>")), parser);
    assertEquals("Confirmed", parser.checkMyBookingsHotelDetailVO.getBookingStatus());
    assertTrue(parser.checkMyBookingsHotelDetailVO.isBookingStatusCCD());
  }

  /** The e-mail summary of a car booking names the driver, the day it was booked and the pick-up and drop-off places and times. */
  @Test
  public void carBookingMailNamesDriverAndPlaces() throws Exception {
    MyBookingListingScreen list = annsBookings();
    open(list, R.id.check_my_booking_car_header, R.id.check_my_booking_car_table, R.id.chk_book_book_lst_ticket_bg);
    CarBookingDetailsScreen car = next(list, CarBookingDetailsScreen.class);
    java.lang.reflect.Method send = CarBookingDetailsScreen.class.getDeclaredMethod("sendEmail");
    send.setAccessible(true);
    send.invoke(car);
    android.content.Intent mail = shadowOf(car).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
    String body = String.valueOf(mail.getCharSequenceExtra(android.content.Intent.EXTRA_TEXT));
    assertTrue(body, !body.contains("null") && body.contains("Ann Lee") && body.contains("02-10-2027 06:00 PM")
        && body.contains("02-14-2027 10:00 AM") && body.contains("Booked on:01-05-2026"));
  }

  /** A round trip that flies home from another New York airport: only the return flight bears the nearby-airport note. */
  @Test
  public void nearbyAirportNoteMarksOnlyTheFlightThatUsesOne() {
    MyBookingListingScreen list = annsBookings();
    open(list, R.id.check_my_booking_flight_header, R.id.check_my_booking_flight_table, R.id.chk_book_book_lst_ticket_bg);
    BookingDetailsScreen flight = next(list, BookingDetailsScreen.class);
    click(flight, R.id.chk_book_cnf_booking_dtl_layout);
    CheckMyBookingDetailsScreen parts = next(flight, CheckMyBookingDetailsScreen.class);
    click(parts, R.id.air_book_cnf_flt_dtl_layout);
    android.content.Intent shown = shadowOf(parts).getNextStartedActivity();
    FlightDetailsVO back = new FlightDetailsVO();
    back.setAirlineName("Skyline Air");
    back.setFlightNumber("403");
    back.setSourceCity("LGA");
    back.setDestinationCity("LAX");
    back.setDepartureTime("17Feb27 09:00 AM");
    back.setArrivalTime("17Feb27 12:30 PM");
    back.setCabin("Economy");
    back.setClass("Y");
    back.setBoundType("1");
    ((BookingDetailsSO) shown.getSerializableExtra("INIT_DATA")).getMyFlightArray().add(back);
    BookingFlightDetailScreen legs = org.robolectric.Robolectric.buildActivity(BookingFlightDetailScreen.class, shown).setup().get();
    assertEquals(View.INVISIBLE, legs.findViewById(R.id.air_flt_dtls_layout_depart).findViewById(R.id.flight_detail_layout_alerts_label).getVisibility());
    assertEquals(View.VISIBLE, legs.findViewById(R.id.air_flt_dtls_layout_return).findViewById(R.id.flight_detail_layout_alerts_label).getVisibility());
  }

  /** A round trip whose flight home alone needs the bags checked in again: the baggage alert link tells of that flight. */
  @Test
  public void baggageAlertOfTheFlightHomeAloneIsShown() {
    MyBookingListingScreen list = annsBookings();
    open(list, R.id.check_my_booking_flight_header, R.id.check_my_booking_flight_table, R.id.chk_book_book_lst_ticket_bg);
    BookingDetailsScreen flight = next(list, BookingDetailsScreen.class);
    click(flight, R.id.chk_book_cnf_booking_dtl_layout);
    CheckMyBookingDetailsScreen parts = next(flight, CheckMyBookingDetailsScreen.class);
    click(parts, R.id.air_book_cnf_flt_dtl_layout);
    android.content.Intent shown = shadowOf(parts).getNextStartedActivity();
    FlightDetailsVO back = new FlightDetailsVO();
    back.setAirlineName("Skyline Air");
    back.setSourceCity("JFK");
    back.setDestinationCity("LAX");
    back.setCabin("Economy");
    back.setBoundType("1");
    back.setBaggageAlert(true);
    ((BookingDetailsSO) shown.getSerializableExtra("INIT_DATA")).getMyFlightArray().add(back);
    BookingFlightDetailScreen legs = org.robolectric.Robolectric.buildActivity(BookingFlightDetailScreen.class, shown).setup().get();
    click(legs, R.id.air_flt_detail_txt_BaggageAlert);
    assertTrue(alert(), alert().startsWith("Return: JFK - LAX"));
  }

  /** The list of Ann Lee's bookings, looked up by her e-mail, last name and zip. */
  private static MyBookingListingScreen annsBookings() {
    HomeScreen home = home();
    click(home, R.id.home_main_screen_mybookings_linearlayout);
    CheckMyBookingScreen lookup = next(home, CheckMyBookingScreen.class);
    type(lookup, R.id.chk_my_book_home_email_address, "ann@example.com");
    type(lookup, R.id.chk_my_book_home_passenger_name, "Lee");
    type(lookup, R.id.chk_my_book_home_passenger_phnumber, "90045");
    menu(lookup);
    return next(lookup, MyBookingListingScreen.class);
  }

  /** Taps the first booking of a section of the list, on its ticket, which covers what the row shows, under the heading. */
  private static void open(Activity list, int heading, int table, int ticket) {
    ViewGroup rows = list.findViewById(table);
    View row = rows.getChildAt(0);
    View tap = row.findViewById(ticket);
    assertTrue("heading above its rows", bounds(list.findViewById(heading)).bottom <= bounds(row).top);
    List<TextView> shown = new ArrayList<>();
    shownTexts(row, shown);
    for (TextView text : shown) {
      assertTrue(text.getText() + " lies on the ticket", bounds(tap).contains(bounds(text)));
    }
    tap.performClick();
    idle();
  }

  private static void shownTexts(View view, List<TextView> into) {
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      into.add((TextView) view);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        shownTexts(((ViewGroup) view).getChildAt(i), into);
      }
    }
  }

  private static Rect bounds(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
  }
}
