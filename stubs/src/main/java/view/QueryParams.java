// Stand-in for Firebase Realtime Database's query parameters (renamed view.QueryParams).
package view;

import java.util.HashMap;
import java.util.Map;

public final class QueryParams {
  public final Map<String, Object> wire = new HashMap<>();

  public Map<String, Object> wireParams() {
    return wire;
  }
}
