// Stand-in for WebRTC's video sink.
package org.webrtc;

public interface VideoSink {
  void onFrame(VideoFrame frame);
}
