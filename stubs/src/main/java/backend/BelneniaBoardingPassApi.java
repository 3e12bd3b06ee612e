package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.regex.Pattern;

/**
 * The newer app's boarding-pass service: takes the travellers' names and passport details for
 * their boarding passes; details with a blank name or a blank required field are refused.
 */
public final class BelneniaBoardingPassApi {

    private static final Pattern BLANK = Pattern.compile("\"[^\"]*\"\\s*:\\s*\"\\s*\"");
    private static final Pattern TRAVELER = Pattern.compile("\"name\"\\s*:");

    private BelneniaBoardingPassApi() {
    }

    /** Starts the server if needed, registers this service and returns it. */
    public static BackendServer start() {
        BackendServer server = BackendServer.start();
        server.handle("/boardingpass", BelneniaBoardingPassApi::boardingPass);
        return server;
    }

    private static void boardingPass(HttpExchange exchange) throws IOException {
        String request = BackendServer.body(exchange);
        if (!TRAVELER.matcher(request).find() || BLANK.matcher(request).find()) {
            BackendServer.reply(exchange, 422, "application/json", "{\"status\":\"incomplete\"}");
            return;
        }
        BackendServer.reply(exchange, 200, "application/json", "{\"status\":\"accepted\"}");
    }
}
