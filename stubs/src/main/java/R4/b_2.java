// Stand-in for a pair of options (minified as R4.b_2).
package R4;

public class b_2 {
  public Object a;
  public Object b;
}
