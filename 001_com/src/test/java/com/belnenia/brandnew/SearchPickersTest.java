package com.belnenia.brandnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.fp.cheapoair.ScreenFlow.tapOn;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.brandnew.feature.calendar.view.MonthAdapter;
import com.belnenia.brandnew.view.AmountPicker;
import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.di.locator.ServiceLocatorInitializer;
import com.belnenia.feature.car.filter.views.activities.CarFilterActivity;
import com.belnenia.feature.car.listing.views.activities.CarListingActivity;
import com.belnenia.feature.car.search.views.activities.CarSearchActivity;
import com.belnenia.feature.flight.FlightScreens;
import com.belnenia.feature.hotel.BookingScreens;
import com.belnenia.feature.hotel.search.views.activities.HotelSearchActivity;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.time.Duration;
import java.util.Locale;

import backend.BelneniaFlightApi;
import backend.BelneniaHotelCarApi;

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
        assertEquals(today.plusDays(2).format(DAY), rowValue(R.id.searchFormThirdRow));
        assertEquals(today.plusDays(9).format(DAY), rowValue(R.id.searchFormFourthRow));
    }

    /**
     * The hotel tab's rows: the stay from the calendar (check-in and check-out), shown as the
     * calendar shows dates, and the rooms and guests; no place, which the search screen takes on
     * its own screen. The search screen opens on that stay and those rooms.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void hotelSearchFromTheTabsRows() {
        BelneniaHotelCarApi.start();
        tapOn(main, ((TabLayout) main.findViewById(R.id.tripTypeTabGroup)).getTabAt(1).view);
        assertEquals("Check-in | Check-out | Rooms and guests", rowLabel(R.id.searchFormFirstRow) + " | "
                + rowLabel(R.id.searchFormSecondRow) + " | " + rowLabel(R.id.searchFormThirdRow));
        assertEquals(View.GONE, main.findViewById(R.id.searchFormFourthRow).getVisibility());

        tapOn(main, R.id.searchFormFirstRow);
        assertEquals("Check-in | Check-out", text(R.id.twoDatesFirstDateSubtitleLabel) + " | " + text(R.id.twoDatesSecondDateSubtitleLabel));
        // The stay starts today until a check-out is tapped.
        LocalDate in = LocalDate.now();
        tapDay(in.plusDays(2));
        tapOn(main, R.id.applyButton);
        assertEquals(in.format(DAY) + " | " + in.plusDays(2).format(DAY), rowValue(R.id.searchFormFirstRow) + " | " + rowValue(R.id.searchFormSecondRow));

        tapOn(main, R.id.searchFormThirdRow);
        tapOn(main, main.findViewById(R.id.roomsAmountPicker).findViewById(R.id.moreButton));
        tapOn(main, R.id.applyButton);
        assertEquals(main.getString(R.string.search_rooms_guests_summary, 2, 2), rowValue(R.id.searchFormThirdRow));

        tapOn(main, R.id.searchFormButton);
        HotelSearchActivity search = FlightScreens.follow(main, HotelSearchActivity.class);
        assertEquals(in.format(DAY) + " | " + in.plusDays(2).format(DAY) + " | 2 Rooms | 2 Guests",
                ((TextView) search.findViewById(R.id.hotel_search_check_in_text)).getText() + " | "
                + ((TextView) search.findViewById(R.id.hotel_search_check_out_text)).getText() + " | "
                + ((TextView) search.findViewById(R.id.hotel_search_rooms_text)).getText() + " | "
                + ((TextView) search.findViewById(R.id.hotel_search_guests_text)).getText());
    }

    /**
     * The car tab's rows: the pick-up place from the place search, the days and the drop-off time
     * from the calendar; the search screen looks the place up, and the cars it finds filter with
     * their count and cheapest price labelled, the filter's tabs over their pages.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void carSearchFromTheTabsRows() {
        BelneniaHotelCarApi.start();
        TabLayout tabs = main.findViewById(R.id.tripTypeTabGroup);
        tapOn(main, tabs.getTabAt(tabs.getTabCount() - 1).view);
        tapOn(main, R.id.searchFormFirstRow);
        pickPlace("LAX", "LAX");
        tapOn(main, R.id.searchFormThirdRow);
        assertEquals(main.getString(R.string.car_calendar_title), text(R.id.toolbarTitleLabel));
        // The pick-up starts today: a day tapped is the drop-off, the next one starts over from the pick-up.
        LocalDate today = LocalDate.now();
        tapDay(today.plusDays(3));
        assertEquals(today.plusDays(3).format(DAY), text(R.id.twoDatesSecondDateSubtitleLabel));
        tapDay(today.plusDays(14));
        tapDay(today.plusDays(17));
        tapOn(main, R.id.twoDatesSecondDateTitleLabel);
        ((TimePicker) main.findViewById(R.id.timePickerView)).setHour(15);
        tapOn(main, R.id.applyButton);
        assertEquals("LAX | " + today.plusDays(14).format(DAY) + ", 10:00 AM | " + today.plusDays(17).format(DAY) + ", 03:00 PM",
                rowValue(R.id.searchFormFirstRow) + " | " + rowValue(R.id.searchFormThirdRow) + " | " + rowValue(R.id.searchFormFourthRow));

        tapOn(main, R.id.searchFormButton);
        CarSearchActivity search = FlightScreens.follow(main, CarSearchActivity.class);
        TextView pickup = search.findViewById(R.id.car_search_pickup_location_text);
        FlightScreens.waitFor(() -> !pickup.getText().toString().equals("LAX"));
        assertEquals("Los Angeles, CA, US", pickup.getText().toString());
        tapOn(search, R.id.baseCallToActionButton);
        CarListingActivity listing = FlightScreens.follow(search, CarListingActivity.class);
        tapOn(listing, R.id.car_listing_filter_option_layout);
        CarFilterActivity filters = BookingScreens.opened(listing, CarFilterActivity.class);
        ViewGroup counts = (ViewGroup) filters.findViewById(R.id.car_filter_no_of_results_textview).getParent();
        ScreenFlow.assertBeside(counts.getChildAt(0), counts.getChildAt(1), "Cars: 12");
        ScreenFlow.assertBeside(counts.getChildAt(2), counts.getChildAt(3), "Cheapest: $29");
        ScreenFlow.assertAbove(filters.findViewById(R.id.car_filter_screen_slidingTabLayout), filters.findViewById(R.id.car_filter_screen_viewPager));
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
        main.findViewById(R.id.searchFormThirdRow).performClick();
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
        assertEquals(main.getString(R.string.search_rooms_guests_summary, 2, 5), rowValue(R.id.searchFormThirdRow));
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE, MMM dd", Locale.US);

    /** Types into the search field and taps the suggestion for the code once the service answers. */
    private void pickPlace(String typed, String code) {
        ((TextView) main.findViewById(R.id.searchView)).setText(typed);
        RecyclerView places = main.findViewById(R.id.locationsView);
        for (int attempt = 0; attempt < 800; attempt++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < places.getChildCount(); i++) {
                TextView place = (TextView) places.getChildAt(i);
                if (place.getText().toString().startsWith(code + " ")) {
                    tapOn(main, place);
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
                tapOn(main, cell);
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

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private String rowLabel(int row) {
        return ((TextView) main.findViewById(row).findViewById(R.id.searchFormLabel)).getText().toString();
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
