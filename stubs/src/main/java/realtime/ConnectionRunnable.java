// Stand-in for Firebase Realtime Database's socket event task (renamed realtime.ConnectionRunnable):
// kind 0 reports the socket open.
package realtime;

import websocket.EventHandler;

public final class ConnectionRunnable implements Runnable {
  public final EventHandler handler;
  public final int kind;

  public ConnectionRunnable(EventHandler handler, int kind) {
    this.handler = handler;
    this.kind = kind;
  }

  @Override
  public void run() {
    if (kind == 0) {
      handler.opened = true;
    }
  }
}
