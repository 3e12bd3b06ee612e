package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the booking backends that can't be had here: one small HTTP server on this machine
 * (127.0.0.1, an ephemeral port) that the runs and tests start. Each area registers the paths it
 * answers with {@link #handle}; the app's service-URL settings are pointed at {@link #url()}.
 */
public final class BackendServer {
  private static BackendServer running;

  private final HttpServer server;

  private BackendServer(HttpServer server) {
    this.server = server;
  }

  /** Starts the server once and returns it; later calls return the same one. */
  public static synchronized BackendServer start() {
    if (running == null) {
      try {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        running = new BackendServer(server);
      } catch (IOException e) {
        throw new IllegalStateException("backend stand-in could not start", e);
      }
    }
    return running;
  }

  /** The base URL, e.g. http://127.0.0.1:41234 */
  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public int port() {
    return server.getAddress().getPort();
  }

  /** Answers requests under {@code path} with {@code handler}; a later call for a path replaces it. */
  public synchronized BackendServer handle(String path, HttpHandler handler) {
    try {
      server.removeContext(path);
    } catch (IllegalArgumentException absent) {
      // not registered yet
    }
    server.createContext(path, handler);
    return this;
  }

  /**
   * The lines of a data file beside these classes, split at '|' (with {@code limit} as
   * {@link String#split(String, int)} takes it); comment lines (#) and blank lines are skipped.
   */
  static List<String[]> rows(String resource, int limit) {
    List<String[]> rows = new ArrayList<>();
    try (BufferedReader in = new BufferedReader(new InputStreamReader(
        BackendServer.class.getResourceAsStream(resource), StandardCharsets.UTF_8))) {
      String line;
      while ((line = in.readLine()) != null) {
        if (!line.startsWith("#") && !line.trim().isEmpty()) {
          rows.add(line.split("\\|", limit));
        }
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return rows;
  }

  public static String body(HttpExchange exchange) throws IOException {
    InputStream in = exchange.getRequestBody();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    int n;
    while ((n = in.read(buffer)) != -1) {
      out.write(buffer, 0, n);
    }
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }

  public static void reply(HttpExchange exchange, int status, String contentType, String text) throws IOException {
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", contentType);
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
