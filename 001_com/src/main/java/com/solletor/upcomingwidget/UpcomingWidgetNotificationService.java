/*
 * Handles Firebase data messages carrying flight-status updates. A non-empty payload is logged and
 * keyed by the flight key AppContextHolder derives from it. It is merged into the stored
 * notificationMap, and the full map is sent to React Native. An update broadcast to UpcomingWidget
 * follows. Payloads without a flight key are logged and dropped.
 */
package com.solletor.upcomingwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.solletor.EventEmitter.EventEmitterModule;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import appcontext.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.WidgetPrefs;

public class UpcomingWidgetNotificationService extends FirebaseMessagingService {

  @Override
  public final void onNewToken(String token) {
  }

  @Override
  public final void onMessageReceived(RemoteMessage remoteMessage) {
    try {
      Map<String, String> data = remoteMessage.getData();
      Objects.toString(data);
      Map<String, Object> eventParams = new HashMap<>(data);
      // A message with an empty data map is ignored entirely, without any log entry.
      if (!data.isEmpty()) {
        UpcomingWidgetLogger.logEvent("silent_notification_received", eventParams);

        Context context = getApplicationContext();
        JSONObject dataJsonObject = new JSONObject(data);
        JSONObject notificationMap = (JSONObject) WidgetPrefs.read(context, "{}", "notificationMap");

        String flightKey = AppContextHolder.getFlightKey(dataJsonObject);

        if (flightKey == null) {
          UpcomingWidgetLogger.logEvent("silent_notification_not_flight_status", eventParams);
          return;
        }

        dataJsonObject.toString();
        // A newer payload for the same flight key replaces the earlier one, while entries for
        // other flights stay in the map.
        notificationMap.put(flightKey, dataJsonObject);

        WidgetPrefs.write(context, notificationMap, "notificationMap");

        UpcomingWidgetLogger.logEvent("silent_notification_widget_refresh_triggered", eventParams);

        EventEmitterModule.sendEventToReactNative("onRemoteNotification", notificationMap.toString());

        Intent refreshIntent = new Intent(context, UpcomingWidget.class);
        refreshIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        context.sendBroadcast(refreshIntent);
      }
    } catch (JSONException e) {
      // JSON errors are logged as a separate event with the raw payload, so they can be told apart
      // from normal receipts.
      Map<String, String> data = remoteMessage.getData();
      Map<String, Object> eventParams = new HashMap<>(data);
      UpcomingWidgetLogger.logEvent("silent_notification_data_absent", eventParams);
      e.toString();
    }
  }
}
