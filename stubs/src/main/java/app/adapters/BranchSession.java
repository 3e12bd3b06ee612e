// Stand-in for the Branch SDK's main object (named app.adapters.BranchSession in the app's code):
// its request queue and session cache; nothing is sent.
package app.adapters;

import java.util.ArrayList;
import java.util.List;

public class BranchSession {
  private static final BranchSession INSTANCE = new BranchSession();

  public final List<Object> requestQueue = new ArrayList<>();
  public final State state = new State();

  public static BranchSession getInstance() {
    return INSTANCE;
  }

  public Object createRequest(TrackingCallback callback, boolean tracking) {
    return callback;
  }

  public void queueRequest(Object request, boolean first) {
    requestQueue.add(request);
  }

  /** Its session state. */
  public static class State {
    public final Object sessionCache = new CacheStore();
  }
}
