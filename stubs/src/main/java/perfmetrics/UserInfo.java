// Stand-in for a Firebase Performance event part (renamed perfmetrics.UserInfo).
package perfmetrics;

public class UserInfo {
}
