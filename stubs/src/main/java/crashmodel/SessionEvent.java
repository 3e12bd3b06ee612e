// Stand-in for Firebase Crashlytics' session event (renamed crashmodel.SessionEvent).
package crashmodel;

import java.util.Map;

public final class SessionEvent {
  public final String sessionId;
  public final long timestamp;
  public final Map<String, String> attributes;

  public SessionEvent(String sessionId, long timestamp, Map<String, String> attributes) {
    this.sessionId = sessionId;
    this.timestamp = timestamp;
    this.attributes = attributes;
  }
}
