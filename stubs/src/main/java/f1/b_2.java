// Stand-in for Lottie's logger as its network cache calls it (minified as f1.b_2): a() is a debug
// line whose text the build dropped, b() a warning.
package f1;

import com.airbnb.lottie.utils.Logger;

public final class b_2 {
  private b_2() {
  }

  public static void a() {
  }

  public static void b(String message) {
    Logger.warning(message);
  }
}
