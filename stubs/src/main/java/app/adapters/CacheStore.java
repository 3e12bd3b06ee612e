// Stand-in for the Branch SDK's link cache (named app.adapters.CacheStore in the app's code).
package app.adapters;

import java.util.HashMap;
import java.util.Map;

public class CacheStore {
  public final Map<Object, Object> entries = new HashMap<>();
}
