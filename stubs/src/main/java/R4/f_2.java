// Stand-in for a Firebase options consumer (minified as R4.f_2).
package R4;

public class f_2 {
  public void d(Object a, Object b) {
  }
}
