package com.belnenia.feature.hotel;

import static com.belnenia.feature.flight.FlightScreens.follow;
import static com.belnenia.feature.flight.FlightScreens.layOut;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static com.belnenia.feature.hotel.BookingScreens.alertMessage;
import static com.belnenia.feature.hotel.BookingScreens.applyCoupon;
import static com.belnenia.feature.hotel.BookingScreens.fill;
import static com.belnenia.feature.hotel.BookingScreens.handBack;
import static com.belnenia.feature.hotel.BookingScreens.open;
import static com.belnenia.feature.hotel.BookingScreens.searchFromHomeTab;
import static com.belnenia.feature.hotel.BookingScreens.text;
import static com.fp.cheapoair.ScreenFlow.assertBeside;
import static com.fp.cheapoair.ScreenFlow.assertTappable;
import static com.fp.cheapoair.ScreenFlow.tapAndType;
import static com.fp.cheapoair.ScreenFlow.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.deeplink.entity.SearchType;
import com.belnenia.feature.car.search.views.fragments.CalendarFragment;
import com.belnenia.feature.hotel.booking.views.activities.CMBHotelMainActivity;
import com.belnenia.feature.hotel.booking.views.activities.HotelCancellationPolicyActivity;
import com.belnenia.feature.hotel.booking.views.activities.HotelPaymentActivity;
import com.belnenia.feature.hotel.booking.views.activities.HotelPriceDetailsActivity;
import com.belnenia.feature.hotel.booking.views.activities.HotelTravelerActivity;
import com.belnenia.feature.hotel.details.views.activities.HotelDetailsActivity;
import com.belnenia.feature.hotel.details.views.activities.HotelRoomImageSliderActivity;
import com.belnenia.feature.hotel.details.views.activities.HotelRoomSelectionActivity;
import com.belnenia.feature.hotel.filter.views.activities.HotelFiltersActivity;
import com.belnenia.feature.hotel.listing.views.activities.HotelListingActivity;
import com.belnenia.feature.hotel.search.views.activities.HotelRoomGuestSelectionActivity;
import com.belnenia.feature.hotel.search.views.activities.HotelSearchActivity;
import com.belnenia.feature.hotel.search.views.activities.HotelSearchInputActivity;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.google.android.gms.maps.SupportMapFragment;
import com.fp.cheapoair.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BelneniaHotelCarApi;

