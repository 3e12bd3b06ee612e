package com.belnenia.feature.flight.travelers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.brandnew.common.navigation.NavigationHelper;
import com.belnenia.brandnew.flow.flight.AirBookingActivity;
import com.belnenia.brandnew.flow.flight.review.ReviewFragment;
import com.belnenia.brandnew.flow.flight.seats.SeatsFragment;
import com.belnenia.brandnew.flow.flight.travelers.TravelerViewHolder;
import com.belnenia.brandnew.flow.flight.travelers.TravelersAdapter;
import com.belnenia.brandnew.flow.flight.travelers.TravelersFragment;
import com.belnenia.brandnew.view.TravelersTextInputLayout;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.FlightScreens;
import com.belnenia.feature.flight.listing.views.activities.AirListingActivity;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.viewmodel.AirTravelerDetailsModel;
import com.belnenia.feature.other.other.views.controller.AirTravelerEditorActivity;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** Editing the travellers' names before payment: each traveller in turn, an empty name refused. */
@RunWith(RobolectricTestRunner.class)
public class TravelerNamesTest {

    private static AirTravelerDetailsModel traveler(String first, String last) {
        AirTravelerDetailsModel traveler = new AirTravelerDetailsModel();
        traveler.setFirstName(first);
        traveler.setLastName(last);
        return traveler;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theSecondTravelersEmptyNameIsRefusedUntilFilledThenBothGoBack() {
        ArrayList<AirTravelerDetailsModel> travelers = new ArrayList<>();
        travelers.add(traveler("John", "Smith"));
        travelers.add(traveler(null, null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirTravelerEditorActivity.class).putExtra("INIT_DATA", travelers);
        AirTravelerEditorActivity editor = Robolectric.buildActivity(AirTravelerEditorActivity.class, intent).setup().get();
        assertEquals("John", text(editor, R.id.travelerNamesEditorFirstName));

        // The names picker takes the id it reports its taps under, 15.
        editor.findViewById(15).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, choices.getCount());
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        assertEquals("", text(editor, R.id.travelerNamesEditorFirstName));

        editor.findViewById(R.id.air_names_editing_section_apply_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(editor.isFinishing());
        assertEquals(editor.getString(R.string.AlertTravelerFirstNameEmpty),
                ((EditText) editor.findViewById(R.id.travelerNamesEditorFirstName)).getError().toString());

        ((EditText) editor.findViewById(R.id.travelerNamesEditorFirstName)).setText("Ann");
        ((EditText) editor.findViewById(R.id.travelerNamesEditorLastName)).setText("Lee");
        editor.findViewById(R.id.air_names_editing_section_apply_button).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        @SuppressWarnings("unchecked")
        ArrayList<AirTravelerDetailsModel> edited = (ArrayList<AirTravelerDetailsModel>)
                shadowOf(editor).getResultIntent().getSerializableExtra("INIT_DATA");
        assertEquals("John", edited.get(0).getFirstName());
        assertEquals("Ann", edited.get(1).getFirstName());
        assertEquals("Lee", edited.get(1).getLastName());
    }

    @Test
    public void leavingANameFieldChecksTheNamesUpToIt() {
        ArrayList<AirTravelerDetailsModel> travelers = new ArrayList<>();
        travelers.add(traveler("J0hn", "Smith"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirTravelerEditorActivity.class).putExtra("INIT_DATA", travelers);
        AirTravelerEditorActivity editor = Robolectric.buildActivity(AirTravelerEditorActivity.class, intent).setup().get();
        EditText first = editor.findViewById(R.id.travelerNamesEditorFirstName);
        EditText last = editor.findViewById(R.id.travelerNamesEditorLastName);

        // Focusing the last name checks the first (invalid: a digit) but not the last.
        last.setText("");
        last.getOnFocusChangeListener().onFocusChange(last, true);
        assertEquals(editor.getString(R.string.AlertTravelerFirstNameInvalid), first.getError().toString());
        assertNull(last.getError());

        first.setText("J");
        last.getOnFocusChangeListener().onFocusChange(last, false);
        assertEquals(editor.getString(R.string.AlertTravelerLastNameEmpty), last.getError().toString());
        assertEquals(editor.getString(R.string.AlertTravelerFirstNameInvalid), first.getError().toString());
    }

    /** Books the first JFK-LAX trip listed for the search's travellers and goes on to their form. */
    private static ActivityController<AirBookingActivity> travelersStep(AirBookingCriteria criteria) {
        FlightScreens.useBackend();
        Intent search = new Intent(RuntimeEnvironment.getApplication(), AirListingActivity.class)
                .putExtra("INIT_DATA", criteria);
        AirListingActivity listing = Robolectric.buildActivity(AirListingActivity.class, search).setup().get();
        FlightScreens.waitFor(() -> !listing.isLoadingShown());
        RecyclerView trips = listing.findViewById(R.id.air_listing_trips);
        ScreenFlow.tapOn(FlightScreens.waitFor(() -> trips.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.cv_trip));
        ActivityController<AirBookingActivity> screen = Robolectric.buildActivity(AirBookingActivity.class,
                FlightScreens.waitFor(() -> shadowOf(listing).getNextStartedActivity())).setup();
        AirBookingActivity booking = screen.get();
        Fragment review = FlightScreens.waitFor(() -> NavigationHelper.currentFragment(booking) instanceof ReviewFragment
                && NavigationHelper.currentFragment(booking).getView() != null ? NavigationHelper.currentFragment(booking) : null);
        FlightScreens.waitFor(() -> review.getView().findViewById(R.id.travelProtectionViewGroup));
        ScreenFlow.tapOn(review.getView().findViewById(R.id.summaryButton).findViewById(R.id.continueButton));
        travelers(booking);
        return screen;
    }

    /** The travellers step, once its form is laid out. */
    private static Fragment travelers(AirBookingActivity booking) {
        Fragment travelers = FlightScreens.waitFor(() -> NavigationHelper.currentFragment(booking) instanceof TravelersFragment
                && NavigationHelper.currentFragment(booking).getView() != null ? NavigationHelper.currentFragment(booking) : null);
        ScreenFlow.idle();
        return travelers;
    }

    private static void type(RecyclerView rows, int row, int field, String value) {
        ((TravelersTextInputLayout) rows.findViewHolderForAdapterPosition(row).itemView.findViewById(field)).setText(value);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void goingFromTheFirstTravelersLastNameToTheSecondsKeepsTheFormAndBothNames() {
        Fragment travelers = travelers(travelersStep(FlightScreens.search(TripType.ONE_WAY, 2, "JFK", "LAX", 30)).get());
        RecyclerView rows = travelers.getView().findViewById(R.id.travelersListView);
        TravelersTextInputLayout first = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lastNameInput);
        TravelersTextInputLayout second = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lastNameInput);
        first.setText("Rivera");
        second.setText("Lee");

        // Leaving the first last name checks its row; the rows laid out again keep the screen up.
        first.findViewById(R.id.textInput).requestFocus();
        second.findViewById(R.id.textInput).requestFocus();
        ScreenFlow.idle();
        assertEquals("Rivera", ((TravelersTextInputLayout) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lastNameInput)).getText());
        assertEquals("Lee", ((TravelersTextInputLayout) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lastNameInput)).getText());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFormWhoseSecondTravelerAloneIsWrongTakesTheFocusToTheSecondTraveler() {
        Fragment travelers = travelers(travelersStep(FlightScreens.search(TripType.ONE_WAY, 2, "JFK", "LAX", 30)).get());
        RecyclerView rows = travelers.getView().findViewById(R.id.travelersListView);
        type(rows, 0, R.id.firstNameInput, "Ana");
        type(rows, 0, R.id.lastNameInput, "Rivera");
        type(rows, 0, R.id.birthDateInput, "04/12/1980");
        type(rows, 0, R.id.genderDropdownView, "Female");
        type(rows, 0, R.id.emailAddressInput, "ana@example.com");
        type(rows, 1, R.id.lastNameInput, "Rivera");
        ScreenFlow.tapOn(travelers.getView().findViewById(R.id.summaryButton).findViewById(R.id.continueButton));
        ScreenFlow.idle();
        assertTrue(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.firstNameInput).hasFocus());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aRowTakenUpAgainForAChildGivesNoneOfTheAdultsEmail() {
        AirBookingCriteria criteria = FlightScreens.search(TripType.ONE_WAY, 1, "JFK", "LAX", 30);
        criteria.getAirSearchCriteriaOld().setNumChildren(1);
        RecyclerView rows = travelers(travelersStep(criteria).get()).getView().findViewById(R.id.travelersListView);
        type(rows, 0, R.id.emailAddressInput, "ana@example.com");

        // The adult's row is bound to the child, as the list does with a row it recycles.
        TravelerViewHolder row = (TravelerViewHolder) rows.findViewHolderForAdapterPosition(0);
        ((TravelersAdapter) rows.getAdapter()).onBindViewHolder(row, 1);
        assertEquals("", row.collectTraveler(false).getEmail());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void backFromSeatsShowsTheTravelersFormAsEntered() {
        AirBookingActivity booking = travelersStep(FlightScreens.search(TripType.ONE_WAY, 1, "JFK", "LAX", 30)).get();
        RecyclerView rows = travelers(booking).getView().findViewById(R.id.travelersListView);
        type(rows, 0, R.id.firstNameInput, "Ana");
        type(rows, 0, R.id.lastNameInput, "Rivera");
        type(rows, 0, R.id.birthDateInput, "04/12/1980");
        type(rows, 0, R.id.genderDropdownView, "Female");
        type(rows, 0, R.id.emailAddressInput, "ana@example.com");
        ScreenFlow.tapOn(travelers(booking).getView().findViewById(R.id.summaryButton).findViewById(R.id.continueButton));
        Fragment seats = FlightScreens.waitFor(() -> NavigationHelper.currentFragment(booking) instanceof SeatsFragment ? NavigationHelper.currentFragment(booking) : null);
        ScreenFlow.idle();

        NavHostFragment.findNavController(seats).popBackStack();
        RecyclerView shown = travelers(booking).getView().findViewById(R.id.travelersListView);
        assertTrue(NavigationHelper.currentFragment(booking) instanceof TravelersFragment);
        assertEquals("Ana", ((TravelersTextInputLayout) shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.firstNameInput)).getText());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aNameTypedBeforeLeavingTheAppIsThereOnComingBack() {
        ActivityController<AirBookingActivity> booking = travelersStep(FlightScreens.search(TripType.ONE_WAY, 1, "JFK", "LAX", 30));
        RecyclerView rows = travelers(booking.get()).getView().findViewById(R.id.travelersListView);
        type(rows, 0, R.id.firstNameInput, "Ana");

        booking.pause().stop().restart().start().resume();
        ScreenFlow.idle();
        assertEquals("Ana", ((TravelersTextInputLayout) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.firstNameInput)).getText());
    }
}
