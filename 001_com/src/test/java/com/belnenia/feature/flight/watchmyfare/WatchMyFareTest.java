package com.belnenia.feature.flight.watchmyfare;

import static com.belnenia.feature.flight.FlightScreens.layOut;
import static com.belnenia.feature.flight.FlightScreens.search;
import static com.belnenia.feature.flight.FlightScreens.text;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.FlightScreens;
import com.belnenia.feature.flight.listing.views.activities.AirListingActivity;
import com.belnenia.feature.flight.watchmyfare.views.activities.WatchMyFareAdapterActivity;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.fp.cheapoair.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Watching the last searched fare, the watch list, a fare watched twice refused, opening and removing one. */
@RunWith(RobolectricTestRunner.class)
public class WatchMyFareTest {

    @Before
    public void backend() {
        FlightScreens.useBackend();
    }

    private static void searchFor(AirBookingCriteria criteria) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirListingActivity.class).putExtra("INIT_DATA", criteria);
        AirListingActivity listing = Robolectric.buildActivity(AirListingActivity.class, intent).setup().get();
        waitFor(() -> !listing.isLoadingShown());
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ActivityController<WatchMyFareAdapterActivity> openWatchList() {
        return Robolectric.buildActivity(WatchMyFareAdapterActivity.class).setup();
    }

    @Test
    public void theLastSearchesAreWatchedListedOpenedAndRemovedWithUndo() {
        searchFor(search(TripType.ROUND_TRIP, 1, "JFK", "LAX", 30, "LAX", "JFK", 35));
        WatchMyFareAdapterActivity first = openWatchList().get();
        View root = first.getWindow().getDecorView();
        waitFor(() -> root.findViewById(R.id.emptyGroup).getVisibility() == View.VISIBLE);
        assertEquals("JFK", text(root, R.id.tv_depart_code));
        assertEquals(first.getString(R.string.watch_my_fare_round_trip), text(root, R.id.tv_trip_type));

        root.findViewById(R.id.tv_add_to_watch_list).performClick();
        RecyclerView fares = root.findViewById(R.id.watchListView);
        waitFor(() -> fares.getAdapter().getItemCount() == 1);
        root.findViewById(R.id.tv_add_to_watch_list).performClick();
        assertNotNull(waitFor(() -> withText(root, first.getString(R.string.search_result_resent_search_error))));

        searchFor(search(TripType.ONE_WAY, 1, "JFK", "LHR", 40));
        WatchMyFareAdapterActivity screen = openWatchList().get();
        View list = screen.getWindow().getDecorView();
        list.findViewById(R.id.tv_add_to_watch_list).performClick();
        RecyclerView both = list.findViewById(R.id.watchListView);
        waitFor(() -> both.getAdapter().getItemCount() == 2);
        layOut(both);
        assertEquals("Was $450, now $450", text(both.getChildAt(0), R.id.watchFarePrices));

        both.getChildAt(1).performClick();
        Intent listing = shadowOf(screen).getNextStartedActivity();
        assertEquals(AirListingActivity.class.getName(), listing.getComponent().getClassName());
        assertEquals("2", listing.getStringExtra("watch_my_fare_id"));

        both.getChildAt(0).findViewById(R.id.watchFareRemove).performClick();
        assertEquals(1, both.getAdapter().getItemCount());
        waitFor(() -> withText(list, screen.getString(R.string.watch_fare_undo_remove))).performClick();
        waitFor(() -> both.getAdapter().getItemCount() == 2);
    }
}
