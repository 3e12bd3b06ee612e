// Stand-in for Firebase Realtime Database's persistent connection (renamed
// realtime.RealtimeConnection): the database server can't be reached here, so actions and listens
// are only recorded.
package realtime;

import connection.ListenQuery;
import connection.OutstandingListen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class RealtimeConnection {
  /** Where a token comes from: its provider and the executor it is delivered on. */
  public static final class TokenSource {
    public Object executor;
    public Object provider;
  }

  public ConnectionState state = ConnectionState.Disconnected;
  public long tokenAttempt;
  public final LogWrapper logger = new LogWrapper();
  public final TokenSource authTokenSource = new TokenSource();
  public final TokenSource appCheckTokenSource = new TokenSource();
  public Executor executor = Runnable::run;
  public final Map<ListenQuery, OutstandingListen> listens = new HashMap<>();
  public final List<String> sentActions = new ArrayList<>();
  public Object idleTimeoutTask;
  public long lastActivityTime;
  public String interruptReason;

  public boolean connected() {
    return state == ConnectionState.Connected;
  }

  public void sendListen(OutstandingListen listen) {
    sentActions.add("q");
  }

  public void sendAction(String action, boolean isSensitive, Map<String, Object> data, Object onResponse) {
    sentActions.add(action);
  }

  public OutstandingListen removeListen(ListenQuery query) {
    return listens.remove(query);
  }

  public boolean isIdle() {
    return listens.isEmpty();
  }

  public void doIdleCheck() {
    if (isIdle() && idleTimeoutTask == null) {
      scheduleIdleCheck();
    }
  }

  public void scheduleIdleCheck() {
    idleTimeoutTask = "idle-check";
  }

  public void interrupt(String reason) {
    interruptReason = reason;
    state = ConnectionState.Disconnected;
  }
}
