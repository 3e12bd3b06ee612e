// Stand-in for Firebase Crashlytics' log write task (renamed crashreports.LogWriteTask): a log line
// at a time offset.
package crashreports;

public final class LogWriteTask implements Runnable {
  public final CrashlyticsCore core;
  public final long timestamp;
  public final String message;
  public final int kind;

  public LogWriteTask(CrashlyticsCore core, long timestamp, String message, int kind) {
    this.core = core;
    this.timestamp = timestamp;
    this.message = message;
    this.kind = kind;
  }

  @Override
  public void run() {
  }
}
