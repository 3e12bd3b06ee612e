package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The newer native app's services on the stand-in backend: the currency list with its rates (from
 * the data file backend/belnenia.json) and the app-launch registration of a device's push token.
 * The paths are the ones the app's portals file names.
 */
public final class BelneniaApi {

    /** Request bodies the app-launch service received, in order. */
    public static final List<String> REGISTRATIONS = new CopyOnWriteArrayList<>();

    private BelneniaApi() {
    }

    /** Starts the server if needed, registers these services on it and returns it. */
    public static BackendServer start() {
        BackendServer server = BackendServer.start();
        server.handle("/currency/rates", BelneniaApi::currencies);
        server.handle("/app/launch", BelneniaApi::appLaunch);
        return server;
    }

    private static void currencies(HttpExchange exchange) throws IOException {
        BackendServer.body(exchange);
        BackendServer.reply(exchange, 200, "application/json", data());
    }

    private static void appLaunch(HttpExchange exchange) throws IOException {
        String body = BackendServer.body(exchange);
        if (!"POST".equals(exchange.getRequestMethod()) || !body.contains("\"deviceId\"")) {
            BackendServer.reply(exchange, 400, "application/json", "{\"error\":\"deviceId missing\"}");
            return;
        }
        REGISTRATIONS.add(body);
        BackendServer.reply(exchange, 200, "application/json", "{\"registered\":true}");
    }

    private static String data() throws IOException {
        try (InputStream in = BelneniaApi.class.getResourceAsStream("/backend/belnenia.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
