package display;

import android.view.View;
import android.widget.RemoteViews;

import com.fp.cheapoair.R;
import com.solletor.upcomingwidget.BookingInfo;

/**
 * Widget status line for a flight whose live status is not asked for.
 */
public abstract class FieldArithmetic {
  public static void applyScheduledStatus(RemoteViews views, BookingInfo booking) {
    views.setViewVisibility(R.id.flight_status_text, View.VISIBLE);
    views.setTextViewText(R.id.flight_status_text, "Scheduled");
  }
}
