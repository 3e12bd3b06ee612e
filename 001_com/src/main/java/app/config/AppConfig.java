package app.config;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.fp.cheapoair.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Values the call and widget code read from the call preferences "group.webrtc_manager", and the
 * widget's empty state.
 */
public abstract class AppConfig {
  private static final String PREFS_NAME = "group.webrtc_manager";

  /** The user id the call start obtained; the contacts of the call are keyed by it. */
  public static String getUniqueUserId(Context context) {
    return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("uniqueUserId", null);
  }

  /** The values JS saved for the data channel, which also go out with call events. */
  public static JSONObject loadSettings(Context context) throws JSONException {
    return new JSONObject(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("dataChannelData", "{}"));
  }

  /** Shows the widget's no-trip view and pushes it. */
  public static void showEmptyState(RemoteViews views, Context context, AppWidgetManager appWidgetManager,
      int appWidgetId) {
    views.setViewVisibility(R.id.widget_loading, View.GONE);
    views.setViewVisibility(R.id.setup_view, View.GONE);
    views.setViewVisibility(R.id.no_trip_content_view, View.VISIBLE);
    appWidgetManager.updateAppWidget(appWidgetId, views);
  }
}
