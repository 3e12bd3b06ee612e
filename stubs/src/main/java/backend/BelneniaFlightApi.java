package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The newer app's flight services on the stand-in backend: flight status (by flight number,
 * departing or arriving airport with a time window, or route, on the requested date), airport
 * weather, location suggestions, watched fares (per device; today's fare is the route's cheapest
 * direct one), flight search (the scheduled flights of each searched leg's
 * date, direct or with one connection, combined over the legs and priced per passenger), and the
 * booking of a searched trip (its verification, seat maps, booking and extras bought after it),
 * computed from backend/belnenia-flights.txt. The paths are the
 * ones the app's portals file names.
 */
public final class BelneniaFlightApi {

    public static final String FLIGHT_STATUS = "/air/flightstatus";
    public static final String LOCATION_SUGGEST = "/location/suggest";
    public static final String AIR_SEARCH = "/air/search";
    public static final String WATCH_MY_FARE = "/air/watchmyfare";
    public static final String VERIFY = "/air/verify";
    public static final String SEAT_MAP = "/air/seatmap";
    public static final String BOOKING = "/air/book";
    public static final String POST_BOOKING = "/air/extras";

    private static final int BY_FLIGHT = 1001;
    private static final int BY_DEPARTURE = 1002;
    private static final int BY_ARRIVAL = 1003;
    private static final int BY_ROUTE = 1004;

    private static final List<String[]> rows = BackendServer.rows("belnenia-flights.txt", -1);
    /** The fares each device watches: origin, destination, departure, return, trip type, fare then. */
    private static final Map<String, List<String[]>> watched = new java.util.concurrent.ConcurrentHashMap<>();
    /** The trips each search offered, by contract key and id: their flights per leg, dates and travellers. */
    private static final Map<String, Contract> contracts = new java.util.concurrent.ConcurrentHashMap<>();
    /** The bookings made: number to contract key and id. */
    private static final Map<Long, String> bookings = new java.util.concurrent.ConcurrentHashMap<>();
    /** The bookings paid with the test card 4000000000000341, which books but declines any later charge. */
    private static final java.util.Set<Long> noLaterCharges = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private static final java.util.concurrent.atomic.AtomicLong nextBooking = new java.util.concurrent.atomic.AtomicLong(40021001);

    /** A searched trip: its flights (per leg), the legs' dates, whether it is a round trip, and its travellers. */
    private static final class Contract {
        final List<String[][]> legs;
        final List<String> dates;
        final boolean roundTrip;
        final int adults;
        final int children;

        Contract(List<String[][]> legs, List<String> dates, boolean roundTrip, int adults, int children) {
            this.legs = legs;
            this.dates = dates;
            this.roundTrip = roundTrip;
            this.adults = adults;
            this.children = children;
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
        server.handle(WATCH_MY_FARE, BelneniaFlightApi::watchMyFare);
        server.handle(VERIFY, BelneniaFlightApi::verify);
        server.handle(SEAT_MAP, BelneniaFlightApi::seatMap);
        server.handle(BOOKING, BelneniaFlightApi::book);
        server.handle(POST_BOOKING, BelneniaFlightApi::postBooking);
        BelneniaFlightBookingOldApi.register(server);
        BelneniaInsuranceApi.register(server);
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
                        .append(field("city", a[2])).append(',').append(field("name", a[3])).append(',')
                        .append(field("country", a[6])).append('}');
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
        // The contract key names the search: its legs, dates and travellers.
        StringBuilder key = new StringBuilder();
        for (int leg = 0; leg < origins.size(); leg++) {
            key.append(origins.get(leg)).append('-').append(destinations.get(leg)).append('-').append(dates.get(leg)).append('/');
        }
        String cntKey = key.append('A').append(adults).append('C').append(children).toString();
        StringBuilder out = new StringBuilder("{\"IsSearchCompleted\":true,\"ContractIdsToDrop\":[],\"FlightResponse\":{\"FpSearch_AirLowFaresRS\":{")
                .append("\"CntKey\":\"").append(cntKey).append("\",\"VerificationEngines\":\"1\",")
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
            List<String[][]> chosen = new ArrayList<>();
            for (int leg = 0; leg < legs.size(); leg++) {
                chosen.add(legs.get(leg).get(pick[leg]));
                for (String[] f : legs.get(leg).get(pick[leg])) {
                    fare += Double.parseDouble(f[7]);
                    taxes += Double.parseDouble(f[8]);
                    seats = Math.min(seats, Integer.parseInt(f[9]));
                }
                StringBuilder ids = roundTrip && leg == 1 ? inIds : outIds;
                ids.append(ids.length() > 0 ? "," : "").append("\"L").append(leg).append('O').append(pick[leg]).append('"');
            }
            cheapest = cheapest == 0 ? fare + taxes : Math.min(cheapest, fare + taxes);
            contracts.put(cntKey + "#" + id, new Contract(chosen, dates, roundTrip, adults, children));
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

    /** A searched trip by the request's contract key and id, or null when no search offered it. */
    private static Contract contract(String body) {
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"ContractId\"\\s*:\\s*(\\d+)").matcher(body);
        return id.find() ? contracts.get(value(body, "ContractLocatorKey") + "#" + id.group(1)) : null;
    }

