package com.fp.cheapoair.Hotel;

import static com.fp.cheapoair.ScreenFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.CheapoairSoap;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.fp.cheapoair.Base.View.LocationSelectionScreen;
import com.fp.cheapoair.Home.View.HomeScreen;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelCouponDiscount.HotelRoomPriceAndCouponDetailsSO;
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
    // three nights next month from its first Sunday on or after the 10th: no Friday or Saturday night, which costs more
    Calendar checkIn = Calendar.getInstance();
    checkIn.add(Calendar.MONTH, 1);
    checkIn.set(Calendar.DAY_OF_MONTH, 10);
    while (checkIn.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
      checkIn.add(Calendar.DAY_OF_MONTH, 1);
    }
    click(dates, R.id.nextMonth);
    pickDay(dates, String.valueOf(checkIn.get(Calendar.DAY_OF_MONTH)));
    click(dates, R.id.hotel_date_checkout_black_button_selected);
    pickDay(dates, String.valueOf(checkIn.get(Calendar.DAY_OF_MONTH) + 3));
    assertBeside(dates, R.id.hotel_date_total_no_of_nights_label, R.id.hotel_date_total_no_of_nights, "Number of Nights Selected :  3 ");
    assertTappable(dates);
    menu(dates);
    returnTo(dates, search);

    tapOn(search, R.id.hotel_search_refine_search_relative_layout);
    tapOn(search, R.id.hotel_search_screen_star_rating_relative_layout);
    dragLowerStar(search, 2);
    assertEquals("Between 3 and 5", text(search, R.id.hotel_search_screen_tv_label_star_rating));

    click(search, R.id.hotel_search_room_selection_relative_layout);
    HotelRoomSelectionScreen roomCount = next(search, HotelRoomSelectionScreen.class);
    tapOn(roomCount, R.id.hotel_room_selection_screen_room_plus_button);
    assertBeside(roomCount, R.id.hotel_guest_selection_screen_tv_label_adults, R.id.hotel_guest_selection_screen_tv_total_adult, "Adults 2");
    assertBeside(roomCount, R.id.hotel_guest_selection_screen_tv_label_children, R.id.hotel_guest_selection_screen_tv_total_children, "Children 0");
    assertTappable(roomCount);
    menu(roomCount);
    returnTo(roomCount, search);
    assertBeside(search, R.id.hotel_search_tv_label_room, R.id.hotel_search_tv_total_room, "Rooms (2)");
    assertBeside(search, R.id.hotel_search_tv_lable_guest, R.id.hotel_search_tv_total_guest, "Guests 4");
    assertTappable(search);

    menu(search);
    HotelAvailableListScreen list = next(search, HotelAvailableListScreen.class);
    assertTrue("from 3 stars", sent("StarRatingMinValue>3<") > 0);
    ListView hotels = list.findViewById(R.id.hotel_available_screen_customise_list);
    assertEquals("the three hotels of the city", 3, hotels.getAdapter().getCount());
    assertOneRow(list, R.id.hotel_star_linear_layout);
    assertTappable(list);
    tapOn(list, R.id.hotel_sort_by_textview);
    HotelSortByScreen sort = next(list, HotelSortByScreen.class);
    int[] orders = {R.id.hotel_price_textview, R.id.hotel_star_textview, R.id.hotel_guest_rating_textview, R.id.hotel_popularity_textview};
    for (int i = 1; i < orders.length; i++) {
      assertAbove(sort.findViewById(orders[i - 1]), sort.findViewById(orders[i]));
    }
    assertTappable(sort);
    tapOn(sort, R.id.hotel_popularity_textview);
    returnTo(sort, list);
    hotels.performItemClick(null, 1, 1);
    HotelDetailsScreen details = next(list, HotelDetailsScreen.class);
    assertTrue(texts(details).contains("Family room"));
    assertOneRow(details, R.id.hotel_star_rating_layout);
    assertTappable(details);
    click(details, R.id.hotel_map_imageview);
    HotelMapActivity map = next(details, HotelMapActivity.class);
    assertTappable(map);
    tapOn(details, R.id.hotel_guest_rating_relativelayout);
    assertTrue(next(details, HotelWebsiteDisplayScreen.class).getIntent().getStringExtra("URL_PATH").endsWith("/hotelreviews?hotel=NY102"));
    swipeTo(details, R.id.hotel_see_all_rooms_textview);
    tapOn(details, R.id.hotel_see_all_rooms_textview);
    HotelRoomInformationScreen roomInfo = next(details, HotelRoomInformationScreen.class);
    assertTrue("the fourth room", texts(roomInfo).contains("Accessible room"));
    assertOneRow(roomInfo, R.id.hotel_star_rating_layout);
    assertTappable(roomInfo);

    menu(details);
    HotelRoomPriceDetailsScreen price = next(details, HotelRoomPriceDetailsScreen.class);
    assertBeside(price, R.id.hotel_room_subtotal_textview, R.id.hotel_room_subtotal_price_textview, "Room Sub-Total: $714.00");
    String priced = texts(price);
    assertTrue(priced, priced.contains("2 Rooms") && priced.contains("$714.00"));
    assertBeside(price, R.id.hotel_room_reservation_textview, R.id.hotel_room_total_price_textview, "Total Reservation Price $813.96");
    assertBeside(price, R.id.hotel_room_room_description_textview, R.id.hotel_room_room_description_text_textview,
        "Room Description: Standard room, 1 queen bed");
    assertOneRow(price, R.id.hotel_room_star_rating_layout);
    assertTappable(price);
    click(price, R.id.hotel_room_promo_code_textview);
    android.app.AlertDialog promo = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) promo.findViewById(R.id.edittext_promocode)).setText("HOTEL20");
    promo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    await(() -> ShadowAlertDialog.getLatestAlertDialog() != promo && alert() != null);
    assertEquals("$20.00", alert());
    dismissAlert();
    assertBeside(price, R.id.hotel_room_promo_code_text_textview, R.id.hotel_room_promo_code_amount_textview, "Promo Code Discount: -$20.00");

    menu(price);
    HotelGuestsInformationScreen guests = next(price, HotelGuestsInformationScreen.class);
    touch(guests, R.id.hotel_guests_title_edittext);
    choose(2);
    type(guests, R.id.hotel_guests_first_name_edittext, "Ann");
    type(guests, R.id.hotel_guests_last_name_edittext, "L");
    click(guests, R.id.hotel_guests_room_2_textview);
    touch(guests, R.id.hotel_guests_title_edittext);
    choose(1);
    type(guests, R.id.hotel_guests_first_name_edittext, "Ben");
    type(guests, R.id.hotel_guests_last_name_edittext, "Lee");
    assertLabelled(guests, R.id.hotel_guests_title_edittext, "Title");
    assertLabelled(guests, R.id.hotel_guests_first_name_edittext, "First name");
    assertLabelled(guests, R.id.hotel_guests_last_name_edittext, "Last name");
    assertTappable(guests);
    menu(guests);
    assertEquals("room 1's one-letter last name is refused", "First Guest in Room 1 Mrs Ann L",
        text(guests, R.id.hotel_guests_lead_guest_strip_textview) + " " + text(guests, R.id.hotel_guests_title_edittext) + " "
        + text(guests, R.id.hotel_guests_first_name_edittext) + " " + text(guests, R.id.hotel_guests_last_name_edittext));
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
    assertLabelled(payment, R.id.hotel_pmt_dtl_credit_card_holder_name_edittext, "Name on card");
    assertLabelled(payment, R.id.hotel_pmt_dtl_credit_card_type_edittext, "Card type");
    assertLabelled(payment, R.id.hotel_pmt_dtl_card_validate_date_edittext, "Expires");
    assertLabelled(payment, R.id.hotel_pmt_dtl_address1_textview, "Address 1");
    assertLabelled(payment, R.id.hotel_pmt_dtl_billing_phone_number_edittext, "Billing phone");
    assertLabelled(payment, R.id.hotel_pmt_dtl_email_edittext, "E-mail");
    assertLabelled(payment, R.id.hotel_pmt_dtl_retype_email_edittext, "Re-type e-mail");
    assertAbove(payment.findViewById(R.id.hotel_pmt_dtl_payment_info_textview), payment.findViewById(R.id.hotel_pmt_dtl_credit_card_holder_name_edittext));
    assertAbove(payment.findViewById(R.id.hotel_pmt_dtl_billing_address_label_textview), payment.findViewById(R.id.hotel_pmt_dtl_address1_textview));
    assertAbove(payment.findViewById(R.id.hotel_pmt_dtl_billing_phone_number_edittext), payment.findViewById(R.id.hotel_pmt_dtl_contact_info_label_textview));
    assertAbove(payment.findViewById(R.id.hotel_pmt_dtl_contact_info_label_textview), payment.findViewById(R.id.hotel_pmt_dtl_email_edittext));
    assertBeside(payment, R.id.hotel_pmt_dtl_toggle_promotion_checkbox, R.id.hotel_pmt_dtl_send_me_promotion_textview, " Send me promotions");
    assertTappable(payment);
    menu(payment);

    HotelBookingConfirmationScreen done = next(payment, HotelBookingConfirmationScreen.class);
    String number = text(done, R.id.hotel_book_cnf_booking_number);
    assertTrue(number, number.matches("4\\d{4}"));
    assertBeside(done, R.id.hotel_book_cnf_your_flt_booked_label, R.id.hotel_book_cnf_ticket_booking_emailID, "Itinerary emailed to: ann@example.com");
    assertBeside(done, R.id.hotel_book_cnf_booking_number_label, R.id.hotel_book_cnf_booking_number, "Booking No.: " + number);
    assertBeside(done, R.id.hotel_book_cnf_booked_on_label, R.id.hotel_book_cnf_booking_date,
        "Booked On: " + new SimpleDateFormat("MM-dd-yyyy").format(new Date()));
    assertBeside(done, R.id.hotel_book_cnf_supplier_no_label, R.id.hotel_book_cnf_supplier_no_text, "Supplier No.: H" + number);
    assertTappable(done);
    click(done, R.id.hotel_book_cnf_tvl_dtl_layout);
    HotelBookingConfirmationGuestsInformationScreen gi = next(done, HotelBookingConfirmationGuestsInformationScreen.class);
    assertBeside(gi, R.id.hotel_booking_confirmation_guests_name_text_textview, R.id.hotel_booking_confirmation_guests_name_textview, "Name: Ann Lee");
    assertBeside(gi, R.id.hotel_booking_confirmation_guests_confirmation_text_textview, R.id.hotel_booking_confirmation_guests_confirmation_textview,
        "Confirmation No.: H" + number + "-1");
    assertTappable(gi);
    click(done, R.id.hotel_book_cnf_flt_dtl_layout);
    HotelBookingConfirmationHotelAndRoomScreen hr = next(done, HotelBookingConfirmationHotelAndRoomScreen.class);
    assertTrue(texts(hr).contains("Bryant Garden Inn"));
    assertBeside(hr, R.id.hotel_booking_confirmation_room_reservation_textview, R.id.hotel_booking_confirmation_room_total_price_textview,
        "Total Reservation Price $793.96");
    assertBeside(hr, R.id.hotel_booking_confirmation_room_room_description_textview, R.id.hotel_booking_confirmation_room_room_description_text_textview,
        "Room Description: Standard room, 1 queen bed");
    assertOneRow(hr, R.id.hotel_booking_confirmation_room_star_rating_layout);
    assertTappable(hr);
    click(done, R.id.hotel_book_cnf_prc_dtl_layout);
    HotelBookingConfirmationPriceDetailsScreen pd = next(done, HotelBookingConfirmationPriceDetailsScreen.class);
    assertBeside(pd, R.id.hotel_booking_confirmation_room_subtotal_textview, R.id.hotel_booking_confirmation_room_subtotal_price_textview, "Room Sub-Total: $714.00");
    assertBeside(pd, R.id.hotel_booking_confirmation_room_taxesperfees_textview, R.id.hotel_booking_confirmation_room_taxpernight_textview,
        "Taxes/Fees (per night): $33.32");
    assertBeside(pd, R.id.hotel_booking_confirmation_room_oldprice_textview, R.id.hotel_booking_confirmation_room_old_price_textview, "Old Price: $813.96");
    assertBeside(pd, R.id.hotel_booking_confirmation_room_promo_code_text_textview, R.id.hotel_booking_confirmation_room_promo_code_amount_textview,
        "Promo Code Amount: -$20.00");
    assertBeside(pd, R.id.hotel_booking_confirmation_room_total_reservation_price_text_textview, R.id.hotel_booking_confirmation_room_total_reservation_price_textview,
        "Total reservation price: $793.96");
    String priceRows = texts(pd);
    assertTrue("two rooms, no credit or trip saving: " + priceRows, priceRows.contains("Room 2|") && !priceRows.contains("Room 3")
        && !priceRows.contains("Booking Credit") && !priceRows.contains("Trip Saving"));
    assertTappable(pd);
    String booking = CheapoairSoap.requests.stream().filter(r -> r.contains("BookHotelRQ")).reduce((x, y) -> y).get();
    assertTrue(booking, booking.contains("HOTEL20</fpp1:CouponCode><fpp1:CouponDiscountAmount>20<"));
  }

  /** A promo code whose discount the user cancels is not passed on to the guest screen. */
  @Test
  public void cancelledPromoCodeIsNotKept() {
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
    pickDay(dates, "12");
    menu(dates);
    returnTo(dates, search);
    menu(search);
    HotelAvailableListScreen list = next(search, HotelAvailableListScreen.class);
    ((ListView) list.findViewById(R.id.hotel_available_screen_customise_list)).performItemClick(null, 0, 0);
    HotelDetailsScreen details = next(list, HotelDetailsScreen.class);
    menu(details);
    HotelRoomPriceDetailsScreen price = next(details, HotelRoomPriceDetailsScreen.class);
    click(price, R.id.hotel_room_promo_code_textview);
    android.app.AlertDialog promo = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) promo.findViewById(R.id.edittext_promocode)).setText("HOTEL20");
    promo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    await(() -> ShadowAlertDialog.getLatestAlertDialog() != promo && alert() != null);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle();
    menu(price);
    HotelGuestsInformationScreen guests = next(price, HotelGuestsInformationScreen.class);
    assertNull(((HotelRoomPriceAndCouponDetailsSO) guests.getIntent().getSerializableExtra("INIT_DATA")).getCouponDetails());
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

  /** A lower thumb let go between two stars snaps to the nearer one, and the range shown and searched is where it snapped. */
  @Test
  public void starRangeIsWhereTheThumbSnaps() {
    HomeScreen home = home();
    click(home, R.id.home_main_screen_hotel_linearlayout);
    HotelSearchScreen search = next(home, HotelSearchScreen.class);
    tapOn(search, R.id.hotel_search_refine_search_relative_layout);
    tapOn(search, R.id.hotel_search_screen_star_rating_relative_layout);
    dragLowerStar(search, 1.6f);
    assertEquals("Between 3 and 5", text(search, R.id.hotel_search_screen_tv_label_star_rating));
  }

  /** Checks the field's label (the text opening its row) reads {@code label} and stands on the field's line, before it. */
  private static void assertLabelled(Activity screen, int field, String label) {
    TextView fieldView = screen.findViewById(field);
    assertBeside(((ViewGroup) fieldView.getParent()).getChildAt(0), fieldView, label + " " + fieldView.getText());
  }

  /** Checks the views the layout holds (the star rating) stand side by side in one row. */
  private static void assertOneRow(Activity screen, int layout) {
    ViewGroup row = screen.findViewById(layout);
    assertTrue("stars shown", row.getChildCount() > 1);
    for (int i = 1; i < row.getChildCount(); i++) {
      assertEquals("one row", row.getChildAt(0).getTop(), row.getChildAt(i).getTop());
      assertTrue("side by side", row.getChildAt(i).getLeft() >= row.getChildAt(i - 1).getRight());
    }
  }

  /**
   * Drags the star slider's lower thumb up by {@code stars} stars, as a finger does: down on the
   * thumb, along the track, up where it snaps.
   */
  private static void dragLowerStar(Activity search, float stars) {
    View slider = search.findViewById(R.id.hotel_star_rating_slider_layout);
    int thumb = 24; // the thumb bitmap's width in the mdpi window
    int[] at = new int[2];
    slider.getLocationInWindow(at);
    float x = at[0] + thumb / 2f;
    float y = at[1] + slider.getHeight() / 2f;
    float to = x + stars * ((slider.getWidth() - 2 * thumb) / 4);
    long now = android.os.SystemClock.uptimeMillis();
    View window = search.getWindow().getDecorView();
    window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
    window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_MOVE, (x + to) / 2, y, 0));
    window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 200, android.view.MotionEvent.ACTION_MOVE, to, y, 0));
    window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 300, android.view.MotionEvent.ACTION_UP, to, y, 0));
    idle();
  }

  /** Swipes the screen up, as a finger does, until the view is drawn whole in the window (ten swipes at most). */
  private static void swipeTo(Activity screen, int id) {
    View view = screen.findViewById(id);
    View window = screen.getWindow().getDecorView();
    android.graphics.Rect seen = new android.graphics.Rect();
    for (int i = 0; i < 10 && !(view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight()); i++) {
      float x = window.getWidth() / 2f;
      float from = window.getHeight() * 0.7f;
      float to = window.getHeight() * 0.4f;
      long now = android.os.SystemClock.uptimeMillis();
      window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
      for (int k = 1; k <= 10; k++) {
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20 * k, android.view.MotionEvent.ACTION_MOVE, x, from + (to - from) * k / 10, 0));
      }
      // held still before lifting, so the screen does not fling on
      window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 1000, android.view.MotionEvent.ACTION_MOVE, x, to, 0));
      window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 1000, android.view.MotionEvent.ACTION_UP, x, to, 0));
      idle();
    }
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
