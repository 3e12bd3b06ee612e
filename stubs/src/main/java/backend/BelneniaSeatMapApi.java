package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The newer app's seat map services for a booking made before: the bookings of an email and a
 * traveller's last name, one booking's flights with its travellers' seats, one flight's seat map
 * (seats other travellers hold are taken; before booking, of a searched trip's flight for its
 * unnamed travellers), and booking seats (a taken seat is refused), computed
 * from backend/belnenia-seatmaps.txt. The app posts its request models as JSON and reads the
 * answers into its seat models, so the field names are theirs.
 */
public final class BelneniaSeatMapApi {

    private static final List<String[]> rows = BackendServer.rows("belnenia-seatmaps.txt", -1);
    /** Seats booked here: booking id and flight index to traveller id and seat. */
    private static final Map<String, Map<Integer, String>> booked = new ConcurrentHashMap<>();
    /** The place and kind each seat booked here was booked as: booking id, flight index and seat to both. */
    private static final Map<String, String[]> kinds = new ConcurrentHashMap<>();


    private BelneniaSeatMapApi() {
    }

    /** Starts the server if needed, registers these services (and the flight ones) and returns it. */
    public static BackendServer start() {
        BackendServer server = BelneniaFlightApi.start();
        server.handle("/seatmap", BelneniaSeatMapApi::seatMap);
        return server;
    }

    /** Forgets the seats booked here. */
    public static void reset() {
        booked.clear();
        kinds.clear();
    }

    private static void seatMap(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = BackendServer.body(exchange);
        if (path.endsWith("/bookings")) {
            bookings(exchange, value(body, "emailId"), value(body, "lastName"));
        } else if (path.endsWith("/booking")) {
            String id = body.trim().replace("\"", "");
            reply(exchange, find("B", id) == null ? null : booking(id), "No booking " + id + ".");
        } else if (path.endsWith("/map")) {
            map(exchange, body);
        } else if (path.endsWith("/book")) {
            book(exchange, body);
        } else {
            reply(exchange, null, "Unknown service.");
        }
    }

    private static void reply(HttpExchange exchange, String json, String refusal) throws IOException {
        if (json == null) {
            BackendServer.reply(exchange, 404, "application/json", "{\"Message\":" + quote(refusal) + "}");
        } else {
            BackendServer.reply(exchange, 200, "application/json", json);
        }
    }

    /** The bookings made with the email in which a traveller has the last name. */
    private static void bookings(HttpExchange exchange, String email, String lastName) throws IOException {
        StringBuilder out = new StringBuilder();
        for (String[] b : rows) {
            if (!b[0].equals("B") || !b[3].equalsIgnoreCase(email.trim())) {
                continue;
            }
            boolean traveller = false;
            for (String[] p : rows(b[1], "P")) {
                traveller |= p[4].equalsIgnoreCase(lastName.trim());
            }
            if (!traveller) {
                continue;
            }
            List<String[]> flights = rows(b[1], "F");
            String[] first = flights.get(0);
            String[] last = flights.get(flights.size() - 1);
            out.append(out.length() == 0 ? "" : ",").append("{\"BookingGUID\":").append(quote(b[1]))
                    .append(",\"BookingNumber\":").append(quote(b[2]))
                    .append(",\"FromCity\":").append(quote(first[5]))
                    .append(",\"ToCity\":").append(quote(flights.size() > 1 && last[6].equals(first[5]) ? last[5] : last[6]))
                    .append(",\"AirlineName\":").append(quote(first[3]))
                    .append(",\"DepartureDateTime\":").append(quote(first[7]))
                    .append(",\"BookedOn\":").append(quote(b[4])).append("}");
        }
        reply(exchange, out.length() == 0 ? null : "{\"flightBookings\":[" + out + "]}",
                "No booking matches this email and last name.");
    }

