// Stand-in for react-native-device-info's install referrer client (renamed
// installreferrer.ReferrerStore): the Play referrer library is reached by reflection, and the
// referrer is kept in preferences.
package installreferrer;

import android.content.SharedPreferences;

public class ReferrerStore {
  public static Class<?> clientClass;
  public static Class<?> detailsClass;
  /** The referrer state listener interface. */
  public static Class<?> listenerClass;

  public Object client;
  public SharedPreferences preferences;
  /** The state listener given to the client's connection. */
  public Object listener;

  public ReferrerStore(Object client, SharedPreferences preferences) {
    this.client = client;
    this.preferences = preferences;
  }
}
