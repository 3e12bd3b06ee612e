package com.fp.cheapoair.Hotel;

import static com.fp.cheapoair.ScreenFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import backend.CheapoairSoap;

import com.fp.cheapoair.Base.View.LocationSelectionScreen;
import com.fp.cheapoair.Home.View.HomeScreen;
import com.fp.cheapoair.Hotel.View.*;
import com.fp.cheapoair.Hotel.View.HotelSearch.*;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Hotel job: search, list and map, details and rooms, guests, payment, confirmation; the stay's date rules. */
@RunWith(RobolectricTestRunner.class)
public class HotelJobTest {
  @Before
  public void setUp() throws Exception {
    ScreenFlow.setUp();
  }

  @After
  public void tearDown() {
    ScreenFlow.tearDown();
  }

  @Test
  public void searchChooseAndBookTwoRooms() {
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
    pickDay(dates, "10");
    click(dates, R.id.hotel_date_checkout_black_button_selected);
    pickDay(dates, "13");
    assertTrue(texts(dates).contains("| 3 |"));
    menu(dates);
    returnTo(dates, search);

    click(search, R.id.hotel_search_room_selection_relative_layout);
    HotelRoomSelectionScreen roomCount = next(search, HotelRoomSelectionScreen.class);
    click(roomCount, R.id.hotel_room_selection_screen_room_plus_button);
    menu(roomCount);
    returnTo(roomCount, search);

    menu(search);
    HotelAvailableListScreen list = next(search, HotelAvailableListScreen.class);
    ListView hotels = list.findViewById(R.id.hotel_available_screen_customise_list);
    assertEquals("the three hotels of the city", 3, hotels.getAdapter().getCount());
    hotels.performItemClick(null, 1, 1);
    HotelDetailsScreen details = next(list, HotelDetailsScreen.class);
    assertTrue(texts(details).contains("Family room"));
    click(details, R.id.hotel_map_imageview);
    next(details, HotelMapActivity.class);
    click(details, R.id.hotel_see_all_rooms_textview);
    next(details, HotelRoomInformationScreen.class);

    menu(details);
    HotelRoomPriceDetailsScreen price = next(details, HotelRoomPriceDetailsScreen.class);
    assertBeside(price, R.id.hotel_room_subtotal_textview, R.id.hotel_room_subtotal_price_textview, "Room Sub-Total: $714.00");
    String priced = texts(price);
    assertTrue(priced, priced.contains("2 Rooms") && priced.contains("$714.00"));
    click(price, R.id.hotel_room_promo_code_textview);
    android.app.AlertDialog promo = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) promo.findViewById(R.id.edittext_promocode)).setText("HOTEL20");
    promo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    await(() -> ShadowAlertDialog.getLatestAlertDialog() != promo && alert() != null);
    assertEquals("$20.00", alert());
    dismissAlert();
    assertTrue(texts(price), texts(price).contains("-$20.00"));

    menu(price);
    HotelGuestsInformationScreen guests = next(price, HotelGuestsInformationScreen.class);
    touch(guests, R.id.hotel_guests_title_edittext);
    choose(1);
    type(guests, R.id.hotel_guests_first_name_edittext, "Ann");
    type(guests, R.id.hotel_guests_last_name_edittext, "L");
    click(guests, R.id.hotel_guests_room_2_textview);
    touch(guests, R.id.hotel_guests_title_edittext);
    choose(0);
    type(guests, R.id.hotel_guests_first_name_edittext, "Ben");
    type(guests, R.id.hotel_guests_last_name_edittext, "Lee");
    menu(guests);
    assertTrue("room 1's one-letter last name is refused", texts(guests).contains("First Guest in Room 1|Mrs|Ann|L|"));
    dismissAlert(guests);
    type(guests, R.id.hotel_guests_last_name_edittext, "Lee");
    menu(guests);

    HotelPaymentDetailsScreen payment = next(guests, HotelPaymentDetailsScreen.class);
    touch(payment, R.id.hotel_pmt_dtl_credit_card_type_edittext);
    choose(1);
    type(payment, R.id.hotel_pmt_dtl_credit_card_holder_number_edittext, "5555555555554444");
    type(payment, R.id.hotel_pmt_dtl_credit_card_holder_name_edittext, "Ann Lee");
    type(payment, R.id.hotel_pmt_dtl_credit_ccvNumber_edittext, "321");
    payment.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("CreditCardDate", "6-1-2030"));
    type(payment, R.id.hotel_pmt_dtl_address1_textview, "1 Main St");
    type(payment, R.id.hotel_pmt_dtl_town_city_edittext, "Springfield");
    touch(payment, R.id.hotel_pmt_dtl_edittext);
    choose(4);
    type(payment, R.id.hotel_pmt_dtl_postal_code_edittext, "90045");
    type(payment, R.id.hotel_pmt_dtl_billing_phone_number_edittext, "3105550100");
    type(payment, R.id.hotel_pmt_dtl_email_edittext, "ann@example.com");
    type(payment, R.id.hotel_pmt_dtl_retype_email_edittext, "ann@example.com");
    click(payment, R.id.hotel_pmt_dtl_toggle_promotion_checkbox);
    menu(payment);

    HotelBookingConfirmationScreen done = next(payment, HotelBookingConfirmationScreen.class);
    assertTrue(texts(done).matches(".*\\|4\\d{4}\\|Booking No.*"));
    click(done, R.id.hotel_book_cnf_tvl_dtl_layout);
    String rooms = texts(next(done, HotelBookingConfirmationGuestsInformationScreen.class));
    assertTrue(rooms, rooms.contains("Ann Lee") && rooms.contains("-1|"));
    click(done, R.id.hotel_book_cnf_flt_dtl_layout);
    assertTrue(texts(next(done, HotelBookingConfirmationHotelAndRoomScreen.class)).contains("Bryant Garden Inn"));
    click(done, R.id.hotel_book_cnf_prc_dtl_layout);
    assertTrue(texts(next(done, HotelBookingConfirmationPriceDetailsScreen.class)).contains("$743.98"));
    String booking = CheapoairSoap.requests.stream().filter(r -> r.contains("BookHotelRQ")).reduce((x, y) -> y).get();
    assertTrue(booking, booking.contains("HOTEL20</fpp1:CouponCode><fpp1:CouponDiscountAmount>20<"));
  }

  @Test
  public void stayMustEndAfterItStarts() {
    HomeScreen home = home();
    click(home, R.id.home_main_screen_hotel_linearlayout);
    HotelSearchScreen search = next(home, HotelSearchScreen.class);
    click(search, R.id.hotel_search_checkin_date_relative_layout);
    HotelDateSelectionScreen dates = next(search, HotelDateSelectionScreen.class);
    click(dates, R.id.nextMonth);
    pickDay(dates, "10");
    click(dates, R.id.hotel_date_checkout_black_button_selected);
    pickDay(dates, "10");
    menu(dates);
    assertEquals("The Check In date cannot be the same as the Check Out date. ", alert());
    dismissAlert(dates);
    pickDay(dates, "8");
    menu(dates);
    assertEquals("The Check Out date can\u2019t be before the Check In date.", alert());
    assertTrue(!dates.isFinishing());
  }

  /** Taps the day of the month shown in the calendar grid. */
  private static void pickDay(Activity dates, String dayOfMonth) {
    GridView grid = dates.findViewById(R.id.hotel_date_time_screen_date_picker);
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      View cell = grid.getAdapter().getView(i, null, grid);
      View day = cell.findViewById(R.id.calendar_day_gridcell);
      if (day.isClickable() && ((String) day.getTag()).startsWith(dayOfMonth + "-")) {
        day.performClick();
        idle();
        return;
      }
    }
    throw new AssertionError("no day " + dayOfMonth);
  }
}
