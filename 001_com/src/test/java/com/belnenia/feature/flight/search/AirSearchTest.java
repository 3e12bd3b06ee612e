package com.belnenia.feature.flight.search;

import static com.belnenia.feature.flight.FlightScreens.follow;
import static com.belnenia.feature.flight.FlightScreens.layOut;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belnenia.common.contentprovider.RecentSaveSearchHistoryUpdate;
import com.belnenia.common.contentprovider.RecentSavedSearchFlightHistoryUpdate;
import com.belnenia.feature.car.search.views.fragments.CalendarFragment;
import com.belnenia.feature.flight.FlightScreens;
import com.belnenia.feature.flight.listing.views.activities.AirListingActivity;
import com.belnenia.feature.flight.search.views.activities.AirSearchActivity;
import com.belnenia.feature.flight.search.views.activities.AirSearchInputActivity;
import com.belnenia.feature.flight.search.views.activities.AirTravelerSelectionActivity;
import com.belnenia.feature.flight.search.views.customviews.TravelerSelectionCellLayout;
import com.belnenia.feature.other.home.views.activities.HomeActivity;
import com.belnenia.feature.other.other.model.location.LocationSearchModel;
import com.fp.cheapoair.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The older home screen's flight search form, filled through its input screen, to the results. */
@RunWith(RobolectricTestRunner.class)
public class AirSearchTest {

    @Before
    public void backend() {
        FlightScreens.useBackend();
        // The system creates the app's providers at start; the form writes its searches there.
        Robolectric.setupContentProvider(RecentSaveSearchHistoryUpdate.class);
        Robolectric.setupContentProvider(RecentSavedSearchFlightHistoryUpdate.class);
    }

    private ActivityController<AirSearchActivity> screen;

    private AirSearchActivity openForm() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_screen_flights_layout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AirSearchActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(AirSearchActivity.class, next).setup();
        return screen.get();
    }

    /** The page's leg row. */
    private static View leg(AirSearchActivity form, int page, int leg) {
        ViewPager pager = form.findViewById(R.id.pager);
        pager.setCurrentItem(page);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View view = form.getPagerAdapter().getRegisteredFragment(page).requireView();
        layOut(view);
        return ((android.view.ViewGroup) view.findViewById(R.id.air_search_form_segments)).getChildAt(leg);
    }

    private static LocationSearchModel place(int searchType, int leg, String code, String city) {
        LocationSearchModel place = new LocationSearchModel();
        place.setSearchType(searchType);
        place.setSegmentIndex(leg);
        place.setCode(code);
        place.setDetail(code + " - " + city);
        place.setCity(city);
        return place;
    }

    /**
     * Taps a field of a leg, answers the input screen (places, then days from today; a second day
     * is a return) and hands its result back to the form.
     */
    private void fill(AirSearchActivity form, View leg, int field, int index, String from, String to, int... days) {
        leg.findViewById(field).performClick();
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).getNextStartedActivity();
        screen.pause().stop();
        AirSearchInputActivity input = Robolectric.buildActivity(AirSearchInputActivity.class, request.intent).setup().get();
        if (from != null) {
            input.onLocationSelected(place(11, index, from, "Origin"));
        }
        if (to != null) {
            input.onLocationSelected(place(12, index, to, "Destination"));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CalendarFragment calendar = (CalendarFragment) input.getSupportFragmentManager().findFragmentByTag("calendar_fragment_tag");
        for (int day : input.isFinishing() ? new int[0] : days) {
            Calendar date = Calendar.getInstance();
            date.add(Calendar.DAY_OF_YEAR, day);
            calendar.onDatePicked(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        }
        if (!input.isFinishing()) {
            calendar.requireView().findViewById(R.id.travel_calendar_done).performClick();
        }
        assertTrue(input.isFinishing());
        shadowOf(form).receiveResult(request.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        screen.restart().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static int tripsListed(AirSearchActivity form) {
        form.findViewById(R.id.baseCallToActionButton).performClick();
        AirListingActivity listing = follow(form, AirListingActivity.class);
        waitFor(() -> !listing.isLoadingShown());
        RecyclerView trips = listing.findViewById(R.id.air_listing_trips);
        layOut(trips);
        return trips.getAdapter().getItemCount();
    }

    @Test
    public void oneWayRoundTripAndMultiCitySearchesListTheirTrips() {
        AirSearchActivity form = openForm();
        fill(form, leg(form, 0, 0), R.id.air_search_origin, 0, "JFK", "LAX", 30, 37);
        assertEquals("JFK", ((TextView) leg(form, 0, 0).findViewById(R.id.air_search_origin)).getText().toString());
        assertEquals(12, tripsListed(form));

        // A second adult through the traveller picker.
        View page = form.getPagerAdapter().getRegisteredFragment(1).requireView();
        leg(form, 1, 0);
        page.findViewById(R.id.air_search_travelers).performClick();
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).getNextStartedActivity();
        AirTravelerSelectionActivity picker = Robolectric.buildActivity(AirTravelerSelectionActivity.class, request.intent).setup().get();
        ((TravelerSelectionCellLayout) picker.findViewById(R.id.air_traveler_selection_num_adult_custom)).getAddTravelerView().performClick();
        picker.findViewById(R.id.baseCallToActionButton).performClick();
        screen.pause().stop();
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        screen.restart().resume();
        assertEquals("2 travelers", ((TextView) page.findViewById(R.id.air_search_travelers)).getText().toString());

        // The other pages have the round trip's origin and first date; only the destination changes.
        fill(form, leg(form, 1, 0), R.id.air_search_destination, 0, null, "LHR");
        assertEquals(2, tripsListed(form));

        // The second leg starts where the first one ends.
        fill(form, leg(form, 2, 0), R.id.air_search_destination, 0, null, "LAX");
        fill(form, leg(form, 2, 1), R.id.air_search_destination, 1, null, "SFO", 33);
        assertEquals("LAX", ((TextView) leg(form, 2, 1).findViewById(R.id.air_search_origin)).getText().toString());
        assertEquals(8, tripsListed(form));
    }

    @Test
    public void theSameAirportBothWaysIsRefused() {
        AirSearchActivity form = openForm();
        fill(form, leg(form, 1, 0), R.id.air_search_origin, 0, "JFK", "JFK", 30);
        form.findViewById(R.id.baseCallToActionButton).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(form.getString(R.string.AlertSameSourceDestinationAirport),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
