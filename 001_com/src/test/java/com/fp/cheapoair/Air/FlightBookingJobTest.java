package com.fp.cheapoair.Air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ListView;

import backend.CheapoairAirSoap;
import backend.CheapoairSoap;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlexiOptionVO;
import com.fp.cheapoair.Air.View.FlightFilter.FlightFilterScreen;
import com.fp.cheapoair.Air.View.FlightSearch.BookingConfirmationMainScreen;
import com.fp.cheapoair.Air.View.FlightSearch.ExpressCheckoutPopUpScreen;
import com.fp.cheapoair.Air.View.FlightSearch.ExpressCheckoutScreen;
import com.fp.cheapoair.Air.View.FlightSearch.FlexibleDateScreen;
import com.fp.cheapoair.Air.View.FlightSearch.FlightDetailsScreen;
import com.fp.cheapoair.Air.View.FlightSearch.FlightFareRuleScreen;
import com.fp.cheapoair.Air.View.FlightSearch.PaymentDetailsScreen;
import com.fp.cheapoair.Air.View.FlightSearch.PriceChangedOnBookingScreen;
import com.fp.cheapoair.Air.View.FlightSearch.TravelersDetailsScreen;
import com.fp.cheapoair.Air.View.FlightSearch.TravelersScreen;
import com.fp.cheapoair.Air.View.FlightSearch.FlightPriceSummaryScreen;
import com.fp.cheapoair.Air.View.FlightSearch.FlightPriceSummaryScreen2;
import com.fp.cheapoair.Air.Domain.FlightSearch.ShareApp.ShareAppTotalPromotionalDiscountSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PriceSummary.PriceSummarySO;
import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.LocationSelectionScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.View.CarSearch.CarAvailableListScreen;
import com.fp.cheapoair.Home.View.HomeScreen;
import com.fp.cheapoair.Hotel.View.HotelAvailableListScreen;
import com.fp.cheapoair.Air.View.FlightSearch.MultiCityFlightDetailsScreen;
import com.fp.cheapoair.Air.View.FlightSearch.MultiCityHighResAvailableFlightsScreen;
import com.fp.cheapoair.Air.View.FlightSearch.OrganizeAvailableFlightsScreens;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import android.widget.TextView;

import com.fp.cheapoair.Air.View.FlightSearch.FlightSearchScreen;
import com.fp.cheapoair.Air.View.FlightSearch.HighResAvailableFlightsScreen;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The flight booking jobs, from the home screen to the booking confirmation. */
@RunWith(RobolectricTestRunner.class)
public class FlightBookingJobTest extends AirFlow {

