package backend;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * Stand-in for the check-my-booking service of the older flight booking screens: finds a booking
 * of belnenia-bookings-old.json by e-mail, last name and the phone number (or its last four
 * digits) or zip code, and answers its details.
 */
public final class BelneniaFlightBookingOldApi {
    public static final String RETRIEVE = "/air/bookingsvc/retrieve";

    private static final JSONArray bookings;

    static {
        try (InputStream in = BelneniaFlightBookingOldApi.class.getResourceAsStream("/backend/belnenia-bookings-old.json")) {
            bookings = new JSONObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next())
                    .getJSONArray("bookings");
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private BelneniaFlightBookingOldApi() {
    }

    /** Registers these services on {@code server}. */
    public static void register(BackendServer server) {
        server.handle(RETRIEVE, BelneniaFlightBookingOldApi::retrieve);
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
}
