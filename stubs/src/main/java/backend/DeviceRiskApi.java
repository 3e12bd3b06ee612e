package backend;

/**
 * Stand-in for the device-risk SDK's licence and payload server: like a licence server that knows
 * no licence for this app, it refuses every request it is sent (HTTP 403).
 */
public final class DeviceRiskApi {
  public static final String PATH = "/mme";

  private DeviceRiskApi() {
  }

  /** Registers the handler on {@code server} and returns the URL the SDK is pointed at. */
  public static String install(BackendServer server) {
    server.handle(PATH, exchange -> {
      BackendServer.body(exchange);
      BackendServer.reply(exchange, 403, "application/json", "{\"error\":\"license_refused\"}");
    });
    return server.url() + PATH;
  }
}
