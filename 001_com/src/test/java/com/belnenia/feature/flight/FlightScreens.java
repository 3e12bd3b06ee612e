package com.belnenia.feature.flight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.search.models.AirSearchCriteriaOld;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.portal.models.PortalManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.function.Supplier;

import backend.BelneniaFlightApi;
import fb.belnenia.domain.flight.AirSegmentDomainModel;

/** What the flight tests share: the backend, searches as the search form builds them, waiting. */
public final class FlightScreens {

    private FlightScreens() {
    }

    /** Starts the stand-in backend and points the app's services at it. */
    public static void useBackend() {
        PreferenceManager.preferencesOf(RuntimeEnvironment.getApplication()).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, BelneniaFlightApi.start().url()).commit();
    }

    /**
     * The booking criteria the search form hands the listing: legs given as origin, destination
     * and days from today, in turn (a round trip as its two legs).
     */
    public static AirBookingCriteria search(TripType type, int adults, Object... legs) {
        AirSearchCriteriaOld criteria = new AirSearchCriteriaOld();
        criteria.setTripType(type);
        criteria.setNumAdults(adults);
        criteria.setTravelClass("Coach");
        ArrayList<AirSegmentDomainModel> segments = new ArrayList<>();
        for (int i = 0; i < legs.length; i += 3) {
            AirSegmentDomainModel segment = new AirSegmentDomainModel();
            segment.setDepartCode((String) legs[i]);
            segment.setArrivalCode((String) legs[i + 1]);
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_YEAR, (Integer) legs[i + 2]);
            segment.setDepartDate(day);
            segments.add(segment);
        }
        criteria.setFlights(segments);
        AirBookingCriteria booking = new AirBookingCriteria();
        booking.setAirSearchCriteriaOld(criteria);
        return booking;
    }

    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the result is there (a background request has answered). */
    public static <T> T waitFor(Supplier<T> result) {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = result.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
