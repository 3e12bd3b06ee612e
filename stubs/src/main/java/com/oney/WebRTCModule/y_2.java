// Stand-in for react-native-webrtc's serialize utils (minified as y_2): tracks, receivers and
// transceivers as maps for JS.
package com.oney.WebRTCModule;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import org.webrtc.MediaStreamTrack;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;

public final class y_2 {
  private y_2() {
  }

  public static WritableMap g(int pcId, MediaStreamTrack track) {
    WritableMap map = Arguments.createMap();
    map.putInt("peerConnectionId", pcId);
    map.putString("id", track.id());
    map.putString("kind", track.kind());
    map.putBoolean("enabled", track.enabled());
    return map;
  }

  public static WritableMap c(int pcId, RtpReceiver receiver) {
    WritableMap map = Arguments.createMap();
    map.putInt("peerConnectionId", pcId);
    map.putString("id", receiver.id());
    map.putMap("track", g(pcId, receiver.track()));
    return map;
  }

  public static WritableMap h(int pcId, RtpTransceiver transceiver) {
    WritableMap map = Arguments.createMap();
    map.putInt("peerConnectionId", pcId);
    map.putMap("receiver", c(pcId, transceiver.getReceiver()));
    return map;
  }
}
