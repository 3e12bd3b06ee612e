package com.fp.cheapoair.Car;

import static com.fp.cheapoair.ScreenFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;

import com.fp.cheapoair.Base.View.LocationSelectionScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.View.CarSearch.*;
import com.fp.cheapoair.Home.View.HomeScreen;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Car job: search, list, details and policies, promo code, driver, payment, confirmation; and the
 * rules it rests on (rental dates, coupon limit, driver age).
 */
@RunWith(RobolectricTestRunner.class)
public class CarJobTest {
  @Before
  public void setUp() throws Exception {
    ScreenFlow.setUp();
  }

  @After
  public void tearDown() {
    ScreenFlow.tearDown();
  }

  @Test
  public void searchChooseAndBookACar() {
    CarSearchScreen search = searchScreen(10, 13);
    menu(search);
    CarAvailableListScreen list = next(search, CarAvailableListScreen.class);
    ListView cars = list.findViewById(R.id.car_available_screen_customise_list);
    assertEquals("a header row and the five cars of the counter", 6, cars.getAdapter().getCount());
    cars.performItemClick(null, 1, 1);
    CarDetailsScreen details = next(list, CarDetailsScreen.class);
    assertTrue(texts(details).contains("3 day rental"));
    click(details, R.id.car_detail_txt_car_policy);
    assertTrue(texts(next(details, CarPolicyScreen.class)).contains("Age Policy"));

    menu(details);
    CarPriceSummaryScreen price = next(details, CarPriceSummaryScreen.class);
    promoCode(price, "NOSUCHCODE");
    assertEquals("The coupon code is not valid.", alert());
    dismissAlert();
    promoCode(price, "CARSAVE10");
    assertEquals("$10.00", alert());
    dismissAlert();
    assertTrue(texts(price).contains("-$10.00"));

    menu(price);
    CarDriverDetailsScreen driver = next(price, CarDriverDetailsScreen.class);
    type(driver, R.id.car_trvl_det_detail_first_name, "Ann");
    type(driver, R.id.car_trvl_det_detail_last_name, "Lee");
    touch(driver, R.id.car_trvl_det_detail_age);
    pickDate(1985, 4, 12);
    touch(driver, R.id.car_trvl_det_detail_gender);
    choose(1);
    ViewGroup equipment = driver.findViewById(R.id.car_trvl_det_detail_equipment_layout);
    int checked = 0;
    for (int i = 0; i < equipment.getChildCount() && checked < 2; i++) {
      CheckBox box = equipment.getChildAt(i).findViewById(R.id.car_equp_list_item_chekbx);
      if (box != null) {
        box.performClick();
        checked++;
      }
    }
    menu(driver);

    CarPaymentDetailsScreen payment = next(driver, CarPaymentDetailsScreen.class);
    touch(payment, R.id.car_pmt_dtl_credit_card_type);
    choose(0);
    type(payment, R.id.car_pmt_dtl_credit_card_holder_number, "4111111111111111");
    type(payment, R.id.car_pmt_dtl_credit_card_holder_name, "Ann Lee");
    type(payment, R.id.car_pmt_dtl_credit_ccvNumber, "123");
    payment.onActivityResult(CarPaymentDetailsScreen.REQUEST_CODE_DATE_SCREEN, Activity.RESULT_OK,
        new Intent().putExtra("CreditCardDate", "4-1-2031"));
    type(payment, R.id.car_pmt_dtl_address1, "1 Main St");
    type(payment, R.id.car_pmt_dtl_town_city, "Springfield");
    touch(payment, R.id.car_pmt_dtl_stateUSOrCanada);
    choose(4);
    type(payment, R.id.car_pmt_dtl_postal_code, "90045");
    type(payment, R.id.car_pmt_dtl_billing_phone_number, "3105550100");
    type(payment, R.id.car_pmt_dtl_email, "ann@example.com");
    type(payment, R.id.car_pmt_dtl_retype_email, "ann@example.com");
    click(payment, R.id.car_pmt_dtl_toggle_permotion);
    menu(payment);

    CarBookingConfirmationMainScreen done = next(payment, CarBookingConfirmationMainScreen.class);
    String booked = texts(done);
    assertTrue(booked, booked.contains("Ann Lee") && booked.matches(".*\\|4\\d{4}\\|.*"));
    click(done, R.id.car_book_cnf_tvl_dtl_layout);
    String driverShown = texts(next(done, CarBookingConfirmationDriverDetailsScreen.class));
    assertTrue(driverShown, driverShown.contains("Child Seat") && driverShown.contains("Navigation System"));
    click(done, R.id.car_book_cnf_prc_dtl_layout);
    String priceShown = texts(next(done, CarBookingConfirmationPriceDetailsScreen.class));
    assertTrue(priceShown, priceShown.contains("$10.00"));
    click(done, R.id.car_book_cnf_flt_dtl_layout);
    assertTrue(texts(next(done, CarBookingConfirmationCarDetailsScreen.class)).contains("LAX Rental Car Center"));
  }

