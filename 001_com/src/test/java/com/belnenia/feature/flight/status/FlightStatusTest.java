package com.belnenia.feature.flight.status;

import static com.fp.cheapoair.ScreenFlow.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.other.other.views.controller.FlightStatusByArrivalAirport;
import com.belnenia.feature.other.other.views.controller.FlightStatusByDepartAirport;
import com.belnenia.feature.other.other.views.controller.FlightStatusByFlightActivity;
import com.belnenia.feature.other.other.views.controller.FlightStatusByRouteAirport;
import com.belnenia.feature.other.other.views.controller.FlightStatusDetailActivity;
import com.belnenia.feature.other.other.views.controller.FlightStatusInputActivity;
import com.belnenia.feature.other.other.views.controller.FlightStatusIntermediateListingActivity;
import com.belnenia.feature.other.other.views.controller.FlightStatusOptionActivity;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BelneniaFlightApi;

/**
 * Flight status from the options screen: by flight, departing airport, arriving airport and
 * route, each against the stand-in backend, to the list and the detail, moving by taps on a
 * phone-sized window (no loading panel stays over a form or a list).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FlightStatusTest {

    @Before
    public void pointTheServicesAtTheBackend() {
        PreferenceManager.preferencesOf(RuntimeEnvironment.getApplication()).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, BelneniaFlightApi.start().url()).commit();
    }

    @Test
    public void byFlightNumberAnEmptyNumberIsRefusedThenTheFlightOpensItsDetail() {
        FlightStatusByFlightActivity screen = openOption(0, FlightStatusByFlightActivity.class);
        pickAirline(screen, "AA");
        tapOn(screen, R.id.flight_status_search_button);
        TextView number = screen.findViewById(R.id.flight_status_screen_flight_number_edit_text);
        assertEquals("Please enter the flight number.", number.getError().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        number.setText("aa100");
        tapOn(screen, R.id.flight_status_search_button);
        FlightStatusDetailActivity detail = follow(screen, FlightStatusDetailActivity.class);
        assertFalse(screen.isLoadingShown());
        assertEquals("Scheduled", text(detail, R.id.flight_status_detail_staus_string_textview));
        assertEquals("JFK", text(detail, R.id.flight_status_detail_source_airport_code_textview));
        assertEquals("LAX", text(detail, R.id.flight_status_detail_dest_airport_code_textview));
        assertEquals("Refresh", text(detail, R.id.flight_status_reload_text));
    }

    @Test
    public void aFlightNumberMayCarryOnlyThePickedAirlinesCode() {
        FlightStatusByFlightActivity screen = openOption(0, FlightStatusByFlightActivity.class);
        pickAirline(screen, "AA");
        TextView number = screen.findViewById(R.id.flight_status_screen_flight_number_edit_text);
        number.setText("DL401");
        assertEquals(false, screen.validateInput());
        assertEquals(screen.getString(R.string.error_flightstatushome_flight_number_invalid), number.getError().toString());
        number.setText(" 214 ");
        assertEquals(true, screen.validateInput());
        ((TextView) screen.findViewById(R.id.autocompletetextview_air_flight_status_airline)).setText("American Air");
        assertEquals("typed text that was not picked from the list", false, screen.validateInput());
    }

    @Test
    public void byDepartingAirportTheFlightsLeavingThereAreListedAndOneOpens() {
        FlightStatusByDepartAirport screen = openOption(1, FlightStatusByDepartAirport.class);
        pickAirport(screen, R.id.flight_status_depart_airport, "JFK");
        tapOn(screen, R.id.flight_status_search_button);
        assertNull("no time window yet", shadowOf(screen).getNextStartedActivity());
        pickTimeWindow(screen, 1);
        tapOn(screen, R.id.flight_status_search_button);
        FlightStatusIntermediateListingActivity list = follow(screen, FlightStatusIntermediateListingActivity.class);
        RecyclerView rows = list.findViewById(R.id.flight_status_listing_recycler_view);
        assertEquals(3, rows.getAdapter().getItemCount());
        tapOn(rows.findViewHolderForAdapterPosition(1).itemView);
        FlightStatusDetailActivity detail = follow(list, FlightStatusDetailActivity.class);
        assertEquals("Departed", text(detail, R.id.flight_status_detail_staus_string_textview));
        assertEquals("ORD", text(detail, R.id.flight_status_detail_dest_airport_code_textview));
    }

    @Test
    public void byArrivingAirportOnlyFlightsLandingInTheWindowCome() {
        FlightStatusByArrivalAirport screen = openOption(2, FlightStatusByArrivalAirport.class);
        pickAirport(screen, R.id.flight_status_arrival_airport, "LAX");
        pickTimeWindow(screen, 1);
        tapOn(screen, R.id.flight_status_search_button);
        FlightStatusIntermediateListingActivity list = follow(screen, FlightStatusIntermediateListingActivity.class);
        RecyclerView rows = list.findViewById(R.id.flight_status_listing_recycler_view);
        layOut(rows);
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void byRouteBothAirportsArePickedInTurnAndTheFlightsWeatherLoads() {
        FlightStatusByRouteAirport screen = openOption(3, FlightStatusByRouteAirport.class);
        tapOn(screen, R.id.flight_status_search_button);
        assertEquals(screen.getString(R.string.error_flightstatushome_depart_airport_empty),
                ((TextView) screen.findViewById(R.id.flight_status_depart_airport)).getError().toString());
        pickAirport(screen, R.id.flight_status_depart_airport, "BOS", "Los");
        tapOn(screen, R.id.flight_status_search_button);
        FlightStatusDetailActivity detail = follow(screen, FlightStatusDetailActivity.class);
        assertEquals("BOS", text(detail, R.id.flight_status_detail_source_airport_code_textview));
        tapOn(detail, R.id.layout_flight_status_weather);
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("flightStatusWeatherFragment"));
        View weather = detail.getSupportFragmentManager().findFragmentByTag("flightStatusWeatherFragment").getView();
        assertEquals("Boston: Clear", text(weather, R.id.flight_status_weather_departure));
        assertEquals("Los Angeles: Sunny", text(weather, R.id.flight_status_weather_arrival));
    }

    private static <T extends Activity> T openOption(int index, Class<T> screen) {
        FlightStatusOptionActivity options = Robolectric.buildActivity(FlightStatusOptionActivity.class).setup().get();
        ViewGroup items = options.findViewById(R.id.flight_status_option_items_holder_linear_layout);
        tapOn(items.getChildAt(index));
        return follow(options, screen);
    }

    private static void pickAirline(Activity screen, String code) {
        com.belnenia.feature.other.other.views.customview.CustomAutoCompleteTextView field =
                screen.findViewById(R.id.autocompletetextview_air_flight_status_airline);
        ListView choices = new ListView(screen);
        choices.setAdapter(field.getAdapter());
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (((fb.belnenia.domain.flight.AirlineDomainModel) field.getAdapter().getItem(i)).getCode().equals(code)) {
                field.setText(((fb.belnenia.domain.flight.AirlineDomainModel) field.getAdapter().getItem(i)).getName());
                field.getOnItemClickListener().onItemClick(choices, null, i, i);
                return;
            }
        }
        throw new AssertionError("no airline " + code);
    }

    /**
     * Taps the airport field and, on the airport screen, types each text and picks its first
     * suggestion (a route asks for its other end next).
     */
    private static void pickAirport(Activity screen, int fieldId, String... typed) {
        tapOn(screen, fieldId);
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        FlightStatusInputActivity input = Robolectric.buildActivity(FlightStatusInputActivity.class, request).setup().get();
        for (String text : typed) {
            ((TextView) input.findViewById(R.id.location_suggest_search_field)).setText(text);
            ListView suggestions = input.findViewById(R.id.location_suggest_list);
            waitFor(() -> suggestions.getAdapter().getCount() > 0 ? suggestions : null);
            suggestions.performItemClick(null, 0, 0);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(input).getResultIntent());
    }

    private static void pickTimeWindow(Activity screen, int window) {
        tapOn(screen, 16);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView windows = dialog.getListView();
        windows.performItemClick(windows.getAdapter().getView(window, null, windows), window, window);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the background request has answered. */
    private static <T> T waitFor(java.util.function.Supplier<T> result) {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = result.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("no answer in time");
    }
}
