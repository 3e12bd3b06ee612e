// Stand-in for Google Data Transport's transport context (named app.store.TaskSource in the app's
// code).
package app.store;

public class TaskSource {
}
