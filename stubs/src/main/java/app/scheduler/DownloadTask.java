// Stand-in for Google Data Transport's uploader (named app.scheduler.DownloadTask in the app's
// code): nothing is uploaded here.
package app.scheduler;

import android.content.Context;

import app.store.TaskSource;
import app.sync.TaskHolder;
import app.transport.CallbackHolder;

public class DownloadTask {
  public Context context;
  public TaskHolder holder;
  public TaskSource source;
  public final RetryPolicy retryPolicy = new RetryPolicy();

  public void startDownload(CallbackHolder callback, int attempt) {
  }

  /** Its work scheduler. */
  public static class RetryPolicy {
    public void retry(CallbackHolder callback, int attempt, boolean force) {
    }
  }
}
