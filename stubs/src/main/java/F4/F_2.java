// Stand-in for Firebase's transport holder (minified as F4.F_2).
package F4;

public class F_2 {
  public Object b;
}
