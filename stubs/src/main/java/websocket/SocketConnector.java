// Stand-in for Firebase's Tubesock web socket (renamed websocket.SocketConnector): its socket,
// state (3 open, 5 closed), handshake, reader, writer and event handler.
package websocket;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class SocketConnector {
  public static final Charset charset = StandardCharsets.UTF_8;

  public final String host;
  public final int port;
  public Socket socket;
  public volatile int state;
  public final Handshake handshake;
  public final FrameWriter writer = new FrameWriter(this);
  public final FrameReader reader = new FrameReader();
  public final EventHandler eventHandler = new EventHandler();

  public SocketConnector(String host, int port, Handshake handshake) {
    this.host = host;
    this.port = port;
    this.handshake = handshake;
  }

  public Socket createSocket() throws IOException {
    return new Socket(host, port);
  }

  public synchronized void close() {
    state = 5;
  }

  public void closeSocket() {
    try {
      if (socket != null) {
        socket.close();
      }
    } catch (IOException ignored) {
    }
  }
}
