package backend;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Travel insurance and travel assist bought for a booked flight (the newer app's booking
 * service): taken once per booking GUID and service, for a positive amount (for the insurance
 * offered right after a booking, that booking's quote); the answer carries the amount charged.
 */
public final class BelneniaInsuranceApi {

    public static final String PURCHASE = "/air/bookingsvc/insurance";

    /** The services bought: GUID and service type. */
    private static final Set<String> bought = ConcurrentHashMap.newKeySet();

    private BelneniaInsuranceApi() {
    }

    public static void register(BackendServer server) {
        server.handle(PURCHASE, BelneniaInsuranceApi::purchase);
    }

    private static void purchase(HttpExchange exchange) throws IOException {
        try {
            JSONObject criteria = new JSONObject(BackendServer.body(exchange));
            String guid = criteria.optString("GUID");
            double amount = criteria.optDouble("amount", 0);
            if (!(amount > 0) && criteria.optBoolean("isBookingNextInsurance")) {
                // Offered right after the booking: the booking's own insurance quote.
                amount = BelneniaFlightBookingOldApi.insuranceQuote(guid);
            }
            if (guid.isEmpty() || !(amount > 0)) {
                BackendServer.reply(exchange, 400, "application/json", "{\"Message\":\"No booking or amount given.\"}");
            } else if (!bought.add(guid + "|" + criteria.optString("serviceType"))) {
                BackendServer.reply(exchange, 409, "application/json", "{\"Message\":\"This service is already on your booking.\"}");
            } else {
                BackendServer.reply(exchange, 200, "application/json", "{\"Status\":\"OK\",\"Amount\":" + amount + "}");
            }
        } catch (JSONException e) {
            BackendServer.reply(exchange, 400, "application/json", "{\"Message\":\"Bad request\"}");
        }
    }
}
