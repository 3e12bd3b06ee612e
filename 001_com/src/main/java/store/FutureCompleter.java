package store;

import futures.CompleterState;

import jobs.DeferredValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Completes the completer's future with the deferred value's result, or with its failure. */
public final class FutureCompleter implements Function1<Throwable, Unit> {
  public final CompleterState completer;
  public final DeferredValue deferred;
  public final int kind;

  public FutureCompleter(CompleterState completer, DeferredValue deferred, int kind) {
    this.completer = completer;
    this.deferred = deferred;
    this.kind = kind;
  }

  @Override
  public Unit invoke(Throwable cause) {
    if (cause != null) {
      completer.future.delegate.setException(cause);
    } else {
      completer.future.delegate.set(deferred.getCompleted());
    }
    return Unit.INSTANCE;
  }
}
