// Stand-in for react-native-webrtc's mute check task (minified as A_2): resets its sink's frame
// count on each run.
package com.oney.WebRTCModule;

import java.util.TimerTask;

public class A_2 extends TimerTask {
  public final B_2 sink;

  public A_2(B_2 sink) {
    this.sink = sink;
  }

  @Override
  public void run() {
    sink.frameCounter = 0;
  }
}
