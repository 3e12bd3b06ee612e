// Stand-in for the Branch SDK's log sink: keeps the last messages written.
package logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogSink {
  public static final List<String> messages = new CopyOnWriteArrayList<>();

  public static void write(String message) {
    messages.add(message);
  }
}
