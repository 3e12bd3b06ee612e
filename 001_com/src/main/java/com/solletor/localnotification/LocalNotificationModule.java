/*
 * Posts local notifications on behalf of JavaScript and reports taps back as
 * "onLocalNotificationOpened" events carrying channelId and notificationId. Each posted
 * notification's launch intent carries those two values as extras, and the latest posted
 * notification is also recorded as pending, both in static fields and in SharedPreferences. On
 * every process ON_RESUME the module first looks for the extras on the current activity's intent.
 * Otherwise it falls back to the pending record and treats it as opened once that notification is
 * no longer showing. Reporting a tap, or clearing the pending notification, wipes the record, and
 * getSingletonInstance keeps one instance per React context.
 */
package com.solletor.localnotification;

import session.SessionStore;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.fenrifen.NativeLocalNotificationSpec;
import com.fp.cheapoair.R;

@ReactModule(name = LocalNotificationModule.NAME)
public class LocalNotificationModule extends NativeLocalNotificationSpec implements TurboModule {

  public static final String NAME = "LocalNotificationModule";
  private static final String TAG = "LOCAL_NOTIFICATION";
  private static final String EXTRA_CHANNEL_ID = "localNotificationChannelId";
  private static final String EXTRA_NOTIFICATION_ID = "localNotificationId";

  /**
   * A null channel id or -1 id means nothing is pending, and both are set and cleared together;
   * volatile because they are written by posting code and read in the main-thread lifecycle
   * callback.
   */
  private static volatile String pendingNotificationChannelId = null;
  private static volatile int pendingNotificationId = -1;

  /**
   * Mirrors the pending fields in SharedPreferences so the record outlives the process and can be
   * recovered after a restart.
   */
  private static final String PREFS_NAME = "local_notification_prefs";
  private static final String PREF_PENDING_CHANNEL_ID = "pending_channel_id";
  private static final String PREF_PENDING_NOTIFICATION_ID = "pending_notification_id";

  private static volatile LocalNotificationModule singletonInstance = null;
  private final ReactApplicationContext context;

  /** Clears the persisted pending tap so it isn't re-surfaced later. */
  private void clearPersistedPendingTap() {
    try {
      context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
          .remove(PREF_PENDING_CHANNEL_ID)
          .remove(PREF_PENDING_NOTIFICATION_ID)
          .apply();
    } catch (Exception e) {
      // Silent fail
      e.toString();
    }
  }

  private LocalNotificationModule(ReactApplicationContext context) {
    super(context);
    this.context = context;
    initLifecycleObserver();
  }

  /**
   * Get singleton instance - creates once per React context
   */
  public static LocalNotificationModule getSingletonInstance(ReactApplicationContext context) {
    // Double-checked locking depends on the field being volatile. A new context replaces the
    // instance; a null one does not.
    if (singletonInstance == null || (context != null && singletonInstance.context != context)) {
      synchronized (LocalNotificationModule.class) {
        if (singletonInstance == null || (context != null && singletonInstance.context != context)) {
          singletonInstance = new LocalNotificationModule(context);
        }
      }
    }
    return singletonInstance;
  }
  
  /**
   * Static, so only the first instance ever registers an observer; later instances made for a new
   * context rely on handleLifecycleEvent forwarding to singletonInstance.
   */
  private static boolean lifecycleObserverRegistered = false;

  private void initLifecycleObserver() {
    if (lifecycleObserverRegistered) {
      return;
    }

    lifecycleObserverRegistered = true;

    // Posted to the main looper because Lifecycle.addObserver must be called on the main thread.
    new android.os.Handler(android.os.Looper.getMainLooper()).post(this::registerProcessObserver);
  }

