package backend;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the check-my-booking service of the older flight booking screens: finds a booking
 * of belnenia-bookings-old.json by e-mail, last name and the phone number (or its last four
 * digits) or zip code, and answers its details. A booking's flight watcher alerts are checked,
 * subscribed and cancelled here too, kept in memory by booking GUID, and a booking's card check
 * answers whether its card was approved, is still pending or was declined (with the page where the
 * payment is updated). Paid baggage: the bags each flight's airline sells are offered to every
 * traveller (lap infants aside), and the bags chosen are charged at the data file's prices, with a
 * service fee per traveller and flight with bags.
 */
public final class BelneniaFlightBookingOldApi {
    public static final String RETRIEVE = "/air/bookingsvc/retrieve";
    public static final String TERMINAL_MAPS = "/air/bookingsvc/terminalmaps";
    public static final String FLIGHT_WATCHER = "/air/bookingsvc/flightwatcher";
    public static final String BAGGAGE = "/air/bookingsvc/baggage";
    public static final String BAGGAGE_BOOK = "/air/bookingsvc/baggage/book";
    public static final String BOOKING_STATUS = "/air/bookingsvc/bookingstatus";
    public static final String BOOK = "/air/bookingsvc/book";

    private static final JSONArray bookings;
    private static final JSONArray terminalMaps;
    private static final double flightWatcherPrice;
    private static final JSONObject baggageOffers;
    private static final double baggageServiceFeePerPax;
    private static final double insurancePerTraveler;
    private static final JSONArray soldOutContracts;
    /** The bookings made here: contract to the first traveller's last name, and GUID to traveller count. */
    private static final Map<String, String> bookedContracts = new ConcurrentHashMap<>();
    private static final Map<String, Integer> bookedTravelers = new ConcurrentHashMap<>();
    private static final java.util.concurrent.atomic.AtomicLong nextBooking = new java.util.concurrent.atomic.AtomicLong(51007001);
    private static final Map<String, JSONObject> watchers = new ConcurrentHashMap<>();