    /**
     * A searched trip's flight between the two airports, before it is booked: airline, flight
     * number, from, to, its index in the trip, and the trip's adults and children; null when the
     * trip (contract key#id) or the flight isn't there.
     */
    static String[] flightOf(String trip, String from, String to) {
        Contract c = contracts.get(trip);
        int index = 0;
        for (String[][] leg : c == null ? new ArrayList<String[][]>() : c.legs) {
            for (String[] f : leg) {
                if (f[3].equals(from) && f[4].equals(to)) {
                    return new String[] {f[1], f[2], f[3], f[4], String.valueOf(index), String.valueOf(c.adults), String.valueOf(c.children)};
                }
                index++;
            }
        }
        return null;
    }

    /** The airline of a searched trip's first flight (contract key#id), or null when no search offered it. */
    static String airlineOf(String trip) {
        Contract c = contracts.get(trip);
        return c == null ? null : c.legs.get(0)[0][1];
    }

    private static String[] row(String type) {
        for (String[] r : rows) {
            if (r[0].equals(type)) {
                return r;
            }
        }
        throw new IllegalStateException("no " + type + " row");
    }

    /** The flight's base fare now: a P row's when the fare changed since the search. */
    private static double baseFare(String[] flight) {
        for (String[] p : rows) {
            if (p[0].equals("P") && p[1].equals(flight[1]) && p[2].equals(flight[2])) {
                return Double.parseDouble(p[3]);
            }
        }
        return Double.parseDouble(flight[7]);
    }

    /** The flight's basic-economy fare (a B row), or null when it sells none. */
    private static String[] basicEconomy(String[] flight) {
        for (String[] b : rows) {
            if (b[0].equals("B") && b[1].equals(flight[1]) && b[2].equals(flight[2])) {
                return b;
            }
        }
        return null;
    }

    /** The trip's base fare and taxes for all its travellers (children pay three quarters of the fare), searched or now. */
    private static double[] price(Contract c, boolean now) {
        double fare = 0;
        double taxes = 0;
        for (String[][] leg : c.legs) {
            for (String[] f : leg) {
                fare += now ? baseFare(f) : Double.parseDouble(f[7]);
                taxes += Double.parseDouble(f[8]);
            }
        }
        return new double[] {fare * c.adults + fare * 0.75 * c.children, taxes * (c.adults + c.children)};
    }

