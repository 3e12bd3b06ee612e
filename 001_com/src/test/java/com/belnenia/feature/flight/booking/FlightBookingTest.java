package com.belnenia.feature.flight.booking;

import static com.belnenia.feature.flight.FlightScreens.follow;
import static com.belnenia.feature.flight.FlightScreens.layOut;
import static com.belnenia.feature.flight.FlightScreens.search;
import static com.belnenia.feature.flight.FlightScreens.text;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static com.fp.cheapoair.ScreenFlow.tapOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belnenia.brandnew.flow.flight.AirBookingActivity;
import com.belnenia.brandnew.flow.flight.bookingnext.BookingNextFragment;
import com.belnenia.brandnew.flow.flight.payment.PaymentFragment;
import com.belnenia.brandnew.flow.flight.review.ReviewFragment;
import com.belnenia.brandnew.flow.flight.review.seats.SeatSelectionAdapterActivity;
import com.belnenia.brandnew.flow.flight.seats.SeatsFragment;
import com.belnenia.brandnew.flow.flight.travelers.TravelersFragment;
import com.belnenia.brandnew.common.navigation.NavigationHelper;
import com.belnenia.brandnew.view.PriceSummaryView;
import com.belnenia.brandnew.view.TravelersTextInputLayout;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.data.feature.flightbooking.BookingCard;
import com.belnenia.data.feature.flightbooking.BookingRequest;
import com.belnenia.data.feature.flightbooking.BookingResponse;
import com.belnenia.data.feature.flightbooking.BookingTraveler;
import com.belnenia.di.component.common.FlowComponent;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.flight.FlightScreens;
import com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatMapActivity;
import com.belnenia.feature.flight.listing.views.activities.AirListingActivity;
import com.belnenia.feature.other.portal.models.PortalFeatureSettings;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import backend.BelneniaSeatMapApi;
import kotlin.jvm.JvmClassMappingKt;

/** A listed trip booked through its steps: review, travelers, seats, payment, booking number, extras. */
@RunWith(RobolectricTestRunner.class)
public class FlightBookingTest {

    @Before
    public void backend() {
        FlightScreens.useBackend();
    }

    /** The step the booking shows once its view is there. */
    private static <T extends Fragment> T step(AirBookingActivity booking, Class<T> type) {
        return type.cast(waitFor(() -> {
            Fragment current = NavigationHelper.currentFragment(booking);
            return type.isInstance(current) && current.getView() != null ? current : null;
        }));
    }

    private static void type(View row, int field, String value) {
        ((TravelersTextInputLayout) row.findViewById(field)).setText(value);
    }

    private static void type(View root, int field, String value, boolean plain) {
        ((EditText) root.findViewById(field)).setText(value);
    }

    /** Types the card with the given number, its expiry and code, and the billing address. */
    private static void card(View form, String number) {
        type(form, R.id.payment_card_number, number, true);
        type(form, R.id.payment_card_expiry, "12/39", true);
        type(form, R.id.payment_card_security_code, "123", true);
        type(form, R.id.payment_billing_address1, "1 Main St", true);
        type(form, R.id.payment_billing_city, "New York", true);
        type(form, R.id.payment_billing_zip, "10001", true);
        type(form, R.id.payment_billing_country, "United States", true);
    }

