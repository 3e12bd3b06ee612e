// Stand-in for a Google Data Transport context (minified as r2.j_2).
package r2;

public class j_2 {
  public j_2 b(o2.d_2 priority) {
    return this;
  }
}
