package com.belnenia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.brandnew.notificationcenter.NotificationCenterViewModel;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.data.feature.notification.InboxMessage;
import com.belnenia.deeplink.DeeplinkResolver;
import com.belnenia.di.component.AppComponent;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.di.locator.ServiceLocatorInitializer;
import com.belnenia.feature.other.portal.models.PortalManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BelneniaApi;

/**
 * The notification inbox against the inbox service: unexpired messages newest first, a tap marks a
 * message read and opens its link.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationInboxTest {

    private Application app;
    private AppComponent component;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ServiceLocatorInitializer.class);
        PreferenceManager.preferencesOf(app).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, BelneniaApi.start().url()).commit();
        component = ServiceLocator.from(app);
    }

    private static List<InboxMessage> load(NotificationCenterViewModel model) {
        model.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        return model.notifications().getValue();
    }

    @Test
    public void theInboxListsLiveMessagesAndATapReadsAndOpensOne() {
        NotificationCenterViewModel model = new NotificationCenterViewModel(component.getNotificationRepository(), Runnable::run, System::currentTimeMillis);

        List<InboxMessage> messages = load(model);
        assertEquals(2, messages.size());
        assertEquals("n1", messages.get(0).getId());
        assertTrue(messages.get(0).isNew());

        model.onNotificationClicked(messages.get(0));
        String link = model.deepLink().getValue();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeeplinkResolver.resolve(component.getDeeplinkProcessor().resolve(host, Uri.parse(link)), host).open(host);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("h", opened.getStringExtra("t"));

        NotificationCenterViewModel reopened = new NotificationCenterViewModel(component.getNotificationRepository(), Runnable::run, System::currentTimeMillis);
        assertFalse(load(reopened).get(0).isNew());
    }
}
