package com.fp.cheapoair.Air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.fp.cheapoair.Air.View.FlightSearch.FlightSearchScreen;
import com.fp.cheapoair.Air.View.FlightSearch.TravelersScreen;
import com.fp.cheapoair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules the booking flow rests on: the party's price, promotion codes, travellers' ages. */
@RunWith(RobolectricTestRunner.class)
public class FlightRulesTest extends AirFlow {

  /** The price summary of the cheapest one-way flight JFK-LAX for two adults and a child. */
  static Activity priceSummaryForFamily() {
    FlightSearchScreen search = oneWaySearch("JFK", "LAX", inDaysFromTuesday(30));
    TravelersScreen party = tap(search, R.id.air_flt_srch_grey_buttons_travlers);
    party.findViewById(R.id.air_sel_trvl_add_btn_adult).performClick();
    party.findViewById(R.id.air_sel_trvl_add_btn_children).performClick();
    mainMenu(party);
    back(search, party);
    mainMenu(search);
    Activity results = open(next(search));
    pickFirstFlight((ListView) results.findViewById(R.id.available_flt_screen_customise_list));
    Activity details = open(next(results));
    mainMenu(details);
    return open(next(details));
  }

  static double total(Activity price) {
    return FlightBookingJobTest.money(((TextView) price.findViewById(R.id.air_flt_prc_total_charge_value)).getText().toString());
  }

  @Test
  public void partyPaysEachTravellersFare() {
    Activity price = priceSummaryForFamily();
    // The cheapest JFK-LAX option on a Thursday: base 189 x (1.3 - 0.3) = 189.00, taxes 12 %; a child pays 75 %.
    assertEquals(2 * 189 * 1.12 + 189 * 0.75 * 1.12, total(price), 0.02);
  }

  @Test
  public void aSecondPromotionCodeReplacesTheFirst() {
    Activity price = priceSummaryForFamily();
    double full = total(price);
    FlightBookingJobTest.promoCode(price, "SAVE10");
    press(AlertDialog.BUTTON_POSITIVE);
    FlightBookingJobTest.promoCode(price, "WELCOME25");
    press(AlertDialog.BUTTON_POSITIVE);
    assertEquals(full - 25, total(price), 0.02);
  }

  @Test
  public void aTitleMustFitTheGender() {
    Activity price = priceSummaryForFamily();
    mainMenu(price);
    Activity travelers = open(next(price));
    touch(travelers.findViewById(R.id.air_trvl_det_detail_spinner_title));
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    traveler(travelers, "Ann", "Lee", 1980, 4, 12, 1);
    mainMenu(travelers);
    assertEquals("The title and gender don't match. Please check them.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
  }

  @Test
  public void aChildTicketNeedsAChild() {
    Activity price = priceSummaryForFamily();
    mainMenu(price);
    Activity travelers = open(next(price));
    traveler(travelers, "Ann", "Lee", 1980, 4, 12, 1);
    travelers.findViewById(R.id.air_trvl_det_traveler_two).performClick();
    traveler(travelers, "Ben", "Lee", 1978, 9, 3, 0);
    travelers.findViewById(R.id.air_trvl_det_traveler_three).performClick();
    traveler(travelers, "Cal", "Lee", 1990, 1, 1, 0);
    mainMenu(travelers);
    String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    assertTrue(message, message.toLowerCase().contains("child"));
    press(AlertDialog.BUTTON_NEGATIVE);
    travelers.onWindowFocusChanged(true);
    traveler(travelers, "Cal", "Lee", java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 8, 1, 1, 0);
    mainMenu(travelers);
    assertEquals("com.fp.cheapoair.Air.View.FlightSearch.PaymentDetailsScreen", next(travelers).getComponent().getClassName());
  }
}
