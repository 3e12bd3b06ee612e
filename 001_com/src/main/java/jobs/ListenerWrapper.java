package jobs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Adapts a completion listener to a DeferredValue completion handler. */
public final class ListenerWrapper implements Function1<Throwable, Unit> {
  public final Function1<Throwable, Unit> listener;
  public final int kind;

  public ListenerWrapper(Function1<Throwable, Unit> listener, int kind) {
    this.listener = listener;
    this.kind = kind;
  }

  @Override
  public Unit invoke(Throwable cause) {
    return listener.invoke(cause);
  }
}
