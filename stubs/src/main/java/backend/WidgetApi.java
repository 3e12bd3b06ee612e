package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The upcoming-trip widget's services as handlers on {@link BackendServer}: the booking service's
 * upcoming trip of a booking guid, and the flight status of a flight. Answers are computed from
 * the request and backend/widget.properties.
 */
public final class WidgetApi {
  private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
  private static final Properties DATA = new Properties();

  static {
    try (InputStream in = WidgetApi.class.getResourceAsStream("widget.properties")) {
      DATA.load(in);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private WidgetApi() {
  }

  /** Starts the backend with the widget's paths and returns its base URL. */
  public static String start() {
    BackendServer server = BackendServer.start();
    server.handle("/selfserveapi/api/Booking/GetUpcomingTrip", WidgetApi::upcomingTrip);
    server.handle("/selfserveapi/api/VariFlightStatus/GetVariFlightStatus", WidgetApi::flightStatus);
    return server.url();
  }

  /** {"Guid", "PortalId"} gives the trip of that booking, or {} for an unknown guid. */
  static void upcomingTrip(HttpExchange exchange) throws IOException {
    try {
      JSONObject request = new JSONObject(BackendServer.body(exchange));
      String row = DATA.getProperty("trip." + request.optString("Guid"));
      JSONObject trip = new JSONObject();
      if (row != null) {
        String[] f = row.split("\\|", -1);
        LocalDateTime departure = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).plusHours(Long.parseLong(f[4]));
        int minutes = Integer.parseInt(f[5]);
        trip.put("portalID", request.optInt("PortalId", 92));
        trip.put("sourceCity", f[0]);
        trip.put("destinationCity", f[1]);
        trip.put("airlineCode", f[2]);
        trip.put("flightNumber", f[3]);
        trip.put("departureDateTime", departure.format(LOCAL));
        trip.put("arrivalDateTime", departure.plusMinutes(minutes).format(LOCAL));
        trip.put("totalDuration", minutes);
        JSONArray segments = new JSONArray();
        if (!f[6].isEmpty()) {
          for (String stop : f[6].split(",")) {
            segments.put(new JSONObject().put("code", stop));
          }
        }
        trip.put("segments", segments);
        trip.put("stops", segments.length());
      }
      BackendServer.reply(exchange, 200, "application/json", trip.toString());
    } catch (JSONException e) {
      BackendServer.reply(exchange, 400, "text/plain", e.getMessage());
    }
  }

  /** {"AirlineCode", "FlightNumber", ...} gives that flight's status and departure gate. */
  static void flightStatus(HttpExchange exchange) throws IOException {
    try {
      JSONObject request = new JSONObject(BackendServer.body(exchange));
      String carrier = request.optString("AirlineCode");
      String flight = request.optString("FlightNumber");
      String[] row = DATA.getProperty("status." + carrier + flight, "Scheduled|").split("\\|", -1);
      JSONObject status = new JSONObject()
          .put("carrierFsCode", carrier)
          .put("flightNumber", flight)
          .put("departureAirportFsCode", request.optString("DepartureAirportCode"))
          .put("arrivalAirportFsCode", request.optString("ArrivalAirportCode"))
          .put("status", row[0])
          .put("departureGate", row[1]);
      BackendServer.reply(exchange, 200, "application/json", status.toString());
    } catch (JSONException e) {
      BackendServer.reply(exchange, 400, "text/plain", e.getMessage());
    }
  }
}
