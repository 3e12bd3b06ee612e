/*
 * Receives the outcome of a flight status request, logs a success or failure event, and passes the
 * response text to the callback. On a network error, the callback gets an empty string instead. If
 * the callback throws ParseException or JSONException, a failure event carrying that error is
 * logged and the exception is rethrown wrapped in RuntimeException.
 */
package app.widget.network;

import app.widget.status.FlightStatusCallback;

import com.solletor.upcomingwidget.UpcomingWidgetLogger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;

public final class FlightStatusListener implements Response.Listener<String>, Response.ErrorListener {
   public final FlightStatusCallback callback;

   public FlightStatusListener(FlightStatusCallback callback) {
      this.callback = callback;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      Objects.toString(error);

      try {
         HashMap details = new HashMap();
         details.put("error", error.toString());
         UpcomingWidgetLogger.logEvent("upcoming_widget_native_flightstatus_failure", details);
         // The callback still runs after a network error, with empty text in place of a response.
         callback.onResult("");
      } catch (ParseException | JSONException e) {
         HashMap failure = new HashMap();
         failure.put("error", e.toString());
         UpcomingWidgetLogger.logEvent("upcoming_widget_native_flightstatus_failure", failure);
         // Wrapping is needed because the listener method cannot declare checked exceptions. The
         // failure is logged before the throw.
         throw new RuntimeException(e);
      }
   }

   @Override
   public void onResponse(String response) {
      try {
         // The success event is logged before the callback runs, so a later parse failure logs a
         // failure event as well.
         UpcomingWidgetLogger.logEvent("upcoming_widget_native_flightstatus_success", null);
         callback.onResult(response);
      } catch (ParseException | JSONException e) {
         HashMap failure = new HashMap();
         failure.put("error", e.toString());
         UpcomingWidgetLogger.logEvent("upcoming_widget_native_flightstatus_failure", failure);
         throw new RuntimeException(e);
      }
   }
}
