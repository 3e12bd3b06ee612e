package com.belnenia.feature.flight.basiceconomy;

import static com.belnenia.feature.flight.FlightScreens.text;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.brandnew.common.navigation.NavigationHelper;
import com.belnenia.brandnew.flow.flight.AirBookingActivity;
import com.belnenia.brandnew.flow.flight.review.ReviewFragment;
import com.belnenia.brandnew.flow.flight.travelers.TravelersFragment;
import com.belnenia.brandnew.view.PriceSummaryView;
import com.belnenia.domain.entity.flight.common.EconomyRestrictionType;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.FlightScreens;
import com.belnenia.feature.flight.listing.views.activities.AirListingActivity;
import com.belnenia.feature.flight.pricereview.views.activities.BEUpgradeActivity;
import com.fp.cheapoair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.EnumSet;

/** Basic economy: what the fare leaves out, per airline, and the offer to leave it for a higher cabin, from the review. */
@RunWith(RobolectricTestRunner.class)
public class BasicEconomyTest {

    @Test
    public void alaskaWithUnitedShowsTheBagsAllowedInsteadOfTheNoBagsRule() {
        BasicEconomyMoreInfoActivity info = Robolectric.buildActivity(BasicEconomyMoreInfoActivity.class,
                BasicEconomyMoreInfoActivity.createIntent(RuntimeEnvironment.getApplication(),
                        EnumSet.of(EconomyRestrictionType.ALASKA, EconomyRestrictionType.UNITED_AIRLINES))).setup().get();

        View root = info.getWindow().getDecorView();
        assertEquals(info.getString(R.string.basic_economy_more_bags_alaska_title), text(root, R.id.bagsLabel));
        assertEquals(View.VISIBLE, info.findViewById(R.id.alaskaBaggageExplanationView).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.noBagsLabel).getVisibility());
        assertEquals(info.getString(R.string.saver_be_more_info_title), info.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aBasicEconomyTripOffersItsUpgradeOnContinueAndTheUpgradeIsCharged() {
        FlightScreens.useBackend();
        Intent search = new Intent(RuntimeEnvironment.getApplication(), AirListingActivity.class)
                .putExtra("INIT_DATA", FlightScreens.search(TripType.ONE_WAY, 1, "LAX", "SFO", 30));
        AirListingActivity listing = Robolectric.buildActivity(AirListingActivity.class, search).setup().get();
        waitFor(() -> !listing.isLoadingShown());
        RecyclerView trips = listing.findViewById(R.id.air_listing_trips);
        FlightScreens.layOut(trips);
        assertEquals("$93.00", text(trips.findViewHolderForAdapterPosition(0).itemView, R.id.tv_trip_price));
        trips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_trip).performClick();
        AirBookingActivity booking = FlightScreens.follow(listing, AirBookingActivity.class);

        // Alaska's saver fare: the review offers its upgrade to Main, and offers it again on continue.
        ReviewFragment review = (ReviewFragment) waitFor(() -> NavigationHelper.currentFragment(booking) instanceof ReviewFragment
                ? NavigationHelper.currentFragment(booking) : null);
        View card = waitFor(() -> review.getView().findViewById(R.id.basicEconomyUpgradeViewGroup));
        assertEquals("$25.00", text(card, R.id.priceLabel));
        assertEquals("Upgrade to Main", text(card, R.id.applyLabel));
        ((PriceSummaryView) review.getView().findViewById(R.id.summaryButton)).clickContinueButton();
        DialogFragment offer = (DialogFragment) waitFor(() -> review.getChildFragmentManager().findFragmentByTag("review_fragment_bottom_sheet_dialog_tag"));
        offer.requireView().findViewById(R.id.upgradeButton).performClick();

        View travelers = waitFor(() -> NavigationHelper.currentFragment(booking) instanceof TravelersFragment
                ? NavigationHelper.currentFragment(booking).getView() : null);
        assertEquals("$118.00", text(travelers.findViewById(R.id.summaryButton), R.id.priceLabel));
    }

    @Test
    public void theUpgradeShowsBothTripPricesAndReportsTheChoice() {
        BEUpgradeActivity upgrade = Robolectric.buildActivity(BEUpgradeActivity.class,
                BEUpgradeActivity.Companion.createIntent(TripType.ROUND_TRIP, 120.5f, 35f, false, "",
                        "Main cabin", RuntimeEnvironment.getApplication())).setup().get();

        View root = upgrade.getWindow().getDecorView();
        assertEquals("Upgrade to Main cabin", text(root, R.id.upgradeButton));
        assertTrue(text(root, R.id.updatedTripPriceLabel), text(root, R.id.updatedTripPriceLabel).contains("155.50"));
        assertTrue(text(root, R.id.regularTripPriceLabel).contains("120.50"));
        assertEquals(View.GONE, upgrade.findViewById(R.id.upgradeFlightsLabel).getVisibility());
        assertEquals(View.GONE, upgrade.findViewById(R.id.baggageLabel).getVisibility());

        upgrade.findViewById(R.id.upgradeButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(upgrade).getResultCode());
        assertTrue(upgrade.isFinishing());
    }
}
