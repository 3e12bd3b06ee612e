// Stand-in for Crashlytics' user metadata (minified as androidx.appcompat.widget.m1_2): the fields
// the app's code reads, typed as the callers cast them.
package androidx.appcompat.widget;

public class m1_2 {
  public Object a;
  public Object b;
  public Object c;
  public Object d;
  public Object f;
  public Object g;
}
