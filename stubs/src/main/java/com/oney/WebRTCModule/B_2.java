// Stand-in for react-native-webrtc's track mute watcher (minified as B_2): a video sink that counts
// frames; v marks it disposed, c is its scheduled check.
package com.oney.WebRTCModule;

import java.util.TimerTask;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class B_2 implements VideoSink {
  public final VideoTrackAdapter adapter;
  public final String trackId;
  public volatile boolean v;
  public TimerTask c;
  public volatile int frameCounter;

  public B_2(VideoTrackAdapter adapter, String trackId) {
    this.adapter = adapter;
    this.trackId = trackId;
  }

  @Override
  public void onFrame(VideoFrame frame) {
    frameCounter++;
  }
}
