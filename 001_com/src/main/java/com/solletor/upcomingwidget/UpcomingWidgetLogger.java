/*
 * Keeps widget analytics events on the device until the JavaScript side reads and clears them.
 * Native widget code calls logEvent statically, while getPendingLogs and clearLogs are exposed to
 * React Native. All three use the "persistentLogs" string set in the "group.upcoming-widget"
 * preferences, reached through UpcomingWidget.appContext, which must already be set.
 */
package com.solletor.upcomingwidget;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;

import bits.BitTwiddler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONObject;

import prefs.WidgetPrefs;

public class UpcomingWidgetLogger extends ReactContextBaseJavaModule {

  private static final String NAME = "UpcomingWidgetLogger";
  private static final String PREF_NAME = "group.upcoming-widget";
  private static final String PREF_KEY = "persistentLogs";
  private static final String TAG = "UPCOMING_WIDGET_LOGGER";

  public UpcomingWidgetLogger(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  /**
   * Builds one JSON entry holding the name, the params serialized as a JSON string, and a UTC
   * timestamp, then adds it to the stored set. The guid, flightNumber and airlineCode of the
   * upcoming booking are always added and override caller keys with those names. Every failure,
   * including a null appContext, is swallowed and the event is dropped.
   */
  public static void logEvent(String eventName, Map<String, Object> eventParams) {
    try {
      Date date = new Date();
      // The 'Z' is a literal; it is only correct because the formatter is set to UTC on the next
      // line.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
      sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
      String timestamp = sdf.format(date);

      Map<String, Object> paramsWithMetadata = new HashMap<>();
      if (eventParams != null) {
        paramsWithMetadata.putAll(eventParams);
      }

      JSONObject booking = WidgetPrefs.getUpcomingBooking(UpcomingWidget.appContext);
      String guid = BitTwiddler.readString(booking, "guid");
      String flightNumber = BitTwiddler.readString(booking, "flightNumber");
      String airlineCode = BitTwiddler.readString(booking, "airlineCode");

      paramsWithMetadata.put("guid", guid);
      paramsWithMetadata.put("flightNumber", flightNumber);
      paramsWithMetadata.put("airlineCode", airlineCode);

      JSONObject logEntry = new JSONObject();
      logEntry.put("name", eventName);
      logEntry.put("params", new JSONObject(paramsWithMetadata).toString());
      logEntry.put("timestamp", timestamp);

      SharedPreferences preferences = UpcomingWidget.appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

      Set<String> existingSet = preferences.getStringSet(PREF_KEY, new HashSet<>());
      // The set returned by getStringSet must not be modified, so a copy is changed and written
      // back. Because this is a set, identical entries collapse into one and insertion order is
      // lost.
      Set<String> updatedSet = new HashSet<>(existingSet);
      updatedSet.add(logEntry.toString());

      preferences.edit().putStringSet(PREF_KEY, updatedSet).apply();
    } catch (Exception error) {
      error.toString();
    }
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public void getPendingLogs(Promise promise) {
    try {
      SharedPreferences preferences = UpcomingWidget.appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
      Set<String> storedSet = preferences.getStringSet(PREF_KEY, new HashSet<>());

      WritableArray result = Arguments.createArray();
      for (String item : storedSet) {
        result.pushString(item);
      }

      promise.resolve(result);
    } catch (Exception exception) {
      promise.reject("GET_LOGS_ERROR", "Failed to get pending logs", exception);
    }
  }

  @ReactMethod
  public void clearLogs() {
    UpcomingWidget.appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().remove(PREF_KEY).apply();
  }
}
