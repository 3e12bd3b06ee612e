/*
 * Renders one home-screen widget from a trip JSON string. It parses the active trip, marks the
 * widget configuration as filled, and writes route, times, stops, duration, airline logo and a tap
 * link into the shared RemoteViews. It then either shows a live flight status, from the cached
 * response or a new fetch, or marks the trip "scheduled" and pushes the views at once. Any
 * exception, including a missing trip, replaces everything with a fresh fallback layout. The
 * configuration JSON and the "customReload" preference are the state shared with the rest of the
 * widget code.
 */
package com.solletor.upcomingwidget;

import app.notify.MainThreadHandler;

import appcontext.AppContextHolder;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import app.util.WidgetUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.fp.cheapoair.R;

import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.MiscUtils;

import app.notify.WidgetBitmapCallback;

import display.FieldArithmetic;

import transform.BitmapTransform;

import prefs.WidgetPrefs;

import app.widget.status.FlightStatusCallback;

public final class FlightWidgetUpdater {
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    public final int appWidgetId;
    public final JSONObject bookingJson;
    public final RemoteViews remoteViews;
    /**
     * Only its "flightStatusDepartureDate" key is read; a non-empty value forces the flight-status
     * branch.
     */
    public final JSONObject flightStatusJson;
    public final boolean showFlightStatus;
    /**
     * Mutated in place ("filled", "status") and rewritten to prefs under "widgetConfiguration";
     * the catch block reads its "filled" flag.
     */
    public final JSONObject widgetConfigJson;

    public FlightWidgetUpdater(Context context, AppWidgetManager appWidgetManager, int appWidgetId,
                               JSONObject bookingJson, RemoteViews remoteViews, JSONObject flightStatusJson,
                               boolean showFlightStatus, JSONObject widgetConfigJson) {
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetId = appWidgetId;
        this.bookingJson = bookingJson;
        this.remoteViews = remoteViews;
        this.flightStatusJson = flightStatusJson;
        this.showFlightStatus = showFlightStatus;
        this.widgetConfigJson = widgetConfigJson;
    }

