// Stand-in for an SDK's async task with a debug logger (named app.adapters.DebugLogger in the app's
// code): the logger keeps its lines.
package app.adapters;

import java.util.ArrayList;
import java.util.List;

public class DebugLogger {
  /** The lines logged. */
  public static class Logger {
    public final List<String> lines = new ArrayList<>();

    public void log(String line) {
      lines.add(line);
    }
  }

  public final Logger logger = new Logger();
}
