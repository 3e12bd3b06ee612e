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
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
          rows.add(fromToday(line).split("\\|", limit));
        }
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return rows;
  }

  /** The day the data files' trips and bookings were written as seen from. */
  private static final LocalDate WRITTEN = LocalDate.of(2026, 12, 15);
  private static final Pattern DATE = Pattern.compile(
      "(\\d{4})-(\\d\\d)-(\\d\\d)|\"year\": (\\d{4}), \"month\": (\\d+), \"dayOfMonth\": (\\d+)");

  /**
   * A data file's text with each trip or booking date (within a year of the day the data was written,
   * as yyyy-MM-dd or as a JSON calendar with its month from 0) moved on by the whole weeks since that
   * day, so booked trips stay ahead of today and keep their weekdays.
   */
  public static String fromToday(String text) {
    long days = Math.max(0, ChronoUnit.WEEKS.between(WRITTEN, LocalDate.now())) * 7;
    Matcher m = DATE.matcher(text);
    StringBuffer out = new StringBuffer();
    while (m.find()) {
      boolean iso = m.group(1) != null;
      LocalDate date = iso
          ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)))
          : LocalDate.of(Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)) + 1, Integer.parseInt(m.group(6)));
      if (Math.abs(ChronoUnit.DAYS.between(WRITTEN, date)) <= 366) {
        date = date.plusDays(days);
      }
      m.appendReplacement(out, iso ? date.toString() : "\"year\": " + date.getYear() + ", \"month\": "
          + (date.getMonthValue() - 1) + ", \"dayOfMonth\": " + date.getDayOfMonth());
    }
    m.appendTail(out);
    return out.toString();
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
