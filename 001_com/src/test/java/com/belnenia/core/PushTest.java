package com.belnenia.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.brandnew.notification.NotificationWorker;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.common.receiver.SwipeIntentBroadCastReceiver;
import com.belnenia.common.service.other.BelneniaFirebaseMessagingService;
import com.belnenia.deeplink.DeeplinkActivity;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.utilities.notifications.DeeplinkNotificationModel;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.splash.SplashActivity;
import com.fp.cheapoair.Launch;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BelneniaApi;

/**
 * A push as the messaging host delivers it: the worker posts it, and tapping it opens the link.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // As at process start: the manifest's providers build the component and start WorkManager.
        Launch.startProviders();
        // On a working network: WorkManager runs a push's work only once the network is validated.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        PreferenceManager.preferencesOf(app).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, BelneniaApi.start().url())
                .putBoolean("is_first_run", false).commit();
    }

    /** Hands the push to the app's messaging service, as the messaging host does. */
    private static void deliver(RemoteMessage message) {
        Robolectric.buildService(BelneniaFirebaseMessagingService.class).create().get().onMessageReceived(message);
    }

    /** The notifications posted once the pushes delivered so far have all been worked through. */
    private List<Notification> postedWhenDone(int pushes) {
        WorkManager work = WorkManager.getInstance(app);
        waitFor(() -> {
            List<WorkInfo> infos = work.getWorkInfosByTag(NotificationWorker.class.getName()).get();
            return infos.size() == pushes && infos.stream().allMatch(info -> info.getState().isFinished()) ? true : null;
        });
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static <T> T waitFor(Callable<T> result) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                T value = result.call();
                if (value != null) {
                    return value;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no answer");
    }

    @Test
    public void aPushIsPostedAndItsLinkOpensTheCarSearch() throws Exception {
        String link = "https://www.belnenia.example/remotesearchhandler?t=c&pickupLocation=LAX";
        RemoteMessage message = new RemoteMessage(Collections.singletonMap("kdeeplink", Uri.encode(link)),
                new RemoteMessage.Notification("Weekend deals", "Cars from $19 a day", null));

        deliver(message);

        Notification posted = postedWhenDone(1).get(0);
        assertEquals("Weekend deals", shadowOf(posted).getContentTitle().toString());
        assertEquals("Cars from $19 a day", shadowOf(posted).getContentText().toString());

        Intent tapped = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(DeeplinkActivity.class.getName(), tapped.getComponent().getClassName());
        DeeplinkActivity deeplink = Robolectric.buildActivity(DeeplinkActivity.class, tapped).setup().get();
        Intent splashIntent = shadowOf(deeplink).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("c", home.getStringExtra("t"));
        assertEquals("LAX", home.getStringExtra("pickupLocation"));
    }

    @Test
    public void aPushWithoutTextPostsNothingAndAPlainOneOpensTheSplash() {
        RemoteMessage silent = new RemoteMessage(Collections.emptyMap(), null);
        deliver(silent);
        assertEquals(0, postedWhenDone(1).size());

        RemoteMessage plain = new RemoteMessage(Collections.emptyMap(), new RemoteMessage.Notification("Hi", "News", null));
        deliver(plain);
        Notification posted = postedWhenDone(2).get(0);
        assertEquals(SplashActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aSwipedSearchLinkIsKeptAndOpensItsFlow() throws Exception {
        DeeplinkNotificationModel model = new DeeplinkNotificationModel();
        java.lang.reflect.Field field = DeeplinkNotificationModel.class.getDeclaredField("deeplink");
        field.setAccessible(true);
        field.set(model, "https://www.belnenia.example/remotesearchhandler?t=f&origin=NYC&destination=MIA");

        new SwipeIntentBroadCastReceiver().onReceive(app, new Intent().putExtra("INIT_DATA", model));

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("f", opened.getStringExtra("t"));
        assertEquals("MIA", opened.getStringExtra("destination"));
        assertEquals("https://www.belnenia.example/remotesearchhandler?t=f&origin=NYC&destination=MIA",
                ServiceLocator.from(app).getDeeplinkDao().getAll().get(0).getDeeplink());
    }
}
