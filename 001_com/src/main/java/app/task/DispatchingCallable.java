/*
 * Callable that picks its work from an int set at construction. Kinds 0 and 1 call zzG or zzH
 * through a FirebaseAnalytics target, and any other kind runs an AsyncLoader's background load and
 * delivers its result.
 */
package app.task;

import errors.LoaderException;

import android.os.Binder;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

import loader.AsyncLoader;

public final class DispatchingCallable implements Callable {

  public final int kind;
  public final Object target;

  public DispatchingCallable(Object o, int which) {
    kind = which;
    target = o;
  }

  @Override
  public final Object call() {
    switch (kind) {
      case 0:
        return ((FirebaseAnalytics) target).a.zzG();
      case 1:
        return ((FirebaseAnalytics) target).a.zzH();
      default:
        AsyncLoader L = (AsyncLoader) target;
        L.isExecuting.set(true);
        Object obj = null;
        try {
          android.os.Process.setThreadPriority(10);
          try {
            obj = L.backgroundLoader.onLoadInBackground();
          } catch (LoaderException ex) {
            // A LoaderException raised after cancellation is swallowed, so null is delivered
            // instead.
            if (!L.cancelled.get()) {
              throw ex;
            }
          }
          Binder.flushPendingCommands();
        } catch (Throwable t) {
          try {
            L.cancelled.set(true);
            throw t;
          } finally {
            // On failure the loader is marked cancelled and still gets exactly one deliverResult
            // before the throwable propagates.
            L.deliverResult(obj);
          }
        }
        L.deliverResult(obj);
        return obj;
    }
  }
}
