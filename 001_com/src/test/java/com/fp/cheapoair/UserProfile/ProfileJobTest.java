package com.fp.cheapoair.UserProfile;

import static com.fp.cheapoair.ScreenFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import backend.CheapoairProfileSoap;

import java.util.concurrent.TimeUnit;

import com.fp.cheapoair.Air.View.FlightSearch.CreditCardDatePicker;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.View.BaseSignInScreen;
import com.fp.cheapoair.CheckMyBooking.View.MyBookingListingScreen;
import com.fp.cheapoair.Home.View.HomeScreen;
import com.fp.cheapoair.Hotel.View.HotelSearch.HotelSearchScreen;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;
import com.fp.cheapoair.UserProfile.Service.UserProfileService;
import com.fp.cheapoair.UserProfile.View.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Profile job: sign up, passwords, sign in, personal details, co-travellers, stored cards, my
 * bookings; and the session a later sign-in elsewhere ends.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
  @Before
  public void setUp() throws Exception {
    ScreenFlow.setUp();
  }

  @After
  public void tearDown() {
    ScreenFlow.tearDown();
  }

  @Test
  public void signUpSignInAndKeepTheProfile() {
    HomeScreen home = home();
    click(home, R.id.basescreen_bottom_right);
    choose(2);
    SignInScreen signIn = next(home, SignInScreen.class);

    click(signIn, R.id.home_user_profile_forgot_password_button);
    ForgotPasswordScreen forgot = next(signIn, ForgotPasswordScreen.class);
    assertTappable(forgot);
    type(forgot, R.id.air_home_user_profile_popup_screen_edittext_email, "nobody@example.com");
    click(forgot, R.id.air_home_user_profile_popup_screen_btn_submit);
    await(() -> alert() != null);
    assertEquals("This email is not linked to a CheapOair account.", alert());
    dismissAlert(forgot);
    type(forgot, R.id.air_home_user_profile_popup_screen_edittext_email, "ann@example.com");
    click(forgot, R.id.air_home_user_profile_popup_screen_btn_submit);
    await(() -> alert() != null && alert().startsWith("We've emailed you"));
    dismissAlert(forgot);

    click(signIn, R.id.home_user_profile_singnup_account_button);
    SignUpScreen signUp = next(signIn, SignUpScreen.class);
    type(signUp, R.id.home_user_profile_singnup_firstName_et, "Cleo");
    type(signUp, R.id.home_user_profile_singnup_lastName_et, "Nguyen");
    type(signUp, R.id.home_user_profile_singnup_email_et, "ann@example.com");
    type(signUp, R.id.home_user_profile_singnup_password_et, "Garden42");
    type(signUp, R.id.home_user_profile_singnup_retypePassword_et, "Garden42");
    click(signUp, R.id.home_user_profile_singnup_termsNConditions_cb);
    assertTrue(texts(signUp).contains("|Create an account|Save your travelers and cards and see all your bookings in one place.|First name|Cleo|"));
    assertBeside(signUp, R.id.home_user_profile_singnup_firstName_label, R.id.home_user_profile_singnup_firstName_et, "First name Cleo");
    assertBeside(signUp, R.id.home_user_profile_singnup_termsNConditions_cb, R.id.home_user_profile_singnup_iAgreeToTNC_tv, " I agree to the");
    assertBeside(signUp, R.id.home_user_profile_singnup_iAgreeToTNC_tv, R.id.home_user_profile_singnup_termsNConditions_tv, "I agree to the Terms & Conditions");
    assertHidden(signUp, R.id.home_user_profile_singnup_password_et, R.id.home_user_profile_singnup_retypePassword_et);
    assertTappable(signUp);
    menu(signUp);
    await(() -> alert() != null);
    dismissAlert(signUp);
    type(signUp, R.id.home_user_profile_singnup_email_et, "cleo@example.com");
    menu(signUp);
    MainScreen main = next(signUp, MainScreen.class);
    assertTrue(texts(main).contains(", Cleo Nguyen!"));
    assertBeside(main, R.id.home_usr_prfl_main_screen_welcome_tv, R.id.home_usr_prfl_main_screen_username_tv, "Welcome , Cleo Nguyen!");
    assertTappable(main);
    click(main, R.id.usr_prfl_signout_tv);
    dismissAlert();

    click(home, R.id.basescreen_bottom_right);
    choose(2);
    signIn = next(home, SignInScreen.class);
    type(signIn, R.id.home_user_profile_singnin_email, "ann@example.com");
    type(signIn, R.id.home_user_profile_singnin_password, "secret123");
    assertBeside(signIn, R.id.home_user_profile_singnin_email_label, R.id.home_user_profile_singnin_email, "E-mail ann@example.com");
    assertHidden(signIn, R.id.home_user_profile_singnin_password);
    assertTappable(signIn);
    menu(signIn);
    await(() -> alert() != null);
    dismissAlert(signIn);
    type(signIn, R.id.home_user_profile_singnin_password, "Secret123");
    menu(signIn);
    main = next(signIn, MainScreen.class);
    assertTrue(texts(main).contains(", Ann Lee!"));

    click(main, R.id.usr_prfl_my_dtl_layout);
    MyDetailsScreen details = next(main, MyDetailsScreen.class);
    click(details, R.id.usr_prfl_my_dtl_personal_info_requests_arrow);
    assertTrue(texts(details).contains("|First name|Ann|Middle name|B|Last name|Lee|Date of birth|05-12-1985|"));
    touch(details, R.id.usr_prfl_my_dtl_dob_et);
    DatePickerDialog born = (DatePickerDialog) ShadowDialog.getLatestDialog();
    assertEquals("the picker opens in May, as born", 4, born.getDatePicker().getMonth());
    born.dismiss();
    assertEquals("Ms", text(details, R.id.usr_prfl_my_dtl_title_et));
    type(details, R.id.usr_prfl_my_dtl_contact_number_et, "3105550199");
    assertBeside(details, R.id.usr_prfl_my_dtl_first_name_label, R.id.usr_prfl_my_dtl_first_name_et, "First name Ann");
    tapOn(details, R.id.usr_prfl_my_dtl_title_et);
    tapItem(5);
    // personal details folded, the additional requests come into view
    tapOn(details, R.id.usr_prfl_my_dtl_personal_info_requests_arrow);
    tapOn(details, R.id.usr_prfl_my_dtl_additional_requests_arrow);
    assertEquals("Window seat", text(details, R.id.usr_prfl_my_dtl_seat_preference));
    tapOn(details, R.id.usr_prfl_my_dtl_meal_preference);
    tapItem(19);
    tapOn(details, R.id.usr_prfl_my_dtl_special_services);
    tapItem(6);
    assertTappable(details);
    menu(details);
    await(() -> alert() != null);
    assertEquals("3105550199", CheapoairProfileSoap.users.get("ann@example.com").get("CellPhone"));
    dismissAlert(details);
    click(main, R.id.usr_prfl_my_dtl_layout);
    details = next(main, MyDetailsScreen.class);
    assertEquals("Dr|Lacto-ovo vegetarian meal|Wheelchair to the seat", text(details, R.id.usr_prfl_my_dtl_title_et) + "|"
        + text(details, R.id.usr_prfl_my_dtl_meal_preference) + "|" + text(details, R.id.usr_prfl_my_dtl_special_services));

    click(main, R.id.usr_prfl_co_traveler_layout);
    CoTravelerScreen travelers = next(main, CoTravelerScreen.class);
    assertTrue(texts(travelers).contains("|Ben Lee|Mia Lee|"));
    click(travelers, R.id.usr_prfl_co_traveler_main_screen_remove_button);
    ListView travelerList = travelers.findViewById(R.id.usr_prfl_co_traveler_main_screen_listView);
    assertEquals(View.VISIBLE, travelerList.getChildAt(0).findViewById(R.id.usr_prfl_coTraveler_mainScreen_item_delete_iv).getVisibility());
    assertTappable(travelers);
    click(travelers, R.id.usr_prfl_co_traveler_main_screen_remove_button);
    click(travelers, R.id.usr_prfl_co_traveler_main_screen_add_button);
    CoTravelerDetailsScreen traveler = next(travelers, CoTravelerDetailsScreen.class);
    touch(traveler, R.id.usr_prfl_coTrvlr_dtl_trvlr_title_et);
    tapItem(2);
    type(traveler, R.id.usr_prfl_coTrvlr_dtl_first_name_et, "Zoe");
    type(traveler, R.id.usr_prfl_coTrvlr_dtl_last_name_et, "Lee");
    touch(traveler, R.id.usr_prfl_coTrvlr_dtl_dob_et);
    pickDate(1990, 1, 3);
    touch(traveler, R.id.usr_prfl_coTrvlr_dtl_gender_et);
    choose(1);
    assertBeside(traveler, R.id.usr_prfl_coTrvlr_dtl_first_name_label, R.id.usr_prfl_coTrvlr_dtl_first_name_et, "First name Zoe");
    assertTappable(traveler);
    traveler = saveAndReopen(traveler, travelers);
    assertEquals("Mrs 02-03-1990", titleAndBirthDate(traveler));
    touch(traveler, R.id.usr_prfl_coTrvlr_dtl_meal_preference);
    assertEquals("an adult's meals, no child or baby meal", 20, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
    choose(0);
    touch(traveler, R.id.usr_prfl_coTrvlr_dtl_trvlr_title_et);
    tapItem(3);
    touch(traveler, R.id.usr_prfl_coTrvlr_dtl_dob_et);
    pickDate(1991, 6, 9);
    assertEquals("Miss 07-09-1991", titleAndBirthDate(saveAndReopen(traveler, travelers)));

    click(main, R.id.usr_prfl_billing_dtl_layout);
    CreditCardListScreen cards = next(main, CreditCardListScreen.class);
    click(cards, R.id.user_profile_billing_main_screen_add_button);
    CreditCardDetailsScreen card = next(cards, CreditCardDetailsScreen.class);
    assertEquals("Make this my default card", text(card, R.id.usr_prfl_billing_dtl_defaultCard_checkbox));
    touch(card, R.id.usr_prfl_billing_dtl_credit_card_type);
    choose(2);
    type(card, R.id.usr_prfl_billing_dtl_credit_card_holder_number, "378282246310005");
    type(card, R.id.usr_prfl_billing_dtl_credit_card_holder_name, "Ann Lee");
    touch(card, R.id.usr_prfl_billing_dtl_card_validate_date);
    CreditCardDatePicker expiry = next(card, CreditCardDatePicker.class);
    DatePicker monthAndYear = expiry.findViewById(R.id.expiration_date);
    assertEquals("no day to pick", View.GONE, monthAndYear.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).getVisibility());
    monthAndYear.updateDate(2030, 7, 1);
    assertAbove(monthAndYear, expiry.findViewById(R.id.button_Set));
    assertTappable(expiry);
    tapOn(expiry, R.id.button_Set);
    returnTo(expiry, card);
    assertEquals("08/2030", text(card, R.id.usr_prfl_billing_dtl_card_validate_date));
    type(card, R.id.usr_prfl_billing_dtl_address1_et, "1 Main St");
    type(card, R.id.usr_prfl_billing_dtl_city_et, "Los Angeles");
    touch(card, R.id.usr_prfl_billing_dtl_country_et);
    choose(0);
    touch(card, R.id.usr_prfl_billing_dtl_state_et);
    choose(4);
    assertBeside(card, R.id.usr_prfl_billing_dtl_state_label, R.id.usr_prfl_billing_dtl_state_et, "State CA");
    TextView state = card.findViewById(R.id.usr_prfl_billing_dtl_state_et);
    assertTrue("state field " + state.getWidth() + " px wide", state.getWidth() >= Math.max(16 * state.getResources().getDisplayMetrics().density,
        state.getCompoundPaddingLeft() + state.getPaint().measureText("CA") + state.getCompoundPaddingRight()));
    type(card, R.id.usr_prfl_billing_dtl_zip_et, "90045");
    type(card, R.id.usr_prfl_billing_dtl_billingPhone_et, "3105550100");
    assertTappable(card);
    menu(card);
    returnTo(card, cards);
    ListView cardList = cards.findViewById(R.id.user_profile_billing_main_screen_listView);
    click(cards, R.id.user_profile_billing_main_screen_remove_button);
    assertEquals(View.VISIBLE, cardList.getChildAt(0).findViewById(R.id.usr_prfl_creditcard_listScreen_item_delete_iv).getVisibility());
    assertTappable(cards);
    click(cards, R.id.user_profile_billing_main_screen_remove_button);
    assertEquals(3, cardList.getAdapter().getCount());
    assertEquals("Ann Lee", ((TextView) cardList.getAdapter().getView(2, null, cardList)
        .findViewById(R.id.usr_prfl_creditcard_listScreen_item_cardholderName_tv)).getText().toString());

    click(main, R.id.usr_prfl_my_booking_layout);
    String booked = texts(next(main, MyBookingListingScreen.class));
    assertTrue(booked, booked.contains("|30001|") && booked.contains("|30002|") && booked.contains("|30003|"));

    click(main, R.id.usr_prfl_password_layout);
    ChangePasswordScreen password = next(main, ChangePasswordScreen.class);
    type(password, R.id.home_user_profile_change_password_currentPswrd, "Secret12");
    assertHidden(password, R.id.home_user_profile_change_password_currentPswrd, R.id.home_user_profile_change_password_newPswrd,
        R.id.home_user_profile_change_password_reEnterNewPswrd);
    assertTappable(password);
    type(password, R.id.home_user_profile_change_password_newPswrd, "Lantern77");
    type(password, R.id.home_user_profile_change_password_reEnterNewPswrd, "Lantern77");
    menu(password);
    await(() -> alert() != null);
    assertEquals("Your current password is not correct.", alert());
    dismissAlert(password);
    type(password, R.id.home_user_profile_change_password_currentPswrd, "Secret123");
    menu(password);
    await(() -> "Lantern77".equals(CheapoairProfileSoap.users.get("ann@example.com").get("password")));
  }

  /** The bar's Sign In (on a booking screen) opens the sign-in popup: e-mail and password beside their names, the password hidden. */
  @Test
  public void signInFromTheBar() {
    HomeScreen home = home();
    tapOn(home, R.id.home_main_screen_hotel_linearlayout);
    HotelSearchScreen search = next(home, HotelSearchScreen.class);
    tapOn(search, R.id.basescreen_global_signin);
    BaseSignInScreen signIn = next(search, BaseSignInScreen.class);
    type(signIn, R.id.base_signin_popup_screen_singnin_email, "ann@example.com");
    type(signIn, R.id.base_signin_popup_screen_signin_password, "Secret123");
    View email = signIn.findViewById(R.id.base_signin_popup_screen_singnin_email);
    View password = signIn.findViewById(R.id.base_signin_popup_screen_signin_password);
    assertBeside(((android.view.ViewGroup) email.getParent()).getChildAt(0), email, "E-mail ann@example.com");
    assertBeside(((android.view.ViewGroup) password.getParent()).getChildAt(0), password, "Password Secret123");
    assertHidden(signIn, R.id.base_signin_popup_screen_signin_password);
    assertTappable(signIn);
    tapOn(signIn, R.id.base_signin_popup_screen_btn_signin);
    await(() -> AppPreference.getAppPreference(signIn, "user_guid", null) != null);
  }

  /** Saves the co-traveller, back on the list opens Zoe (the third) again. */
  private static CoTravelerDetailsScreen saveAndReopen(CoTravelerDetailsScreen traveler, CoTravelerScreen travelers) {
    menu(traveler);
    await(() -> alert() != null);
    dismissAlert();
    returnTo(traveler, travelers);
    assertTrue(texts(travelers).contains("|Ben Lee|Mia Lee|Zoe Lee|"));
    tapOn(((ListView) travelers.findViewById(R.id.usr_prfl_co_traveler_main_screen_listView)).getChildAt(2));
    ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
    return next(travelers, CoTravelerDetailsScreen.class);
  }

  private static String titleAndBirthDate(CoTravelerDetailsScreen traveler) {
    return text(traveler, R.id.usr_prfl_coTrvlr_dtl_trvlr_title_et) + " " + text(traveler, R.id.usr_prfl_coTrvlr_dtl_dob_et);
  }

  /** Taps an item of the list dialog on screen, once scrolled into view. */
  private static void tapItem(int item) {
    ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
    list.setSelection(item);
    idle();
    tapOn(list.getChildAt(item - list.getFirstVisiblePosition()));
    ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
  }

  /** The password fields show dots, not the password. */
  private static void assertHidden(Activity screen, int... fields) {
    for (int field : fields) {
      assertTrue(((TextView) screen.findViewById(field)).getTransformationMethod() instanceof PasswordTransformationMethod);
    }
  }

  @Test
  public void signingInElsewhereEndsTheSession() {
    HomeScreen home = home();
    click(home, R.id.basescreen_bottom_right);
    choose(2);
    SignInScreen signIn = next(home, SignInScreen.class);
    type(signIn, R.id.home_user_profile_singnin_email, "raj@example.com");
    type(signIn, R.id.home_user_profile_singnin_password, "Monsoon9");
    menu(signIn);
    MainScreen main = next(signIn, MainScreen.class);

    new UserProfileService().signIn("raj@example.com", "Monsoon9", main);
    click(main, R.id.usr_prfl_co_traveler_layout);
    await(() -> alert() != null);
    assertEquals("Your session has expired.Please log in again!", alert());
    dismissAlert();
    assertNull(AppPreference.getAppPreference(main, "user_guid", null));
  }
}
