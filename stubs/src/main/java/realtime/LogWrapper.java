// Stand-in for Firebase Realtime Database's log wrapper (renamed realtime.LogWrapper): keeps the
// debug lines.
package realtime;

import java.util.ArrayList;
import java.util.List;

public class LogWrapper {
  public final List<String> lines = new ArrayList<>();
  public boolean debugEnabled;

  public boolean logsDebug() {
    return debugEnabled;
  }

  public void debug(String message, Throwable e, Object... args) {
    lines.add(args.length == 0 ? message : String.format(message, args));
  }
}
