package com.belnenia.feature.flight.farerules;

import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.feature.flight.FlightScreens;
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

/** A booked contract's fare rules, as the price details screen opens them, from the air service. */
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
    public void aContractTheServiceDoesNotKnowShowsTheTemplateAlone() {
        String page = page(open("C9"));
        assertFalse(page, page.contains("<ol"));
        assertTrue(page, page.contains("Terms"));
    }
}
