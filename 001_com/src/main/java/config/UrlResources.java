package config;

import org.json.JSONObject;

/**
 * Base URL of the self-serve services the widget calls. The widget debug configuration's "baseUrl"
 * overrides it (runs and tests point it at the backend stand-in on this machine).
 */
public abstract class UrlResources {
  public static volatile String serviceUrl = "https://selfserve.travel.example";

  public static String baseUrl(int portalId, JSONObject debugConfig) {
    String override = debugConfig == null ? "" : debugConfig.optString("baseUrl", "");
    return override.isEmpty() ? serviceUrl : override;
  }
}
