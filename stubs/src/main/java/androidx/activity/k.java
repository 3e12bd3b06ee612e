// Stand-in for activity's fully-drawn reporter (minified as androidx.activity.k): a reports it.
package androidx.activity;

public class k {
  public boolean reported;

  public static void a(k reporter) {
    reporter.reported = true;
  }
}
