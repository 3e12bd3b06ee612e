package com.belnenia.feature.flight.booking;

import static com.belnenia.feature.flight.FlightScreens.follow;
import static com.belnenia.feature.flight.FlightScreens.text;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static com.fp.cheapoair.ScreenFlow.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.feature.flight.FlightScreens;
import com.belnenia.feature.flight.booking.views.activities.AddBaggageActivity;
import com.belnenia.feature.flight.booking.views.activities.AirBookingConfirmationActivity;
import com.belnenia.feature.flight.booking.views.activities.BaggageConfirmationActivity;
import com.belnenia.feature.flight.booking.views.activities.BookingDetailsActivity;
import com.belnenia.feature.flight.booking.views.activities.BookingLoginActivity;
import com.belnenia.feature.other.other.model.datamodel.AirCrossSellBookingDetails;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.belnenia.feature.flight.seats.SeatMapAfterBookingTest;
import com.belnenia.feature.other.other.views.controller.FlightStatusListingActivity;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Paid baggage bought for a booked trip from its details: bags chosen per traveller, confirmed,
 * charged; the details' flight status; by taps on a phone-sized window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaidBaggageTest {

    @Before
    public void backend() {
        FlightScreens.useBackend();
    }

    /** Maya and Leo's one-way Spirit flight with bags and seats, found by check my booking. */
    private static BookingDetailsActivity openBooking() {
        BookingLoginActivity login = OlderFlightBookingTest.openBookingLogin();
        OlderFlightBookingTest.submit(login, "maya.chen@example.com", "Chen", "33301");
        return follow(login, BookingDetailsActivity.class);
    }

    /** The booking's add-baggage page, from its extras card (bags above seats, each a row to tap). */
    private static AddBaggageActivity openAddBaggage() {
        BookingDetailsActivity hub = openBooking();
        View bags = hub.findViewById(R.id.bookingdetails_trip_extras_baggage_textview);
        bags.requestRectangleOnScreen(new android.graphics.Rect(0, 0, bags.getWidth(), bags.getHeight()), true);
        ScreenFlow.assertAbove(bags, hub.findViewById(R.id.bookingdetails_trip_extras_seat_map_label_textview));
        ScreenFlow.assertTappable(hub);
        tapOn(bags);
        return follow(hub, AddBaggageActivity.class);
    }

    @Test
    public void theBookingsFlightStatusIsShownAndTheBookingComesBackWithoutALoadingPanel() {
        BookingDetailsActivity hub = openBooking();
        View status = null;
        for (TextView label : SeatMapAfterBookingTest.all(hub.getWindow().getDecorView(), TextView.class)) {
            status = label.getText().toString().equals(hub.getString(R.string.text_flight_status)) ? label : status;
        }
        status.requestRectangleOnScreen(new android.graphics.Rect(0, 0, status.getWidth(), status.getHeight()), true);
        tapOn(status);
        FlightStatusListingActivity flights = follow(hub, FlightStatusListingActivity.class);
        RecyclerView rows = flights.findViewById(R.id.flight_status_listing_recycler_view);
        // The flight's row takes the tap: its status is asked for (the flight is too far off to have one yet).
        tapOn(waitFor(() -> rows.findViewHolderForAdapterPosition(0)).itemView);
        assertEquals(flights.getString(R.string.AlertFlightStatusErrorMessageInvalidDate), SeatMapAfterBookingTest.alert());
        assertFalse(flights.isLoadingShown());
        assertFalse(hub.isLoadingShown());
    }

    /** A page lists each traveller's name, then a check box per bag the flight sells. */
    private static void check(AddBaggageActivity add, int... boxes) {
        ViewGroup page = add.findViewById(R.id.add_baggage_page_travelers_layout);
        assertEquals(6, page.getChildCount());
        assertEquals("Checked bag: $35.00", ((CheckBox) page.getChildAt(1)).getText().toString());
        for (int box : boxes) {
            ((CheckBox) page.getChildAt(box)).setChecked(true);
        }
        add.findViewById(R.id.baseCallToActionButton).performClick();
    }

    private static String row(View confirmation, int layout, int index) {
        View row = ((ViewGroup) confirmation.findViewById(layout)).getChildAt(index);
        return text(row, R.id.baggage_row_label_text_view) + " " + text(row, R.id.baggage_row_value_text_view);
    }

    @Test
    public void bagsChosenForTheTravellersAreTotalledWithTheFeeAndCharged() {
        AddBaggageActivity add = openAddBaggage();
        check(add, 1, 2, 4);
        BaggageConfirmationActivity confirmation = follow(add, BaggageConfirmationActivity.class);
        View screen = confirmation.getWindow().getDecorView();
        assertEquals("1. Maya Chen (Checked bag/Carry-on bag) $60.00", row(screen, R.id.buy_baggage_depart_flight_travelers_layout, 0));
        assertEquals("2. Leo Chen (Checked bag) $35.00", row(screen, R.id.buy_baggage_depart_flight_travelers_layout, 1));
        // The service fee is charged once per traveller with bags, not per bag.
        assertEquals("$95.00", text(screen, R.id.buy_baggage_price));
        assertEquals("$10.00", text(screen, R.id.buy_baggage_service_price));
        assertEquals("$105.00", text(screen, R.id.buy_baggage_total_price));
        assertEquals("Card charged: ************4242", text(screen, R.id.buy_baggage_charged_card));

        BookingDetails booking = (BookingDetails) confirmation.getIntent().getSerializableExtra("INIT_DATA");
        confirmation.findViewById(R.id.baseCallToActionButton).performClick();
        // The booking confirmation shows the booking with its bags (it goes home when handed another form).
        AirBookingConfirmationActivity booked = follow(confirmation, AirBookingConfirmationActivity.class);
        assertTrue(booked.getIntent().getSerializableExtra("INIT_DATA") instanceof AirCrossSellBookingDetails);
        BookingConfirmationTest.showTab(booked, 1);
        assertTrue(BookingConfirmationTest.find(booked.getWindow().getDecorView(), "40019044") != null);
        assertEquals(true, booking.isBaggageBookingSuccessful());
        assertEquals(95f, booking.getTotalBaggageAmount(), 0.001f);
        assertEquals(10f, booking.getTotalBaggageServiceFee(), 0.001f);
    }

    @Test
    public void bagsForOnlySomeTravellersAreConfirmedFirstAndTheOthersShowNone() {
        AddBaggageActivity add = openAddBaggage();
        check(add, 4);
        AlertDialog alert = (AlertDialog) waitFor(ShadowDialog::getLatestDialog);
        assertEquals("You have chosen bags for 1 of 2 travelers. Continue anyway?",
                text(alert.getWindow().getDecorView(), android.R.id.message));
        assertNull(shadowOf(add).getNextStartedActivity());

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View screen = follow(add, BaggageConfirmationActivity.class).getWindow().getDecorView();
        assertEquals("1. Maya Chen (None) $0.00", row(screen, R.id.buy_baggage_depart_flight_travelers_layout, 0));
        assertEquals("$40.00", text(screen, R.id.buy_baggage_total_price));
    }
}
