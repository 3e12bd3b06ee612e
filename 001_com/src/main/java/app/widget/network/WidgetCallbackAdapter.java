package app.widget.network;

import com.solletor.upcomingwidget.FlightWidgetUpdater;

import i1.l;
import i1.m_2;
import i1.n_2;

import java.text.ParseException;

import org.json.JSONException;

public final class WidgetCallbackAdapter implements m_2, l {
   public final FlightWidgetUpdater widget;

   public WidgetCallbackAdapter(FlightWidgetUpdater widget) {
      this.widget = widget;
   }

   @Override
   public void a(n_2 error) {
      FlightWidgetUpdater widget = this.widget;
      error.toString();

      try {
         widget.updateFromJson("");
      } catch (ParseException | JSONException e) {
         throw new RuntimeException(e);
      }
   }

   @Override
   public void b(Object response) {
      String json = (String)response;
      FlightWidgetUpdater widget = this.widget;

      try {
         widget.updateFromJson(json);
      } catch (ParseException | JSONException e) {
         throw new RuntimeException(e);
      }
   }
}
