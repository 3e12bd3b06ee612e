// Stand-in for WebRTC's native logging switch.
package org.webrtc;

public class Logging {
  public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

  public static void enableLogToDebugOutput(Severity severity) {
  }
}
