package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The newer app's flight services on the stand-in backend: flight status (by flight number,
 * departing or arriving airport with a time window, or route, on the requested date), airport
 * weather and location suggestions, computed from backend/belnenia-flights.txt. The paths are the
 * ones the app's portals file names.
 */
public final class BelneniaFlightApi {

    public static final String FLIGHT_STATUS = "/air/flightstatus";
    public static final String LOCATION_SUGGEST = "/location/suggest";

    private static final int BY_FLIGHT = 1001;
    private static final int BY_DEPARTURE = 1002;
    private static final int BY_ARRIVAL = 1003;
    private static final int BY_ROUTE = 1004;

    private static final List<String[]> rows = new ArrayList<>();

    static {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                BelneniaFlightApi.class.getResourceAsStream("belnenia-flights.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) {
                    rows.add(line.split("\\|", -1));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private BelneniaFlightApi() {
    }

    /** Starts the server if needed, registers these services on it and returns it. */
    public static BackendServer start() {
        BackendServer server = BelneniaApi.start();
        server.handle(FLIGHT_STATUS, BelneniaFlightApi::flightStatus);
        server.handle(LOCATION_SUGGEST, BelneniaFlightApi::locations);
        return server;
    }

    private static void flightStatus(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange);
        if (exchange.getRequestURI().getPath().endsWith("/weather")) {
            weather(exchange, q.getOrDefault("airport", ""));
            return;
        }
        int type;
        try {
            type = Integer.parseInt(q.getOrDefault("type", ""));
        } catch (NumberFormatException e) {
            BackendServer.reply(exchange, 400, "application/json", "{\"error\":\"type missing\"}");
            return;
        }
        String date = isoDate(q.getOrDefault("date", ""));
        if (date == null) {
            BackendServer.reply(exchange, 400, "application/json", "{\"error\":\"date must be MM-dd-yyyy\"}");
            return;
        }
        StringBuilder out = new StringBuilder("{\"flights\":[");
        int found = 0;
        for (String[] f : rows) {
            if (!f[0].equals("F") || !matches(f, type, q)) {
                continue;
            }
            if (found++ > 0) {
                out.append(',');
            }
            String[] from = airport(f[4]);
            String[] to = airport(f[5]);
            out.append('{')
                    .append(field("airlineCode", f[1])).append(',')
                    .append(field("airlineName", f[2])).append(',')
                    .append(field("flightNumber", f[3])).append(',')
                    .append(field("from", f[4])).append(',')
                    .append(field("fromCity", from[2])).append(',')
                    .append(field("fromName", from[3])).append(',')
                    .append("\"fromLatitude\":").append(from[4]).append(',')
                    .append("\"fromLongitude\":").append(from[5]).append(',')
                    .append(field("to", f[5])).append(',')
                    .append(field("toCity", to[2])).append(',')
                    .append(field("toName", to[3])).append(',')
                    .append("\"toLatitude\":").append(to[4]).append(',')
                    .append("\"toLongitude\":").append(to[5]).append(',')
                    .append(field("scheduledDeparture", time(date, f[6]))).append(',')
                    .append(field("estimatedDeparture", time(date, f[6]))).append(',')
                    .append(field("scheduledArrival", time(date, f[7]))).append(',')
                    .append(field("estimatedArrival", time(date, f[7]))).append(',')
                    .append(field("status", f[8])).append(',')
                    .append(field("statusCode", f[9])).append(',')
                    .append(field("departureTerminal", f[10])).append(',')
                    .append(field("departureGate", f[11])).append(',')
                    .append(field("arrivalTerminal", f[12])).append(',')
                    .append(field("arrivalGate", f[13]));
            if (f[9].equals("D") || f[9].equals("A") || f[9].equals("L")) {
                out.append(',').append(field("actualDeparture", time(date, f[6])));
            }
            if (f[9].equals("A") || f[9].equals("L")) {
                out.append(',').append(field("actualArrival", time(date, f[7])));
            }
            out.append('}');
        }
        BackendServer.reply(exchange, 200, "application/json", out.append("]}").toString());
    }

    private static boolean matches(String[] f, int type, Map<String, String> q) {
        String airline = q.getOrDefault("airline", "");
        boolean airlineOk = airline.isEmpty() || airline.equalsIgnoreCase(f[1]);
        switch (type) {
            case BY_FLIGHT:
                return !airline.isEmpty() && airlineOk && f[3].equals(q.getOrDefault("flight", ""));
            case BY_DEPARTURE:
                return airlineOk && f[4].equalsIgnoreCase(q.getOrDefault("from", "")) && inWindow(f[6], q);
            case BY_ARRIVAL:
                return airlineOk && f[5].equalsIgnoreCase(q.getOrDefault("to", "")) && inWindow(f[7], q);
            case BY_ROUTE:
                return airlineOk && f[4].equalsIgnoreCase(q.getOrDefault("from", ""))
                        && f[5].equalsIgnoreCase(q.getOrDefault("to", "")) && inWindow(f[6], q);
            default:
                return false;
        }
    }

    /** A time is in the window when no window is asked, or start <= time < start + window hours. */
    private static boolean inWindow(String hhmm, Map<String, String> q) {
        String start = q.getOrDefault("start", "");
        String window = q.getOrDefault("window", "");
        if (start.isEmpty() || window.isEmpty()) {
            return true;
        }
        int minutes = minutes(hhmm);
        int from = minutes(start);
        return minutes >= from && minutes < from + Integer.parseInt(window) * 60;
    }

    private static void weather(HttpExchange exchange, String airport) throws IOException {
        for (String[] w : rows) {
            if (w[0].equals("W") && w[1].equalsIgnoreCase(airport)) {
                String[] a = airport(w[1]);
                BackendServer.reply(exchange, 200, "application/json", "{" + field("airport", w[1]) + "," + field("city", a[2]) + ","
                        + field("airportName", a[3]) + "," + field("conditions", w[2]) + "," + field("sky", w[3]) + ","
                        + field("temperature", w[4]) + "}");
                return;
            }
        }
        BackendServer.reply(exchange, 404, "application/json", "{\"error\":\"no weather for " + airport + "\"}");
    }

    private static void locations(HttpExchange exchange) throws IOException {
        String typed = query(exchange).getOrDefault("q", "").toLowerCase(Locale.US);
        StringBuilder out = new StringBuilder("{\"locations\":[");
        int found = 0;
        for (String[] a : rows) {
            if (!a[0].equals("A") || typed.isEmpty()) {
                continue;
            }
            if (a[1].toLowerCase(Locale.US).startsWith(typed) || a[2].toLowerCase(Locale.US).startsWith(typed)
                    || a[3].toLowerCase(Locale.US).startsWith(typed)) {
                if (found++ > 0) {
                    out.append(',');
                }
                out.append('{').append(field("id", a[1])).append(',').append(field("code", a[1])).append(',')
                        .append(field("city", a[2])).append(',').append(field("name", a[3])).append('}');
            }
        }
        BackendServer.reply(exchange, 200, "application/json", out.append("]}").toString());
    }

    private static String[] airport(String code) {
        for (String[] a : rows) {
            if (a[0].equals("A") && a[1].equalsIgnoreCase(code)) {
                return a;
            }
        }
        return new String[] {"A", code, code, code, "0", "0"};
    }

    /** MM-dd-yyyy to yyyy-MM-dd, or null. */
    private static String isoDate(String date) {
        String[] p = date.split("-");
        if (p.length != 3 || p[0].length() != 2 || p[1].length() != 2 || p[2].length() != 4) {
            return null;
        }
        return p[2] + "-" + p[0] + "-" + p[1];
    }

    private static String time(String isoDate, String hhmm) {
        return isoDate + "T" + hhmm.substring(0, 2) + ":" + hhmm.substring(2) + ":00";
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(2));
    }

    private static String field(String name, String value) {
        return "\"" + name + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        BackendServer.body(exchange);
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }
}