    /** A booking's flights, each with its travellers' booked seats (none for a traveller without one), as the app's seat listing reads it. */
    private static String booking(String id) {
        String[] b = find("B", id);
        StringBuilder flights = new StringBuilder();
        for (String[] f : rows(id, "F")) {
            int index = Integer.parseInt(f[2]);
            Map<Integer, String> seats = booked.getOrDefault(id + "/" + index, new LinkedHashMap<>());
            StringBuilder travellers = new StringBuilder();
            for (String[] p : rows(id, "P")) {
                String seat = seats.get(Integer.parseInt(p[2]));
                if (seat == null) {
                    continue;
                }
                float[] price = price(seat);
                // The seat's place and kind as the booking named them.
                String[] kind = kinds.getOrDefault(id + "/" + index + "/" + seat, new String[] {location(seat), price[0] > 0 ? "PaidSeat" : "NONE"});
                travellers.append(travellers.length() == 0 ? "" : ",").append("{\"travellerDetails\":").append(passenger(p))
                        .append(",\"seatNo\":").append(quote(seat))
                        .append(",\"seatStatus\":\"CONFIRMED\"")
                        .append(",\"seatType\":").append(quote(kind[0]))
                        .append(",\"paidSeatType\":").append(quote(kind[1]))
                        .append(",\"basePrice\":").append(price[0]).append(",\"tax\":").append(price[1])
                        .append(",\"totalAmount\":").append(price[0] + price[1])
                        .append(",\"segmentId\":").append(index).append("}");
            }
            flights.append(flights.length() == 0 ? "" : ",").append("[{\"airlineName\":").append(quote(f[3]))
                    .append(",\"flightNumber\":").append(quote(f[4]))
                    .append(",\"departureCityCode\":").append(quote(f[5]))
                    .append(",\"arrivalCityCode\":").append(quote(f[6]))
                    .append(",\"segmentId\":").append(quote(f[2])).append("},[").append(travellers).append("]]");
        }
        StringBuilder verbiage = new StringBuilder();
        for (String[] f : rows(id, "F")) {
            if (verbiage.indexOf(quote(f[3]) + ":") < 0) {
                verbiage.append(verbiage.length() == 0 ? "" : ",").append(quote(f[3])).append(":").append(verbiage(f[3]));
            }
        }
        return "{\"flightSegmentList\":[" + flights + "],\"cardType\":" + quote(b[5]) + ",\"partialCardNumber\":" + quote(b[6])
                + ",\"ESACharge\":" + quote(b[7]) + ",\"bookingGUID\":" + quote(id) + ",\"totalPassengers\":" + rows(id, "P").size()
                + ",\"passengerDetails\":" + passengers(id) + ",\"isPostBooking\":false,\"isSeatSelectorAvailable\":true,\"airlinesVerbiageList\":{" + verbiage + "}}";
    }

