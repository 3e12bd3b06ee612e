// Stand-in for Firebase Crashlytics' report-sending continuation (renamed
// reports.ReportContinuation): its controller.
package reports;

public class ReportContinuation {
  public Object controller;

  public ReportContinuation(Object controller) {
    this.controller = controller;
  }
}
