// Stand-in for Firebase Realtime Database's child change accumulator (renamed
// changes.ChangeAccumulator).
package changes;

import java.util.ArrayList;
import java.util.List;

import view.Change;

public class ChangeAccumulator {
  public final List<Change> changes = new ArrayList<>();

  public void trackChildChange(Change change) {
    changes.add(change);
  }
}
