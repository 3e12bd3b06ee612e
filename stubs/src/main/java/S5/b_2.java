// Stand-in for the Osano consent SDK's consent dialog (minified as S5.b_2): the builder's values,
// its preferences (l), recorder (m) and variants by key (n).
package S5;

import android.content.Context;

import java.util.HashMap;

public class b_2 {
  public final M5.a_2 b;
  public final a_2.Listener c;
  public final int d;
  public final int e;
  public final int f;
  public final int g;
  public final int h;
  public final int i;
  public final int j;
  public final String k;
  public final O5.a_2 l;
  public final O5.a_2 m = new O5.a_2(new P5.b_2());
  public final O5.a_2 n;

  public b_2(a_2 builder) {
    b = builder.b;
    c = builder.c;
    d = builder.d;
    e = builder.e;
    f = builder.f;
    g = builder.g;
    h = builder.h;
    i = builder.i;
    j = builder.j;
    k = builder.k;
    l = new O5.a_2(builder.a.getSharedPreferences("osano_consent", Context.MODE_PRIVATE));
    HashMap<String, N5.b_2> variants = new HashMap<>();
    for (N5.b_2 variant : N5.b_2.values()) {
      variants.put(variant.name().toLowerCase(), variant);
    }
    n = new O5.a_2(variants);
  }
}
