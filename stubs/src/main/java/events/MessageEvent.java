// Stand-in for a Play services data-layer message (renamed events.MessageEvent).
package events;

public class MessageEvent {
  public final String path;
  public final byte[] data;

  public MessageEvent(String path, byte[] data) {
    this.path = path;
    this.data = data;
  }
}
