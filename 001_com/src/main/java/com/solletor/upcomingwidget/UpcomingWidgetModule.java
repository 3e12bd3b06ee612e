/*
 * Gives React Native control over the widget. enableWidget asks the launcher to pin the widget,
 * and the two functionality methods switch the UpcomingWidget receiver component on or off in the
 * package manager. refreshWidget broadcasts an update, and getWidgetCount reports how many
 * instances are placed. Configuration goes through WidgetPrefs under "widgetConfiguration", which
 * UpcomingWidget also uses.
 */
package com.solletor.upcomingwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.fenrifen.NativeUpcomingWidgetManagerSpec;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.WidgetPrefs;

public class UpcomingWidgetModule extends NativeUpcomingWidgetManagerSpec {
    /**
     * Set again at the start of each bridge method rather than in the constructor.
     */
    Context context;

    public UpcomingWidgetModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "UpcomingWidgetModule";
    }

    @ReactMethod
    public void enableWidget() {
        context = getReactApplicationContext();
        Context appContext = UpcomingWidget.appContext;
        try {
            JSONObject widgetConfiguration = (JSONObject) WidgetPrefs.read(context, "{}", "widgetConfiguration");

            // Skips the pin request once the stored configuration says enabled, which
            // UpcomingWidget.onEnabled records when the first instance is placed.
            if (widgetConfiguration.has("enabled") && widgetConfiguration.getBoolean("enabled")) {
                return;
            }
            // Pinning needs API 26 and a launcher that supports it; otherwise the call does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context);
                ComponentName myProvider = new ComponentName(context, UpcomingWidget.class);
                Bundle bundle = new Bundle();
                bundle.putString("ggg", "ggg");

                // The success callback targets UpcomingWidget with no action, so none of the
                // branches in its onReceive match it.
                final Intent pinnedWidgetCallbackIntent = new Intent(context,
                        UpcomingWidget.class);
                final PendingIntent successCallback = PendingIntent.getBroadcast(context,
                        0,
                        pinnedWidgetCallbackIntent,
                        PendingIntent.FLAG_IMMUTABLE);
                if (mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                    mAppWidgetManager.requestPinAppWidget(myProvider, bundle, successCallback);
                }
            }
        } catch (JSONException e) {
            "[addWidgetDynamically] ".concat(e.toString());
        }
    }

    @ReactMethod
    public void enableWidgetFunctionality() {
        context = getReactApplicationContext();
        Context appContext = UpcomingWidget.appContext;

        PackageManager pm = context.getPackageManager();
        ComponentName componentName = new ComponentName(context.getPackageName(),
                UpcomingWidget.class.getName());
        // Checks the effective state first, so the setting is written only while the receiver is
        // off. DONT_KILL_APP keeps the running process alive after the change.
        boolean isEnabled = UpcomingWidget.isComponentEnabled(pm, componentName.getPackageName(),
                UpcomingWidget.class.getName());
        if (!isEnabled) {
            pm.setComponentEnabledSetting(
                    componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    @ReactMethod
    public void disableWidgetFunctionality() {
        context = getReactApplicationContext();
        Context appContext = UpcomingWidget.appContext;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                Network activeNetwork = cm.getActiveNetwork();
                NetworkCapabilities caps = cm.getNetworkCapabilities(activeNetwork);

                // The disable runs only when the active network has Wi-Fi, cellular or ethernet
                // transport. With no such network the method changes nothing.
                if (caps != null &&
                        (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {

                    JSONObject widgetConfiguration = (JSONObject) WidgetPrefs.read(context, "{}", "widgetConfiguration");
                    // A missing, JSON-null or false "enabled" leaves the configuration and the
                    // cached status untouched.
                    boolean enabled = widgetConfiguration != null && widgetConfiguration.has("enabled")
                            && !widgetConfiguration.isNull("enabled")
                            && widgetConfiguration.getBoolean("enabled");

                    if (enabled) {
                        widgetConfiguration = new JSONObject();
                        WidgetPrefs.write(context, widgetConfiguration, "widgetConfiguration");

                        SharedPreferences prefs = context.getSharedPreferences("group.upcoming-widget", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.remove("cachedFlightStatusResponseData");
                        editor.apply();
                    }

                    PackageManager pm = context.getPackageManager();
                    ComponentName componentName = new ComponentName(context.getPackageName(),
                            UpcomingWidget.class.getName());
                    boolean isEnabled = UpcomingWidget.isComponentEnabled(pm, componentName.getPackageName(),
                            UpcomingWidget.class.getName());
                    // A disabled receiver component gets no widget broadcasts. The check avoids
                    // writing a setting that is already in place.
                    if (isEnabled) {
                        pm.setComponentEnabledSetting(
                                componentName,
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.DONT_KILL_APP);
                    }
                }
            }
        } catch (JSONException e) {
            e.toString();
        }
    }

    @ReactMethod
    public void refreshWidget() {
        context = getReactApplicationContext();
        Context appContext = UpcomingWidget.appContext;
        Intent intent = new Intent(context, UpcomingWidget.class);
        // The explicit target reaches UpcomingWidget, whose onReceive looks up all instance ids
        // itself, so every placed widget is updated.
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        context.sendBroadcast(intent);
    }

    @ReactMethod
    public void disableWidget() {
        context = getReactApplicationContext();
        Context appContext = UpcomingWidget.appContext;
    }

    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public double getWidgetCount() {
        context = getReactApplicationContext();
        return AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, UpcomingWidget.class)).length;
    }
}
