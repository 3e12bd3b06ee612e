// Stand-in for Firebase Crashlytics' breadcrumb source (renamed breadcrumbs.BreadcrumbSource).
package breadcrumbs;

import crashreports.BreadcrumbHandler;

public interface BreadcrumbSource {
  void registerBreadcrumbHandler(BreadcrumbHandler handler);
}
