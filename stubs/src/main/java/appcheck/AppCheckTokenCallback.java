// Stand-in for Firebase App Check's token callback (renamed appcheck.AppCheckTokenCallback):
// completes the task source with the provider's token.
package appcheck;

import com.google.android.gms.tasks.TaskCompletionSource;

import deferred.DeferredHandler;

public final class AppCheckTokenCallback implements DeferredHandler {
  public final TaskCompletionSource<Object> source;

  public AppCheckTokenCallback(TaskCompletionSource<Object> source) {
    this.source = source;
  }

  @Override
  public void handle(Object provider) {
    source.trySetResult(provider);
  }
}
