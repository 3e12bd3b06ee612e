// Stand-in for Firebase's Tubesock frame writer (renamed websocket.FrameWriter): the frame queue,
// the channel and thread that write it, and its connector.
package websocket;

import java.nio.channels.WritableByteChannel;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class FrameWriter {
  public final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();
  public WritableByteChannel channel;
  public volatile boolean stopped;
  public final SocketConnector connector;
  public Thread thread;

  public FrameWriter(SocketConnector connector) {
    this.connector = connector;
  }
}
