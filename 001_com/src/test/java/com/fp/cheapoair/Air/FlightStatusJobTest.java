package com.fp.cheapoair.Air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import backend.CheapoairAirSoap;
import backend.CheapoairSoap;

import com.fp.cheapoair.Air.View.FlightSearch.BookingConfirmationFlightWatcherScreen;
import com.fp.cheapoair.Air.View.FlightSearch.BookingConfirmationMainScreen;
import com.fp.cheapoair.Air.View.FlightSearch.BookingConfirmationPurchaseServiceScreen;
import com.fp.cheapoair.Air.View.FlightWatcher.AirportTerminalListScreen;
import com.fp.cheapoair.Air.View.FlightWatcher.FlightStatusDetailScreen;
import com.fp.cheapoair.Air.View.FlightWatcher.FlightWatcherScreen;
import com.fp.cheapoair.Air.View.FlightWatcher.FlightsListScreen;
import com.fp.cheapoair.Air.View.FlightWatcher.TerminalMapScreen;
import com.fp.cheapoair.Air.View.FlightWatcher.FlightStatusScreen;
import com.fp.cheapoair.Home.View.HomeScreen;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Flight status from the home screen, and the booked trip's travel check: status, alerts, terminal maps. */
@RunWith(RobolectricTestRunner.class)
public class FlightStatusJobTest extends AirFlow {

  /** Types the start of an airline's name and takes the first airline the list offers. */
  static void airline(FlightStatusScreen screen, String typed) {
    AutoCompleteTextView airline = (AutoCompleteTextView) screen.findViewById(R.id.air_flight_status_airline_autocompletetextview);
    airline.setText(typed);
    ShadowLooper.idleMainLooper();
    ListAdapter airlines = airline.getAdapter();
    airline.getOnItemClickListener().onItemClick(null, airlines.getView(0, null, airline.getRootView() instanceof android.view.ViewGroup
        ? (android.view.ViewGroup) airline.getRootView() : null), 0, 0);
  }

