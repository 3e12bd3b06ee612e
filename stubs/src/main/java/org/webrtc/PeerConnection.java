// Stand-in for WebRTC's peer connection. No media flows here, but its state machine runs as the
// native one reports it, on one signaling thread: setting the remote offer and the local answer
// (or the reverse) succeeds, the local description gathers one host candidate, and once both
// descriptions are set the connection reports CHECKING/CONNECTING then CONNECTED and its data
// channels open. close() reports CLOSED.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PeerConnection {
  public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

  public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

  public enum IceGatheringState { NEW, GATHERING, COMPLETE }

  public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

  public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

  public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

  public static class IceServer {
    public final List<String> urls;
    public final String username;
    public final String password;

    IceServer(List<String> urls, String username, String password) {
      this.urls = urls;
      this.username = username;
      this.password = password;
    }

    public static Builder builder(String url) {
      return new Builder(url);
    }

    public static class Builder {
      private final String url;
      private String username = "";
      private String password = "";

      Builder(String url) {
        this.url = url;
      }

      public Builder setUsername(String username) {
        this.username = username;
        return this;
      }

      public Builder setPassword(String password) {
        this.password = password;
        return this;
      }

      public IceServer createIceServer() {
        return new IceServer(Collections.singletonList(url), username, password);
      }
    }
  }

  public static class RTCConfiguration {
    public List<IceServer> iceServers;
    public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
    public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;

    public RTCConfiguration(List<IceServer> iceServers) {
      this.iceServers = iceServers;
    }
  }

  public interface Observer {
    void onSignalingChange(SignalingState newState);

    void onIceConnectionChange(IceConnectionState newState);

    void onIceConnectionReceivingChange(boolean receiving);

    void onIceGatheringChange(IceGatheringState newState);

    void onIceCandidate(IceCandidate candidate);

    void onIceCandidatesRemoved(IceCandidate[] candidates);

    void onAddStream(MediaStream stream);

    void onRemoveStream(MediaStream stream);

    void onDataChannel(DataChannel dataChannel);

    void onRenegotiationNeeded();

    default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
    }

    default void onConnectionChange(PeerConnectionState newState) {
    }

    default void onTrack(RtpTransceiver transceiver) {
    }
  }

  public final List<IceCandidate> remoteCandidates = Collections.synchronizedList(new ArrayList<>());
  final RTCConfiguration configuration;
  private final Observer observer;
  private final ExecutorService signalingThread = Executors.newSingleThreadExecutor();
  private final List<DataChannel> dataChannels = new ArrayList<>();
  private final List<RtpTransceiver> transceivers = new ArrayList<>();
  private SessionDescription localDescription;
  private SessionDescription remoteDescription;
  private PeerConnectionState connectionState = PeerConnectionState.NEW;

  PeerConnection(RTCConfiguration configuration, Observer observer) {
    this.configuration = configuration;
    this.observer = observer;
  }

  private void post(Runnable task) {
    if (!signalingThread.isShutdown()) {
      signalingThread.execute(task);
    }
  }

  public synchronized SessionDescription getLocalDescription() {
    return localDescription;
  }

  public synchronized SessionDescription getRemoteDescription() {
    return remoteDescription;
  }

  public synchronized PeerConnectionState connectionState() {
    return connectionState;
  }

  public synchronized List<RtpTransceiver> getTransceivers() {
    return new ArrayList<>(transceivers);
  }

  public synchronized DataChannel createDataChannel(String label, DataChannel.Init init) {
    DataChannel channel = new DataChannel(label);
    dataChannels.add(channel);
    return channel;
  }

  public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
    synchronized (this) {
      transceivers.add(new RtpTransceiver(new RtpReceiver("receiver-" + transceivers.size(), track)));
    }
    return new RtpSender(track);
  }

  public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
    post(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp("offer"))));
  }

  public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
    post(() -> {
      if (getRemoteDescription() == null) {
        sdpObserver.onCreateFailure("CreateAnswer called without remote offer");
      } else {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp("answer")));
      }
    });
  }

  public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
    post(() -> {
      synchronized (this) {
        localDescription = sdp;
      }
      sdpObserver.onSetSuccess();
      observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER
          ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
      observer.onIceGatheringChange(IceGatheringState.GATHERING);
      observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host"));
      observer.onIceGatheringChange(IceGatheringState.COMPLETE);
      connectIfReady();
    });
  }

  public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
    post(() -> {
      synchronized (this) {
        remoteDescription = sdp;
      }
      sdpObserver.onSetSuccess();
      observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER
          ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
      connectIfReady();
    });
  }

  public boolean addIceCandidate(IceCandidate candidate) {
    remoteCandidates.add(candidate);
    return true;
  }

  private void connectIfReady() {
    List<DataChannel> channels;
    synchronized (this) {
      if (localDescription == null || remoteDescription == null || connectionState != PeerConnectionState.NEW) {
        return;
      }
      connectionState = PeerConnectionState.CONNECTED;
      channels = new ArrayList<>(dataChannels);
    }
    observer.onIceConnectionChange(IceConnectionState.CHECKING);
    observer.onConnectionChange(PeerConnectionState.CONNECTING);
    observer.onIceConnectionChange(IceConnectionState.CONNECTED);
    observer.onConnectionChange(PeerConnectionState.CONNECTED);
    for (DataChannel channel : channels) {
      channel.setState(DataChannel.State.OPEN);
    }
  }

  /** Plays a network drop as the native stack reports it. */
  public void simulateDisconnect() {
    post(() -> {
      synchronized (this) {
        connectionState = PeerConnectionState.DISCONNECTED;
      }
      observer.onIceConnectionChange(IceConnectionState.DISCONNECTED);
      observer.onConnectionChange(PeerConnectionState.DISCONNECTED);
    });
  }

  public void close() {
    List<DataChannel> channels;
    synchronized (this) {
      if (connectionState == PeerConnectionState.CLOSED) {
        return;
      }
      connectionState = PeerConnectionState.CLOSED;
      channels = new ArrayList<>(dataChannels);
    }
    for (DataChannel channel : channels) {
      channel.setState(DataChannel.State.CLOSED);
    }
    observer.onConnectionChange(PeerConnectionState.CLOSED);
  }

  public void dispose() {
    signalingThread.shutdown();
  }

  private static String sdp(String kind) {
    return "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=" + kind + "\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n"
        + "m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n";
  }
}
