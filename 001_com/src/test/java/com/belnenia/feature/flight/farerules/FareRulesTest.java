package com.belnenia.feature.flight.farerules;

import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.brandnew.common.navigation.NavigationHelper;
import com.belnenia.brandnew.flow.flight.AirBookingActivity;
import com.belnenia.brandnew.flow.flight.review.ReviewFragment;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.FlightScreens;
import com.belnenia.feature.flight.listing.views.activities.AirListingActivity;
import com.belnenia.feature.other.other.model.criteria.FareRulesCriteria;
import com.belnenia.feature.other.other.views.controller.FareRulesWebViewActivity;
import com.fp.cheapoair.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BelneniaAirSoap;

/** A booked or searched contract's fare rules, as the price details screens open them, from the air service. */
@RunWith(RobolectricTestRunner.class)
public class FareRulesTest {

    @Before
    public void backend() {
        BelneniaAirSoap.start();
        FlightScreens.useBackend();
    }

    private static FareRulesWebViewActivity open(String contractId) {
        FareRulesCriteria criteria = new FareRulesCriteria();
        criteria.setContractId(contractId);
        criteria.setContractLocatorKey("K-" + contractId);
        criteria.setUrlPath(RuntimeEnvironment.getApplication().getString(R.string.ScreenContentFareRule, "", "", "Terms"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FareRulesWebViewActivity.class)
                .putExtra(NavigationMediator.INIT_DATA_KEY, criteria);
        FareRulesWebViewActivity rules = Robolectric.buildActivity(FareRulesWebViewActivity.class, intent).setup().get();
        waitFor(() -> rules.findViewById(R.id.base_webview_screen_progressbar).getVisibility() == View.GONE);
        return rules;
    }

    private static String page(FareRulesWebViewActivity rules) {
        return shadowOf((WebView) rules.findViewById(R.id.base_webview_screen_webview)).getLastLoadData().data;
    }

    @Test
    public void theContractsRulesShowUnderTheTemplateAndGoBackToThePriceDetails() {
        FareRulesWebViewActivity rules = open("C1001");
        String page = page(rules);
        assertTrue(page, page.startsWith("<h4>Fare rules</h4>"));
        assertTrue(page, page.contains("Changes: Changes are allowed before departure"));
        assertTrue(page, page.contains("Baggage: One carry-on bag"));

        rules.onBackPressed();
        assertEquals(3, shadowOf(rules).getResultCode());
        assertTrue(shadowOf(rules).getResultIntent().getStringExtra("INIT_DATA").contains("<b>Cancellations</b>"));
    }

    @Test
    public void aListedTripsPriceDetailsOpenItsAirlinesRules() {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), AirListingActivity.class)
                .putExtra("INIT_DATA", FlightScreens.search(TripType.ONE_WAY, 1, "JFK", "LAX", 30));
        AirListingActivity listing = Robolectric.buildActivity(AirListingActivity.class, search).setup().get();
        waitFor(() -> !listing.isLoadingShown());
        RecyclerView trips = listing.findViewById(R.id.air_listing_trips);
        FlightScreens.layOut(trips);
        trips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_trip).performClick();
        AirBookingActivity booking = FlightScreens.follow(listing, AirBookingActivity.class);
        waitFor(() -> NavigationHelper.currentFragment(booking) instanceof ReviewFragment);
        booking.findViewById(R.id.infoIconClickableAreaView).performClick();
        TextView label = waitFor(() -> booking.findViewById(R.id.fareRulesLabel));
        ((Spanned) label.getText()).getSpans(0, label.length(), ClickableSpan.class)[0].onClick(label);

        // The cheapest trip is JetBlue's: its rules, not the template alone.
        FareRulesWebViewActivity rules = FlightScreens.follow(booking, FareRulesWebViewActivity.class);
        waitFor(() -> rules.findViewById(R.id.base_webview_screen_progressbar).getVisibility() == View.GONE);
        assertTrue(page(rules), page(rules).contains("Changes: Changes cost 100.00 USD per ticket"));
    }

    @Test
    public void aContractTheServiceDoesNotKnowShowsTheTemplateAlone() {
        String page = page(open("C9"));
        assertFalse(page, page.contains("<ol"));
        assertTrue(page, page.contains("Terms"));
    }
}
