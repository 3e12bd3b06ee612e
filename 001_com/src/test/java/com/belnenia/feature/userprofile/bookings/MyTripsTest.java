package com.belnenia.feature.userprofile.bookings;

import static com.belnenia.feature.userprofile.ProfileScreens.follow;
import static com.belnenia.feature.userprofile.ProfileScreens.myAccount;
import static com.belnenia.feature.userprofile.ProfileScreens.text;
import static com.belnenia.feature.userprofile.ProfileScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belnenia.feature.car.booking.views.activities.CarBookedPriceDetailsActivity;
import com.belnenia.feature.car.booking.views.activities.CarRatePlanActivity;
import com.belnenia.feature.flight.booking.views.activities.BookingDetailsActivity;
import com.belnenia.feature.flight.booking.views.activities.CMBFlightWatcherActivity;
import com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatMapActivity;
import com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatMapConfirmationActivity;
import com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatSelectionListingActivity;
import com.belnenia.feature.hotel.booking.views.activities.CMBHotelMainActivity;
import com.belnenia.feature.other.other.views.customview.seatmap.FlightSeatCardView;
import com.belnenia.feature.hotel.booking.views.activities.HotelBookingConfirmationGuestsInformationActivity;
import com.belnenia.feature.hotel.booking.views.activities.HotelBookingConfirmationHotelAndRoomActivity;
import com.belnenia.feature.hotel.booking.views.activities.HotelBookingConfirmationPriceDetailsActivity;
import com.belnenia.feature.userprofile.ProfileScreens;
import com.belnenia.feature.userprofile.bookings.views.activities.MyBookingsAdapterActivity;
import com.belnenia.feature.userprofile.welcome.views.activities.WelcomeActivity;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import backend.BelneniaFlightApi;
import backend.BelneniaSeatMapApi;

