package app.util2;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.fp.cheapoair.R;
import com.solletor.upcomingwidget.BookingInfo;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.WidgetPrefs;

/**
 * Helpers of the widget and the binary-field code.
 */
public abstract class MiscUtils {

  /** a * b in GF(2)[x] reduced by the field polynomial. */
  public static int multiplyInField(int a, int b, int polynomial) {
    int degree = 31 - Integer.numberOfLeadingZeros(polynomial);
    int result = 0;
    while (b != 0) {
      if ((b & 1) != 0) {
        result ^= a;
      }
      b >>>= 1;
      a <<= 1;
      if ((a >>> degree & 1) != 0) {
        a ^= polynomial;
      }
    }
    return result;
  }

  /**
   * Shows a flight-status answer on the widget: the status, and the departure gate when known. A
   * status pushed for the booking's flight (airline code + flight number) is shown instead.
   */
  public static void updateFlightWidget(Context context, RemoteViews views, AppWidgetManager appWidgetManager,
      int appWidgetId, JSONObject status, BookingInfo booking) throws JSONException {
    JSONObject pushed = ((JSONObject) WidgetPrefs.read(context, "{}", "notificationMap"))
        .optJSONObject(booking.airlineCode + booking.flightNumber);
    if (pushed != null) {
      status = pushed;
    }
    String text = status.optString("status", "Scheduled");
    String gate = status.optString("departureGate", "");
    if (!gate.isEmpty()) {
      text = text + " · Gate " + gate;
    }
    views.setViewVisibility(R.id.flight_status_text, View.VISIBLE);
    views.setTextViewText(R.id.flight_status_text, text);
    appWidgetManager.updateAppWidget(appWidgetId, views);
  }
}
