package com.belnenia.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.currency.manager.CurrencyRatesLoader;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.portal.models.PortalManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BelneniaApi;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CurrencySyncTest {

    @Test
    public void ratesFromTheServicePriceInTheSelectedCurrency() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.preferencesOf(app).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, BelneniaApi.start().url()).commit();
        CurrencyRatesLoader.load(ServiceLocator.from(app).getCurrencyRepository(), true);
        CurrencyFormatter.setCurrentCurrency(CurrencyFormatter.currencyOf("EUR"));
        assertEquals("€92.00", CurrencyFormatter.formatPrice(100f, false));
    }
}
