// Stand-in for Firebase Crashlytics' core (renamed crashreports.CrashlyticsCore): its start time,
// workers, custom keys, crash handler, session and report coordinator.
package crashreports;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import crashmodel.CustomKeyStore;

public class CrashlyticsCore {
  /** The worker threads of the core. */
  public static class Workers {
    public final Worker common = new Worker();
  }

  /** Where the custom keys are kept. */
  public static class MetadataHolder {
    public Object metadata = new CustomKeyStore();
  }

  /** The uncaught exception handler, with whether it is handling a crash now. */
  public static class CrashHandler {
    public final AtomicBoolean handlingCrash = new AtomicBoolean();
  }

  public final long startTime = System.currentTimeMillis();
  public final Workers workers = new Workers();
  public final MetadataHolder metadataHolder = new MetadataHolder();
  public Context context;
  public CrashHandler crashHandler;
  public String sessionId;
  public final ReportingCoordinator reportingCoordinator = new ReportingCoordinator();

  public String currentSessionId() {
    return sessionId;
  }
}
