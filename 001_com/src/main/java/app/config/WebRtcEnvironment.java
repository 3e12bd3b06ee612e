package app.config;

/**
 * Whether calls go to the live or the staging call services; the call start reads "webrtcLive"
 * from the call preferences into it.
 */
public abstract class WebRtcEnvironment {
  public static volatile boolean live;
}