    static {
        try (InputStream in = BelneniaFlightBookingOldApi.class.getResourceAsStream("/backend/belnenia-bookings-old.json")) {
            JSONObject data = new JSONObject(BackendServer.fromToday(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()));
            bookings = data.getJSONArray("bookings");
            terminalMaps = data.getJSONArray("terminalMaps");
            flightWatcherPrice = data.getDouble("flightWatcherPrice");
            baggageOffers = data.getJSONObject("baggage").getJSONObject("offers");
            baggageServiceFeePerPax = data.getJSONObject("baggage").getDouble("serviceFeePerPax");
            insurancePerTraveler = data.getDouble("insurancePerTraveler");
            soldOutContracts = data.getJSONArray("soldOutContracts");
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private BelneniaFlightBookingOldApi() {
    }

    /** Forgets the flight watchers subscribed here. */
    public static void reset() {
        watchers.clear();
    }

    /** Registers these services on {@code server}. */
    public static void register(BackendServer server) {
        server.handle(RETRIEVE, BelneniaFlightBookingOldApi::retrieve);
        server.handle(TERMINAL_MAPS, BelneniaFlightBookingOldApi::terminalMaps);
        server.handle(FLIGHT_WATCHER, BelneniaFlightBookingOldApi::flightWatcher);
        server.handle(BAGGAGE, BelneniaFlightBookingOldApi::baggage);
        server.handle(BAGGAGE_BOOK, BelneniaFlightBookingOldApi::bookBaggage);
        server.handle(BOOKING_STATUS, BelneniaFlightBookingOldApi::bookingStatus);
        server.handle(BOOK, BelneniaFlightBookingOldApi::book);
    }

    private static void retrieve(HttpExchange exchange) throws IOException {
        try {
            JSONObject login = new JSONObject(BackendServer.body(exchange));
            String email = login.optString("email");
            String lastName = login.optString("lastname");
            String phoneOrZip = login.optString("zipcodeOrPhone").replace(" ", "");
            for (int i = 0; i < bookings.length(); i++) {
                JSONObject booking = bookings.getJSONObject(i);
                String phone = booking.getString("phone");
                if (booking.getString("email").equalsIgnoreCase(email)
                        && booking.getString("lastName").equalsIgnoreCase(lastName)
                        && !phoneOrZip.isEmpty()
                        && (phoneOrZip.equals(booking.getString("zip")) || phoneOrZip.equals(phone)
                        || (phoneOrZip.length() == 4 && phone.endsWith(phoneOrZip)))) {
                    BackendServer.reply(exchange, 200, "application/json", booking.getJSONObject("details").toString());
                    return;
                }
            }
            BackendServer.reply(exchange, 404, "application/json",
                    "{\"Message\":\"We could not find a booking with these details.\"}");
        } catch (JSONException e) {
            BackendServer.reply(exchange, 400, "application/json", "{\"Message\":\"Bad request\"}");
        }
    }

    /** The maps of the airports asked for, in the data file's order. */
    private static void terminalMaps(HttpExchange exchange) throws IOException {
        try {
            JSONArray airports = new JSONObject(BackendServer.body(exchange)).optJSONArray("airportCodes");
            JSONArray maps = new JSONArray();
            for (int i = 0; i < terminalMaps.length(); i++) {
                JSONObject map = terminalMaps.getJSONObject(i);
                for (int a = 0; airports != null && a < airports.length(); a++) {
                    if (map.getString("airportCode").equalsIgnoreCase(airports.getString(a))) {
                        maps.put(map);
                    }
                }
            }
            BackendServer.reply(exchange, 200, "application/json", maps.toString());
        } catch (JSONException e) {
            BackendServer.reply(exchange, 400, "application/json", "{\"Message\":\"Bad request\"}");
        }
    }

    /**
     * A check ("state" SUBSCRIBE) answers the booking's alerts, or its e-mail and the price when it
     * has none; "state" CANCEL drops them; a subscription ("typeOfService") stores where they go.
     */
    private static void flightWatcher(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = new JSONObject(BackendServer.body(exchange));
            String guid = request.optString("bookingGUID");
            JSONObject booking = booking(guid);
            if (booking == null) {
                BackendServer.reply(exchange, 404, "application/json", "{\"Message\":\"No such booking\"}");
                return;
            }
            if (request.has("typeOfService")) {
                JSONObject watcher = new JSONObject().put("emailId", request.optString("emailId"))
                        .put("phoneNumber", request.optString("mobileNumber"))
                        .put("serviceProvider", request.optString("carrierType").isEmpty() ? "NONE" : request.optString("carrierType"));
                watchers.put(guid, watcher);
                String to = request.optString("emailId").isEmpty() ? request.optString("mobileNumber") : request.optString("emailId");
                BackendServer.reply(exchange, 200, "application/json", new JSONObject().put("isSuccess", true)
                        .put("totalAmount", flightWatcherPrice).put("message", "Flight alerts will be sent to " + to + ".").toString());
                return;
            }
            if ("CANCEL".equalsIgnoreCase(request.optString("state"))) {
                watchers.remove(guid);
            }
            JSONObject watcher = watchers.get(guid);
            JSONObject answer = new JSONObject().put("bookingGUID", guid).put("amount", flightWatcherPrice)
                    .put("isAlreadyAdded", watcher != null);
            if (watcher != null) {
                answer.put("emailId", watcher.getString("emailId")).put("phoneNumber", watcher.getString("phoneNumber"))
                        .put("serviceProvider", watcher.getString("serviceProvider"));
            } else {
                answer.put("emailId", request.optString("email", booking.getString("email"))).put("serviceProvider", "NONE");
            }
            BackendServer.reply(exchange, 200, "application/json", answer.toString());
        } catch (JSONException e) {
            BackendServer.reply(exchange, 400, "application/json", "{\"Message\":\"Bad request\"}");
        }
    }

    /** The booking in the data file whose details carry {@code guid}, or null. */
    private static JSONObject booking(String guid) throws JSONException {
        for (int i = 0; i < bookings.length(); i++) {
            if (bookings.getJSONObject(i).getJSONObject("details").getString("guid").equals(guid)) {
                return bookings.getJSONObject(i);
            }
        }
        return null;
    }

    /** The airline (marketing carrier code) of each flight of a booking's segments, by bound in order. */
    private static JSONArray flightAirlines(JSONArray segments) throws JSONException {
        JSONArray airlines = new JSONArray();
        int bound = Integer.MIN_VALUE;
        for (int i = 0; segments != null && i < segments.length(); i++) {
            JSONObject segment = segments.getJSONObject(i);
            if (segment.optInt("boundType") != bound) {
                bound = segment.optInt("boundType");
                airlines.put(segment.getJSONObject("marketingAirline").getString("code"));
            }
        }
        return airlines;
    }

    /**
     * The booking sent, answered with each flight's bags for every traveller: a traveller-to-bags
     * map written as [traveller, bags] pairs, none checked, and the service fee per traveller.
     */
    private static void baggage(HttpExchange exchange) throws IOException {
        try {
            JSONObject booking = new JSONObject(BackendServer.body(exchange));
            JSONArray airlines = flightAirlines(booking.optJSONArray("flightSegmentArray"));
            JSONArray flights = new JSONArray();
            for (int f = 0; f < airlines.length(); f++) {
                JSONArray offers = baggageOffers.optJSONArray(airlines.getString(f));
                if (offers == null) {
                    BackendServer.reply(exchange, 404, "application/json", "{\"Message\":\"No paid baggage for this trip\"}");
                    return;
                }
                JSONArray travelers = booking.getJSONArray("travelers");
                JSONArray pairs = new JSONArray();
                for (int t = 0; t < travelers.length(); t++) {
                    JSONObject traveler = travelers.getJSONObject(t);
                    if ("INFANTINLAP".equals(traveler.optString("paxType"))) {
                        continue;
                    }
                    JSONArray bags = new JSONArray();
                    for (int o = 0; o < offers.length(); o++) {
                        bags.put(new JSONObject().put("baggageType", offers.getJSONObject(o).getString("baggageType"))
                                .put("baggagePrice", offers.getJSONObject(o).getDouble("price"))
                                .put("paxOrder", traveler.getInt("paxOrder")).put("isDepartBaggage", f == 0));
                    }
                    pairs.put(new JSONArray().put(traveler).put(bags));
                }
                flights.put(new JSONObject().put("isOutboundFlight", f == 0).put("hashMap", pairs));
            }
            booking.put("addPaidBaggageViewModel", flights).put("baggageServiceFeePerPax", baggageServiceFeePerPax);
            BackendServer.reply(exchange, 200, "application/json", booking.toString());
        } catch (JSONException e) {
            BackendServer.reply(exchange, 400, "application/json", "{\"Message\":\"Bad request\"}");
        }
    }

    /**
     * Charges the bags chosen on each flight of a booking (by GUID) at the prices of the flight's
     * airline: answers the bags' amount and the service fee, charged once per traveller and flight
     * with bags. No bag at all, or a bag the airline does not sell, is refused.
     */
    private static void bookBaggage(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = new JSONObject(BackendServer.body(exchange));
            JSONObject found = booking(request.optString("guid"));
            if (found == null) {
                BackendServer.reply(exchange, 404, "application/json", "{\"Message\":\"No such booking\"}");
                return;
            }
            JSONObject booking = found.getJSONObject("details");
            JSONArray airlines = flightAirlines(booking.optJSONArray("flightSegmentArray"));
            JSONArray flights = request.getJSONArray("flights");
            double amount = 0;
            double fee = 0;
            for (int f = 0; f < flights.length() && f < airlines.length(); f++) {
                JSONArray offers = baggageOffers.optJSONArray(airlines.getString(f));
                java.util.Set<Integer> travelers = new java.util.HashSet<>();
                JSONArray bags = flights.getJSONArray(f);
                for (int b = 0; b < bags.length(); b++) {
                    JSONObject bag = bags.getJSONObject(b);
                    Double price = null;
                    for (int o = 0; offers != null && o < offers.length(); o++) {
                        if (offers.getJSONObject(o).getString("baggageType").equalsIgnoreCase(bag.optString("baggageType"))) {
                            price = offers.getJSONObject(o).getDouble("price");
                        }
                    }
                    if (price == null) {
                        BackendServer.reply(exchange, 400, "application/json", "{\"Message\":\"This bag is not sold on this flight\"}");
                        return;
                    }
                    amount += price;
                    travelers.add(bag.getInt("paxOrder"));
                }
                fee += travelers.size() * baggageServiceFeePerPax;
            }
            if (amount == 0) {
                BackendServer.reply(exchange, 400, "application/json", "{\"Message\":\"No bags chosen\"}");
                return;
            }
            BackendServer.reply(exchange, 200, "application/json", new JSONObject().put("totalBaggageAmount", amount)
                    .put("totalBaggageServiceFee", fee).toString());
        } catch (JSONException e) {
            BackendServer.reply(exchange, 400, "application/json", "{\"Message\":\"Bad request\"}");
        }
    }

