package com.belnenia.feature.flight.listing;

import static com.belnenia.feature.flight.FlightScreens.layOut;
import static com.belnenia.feature.flight.FlightScreens.search;
import static com.belnenia.feature.flight.FlightScreens.text;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.FlightScreens;
import com.belnenia.feature.flight.listing.views.activities.AirListingActivity;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.fp.cheapoair.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Searches as the search form sends them to the listing, answered by the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class FlightListingTest {

    @Before
    public void backend() {
        FlightScreens.useBackend();
    }

    private static AirListingActivity open(AirBookingCriteria criteria) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirListingActivity.class).putExtra("INIT_DATA", criteria);
        AirListingActivity listing = Robolectric.buildActivity(AirListingActivity.class, intent).setup().get();
        waitFor(() -> !listing.isLoadingShown());
        return listing;
    }

    private static RecyclerView trips(AirListingActivity listing) {
        RecyclerView trips = listing.findViewById(R.id.air_listing_trips);
        layOut(trips);
        return trips;
    }

    @Test
    public void oneWayRoundTripAndMultiCitySearchesListTheirTrips() {
        RecyclerView oneWay = trips(open(search(TripType.ONE_WAY, 1, "JFK", "LHR", 30)));
        assertEquals(2, oneWay.getAdapter().getItemCount());
        View first = oneWay.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("$547.00", text(first, R.id.tv_trip_price));
        RecyclerView flights = first.findViewById(R.id.rv_trip_card);
        layOut(flights);
        assertEquals("American Airlines", text(flights.getChildAt(0), R.id.flightCardAirline));

        // Four ways out (one through Chicago) and four back, at most twelve pairs.
        assertEquals(12, trips(open(search(TripType.ROUND_TRIP, 1, "JFK", "LAX", 30, "LAX", "JFK", 37))).getAdapter().getItemCount());
        // Four ways to Los Angeles, two on to San Francisco, one home.
        assertEquals(8, trips(open(search(TripType.MULTI_TRIP, 2, "JFK", "LAX", 30, "LAX", "SFO", 33, "SFO", "JFK", 36)))
                .getAdapter().getItemCount());
    }

    @Test
    public void aRouteNobodyFliesShowsTheEmptyState() {
        AirListingActivity listing = open(search(TripType.ONE_WAY, 1, "BOS", "SEA", 30));
        assertEquals(0, trips(listing).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, listing.findViewById(R.id.air_listing_empty_text).getVisibility());
    }
}
