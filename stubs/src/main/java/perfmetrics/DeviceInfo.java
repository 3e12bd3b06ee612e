// Stand-in for a Firebase Performance event part (renamed perfmetrics.DeviceInfo).
package perfmetrics;

public class DeviceInfo {
}
