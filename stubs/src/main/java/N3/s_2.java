// Stand-in for Crashlytics' core (minified as N3.s_2): its controller's user metadata.
package N3;

import androidx.appcompat.widget.m1_2;

public class s_2 {
  public final Controller h = new Controller();

  /** Its controller. */
  public static class Controller {
    public m1_2 d;
  }
}
