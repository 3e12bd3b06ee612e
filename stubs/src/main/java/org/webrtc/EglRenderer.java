// Stand-in for WebRTC's EGL renderer: no frames are drawn here; e adds a frame listener and
// releases the waiter.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class EglRenderer {
  public interface FrameListener {
    void onFrame(android.graphics.Bitmap frame);
  }

  public final List<FrameListener> frameListeners = new ArrayList<>();

  public static void e(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
    renderer.frameListeners.add(listener);
    latch.countDown();
  }
}
