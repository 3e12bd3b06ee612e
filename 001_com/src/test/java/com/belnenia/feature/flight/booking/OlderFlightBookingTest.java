package com.belnenia.feature.flight.booking;

import static com.belnenia.feature.flight.FlightScreens.follow;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.booking.BookingSubscribeCallback;
import com.belnenia.common.mediator.booking.TerminalMapCallback;
import com.belnenia.feature.flight.booking.model.datamodel.CMBFlightWatcherSubscribeBuilder;
import com.belnenia.feature.flight.booking.model.criteria.FetchTerminalMapCriteriaSO;
import com.belnenia.feature.flight.booking.views.activities.TerminalMapListingActivity;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.feature.flight.FlightScreens;
import com.belnenia.feature.flight.booking.views.activities.BookingFlightDetailsActivity;
import com.belnenia.feature.flight.booking.views.activities.BookingLoginActivity;
import com.belnenia.feature.flight.booking.views.activities.BookingPriceDetailsActivity;
import com.belnenia.feature.flight.booking.views.activities.BookingDetailsActivity;
import com.belnenia.feature.flight.booking.views.activities.ReviewBookingDetailsActivity;
import com.belnenia.feature.flight.booking.views.activities.BookingTravelerDetailsActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The older booking screens: check my booking, the booking's details and its extras. */
@RunWith(RobolectricTestRunner.class)
public class OlderFlightBookingTest {

    @Before
    public void backend() {
        FlightScreens.useBackend();
    }

