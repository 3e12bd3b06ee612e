// Stand-in for Google Data Transport's synchronization failure (named app.sync.RetryException in
// the app's code).
package app.sync;

public class RetryException extends RuntimeException {
}
