package com.belnenia.feature.userprofile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belnenia.common.mediator.userprofile.ProfileSession;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.di.locator.ServiceLocatorInitializer;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.userprofile.auth.signin.models.UserSignInDataModel;
import com.belnenia.feature.userprofile.welcome.views.activities.WelcomeActivity;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Supplier;

import backend.BelneniaAccountApi;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the profile tests share: the account services on the stand-in backend, a member signed in
 * with them, and following the app from screen to screen.
 */
public final class ProfileScreens {

    public static final String MEMBER = "ana.lopez@example.com";
    public static final String PASSWORD = "Trips2025";

    private ProfileScreens() {
    }

    /** Fresh accounts, and the app's services pointed at them. */
    public static void useBackend() {
        // As at process start: the provider builds this application's component.
        Robolectric.setupContentProvider(ServiceLocatorInitializer.class);
        BelneniaAccountApi.reset();
        PreferenceManager.preferencesOf(RuntimeEnvironment.getApplication()).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, BelneniaAccountApi.start().url()).commit();
    }

    /** Signs the member in with the sign-in service and keeps the session as the app does. */
    public static void signedIn() throws Exception {
        String url = PortalManager.getInstance().getCurrentPortal().getServiceUrl(35);
        String body = "{\"UserName\":\"" + MEMBER + "\",\"Password\":\"" + PASSWORD + "\",\"recaptchaToken\":\"t\"}";
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(RequestBody.create(body, MediaType.get("application/json"))).build()).execute()) {
            ProfileSession.signIn(new Gson().fromJson(response.body().string(), UserSignInDataModel.class), MEMBER, "Ana Lopez");
        }
    }

    /** My Account, as the home screen opens it. */
    public static WelcomeActivity myAccount() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** The screen the given one opened (after its request answered), started. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String error(Activity screen, int id) {
        CharSequence error = ((TextView) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The message of the alert shown last. */
    public static String alert() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper until the background request has answered, a task at a time: a screen
     * the answer opened is taken (as a device launches it) before a later request's answer lands.
     */
    public static <T> T waitFor(Supplier<T> result) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000; i++) {
            do {
                if (!main.isIdle()) {
                    main.runOneTask();
                }
                T value = result.get();
                if (value != null) {
                    return value;
                }
            } while (!main.isIdle());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no answer");
    }
}
