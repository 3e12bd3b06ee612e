// Stand-in for Firebase Crashlytics' session event (renamed crashmodel.SessionEvent).
package crashmodel;

import java.util.Map;

public final class SessionEvent {
  public final String sessionId;
  public final long timestamp;
  public final Map<?, ?> attributes;

  public SessionEvent(String sessionId, long timestamp, Map<?, ?> attributes) {
    this.sessionId = sessionId;
    this.timestamp = timestamp;
    this.attributes = attributes;
  }
}