    /** Lists one-way JFK-LAX trips for two travellers and opens the first one's booking. */
    private static AirBookingActivity bookFirstListedTrip() {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), AirListingActivity.class)
                .putExtra("INIT_DATA", search(TripType.ONE_WAY, 2, "JFK", "LAX", 30));
        AirListingActivity listing = Robolectric.buildActivity(AirListingActivity.class, search).setup().get();
        waitFor(() -> !listing.isLoadingShown());
        RecyclerView trips = listing.findViewById(R.id.air_listing_trips);
        tapOn(waitFor(() -> trips.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.cv_trip));
        AirBookingActivity booking = follow(listing, AirBookingActivity.class);
        return booking;
    }

    /** Taps the step's continue button (the price summary's). */
    private static void proceed(Fragment step) {
        tapOn(step.getView().findViewById(R.id.summaryButton).findViewById(R.id.continueButton));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aListedTripIsReviewedGivenTravelersAndSeatsPaidAndBooked() {
        AirBookingActivity booking = bookFirstListedTrip();

        // Review: the trip is verified and its extras offered; trip protection is added.
        ReviewFragment review = step(booking, ReviewFragment.class);
        View travelProtection = waitFor(() -> review.getView().findViewById(R.id.travelProtectionViewGroup));
        ((android.widget.Switch) travelProtection.findViewById(R.id.applyView)).setChecked(true);
        // The flight's heading and its one segment take the same time.
        View heading = waitFor(() -> review.getView().findViewById(R.id.flightCardHeader));
        assertTrue(((android.widget.TextView) heading).getText().toString().endsWith("3h 20m"));
        assertTrue(((android.widget.TextView) ((ViewGroup) heading.getParent()).getChildAt(2)).getText().toString().endsWith("(3h 20m)"));
        // The support packages: a row per feature, its label, then each package's value.
        View packages = waitFor(() -> review.getView().findViewById(R.id.supportPackageViewGroup));
        ScreenFlow.assertBeside(packages.findViewById(R.id.cancellationFeeLabel), packages.findViewById(R.id.standardPackageCancellationFeeLabel),
                "Cancellation fee Full fee");
        ScreenFlow.assertBeside(packages.findViewById(R.id.standardPackageReschedulingHelpLabel), packages.findViewById(R.id.platinumPackageReschedulingHelpLabel),
                "Self service An agent does it");
        proceed(review);

        // Travelers: both travellers' forms are laid out (the list takes the screen's scroll);
        // a missing first name is refused, then both travelers go through.
        TravelersFragment travelers = step(booking, TravelersFragment.class);
        RecyclerView rows = travelers.getView().findViewById(R.id.travelersListView);
        ScreenFlow.idle();
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        type(first, R.id.lastNameInput, "Rivera");
        type(first, R.id.birthDateInput, "04/12/1980");
        type(first, R.id.genderDropdownView, "Female");
        type(first, R.id.emailAddressInput, "ana@example.com");
        type(second, R.id.firstNameInput, "Luis");
        type(second, R.id.lastNameInput, "Rivera");
        type(second, R.id.birthDateInput, "09/30/1978");
        type(second, R.id.genderDropdownView, "Male");
        proceed(travelers);
        ScreenFlow.idle();
        first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Please enter the first name.",
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) first.findViewById(R.id.firstNameInput)
                        .findViewById(R.id.textInputLayoutView)).getError()));
        type(first, R.id.firstNameInput, "Ana");
        proceed(travelers);

        // Seats: each traveler takes a seat picked on the map; the seats go to the payment's price.
        SeatsFragment seats = step(booking, SeatsFragment.class);
        ViewPager2 pager = seats.getView().findViewById(R.id.seatsSelectionSeatsView);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 1);
        // With no seat picked the buttons stand below the price's info mark.
        ScreenFlow.idle();
        ScreenFlow.assertAbove(seats.getView().findViewById(R.id.infoView), seats.getView().findViewById(R.id.continueButton));
        takeSeat(seats, "10A", 0);
        takeSeat(seats, "10E", 1);
        assertEquals("10A, 10E", text(seats.getView(), R.id.selectedSeatsLabel));
        tapOn(seats.getView().findViewById(R.id.continueButton));

        // Payment: a card number that fails its check books nothing; a valid one books the trip.
        PaymentFragment payment = step(booking, PaymentFragment.class);
        View form = payment.getView();
        assertEquals("Ana Rivera", ((EditText) form.findViewById(R.id.payment_card_holder_name)).getText().toString());
        card(form, "4111111111111112");
        ScreenFlow.tapAndType(form.findViewById(R.id.payment_billing_phone), "2125550100");
        ScreenFlow.assertTappable(booking);
        // The phone's country code reads whole on its button.
        assertEquals(1, ((android.widget.TextView) form.findViewById(R.id.payment_billing_phone_code)
                .findViewById(R.id.base_custom_picker_button_label)).getLineCount());
        type(form, R.id.payment_billing_email, "ana@example.com", true);
        PriceSummaryView book = form.findViewById(R.id.summaryButton);
        // Fare 2 x $230.00, trip protection $48.00, seats 2 x $25.00.
        assertEquals("$558.00", ((android.widget.TextView) book.findViewById(R.id.priceLabel)).getText().toString());
        // The steps are named; each field stays named beside it once filled.
        assertEquals("Payment", text(form, R.id.AirbookTextLabel));
        View cardNumber = form.findViewById(R.id.payment_card_number);
        ScreenFlow.assertBeside(((ViewGroup) cardNumber.getParent()).getChildAt(0), cardNumber, "Card number 4111111111111112");
        proceed(payment);
        assertNotNull(((EditText) form.findViewById(R.id.payment_card_number)).getError());
        assertTrue(NavigationHelper.currentFragment(booking) instanceof PaymentFragment);
        type(form, R.id.payment_card_number, "4111111111111111", true);
        proceed(payment);

        BookingNextFragment booked = step(booking, BookingNextFragment.class);
        String number = text(booked.getView(), R.id.subtitleLabel);
        assertTrue(number, number.matches("Your booking number is 400\\d{5}"));

        // The extras on offer are skipped in turn: travel assistance, then the support packages,
        // each feature's values on its label's line.
        tapOn(booked.getView().findViewById(R.id.buttonSkip));
        waitFor(() -> booked.getView().findViewById(R.id.standardPackageClickableArea));
        ScreenFlow.idle();
        ScreenFlow.assertBeside(booking, R.id.cancellationFeeLabel, R.id.standardPackageCancellationFeeLabel, "Cancellation fee Full fee");
        ScreenFlow.assertBeside(booking, R.id.reschedulingHelpLabel, R.id.premiumPackageReschedulingHelpLabel, "Rescheduling help With an agent");
        ScreenFlow.assertTappable(booking);
        tapOn(booked.getView().findViewById(R.id.buttonSkip));
        // Once finished, Back leaves the booking.
        waitFor(() -> booked.getView().findViewById(R.id.bookingNextFinishedLabel));
        booking.onBackPressed();
        assertTrue(booking.isFinishing());

        // Booked again, for one traveller, on a card that declines later charges: the trip protection
        // offered can't be added, and OK leaves the booking for the listing it was started from,
        // where a trip opens again.
        AirListingActivity listing = Robolectric.buildActivity(AirListingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AirListingActivity.class).putExtra("INIT_DATA", search(TripType.ONE_WAY, 1, "JFK", "LAX", 30))).setup().get();
        waitFor(() -> !listing.isLoadingShown());
        RecyclerView listed = listing.findViewById(R.id.air_listing_trips);
        tapOn(waitFor(() -> listed.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.cv_trip));
        AirBookingActivity again = follow(listing, AirBookingActivity.class);
        ReviewFragment reviewed = step(again, ReviewFragment.class);
        waitFor(() -> reviewed.getView().findViewById(R.id.travelProtectionViewGroup));
        proceed(reviewed);
        TravelersFragment traveler = step(again, TravelersFragment.class);
        ScreenFlow.idle();
        View only = ((RecyclerView) traveler.getView().findViewById(R.id.travelersListView)).findViewHolderForAdapterPosition(0).itemView;
        type(only, R.id.firstNameInput, "Ana");
        type(only, R.id.lastNameInput, "Rivera");
        type(only, R.id.birthDateInput, "04/12/1980");
        type(only, R.id.genderDropdownView, "Female");
        type(only, R.id.emailAddressInput, "ana@example.com");
        proceed(traveler);
        tapOn(step(again, SeatsFragment.class).getView().findViewById(R.id.skipButton));
        PaymentFragment paid = step(again, PaymentFragment.class);
        card(paid.getView(), "4000000000000341");
        ScreenFlow.tapAndType(paid.getView().findViewById(R.id.payment_billing_phone), "2125550100");
        type(paid.getView(), R.id.payment_billing_email, "ana@example.com", true);
        proceed(paid);
        BookingNextFragment declined = step(again, BookingNextFragment.class);
        tapOn(waitFor(() -> declined.getView().findViewById(R.id.buttonAdd)));
        AlertDialog alert = waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals(again.getString(R.string.booking_next_extras_not_added_alert_text_singular,
                again.getString(R.string.booking_next_extras_not_added_alert_ancillary_travel_protection)),
                ((android.widget.TextView) alert.findViewById(android.R.id.message)).getText().toString());
        tapOn(alert.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(again.isFinishing());
        tapOn(listed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_trip));
        follow(listing, AirBookingActivity.class);
    }

    /** Taps the seat on the map and gives it to the traveler (from 0) in the picker. */
    private static void takeSeat(SeatsFragment seats, String seat, int traveler) {
        ViewPager2 pager = seats.getView().findViewById(R.id.seatsSelectionSeatsView);
        View found = waitFor(() -> {
            java.util.ArrayList<View> views = new java.util.ArrayList<>();
            pager.findViewsWithText(views, seat, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return views.isEmpty() ? null : views.get(0);
        });
        tapOn(found);
        DialogFragment picker = (DialogFragment) waitFor(() ->
                seats.getChildFragmentManager().findFragmentByTag("TravelerPickerDialogFragment"));
        RecyclerView travelers = waitFor(() -> picker.getDialog().findViewById(R.id.travelersListView));
        tapOn(waitFor(() -> travelers.findViewHolderForAdapterPosition(traveler)).itemView);
        waitFor(() -> seats.getChildFragmentManager().findFragmentByTag("TravelerPickerDialogFragment") == null);
    }

    @Test
    public void seatsPickedOnTheBookingNextSeatMapFromTheReviewAreShownThere() throws Exception {
        // The portal offers the booking-next seat map from the review instead of the seats step.
        PreferenceManager.preferencesOf(RuntimeEnvironment.getApplication()).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, BelneniaSeatMapApi.start().url()).commit();
        Intent search = new Intent(RuntimeEnvironment.getApplication(), AirListingActivity.class)
                .putExtra("INIT_DATA", search(TripType.ONE_WAY, 2, "JFK", "LAX", 30));
        AirListingActivity listing = Robolectric.buildActivity(AirListingActivity.class, search).setup().get();
        JSONObject portals = new JSONObject(new String(RuntimeEnvironment.getApplication().getAssets().open("portals.json").readAllBytes(), "UTF-8"));
        PortalManager.getInstance().setPortalConfiguration(new PortalFeatureSettings(
                portals.getJSONArray("portals").getJSONObject(0).put("isBookingNextSeatMapAvailable", true),
                portals.getJSONObject("servicePaths"), portals.getJSONObject("websitePaths"), () -> PortalManager.getInstance().getServiceBaseUrl()));
        waitFor(() -> !listing.isLoadingShown());
        RecyclerView trips = listing.findViewById(R.id.air_listing_trips);
        layOut(trips);
        trips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_trip).performClick();
        AirBookingActivity booking = follow(listing, AirBookingActivity.class);
        ReviewFragment review = step(booking, ReviewFragment.class);
        // The card's button opens the seat map once the trip is verified.
        View card = waitFor(() -> {
            View shown = review.getView().findViewById(R.id.seatSelectionViewGroup);
            return shown != null && shown.findViewById(R.id.selectSeatsButton).hasOnClickListeners() ? shown : null;
        });
        card.findViewById(R.id.selectSeatsButton).performClick();

        // The trip's first flight's seat map; both travellers take a seat and confirm.
        ShadowActivity.IntentForResult opened = waitFor(() -> shadowOf(booking).getNextStartedActivityForResult());
        ActivityController<SeatSelectionAdapterActivity> adapter = Robolectric.buildActivity(SeatSelectionAdapterActivity.class, shadowOf(booking).getNextStartedActivity()).setup();
        SeatMapActivity map = follow(adapter.get(), SeatMapActivity.class);
        assertEquals("JFK", text(map.getWindow().getDecorView(), R.id.textview_depart_code));
        View seats = map.findViewById(R.id.seatmap_rows_layout);
        seats.findViewWithTag("12A").performClick();
        seats.findViewWithTag("12B").performClick();
        map.findViewById(R.id.seatmap_continue_button).performClick();

        // The picks come back through the adapter to the review's seat card.
        adapter.newIntent(waitFor(() -> shadowOf(map).getNextStartedActivity()));
        assertTrue(adapter.get().isFinishing());
        booking.getActivityResultRegistry().dispatchResult(opened.requestCode, shadowOf(adapter.get()).getResultCode(), shadowOf(adapter.get()).getResultIntent());
        RecyclerView picked = card.findViewById(R.id.selectedSeatsListView);
        View flight = waitFor(() -> {
            layOut(card);
            RecyclerView.ViewHolder row = picked.findViewHolderForAdapterPosition(0);
            return row == null ? null : row.itemView;
        });
        assertEquals("12A, 12B", text(flight, R.id.selectedSeatNumberLabel));
    }

    @Test
    public void theBookingServicePricesTheListedTripForItsTravelersNotTheTotalSent() throws Exception {
        AirBookingActivity booking = bookFirstListedTrip();

        // The trip the flow picked, booked through the app's booking service with a wrong total.
        FlowComponent.AirFlowCache trip = ServiceLocator.from(booking).componentStore()
                .get(JvmClassMappingKt.getKotlinClass(FlowComponent.class)).airFlowCache();
        BookingResponse reply = ServiceLocator.from(booking).flightBookingRepository().book(new BookingRequest(
                trip.getTrip().getCnt().getId(), trip.getCntKey(),
                Arrays.asList(new BookingTraveler("ADULT", "Ana", null, "Rivera", null, null), new BookingTraveler("ADULT", "Luis", null, "Rivera", null, null)),
                Collections.emptyList(), Collections.emptyList(), new BookingCard("4111111111111111", "12/39", "123", "Ana Rivera"), "ana@example.com", 1f));
        assertEquals("OK", reply.getStatus());
        // Fare 2 x $230.00.
        assertEquals(460f, reply.getTotal(), 0.001f);
    }

    @Test
    public void aFareThatRoseSinceTheSearchShowsTheOldPriceStruckBesideTheNewOne() {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), AirListingActivity.class)
                .putExtra("INIT_DATA", search(TripType.ONE_WAY, 1, "JFK", "LAX", 30));
        AirListingActivity listing = Robolectric.buildActivity(AirListingActivity.class, search).setup().get();
        waitFor(() -> !listing.isLoadingShown());
        RecyclerView trips = listing.findViewById(R.id.air_listing_trips);
        layOut(trips);
        View changed = null;
        for (int i = 0; i < trips.getAdapter().getItemCount() && changed == null; i++) {
            View trip = trips.findViewHolderForAdapterPosition(i).itemView;
            changed = "$287.00".equals(text(trip, R.id.tv_trip_price)) ? trip : null;
        }
        changed.findViewById(R.id.cv_trip).performClick();
        AirBookingActivity booking = follow(listing, AirBookingActivity.class);

        ReviewFragment review = step(booking, ReviewFragment.class);
        View summary = review.getView().findViewById(R.id.summaryButton);
        waitFor(() -> summary.findViewById(R.id.oldPriceLabel).getVisibility() == View.VISIBLE);
        assertEquals("$287.00", text(summary, R.id.oldPriceLabel));
        assertEquals("$317.00", text(summary, R.id.priceLabel));
    }
}
