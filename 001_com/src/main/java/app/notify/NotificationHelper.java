/*
 * Static helpers wrapping Android calls: notification channels built at default importance,
 * date-time formatting, receiver registration with an explicit export flag, and foreground service
 * starts. Nothing is kept between calls, and the channel factories only build channels, so a
 * caller must register one before getFcmFallbackChannel can find it by the id they share.
 */
package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.StrictMode;

import com.facebook.react.bridge.ReactApplicationContext;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public abstract class NotificationHelper {

  public static NotificationChannel createWebRtcCallChannel() {
    return new NotificationChannel(
            "webrtc_call",
            "WebRTC Call",
            NotificationManager.IMPORTANCE_DEFAULT /* 3 */
    );
  }

  // Notification channel: returns existing channel
  public static NotificationChannel getFcmFallbackChannel(NotificationManager nm) {
    // Returns null when no channel with this id has been created on the manager.
    return nm.getNotificationChannel("fcm_fallback_notification_channel");
  }

  public static NotificationChannel createFcmFallbackChannel(String appName) {
    return new NotificationChannel(
            "fcm_fallback_notification_channel",
            appName,
            NotificationManager.IMPORTANCE_DEFAULT /* 3 */
    );
  }

  public static String formatIsoOffset(ZonedDateTime date) {
    // The output keeps the zone's offset, for example ending in +02:00, or in Z once toUtc has
    // been applied.
    return date.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
  }

  public static ZonedDateTime toUtc(ZonedDateTime dt) {
    // The instant stays the same and is shifted to offset zero, so the wall-clock fields change
    // but the moment does not.
    return dt.withZoneSameInstant(ZoneOffset.UTC);
  }

  public static DateTimeFormatter timestampFormatter() {
    // The pattern has no offset or fraction, so seconds are the finest unit and the zone is
    // dropped.
    return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
  }

  public static void registerExportedReceiver(
          Context ctx,
          BroadcastReceiver receiver,
          IntentFilter filter
  ) {
    // Exported means broadcasts from other apps can also reach this receiver.
    ctx.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED/* 2 */);
  }

  public static void registerNotExportedReceiver(
          Context ctx,
          BroadcastReceiver receiver,
          IntentFilter filter
  ) {
    // Not exported means only broadcasts from this app or the system are delivered.
    ctx.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED/* 4 */);
  }

  public static void startForegroundService(Context ctx, Intent intent) {
    ctx.startForegroundService(intent);
  }

  public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
    builder.detectUnbufferedIo();
  }

  // React Native versions
  public static void registerNotExportedReactReceiver(
          ReactApplicationContext ctx,
          BroadcastReceiver receiver,
          IntentFilter filter
  ) {
    ctx.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED /* 4 */);
  }

  public static void startReactForegroundService(ReactApplicationContext ctx, Intent intent) {
    ctx.startForegroundService(intent);
  }
}