  @Test
  public void flightStatusFromHome() {
    HomeScreen home = home();
    FlightStatusScreen status = tap(home, R.id.home_main_screen_flightstatus_linearlayout);
    airline(status, "Delta");
    text(status, R.id.air_flight_status_flightno_edittext, "299");
    ScreenFlow.assertTappable(status);
    ScreenFlow.assertBeside(status, R.id.air_flight_status_flight_text_textView, R.id.air_flight_status_flightno_edittext, "Flight #: 299");
    mainMenu(status);
    assertEquals("Please check if you entered everything correctly and search again.",
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    press(AlertDialog.BUTTON_NEGATIVE);
    status.onWindowFocusChanged(true);

    text(status, R.id.air_flight_status_flightno_edittext, "200");
    mainMenu(status);
    assertTrue(CheapoairSoap.requests.get(CheapoairSoap.requests.size() - 1).contains("<tem:FlightNumber>200</tem:FlightNumber>"));
    FlightStatusDetailScreen detail = open(next(status));
    assertEquals("Delayed", ((TextView) detail.findViewById(R.id.flt_stats_tv_update_status)).getText().toString());
    ScreenFlow.assertTappable(detail);
    ScreenFlow.assertBeside(detail, R.id.flt_stats_tv_status_label, R.id.flt_stats_tv_update_status, "Status Delayed");
    ScreenFlow.assertBeside(detail, R.id.flt_stats_depart_tv_gate_label, R.id.flt_stats_depart_tv_gate_number, "Gate 52A");
  }

  @Test
  public void travelCheckOfTheBookedTrip() {
    BookingConfirmationMainScreen confirmation = bookOneWay("JFK", "LAX", 5, "Eve", "Hart", "eve@example.com");
    BookingConfirmationFlightWatcherScreen check = tap(confirmation, R.id.air_book_cnf_flt_watcher_layout);
    ScreenFlow.assertTappable(check);

    FlightsListScreen flights = tap(check, R.id.air_book_cnf_flt_status_layout);
    ScreenFlow.assertTappable(flights);
    ScreenFlow.assertAbove(flights.findViewById(R.id.flt_list_item_header_title), flights.findViewById(R.id.flight_watcher_flight_list_item_screen_main_layout));
    ScreenFlow.tapOn(flights, R.id.flight_watcher_flight_list_item_screen_main_layout);
    FlightStatusDetailScreen detail = open(next(flights));
    assertEquals("Scheduled", ((TextView) detail.findViewById(R.id.flt_stats_tv_update_status)).getText().toString());
    assertEquals("JFK John F. Kennedy International ", ScreenFlow.text(detail, R.id.flt_stats_depart_tv_location_code)
        + ScreenFlow.text(detail, R.id.flt_stats_depart_tv_location_detail));

    check.findViewById(R.id.air_book_cnf_terminal_map_layout).performClick();
    AirportTerminalListScreen terminals = open(next(check));
    ScreenFlow.assertTappable(terminals);
    View firstMap = terminals.findViewById(R.id.flight_watcher_flight_list_item_screen_main_layout);
    ScreenFlow.assertAbove(terminals.findViewById(R.id.terminal_list_item_header_title_layout), firstMap);
    // the first airport's heading folds its maps away and opens them again
    ScreenFlow.tapOn(terminals, R.id.terminal_list_item_header_title_layout);
    assertFalse(firstMap.isShown());
    ScreenFlow.tapOn(terminals, R.id.terminal_list_item_header_title_layout);
    ScreenFlow.tapOn(terminals, firstMap);
    TerminalMapScreen map = open(next(terminals));
    assertTrue(shadowOf((WebView) map.findViewById(R.id.terminal_map_webview)).getLastLoadedUrl().endsWith("/maps/JFK/Terminal_1.svg"));

    BookingConfirmationPurchaseServiceScreen services = tap(confirmation, R.id.air_book_cnf_purchased_service_layout);
    ScreenFlow.assertTappable(services);
    services.findViewById(R.id.air_book_cnf_flightwatcher_layout).performClick();
    FlightWatcherScreen watcher = open(next(services));
    touch(watcher.findViewById(R.id.air_flt_watcher_notification_type_drop_down));
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
    mainMenu(watcher);
    assertEquals("Please enter your e-mail address.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    press(AlertDialog.BUTTON_NEGATIVE);
    text(watcher, R.id.air_flt_watcher_email_address_ed, "eve@example.com");
    mainMenu(watcher);
    assertTrue(CheapoairAirSoap.watchers.values().contains("eve@example.com||NONE"));

    services.findViewById(R.id.air_book_cnf_flightwatcher_layout).performClick();
    watcher = open(next(services));
    watcher.findViewById(R.id.air_flt_watcher_unsubscribe_button).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("You have successfully unsubscribed"));
    assertFalse(CheapoairAirSoap.watchers.values().contains("eve@example.com||NONE"));

    // SMS alerts only (a phone and its carrier, no e-mail): the service refuses them, and the user is told so
    ScreenFlow.tapOn(services, R.id.air_book_cnf_flightwatcher_layout);
    watcher = open(next(services));
    ScreenFlow.tapOn(watcher, R.id.air_flt_watcher_notification_type_drop_down);
    ScreenFlow.choose(2);
    ScreenFlow.tapAndType(watcher.findViewById(R.id.air_flt_watcher_mobilenumebr_ed), "2125550123");
    ScreenFlow.tapOn(watcher, R.id.air_flt_watcher_carrier_ed);
    ScreenFlow.choose(13);
    ScreenFlow.tapOn(watcher, R.id.basescreen_menulabel);
    assertEquals("We're sorry - there is an error connecting with the service. Please try again.", ScreenFlow.alert());
    assertFalse(CheapoairAirSoap.watchers.values().stream().anyMatch(w -> w.contains("2125550123")));
  }
}
