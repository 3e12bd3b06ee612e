package com.belnenia.feature.hotel;

import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belnenia.brandnew.search.SearchFragment;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.deeplink.bundle.DeepLinkBundles;
import com.belnenia.deeplink.entity.SearchType;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.BelneniaHotelCarApi;

/** What the hotel and car tests share: the backend, the home search tab, input screens. */
public final class BookingScreens {

    private static Intent lastRequest;

    private BookingScreens() {
    }

    public static void useBackend() {
        PreferenceManager.preferencesOf(RuntimeEnvironment.getApplication()).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, BelneniaHotelCarApi.start().url()).commit();
    }

    /**
     * The home screen's search tabs on the given tab (hosted alone: the home screen's other cards
     * are not built), holding the given values (name, value, ...), with its search button tapped.
     */
    public static AppCompatActivity searchFromHomeTab(SearchType tab, String... values) {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchFragment tabs = new SearchFragment();
        tabs.setArguments(DeepLinkBundles.createBundle(tab));
        for (int i = 0; i < values.length; i += 2) {
            tabs.getArguments().putString(values[i], values[i + 1]);
        }
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        View searchButton = waitFor(() -> home.findViewById(R.id.searchFormButton));
        searchButton.performClick();
        return home;
    }

    /** Types the code into the coupon dialog shown (its field) and applies it. */
    public static void applyCoupon(int field, String code) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(field)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    public static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the view and opens the input screen it asks for (for a result). */
    public static <T extends Activity> T open(Activity from, int view, Class<T> screen) {
        from.findViewById(view).performClick();
        return opened(from, screen);
    }

    /** Opens the input screen the screen has asked for (for a result). */
    public static <T extends Activity> T opened(Activity from, Class<T> screen) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        lastRequest = request.intent;
        return Robolectric.buildActivity(screen, request.intent).setup().get();
    }

    /** Gives the input screen's result to the one that opened it, as the system does when it finishes. */
    public static void handBack(Activity to, Activity from) {
        assertEquals(true, from.isFinishing());
        shadowOf(to).receiveResult(lastRequest, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void fill(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }
}
