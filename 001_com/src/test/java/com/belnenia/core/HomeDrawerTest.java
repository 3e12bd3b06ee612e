package com.belnenia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.belnenia.brandnew.home.HomeViewModel;
import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.brandnew.main.drawer.DrawerAdapterActivity;
import com.belnenia.brandnew.search.flight.FlightSearchResult;
import com.belnenia.brandnew.search.flight.FlightSearchSuccess;
import com.belnenia.brandnew.search.flight.GiftCard;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.deeplink.entity.SearchType;
import com.belnenia.di.locator.ServiceLocatorInitializer;
import com.belnenia.feature.other.other.views.controller.SettingsActivity;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.feature.userprofile.auth.signin.views.activities.LoginActivity;
import com.belnenia.feature.userprofile.contactus.view.ContactSupportActivity;
import com.fp.cheapoair.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

import backend.BelneniaAccountApi;
import backend.BelneniaApi;

/**
 * The home screen: the search tab first, the inbox badge and bell, the side menu that opens from
 * the toolbar and leads to settings, contact support, sign-in and the terms and privacy pages, and
 * a tab that asks for sign-in opening once signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ServiceLocatorInitializer.class);
        BelneniaAccountApi.reset();
        BelneniaApi.start();
        PreferenceManager.preferencesOf(RuntimeEnvironment.getApplication()).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, BelneniaAccountApi.start().url()).commit();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void homeShowsSearchAndTheDrawerLeadsToSettingsSupportSignInAndNotifications() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.homeBottomNavView);
        assertEquals(R.id.searchFragment, tabs.getSelectedItemId());
        assertTrue(main.findViewById(R.id.tripTypeTabGroup).isShown());

        TextView badge = main.findViewById(R.id.notificationCenterBadgeLabel);
        assertEquals("2", waitFor(() -> badge.isShown() ? badge.getText().toString() : null));

        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        openDrawer(main, drawer);
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));
        // The rows with an icon start where the plain rows' words do.
        android.view.Menu menu = ((NavigationView) main.findViewById(R.id.navigationView)).getMenu();
        for (int item : new int[] {R.id.item_my_trips, R.id.item_my_rewards, R.id.item_flight_status, R.id.item_contact_us}) {
            int[] icon = new int[2];
            menu.findItem(item).getActionView().findViewById(R.id.base_menu_panel_icon).getLocationInWindow(icon);
            assertEquals(main.getResources().getDimensionPixelSize(R.dimen.margin_16dp), icon[0]);
        }

        SettingsActivity settings = fromDrawer(main, drawer, R.id.item_settings, SettingsActivity.class);
        assertEquals(main.getString(R.string.action_settings), settings.getTitle().toString());

        ContactSupportActivity support = fromDrawer(main, drawer, R.id.item_contact_us, ContactSupportActivity.class);
        assertEquals(main.getString(R.string.contact_support_title), support.getSupportActionBar().getTitle().toString());

        // Signed out, the menu's header opens sign-in; the shipped settings carry its reCAPTCHA key.
        openDrawer(main, drawer);
        ((NavigationView) main.findViewById(R.id.navigationView)).getHeaderView(0).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        // On this rewards portal the form's own button signs in; the screen's bottom one is not shown.
        assertFalse(login.findViewById(R.id.baseCallToActionButton).isShown());
        ((TextView) login.findViewById(R.id.editText_login_email_id_fragment)).setText("ana.lopez@example.com");
        ((TextView) login.findViewById(R.id.editText_login_password_fragment)).setText("Trips2025");
        login.findViewById(R.id.btn_sign_in_fragment).performClick();
        assertTrue(waitFor(() -> PreferenceManager.getInstance().isUserLoggedIn() ? true : null));

        main.findViewById(R.id.notificationsCenterIcon).performClick();
        assertEquals(R.id.notificationCenterFragment,
                Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());
    }

    @Test
    public void afterSigningInFromTheWatchlistTabTheWatchlistOpens() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        BottomNavigationView tabs = main.findViewById(R.id.homeBottomNavView);
        tabs.setSelectedItemId(R.id.watchlistFragment);
        Intent signIn = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        home.pause().stop();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        ((TextView) login.findViewById(R.id.editText_login_email_id_fragment)).setText("ana.lopez@example.com");
        ((TextView) login.findViewById(R.id.editText_login_password_fragment)).setText("Trips2025");
        login.findViewById(R.id.btn_sign_in_fragment).performClick();
        waitFor(() -> shadowOf(login).getResultCode() == Activity.RESULT_OK ? true : null);

        // As the system brings the home back: started, handed the result, then resumed.
        home.restart();
        shadowOf(main).receiveResult(signIn, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        home.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.watchlistFragment, tabs.getSelectedItemId());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theDrawersTermsAndPrivacyOpenTheirOwnPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        WebActivity terms = fromDrawer(main, drawer, R.id.item_temps_and_conditions, WebActivity.class);
        assertEquals("https://www.belnenia.example/terms", shadowOf((WebView) terms.findViewById(R.id.base_webview)).getLastLoadedUrl());
        WebActivity privacy = fromDrawer(main, drawer, R.id.item_private_policy, WebActivity.class);
        assertEquals("https://www.belnenia.example/privacy", shadowOf((WebView) privacy.findViewById(R.id.base_webview)).getLastLoadedUrl());
    }

    @Test
    public void theGiftCardShowsOnceHoweverOftenTheMenuIsOpened() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MutableLiveData<FlightSearchResult>) homeModel(main).getGiftCardResult())
                .setValue(new FlightSearchSuccess(new GiftCard("Ann Lee", 50f)));
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        openDrawer(main, drawer);
        openDrawer(main, drawer);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    @Test
    public void turningTheScreenKeepsTheHomeALinkOpened() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication(), SearchType.HOTEL)).setup();
        HomeViewModel before = homeModel(home.get());
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, homeModel(home.get()));
    }

    private static HomeViewModel homeModel(MainActivity main) {
        Fragment home = main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return new ViewModelProvider(home).get(HomeViewModel.class);
    }

    /** The menu button on the home toolbar. */
    private static void openDrawer(MainActivity main, DrawerLayout drawer) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        drawFrames(main);
    }

    /** Lets the drawer's slide run its course, drawing frames as the screen would. */
    private static void drawFrames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            decor.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a menu item; once the drawer has closed, the adapter screen opens the item's screen. */
    private static <T extends Activity> T fromDrawer(MainActivity main, DrawerLayout drawer, int item, Class<T> screen) {
        openDrawer(main, drawer);
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(item, 0);
        drawFrames(main);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        DrawerAdapterActivity adapter = follow(main, DrawerAdapterActivity.class);
        return follow(adapter, screen);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static <T> T waitFor(Supplier<T> result) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = result.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no answer");
    }
}
