package app.config;

/**
 * Whether calls go to the live or the staging call services; the call start reads "webrtcLive"
 * from the call preferences into it. The code's service and signalling hosts are used unless a
 * run points them elsewhere (the system properties webrtc.serviceUrl and webrtc.signalingUrl, or
 * the fields): then a request goes to that host with the path the code names.
 */
public abstract class WebRtcEnvironment {
  public static volatile boolean live;
  public static volatile String serviceUrl = System.getProperty("webrtc.serviceUrl");
  public static volatile String signalingUrl = System.getProperty("webrtc.signalingUrl");

  /** The URL an HTTP request of the call services goes to. */
  public static String service(String url) {
    return onHost(url, serviceUrl);
  }

  /** The URL the signalling socket connects to. */
  public static String signaling(String url) {
    return onHost(url, signalingUrl);
  }

  private static String onHost(String url, String host) {
    if (host == null || host.isEmpty()) {
      return url;
    }
    int hostStart = url.indexOf("://");
    int pathStart = hostStart < 0 ? -1 : url.indexOf('/', hostStart + 3);
    return host + (pathStart < 0 ? "" : url.substring(pathStart));
  }
}
