// Stand-in for ProcessLifecycleOwner's state as its delayed-pause runnable and the app's callers see
// it (minified as androidx.lifecycle.P): the shared instance (Z), resumed (v) and started (c)
// counters, pause (w) and stop (x) sent flags and its registry (z).
package androidx.lifecycle;

public class P implements LifecycleOwner {
  /** The process lifecycle registry: e moves it to an event's state, a adds an observer. */
  public static final class Registry {
    public final LifecycleRegistry registry;

    Registry(LifecycleOwner owner) {
      registry = new LifecycleRegistry(owner);
    }

    public void e(Lifecycle.Event event) {
      registry.handleLifecycleEvent(event);
    }

    public void a(LifecycleObserver observer) {
      registry.addObserver(observer);
    }
  }

  public static final P Z = new P();

  public int v;
  public int c;
  public boolean w = true;
  public boolean x = true;
  public final Registry z = new Registry(this);

  @Override
  public Lifecycle getLifecycle() {
    return z.registry;
  }
}
