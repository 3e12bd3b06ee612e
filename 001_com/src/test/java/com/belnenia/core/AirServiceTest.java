package com.belnenia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belnenia.common.connectionmanager.ServiceResponseObject;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.common.service.flight.AirService;
import com.belnenia.di.locator.ServiceLocatorInitializer;
import com.belnenia.feature.other.other.model.criteria.FareRulesCriteria;
import com.belnenia.feature.other.portal.models.PortalManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BelneniaAirSoap;

/**
 * The SOAP stack through AirService: the fare-rule envelope goes to the portal's service with its
 * SOAP action, and the gateway's rules or its fault come back.
 */
@RunWith(RobolectricTestRunner.class)
public class AirServiceTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.preferencesOf(app).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, BelneniaAirSoap.start().url()).commit();
        Robolectric.setupContentProvider(ServiceLocatorInitializer.class);
    }

    private static FareRulesCriteria contract(String id) {
        FareRulesCriteria criteria = new FareRulesCriteria();
        criteria.setContractId(id);
        criteria.setContractLocatorKey("K-" + id);
        return criteria;
    }

    @Test
    public void fareRulesOfAContractComeBackAndAnUnknownContractGetsAFault() {
        ServiceResponseObject rules = new AirService().fetchFareRules(app, contract("C2002"));
        assertEquals(200, rules.getStatusCode());
        assertTrue(rules.getResponse().contains("<ContractLocatorKey>K-C2002</ContractLocatorKey>"));
        assertTrue(rules.getResponse().contains("<Category>Cancellations</Category><RuleText>Refundable up to 24 hours"));

        ServiceResponseObject unknown = new AirService().fetchFareRules(app, contract("C9"));
        assertEquals(500, unknown.getStatusCode());
        assertTrue(unknown.getResponse().contains("No fare rules for contract C9"));
    }
}
