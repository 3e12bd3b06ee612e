// Stand-in for kotlinx.coroutines' state flow storage (renamed flows.AtomicState): one atomically
// updated value, with null held as symbols.Symbols.NULL.
package flows;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import symbols.Symbols;

public final class AtomicState {
  public static final AtomicReferenceFieldUpdater<AtomicState, Object> STATE =
      AtomicReferenceFieldUpdater.newUpdater(AtomicState.class, Object.class, "_state");

  public volatile Object _state;

  public AtomicState(Object initial) {
    _state = initial == null ? Symbols.NULL : initial;
  }

  public boolean compareAndSet(Object expected, Object update) {
    return STATE.compareAndSet(this, expected, update);
  }
}