    /** The check my booking form as home opens it (My Trips, "Find My Trip"). */
    static BookingLoginActivity openBookingLogin() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
        model.setCallToActionVisible(true);
        model.setNavigateToHome(true);
        model.setCallToActionLabel(home.getString(R.string.label_call_to_action_cmb_login));
        model.setScreenTitle(home.getString(R.string.MyTripsLabel));
        model.setScreenSubTitle("");
        ActivityNavigator.navigate(home, "com.belnenia.feature.flight.booking.views.activities.BookingLoginActivity", model, null);
        return follow(home, BookingLoginActivity.class);
    }

    static void submit(BookingLoginActivity login, String email, String lastName, String phoneOrZip) {
        ((EditText) login.findViewById(R.id.bookingdetails_login_screen_email_edit_text)).setText(email);
        ((EditText) login.findViewById(R.id.bookingdetails_login_screen_last_name_edit_text)).setText(lastName);
        ((EditText) login.findViewById(R.id.bookingdetails_login_screen_phone_zip_edit_text)).setText(phoneOrZip);
        ((Button) login.findViewById(R.id.baseCallToActionButton)).performClick();
    }

    private static String alert() {
        Dialog dialog = waitFor(ShadowDialog::getLatestDialog);
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aFoundBookingsTravelersFlightsAndPriceOpenFromItsReview() {
        BookingLoginActivity login = openBookingLogin();
        submit(login, "ana.lopez@example.com", "Lopez", "0147");
        Intent details = waitFor(() -> shadowOf(login).getNextStartedActivity());
        assertEquals("com.belnenia.feature.flight.booking.views.activities.BookingDetailsActivity",
                details.getComponent().getClassName());
        BookingDetails booking = (BookingDetails) details.getSerializableExtra("INIT_DATA");
        assertEquals("40018812", booking.getBookingNo());

        // The details hub sums up the trip; tapping its summary opens the booking's review.
        BookingDetailsActivity hub = Robolectric.buildActivity(BookingDetailsActivity.class, details).setup().get();
        assertEquals("American Airlines", text(hub.getWindow().getDecorView(), R.id.bookingdetails_trip_summary_airline_name_textview));
        RecyclerView hubFlights = hub.findViewById(R.id.air_listing_cell_expanding_flight_data_recycler);
        assertEquals(2, hubFlights.getAdapter().getItemCount());
        hub.findViewById(R.id.bookingdetails_confirmation_card_items_linear_layout).performClick();
        ReviewBookingDetailsActivity review = follow(hub, ReviewBookingDetailsActivity.class);
        ViewGroup items = review.findViewById(R.id.bookingdetails_review_booking_items_holder_linear_layout);
        assertEquals(3, items.getChildCount());

        items.getChildAt(0).performClick();
        ViewGroup cells = follow(review, BookingTravelerDetailsActivity.class).findViewById(R.id.bookingdetails_traveler_details_parent_linear_layout);
        assertEquals(2, cells.getChildCount());
        assertEquals("Traveler 2", text(cells.getChildAt(1), R.id.bookingdetails_traveler_cell_title_text_view));
        assertEquals("Luis Lopez", text(cells.getChildAt(1), R.id.bookingdetails_traveler_cell_name_text_view));

        // Flights: a header per flight, then a view per segment with the layover or, last, the total.
        items.getChildAt(1).performClick();
        ViewGroup flights = follow(review, BookingFlightDetailsActivity.class).findViewById(R.id.bookingdetails_listing_card_items_linear_layout);
        assertEquals(6, flights.getChildCount());
        assertEquals("Depart", text(flights.getChildAt(0), R.id.segment_header_title_text_view));
        assertEquals("Layover: 1h 45m", text(flights.getChildAt(1), R.id.flight_segment_duration_text_view));
        assertEquals("Total duration: 7h 15m", text(flights.getChildAt(2), R.id.flight_segment_duration_text_view));
        assertEquals("Return", text(flights.getChildAt(4), R.id.segment_header_title_text_view));

        // Price: a row for the adults and one for travel protection, then the total.
        items.getChildAt(2).performClick();
        BookingPriceDetailsActivity price = follow(review, BookingPriceDetailsActivity.class);
        ViewGroup rows = price.findViewById(R.id.bookingdetails_price_details_table_layout);
        assertEquals(3, rows.getChildCount());
        assertEquals("$600.00", text(rows.getChildAt(1), R.id.price_row_total_text_view));
        // The two adults' row reads as the other passenger rows: the plural, then each adult's base fare and taxes.
        assertEquals("2 Adults", text(rows.getChildAt(1), R.id.price_row_label_text_view));
        assertEquals("$250.00", text(rows.getChildAt(1), R.id.price_row_base_price_text_view));
        assertEquals("$50.00", text(rows.getChildAt(1), R.id.price_row_taxes_text_view));
        assertEquals("$658.00", text(price.getWindow().getDecorView(), R.id.bookingdetails_price_details_total_charge_value_text_view_light));
    }

    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void anEmptyLastNameIsAskedForAndAWrongZipIsNotFound() {
        BookingLoginActivity login = openBookingLogin();
        submit(login, "ana.lopez@example.com", " ", "10001");
        assertEquals(login.getString(R.string.LastNameRegAlertText), alert());
        assertNull(shadowOf(login).getNextStartedActivity());

        submit(login, "ana.lopez@example.com", "Lopez", "99999");
        waitFor(() -> !alert().equals(login.getString(R.string.LastNameRegAlertText)));
        assertEquals("We could not find a booking with these details.", alert());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The booking's terminal maps as its details screen asks for them (all terminals, PNG). */
    private static Activity fetchTerminalMaps(String... airports) {
        Activity details = Robolectric.buildActivity(Activity.class).setup().get();
        FetchTerminalMapCriteriaSO criteria = new FetchTerminalMapCriteriaSO();
        criteria.setAirportCodes(new ArrayList<>(Arrays.asList(airports)));
        criteria.setScreenSize("1080x1920");
        criteria.setTerminalFilter("All");
        criteria.setDetailed("false");
        criteria.setImageFormat("PNG");
        ActivityNavigator.execute(new TerminalMapCallback(details), criteria, true);
        return details;
    }

    @Test
    public void terminalMapsAreListedByAirportOneOpenAtATimeAndAChosenMapOpens() {
        TerminalMapListingActivity maps = follow(fetchTerminalMaps("JFK", "LAX"), TerminalMapListingActivity.class);
        ExpandableListView list = maps.findViewById(R.id.cmb_terminalmap_listing_listview);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(3, list.getExpandableListAdapter().getChildrenCount(0));

        // LAX (after JFK's header and three maps) opens and JFK closes; its second map is chosen.
        list.performItemClick(null, 4, 4);
        assertEquals(false, list.isGroupExpanded(0));
        list.performItemClick(null, 3, 3);
        Intent web = shadowOf(maps).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://maps.belnenia.example/lax/tbit.png", ((BaseControllerPropertiesModel)
                web.getSerializableExtra(NavigationMediator.PROPERTIES_KEY)).getWebsiteURL());
    }

    /** The flight watcher screen's update of a booking's alerts, as it sends it; an unknown booking is refused. */
    @Test
    public void aFlightWatcherUpdateTellsWhereAlertsGoAndAnUnknownBookingIsRefused() {
        Activity watcher = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.execute(new BookingSubscribeCallback(watcher), new CMBFlightWatcherSubscribeBuilder()
                .createSubscribeCriteria("cmb-1", "ana.lopez@example.com", "", "", "FLIGHT_WATCHER"), true);
        assertEquals("Flight alerts will be sent to ana.lopez@example.com.", alert());

        ActivityNavigator.execute(new BookingSubscribeCallback(watcher), new CMBFlightWatcherSubscribeBuilder()
                .createSubscribeCriteria("no-such-booking", "", "2125550147", "VERIZON", "FLIGHT_WATCHER"), true);
        waitFor(() -> alert().equals(watcher.getString(R.string.GlobalAlertUnableToProcess)));
    }
}
