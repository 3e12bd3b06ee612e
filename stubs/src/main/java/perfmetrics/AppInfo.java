// Stand-in for a Firebase Performance event part (renamed perfmetrics.AppInfo).
package perfmetrics;

public class AppInfo {
}