  @Test
  public void roundTrip() throws Exception {
    FlightSearchScreen search = flightSearch();
    pickAirport(search, R.id.air_flt_srch_round_trip_background_depart_airport, "JFK");
    pickAirport(search, R.id.air_flt_srch_round_trip_background_return_airport, "LAX");
    assertEquals("JFK", ((TextView) search.findViewById(R.id.air_flt_srch_round_trip_from_airport)).getText().toString());
    pickDates(search, R.id.air_flt_srch_round_trip_background_depart_date, inDaysFromTuesday(20), inDaysFromTuesday(27));
    TravelersScreen party = tap(search, R.id.air_flt_srch_grey_buttons_travlers);
    ScreenFlow.assertTappable(party);
    ScreenFlow.tapOn(party, R.id.air_sel_trvl_add_btn_adult);
    assertEquals("2 Adults", ScreenFlow.text(party, R.id.traveler_screen_Label_Adults));
    mainMenu(party);
    back(search, party);
    ScreenFlow.assertTappable(search);
    ScreenFlow.assertBeside(search, R.id.air_flt_srch_traveler_count_label, R.id.air_flt_srch_traveler_count, "Travelers (2)");
    mainMenu(search);
    HighResAvailableFlightsScreen results = open(next(search));
    ScreenFlow.assertTappable(results);
    ListView list = (ListView) results.findViewById(R.id.available_flt_screen_customise_list);
    assertEquals(9, flights(list).size());
    assertEquals(2, flights(list).get(0).getStops());

    OrganizeAvailableFlightsScreens sort = tap(results, R.id.air_avail_flt_txt_sort_by_option);
    ScreenFlow.assertTappable(sort);
    ScreenFlow.tapOn(sort, R.id.travelers_screen_air_sel_trvl_gray_bg4);
    mainMenu(sort);
    back(results, sort);
    assertEquals(0, flights(list).get(0).getStops());

    FlightFilterScreen filters = tap(results, R.id.air_avail_flt_layout_filter_option);
    ScreenFlow.assertTappable(filters);
    ScreenFlow.assertBeside(filters, R.id.base_air_filter_top_bar_tv_matchResult, R.id.base_air_filter_top_bar_img_matchResult, "Matching flights 9");
    // a round trip: the time boxes of its two flights only
    ScreenFlow.tapOn(filters, R.id.flt_filter_list_item_timelayout);
    // each time box names its window
    StringBuilder times = new StringBuilder();
    for (int box : new int[] {R.id.flt_time_filter_cb_anytime1, R.id.flt_time_filter_cb_prevDays1, R.id.flt_time_filter_cb_earlytime1,
        R.id.flt_time_filter_cb_morningtime1, R.id.flt_time_filter_cb_noontime1, R.id.flt_time_filter_cb_afterNoontime1,
        R.id.flt_time_filter_cb_eveningtime1, R.id.flt_time_filter_cb_nighttime1, R.id.flt_time_filter_cb_lateNighttime1,
        R.id.flt_time_filter_cb_1Am_1, R.id.flt_time_filter_cb_nextDay1}) {
      times.append(ScreenFlow.text(filters, box)).append('|');
    }
    assertEquals("Any time|Previous day|12 AM - 3 AM|3 AM - 6 AM|6 AM - 9 AM|9 AM - 12 PM|12 PM - 3 PM|3 PM - 6 PM"
        + "|6 PM - 9 PM|9 PM - 12 AM|Next day|", times.toString());
    assertTrue(filters.findViewById(R.id.flt_time_filter_cb_anytime2).isShown());
    assertFalse(filters.findViewById(R.id.flt_time_filter_cb_anytime3).isShown());
    ScreenFlow.tapOn(filters, R.id.flt_filter_list_item_stopslayout);
    ScreenFlow.assertBeside(filters, R.id.flt_stops_filter_cb_nonstop, R.id.flt_stops_filter_tv_nonstop_price, "Nonstop $523");
    for (int stops : new int[] {R.id.flt_stops_filter_cb_1stop, R.id.flt_stops_filter_cb_2stops}) {
      filters.findViewById(stops).performClick();
    }
    // Done with the price pane shown; the closing window may lay its slider out once more
    ScreenFlow.tapOn(filters, R.id.flt_filter_list_item_pricelayout);
    mainMenu(filters);
    filters.findViewById(R.id.layout_frag_price_filter_slider).requestLayout();
    ShadowLooper.idleMainLooper();
    back(results, filters);
    assertEquals(1, flights(list).size());

    FlexibleDateScreen flexi = tap(results, R.id.air_avail_flt_layout_felxi_date_option);
    ScreenFlow.assertTappable(flexi);
    GridView fares = (GridView) flexi.findViewById(R.id.air_flexi_date_screen_price_picker);
    View day = fares.getChildAt(0).findViewById(R.id.air_flexi_date_gridcell_img);
    FlexiOptionVO option = (FlexiOptionVO) day.getTag();
    ScreenFlow.tapOn(flexi, day);
    results = open(next(flexi));
    String searched = CheapoairSoap.requests.get(CheapoairSoap.requests.size() - 1);
    assertTrue(searched.contains("<DepartureDate>" + ServiceUtilityFunctions.getFlexibleDateFormat(option.getDepartureDate())));
    list = (ListView) results.findViewById(R.id.available_flt_screen_customise_list);
    assertEquals(9, flights(list).size());

    list.performItemClick(null, position(list, flights(list).get(0)), 0);
    FlightDetailsScreen details = open(next(results));
    ScreenFlow.assertTappable(details);
    ScreenFlow.assertBeside(details, R.id.air_flt_dtls_top_pane_txt_departTotalLabel, R.id.air_flt_dtls_top_pane_txt_departTotalTime, "Total 10h 50m");
    ScreenFlow.assertBeside(details, R.id.air_flt_dtls_top_pane_txt_returnTotalLabel, R.id.air_flt_dtls_top_pane_txt_returnTotalTime, "Total 10h 50m");
    ScreenFlow.assertBeside(details, R.id.air_flt_dtls_top_price_label, R.id.air_flt_dtls_top_price, "Price per adult $487");
    ScreenFlow.assertBeside(details, R.id.flight_detail_layout_stops_label, R.id.flight_detail_layout_stops_value, "Stops Nonstop");
    ScreenFlow.assertBeside(details, R.id.flight_detail_layout_aircraft_label, R.id.flight_detail_layout_aircraft_name, "Aircraft Boeing 737-800");
    ScreenFlow.assertBeside(details, R.id.flight_detail_layout_cabin_label, R.id.flight_detail_layout_cabin_value_label, "Cabin Coach");
    ScreenFlow.assertAbove(details.findViewById(R.id.air_flt_dtls_layout_depart), details.findViewById(R.id.air_flt_dtls_return_details));
    ScreenFlow.assertAbove(details.findViewById(R.id.air_flt_dtls_return_details), details.findViewById(R.id.air_flt_dtls_layout_return));
    mainMenu(details);
    FlightPriceSummaryScreen2 price = open(next(details));
    TextView total = (TextView) price.findViewById(R.id.air_flt_prc_total_charge_value);
    String before = total.getText().toString();

    FlightFareRuleScreen rules = tap(price, R.id.air_flt_prc_fare_rules_link);
    assertTrue(shadowOf((WebView) rules.findViewById(R.id.fare_rules_webview)).getLastLoadDataWithBaseURL().data.contains("changes cost USD 150.00"));

    promoCode(price, "SAVE1O");
    assertEquals("The promo code SAVE1O is not valid.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    ShadowAlertDialog.getLatestAlertDialog().dismiss();
    promoCode(price, "SAVE10");
    assertEquals("$10.00", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    press(AlertDialog.BUTTON_POSITIVE);
    assertEquals(money(before) - 10, money(total.getText().toString()), 0.01);
    // a second code offered and cancelled: SAVE10 stays, and is the code booked
    promoCode(price, "WELCOME25");
    press(AlertDialog.BUTTON_NEGATIVE);

    mainMenu(price);
    TravelersDetailsScreen travelers = open(next(price));
    mainMenu(travelers);
    assertEquals("Please enter the first name.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    press(AlertDialog.BUTTON_NEGATIVE);
    ScreenFlow.tapOn(travelers, R.id.air_trvl_det_detail_spinner_title);
    ScreenFlow.tapOn(ShadowAlertDialog.getLatestAlertDialog().getListView().getChildAt(4));
    ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
    traveler(travelers, "Ann", "Lee", 1980, 4, 12, 1);
    travelers.findViewById(R.id.air_trvl_det_traveler_two).performClick();
    traveler(travelers, "Ben", "Lee", 1978, 9, 3, 0);
    mainMenu(travelers);
    PaymentDetailsScreen payment = open(next(travelers));
    card(payment, "4111111111111111", "123", "ann@example.com");
    editNames(payment);
    mainMenu(payment);
    BookingConfirmationMainScreen confirmation = open(next(payment));
    ScreenFlow.assertTappable(confirmation);
    String number = ((TextView) confirmation.findViewById(R.id.air_book_cnf_booking_number)).getText().toString();
    CheapoairAirSoap.Booking booking = CheapoairAirSoap.bookings.get(number);
    assertEquals("ann@example.com", booking.email);
    assertEquals("Ben Leroy", String.join(" ", booking.travelers.get(1)));
    assertEquals(1, ScreenFlow.sent("<Title>Ms</Title><FirstName>Ann</FirstName>"));
    assertEquals(1, ScreenFlow.sent("<CouponCode>SAVE10</CouponCode><DiscountCouponKey>D-SAVE10-"));
    Activity parts = tap(confirmation, R.id.air_book_cnf_booking_dtl_layout);
    ScreenFlow.assertTappable(parts);
    ScreenFlow.tapOn(parts, R.id.air_book_cnf_flt_dtl_tv);
    Activity legs = open(next(parts));
    ScreenFlow.assertBeside(legs, R.id.air_book_cnf_prc_dtls_booking_no_label, R.id.air_book_cnf_prc_dtls_booking_no, "Booking No. " + number);
    ScreenFlow.assertAbove(legs.findViewById(R.id.air_flt_dtls_top_depart_details), legs.findViewById(R.id.air_flt_dtls_layout_depart));
    ScreenFlow.assertAbove(legs.findViewById(R.id.air_flt_dtls_top_return_details), legs.findViewById(R.id.air_flt_dtls_layout_return));
    ScreenFlow.assertTappable(tap(confirmation, R.id.air_book_cnf_share_option_layout));

    HotelAvailableListScreen hotels = tap(confirmation, R.id.air_book_cnf_hotel_layout);
    assertTrue(((ListView) hotels.findViewById(R.id.hotel_available_screen_customise_list)).getAdapter().getCount() > 1);
    CarAvailableListScreen cars = tap(confirmation, R.id.air_book_cnf_car_layout);
    assertTrue(((ListView) cars.findViewById(R.id.car_available_screen_customise_list)).getAdapter().getCount() > 1);
  }

  @Test
  public void oneWay() {
    FlightSearchScreen search = oneWaySearch("LAX", "LAX", 12);
    mainMenu(search);
    assertEquals("The departure and arrival airports can't be the same.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    press(AlertDialog.BUTTON_NEGATIVE);
    pickAirport(search, R.id.air_flt_srch_one_way_background_return_airport, "ORD");
    mainMenu(search);

    HighResAvailableFlightsScreen results = open(next(search));
    ListView list = (ListView) results.findViewById(R.id.available_flt_screen_customise_list);
    assertEquals(3, flights(list).size());
    SegmentRefDetailsVO lowCost = null;
    for (SegmentRefDetailsVO flight : flights(list)) {
      if ("LCC".equals(flight.getCNTVO().getSource())) {
        lowCost = flight;
      }
    }
    list.performItemClick(null, position(list, lowCost), 0);
    FlightDetailsScreen details = open(next(results));
    assertFalse(details.findViewById(R.id.air_flt_dtls_top_pane_txt_returnSrcCode).isShown());
    // the one stop's layover beside its label; it stops at a hub that is neither end of the trip, named by its city
    ScreenFlow.assertBeside(details, R.id.air_flt_dtls_top_pane_txt_departLayoverLabel, R.id.air_flt_dtls_top_pane_txt_departLayoverTime, "Layover 00h 55m");
    assertTrue(ScreenFlow.texts(details), ScreenFlow.texts(details).contains("Los Angeles|LAX|To|Dallas|DFW|"));
    assertTrue(ScreenFlow.texts(details), ScreenFlow.texts(details).contains("Dallas|DFW|To|Chicago|ORD|"));
    mainMenu(details);
    assertTrue(CheapoairSoap.requests.get(CheapoairSoap.requests.size() - 1).contains("FPFlightVerificationRQ"));
    FlightPriceSummaryScreen2 price = open(next(details));
    String total = ScreenFlow.text(price, R.id.air_flt_prc_total_charge_value);
    assertEquals(money(ScreenFlow.text(price, R.id.air_flt_prc_base_price_txt_adult)) + money(ScreenFlow.text(price, R.id.air_flt_prc_taxes_txt_adult)),
        money(total), 0.001);
    ScreenFlow.assertBeside(price, R.id.air_flt_prc_total_charges, R.id.air_flt_prc_total_charge_value, "Total " + total);
    ScreenFlow.assertBeside(price, R.id.air_flt_prc_insurance_toggle_button, R.id.air_flt_prc_add_travel_insurence, " Travel Insurance");
    ScreenFlow.assertBeside(price, R.id.air_flt_prc_add_travel_insurence, R.id.air_flt_prc_travel_insurance_price_label, "Travel Insurance ($19.00)");
    ScreenFlow.assertBeside(price, R.id.air_flt_prc_trvl_assist_toggle_btn, R.id.air_flt_prc_travel_assist_label, " Travel Assistance");
    ScreenFlow.assertTappable(price);
    mainMenu(price);
    TravelersDetailsScreen travelers = open(next(price));
    traveler(travelers, "Cy", "Park", 1990, 0, 20, 0);
    ScreenFlow.assertBeside(travelers, labelOf(travelers, R.id.air_trvl_det_detail_first_name), R.id.air_trvl_det_detail_first_name, "First name Cy");
    ScreenFlow.assertBeside(travelers, labelOf(travelers, R.id.air_trvl_det_detail_last_name), R.id.air_trvl_det_detail_last_name, "Last name Park");
    ScreenFlow.assertBeside(travelers, labelOf(travelers, R.id.air_trvl_det_detail_DOB), R.id.air_trvl_det_detail_DOB, "Date of birth 01-20-1990");
    ScreenFlow.assertBeside(travelers, labelOf(travelers, R.id.air_trvl_det_detail_gender), R.id.air_trvl_det_detail_gender, "Gender Male");
    ScreenFlow.assertTappable(travelers);
    mainMenu(travelers);
    PaymentDetailsScreen payment = open(next(travelers));
    // a guest is offered no saved card
    assertTrue(!payment.findViewById(R.id.air_pmt_dtl_save_card_option_cb).isShown() && !payment.findViewById(R.id.air_pmt_dtl_save_card_credit_ccvNumber).isShown());
    assertEquals("", ScreenFlow.text(payment, R.id.air_pmt_dtl_save_card_option_cb));

    payment.findViewById(R.id.air_pmt_detail_buy_with_google).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(View.GONE, payment.findViewById(R.id.air_pmt_dtl_google_wallet_layout).getVisibility());
    card(payment, "4111111111111111", "123", "cy@example.com");
    ScreenFlow.assertBeside(payment, labelOf(payment, R.id.air_pmt_dtl_credit_card_holder_number), R.id.air_pmt_dtl_credit_card_holder_number, "Card number 4111111111111111");
    ScreenFlow.assertBeside(payment, labelOf(payment, R.id.air_pmt_dtl_credit_card_holder_name), R.id.air_pmt_dtl_credit_card_holder_name, "Name on card Ann Lee");
    ScreenFlow.assertBeside(payment, labelOf(payment, R.id.air_pmt_dtl_countryCodeBillingPhone), R.id.air_pmt_dtl_countryCodeBillingPhone, "Billing phone +01 (US)");
    ScreenFlow.assertBeside(payment, R.id.air_pmt_dtl_countryCodeBillingPhone, R.id.air_pmt_dtl_billing_phone_number, "+01 (US) 2125550123");
    ScreenFlow.assertBeside(payment, labelOf(payment, R.id.air_pmt_dtl_countryCodeContactPhone), R.id.air_pmt_dtl_countryCodeContactPhone, "Phone +01 (US)");
    ScreenFlow.assertBeside(payment, labelOf(payment, R.id.air_pmt_dtl_email), R.id.air_pmt_dtl_email, "E-mail cy@example.com");
    ScreenFlow.assertBeside(payment, labelOf(payment, R.id.air_pmt_dtl_retype_email), R.id.air_pmt_dtl_retype_email, "Retype e-mail cy@example.com");
    ScreenFlow.assertBeside(payment, R.id.air_pmt_dtl_toggle_permotion, R.id.air_pmt_dtl_send_me_promotion, " Send me deals and offers by e-mail");
    ScreenFlow.assertBeside(payment, R.id.air_pmt_dtl_I_have_read, R.id.air_pmt_dtl_terms_conditions, "I have read and accept the Terms & Conditions");
    // each heading stands above its fields
    ScreenFlow.assertAbove(payment.findViewById(R.id.air_pmt_dtl_payment_info_label), payment.findViewById(R.id.air_pmt_dtl_credit_card_holder_number));
    ScreenFlow.assertAbove(payment.findViewById(R.id.air_pmt_dtl_credit_card_holder_number), payment.findViewById(R.id.air_pmt_dtl_billing_info_label));
    ScreenFlow.assertAbove(payment.findViewById(R.id.air_pmt_dtl_billing_info_label), payment.findViewById(R.id.air_pmt_dtl_address1));
    ScreenFlow.assertAbove(payment.findViewById(R.id.air_pmt_dtl_address1), payment.findViewById(R.id.air_pmt_dtl_contact_info_label));
    ScreenFlow.assertAbove(payment.findViewById(R.id.air_pmt_dtl_contact_info_label), payment.findViewById(R.id.air_pmt_dtl_email));
    ScreenFlow.assertTappable(payment);
    mainMenu(payment);
    BookingConfirmationMainScreen confirmation = open(next(payment));
    String number = ((TextView) confirmation.findViewById(R.id.air_book_cnf_booking_number)).getText().toString();
    assertEquals("Cy", CheapoairAirSoap.bookings.get(number).travelers.get(0)[0]);
  }

  @Test
  public void multiCitySixLegs() {
    FlightSearchScreen search = flightSearch();
    search.findViewById(R.id.air_flt_srch_txt_multicity).performClick();
    for (int add = 0; add < 3; add++) {
      search.findViewById(R.id.air_flt_srch_multi_city_segment_add).performClick();
    }
    String[] route = {"JFK", "LAX", "ORD", "LGA", "LAX", "JFK", "ORD"};
    for (int leg = 1; leg <= 6; leg++) {
      pickAirport(search, id("air_flt_srch_multi_city_segment" + leg + "_background_depart_airport"), route[leg - 1]);
      pickAirport(search, id("air_flt_srch_multi_city_segment" + leg + "_background_return_airport"), route[leg]);
      pickDates(search, id("air_flt_srch_multi_city_segment" + leg + "_background_depart_date"), inDaysFromTuesday(leg == 2 ? 9 : 10 + 3 * leg), null);
    }
    mainMenu(search);
    assertEquals("Flight 2 departs before flight 1.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    press(AlertDialog.BUTTON_NEGATIVE);
    pickDates(search, id("air_flt_srch_multi_city_segment2_background_depart_date"), inDaysFromTuesday(16), null);
    mainMenu(search);

    MultiCityHighResAvailableFlightsScreen results = open(next(search));
    ScreenFlow.assertTappable(results);
    String searched = CheapoairSoap.requests.get(CheapoairSoap.requests.size() - 1);
    assertEquals(6, searched.split("<FlightSegmentDetails>").length - 1);
    ListView list = (ListView) results.findViewById(R.id.available_flt_screen_customise_list);
    assertEquals(3, flights(list).size());
    list.performItemClick(null, position(list, flights(list).get(0)), 0);
    MultiCityFlightDetailsScreen details = open(next(results));
    ScreenFlow.assertTappable(details);
    ScreenFlow.assertBeside(details, R.id.air_multi_flt_dtls_top_price_label, R.id.air_multi_flt_dtls_top_price, "Price per adult $1118");
    ScreenFlow.assertBeside(details, R.id.air_multi_flt_dtls_depart_details_flight_number, R.id.air_multi_flt_dtls_depart_details, "Flight 1 (JFK - LAX)");
    ScreenFlow.assertBeside(details, R.id.air_multi_flt_dtls_return_details_flight_number, R.id.air_multi_flt_dtls_return_details, "Flight 2 (LAX - ORD)");
    ScreenFlow.tapOn(details, R.id.multicity_air_flt_dtls_arrow_right);
    ScreenFlow.assertBeside(details, R.id.air_multi_flt_dtls_depart_details_flight_number, R.id.air_multi_flt_dtls_depart_details, "Flight 2 (LAX - ORD)");
    mainMenu(details);
    FlightPriceSummaryScreen2 price = open(next(details));
    mainMenu(price);
    TravelersDetailsScreen travelers = open(next(price));
    traveler(travelers, "Di", "Ross", 1985, 6, 7, 1);
    mainMenu(travelers);
    PaymentDetailsScreen payment = open(next(travelers));
    card(payment, "4000000000000002", "123", "di@example.com");
    mainMenu(payment);
    assertEquals("We could not book this flight. Please try again or choose another flight.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    press(AlertDialog.BUTTON_NEGATIVE);
    payment.onWindowFocusChanged(true);
    text(payment, R.id.air_pmt_dtl_credit_card_holder_number, "4111111111111111");
    mainMenu(payment);
    BookingConfirmationMainScreen confirmation = open(next(payment));
    String number = ((TextView) confirmation.findViewById(R.id.air_book_cnf_booking_number)).getText().toString();
    assertEquals(6, CheapoairAirSoap.bookings.get(number).legs());
    assertEquals(View.GONE, confirmation.findViewById(R.id.air_book_cnf_hotel_layout).getVisibility());
    bookedMultiCityFlights(confirmation, number);
  }

  /** The sixth flight of a multi-city search keeps the airport picked for its departure when the user comes back to the form. */
  @Test
  public void multiCitySixthDepartureKeptOnReturn() {
    FlightSearchScreen search = flightSearch();
    search.findViewById(R.id.air_flt_srch_txt_multicity).performClick();
    for (int add = 0; add < 3; add++) {
      search.findViewById(R.id.air_flt_srch_multi_city_segment_add).performClick();
    }
    pickAirport(search, id("air_flt_srch_multi_city_segment5_background_return_airport"), "LAX");
    pickAirport(search, id("air_flt_srch_multi_city_segment6_background_depart_airport"), "ORD");
    leaveAndReturn(search);
    assertEquals("ORD", ScreenFlow.text(search, R.id.air_flt_srch_multi_city_segment6_from_airport));
  }

  /** The booked multi-city trip's flight details: booking number and day beside their labels, two flights at a time under their headings, paged by the arrows. */
  static void bookedMultiCityFlights(BookingConfirmationMainScreen confirmation, String number) {
    Activity parts = tap(confirmation, R.id.air_book_cnf_booking_dtl_layout);
    ScreenFlow.tapOn(parts, R.id.air_book_cnf_flt_dtl_tv);
    Activity legs = open(next(parts));
    ScreenFlow.assertTappable(legs);
    ScreenFlow.assertBeside(legs, R.id.air_book_cnf_prc_dtls_booking_no_label, R.id.air_book_cnf_prc_dtls_booking_no, "Booking No. " + number);
    ScreenFlow.assertBeside(legs, R.id.air_multi_flt_dtls_depart_details_flight_number, R.id.air_multi_flt_dtls_depart_details, "Flight 1 (JFK - LAX)");
    ScreenFlow.assertAbove(legs.findViewById(R.id.air_multicity_flight_details_top_panel_segment1), legs.findViewById(R.id.air_multi_flt_dtls_layout_label_depart));
    ScreenFlow.assertAbove(legs.findViewById(R.id.air_multi_flt_dtls_layout_label_depart), legs.findViewById(R.id.air_multi_flt_dtls_layout_depart));
    ScreenFlow.assertAbove(legs.findViewById(R.id.air_multi_flt_dtls_layout_depart), legs.findViewById(R.id.air_multi_flt_dtls_layout_label_return));
    ScreenFlow.tapOn(legs, R.id.air_multicity_flt_dtls_arrow_right);
    ScreenFlow.assertBeside(legs, R.id.air_multi_flt_dtls_return_details_flight_number, R.id.air_multi_flt_dtls_return_details, "Flight 3 (ORD - LGA)");
  }

  /** The booking's details show the day it was booked. */
  @Test
  public void bookingDetailsShowTheBookingDay() {
    BookingConfirmationMainScreen confirmation = bookOneWay("JFK", "LAX", 8, "Ida", "Wells", "ida@example.com");
    // where the booking was sent right under its words, number and day beside their labels
    ScreenFlow.assertAbove(confirmation.findViewById(R.id.air_book_cnf_your_flt_booked_label), confirmation.findViewById(R.id.air_book_cnf_booking_emailID));
    ScreenFlow.assertAbove(confirmation.findViewById(R.id.air_book_cnf_booking_emailID), confirmation.findViewById(R.id.air_book_cnf_call_help_number_label));
    ScreenFlow.assertBeside(confirmation, R.id.air_book_cnf_booking_number_label, R.id.air_book_cnf_booking_number,
        "Booking Number " + ScreenFlow.text(confirmation, R.id.air_book_cnf_booking_number));
    ScreenFlow.assertBeside(confirmation, R.id.air_book_cnf_booked_on_label, R.id.air_book_cnf_booking_date,
        "Booked On " + ScreenFlow.text(confirmation, R.id.air_book_cnf_booking_date));
    Activity details = tap(confirmation, R.id.air_book_cnf_booking_dtl_layout);
    Activity price = tap(details, R.id.air_book_cnf_prc_dtl_layout);
    assertEquals(new SimpleDateFormat("MM-dd-yyyy", Locale.US).format(new Date()),
        ((TextView) price.findViewById(R.id.air_book_cnf_prc_dtls_booking_date)).getText().toString());
  }

  /** Places (nearby, or typed in words) read "CODE - City, ST, Country", so a flight within the country may leave tomorrow. */
  @Test
  public void domesticFlightLeavesTomorrow() {
    FlightSearchScreen search = flightSearch();
    search.findViewById(R.id.air_flt_srch_txt_oneway).performClick();
    Location here = new Location(LocationManager.NETWORK_PROVIDER);
    here.setLatitude(40.64);
    here.setLongitude(-73.78);
    shadowOf((LocationManager) search.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    LocationSelectionScreen nearby = tap(search, R.id.air_flt_srch_one_way_background_depart_airport);
    ListView list = (ListView) nearby.findViewById(R.id.car_location_selection_screen_location_list);
    assertEquals("JFK - New York, NY, United States", ((LocationSelectionDB) list.getAdapter().getItem(0)).getDisplayText());
    back(search, nearby);
    pickAirport(search, R.id.air_flt_srch_one_way_background_depart_airport, "new york");
    pickAirport(search, R.id.air_flt_srch_one_way_background_return_airport, "LAX");
    pickDates(search, R.id.air_flt_srch_one_way_background_depart_date, inDays(1), null);
    mainMenu(search);
    assertEquals(HighResAvailableFlightsScreen.class.getName(), next(search).getComponent().getClassName());
    assertTrue(CheapoairSoap.requests.get(CheapoairSoap.requests.size() - 1).contains("<Origin>JFK</Origin>"));
  }

  /** An airport's own name, typed in the airport picker, finds it; the picker shows it as "CODE - City, ST, Country". */
  @Test
  public void airportNamesFindTheirAirports() {
    LocationSelectionScreen picker = tap(flightSearch(), R.id.air_flt_srch_round_trip_background_depart_airport);
    ListView list = (ListView) picker.findViewById(R.id.car_location_selection_screen_location_list);
    String[][] typedAndShown = {{"Kennedy", "JFK - New York, NY, United States"}, {"John F", "JFK - New York, NY, United States"},
        {"LaGuardia", "LGA - New York, NY, United States"}, {"Guard", "LGA - New York, NY, United States"},
        {"O'Hare", "ORD - Chicago, IL, United States"}};
    for (String[] name : typedAndShown) {
      text(picker, R.id.car_location_selection_screen_autoCompleteTextView, name[0]);
      ShadowLooper.idleMainLooper();
      assertEquals(name[0], 1, list.getAdapter().getCount());
      assertEquals(name[1], ((LocationSelectionDB) list.getAdapter().getItem(0)).getDisplayText());
    }
  }

  /** Hotels and cars are offered after a booking where the arrival airport's city has them, and only there. */
  @Test
  public void crossSellOffersWhatTheArrivalCityHas() {
    BookingConfirmationMainScreen confirmation = bookOneWay("LAX", "JFK", 9, "Al", "Roy", "al@example.com");
    HotelAvailableListScreen hotels = tap(confirmation, R.id.air_book_cnf_hotel_layout);
    assertEquals(3, ((ListView) hotels.findViewById(R.id.hotel_available_screen_customise_list)).getAdapter().getCount());
    assertEquals("Continue", ScreenFlow.text(hotels, R.id.basescreen_menulabel));
    confirmation = bookOneWay("JFK", "ORD", 9, "Bo", "Roy", "bo@example.com");
    assertEquals(View.GONE, confirmation.findViewById(R.id.air_book_cnf_hotel_layout).getVisibility());
    assertEquals(View.VISIBLE, confirmation.findViewById(R.id.air_book_cnf_car_layout).getVisibility());
    assertEquals("Available Cars", ScreenFlow.text(tap(confirmation, R.id.air_book_cnf_car_layout), R.id.basescreen_screenheading));
  }

  /** A business class search flies business, and a day picked among the flexible dates costs what it showed. */
  @Test
  public void businessClassOnAFlexibleDay() {
    FlightSearchScreen search = oneWaySearch("JFK", "LAX", 20);
    Activity cabin = tap(search, R.id.air_flt_srch_grey_buttons_class);
    ScreenFlow.assertTappable(cabin);
    ScreenFlow.tapOn(cabin, R.id.air_tvl_cls_category_business);
    back(search, cabin);
    mainMenu(search);
    FlexibleDateScreen flexi = tap(open(next(search)), R.id.air_avail_flt_layout_felxi_date_option);
    GridView fares = (GridView) flexi.findViewById(R.id.air_flexi_date_screen_price_picker);
    View day = fares.getChildAt(0).findViewById(R.id.air_flexi_date_gridcell_img);
    String fare = ((FlexiOptionVO) day.getTag()).getFare();
    ScreenFlow.tapOn(flexi, day);
    HighResAvailableFlightsScreen results = open(next(flexi));
    ListView list = (ListView) results.findViewById(R.id.available_flt_screen_customise_list);
    float cheapest = Float.MAX_VALUE;
    for (SegmentRefDetailsVO flight : flights(list)) {
      cheapest = Math.min(cheapest, flight.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat());
    }
    assertEquals(Float.parseFloat(fare), cheapest, 0.01);
    list.performItemClick(null, position(list, flights(list).get(0)), 0);
    FlightDetailsScreen details = open(next(results));
    assertEquals(RetrieveScreenContent.getContent(new String[] {"travelClassScreen_imagelabel_business"}, details)
        .get("travelClassScreen_imagelabel_business"),
        ((TextView) details.findViewById(R.id.flight_detail_layout_cabin_value_label)).getText().toString());
  }

  /** On a two-day trip the flexible dates offer no fare, and no tap, where the return would come before the departure. */
  @Test
  public void flexibleDatesOfAShortTrip() {
    FlightSearchScreen search = flightSearch();
    pickAirport(search, R.id.air_flt_srch_round_trip_background_depart_airport, "JFK");
    pickAirport(search, R.id.air_flt_srch_round_trip_background_return_airport, "LAX");
    pickDates(search, R.id.air_flt_srch_round_trip_background_depart_date, inDays(20), inDays(22));
    mainMenu(search);
    FlexibleDateScreen flexi = tap(open(next(search)), R.id.air_avail_flt_layout_felxi_date_option);
    GridView fares = (GridView) flexi.findViewById(R.id.air_flexi_date_screen_price_picker);
    // the first row returns in 19 days, its columns leave in 17 to 23 days
    for (int column = 0; column < 7; column++) {
      View cell = fares.getChildAt(column);
      assertEquals(column < 3, cell.findViewById(R.id.air_flexi_date_gridcell_img).isClickable());
      assertEquals(column < 3, !"-".equals(((TextView) cell.findViewById(R.id.text_on_grid_item)).getText().toString()));
    }
  }

  /** Signed in with saved travellers and a card with an alias, the details screen offers express checkout. */
  @Test
  public void expressCheckout() {
    HomeScreen home = home();
    home.findViewById(R.id.basescreen_bottom_right).performClick();
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
    Activity signIn = open(next(home));
    text(signIn, R.id.home_user_profile_singnin_email, "ann@example.com");
    text(signIn, R.id.home_user_profile_singnin_password, "Secret123");
    mainMenu(signIn);
    // signed in once the answer opened the profile screen
    ScreenFlow.await(() -> shadowOf(signIn).getNextStartedActivity() != null);

    FlightSearchScreen search = oneWaySearch("LAX", "JFK", 15);
    mainMenu(search);
    HighResAvailableFlightsScreen results = open(next(search));
    ListView list = (ListView) results.findViewById(R.id.available_flt_screen_customise_list);
    list.performItemClick(null, position(list, flights(list).get(0)), 0);
    FlightDetailsScreen details = open(next(results));
    mainMenu(details);
    ExpressCheckoutPopUpScreen choice = open(next(details));
    ScreenFlow.assertTappable(choice);
    ScreenFlow.tapOn(choice, R.id.express_screen_popup_linear_layout_flycheckout);
    ExpressCheckoutScreen express = open(next(choice));
    ScreenFlow.assertBeside(express, R.id.air_exp_checkout_cb_traveler, R.id.air_exp_checkout_tv_travelerName, " Mia Lee");
    ScreenFlow.assertBeside(express, R.id.air_exp_chkout_price_dtls_adult_label, R.id.air_exp_chkout_price_dtls_adult_base_price,
        "1 Adult " + ScreenFlow.text(express, R.id.air_exp_chkout_price_dtls_adult_base_price));
    ScreenFlow.assertBeside(express, R.id.air_exp_checkout_cb_insuracne, R.id.air_exp_checkout_tv_insurance_label, " Traveler Protection");
    ScreenFlow.assertBeside(express, R.id.air_exp_checkout_tv_insurance_label, R.id.air_exp_checkout_tv_insurance_amount, "Traveler Protection ($19.00)");
    ScreenFlow.assertBeside(express, R.id.air_exp_checkout_cb_trvl_assist, R.id.air_exp_checkout_tv_trvl_asssit_label, " Traveler Assistance");
    ScreenFlow.assertBeside(express, R.id.air_exp_checkout_tv_trvl_asssit_label, R.id.air_exp_checkout_tv_trvl_assist_amount, "Traveler Assistance ($12.00)");
    ScreenFlow.assertBeside(express, R.id.air_exp_chkout_price_dtls_total_charges_label, R.id.air_exp_chkout_price_dtls_total_charge_value,
        "Total " + ScreenFlow.text(express, R.id.air_exp_chkout_price_dtls_total_charge_value));
    ScreenFlow.assertBeside(express, R.id.air_exp_chkout_I_have_read, R.id.air_exp_chkout_terms_conditions_button, "I have read and accept the Terms & Conditions");
    // the rows the code hides (no senior, child or infant, no discount) hide their amounts too
    for (int hidden : new int[] {R.id.air_exp_chkout_price_dtls_senior_insurance, R.id.air_exp_chkout_price_dtls_children_insurance,
        R.id.air_exp_chkout_price_dtls_infant_seat_insurance, R.id.air_exp_chkout_price_dtls_infant_lap_insurance, R.id.air_exp_chkout_price_dtls_discount_amount}) {
      assertTrue(!express.findViewById(hidden).isShown());
    }
    ScreenFlow.assertTappable(express);
    mainMenu(express);
    // no saved traveller ticked yet: the screen asks for one adult and stays
    assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("1 adult"));
    press(AlertDialog.BUTTON_NEGATIVE);
    express.onWindowFocusChanged(true);
    express.findViewById(R.id.air_exp_checkout_cb_traveler).performClick();
    // the saved card is a Visa: its security code has three digits, not four
    text(express, R.id.air_exp_chkout_pmt_dtl_save_card_credit_ccvNumber, "1234");
    mainMenu(express);
    assertEquals("Please enter a valid security code.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    press(AlertDialog.BUTTON_NEGATIVE);
    express.onWindowFocusChanged(true);
    text(express, R.id.air_exp_chkout_pmt_dtl_save_card_credit_ccvNumber, "123");
    mainMenu(express);
    BookingConfirmationMainScreen confirmation = open(next(express));
    String number = ((TextView) confirmation.findViewById(R.id.air_book_cnf_booking_number)).getText().toString();
    CheapoairAirSoap.Booking booking = CheapoairAirSoap.bookings.get(number);
    assertEquals("ann@example.com", booking.email);
    assertEquals(1, booking.travelers.size());
  }

  /** A signed-in booking leaves the guest's saved billing details to the guest's next booking. */
  @Test
  public void signedInBookingKeepsTheGuestBillingDetails() {
    bookOneWay("JFK", "ORD", 9, "Gus", "Hale", "gus@example.com");
    signIn("raj@example.com", "Monsoon9");
    BookingConfirmationMainScreen confirmation = bookOneWay("JFK", "ORD", 10, "Raj", "Patel", "raj@example.com");
    ScreenFlow.tapOn(confirmation, R.id.basescreen_global_signin);
    press(AlertDialog.BUTTON_POSITIVE);
    FlightSearchScreen search = oneWaySearch("JFK", "ORD", 11);
    mainMenu(search);
    Activity results = open(next(search));
    pickFirstFlight((ListView) results.findViewById(R.id.available_flt_screen_customise_list));
    Activity details = open(next(results));
    mainMenu(details);
    Activity price = open(next(details));
    mainMenu(price);
    Activity travelers = open(next(price));
    traveler(travelers, "Gus", "Hale", 1975, 2, 3, 0);
    mainMenu(travelers);
    assertEquals("gus@example.com", ScreenFlow.text(open(next(travelers)), R.id.air_pmt_dtl_email));
  }

  /** The older price summary: a share-app discount, once shared, is taken off once however often the screen comes back. */
  @Test
  public void shareAppDiscountTakenOffOnce() {
    FlightSearchScreen search = oneWaySearch("JFK", "ORD", 9);
    mainMenu(search);
    Activity results = open(next(search));
    pickFirstFlight((ListView) results.findViewById(R.id.available_flt_screen_customise_list));
    Activity details = open(next(results));
    mainMenu(details);
    FlightPriceSummaryScreen price = open(next(details).setClassName(details, FlightPriceSummaryScreen.class.getName()));
    TextView total = (TextView) price.findViewById(R.id.air_flt_prc_total_charge_value);
    double before = money(total.getText().toString());
    // a code offered and cancelled, then a share cancelled, take nothing off when the screen is back
    promoCode(price, "WELCOME25");
    press(AlertDialog.BUTTON_NEGATIVE);
    leaveAndReturn(price);
    assertEquals(before, money(total.getText().toString()), 0.01);
    ShareAppTotalPromotionalDiscountSO shared = new ShareAppTotalPromotionalDiscountSO();
    shared.setCouponCodeDiscountAmount("15");
    for (int result : new int[] {300, 100}) {
      shadowOf(price).callOnActivityResult(100, result, new Intent().putExtra("INIT_DATA", shared));
      leaveAndReturn(price);
      assertEquals(result == 100 ? before - 15 : before, money(total.getText().toString()), 0.01);
    }
  }

  /** The older price summary: a second code offered and cancelled leaves the applied code to go on with the total it is in. */
  @Test
  public void cancelledSecondCodeKeepsTheAppliedOne() {
    FlightSearchScreen search = oneWaySearch("JFK", "ORD", 9);
    mainMenu(search);
    Activity results = open(next(search));
    pickFirstFlight((ListView) results.findViewById(R.id.available_flt_screen_customise_list));
    Activity details = open(next(results));
    mainMenu(details);
    FlightPriceSummaryScreen price = open(next(details).setClassName(details, FlightPriceSummaryScreen.class.getName()));
    promoCode(price, "SAVE10");
    press(AlertDialog.BUTTON_POSITIVE);
    promoCode(price, "WELCOME25");
    press(AlertDialog.BUTTON_NEGATIVE);
    mainMenu(price);
    PriceSummarySO sent = (PriceSummarySO) next(price).getSerializableExtra("INIT_DATA");
    assertEquals("SAVE10", sent.getCouponCode());
    assertTrue(sent.getDiscountCouponKey(), sent.getDiscountCouponKey().startsWith("D-SAVE10-"));
    assertEquals(10, Float.parseFloat(sent.getPromoDiscount()), 0.01);
  }

  /** Both price summaries: a second code the server refuses leaves the applied code to go on with the total it is in. */
  @Test
  public void refusedSecondCodeKeepsTheAppliedOne() {
    for (boolean older : new boolean[] {true, false}) {
      FlightSearchScreen search = oneWaySearch("JFK", "ORD", 9);
      mainMenu(search);
      Activity results = open(next(search));
      pickFirstFlight((ListView) results.findViewById(R.id.available_flt_screen_customise_list));
      Activity details = open(next(results));
      mainMenu(details);
      Intent toPrice = next(details);
      Activity price = open(older ? toPrice.setClassName(details, FlightPriceSummaryScreen.class.getName()) : toPrice);
      promoCode(price, "SAVE10");
      press(AlertDialog.BUTTON_POSITIVE);
      promoCode(price, "SAVE1O");
      ShadowAlertDialog.getLatestAlertDialog().dismiss();
      mainMenu(price);
      PriceSummarySO sent = (PriceSummarySO) next(price).getSerializableExtra("INIT_DATA");
      assertEquals(price.getClass().getSimpleName(), "SAVE10", sent.getCouponCode());
      assertTrue(sent.getDiscountCouponKey(), sent.getDiscountCouponKey().startsWith("D-SAVE10-"));
    }
  }

  /** The older price summary: a promo code applied, then continue: the total shown is the total passed on. */
  @Test
  public void appliedCodeTotalIsPassedOn() {
    FlightSearchScreen search = oneWaySearch("JFK", "ORD", 9);
    mainMenu(search);
    Activity results = open(next(search));
    pickFirstFlight((ListView) results.findViewById(R.id.available_flt_screen_customise_list));
    Activity details = open(next(results));
    mainMenu(details);
    FlightPriceSummaryScreen price = open(next(details).setClassName(details, FlightPriceSummaryScreen.class.getName()));
    promoCode(price, "SAVE10");
    press(AlertDialog.BUTTON_POSITIVE);
    String shown = ScreenFlow.text(price, R.id.air_flt_prc_total_charge_value);
    mainMenu(price);
    PriceSummarySO sent = (PriceSummarySO) next(price).getSerializableExtra("INIT_DATA");
    assertEquals(money(shown), money(sent.getTotalTravelAmout()), 0.001);
  }

  /** Both price summaries of a last-minute flight, on a device writing decimals with a comma: the total splits into now and at the counter. */
  @Test
  public void lastMinuteTotalSplitUnderCommaDecimals() {
    Locale locale = Locale.getDefault();
    try {
      for (boolean older : new boolean[] {true, false}) {
        FlightSearchScreen search = oneWaySearch("LGA", "ORD", 2);
        mainMenu(search);
        HighResAvailableFlightsScreen results = open(next(search));
        ListView list = (ListView) results.findViewById(R.id.available_flt_screen_customise_list);
        list.performItemClick(null, position(list, nonstop(list)), 0);
        Activity details = open(next(results));
        mainMenu(details);
        Activity notice = open(next(details));
        ScreenFlow.tapOn(notice, R.id.air_last_minute_flt_popup_screen_btn_continue);
        Intent toPrice = next(notice);
        Locale.setDefault(Locale.GERMANY);
        Activity price = open(older ? toPrice.setClassName(notice, FlightPriceSummaryScreen.class.getName()) : toPrice);
        assertEquals(money(ScreenFlow.text(price, R.id.air_flt_prc_total_charge_value)),
            money(ScreenFlow.text(price, R.id.air_prc_tv_payable_amount)) + money(ScreenFlow.text(price, R.id.air_prc_tv_payAtCounter_amount)), 0.001);
        Locale.setDefault(locale);
      }
    } finally {
      Locale.setDefault(locale);
    }
  }

  /** Signs in from the home screen's menu. */
  static void signIn(String email, String password) {
    HomeScreen home = home();
    home.findViewById(R.id.basescreen_bottom_right).performClick();
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
    Activity signIn = open(next(home));
    text(signIn, R.id.home_user_profile_singnin_email, email);
    text(signIn, R.id.home_user_profile_singnin_password, password);
    mainMenu(signIn);
    ScreenFlow.await(() -> shadowOf(signIn).getNextStartedActivity() != null);
  }

  /**
   * The nonstop from LAX to LGA costs more by booking time than the search said: the booking meets
   * the changed price, and the buyer who accepts it is booked at the new price.
   */
  @Test
  public void priceRisenByBookingTime() {
    FlightSearchScreen search = oneWaySearch("LAX", "LGA", inDaysFromTuesday(10));
    mainMenu(search);
    HighResAvailableFlightsScreen results = open(next(search));
    ListView list = (ListView) results.findViewById(R.id.available_flt_screen_customise_list);
    SegmentRefDetailsVO nonstop = nonstop(list);
    list.performItemClick(null, position(list, nonstop), 0);
    FlightDetailsScreen details = open(next(results));
    mainMenu(details);
    FlightPriceSummaryScreen2 price = open(next(details));
    String quoted = ((TextView) price.findViewById(R.id.air_flt_prc_total_charge_value)).getText().toString();
    mainMenu(price);
    TravelersDetailsScreen travelers = open(next(price));
    traveler(travelers, "Gus", "Hale", 1975, 2, 3, 0);
    mainMenu(travelers);
    PaymentDetailsScreen payment = open(next(travelers));
    card(payment, "4111111111111111", "123", "gus@example.com");
    mainMenu(payment);

    PriceChangedOnBookingScreen changed = open(next(payment));
    String before = ScreenFlow.text(changed, R.id.price_changed_booking_tv_oldPrice);
    String after = ScreenFlow.text(changed, R.id.price_changed_booking_tv_newPrice);
    assertEquals(money(quoted), money(before), 0.001);
    assertTrue(money(after) > money(before));
    ScreenFlow.assertBeside(changed, R.id.price_changed_booking_label_oldPrice, R.id.price_changed_booking_tv_oldPrice, "Old price " + before);
    ScreenFlow.assertBeside(changed, R.id.price_changed_booking_label_newPrice, R.id.price_changed_booking_tv_newPrice, "New price " + after);
    ScreenFlow.assertTappable(changed);
    // the bold runs of the explanation are whole words
    android.text.Spanned explained = (android.text.Spanned) ((TextView) changed.findViewById(R.id.price_changed_booking_tv_details)).getText();
    for (android.text.style.StyleSpan bold : explained.getSpans(0, explained.length(), android.text.style.StyleSpan.class)) {
      int end = explained.getSpanEnd(bold);
      assertTrue(explained.subSequence(explained.getSpanStart(bold), end).toString(),
          end == explained.length() || !Character.isLetter(explained.charAt(end)));
    }

    changed.findViewById(R.id.price_changed_booking_rb_accept).performClick();
    mainMenu(changed);
    BookingConfirmationMainScreen confirmation = open(next(changed));
    assertEquals(1, ScreenFlow.sent("<IsRebookFare>true</IsRebookFare>"));
    String number = ((TextView) confirmation.findViewById(R.id.air_book_cnf_booking_number)).getText().toString();
    assertEquals("Gus", CheapoairAirSoap.bookings.get(number).travelers.get(0)[0]);
    Activity booked = tap(tap(confirmation, R.id.air_book_cnf_booking_dtl_layout), R.id.air_book_cnf_prc_dtl_layout);
    assertEquals(after, ScreenFlow.text(booked, R.id.air_conf_flt_prc_total_charge_value));
  }

  /**
   * Leaving in two days, LaGuardia to O'Hare: the nonstop's super saver fare explains itself on a
   * tap of its text beside its badge, and as a last-minute fare it is booked after the last-minute
   * notice; its details name no layover.
   */
  @Test
  public void superSaverLastMinuteNonstop() {
    FlightSearchScreen search = oneWaySearch("LGA", "ORD", 2);
    mainMenu(search);
    HighResAvailableFlightsScreen results = open(next(search));
    ListView list = (ListView) results.findViewById(R.id.available_flt_screen_customise_list);
    SegmentRefDetailsVO nonstop = nonstop(list);
    list.setSelection(position(list, nonstop));
    ShadowLooper.idleMainLooper();
    View row = list.getChildAt(position(list, nonstop) - list.getFirstVisiblePosition());
    // the fare's badge, then its text beside it
    View badge = row.findViewById(R.id.available_flight_list_item_seatsLeft);
    View superSaver = row.findViewById(R.id.air_avail_flight_list_item_tv_supersaver);
    assertEquals("Super Saver Fare*", ((TextView) superSaver).getText().toString());
    assertEquals(badge.getTop() + badge.getHeight() / 2f, superSaver.getTop() + superSaver.getHeight() / 2f, 1);
    assertTrue(superSaver.getLeft() >= badge.getRight());
    ScreenFlow.tapOn(results.getWindow().getDecorView(), superSaver);
    assertEquals("com.fp.cheapoair.Air.View.FlightSearch.SuperSaverFlightPopupScreen", next(results).getComponent().getClassName());

    list.performItemClick(null, position(list, nonstop), 0);
    FlightDetailsScreen details = open(next(results));
    assertFalse(ScreenFlow.texts(details).contains("Layover"));
    mainMenu(details);
    Activity notice = open(next(details));
    ScreenFlow.tapOn(notice, R.id.air_last_minute_flt_popup_screen_btn_continue);
    assertEquals(FlightPriceSummaryScreen2.class.getName(), next(notice).getComponent().getClassName());
  }

  /** A search made shows among the recent searches, one whole search in view, and a tap on it fills the search form again. */
  @Test
  public void recentSearchFillsTheForm() {
    FlightSearchScreen search = oneWaySearch("LGA", "LAX", 30);
    mainMenu(search);
    next(search);
    search = flightSearch();
    ScreenFlow.tapOn(search, R.id.air_flt_srch_img_recentSearch_image_layout);
    Activity recent = open(next(search));
    ListView list = (ListView) recent.findViewById(R.id.air_recent_search_customise_list);
    View row = list.getChildAt(0);
    assertTrue(row.getHeight() <= list.getHeight());
    ScreenFlow.assertBeside(row.findViewById(R.id.air_recent_srch_departDateLabel_segment1), row.findViewById(R.id.air_recent_srch_departDate_segment1),
        "Depart -  " + ScreenFlow.text(recent, R.id.air_recent_srch_departDate_segment1));
    assertFalse(row.findViewById(R.id.air_recent_srch_departDateLabel_segment2).isShown());
    ScreenFlow.assertBeside(row.findViewById(R.id.air_recent_srch_travelersLabel), row.findViewById(R.id.air_recent_srch_travelers), "Travelers -  1 Adult");
    ScreenFlow.tapOn(recent.getWindow().getDecorView(), row);
    // a list takes a tap once the row has shown as pressed
    ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
    back(search, recent);
    assertEquals("LAX", ScreenFlow.text(search, R.id.air_flt_srch_one_way_text_view_to_airport));
  }

  /**
   * Edit Names on the payment screen: the traveller chosen in its list, each name beside its label;
   * the second traveller's last name changed to Leroy.
   */
  static void editNames(PaymentDetailsScreen payment) {
    View names = payment.findViewById(R.id.air_pmt_dtl_terms_condition_btn_names);
    names.requestRectangleOnScreen(new android.graphics.Rect(0, 0, names.getWidth(), names.getHeight()), true);
    ShadowLooper.idleMainLooper();
    ScreenFlow.tapOn(payment, R.id.air_pmt_dtl_terms_condition_btn_names);
    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    View window = dialog.getWindow().getDecorView();
    ScreenFlow.tapOn(window, dialog.findViewById(R.id.air_payment_confirmation_popup_edittext_dropdown));
    ListView travellers = (ListView) dialog.findViewById(R.id.air_payment_confirmation_popup_list);
    ScreenFlow.tapOn(window, travellers.getChildAt(1));
    ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
    EditText last = (EditText) dialog.findViewById(R.id.air_payment_confirmation_popup_edittext_lname);
    View label = ((android.view.ViewGroup) last.getParent()).getChildAt(0);
    ScreenFlow.assertBeside(label, last, "Last name Lee");
    ScreenFlow.assertAbove(dialog.findViewById(R.id.air_payment_confirmation_popup_edittext_dropdown), dialog.findViewById(R.id.air_payment_confirmation_popup_edittext_fname));
    float dp = payment.getResources().getDisplayMetrics().density;
    View close = dialog.findViewById(R.id.air_payment_confirmation_popup_btn_close);
    assertTrue(window.getWidth() >= 280 * dp && close.getWidth() >= 16 * dp && close.getHeight() >= 16 * dp);
    last.setText("Leroy");
    ScreenFlow.tapOn(window, dialog.findViewById(R.id.air_payment_confirmation_popup_btn_submit));
    assertFalse(dialog.isShowing());
  }

  /** The label a field's row names it with: the first view of the row. */
  static int labelOf(Activity screen, int field) {
    View label = ((android.view.ViewGroup) screen.findViewById(field).getParent()).getChildAt(0);
    if (label.getId() == View.NO_ID) {
      label.setId(View.generateViewId());
    }
    return label.getId();
  }

  static int id(String name) {
    return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.fp.cheapoair");
  }

  /** Taps the promotion code link, types the code and submits it. */
  static void promoCode(Activity screen, String code) {
    screen.findViewById(R.id.air_flt_prc_coupon_code_label).performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) dialog.findViewById(R.id.edittext_promocode)).setText(code);
    press(AlertDialog.BUTTON_POSITIVE);
  }

  static double money(String text) {
    return Double.parseDouble(text.replace("$", "").replace(",", "").trim());
  }

  /** The position of a flight in a results list. */
  static int position(ListView list, Object flight) {
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (list.getAdapter().getItem(i) == flight) {
        return i;
      }
    }
    throw new AssertionError("flight not listed");
  }

  /** The flights a results list shows, in its order (without its separators). */
  /** The last nonstop flight of the results. */
  private static SegmentRefDetailsVO nonstop(ListView list) {
    SegmentRefDetailsVO nonstop = null;
    for (SegmentRefDetailsVO flight : flights(list)) {
      if (flight.getStops() == 0) {
        nonstop = flight;
      }
    }
    return nonstop;
  }

  static List<SegmentRefDetailsVO> flights(ListView list) {
    List<SegmentRefDetailsVO> flights = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (list.getAdapter().getItem(i) instanceof SegmentRefDetailsVO) {
        flights.add((SegmentRefDetailsVO) list.getAdapter().getItem(i));
      }
    }
    return flights;
  }
}