/**
 * My trips from My Account: a tab per kind of booking, each listing the member's booking, and each
 * booking opening its details, the flight's with its offers.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTripsTest {

    @Before
    public void setUp() throws Exception {
        ProfileScreens.useBackend();
        BelneniaFlightApi.start();
        ProfileScreens.signedIn();
    }

    @Test
    public void eachTripOpensItsDetailsAndTheFlightItsOffers() {
        WelcomeActivity account = myAccount();
        account.findViewById(R.id.ll_welcome_trips).performClick();
        MyBookingsAdapterActivity trips = follow(account, MyBookingsAdapterActivity.class);
        ScreenFlow.assertReadable(trips.findViewById(R.id.toolbarTitleLabel), trips.findViewById(R.id.toolbarView));

        TabLayout tabs = waitFor(() -> {
            TabLayout found = trips.findViewById(R.id.tabLayoutView);
            return found != null && found.getTabCount() == 3 ? found : null;
        });
        assertEquals("Flights", tabs.getTabAt(0).getText().toString());
        assertEquals("Cars", tabs.getTabAt(2).getText().toString());

        open(trips, "New York - Miami, " + BackendServer.fromToday("2027-02-10") + " 08:15 (FL-20451)");
        BookingDetailsActivity flight = follow(trips, BookingDetailsActivity.class);
        labelled(flight, flight.getString(R.string.text_add_flight_watcher)).performClick();
        CMBFlightWatcherActivity watcher = follow(flight, CMBFlightWatcherActivity.class);
        assertEquals(flight.getString(R.string.ScreenTxtFlightWatcher), watcher.getTitle().toString());

        open(trips, "Harbor View Hotel, Miami, " + BackendServer.fromToday("2027-02-10") + " (HT-88120)");
        CMBHotelMainActivity hotel = follow(trips, CMBHotelMainActivity.class);
        assertEquals("Harbor View Hotel", text(hotel, R.id.hotel_details_hotel_full_name_text_view));
        hotel.findViewById(R.id.hotel_cmb_pricedetails).performClick();
        HotelBookingConfirmationPriceDetailsActivity prices = follow(hotel, HotelBookingConfirmationPriceDetailsActivity.class);
        ScreenFlow.assertBeside(prices, R.id.hotel_booking_confirmation_room_subtotal_textview,
                R.id.hotel_booking_confirmation_room_subtotal_price_textview, "Room subtotal $840.00");
        ScreenFlow.assertBeside(prices, R.id.hotel_booking_confirmation_room_taxesperfees_textview,
                R.id.hotel_booking_confirmation_room_taxpernight_textview, "Taxes and fees $25.20");
        ScreenFlow.assertBeside(prices, R.id.hotel_booking_confirmation_room_total_reservation_price_text_textview,
                R.id.hotel_booking_confirmation_room_total_reservation_price_textview, "Total reservation price $940.80");
        assertFalse("the older app's bar", prices.findViewById(R.id.layout_Basescreen_top).isShown());
        ScreenFlow.assertTappable(prices);
        hotel.findViewById(R.id.hotel_cmb_hotel_room).performClick();
        HotelBookingConfirmationHotelAndRoomActivity rooms = follow(hotel, HotelBookingConfirmationHotelAndRoomActivity.class);
        assertFalse("the older app's bar", rooms.findViewById(R.id.layout_Basescreen_top).isShown());
        int[] hotelAt = new int[2];
        int[] contentAt = new int[2];
        rooms.findViewById(R.id.hotel_price_details_hotel_n_rooms_layout).getLocationInWindow(hotelAt);
        rooms.findViewById(R.id.base_content).getLocationInWindow(contentAt);
        assertEquals("the hotel opens the screen", contentAt[1], hotelAt[1]);
        ScreenFlow.assertTappable(rooms);
        hotel.findViewById(R.id.hotel_cmb_guestinfo).performClick();
        HotelBookingConfirmationGuestsInformationActivity guests = follow(hotel, HotelBookingConfirmationGuestsInformationActivity.class);
        assertFalse("the older app's bar and rooms", guests.findViewById(R.id.layout_Basescreen_top).isShown()
                || guests.findViewById(R.id.hotel_booking_confirmation_guests_left_arrow).isShown());
    }

    /** The booked car, opened by taps from My Trips on a phone's window, and its rate plan: the table under its header, folded by a tap. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aBookedCarsRatePlanFoldsByATap() {
        WelcomeActivity account = myAccount();
        ScreenFlow.tapOn(account, R.id.ll_welcome_trips);
        MyBookingsAdapterActivity trips = follow(account, MyBookingsAdapterActivity.class);
        ListView cars = list(trips, "Compact, Miami, " + BackendServer.fromToday("2027-02-10") + " (CR-33017)");
        ScreenFlow.tapOn(trips, ((TabLayout) trips.findViewById(R.id.tabLayoutView)).getTabAt(2).view);
        // As on a phone: the pager slides to the cars' page as its frames draw (here its scroll is
        // computed a second on), and the list takes a tap once the row has shown pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        trips.findViewById(R.id.pagerView).computeScroll();
        ScreenFlow.tapOn(trips, cars.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CarBookedPriceDetailsActivity car = follow(trips, CarBookedPriceDetailsActivity.class);
        assertEquals("$211.60", text(car, R.id.car_price_details_total_price_amount_text_view));
        ScreenFlow.tapOn(car, R.id.rate_plan_layout);
        CarRatePlanActivity plan = follow(car, CarRatePlanActivity.class);
        assertFalse("the older app's bar", plan.findViewById(R.id.layout_Basescreen_top).isShown());
        // The table: its line on the plan, the heading row, then the plan, extra day and extra hour.
        ViewGroup table = plan.findViewById(R.id.car_rate_plan_info_header_table);
        TextView priceHeading = table.getChildAt(1).findViewById(R.id.car_rate_plan_price);
        View extraDay = table.getChildAt(3);
        assertEquals("Price", priceHeading.getText().toString());
        ScreenFlow.assertAbove(priceHeading, extraDay.findViewById(R.id.car_rate_plan_price));
        ScreenFlow.assertBeside(extraDay.findViewById(R.id.car_rate_plan_type), extraDay.findViewById(R.id.car_rate_plan_price), "Extra day $46.00");
        ScreenFlow.assertTappable(plan);
        ScreenFlow.tapOn(plan, R.id.car_rate_plan_info_header);
        assertFalse("the table folded", table.isShown());
    }

    @Test
    public void aSeatIsPickedAndBookedFromTheFlightsDetails() {
        BelneniaSeatMapApi.reset();
        BelneniaSeatMapApi.start();
        WelcomeActivity account = myAccount();
        account.findViewById(R.id.ll_welcome_trips).performClick();
        MyBookingsAdapterActivity trips = follow(account, MyBookingsAdapterActivity.class);
        open(trips, "New York - Miami, " + BackendServer.fromToday("2027-02-10") + " 08:15 (FL-20451)");
        BookingDetailsActivity flight = follow(trips, BookingDetailsActivity.class);
        ArrayList<View> select = new ArrayList<>();
        flight.getWindow().getDecorView().findViewsWithText(select, flight.getString(R.string.ScreenButtonTextSelectSeats), View.FIND_VIEWS_WITH_TEXT);
        select.get(0).performClick();

        // The booking's flight, no seat yet; its seat map; the traveller takes a free seat and books it.
        SeatSelectionListingActivity flights = follow(flight, SeatSelectionListingActivity.class);
        seatCards(flights).get(0).performClick();
        SeatMapActivity map = follow(flights, SeatMapActivity.class);
        map.findViewById(R.id.seatmap_rows_layout).findViewWithTag("12C").performClick();
        map.findViewById(R.id.seatmap_continue_button).performClick();
        SeatMapConfirmationActivity confirm = follow(map, SeatMapConfirmationActivity.class);
        confirm.findViewById(R.id.baseCallToActionButton).performClick();
        SeatSelectionListingActivity booked = follow(confirm, SeatSelectionListingActivity.class);
        String seats = seatCards(booked).get(0).getTravellerNameTextView().getText().toString();
        assertTrue(seats, seats.contains("Ana Lopez 12C"));
    }

    private static ArrayList<FlightSeatCardView> seatCards(Activity screen) {
        ArrayList<FlightSeatCardView> cards = new ArrayList<>();
        for (View found : views(screen.getWindow().getDecorView(), new ArrayList<>())) {
            if (found instanceof FlightSeatCardView) {
                cards.add((FlightSeatCardView) found);
            }
        }
        return cards;
    }

    /** Taps the booking listed under this text in one of the tabs. */
    private static void open(Activity trips, String booking) {
        list(trips, booking).performItemClick(null, 0, 0);
    }

    /** The tab's list that lists this booking first. */
    private static ListView list(Activity trips, String booking) {
        return waitFor(() -> {
            for (View found : views(trips.getWindow().getDecorView(), new ArrayList<>())) {
                if (found instanceof ListView && ((ListView) found).getCount() > 0
                        && booking.equals(((ListView) found).getItemAtPosition(0))) {
                    return (ListView) found;
                }
            }
            return null;
        });
    }

    private static ArrayList<View> views(View view, ArrayList<View> found) {
        found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** The action row showing this label. */
    private static View labelled(Activity screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }
}
