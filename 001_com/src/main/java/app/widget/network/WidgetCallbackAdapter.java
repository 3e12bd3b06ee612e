/*
 * Forwards a request's string response to FlightWidgetUpdater.updateFromJson, passing an empty
 * string when the request fails. ParseException or JSONException from the update is rethrown
 * wrapped in RuntimeException, because the listener methods cannot declare checked exceptions.
 */
package app.widget.network;

import com.solletor.upcomingwidget.FlightWidgetUpdater;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.text.ParseException;

import org.json.JSONException;

public final class WidgetCallbackAdapter implements Response.Listener<String>, Response.ErrorListener {
   public final FlightWidgetUpdater widget;

   public WidgetCallbackAdapter(FlightWidgetUpdater widget) {
      this.widget = widget;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      error.toString();

      try {
         // An error still triggers an update, with empty text in place of a response.
         widget.updateFromJson("");
      } catch (ParseException | JSONException e) {
         throw new RuntimeException(e);
      }
   }

   @Override
   public void onResponse(String response) {
      try {
         widget.updateFromJson(response);
      } catch (ParseException | JSONException e) {
         throw new RuntimeException(e);
      }
   }
}
