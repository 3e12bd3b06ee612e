// Stand-in for WebRTC's audio track.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
  AudioTrack(String id) {
    super(id, "audio");
  }
}
