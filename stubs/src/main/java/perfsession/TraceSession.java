// Stand-in for Firebase Performance's session (renamed perfsession.TraceSession).
package perfsession;

public class TraceSession {
  public final String sessionId;

  public TraceSession(String sessionId) {
    this.sessionId = sessionId;
  }
}
