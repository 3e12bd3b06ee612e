// Stand-in for the Osano consent SDK's consent dialog builder (minified as S5.a_2): the manager
// (b), listener (c), colours (d to j) and toggle colour (k).
package S5;

import android.app.Activity;

import java.util.List;

public class a_2 {
  /** Told the categories the user consented to in the dialog. */
  public interface Listener {
    void a(List<N5.a_2> categories);
  }

  public final Activity a;
  public final M5.a_2 b;
  public Listener c;
  public int d;
  public int e;
  public int f;
  public int g;
  public int h;
  public int i;
  public int j;
  public String k;

  public a_2(Activity activity, M5.a_2 manager) {
    a = activity;
    b = manager;
  }
}
