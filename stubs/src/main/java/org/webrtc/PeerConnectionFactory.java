// Stand-in for WebRTC's factory: peer connections, audio sources, tracks and streams.
package org.webrtc;

import android.content.Context;

public class PeerConnectionFactory {
  public static volatile boolean initialized;

  public static class InitializationOptions {
    public static Builder builder(Context context) {
      return new Builder();
    }

    public static class Builder {
      public Builder setEnableInternalTracer(boolean enable) {
        return this;
      }

      public InitializationOptions createInitializationOptions() {
        return new InitializationOptions();
      }
    }
  }

  public static class Builder {
    public PeerConnectionFactory createPeerConnectionFactory() {
      return new PeerConnectionFactory();
    }
  }

  public static void initialize(InitializationOptions options) {
    initialized = true;
  }

  public static Builder builder() {
    return new Builder();
  }

  public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration,
      PeerConnection.Observer observer) {
    return new PeerConnection(configuration, observer);
  }

  public AudioSource createAudioSource(MediaConstraints constraints) {
    return new AudioSource(constraints);
  }

  public AudioTrack createAudioTrack(String id, AudioSource source) {
    return new AudioTrack(id);
  }

  public MediaStream createLocalMediaStream(String label) {
    return new MediaStream(label);
  }
}
