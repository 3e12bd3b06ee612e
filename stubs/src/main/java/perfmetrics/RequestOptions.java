// Stand-in for a Firebase Performance event part (renamed perfmetrics.RequestOptions).
package perfmetrics;

public class RequestOptions {
}
