// Stand-in for WebRTC's video frame types named by the code.
package org.webrtc;

public class VideoFrame {
  public interface I420Buffer {
  }
}
