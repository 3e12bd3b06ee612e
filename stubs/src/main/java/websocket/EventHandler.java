// Stand-in for Firebase's Tubesock event handler (renamed websocket.EventHandler): its session,
// whether the socket opened and the last error.
package websocket;

import realtime.ChannelSession;

public class EventHandler {
  public Object session = new ChannelSession();
  public boolean opened;
  public SocketFailure lastError;

  public void onError(SocketFailure e) {
    lastError = e;
  }
}
