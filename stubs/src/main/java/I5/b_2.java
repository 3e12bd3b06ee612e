// Stand-in for the date picker library's React context holder (minified as I5.b_2).
package I5;

import com.facebook.react.bridge.ReactApplicationContext;

public final class b_2 {
  public static ReactApplicationContext b;

  private b_2() {
  }
}
