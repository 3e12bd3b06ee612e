// Stand-in for WebRTC's video file renderer: no file is written here; frames are counted.
package org.webrtc;

public class VideoFileRenderer {
  public int framesRendered;

  public static void d(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
    renderer.framesRendered++;
  }
}
