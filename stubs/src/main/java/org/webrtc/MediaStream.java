// Stand-in for WebRTC's media stream: its id and tracks.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
  public final List<AudioTrack> audioTracks = new ArrayList<>();
  public final List<VideoTrack> videoTracks = new ArrayList<>();
  private final String id;

  MediaStream(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }

  public boolean addTrack(AudioTrack track) {
    return audioTracks.add(track);
  }

  public void dispose() {
    audioTracks.clear();
    videoTracks.clear();
  }
}
