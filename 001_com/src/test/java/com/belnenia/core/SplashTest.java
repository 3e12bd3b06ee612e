package com.belnenia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.di.locator.ServiceLocatorInitializer;
import com.belnenia.common.mediator.promotion.PromotionMediator;
import com.belnenia.feature.other.appupgrade.views.AppForceUpgrade;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.home.views.activities.HomeActivity;
import com.belnenia.feature.other.onboarding.views.activities.OnBoardingActivity;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.splash.SplashActivity;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.greenrobot.eventbus.EventBus;

import java.time.Duration;
import java.util.Collections;

import backend.BelneniaApi;

/**
 * The splash: the force-update gate, the first-run and returning routes, a pushed link, and the
 * portal and currency sync.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // As at process start: the provider builds this application's component.
        Robolectric.setupContentProvider(ServiceLocatorInitializer.class);
        PreferenceManager.preferencesOf(app).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, BelneniaApi.start().url()).commit();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @After
    public void tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        AppUpdateManagerFactory.storeInfo = new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, false, false);
        AppUpdateManagerFactory.startedFlows.clear();
    }

    private SplashActivity runSplash(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    private static String next(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void firstRunOpensOnboardingWhichLeadsHomeAndLaterRunsOpenHome() {
        SplashActivity first = runSplash(new Intent(app, SplashActivity.class).putExtra("t", "h"));
        Intent onboardingIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), onboardingIntent.getComponent().getClassName());
        assertTrue(first.isFinishing());

        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, onboardingIntent).setup().get();
        onboarding.findViewById(R.id.onboarding_continue_button).performClick();
        Intent home = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("h", home.getStringExtra("t"));
        assertTrue(onboarding.isFinishing());

        assertEquals(MainActivity.class.getName(), next(runSplash(new Intent(app, SplashActivity.class))));
    }

    @Test
    public void aRequiredUpdateHoldsTheSplashUntilDeclinedThenCloses() {
        // This build is 1024; the config requires 1030.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("force_update_config",
                "{\"minVersionCode\":1030,\"latestVersionCode\":1040,\"blockedVersionCodes\":[]}"));
        AppUpdateManagerFactory.storeInfo = new AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, true, false);

        SplashActivity splash = runSplash(new Intent(app, SplashActivity.class));

        assertNull(next(splash));
        assertTrue(AppUpdateManagerFactory.startedFlows.contains(AppUpdateType.IMMEDIATE));
        splash.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertTrue(splash.isFinishing());
        assertNull(next(splash));
    }

    @Test
    public void aBlockedBuildIsHeldLikeAnOldOne() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("force_update_config",
                "{\"minVersionCode\":1000,\"blockedVersionCodes\":[1024]}"));
        AppUpdateManagerFactory.storeInfo = new AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, true, false);

        assertNull(next(runSplash(new Intent(app, SplashActivity.class))));
    }

    @Test
    public void aPushedLinkOpensTheSearchItNames() {
        String link = "https://www.belnenia.example/remotesearchhandler?t=h&destination=Paris&checkInDate=2025-06-01";
        Intent intent = new Intent(app, SplashActivity.class).putExtra("kdeeplink", Uri.encode(link));

        Intent started = shadowOf(runSplash(intent)).getNextStartedActivity();

        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("h", started.getStringExtra("t"));
        assertEquals("Paris", started.getStringExtra("destination"));
    }

    @Test
    public void aSavedPortalKeepsTheChosenCurrencyAndReloadsRates() {
        PreferenceManager.preferencesOf(app).edit().putBoolean("is_first_run", false).commit();
        PortalManager.getInstance().setPortalFromSharedPreferencesByCountryCode("CA");
        CurrencyFormatter.setCurrentCurrency(CurrencyFormatter.fromCurrencyCode("EUR"));
        
        runSplash(new Intent(app, SplashActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long deadline = System.currentTimeMillis() + 5000;
        while (!CurrencyFormatter.isCurrencyListLoaded() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("CA", PortalManager.getInstance().getCurrentPortal().getCountryCode().toString());
        assertEquals("EUR", CurrencyFormatter.getSelectedCurrency().getCode());
        assertEquals("€92.00", CurrencyFormatter.formatPrice(100f, false));
    }

    /** A required update announced over the home screen: neither its bar nor Back returns into the app. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aRequiredUpdateOverTheHomeCantBeLeftForTheApp() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        EventBus.getDefault().post(new PromotionMediator.PromotionEvent(PromotionMediator.TYPE_FORCE_UPGRADE, null));
        AppForceUpgrade upgrade = Robolectric.buildActivity(AppForceUpgrade.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // Whatever button the bar shows at its start (BaseActivity's up arrow) is tapped.
        for (int i = 0; i < upgrade.getToolbar().getChildCount(); i++) {
            View child = upgrade.getToolbar().getChildAt(i);
            if (child instanceof ImageButton && child.isShown()) {
                ScreenFlow.tapOn(upgrade, child);
            }
        }
        assertNull(upgrade.getToolbar().getNavigationIcon());
        upgrade.onBackPressed();
        assertFalse(upgrade.isFinishing());
        assertNull(next(upgrade));
    }
}
