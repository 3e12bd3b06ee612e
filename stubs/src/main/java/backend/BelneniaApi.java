package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The newer native app's services on the stand-in backend, from the data file backend/belnenia.json:
 * the currency list with its rates, the app-launch registration of a device's push token, and each
 * device's notification inbox (send and expiry times relative to now; a message read by a device
 * stays read for it). The paths are the ones the app's portals file names.
 */
public final class BelneniaApi {

    /** Request bodies the app-launch service received, in order. */
    public static final List<String> REGISTRATIONS = new CopyOnWriteArrayList<>();

    private static final Map<String, Set<String>> READ = new ConcurrentHashMap<>();

    private BelneniaApi() {
    }

    /** Starts the server if needed, registers these services on it and returns it. */
    public static BackendServer start() {
        BackendServer server = BackendServer.start();
        server.handle("/currency/rates", BelneniaApi::currencies);
        server.handle("/app/launch", BelneniaApi::appLaunch);
        server.handle("/notifications", BelneniaApi::notifications);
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

    private static void notifications(HttpExchange exchange) throws IOException {
        try {
            inbox(exchange);
        } catch (org.json.JSONException e) {
            BackendServer.reply(exchange, 400, "application/json", "{\"error\":\"bad request\"}");
        }
    }

    private static void inbox(HttpExchange exchange) throws IOException, org.json.JSONException {
        String body = BackendServer.body(exchange);
        if (exchange.getRequestURI().getPath().endsWith("/read")) {
            JSONObject read = new JSONObject(body);
            READ.computeIfAbsent(read.getString("deviceId"), k -> ConcurrentHashMap.newKeySet()).add(read.getString("id"));
            BackendServer.reply(exchange, 200, "application/json", "{}");
            return;
        }
        String query = exchange.getRequestURI().getQuery();
        String deviceId = query != null && query.startsWith("deviceId=") ? query.substring("deviceId=".length()) : "";
        if (deviceId.isEmpty()) {
            BackendServer.reply(exchange, 400, "application/json", "{\"error\":\"deviceId missing\"}");
            return;
        }
        Set<String> read = READ.getOrDefault(deviceId, java.util.Collections.emptySet());
        long now = System.currentTimeMillis();
        JSONArray out = new JSONArray();
        JSONArray list = new JSONObject(data()).getJSONArray("notifications");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            JSONObject message = new JSONObject()
                    .put("id", item.getString("id"))
                    .put("message", item.getString("message"))
                    .put("sentOn", now - item.getLong("sentHoursAgo") * 3_600_000L)
                    .put("expiredOn", now + item.getLong("expiresInHours") * 3_600_000L)
                    .put("isNew", !read.contains(item.getString("id")));
            if (item.has("deepLink")) {
                message.put("deepLink", item.getString("deepLink"));
            }
            out.put(message);
        }
        BackendServer.reply(exchange, 200, "application/json", new JSONObject().put("notifications", out).toString());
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
