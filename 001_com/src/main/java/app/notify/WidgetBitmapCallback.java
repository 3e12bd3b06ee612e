/*
 * Volley listener that passes a downloaded bitmap, along with the widget target it was built for,
 * to RoundedWidgetUpdater on the main thread.
 */
package app.notify;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.android.volley.Response;

public final class WidgetBitmapCallback implements Response.Listener<Bitmap> {

  public final AppWidgetManager appWidgetManager;
  public final boolean rounded;
  public final int appWidgetId;
  public final RemoteViews remoteViews;
  public final int imageViewId;

  public WidgetBitmapCallback(
          boolean rounded,
          RemoteViews remoteViews,
          int imageViewId,
          AppWidgetManager appWidgetManager,
          int appWidgetId
  ) {
    this.rounded = rounded;
    this.remoteViews = remoteViews;
    this.imageViewId = imageViewId;
    this.appWidgetManager = appWidgetManager;
    this.appWidgetId = appWidgetId;
  }

  @Override
  public final void onResponse(Bitmap bitmap) {
    // Posting moves the rounding and the widget update onto the main looper whatever thread
    // delivers the response, and a null bitmap is passed on and skipped there.
    MainThreadHandler.mainHandler.post(new RoundedWidgetUpdater(bitmap, rounded, remoteViews, imageViewId, appWidgetManager, appWidgetId));
  }
}
