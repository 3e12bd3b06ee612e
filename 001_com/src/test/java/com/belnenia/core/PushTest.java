package com.belnenia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.brandnew.notification.NotificationWorker;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.common.receiver.SwipeIntentBroadCastReceiver;
import com.belnenia.deeplink.DeeplinkActivity;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.utilities.notifications.DeeplinkNotificationModel;
import com.belnenia.di.locator.ServiceLocatorInitializer;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.splash.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;

import backend.BelneniaApi;

/**
 * A push as the messaging host delivers it: the worker posts it, and tapping it opens the link.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ServiceLocatorInitializer.class);
        PreferenceManager.preferencesOf(app).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, BelneniaApi.start().url())
                .putBoolean("is_first_run", false).commit();
    }

    private static ListenableWorker.Result runWorker(Context context, OneTimeWorkRequest request) {
        Executor direct = Runnable::run;
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), request.getWorkSpec().input,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, direct,
                new WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(), null, null);
        return new NotificationWorker(context, parameters).doWork();
    }

    @Test
    public void aPushIsPostedAndItsLinkOpensTheCarSearch() throws Exception {
        String link = "https://www.belnenia.example/remotesearchhandler?t=c&pickupLocation=LAX";
        RemoteMessage message = new RemoteMessage(Collections.singletonMap("kdeeplink", Uri.encode(link)),
                new RemoteMessage.Notification("Weekend deals", "Cars from $19 a day", null));

        assertTrue(runWorker(app, NotificationWorker.WorkRequestFactory.createRequest(message)) instanceof ListenableWorker.Result.Success);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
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
        assertTrue(runWorker(app, NotificationWorker.WorkRequestFactory.createRequest(silent)) instanceof ListenableWorker.Result.Success);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        RemoteMessage plain = new RemoteMessage(Collections.emptyMap(), new RemoteMessage.Notification("Hi", "News", null));
        runWorker(app, NotificationWorker.WorkRequestFactory.createRequest(plain));
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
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