    /**
     * Does not return data: results reach the widget through updateAppWidget calls, an async logo
     * request, or the flight-status helpers.
     */
    public final void updateFromJson(String jsonData) throws JSONException, ParseException {
        boolean widgetFilled = false;
        Context appContext = UpcomingWidget.appContext;
        try {
            JSONObject tripJson = new JSONObject(jsonData);
            // A null result is turned into an exception below so that it takes the same fallback
            // path as a parse failure.
            BookingInfo bookingInfo = AppContextHolder.parseActiveTrip(tripJson, context);

            if (bookingInfo != null) {
                int stopNo = bookingInfo.stops;
                String cityFrom = bookingInfo.sourceCity;
                String cityTo = bookingInfo.destinationCity;
                String flightNo = bookingInfo.flightNumber;
                String airlineCode = bookingInfo.airlineCode;
                String airlineImage = String.format("https://c.belnenia.com/n/common/air/3x/%1$s.png", airlineCode);
                String departureDateTime = bookingInfo.departureDateTime;
                String arrivalDateTime = bookingInfo.arrivalDateTime;
                // Persisted before any view work, so a later failure in this try still sees filled
                // as true in the catch and keeps upcoming_flight_info hidden.
                widgetConfigJson.put("filled", true);
                WidgetPrefs.write(context, widgetConfigJson, "widgetConfiguration");
                bookingInfo.toString();
                String guid = bookingJson.getString("guid");
                // Falls back to 92 when the booking has no "portalID" key; a missing "guid" throws
                // and ends in the fallback layout.
                int portalID = bookingJson.has("portalID") ? bookingJson.getInt("portalID") : 92;

                String widgetClickInterceptUrl = String.format("fpinapp://cheapoair/remotesearchhandler?t=postbooking&fromUpcomingWidget=true&guid=%1$s&portalid=%2$s", guid, portalID);
                Intent widgetClickIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(widgetClickInterceptUrl));
                // Using appWidgetId as the request code keeps each widget's PendingIntent separate
                // even when two widgets show the same trip; FLAG_IMMUTABLE is required for apps
                // targeting Android 12 and later.
                PendingIntent widgetClickInterceptIntent = PendingIntent.getActivity(context, appWidgetId, widgetClickIntent,
                        PendingIntent.FLAG_IMMUTABLE);
                remoteViews.setViewVisibility(R.id.fabWidget, View.VISIBLE);
                remoteViews.setOnClickPendingIntent(R.id.fabWidget, widgetClickInterceptIntent);

                remoteViews.setViewVisibility(R.id.no_trip_content_view, View.GONE);
                remoteViews.setViewVisibility(R.id.setup_view, View.VISIBLE);

                if (cityFrom == null) {
                    remoteViews.setViewVisibility(R.id.from_airport_text, View.GONE);
                } else {
                    remoteViews.setViewVisibility(R.id.from_airport_text, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.from_airport_text, cityFrom);
                }

                if (departureDateTime != null) {
                    // Below API 26 this branch leaves countdown_container untouched; only a null
                    // departure hides it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String countdownText = WidgetUtils.formatTimeUntilDeparture(bookingInfo);
                        remoteViews.setViewVisibility(R.id.countdown_container, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.countdown_text, Html.fromHtml("<b>" + countdownText + "</b>", Html.FROM_HTML_MODE_COMPACT));
                    }
                    remoteViews.setViewVisibility(R.id.departure_time_text, View.VISIBLE);
                    // "hh:mm a" is a 12-hour clock with zero padding, e.g. 07:05 PM.
                    String departureTimeText = BookingInfo.formatDateTime(departureDateTime, "hh:mm a");
                    remoteViews.setTextViewText(R.id.departure_time_text, departureTimeText);
                    remoteViews.setViewVisibility(R.id.date_text, View.VISIBLE);
                    String departureDateText = BookingInfo.formatDateTime(departureDateTime, "EEEE dd MMM, yyyy");
                    remoteViews.setTextViewText(R.id.date_text, departureDateText);
                } else {
                    remoteViews.setViewVisibility(R.id.departure_time_text, View.GONE);
                    remoteViews.setViewVisibility(R.id.countdown_container, View.GONE);
                }
                if (cityTo != null) {
                    remoteViews.setViewVisibility(R.id.to_airport_text, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.to_airport_text, cityTo);
                } else {
                    remoteViews.setViewVisibility(R.id.to_airport_text, View.GONE);
                }

                if (arrivalDateTime != null) {
                    remoteViews.setViewVisibility(R.id.arrival_time_text, View.VISIBLE);
                    String arrivalTimeText = BookingInfo.formatDateTime(arrivalDateTime, "hh:mm a");
                    remoteViews.setTextViewText(R.id.arrival_time_text, arrivalTimeText);
                } else {
                    remoteViews.setViewVisibility(R.id.arrival_time_text, View.GONE);
                }

                if (airlineCode != null) {
                    remoteViews.setViewVisibility(R.id.airlineImage, View.VISIBLE);
                    Handler mainHandler = MainThreadHandler.mainHandler;
                    RequestQueue rq = WidgetPrefs.getRequestQueue(context);
                    // The bitmap arrives later on Volley's listener, after this method has
                    // returned, so the callback is given the views, view id, manager and widget id
                    // it needs.
                    WidgetBitmapCallback bitmapCallback = new WidgetBitmapCallback(false, remoteViews, R.id.airlineImage, appWidgetManager, appWidgetId);
                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                    BitmapTransform bitmapTransform = new BitmapTransform(2);
                    // Zero max width and height tell Volley not to downscale; the final argument
                    // fills the ErrorListener slot of the constructor.
                    rq.add(new ImageRequest(airlineImage, bitmapCallback, 0, 0, ImageView.ScaleType.CENTER_INSIDE, config, bitmapTransform));
                } else {
                    remoteViews.setViewVisibility(R.id.airlineImage, View.GONE);
                }

                if (flightNo != null) {
                    remoteViews.setViewVisibility(R.id.flightText, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.flightText, flightNo);
                } else {
                    remoteViews.setViewVisibility(R.id.flightText, View.GONE);
                }

                if (stopNo > 0) {
                    // Only five stop slots exist, so stopNo must be at most 5 and segments must
                    // have at least stopNo entries; otherwise get throws and the catch shows the
                    // fallback layout.
                    List<Integer> stopViewID = Arrays.asList(R.id.stop1, R.id.stop2, R.id.stop3, R.id.stop4, R.id.stop5);
                    List<Integer> stopTextViewID = Arrays.asList(R.id.stopText1, R.id.stopText2, R.id.stopText3, R.id.stopText4, R.id.stopText5);
                    // Slots at index stopNo and above are never hidden here, so they keep whatever
                    // visibility the layout gave them.
                    for (int i = 0; i < stopNo; i++) {
                        remoteViews.setViewVisibility(stopViewID.get(i), View.VISIBLE);
                        remoteViews.setTextViewText(stopTextViewID.get(i), bookingInfo.segments.getJSONObject(i).getString("code"));
                    }
                }

                if (bookingInfo.totalDuration > 0) {
                    remoteViews.setViewVisibility(R.id.duationText, View.VISIBLE);
                    remoteViews.setTextViewText(R.id.duationText, String.format("Trip Duration: %1$s", bookingInfo.formatDuration()));
                } else {
                    remoteViews.setViewVisibility(R.id.duationText, View.GONE);
                }

                // Any one of three triggers is enough: the caller's flag, a stored status
                // departure date, or a time window check on departure and arrival.
                boolean isWithinFlightWindow = WidgetUtils.isFlightStatusCallable(departureDateTime, arrivalDateTime, widgetConfigJson);
                String flightStatusDepartureDate = flightStatusJson.has("flightStatusDepartureDate")
                        && !flightStatusJson.getString("flightStatusDepartureDate").isEmpty() ? flightStatusJson.getString("flightStatusDepartureDate") : null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (showFlightStatus || flightStatusDepartureDate != null || isWithinFlightWindow)) {
                    // customReload marks a forced refresh; when true, the cache is skipped and the
                    // saved active trip is not overwritten.
                    boolean updateFlightStatus = (boolean) WidgetPrefs.read(context, false, "customReload");
                    AppContextHolder.setContext(context);

                    if (!updateFlightStatus)
                        AppContextHolder.saveActiveTrip(context, bookingInfo);

                    JSONObject cachedFlightStatus = (JSONObject) WidgetPrefs
                            .read(context, "{}", "cachedFlightStatusResponseData");
                    // The cache matches only when its carrier code plus flight number equals
                    // airlineCode plus flightNo, e.g. "XY" and "123" give "XY123"; a missing key
                    // adds nothing.
                    String tripFlightInfo = cachedFlightStatus.has("carrierFsCode")
                            ? cachedFlightStatus.getString("carrierFsCode")
                            : "";

                    tripFlightInfo += cachedFlightStatus.has("flightNumber")
                            ? cachedFlightStatus.getString("flightNumber")
                            : "";

                    boolean flightExists = tripFlightInfo.equals(airlineCode + flightNo);
                    if (!updateFlightStatus && flightExists) {
                        MiscUtils.updateFlightWidget(context, remoteViews, appWidgetManager, appWidgetId, cachedFlightStatus, bookingInfo);
                    } else {
                        // The forced-reload flag is cleared right after the fetch starts, so the
                        // next update may use the cache again.
                        WidgetUtils.fetchFlightStatus(context, new FlightStatusCallback(context, remoteViews, appWidgetManager, appWidgetId, bookingInfo));
                        WidgetPrefs.write(context, false, "customReload");
                    }
                } else {
                    // This is the only path where this method pushes the filled views itself; in
                    // the status branch the push is left to the called helpers.
                    widgetConfigJson.put("status", "scheduled");
                    WidgetPrefs.write(context, widgetConfigJson, "widgetConfiguration");
                    FieldArithmetic.applyScheduledStatus(remoteViews, bookingInfo);
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                }
            } else {
                throw new Exception("Active Trip not found!");
            }

        } catch (Exception ex) {
            // Fall back to the plain layout; the empty-state view only shows if the widget was never filled
            if (widgetConfigJson.has("filled") &&
                    !widgetConfigJson.isNull("filled")) {
                widgetFilled = widgetConfigJson.getBoolean("filled");
            }
            // A new RemoteViews shadows the field, so nothing set in the try block carries over
            // into the fallback.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.plan_flight_layout);
            remoteViews.setViewVisibility(R.id.no_trip_content_view, View.GONE);
            if (!widgetFilled) {
                remoteViews.setViewVisibility(R.id.upcoming_flight_info, View.VISIBLE);
            }
            // Cleared here as well, so a failed forced reload does not force the next update too.
            WidgetPrefs.write(context, false, "customReload");
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            "[updateAppWidget>getDetails] ".concat(ex.toString());
        }
    }
}
