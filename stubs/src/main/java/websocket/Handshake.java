// Stand-in for Firebase's Tubesock client handshake (renamed websocket.Handshake).
package websocket;

import java.nio.charset.StandardCharsets;

public class Handshake {
  public final String request;

  public Handshake(String request) {
    this.request = request;
  }

  public byte[] buildHandshake() {
    return request.getBytes(StandardCharsets.UTF_8);
  }
}