/** A hotel booked from the home screen's hotel tab, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HotelBookingTest {

    @Before
    public void backend() {
        BookingScreens.useBackend();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void searchFilterPickARoomAndBook() {
        AppCompatActivity home = searchFromHomeTab(SearchType.HOTEL);
        HotelSearchActivity search = follow(home, HotelSearchActivity.class);

        // Searching before a destination is picked only says so.
        search.findViewById(R.id.baseCallToActionButton).performClick();
        assertEquals(search.getString(R.string.selectLocationAlertText), alertMessage());
        assertNull(shadowOf(search).getNextStartedActivity());

        // A destination by its airport; two rooms, the second for two adults (a link from the tab starts with one).
        HotelSearchInputActivity where = open(search, R.id.hotel_search_destination_layout, HotelSearchInputActivity.class);
        ((TextView) where.findViewById(R.id.location_suggest_search_field)).setText("JFK");
        ListView suggestions = where.findViewById(R.id.location_suggest_list);
        waitFor(() -> suggestions.getAdapter().getCount() > 0 ? suggestions : null);
        suggestions.performItemClick(null, 0, 0);
        handBack(search, where);
        assertEquals("John F. Kennedy International, US", ((TextView) search.findViewById(R.id.hotel_search_destination_text)).getText().toString());

        // Two weekday nights, a Tuesday two weeks or more ahead to the Thursday.
        Calendar tuesday = Calendar.getInstance();
        tuesday.add(Calendar.DAY_OF_YEAR, 14);
        while (tuesday.get(Calendar.DAY_OF_WEEK) != Calendar.TUESDAY) {
            tuesday.add(Calendar.DAY_OF_YEAR, 1);
        }
        Calendar thursday = (Calendar) tuesday.clone();
        thursday.add(Calendar.DAY_OF_YEAR, 2);
        HotelSearchInputActivity dates = open(search, R.id.hotel_search_check_in_layout, HotelSearchInputActivity.class);
        CalendarFragment calendar = (CalendarFragment) dates.getSupportFragmentManager().findFragmentByTag("calendarFragment");
        calendar.onDatePicked(tuesday.get(Calendar.YEAR), tuesday.get(Calendar.MONTH), tuesday.get(Calendar.DAY_OF_MONTH));
        calendar.onDatePicked(thursday.get(Calendar.YEAR), thursday.get(Calendar.MONTH), thursday.get(Calendar.DAY_OF_MONTH));
        handBack(search, dates);
        SimpleDateFormat day = new SimpleDateFormat("EEE, MMM dd", Locale.US);
        assertEquals(day.format(tuesday.getTime()), ((TextView) search.findViewById(R.id.hotel_search_check_in_text)).getText().toString());
        assertEquals(day.format(thursday.getTime()), ((TextView) search.findViewById(R.id.hotel_search_check_out_text)).getText().toString());

        HotelRoomGuestSelectionActivity rooms = open(search, R.id.hotel_search_rooms_layout, HotelRoomGuestSelectionActivity.class);
        rooms.findViewById(R.id.hotel_room_n_guest_rooms_add_image_view).performClick();
        View second = ((ViewGroup) rooms.findViewById(R.id.hotel_guest_selection_screen_linear_layout)).getChildAt(1);
        second.findViewById(R.id.hotel_guest_selection_screen_add_adult_image_view).performClick();
        assertEquals("2 adults, 0 children", ((TextView) second.findViewById(R.id.hotel_guest_selection_screen_total_adults_text_view)).getText()
                + " adults, " + ((TextView) second.findViewById(R.id.hotel_guest_selection_screen_total_children_text_view)).getText() + " children");
        rooms.findViewById(R.id.baseCallToActionButton).performClick();
        handBack(search, rooms);
        assertEquals("2 Rooms", ((TextView) search.findViewById(R.id.hotel_search_rooms_text)).getText().toString());
        assertEquals("3 Guests", ((TextView) search.findViewById(R.id.hotel_search_guests_text)).getText().toString());

        search.findViewById(R.id.baseCallToActionButton).performClick();
        HotelListingActivity listing = follow(search, HotelListingActivity.class);
        RecyclerView hotels = listing.findViewById(R.id.hotel_listing_recycle_view);
        layOut(hotels);
        assertEquals(4, hotels.getAdapter().getItemCount()); // a header and three hotels
        assertEquals("Park Avenue Grand $420, Harbor View Hotel $210, Midtown Budget Inn $95", names(hotels));
        // The edit-search bar's guests stand beside the dates, inside the bar; the hidden panels hold their close buttons.
        assertBeside(listing, R.id.hotelTitleDateView, R.id.roomsGuestsCounterView, text(listing, R.id.hotelTitleDateView) + " 3 Guests, 2 Rooms");
        View bar = listing.findViewById(R.id.base_toolbar);
        View guestsLine = listing.findViewById(R.id.roomsGuestsCounterView);
        assertTrue(guestsLine.getHeight() > 0 && guestsLine.getTop() + guestsLine.getHeight() + ((View) guestsLine.getParent()).getTop() <= bar.getHeight());
        assertFalse(listing.findViewById(R.id.calendar_close_icon).isShown());

        // The map opens on the listing's hotels; back to the list.
        listing.findViewById(R.id.hotel_listing_map_option_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SupportMapFragment hotelMap = (SupportMapFragment) listing.getSupportFragmentManager().findFragmentByTag("mapFragment");
        assertEquals(3, hotelMap.getMap().markers.size());
        listing.findViewById(R.id.hotel_listing_list_option_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Prices up to the middle of the range leave the two cheaper hotels.
        HotelFiltersActivity filters = open(listing, R.id.hotel_listing_filter_option_layout, HotelFiltersActivity.class);
        SeekBar price = filters.findViewById(R.id.hotel_filter_page_seek_bar);
        price.setProgress(50);
        ViewGroup counts = (ViewGroup) filters.findViewById(R.id.hotel_filter_no_of_results_textview).getParent();
        assertBeside(counts.getChildAt(0), counts.getChildAt(1), "Hotels: 2");
        assertBeside(counts.getChildAt(2), counts.getChildAt(3), "Cheapest: $95");
        filters.findViewById(R.id.baseCallToActionButton).performClick();
        handBack(listing, filters);
        layOut(hotels);
        assertEquals("Harbor View Hotel $210, Midtown Budget Inn $95", names(hotels));

        // The harbor hotel, its promotion's star beside its words; its rooms, the double room.
        View harbor = hotels.findViewHolderForAdapterPosition(1).itemView;
        assertBeside(harbor.findViewById(R.id.hotel_listing_mobile_exclusive_image_view), harbor.findViewById(R.id.hotel_listing_mobile_exclusive_text_view), "\u2605 Mobile Exclusive");
        relayOut(listing);
        tapOn(listing, harbor);
        HotelDetailsActivity details = follow(listing, HotelDetailsActivity.class);
        assertEquals("Harbor View Hotel", details.getSupportActionBar().getTitle().toString());
        // With its pictures come its details, and Select Room books the first room.
        assertEquals("A bright hotel over the harbor, a short walk from the theaters.", text(details, R.id.hotel_details_hotel_desc_text_view));
        details.findViewById(R.id.baseCallToActionButton).performClick();
        assertEquals(HotelTravelerActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTappable(details);
        // The picture's page number beside the count; the reviews page the hotel names.
        tapOn(details, R.id.hotel_listing_view_flipper);
        HotelRoomImageSliderActivity pictures = follow(details, HotelRoomImageSliderActivity.class);
        assertBeside(pictures, R.id.hotel_image_window_current_no_of_child_text_view, R.id.hotel_image_window_total_no_of_child_text_view, "1 /2");
        tapOn(details, R.id.hotel_details_no_of_reviews_text_view);
        WebActivity reviews = follow(details, WebActivity.class);
        assertEquals("https://www.belnenia.example/hotels/H100/reviews", shadowOf((WebView) reviews.findViewById(R.id.base_webview)).getLastLoadedUrl());
        // The description and the room's once each, the whole of either under More; the cancellation policy opens.
        assertFalse(details.findViewById(R.id.hotel_details_hotel_more_info_text_view).isShown());
        tapOn(details, R.id.hotel_details_hotel_more_relative_layout);
        assertEquals("A bright hotel over the harbor, a short walk from the theaters. | Less",
                text(details, R.id.hotel_details_hotel_more_info_text_view) + " | " + text(details, R.id.hotel_details_more_text_view));
        assertFalse(details.findViewById(R.id.hotel_details_hotel_desc_text_view).isShown());
        assertFalse(details.findViewById(R.id.hotel_details_room_more_info_text_view).isShown());
        onScreen(details, R.id.hotel_details_room_more_text_view);
        tapOn(details, R.id.hotel_details_room_more_text_view);
        assertTrue(details.findViewById(R.id.hotel_details_room_more_info_text_view).isShown());
        assertFalse(details.findViewById(R.id.hotel_details_room_roomDesc_text_view).isShown());
        onScreen(details, R.id.hotel_price_details_cancellation_policy);
        tapOn(details, R.id.hotel_price_details_cancellation_policy);
        follow(details, HotelCancellationPolicyActivity.class);
        onScreen(details, R.id.hotel_details_room_see_all_rooms_text_view);
        assertEquals("See all rooms", text(details, R.id.hotel_details_room_see_all_rooms_text_view));
        tapOn(details, R.id.hotel_details_room_see_all_rooms_text_view);
        HotelRoomSelectionActivity roomList = follow(details, HotelRoomSelectionActivity.class);
        RecyclerView roomRows = roomList.findViewById(R.id.hotel_room_cell_item_recycle_view);
        layOut(roomRows);
        assertEquals(3, roomRows.getAdapter().getItemCount());
        roomRows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.hotel_room_item_select).performClick();
        HotelTravelerActivity guests = follow(roomList, HotelTravelerActivity.class);

        // One guest per room, below the heading; a last name with a digit is refused.
        LinearLayout guestRows = guests.findViewById(R.id.hotel_traveler_whos_traveling_input_data_layout);
        assertEquals(3, guestRows.getChildCount());
        fillGuest(guestRows.getChildAt(1), "Ada", "Lovelace");
        fillGuest(guestRows.getChildAt(2), "Alan", "Turing2");
        guests.findViewById(R.id.baseCallToActionButton).performClick();
        TextView lastName = guestRows.getChildAt(2).findViewById(R.id.hotel_traveler_row_last_name);
        assertEquals(guests.getString(R.string.hotel_traveler_last_name_error) + " (Last name)", lastName.getError() + " (" + lastName.getHint() + ")");
        assertNull(shadowOf(guests).getNextStartedActivity());
        fillGuest(guestRows.getChildAt(2), "Alan", "Turing");
        guests.findViewById(R.id.baseCallToActionButton).performClick();
        HotelPriceDetailsActivity review = follow(guests, HotelPriceDetailsActivity.class);
        // The guests step done (a check), the review step current: the steps' marks alike, their names on one line.
        View done = review.findViewById(R.id.leftCircleImageView);
        View current = review.findViewById(R.id.middleCircleImageView);
        assertEquals(current.getWidth() + "x" + current.getHeight(), done.getWidth() + "x" + done.getHeight());
        int[] doneName = new int[2];
        int[] currentName = new int[2];
        review.findViewById(R.id.AirTravellerTextLabel).getLocationInWindow(doneName);
        review.findViewById(R.id.AirReviewTextLabel).getLocationInWindow(currentName);
        assertEquals(currentName[1], doneName[1]);
        // Two rooms at $241.50 for two nights; the taxes (12%) are shown per night.
        assertEquals("$966.00 + $57.96 = $1,081.92", text(review, R.id.hotel_price_details_sub_total_amount_text_view) + " + "
                + text(review, R.id.hotel_price_details_tax_fees_amount_text_view) + " = "
                + text(review, R.id.hotel_price_details_total_price_amount_text_view));
        review.findViewById(R.id.hotel_price_details_promo_code_text_view).performClick();
        applyCoupon(R.id.hotel_promo_code_field, "SAVE10");
        waitFor(() -> text(review, R.id.hotel_price_details_total_price_amount_text_view).equals("$973.73"));
        ((CheckBox) review.findViewById(R.id.priceCheckboxView)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Each amount beside its label, under the heading; the stay's total beside its label under the dates.
        assertBeside(review, R.id.hotel_traveler_custom_detail_info_price_label, R.id.hotel_traveler_custom_detail_info_price_textview, "Total $1,022.03");
        assertBeside(review, R.id.hotel_price_details_sub_total_text_view, R.id.hotel_price_details_sub_total_amount_text_view, "Subtotal $966.00");
        assertBeside(review, R.id.hotel_price_details_tax_fees_text_view, R.id.hotel_price_details_tax_fees_amount_text_view, "Taxes and fees per night $57.96");
        assertBeside(review, R.id.hotel_price_details_insurance_text_view, R.id.hotel_price_details_insurance_amount_text_view, "Trip protection $48.30");
        assertBeside(review, R.id.hotel_price_details_total_discount_text_view, R.id.hotel_price_details_total_discount_amount_text_view, "Discount -$108.19");
        assertBeside(review, R.id.hotel_price_details_total_price_text_view, R.id.hotel_price_details_total_price_amount_text_view, "Total $1,022.03");
        assertBeside(review, R.id.hotel_rewards_discount_text_view, R.id.hotel_rewards_discount_amount_text_view, "points earned Sign In");
        int[] heading = new int[2];
        int[] subtotal = new int[2];
        review.findViewById(R.id.hotel_price_details_title_text_view).getLocationInWindow(heading);
        review.findViewById(R.id.hotel_price_details_sub_total_text_view).getLocationInWindow(subtotal);
        assertTrue(subtotal[1] - heading[1] > 0 && subtotal[1] - heading[1] < 60 * review.getResources().getDisplayMetrics().density);
        assertTappable(review);
        review.findViewById(R.id.baseCallToActionButton).performClick();
        HotelPaymentActivity payment = follow(review, HotelPaymentActivity.class);

        // A card number that fails its check digit is refused before anything is sent.
        fill(payment, R.id.payment_card_holder_name, "Ada Lovelace");
        fill(payment, R.id.payment_card_number, "4111111111111112");
        fill(payment, R.id.payment_card_expiry, "12/39");
        fill(payment, R.id.payment_card_security_code, "123");
        fill(payment, R.id.payment_billing_address1, "12 Analytical Row");
        fill(payment, R.id.payment_billing_city, "London");
        fill(payment, R.id.payment_billing_zip, "10001");
        fill(payment, R.id.payment_billing_country, "US");
        tapAndType(payment.findViewById(R.id.payment_billing_phone), "2125550100");
        assertTappable(payment);
        fill(payment, R.id.payment_billing_email, "ada@example.com");
        ((CheckBox) payment.findViewById(R.id.termsConfirmationCheckView)).setChecked(true);
        payment.findViewById(R.id.baseCallToActionButton).performClick();
        assertEquals(payment.getString(R.string.payment_error_card_number),
                ((TextView) payment.findViewById(R.id.payment_card_number)).getError().toString());
        assertEquals(0, BelneniaHotelCarApi.BOOKINGS.size());
        fill(payment, R.id.payment_card_number, "4111111111111111");
        tapOn(payment, R.id.baseCallToActionButton);
        CMBHotelMainActivity confirmation = follow(payment, CMBHotelMainActivity.class);
        assertEquals(1, BelneniaHotelCarApi.BOOKINGS.size());
        // The coupon and the billing phone go with the booking.
        String sent = BelneniaHotelCarApi.BOOKINGS.get(0);
        assertTrue(sent, sent.contains("\"coupon\":\"SAVE10\"") && sent.contains("\"phone\":\"+12125550100\""));
        String booked = text(confirmation, R.id.hotel_cmb_trip_summary_booking_number);
        assertTrue(booked, booked.matches(".* H\\d{6}"));
        assertEquals("Harbor View Hotel", text(confirmation, R.id.hotel_details_hotel_full_name_text_view));
        SupportMapFragment map = (SupportMapFragment) confirmation.getSupportFragmentManager().findFragmentById(R.id.hotel_cmb_map_view_fragment);
        assertEquals(1, map.getMap().markers.size());
        assertEquals(40.7580, map.getMap().markers.get(0).position.latitude, 1e-6);

        // Back home, Hotels again: the form reads the last search, still the Tuesday to the Thursday (not today).
        HotelSearchActivity again = follow(searchFromHomeTab(SearchType.HOTEL), HotelSearchActivity.class);
        assertEquals(day.format(tuesday.getTime()) + " - " + day.format(thursday.getTime()),
                text(again, R.id.hotel_search_check_in_text) + " - " + text(again, R.id.hotel_search_check_out_text));
    }

    /** The search screen opened from the tab shows the stay and rooms the tab chose. */
    @Test
    public void searchScreenShowsTheTabsChoice() {
        LocalDate in = LocalDate.now().plusDays(20);
        HotelSearchActivity search = follow(searchFromHomeTab(SearchType.HOTEL, "checkInDate", in.toString(),
                "checkOutDate", in.plusDays(2).toString(), "rooms", "2;1-5"), HotelSearchActivity.class);
        DateTimeFormatter day = DateTimeFormatter.ofPattern("EEE, MMM dd", Locale.US);
        assertEquals(day.format(in) + " - " + day.format(in.plusDays(2)) + ", 2 Rooms, 4 Guests",
                text(search, R.id.hotel_search_check_in_text) + " - " + text(search, R.id.hotel_search_check_out_text) + ", "
                        + text(search, R.id.hotel_search_rooms_text) + ", " + text(search, R.id.hotel_search_guests_text));
    }

    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView name = row == null ? null : row.itemView.findViewById(R.id.hotel_listing_hotel_name_text_view);
            if (name != null) {
                names.append(names.length() > 0 ? ", " : "").append(name.getText()).append(' ')
                        .append(((TextView) row.itemView.findViewById(R.id.hotel_listing_main_price_text_view)).getText());
            }
        }
        return names.toString();
    }

    /** Lays the screen out again as its window does (after a list was laid out alone). */
    private static void relayOut(Activity screen) {
        screen.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Scrolls the screen until the view shows whole, as a user would before tapping it. */
    private static void onScreen(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void fillGuest(View row, String first, String last) {
        ((TextView) row.findViewById(R.id.hotel_traveler_row_first_name)).setText(first);
        ((TextView) row.findViewById(R.id.hotel_traveler_row_last_name)).setText(last);
    }
}
