// Stand-in for a library holder class (minified as G.j_2): its value in c.
package G;

public class j_2 {
  public Object c;
}
