// Stand-in for LiveData's pending-value hand-off (minified as androidx.lifecycle.H_2): the data lock
// (a), the pending value (f, k when none) and setting the value (i).
package androidx.lifecycle;

public class H_2<T> {
  public static final Object k = new Object();

  public final Object a = new Object();
  public volatile Object f = k;
  public Object value;

  @SuppressWarnings("unchecked")
  public void i(Object newValue) {
    value = newValue;
  }
}