    /**
     * A trip's verification: sold out when a flight has fewer seats left than it has travellers;
     * else its fare now (with the searched total when the fare changed), and the extras offered
     * (priced per traveller, bags per flight), the seat maps when every aircraft has one,
     * passports when it leaves the United States, and whether it is basic economy with its
     * restrictions and the upgrade offered.
     */
    private static void verify(HttpExchange exchange) throws IOException {
        Contract c = contract(BackendServer.body(exchange));
        if (c == null) {
            BackendServer.reply(exchange, 200, "application/json", "{\"Status\":4}");
            return;
        }
        int travelers = c.adults + c.children;
        boolean seatMaps = true;
        boolean abroad = false;
        int seatsLeft = Integer.MAX_VALUE;
        StringBuilder bags = new StringBuilder();
        String[] x = row("X");
        int flights = 0;
        List<String[]> basic = new ArrayList<>();
        StringBuilder eligible = new StringBuilder();
        for (String[][] leg : c.legs) {
            for (String[] f : leg) {
                seatsLeft = Math.min(seatsLeft, Integer.parseInt(f[9]));
                seatMaps &= seatRow(f[10]) != null;
                abroad |= !airport(f[3])[6].equals("US") || !airport(f[4])[6].equals("US");
                flights++;
                String[] b = basicEconomy(f);
                if (b != null) {
                    basic.add(b);
                    eligible.append(eligible.length() > 0 ? "," : "").append("{\"From\":\"").append(f[3]).append("\",\"To\":\"").append(f[4]).append("\"}");
                }
            }
            bags.append(bags.length() > 0 ? "," : "").append("{\"From\":\"").append(leg[0][3]).append("\",\"To\":\"")
                    .append(leg[leg.length - 1][4]).append("\",\"Options\":[{\"Bags\":1,\"Price\":").append(x[6]).append("}]}");
        }
        if (seatsLeft < travelers) {
            BackendServer.reply(exchange, 200, "application/json", "{\"Status\":3,\"SeatsLeft\":" + seatsLeft + "}");
            return;
        }
        double[] then = price(c, false);
        double[] now = price(c, true);
        boolean changed = Math.abs(then[0] - now[0]) > 0.005;
        // A trip is basic economy when every flight is; its upgrade is offered unless a flight names none ("-").
        StringBuilder basicEconomy = new StringBuilder("\"IsBasicEconomy\":").append(basic.size() == flights).append(',');
        if (basic.size() == flights) {
            basicEconomy.append("\"BasicEconomyRestrictions\":[\"").append(basic.stream().map(b -> b[6]).distinct().collect(java.util.stream.Collectors.joining("\",\""))).append("\"],");
            if (basic.stream().noneMatch(b -> b[4].equals("-"))) {
                basicEconomy.append(String.format(Locale.US, "\"BasicEconomyUpgrade\":{\"Price\":%.2f,\"From\":[\"%s\"],\"To\":\"%s\",\"Flights\":[%s]},",
                        basic.stream().mapToDouble(b -> Double.parseDouble(b[5])).sum() * travelers,
                        basic.stream().map(b -> b[3]).distinct().collect(java.util.stream.Collectors.joining("\",\"")), basic.get(0)[4], eligible));
            }
        }
        String reply = String.format(Locale.US, "{\"Status\":%d,\"BaseFare\":%.2f,\"Taxes\":%.2f,%s%s\"SeatsLeft\":%d,"
                        + "\"TravelProtection\":%.2f,\"TravelAssistClassic\":%.2f,\"FlexibleTicket\":%.2f,"
                        + "\"SupportPackages\":[{\"Type\":\"DEFAULT\",\"Price\":0},{\"Type\":\"PREMIUM\",\"Price\":%.2f},{\"Type\":\"PLATINUM\",\"Price\":%.2f}],"
                        + "\"Baggage\":{\"ServiceFee\":%s,\"Segments\":[%s]},\"SeatMapEnabled\":%b,\"PassportRequired\":%b}",
                changed ? 2 : 1, now[0], now[1], changed ? String.format(Locale.US, "\"OldTotal\":%.2f,", then[0] + then[1]) : "",
                basicEconomy, seatsLeft, Double.parseDouble(x[1]) * travelers, Double.parseDouble(x[2]) * travelers, Double.parseDouble(x[3]) * travelers,
                Double.parseDouble(x[4]) * travelers, Double.parseDouble(x[5]) * travelers, x[7], bags, seatMaps, abroad);
        BackendServer.reply(exchange, 200, "application/json", reply);
    }

    private static String[] seatRow(String equipment) {
        for (String[] m : rows) {
            if (m[0].equals("M") && m[1].equals(equipment)) {
                return m;
            }
        }
        return null;
    }

    private static boolean inRange(int row, String range) {
        String[] r = range.split("-");
        return row >= Integer.parseInt(r[0]) && row <= Integer.parseInt(r[r.length - 1]);
    }

