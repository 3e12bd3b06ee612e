package com.belnenia.feature.flight.seats;

import static com.belnenia.feature.flight.FlightScreens.follow;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static com.belnenia.feature.flight.seats.SeatMapAfterBookingTest.alert;
import static com.belnenia.feature.flight.seats.SeatMapAfterBookingTest.all;
import static com.belnenia.feature.flight.seats.SeatMapAfterBookingTest.color;
import static com.fp.cheapoair.ScreenFlow.assertBeside;
import static com.fp.cheapoair.ScreenFlow.assertTappable;
import static com.fp.cheapoair.ScreenFlow.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.flight.seatselector.views.activities.SeatMapActivity;
import com.belnenia.feature.flight.seatselector.views.activities.SeatMapChildActivity;
import com.belnenia.feature.flight.seatselector.views.activities.SeatMapConfirmationActivity;
import com.belnenia.feature.flight.seatselector.views.activities.SeatSelectionListingActivity;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedSeatModel;
import com.belnenia.feature.other.other.views.customview.seatmap.FlightSeatCardView;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import backend.BelneniaSeatMapApi;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The seat selector: a booking's flights, a seat map, each seat's traveller picked in turn, booking
 * the seats, by taps on a phone-sized window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SeatSelectorTest {

    private String url;

    @Before
    public void backend() {
        BelneniaSeatMapApi.reset();
        url = BelneniaSeatMapApi.start().url();
        PreferenceManager.preferencesOf(RuntimeEnvironment.getApplication()).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, url).commit();
    }

    /** Gives the seat to the traveller in the row of the picker the map opened. */
    private static void pick(SeatMapActivity map, String seat, int traveller) {
        tapOn(map.findViewById(R.id.seatmap_rows_layout).findViewWithTag(seat));
        ShadowActivity.IntentForResult opened = shadowOf(map).getNextStartedActivityForResult();
        shadowOf(map).getNextStartedActivity();
        assertEquals(SeatMapChildActivity.class.getName(), opened.intent.getComponent().getClassName());
        SeatMapChildActivity picker = Robolectric.buildActivity(SeatMapChildActivity.class, opened.intent).setup().get();
        ListView travellers = picker.findViewById(R.id.seatPassengerListView);
        tapOn(travellers.getChildAt(traveller));
        shadowOf(map).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The colour of the legend's mark for a seat state. */
    private static int legend(SeatMapActivity map, String state) {
        for (android.widget.TextView cell : all(map.getWindow().getDecorView(), android.widget.TextView.class)) {
            if (cell.getText().toString().trim().equals(state)) {
                return ((android.graphics.drawable.GradientDrawable) cell.getCompoundDrawables()[0]).getColor().getDefaultColor();
            }
        }
        throw new AssertionError("no legend " + state);
    }

    /** The booking's seat selector listing, opened as the booking screens open it. */
    private SeatSelectionListingActivity openBooking() throws Exception {
        String booking;
        try (okhttp3.Response answer = new OkHttpClient().newCall(new Request.Builder().url(url + "/seatmap/booking")
                .post(RequestBody.create("\"SM1001\"", MediaType.get("application/json"))).build()).execute()) {
            booking = answer.body().string();
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SeatSelectionListingActivity.class)
                .putExtra(NavigationMediator.INIT_DATA_KEY, new Gson().fromJson(booking, SelectedSeatModel.class));
        return Robolectric.buildActivity(SeatSelectionListingActivity.class, open).setup().get();
    }

    @Test
    public void twoTravellersPickTheirSeatsOneByOneAndBookThem() throws Exception {
        SeatSelectionListingActivity flights = openBooking();
        assertEquals(2, all(flights.getWindow().getDecorView(), FlightSeatCardView.class).size());
        assertTappable(flights);
        tapOn(all(flights.getWindow().getDecorView(), FlightSeatCardView.class).get(1));
        SeatMapActivity map = follow(flights, SeatMapActivity.class);

        // A seat another traveller holds is refused; Ann takes the paid 10B, Ben 14E, each in the seat's picker.
        tapOn(map.findViewById(R.id.seatmap_rows_layout).findViewWithTag("13D"));
        assertEquals(map.getString(R.string.seatmap_seat_unavailable), alert());
        pick(map, "10B", 0);
        pick(map, "14E", 1);
        // Each seat takes its share of its row, drawn as the legend names its state.
        ScreenFlow.idle();
        View seats = map.findViewById(R.id.seatmap_rows_layout);
        assertTappable(map);
        assertEquals(legend(map, "Unavailable"), color(seats.findViewWithTag("13D")));
        assertEquals(legend(map, "Selected"), color(seats.findViewWithTag("14E")));
        assertEquals(legend(map, "Available"), color(seats.findViewWithTag("14F")));
        tapOn(map, R.id.baseCallToActionButton);

        SeatMapConfirmationActivity confirm = follow(map, SeatMapConfirmationActivity.class);
        // The paid seat is counted by its kind.
        assertBeside(confirm, R.id.flight_seat_card_seats_info, R.id.flight_seat_card_seats_price, "1 Preferred seat + 1 Regular seat $27.50");
        assertBeside(confirm, R.id.seat_sel_listing_total_txt, R.id.seat_sel_listing_total_price, "Total $37.50");
        assertTappable(confirm);
        String confirmNames = all(confirm.getWindow().getDecorView(), FlightSeatCardView.class).get(0).getTravellerNameTextView().getText().toString();
        tapOn(confirm, R.id.baseCallToActionButton);
        SeatSelectionListingActivity booked = follow(confirm, SeatSelectionListingActivity.class);
        // The booked flight's seats, their kind beside their price; each amount beside its label.
        FlightSeatCardView card = all(booked.getWindow().getDecorView(), FlightSeatCardView.class).get(1);
        assertEquals("1 Preferred seat + 1 Regular seat", card.getseatsInfoTextView().getText().toString());
        assertBeside(booked, R.id.seat_sel_listing_subtotal_txt, R.id.seat_sel_listing_subtotal_price, "Subtotal $27.50");
        assertBeside(booked, R.id.seat_sel_listing_subtotal_sevice_fee_txt, R.id.seat_sel_listing_subtotal_sevice_fee_price, "Service fee $10.00");
        assertBeside(booked, R.id.seat_sel_listing_total_txt, R.id.seat_sel_listing_total_price, "Total $37.50");
        assertTappable(booked);
        String back = all(booked.getWindow().getDecorView(), FlightSeatCardView.class).get(1).getTravellerNameTextView().getText().toString();
        // Each seat's place reads the same on the confirmation as on the booked list.
        assertTrue(confirmNames, confirmNames.contains("Ann Lee 10B (Middle)") && confirmNames.contains("Ben Lee 14E (Middle)"));
        assertTrue(back, back.contains("Ann Lee 10B (Middle)") && back.contains("Ben Lee 14E (Middle)"));
    }

    /** A turn of the phone on the seat map keeps the screen and the seats picked, and they are the ones booked. */
    @Test
    public void theSeatsPickedOutlastATurn() throws Exception {
        SeatSelectionListingActivity flights = openBooking();
        tapOn(all(flights.getWindow().getDecorView(), FlightSeatCardView.class).get(1));
        ActivityController<SeatMapActivity> shown = Robolectric.buildActivity(SeatMapActivity.class,
                waitFor(() -> shadowOf(flights).getNextStartedActivity())).setup();
        pick(shown.get(), "10B", 0);
        pick(shown.get(), "14E", 1);

        SeatMapActivity map = shown.recreate().get();
        ScreenFlow.idle();
        assertEquals(legend(map, "Selected"), color(map.findViewById(R.id.seatmap_rows_layout).findViewWithTag("14E")));
        tapOn(map, R.id.baseCallToActionButton);
        SeatMapConfirmationActivity confirm = follow(map, SeatMapConfirmationActivity.class);
        assertBeside(confirm, R.id.flight_seat_card_seats_info, R.id.flight_seat_card_seats_price, "1 Preferred seat + 1 Regular seat $27.50");
    }

    @Test
    public void aSeatsPickerOpenedWithoutItsWordingStillListsTheTravellers() throws Exception {
        SeatSelectionListingActivity flights = openBooking();
        tapOn(all(flights.getWindow().getDecorView(), FlightSeatCardView.class).get(1));
        SeatMapActivity map = follow(flights, SeatMapActivity.class);
        tapOn(map.findViewById(R.id.seatmap_rows_layout).findViewWithTag("10B"));
        Intent opened = shadowOf(map).getNextStartedActivityForResult().intent;
        opened.removeExtra("Verbiage Bundle");
        SeatMapChildActivity picker = Robolectric.buildActivity(SeatMapChildActivity.class, opened).setup().get();
        assertEquals(2, ((ListView) picker.findViewById(R.id.seatPassengerListView)).getCount());
    }
}
