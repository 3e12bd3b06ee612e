// Stand-in for WebRTC's data channel. It opens when its peer connection connects; what the app
// sends is kept in sentMessages, and deliver() plays a message arriving from the remote side.
package org.webrtc;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataChannel {
  public static class Init {
    public boolean ordered = true;
    public int maxRetransmitTimeMs = -1;
    public int maxRetransmits = -1;
    public String protocol = "";
    public boolean negotiated;
    public int id = -1;
  }

  public static class Buffer {
    public final ByteBuffer data;
    public final boolean binary;

    public Buffer(ByteBuffer data, boolean binary) {
      this.data = data;
      this.binary = binary;
    }
  }

  public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

  public interface Observer {
    void onBufferedAmountChange(long previousAmount);

    void onStateChange();

    void onMessage(Buffer buffer);
  }

  public final List<String> sentMessages = new CopyOnWriteArrayList<>();
  private final String label;
  private volatile State state = State.CONNECTING;
  private volatile Observer observer;

  DataChannel(String label) {
    this.label = label;
  }

  public String label() {
    return label;
  }

  public State state() {
    return state;
  }

  public void registerObserver(Observer observer) {
    this.observer = observer;
  }

  public void unregisterObserver() {
    observer = null;
  }

  public boolean send(Buffer buffer) {
    if (state != State.OPEN) {
      return false;
    }
    ByteBuffer data = buffer.data.duplicate();
    byte[] bytes = new byte[data.remaining()];
    data.get(bytes);
    sentMessages.add(new String(bytes, StandardCharsets.UTF_8));
    return true;
  }

  /** A text message from the remote side. */
  public void deliver(String text) {
    Observer current = observer;
    if (current != null && state == State.OPEN) {
      current.onMessage(new Buffer(ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8)), false));
    }
  }

  void setState(State newState) {
    if (state != newState) {
      state = newState;
      Observer current = observer;
      if (current != null) {
        current.onStateChange();
      }
    }
  }

  public void close() {
    setState(State.CLOSED);
  }

  public void dispose() {
    observer = null;
  }
}