    /**
     * The seat maps of a trip's flights: rows and seats as the aircraft's M row lays them out, the
     * kind and price of each seat by its row; some seats are taken (the same ones on every call).
     */
    private static void seatMap(HttpExchange exchange) throws IOException {
        Contract c = contract(BackendServer.body(exchange));
        if (c == null) {
            BackendServer.reply(exchange, 404, "application/json", "{\"error\":\"no such contract\"}");
            return;
        }
        StringBuilder out = new StringBuilder("{\"Segments\":[");
        int segment = 0;
        for (int leg = 0; leg < c.legs.size(); leg++) {
            for (String[] f : c.legs.get(leg)) {
                out.append(segment++ > 0 ? "," : "").append("{\"From\":\"").append(f[3]).append("\",\"To\":\"").append(f[4])
                        .append("\",\"Airline\":\"").append(f[1]).append("\",\"Flight\":\"").append(f[2])
                        .append("\",\"Return\":").append(c.roundTrip && leg == 1).append(",\"Rows\":[");
                String[] m = seatRow(f[10]);
                for (int r = m == null ? 1 : Integer.parseInt(m[2]); m != null && r <= Integer.parseInt(m[3]); r++) {
                    String type = inRange(r, m[6]) ? "CABIN_EXTRA" : inRange(r, m[5]) ? "PREFERRED" : "NORMAL";
                    String price = type.equals("CABIN_EXTRA") ? m[9] : type.equals("PREFERRED") ? m[8] : m[7];
                    out.append(r > Integer.parseInt(m[2]) ? "," : "").append("{\"Number\":").append(r).append(",\"Seats\":[");
                    for (int i = 0; i < m[4].length(); i++) {
                        char letter = m[4].charAt(i);
                        boolean taken = (r * 7 + i * 3 + Integer.parseInt(f[2])) % 5 == 0;
                        out.append(i > 0 ? "," : "").append(letter == '-' ? "{\"Letter\":\"\",\"Type\":\"AISLE\",\"Available\":false,\"Price\":0}"
                                : "{\"Letter\":\"" + letter + "\",\"Type\":\"" + type + "\",\"Available\":" + !taken + ",\"Price\":" + price + "}");
                    }
                    out.append("]}");
                }
                out.append("]}");
            }
        }
        BackendServer.reply(exchange, 200, "application/json", out.append("]}").toString());
    }

    /**
     * A booking: one named traveller per searched traveller, and a card with a number that passes
     * the Luhn check, an expiry not past and a 3 or 4 digit security code; the test card
     * 4000000000000002 is declined (4000000000000341 books, but declines the extras charged later).
     * A booked trip gets its booking number and the trip's fare with taxes for the travellers booked.
     */
    private static void book(HttpExchange exchange) throws IOException {
        String body = BackendServer.body(exchange);
        Contract c = contract(body);
        String error = null;
        String code = null;
        List<String> first = values(body, "FirstName");
        List<String> last = values(body, "LastName");
        String number = value(body, "Number");
        String expiry = value(body, "Expiry");
        if (c == null) {
            code = "EXPIRED";
            error = "This trip can no longer be booked. Please search again.";
        } else if (first.size() != c.adults + c.children || first.stream().anyMatch(String::isEmpty) || last.stream().anyMatch(String::isEmpty)) {
            code = "TRAVELERS";
            error = "Every traveler needs a first and a last name.";
        } else if (!luhn(number) || !expiry.matches("(0[1-9]|1[0-2])/(\\d{2}|\\d{4})") || !value(body, "SecurityCode").matches("\\d{3,4}")
                || java.time.YearMonth.of(Integer.parseInt(expiry.substring(3)) % 100 + 2000, Integer.parseInt(expiry.substring(0, 2)))
                .isBefore(java.time.YearMonth.now())) {
            code = "CARD_INVALID";
            error = "Please check the card's number, expiry and security code.";
        } else if (number.equals("4000000000000002")) {
            code = "CARD_DECLINED";
            error = "The card was declined. Please use another card.";
        }
        if (error != null) {
            BackendServer.reply(exchange, 200, "application/json", "{\"Status\":\"ERROR\"," + field("Code", code) + "," + field("Message", error) + "}");
            return;
        }
        long booking = nextBooking.getAndIncrement();
        bookings.put(booking, value(body, "ContractLocatorKey"));
        if (number.equals("4000000000000341")) {
            noLaterCharges.add(booking);
        }
        // The trip's fare now for the travellers booked: children at the child fare, the others at the adult one.
        int children = (int) values(body, "Type").stream().filter("CHILD"::equals).count();
        double[] price = price(new Contract(c.legs, c.dates, c.roundTrip, first.size() - children, children), true);
        BackendServer.reply(exchange, 200, "application/json", String.format(Locale.US, "{\"Status\":\"OK\",\"BookingNumber\":%d,\"Total\":%.2f}",
                booking, price[0] + price[1]));
    }

