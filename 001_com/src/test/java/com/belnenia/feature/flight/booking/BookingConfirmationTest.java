package com.belnenia.feature.flight.booking;

import static com.belnenia.feature.flight.FlightScreens.follow;
import static com.belnenia.feature.flight.FlightScreens.layOut;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import backend.BelneniaFlightBookingOldApi;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.feature.flight.FlightScreens;
import com.belnenia.feature.flight.booking.views.activities.AirBookingConfirmationActivity;
import com.belnenia.feature.flight.booking.views.activities.CMBFlightWatcherActivity;
import com.belnenia.feature.other.other.model.datamodel.AirBookingConfirmationCartDataModel;
import com.belnenia.feature.other.other.model.datamodel.AirCrossSellBookingDetails;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.fp.cheapoair.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The older booking chain's confirmation: the booked trip, the extras it sells, the card check. */
@RunWith(RobolectricTestRunner.class)
public class BookingConfirmationTest {

    @Before
    public void backend() {
        FlightScreens.useBackend();
        BelneniaFlightBookingOldApi.reset();
        AirBookingConfirmationCartDataModel.clearInstance();
    }

    /** A booking of the stand-in's data file, a round trip JFK-LAX next year, as the seat step hands it on. */
    private static AirCrossSellBookingDetails booking(String guid) {
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        String arrival = "\"arrivalDateTime\": {\"year\": " + year + ", \"month\": 2, \"dayOfMonth\": 3, \"hourOfDay\": 9, \"minute\": 0, \"second\": 0}";
        return new Gson().fromJson("{\"bookingNo\": \"40018812\", \"guid\": \"" + guid + "\", \"email\": \"ana.lopez@example.com\", \"cardType\": \"Visa\", \"isNewBooking\": true,"
                + " \"priceDetailsSO\": {\"numberOfAdults\": 1, \"adultFare\": {\"baseFare\": 250.0, \"taxes\": 40.25, \"fees\": 9.75}},"
                + " \"flightSOArray\": [{\"flightSegments\": [{\"departureAirport\": {\"code\": \"JFK\"}, \"arrivalAirport\": {\"code\": \"LAX\"}, " + arrival + "}]},"
                + " {\"flightSegments\": [{\"departureAirport\": {\"code\": \"LAX\"}, \"arrivalAirport\": {\"code\": \"JFK\"}, " + arrival + "}]}]}",
                AirCrossSellBookingDetails.class);
    }

    private static ActivityController<AirBookingConfirmationActivity> confirm(AirCrossSellBookingDetails booking) {
        Activity seats = Robolectric.buildActivity(Activity.class).setup().get();
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setBackButtonVisible(false);
        properties.setScreenTitle(seats.getString(R.string.text_confirmation));
        ActivityNavigator.navigate(seats, "com.belnenia.feature.flight.booking.views.activities.AirBookingConfirmationActivity", properties, booking);
        Intent intent = waitFor(() -> shadowOf(seats).getNextStartedActivity());
        ActivityController<AirBookingConfirmationActivity> controller = Robolectric.buildActivity(AirBookingConfirmationActivity.class, intent).setup();
        layOut(controller.get().getWindow().getDecorView());
        return controller;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void showTab(AirBookingConfirmationActivity screen, int tab) {
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.bookingdetails_confirmation_new_viewPager)).setCurrentItem(tab, false);
        layOut(screen.getWindow().getDecorView());
    }

    @Test
    public void aBookedTripShowsItsNumberTripAndTotalAndAFlightWatcherSubscribedJoinsItsCart() {
        ActivityController<AirBookingConfirmationActivity> controller = confirm(booking("cmb-1"));
        AirBookingConfirmationActivity screen = controller.get();
        View root = screen.getWindow().getDecorView();
        // Each tab is named under its icon.
        View tabs = screen.findViewById(R.id.bookingdetails_confirmation_new_slidingTabLayout);
        for (String tab : new String[] {"Extras", "Booking", "Price", "Help"}) {
            assertTrue(tab, find(tabs, tab) != null);
        }

        showTab(screen, 1);
        assertTrue(find(root, "40018812") != null && find(root, "ana.lopez@example.com") != null);
        assertTrue(find(root, "JFK - LAX") != null && find(root, "LAX - JFK") != null);
        showTab(screen, 2);
        assertEquals("$300.00", ((TextView) root.findViewById(R.id.bookingdetails_price_details_total_charge_value_text_view_light)).getText().toString());

        // The extras tab sells a flight watcher: the booking's check opens the watcher form, whose
        // subscription comes back to this confirmation and into its cart.
        showTab(screen, 0);
        find(root, screen.getString(R.string.text_flight_watcher)).performClick();
        CMBFlightWatcherActivity watcher = follow(screen, CMBFlightWatcherActivity.class);
        watcher.showNotificationTypeDialog();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ((Button) watcher.findViewById(R.id.baseCallToActionButton)).performClick();
        Intent back = waitFor(() -> shadowOf(watcher).getNextStartedActivity());
        controller.newIntent(back);
        AirBookingConfirmationCartDataModel cart = AirBookingConfirmationCartDataModel.getInstance();
        assertEquals("ana.lopez@example.com", cart.getFlightWatcherBookingCriteria().getEmailId());
        assertEquals(4.99f, cart.getFlightWatcherBookingCriteria().getAmount(), 0.001f);
        assertEquals("1", ((TextView) screen.findViewById(R.id.booking_details_trip_extras_count_text)).getText().toString());
    }

    @Test
    public void aDeclinedCardAsksForNewPaymentAnUnknownBookingShowsNoDialogAndNoBookingGoesHome() {
        AirBookingConfirmationActivity declined = confirm(booking("cmb-2")).get();
        Dialog dialog = waitFor(ShadowDialog::getLatestDialog);
        assertEquals(declined.getString(R.string.ccd_message), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.actionButton).performClick();
        Intent web = shadowOf(declined).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(((BaseControllerPropertiesModel) web.getSerializableExtra("PROPERTIES"))
                .getWebsiteURL().endsWith("/payment/update?guid=cmb-2"));

        ShadowDialog.reset();
        AirBookingConfirmationActivity unknown = confirm(booking("no-such-booking")).get();
        // The service does not know the booking: its answer is logged and nothing is shown.
        long end = System.currentTimeMillis() + 1000;
        FlightScreens.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(false, unknown.isFinishing());

        // A confirmation handed no booking has nothing to show: it goes back to home.
        AirBookingConfirmationActivity none = Robolectric.buildActivity(AirBookingConfirmationActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }
}
