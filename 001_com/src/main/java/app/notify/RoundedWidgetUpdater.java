/*
 * Runnable that can mask a bitmap to rounded corners and then pushes it into a home-screen
 * widget's ImageView. All inputs are fixed at construction, so the whole update happens in one
 * run() call, and WidgetBitmapCallback posts it to the main-thread handler.
 */
package app.notify;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.RemoteViews;

public final class RoundedWidgetUpdater implements Runnable {

  public final boolean rounded;
  public final Bitmap bitmap;
  public final RemoteViews remoteViews;
  public final int imageViewId;
  public final AppWidgetManager appWidgetManager;
  public final int appWidgetId;

  public RoundedWidgetUpdater(
          Bitmap bitmap,
          boolean rounded,
          RemoteViews remoteViews,
          int imageViewId,
          AppWidgetManager appWidgetManager,
          int appWidgetId
  ) {
    this.bitmap = bitmap;
    this.rounded = rounded;
    this.remoteViews = remoteViews;
    this.imageViewId = imageViewId;
    this.appWidgetManager = appWidgetManager;
    this.appWidgetId = appWidgetId;
  }

  @Override
  public final void run() {
    Bitmap render = bitmap;
    if (rounded) {
      if (render == null) {
        render = null;
      } else {
        // Drawing into a new ARGB_8888 bitmap of the same size lets the corners outside the mask
        // stay transparent, so a 100x60 input gives a 100x60 output.
        Bitmap roundedBitmap = Bitmap.createBitmap(render.getWidth(), render.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);
        Paint paint = new Paint();
        RectF rect = new RectF(0f, 0f, render.getWidth(), render.getHeight());
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rect, 20, 20, paint);
        // SRC_IN keeps source pixels only where the rounded rectangle, drawn with 20-pixel corner
        // radii, is already opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(render, 0f, 0f, paint);
        render = roundedBitmap;
      }
    }
    // A null bitmap, rounded or not, leaves the widget untouched.
    if (render != null) {
      remoteViews.setImageViewBitmap(imageViewId, render);
      appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
  }
}
