// Stand-in for Firebase Crashlytics' breadcrumb handler (renamed crashreports.BreadcrumbHandler).
package crashreports;

public class BreadcrumbHandler {
  public final CrashlyticsCore core;

  public BreadcrumbHandler(CrashlyticsCore core) {
    this.core = core;
  }
}