    /**
     * A booking's status by GUID: 1 booked, 2 card still pending, 3 card declined (then with the
     * address of the page where the payment is updated); an unknown booking is not found.
     */
    private static void bookingStatus(HttpExchange exchange) throws IOException {
        try {
            String guid = new JSONObject(BackendServer.body(exchange)).optString("bookingGUID");
            JSONObject booking = booking(guid);
            if (booking == null) {
                BackendServer.reply(exchange, 404, "application/json", "{\"Message\":\"No such booking\"}");
                return;
            }
            String card = booking.optString("cardStatus", "APPROVED");
            JSONObject answer = new JSONObject().put("BookingStatus",
                    "DECLINED".equals(card) ? 3 : "PENDING".equals(card) ? 2 : 1);
            if ("DECLINED".equals(card)) {
                answer.put("CcdUrl", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/payment/update?guid=" + guid);
            }
            BackendServer.reply(exchange, 200, "application/json", answer.toString());
        } catch (JSONException e) {
            BackendServer.reply(exchange, 400, "application/json", "{\"Message\":\"Bad request\"}");
        }
    }

    /**
     * Books a contract for the travellers named: each needs a first and a last name, no two may
     * share both, a contract the data file lists as sold out is refused as such, and a contract
     * already booked for the same lead traveller is refused with the code that sends the traveller
     * to check my booking. A booking gets the next number and a GUID.
     */
    private static void book(HttpExchange exchange) throws IOException {
        try {
            JSONObject request = new JSONObject(BackendServer.body(exchange));
            JSONArray travelers = request.optJSONArray("travelers");
            java.util.Set<String> names = new java.util.HashSet<>();
            String error = null;
            String code = null;
            for (int i = 0; travelers != null && i < travelers.length(); i++) {
                JSONObject traveler = travelers.getJSONObject(i);
                String first = traveler.optString("firstName").trim();
                String last = traveler.optString("lastName").trim();
                if (first.isEmpty() || last.isEmpty()) {
                    code = "TRAVELERS";
                    error = "Every traveler needs a first and a last name.";
                } else if (!names.add((first + " " + last).toLowerCase())) {
                    code = "FPWB A9120";
                    error = "Two travelers have the same name.";
                }
            }
            String contract = request.optString("contractId");
            String lead = travelers == null || travelers.length() == 0 ? "" : travelers.getJSONObject(0).optString("lastName").trim();
            boolean soldOut = false;
            for (int i = 0; i < soldOutContracts.length(); i++) {
                soldOut |= soldOutContracts.getString(i).equals(contract);
            }
            if (error == null && soldOut) {
                BackendServer.reply(exchange, 200, "application/json", new JSONObject().put("wasSoldout", true)
                        .put("errorCode", "SOLD_OUT").put("errorMessage", "This flight is sold out.").toString());
                return;
            }
            if (error == null && (contract.isEmpty() || names.isEmpty())) {
                code = "TRAVELERS";
                error = "No trip or travelers given.";
            } else if (error == null && lead.equalsIgnoreCase(bookedContracts.putIfAbsent(contract, lead))) {
                code = "FPWB A9118";
                error = "This trip is already booked for " + lead + ". Sign in to check my booking to see it.";
            }
            if (error != null) {
                BackendServer.reply(exchange, 200, "application/json",
                        new JSONObject().put("errorCode", code).put("errorMessage", error).toString());
                return;
            }
            long number = nextBooking.getAndIncrement();
            String guid = java.util.UUID.nameUUIDFromBytes(("booking " + number).getBytes(StandardCharsets.UTF_8)).toString();
            bookedTravelers.put(guid, names.size());
            BackendServer.reply(exchange, 200, "application/json",
                    new JSONObject().put("bookingNumber", String.valueOf(number)).put("bookingGUID", guid).toString());
        } catch (JSONException e) {
            BackendServer.reply(exchange, 400, "application/json", "{\"Message\":\"Bad request\"}");
        }
    }

    /** The travel insurance price of a booking made here (per traveller), or 0 for another booking. */
    static double insuranceQuote(String guid) {
        Integer travelers = bookedTravelers.get(guid);
        return travelers == null ? 0 : travelers * insurancePerTraveler;
    }
}
