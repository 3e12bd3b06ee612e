// Stand-in for the date picker library's spinner state holder (minified as b4.a_2): current state
// (a), the wheel (b), the picker (c) and the state listeners (e).
package b4;

import java.util.HashSet;

public class a_2 {
  public int a = 1;
  public Object b;
  public Object c;
  public Object e = new HashSet<Object>();
}
