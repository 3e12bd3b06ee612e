// Stand-in for core's list auto-scroll helper (renamed autoscroll.ScrollAnimator): its host and list
// views, flags, and the ramp state it scrolls by.
package autoscroll;

import android.view.View;
import android.widget.ListView;

public class ScrollAnimator {
  /** The scroll ramp: start, stop and last update times, and the velocity. */
  public static class ScrollState {
    public long startTime;
    public long stopTime;
    public long lastUpdateTime;
    public float stopValue;
    public long rampDownDuration = 500;
    public float velocity;

    public float rampValueAt(long currentTime) {
      if (currentTime < startTime) {
        return 0f;
      }
      return Math.min(1f, (currentTime - startTime) / 500f);
    }
  }

  public boolean animating;
  public boolean needsReset;
  public boolean needsCancel;
  public final ScrollState scrollState = new ScrollState();
  public final View host;
  public final ListView listView;

  public ScrollAnimator(ListView listView) {
    this.host = listView;
    this.listView = listView;
  }

  public boolean shouldAnimate() {
    return scrollState.velocity != 0f;
  }
}
