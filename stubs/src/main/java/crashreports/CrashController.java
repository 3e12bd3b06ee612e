// Stand-in for Firebase Crashlytics' crash report controller (renamed crashreports.CrashController).
package crashreports;

import com.google.android.gms.tasks.TaskCompletionSource;

public class CrashController {
  public final ReportingCoordinator reportingCoordinator = new ReportingCoordinator();
  public final Worker worker = new Worker();
  public final TaskCompletionSource<Object> reportsHandled = new TaskCompletionSource<>();
  public boolean prepared;

  public static void prepareReports(CrashController controller) {
    controller.prepared = true;
  }
}
