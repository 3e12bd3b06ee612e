// Stand-in for library helpers gathered under one renamed class (support.FieldArithmetic): a
// purchase payload's logging query and WebRTC's main-thread check.
package support;

import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class FieldArithmetic {
  public static final List<String> queries = new ArrayList<>();

  private FieldArithmetic() {
  }

  public static String buildQuery(JSONObject payload, String prefix) {
    return prefix + payload;
  }

  public static void runQuery(String query) {
    queries.add(query);
  }

  public static void checkThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Not on main thread!");
    }
  }
}
