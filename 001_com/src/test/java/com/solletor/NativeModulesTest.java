package com.solletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import org.robolectric.RuntimeEnvironment;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.fp.cheapoair.R;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.solletor.AdvId.AdvertisingIdModule;
import com.solletor.AudioRoute.AudioRouteModule;
import com.solletor.ForceUpdate.ForceUpdateModule;
import com.solletor.localnotification.LocalNotificationModule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the JS side for the shell's native modules: calls them as JS does, with promises, and
 * reads what they resolve, reject or post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeModulesTest {

  private final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
  private final List<Object> settled = new ArrayList<>();
  private final PromiseImpl promise = new PromiseImpl(args -> settled.add(args[0]), args -> settled.add(args[0]));

  private Object settle() throws InterruptedException {
    for (int i = 0; i < 100 && settled.isEmpty(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    return settled.remove(0);
  }

  @Test
  public void advertisingIdResolvesOrRejects() throws Exception {
    AdvertisingIdModule module = new AdvertisingIdModule(context);
    AdvertisingIdClient.advertisingId = null;
    module.getAdvertisingInfo(promise);
    assertEquals("AD_ID_ERROR", ((ReadableMap) settle()).getString("code"));

    AdvertisingIdClient.advertisingId = "38400000-8cf0-11bd-b23e-10b96e40000d";
    AdvertisingIdClient.limitAdTracking = true;
    module.getAdvertisingInfo(promise);
    ReadableMap info = (ReadableMap) settle();
    assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", info.getString("id"));
    assertTrue(info.getBoolean("isAdTrackingLimited"));
  }

  @Test
  public void forceUpdateStartsTheRequestedFlowOnlyWhenTheStoreHasAnUpdate() {
    ActivityController<AppCompatActivity> activity = Robolectric.buildActivity(AppCompatActivity.class).setup();
    context.onHostResume(activity.get());
    ForceUpdateModule module = new ForceUpdateModule(context);
    AppUpdateManagerFactory.startedFlows.clear();

    AppUpdateManagerFactory.storeInfo = new AppUpdateInfo(1, true, true);
    module.startHardUpdateActivity();
    ShadowLooper.idleMainLooper();
    assertTrue(AppUpdateManagerFactory.startedFlows.isEmpty());

    AppUpdateManagerFactory.storeInfo = new AppUpdateInfo(2, true, true);
    module.startHardUpdateActivity();
    module.startSoftUpdateActivity();
    ShadowLooper.idleMainLooper();
    assertEquals(List.of(AppUpdateType.IMMEDIATE, AppUpdateType.FLEXIBLE), AppUpdateManagerFactory.startedFlows);
  }

  @Test
  public void localNotificationIsPostedOnItsChannelAndCleared() {
    Application app = RuntimeEnvironment.getApplication();
    Shadows.shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    LocalNotificationModule module = LocalNotificationModule.getSingletonInstance(context);
    module.createChannel("trips", "Trips");
    module.showNotification("Flight AA100", "Boarding starts at 10:05", 7.9, "trips");

    NotificationManager manager = app.getSystemService(NotificationManager.class);
    Notification posted = Shadows.shadowOf(manager).getNotification(7);
    assertNotNull(posted);
    assertEquals("trips", posted.getChannelId());
    assertEquals(R.drawable.ic_notification, posted.getSmallIcon().getResId());

    module.clearNotification(7);
    assertEquals(0, Shadows.shadowOf(manager).size());
  }

  @Test
  public void audioRouteFollowsTheSpeakerSwitch() throws Exception {
    AudioRouteModule module = new AudioRouteModule(context);
    module.setAudioRoute(true, promise);
    assertEquals("AUDIO_ROUTE_SUCCESS", settle());
    module.getCurrentAudioRoute(promise);
    assertEquals("speaker", settle());
    module.setAudioRoute(false, promise);
    settle();
    module.getCurrentAudioRoute(promise);
    assertEquals("earpiece", settle());
  }
}