  private void registerProcessObserver() {
    LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
    lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) this::handleLifecycleEvent);
  }

  private void handleLifecycleEvent(
    @SuppressWarnings("unused") LifecycleOwner owner,
    Lifecycle.Event event) {
    if (event == Lifecycle.Event.ON_RESUME) {
      // Forwards to the newest singleton so the event is handled with the current React context
      // rather than the one this observer was created with.
      LocalNotificationModule current = singletonInstance;
      (current != null ? current : this).checkPendingNotificationTap();
    }
  }

  private void persistPendingTap(String channelId, int notificationId) {
    try {
      // apply() writes asynchronously, and any failure is ignored.
      SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
      prefs.edit()
          .putString(PREF_PENDING_CHANNEL_ID, channelId)
          .putInt(PREF_PENDING_NOTIFICATION_ID, notificationId)
          .apply();
    } catch (Exception e) {
      // Silent fail
      e.toString();
    }
  }

  private void checkPendingNotificationTap() {
    try {
      // First path: the activity was opened or brought forward through a notification, so its
      // intent still carries the extras.
      if (context.getCurrentActivity() != null && context.getCurrentActivity().getIntent() != null) {
        Intent intent = context.getCurrentActivity().getIntent();
        String channelId = intent.getStringExtra(EXTRA_CHANNEL_ID);
        int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
        if (channelId != null && notificationId != -1) {
          // Stripping the extras and resetting the intent keeps the same tap from being reported
          // again on the next resume.
          intent.removeExtra(EXTRA_CHANNEL_ID);
          intent.removeExtra(EXTRA_NOTIFICATION_ID);
          context.getCurrentActivity().setIntent(intent);
          pendingNotificationChannelId = null;
          pendingNotificationId = -1;
          clearPersistedPendingTap();

          // The pending record is already cleared at this point, so a tap seen while no React
          // instance is active is not reported later.
          if (context.hasActiveReactInstance()) {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("onLocalNotificationOpened", buildTapParams(channelId, notificationId));
          }
          return;
        }
      }
    } catch (Exception e) {
      e.toString();
    }

    // Second path: with no extras on the intent, the in-memory pending record is checked first.
    String channelId = pendingNotificationChannelId;
    int notificationId = pendingNotificationId;

    if (channelId == null || notificationId == -1) {
      // SharedPreferences are consulted only when memory lacks a complete record, as after a
      // process restart.
      try {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String storedChannelId = prefs.getString(PREF_PENDING_CHANNEL_ID, null);
        int storedNotificationId = prefs.getInt(PREF_PENDING_NOTIFICATION_ID, -1);
        if (storedChannelId != null && storedNotificationId != -1) {
          notificationId = storedNotificationId;
          channelId = storedChannelId;
        }
      } catch (Exception e) {
        e.toString();
      }
    }

    if (channelId == null || notificationId == -1) {
      return;
    }

    // Example: with pending id 7 and active ids {3}, notification 7 is gone and is reported as
    // opened. With 7 still active, the record is kept for a later resume. A null manager also
    // leads to the notification being reported.
    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
    boolean notificationStillActive = false;
    if (notificationManager != null) {
      for (StatusBarNotification sbn : notificationManager.getActiveNotifications()) {
        // Only the id is compared; tag and channel are not checked.
        if (sbn.getId() == notificationId) {
          notificationStillActive = true;
          break;
        }
      }
    }

    if (!notificationStillActive) {
      pendingNotificationChannelId = null;
      pendingNotificationId = -1;
      clearPersistedPendingTap();

      try {
        if (context.hasActiveReactInstance()) {
          context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
              .emit("onLocalNotificationOpened", buildTapParams(channelId, notificationId));
        }
      } catch (Exception e) {
        e.toString();
      }
    }
  }

  private WritableMap buildTapParams(String channelId, int notificationId) {
    WritableMap params = Arguments.createMap();
    params.putString("channelId", channelId);
    params.putInt("notificationId", notificationId);
    return params;
  }

  @Override
  @androidx.annotation.NonNull
  public String getName() {
    return NAME;
  }

  @Override
  @ReactMethod
  public void createChannel(String channelId, String channelName) {
    try {
      // Channels exist only from API 26, so on older versions this does nothing.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager notificationManager =
            context.getSystemService(NotificationManager.class);
        if (notificationManager != null) {
          notificationManager.createNotificationChannel(channel);
        }
      }
    } catch (Exception e) {
      // Fail silently - no logging
      e.toString();
    }
  }

  @Override
  @ReactMethod
  public void showNotification(
      String title,
      String message,
      double notificationId,
      String channelId) {
    // JavaScript numbers arrive as double; the cast truncates toward zero (3.9 becomes 3) and
    // clamps values outside the int range.
    int id = (int) notificationId;
    try {
      String finalNotificationChannelId = channelId;
      String finalTitle = title;
      String finalMessage = message;
      int finalNotificationId = id;
      showNotificationInternal(finalTitle, finalMessage, finalNotificationId, finalNotificationChannelId);
    } catch (Exception e) {
      e.toString();
    }
  }

  @Override
  @ReactMethod
  public void clearNotification(double notificationId) {
    int id = (int) notificationId;
    try {
      clearNotificationInternal(id);
    } catch (Exception e) {
      e.toString();
    }
  }

  // Java-internal variants (not on the Turbo spec)
  public void showNotificationInternal(
      String title,
      String message,
      int notificationId,
      String channelId) {
    try {
      if (context != null) {
        NotificationManager notificationManager;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
          notificationManager = context.getSystemService(NotificationManager.class);
          if (notificationManager != null) {
            // On API 26 and later a notification posted to a channel that does not exist is not
            // shown, so a missing channel is created on demand, with its id also used as its name.
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if (channel == null) {
              notificationManager.createNotificationChannel(
                  new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
            }
          }
        }

        Intent launchIntent = context.getPackageManager()
            .getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
          launchIntent.addFlags(
              Intent.FLAG_ACTIVITY_CLEAR_TOP |
                  Intent.FLAG_ACTIVITY_SINGLE_TOP);
          // These extras are what checkPendingNotificationTap reads back on resume.
          launchIntent.putExtra(EXTRA_CHANNEL_ID, channelId);
          launchIntent.putExtra(EXTRA_NOTIFICATION_ID, notificationId);
          // A unique action makes each intent distinct under Intent.filterEquals, which ignores
          // extras, so FLAG_UPDATE_CURRENT never rewrites the PendingIntent of an earlier
          // notification.
          launchIntent.setAction("LOCAL_NOTIFICATION_OPENED_" + notificationId + "_" + System.currentTimeMillis());
        }

        // An explicit mutability flag is required from API 31; FLAG_IMMUTABLE satisfies it.
        int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            launchIntent,
            pendingIntentFlags);

        // The small icon is picked by the SessionStore.portalId value.
        int iconResId = SessionStore.portalId == 95
            ? R.drawable.ic_notification_portal95
            : R.drawable.ic_notification;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(iconResId);
        builder.setContentTitle(title);
        builder.setContentText(message);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        builder.setStyle(bigTextStyle);
        // Auto-cancel removes a tapped notification, which is how the resume fallback recognises a
        // tap.
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setContentIntent(pendingIntent);

        // Below API 33 no runtime permission exists; otherwise nothing is posted and no pending
        // record is made unless POST_NOTIFICATIONS is granted.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
          NotificationManagerCompat pushCompat = NotificationManagerCompat.from(context);
          Notification notification = builder.build();
          // NotificationManagerCompat hands the notification to a side channel when its extras
          // ask for one, and posts it to the NotificationManager otherwise.
          pushCompat.notify(null, notificationId, notification);

          // Each post overwrites the pending record, so only the latest is tracked; showing ids 1
          // then 2 leaves only 2 pending.
          pendingNotificationChannelId = channelId;
          pendingNotificationId = notificationId;
          persistPendingTap(channelId, notificationId);
        }
      }
    } catch (Exception e) {
      e.toString();
    }
  }

  public void clearNotificationInternal(int notificationId) {
    try {
      if (context != null) {
        NotificationManagerCompat.from(context).cancel(null, notificationId);
        // The pending record is cleared only when the cancelled id is the pending one.
        if (pendingNotificationId == notificationId) {
          pendingNotificationChannelId = null;
          pendingNotificationId = -1;
          clearPersistedPendingTap();
        }
      }
    } catch (Exception e) {
      e.toString();
    }
  }

}
