// Stand-in for Crashlytics' metadata file writer (minified as P3.h_2): nothing is written here.
package P3;

import java.util.List;

public class h_2 {
  public void h(String sessionId, List<?> rollouts) {
  }
}
