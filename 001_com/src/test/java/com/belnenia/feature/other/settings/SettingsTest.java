package com.belnenia.feature.other.settings;

import static com.belnenia.feature.userprofile.ProfileScreens.follow;
import static com.belnenia.feature.userprofile.ProfileScreens.text;
import static com.belnenia.feature.userprofile.ProfileScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.currency.views.activities.CurrencyConverterActivity;
import com.belnenia.feature.other.other.views.controller.SettingsActivity;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.portal.views.activities.PortalManagerActivity;
import com.belnenia.feature.other.splash.SplashActivity;
import com.belnenia.feature.userprofile.ProfileScreens;
import com.fp.cheapoair.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BelneniaApi;

/**
 * Settings as the menu opens them: the currency list (after the rates are fetched) changes the
 * prices; another country restarts the app on that portal and its currency.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        ProfileScreens.useBackend();
        BelneniaApi.start();
    }

    @Test
    public void aCurrencyPickedInSettingsPricesEverythingInIt() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("United States", text(settings, R.id.text_view_portal_subTitle));
        assertEquals("USD ($)", text(settings, R.id.text_view_currency_subTitle));
        assertEquals("$100.00", CurrencyFormatter.formatPrice(100f, false));

        settings.findViewById(R.id.lin_lay_currency).performClick();
        CurrencyConverterActivity currencies = follow(settings, CurrencyConverterActivity.class);
        ListView list = currencies.findViewById(R.id.currenciesGroup);
        assertEquals("EUR  €92.00", list.getAdapter().getItem(3));
        list.performItemClick(null, 3, 3);

        assertEquals("€92.00", CurrencyFormatter.formatPrice(100f, false));
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("EUR (€)", text(again, R.id.text_view_currency_subTitle));
    }

    @Test
    public void anotherCountryRestartsTheAppOnItsPortalAndCurrency() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.lin_lay_portal).performClick();
        PortalManagerActivity portals = follow(settings, PortalManagerActivity.class);
        ListView list = portals.findViewById(R.id.portalsGroup);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        Intent restart = shadowOf(portals).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("Canada", PortalManager.getInstance().getCurrentPortal().getCountryName());
        assertEquals("CAD", CurrencyFormatter.getSelectedCurrency().getCode());
        assertEquals("C$136.00", waitFor(() -> CurrencyFormatter.isCurrencyListLoaded() ? CurrencyFormatter.formatPrice(100f, false) : null));
    }

    /** Paused and resumed without being stopped, e.g. partly covered, the screen still opens the currency list. */
    @Test
    public void theCurrencyListOpensAfterThePageWasPausedAndResumed() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().pause().resume().get();
        settings.findViewById(R.id.lin_lay_currency).performClick();
        follow(settings, CurrencyConverterActivity.class);
    }

    /** The United Kingdom is priced in pounds sterling. */
    @Test
    public void theUkPortalPricesInPounds() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.lin_lay_portal).performClick();
        ListView list = follow(settings, PortalManagerActivity.class).findViewById(R.id.portalsGroup);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertEquals("United Kingdom", PortalManager.getInstance().getCurrentPortal().getCountryName());
        assertEquals("GBP", CurrencyFormatter.getSelectedCurrency().getCode());
    }
}
