package app.widget.status;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import app.util2.MiscUtils;

import com.solletor.upcomingwidget.BookingInfo;

import display.FieldArithmetic;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.WidgetPrefs;

/**
 * Receives the flight-status answer for the widget's booking: an empty answer shows the flight as
 * scheduled; otherwise the answer is cached for later passes and shown.
 */
public final class FlightStatusCallback {
  public final Context context;
  public final RemoteViews views;
  public final AppWidgetManager appWidgetManager;
  public final int appWidgetId;
  public final BookingInfo booking;

  public FlightStatusCallback(Context context, RemoteViews views, AppWidgetManager appWidgetManager, int appWidgetId,
      BookingInfo booking) {
    this.context = context;
    this.views = views;
    this.appWidgetManager = appWidgetManager;
    this.appWidgetId = appWidgetId;
    this.booking = booking;
  }

  public void onResult(String json) throws ParseException, JSONException {
    if (json == null || json.isEmpty()) {
      FieldArithmetic.applyScheduledStatus(views, booking);
      appWidgetManager.updateAppWidget(appWidgetId, views);
      return;
    }
    JSONObject status = new JSONObject(json);
    WidgetPrefs.write(context, status, "cachedFlightStatusResponseData");
    MiscUtils.updateFlightWidget(context, views, appWidgetManager, appWidgetId, status, booking);
  }
}
