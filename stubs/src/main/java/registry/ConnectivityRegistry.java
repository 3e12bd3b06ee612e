// Stand-in for a library's connectivity registry (named registry.ConnectivityRegistry in the app's
// code).
package registry;

public class ConnectivityRegistry {
}
