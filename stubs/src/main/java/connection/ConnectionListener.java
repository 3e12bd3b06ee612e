// Stand-in for Firebase Realtime Database's connection delegate marker (renamed
// connection.ConnectionListener).
package connection;

public interface ConnectionListener {
}
