// Stand-in for Firebase Realtime Database's location path (renamed core.Path).
package core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Path {
  private final List<String> segments;

  public Path(String... segments) {
    this.segments = new ArrayList<>(Arrays.asList(segments));
  }

  public List<String> segments() {
    return segments;
  }
}
