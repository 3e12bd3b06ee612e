// Stand-in for Firebase's Tubesock frame reader (renamed websocket.FrameReader): its input.
package websocket;

import java.io.DataInputStream;

public class FrameReader {
  public DataInputStream input;
  public boolean reading;

  public void startReading() {
    reading = true;
  }
}
