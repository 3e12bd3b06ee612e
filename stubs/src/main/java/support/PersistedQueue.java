// Stand-in for Firebase Messaging's shared-preferences queue (renamed support.PersistedQueue): the
// queue, its preferences, key and item separator.
package support;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public class PersistedQueue {
  public final Object queue = new ArrayDeque<String>();
  public Object preferences;
  public Object key;
  public Object separator;

  public PersistedQueue(SharedPreferences preferences, String key, String separator) {
    this.preferences = preferences;
    this.key = key;
    this.separator = separator;
  }
}
