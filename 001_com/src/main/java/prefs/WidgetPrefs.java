package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.widget.network.PortalJsonRequest;
import app.widget.network.WidgetCallbackAdapter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.solletor.upcomingwidget.FlightWidgetUpdater;

import config.UrlResources;

import java.time.LocalDateTime;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The upcoming-trip widget's shared store "group.upcoming-widget", which the JS side fills through
 * shared group preferences: every value is kept as text and read back in the type of the default
 * given (JSON object, JSON array or boolean).
 */
public abstract class WidgetPrefs {
  public static final String PREFS_NAME = "group.upcoming-widget";

  private static RequestQueue requestQueue;

  public static Object read(Context context, Object defaultValue, String key) throws JSONException {
    Object stored = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getAll().get(key);
    String text = stored == null ? null : String.valueOf(stored);
    if (defaultValue instanceof Boolean) {
      return text == null ? defaultValue : Boolean.valueOf(text);
    }
    if ("[]".equals(defaultValue)) {
      return new JSONArray(text == null || text.isEmpty() ? "[]" : text);
    }
    return new JSONObject(text == null || text.isEmpty() ? String.valueOf(defaultValue) : text);
  }

  public static void write(Context context, Object value, String key) {
    SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
    editor.putString(key, String.valueOf(value)).apply();
  }

  /**
   * The stored booking whose flight has not landed yet with the earliest departure, or null. Times
   * are the bookings' local "yyyy-MM-ddTHH:mm:ss" times.
   */
  public static JSONObject getUpcomingBooking(Context context) throws JSONException {
    JSONArray bookings = (JSONArray) read(context, "[]", "storedBookings");
    LocalDateTime now = LocalDateTime.now();
    JSONObject upcoming = null;
    LocalDateTime upcomingDeparture = null;
    for (int i = 0; i < bookings.length(); i++) {
      JSONObject booking = bookings.optJSONObject(i);
      if (booking == null || !booking.has("departureDateTime")) {
        continue;
      }
      LocalDateTime departure = LocalDateTime.parse(booking.getString("departureDateTime").replace(' ', 'T'));
      String end = booking.optString("arrivalDateTime", booking.getString("departureDateTime"));
      if (LocalDateTime.parse(end.replace(' ', 'T')).isBefore(now)) {
        continue;
      }
      if (upcomingDeparture == null || departure.isBefore(upcomingDeparture)) {
        upcoming = booking;
        upcomingDeparture = departure;
      }
    }
    return upcoming;
  }

  public static synchronized RequestQueue getRequestQueue(Context context) {
    if (requestQueue == null) {
      requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }
    return requestQueue;
  }

  /**
   * Asks the booking service for the upcoming booking's trip and hands the answer (or "" on failure
   * or without a booking) to the widget updater.
   */
  public static void fetchFlightStatus(Context context, FlightWidgetUpdater updater) throws JSONException, ParseException {
    JSONObject booking = getUpcomingBooking(context);
    if (booking == null) {
      updater.updateFromJson("");
      return;
    }
    int portalId = booking.optInt("portalID", 92);
    JSONObject debugConfig = (JSONObject) read(context, "{}", "widgetDebugConfiguration");
    JSONObject body = new JSONObject();
    body.put("Guid", booking.optString("guid"));
    body.put("PortalId", portalId);
    WidgetCallbackAdapter callback = new WidgetCallbackAdapter(updater);
    getRequestQueue(context).add(new PortalJsonRequest(
        UrlResources.baseUrl(portalId, debugConfig) + "/selfserveapi/api/Booking/GetUpcomingTrip",
        callback, callback, body.toString(), portalId));
  }
}
