package backend;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The newer app's hotel and car services on the stand-in backend, computed from the request and
 * backend/belnenia-hotelcar.json: the hotels of a stay (nightly rates by the guests of the
 * fullest room), a hotel's rooms with their rates night by night (weekends cost 10% more), its
 * pictures and its reviews page, a room's price (taxes, protection), coupons, bookings (the card
 * must pass the Luhn check and not be expired; the coupon and protection chosen count in the booked
 * total) and travel protection for a booked stay; place details by code. The paths are the ones
 * the app's portals file names.
 * <p>
 * Cars: the vendors at the pick-up place's counters with each vehicle class, priced by the day
 * (every started 24 hours is a day) with 15% taxes, a one-way charge when the drop-off is in
 * another place, coupons (off the taxed total), and bookings (the driver's name and age and a
 * valid card).
 */
public final class BelneniaHotelCarApi {

    /** Request bodies of the bookings made, in order. */
    public static final List<String> BOOKINGS = new CopyOnWriteArrayList<>();

    private static final Map<String, Double> BOOKED_TOTALS = new ConcurrentHashMap<>();
    private static JSONObject data;

    private BelneniaHotelCarApi() {
    }

    /** Starts the server if needed, registers these services on it and returns it. */
    public static BackendServer start() {
        BackendServer server = BelneniaFlightApi.start();
        server.handle("/hotel/search", BelneniaHotelCarApi::hotelSearch);
        server.handle("/hotel/booking", BelneniaHotelCarApi::hotelBooking);
        server.handle("/hotel/images/", BelneniaHotelCarApi::hotelImage);
        server.handle("/car/search", BelneniaHotelCarApi::carSearch);
        server.handle("/car/booking", BelneniaHotelCarApi::carBooking);
        server.handle("/location/hotel", BelneniaHotelCarApi::location);
        server.handle("/location/car", BelneniaHotelCarApi::location);
        server.handle("/location/air", BelneniaHotelCarApi::location);
        server.handle("/location/zip", BelneniaHotelCarApi::location);
        return server;
    }

