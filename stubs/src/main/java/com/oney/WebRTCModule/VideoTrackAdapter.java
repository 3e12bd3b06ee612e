// Stand-in for react-native-webrtc's video track adapter: the mute-watching sinks per track id
// and the timer that checks them.
package com.oney.WebRTCModule;

import java.util.HashMap;
import java.util.Timer;

public class VideoTrackAdapter {
  public final HashMap<String, B_2> sinks = new HashMap<>();
  public final Timer timer = new Timer("VideoTrackMutedTimer", true);
}
