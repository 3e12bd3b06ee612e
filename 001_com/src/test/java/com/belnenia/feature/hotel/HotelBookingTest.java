package com.belnenia.feature.hotel;

import static com.belnenia.feature.flight.FlightScreens.follow;
import static com.belnenia.feature.flight.FlightScreens.layOut;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.brandnew.search.SearchFragment;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.deeplink.bundle.DeepLinkBundles;
import com.belnenia.deeplink.entity.SearchType;
import com.belnenia.feature.hotel.booking.views.activities.HotelPriceDetailsActivity;
import com.belnenia.feature.hotel.booking.views.activities.HotelTravelerActivity;
import com.belnenia.feature.hotel.details.views.activities.HotelDetailsActivity;
import com.belnenia.feature.hotel.details.views.activities.HotelRoomSelectionActivity;
import com.belnenia.feature.hotel.filter.views.activities.HotelFiltersActivity;
import com.belnenia.feature.hotel.listing.views.activities.HotelListingActivity;
import com.belnenia.feature.hotel.search.views.activities.HotelRoomGuestSelectionActivity;
import com.belnenia.feature.hotel.search.views.activities.HotelSearchActivity;
import com.belnenia.feature.hotel.search.views.activities.HotelSearchInputActivity;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import backend.BelneniaHotelCarApi;

/** A hotel booked from the home screen's hotel tab, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HotelBookingTest {

    @Before
    public void backend() {
        PreferenceManager.preferencesOf(RuntimeEnvironment.getApplication()).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, BelneniaHotelCarApi.start().url()).commit();
    }

    @Test
    public void searchFilterPickARoomAndBook() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchFragment tabs = new SearchFragment();
        tabs.setArguments(DeepLinkBundles.createBundle(SearchType.HOTEL));
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        View searchButton = waitFor(() -> home.findViewById(R.id.searchFormButton));
        searchButton.performClick();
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
        assertEquals("John F. Kennedy International", ((TextView) search.findViewById(R.id.hotel_search_destination_text)).getText().toString());

        HotelRoomGuestSelectionActivity rooms = open(search, R.id.hotel_search_rooms_layout, HotelRoomGuestSelectionActivity.class);
        rooms.findViewById(R.id.hotel_room_n_guest_rooms_add_image_view).performClick();
        ViewGroupRow second = new ViewGroupRow(rooms, 1);
        second.view.findViewById(R.id.hotel_guest_selection_screen_add_adult_image_view).performClick();
        assertEquals("2", ((TextView) second.view.findViewById(R.id.hotel_guest_selection_screen_total_adults_text_view)).getText().toString());
        rooms.findViewById(R.id.baseCallToActionButton).performClick();
        handBack(search, rooms);
        assertEquals("2 Rooms", ((TextView) search.findViewById(R.id.hotel_search_rooms_text)).getText().toString());
        assertEquals("3 Guests", ((TextView) search.findViewById(R.id.hotel_search_guests_text)).getText().toString());

        search.findViewById(R.id.baseCallToActionButton).performClick();
        HotelListingActivity listing = follow(search, HotelListingActivity.class);
        RecyclerView hotels = listing.findViewById(R.id.hotel_listing_recycle_view);
        layOut(hotels);
        assertEquals(4, hotels.getAdapter().getItemCount());
        assertEquals("Park Avenue Grand $420, Harbor View Hotel $210, Midtown Budget Inn $95", names(hotels));

        // Prices up to the middle of the range leave the two cheaper hotels.
        HotelFiltersActivity filters = open(listing, R.id.hotel_listing_filter_option_layout, HotelFiltersActivity.class);
        SeekBar price = filters.findViewById(R.id.hotel_filter_page_seek_bar);
        price.setProgress(50);
        assertEquals("2", ((TextView) filters.findViewById(R.id.hotel_filter_no_of_results_textview)).getText().toString());
        filters.findViewById(R.id.baseCallToActionButton).performClick();
        handBack(listing, filters);
        layOut(hotels);
        assertEquals("Harbor View Hotel $210, Midtown Budget Inn $95", names(hotels));

        // The harbor hotel, its rooms, the double room.
        hotels.findViewHolderForAdapterPosition(1).itemView.performClick();
        HotelDetailsActivity details = follow(listing, HotelDetailsActivity.class);
        assertEquals("Harbor View Hotel", details.getSupportActionBar().getTitle().toString());
        details.findViewById(R.id.hotel_details_room_see_all_rooms_text_view).performClick();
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
        assertEquals(guests.getString(R.string.hotel_traveler_last_name_error),
                ((TextView) guestRows.getChildAt(2).findViewById(R.id.hotel_traveler_row_last_name)).getError().toString());
        assertNull(shadowOf(guests).getNextStartedActivity());
        fillGuest(guestRows.getChildAt(2), "Alan", "Turing");
        guests.findViewById(R.id.baseCallToActionButton).performClick();
        HotelPriceDetailsActivity review = follow(guests, HotelPriceDetailsActivity.class);
    }

    /** The room rows of the guest screen. */
    private static final class ViewGroupRow {
        final View view;

        ViewGroupRow(Activity rooms, int index) {
            view = ((android.view.ViewGroup) rooms.findViewById(R.id.hotel_guest_selection_screen_linear_layout)).getChildAt(index);
        }
    }

    private static Intent lastRequest;

    private static void fillGuest(View row, String first, String last) {
        ((TextView) row.findViewById(R.id.hotel_traveler_row_first_name)).setText(first);
        ((TextView) row.findViewById(R.id.hotel_traveler_row_last_name)).setText(last);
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

    private static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        from.findViewById(row).performClick();
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        lastRequest = request.intent;
        return Robolectric.buildActivity(screen, request.intent).setup().get();
    }

    /** Gives the screen's result to the one that opened it, as the system does when it finishes. */
    private static void handBack(Activity to, Activity from) {
        assertEquals(true, from.isFinishing());
        shadowOf(to).receiveResult(lastRequest, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
