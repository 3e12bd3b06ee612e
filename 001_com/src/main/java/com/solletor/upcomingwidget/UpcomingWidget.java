/*
 * Drives a home-screen widget that shows the next upcoming flight booking. onReceive dispatches
 * the system widget broadcasts and two custom actions. Updates go through onUpdate into
 * updateWidget, which checks the feature flag and the widget switch stored through WidgetPrefs and
 * shows a loading state. It then either shows the empty state or hands the booking to
 * WidgetPrefs.fetchFlightStatus with a FlightWidgetUpdater that finishes the views. Enable and
 * disable broadcasts keep the "enabled" flag in the stored widgetConfiguration in step. The static
 * appContext is set on each update and read by UpcomingWidgetLogger and UpcomingWidgetModule, so
 * an update must have run in the process first.
 */
package com.solletor.upcomingwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.fp.cheapoair.R;

import app.config.AppConfig;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.WidgetPrefs;

public class UpcomingWidget extends AppWidgetProvider {

  /**
   * Shared with other classes; it stays null until onUpdate runs in the current process.
   */
  public static Context appContext;

  public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId)
      throws JSONException, ParseException {
    try {

      String.format("%1$s", appWidgetId);

      // The value is cast to JSONObject, so whatever is stored under "widgetConfiguration" has to
      // be a JSON object.
      JSONObject widgetConfiguration = (JSONObject) WidgetPrefs.read(context, "{}", "widgetConfiguration");

      boolean upcomingWidgetFunctionalityEnabled = (boolean) WidgetPrefs.read(context, false,
          "upcomingWidgetFunctionalityEnabled");

      // A missing widgetSwitch counts as "untouched" and keeps the widget active; only the exact
      // value "off" turns it off.
      String widgetSwitchStatus = "untouched";
      if (widgetConfiguration.has("widgetSwitch")) {
        widgetSwitchStatus = widgetConfiguration.getString("widgetSwitch");
      }

      if (!upcomingWidgetFunctionalityEnabled || widgetSwitchStatus.equals("off")) {

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_upcoming_medium);
        AppConfig.showEmptyState(views, context, appWidgetManager, appWidgetId);

        appWidgetManager.updateAppWidget(appWidgetId, views);

      } else {

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_upcoming_medium);

        // Tapping refresh broadcasts ACTION_CUSTOM_REFRESH back to this class, and onReceive turns
        // that into a logged update of all instances. With request code 0 and no other extras,
        // every widget instance shares the same PendingIntent.
        Intent refreshIntent = new Intent(context, getClass());
        refreshIntent.setAction("ACTION_CUSTOM_REFRESH");
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent,
            PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.widget_refresh_button, refreshPendingIntent);

        JSONObject widgetDebugConfiguration = (JSONObject) WidgetPrefs.read(context, "{}",
            "widgetDebugConfiguration");

        JSONArray storedBookings = (JSONArray) WidgetPrefs.read(context, "[]", "storedBookings");

        boolean isFlightStatusForToday = false;
        if (widgetDebugConfiguration.has("isFlightStatusForToday")) {
          isFlightStatusForToday = widgetDebugConfiguration.getBoolean("isFlightStatusForToday");
        }

        JSONObject booking = WidgetPrefs.getUpcomingBooking(context);

        try {
          views.setViewVisibility(R.id.widget_icon_container, View.GONE);
          views.setViewVisibility(R.id.widget_loading, View.VISIBLE);
          views.setViewVisibility(R.id.widget_error_container, View.VISIBLE);
        } catch (RuntimeException e) {
          e.toString();
        }

        // The loading state reaches the launcher now, before the status fetch below starts.
        appWidgetManager.updateAppWidget(appWidgetId, views);

        // With no stored bookings or no upcoming booking there is nothing to show, so the saved
        // status is cleared. In org.json, put with a null value removes the key.
        if (storedBookings.length() == 0 || booking == null) {
          widgetConfiguration.put("status", null);
          WidgetPrefs.write(context, widgetConfiguration, "widgetConfiguration");
          AppConfig.showEmptyState(views, context, appWidgetManager, appWidgetId);
          appWidgetManager.updateAppWidget(appWidgetId, views);
        } else {
          views.setViewVisibility(R.id.widget_icon_container, View.GONE);
          // The fetch finishes asynchronously, so FlightWidgetUpdater completes the views, using
          // the booking, debug settings and configuration handed to it here.
          WidgetPrefs.fetchFlightStatus(context,
              new FlightWidgetUpdater(context, appWidgetManager, appWidgetId, booking, views,
                  widgetDebugConfiguration, isFlightStatusForToday, widgetConfiguration));
        }
      }
    } catch (Exception e) {
      // Any failure, including JSON errors, falls back to the empty-state layout instead of
      // escaping the broadcast.
      RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_upcoming_medium);
      AppConfig.showEmptyState(views, context, appWidgetManager, appWidgetId);

      e.toString();
    }
  }

  @Override
  public final void onUpdate(Context context, AppWidgetManager appWidgetManager,
      int[] appWidgetIds) {

    appContext = context;
    // Each placed instance is updated in turn. Checked exceptions declared by updateWidget are
    // wrapped in RuntimeException.
    for (int appWidgetId : appWidgetIds) {
      try {
        updateWidget(context, appWidgetManager, appWidgetId);
      } catch (JSONException | ParseException e) {
        throw new RuntimeException(e);
      }
    }
  }

  @Override
  public final void onEnabled(Context context) {

    try {
      JSONObject widgetConfiguration = (JSONObject) WidgetPrefs.read(context, "{}", "widgetConfiguration");
      // Writes only when the flag is missing or false, so repeated enable broadcasts cause no
      // extra writes.
      if (!widgetConfiguration.has("enabled") || !widgetConfiguration.getBoolean("enabled")) {
        widgetConfiguration.put("enabled", true);
        WidgetPrefs.write(context, widgetConfiguration, "widgetConfiguration");
      }

    } catch (JSONException e) {
      "[onEnabled] ".concat(e.toString());
    }
  }

  @Override
  public final void onDisabled(Context context) {

    try {
      JSONObject widgetConfiguration = (JSONObject) WidgetPrefs.read(context, "{}", "widgetConfiguration");

      // Disabling resets the whole configuration to an empty object and drops the cached flight
      // status response, so a widget added later starts fresh. Nothing changes if the flag was not
      // set.
      if (widgetConfiguration.has("enabled") && widgetConfiguration.getBoolean("enabled")) {
        widgetConfiguration = new JSONObject();
        WidgetPrefs.write(context, widgetConfiguration, "widgetConfiguration");

        SharedPreferences prefs = context.getSharedPreferences("group.upcoming-widget", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("cachedFlightStatusResponseData");
        editor.apply();
      }

    } catch (JSONException e) {
      "[onDisabled] ".concat(e.toString());
    }
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // super.onReceive is not called, so each system widget action is dispatched here by hand. For
    // updates the ids are looked up for this provider rather than read from the intent. A bare
    // update broadcast, such as the one from UpcomingWidgetModule.refreshWidget, therefore
    // refreshes every placed instance.
    if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
      AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
      ComponentName componentName = new ComponentName(context, getClass());
      int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName);
      onUpdate(context, appWidgetManager, ids);
    } else if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(intent.getAction())) {
      onEnabled(context);
    } else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction())) {
      onDisabled(context);
    } else if ("ACTION_OPEN_BOOKING".equals(intent.getAction())) {
      try {
        JSONObject storedBooking = WidgetPrefs.getUpcomingBooking(context);
        if (storedBooking != null) {
          // A missing guid becomes the text "null" in the deep link, and a missing portalID falls
          // back to 92. FLAG_ACTIVITY_NEW_TASK is required because a receiver's context has no
          // activity task.
          String bookingId = storedBooking.has("guid") ? storedBooking.getString("guid") : null;
          int portalId = storedBooking.has("portalID") ? storedBooking.getInt("portalID") : 92;
          String uri = "fpinapp://travel.example/remoteflightconfhandler?t=postbooking&guid=" + bookingId + "&portalid="
              + portalId;
          Intent bookingIntent = new Intent(Intent.ACTION_VIEW);
          bookingIntent.setData(Uri.parse(uri));
          bookingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(bookingIntent);
        }
      } catch (Exception e) {
        e.toString();
      }
    } else if ("ACTION_CUSTOM_REFRESH".equals(intent.getAction())) {
      AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
      ComponentName componentName = new ComponentName(context, getClass());
      int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName);

      UpcomingWidgetLogger.logEvent("upcoming_widget_native_refresh", null);
      // customReload is written before onUpdate runs, so it is already stored when the update
      // starts.
      WidgetPrefs.write(context, true, "customReload");

      onUpdate(context, appWidgetManager, ids);
    }
  }

  @Override
  public final void onDeleted(Context context, int[] appWidgetIds) {
    super.onDeleted(context, appWidgetIds);
    Arrays.toString(appWidgetIds);
  }

  /**
   * Decides whether a component is enabled. An explicit enabled or disabled setting from
   * PackageManager wins. In the default state the manifest declaration decides, searched across
   * activities, services, receivers and providers, including disabled ones. componentName must be
   * the fully qualified class name, and an unknown package or name gives false.
   */
  static public boolean isComponentEnabled(PackageManager pm, String packageName,
      String componentName) {
    ComponentName component = new ComponentName(packageName, componentName);

    int setting = pm.getComponentEnabledSetting(component);
    if (setting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
      return true;
    } else if (setting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
      return false;
    }

    try {
      PackageInfo packageInfo = pm.getPackageInfo(packageName,
          PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS
              | PackageManager.GET_PROVIDERS | PackageManager.MATCH_DISABLED_COMPONENTS);

      ArrayList<ComponentInfo> allComponents = new ArrayList<>();
      if (packageInfo.activities != null)
        Collections.addAll(allComponents, packageInfo.activities);
      if (packageInfo.services != null)
        Collections.addAll(allComponents, packageInfo.services);
      if (packageInfo.receivers != null)
        Collections.addAll(allComponents, packageInfo.receivers);
      if (packageInfo.providers != null)
        Collections.addAll(allComponents, packageInfo.providers);

      for (ComponentInfo info : allComponents) {
        if (info.name.equals(componentName)) {
          return info.isEnabled();
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }

    return false;
  }

}
