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
 * weather, location suggestions and flight search (the scheduled flights of each searched leg's
 * date, direct or with one connection, combined over the legs and priced per passenger), computed
 * from backend/belnenia-flights.txt. The paths are the
 * ones the app's portals file names.
 */
public final class BelneniaFlightApi {

    public static final String FLIGHT_STATUS = "/air/flightstatus";
    public static final String LOCATION_SUGGEST = "/location/suggest";
    public static final String AIR_SEARCH = "/air/search";
    public static final String AIR_BOOKING = "/air/booking";

    private static final int BY_FLIGHT = 1001;
    private static final int BY_DEPARTURE = 1002;
    private static final int BY_ARRIVAL = 1003;
    private static final int BY_ROUTE = 1004;

    private static final List<String[]> rows = new ArrayList<>();
    /** The contracts the searches offered, by locator key and contract id: their flights' airlines. */
    private static final Map<String, List<String>> contracts = new java.util.concurrent.ConcurrentHashMap<>();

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
        server.handle(AIR_SEARCH, BelneniaFlightApi::search);
        server.handle(AIR_BOOKING, BelneniaFlightApi::booking);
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

    /**
     * A search: one option list per leg (outbound for the first leg and, past a round trip's first
     * leg, further outbound legs of a multi-city trip; inbound for a round trip's return), and one
     * priced trip per combination of the legs' options.
     */
    private static void search(HttpExchange exchange) throws IOException {
        String body = BackendServer.body(exchange);
        List<String> origins = values(body, "Origin");
        List<String> destinations = values(body, "Destination");
        List<String> dates = values(body, "DepartureDate");
        if (origins.isEmpty() || origins.size() != destinations.size() || origins.size() != dates.size()) {
            BackendServer.reply(exchange, 400, "application/json", "{\"error\":\"SegmentDetails missing\"}");
            return;
        }
        boolean roundTrip = "RoundTrip".equalsIgnoreCase(value(body, "TypeOfTrip"));
        int adults = number(body, "Adults") + number(body, "Seniors");
        int children = number(body, "Child");
        List<List<String[][]>> legs = new ArrayList<>();
        StringBuilder out = new StringBuilder("{\"IsSearchCompleted\":true,\"ContractIdsToDrop\":[],\"FlightResponse\":{\"FpSearch_AirLowFaresRS\":{")
                .append("\"CntKey\":\"").append(origins.get(0)).append(dates.get(0)).append("\",\"VerificationEngines\":\"1\",")
                .append("\"Currency\":{\"CurrencyCode\":\"USD\"},\"Banner\":\"\",\"PassportRequired\":\"\",\"FlexiDateOptions\":{\"FlexiOption\":[]},");
        StringBuilder outbound = new StringBuilder();
        StringBuilder inbound = new StringBuilder();
        for (int leg = 0; leg < origins.size(); leg++) {
            List<String[][]> options = options(origins.get(leg), destinations.get(leg));
            legs.add(options);
            boolean in = roundTrip && leg == 1;
            StringBuilder list = in ? inbound : outbound;
            for (int o = 0; o < options.size(); o++) {
                list.append(list.length() > 0 ? "," : "").append("{\"Segmentid\":\"L").append(leg).append('O').append(o)
                        .append("\",\"FlightSegment\":[").append(segments(options.get(o), dates.get(leg))).append("]}");
            }
        }
        out.append("\"OriginDestinationOptions\":{\"OutBoundOptions\":{\"OutBoundOption\":[").append(outbound)
                .append("]},\"InBoundOptions\":{\"InBoundOption\":[").append(inbound).append("]}},");
        StringBuilder refs = new StringBuilder();
        double cheapest = 0;
        int[] pick = new int[legs.size()];
        boolean any = legs.stream().noneMatch(List::isEmpty);
        for (int id = 1; any && id <= 12; id++) {
            double fare = 0;
            double taxes = 0;
            int seats = Integer.MAX_VALUE;
            StringBuilder outIds = new StringBuilder();
            StringBuilder inIds = new StringBuilder();
            for (int leg = 0; leg < legs.size(); leg++) {
                for (String[] f : legs.get(leg).get(pick[leg])) {
                    fare += Double.parseDouble(f[7]);
                    taxes += Double.parseDouble(f[8]);
                    seats = Math.min(seats, Integer.parseInt(f[9]));
                }
                StringBuilder ids = roundTrip && leg == 1 ? inIds : outIds;
                ids.append(ids.length() > 0 ? "," : "").append("\"L").append(leg).append('O').append(pick[leg]).append('"');
            }
            List<String> airlines = new ArrayList<>();
            for (int leg = 0; leg < legs.size(); leg++) {
                for (String[] f : legs.get(leg).get(pick[leg])) {
                    airlines.add(f[1]);
                }
            }
            contracts.put(origins.get(0) + dates.get(0) + "/" + id, airlines);
            cheapest = cheapest == 0 ? fare + taxes : Math.min(cheapest, fare + taxes);
            refs.append(refs.length() > 0 ? "," : "").append("{\"OutBoundOptionId\":[").append(outIds).append("],\"InBoundOptionId\":[")
                    .append(inIds).append("],\"CNT\":{\"ID\":").append(id).append(",\"SeatsLeft\":").append(seats)
                    .append(",\"FareBasis\":\"Y,\"},\"PTC_FareBreakdown\":{").append(fare("Adult", adults, fare, taxes));
            if (children > 0) {
                refs.append(',').append(fare("Child", children, fare * 0.75, taxes));
            }
            refs.append("}}");
            // The next combination: the last leg's option moves fastest.
            int leg = legs.size() - 1;
            while (leg >= 0 && ++pick[leg] == legs.get(leg).size()) {
                pick[leg--] = 0;
            }
            any = leg >= 0;
        }
        out.append("\"CheapestFare\":").append(cheapest).append(",\"SegmentReference\":{\"TaxCode\":\"T\",\"RefDetails\":[")
                .append(refs).append("]}}}}");
        BackendServer.reply(exchange, 200, "application/json", out.toString());
    }

