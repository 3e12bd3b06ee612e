// Stand-in for Firebase Crashlytics' keys and values (renamed metadata.KeyStore).
package metadata;

import java.util.HashMap;
import java.util.Map;

public class KeyStore {
  public final Map<String, String> entries = new HashMap<>();
}
