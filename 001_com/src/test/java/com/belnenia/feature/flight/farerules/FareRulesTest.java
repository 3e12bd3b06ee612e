package com.belnenia.feature.flight.farerules;

import static com.belnenia.feature.flight.FlightScreens.search;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.di.locator.ServiceLocator;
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

import fb.belnenia.domain.flight.AirSearchResponseDomainModel;

/** The fare rules of a trip the search offered, as the price details screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class FareRulesTest {

    private AirSearchResponseDomainModel reply;

    @Before
    public void searchFirst() {
        FlightScreens.useBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirListingActivity.class)
                .putExtra("INIT_DATA", search(TripType.ROUND_TRIP, 1, "JFK", "LHR", 20, "LHR", "JFK", 27));
        AirListingActivity listing = Robolectric.buildActivity(AirListingActivity.class, intent).setup().get();
        waitFor(() -> !listing.isLoadingShown());
        reply = ServiceLocator.from(listing).flightListingState().getSearchResponse();
    }

    private static FareRulesWebViewActivity open(String contractId, String locatorKey) {
        FareRulesCriteria criteria = new FareRulesCriteria();
        criteria.setContractId(contractId);
        criteria.setContractLocatorKey(locatorKey);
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
    public void theTripsAirlinesRulesShowAndGoBackToThePriceDetails() {
        AirSearchResponseDomainModel.TripDomainModel trip = reply.getListTrips().get(0);
        FareRulesWebViewActivity rules = open(String.valueOf(trip.getCnt().getId()), reply.getCntKey());
        String page = page(rules);
        assertTrue(page, page.startsWith("<h4>Fare rules</h4>"));
        String airline = trip.getListFlights().get(0).getListFlightsSegment().get(0).getAirline().getCode();
        assertTrue(page, page.contains(airline.equals("BA") ? "GBP 120" : "USD 150"));

        rules.onBackPressed();
        assertEquals(3, shadowOf(rules).getResultCode());
        assertTrue(shadowOf(rules).getResultIntent().getStringExtra("INIT_DATA").contains("Changes before departure"));
    }

    @Test
    public void aContractTheSearchNoLongerHoldsShowsTheTemplateAlone() {
        String page = page(open("999", reply.getCntKey()));
        assertFalse(page, page.contains("<ol"));
        assertTrue(page, page.contains("Terms"));
    }
}
