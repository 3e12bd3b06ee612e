// Stand-in for Firebase Realtime Database's repo (renamed core.Repo): its connection.
package core;

import realtime.RealtimeConnection;

public class Repo {
  public RealtimeConnection connection;

  public RealtimeConnection getConnection() {
    return connection;
  }
}
