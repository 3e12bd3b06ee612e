// Stand-in for Firebase's token callback (renamed callbacks.CompletionForwarder): completes the
// task source with the provider's token.
package callbacks;

import com.google.android.gms.tasks.TaskCompletionSource;

import deferred.DeferredHandler;

public final class CompletionForwarder implements DeferredHandler {
  public final TaskCompletionSource<Object> source;
  public final int kind;

  public CompletionForwarder(TaskCompletionSource<Object> source, int kind) {
    this.source = source;
    this.kind = kind;
  }

  @Override
  public void handle(Object provider) {
    source.trySetResult(provider);
  }
}
