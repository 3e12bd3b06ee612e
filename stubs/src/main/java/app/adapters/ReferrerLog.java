// Stand-in for the Branch SDK's logger (named app.adapters.ReferrerLog in the app's code): logging
// is off unless a run turns it on, and messages go to the sink.
package app.adapters;

import logging.LogSink;

public final class ReferrerLog {
  public enum Level {
    ERROR(1), WARN(2), DEBUG(3), VERBOSE(4);

    public final int priority;

    Level(int priority) {
      this.priority = priority;
    }
  }

  public static volatile boolean enabled;
  public static volatile Level logLevel = Level.DEBUG;
  public static volatile LogSink sink;

  private static void write(Level level, String message) {
    if (enabled && level.priority <= logLevel.priority && sink != null) {
      LogSink.write(message);
    }
  }

  public static void log(String message) {
    write(Level.DEBUG, message);
  }

  public static void logInfo(String message) {
    write(Level.DEBUG, message);
  }

  public static void logDebug(String message) {
    write(Level.DEBUG, message);
  }

  public static void logWarning(String message) {
    write(Level.WARN, message);
  }
}