    /** The seat map of the booking's flight between the two airports asked for. */
    private static void map(HttpExchange exchange, String body) throws IOException {
        String id = value(body, "bookingGUID");
        String[] flight = null;
        for (String[] f : rows(id, "F")) {
            if (f[5].equals(value(body, "departureCityCode")) && f[6].equals(value(body, "arrivalCityCode"))) {
                flight = f;
            }
        }
        // Before booking, the id is the searched trip's and its travellers have no names yet.
        String[] trip = find("B", id) == null ? BelneniaFlightApi.flightOf(id, value(body, "departureCityCode"), value(body, "arrivalCityCode")) : null;
        List<String[]> travellers = rows(id, "P");
        if (trip != null) {
            flight = new String[] {"F", id, trip[4], trip[0], trip[1], trip[2], trip[3]};
            for (int i = 0; i < Integer.parseInt(trip[5]) + Integer.parseInt(trip[6]); i++) {
                travellers.add(new String[] {"P", id, String.valueOf(i), "Traveler", String.valueOf(i + 1), i < Integer.parseInt(trip[5]) ? "ADULT" : "CHILD"});
            }
        }
        if (flight == null) {
            reply(exchange, null, "No seat map for this flight.");
            return;
        }
        int index = Integer.parseInt(flight[2]);
        Map<Integer, String> own = booked.getOrDefault(id + "/" + index, new LinkedHashMap<>());
        List<String> taken = taken(flight, id);
        String[] cabin = find("C", null);
        StringBuilder seatRows = new StringBuilder();
        for (int row = Integer.parseInt(cabin[1]); row <= Integer.parseInt(cabin[2]); row++) {
            StringBuilder seats = new StringBuilder();
            for (char column : cabin[3].toCharArray()) {
                String seat = row + "" + column;
                float[] price = price(seat);
                seats.append(seats.length() == 0 ? "" : ",").append("{\"columnName\":").append(quote(String.valueOf(column)))
                        .append(",\"seatAvailability\":").append(quote(taken.contains(seat) || own.containsValue(seat) ? "Occupied" : "Available"))
                        .append(",\"seatType\":").append(quote(location(seat)))
                        // A priced seat is a paid one; any other an ordinary seat (no characteristic).
                        .append(",\"seatCharacteristics\":").append(quote(price[0] > 0 ? "PaidSeat" : ""))
                        .append(",\"seatCharacteristicsArray\":[").append(quote(price[0] > 0 ? "PaidSeat" : "")).append("]")
                        .append(",\"seatPaxAndPricingDetailsSO\":{\"seatPricingInfoSO\":{\"basePrice\":").append(price[0])
                        .append(",\"tax\":").append(price[1]).append(",\"totalPrice\":").append(price[0] + price[1]).append("}}}");
            }
            seatRows.append(seatRows.length() == 0 ? "" : ",").append("{\"rowIndex\":").append(row).append(",\"seats\":[").append(seats).append("]}");
        }
        StringBuilder bookedSeats = new StringBuilder();
        for (Map.Entry<Integer, String> seat : own.entrySet()) {
            bookedSeats.append(bookedSeats.length() == 0 ? "" : ",").append("{\"paxId\":").append(seat.getKey())
                    .append(",\"seatNo\":").append(quote(seat.getValue())).append(",\"seatStatus\":\"CONFIRMED\"}");
        }
        String details = "{\"AirLineName\":" + quote(flight[3]) + ",\"FlightNumber\":" + flight[4]
                + ",\"DepartureCityCode\":" + quote(flight[5]) + ",\"ArrivalCityCode\":" + quote(flight[6])
                + ",\"SegmentId\":" + index + ",\"bookedSeats\":[" + bookedSeats + "],\"seatMapSO\":{\"seatMapRows\":[" + seatRows + "]}}";
        reply(exchange, "{\"seatMapResultObject\":{\"flightDetailsList\":[" + details + "],\"passengerList\":" + passengers(travellers)
                + ",\"bookingGUID\":" + quote(id) + ",\"isPostBookingSeatMap\":" + (trip != null) + "},"
                + "\"seatVerbiageDataSO\":" + verbiage(flight[3]) + ","
                + "\"seatMapRequestSO\":{\"tripType\":" + quote(rows(id, "F").size() > 1 ? "ROUND_TRIP" : "ONE_WAY") + "}}", null);
    }