    /** An extra bought after the booking: taken for a booking this server made, charged to its card. */
    private static void postBooking(HttpExchange exchange) throws IOException {
        java.util.regex.Matcher number = java.util.regex.Pattern.compile("\"BookingNumber\"\\s*:\\s*(\\d+)").matcher(BackendServer.body(exchange));
        long booking = number.find() ? Long.parseLong(number.group(1)) : 0;
        BackendServer.reply(exchange, 200, "application/json", !bookings.containsKey(booking)
                ? "{\"Status\":\"ERROR\",\"Code\":\"NO_BOOKING\",\"Message\":\"No such booking.\"}"
                : noLaterCharges.contains(booking) ? "{\"Status\":\"ERROR\",\"Code\":\"CARD_DECLINED\",\"Message\":\"The card was declined.\"}"
                : "{\"Status\":\"OK\"}");
    }

    private static boolean luhn(String number) {
        if (!number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** Watch my fare: GET lists a device's watched fares; POST watches one, or stops watching it. */
    private static void watchMyFare(HttpExchange exchange) throws IOException {
        if (exchange.getRequestMethod().equals("GET")) {
            List<String[]> fares = watched.getOrDefault(query(exchange).getOrDefault("deviceId", ""), new ArrayList<>());
            StringBuilder items = new StringBuilder();
            for (String[] f : fares) {
                double now = cheapest(f[1], f[2]) + (f[4].isEmpty() ? 0 : cheapest(f[2], f[1]));
                items.append(items.length() > 0 ? "," : "").append('{').append(field("recentsearchid", f[0])).append(',')
                        .append(field("origincode", f[1])).append(',').append(field("destinationcode", f[2])).append(',')
                        .append(field("departuredate", f[3])).append(',').append(field("returndate", f[4])).append(',')
                        .append(field("triptype", f[5])).append(",\"originalfare\":").append(f[6])
                        .append(",\"currentfare\":").append(now).append('}');
            }
            BackendServer.reply(exchange, 200, "application/json", "{\"status\":\"success\",\"items\":[" + items + "]}");
            return;
        }
        String body = BackendServer.body(exchange);
        List<String[]> fares = watched.computeIfAbsent(value(body, "deviceId"), device -> new java.util.concurrent.CopyOnWriteArrayList<>());
        String origin = value(body, "origincode");
        String destination = value(body, "destinationcode");
        String depart = value(body, "departuredate");
        String[] same = null;
        for (String[] f : fares) {
            if (f[1].equals(origin) && f[2].equals(destination) && f[3].equals(depart)) {
                same = f;
            }
        }
        if (body.contains("\"stopwatching\":true")) {
            fares.remove(same);
            BackendServer.reply(exchange, 200, "application/json", "{\"status\":\"success\",\"message\":\"stopped\",\"code\":\"200\"}");
        } else if (same != null || origin.isEmpty() || cheapest(origin, destination) == 0) {
            BackendServer.reply(exchange, 200, "application/json", "{\"status\":\"failure\",\"message\":\""
                    + (same != null ? "already watched" : "no such route") + "\",\"code\":\"409\"}");
        } else {
            java.util.regex.Matcher fare = java.util.regex.Pattern.compile("\"originalfare\"\\s*:\\s*([0-9.]+)").matcher(body);
            fares.add(new String[] {String.valueOf(fares.size() + 1), origin, destination, depart, value(body, "returndate"),
                    value(body, "triptype"), fare.find() ? fare.group(1) : "0"});
            BackendServer.reply(exchange, 200, "application/json", "{\"status\":\"success\",\"message\":\"watching\",\"code\":\"200\"}");
        }
    }

    /** The cheapest direct fare with taxes from -> to, or 0 when nobody flies it direct. */
    private static double cheapest(String from, String to) {
        double cheapest = 0;
        for (String[] f : rows) {
            if (f[0].equals("S") && f[3].equalsIgnoreCase(from) && f[4].equalsIgnoreCase(to)) {
                double fare = Double.parseDouble(f[7]) + Double.parseDouble(f[8]);
                cheapest = cheapest == 0 ? fare : Math.min(cheapest, fare);
            }
        }
        return cheapest;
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
                    .append("\"},\"Flight\":{\"FlightType\":\"J\"},\"FlightCabin\":{\"CabinType\":\"Y\"},\"FlightClass\":{\"ClassType\":\"Y\"},\"IsUpgradable\":")
                    .append(basicEconomy(f) != null).append('}');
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
        return new String[] {"A", code, code, code, "0", "0", "US"};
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
