// Stand-in for react-native-webrtc's peer connection observer (minified as q_2): its id (b),
// connection (d), stream tags (e), streams (f), remote tracks (g), video adapter (h) and module (i).
package com.oney.WebRTCModule;

import java.util.HashMap;

import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;

public class q_2 {
  public final int b;
  public final PeerConnection d;
  public final HashMap<String, String> e = new HashMap<>();
  public final HashMap<String, MediaStream> f = new HashMap<>();
  public final HashMap<String, MediaStreamTrack> g = new HashMap<>();
  public final VideoTrackAdapter h = new VideoTrackAdapter();
  public final WebRTCModule i;
  public int transceiverOrder;

  public q_2(WebRTCModule module, int id, PeerConnection connection) {
    i = module;
    b = id;
    d = connection;
  }

  /** The next transceiver's order number. */
  public int a() {
    return transceiverOrder++;
  }
}