    /** Books the travellers' picked seats on one flight; a seat someone holds is refused. */
    private static void book(HttpExchange exchange, String body) throws IOException {
        String id = value(body, "bookingGUID");
        int index = number(body, "segmentId");
        String[] flight = null;
        for (String[] f : rows(id, "F")) {
            if (Integer.parseInt(f[2]) == index) {
                flight = f;
            }
        }
        if (flight == null) {
            reply(exchange, null, "No booking " + id + ".");
            return;
        }
        List<String> taken = taken(flight, id);
        Map<Integer, String> picks = new LinkedHashMap<>();
        Matcher seat = Pattern.compile("\\{[^{}]*\"columnNumber\"[^{}]*\\}").matcher(body);
        while (seat.find()) {
            String number = number(seat.group(), "rowNumber") + value(seat.group(), "columnNumber");
            if (taken.contains(number) || picks.containsValue(number)) {
                reply(exchange, null, "Seat " + number + " is no longer available. Pick another seat.");
                return;
            }
            picks.put(number(seat.group(), "paxId"), number);
            if (!value(seat.group(), "seatLocationType").isEmpty() && !value(seat.group(), "paidSeatType").isEmpty()) {
                kinds.put(id + "/" + index + "/" + number, new String[] {value(seat.group(), "seatLocationType"), value(seat.group(), "paidSeatType")});
            }
        }
        booked.computeIfAbsent(id + "/" + index, k -> new ConcurrentHashMap<>()).putAll(picks);
        reply(exchange, booking(id), null);
    }

    /** The seats other travellers hold on the flight: the listed ones and those booked here on other bookings. */
    private static List<String> taken(String[] flight, String id) {
        List<String> taken = new ArrayList<>();
        String[] listed = find("T", flight[3] + "|" + flight[4]);
        if (listed != null) {
            for (String s : listed[3].split(",")) {
                taken.add(s.trim());
            }
        }
        for (String[] other : rows) {
            if (other[0].equals("F") && !other[1].equals(id) && other[3].equals(flight[3]) && other[4].equals(flight[4])) {
                taken.addAll(booked.getOrDefault(other[1] + "/" + other[2], new LinkedHashMap<>()).values());
            }
        }
        return taken;
    }

    /** The airline's seat map wording: its heading and seat legend. */
    private static String verbiage(String airline) {
        return "{\"mainTitle\":\"Pick your seats\",\"airlineCode\":" + quote(airline)
                + ",\"seatLegend\":{\"AS\":\"Available seat\",\"SS\":\"Selected seat\",\"US\":\"Unavailable seat\"}}";
    }

    private static float[] price(String seat) {
        String[] cabin = find("C", null);
        return seat.startsWith(cabin[1]) ? new float[] {Float.parseFloat(cabin[4]), Float.parseFloat(cabin[5])} : new float[] {0, 0};
    }

    private static String location(String seat) {
        char column = seat.charAt(seat.length() - 1);
        String letters = find("C", null)[3];
        int at = letters.indexOf(column);
        return at == 0 || at == letters.length() - 1 ? "WINDOW" : at == letters.length() / 2 - 1 || at == letters.length() / 2 ? "AISLE" : "MIDDLE";
    }

    private static String passengers(String id) {
        return passengers(rows(id, "P"));
    }

    private static String passengers(List<String[]> travellers) {
        StringBuilder out = new StringBuilder();
        for (String[] p : travellers) {
            out.append(out.length() == 0 ? "" : ",").append(passenger(p));
        }
        return "[" + out + "]";
    }

    private static String passenger(String[] p) {
        return "{\"paxId\":" + p[2] + ",\"firstName\":" + quote(p[3]) + ",\"lastName\":" + quote(p[4]) + ",\"paxType\":" + quote(p[5]) + "}";
    }

    private static List<String[]> rows(String id, String kind) {
        List<String[]> found = new ArrayList<>();
        for (String[] r : rows) {
            if (r[0].equals(kind) && r[1].equals(id)) {
                found.add(r);
            }
        }
        return found;
    }

    /** The first row of the kind whose key fields (joined by |) are {@code key}; any row of the kind for null. */
    private static String[] find(String kind, String key) {
        for (String[] r : rows) {
            if (r[0].equals(kind) && (key == null || String.join("|", java.util.Arrays.copyOfRange(r, 1, 1 + key.split("\\|").length)).equals(key))) {
                return r;
            }
        }
        return null;
    }

    private static String value(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    private static int number(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(\\d+)").matcher(json);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
