// Stand-in for Firebase Crashlytics' metadata file writer (renamed metadata.MetadataWriter): no
// files are written here; the last values are kept.
package metadata;

import java.util.HashMap;
import java.util.Map;

public class MetadataWriter {
  public final Map<String, Object> written = new HashMap<>();

  public void writeValue(String sessionId, String value) {
    written.put(sessionId + ":user", value);
  }

  public void writeKeys(String sessionId, Map<?, ?> keys, boolean internal) {
    written.put(sessionId + (internal ? ":internal-keys" : ":keys"), keys);
  }
}
