package com.belnenia.feature.flight.listing;

import static com.belnenia.feature.flight.FlightScreens.layOut;
import static com.belnenia.feature.flight.FlightScreens.search;
import static com.belnenia.feature.flight.FlightScreens.text;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.brandnew.flow.flight.listingnew.FlightListingFragment;
import com.belnenia.brandnew.search.flight.FlightSearchFragment;
import com.belnenia.brandnew.search.flight.FlightSearchNavigator;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.di.locator.ServiceLocatorInitializer;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.FlightScreens;
import com.belnenia.feature.flight.listing.views.activities.AirListingActivity;
import com.belnenia.feature.flight.listing.views.adapters.viewholders.NormalCardHolderWrapper;
import com.belnenia.feature.flight.search.models.SearchCardModel;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;
import com.google.android.material.tabs.TabLayout;

import fb.belnenia.domain.filter.SpecialFareType;
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.FlightDomainModel;
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.FlightSegmentDomainModel;
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;

/** Searches as the search forms send them to the flight results, answered by the stand-in backend. */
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
        // A trip with few tickets left names them under its price.
        RecyclerView few = trips(open(search(TripType.ONE_WAY, 2, "LAX", "SFO", 30)));
        View scarce = null;
        for (int i = 0; i < few.getAdapter().getItemCount(); i++) {
            View row = few.findViewHolderForAdapterPosition(i).itemView;
            scarce = scarce == null && row.findViewById(R.id.tv_ticket_left_count).getVisibility() == View.VISIBLE ? row : scarce;
        }
        assertTrue(text(scarce, R.id.tv_ticket_left_count).matches("\\d+ tickets? left"));
        com.fp.cheapoair.ScreenFlow.assertAbove(scarce.findViewById(R.id.tv_trip_price), scarce.findViewById(R.id.tv_ticket_left_count));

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

    @Test
    public void aSearchTheServiceCannotAnswerIsToldAsAFailure() {
        // The search service is down: nothing listens where it is looked for.
        PreferenceManager.preferencesOf(RuntimeEnvironment.getApplication()).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, "http://127.0.0.1:1/").commit();
        AirListingActivity listing = open(search(TripType.ONE_WAY, 1, "JFK", "LAX", 30));
        assertEquals(listing.getString(R.string.GlobalAlertUnableToProcess), shownAlert());
    }

    /** The message of the alert shown last. */
    private static String shownAlert() {
        Dialog alert = waitFor(ShadowDialog::getLatestDialog);
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aRoundTripFromTheSearchTabListsItsTripsUnderSortTabs() {
        // The values a link fills the home screen's flight form with, turned into the search the
        // form hands to the results screen.
        Bundle form = new Bundle();
        form.putString("origin", "JFK");
        form.putString("destination", "LAX");
        form.putString("departDate", LocalDate.now().plusDays(30).toString());
        form.putString("returnDate", LocalDate.now().plusDays(35).toString());
        Bundle arguments = new Bundle();
        arguments.putSerializable(FlightSearchNavigator.SEARCH_CRITERIA_KEY, FlightSearchFragment.Companion.criteriaOf(form));
        FlightListingFragment results = new FlightListingFragment();
        results.setArguments(arguments);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, results).commitNow();

        TabLayout tabs = results.requireView().findViewById(R.id.tabsView);
        waitFor(() -> tabs.getTabCount() > 0);
        assertEquals(4, tabs.getTabCount());
        TabLayout.Tab cheapest = tabs.getTabAt(0);
        assertEquals("Cheapest", ((TextView) cheapest.getCustomView().findViewById(R.id.titleView)).getText().toString());
        assertEquals("$450.00", ((TextView) cheapest.getCustomView().findViewById(R.id.priceView)).getText().toString());

        RecyclerView trips = results.requireView().findViewById(R.id.tripsView);
        waitFor(() -> trips.getAdapter().getItemCount() > 0);
        assertEquals(12, trips.getAdapter().getItemCount());
        tabs.getTabAt(2).select();
        // The earliest departure comes first once the tab's order has arrived.
        waitFor(() -> {
            layOut(trips);
            return trips.getChildCount() > 0 && ((TextView) trips.getChildAt(0).findViewById(R.id.listingTripFlights))
                    .getText().toString().startsWith("JFK 08:00") ? trips : null;
        });
    }

    @Test
    public void aSearchFromTheSearchTabTheServiceCannotAnswerIsToldAsAFailure() {
        // Nothing listens where the search service is looked for.
        PreferenceManager.preferencesOf(RuntimeEnvironment.getApplication()).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, "http://127.0.0.1:1/").commit();
        Bundle form = new Bundle();
        form.putString("origin", "JFK");
        form.putString("destination", "LAX");
        form.putString("departDate", LocalDate.now().plusDays(30).toString());
        Bundle arguments = new Bundle();
        arguments.putSerializable(FlightSearchNavigator.SEARCH_CRITERIA_KEY, FlightSearchFragment.Companion.criteriaOf(form));
        FlightListingFragment results = new FlightListingFragment();
        results.setArguments(arguments);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, results).commitNow();
        assertEquals(host.getString(R.string.GlobalAlertUnableToProcess), shownAlert());
    }

    @Test
    public void aCardReusedForASuperSaverShowsNoRouteLinesOfTheCardBefore() {
        Robolectric.setupContentProvider(ServiceLocatorInitializer.class);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NormalCardHolderWrapper.CardViewHolder holder = new NormalCardHolderWrapper.CardViewHolder(
                LayoutInflater.from(host).inflate(R.layout.flight_listing_trip_card, null));
        NormalCardHolderWrapper card = new NormalCardHolderWrapper(host, holder, "JFK", "LAX", "s1");
        card.bindCard(new SearchCardModel(trip(SpecialFareType.NORMAL), true), TripType.ROUND_TRIP);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_airport_departure).getVisibility());
        card.bindCard(new SearchCardModel(trip(SpecialFareType.SUPER_SAVER_FARE), true), TripType.ROUND_TRIP);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_airport_departure).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_airport_return).getVisibility());
    }

    private static TripDomainModel trip(SpecialFareType fare) {
        TripDomainModel trip = new TripDomainModel();
        trip.setListFlights(Arrays.asList(flight("JFK", "LAX"), flight("LAX", "JFK")));
        trip.setSpecialFareType(fare);
        return trip;
    }

    private static FlightDomainModel flight(String from, String to) {
        FlightSegmentDomainModel segment = new FlightSegmentDomainModel();
        segment.setDepartureAirportCode(from);
        segment.setArrivalAirportCode(to);
        segment.getAirline().setCode("AA");
        FlightDomainModel flight = new FlightDomainModel();
        flight.setListFlightsSegment(Collections.singletonList(segment));
        return flight;
    }
}
