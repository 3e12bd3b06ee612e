// Stand-in for WebRTC's audio source.
package org.webrtc;

public class AudioSource {
  public final MediaConstraints constraints;

  AudioSource(MediaConstraints constraints) {
    this.constraints = constraints;
  }
}
