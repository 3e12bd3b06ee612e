// Stand-in for Firebase Realtime Database's listen provider (renamed core.ListenProvider).
package core;

import view.QuerySpec;

public interface ListenProvider {
  void startListening(QuerySpec query, Tag tag, ListenCallback hashProvider, ListenCallback onComplete);

  void stopListening(QuerySpec query);
}
