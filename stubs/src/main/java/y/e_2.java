// Stand-in for the date picker library's state comparison (minified as y.e_2).
package y;

public final class e_2 {
  private e_2() {
  }

  public static boolean a(int state, int other) {
    return state == other;
  }
}
