// Stand-in for the Osano consent SDK's consent popup and its builder (minified as R5.c_2): the
// manager (b), listener (c) and colours (d to h).
package R5;

import android.app.Activity;

public class c_2 {
  public Activity a;
  public M5.a_2 b;
  public M5.a_2.ConsentListener c;
  public int d;
  public int e;
  public int f;
  public int g;
  public int h;

  public c_2(Activity activity, M5.a_2 manager) {
    a = activity;
    b = manager;
  }

  public c_2(c_2 builder) {
    a = builder.a;
    b = builder.b;
    c = builder.c;
    d = builder.d;
    e = builder.e;
    f = builder.f;
    g = builder.g;
    h = builder.h;
  }
}
