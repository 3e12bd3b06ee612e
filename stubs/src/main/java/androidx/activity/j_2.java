// Stand-in for activity's report-fully-drawn executor (minified as androidx.activity.j_2): the
// runnable waiting to run (v).
package androidx.activity;

public class j_2 {
  public Runnable v;
}
