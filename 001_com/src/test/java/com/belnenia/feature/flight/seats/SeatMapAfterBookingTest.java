package com.belnenia.feature.flight.seats;

import static com.belnenia.feature.flight.FlightScreens.follow;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static com.fp.cheapoair.ScreenFlow.assertAbove;
import static com.fp.cheapoair.ScreenFlow.assertBeside;
import static com.fp.cheapoair.ScreenFlow.assertTappable;
import static com.fp.cheapoair.ScreenFlow.idle;
import static com.fp.cheapoair.ScreenFlow.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatMapActivity;
import com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatMapBookingListingActivity;
import com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatMapConfirmationActivity;
import com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatMapCredentialsActivity;
import com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatSelectionListingActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.views.customview.seatmap.FlightBookingCardView;
import com.belnenia.feature.other.other.views.customview.seatmap.FlightSeatCardView;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.common.preferences.PreferenceManager;
import com.fp.cheapoair.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BelneniaSeatMapApi;

/**
 * Seats picked for a booking made before: sign in, the booking, its flights, a seat map, booking the
 * seats, by taps on a phone-sized window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SeatMapAfterBookingTest {

    @Before
    public void backend() {
        BelneniaSeatMapApi.reset();
        PreferenceManager.preferencesOf(RuntimeEnvironment.getApplication()).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, BelneniaSeatMapApi.start().url()).commit();
    }

    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The colour a seat is drawn in, or the colour of a legend mark. */
    static int color(View seat) {
        return ((android.graphics.drawable.GradientDrawable) seat.getBackground()).getColor().getDefaultColor();
    }

    static int color(android.content.Context context, int mark) {
        return ((android.graphics.drawable.GradientDrawable) context.getDrawable(mark)).getColor().getDefaultColor();
    }

    /** The message of the alert shown since the last one was dismissed. */
    public static String alert() {
        Dialog dialog = waitFor(ShadowDialog::getLatestDialog);
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        ShadowDialog.reset();
        return message;
    }

    @Test
    public void twoTravellersPickSeatsOnTheFirstOfTwoFlightsAndBookThem() {
        // Sign in as the app's seat map opens it; a last name no traveller has finds nothing.
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setCallToActionVisible(true);
        properties.setCallToActionLabel("Find my booking");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SeatMapCredentialsActivity.class)
                .putExtra(NavigationMediator.PROPERTIES_KEY, properties);
        SeatMapCredentialsActivity signIn = Robolectric.buildActivity(SeatMapCredentialsActivity.class, open).setup().get();
        assertFalse("the older app's bar", signIn.findViewById(R.id.layout_Basescreen_top).isShown());
        ((EditText) signIn.findViewById(R.id.seatmap_login_email_address)).setText("ann.lee@example.com");
        ((EditText) signIn.findViewById(R.id.seatmap_login_passenger_name)).setText("Smith");
        tapOn(signIn, R.id.baseCallToActionButton);
        assertEquals("No booking matches this email and last name.", alert());
        assertNull(shadowOf(signIn).getNextStartedActivity());

        ((EditText) signIn.findViewById(R.id.seatmap_login_passenger_name)).setText("Lee");
        tapOn(signIn, R.id.baseCallToActionButton);
        SeatMapBookingListingActivity bookings = follow(signIn, SeatMapBookingListingActivity.class);
        List<FlightBookingCardView> found = all(bookings.getWindow().getDecorView(), FlightBookingCardView.class);
        assertEquals(1, found.size());
        tapOn(found.get(0));

        // The booking's two flights, no seats yet; the first flight's seat map.
        SeatSelectionListingActivity flights = follow(bookings, SeatSelectionListingActivity.class);
        List<FlightSeatCardView> cards = all(flights.getWindow().getDecorView(), FlightSeatCardView.class);
        assertEquals(2, cards.size());
        assertEquals("Seat status: No seat", ((TextView) cards.get(0).getseatStatusLayout().getChildAt(0)).getText().toString());
        assertBeside(flights, R.id.flight_seat_card_source, R.id.flight_seat_card_destination, "JFK LHR");
        assertTappable(flights);
        tapOn(cards.get(0));
        SeatMapActivity map = follow(flights, SeatMapActivity.class);

        // A seat another traveller holds is refused; each traveller then takes a free one in turn,
        // each seat of a row a share of it, drawn as taken, picked or free.
        View seats = map.findViewById(R.id.seatmap_rows_layout);
        tapOn(seats.findViewWithTag("10A"));
        assertEquals(map.getString(R.string.seatmap_seat_unavailable), alert());
        tapOn(seats.findViewWithTag("12A"));
        tapOn(seats.findViewWithTag("12E"));
        assertTappable(map);
        assertEquals(color(map, R.drawable.newseatmapicon_unavailable), color(seats.findViewWithTag("10A")));
        assertEquals(color(map, R.drawable.newseatmapicon_selected), color(seats.findViewWithTag("12E")));
        assertEquals(color(map, R.drawable.newseatmapicon_available), color(seats.findViewWithTag("12F")));
        tapOn(map, R.id.seatmap_continue_button);

        // Confirmed and booked: the first flight lists both travellers' seats.
        SeatMapConfirmationActivity confirm = follow(map, SeatMapConfirmationActivity.class);
        // The seats' kind beside their price, each amount beside its label; the note's bold word is whole.
        assertBeside(confirm, R.id.flight_seat_card_seats_info, R.id.flight_seat_card_seats_price, "2 Regular seat $0.00");
        assertBeside(confirm, R.id.seat_sel_listing_subtotal_txt, R.id.seat_sel_listing_subtotal_price, "Subtotal $0.00");
        assertBeside(confirm, R.id.seat_sel_listing_subtotal_sevice_fee_txt, R.id.seat_sel_listing_subtotal_sevice_fee_price, "Service fee $10.00");
        assertBeside(confirm, R.id.seat_sel_listing_total_txt, R.id.seat_sel_listing_total_price, "Total $10.00");
        assertEquals("Note:", confirm.<TextView>findViewById(R.id.seat_sel_listing_note_text).getText().toString().substring(0, 5));
        assertTappable(confirm);
        tapOn(confirm, R.id.baseCallToActionButton);
        SeatSelectionListingActivity booked = follow(confirm, SeatSelectionListingActivity.class);
        assertBeside(booked, R.id.flight_seat_card_seats_info, R.id.flight_seat_card_seats_price, "2 Regular seat $0.00");
        assertBeside(booked, R.id.seat_sel_listing_subtotal_sevice_fee_txt, R.id.seat_sel_listing_subtotal_sevice_fee_price, "Service fee $10.00");
        assertBeside(booked, R.id.seat_sel_listing_total_txt, R.id.seat_sel_listing_total_price, "Total $10.00");
        assertTappable(booked);
        String first = all(booked.getWindow().getDecorView(), FlightSeatCardView.class).get(0).getTravellerNameTextView().getText().toString();
        assertTrue(first, first.contains("Ann Lee 12A") && first.contains("Ben Lee 12E"));
    }

    /** A turn of the phone on the seat map keeps the screen and the seats picked, and they are the ones booked. */
    @Test
    public void theSeatsPickedOutlastATurn() {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setCallToActionVisible(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SeatMapCredentialsActivity.class)
                .putExtra(NavigationMediator.PROPERTIES_KEY, properties);
        SeatMapCredentialsActivity signIn = Robolectric.buildActivity(SeatMapCredentialsActivity.class, open).setup().get();
        ((EditText) signIn.findViewById(R.id.seatmap_login_email_address)).setText("ann.lee@example.com");
        ((EditText) signIn.findViewById(R.id.seatmap_login_passenger_name)).setText("Lee");
        tapOn(signIn, R.id.baseCallToActionButton);
        SeatMapBookingListingActivity bookings = follow(signIn, SeatMapBookingListingActivity.class);
        tapOn(all(bookings.getWindow().getDecorView(), FlightBookingCardView.class).get(0));
        SeatSelectionListingActivity flights = follow(bookings, SeatSelectionListingActivity.class);
        tapOn(all(flights.getWindow().getDecorView(), FlightSeatCardView.class).get(0));
        ActivityController<SeatMapActivity> shown = Robolectric.buildActivity(SeatMapActivity.class,
                waitFor(() -> shadowOf(flights).getNextStartedActivity())).setup();
        tapOn(shown.get().findViewById(R.id.seatmap_rows_layout).findViewWithTag("12A"));
        tapOn(shown.get().findViewById(R.id.seatmap_rows_layout).findViewWithTag("12E"));

        SeatMapActivity map = shown.recreate().get();
        assertEquals(color(map, R.drawable.newseatmapicon_selected), color(map.findViewById(R.id.seatmap_rows_layout).findViewWithTag("12A")));
        tapOn(map, R.id.seatmap_continue_button);
        SeatMapConfirmationActivity confirm = follow(map, SeatMapConfirmationActivity.class);
        assertBeside(confirm, R.id.flight_seat_card_seats_info, R.id.flight_seat_card_seats_price, "2 Regular seat $0.00");
    }

    /** The flight's seat map opens with its legend above the seats, each mark beside its name. */
    @Test
    public void theSeatMapShowsItsLegend() {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setCallToActionVisible(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SeatMapCredentialsActivity.class)
                .putExtra(NavigationMediator.PROPERTIES_KEY, properties);
        SeatMapCredentialsActivity signIn = Robolectric.buildActivity(SeatMapCredentialsActivity.class, open).setup().get();
        ((EditText) signIn.findViewById(R.id.seatmap_login_email_address)).setText("ann.lee@example.com");
        ((EditText) signIn.findViewById(R.id.seatmap_login_passenger_name)).setText("Lee");
        tapOn(signIn, R.id.baseCallToActionButton);
        SeatMapBookingListingActivity bookings = follow(signIn, SeatMapBookingListingActivity.class);
        tapOn(all(bookings.getWindow().getDecorView(), FlightBookingCardView.class).get(0));
        SeatSelectionListingActivity flights = follow(bookings, SeatSelectionListingActivity.class);
        tapOn(all(flights.getWindow().getDecorView(), FlightSeatCardView.class).get(0));
        SeatMapActivity map = follow(flights, SeatMapActivity.class);
        idle();

        View legend = map.findViewById(R.id.seatMapLowerLayoutNew);
        StringBuilder names = new StringBuilder();
        for (TextView mark : all(legend, TextView.class)) {
            names.append(names.length() > 0 ? "|" : "").append(mark.getText().toString().trim());
            assertTrue(mark.getText() + " shown", mark.isShown() && mark.getWidth() > 0);
        }
        assertEquals("Available|Selected|Unavailable", names.toString());
        assertAbove(legend, map.findViewById(R.id.seatmap_rows_layout));
    }
}
