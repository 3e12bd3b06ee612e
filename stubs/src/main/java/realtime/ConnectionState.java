// Stand-in for Firebase Realtime Database's persistent connection states (renamed
// realtime.ConnectionState).
package realtime;

public enum ConnectionState {
  Disconnected,
  GettingToken,
  Connecting,
  Authenticating,
  Connected
}
