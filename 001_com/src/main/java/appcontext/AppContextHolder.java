package appcontext;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.fp.cheapoair.R;
import com.solletor.upcomingwidget.BookingInfo;
import com.solletor.webrtccall.WebRtcCallNotificationReceiver;
import com.solletor.webrtccall.WebRtcCallService;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.WidgetPrefs;

/**
 * The application context for code that has none of its own, and the helpers that use it: the
 * widget's trip, the flight key of a push, and the ongoing-call notification.
 */
public abstract class AppContextHolder {
  public static volatile Context appContext;

  public static void setContext(Context context) {
    appContext = context.getApplicationContext();
  }

  /** The trip in a booking-service answer, or null when the answer holds no flight. */
  public static BookingInfo parseActiveTrip(JSONObject trip, Context context) throws JSONException {
    if (!trip.has("departureDateTime")) {
      return null;
    }
    BookingInfo info = new BookingInfo();
    info.transactionID = trip.optLong("transactionID");
    info.orderID = trip.optInt("orderID");
    info.portalID = trip.optInt("portalID", 92);
    info.sourceCity = trip.optString("sourceCity", null);
    info.destinationCity = trip.optString("destinationCity", null);
    info.departureDateTime = trip.getString("departureDateTime");
    info.arrivalDateTime = trip.optString("arrivalDateTime", null);
    info.flightNumber = trip.optString("flightNumber", null);
    info.airlineCode = trip.optString("airlineCode", null);
    info.totalDuration = trip.optInt("totalDuration");
    info.bound = trip.optString("bound", null);
    info.segments = trip.optJSONArray("segments");
    info.stops = info.segments == null ? 0 : Math.min(trip.optInt("stops"), info.segments.length());
    return info;
  }

  /** Keeps the trip the widget shows, for the passes that reuse the cached flight status. */
  public static void saveActiveTrip(Context context, BookingInfo trip) throws JSONException {
    JSONObject saved = new JSONObject();
    saved.put("airlineCode", trip.airlineCode);
    saved.put("flightNumber", trip.flightNumber);
    saved.put("departureDateTime", trip.departureDateTime);
    saved.put("arrivalDateTime", trip.arrivalDateTime);
    WidgetPrefs.write(context, saved, "activeTrip");
  }

  /** Carrier code plus flight number of a flight-status push, e.g. "AA100"; null for other pushes. */
  public static String getFlightKey(JSONObject data) {
    String carrier = data.optString("carrierFsCode", "");
    String flightNumber = data.optString("flightNumber", "");
    return carrier.isEmpty() || flightNumber.isEmpty() ? null : carrier + flightNumber;
  }

  /**
   * The ongoing-call notification on channel "webrtc_call", with mute, speaker and end buttons
   * that go to WebRtcCallNotificationReceiver.
   */
  public static Notification buildNotification(Context context, int portalId, String message) {
    int icon = portalId == 95 ? R.drawable.ic_notification_portal95 : R.drawable.ic_notification;
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "webrtc_call")
        .setSmallIcon(icon)
        .setContentTitle("Call in progress")
        .setContentText(message == null || message.isEmpty() ? "Connected to an agent" : message)
        .setOngoing(true)
        .setOnlyAlertOnce(true)
        .setCategory(NotificationCompat.CATEGORY_CALL);
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    if (launch != null) {
      builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
    }
    builder.addAction(0, WebRtcCallService.muted ? "Unmute" : "Mute", action(context, "ACTION_TOGGLE_MUTE", 1));
    builder.addAction(0, WebRtcCallService.speakerOn ? "Speaker off" : "Speaker", action(context, "ACTION_TOGGLE_SPEAKER", 2));
    builder.addAction(0, "End call", action(context, "STOP_FOREGROUND_SERVICE", 3));
    return builder.build();
  }

  private static PendingIntent action(Context context, String action, int requestCode) {
    Intent intent = new Intent(context, WebRtcCallNotificationReceiver.class).setAction(action);
    return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
  }
}
