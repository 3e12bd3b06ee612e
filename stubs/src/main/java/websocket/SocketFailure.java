// Stand-in for Firebase's Tubesock web socket exception (renamed websocket.SocketFailure).
package websocket;

public class SocketFailure extends RuntimeException {
  public SocketFailure(String message) {
    super(message);
  }

  public SocketFailure(String message, Throwable cause) {
    super(message, cause);
  }
}
