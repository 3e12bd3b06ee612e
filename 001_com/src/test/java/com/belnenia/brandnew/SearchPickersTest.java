package com.belnenia.brandnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.brandnew.feature.calendar.view.MonthAdapter;
import com.belnenia.brandnew.view.AmountPicker;
import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.di.locator.ServiceLocatorInitializer;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.time.Duration;
import java.util.Locale;

import backend.BelneniaFlightApi;

/**
 * The home search forms' pickers, opened from the form's fields, and the rules they keep.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPickersTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ServiceLocatorInitializer.class);
        PreferenceManager.preferencesOf(RuntimeEnvironment.getApplication()).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, BelneniaFlightApi.start().url()).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void flightTravelersPickerCountsTravelersKeepsInfantsWithAdultsAndFillsTheForm() {
        main.findViewById(R.id.searchFormFifthRow).performClick();
        idle();
        assertEquals(R.id.classAndTravelersSelectionFragment, currentDestination());

        tap(R.id.adultAmountPicker, R.id.moreButton, 1);
        tap(R.id.infantOnLapAmountPicker, R.id.moreButton, 3);
        main.findViewById(R.id.classBusinessToggle).performClick();
        main.findViewById(R.id.applyButton).performClick();
        idle();
        TextView error = main.findViewById(R.id.errorLabel);
        assertTrue(error.isShown());
        assertEquals(main.getString(R.string.class_travelers_selection_error_not_enough_adults_for_infants_on_lap_error), error.getText().toString());

        // Nine travellers in all: no picker counts higher.
        tap(R.id.childAmountPicker, R.id.moreButton, 6);
        assertEquals(4, ((AmountPicker) main.findViewById(R.id.childAmountPicker)).getAmount());
        tap(R.id.seniorAmountPicker, R.id.moreButton, 1);
        assertEquals(0, ((AmountPicker) main.findViewById(R.id.seniorAmountPicker)).getAmount());

        tap(R.id.infantOnLapAmountPicker, R.id.lessButton, 1);
        main.findViewById(R.id.applyButton).performClick();
        idle();
        assertEquals(R.id.homeFragment, currentDestination());
        assertEquals(main.getString(R.string.search_travelers_summary, 8, "BUSINESS"), rowValue(R.id.searchFormFifthRow));
    }

    @Test
    public void flightCalendarOpensWithNoDepartureThenPicksDepartureThenReturnAndStartsOverBeforeTheDeparture() {
        main.findViewById(R.id.searchFormThirdRow).performClick();
        idle();
        assertEquals(R.id.calendarFragment, currentDestination());
        assertEquals(main.getString(R.string.long_dash), ((TextView) main.findViewById(R.id.twoDatesFirstDateTitleLabel)).getText().toString());

        LocalDate today = LocalDate.now();
        tapDay(today.plusDays(5));
        assertEquals(today.plusDays(5).format(DateTimeFormatter.ofPattern("EEE, MMM dd", Locale.US)),
                ((TextView) main.findViewById(R.id.twoDatesFirstDateTitleLabel)).getText().toString());
        assertEquals(main.getString(R.string.long_dash), ((TextView) main.findViewById(R.id.twoDatesSecondDateTitleLabel)).getText().toString());
        tapDay(today.plusDays(2));
        assertEquals(main.getString(R.string.long_dash), ((TextView) main.findViewById(R.id.twoDatesSecondDateTitleLabel)).getText().toString());
        tapDay(today.plusDays(9));
        main.findViewById(R.id.applyButton).performClick();
        idle();

        assertEquals(R.id.homeFragment, currentDestination());
        assertEquals(today.plusDays(2).toString(), rowValue(R.id.searchFormThirdRow));
        assertEquals(today.plusDays(9).toString(), rowValue(R.id.searchFormFourthRow));
    }

    @Test
    public void carCalendarPicksDropOffDayAndItsTime() {
        TabLayout tabs = main.findViewById(R.id.tripTypeTabGroup);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        idle();
        main.findViewById(R.id.searchFormThirdRow).performClick();
        idle();
        LocalDate today = LocalDate.now();
        tapDay(today.plusDays(3));
        main.findViewById(R.id.twoDatesSecondDateTitleLabel).performClick();
        idle();
        ((TimePicker) main.findViewById(R.id.timePickerView)).setHour(15);
        main.findViewById(R.id.applyButton).performClick();
        idle();

        assertEquals(today + "T10:00", rowValue(R.id.searchFormThirdRow));
        assertEquals(today.plusDays(3) + "T15:00", rowValue(R.id.searchFormFourthRow));
    }

    @Test
    public void flightPlacesComeFromTheSuggestServiceAndTheOtherEndCantBePickedAgain() {
        main.findViewById(R.id.searchFormFirstRow).performClick();
        idle();
        assertEquals(R.id.locationSuggestFragment, currentDestination());
        pickPlace("new", "LGA");
        assertEquals(R.id.homeFragment, currentDestination());
        assertEquals("LGA", rowValue(R.id.searchFormFirstRow));

        main.findViewById(R.id.searchFormSecondRow).performClick();
        idle();
        pickPlace("LGA", "LGA");
        assertEquals(R.id.locationSuggestFragment, currentDestination());
        pickPlace("bos", "BOS");
        assertEquals("BOS", rowValue(R.id.searchFormSecondRow));
    }

    @Test
    public void hotelRoomsPickerWantsChildAgesAndAtMostFourAdultsARoom() {
        ((TabLayout) main.findViewById(R.id.tripTypeTabGroup)).getTabAt(1).select();
        idle();
        main.findViewById(R.id.searchFormFourthRow).performClick();
        idle();
        assertEquals(R.id.roomsAndGuestsSelectionFragment, currentDestination());

        tap(R.id.adultsAmountPicker, R.id.moreButton, 3);
        main.findViewById(R.id.applyButton).performClick();
        idle();
        assertEquals(main.getString(R.string.rooms_guests_selection_too_many_adults_error),
                ((TextView) main.findViewById(R.id.errorLabel)).getText().toString());

        tap(R.id.childrenAmountPicker, R.id.moreButton, 1);
        tap(R.id.roomsAmountPicker, R.id.moreButton, 1);
        main.findViewById(R.id.applyButton).performClick();
        idle();
        assertEquals(main.getString(R.string.rooms_guests_selection_general_error),
                ((TextView) main.findViewById(R.id.errorLabel)).getText().toString());

        tap(R.id.childrenAmountPicker, R.id.lessButton, 1);
        main.findViewById(R.id.applyButton).performClick();
        idle();
        assertEquals(R.id.homeFragment, currentDestination());
        assertEquals(main.getString(R.string.search_rooms_guests_summary, 2, 5), rowValue(R.id.searchFormFourthRow));
    }

    /** Types into the search field and taps the suggestion for the code once the service answers. */
    private void pickPlace(String typed, String code) {
        ((TextView) main.findViewById(R.id.searchView)).setText(typed);
        RecyclerView places = main.findViewById(R.id.locationsView);
        for (int attempt = 0; attempt < 800; attempt++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < places.getChildCount(); i++) {
                TextView place = (TextView) places.getChildAt(i);
                if (place.getText().toString().startsWith(code + " ")) {
                    place.performClick();
                    idle();
                    return;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no suggestion " + code);
    }

    /** Scrolls the calendar to the day and taps its cell, as far apart as a person's taps. */
    private void tapDay(LocalDate day) {
        RecyclerView calendar = main.findViewById(R.id.calendarView);
        MonthAdapter adapter = (MonthAdapter) calendar.getAdapter();
        calendar.scrollToPosition(adapter.getPositionOf(day));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View cell = calendar.getChildAt(i);
            int position = calendar.getChildAdapterPosition(cell);
            if (position >= 0 && adapter.getItem(position).getDate().equals(day) && cell.isClickable()) {
                cell.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    private void tap(int picker, int button, int times) {
        View view = main.findViewById(picker).findViewById(button);
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
        idle();
    }

    private String rowValue(int row) {
        return ((TextView) main.findViewById(row).findViewById(R.id.searchFormValue)).getText().toString();
    }

    private int currentDestination() {
        return Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