  /** The car search screen from the home screen, filled in for LAX from and to the given days ahead. */
  private static CarSearchScreen searchScreen(int pickUpInDays, int dropOffInDays) {
    HomeScreen home = home();
    click(home, R.id.home_main_screen_car_linearlayout);
    CarSearchScreen search = next(home, CarSearchScreen.class);
    click(search, R.id.car_srch_background_pickup_location);
    LocationSelectionScreen where = next(search, LocationSelectionScreen.class);
    type(where, R.id.car_location_selection_screen_autoCompleteTextView, "LAX");
    ListView places = where.findViewById(R.id.car_location_selection_screen_location_list);
    await(() -> places.getAdapter().getCount() > 0);
    places.performItemClick(null, 0, 0);
    returnTo(where, search);
    click(search, R.id.car_srch_background_pickup_date);
    CarDateTimeSelectionScreen dates = next(search, CarDateTimeSelectionScreen.class);
    Calendar day = Calendar.getInstance();
    day.add(Calendar.DATE, pickUpInDays);
    setDate(dates, day);
    click(dates, R.id.car_date_time_dropoff_value);
    day.add(Calendar.DATE, dropOffInDays - pickUpInDays);
    setDate(dates, day);
    menu(dates);
    returnTo(dates, search);
    return search;
  }

  /** The price summary of the second cheapest car of a three-day rental. */
  private static CarPriceSummaryScreen priceSummary() {
    CarSearchScreen search = searchScreen(10, 13);
    menu(search);
    CarAvailableListScreen list = next(search, CarAvailableListScreen.class);
    ((ListView) list.findViewById(R.id.car_available_screen_customise_list)).performItemClick(null, 1, 1);
    CarDetailsScreen details = next(list, CarDetailsScreen.class);
    menu(details);
    return next(details, CarPriceSummaryScreen.class);
  }

  @Test
  public void priceSummaryCountsTheFeeOnce() {
    CarPriceSummaryScreen price = priceSummary();
    assertBeside(price, R.id.car_prc_tv_sub_Total_Label, R.id.car_prc_tv_sub_total_amount, "Subtotal $111.12");
    assertBeside(price, R.id.car_prc_tv_week_day_label, R.id.car_prc_tv_week_day_amount, "3 days at $29.50 per day $88.50");
    String shown = texts(price);
    assertTrue(shown, shown.contains("|$99.12|") && shown.contains("|Booking fee|$12.00|Subtotal|$111.12|Pay now|$12.00|"));
    assertTrue(shown, shown.contains("|Car Rental Insurance|") && shown.contains("|Subtotal|"));
  }

  @Test
  public void pickedDateShowsItsMonth() {
    HomeScreen home = home();
    click(home, R.id.home_main_screen_car_linearlayout);
    CarSearchScreen search = next(home, CarSearchScreen.class);
    click(search, R.id.car_srch_background_pickup_date);
    CarDateTimeSelectionScreen dates = next(search, CarDateTimeSelectionScreen.class);
    ((DatePicker) dates.findViewById(R.id.car_date_time_date_picker)).updateDate(2027, Calendar.JANUARY, 4);
    click(dates, R.id.car_date_time_dropoff_value);
    assertTrue(texts(dates), texts(dates).contains("|Jan 4 | Mon 10:00 AM|"));
  }

  @Test
  public void dropOffBeforePickUpIsRefused() {
    CarSearchScreen search = searchScreen(10, 8);
    long requests = sent("VehicleAvailabilityRQ");
    menu(search);
    assertEquals(RetrieveScreenContent.getContent(new String[] {"carDateTimeSelectionScreen_validate_drop_before_pickDate"},
        search).get("carDateTimeSelectionScreen_validate_drop_before_pickDate"), alert());
    assertNull(shadowOf(search).getNextStartedActivity());
    assertEquals(requests, sent("VehicleAvailabilityRQ"));
  }

  @Test
  public void couponIsCappedAtTheTransactionFee() {
    CarPriceSummaryScreen price = priceSummary();
    promoCode(price, "CARSAVE25");
    assertEquals("$12.00", alert());
  }

  @Test
  public void driverMustBe18AtPickUp() {
    CarPriceSummaryScreen price = priceSummary();
    menu(price);
    CarDriverDetailsScreen driver = next(price, CarDriverDetailsScreen.class);
    type(driver, R.id.car_trvl_det_detail_first_name, "Tom");
    type(driver, R.id.car_trvl_det_detail_last_name, "Lee");
    Calendar born = Calendar.getInstance();
    born.add(Calendar.YEAR, -18);
    born.add(Calendar.DATE, 30);
    touch(driver, R.id.car_trvl_det_detail_age);
    pickDate(born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DATE));
    touch(driver, R.id.car_trvl_det_detail_gender);
    choose(0);
    menu(driver);
    assertEquals(RetrieveScreenContent.getContent(new String[] {"car_driverDetailsScreen_validate_age"}, driver)
        .get("car_driverDetailsScreen_validate_age"), alert());
    assertNull(shadowOf(driver).getNextStartedActivity());
  }

  private static void setDate(Activity dates, Calendar day) {
    ((DatePicker) dates.findViewById(R.id.car_date_time_date_picker))
        .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
  }

  private static void promoCode(Activity price, String code) {
    click(price, R.id.car_prc_promo_code_label);
    android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
    ((android.widget.EditText) dialog.findViewById(R.id.edittext_promocode)).setText(code);
    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != dialog && alert() != null);
  }
}
