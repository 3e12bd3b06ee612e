// Stand-in for Firebase Realtime Database's listen completion callback (renamed
// core.ListenCallback).
package core;

public interface ListenCallback {
  void onListenComplete(String status);
}
