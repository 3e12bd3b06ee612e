// Stand-in for Firebase Messaging's pending broadcast (renamed support.PendingBroadcast): the intent
// and the task completed when it is handled.
package support;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class PendingBroadcast {
  public final Intent intent;
  public final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();

  public PendingBroadcast(Intent intent) {
    this.intent = intent;
  }
}
