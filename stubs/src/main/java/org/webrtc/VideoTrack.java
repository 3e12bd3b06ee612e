// Stand-in for WebRTC's video track (calls are audio-only; only what the code calls).
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {
  VideoTrack(String id) {
    super(id, "video");
  }

  public void addSink(VideoSink sink) {
  }
}
