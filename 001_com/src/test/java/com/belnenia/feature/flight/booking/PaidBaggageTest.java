package com.belnenia.feature.flight.booking;

import static com.belnenia.feature.flight.FlightScreens.follow;
import static com.belnenia.feature.flight.FlightScreens.text;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.feature.flight.FlightScreens;
import com.belnenia.feature.flight.booking.views.activities.AddBaggageActivity;
import com.belnenia.feature.flight.booking.views.activities.AirBookingConfirmationActivity;
import com.belnenia.feature.flight.booking.views.activities.BaggageConfirmationActivity;
import com.belnenia.feature.flight.booking.views.activities.BookingDetailsActivity;
import com.belnenia.feature.flight.booking.views.activities.BookingLoginActivity;
import com.belnenia.feature.other.other.model.datamodel.AirCrossSellBookingDetails;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.fp.cheapoair.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Paid baggage bought for a booked trip from its details: bags chosen per traveller, confirmed, charged. */
@RunWith(RobolectricTestRunner.class)
public class PaidBaggageTest {

    @Before
    public void backend() {
        FlightScreens.useBackend();
    }

    /** Maya and Leo's one-way Spirit flight, found by check my booking, on the add-baggage page. */
    private static AddBaggageActivity openAddBaggage() {
        BookingLoginActivity login = OlderFlightBookingTest.openBookingLogin();
        OlderFlightBookingTest.submit(login, "maya.chen@example.com", "Chen", "33301");
        BookingDetailsActivity hub = follow(login, BookingDetailsActivity.class);
        hub.findViewById(R.id.bookingdetails_trip_extras_baggage_textview).performClick();
        return follow(hub, AddBaggageActivity.class);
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
