// Stand-in for Firebase Crashlytics' session reporting coordinator (renamed
// crashreports.ReportingCoordinator): reports can't be sent here, so they are only kept.
package crashreports;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import crashmodel.SessionEvent;

public class ReportingCoordinator {
  public final List<SessionEvent> persisted = new ArrayList<>();
  public int sendRequests;

  public void sendReports(Object dataTransportState, Executor executor) {
    sendRequests++;
  }

  public void persistEvent(Throwable event, Thread thread, String type, SessionEvent sessionEvent, boolean includeAllThreads) {
    persisted.add(sessionEvent);
  }
}