    /** The booking service: fare rules of a contract a search offered (its airlines' rules). */
    private static void booking(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange);
        if (!exchange.getRequestURI().getPath().endsWith("/farerules")) {
            BackendServer.reply(exchange, 404, "text/plain", "unknown booking request");
            return;
        }
        List<String> airlines = contracts.get(q.getOrDefault("locatorKey", "") + "/" + q.getOrDefault("contractId", ""));
        if (airlines == null) {
            BackendServer.reply(exchange, 404, "text/plain", "contract expired");
            return;
        }
        StringBuilder rules = new StringBuilder();
        for (String[] r : rows) {
            if (r[0].equals("R") && airlines.contains(r[1]) && rules.indexOf(r[2]) < 0) {
                rules.append(r[2]);
            }
        }
        BackendServer.reply(exchange, 200, "text/html", rules.toString());
    }

    /** Direct flights from -> to, then those with one connection of 45 minutes to 6 hours. */
    private static List<String[][]> options(String from, String to) {
        List<String[][]> options = new ArrayList<>();
        for (String[] f : rows) {
            if (f[0].equals("S") && f[3].equalsIgnoreCase(from) && f[4].equalsIgnoreCase(to)) {
                options.add(new String[][] {f});
            }
        }
        for (String[] first : rows) {
            if (!first[0].equals("S") || !first[3].equalsIgnoreCase(from) || first[4].equalsIgnoreCase(to)) {
                continue;
            }
            for (String[] second : rows) {
                if (second[0].equals("S") && second[3].equals(first[4]) && second[4].equalsIgnoreCase(to)) {
                    int wait = minutes(second[5]) - minutes(first[6]);
                    if (wait >= 45 && wait <= 360) {
                        options.add(new String[][] {first, second});
                    }
                }
            }
        }
        return options;
    }

    private static String segments(String[][] flights, String isoDate) {
        StringBuilder out = new StringBuilder();
        for (String[] f : flights) {
            int duration = minutes(f[6]) - minutes(f[5]);
            boolean nextDay = duration < 0;
            duration += nextDay ? 24 * 60 : 0;
            out.append(out.length() > 0 ? "," : "").append("{\"DepartureAirport\":{\"LocationCode\":\"").append(f[3])
                    .append("\"},\"ArrivalAirport\":{\"LocationCode\":\"").append(f[4])
                    .append("\"},\"DepartureDateTime\":\"").append(stamp(isoDate, f[5], false))
                    .append("\",\"ArrivalDateTime\":\"").append(stamp(isoDate, f[6], nextDay))
                    .append("\",\"FDType\":\"N\",\"FlightDuration\":\"").append(duration / 60).append(':')
                    .append(String.format(Locale.US, "%02d", duration % 60)).append("\",\"FlightNumber\":").append(f[2])
                    .append(",\"OpaqueType\":-1,\"MarketingAirline\":{\"Code\":\"").append(f[1])
                    .append("\"},\"OperatedByAirline\":{\"CompanyText\":\"").append(f[1])
                    .append("\"},\"Equipment\":{\"AirEquipType\":\"").append(f[10])
                    .append("\"},\"Flight\":{\"FlightType\":\"J\"},\"FlightCabin\":{\"CabinType\":\"Y\"},\"FlightClass\":{\"ClassType\":\"Y\"}}");
        }
        return out.toString();
    }

    private static String fare(String type, int count, double base, double taxes) {
        return String.format(Locale.US, "\"%s\":{\"BaseFare\":%.2f,\"TaxesandFees\":%.2f,\"Fees\":0,\"Discount\":0,\"Total%sFare\":%.2f}",
                type, base * count, taxes * count, type, (base + taxes) * count);
    }

    /** yyyy-MM-dd and HHmm to the reply's form, e.g. 10Jan2030T09:00 AM. */
    private static String stamp(String isoDate, String hhmm, boolean nextDay) {
        java.time.LocalDate day = java.time.LocalDate.parse(isoDate).plusDays(nextDay ? 1 : 0);
        java.time.LocalTime time = java.time.LocalTime.of(Integer.parseInt(hhmm.substring(0, 2)), Integer.parseInt(hhmm.substring(2)));
        return day.format(java.time.format.DateTimeFormatter.ofPattern("ddMMMyyyy", Locale.US)) + "T"
                + time.format(java.time.format.DateTimeFormatter.ofPattern("hh:mm a", Locale.US));
    }

    private static List<String> values(String json, String name) {
        List<String> found = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }

    private static String value(String json, String name) {
        List<String> found = values(json, name);
        return found.isEmpty() ? "" : found.get(0);
    }

    private static int number(String json, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\"\\s*:\\s*(\\d+)").matcher(json);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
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
