package com.fp.cheapoair.Car;

import static com.fp.cheapoair.ScreenFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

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
    assertTappable(search);
    menu(search);
    CarAvailableListScreen list = next(search, CarAvailableListScreen.class);
    assertBeside(list, R.id.car_available_screen_pickup_label, R.id.car_available_screen_pickup_date,
        "Pick-up " + text(list, R.id.car_available_screen_pickup_date));
    assertBeside(list, R.id.car_available_screen_dropoff_label, R.id.car_available_screen_dropoff_date,
        "Drop-off " + text(list, R.id.car_available_screen_dropoff_date));
    assertTappable(list);
    ListView cars = list.findViewById(R.id.car_available_screen_customise_list);
    assertEquals("a header row and the five cars of the counter", 6, cars.getAdapter().getCount());
    assertEquals("the header row shows no words of a car", 0,
        cars.getChildAt(0).findViewById(R.id.car_available_list_item_passengers_label).getHeight());
    View car = cars.getChildAt(1);
    assertBeside(car.findViewById(R.id.car_available_list_item_passengers_label), car.findViewById(R.id.car_available_list_item_txt_traveler_capacity), "Passengers 4");
    assertBeside(car.findViewById(R.id.car_available_list_item_bags_label), car.findViewById(R.id.car_available_list_item_txt_baggage), "Bags 1");
    assertBeside(car.findViewById(R.id.car_available_list_item_price), car.findViewById(R.id.car_available_list_item_perDay), "$29 per day");
    cars.performItemClick(null, 1, 1);
    CarDetailsScreen details = next(list, CarDetailsScreen.class);
    assertTrue(texts(details).contains("3 day rental"));
    assertBeside(details, R.id.car_detail_txt_passengers_label, R.id.car_detail_txt_traveler_capacity, "Passengers 4");
    assertBeside(details, R.id.car_detail_txt_bags_label, R.id.car_detail_txt_baggage, "Bags 1");
    assertBeside(details, R.id.car_detail_txt_price, R.id.car_detail_txt_per_day, "$29 per day");
    assertTappable(details);
    click(details, R.id.car_detail_txt_car_policy);
    CarPolicyScreen policy = next(details, CarPolicyScreen.class);
    assertTrue(texts(policy).contains("Age Policy"));
    assertBeside(policy, R.id.car_policy_timimg_day, R.id.car_policy_timimg_opening_hour, "Day Opens");
    assertBeside(policy, R.id.car_type_label, R.id.car_type, "Type Economy");

    menu(details);
    CarPriceSummaryScreen price = next(details, CarPriceSummaryScreen.class);
    promoCode(price, "NOSUCHCODE");
    assertEquals("The coupon code is not valid.", alert());
    dismissAlert();
    promoCode(price, "CARSAVE10");
    assertEquals("$10.00", alert());
    dismissAlert();
    assertTrue(texts(price).contains("-$10.00"));
    assertBeside(price, R.id.car_prc_tv_tax_fee_label, R.id.car_prc_img_tax_fee_info_icon, "Taxes and fees Info");
    assertBeside(price, R.id.car_prc_tv_rate_plan_label, R.id.car_prc_img_rate_plan_info_icon, "Rate Plan Info");
    assertTappable(price);

    menu(price);
    CarDriverDetailsScreen driver = next(price, CarDriverDetailsScreen.class);
    type(driver, R.id.car_trvl_det_detail_first_name, "Ann");
    type(driver, R.id.car_trvl_det_detail_last_name, "Lee");
    touch(driver, R.id.car_trvl_det_detail_age);
    pickDate(1985, 4, 12);
    touch(driver, R.id.car_trvl_det_detail_gender);
    choose(1);
    assertBeside(driver, R.id.car_trvl_det_detail_first_name_label, R.id.car_trvl_det_detail_first_name, "First name Ann");
    assertBeside(driver, R.id.car_trvl_det_detail_age_label, R.id.car_trvl_det_detail_age, "Date of birth 05-12-1985");
    assertBeside(driver, R.id.car_trvl_det_detail_gender_label, R.id.car_trvl_det_detail_gender, "Gender Female");
    assertTappable(driver);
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
    String paying = texts(payment);
    assertTrue(paying, paying.contains("|Payment Information|Card type|Visa|Card number|4111111111111111|")
        && paying.contains("|Contact Information|Contact phone|+01 (US)|"));
    assertBeside(payment, R.id.car_pmt_dtl_credit_card_holder_number_label, R.id.car_pmt_dtl_credit_card_holder_number,
        "Card number 4111111111111111");
    assertBeside(payment, R.id.car_pmt_dtl_billing_phone_label, R.id.car_pmt_dtl_countryCodeBillingPhone, "Billing phone +01 (US)");
    assertBeside(payment, R.id.car_pmt_dtl_email_label, R.id.car_pmt_dtl_email, "E-mail ann@example.com");
    assertBeside(payment, R.id.car_pmt_dtl_toggle_permotion, R.id.car_pmt_dtl_send_me_promotion, " Send me deals and offers by e-mail");
    assertTappable(payment);
    menu(payment);

    CarBookingConfirmationMainScreen done = next(payment, CarBookingConfirmationMainScreen.class);
    String booked = texts(done);
    assertTrue(booked, booked.contains("|Your booking details have been sent to:|ann@example.com|") && booked.contains("Ann Lee"));
    String number = text(done, R.id.car_book_cnf_booking_number);
    assertTrue(number, number.matches("4\\d{4}"));
    assertBeside(done, R.id.car_book_cnf_booking_number_label, R.id.car_book_cnf_booking_number, "Booking Number " + number);
    String bookedOn = text(done, R.id.car_book_cnf_booking_date);
    assertBeside(done, R.id.car_book_cnf_booked_on_label, R.id.car_book_cnf_booking_date, "Booked On " + bookedOn);
    assertTappable(done);
    tapOn(done, R.id.car_book_cnf_tvl_dtl_tv);
    CarBookingConfirmationDriverDetailsScreen driverShown = next(done, CarBookingConfirmationDriverDetailsScreen.class);
    assertTrue(texts(driverShown), texts(driverShown).contains("|Special Equipment|Child Seat|Navigation System|"));
    assertBeside(driverShown, R.id.car_book_cnf_trvl_det_booking_no_label, R.id.car_book_cnf_trvl_det_booking_no, "Booking No. " + number);
    assertBeside(driverShown, R.id.car_book_cnf_trvl_det_booked_on_label, R.id.car_book_cnf_trvl_det_booking_date, "Booked On " + bookedOn);
    assertBeside(driverShown, R.id.car_book_cnf_trvl_det_name_label, R.id.car_book_cnf_trvl_det_passenger_name, "Name Ann Lee");
    assertBeside(driverShown, R.id.car_book_cnf_trvl_det_email_label, R.id.car_book_cnf_trvl_det_passenger_email, "E-mail ann@example.com");
    tapOn(done, R.id.car_book_cnf_prc_dtl_tv);
    CarBookingConfirmationPriceDetailsScreen priceShown = next(done, CarBookingConfirmationPriceDetailsScreen.class);
    assertBeside(priceShown, R.id.air_book_cnf_flt_det_booking_no_label, R.id.air_book_cnf_flt_det_booking_no, "Booking No. " + number);
    assertBeside(priceShown, R.id.car_prc_tv_discount_label, R.id.car_prc_tv_discount_amount, "Promo code discount -$10.00");
    assertBeside(priceShown, R.id.car_prc_tv_sub_Total_Label, R.id.car_prc_tv_sub_total_amount, "Subtotal $101.12");
    assertBeside(priceShown, R.id.car_prc_tv_payable_amnt_at_rental_label, R.id.car_prc_tv_payable_amount_at_rental,
        "Pay at the counter $99.12");
    assertTappable(priceShown);
    tapOn(done, R.id.car_book_cnf_flt_dtl_tv);
    CarBookingConfirmationCarDetailsScreen carShown = next(done, CarBookingConfirmationCarDetailsScreen.class);
    assertTrue(texts(carShown).contains("LAX Rental Car Center"));
    assertBeside(carShown, R.id.car_book_cnf_car_dtls_booking_no_label, R.id.car_book_cnf_car_dtls_booking_no, "Booking No. " + number);
    assertBeside(carShown, R.id.car_detail_txt_passengers_label, R.id.car_detail_txt_traveler_capacity, "Passengers 4");
  }

  /** The car search screen from the home screen, filled in for LAX from and to the given days ahead. */
  private static CarSearchScreen searchScreen(int pickUpInDays, int dropOffInDays) {
    HomeScreen home = home();
    click(home, R.id.home_main_screen_car_linearlayout);
    CarSearchScreen search = next(home, CarSearchScreen.class);
    tapOn(search, R.id.car_srch_from_pickupPoint_name);
    LocationSelectionScreen where = next(search, LocationSelectionScreen.class);
    type(where, R.id.car_location_selection_screen_autoCompleteTextView, "LAX");
    ListView places = where.findViewById(R.id.car_location_selection_screen_location_list);
    await(() -> places.getAdapter().getCount() > 0);
    places.performItemClick(null, 0, 0);
    returnTo(where, search);
    tapOn(search, R.id.car_srch_text_from_pickup_anytimeDay);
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

  /** The price summary's rate plan: its two headers fold their sections at a tap; its taxes: each amount beside its charge, under the column names. */
  @Test
  public void ratePlanHeadersFoldAndTaxesReadInColumns() {
    CarPriceSummaryScreen price = priceSummary();
    tapOn(price, R.id.car_prc_img_rate_plan_info_icon);
    CarRatePlanScreen plan = next(price, CarRatePlanScreen.class);
    ViewGroup table = plan.findViewById(R.id.car_rate_plan_info_header_table);
    View daily = table.getChildAt(2);
    assertBeside(daily.findViewById(R.id.car_rate_plan_type), daily.findViewById(R.id.car_rate_plan_price), "Daily $29.50");
    assertTappable(plan);
    tapOn(plan, R.id.car_rate_plan_info_header);
    tapOn(plan, R.id.car_rate_plan_web_header);
    assertTrue("both sections folded", !table.isShown() && !plan.findViewById(R.id.webview).isShown());
    tapOn(price, R.id.car_prc_img_tax_fee_info_icon);
    CarTaxDetailsScreen taxes = next(price, CarTaxDetailsScreen.class);
    View tax = ((ViewGroup) taxes.findViewById(R.id.car_policy_ll_main)).getChildAt(0);
    assertAbove(taxes.findViewById(R.id.car_tax_details_type_amount), tax.findViewById(R.id.car_tax_details_type_amount));
    assertBeside(tax.findViewById(R.id.car_tax_details_type), tax.findViewById(R.id.car_tax_details_type_amount), "Sales Tax $7.97");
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

  /** A company with no car at the counter: the search still opens the (empty) list. */
  @Test
  public void companyWithoutCarsOpensAnEmptyList() {
    CarSearchScreen search = searchScreen(10, 13);
    touch(search, R.id.car_search_screen_dropdown_carCompanylist);
    choose(1);
    menu(search);
    CarAvailableListScreen list = next(search, CarAvailableListScreen.class);
    assertEquals(0, ((ListView) list.findViewById(R.id.car_available_screen_customise_list)).getAdapter().getCount());
  }

  /** A drop-off at another counter: the list still names the pick-up place. */
  @Test
  public void listNamesThePickUpPlaceWhenDropOffIsElsewhere() {
    CarSearchScreen search = searchScreen(10, 13);
    tapOn(search, R.id.car_srch_to_dropPoint_name);
    LocationSelectionScreen where = next(search, LocationSelectionScreen.class);
    type(where, R.id.car_location_selection_screen_autoCompleteTextView, "ORD");
    ListView places = where.findViewById(R.id.car_location_selection_screen_location_list);
    await(() -> places.getAdapter().getCount() > 0);
    places.performItemClick(null, 0, 0);
    returnTo(where, search);
    menu(search);
    CarAvailableListScreen list = next(search, CarAvailableListScreen.class);
    String pickUp = text(list, R.id.car_available_screen_pickup_code);
    assertTrue(pickUp, pickUp.startsWith("LAX"));
  }

  /** The gender picked before the screen is turned is the one kept: the saved driver comes back with it. */
  @Test
  public void pickedGenderOutlastsATurn() {
    CarPriceSummaryScreen price = priceSummary();
    menu(price);
    org.robolectric.android.controller.ActivityController<CarDriverDetailsScreen> shown = org.robolectric.Robolectric
        .buildActivity(CarDriverDetailsScreen.class, shadowOf(price).getNextStartedActivity()).setup();
    CarDriverDetailsScreen driver = shown.get();
    type(driver, R.id.car_trvl_det_detail_first_name, "Ann");
    type(driver, R.id.car_trvl_det_detail_last_name, "Lee");
    touch(driver, R.id.car_trvl_det_detail_age);
    pickDate(1985, 4, 12);
    touch(driver, R.id.car_trvl_det_detail_gender);
    choose(1);
    driver = shown.recreate().get();
    menu(driver);
    next(driver, CarPaymentDetailsScreen.class);
    menu(price);
    CarDriverDetailsScreen again = next(price, CarDriverDetailsScreen.class);
    touch(again, R.id.car_trvl_det_detail_spinner_previous_pessenger);
    choose(0);
    assertEquals("Female", text(again, R.id.car_trvl_det_detail_gender));
  }

  /** The sort screen names each order on its button, and a tap on a name chooses that order. */
  @Test
  public void sortOrderIsChosenByItsName() {
    CarSearchScreen search = searchScreen(10, 13);
    menu(search);
    CarAvailableListScreen list = next(search, CarAvailableListScreen.class);
    tapOn(list, R.id.car_available_screen_sortBy_label);
    CarSortByAvailableFlightsScreens sort = next(list, CarSortByAvailableFlightsScreens.class);
    int[][] buttons = {{R.id.travelers_screen_air_sel_trvl_gray_bg1, R.id.priceLabel},
      {R.id.travelers_screen_air_sel_trvl_gray_bg2, R.id.carTypeLabel}, {R.id.travelers_screen_air_sel_trvl_gray_bg3, R.id.carCompanyLabel}};
    for (int[] button : buttons) {
      android.graphics.Rect drawn = new android.graphics.Rect();
      android.graphics.Rect name = new android.graphics.Rect();
      sort.findViewById(button[0]).getGlobalVisibleRect(drawn);
      sort.findViewById(button[1]).getGlobalVisibleRect(name);
      assertTrue(text(sort, button[1]) + " on its button", !name.isEmpty() && drawn.contains(name));
    }
    assertTappable(sort);
    tapOn(sort, R.id.carTypeLabel);
    returnTo(sort, list);
    assertEquals("Sort By\nClass", text(list, R.id.car_available_screen_sortBy_label));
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
