// Stand-in for Firebase's token-provider hand-off (renamed dispatch.DispatchTask): when the
// provider arrives, the callback gets it on the executor.
package dispatch;

import java.util.concurrent.Executor;

import deferred.DeferredHandler;

public final class DispatchTask implements DeferredHandler {
  public final int kind;
  public final Executor executor;
  public final Object callback;

  public DispatchTask(int kind, Executor executor, Object callback) {
    this.kind = kind;
    this.executor = executor;
    this.callback = callback;
  }

  @Override
  public void handle(Object provider) {
    if (callback instanceof DeferredHandler) {
      executor.execute(() -> ((DeferredHandler) callback).handle(provider));
    }
  }
}
