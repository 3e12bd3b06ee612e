package com.fp.cheapoair;

import static com.fp.cheapoair.ScreenFlow.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.CheapoairAirSoap;

import com.fp.cheapoair.Air.AirFlow;
import com.fp.cheapoair.Air.View.FlightFilter.FlightFilterScreen;
import com.fp.cheapoair.Air.View.FlightSearch.*;
import com.fp.cheapoair.Home.View.HomeScreen;
import com.fp.cheapoair.UserProfile.View.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The older app's check boxes read what they stand for, or leave it to the label beside them. */
@RunWith(RobolectricTestRunner.class)
public class CheckBoxTextsTest {
  @Before
  public void setUp() throws Exception {
    ScreenFlow.setUp();
    CheapoairConfiguration.setServiceUrl(CheapoairAirSoap.start().url());
  }

  @After
  public void tearDown() {
    ScreenFlow.tearDown();
  }

  /** The time filter's boxes name their time windows; the payment's boxes leave it to the labels beside them. */
  @Test
  public void flightFiltersAndPayment() {
    Activity results = results();
    click(results, R.id.air_avail_flt_layout_filter_option);
    FlightFilterScreen filters = next(results, FlightFilterScreen.class);
    click(filters, R.id.flt_filter_list_item_timelayout);
    StringBuilder times = new StringBuilder();
    for (int box : new int[] {R.id.flt_time_filter_cb_anytime1, R.id.flt_time_filter_cb_prevDays1, R.id.flt_time_filter_cb_earlytime1,
        R.id.flt_time_filter_cb_morningtime1, R.id.flt_time_filter_cb_noontime1, R.id.flt_time_filter_cb_afterNoontime1,
        R.id.flt_time_filter_cb_eveningtime1, R.id.flt_time_filter_cb_nighttime1, R.id.flt_time_filter_cb_lateNighttime1,
        R.id.flt_time_filter_cb_1Am_1, R.id.flt_time_filter_cb_nextDay1}) {
      times.append(text(filters, box)).append('|');
    }
    assertEquals("Any time|Previous day|12 AM - 3 AM|3 AM - 6 AM|6 AM - 9 AM|9 AM - 12 PM|12 PM - 3 PM|3 PM - 6 PM"
        + "|6 PM - 9 PM|9 PM - 12 AM|Next day|", times.toString());

    Activity details = firstFlight(results);
    menu(details);
    Activity price = next(details, FlightPriceSummaryScreen2.class);
    menu(price);
    TravelersDetailsScreen travelers = next(price, TravelersDetailsScreen.class);
    type(travelers, R.id.air_trvl_det_detail_first_name, "Ann");
    type(travelers, R.id.air_trvl_det_detail_last_name, "Lee");
    touch(travelers, R.id.air_trvl_det_detail_DOB);
    pickDate(1982, 2, 14);
    touch(travelers, R.id.air_trvl_det_detail_gender);
    choose(1);
    travelers.onWindowFocusChanged(true);
    menu(travelers);
    PaymentDetailsScreen payment = next(travelers, PaymentDetailsScreen.class);
    assertEquals("|Send me deals and offers by e-mail", labelled(payment, R.id.air_pmt_dtl_toggle_permotion));
    assertEquals("", text(payment, R.id.air_pmt_dtl_save_card_option_cb));
  }

  /** Signed in, express checkout's protection, assistance and traveller boxes leave their names to the labels beside them. */
  @Test
  public void expressCheckout() {
    Activity results = results();
    HomeScreen home = home();
    SignInScreen signIn = signIn(home);
    type(signIn, R.id.home_user_profile_singnin_email, "ann@example.com");
    type(signIn, R.id.home_user_profile_singnin_password, "Secret123");
    menu(signIn);
    next(signIn, MainScreen.class);
    Activity details = firstFlight(results);
    menu(details);
    ExpressCheckoutPopUpScreen choice = next(details, ExpressCheckoutPopUpScreen.class);
    click(choice, R.id.express_screen_popup_linear_layout_flycheckout);
    ExpressCheckoutScreen express = next(choice, ExpressCheckoutScreen.class);
    assertEquals("||", text(express, R.id.air_exp_checkout_cb_insuracne) + "|" + text(express, R.id.air_exp_checkout_cb_trvl_assist)
        + "|" + text(express, R.id.air_exp_checkout_cb_traveler));
  }

  /** Sign-up's terms box sits by "I agree to"; a stored card's default box says what it does. */
  @Test
  public void signUpAndStoredCard() {
    HomeScreen home = home();
    SignInScreen signIn = signIn(home);
    click(signIn, R.id.home_user_profile_singnup_account_button);
    SignUpScreen signUp = next(signIn, SignUpScreen.class);
    assertEquals("|" + text(signUp, R.id.home_user_profile_singnup_iAgreeToTNC_tv),
        labelled(signUp, R.id.home_user_profile_singnup_termsNConditions_cb));
    type(signIn, R.id.home_user_profile_singnin_email, "ann@example.com");
    type(signIn, R.id.home_user_profile_singnin_password, "Secret123");
    menu(signIn);
    MainScreen main = next(signIn, MainScreen.class);
    click(main, R.id.usr_prfl_billing_dtl_layout);
    CreditCardListScreen cards = next(main, CreditCardListScreen.class);
    click(cards, R.id.user_profile_billing_main_screen_add_button);
    CreditCardDetailsScreen card = next(cards, CreditCardDetailsScreen.class);
    assertEquals("Make this my default card", text(card, R.id.usr_prfl_billing_dtl_defaultCard_checkbox));
  }

  private static SignInScreen signIn(HomeScreen home) {
    click(home, R.id.basescreen_bottom_right);
    choose(2);
    return next(home, SignInScreen.class);
  }

  /** The one-way flights from JFK to LAX in twelve days, from the home screen's flights tile. */
  private static Activity results() {
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    FlightSearchScreen search = AirFlow.oneWaySearch("JFK", "LAX", 12);
    menu(search);
    return next(search, HighResAvailableFlightsScreen.class);
  }

  /** Opens the first flight of the results list. */
  private static FlightDetailsScreen firstFlight(Activity results) {
    AirFlow.pickFirstFlight(results.findViewById(R.id.available_flt_screen_customise_list));
    return next(results, FlightDetailsScreen.class);
  }

  /** The box's text, "|", and the text of the view right after it: the label that names it. */
  private static String labelled(Activity screen, int id) {
    View box = screen.findViewById(id);
    ViewGroup parent = (ViewGroup) box.getParent();
    return ((TextView) box).getText() + "|" + ((TextView) parent.getChildAt(parent.indexOfChild(box) + 1)).getText();
  }
}
