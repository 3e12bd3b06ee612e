// Stand-in for Firebase Crashlytics' public entry (renamed crashreport.CrashReportingComponent):
// its core.
package crashreport;

import crashreports.CrashlyticsCore;

public class CrashReportingComponent {
  public final CrashlyticsCore core;

  public CrashReportingComponent(CrashlyticsCore core) {
    this.core = core;
  }
}
