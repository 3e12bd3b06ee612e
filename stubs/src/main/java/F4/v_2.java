// Stand-in for a Firebase callable task body (minified as F4.v_2).
package F4;

public class v_2 {
  public Object b() throws Exception {
    return null;
  }
}
