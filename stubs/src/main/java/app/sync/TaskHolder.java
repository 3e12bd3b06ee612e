// Stand-in for Google Data Transport's synchronization guard (named app.sync.TaskHolder in the app's
// code).
package app.sync;

public interface TaskHolder {
}
