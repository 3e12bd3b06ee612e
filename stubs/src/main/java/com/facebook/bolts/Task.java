// Stand-in for the Facebook SDK's Bolts task: Companion.a runs a callable into a completion
// source unless it was cancelled.
package com.facebook.bolts;

import java.util.concurrent.Callable;

public class Task<T> {
  public static final Companion Companion = new Companion();

  public static final class Companion {
    public static <T> void a(CancellationToken ct, TaskCompletionSource<T> tcs, Callable<T> callable) {
      if (ct != null && ct.isCancellationRequested()) {
        tcs.setCancelled();
        return;
      }
      try {
        tcs.setResult(callable.call());
      } catch (Exception e) {
        tcs.setError(e);
      }
    }
  }
}
