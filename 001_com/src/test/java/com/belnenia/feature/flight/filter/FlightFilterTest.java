package com.belnenia.feature.flight.filter;

import static com.belnenia.feature.flight.FlightScreens.search;
import static com.belnenia.feature.flight.FlightScreens.text;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.FlightScreens;
import com.belnenia.feature.flight.filter.views.activities.AirListingFilterActivity;
import com.belnenia.feature.flight.listing.views.activities.AirListingActivity;
import com.belnenia.feature.flight.seats.SeatMapAfterBookingTest;
import com.fp.cheapoair.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The listing's filters: stops and airlines narrow the trips; filters that leave none are refused. */
@RunWith(RobolectricTestRunner.class)
public class FlightFilterTest {

    private ActivityController<AirListingActivity> listing;
    private AirListingFilterActivity filters;

    @Before
    public void openTheFiltersOfAOneWaySearch() {
        FlightScreens.useBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirListingActivity.class)
                .putExtra("INIT_DATA", search(TripType.ONE_WAY, 1, "JFK", "LAX", 30));
        listing = Robolectric.buildActivity(AirListingActivity.class, intent).setup();
        waitFor(() -> !listing.get().isLoadingShown());
        listing.get().onOptionsItemSelected(new RoboMenuItem(R.id.air_listing_filter_menu));
        filters = FlightScreens.follow(listing.get(), AirListingFilterActivity.class);
        waitFor(() -> "4".equals(count()));
    }

    private String count() {
        return text(filters.getWindow().getDecorView(), R.id.air_listing_filter_no_of_results_textview);
    }

    private CheckBox box(String label) {
        return waitFor(() -> find(filters.getWindow().getDecorView(), label));
    }

    private static CheckBox find(View view, String label) {
        if (view instanceof CheckBox && ((CheckBox) view).getText().toString().equals(label)) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void nonstopOnlyWithoutJetBlueLeavesTwoTripsOnTheListing() {
        waitFor(() -> "$230".equals(text(filters.getWindow().getDecorView(), R.id.air_listing_filter_cheapest_price_textview)));
        box("1 stop").setChecked(false);
        waitFor(() -> "3".equals(count()));
        box("JetBlue Airways").setChecked(false);
        waitFor(() -> "2".equals(count()));
        // The cheapest price follows the count.
        waitFor(() -> "$287".equals(text(filters.getWindow().getDecorView(), R.id.air_listing_filter_cheapest_price_textview)));

        filters.onBackPressed();
        assertTrue(filters.isFinishing());
        listing.pause().stop().restart().start().resume();
        RecyclerView trips = listing.get().findViewById(R.id.air_listing_trips);
        FlightScreens.layOut(trips);
        assertEquals(2, trips.getAdapter().getItemCount());
        assertEquals("$287.00", text(trips.findViewHolderForAdapterPosition(0).itemView, R.id.tv_trip_price));
    }

    @Test
    public void filtersThatLeaveNoTripAreRefusedAndCanBeCleared() {
        box("Nonstop").setChecked(false);
        box("1 stop").setChecked(false);
        waitFor(() -> filters.getString(R.string.GlobalNone).equals(count()));
        filters.onBackPressed();
        assertFalse(filters.isFinishing());
        assertEquals(filters.getString(R.string.air_alert_no_matched_filters),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        filters.findViewById(R.id.air_listing_filter_clear_filter_layout).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "4".equals(count()));

        // The times page shows each bar's end of the window above it; the airports are headed by
        // the searched airport.
        TextView after = waitFor(() -> label(filters.getWindow().getDecorView(), "Leaves after 00:00"));
        ViewGroup page = (ViewGroup) after.getParent();
        ((SeekBar) page.getChildAt(page.indexOfChild(after) + 1)).setProgress(6 * 60 + 30);
        assertEquals("Leaves after 06:30", after.getText().toString());
        assertNotNull(label(filters.getWindow().getDecorView(), "Leaves before 23:59"));
        assertNotNull(label(filters.getWindow().getDecorView(), "LAX"));
    }

    private static TextView label(View view, String text) {
        return SeatMapAfterBookingTest.all(view, TextView.class).stream().filter(t -> t.getText().toString().equals(text)).findFirst().orElse(null);
    }
}