    static synchronized JSONObject data() {
        if (data == null) {
            try (InputStream in = BelneniaHotelCarApi.class.getResourceAsStream("belnenia-hotelcar.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                data = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return data;
    }

    private interface Answer {
        JSONObject answer(JSONObject request, String path) throws Refused, JSONException;
    }

    /** A request the service turns down, with its status and message. */
    static final class Refused extends Exception {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static void serve(HttpExchange exchange, Answer answer) throws IOException {
        try {
            JSONObject request = new JSONObject(BackendServer.body(exchange));
            BackendServer.reply(exchange, 200, "application/json", answer.answer(request, exchange.getRequestURI().getPath()).toString());
        } catch (Refused refused) {
            BackendServer.reply(exchange, refused.status, "application/json", "{\"error\":" + JSONObject.quote(refused.getMessage()) + "}");
        } catch (JSONException | RuntimeException e) {
            BackendServer.reply(exchange, 400, "application/json", "{\"error\":\"bad request\"}");
        }
    }

    // ---- hotels --------------------------------------------------------------------------------

    private static void hotelSearch(HttpExchange exchange) throws IOException {
        serve(exchange, (request, path) -> {
            if (path.endsWith("/details")) {
                return hotelDetails(request);
            }
            if (path.endsWith("/price")) {
                return roomPrice(request);
            }
            return hotels(request);
        });
    }

    static JSONObject hotels(JSONObject request) throws Refused, JSONException {
        Stay stay = new Stay(request);
        String city = cityOf(request.optString("location"));
        JSONArray found = new JSONArray();
        JSONArray hotels = data().getJSONArray("hotels");
        for (int i = 0; i < hotels.length(); i++) {
            JSONObject hotel = hotels.getJSONObject(i);
            if (!hotel.getString("city").equalsIgnoreCase(city) || stay.fullestRoom() > hotel.getInt("maxGuests")
                    || stay.rooms.length() > hotel.getInt("roomsLeft")) {
                continue;
            }
            double nightly = round(hotel.getDouble("baseRate") * stay.guestFactor());
            JSONObject out = new JSONObject()
                    .put("id", hotel.getString("id")).put("engine", "E1").put("name", hotel.getString("name"))
                    .put("currency", "USD").put("nightlyRate", nightly)
                    .put("originalRate", hotel.has("promo") ? round(nightly * 1.2) : nightly)
                    .put("stars", hotel.getDouble("stars")).put("guestRating", hotel.getDouble("guestRating"))
                    .put("distance", hotel.getDouble("distance")).put("latitude", hotel.getString("latitude"))
                    .put("longitude", hotel.getString("longitude")).put("roomsLeft", hotel.getInt("roomsLeft"))
                    .put("rank", hotel.getInt("rank")).put("city", city).put("address", hotel.getString("address"))
                    .put("amenities", hotel.getJSONObject("amenities"));
            if (hotel.has("promo")) {
                out.put("promo", hotel.getString("promo"));
            }
            found.put(out);
        }
        return new JSONObject().put("hotels", found);
    }

    static JSONObject hotelDetails(JSONObject request) throws Refused, JSONException {
        Stay stay = new Stay(request);
        JSONObject hotel = hotel(request.optString("hotel"));
        JSONArray rooms = new JSONArray();
        JSONArray types = hotel.getJSONArray("rooms");
        for (int i = 0; i < types.length(); i++) {
            JSONObject type = types.getJSONObject(i);
            JSONArray daily = new JSONArray();
            double perRoom = 0;
            for (LocalDate night = stay.checkIn; night.isBefore(stay.checkOut); night = night.plusDays(1)) {
                double rate = nightRate(hotel, type, stay, night);
                perRoom += rate;
                daily.put(new JSONObject().put("date", night.toString()).put("rate", rate).put("originalRate", rate));
            }
            double total = round(perRoom * stay.rooms.length());
            rooms.put(new JSONObject().put("code", type.getString("code")).put("rateType", "PUB")
                    .put("name", type.getString("name")).put("bed", type.getString("bed"))
                    .put("description", type.getString("bed") + ", " + hotel.getString("description"))
                    .put("ratePlan", "Room only").put("cancellationPolicy", type.getString("policy"))
                    .put("available", type.optBoolean("available", true)).put("nights", stay.nights())
                    .put("nightlyRate", round(perRoom / stay.nights())).put("originalRate", round(perRoom / stay.nights()))
                    .put("total", total).put("taxes", round(total * data().getDouble("taxRate")))
                    .put("amenities", values(hotel.getJSONObject("amenities")))
                    .put("dailyRates", daily));
        }
        JSONObject place = place(hotel.getString("city"));
        return new JSONObject().put("name", hotel.getString("name")).put("description", hotel.getString("description"))
                .put("stars", hotel.getDouble("stars")).put("guestRating", hotel.getDouble("guestRating"))
                .put("reviews", String.valueOf(hotel.getInt("reviews"))).put("reviewsUrl", hotel.getString("reviewsUrl"))
                .put("distance", hotel.getDouble("distance"))
                .put("latitude", hotel.getString("latitude")).put("longitude", hotel.getString("longitude"))
                .put("address", hotel.getString("address")).put("city", hotel.getString("city"))
                .put("state", place != null ? place.getString("state") : "").put("country", place != null ? place.getString("country") : "")
                .put("zip", hotel.getString("zip")).put("images", images(hotel)).put("rooms", rooms)
                .put("soldOut", false);
    }

    /** The hotel's pictures, on this server. */
    private static JSONArray images(JSONObject hotel) throws JSONException {
        JSONArray images = new JSONArray();
        JSONArray paths = hotel.getJSONArray("images");
        for (int i = 0; i < paths.length(); i++) {
            images.put(BackendServer.start().url() + paths.getString(i));
        }
        return images;
    }

    /** A picture a hotel lists: a plain PNG tile coloured after its path. */
    private static void hotelImage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean listed = false;
        try {
            JSONArray hotels = data().getJSONArray("hotels");
            for (int i = 0; i < hotels.length() && !listed; i++) {
                listed = contains(hotels.getJSONObject(i).getJSONArray("images"), path);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (!listed) {
            BackendServer.reply(exchange, 404, "application/json", "{\"error\":\"no such picture\"}");
            return;
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int[] tile = new int[320 * 200];
        java.util.Arrays.fill(tile, path.hashCode() & 0xFFFFFF);
        image.setRGB(0, 0, 320, 200, tile, 0, 320);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    static JSONObject roomPrice(JSONObject request) throws Refused, JSONException {
        Stay stay = new Stay(request);
        JSONObject hotel = hotel(request.optString("hotel"));
        JSONObject type = roomType(hotel, request.optString("room"));
        if (!type.optBoolean("available", true)) {
            return new JSONObject().put("soldOut", true);
        }
        double subtotal = subtotal(hotel, type, stay);
        double taxes = round(subtotal * data().getDouble("taxRate"));
        return new JSONObject().put("taxes", taxes).put("serviceFee", 0)
                .put("insurance", Math.max(15, round(subtotal * data().getDouble("insuranceRate"))))
                .put("total", round(subtotal + taxes)).put("cancellationPolicy", type.getString("policy"))
                .put("disclaimer", "Rates are per room per night before taxes.").put("soldOut", false);
    }

    private static void hotelBooking(HttpExchange exchange) throws IOException {
        serve(exchange, (request, path) -> {
            if (path.endsWith("/promo")) {
                return promo(request);
            }
            if (path.endsWith("/insurance/price")) {
                Double total = BOOKED_TOTALS.get(request.optString("guid"));
                if (total == null) {
                    throw new Refused(404, "No booking with this reference.");
                }
                return new JSONObject().put("amount", Math.max(15, round(total * data().getDouble("insuranceRate"))));
            }
            if (path.endsWith("/insurance")) {
                if (!BOOKED_TOTALS.containsKey(request.optString("guid"))) {
                    throw new Refused(404, "No booking with this reference.");
                }
                return new JSONObject().put("amount", request.getDouble("amount"));
            }
            return bookHotel(request);
        });
    }

    static JSONObject promo(JSONObject request) throws JSONException {
        JSONObject codes = data().getJSONObject("promoCodes");
        String code = request.optString("code").trim().toUpperCase(Locale.US);
        if (!codes.has(code)) {
            return new JSONObject().put("applied", false).put("discount", 0).put("message", "This promo code is not valid.");
        }
        double discount = -round(request.optDouble("total", 0) * codes.getDouble(code));
        return new JSONObject().put("applied", true).put("discount", discount).put("message", "Promo code accepted.");
    }

    static JSONObject bookHotel(JSONObject request) throws Refused, JSONException {
        Stay stay = new Stay(request);
        JSONObject hotel = hotel(request.optString("hotel"));
        JSONObject type = roomType(hotel, request.optString("room"));
        if (!type.optBoolean("available", true)) {
            return new JSONObject().put("soldOut", true);
        }
        JSONArray guests = request.optJSONArray("guests");
        if (guests == null || guests.length() != stay.rooms.length()) {
            throw new Refused(400, "Each room needs a guest name.");
        }
        for (int i = 0; i < guests.length(); i++) {
            if (guests.getJSONObject(i).optString("firstName").isEmpty() || guests.getJSONObject(i).optString("lastName").isEmpty()) {
                throw new Refused(400, "Each room needs a guest name.");
            }
        }
        checkCard(request.optJSONObject("payment"), stay.checkIn);
        double subtotal = subtotal(hotel, type, stay);
        double total = round(subtotal * (1 + data().getDouble("taxRate")));
        // The coupon comes off the taxed total (as the promo check prices it); protection is added.
        JSONObject codes = data().getJSONObject("promoCodes");
        String code = request.optString("coupon").trim().toUpperCase(Locale.US);
        total = round(total - (codes.has(code) ? round(total * codes.getDouble(code)) : 0)
                + (request.optBoolean("insurance") ? Math.max(15, round(subtotal * data().getDouble("insuranceRate"))) : 0));
        String number = "H" + String.format(Locale.US, "%06d", Math.abs((request.toString() + BOOKINGS.size()).hashCode()) % 1000000);
        String guid = "G-" + number + "-" + stay.checkIn;
        BOOKINGS.add(request.toString());
        BOOKED_TOTALS.put(guid, total);
        return new JSONObject().put("bookingNumber", number).put("guid", guid).put("confirmation", "CNF" + number.substring(1))
                .put("message", "Your stay at " + hotel.getString("name") + " is booked.").put("soldOut", false);
    }

    private static double nightRate(JSONObject hotel, JSONObject type, Stay stay, LocalDate night) throws JSONException {
        double rate = hotel.getDouble("baseRate") * type.getDouble("factor") * stay.guestFactor();
        if (night.getDayOfWeek() == DayOfWeek.FRIDAY || night.getDayOfWeek() == DayOfWeek.SATURDAY) {
            rate *= 1.1;
        }
        return round(rate);
    }

    private static double subtotal(JSONObject hotel, JSONObject type, Stay stay) throws JSONException {
        double perRoom = 0;
        for (LocalDate night = stay.checkIn; night.isBefore(stay.checkOut); night = night.plusDays(1)) {
            perRoom += nightRate(hotel, type, stay, night);
        }
        return round(perRoom * stay.rooms.length());
    }

    private static JSONObject hotel(String id) throws Refused, JSONException {
        JSONArray hotels = data().getJSONArray("hotels");
        for (int i = 0; i < hotels.length(); i++) {
            if (hotels.getJSONObject(i).getString("id").equals(id)) {
                return hotels.getJSONObject(i);
            }
        }
        throw new Refused(404, "No hotel " + id + ".");
    }

    private static JSONObject roomType(JSONObject hotel, String code) throws Refused, JSONException {
        JSONArray rooms = hotel.getJSONArray("rooms");
        for (int i = 0; i < rooms.length(); i++) {
            if (rooms.getJSONObject(i).getString("code").equals(code)) {
                return rooms.getJSONObject(i);
            }
        }
        throw new Refused(404, "No room " + code + ".");
    }

    /** The stay a request asks for: dates and rooms (each with its adults and children). */
    static final class Stay {
        final LocalDate checkIn;
        final LocalDate checkOut;
        final JSONArray rooms;

        Stay(JSONObject request) throws Refused {
            try {
                checkIn = LocalDate.parse(request.getString("checkIn"));
                checkOut = LocalDate.parse(request.getString("checkOut"));
            } catch (JSONException | DateTimeParseException e) {
                throw new Refused(400, "Dates must be yyyy-MM-dd.");
            }
            if (!checkOut.isAfter(checkIn)) {
                throw new Refused(400, "Check-out must be after check-in.");
            }
            rooms = request.optJSONArray("rooms");
            if (rooms == null || rooms.length() == 0) {
                throw new Refused(400, "At least one room.");
            }
        }

        int nights() {
            return (int) ChronoUnit.DAYS.between(checkIn, checkOut);
        }

        /** The most guests (adults and children) in one room. */
        int fullestRoom() throws JSONException {
            int most = 0;
            for (int i = 0; i < rooms.length(); i++) {
                JSONObject room = rooms.getJSONObject(i);
                JSONArray children = room.optJSONArray("children");
                most = Math.max(most, room.getInt("adults") + (children != null ? children.length() : 0));
            }
            return most;
        }

        /** 15% more for each adult beyond two in the fullest room. */
        double guestFactor() throws JSONException {
            int most = 0;
            for (int i = 0; i < rooms.length(); i++) {
                most = Math.max(most, rooms.getJSONObject(i).getInt("adults"));
            }
            return 1 + 0.15 * Math.max(0, most - 2);
        }
    }

    // ---- places and payment --------------------------------------------------------------------

    private static void location(HttpExchange exchange) throws IOException {
        serve(exchange, (request, path) -> {
            JSONObject place = place(request.optString("code"));
            if (place == null) {
                return new JSONObject();
            }
            String code = request.optString("code").trim().toUpperCase(Locale.US);
            return new JSONObject().put("location", new JSONObject().put("locationID", code)
                    .put("displayText", place.getString("city") + ", " + place.getString("state"))
                    .put("displayName", place.getString("city")).put("cityName", place.getString("city"))
                    .put("stateName", place.getString("state")).put("countryName", place.getString("country"))
                    .put("sourceType", path.substring(path.lastIndexOf('/') + 1)));
        });
    }

    private static JSONArray values(JSONObject object) throws JSONException {
        JSONArray values = new JSONArray();
        for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            values.put(object.get(keys.next()));
        }
        return values;
    }

    private static boolean contains(JSONArray array, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (value.equals(array.getString(i))) {
                return true;
            }
        }
        return false;
    }

    /** The place with this code, airport code or city name; null when there is none. */
    static JSONObject place(String code) throws JSONException {
        String key = code == null ? "" : code.trim();
        JSONArray places = data().getJSONArray("places");
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            if (place.getString("code").equalsIgnoreCase(key) || place.getString("city").equalsIgnoreCase(key)
                    || contains(place.getJSONArray("airports"), key.toUpperCase(Locale.US))) {
                return place;
            }
        }
        return null;
    }

    private static String cityOf(String code) throws JSONException {
        JSONObject place = place(code);
        return place != null ? place.getString("city") : code;
    }

    /**
     * A card the service accepts: a number passing the Luhn check, an expiry (MM/YY or MM/YYYY)
     * not before the month of {@code on}, a 3 or 4 digit code; a saved card needs only its id.
     */
    static void checkCard(JSONObject payment, LocalDate on) throws Refused {
        if (payment == null) {
            throw new Refused(402, "Payment details are missing.");
        }
        if (!payment.optString("savedCardId").isEmpty()) {
            return;
        }
        String number = payment.optString("cardNumber").replace(" ", "");
        if (!luhn(number)) {
            throw new Refused(402, "The card was declined.");
        }
        String expiry = payment.optString("expiry");
        if (!expiry.matches("(0[1-9]|1[0-2])/(\\d{2}|\\d{4})")) {
            throw new Refused(402, "The card's expiry date is not valid.");
        }
        int month = Integer.parseInt(expiry.substring(0, 2));
        int year = Integer.parseInt(expiry.substring(3));
        if (year < 100) {
            year += 2000;
        }
        if (LocalDate.of(year, month, 1).plusMonths(1).isBefore(on.withDayOfMonth(1).plusMonths(1))) {
            throw new Refused(402, "The card has expired.");
        }
        if (!payment.optString("cvv").matches("\\d{3,4}")) {
            throw new Refused(402, "The card's security code is not valid.");
        }
    }

    static boolean luhn(String number) {
        if (!number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    // ---- cars ----------------------------------------------------------------------------------

    /** Request bodies of the car bookings made, in order. */
    public static final List<String> CAR_BOOKINGS = new CopyOnWriteArrayList<>();

    private static void carSearch(HttpExchange exchange) throws IOException {
        serve(exchange, (request, path) -> path.endsWith("/details") ? carDetails(request) : cars(request));
    }

    private static void carBooking(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().endsWith("/coupon")) {
            try {
                BackendServer.reply(exchange, 200, "text/xml", coupon(new JSONObject(BackendServer.body(exchange))));
            } catch (JSONException | Refused | RuntimeException e) {
                BackendServer.reply(exchange, 400, "application/json", "{\"error\":\"bad request\"}");
            }
            return;
        }
        serve(exchange, (request, path) -> bookCar(request));
    }

    /** A rental's places and times. */
    static final class Rental {
        final JSONObject pickupPlace;
        final JSONObject dropOffPlace;
        final java.time.LocalDateTime pickup;
        final java.time.LocalDateTime dropOff;

        Rental(JSONObject request) throws Refused, JSONException {
            pickupPlace = place(request.optString("pickup"));
            String dropOffCode = request.optString("dropOff");
            dropOffPlace = dropOffCode.isEmpty() ? pickupPlace : place(dropOffCode);
            if (pickupPlace == null || dropOffPlace == null) {
                throw new Refused(404, "No cars are rented at this place.");
            }
            try {
                pickup = java.time.LocalDateTime.parse(request.optString("pickupDateTime"));
                dropOff = java.time.LocalDateTime.parse(request.optString("dropOffDateTime"));
            } catch (DateTimeParseException e) {
                throw new Refused(400, "The pick-up and drop-off times are needed.");
            }
            if (!dropOff.isAfter(pickup)) {
                throw new Refused(400, "The drop-off must be after the pick-up.");
            }
        }

        /** Every started 24 hours is a day, at least one. */
        int days() {
            long minutes = ChronoUnit.MINUTES.between(pickup, dropOff);
            return (int) Math.max(1, (minutes + 24 * 60 - 1) / (24 * 60));
        }

        boolean oneWay() throws JSONException {
            return !pickupPlace.getString("code").equals(dropOffPlace.getString("code"));
        }
    }

    /** The offers of a rental, numbered in a fixed order (vendor, counter, vehicle). */
    static JSONArray offers(Rental rental) throws JSONException {
        JSONArray offers = new JSONArray();
        JSONArray vendors = data().getJSONArray("vendors");
        JSONArray vehicles = data().getJSONArray("vehicles");
        int number = 0;
        for (int v = 0; v < vendors.length(); v++) {
            JSONObject vendor = vendors.getJSONObject(v);
            JSONObject dropOffCounter = rental.oneWay() ? counter(vendor, rental.dropOffPlace, null) : null;
            if (rental.oneWay() && dropOffCounter == null) {
                continue;
            }
            JSONArray counters = vendor.getJSONArray("locations");
            for (int c = 0; c < counters.length(); c++) {
                JSONObject counter = carLocation(counters.getString(c));
                if (!counter.getString("place").equals(rental.pickupPlace.getString("code"))) {
                    continue;
                }
                for (int k = 0; k < vehicles.length(); k++) {
                    number++;
                    offers.put(new JSONObject().put("id", String.format(Locale.US, "R%02d", number)).put("vendor", vendor)
                            .put("pickupLocation", counter).put("dropOffLocation", dropOffCounter != null ? dropOffCounter : counter)
                            .put("vehicle", vehicles.getJSONObject(k)));
                }
            }
        }
        return offers;
    }

    private static JSONObject counter(JSONObject vendor, JSONObject place, String preferred) throws JSONException {
        JSONArray counters = vendor.getJSONArray("locations");
        for (int c = 0; c < counters.length(); c++) {
            JSONObject counter = carLocation(counters.getString(c));
            if (counter.getString("place").equals(place.getString("code"))) {
                return counter;
            }
        }
        return null;
    }

    private static JSONObject carLocation(String id) throws JSONException {
        JSONArray locations = data().getJSONArray("carLocations");
        for (int i = 0; i < locations.length(); i++) {
            if (locations.getJSONObject(i).getString("id").equals(id)) {
                return locations.getJSONObject(i);
            }
        }
        throw new JSONException("no counter " + id);
    }

    /**
     * An offer's money for the rental, on a daily rate plan with unlimited mileage (the codes the
     * app reads: Daily, UNL), all paid at the counter, less the coupon's share when one is given;
     * the coupon comes off after tax, as the app's review takes it off the taxed total.
     */
    static JSONObject priced(JSONObject offer, Rental rental, double couponRate) throws JSONException {
        JSONObject vendor = offer.getJSONObject("vendor");
        JSONObject vehicle = offer.getJSONObject("vehicle");
        int days = rental.days();
        double daily = round(vehicle.getDouble("dailyRate") * vendor.getDouble("factor"));
        double base = round(daily * days);
        double discount = -round(base * couponRate);
        double oneWay = rental.oneWay() ? data().getDouble("oneWayCharge") : 0;
        double taxes = round((base + oneWay) * data().getDouble("carTaxRate"));
        double total = round(base + discount + oneWay + taxes);
        JSONObject pickup = offer.getJSONObject("pickupLocation");
        return new JSONObject().put("id", offer.getString("id")).put("companyCode", vendor.getString("code"))
                .put("companyName", vendor.getString("name")).put("pickupLocationId", pickup.getString("id"))
                .put("dropOffLocationId", offer.getJSONObject("dropOffLocation").getString("id"))
                .put("minAge", data().getInt("carMinimumAge")).put("maxAge", 99)
                .put("vehicle", vehicle).put("dailyRate", daily).put("hourlyRate", round(daily / 4)).put("days", days)
                .put("base", base).put("discount", discount).put("dropOffCharge", oneWay).put("taxes", taxes).put("total", total)
                .put("payNow", 0).put("payAtDesk", total).put("rentalPeriod", "Daily")
                .put("ratePlan", "Daily").put("mileage", "UNL").put("currency", "USD");
    }

    static JSONObject cars(JSONObject request) throws Refused, JSONException {
        Rental rental = new Rental(request);
        if (rental.pickup.isBefore(java.time.LocalDateTime.now().minusHours(1))) {
            throw new Refused(400, "The pick-up time has passed.");
        }
        JSONArray offers = offers(rental);
        JSONArray rates = new JSONArray();
        JSONArray locations = new JSONArray();
        java.util.Set<String> listed = new java.util.HashSet<>();
        for (int i = 0; i < offers.length(); i++) {
            JSONObject offer = offers.getJSONObject(i);
            rates.put(priced(offer, rental, 0));
            for (String end : new String[]{"pickupLocation", "dropOffLocation"}) {
                JSONObject location = offer.getJSONObject(end);
                if (listed.add(location.getString("id"))) {
                    locations.put(location);
                }
            }
        }
        return new JSONObject().put("contractLocatorKey", "CLK-" + rental.pickupPlace.getString("code") + "-" + rental.pickup)
                .put("days", rental.days()).put("locations", locations).put("rates", rates);
    }

    private static JSONObject offer(Rental rental, String id) throws Refused, JSONException {
        JSONArray offers = offers(rental);
        for (int i = 0; i < offers.length(); i++) {
            if (offers.getJSONObject(i).getString("id").equals(id)) {
                return offers.getJSONObject(i);
            }
        }
        throw new Refused(404, "This car is no longer available.");
    }

    static JSONObject carDetails(JSONObject request) throws Refused, JSONException {
        Rental rental = new Rental(request);
        JSONObject offer = offer(rental, request.optString("id"));
        JSONObject rate = priced(offer, rental, 0);
        JSONArray taxes = new JSONArray().put(new JSONObject().put("description", "Sales tax and airport fees (15%)")
                .put("amount", rate.getDouble("taxes")).put("included", false));
        return rate.put("pickupLocation", offer.getJSONObject("pickupLocation")).put("dropOffLocation", offer.getJSONObject("dropOffLocation"))
                .put("phone", offer.getJSONObject("vendor").getString("phone")).put("rentalDesk", "In the terminal")
                .put("rateBreakup", new JSONArray().put(new JSONObject().put("type", "Daily").put("count", String.valueOf(rental.days()))))
                .put("taxBreakup", taxes).put("policies", data().getJSONArray("carPolicies"))
                .put("locationKey", "LK-" + offer.getJSONObject("pickupLocation").getString("id"));
    }

    /** A coupon in the coupon document the app reads: its discount is negative when it applies. */
    static String coupon(JSONObject request) throws Refused, JSONException {
        Rental rental = new Rental(request);
        JSONObject offer = offer(rental, request.optString("id"));
        String code = request.optString("code").trim().toUpperCase(Locale.US);
        JSONObject coupons = data().getJSONObject("carCoupons");
        boolean known = coupons.has(code);
        double discount = known ? priced(offer, rental, coupons.getDouble(code)).getDouble("discount") : 0;
        return "<VehicleDiscountCouponRS_V2><DiscountCouponLocatorKey>DCK-" + code + "</DiscountCouponLocatorKey>"
                + "<CouponCode>" + code + "</CouponCode><TotalDiscount>" + discount + "</TotalDiscount>"
                + "<AppliedCouponDiscount>" + known + "</AppliedCouponDiscount><PlainTextMessage>"
                + (known ? "Coupon applied." : "This coupon is not valid.") + "</PlainTextMessage></VehicleDiscountCouponRS_V2>";
    }

    static JSONObject bookCar(JSONObject request) throws Refused, JSONException {
        Rental rental = new Rental(request);
        JSONObject offer = offer(rental, request.optString("id"));
        JSONObject driver = request.optJSONObject("driver");
        if (driver == null || driver.optString("firstName").trim().isEmpty() || driver.optString("lastName").trim().isEmpty()) {
            throw new Refused(400, "The driver's name is needed.");
        }
        int age;
        try {
            age = Integer.parseInt(driver.optString("age").trim());
        } catch (NumberFormatException e) {
            age = data().getInt("carMinimumAge");
        }
        if (age < data().getInt("carMinimumAge")) {
            throw new Refused(400, "The driver must be at least " + data().getInt("carMinimumAge") + ".");
        }
        checkCard(request.optJSONObject("payment"), rental.pickup.toLocalDate());
        String code = request.optString("coupon").trim().toUpperCase(Locale.US);
        JSONObject coupons = data().getJSONObject("carCoupons");
        JSONObject car = priced(offer, rental, coupons.has(code) ? coupons.getDouble(code) : 0)
                .put("pickupLocation", offer.getJSONObject("pickupLocation")).put("dropOffLocation", offer.getJSONObject("dropOffLocation"));
        String number = "C" + String.format(Locale.US, "%06d", Math.abs((request.toString() + CAR_BOOKINGS.size()).hashCode()) % 1000000);
        CAR_BOOKINGS.add(request.toString());
        return new JSONObject().put("bookingNumber", number).put("confirmation", offer.getJSONObject("vendor").getString("code") + number.substring(1))
                .put("guid", "G-" + number).put("status", "Confirmed").put("car", car);
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
