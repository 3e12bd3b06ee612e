// Stand-in for Firebase's Tubesock handshake checks (renamed websocket.HandshakeParser).
package websocket;

import java.util.Map;

public final class HandshakeParser {
  private HandshakeParser() {
  }

  public static void verifyStatusLine(String statusLine) {
    if (!statusLine.contains(" 101 ")) {
      throw new SocketFailure("connection failed: unknown status code " + statusLine);
    }
  }

  public static void verifyHeaders(Map<String, String> headers) {
    if (!"websocket".equals(headers.get("upgrade"))) {
      throw new SocketFailure("connection failed: missing header field in server handshake: Upgrade");
    }
  }
}
