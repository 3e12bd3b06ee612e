package com.belnenia.feature.flight.soldout;

import static com.belnenia.feature.flight.FlightScreens.layOut;
import static com.belnenia.feature.flight.FlightScreens.search;
import static com.belnenia.feature.flight.FlightScreens.text;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.FlightScreens;
import com.belnenia.feature.flight.listing.models.FlightListingState;
import com.belnenia.feature.flight.listing.views.activities.AirListingActivity;
import com.belnenia.feature.flight.similarbooking.models.SimilarBookingModel;
import com.belnenia.feature.flight.similarbooking.views.activities.SimilarBookingActivity;
import com.fp.cheapoair.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import fb.belnenia.domain.features.soldout.model.SoldOutDomainModel;
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel;
import fb.belnenia.domain.flight.TripCardDomainModelExtKt;

/** A trip sold out while booking: the screen shows it and similar trips, each leading back to the listing. */
@RunWith(RobolectricTestRunner.class)
public class SoldOutTest {

    @Before
    public void backend() {
        FlightScreens.useBackend();
    }

    @Test
    public void theSoldOutTripAndItsAlternativesShowAndAnAlternativeOpensTheListingAtIt() {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), AirListingActivity.class)
                .putExtra("INIT_DATA", search(TripType.ONE_WAY, 1, "JFK", "LAX", 30));
        AirListingActivity listing = Robolectric.buildActivity(AirListingActivity.class, search).setup().get();
        waitFor(() -> !listing.isLoadingShown());
        FlightListingState state = ServiceLocator.from(listing).flightListingState();
        java.util.List<TripDomainModel> trips = state.getSearchResponse().getListTrips();
        SoldOutDomainModel model = new SoldOutDomainModel(TripCardDomainModelExtKt.createTripCard(trips.get(0)),
                Arrays.asList(TripCardDomainModelExtKt.createTripCard(trips.get(1)), TripCardDomainModelExtKt.createTripCard(trips.get(2))),
                state.getSearchCriteria());
        ServiceLocator.from(listing).soldOutRepository().putSoldOutModel(model);

        SoldOutActivity soldOut = Robolectric.buildActivity(SoldOutActivity.class,
                SoldOutActivity.Companion.createIntent(listing, model.hashCode())).setup().get();
        waitFor(() -> soldOut.findViewById(R.id.alternativeTitleView).isShown());
        assertEquals("JFK", text(soldOut.getWindow().getDecorView(), R.id.departView));
        RecyclerView alternatives = soldOut.findViewById(R.id.alternativesViewGroup);
        layOut(alternatives);
        assertEquals(2, alternatives.getAdapter().getItemCount());

        alternatives.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(soldOut).getNextStartedActivity();
        assertEquals(AirListingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(trips.get(2).getCnt().getId(), next.getIntExtra("ITEM_ACTIONED_CNT_KEY", -1));
    }

    @Test
    public void aSimilarBookingNamesTheTripAlreadyBookedAndTheUserMayBookAnyway() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SimilarBookingActivity.class)
                .putExtra("INIT_DATA", new SimilarBookingModel("guid-1", "JFK", "LAX", new java.util.Date()));
        SimilarBookingActivity similar = Robolectric.buildActivity(SimilarBookingActivity.class, open).setup().get();
        assertTrue(text(similar.getWindow().getDecorView(), R.id.tv_ond_desc).contains("from JFK to LAX"));

        similar.findViewById(R.id.tv_confirm_booking).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(similar).getResultCode());
        assertTrue(similar.isFinishing());
    }

    @Test
    public void aModelThatIsNoLongerKeptSendsTheUserBackToSearchAgain() {
        SoldOutActivity soldOut = Robolectric.buildActivity(SoldOutActivity.class,
                SoldOutActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 12345)).setup().get();
        Intent next = waitFor(() -> shadowOf(soldOut).getNextStartedActivity());
        assertEquals(AirListingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_NEED_TO_REFRESH_KEY", false));
    }
}
